/*
 * Fetches one matchday's matches from a remote JSON feed with Volley and shows them in a
 * RecyclerView, opening a match overview screen when a row is tapped. The matchday id travels in
 * the fragment arguments set by newInstance and is read in onActivityCreated, which also creates
 * the request queue and sends the single request. onCreateView must already have found the
 * recycler view and progress bar, because the response callback uses both. The callback walks
 * kickoffs, then groups, then matches, collecting Match objects into mExampleList, then binds a
 * MatchAdapter whose taps come back to onItemClick, which reads the same list by position.
 */
package pe.quanodor.mimundial18.fragments;

import android.content.Intent;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.quanodor.mimundial18.R;
import pe.quanodor.mimundial18.activities.MatchOverviewActivity;
import pe.quanodor.mimundial18.adapters.MatchAdapter;
import pe.quanodor.mimundial18.model.Match;

/**
 * Loads the list of matches of a matchday from a JSON feed
 */

public class MatchesFragment extends Fragment implements MatchAdapter.OnItemClickListener {

    private static final String TAG = MatchesFragment.class.getSimpleName();

    private RecyclerView mRecyclerView;
    private MatchAdapter mExampleAdapter;
    /**
     * Holds matches in feed order (kickoff, then group, then match); the adapter and onItemClick
     * both index into it, so a tapped row position maps straight to the match at that index.
     */
    private ArrayList<Match> mExampleList;
    private RequestQueue mRequestQueue;
    private ProgressBar mProgressBar;
    private String mMatchdayId;

    /**
     * The id is kept as a string argument so it is restored with the fragment; it becomes the file
     * name in the feed path, so "3" requests 3.json.
     */
    public static MatchesFragment newInstance(String matchdayId) {
        MatchesFragment fragment = new MatchesFragment();
        Bundle args = new Bundle();
        args.putString("matchdayId", matchdayId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_matches, container, false);
        mRecyclerView = view.findViewById(R.id.recycler_view_matches);
        mProgressBar = view.findViewById(R.id.progressBar);
        // Fixed size lets the RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return  view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on the fragment having been built by newInstance, which is what sets the
        // arguments read here.
        mMatchdayId = getArguments().getString("matchdayId");
        mExampleList = new ArrayList<Match>();
        // The queue is created after onCreateView has run, so the response callback can rely on
        // the views found there.
        mRequestQueue = Volley.newRequestQueue(getActivity());
        parseJSON();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the queue's dispatchers with the view, so requests still waiting are not sent once
        // the recycler view and progress bar are gone.
        mRequestQueue.stop();
    }

    private void parseJSON() {
        // The matchday id fills the path segment before .json; a null id would put the text null
        // there.
        String url = "http://feedmonster.onefootball.com/feeds/il/es/competitions/12/7932/matchdays/" + mMatchdayId + ".json";


        // GET with no body; Volley delivers onResponse or onErrorResponse on the main thread,
        // which is why they may touch views directly.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Any missing key or wrong type below throws JSONException, which abandons the
                // remaining loops and skips binding the adapter, while matches already added stay
                // in mExampleList.
                try {
                    //get most external Json array
                    JSONArray jsonArrayKickoffs = response.getJSONArray("kickoffs");
                    JSONObject jsonObjectKickoff;
                    String kickOff;
                    int arrayKickoffsLen = jsonArrayKickoffs.length();
                    for(int i = 0; i < arrayKickoffsLen; i++){
                        jsonObjectKickoff = (JSONObject) jsonArrayKickoffs.get(i);

                        //getting kickoff key value
                        kickOff = jsonObjectKickoff.getString("kickoff");

                        //now let's get all the Groups for each kickoff
                        JSONArray jsonArrayGroups = jsonObjectKickoff.getJSONArray("groups");
                        JSONObject jsonObjectGroups;
                        String groupName;
                        //now let's iterate over the groups to proccess information
                        int jsonArrayGroupsLen = jsonArrayGroups.length();
                        for(int j = 0; j < jsonArrayGroupsLen; j++){
                            jsonObjectGroups = (JSONObject) jsonArrayGroups.get(j);

                            //getting key values for groups
                            if(jsonObjectGroups.has("groupName")){
                                groupName = jsonObjectGroups.getString("groupName");
                            }else{
                                // Groups without a groupName key get the marker "NO", so every
                                // match carries some group name.
                                groupName = "NO";
                            }
                            JSONArray jsonArrayMatches = jsonObjectGroups.getJSONArray("matches");
                            int jsonArrayMatchesLen = jsonArrayMatches.length();
                            JSONObject jsonObjectMatches;
                            for(int k = 0; k < jsonArrayMatchesLen; k++){

                                //Get the key values for a match
                                jsonObjectMatches = (JSONObject) jsonArrayMatches.get(k);

                                Match match = new Match();
                                match.setMatchId(jsonObjectMatches.getString("matchId"));
                                match.setPeriod(jsonObjectMatches.getString("period"));
                                match.setMinute(jsonObjectMatches.getInt("minute"));
                                match.setScorehome(jsonObjectMatches.getInt("scorehome"));
                                match.setScoreaway(jsonObjectMatches.getInt("scoreaway"));

                                // first half scores only exist once the match has a score
                                if(jsonObjectMatches.getInt("scorehome") != -1 || jsonObjectMatches.getInt("scoreaway") != -1) {
                                    // Reached only when at least one score differs from -1: with
                                    // -1 and -1 the first-half keys are never read, with 0 and -1
                                    // they are, and a missing key then throws.
                                    match.setScorehomefirsthalf(jsonObjectMatches.getInt("scorehomefirsthalf"));
                                    match.setScoreawayfirsthalf(jsonObjectMatches.getInt("scoreawayfirsthalf"));
                                }

                                // Attendance is read for every match whatever its score, so the
                                // key must be present even before kickoff or parsing stops here.
                                match.setAttendance(jsonObjectMatches.getInt("attendance"));
                                //now let's fill information for both Home teams and Away teams
                                JSONObject jsonObjectTeams = jsonObjectMatches.getJSONObject("teamhome");
                                match.setTeamhomeId(jsonObjectTeams.getInt("idInternal"));
                                match.setTeamhomeName(jsonObjectTeams.getString("name"));
                                jsonObjectTeams = jsonObjectMatches.getJSONObject("teamaway");
                                match.setTeamawayId(jsonObjectTeams.getInt("idInternal"));
                                match.setTeamawayName(jsonObjectTeams.getString("name"));
                                // Every match under one kickoff entry gets that entry's kickoff
                                // string, and every match in one group gets that group's name.
                                match.setKickoff(kickOff);
                                match.setGroupName(groupName);
                                // Appends to the list made in onActivityCreated; parseJSON runs
                                // only from there, so the list starts empty for this request.
                                mExampleList.add(match);

                            }
                        }

                    }
                    //fill the adapter instance to bind data with recyclerview
                    mExampleAdapter = new MatchAdapter(getActivity(), mExampleList);
                    // The adapter is built only after all loops finish, so the whole list appears
                    // at once rather than match by match.
                    mRecyclerView.setAdapter(mExampleAdapter);
                    // Registers this fragment so taps arrive in onItemClick with the row position.
                    mExampleAdapter.setOnItemClickListener(MatchesFragment.this);




                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after both a full parse and a JSONException, so the spinner goes away even
                // when no adapter was set.
                stopProgressbar();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Network and HTTP errors are only logged and the spinner hidden; no adapter is
                // set, so the list stays blank.
                stopProgressbar();
            }
        });

        // Queuing starts the request asynchronously; parseJSON returns before any response
        // arrives.
        mRequestQueue.add(request);
    }

    public void stopProgressbar(){
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(int pos) {
        Intent i = new Intent(getActivity(), MatchOverviewActivity.class);
        // pos is a valid index here because the adapter was built on this same list.
        Match matchSelected = mExampleList.get(pos);
        Log.i(TAG, "pos = " + pos);
        i.putExtra("from", "FRAGMENT_MATCHES");
        // The position is passed as text, so the third row sends "2", alongside the tapped match's
        // id.
        i.putExtra("position", String.valueOf(pos));
        i.putExtra("matchId", matchSelected.getMatchId());
        startActivity(i);
    }
}
