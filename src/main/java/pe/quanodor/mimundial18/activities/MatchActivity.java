/*
 * Shows one match's live overview, loaded from a JSON feed for the match id passed in the starting
 * intent. onCreate sets up the list, a pull-to-refresh container and a Volley queue, then calls
 * parseJSON, which each pull calls again. Volley delivers the reply on the main thread. There
 * onResponse clears the list, fills a single Match from the "meta" and "match" objects, and
 * installs a new MatchOverviewAdapter. Both the reply path and the error path end in
 * stopProgressbar.
 */
package pe.quanodor.mimundial18.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONObject;

import pe.quanodor.mimundial18.R;
import pe.quanodor.mimundial18.adapters.MatchOverviewAdapter;
import pe.quanodor.mimundial18.model.Match;

public class MatchActivity extends AppCompatActivity {

    private static final String TAG = MatchActivity.class.getSimpleName();

    private RequestQueue mRequestQueue;
    /**
     * Read from the "matchId" intent extra and inserted verbatim into the feed URL.
     */
    private String matchId;
    /**
     * Holds at most one Match. It is cleared at the start of each reply before the new item is
     * added.
     */
    private ArrayList<Match> mExampleList;
    private RecyclerView mRecyclerView;
    private MatchOverviewAdapter mExampleAdapter;
    private ProgressBar mProgressBar;
    private SwipeRefreshLayout swipeContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match);

        Bundle extras = getIntent().getExtras();
        // getExtras() returns null when the intent carries no extras, so the starting intent must
        // include "matchId".
        matchId = extras.getString("matchId");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Partido");
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.world_cup_actionbar);

        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);

        // Set up the RecyclerView
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_match);
        // Lets the RecyclerView skip remeasuring itself when the adapter's contents change, since
        // its size comes from the layout.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));

        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_green_dark,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);


        // Instantiate the RequestQueue.
        mRequestQueue = Volley.newRequestQueue(this);

        mExampleList = new ArrayList<>();

        // A pull starts a new request. The list on screen stays as it is until that reply is
        // handled.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                parseJSON();
            }
        });

        // Initial load. The progress bar stays visible until stopProgressbar runs from either
        // callback.
        parseJSON();

    }

    private void parseJSON (){

        // Feed URL for this match, e.g. a matchId of "123" gives a path ending in
        // "/matches/123.json".
        String url = "http://feedmonster.onefootball.com/feeds/il/es/competitions/12/7932/matches/"+matchId+".json";

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            // Clear current data in the list to avoid duplicate items
                            mExampleList.clear();

                            Match match = new Match();

                            // The meta matchId becomes the Match's id. The next line requires
                            // "matchdayId" to be present, since getString throws when a key is
                            // missing.
                            JSONObject dataobject = response.getJSONObject("meta");
                            String meta_matchId =  dataobject.getString("matchId");
                            dataobject.getString("matchdayId");

                            JSONObject matchObject = response.getJSONObject("match");
                            // getJSONObject and getInt throw JSONException on a missing key, and
                            // getInt on a non-numeric value. The catch below then leaves the list
                            // empty. minute and attendance, absent or null before kickoff, read as 0.
                            int minute = matchObject.optInt("minute");
                            int attendance_num = matchObject.optInt("attendance");
                            String period = matchObject.getString("period");
                            int scorehome = matchObject.getInt("scorehome");
                            int scoreaway = matchObject.getInt("scoreaway");

                            match.setMatchId(meta_matchId);
                            match.setMinute(minute);
                            match.setAttendance(attendance_num);
                            match.setPeriod(period);
                            match.setScorehome(scorehome);
                            match.setScoreaway(scoreaway);


                            // TEAM HOME

                            JSONObject objectHome = matchObject.getJSONObject("teamhome");
                            // The feed gives the team id as a string. parseInt throws
                            // NumberFormatException for non-numeric text, and the general catch
                            // absorbs that too.
                            match.setTeamhomeId(Integer.parseInt(objectHome.getString("idInternal")));
                            match.setTeamhomeName(objectHome.getString("name"));


                            // TEAM AWAY

                            JSONObject objectAway = matchObject.getJSONObject("teamaway");
                            match.setTeamawayId(Integer.parseInt(objectAway.getString("idInternal")));
                            match.setTeamawayName(objectAway.getString("name"));


                            // After a successful parse the list holds just this one entry.
                            mExampleList.add(match);

                            Log.i(TAG, "parseJSON mExampleList size = " + mExampleList.size());

                            // A fresh adapter is attached on every reply rather than updating the
                            // old one.
                            mExampleAdapter = new MatchOverviewAdapter(getApplicationContext(), mExampleList);
                            mRecyclerView.setAdapter(mExampleAdapter);
                            mExampleAdapter.notifyDataSetChanged();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Runs after the try/catch, so a parse failure also hides the progress
                        // bar.
                        stopProgressbar();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures land here. The list and adapter are left untouched, so
                // any earlier result stays on screen.
                error.printStackTrace();
                stopProgressbar();
            }
        });

        // Adding the request starts it, and the queue's threads do the network work off the main
        // thread.
        mRequestQueue.add(request);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatcher threads once the activity is gone, so no further queued
        // requests are processed.
        mRequestQueue.stop();
    }

    /**
     * Hides the progress bar and ends a pull's refresh indicator, whatever the request's outcome.
     */
    public void stopProgressbar(){
        mProgressBar.setVisibility(View.GONE);
        swipeContainer.setRefreshing(false);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case android.R.id.home:
                // Returns true so super is skipped. navigateUpFromSameTask goes to the declared
                // parent activity and finishes this one.
                NavUtils.navigateUpFromSameTask(this);
                return true;
            case R.id.menu_settings:
                Intent intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
