/*
 * Binds a list of Match objects to RecyclerView cards that show both teams' flags and names, the
 * score, a period label, the kickoff day and time, the stadium and a score-prediction panel.
 * Stadium and kickoff text come from three hard-coded parallel arrays searched by match id, and
 * the time goes through TimeZoneHelper. Each bind reads the stored prediction through MatchDAO to
 * choose between the picker form and the saved-prediction view. The Predict and Delete handlers
 * write through MatchDAO and switch the same views in place, without a rebind. The Share button
 * checks connectivity and, when there is no network, opens a dialog that can only be dismissed.
 */
package pe.quanodor.mimundial18.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import pe.quanodor.mimundial18.R;
import pe.quanodor.mimundial18.database.MatchDAO;
import pe.quanodor.mimundial18.database.MatchDB;
import pe.quanodor.mimundial18.model.Match;
import pe.quanodor.mimundial18.util.TimeZoneHelper;

/**
 * Keeps no per-card state of its own: each card's contents are rebuilt on every bind from its
 * Match and its MatchDAO row, and the fields below are shared by all rows.
 */
public class MatchOverviewAdapter extends RecyclerView.Adapter<MatchOverviewAdapter.MatchOverviewHolder> {

    private static final String TAG = "MatchOverviewAdapter";

    /**
     * Every bind rewrites all five flags, so they describe the row bound most recently, not any
     * particular card. Within onBindViewHolder, only isPreMatch is read again, to decide whether
     * the prediction form is shown.
     */
    boolean isPreMatch = false;
    boolean isFirstHalf = false;
    boolean isHalfTime = false;
    boolean isSecondHalf = false;
    boolean isFullTime = false;

    /**
     * These values are shared by every row, and each picker change on any card overwrites them.
     * The Predict handler first reads them from its own card's pickers.
     */
    String scoreHomePredict;
    String scoreAwayPredict;

    /**
     * Searched in order by onBindViewHolder, and the first id that matches gives the index into
     * arrPlaces and arrDates. All three arrays must keep the same length and order, or a card gets
     * another match's stadium or kickoff.
     */
    public String matchIds[] = {"565968", "565969", "565971", "565970",
            "565972", "565974", "565973", "565975",
            "565977", "565978", "565976", "565979",
            "565980", "565981", "565983", "565982",
            "565984", "565986", "565985", "565987",
            "565989", "565988", "565990", "565992",
            "565991", "565993", "565996", "565995",
            "565994", "565997", "565999", "565998",
            "566000", "566001", "566002", "566003",
            "566004", "566005", "566006", "566007",
            "566010", "566011", "566008", "566009",
            "566014", "566015", "566012", "566013",
            "566023", "566022", "566024", "566025",
            "566026", "566027", "566028", "566029",
            "566030", "566031", "566032", "566033",
            "566034", "566035", "566036", "566037"};

    // Stadiums and dates are indexed in parallel with matchIds.
    public String[] arrPlaces = {"Estadio Luzhnikí, Moscú", "Ekaterimburgo Arena, Ekaterimburgo", "Estadio de San Petersburgo, St. Petersburg", "Estadio Fisht, Sochi ",
            "Kazán Arena, Kazán", "Estadio del Spartak, Moscú", "Mordovia Arena, Saransk", "Estadio de Kaliningrado, Kaliningrado",
            "Samara Arena, Samara", "Estadio Luzhnikí, Moscú", "Rostov Arena, Rostov del Don", "Estadio de Nizhni Nóvgorod, Nichni Nóvgorod",
            "Estadio Fisht, Sochi", "Volgogrado Arena,Volgogrado", "Mordovia Arena, Saransk", "Estadio del Spartak, Moscú",
            "Estadio de San Petersburgo, St. Petersburg", "Estadio Luzhnikí, Moscú", "Rostov Arena, Rostov del Don", "Kazán Arena, Kazán",
            "Samara Arena, Samara", "Ekaterimburgo Arena, Ekaterimburgo", "Estadio de Nizhni Nóvgorod, Nichni Nóvgorod", "Estadio de San Petersburgo, St. Petersburg",
            "Volgogrado Arena,Volgogrado",
            "Estadio de Kaliningrado, Kaliningrado", "Estadio del Spartak, Moscú", "Rostov Arena, Rostov del Don",
            "Estadio Fisht, Sochi", "Estadio de Nizhni Nóvgorod, Nichni Nóvgorod", "Ekaterimburgo Arena, Ekaterimburgo",
            "Kazán Arena, Kazán", "Volgogrado Arena,Volgogrado",
            "Samara Arena, Samara", "Estadio de Kaliningrado, Kaliningrado", "Mordovia Arena, Saransk", "Estadio Fisht, Sochi",
            "Estadio Luzhnikí, Moscú", "Rostov Arena, Rostov del Don", "Estadio de San Petersburgo, St. Petersburg",
            "Ekaterimburgo Arena, Ekaterimburgo", "Kazán Arena, Kazán", "Estadio de Nizhni Nóvgorod, Nichni Nóvgorod",
            "Estadio del Spartak, Moscú", "Samara Arena, Samara", "Volgogrado Arena,Volgogrado",
            "Mordovia Arena, Saransk", "Estadio de Kaliningrado, Kaliningrado", "Kazán Arena, Kazán",
            "Estadio Fisht, Sochi", "Estadio Luzhnikí, Moscú", "Estadio de Nizhni Nóvgorod, Nichni Nóvgorod",
            "Samara Arena, Samara", "Rostov Arena, Rostov del Don", "Estadio de San Petersburgo, St. Petersburg",
            "Estadio del Spartak, Moscú", "Estadio de Nizhni Nóvgorod, Nichni Nóvgorod", "Kazán Arena, Kazán",
            "Samara Arena, Samara", "Estadio Fisht, Sochi",
            "Estadio de San Petersburgo, St. Petersburg","Estadio Luzhnikí, Moscú","Estadio de San Petersburgo, St. Petersburg", "Estadio Luzhnikí, Moscú"};

    /**
     * Each kickoff string uses the dd/MM/yyyy HH:mm pattern that old_Format parses, and it is
     * passed with its stadium to TimeZoneHelper.convertTZ.
     */
    public String[] arrDates = {"14/06/2018 18:00", "15/06/2018 17:00", "15/06/2018 18:00", "15/06/2018 21:00",
                                "16/06/2018 13:00", "16/06/2018 16:00", "16/06/2018 19:00", "16/06/2018 21:00",
                                "17/06/2018 16:00", "17/06/2018 18:00", "17/06/2018 21:00", "18/06/2018 15:00",
                                "18/06/2018 18:00", "18/06/2018 21:00", "19/06/2018 15:00", "19/06/2018 18:00",
                                "19/06/2018 21:00", "20/06/2018 15:00", "20/06/2018 18:00", "20/06/2018 21:00",
                                "21/06/2018 16:00", "21/06/2018 20:00", "21/06/2018 21:00", "22/06/2018 15:00",
                                "22/06/2018 18:00", "22/06/2018 20:00", "23/06/2018 15:00", "23/06/2018 18:00",
                                "23/06/2018 21:00", "24/06/2018 15:00", "24/06/2018 20:00", "24/06/2018 21:00",
                                "25/06/2018 17:00", "25/06/2018 18:00", "25/06/2018 20:00", "25/06/2018 21:00",
                                "26/06/2018 17:00", "26/06/2018 17:00", "26/06/2018 21:00", "26/06/2018 21:00",
                                "27/06/2018 19:00", "27/06/2018 17:00", "27/06/2018 21:00", "27/06/2018 21:00",
                                "28/06/2018 18:00", "28/06/2018 17:00", "28/06/2018 21:00", "28/06/2018 20:00",
                                "30/06/2018 17:00", "30/06/2018 21:00", "01/07/2018 17:00", "01/07/2018 21:00",
                                "02/07/2018 18:00", "02/07/2018 21:00", "03/07/2018 17:00", "03/07/2018 21:00",
                                "06/07/2018 17:00", "06/07/2018 21:00", "07/07/2018 18:00", "07/07/2018 21:00",
                                "10/07/2018 21:00", "11/07/2018 21:00",
                                "14/07/2018 17:00", "15/07/2018 18:00"};

    private Context mContext;
    /**
     * The list is stored by reference and is not copied. getItemCount and onBindViewHolder read it
     * directly, so the owner must notify the adapter after changing it.
     */
    private ArrayList<Match> mExampleList;

    public MatchOverviewAdapter(Context context, ArrayList<Match> exampleList) {
        mContext = context;
        mExampleList = exampleList;
    }

    @Override
    public MatchOverviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies the layout params.
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_match_overview, parent, false);
        return new MatchOverviewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MatchOverviewHolder holder, final int position) {
        // Everything below is set again on every bind because holders are recycled. Any view left
        // unset would keep the previous match's text or visibility.
        final Match currentItem = mExampleList.get(position);

        Resources res = mContext.getResources();

        // Flags are looked up by the name flag_<teamId>. getIdentifier returns 0 for a name that
        // does not exist and getDrawable then throws, so every team id needs such a drawable.
        holder.home_team_logo.setImageDrawable(res.getDrawable(res.getIdentifier(
                "flag_" + String.valueOf(currentItem.getTeamhomeId()), "drawable", mContext.getPackageName())));
        holder.home_team_name.setText(currentItem.getTeamhomeName());
        holder.away_team_logo.setImageDrawable(res.getDrawable(res.getIdentifier(
                "flag_" + String.valueOf(currentItem.getTeamawayId()), "drawable", mContext.getPackageName())));
        holder.away_team_name.setText(currentItem.getTeamawayName());

        // The result is unknown only when both scores are -1, which shows two dashes. If just one
        // side is -1, both numbers are printed as they are, -1 included.
        if (currentItem.getScorehome() == -1 && currentItem.getScoreaway() == -1) {
            holder.match_score_home.setText("-");
            holder.match_score_away.setText("-");
        } else {
            holder.match_score_home.setText(String.valueOf(currentItem.getScorehome()));
            holder.match_score_away.setText(String.valueOf(currentItem.getScoreaway()));
        }

        // Periods are compared ignoring case, and getPeriod must not return null. PreMatch and any
        // unrecognized period show no status text.
        String matchPeriod = currentItem.getPeriod();
        // Cleared first so that a recycled card whose previous period had a label loses it when
        // the new period has none.
        holder.match_status.setText("");

        // The five checks are independent, and the period names differ, so at most one matches and
        // sets a label. Every flag that does not match is reset to false.
        if (matchPeriod.equalsIgnoreCase("PreMatch")) {
            isPreMatch = true;
        } else {
            isPreMatch = false;
        }

        if (matchPeriod.equalsIgnoreCase("FirstHalf")) {
            isFirstHalf = true;
            holder.match_status.setText("Primer Tiempo");
        } else {
            isFirstHalf = false;
        }

        if (matchPeriod.equalsIgnoreCase("HalfTime")) {
            isHalfTime = true;
            holder.match_status.setText("Medio Tiempo");
        } else {
            isHalfTime = false;
        }

        if (matchPeriod.equalsIgnoreCase("SecondHalf")) {
            isSecondHalf = true;
            holder.match_status.setText("Segundo Tiempo");
        } else {
            isSecondHalf = false;
        }

        if (matchPeriod.equalsIgnoreCase("FullTime")) {
            isFullTime = true;
            holder.match_status.setText("Partido Finalizado");
        } else {
            isFullTime = false;
        }


        // For an id missing from matchIds, place and date stay empty. The parse below then fails,
        // d keeps the current time, and the card shows today's day with whatever convertTZ returns
        // for empty input.
        String idForSearch = currentItem.getMatchId();
        String place = "";
        String date = "";
        String new_date = "";
        String time_ = "";

        for (int i = 0; i < matchIds.length; i++) {
            if (idForSearch.equalsIgnoreCase(matchIds[i])) {
                place = arrPlaces[i];
                date = arrDates[i];
                break;
            }
        }

        // Uses the device's default locale, so day and month names follow the phone's language.
        // EEEE and MMMM give the full weekday and month names around the day number.
        SimpleDateFormat format = new SimpleDateFormat("EEEE d MMMM");

        // Only the last five characters of the converted string are used below.
        time_ = TimeZoneHelper.convertTZ(place, date);

        SimpleDateFormat old_Format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        // When parsing fails, the exception is swallowed and this current-time default is what
        // gets formatted.
        Date d = new Date();
        try {
            d = old_Format.parse(date);
        } catch (Exception ex) {
        }
        // Only the day part comes from the parsed kickoff; the time of day is appended next from
        // the converted string, not taken from d.
        new_date = format.format(d);

        // Appends the last five characters of the converted string. For a value ending in 20:00
        // the card reads "<weekday> <day> <month> 20:00". A string shorter than five characters
        // makes substring throw.
        new_date+=" "+ time_.substring(time_.length()-5, time_.length());

        holder.match_date.setText(new_date);
        holder.match_stadium.setText(place);

        // A new MatchDAO is created for each bind. searchByMatchId must return a non-null row for
        // every listed match, because its record status is read right away.
        MatchDAO matchDAO = new MatchDAO(mContext);
        MatchDB mtch = matchDAO.searchByMatchId(currentItem.getMatchId());

        // Record status 1 shows the prediction form with pickers and the PRONOSTICAR button; any
        // other status shows the saved scores with Share and Delete. In the form case, the whole
        // score_prediction panel appears only while the match is PreMatch.
        if (mtch.getRecordStatus() == 1) {
            holder.title_.setText("¿CÓMO TERMINARÁ EL PARTIDO?");
            holder.btnPredict.setText("PRONOSTICAR");

            holder.numberPickerHome.setVisibility(View.VISIBLE);
            holder.numberPickerAway.setVisibility(View.VISIBLE);
            holder.tvHomePredictedScore.setVisibility(View.INVISIBLE);
            holder.tvAwayPredictedScore.setVisibility(View.INVISIBLE);
            holder.btnPredict.setVisibility(View.VISIBLE);

            if (isPreMatch) {
                holder.score_prediction.setVisibility(View.VISIBLE);
            } else {
                holder.score_prediction.setVisibility(View.GONE);
            }

            holder.layout_predicted.setVisibility(View.GONE);
            holder.btnShare.setVisibility(View.GONE);
            holder.btnDelete.setVisibility(View.GONE);
        } else {
            holder.title_.setText("MI PRONÓSTICO");
            // The saved-prediction panel is shown in every period, so a prediction stays visible
            // after kickoff.
            holder.score_prediction.setVisibility(View.VISIBLE);

            holder.numberPickerHome.setVisibility(View.INVISIBLE);
            holder.numberPickerAway.setVisibility(View.INVISIBLE);
            holder.tvHomePredictedScore.setVisibility(View.VISIBLE);
            holder.tvAwayPredictedScore.setVisibility(View.VISIBLE);

            // The saved scores come from the DAO row, not from the pickers, so a recycled card
            // shows this match's own prediction.
            holder.tvHomePredictedScore.setText(String.valueOf(mtch.getScoreHomeInput()));
            holder.tvAwayPredictedScore.setText(String.valueOf(mtch.getScoreAwayInput()));

            holder.layout_predicted.setVisibility(View.VISIBLE);
            holder.btnShare.setVisibility(View.VISIBLE);
            holder.btnDelete.setVisibility(View.VISIBLE);
            holder.btnPredict.setVisibility(View.GONE);
        }

        // The second flag row uses the same flag_<teamId> lookup and has the same need for a
        // matching drawable.
        holder.homeImage2.setImageDrawable(res.getDrawable(res.getIdentifier("flag_"
                + String.valueOf(currentItem.getTeamhomeId()), "drawable", mContext.getPackageName())));
        holder.homeLabel2.setText(currentItem.getTeamhomeName());

        // These listeners are replaced on every bind, so a recycled picker never writes for its
        // old card. They only update the shared strings, which the Predict handler reads again
        // from its own pickers before using them.
        holder.numberPickerHome.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                scoreHomePredict = String.valueOf(numberPicker.getValue());
            }
        });

        holder.numberPickerAway.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                scoreAwayPredict = String.valueOf(numberPicker.getValue());
            }
        });

        holder.awayImage2.setImageDrawable(res.getDrawable(res.getIdentifier("flag_"
                + String.valueOf(currentItem.getTeamawayId()), "drawable", mContext.getPackageName())));
        holder.awayLabel2.setText(currentItem.getTeamawayName());


        // The handler captures this bind's holder and currentItem. Because setOnClickListener
        // replaces the previous listener, a recycled card never acts on the match it showed
        // before.
        holder.btnPredict.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // This card's own pickers give the scores; a picker the user never touched shows
                // its minimum, 0.
                scoreHomePredict = String.valueOf(holder.numberPickerHome.getValue());
                scoreAwayPredict = String.valueOf(holder.numberPickerAway.getValue());

                // Branches on the button's current text rather than on stored state; bind sets the
                // text to PRONOSTICAR in the form case.
                String btnText = String.valueOf(((Button) view).getText());

                MatchDAO matchDAO = new MatchDAO(mContext);

                if (btnText.equalsIgnoreCase("PRONOSTICAR")) {

                    // The pickers are swapped for the score labels before the DAO call, whatever
                    // its result. On a result of 0 or -99, the labels keep their old text and the
                    // title and buttons are left as they were.
                    holder.numberPickerHome.setVisibility(View.INVISIBLE);
                    holder.numberPickerAway.setVisibility(View.INVISIBLE);
                    holder.tvHomePredictedScore.setVisibility(View.VISIBLE);
                    holder.tvAwayPredictedScore.setVisibility(View.VISIBLE);

                    // Both strings come from picker values, so they always parse as integers in
                    // the range 0 to 9.
                    int response = matchDAO.updateMatchWithPrediction(currentItem, Integer.valueOf(scoreHomePredict), Integer.valueOf(scoreAwayPredict));

                    // Any response other than 0 and -99 counts as a successful save. The card then
                    // switches to the saved-prediction view in place, and the labels show the
                    // scores just saved.
                    if (response != 0 && response != -99) {

                        holder.numberPickerHome.setVisibility(View.INVISIBLE);
                        holder.numberPickerAway.setVisibility(View.INVISIBLE);
                        holder.tvHomePredictedScore.setText(scoreHomePredict);
                        holder.tvAwayPredictedScore.setText(scoreAwayPredict);
                        holder.btnPredict.setVisibility(View.GONE);
                        holder.title_.setText("MI PRONÓSTICO");
                        holder.btnShare.setVisibility(View.VISIBLE);
                        holder.layout_predicted.setVisibility(View.VISIBLE);
                        holder.btnDelete.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Clears the stored prediction for this match and puts the card back into the picker form.
        // The hidden pickers keep whatever value they last held, so Predict would reuse it unless
        // the user changes it.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MatchDAO matchDAO = new MatchDAO(mContext);
                matchDAO.clearMatchScorePredicted(currentItem.getMatchId());

                holder.numberPickerHome.setVisibility(View.VISIBLE);
                holder.numberPickerAway.setVisibility(View.VISIBLE);
                holder.tvHomePredictedScore.setVisibility(View.INVISIBLE);
                holder.tvAwayPredictedScore.setVisibility(View.INVISIBLE);
                holder.btnPredict.setVisibility(View.VISIBLE);
                holder.title_.setText("¿CÓMO TERMINARÁ EL PARTIDO?");
                holder.layout_predicted.setVisibility(View.GONE);
            }
        });

        // Only the no-network case is handled here: when isNetworkAvailable returns false, the
        // dialog opens with option 3.
        holder.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isNetworkAvailable()) {
                    dialogoConectar(3);
                }
            }
        });




    }

    @Override
    public int getItemCount() {
        return mExampleList.size();
    }

    /**
     * Looks up each child view once per inflated card, so binds do not search the view tree. Each
     * id must exist in list_item_match_overview, otherwise findViewById returns null and later
     * calls on that field fail.
     */
    public class MatchOverviewHolder extends RecyclerView.ViewHolder {
        public ImageView home_team_logo;
        public TextView home_team_name;
        public TextView match_score;
        public TextView match_score_first_half;
        public TextView match_score_home;
        public TextView match_score_away;
        public ImageView away_team_logo;
        public TextView away_team_name;
        public TextView match_status;
        public LinearLayout linearLayoutHomeTeam;
        public LinearLayout linearLayoutAwayTeam;
        public TextView match_date;
        public TextView match_stadium;
        public LinearLayout score_prediction;
        public TextView title_;
        public ImageView homeImage2, awayImage2;
        public TextView homeLabel2, awayLabel2;
        public NumberPicker numberPickerHome, numberPickerAway;
        public TextView tvHomePredictedScore, tvAwayPredictedScore;
        public Button btnPredict, btnShare, btnDelete;
        public LinearLayout layout_predicted;

        public MatchOverviewHolder(View itemView) {
            super(itemView);

            home_team_logo = itemView.findViewById(R.id.home_team_logo);
            home_team_name = itemView.findViewById(R.id.home_team_name);
            match_score = itemView.findViewById(R.id.match_score);
            match_score_first_half = itemView.findViewById(R.id.match_score_first_half);
            match_score_home = itemView.findViewById(R.id.match_score_home);
            match_score_away = itemView.findViewById(R.id.match_score_away);
            away_team_logo = itemView.findViewById(R.id.away_team_logo);
            away_team_name = itemView.findViewById(R.id.away_team_name);
            match_status = itemView.findViewById(R.id.match_status);
            linearLayoutHomeTeam = itemView.findViewById(R.id.home_team_container);
            linearLayoutAwayTeam = itemView.findViewById(R.id.away_team_container);
            match_date = itemView.findViewById(R.id.match_date);
            match_stadium = itemView.findViewById(R.id.match_stadium);
            score_prediction = itemView.findViewById(R.id.score_prediction);
            title_ = itemView.findViewById(R.id.title_);
            homeImage2 = itemView.findViewById(R.id.homeImage2);
            homeLabel2 = itemView.findViewById(R.id.homeLabel2);
            numberPickerHome = itemView.findViewById(R.id.numberPickerHome);
            awayImage2 = itemView.findViewById(R.id.awayImage2);
            awayLabel2 = itemView.findViewById(R.id.awayLabel2);
            numberPickerAway = itemView.findViewById(R.id.numberPickerAway);
            tvHomePredictedScore = itemView.findViewById(R.id.tvHomePredictedScore);
            tvAwayPredictedScore = itemView.findViewById(R.id.tvAwayPredictedScore);
            btnPredict = itemView.findViewById(R.id.btnPredict);
            btnShare = itemView.findViewById(R.id.btnShare);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            layout_predicted = itemView.findViewById(R.id.layout_predicted);

            // Limits both pickers to 0 through 9. This is set once per holder because the range
            // never changes between binds.
            numberPickerHome.setMinValue(0);
            numberPickerHome.setMaxValue(9);
            numberPickerAway.setMinValue(0);
            numberPickerAway.setMaxValue(9);
        }
    }


    /**
     * Counts the device as online whenever an active NetworkInfo exists, without asking whether it
     * is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * Builds a new dialog on each call. It cannot be cancelled, so only the accept button closes
     * it. Option 3 sets the no-network text; any other option leaves the text from the
     * dialog_network layout.
     */
    public void dialogoConectar(int opcion) {
        final Dialog dialog = new Dialog(mContext);
        dialog.setTitle("Mi Mundial");
        dialog.setContentView(R.layout.dialog_network);
        dialog.setCancelable(false);
        // Runs after setContentView so the dialog window spans the screen width and wraps its
        // content height.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        Button button = dialog.findViewById(R.id.button_aceptar);
        TextView texto_tab = dialog.findViewById(R.id.texto_tab);

        switch (opcion) {
            case 3:
                texto_tab.setText("No hay redes disponibles.");
                break;
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Nothing is kept after show; the dialog is dismissed only from the button's listener,
        // which captures it.
        dialog.show();
    }

}
