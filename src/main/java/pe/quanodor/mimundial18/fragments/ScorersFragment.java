/*
 * Shows a ranked list of goal scorers fetched from a fixed remote JSON feed and opens a player
 * detail screen when a row is tapped. onCreateView binds the list, progress bar and
 * pull-to-refresh views; onActivityCreated then creates the request queue and starts the first
 * load. The same parseJSON method serves both the first load and each pull-to-refresh. Each
 * successful response builds a fresh list and a fresh adapter. The click handler reads from
 * mExampleList by position, so that field must always be the list the current adapter was built
 * from.
 */
package pe.quanodor.mimundial18.fragments;

import android.content.Intent;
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
import pe.quanodor.mimundial18.activities.PlayerActivity;
import pe.quanodor.mimundial18.adapters.ScorerAdapter;
import pe.quanodor.mimundial18.model.Scorer;

public class ScorersFragment extends Fragment implements ScorerAdapter.OnItemClickListener {
    private static final String TAG = ScorersFragment.class.getSimpleName();

    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private ScorerAdapter mExampleAdapter;
    /**
     * Replaced wholesale on each successful load, never appended to, so indexes from the adapter
     * stay valid for onItemClick.
     */
    private ArrayList<Scorer> mExampleList;
    /**
     * Created in onActivityCreated and stopped in onDestroyView, so each view lifetime gets its
     * own queue.
     */
    private RequestQueue mRequestQueue;
    private SwipeRefreshLayout swipeContainer;

    public ScorersFragment() {
    }

    public static ScorersFragment newInstance() {
        ScorersFragment fragment = new ScorersFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scorers, container, false);
        mRecyclerView = view.findViewById(R.id.recycler_view_scorers);
        mProgressBar = view.findViewById(R.id.progressBar);

        // Row size changes do not resize the RecyclerView itself, which lets it skip a full layout
        // pass when items change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        swipeContainer = view.findViewById(R.id.swipeRefreshLayout);

        swipeContainer.setColorSchemeResources(android.R.color.holo_green_dark,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mExampleList = new ArrayList<>();
        // Created here rather than in onCreateView, which has already run, so swipeContainer is
        // non-null when the listener below is set.
        mRequestQueue = Volley.newRequestQueue(getActivity());

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                parseJSON();
            }
        });

        // Initial load; the progress bar stays visible until the first response or error arrives.
        parseJSON();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the queue's dispatchers so requests still queued are not processed once the view
        // is torn down.
        mRequestQueue.stop();
    }

    private void parseJSON() {
        String url = "http://feedmonster.onefootball.com/feeds/il/es/competitions/12/7932/league_statistics.json";

        // A GET with a null body; Volley delivers both callbacks on the main thread, so they may
        // touch views directly.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONArray jsonArray = response.getJSONArray("scorers");
                            int howManyScorer = jsonArray.length();

                            // A new list, shown only once the loop has read every entry.
                            ArrayList<Scorer> parsed = new ArrayList<>();

                            // Every entry must carry all seven keys. getInt and getString throw
                            // JSONException on a missing key, which ends the loop and keeps the
                            // list shown before.
                            for (int i = 0; i < howManyScorer; i++) {
                                Scorer scorer = new Scorer();
                                JSONObject scorerData = (JSONObject) jsonArray.get(i);
                                scorer.setIndex(scorerData.getInt("index"));
                                scorer.setPlayerId(scorerData.getString("playerId"));
                                scorer.setInternalTeamId(scorerData.getString("internalTeamId"));
                                scorer.setTeamName(scorerData.getString("teamName"));
                                scorer.setName(scorerData.getString("name"));
                                scorer.setThumbnailSrc(scorerData.getString("thumbnailSrc"));
                                // seasonGoals arrives as a string and is parsed, so "5" becomes
                                // the int 5.
                                scorer.setSeasonGoals(Integer.valueOf(scorerData.getString("seasonGoals")));
                                parsed.add(scorer);
                            }

                            mExampleList = parsed;
                            // A new adapter per response, so the click listener must be attached
                            // again on each load.
                            mExampleAdapter = new ScorerAdapter(getActivity(), mExampleList);
                            mRecyclerView.setAdapter(mExampleAdapter);
                            mExampleAdapter.setOnItemClickListener(ScorersFragment.this);
                            mExampleAdapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after both a successful parse and a JSONException, so the bar is
                        // hidden either way.
                        stopProgressbar();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                stopProgressbar();
            }
        });

        mRequestQueue.add(request);
        // Called right after enqueueing, not in a callback, so the swipe spinner hides before the
        // response arrives.
        swipeContainer.setRefreshing(false);

    }

    /**
     * Sets GONE, which also frees the bar's layout space; repeated calls after the first change
     * nothing.
     */
    public void stopProgressbar() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(int position) {

        Intent detailIntent = new Intent(getActivity(), PlayerActivity.class);
        // Position comes from the adapter and indexes the same list the adapter was given, e.g.
        // tapping the third row reads entry 2.
        Scorer clickedItem = mExampleList.get(position);
        Log.i(TAG, "pos = " + position + " name player = " + clickedItem.getName() + "id player = " + clickedItem.getPlayerId());

        detailIntent.putExtra("teamId", clickedItem.getInternalTeamId());
        detailIntent.putExtra("playerId", clickedItem.getPlayerId());
        detailIntent.putExtra("playerName", clickedItem.getName());
        // The scorers feed has no position, number, birth date, age, height or weight, so these
        // extras are sent as empty strings for the detail screen to receive.
        detailIntent.putExtra("playerPosition", "");
        detailIntent.putExtra("playerNumber", "");
        detailIntent.putExtra("playerBirthDate", "");
        detailIntent.putExtra("playerAge", "");
        detailIntent.putExtra("playerHeight", "");
        detailIntent.putExtra("playerWeight", "");
        detailIntent.putExtra("playerThumbnailSrc", clickedItem.getThumbnailSrc());
        // The team name is sent under the country key.
        detailIntent.putExtra("playerCountry", clickedItem.getTeamName());
        // Tells the detail screen which list opened it.
        detailIntent.putExtra("from", "FRAGMENT_SCORERS");

        startActivity(detailIntent);

    }

}
