/*
 * Lists teams from a fixed feed and opens a detail screen when one is tapped. Each resume checks
 * for an active network. Without one it shows the empty text; otherwise it shows the progress bar,
 * makes a new Volley queue and fetches. A good response replaces the team list and installs a new
 * adapter with this fragment as the click listener. onItemClick looks the tapped team up in that
 * same list and starts TeamActivity with its id and name. onPause stops the queue made for that
 * resume.
 */
package pe.quanodor.mimundial18.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.quanodor.mimundial18.R;
import pe.quanodor.mimundial18.activities.TeamActivity;
import pe.quanodor.mimundial18.adapters.TeamAdapter;
import pe.quanodor.mimundial18.model.Team;

public class TeamsFragment extends Fragment implements TeamAdapter.OnItemClickListener {
    private static final String TAG = "TeamsFragment";
    /**
     * Shown only when onResume finds no active network; hidden before each fetch.
     */
    TextView empty;
    private ProgressBar mProgressBar;
    private RecyclerView mRecyclerView;
    private TeamAdapter mExampleAdapter;
    /**
     * Replaced as a whole after each successful parse; onItemClick indexes it, so positions match
     * what the adapter shows.
     */
    private ArrayList<Team> mExampleList;
    /**
     * Stays null until a resume with a network, which is why onPause checks it.
     */
    private RequestQueue mRequestQueue;

    public static TeamsFragment newInstance() {
        return new TeamsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_teams, container, false);

        mRecyclerView = rootView.findViewById(R.id.recycler_view_teams);
        mProgressBar = rootView.findViewById(R.id.progressBar);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        empty = rootView.findViewById(R.id.empty_teams);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so returning to the screen fetches the teams again.
        if (isNetworkAvailable()) {
            empty.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            mRequestQueue = Volley.newRequestQueue(getActivity());
            parseJSON();
        } else {
            empty.setVisibility(View.VISIBLE);
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Any non-null active network info counts as available.
        return activeNetworkInfo != null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each resume makes a new queue; the one made for this resume ends here.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
    }

    private void parseJSON() {

        // Fixed feed address; unlike the season-stat request, it takes no parameters.
        String url = "http://feedmonster.onefootball.com/feeds/il/es/competitions/12/7932/teamsOverview.json";

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A missing "teams" array throws JSONException; the catch then leaves
                            // the old list and adapter in place.
                            JSONArray jsonArray = response.getJSONArray("teams");
                            // A new list keeps a repeated response from duplicating teams, and
                            // replaces the shown one only once the whole response has parsed.
                            ArrayList<Team> parsed = new ArrayList<>();

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject teams = jsonArray.getJSONObject(i);

                                Team team = new Team();

                                // idInternal arrives as a string and is converted to an int id.
                                team.setId(Integer.parseInt(teams.getString("idInternal")));
                                team.setName(teams.getString("name"));
                                team.setNational(teams.getBoolean("isNational"));

                                parsed.add(team);
                            }

                            mExampleList = parsed;
                            // The listener is attached to the new adapter right after it is
                            // created; otherwise taps would not reach onItemClick.
                            mExampleAdapter = new TeamAdapter(getActivity(), mExampleList);
                            mRecyclerView.setAdapter(mExampleAdapter);
                            mExampleAdapter.setOnItemClickListener(TeamsFragment.this);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Hidden on success and on parse failure alike.
                        stopProgressbar();
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only the trace is printed; the list, the adapter and the
                // hidden empty text stay as they were.
                error.printStackTrace();

                stopProgressbar();
            }
        });

        mRequestQueue.add(request);
    }

    public void stopProgressbar() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(int position) {

        Intent detailIntent = new Intent(getActivity(), TeamActivity.class);
        // The position comes from the adapter, which shows this same list.
        Team clickedItem = mExampleList.get(position);

        // The id goes out as a string, for example 12 becomes "12", and "from" tells TeamActivity
        // which screen opened it.
        detailIntent.putExtra("teamId", String.valueOf(clickedItem.getId()));
        detailIntent.putExtra("teamName", clickedItem.getName());
        detailIntent.putExtra("from", "FRAGMENT_TEAMS");

        startActivity(detailIntent);

    }
}
