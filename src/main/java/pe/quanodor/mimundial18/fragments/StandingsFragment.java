/*
 * Shows the standings of every group in one list. At onActivityCreated, isNetworkAvailable is
 * checked once. With a network, the fragment makes a Volley queue, hooks pull-to-refresh to
 * parseJSON, and fetches at once; without one, it only reveals the empty view. Each response is
 * parsed into a fresh list, and every team is written to the database as soon as it is read. The
 * list is then bound to a new StandingAdapter, and a tapped row opens TeamActivity with that
 * team's figures as string extras.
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
import pe.quanodor.mimundial18.activities.TeamActivity;
import pe.quanodor.mimundial18.adapters.StandingAdapter;
import pe.quanodor.mimundial18.database.StandingDAO;
import pe.quanodor.mimundial18.model.TeamStat;

/**
 * Registers itself as the click listener on each adapter it builds.
 */
public class StandingsFragment extends Fragment implements StandingAdapter.OnItemClickListener {

    private static final String TAG = "StandingsFragment";
    private RecyclerView mRecyclerView;
    private StandingAdapter mExampleAdapter;
    /**
     * Holds the last fully parsed list; it is replaced wholesale and never changed in place, so
     * the adapter and onItemClick always see the same rows.
     */
    private ArrayList<TeamStat> mExampleList;
    private RequestQueue mRequestQueue;
    private SwipeRefreshLayout swipeContainer;
    private ProgressBar mProgressBar;
    /**
     * Package-private and found in onCreateView; it is shown only when no network is seen at
     * start.
     */
    TextView empty;

    /**
     * Takes no arguments; unlike the per-team screen, nothing is read back from a Bundle.
     */
    public static StandingsFragment newInstance() {

        StandingsFragment fragment = new StandingsFragment();
        return fragment;

    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_standings, container, false);

        mRecyclerView = v.findViewById(R.id.recycler_view_standings);
        mProgressBar = v.findViewById(R.id.progressBar);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Lookup the swipe container view
        swipeContainer = v.findViewById(R.id.swipeRefreshLayout);
        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_green_dark,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        empty = v.findViewById(R.id.empty_standings);
        return v;

    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Checked only once. Without a network, neither the queue nor the refresh listener is set,
        // so a pull starts no request and stopProgressbar is not reached on this path.
        if (isNetworkAvailable()) {
            mExampleList = new ArrayList<>();
            // The only place the queue is created, which is why onDestroyView must check it for
            // null.
            mRequestQueue = Volley.newRequestQueue(getActivity());
            swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    parseJSON();
                }
            });
            // Starts the initial load; the layout's progress bar stays visible until the first
            // response or error.
            parseJSON();
        } else {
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
     * Fetches the full standings and adds teams in feed order, group by group. A missing or
     * mistyped key throws JSONException and abandons the rest, leaving the list shown before.
     */
    private void parseJSON() {

        String url = "http://feedmonster.onefootball.com/feeds/il/es/competitions/12/7932/standings.json";

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            // A missing "groups" key throws here and jumps to stopProgressbar,
                            // leaving whatever was already shown.
                            JSONArray jsonArrayGroups = response.getJSONArray("groups");
                            int groupsCount = jsonArrayGroups.length();

                            // Read into a new list, so a refresh replaces the previous teams, and
                            // only once the whole response has parsed.
                            ArrayList<TeamStat> parsed = new ArrayList<>();

                            for (int i = 0; i < groupsCount; i++) {

                                JSONObject group = jsonArrayGroups.getJSONObject(i);
                                String groupName = group.getString("groupName");

                                JSONArray ranking = group.getJSONArray("ranking");
                                int rankingCount = ranking.length();

                                // Each ranking row becomes one TeamStat stamped with its group's
                                // name; for example, 8 groups of 4 teams yield 32 entries in feed
                                // order.
                                for (int j = 0; j < rankingCount; j++) {

                                    TeamStat teamStat = new TeamStat();
                                    teamStat.setGroupName(groupName);

                                    JSONObject jsonObjectRanking = ranking.getJSONObject(j);

                                    teamStat.setRankingIndex(jsonObjectRanking.getInt("index"));
                                    teamStat.setRankingIndexOld(jsonObjectRanking.getInt("indexOld"));
                                    teamStat.setRankingIndexHome(jsonObjectRanking.getInt("indexHome"));
                                    teamStat.setRankingIndexAway(jsonObjectRanking.getInt("indexAway"));
                                    teamStat.setRankingIndexChange(jsonObjectRanking.getString("indexChange"));
                                    teamStat.setRankingType(jsonObjectRanking.getInt("type"));
                                    teamStat.setRankingTypeName(jsonObjectRanking.getString("type_name"));

                                    JSONObject jsonObjectTeam = jsonObjectRanking.getJSONObject("team");

                                    // idInternal is read as an int and is sent as text in the
                                    // "teamId" extra when the row is clicked.
                                    teamStat.setTeamid(jsonObjectTeam.getInt("idInternal"));
                                    teamStat.setTeamName(jsonObjectTeam.getString("name"));

                                    JSONObject jsonObjectTeamstats = jsonObjectTeam.getJSONObject("teamstats");

                                    teamStat.setPlayed(jsonObjectTeamstats.getInt("played"));
                                    teamStat.setPlayedHome(jsonObjectTeamstats.getInt("playedHome"));
                                    teamStat.setPlayedAway(jsonObjectTeamstats.getInt("playedAway"));
                                    teamStat.setDiff(jsonObjectTeamstats.getInt("diff"));
                                    teamStat.setDiffHome(jsonObjectTeamstats.getInt("diffHome"));
                                    teamStat.setDiffAway(jsonObjectTeamstats.getInt("diffAway"));
                                    teamStat.setGoalsShot(jsonObjectTeamstats.getInt("goalsShot"));
                                    teamStat.setGoalsShotHome(jsonObjectTeamstats.getInt("goalsShotHome"));
                                    teamStat.setGoalsShotAway(jsonObjectTeamstats.getInt("goalsShotAway"));
                                    teamStat.setGoalsGot(jsonObjectTeamstats.getInt("goalsGot"));
                                    teamStat.setGoalsGotHome(jsonObjectTeamstats.getInt("goalsGotHome"));
                                    teamStat.setGoalsGotAway(jsonObjectTeamstats.getInt("goalsGotAway"));
                                    teamStat.setPoints(jsonObjectTeamstats.getInt("points"));
                                    teamStat.setPointsHome(jsonObjectTeamstats.getInt("pointsHome"));
                                    teamStat.setPointsAway(jsonObjectTeamstats.getInt("pointsAway"));
                                    teamStat.setWon(jsonObjectTeamstats.getInt("won"));
                                    teamStat.setWonHome(jsonObjectTeamstats.getInt("wonHome"));
                                    teamStat.setWonAway(jsonObjectTeamstats.getInt("wonAway"));
                                    teamStat.setDrawn(jsonObjectTeamstats.getInt("drawn"));
                                    teamStat.setDrawnHome(jsonObjectTeamstats.getInt("drawnHome"));
                                    teamStat.setDrawnAway(jsonObjectTeamstats.getInt("drawnAway"));
                                    teamStat.setLost(jsonObjectTeamstats.getInt("lost"));
                                    teamStat.setLostHome(jsonObjectTeamstats.getInt("lostHome"));
                                    teamStat.setLostAway(jsonObjectTeamstats.getInt("lostAway"));
                                    teamStat.setRedCards(jsonObjectTeamstats.getInt("redCards"));
                                    teamStat.setYellowCards(jsonObjectTeamstats.getInt("yellowCards"));

                                    JSONObject jsonObjectTopScorer = jsonObjectTeamstats.getJSONObject("topScorer");

                                    teamStat.setTopScorerId(jsonObjectTopScorer.getString("id"));
                                    teamStat.setTopScorerStat(jsonObjectTopScorer.getString("stat"));
                                    teamStat.setTopScorerRanking(jsonObjectTopScorer.getString("ranking"));
                                    teamStat.setTopScorerImageSrc(jsonObjectTopScorer.getString("imageSrc"));

                                    parsed.add(teamStat);

                                    // Actualiza la base de datos con la informaci√≥n de internet
                                    StandingDAO db = new StandingDAO(getContext());
                                    // Each team is written as soon as it parses, so if a later row
                                    // throws, the teams before it are already saved even though
                                    // the screen keeps the old list.
                                    db.updateStandigWithRealData(teamStat);

                                }
                            }

                            // Swapping the field only after both loops finish is what lets a
                            // failed parse leave the previous list and adapter in place.
                            mExampleList = parsed;
                            // Builds a fresh adapter over the new list, so click positions always
                            // refer to the rows currently displayed.
                            mExampleAdapter = new StandingAdapter(getActivity(), mExampleList);
                            mRecyclerView.setAdapter(mExampleAdapter);
                            mExampleAdapter.setOnItemClickListener(StandingsFragment.this);
                            mExampleAdapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Runs after success or after a caught JSONException, so the spinner and
                        // pull indicator stop in both cases.
                        stopProgressbar();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP errors keep the previous list on screen.
                error.printStackTrace();
                stopProgressbar();
            }
        });

        mRequestQueue.add(request);
    }

    public void stopProgressbar() {
        // Hides the bar, on success and on failure alike, and ends a pull's indicator. Nothing in
        // this class shows the bar again, so later refreshes show only the swipe indicator.
        mProgressBar.setVisibility(View.GONE);
        swipeContainer.setRefreshing(false);
    }

    @Override
    public void onItemClick(int position) {

        Intent intent = new Intent(getActivity(), TeamActivity.class);
        // Valid because the adapter was built on this same list.
        TeamStat clickedItem = mExampleList.get(position);
        Log.i(TAG, "pos = "+position);

        // Every value is sent as a string; "from" tells TeamActivity that this all-groups screen
        // launched it.
        intent.putExtra("teamId", String.valueOf(clickedItem.getTeamid()));
        intent.putExtra("teamName", clickedItem.getTeamName());
        intent.putExtra("position", String.valueOf(clickedItem.getRankingIndex()));
        intent.putExtra("points", String.valueOf(clickedItem.getPoints()));
        intent.putExtra("goalsShot", String.valueOf(clickedItem.getGoalsShot()));
        intent.putExtra("goalsGot", String.valueOf(clickedItem.getGoalsGot()));
        intent.putExtra("from", "FRAGMENT_STANDINGS");
        startActivity(intent);
    }

    /**
     * Counts any active network as available without checking that it is connected; it returns
     * false only when the system reports no active network at all.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

}
