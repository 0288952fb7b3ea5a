/*
 * Shows one match fetched from a JSON feed and lets the user save, delete, grade and share a score
 * prediction for it. onCreate binds the views, limits both pickers to 0–9, wires pull-to-refresh
 * and calls parseJSON. That method queues a Volley request whose listener fills a Match, renders
 * teams, score, period, stadium and kickoff, syncs the match into the local database through
 * MatchDAO, and switches the prediction card between an entry form and the saved prediction. The
 * same listener re-registers the predict, delete, share and picker listeners, which read fields
 * shared across callbacks: the period flags and the picker selections. The options menu toggles
 * the match as a favourite through SessionStore.
 */
package pe.quanodor.mimundial18.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.v4.app.NavUtils;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import pe.quanodor.mimundial18.R;
import pe.quanodor.mimundial18.database.MatchDAO;
import pe.quanodor.mimundial18.database.MatchDB;
import pe.quanodor.mimundial18.model.Match;
import pe.quanodor.mimundial18.util.SessionStore;
import pe.quanodor.mimundial18.util.TimeZoneHelper;

/**
 * Fields hold state that the network callback writes and the button listeners read later, so each
 * response both redraws the screen and replaces the listeners that act on it.
 */
public class MatchOverviewActivity extends AppCompatActivity {

    /**
     * Id from the launching intent; it completes the feed URL and is the key for the favourite
     * flag in SessionStore.
     */
    private String matchId;
    /**
     * Created in onCreate and stopped in onDestroy; each parseJSON call adds exactly one request
     * to it.
     */
    private RequestQueue mRequestQueue;
    TextView home_team_name, away_team_name, match_score, match_score_first_half, match_score_home,
            match_score_away, match_status, match_date, match_stadium, homeLabel2, awayLabel2, tvHomePredictedScore, tvAwayPredictedScore, title_;
    public Button btnDelete, btnShare;
    Button btnPredict;
    ImageView home_team_logo, away_team_logo, homeImage2, awayImage2, ic_predicted_ok, ic_predicted_warning, ic_predicted_error;
    public LinearLayout layout_predicted;
    private String contents, format;
    /**
     * The two team containers become click targets to TeamActivity once a response arrives with a
     * listed team id.
     */
    LinearLayout linearLayoutHT, linearLayoutAT, score_prediction;
    NumberPicker numberPickerHome, numberPickerAway;
    /**
     * Picker selections as strings; they stay null until the user moves a picker, and the predict
     * button then treats null as "0". Refreshes do not reset them.
     */
    String scoreHomePredict, scoreAwayPredict;
    private ProgressBar mProgressBar;
    private SwipeRefreshLayout swipeContainer;

    private static final String TAG = "MatchOverviewActivity";
    ShareDialog shareDialog;

    /**
     * Period flags, recomputed on every response with case-insensitive comparisons against the
     * feed's period. At most one is true, and an unrecognised period leaves all five false.
     * isPreMatch gates the entry form and the delete button; isFullTime picks the share wording.
     */
    boolean isPreMatch = false;
    boolean isFirstHalf = false;
    boolean isHalfTime = false;
    boolean isSecondHalf = false;
    boolean isFullTime = false;



    /**
     * Match ids in a fixed order. The response's meta matchId is searched here, and the index
     * found selects the stadium in arrPlaces and the kickoff in arrDates, so all three arrays must
     * stay aligned entry by entry.
     */
    public String[] matchIds = {"565968", "565969", "565971", "565970", "565972", "565974", "565973", "565975",
                                "565977", "565978", "565976", "565979", "565980", "565981", "565983", "565982",
                                "565984", "565986", "565985", "565987", "565989", "565988", "565990", "565992",
                                "565991", "565993", "565996", "565995", "565994", "565997",
                                "565999", "565998", "566000", "566001", "566002", "566003",
                                "566004", "566005", "566006", "566007", "566010", "566011",
                                "566008", "566009", "566014", "566015", "566012", "566013",
                                "566023", "566022", "566024", "566025", "566026", "566027",
                                "566028", "566029", "566030", "566031", "566032", "566033",
                                "566034", "566035", "566036", "566037"};

    /**
     * Stadium for each match, at the same index as matchIds; the entry is shown as is and also
     * passed to TimeZoneHelper.convertTZ with the kickoff.
     */
    public String[] arrPlaces = {"Estadio Luzhník, Moscú", "Ekaterimburgo Arena, Ekaterimburgo", "Estadio de San Petersburgo, St. Petersburg", "Estadio Fisht, Sochi ", "Kazán Arena, Kazán",
            "Estadio del Spartak, Moscú", "Mordovia Arena, Saransk", "Estadio de Kaliningrado, Kaliningrado", "Samara Arena, Samara", "Estadio Luzhník, Moscú",
            "Rostov Arena, Rostov del Don", "Estadio de Nizhni Nóvgorod, Nichni Nóvgorod", "Estadio Fisht, Sochi", "Volgogrado Arena,Volgogrado", "Mordovia Arena, Saransk",
            "Estadio del Spartak, Moscú", "Estadio de San Petersburgo, St. Petersburg", "Estadio Luzhník, Moscú","Rostov Arena, Rostov del Don", "Kazán Arena, Kazán", "Samara Arena, Samara",
            "Ekaterimburgo Arena, Ekaterimburgo", "Estadio de Nizhni Nóvgorod, Nichni Nóvgorod", "Estadio de San Petersburgo, St. Petersburg", "Volgogrado Arena,Volgogrado", "Estadio de Kaliningrado, Kaliningrado",
            "Estadio del Spartak, Moscú", "Rostov Arena, Rostov del Don", "Estadio Fisht, Sochi", "Estadio de Nizhni Nóvgorod, Nichni Nóvgorod", "Ekaterimburgo Arena, Ekaterimburgo",
            "Kazán Arena, Kazán", "Volgogrado Arena,Volgogrado", "Samara Arena, Samara", "Estadio de Kaliningrado, Kaliningrado", "Mordovia Arena, Saransk",
            "Estadio Fisht, Sochi", "Estadio Luzhník, Moscú", "Rostov Arena, Rostov del Don", "Estadio de San Petersburgo, St. Petersburg", "Ekaterimburgo Arena, Ekaterimburgo",
            "Kazán Arena, Kazán", "Estadio de Nizhni Nóvgorod, Nichni Nóvgorod", "Estadio del Spartak, Moscú", "Samara Arena, Samara", "Volgogrado Arena,Volgogrado",
            "Mordovia Arena, Saransk", "Estadio de Kaliningrado, Kaliningrado", "Kazán Arena, Kazán", "Estadio Fisht, Sochi", "Estadio Luzhník, Moscú",
            "Estadio de Nizhni Nóvgorod, Nichni Nóvgorod", "Samara Arena, Samara", "Rostov Arena, Rostov del Don", "Estadio de San Petersburgo, St. Petersburg", "Estadio del Spartak, Moscú",
            "Estadio de Nizhni Nóvgorod, Nichni Nóvgorod", "Kazán Arena, Kazán", "Samara Arena, Samara", "Estadio Fisht, Sochi", "Estadio de San Petersburgo, St. Petersburg",
            "Estadio Luzhník, Moscú", "Estadio de San Petersburgo, St. Petersburg", "Estadio Luzhník, Moscú"};
    /**
     * Kickoff for each match as dd/MM/yyyy HH:mm, at the same index as matchIds; it is converted
     * by TimeZoneHelper.convertTZ before display.
     */
    public String[] arrDates = {"14/06/2018 18:00", "15/06/2018 17:00", "15/06/2018 18:00", "15/06/2018 21:00", "16/06/2018 13:00",
            "16/06/2018 16:00", "16/06/2018 19:00", "16/06/2018 21:00", "17/06/2018 16:00", "17/06/2018 18:00",
            "17/06/2018 21:00", "18/06/2018 15:00", "18/06/2018 18:00", "18/06/2018 21:00", "19/06/2018 15:00",
            "19/06/2018 18:00", "19/06/2018 21:00", "20/06/2018 15:00", "20/06/2018 18:00", "20/06/2018 21:00",
            "21/06/2018 16:00", "21/06/2018 20:00", "21/06/2018 21:00", "22/06/2018 15:00", "22/06/2018 18:00",
            "22/06/2018 20:00", "23/06/2018 15:00", "23/06/2018 18:00", "23/06/2018 21:00", "24/06/2018 15:00",
            "24/06/2018 20:00", "24/06/2018 21:00", "25/06/2018 17:00", "25/06/2018 18:00", "25/06/2018 20:00",
            "25/06/2018 21:00", "26/06/2018 17:00", "26/06/2018 17:00", "26/06/2018 21:00", "26/06/2018 21:00",
            "27/06/2018 19:00", "27/06/2018 17:00", "27/06/2018 21:00", "27/06/2018 21:00", "28/06/2018 18:00",
            "28/06/2018 17:00", "28/06/2018 21:00", "28/06/2018 20:00", "30/06/2018 17:00", "30/06/2018 21:00",
            "01/07/2018 17:00", "01/07/2018 21:00", "02/07/2018 18:00", "02/07/2018 21:00", "03/07/2018 17:00",
            "03/07/2018 21:00", "06/07/2018 17:00", "06/07/2018 21:00", "07/07/2018 18:00", "07/07/2018 21:00",
            "10/07/2018 21:00", "11/07/2018 21:00", "14/07/2018 17:00", "15/07/2018 18:00"};

    /**
     * Binds views, configures the pickers and pull-to-refresh, then fires the first fetch. The
     * launching intent must carry extras with a "matchId" string; when there are no extras,
     * getExtras() returns null and this method throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_overview);

        matchId = getIntent().getExtras().getString("matchId");
        mRequestQueue = Volley.newRequestQueue(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Partido");
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.world_cup_actionbar);

        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        home_team_logo = (ImageView) findViewById(R.id.home_team_logo);
        home_team_name = (TextView) findViewById(R.id.home_team_name);
        match_score = (TextView) findViewById(R.id.match_score);
        match_score_first_half = (TextView) findViewById(R.id.match_score_first_half);
        match_score_home = (TextView) findViewById(R.id.match_score_home);
        match_score_away = (TextView) findViewById(R.id.match_score_away);
        away_team_logo = (ImageView) findViewById(R.id.away_team_logo);
        away_team_name = (TextView) findViewById(R.id.away_team_name);
        match_status = (TextView) findViewById(R.id.match_status);
        linearLayoutHT = (LinearLayout) findViewById(R.id.home_team_container);
        linearLayoutAT = (LinearLayout) findViewById(R.id.away_team_container);
        match_date = (TextView) findViewById(R.id.match_date);
        match_stadium = (TextView) findViewById(R.id.match_stadium);
        //----------------------CARD: SCORE PREDICTION
        score_prediction = (LinearLayout) findViewById(R.id.score_prediction);
        title_ = (TextView) findViewById(R.id.title_);
        homeImage2 = (ImageView) findViewById(R.id.homeImage2);
        homeLabel2 = (TextView) findViewById(R.id.homeLabel2);
        numberPickerHome = (NumberPicker) findViewById(R.id.numberPickerHome);
        awayImage2 = (ImageView) findViewById(R.id.awayImage2);
        awayLabel2 = (TextView) findViewById(R.id.awayLabel2);
        numberPickerAway = (NumberPicker) findViewById(R.id.numberPickerAway);
        //ic_prediction_
        ic_predicted_ok = (ImageView) findViewById(R.id.ic_predicted_ok);
        ic_predicted_warning = (ImageView) findViewById(R.id.ic_predicted_warning);
        ic_predicted_error = (ImageView) findViewById(R.id.ic_predicted_error);

        // Predictions range from 0 to 9 goals per side, so the strings later passed to
        // Integer.valueOf are single digits.
        numberPickerHome.setMinValue(0);// setting up the minimum value
        numberPickerHome.setMaxValue(9);//setting up the maximum value

        numberPickerAway.setMinValue(0);// setting up the minimum value
        numberPickerAway.setMaxValue(9);//setting up the maximum value

        tvHomePredictedScore = (TextView) findViewById(R.id.tvHomePredictedScore);
        tvAwayPredictedScore = (TextView) findViewById(R.id.tvAwayPredictedScore);
        btnPredict = (Button) findViewById(R.id.btnPredict);
        btnShare = (Button) findViewById(R.id.btnShare);
        // One ShareDialog per activity, reused by every share click.
        shareDialog = new ShareDialog(this);
        btnDelete = (Button) findViewById(R.id.btnDelete);
        layout_predicted = (LinearLayout) findViewById(R.id.layout_predicted);
        //----------------------CARD: SCORE PREDICTION END

        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        swipeContainer.setColorSchemeResources(android.R.color.holo_green_dark, android.R.color.holo_blue_bright,android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Each pull calls parseJSON again, which queues a new request and rebuilds the screen and
        // its listeners from that response.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.i(TAG, "create inside swipeContainer");
                parseJSON();
            }
        });
        Log.i(TAG, "create before parseJSON");
        // Initial load; the progress bar is hidden when this first response or error arrives.
        parseJSON();
    }

    /**
     * Places the use_switch toggle in the menu_alarm_ item's action view and initialises it from
     * SessionStore's favourite flag for matchId.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.match, menu);
        menu.findItem(R.id.menu_alarm_).setActionView(R.layout.use_switch);
        final ToggleButton tb = (ToggleButton) menu.findItem(R.id.menu_alarm_).getActionView().findViewById(R.id.action_switch);
        // The state is set before the listener is attached, so this initial value is not written
        // back to SessionStore.
        tb.setChecked(SessionStore.isFavouriteMatch(this, matchId));
        Log.i(TAG, "fav match = " + SessionStore.isFavouriteMatch(this, matchId));

        // Only changes made while the toggle is pressed are saved. isPressed() is false for
        // programmatic setChecked calls, and those only reach the logging branches "1" and "4".
        tb.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    if(tb.isPressed()){
                        Log.i(TAG, "2");
                        SessionStore.setMatchAsFavourite(MatchOverviewActivity.this, matchId, false);
                    }else{
                        Log.i(TAG, "1");
                    }
                } else {
                    if(tb.isPressed()){
                        Log.i(TAG, "3");
                        SessionStore.setMatchAsFavourite(MatchOverviewActivity.this, matchId, true);
                    }else{
                        Log.i(TAG, "4");
                    }
                }
            }
        });
        return true;
    }
    /**
     * Returns the _ID of the first calendar row whose ACCOUNT_NAME equals accountName, or -1 when
     * the query returns no rows. The query must return a cursor, because a null cursor throws
     * here.
     */
    private static long getCalendarId(Activity activity, String accountName) {
        String[] projection = {CalendarContract.Calendars._ID};
        String selection = CalendarContract.Calendars.ACCOUNT_NAME + " = ?";
        String[] selectionArgs = {accountName};
        ContentResolver cr = activity.getContentResolver();
        Cursor cursor = cr.query(CalendarContract.Calendars.CONTENT_URI, projection, selection, selectionArgs, null);
        if (cursor.moveToFirst()) {
            return cursor.getLong(0);
        } else {
            return -1;
        }
    }

    /**
     * menu_alarm shows a toast and settings opens SettingsActivity; both then fall through to the
     * superclass. The home arrow goes up to the parent activity declared for this task and
     * consumes the event.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.menu_alarm:
                Toast.makeText(this, "Agendar...", Toast.LENGTH_LONG).show();

                ImageView view = new ImageView(this);
                break;
            case R.id.menu_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches this match's JSON and renders it in the Volley listener on the main thread. It runs
     * once from onCreate and again on each pull-to-refresh, so everything set up inside the
     * listener is redone for every response.
     */
    private void parseJSON() {

        // Only matchId varies in the URL; the rest of the path is fixed.
        String url = "http://feedmonster.onefootball.com/feeds/il/es/competitions/12/7932/matches/" + matchId + ".json";
        // Any other JSON key missing from the response throws JSONException. The outer catch then
        // abandons the rest of the rendering for that response.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.i(TAG, "parseJSON: *"+matchId+"* "+ response.toString());
                    // Final so the click listeners below can capture it. Each response builds a
                    // new Match, and re-registering the listeners points them at the newest one.
                    final Match match = new Match();
                    // "meta" and "match" are required objects; getJSONObject throws when either is
                    // absent.
                    JSONObject metaJson = response.getJSONObject("meta");
                    // The id stored on match, used for the stadium lookup and as the database key,
                    // comes from meta rather than from the matchId field.
                    String metaMatchId = metaJson.getString("matchId");
                    String matchdayId = metaJson.getString("matchdayId");

                    JSONObject matchJson = response.getJSONObject("match");
                    // minute and attendance, absent or null before kickoff, read as 0.
                    int minute = matchJson.optInt("minute");
                    int attendance = matchJson.optInt("attendance");
                    // The period string drives the five flags and the status text below.
                    String period = matchJson.getString("period");
                    // Both scores are required ints. A pair of -1 values is rendered as dashes
                    // further down.
                    int scoreHome = matchJson.getInt("scorehome");
                    int scoreAway = matchJson.getInt("scoreaway");

                    match.setMatchId(metaMatchId);
                    match.setMinute(minute);
                    match.setAttendance(attendance);
                    match.setPeriod(period);
                    match.setScorehome(scoreHome);
                    match.setScoreaway(scoreAway);


                    JSONObject teamhomeJson = matchJson.getJSONObject("teamhome");
                    // idInternal arrives as a string and is parsed to int; a non-numeric value
                    // throws NumberFormatException, which the outer catch absorbs.
                    int teamHomeId = Integer.parseInt(teamhomeJson.getString("idInternal"));
                    String teamHomeName = teamhomeJson.getString("name");

                    match.setTeamhomeId(teamHomeId);
                    match.setTeamhomeName(teamHomeName);



                    JSONObject teamawayJson = matchJson.getJSONObject("teamaway");
                    int teamAwayId = Integer.parseInt(teamawayJson.getString("idInternal"));
                    String teamAwayName = teamawayJson.getString("name");

                    match.setTeamawayId(teamAwayId);
                    match.setTeamawayName(teamAwayName);



                    Resources res = getResources();

                    // Only ids accepted by isValidTeamId get a flag and a click-through to
                    // TeamActivity. The drawable is found by name, e.g. id 55 looks up "flag_55".
                    // For other ids the logo and container are left as they were.
                    if(isValidTeamId(match.getTeamhomeId())){
                        home_team_logo.setImageDrawable(res.getDrawable(res.getIdentifier("flag_"+String.valueOf(match.getTeamhomeId()), "drawable", getPackageName())));
                        // The tag takes the form "id,name".
                        linearLayoutHT.setTag(String.valueOf(match.getTeamhomeId())+","+ match.getTeamhomeName() + "" + "" + "");
                        linearLayoutHT.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // TeamActivity receives the id as a string, the raw team name and
                                // a "from" marker.
                                Intent i = new Intent(MatchOverviewActivity.this, TeamActivity.class);
                                i.putExtra("teamId", String.valueOf(match.getTeamhomeId()));
                                i.putExtra("teamName", match.getTeamhomeName());
                                i.putExtra("from", "ACTIVITY_MATCH");
                                startActivity(i);
                            }
                        });
                    }

                    // Placeholder names are shortened for the header, e.g. "Ganador Grupo A"
                    // becomes "Primero A"; the prediction card label below still shows the raw
                    // name.
                    home_team_name.setText(match.getTeamhomeName()
                            .replace("Ganador Grupo", "Primero")
                            .replace("Clasificado para Cuartos", "4to Finalista"));

                    if(isValidTeamId(match.getTeamawayId())){
                        away_team_logo.setImageDrawable(res.getDrawable(res.getIdentifier("flag_"+String.valueOf(match.getTeamawayId()), "drawable", getPackageName())));
                        linearLayoutAT.setTag(String.valueOf(match.getTeamawayId())+","+ match.getTeamawayName() + "" + "" + "");
                        linearLayoutAT.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent i = new Intent(MatchOverviewActivity.this, TeamActivity.class);
                                i.putExtra("teamId", String.valueOf(match.getTeamawayId()));
                                i.putExtra("teamName", match.getTeamawayName());
                                i.putExtra("from", "ACTIVITY_MATCH");
                                startActivity(i);
                            }
                        });
                    }
                    // Same shortening for the away side with its own prefix, e.g. "Segundo
                    // Clasificado Grupo B" becomes "Segundo B".
                    away_team_name.setText(match.getTeamawayName()
                            .replace("Segundo Clasificado Grupo", "Segundo")
                            .replace("Clasificado para Cuartos", "4to Finalista"));


                    // Dashes appear only when both scores are -1. If just one side is -1, both
                    // numbers are shown, -1 included.
                    if (match.getScorehome() == -1 && match.getScoreaway() == -1) {
                        match_score_home.setText("-");
                        match_score_away.setText("-");
                    } else {
                        match_score_home.setText(String.valueOf(match.getScorehome()));
                        match_score_away.setText(String.valueOf(match.getScoreaway()));
                    }

                    String periodoActual = match.getPeriod();

                    // The five checks are independent. Status text is set only for FirstHalf,
                    // HalfTime, SecondHalf and FullTime, so for PreMatch or an unknown period
                    // match_status keeps its earlier text, whether from the layout or from a
                    // previous response.
                    if(periodoActual.equalsIgnoreCase("PreMatch")){
                        isPreMatch = true;
                    }else{
                        isPreMatch = false;
                    }

                    if(periodoActual.equalsIgnoreCase("FirstHalf")){
                        isFirstHalf  = true;
                        match_status.setText("Primer Tiempo");
                    }else{
                        isFirstHalf  = false;
                    }

                    if(periodoActual.equalsIgnoreCase("HalfTime")){
                        isHalfTime  = true;
                        match_status.setText("Medio Tiempo");
                    }else{
                        isHalfTime  = false;
                    }

                    if(periodoActual.equalsIgnoreCase("SecondHalf")){
                        isSecondHalf  = true;
                        match_status.setText("Segundo Tiempo");
                    }else{
                        isSecondHalf  = false;
                    }

                    if(periodoActual.equalsIgnoreCase("FullTime")){
                        isFullTime  = true;
                        match_status.setText("Partido Finalizado");
                    }else{
                        isFullTime  = false;
                    }


                    String matchIdTemp = match.getMatchId();
                    String place = "";
                    String date = "";

                    // Look up stadium and kickoff time for this match
                    for(int i=0; i<matchIds.length; i++){
                        // Linear scan; when the id is not listed, place and date stay empty
                        // strings.
                        String mId = matchIds[i];
                        if(matchIdTemp.equalsIgnoreCase(mId)){
                            place = arrPlaces[i];
                            date = arrDates[i];
                            break;
                        }
                    }

                    // Day and month names follow the device's default locale.
                    SimpleDateFormat sdf = new SimpleDateFormat("EEEE d MMMM");//Viernes 29 de Junio
                    // The result must be in dd/MM/yyyy HH:mm form for both the parse and the
                    // substring below.
                    String dateTemp = TimeZoneHelper.convertTZ(place, date);//15/07/2016 02:00

                    SimpleDateFormat sdf_temp = new SimpleDateFormat("dd/MM/yyyy HH:mm");//15/07/2016 02:00
                    Date fechaPartido = new Date();
                    try{
                        // When parsing fails, the empty catch leaves fechaPartido at the current
                        // time, so the day name comes from now while the time still comes from
                        // dateTemp.
                        fechaPartido = sdf_temp.parse(dateTemp);
                    }catch(Exception e){
                    }
                    // The day name comes from the converted date, and the time from the last five
                    // characters of the converted string. For example,
                    // "15/07/2016 02:00" yields "02:00". A converted string shorter than five
                    // characters throws here, and the outer catch then skips the whole prediction
                    // card setup.
                    match_date.setText(sdf.format(fechaPartido)+" "+dateTemp.substring(dateTemp.length()-5, dateTemp.length()));

                    match_stadium.setText(place);

                    //----------------------CARD PREDICTION
                    MatchDAO matchDAO = new MatchDAO(getApplicationContext());
                    // The live data is written to the stored match row before that row is read
                    // back on the next line.
                    matchDAO.updateMatchWithRealData(match);

                    MatchDB matchDB = matchDAO.searchByMatchId(metaMatchId);
                    // Record status 1 shows the entry form. Any other status is treated as a saved
                    // prediction, and its stored scores are shown.
                    if (matchDB.getRecordStatus() == 1) {
                        title_.setText("¿CÓMO TERMINARÁ EL PARTIDO?");
                        btnPredict.setText("PRONOSTICAR");
                        numberPickerHome.setVisibility(View.VISIBLE);
                        numberPickerAway.setVisibility(View.VISIBLE);
                        tvHomePredictedScore.setVisibility(View.INVISIBLE);
                        tvAwayPredictedScore.setVisibility(View.INVISIBLE);

                        // The form appears only in PreMatch and only when both team ids pass
                        // isValidTeamId; a side with an unlisted id hides the whole card.
                        if(isPreMatch){
                            if(isValidTeamId(match.getTeamhomeId()) && isValidTeamId(match.getTeamawayId())){
                                score_prediction.setVisibility(View.VISIBLE);
                            }else{
                                score_prediction.setVisibility(View.GONE);
                            }
                        }else{
                            score_prediction.setVisibility(View.GONE);
                        }

                        // Nothing is saved in this branch, so the grading icons, share and delete
                        // are hidden.
                        layout_predicted.setVisibility(View.GONE);

                        btnShare.setVisibility(View.GONE);
                        btnDelete.setVisibility(View.GONE);

                    } else {
                        title_.setText("MI PRONÓSTICO");

                        score_prediction.setVisibility(View.VISIBLE);
                        numberPickerHome.setVisibility(View.INVISIBLE);
                        numberPickerAway.setVisibility(View.INVISIBLE);
                        tvHomePredictedScore.setVisibility(View.VISIBLE);
                        tvAwayPredictedScore.setVisibility(View.VISIBLE);
                        // The stored inputs replace the pickers as plain numbers.
                        tvHomePredictedScore.setText(String.valueOf(matchDB.getScoreHomeInput()));
                        tvAwayPredictedScore.setText(String.valueOf(matchDB.getScoreAwayInput()));

                        layout_predicted.setVisibility(View.VISIBLE);

                        btnShare.setVisibility(View.VISIBLE);
                        btnPredict.setVisibility(View.GONE);

                        // Deletion is offered only while the match is still PreMatch; after that
                        // the prediction can no longer be removed and is graded instead.
                        if(isPreMatch){
                            btnDelete.setVisibility(View.VISIBLE);
                        }else{
                            btnDelete.setVisibility(View.GONE);
                            //GUARDANDO PRONÓSTICO LIMPIO
                            long recordId_pred = matchDAO.updatePredictionWithRealData(match, matchDB.getScoreHomeInput(), matchDB.getScoreAwayInput());
                            // After PreMatch, every response copies the real score into the
                            // prediction record alongside the stored inputs. The comparison below
                            // then shows exactly one of the three icons.
                            Log.i(TAG, match.getMatchId() + "recordId updated " + recordId_pred);


                            int home_scoreReal = match.getScorehome();
                            int away_scoreReal = match.getScoreaway();
                            int home_scorePredicted = matchDB.getScoreHomeInput();
                            int away_scorePredicted = matchDB.getScoreAwayInput();

                            // An exact score shows the ok icon, the right outcome alone shows the
                            // warning, and anything else shows the error. For a real 2-1: 2-1 is
                            // ok, 3-0 is a warning (home win in both), and 1-1 is an error. Real
                            // -1/-1 against a 0-0 prediction counts as two draws and gives the
                            // warning.
                            if (home_scoreReal == home_scorePredicted && away_scoreReal == away_scorePredicted) {
                                ic_predicted_ok.setVisibility(View.VISIBLE);
                                ic_predicted_warning.setVisibility(View.INVISIBLE);
                                ic_predicted_error.setVisibility(View.INVISIBLE);
                            } else if ((home_scoreReal > away_scoreReal && home_scorePredicted > away_scorePredicted)
                                    || (home_scoreReal < away_scoreReal && home_scorePredicted < away_scorePredicted)
                                    || (home_scoreReal == away_scoreReal && home_scorePredicted == away_scorePredicted)) {
                                // Outcome matched: home win, away win or draw on both sides, but
                                // not the exact score.
                                ic_predicted_ok.setVisibility(View.INVISIBLE);
                                ic_predicted_warning.setVisibility(View.VISIBLE);
                                ic_predicted_error.setVisibility(View.INVISIBLE);
                            } else {
                                ic_predicted_ok.setVisibility(View.INVISIBLE);
                                ic_predicted_warning.setVisibility(View.INVISIBLE);
                                ic_predicted_error.setVisibility(View.VISIBLE);
                            }

                        }
                    }





                    //----------------------CARD PREDICTION END

                    if (isValidTeamId(match.getTeamhomeId())) {
                        // The card uses the same validity check and drawable naming as the header,
                        // but shows the raw team names.
                        homeImage2.setImageDrawable(res.getDrawable(res.getIdentifier("flag_" + String.valueOf(match.getTeamhomeId()), "drawable", getPackageName())));
                    }
                    homeLabel2.setText(match.getTeamhomeName());

                    // Stores the chosen value as a string. Setting the listener on each response
                    // replaces the previous one.
                    numberPickerHome.setOnValueChangedListener(new NumberPicker.OnValueChangeListener()
                    {
                        @Override
                        public void onValueChange(NumberPicker picker, int oldVal, int newVal)
                        {
                            scoreHomePredict = String.valueOf(picker.getValue());
                        }
                    });

                    numberPickerAway.setOnValueChangedListener(new NumberPicker.OnValueChangeListener()
                    {

                        @Override
                        public void onValueChange(NumberPicker picker, int oldVal, int newVal)
                        {
                            scoreAwayPredict = String.valueOf(picker.getValue());
                        }
                    });


                    if (isValidTeamId(match.getTeamawayId())) {
                        awayImage2.setImageDrawable(res.getDrawable(res.getIdentifier("flag_" + String.valueOf(match.getTeamawayId()), "drawable", getPackageName())));

                    }
                    awayLabel2.setText(match.getTeamawayName());
                    //----------------------CARD PREDICTION
                    btnPredict.setOnClickListener(new View.OnClickListener() {
                        // Saves the picker values as a prediction, then writes them into the match
                        // row. A picker never moved counts as 0, which matches its starting value
                        // at the 0 minimum.
                        @Override
                        public void onClick(View view) {

                            if(scoreHomePredict == null){
                                scoreHomePredict = "0";
                            }
                            if(scoreAwayPredict == null){
                                    scoreAwayPredict = "0";
                            }

                            MatchDAO matchDAO = new MatchDAO(getApplicationContext());


                            // The pickers are hidden before saving, so they stay hidden even when
                            // the update below fails; the saved view is filled in only on success.
                            numberPickerHome.setVisibility(View.INVISIBLE);
                            numberPickerAway.setVisibility(View.INVISIBLE);
                            tvHomePredictedScore.setVisibility(View.VISIBLE);
                            tvAwayPredictedScore.setVisibility(View.VISIBLE);

                            // savePrediction runs first and its id is only logged; the return of
                            // updateMatchWithPrediction alone decides whether the card switches.
                            long recordId = matchDAO.savePrediction(match, Integer.valueOf(scoreHomePredict), Integer.valueOf(scoreAwayPredict));

                            Log.i(TAG, "recordId saved " + recordId);

                            long recordId2 = matchDAO.updateMatchWithPrediction(match, Integer.valueOf(scoreHomePredict), Integer.valueOf(scoreAwayPredict));
                            // 0 and -99 mean the match could not be updated with the prediction
                            if (recordId2 != 0 && recordId2 != -99) {
                                numberPickerHome.setVisibility(View.INVISIBLE);
                                numberPickerAway.setVisibility(View.INVISIBLE);
                                tvHomePredictedScore.setText(scoreHomePredict);
                                tvAwayPredictedScore.setText(scoreAwayPredict);
                                title_.setText("MI PRONÓSTICO");
                                btnShare.setVisibility(View.VISIBLE);
                                layout_predicted.setVisibility(View.VISIBLE);
                                btnDelete.setVisibility(View.VISIBLE);
                                btnPredict.setVisibility(View.GONE);
                            }
                        }
                    });

                    // Removes the prediction record and clears the predicted score on the match
                    // row, then resets the card to the entry form. It can only be clicked while
                    // btnDelete is visible, which the code limits to PreMatch responses and to
                    // just after a successful save.
                    btnDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MatchDAO matchDAO = new MatchDAO(getApplicationContext());
                            // The count returned is only logged.
                            int recordId_pred = matchDAO.deletePrediction(match.getMatchId());
                            Log.i(TAG, match.getMatchId() + "recordId deleted " + recordId_pred);

                            matchDAO.clearMatchScorePredicted(match.getMatchId());

                            numberPickerHome.setVisibility(View.VISIBLE);
                            numberPickerAway.setVisibility(View.VISIBLE);
                            tvHomePredictedScore.setVisibility(View.INVISIBLE);
                            tvAwayPredictedScore.setVisibility(View.INVISIBLE);
                            btnPredict.setVisibility(View.VISIBLE);

                            title_.setText("¿CÓMO TERMINARÁ EL PARTIDO?");

                            layout_predicted.setVisibility(View.GONE);
                            btnShare.setVisibility(View.GONE);
                            btnDelete.setVisibility(View.GONE);
                        }
                    });

                    // Builds a link share from the text the card currently shows rather than from
                    // the database. For example, labels and scores give "Name 2 - 1 Name",
                    // prefixed with "fue" wording after FullTime and "es" wording otherwise. With
                    // no active network a dialog is shown instead; when ShareDialog cannot show
                    // link content, the click does nothing.
                    btnShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (isNetworkAvailable() == true) {

                                String contents = ""
                                        + homeLabel2.getText() + " " + tvHomePredictedScore.getText() + " - "
                                        + tvAwayPredictedScore.getText() + " " + awayLabel2.getText();
                                String _quote = isFullTime ? "Mi Pronóstico fue: " : "Mi Pronóstico es: ";
                                if (ShareDialog.canShow(ShareLinkContent.class)) {
                                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                                            .setQuote(_quote + contents)
                                            .setContentTitle("Title")
                                            .setImageUrl(Uri.parse("http://img.fifa.com/mm/photo/tournament/competition/02/91/92/89/2919289_full-lnd.jpg"))
                                            .setContentDescription("Tu también puedes pronosticar los partidos del Mundial. Descarga GRATIS la aplicación y demuestra cuanto conoces de fútbol.")
                                            .setContentUrl(Uri.parse("https://predictions.example"))
                                            .build();
                                    shareDialog.show(linkContent);
                                }
                            } else {
                                dialogoConectar(3);
                            }

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs after the try/catch, so the progress bar is hidden even when rendering
                // stops part way through.
                stopProgressbar();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request only hides the progress bar; the screen keeps whatever the last
                // successful response drew.
                error.printStackTrace();
                stopProgressbar();
            }
        });
        mRequestQueue.add(request);
        // The refresh indicator is cleared as soon as the request is queued, before its response
        // arrives.
        swipeContainer.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatchers, so requests still waiting are not processed
        // once the activity is gone.
        mRequestQueue.stop();
    }

    /**
     * Hides the initial progress bar; nothing in this class makes it visible again.
     */
    public void stopProgressbar() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Shows the success toast for any RESULT_OK, whatever the requestCode.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        Log.i(TAG, "resultCode = " + resultCode);
        if (resultCode == Activity.RESULT_OK) {
            Toast.makeText(getApplicationContext(), "Pronóstico compartido exitosamente!", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Shows a full-width, non-cancelable dialog from dialog_network, whose button only dismisses
     * it. msgType 3 sets the no-network text; any other value keeps the layout's text.
     */
    public void dialogoConectar(int msgType) {
        final Dialog dialog = new Dialog(this);
        dialog.setTitle("Mi Mundial");
        dialog.setContentView(R.layout.dialog_network);

        dialog.setCancelable(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Button aceptar = (Button) dialog.findViewById(R.id.button_aceptar);
        TextView texto = (TextView) dialog.findViewById(R.id.texto_tab);

        if(msgType == 3){
            texto.setText("No hay redes disponibles.");
        }
        aceptar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    /**
     * Returns true when getActiveNetworkInfo returns any network object and false when it returns
     * null; nothing else about the network is checked.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null;
        return isConnected;
    }

    /**
     * Linear search over a fixed list of 32 ids. It gates flag lookup, team click-through and
     * whether the prediction form is offered, and returns false for any id not listed, including
     * 0.
     */
    public static boolean isValidTeamId(int teamId){
        int[] teamsAllowed = {96, 104, 55, 74, 116, 79, 118, 70, 98, 99, 92, 590, 34, 45, 61, 102, 296, 52, 108, 69, 85, 1022, 127, 103, 43, 124, 121, 88, 105, 93, 112, 56};
        boolean isNumberInIntArray = false;
        for(int positionTeams = 0; positionTeams < teamsAllowed.length; positionTeams++){
            if (teamsAllowed[positionTeams] == teamId) {
                isNumberInIntArray = true;
                break;
            }
        }
        return isNumberInIntArray;
    }
}
