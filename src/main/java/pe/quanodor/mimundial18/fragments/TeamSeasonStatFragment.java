/*
 * Shows one team's season statistics, fetched over HTTP with Volley, as a single row in a list.
 * newInstance stores the team id in the arguments, and onCreateView sets up the list and the
 * progress bar. onActivityCreated then reads the id, makes an empty list and a request queue, and
 * starts the request. Whichever listener answers appends one TeamSeasonStat to the list, shows it
 * through a fresh adapter and hides the progress bar. That entry is all zeros when the response
 * code is not 0 or the request fails. onDestroyView stops the queue.
 */
package pe.quanodor.mimundial18.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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

import org.json.JSONException;
import org.json.JSONObject;

import pe.quanodor.mimundial18.R;
import pe.quanodor.mimundial18.adapters.TeamStatAdapter;
import pe.quanodor.mimundial18.model.TeamSeasonStat;

public class TeamSeasonStatFragment extends Fragment {
    private static final String TAG = TeamSeasonStatFragment.class.getSimpleName();
    /**
     * Read from the arguments in onActivityCreated before parseJSON runs, because both the URL and
     * the log lines use it.
     */
    private String mteamId;
    private ProgressBar mProgressBar;
    private RecyclerView mRecyclerView;
    private TeamStatAdapter mExampleAdapter;
    /**
     * Created fresh in onActivityCreated, so each fetch starts empty; every listener call appends
     * exactly one entry, except when parsing throws.
     */
    private ArrayList<TeamSeasonStat> mExampleList;
    /**
     * Created in onActivityCreated and stopped in onDestroyView; nothing else adds to it.
     */
    private RequestQueue mRequestQueue;

    /**
     * The id is kept in the fragment's arguments, and both the request URL and the logging use
     * it.
     */
    public static TeamSeasonStatFragment newInstance(String teamId) {
        TeamSeasonStatFragment teamSeasonStatFragment = new TeamSeasonStatFragment();
        // Store the given ID in the fragment's arguments

        Bundle args = new Bundle();
        // The key "teamId" must match the one onActivityCreated reads back.
        args.putString("teamId", teamId);
        teamSeasonStatFragment.setArguments(args);
        return teamSeasonStatFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_team_stat, container, false);

        mRecyclerView = rootView.findViewById(R.id.recycler_view_team_stat);
        mProgressBar = rootView.findViewById(R.id.progressBar);
        // The row count does not change the list's own size, so the RecyclerView can skip
        // re-measuring itself when the adapter changes.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires the fragment to have been built by newInstance; otherwise getArguments returns
        // null.
        mteamId = getArguments().getString("teamId");

        mExampleList = new ArrayList<>();
        mRequestQueue = Volley.newRequestQueue(getActivity());

        // Runs only after the list and queue exist, since the request is added to the queue and
        // its listeners append to the list.
        parseJSON();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the queue's dispatch threads once the views the responses would fill are gone.
        mRequestQueue.stop();
    }

    /**
     * Builds the URL from the team id and a fixed season id; for team "25" it is
     * ".../teams/es/25/7932.json?entity[]=stats".
     */
    private void parseJSON() {
        String seasonId = "7932";
        StringBuilder urlBuilder = new StringBuilder("http://vintagemonster.onefootball.com/api/season-stats/teams/es/");
        urlBuilder.append(mteamId).append("/");
        urlBuilder.append(seasonId).append(".json?").append("entity[]=stats");
        String url = urlBuilder.toString();

        // Volley delivers both listeners on the main thread, so they can touch the views directly.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            Log.i(TAG, mteamId + " * " + response);

                            TeamSeasonStat teamSeasonStat = new TeamSeasonStat();

                            // Only a code of 0 is read as real data; any other code gives an
                            // all-zero row instead of an error.
                            if (response.getInt("code") == 0) {
                                JSONObject data = response.getJSONObject("data");
                                JSONObject stats = data.getJSONObject("stats");

                                // Most stats are kept as strings, but won, drawn, lost and played
                                // are read as ints; a missing key throws JSONException, and then
                                // no row is added.
                                teamSeasonStat.setGoals(stats.getString("goals"));
                                teamSeasonStat.setGoalsConceded(stats.getString("goalsConceded"));
                                teamSeasonStat.setBallPossession(stats.getString("ballPossession"));
                                teamSeasonStat.setPassingAccuracy(stats.getString("passingAccuracy"));
                                teamSeasonStat.setYellowCards(stats.getString("yellowCards"));
                                teamSeasonStat.setRedCards(stats.getString("redCards"));
                                teamSeasonStat.setTotalPasses(stats.getString("totalPasses"));
                                teamSeasonStat.setTotalShots(stats.getString("totalShots"));
                                teamSeasonStat.setShotingAccuracy(stats.getString("shotingAccuracy"));
                                teamSeasonStat.setOffsides(stats.getString("offsides"));
                                teamSeasonStat.setWon(stats.getInt("won"));
                                teamSeasonStat.setDrawn(stats.getInt("drawn"));
                                teamSeasonStat.setLost(stats.getInt("lost"));
                                teamSeasonStat.setPlayed(stats.getInt("played"));
                            } else {
                                // The zero entry keeps the list showing a row even when the
                                // service reports no data.
                                teamSeasonStat.setGoals("0");
                                teamSeasonStat.setGoalsConceded("0");
                                teamSeasonStat.setBallPossession("0");
                                teamSeasonStat.setPassingAccuracy("0");
                                teamSeasonStat.setYellowCards("0");
                                teamSeasonStat.setRedCards("0");
                                teamSeasonStat.setTotalPasses("0");
                                teamSeasonStat.setTotalShots("0");
                                teamSeasonStat.setShotingAccuracy("0");
                                teamSeasonStat.setOffsides("0");
                                teamSeasonStat.setWon(0);
                                teamSeasonStat.setDrawn(0);
                                teamSeasonStat.setLost(0);
                                teamSeasonStat.setPlayed(0);
                            }

                            mExampleList.add(teamSeasonStat);

                            // A new adapter is set over the same list instead of notifying the old
                            // one.
                            mExampleAdapter = new TeamStatAdapter(getActivity(), mExampleList);
                            mRecyclerView.setAdapter(mExampleAdapter);

                        } catch (JSONException e) {
                            // On a parse failure the list stays unchanged, but the progress bar is
                            // still hidden below.
                            e.printStackTrace();
                        }
                        // Reached on success, on a nonzero code and after a JSONException alike.
                        stopProgressbar();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, mteamId + " * " + error.toString());
                TeamSeasonStat teamSeasonStat = new TeamSeasonStat();

                // Same all-zero entry as the nonzero-code branch, so a network failure also shows
                // a row of zeros.
                teamSeasonStat.setGoals("0");
                teamSeasonStat.setGoalsConceded("0");
                teamSeasonStat.setBallPossession("0");
                teamSeasonStat.setPassingAccuracy("0");
                teamSeasonStat.setYellowCards("0");
                teamSeasonStat.setRedCards("0");
                teamSeasonStat.setTotalPasses("0");
                teamSeasonStat.setTotalShots("0");
                teamSeasonStat.setShotingAccuracy("0");
                teamSeasonStat.setOffsides("0");
                teamSeasonStat.setWon(0);
                teamSeasonStat.setDrawn(0);
                teamSeasonStat.setLost(0);
                teamSeasonStat.setPlayed(0);

                mExampleList.add(teamSeasonStat);

                mExampleAdapter = new TeamStatAdapter(getActivity(), mExampleList);
                mRecyclerView.setAdapter(mExampleAdapter);

                stopProgressbar();
            }
        });
        mRequestQueue.add(request);
    }

    /**
     * Shared by both listeners; it needs mProgressBar, which onCreateView sets.
     */
    public void stopProgressbar() {
        mProgressBar.setVisibility(View.GONE);
    }
}
