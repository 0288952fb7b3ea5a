/*
 * Loads one matchday's fixtures from a remote JSON feed and shows them as a list, then opens a
 * detail screen when a row is tapped. The fragment must be built through newInstance, which stores
 * the matchday id in its arguments. onCreateView binds the views, and onActivityCreated reads the
 * id, creates the Volley queue, wires pull-to-refresh and starts the first request. parseJSON only
 * queues the GET request; the response callback walks kickoffs, then groups, then matches into
 * Match objects. It writes each match to MatchDAO and replaces the adapter. onDestroyView stops
 * the queue that onActivityCreated created.
 */
package pe.quanodor.mimundial18.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

/**
 * The adapter calls back onItemClick with the tapped row's position, which indexes mExampleList.
 */
public class MatchesFragment5 extends Fragment implements MatchAdapter.OnItemClickListener {

    private static final String TAG = MatchesFragment5.class.getSimpleName();

    private RecyclerView mRecyclerView;
    /**
     * A successful parse replaces this adapter together with mExampleList, so a row position
     * always matches an index in the current list.
     */
    private MatchAdapter mExampleAdapter;
    private ArrayList<Match> mExampleList;
    /**
     * A new queue is made in onActivityCreated and stopped in onDestroyView, so there is one queue
     * per created view.
     */
    private RequestQueue mRequestQueue;
    private ProgressBar mProgressBar;
    private SwipeRefreshLayout swipeContainer;

    /**
     * Each instance reads its id from its own arguments, set by newInstance.
     */
    private String mMatchdayId;

    /**
     * The id is stored under "matchdayId", the key onActivityCreated reads back. A fragment made
     * with the plain constructor has no arguments, and getArguments() would then be null in
     * onActivityCreated.
     */
    public static MatchesFragment5 newInstance(String matchdayId) {
        MatchesFragment5 fragment = new MatchesFragment5();
        Bundle args = new Bundle();
        args.putString("matchdayId", matchdayId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_matches, container, false);

        mRecyclerView = view.findViewById(R.id.recycler_view_matches);
        mProgressBar = view.findViewById(R.id.progressBar);

        // The RecyclerView's own size does not depend on how many matches the adapter holds, so
        // adapter changes skip a relayout of the list view itself.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        // The refresh spinner cycles through these four colours in order.
        swipeContainer.setColorSchemeResources(android.R.color.holo_green_dark,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The id must be read before the first parseJSON call below, because the request URL is
        // built from it.
        mMatchdayId = getArguments().getString("matchdayId");

        mExampleList = new ArrayList<>();
        mRequestQueue = Volley.newRequestQueue(getActivity());

        // Each pull-to-refresh sends a fresh request for the same matchday URL.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                parseJSON();
            }
        });

        // The first load starts here, with mExampleList still empty until a response parses.
        parseJSON();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Volley's dispatcher threads stop here, so the queue handles no more requests once this
        // view is gone.
        mRequestQueue.stop();
    }

    /**
     * Queues the request and returns at once. Parsing and list updates happen later in the Volley
     * listener, which Volley delivers on the main thread.
     */
    private void parseJSON() {

        // The matchday id is appended to a fixed feed path, followed by ".json". For example, an
        // id of "3" ends the URL in "matchdays/3.json".
        String url = "http://feedmonster.onefootball.com/feeds/il/es/competitions/12/7932/matchdays/"+mMatchdayId+".json";

        JsonObjectRequest kickoffsRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            // The expected shape is a root object with a "kickoffs" array. Each
                            // kickoff has a "kickoff" string and a "groups" array, and each group
                            // has an optional "groupName" and a "matches" array.
                            JSONArray kickoffsArray = response.getJSONArray("kickoffs");
                            int kickoffsCount = kickoffsArray.length();

                            // Read into a new list so that a swipe refresh replaces the shown list,
                            // and only once the whole response has parsed.
                            ArrayList<Match> parsed = new ArrayList<>();

                            for (int hi = 0; hi < kickoffsCount; hi++) {
                                JSONObject kickoffObject = (JSONObject) kickoffsArray.get(hi);

                                String kickoff = kickoffObject.getString("kickoff");

                                JSONArray groupsArray = kickoffObject.getJSONArray("groups");
                                int groupsCount = groupsArray.length();

                                for (int ki = 0; ki < groupsCount; ki++) {
                                    JSONObject GroupObject = (JSONObject) groupsArray.get(ki);

                                    // A group without a "groupName" key gets the literal "NO" for
                                    // every match in it.
                                    String groupName = "NO";
                                    if (GroupObject.has("groupName")) {
                                        groupName = GroupObject.getString("groupName");
                                    }

                                    JSONArray matchesArray = GroupObject.getJSONArray("matches");
                                    int matchesCount = matchesArray.length();

                                    for (int i = 0; i < matchesCount; i++) {

                                        JSONObject matchObject = (JSONObject) matchesArray.get(i);
                                        Match match = new Match();
                                        match.setMatchId(matchObject.getString("matchId"));
                                        match.setPeriod(matchObject.getString("period"));
                                        // getInt throws JSONException when the key is missing or
                                        // not numeric. That ends parsing for the whole response,
                                        // not just this match.
                                        match.setMinute(matchObject.getInt("minute"));
                                        match.setScorehome(matchObject.getInt("scorehome"));
                                        match.setScoreaway(matchObject.getInt("scoreaway"));

                                        // First-half scores are read only when at least one full
                                        // score differs from -1. With scorehome -1 and scoreaway
                                        // -1 both setters are skipped. With scorehome 2 and
                                        // scoreaway -1 both first-half keys are read and must then
                                        // exist.
                                        if (matchObject.getInt("scorehome") != -1 || matchObject.getInt("scoreaway") != -1) {
                                            match.setScorehomefirsthalf(matchObject.getInt("scorehomefirsthalf"));
                                            match.setScoreawayfirsthalf(matchObject.getInt("scoreawayfirsthalf"));
                                        }

                                        match.setAttendance(matchObject.getInt("attendance"));

                                        JSONObject teamhome = matchObject.getJSONObject("teamhome");
                                        match.setTeamhomeId(teamhome.getInt("idInternal"));
                                        match.setTeamhomeName(teamhome.getString("name"));

                                        JSONObject teamaway = matchObject.getJSONObject("teamaway");
                                        match.setTeamawayId(teamaway.getInt("idInternal"));
                                        match.setTeamawayName(teamaway.getString("name"));

                                        // The kickoff string and group name come from the
                                        // enclosing loops, so every match under one kickoff and
                                        // group shares them.
                                        match.setKickoff(kickoff);
                                        match.setGroupName(groupName);

                                        // List order follows the feed: kickoff order first, then
                                        // group order, then match order.
                                        parsed.add(match);

                                        // actualizar los datos de los partidos de interés
                                        MatchDAO matchDao = new MatchDAO(getActivity());
                                        // Each match is written to the database as soon as it is
                                        // parsed. A JSONException on a later match leaves the
                                        // earlier ones already stored even though the shown list
                                        // is not replaced.
                                        matchDao.updateMatchWithRealData(match);
                                    }
                                }
                            }

                            // Reached only when every kickoff, group and match parsed, so the list
                            // swap is all or nothing.
                            mExampleList = parsed;
                            // A new adapter is built for each response, so the click listener must
                            // be set again on it.
                            mExampleAdapter = new MatchAdapter(getActivity(), mExampleList);
                            mRecyclerView.setAdapter(mExampleAdapter);
                            mExampleAdapter.setOnItemClickListener(MatchesFragment5.this);
                            mExampleAdapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            // A JSONException stops parsing at that point. mExampleList and the
                            // adapter keep the previous response.
                            e.printStackTrace();
                        }

                        // Runs after a full parse and after a JSONException alike, so the progress
                        // bar hides in both cases.
                        stopProgressbar();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error the list and adapter stay as they were, and only the
                // progress bar is hidden.
                error.printStackTrace();
                stopProgressbar();
            }
        });

        mRequestQueue.add(kickoffsRequest);
        // The refresh indicator is cleared as soon as the request is queued, before any response
        // arrives.
        swipeContainer.setRefreshing(false);
    }

    /**
     * Sets the bar to GONE, and nothing in this fragment makes it visible again, so later
     * refreshes show only the swipe spinner.
     */
    public void stopProgressbar() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(int position) {

        Intent detailIntent = new Intent(getActivity(), MatchOverviewActivity.class);

        // The position comes from the adapter built over mExampleList, so it indexes the same list
        // that is currently shown.
        Match clickedItem = mExampleList.get(position);
        Log.i(TAG, "pos = " + position);

        detailIntent.putExtra("from", "FRAGMENT_MATCHES");
        // The position is sent as a String, not an int, under the key "position".
        detailIntent.putExtra("position", String.valueOf(position));

        // The match id taken from the feed identifies the tapped match for MatchOverviewActivity.
        detailIntent.putExtra("matchId", clickedItem.getMatchId());

        startActivity(detailIntent);

    }
}
