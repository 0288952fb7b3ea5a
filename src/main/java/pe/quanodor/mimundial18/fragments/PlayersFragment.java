/*
 * Lists a team's squad grouped by position and opens a player's detail screen on tap. newInstance
 * puts the team id in the arguments, onCreateView finds the views, and onActivityCreated reads the
 * id, builds a Volley queue and sends the first request; a pull to refresh sends it again. Each
 * response rebuilds mExampleList from data.team.players, then orderPlayersByPosition puts
 * goalkeepers, defenders, midfielders and forwards in that order. The ordered copy in
 * auxExampleList matches the adapter's rows one to one, which onItemClick relies on to turn a
 * tapped position into a player.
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
import pe.quanodor.mimundial18.adapters.PlayerAdapter;
import pe.quanodor.mimundial18.model.Player;

public class PlayersFragment extends Fragment implements PlayerAdapter.OnItemClickListener {

    private static final String TAG = PlayersFragment.class.getSimpleName();
    private String mTeamId;
    private RecyclerView mRecyclerView;
    private PlayerAdapter mExampleAdapter;
    /**
     * mExampleList holds players in response order; auxExampleList holds the same players in the
     * shown order, so it is the one indexed by tap position.
     */
    private ArrayList<Player> mExampleList, auxExampleList;
    private RequestQueue mRequestQueue;
    private ProgressBar mProgressBar;
    private SwipeRefreshLayout swipeContainer;

    public static PlayersFragment newInstance(String teamId) {
        PlayersFragment fragment = new PlayersFragment();
        // The team id is kept in the fragment's arguments, so each instance uses its own.
        Bundle args = new Bundle();
        args.putString("teamId", teamId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_players, container, false);
        mRecyclerView = view.findViewById(R.id.recycler_view_players);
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
        // Read here, after onCreateView, because parseJSON below needs both the id and
        // swipeContainer.
        mTeamId = getArguments().getString("teamId");

        mExampleList = new ArrayList<>();
        // Each response replaces auxExampleList with a new list rather than filling this one.
        auxExampleList = new ArrayList<>();

        mRequestQueue = Volley.newRequestQueue(getActivity());

        // Swipe refresh
        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull re-sends the whole request; mExampleList is cleared at the start of
                // parsing, so rows are not duplicated.
                parseJSON();
            }
        });

        parseJSON();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the queue's dispatchers once the view is gone; the next onActivityCreated builds a
        // fresh queue.
        mRequestQueue.stop();
    }

    private void parseJSON() {

        // The team id is the only variable part of the request.
        String url = "http://vintagemonster.onefootball.com/api/teams/es/" + mTeamId + ".json";

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject jsonObject = response.getJSONObject("data");

                            JSONObject jsonObject2 = jsonObject.getJSONObject("team");
                            JSONArray jsonArray = jsonObject2.getJSONArray("players");
                            int length = jsonArray.length();

                            // Cleared so a refresh replaces the previous squad. If parsing then
                            // fails partway, this list holds only the players read so far, but the
                            // adapter and auxExampleList keep the previous ordered list, so rows
                            // and taps still match.
                            mExampleList.clear();
                            for (int i = 0; i < length; i++) {
                                Player player = new Player();
                                JSONObject hit = (JSONObject) jsonArray.get(i);
                                // id and age arrive as strings and are parsed to ints. A
                                // non-numeric value throws NumberFormatException, which the catch
                                // below takes like a JSON error. weight and height are read as ints
                                // and stored as Strings.
                                player.setId(Integer.valueOf(hit.getString("id")));
                                player.setName(hit.getString("name"));
                                player.setFirstName(hit.getString("firstName"));
                                player.setLastName(hit.getString("lastName"));
                                player.setPosition(hit.getString("position"));
                                player.setNumber(hit.getInt("number"));
                                player.setBirthDate(hit.getString("birthDate"));
                                player.setAge(Integer.valueOf(hit.getString("age")));
                                player.setWeight(String.valueOf(hit.getInt("weight")));
                                player.setHeight(String.valueOf(hit.getInt("height")));
                                player.setCountry(hit.getString("country"));
                                player.setImageSrc(hit.getString("thumbnailSrc"));

                                mExampleList.add(player);
                            }

                            // auxExampleList and the adapter get two separate lists built by the
                            // same pass over the same input, so they hold the same players in the
                            // same order and their positions line up.
                            auxExampleList = orderPlayersByPosition(mExampleList);

                            mExampleAdapter = new PlayerAdapter(getActivity(), orderPlayersByPosition(mExampleList));
                            mRecyclerView.setAdapter(mExampleAdapter);
                            mExampleAdapter.setOnItemClickListener(PlayersFragment.this);
                            // A new adapter is built for each response, so the click listener is
                            // set again on it.
                            mExampleAdapter.notifyDataSetChanged();
                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                        }

                        stopProgressbar();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Network failures also hide the bar, leaving the previous rows in place.
                stopProgressbar();
            }
        });

        mRequestQueue.add(request);

        // Runs right after the request is queued, not when it answers, so the pull indicator
        // disappears before the data arrives.
        swipeContainer.setRefreshing(false);
    }

    public void stopProgressbar() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Splits players into four buckets by exact position string and joins them goalkeeper,
     * defender, midfielder, forward, keeping input order within a bucket. A position matching none
     * of the four strings drops that player. Example: [Forward A, Goalkeeper B, Defender C,
     * Forward D] gives [B, C, A, D]. An empty input gives an empty list, and the input list is
     * left unchanged.
     */
    public ArrayList<Player> orderPlayersByPosition(ArrayList<Player> playersList) {
        final String POSITION_GOALKEEPER = "Goalkeeper";
        final String POSITION_DEFENDER = "Defender";
        final String POSITION_MIDFIELDER = "Midfielder";
        final String POSITION_FORWARD = "Forward";

        ArrayList<Player> goalkeeper = new ArrayList<Player>();
        ArrayList<Player> defender = new ArrayList<Player>();
        ArrayList<Player> midfielder = new ArrayList<Player>();
        ArrayList<Player> forward = new ArrayList<Player>();


        for (int i = 0; i < playersList.size(); i++) {
            // A String switch compares with equals, so the match is exact and case-sensitive;
            // "goalkeeper" in lower case falls through every case.
            switch (playersList.get(i).getPosition()) {
                case POSITION_GOALKEEPER:
                    goalkeeper.add(playersList.get(i));
                    break;
                case POSITION_DEFENDER:
                    defender.add(playersList.get(i));
                    break;
                case POSITION_MIDFIELDER:
                    midfielder.add(playersList.get(i));
                    break;
                case POSITION_FORWARD:
                    forward.add(playersList.get(i));
                    break;
            }
        }

        ArrayList<Player> orderedPlayerList = new ArrayList<Player>();

        orderedPlayerList.addAll(goalkeeper);
        orderedPlayerList.addAll(defender);
        orderedPlayerList.addAll(midfielder);
        orderedPlayerList.addAll(forward);

        return orderedPlayerList;
    }

    @Override
    public void onItemClick(int position) {
        Intent detailIntent = new Intent(getActivity(), PlayerActivity.class);
        // The row position indexes auxExampleList because it was ordered the same way from the
        // same response as the adapter's list; mExampleList is in response order and would give a
        // different player.
        Player clickedItem = auxExampleList.get(position);

        Log.i(TAG, "pos = " + position + " name player = " + clickedItem.getName() + "id player = " + String.valueOf(clickedItem.getId()));
        detailIntent.putExtra("teamId", mTeamId);
        detailIntent.putExtra("playerId", String.valueOf(clickedItem.getId()));
        detailIntent.putExtra("playerName", clickedItem.getName());
        detailIntent.putExtra("playerPosition", clickedItem.getPosition());
        // Every value is sent as a String extra; height and weight are already Strings, so
        // String.valueOf passes them through.
        detailIntent.putExtra("playerNumber", String.valueOf(clickedItem.getNumber()));
        detailIntent.putExtra("playerBirthDate", clickedItem.getBirthDate());
        detailIntent.putExtra("playerAge", String.valueOf(clickedItem.getAge()));
        detailIntent.putExtra("playerHeight", String.valueOf(clickedItem.getHeight()));
        detailIntent.putExtra("playerWeight", String.valueOf(clickedItem.getWeight()));
        detailIntent.putExtra("playerThumbnailSrc", clickedItem.getImageSrc());
        detailIntent.putExtra("playerCountry", clickedItem.getCountry());


        // Tags the caller as FRAGMENT_PLAYERS.
        detailIntent.putExtra("from", "FRAGMENT_PLAYERS");

        startActivity(detailIntent);
    }


}
