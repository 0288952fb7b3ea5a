/*
 * Shows the matches of one matchday, chosen by id, by fetching them as JSON over HTTP with Volley
 * and listing them in a RecyclerView with pull-to-refresh. onCreateView finds the views, and
 * onActivityCreated, which runs after it, reads the id, builds the request queue, wires the
 * refresh gesture and starts the first load. Each load walks kickoffs, then groups, then matches,
 * turning each match into a Match that is written to storage through MatchDAO and collected into a
 * new list. Once all of them are read, that list gets a fresh MatchAdapter. Tapping a row opens
 * MatchOverviewActivity with that match's id.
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

public class MatchesFragment2 extends Fragment implements MatchAdapter.OnItemClickListener {
    private static final String TAG = "MatchesFragment2";

    /**
     * Replaced by a new adapter on every successful load rather than updated in place.
     */
    private pe.quanodor.mimundial18.adapters.MatchAdapter mExampleAdapter;
    /**
     * Backs the adapter and is indexed by onItemClick, so it must be the same list the current
     * adapter shows; it stays empty until the first response parses.
     */
    private ArrayList<Match> mExampleList;
    /**
     * Built in onActivityCreated and stopped in onDestroyView; parseJSON adds to it, so it must
     * exist before the first load.
     */
    private RequestQueue mRequestQueue;
    private SwipeRefreshLayout swipeContainer;
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    /**
     * Read from the fragment's arguments, which the system keeps when it recreates the fragment.
     */
    private String mMatchdayId;

    /**
     * Stores the matchday id in the fragment's arguments.
     */
    public static MatchesFragment2 newInstance(String matchdayId) {
        MatchesFragment2 fragmentMatches = new MatchesFragment2();
        Bundle args = new Bundle();
        args.putString("matchdayId", matchdayId);
        fragmentMatches.setArguments(args);
        return fragmentMatches;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The false argument leaves attaching to the fragment manager; the layout must hold the
        // list, the progress bar and the swipe layout looked up below.
        View view = inflater.inflate(R.layout.fragment_matches, container, false);

        mRecyclerView = view.findViewById(R.id.recycler_view_matches);
        mProgressBar = view.findViewById(R.id.progressBar);

        // Fixed size lets the RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        swipeContainer = view.findViewById(R.id.swipeRefreshLayout);
        // These four colours cycle in the refresh spinner.
        swipeContainer.setColorSchemeResources(android.R.color.holo_green_dark,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views used by parseJSON are already set; it expects the
        // arguments put there by newInstance.
        mMatchdayId = getArguments().getString("matchdayId");

        // Gives onItemClick a list before any data arrives; parseJSON swaps in its own list later.
        mExampleList = new ArrayList<>();

        mRequestQueue = Volley.newRequestQueue(getActivity());

        // A pull-to-refresh runs the same load as the first one and fetches the whole matchday
        // again.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                parseJSON();
            }
        });

        // First load; the progress bar from the layout stays visible until this request answers.
        parseJSON();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the queue halts its dispatchers once the view is gone; onActivityCreated builds
        // a new queue whenever it runs again.
        mRequestQueue.stop();
    }

    private void parseJSON() {
        // The id is concatenated without encoding.
        String url = "http://feedmonster.onefootball.com/feeds/il/es/competitions/12/7932/matchdays/"+mMatchdayId+".json";

        // Volley runs the request off the main thread and hands the JSON object or the error to
        // the listeners below on the main thread, so they can touch the views.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // The response nests three deep: kickoffs, each with a kickoff time
                            // and groups, and each group with an optional name and its matches.
                            // getJSONArray throws if a level is missing, which jumps to the catch.
                            JSONArray kickoffs = response.getJSONArray("kickoffs");

                            int kickoffSize = kickoffs.length();
                            // The matches are read into a new list, which replaces the shown one
                            // only once the whole response has parsed.
                            ArrayList<Match> parsed = new ArrayList<>();

                            for (int i = 0; i < kickoffSize; i++) {
                                JSONObject kickoffData = (JSONObject) kickoffs.get(i);

                                String kickoffTime = kickoffData.getString("kickoff");

                                JSONArray groups = kickoffData.getJSONArray("groups");
                                int groupsSize = groups.length();

                                for (int j = 0; j < groupsSize; j++) {
                                    JSONObject group = (JSONObject) groups.get(j);

                                    // Default when a group has no groupName key; every match in
                                    // that group gets it.
                                    String groupName = "NO";

                                    if (group.has("groupName"))
                                        groupName = group.getString("groupName");

                                    JSONArray matches = group.getJSONArray("matches");
                                    int matchesSize = matches.length();

                                    for (int k = 0; k < matchesSize; k++) {
                                        JSONObject matchInfo = (JSONObject) matches.get(k);

                                        Match match = new Match();

                                        match.setMatchId(matchInfo.getString("matchId"));
                                        match.setPeriod(matchInfo.getString("period"));
                                        // getInt throws JSONException on a missing or non-numeric
                                        // value, which ends the whole parse. Matches stored before
                                        // that point stay in storage; the shown list is kept.
                                        match.setMinute(matchInfo.getInt("minute"));
                                        match.setScorehome(matchInfo.getInt("scorehome"));
                                        match.setScoreaway(matchInfo.getInt("scoreaway"));

                                        // first-half scores are read only when a score is present
                                        if ((matchInfo.getInt("scorehome") != -1) || (matchInfo.getInt("scoreaway") != -1)) {
                                            // Worked case: scorehome -1 and scoreaway -1 skip both
                                            // first-half reads, leaving whatever Match holds by
                                            // default; scorehome 2 with scoreaway -1 passes the
                                            // test, and both first-half keys must then be present.
                                            match.setScorehomefirsthalf(matchInfo.getInt("scorehomefirsthalf"));
                                            match.setScoreawayfirsthalf(matchInfo.getInt("scoreawayfirsthalf"));
                                        }
                                        match.setAttendance(matchInfo.getInt("attendance"));


                                        JSONObject homeTeam = matchInfo.getJSONObject("teamhome");

                                        match.setTeamhomeId(homeTeam.getInt("idInternal"));
                                        match.setTeamhomeName(homeTeam.getString("name"));

                                        JSONObject awayTeam = matchInfo.getJSONObject("teamaway");

                                        match.setTeamawayId(awayTeam.getInt("idInternal"));
                                        match.setTeamawayName(awayTeam.getString("name"));

                                        match.setKickoff(kickoffTime);
                                        match.setGroupName(groupName);

                                        parsed.add(match);

                                        // Each match is written as soon as it is parsed, before
                                        // the next one is read, through a new MatchDAO built on
                                        // the activity.
                                        MatchDAO matchDao = new MatchDAO((getActivity()));
                                        matchDao.updateMatchWithRealData(match);
                                    }

                                }
                            }

                            // Swapping the list and the adapter together keeps onItemClick's
                            // positions pointing at the rows on screen.
                            mExampleList = parsed;
                            mExampleAdapter = new MatchAdapter(getActivity(), mExampleList);
                            mRecyclerView.setAdapter(mExampleAdapter);
                            // The click listener has to be set on every new adapter, since the old
                            // one is dropped.
                            mExampleAdapter.setOnItemClickListener(MatchesFragment2.this);
                            mExampleAdapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Outside the try, so the bar is hidden even when parsing fails.
                        stopProgressbar();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures land here; the shown list and storage are left as they
                // were.
                error.printStackTrace();
                stopProgressbar();
            }
        });

        // Only queued; the lines below run before any answer comes back.
        mRequestQueue.add(request);

        // The swipe spinner is cleared right after queueing, not when the response arrives; the
        // progress bar is what tracks the first request.
        swipeContainer.setRefreshing(false);
    }

    public void stopProgressbar() {
        // GONE also frees the bar's space in the layout; nothing in this class shows it again, so
        // later refreshes run without it.
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(int position) {
        Intent detailIntent = new Intent(getActivity(), MatchOverviewActivity.class);
        // The position comes from the adapter and indexes mExampleList, the list that adapter was
        // given.
        Match clickedItem = mExampleList.get(position);

        Log.i(TAG, "pos = " + position);

        detailIntent.putExtra("from", "FRAGMENT_MATCHES");
        // Position is sent as a String extra, so the receiving activity has to read it as a
        // String; the from value names the screen that opened it.
        detailIntent.putExtra("position", String.valueOf(position));

        detailIntent.putExtra("matchId", clickedItem.getMatchId());

        startActivity(detailIntent);
    }
}
