/*
 * Shows the standings table for the group that contains one given team. onActivityCreated reads
 * the team id from the arguments and makes a Volley queue. It then calls parseJSON once at start
 * and again on each pull-to-refresh. The response listener parses every group's ranking into
 * mExampleList and finds the group holding the matching team id. It copies that group's rows into
 * aux, writes those rows to the database, and binds a new StandingAdapter to aux. Both the success
 * and error paths end in stopProgressbar, and tapping a row opens TeamActivity with that row's
 * figures as string extras.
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
import pe.quanodor.mimundial18.activities.TeamActivity;
import pe.quanodor.mimundial18.adapters.StandingAdapter;
import pe.quanodor.mimundial18.database.StandingDAO;
import pe.quanodor.mimundial18.model.TeamStat;

/**
 * Acts as the click listener for its adapter, registering itself on every new adapter that
 * parseJSON builds.
 */
public class StandingsByTeamFragment extends Fragment implements StandingAdapter.OnItemClickListener {

    private static final String TAG = "StandingsByTeamFragment";
    private RecyclerView mRecyclerView;
    private StandingAdapter mExampleAdapter;
    /**
     * Holds every team from every group in the latest response, in feed order; it is cleared at
     * the start of each successful response, before parsing begins.
     */
    private ArrayList<TeamStat> mExampleList;
    private RequestQueue mRequestQueue;
    /**
     * Each instance reads it from its own arguments, set by newInstance.
     */
    private String mTeamId;
    private SwipeRefreshLayout swipeContainer;
    private ProgressBar mProgressBar;
    /**
     * Holds only the rows of the chosen team's group; the adapter and onItemClick use this same
     * list object, so positions in the view index straight into it.
     */
    private ArrayList<TeamStat> aux;

    /**
     * Stores team_id in the returned instance's arguments. The id is later compared
     * as text against each team's numeric id.
     */
    public static StandingsByTeamFragment newInstance(String team_id) {

        StandingsByTeamFragment fragment = new StandingsByTeamFragment();
        Bundle args = new Bundle();
        args.putString("teamId", team_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_standings_by_team, container, false);

        mRecyclerView = v.findViewById(R.id.recycler_view_standings);
        mProgressBar = v.findViewById(R.id.progressBar);
        // Tells RecyclerView that item changes never alter its own size, so it can skip relayout
        // of the whole list.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Lookup the swipe container view
        swipeContainer = v.findViewById(R.id.swipeRefreshLayout);
        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_green_dark,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        return v;
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on the fragment having been made by newInstance, which is what puts the "teamId"
        // key into the arguments.
        mTeamId = getArguments().getString("teamId");

        mExampleList = new ArrayList<>();
        aux = new ArrayList<>();
        // Makes one queue per view lifetime; onDestroyView stops it, and a recreated activity
        // makes a fresh one here.
        mRequestQueue = Volley.newRequestQueue(getActivity());
        // Each pull refetches the feed; the refreshing state is cleared only when stopProgressbar
        // runs after the request ends.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                parseJSON();
            }
        });
        // Starts the initial load; the layout's progress bar stays visible until the first
        // response or error arrives.
        parseJSON();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Halts the queue's dispatchers so that requests still queued are not sent after the view
        // is gone.
        mRequestQueue.stop();
    }

    /**
     * Volley delivers both listeners on the main thread, which is why they can touch views
     * directly.
     */
    private void parseJSON() {

        String url = "http://feedmonster.onefootball.com/feeds/il/es/competitions/12/7932/standings.json";

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            JSONArray jsonArrayGroups = response.getJSONArray("groups");
                            int groupsCount = jsonArrayGroups.length();

                            // Clearing happens before parsing, so a missing key partway leaves
                            // mExampleList partly filled. aux and the adapter still keep the
                            // previous rows, because both are replaced only after the loops.
                            mExampleList.clear();

                            // The outer loop walks groups and the inner loop walks ranking rows,
                            // so each row becomes one TeamStat stamped with its group's name; a
                            // group of four teams adds four entries.
                            for (int i = 0; i < groupsCount; i++) {

                                JSONObject group = jsonArrayGroups.getJSONObject(i);
                                String groupName = group.getString("groupName");

                                JSONArray ranking = group.getJSONArray("ranking");
                                int rankingCount = ranking.length();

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

                                    // idInternal is numeric, and this is the value later compared
                                    // as text with mTeamId.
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

                                    mExampleList.add(teamStat);

                                }
                            }

                            // Linear search for the team's group; if no id matches, team_group
                            // stays empty and the filter below keeps only rows whose group name is
                            // empty.
                            String team_group = "";
                            for (int j = 0; j < mExampleList.size(); j++) {
                                // The comparison is on text: mTeamId "43" matches a team whose id
                                // is 43, but "043" would not.
                                if (mTeamId.equalsIgnoreCase(String.valueOf(
                                        mExampleList.get(j).getTeamid()))){
                                    team_group = mExampleList.get(j).getGroupName();
                                    // Setting j to the size ends the loop at the first match, so
                                    // if an id appeared twice, the group that comes first in feed
                                    // order wins.
                                    j = mExampleList.size();
                                }
                            }

                            aux.clear();

                            // The second pass keeps every row whose group name equals team_group,
                            // ignoring case, and preserves feed order within the group.
                            for (int k = 0; k < mExampleList.size(); k++) {

                                if (team_group.equalsIgnoreCase(mExampleList.get(k).getGroupName())){
                                    aux.add(mExampleList.get(k));

                                    // Actualiza la base de datos con la informaci√≥n de internet
                                    StandingDAO db = new StandingDAO(getContext());
                                    // Only rows of the displayed group are written to the
                                    // database, with a new StandingDAO made for each row.
                                    db.updateStandigWithRealData(mExampleList.get(k));

                                }
                            }

                            // A new adapter is built each time over the same aux object, so the
                            // positions onItemClick receives line up with what is shown.
                            mExampleAdapter = new StandingAdapter(getActivity(), aux);
                            mRecyclerView.setAdapter(mExampleAdapter);
                            mExampleAdapter.setOnItemClickListener(StandingsByTeamFragment.this);
                            mExampleAdapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Reached after a successful bind or after a caught parse failure, so the
                        // spinner and refresh indicator stop either way.
                        stopProgressbar();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP errors leave the previous rows on screen untouched.
                error.printStackTrace();
                stopProgressbar();
            }
        });

        mRequestQueue.add(request);
    }

    /**
     * Hides the bar, on success and on failure alike, and ends a pull's indicator. Nothing in this
     * class shows the bar again, so later refreshes show only the swipe indicator.
     */
    public void stopProgressbar() {
        mProgressBar.setVisibility(View.GONE);
        swipeContainer.setRefreshing(false);
    }

    @Override
    public void onItemClick(int position) {

        Intent intent = new Intent(getActivity(), TeamActivity.class);
        // position indexes aux, the list the current adapter was built on.
        TeamStat clickedItem = aux.get(position);
        Log.i(TAG, "pos = "+position);

        // Every value is sent as a string, numbers included; "from" tells TeamActivity which
        // screen launched it.
        intent.putExtra("teamId", String.valueOf(clickedItem.getTeamid()));
        intent.putExtra("teamName", clickedItem.getTeamName());
        intent.putExtra("position", String.valueOf(clickedItem.getRankingIndex()));
        intent.putExtra("points", String.valueOf(clickedItem.getPoints()));
        intent.putExtra("goalsShot", String.valueOf(clickedItem.getGoalsShot()));
        intent.putExtra("goalsGot", String.valueOf(clickedItem.getGoalsGot()));
        intent.putExtra("from", "FRAGMENT_STANDINGS_BY_TEAM");
        startActivity(intent);

    }
}
