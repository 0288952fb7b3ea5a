/*
 * Shows the matches of one matchday in a swipe-to-refresh list and opens a match's detail screen
 * on tap. newInstance stores the matchday id in the arguments, onCreateView finds the views, and
 * onActivityCreated reads the id, builds a Volley queue and sends the first request, so parseJSON
 * needs both steps done first. Each response is flattened from kickoff times through groups into
 * Match rows, each row is written through MatchDAO, and the new list replaces the one the adapter
 * shows. mExampleList is shared between the response handler and onItemClick, which turns a tapped
 * row position back into a match id.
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
import pe.quanodor.mimundial18.activities.MatchOverviewActivity;
import pe.quanodor.mimundial18.adapters.MatchAdapter;
import pe.quanodor.mimundial18.database.MatchDAO;
import pe.quanodor.mimundial18.model.Match;

public class MatchesFragment8 extends Fragment implements MatchAdapter.OnItemClickListener {

    private static final String TAG = MatchesFragment8.class.getSimpleName();
    private String mMatchdayId;
    private RecyclerView mRecyclerView;
    private MatchAdapter mExampleAdapter;
    /**
     * The list the current adapter was built over; onItemClick indexes it by row position, so it
     * must stay the same list object the adapter holds.
     */
    private ArrayList<Match> mExampleList;
    private RequestQueue mRequestQueue;
    private ProgressBar mProgressBar;
    private SwipeRefreshLayout swipeContainer;

    public static MatchesFragment8 newInstance(String matchdayId) {
        MatchesFragment8 fragment = new MatchesFragment8();
        // The matchday id is kept in the fragment's arguments, so an instance the system recreates
        // reads its own id.
        Bundle args = new Bundle();
        args.putString("matchdayId", matchdayId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_matches, container, false);
        mRecyclerView = view.findViewById(R.id.recycler_view_matches);
        mProgressBar = view.findViewById(R.id.progressBar);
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
        // The id comes from the Bundle set in newInstance; a fragment created without it has null
        // arguments and this line throws.
        mMatchdayId = getArguments().getString("matchdayId");

        mExampleList = new ArrayList<>();

        // Each created view gets its own queue, which onDestroyView stops.
        mRequestQueue = Volley.newRequestQueue(getActivity());

        // Swipe refresh
        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull re-sends the same request; the response replaces the rows rather than
                // appending to them.
                parseJSON();
            }
        });
        parseJSON();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the queue's dispatchers so it takes no further work once the view is gone; the
        // next onActivityCreated builds a fresh queue.
        mRequestQueue.stop();
    }

    private void parseJSON() {

        String url = "http://feedmonster.onefootball.com/feeds/il/es/competitions/12/7932/matchdays/" + mMatchdayId + ".json";

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The response nests kickoffs, then groups, then matches, and each
                            // match takes the kickoff time and group name of its parents. Example:
                            // 2 kickoffs, each with 1 group of 2 matches, give 4 rows.
                            JSONArray jsonArray = response.getJSONArray("kickoffs");
                            String kickoff;
                            String groupName;
                            int kickoffs_length = jsonArray.length();

                            // The matches are read into a new list that replaces the shown rows. If
                            // a JSONException stops the loop partway, the shown list is kept.
                            ArrayList<Match> parsed = new ArrayList<>();
                            for (int i = 0; i < kickoffs_length; i++) {

                                JSONObject kickoffsX = (JSONObject) jsonArray.get(i);
                                kickoff = kickoffsX.getString("kickoff");

                                JSONArray jsonArrayGroups = kickoffsX.getJSONArray("groups");
                                int groups_length = jsonArrayGroups.length();

                                for (int j = 0; j < (groups_length); j++) {

                                    JSONObject groupsX = (JSONObject) jsonArrayGroups.get(j);
                                    // A group without groupName gets "NO" instead of throwing, so
                                    // its matches still load.
                                    groupName = groupsX.has("groupName") ? groupsX.getString("groupName") : "NO";

                                    JSONArray jsonArrayMatches = groupsX.getJSONArray("matches");
                                    int matches_length = jsonArrayMatches.length();

                                    for (int k = 0; k < (matches_length); k++) {

                                        JSONObject matchesX = (JSONObject) jsonArrayMatches.get(k);
                                        Match match = new Match();

                                        match.setMatchId(matchesX.getString("matchId"));
                                        match.setPeriod(matchesX.getString("period"));
                                        match.setMinute(matchesX.getInt("minute"));
                                        match.setScorehome(matchesX.getInt("scorehome"));
                                        match.setScoreaway(matchesX.getInt("scoreaway"));
                                        // First-half scores are read only when at least one full
                                        // score differs from -1; with both at -1 those keys are
                                        // never read, so their absence cannot throw, and the Match
                                        // keeps its own values for them.
                                        if (matchesX.getInt("scorehome") != -1 || matchesX.getInt("scoreaway") != -1) {
                                            match.setScorehomefirsthalf(matchesX.getInt("scorehomefirsthalf"));
                                            match.setScoreawayfirsthalf(matchesX.getInt("scoreawayfirsthalf"));
                                        }
                                        match.setAttendance(matchesX.getInt("attendance"));

                                        JSONObject teamhome = matchesX.getJSONObject("teamhome");
                                        match.setTeamhomeId(teamhome.getInt("idInternal"));
                                        match.setTeamhomeName(teamhome.getString("name"));

                                        JSONObject teamaway = matchesX.getJSONObject("teamaway");
                                        match.setTeamawayId(teamaway.getInt("idInternal"));
                                        match.setTeamawayName(teamaway.getString("name"));

                                        match.setKickoff(kickoff);
                                        match.setGroupName(groupName);

                                        parsed.add(match);

                                        // Guardar la juego en la BD
                                        MatchDAO matchDAO = new MatchDAO(MatchesFragment8.this.getActivity());
                                        matchDAO.updateMatchWithRealData(match);
                                    }
                                }
                            }

                            mExampleList = parsed;
                            // A new adapter is built for each response, so the click listener is
                            // set again on it.
                            mExampleAdapter = new MatchAdapter(getActivity(), mExampleList);
                            mRecyclerView.setAdapter(mExampleAdapter);
                            mExampleAdapter.setOnItemClickListener(MatchesFragment8.this);
                            mExampleAdapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after both a parsed response and a JSON failure, so the bar hides
                        // either way; onErrorResponse hides it on network errors.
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

        // Runs right after the request is queued, not when it answers, so the pull indicator
        // disappears before the data arrives.
        swipeContainer.setRefreshing(false);
    }

    public void stopProgressbar() {
        // Only hides the bar; nothing in this class shows it again, so a pull refresh shows no
        // progress bar.
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(int position) {
        Intent detailIntent = new Intent(getActivity(), MatchOverviewActivity.class);
        // The row position indexes mExampleList directly because the adapter was built over that
        // same list.
        Match clickedItem = mExampleList.get(position);

        Log.i(TAG, "pos = " + position);
        detailIntent.putExtra("from", "FRAGMENT_MATCHES");
        // The position travels as a String, and "from" tags the caller as FRAGMENT_MATCHES.
        detailIntent.putExtra("position", String.valueOf(position));
        detailIntent.putExtra("matchId", clickedItem.getMatchId());

        startActivity(detailIntent);
    }
}
