/*
 * Shows one player's profile details as a single row in a list. newInstance stores the player id
 * and shirt number in the arguments and other values in fields; onActivityCreated reads the two
 * arguments back, creates a Volley queue and requests the player's data once. The response
 * supplies age, birth date, height, weight and an optional club, which are joined with the shirt
 * number into one Player handed to PlayerInfoAdapter. There is no refresh, so each successful
 * response adds exactly one row.
 */
package pe.quanodor.mimundial18.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

import org.json.JSONException;
import org.json.JSONObject;

import pe.quanodor.mimundial18.R;
import pe.quanodor.mimundial18.adapters.PlayerInfoAdapter;
import pe.quanodor.mimundial18.model.Player;

public class PlayerInfoFragment extends Fragment {

    private final static String TAG = PlayerInfoFragment.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private ArrayList<Player> mExampleList;
    private RequestQueue mRequestQueue;
    private PlayerInfoAdapter mExampleAdapter;
    private ProgressBar mProgressBar;

    TextView player_profile_shirt, player_profile_club, player_profile_age, player_profile_date, player_profile_height, player_profile_weight;

    private String mteamId, mplayerId, mplayerNumber, mplayerBirthDate, mplayerAge, mplayerHeight, mplayerWeight, clubName, clubSrc;
    private String playerName, playerThumbnailSrc, playerCountry, mplayerPosition;
    private Context mContext;

    /**
     * Every argument is stored in the instance. Age, birth date, height and weight are overwritten
     * by the response. Of the stored values, the request reads only mplayerId, and the row reads
     * mplayerNumber; these two are kept in the fragment's arguments.
     */
    public static PlayerInfoFragment newInstance(String mteamId,
                                                 String mplayerId,
                                                 String mplayerBirthDate,
                                                 String mplayerAge,
                                                 String mplayerHeight,
                                                 String mplayerWeight,
                                                 String mplayerNumber,
                                                 Context mContext) {
        PlayerInfoFragment fragment = new PlayerInfoFragment();
        fragment.mteamId = mteamId;
        fragment.mplayerBirthDate = mplayerBirthDate;
        fragment.mplayerAge = mplayerAge;
        fragment.mplayerHeight = mplayerHeight;
        fragment.mplayerWeight = mplayerWeight;
        fragment.mContext = mContext;
        Bundle args = new Bundle();
        args.putString("playerId", mplayerId);
        args.putString("playerNumber", mplayerNumber);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player_details, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_player_info);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both are read from the Bundle rather than the fields; a fragment made without
        // newInstance has null arguments and this line throws.
        mplayerId = getArguments().getString("playerId");
        mplayerNumber = getArguments().getString("playerNumber");

        // Starts empty; the single request below is the only thing that adds to it.
        mExampleList = new ArrayList<>();

        // Each created view gets its own queue, which onDestroyView stops.
        mRequestQueue = Volley.newRequestQueue(getActivity());

        parseJSON();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRequestQueue.stop();
    }

    private void parseJSON() {

        // The player id from the arguments is the only variable part of the request.
        String url = "http://vintagemonster.onefootball.com/api/player/es/" + mplayerId + ".json";

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Player player = new Player();

                            // All profile values come from data.info; a missing data or info key
                            // throws JSONException, so no row is added but the bar is still
                            // hidden.
                            JSONObject jsonObject = response.getJSONObject("data");
                            JSONObject jsonObjectInfo = jsonObject.getJSONObject("info");

                            // age arrives as an int, is kept as a String in the field and parsed
                            // back at setAge; e.g. 27 becomes "27" and then 27 again.
                            mplayerAge = String.valueOf(jsonObjectInfo.getInt("age"));
                            mplayerBirthDate = jsonObjectInfo.getString("birthDate");
                            mplayerWeight = jsonObjectInfo.getString("weight");
                            mplayerHeight = jsonObjectInfo.getString("height");

                            // clubTeam is optional. Without it, the club name and image are set to
                            // empty strings.
                            if (jsonObjectInfo.has("clubTeam")) { // Check an optional
                                JSONObject jsonObjectClubTeam = jsonObjectInfo.getJSONObject("clubTeam");
                                String clubId = String.valueOf(jsonObjectClubTeam.getInt("idInternal"));
                                clubName = jsonObjectClubTeam.getString("name");
                                // The club image address is built from the club's idInternal, not
                                // taken from the response.
                                clubSrc = "https://images.onefootball.com/icons/teams/164/" + clubId + ".png";
                                Log.i(TAG, "club = " + clubName);
                            } else {
                                clubName = "";
                                clubSrc = "";
                            }

                            // mplayerNumber comes from newInstance, not from the response. The
                            // scorers list has none and sends it empty, which leaves 0.
                            if (!mplayerNumber.isEmpty()) {
                                // e.g. "10" sets shirt number 10.
                                player.setNumber(Integer.valueOf(mplayerNumber));
                            }
                            player.setAge(Integer.valueOf(mplayerAge));
                            player.setBirthDate(mplayerBirthDate);
                            player.setHeight(mplayerHeight);
                            player.setWeight(mplayerWeight);
                            player.setClubName(clubName);
                            player.setClubSrc(clubSrc);

                            mExampleList.add(player);

                            // The adapter is created after the add, so it starts over a list that
                            // already holds the row.
                            mExampleAdapter = new PlayerInfoAdapter(getActivity(), mExampleList);
                            mRecyclerView.setAdapter(mExampleAdapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Hides the bar after both a parsed response and a JSON failure;
                        // onErrorResponse covers network errors.
                        stopProgressbar();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                stopProgressbar();
            }
        });

        // Only queued here; Volley delivers the result later on the main thread through the
        // listeners above.
        mRequestQueue.add(request);
    }

    public void stopProgressbar() {
        // Only hides; the bar is never shown again in this class.
        mProgressBar.setVisibility(View.GONE);
    }
}
