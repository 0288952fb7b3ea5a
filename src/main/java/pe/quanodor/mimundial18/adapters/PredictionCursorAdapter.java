/*
 * Shows the user's saved match predictions as list rows and scores each one against the real
 * result stored for its match. newView inflates a row and caches its child views in a ViewHolder,
 * and bindView fills that holder from the current cursor row. bindView then sets up the share,
 * delete and open-match clicks, loads the match through MatchDAO, and picks an icon and a point
 * value (8, 3 or 0) that it writes to SessionStore. Deleting a prediction requeries the same
 * cursor and redraws the list. The adapter starts with no cursor, so rows appear only after its
 * owner supplies one.
 */
package pe.quanodor.mimundial18.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.widget.CursorAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import pe.quanodor.mimundial18.R;
import pe.quanodor.mimundial18.activities.MatchOverviewActivity;
import pe.quanodor.mimundial18.database.MatchDAO;
import pe.quanodor.mimundial18.database.MatchDB;
import pe.quanodor.mimundial18.util.MiMundial;
import pe.quanodor.mimundial18.util.SessionStore;
import pe.quanodor.mimundial18.util.Util;

public class PredictionCursorAdapter extends CursorAdapter implements MiMundial {

    private static final String TAG = PredictionCursorAdapter.class.getSimpleName();
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * Maps a database match id to the external id string by position: id n reads entry n-1 of
     * these 64 entries, so id 1 gives "565968". The entries are not in numeric order, so their
     * order matters.
     */
    public String[] matchIds = {
            "565968",
            "565969",
            "565971",
            "565970",
            "565972",
            "565974",
            "565973",
            "565975",
            "565977",
            "565978",
            "565976",
            "565979",
            "565980",
            "565981",
            "565983",
            "565982",
            "565984",
            "565986",
            "565985",
            "565987",
            "565989",
            "565988",
            "565990",
            "565992",
            "565991",
            "565993",
            "565996",
            "565995",
            "565994",
            "565997",
            "565999",
            "565998",
            "566000",
            "566001",
            "566002",
            "566003",
            "566004",
            "566005",
            "566006",
            "566007",
            "566010",
            "566011",
            "566008",
            "566009",
            "566014",
            "566015",
            "566012",
            "566013",
            "566022",
            "566023",
            "566024",
            "566025",
            "566026",
            "566027",
            "566028",
            "566029",
            "566030",
            "566031",
            "566032",
            "566033",
            "566034",
            "566035",
            "566036",
            "566037",
    };

    /**
     * Holds the same 64 strings as matchIds, except that "566023" and "566022" trade places at the
     * 49th and 50th entries.
     */
    public String[] matchStarts = {
            "565968",
            "565969",
            "565971",
            "565970",
            "565972",
            "565974",
            "565973",
            "565975",
            "565977",
            "565978",
            "565976",
            "565979",
            "565980",
            "565981",
            "565983",
            "565982",
            "565984",
            "565986",
            "565985",
            "565987",
            "565989",
            "565988",
            "565990",
            "565992",
            "565991",
            "565993",
            "565996",
            "565995",
            "565994",
            "565997",
            "565999",
            "565998",
            "566000",
            "566001",
            "566002",
            "566003",
            "566004",
            "566005",
            "566006",
            "566007",
            "566010",
            "566011",
            "566008",
            "566009",
            "566014",
            "566015",
            "566012",
            "566013",
            "566023",
            "566022",
            "566024",
            "566025",
            "566026",
            "566027",
            "566028",
            "566029",
            "566030",
            "566031",
            "566032",
            "566033",
            "566034",
            "566035",
            "566036",
            "566037",
    };


    /**
     * Passes a null cursor and flags 0, so CursorAdapter registers no auto-requery or content
     * observer, and the list stays empty until a cursor is swapped in.
     */
    public PredictionCursorAdapter(Context context) {
        super(context, null, 0);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The parent is passed so the row's layout params resolve, and attachToRoot is false
        // because the list view attaches the row itself.
        final View view = mInflater.inflate(R.layout.list_item_prediction, parent, false);
        final ViewHolder holder = new ViewHolder();

        holder.selectableItem = (FrameLayout) view.findViewById(R.id.selectableItem);
        holder.team_home_name = (TextView) view.findViewById(R.id.team_home_name);
        holder.team_home_logo = (ImageView) view.findViewById(R.id.team_home_logo);
        holder.score = (TextView) view.findViewById(R.id.score);
        holder.team_away_logo = (ImageView) view.findViewById(R.id.team_away_logo);
        holder.team_away_name = (TextView) view.findViewById(R.id.team_away_name);
        holder.time_since_tv = (TextView) view.findViewById(R.id.time_since_tv);
        holder.share_button = (TextView) view.findViewById(R.id.share_button);
        holder.delete_button = (TextView) view.findViewById(R.id.delete_button);
        holder.ok = (ImageView) view.findViewById(R.id.ic_predicted_ok);
        holder.warning = (ImageView) view.findViewById(R.id.ic_predicted_warning);
        holder.error = (ImageView) view.findViewById(R.id.ic_predicted_error);
        holder.txt_resultado = (TextView) view.findViewById(R.id.txt_resultado);

        // bindView reads this tag back to reach the cached views without calling findViewById
        // again.
        view.setTag(holder);

        return view;
    }

    @Override
    public void bindView(final View view, final Context context, final Cursor cursor) {


        // The stored creation-date text must match this day/month/year 24-hour pattern, or the
        // parse below fails.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        final ViewHolder holder = (ViewHolder) view.getTag();

        // Columns are read by position: getColumnName(i) followed by getColumnIndex resolves back
        // to i, so the query's column order defines each field's meaning. Columns 2, 16 and 17 are
        // not read.
        holder.id = cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(0)));
        holder.matchId = cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(1)));

        holder.resultTypeInput = cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(3)));

        holder.matchDayId = cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(4)));
        holder.matchDayName = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(5)));

        holder.groupId = cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(6)));
        holder.groupName = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(7)));

        holder.teamHomeId = cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(8)));
        holder.teamHomeName = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(9)));
        holder.teamHomeFlag = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(10)));
        holder.scoreHomeInput = cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(11)));

        holder.teamAwayId = cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(12)));
        holder.teamAwayName = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(13)));
        holder.teamAwayFlag = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(14)));
        holder.scoreAwayInput = cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(15)));

        holder.recordStatus = cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(18)));

        // A failed parse is swallowed and leaves create_date at whatever an earlier bind of this
        // recycled holder stored.
        try {
            holder.create_date = sdf.parse(cursor.getString(cursor.getColumnIndex(cursor.getColumnName(19))));
        } catch (Exception e) {
        }

        Resources resources = mContext.getResources();

        holder.team_home_name.setText(holder.teamHomeName);
        holder.team_away_name.setText(holder.teamAwayName);

        // The flag drawable is found by name, so team id 7 resolves "flag_7" in the app package.
        // getIdentifier returns 0 when no such drawable exists, and getDrawable then throws
        // Resources.NotFoundException.
        holder.team_home_logo.setImageDrawable(resources
                .getDrawable(resources
                        .getIdentifier("flag_" + String.valueOf(holder.teamHomeId), "drawable", mContext.getPackageName())
                ));

        holder.team_away_logo.setImageDrawable(resources
                .getDrawable(resources
                        .getIdentifier("flag_" + String.valueOf(holder.teamAwayId), "drawable", mContext.getPackageName())
                ));


        // A prediction of 2 home and 1 away shows as "2 : 1".
        holder.score.setText(String.valueOf(holder.scoreHomeInput) + " : " + String.valueOf(
                holder.scoreAwayInput));
        holder.time_since_tv.setText(getTimeSinceString(holder.create_date.getTime()));

        // The share click acts only when no network is active, and then it opens the dialog with
        // code 3.
        holder.share_button.setTag(holder);
        holder.share_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View order) {
                if (!isNetworkAvailable()) {
                    dialogoConectar(3);
                }
            }
        });

        // The id goes in the button's tag so the listener reads the id of the row that was
        // clicked, not a holder that may since have been rebound to another row.
        holder.delete_button.setTag(holder.matchId);
        holder.delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int matchId = Integer.parseInt(String.valueOf(v.getTag()));
                Log.i(TAG, "clearScore " + matchId);

                MatchDAO matchDAO = new MatchDAO(mContext);

                // The prediction record is deleted first, and then the predicted score kept on the
                // match record is cleared for the same id.
                int records = matchDAO.deletePrediction(matchId);
                Log.i(TAG, "db match id " + matchId + " from record deleted " + records);
                matchDAO.clearMatchScorePredicted(matchId);

                // Refreshes the cursor captured at bind time, which is the adapter's current
                // cursor, so the deleted row disappears once the list is notified.
                cursor.requery();
                PredictionCursorAdapter.this.notifyDataSetChanged();

            }
        });

        holder.selectableItem.setTag(holder.matchId);
        holder.selectableItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MatchOverviewActivity.class);
                // The 1-based database id goes through matchIds, so tag 3 opens the match as
                // "565971".
                String matchId = getMatchIdOriginalFromDB(Integer.parseInt(String.valueOf(v.getTag())));
                intent.putExtra("matchId", matchId);
                intent.putExtra("from", "ACTIVITY_PREDICTIONS");
                mContext.startActivity(intent);
            }
        });

        Log.i(TAG, "matchId --> " + holder.matchId);

        // Each bind runs one DAO lookup to fetch the real result for this row's match.
        MatchDAO matchDAO = new MatchDAO(mContext);
        MatchDB matchDB = matchDAO.searchByMatchIdDB(holder.matchId);

        // The stored final result type is offset by one from the prediction's codes, so a stored 2
        // is compared against an input of 1.
        int resultFinal = matchDB.getResultTypeFinal() - 1;

        Log.i(TAG, "matchId " + holder.matchId + " - result: INPUT = " + holder.resultTypeInput + " | REAL = " + resultFinal);

        Log.i(TAG, "matchId " + holder.matchId + " - score home: INPUT = " + holder.scoreHomeInput + " | REAL = "
                + matchDB.getScoreHomeFinal());
        Log.i(TAG, "matchId " + holder.matchId + " - score away: INPUT = " + holder.scoreAwayInput + " | REAL = "
                + matchDB.getScoreAwayFinal());

        // Every branch below sets the visibility of all four result views explicitly, because a
        // recycled row otherwise keeps the icons and delete button from the row it showed before.
        // A status other than 1 hides delete, so only rows in that state can be removed.
        if (matchDB.getProcessStatus() != 1) { // ya no es previo al partido
            Log.i(TAG, "matchId " + holder.matchId + " isn´t PreMatch");
            holder.delete_button.setVisibility(View.GONE);
            // Points are shown only when the match record status is 2. Otherwise the icons and
            // text are hidden.
            if (matchDB.getRecordStatus() == 2) {
                Log.i(TAG, "matchId " + holder.matchId + " is Predicted!!!");
                // A correct result type earns 3 points, or 8 when both scores also match. For
                // example, a prediction of 2:1 against a real 2:1 earns 8, and against a real 1:0
                // of the same result type it earns 3.
                if (holder.resultTypeInput == resultFinal) { // acertó al ganador
                    Log.i(TAG, "matchId " + holder.matchId + " result OK");
                    if ((holder.scoreHomeInput == matchDB.getScoreHomeFinal())
                            && (holder.scoreAwayInput == matchDB.getScoreAwayFinal())) {
                        Log.i(TAG, "matchId " + holder.matchId + " score OK");
                        holder.ok.setVisibility(View.VISIBLE);
                        holder.warning.setVisibility(View.GONE);
                        holder.error.setVisibility(View.GONE);
                        holder.txt_resultado.setVisibility(View.VISIBLE);
                        holder.txt_resultado.setText("Resultado & Score: 8 ptos.");

                        // Points are written on every bind and overwrite the value stored earlier
                        // under the same match id string.
                        SessionStore.setMatchPoints(context, String.valueOf(holder.matchId), 8);
                    } else { // no acertó al exacto
                        Log.i(TAG, "matchId " + holder.matchId + " score ERROR");
                        holder.ok.setVisibility(View.GONE);
                        holder.warning.setVisibility(View.VISIBLE);
                        holder.error.setVisibility(View.GONE);
                        holder.txt_resultado.setVisibility(View.VISIBLE);
                        holder.txt_resultado.setText("Sólo Resultado: 3 ptos.");

                        SessionStore.setMatchPoints(context, String.valueOf(holder.matchId), 3);
                    }
                } else { // no acertó al ganador
                    Log.i(TAG, "matchId " + holder.matchId + " result ERROR");
                    holder.ok.setVisibility(View.GONE);
                    holder.warning.setVisibility(View.GONE);
                    holder.error.setVisibility(View.VISIBLE);
                    holder.txt_resultado.setVisibility(View.VISIBLE);
                    holder.txt_resultado.setText("Sin acierto: 0 ptos.");

                    SessionStore.setMatchPoints(context, String.valueOf(holder.matchId), 0);
                }
            } else {
                Log.i(TAG, "matchId " + holder.matchId + " isn´t Predicted!!!");
                holder.ok.setVisibility(View.GONE);
                holder.warning.setVisibility(View.GONE);
                holder.error.setVisibility(View.GONE);
                holder.txt_resultado.setVisibility(View.GONE);
            }
        } else {
            // Pre-match rows hide every result marker and show delete again, undoing a hidden
            // state left by an earlier bind.
            Log.i(TAG, "matchId " + holder.matchId + " is PreMatch");
            holder.ok.setVisibility(View.GONE);
            holder.warning.setVisibility(View.GONE);
            holder.error.setVisibility(View.GONE);
            holder.txt_resultado.setVisibility(View.GONE);
            holder.delete_button.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Only code 3 sets the message text, and any other code leaves the layout's own text in place.
     * Because the dialog is not cancelable, only the accept button closes it.
     */
    public void dialogoConectar(int news) {

        final Dialog dialog = new Dialog(mContext);
        dialog.setTitle("Mi Mundial");
        dialog.setContentView(R.layout.dialog_network);
        dialog.setCancelable(false);

        // Widens the dialog window to full width, and this has to come after setContentView so the
        // layout exists.
        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        Button button = (Button) dialog
                .findViewById(R.id.button_aceptar);
        TextView txtTab = (TextView) dialog.findViewById(
                R.id.texto_tab);

        if (news == 3) {
            txtTab.setText("No hay redes disponibles.");

        }


        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns true whenever an active network object exists, without checking whether it is
        // connected.
        boolean res = activeNetworkInfo != null;
        return res;
    }

    /**
     * Builds a short elapsed-time label from the gap between now and the given time. For example,
     * a 90,000 ms gap gives 90 s, which is not under 60, then 90,000/60,000 = 1 minute, so the
     * label is "1m". Gaps of 14 days or more fall through to a date formatted by Util. A time in
     * the future gives a negative gap and lands in the seconds branch.
     */
    public static String getTimeSinceString(long timeInMilliSeconds) {
        String timeSince;

        Date currentDate = new Date();

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");

        long now = 0;

        // Drop the milliseconds from the current time
        try {
            String nowDateStr = sdf.format(currentDate);
            // Formatting without milliseconds and parsing the text back truncates now to whole
            // seconds, so x.750 s becomes x.000 s.
            now = sdf.parse(nowDateStr).getTime();
        } catch (ParseException e) {
            // Parsing text this formatter just produced is not expected to fail, so the checked
            // exception is rethrown as an unchecked one.
            throw new RuntimeException(e);
        }

        long diff = now - timeInMilliSeconds;

        // Integer division puts a gap of 59,999 ms at 59 seconds, which stays in this branch.
        if (diff / 1000 < 60) {
            // Show seconds
            long seconds = (long) Math.floor(diff / 1000);
            if (seconds == 0) {
                // Gaps under one second show "1s", never "0s".
                seconds = 1;
            }
            timeSince = seconds + "s";
        } else if (diff / 60000 < 60) {
            // Show minutes
            long minutes = (long) Math.floor(diff / 60000d);
            timeSince = minutes + "m";
        } else if (diff / 3600000 < 24) {
            // Show hours
            long hours = (long) Math.floor(diff / 3600000d);
            timeSince = hours + "h";
        } else if (diff / 86400000 < 14) {
            // Show days
            long days = (long) Math.floor(diff / 86400000d);
            timeSince = days + "d";
        } else {
            // Show long date format
            Date date = new Date(timeInMilliSeconds);

            // Past 14 days, the short date form is used within the current year and the full form
            // otherwise.
            boolean isSameYear = Util.isSameYear(currentDate, date);
            if (isSameYear) {
                timeSince = Util.getAbbreviatedDate(date);
            } else {
                timeSince = Util.getFullDate(date);
            }
        }

        return timeSince;
    }

    public String getMatchIdOriginalFromDB(int matchIdDB) {
        // matchIdDB is 1-based, so 1 reads the first entry, and any value outside 1..64 throws
        // ArrayIndexOutOfBoundsException.
        return matchIds[matchIdDB - 1];
    }

    /**
     * The public data fields are refilled from the cursor on each bind, while the view references
     * are set once in newView and reused across rebinds.
     */
    public static class ViewHolder {

        public int id;
        public int matchId;

        public int resultTypeInput;

        public int matchDayId;
        public String matchDayName;

        public int groupId;
        public String groupName;

        public int teamHomeId;
        public String teamHomeName;
        public String teamHomeFlag;
        public int scoreHomeInput;

        public int teamAwayId;
        public String teamAwayName;
        public String teamAwayFlag;
        public int scoreAwayInput;

        public int recordStatus;

        public Date create_date;

        FrameLayout selectableItem;
        TextView team_home_name;
        ImageView team_home_logo;
        TextView score;
        ImageView team_away_logo;
        TextView team_away_name;
        ImageView ok;
        ImageView warning;
        ImageView error;
        TextView txt_resultado;
        TextView delete_button;
        TextView time_since_tv;
        TextView share_button;
    }


}
