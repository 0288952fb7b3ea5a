/*
 * Shows a list of matchdays fetched from a remote JSON feed and opens the matches screen for the
 * one tapped. onActivityCreated checks for a network, then creates the Volley queue, sets up
 * pull-to-refresh and sends the first request; without a network it only shows the empty view. The
 * response listener in parseJSON turns each entry of the "matchdays" array into a Matchday, writes
 * its current flag through MatchdayDAO and installs a new adapter. onItemClick indexes the same
 * list the adapter was built from, so positions match.
 */
package pe.quanodor.mimundial18.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.quanodor.mimundial18.R;
import pe.quanodor.mimundial18.activities.MatchesActivity;
import pe.quanodor.mimundial18.adapters.MatchdayAdapter;
import pe.quanodor.mimundial18.database.MatchdayDAO;
import pe.quanodor.mimundial18.model.Matchday;

/**
 * The fragment itself receives the adapter's row clicks through onItemClick.
 */
public class MatchdaysFragment extends Fragment implements MatchdayAdapter.OnItemClickListener {

    private static final String TAG = MatchdaysFragment.class.getSimpleName();

    private RecyclerView mRecyclerView;
    private MatchdayAdapter mExampleAdapter;
    /**
     * Replaced as a whole after each successful response; it stays null if no response has been
     * parsed.
     */
    private ArrayList<Matchday> mExampleList;
    /**
     * Created only in onActivityCreated when a network is present, and stopped in onDestroyView.
     */
    private RequestQueue mRequestQueue;
    private ProgressBar mProgressBar;
    private SwipeRefreshLayout swipeContainer;
    TextView empty;

    public static MatchdaysFragment newInstance() {
        return new MatchdaysFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_matchdays, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_matchdays);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        // The refresh indicator cycles through these four colours while a pull-to-refresh is in
        // progress.
        swipeContainer.setColorSchemeResources(android.R.color.holo_green_dark,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // Uses the platform's android.R.id.empty id; this view is shown only when no network was
        // found.
        empty = (TextView) view.findViewById(android.R.id.empty);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if(isNetworkAvailable()) {
            mExampleList = new ArrayList<>();
            mRequestQueue = Volley.newRequestQueue(getActivity());
            // A pull re-sends the same request; the listener then hides the indicator on success
            // or error.
            swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    parseJSON();
                }
            });
            parseJSON();
        }
        else{
            empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The queue is made only when a network was present in onActivityCreated.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
    }

    /**
     * Sends one GET for the matchdays feed on mRequestQueue, so it may run only after the queue
     * exists. The result is handled on the main thread by Volley's listeners.
     */
    private void parseJSON() {
        String url = "http://feedmonster.onefootball.com/feeds/il/es/competitions/12/7932/matchdaysOverview.json";

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A missing "matchdays" key, or any missing field below, throws
                            // JSONException and ends the parse. The displayed list is then left as
                            // it was, but DAO updates already made for earlier entries remain.
                            JSONArray jsonArray = response.getJSONArray("matchdays");
                            // Read into a new list, so a refresh replaces the previous entries, and
                            // only once the whole response has parsed.
                            ArrayList<Matchday> parsed = new ArrayList<>();

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject matchday = jsonArray.getJSONObject(i);
                                String id           = matchday.getString("id");
                                String type         = matchday.getString("type");
                                String name         = matchday.getString("name");
                                String kickoffFirst = matchday.getString("kickoffFirst");
                                String kickoffLast  = matchday.getString("kickoffLast");
                                boolean current     = matchday.getBoolean("isCurrentMatchday");

                                Matchday item = new Matchday();
                                item.setId(id);
                                item.setType(type);
                                item.setName(name);
                                item.setKickoffFirst(kickoffFirst);
                                item.setKickoffLast(kickoffLast);
                                item.setCurrentMatchday(current);
                                parsed.add(item);

                                // A new DAO is made for each entry; it stores 2 for the current
                                // matchday and 1 for every other one, keyed by the matchday id.
                                MatchdayDAO matchdayDAO = new MatchdayDAO(getContext());
                                if(current){
                                    matchdayDAO.updateMatchday(item.getId(),2);
                                }else{
                                    matchdayDAO.updateMatchday(item.getId(),1);
                                }
                            }

                            mExampleList = parsed;
                            // A new adapter is set on each response instead of the old one being
                            // updated, and the click listener has to be attached again every time.
                            mExampleAdapter = new MatchdayAdapter(getActivity(), mExampleList);
                            mRecyclerView.setAdapter(mExampleAdapter);
                            mExampleAdapter.setOnItemClickListener(MatchdaysFragment.this);
                            mExampleAdapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The progress bar and a pull's indicator are hidden after both successful
                        // and failed responses.
                        stopProgressbar();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP failures leave the list as it was and only hide the
                        // progress indicators.
                        error.printStackTrace();
                        stopProgressbar();
                    }
                });

        mRequestQueue.add(request);

    }

    /**
     * Hides both the initial progress bar and the pull-to-refresh spinner, whichever one is
     * showing.
     */
    public void stopProgressbar() {
        mProgressBar.setVisibility(View.GONE);
        swipeContainer.setRefreshing(false);
    }

    @Override
    public void onItemClick(int position) {
        Intent clickIntent = new Intent(getActivity(),MatchesActivity.class);
        // The position indexes mExampleList, the same list given to the current adapter.
        Matchday clickedItem = mExampleList.get(position);
        Log.i(TAG, "pos = " + position);
        clickIntent.putExtra("from", "FRAGMENT_MATCHDAYS");
        // The position is sent as a string next to the matchday's own id.
        clickIntent.putExtra("position", String.valueOf(position));
        clickIntent.putExtra("matchdayId", clickedItem.getId());
        startActivity(clickIntent);
    }

    /**
     * Counts the device as online whenever there is an active network, without checking whether it
     * is actually connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null;
        return isConnected;
    }
}
