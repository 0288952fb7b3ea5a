/*
 * Fills match rows from a database Cursor through a CursorAdapter, reading every column by
 * position into a per-row ViewHolder. The adapter starts without a cursor, so rows appear only
 * once the owner supplies one through CursorAdapter's cursor-swapping methods. newView inflates a
 * row and tags it with its holder. bindView reuses that holder, builds the day title and the
 * converted hour through TimeZoneHelper, picks flag drawables from teamIds and sets the score. A
 * tap opens MatchOverviewActivity, after translating the row's database id to a feed id through
 * matchIds.
 */
package pe.quanodor.mimundial18.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import pe.quanodor.mimundial18.R;
import pe.quanodor.mimundial18.activities.MatchOverviewActivity;
import pe.quanodor.mimundial18.util.TimeZoneHelper;

public class MatchCursorAdapter extends CursorAdapter {

    private static final String TAG = "MatchCursorAdapter";

    private LayoutInflater mInflater;
    private Context mContext;
    private Cursor mMatchCursor;

    /**
     * Holds both the row's child views and the values last read from the cursor. bindView rewrites
     * the cursor values on each bind while the views stay fixed.
     */
    public static class ViewHolder {
        public int id;
        public int matchDayId;
        public int order;
        public Date date;
        public String place;
        public String teamHomeName;
        public String teamAwayName;
        public int teamHomeId;
        public int teamAwayId;
        public int resultTypeInput;
        public int scoreHomeInput;
        public int scoreAwayInput;
        public int resultTypeFinal;
        public int scoreHomeFinal;
        public int scoreAwayFinal;
        public int processStatus;
        public int recordStatus;
        public int groupId;
        public String groupName;
        public String teamHomeFlag;
        public String teamAwayFlag;
        public String matchdayName;
        TextView title;
        TextView hour;
        FrameLayout selectableItem;
        TextView team_home_name;
        ImageView team_home_logo;
        TextView score;
        ImageView team_away_logo;
        TextView team_away_name;
    }

    public MatchCursorAdapter(Context context) {
        // A null cursor and flags 0 mean there is no data until a cursor is supplied, and neither
        // automatic requery nor a content observer is set up.
        super(context, null, 0);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        final View view = mInflater.inflate(R.layout.list_item_match, parent, false);

        ViewHolder holder = new ViewHolder();
        holder.title = (TextView) view.findViewById(R.id.title);
        holder.hour = (TextView) view.findViewById(R.id.hour);
        holder.selectableItem = (FrameLayout) view.findViewById(R.id.selectableItem);
        holder.team_home_name = (TextView) view.findViewById(R.id.team_home_name);
        holder.team_home_logo = (ImageView) view.findViewById(R.id.team_home_logo);
        holder.score = (TextView) view.findViewById(R.id.score);
        holder.team_away_logo = (ImageView) view.findViewById(R.id.team_away_logo);
        holder.team_away_name = (TextView) view.findViewById(R.id.team_away_name);

        // The tag is how bindView gets the holder back; CursorAdapter calls newView for a fresh
        // row before binding it.
        view.setTag(holder);

        return view;
    }

    @Override
    public void bindView(View view, Context context, final Cursor cursor) {

        // No locale is given, so the day and month names in the title follow the device's default
        // locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "dd/MM/yyyy HH:mm");
        SimpleDateFormat toDate = new SimpleDateFormat("EEE d MMM");

        ViewHolder holder = (ViewHolder) view.getTag();

        Resources res = mContext.getResources();

        // Columns are read by position 0 to 21, so the query behind the cursor must return them in
        // exactly this order. getColumnIndex(getColumnName(n)) resolves back to n when column
        // names are unique.
        holder.id = cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(0)));
        holder.matchDayId = cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(1)));
        holder.order = cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(2)));

        String sDateTZ = "";
        try {
            // The raw string is kept for TimeZoneHelper. If parsing fails, holder.date keeps its
            // earlier value, which is null for a fresh holder.
            sDateTZ = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(3)));
            holder.date = simpleDateFormat.parse(cursor.getString(cursor.getColumnIndex(cursor.getColumnName(3))));
        } catch (Exception e){}
        holder.place = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(4)));
        holder.teamHomeName = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(5)));
        holder.teamAwayName = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(6)));
        holder.teamHomeId = cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(7)));
        holder.teamAwayId = cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(8)));
        holder.resultTypeInput = cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(9)));
        holder.scoreHomeInput = cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(10)));
        holder.scoreAwayInput = cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(11)));
        holder.resultTypeFinal = cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(12)));
        holder.scoreHomeFinal = cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(13)));
        holder.scoreAwayFinal = cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(14)));
        holder.processStatus = cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(15)));
        holder.recordStatus = cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(16)));
        holder.groupId = cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(17)));
        holder.groupName = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(18)));
        holder.teamHomeFlag = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(19)));
        holder.teamAwayFlag = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(20)));
        holder.matchdayName = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(21)));

        String day_date = toDate.format(holder.date);
        String titleText = day_date;
        // A group name that is not blank becomes the title suffix. A null, empty or
        // whitespace-only group name falls back to the matchday name, so a group name of "  "
        // gives the day, " - " and the matchday name.
        if(holder.groupName!=null){
            if(!holder.groupName.equalsIgnoreCase("")){
                if(holder.groupName.trim().equalsIgnoreCase("")){
                    titleText = day_date + " - " + holder.matchdayName;
                } else {
                    titleText = day_date + " - " + holder.groupName;
                }
            } else {
                titleText = day_date + " - " + holder.matchdayName;
            }
        } else {
            titleText = day_date + " - " + holder.matchdayName;
        }


        holder.title.setText(titleText);

        String converteddate = TimeZoneHelper.convertTZ(holder.place,sDateTZ);
        // As in MatchAdapter, the last five characters of the converted string are taken as HH:mm.
        holder.hour.setText(converteddate.substring(converteddate.length() - 5, converteddate.length() ));

        holder.team_home_name.setText(holder.teamHomeName);

        // The teamIds check keeps getIdentifier from being asked for a flag_<id> drawable that
        // does not exist, which would return 0.
        int varTMid = holder.teamHomeId;
        Boolean bTMid = false;
        int iTMid=0;
        while(iTMid < teamIds.length){
            if(varTMid == teamIds[iTMid]){
                bTMid = true;
                break;
            }
            iTMid++;
        }
        if(bTMid){
            final int resourceId = res.getIdentifier("flag_"+String.valueOf(holder.teamHomeId), "drawable", mContext.getPackageName());
            holder.team_home_logo.setImageDrawable(res.getDrawable(resourceId));
        } else {
            holder.team_home_logo.setImageResource(R.drawable.ic_default_team);
        }

        holder.team_away_name.setText(holder.teamAwayName);

        int varTAid = holder.teamAwayId;
        Boolean bTAid = false;
        int iTAid=0;
        while(iTAid < teamIds.length){
            if(varTAid == teamIds[iTAid]){
                bTAid = true;
                break;
            }
            iTAid++;
        }
        if(bTAid){
            final int resourceId = res.getIdentifier("flag_"+String.valueOf(holder.teamAwayId), "drawable", mContext.getPackageName());
            holder.team_away_logo.setImageDrawable(res.getDrawable(resourceId));
        } else {
            holder.team_away_logo.setImageResource(R.drawable.ic_default_team);
        }

        // -1 for both final scores shows the "- : -" placeholder; any other pair shows as home :
        // away.
        if(holder.scoreHomeFinal==-1 && holder.scoreAwayFinal==-1){
            holder.score.setText("- : -");
        } else {
            holder.score.setText(String.valueOf(holder.scoreHomeFinal) + " : " + String.valueOf(holder.scoreAwayFinal));
        }
        // processStatus 1 overrides any final score with the placeholder, so this check must stay
        // after the score branch.
        if(holder.processStatus==1){
            holder.score.setText("- : -");
        }

        // The row's database id is stored on the view tag, so the click handler reads the id of
        // the row it is currently bound to.
        holder.selectableItem.setTag(holder.id);
        holder.selectableItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,MatchOverviewActivity.class);
                // The tag goes through a string back to an int, and getMatchIdOriginalFromDB turns
                // it into the feed id sent as the matchId extra. The from extra is set to the
                // fixed marker ACTIVITY_MATCHES.
                intent.putExtra("matchId", getMatchIdOriginalFromDB(Integer.valueOf(String.valueOf(v.getTag()))));
                intent.putExtra("from","ACTIVITY_MATCHES");
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * For example, database id 3 returns matchIds[2], "565971". An id below 1 or above the array
     * length throws ArrayIndexOutOfBoundsException.
     */
    public String getMatchIdOriginalFromDB(int iIdBD){
        return matchIds[iIdBD-1];
    }

    /**
     * The same ids as in MatchAdapter; only an id listed here gets a lookup of a flag_<id>
     * drawable, and any other id shows ic_default_team.
     */
    public int[] teamIds = {96,104,55,74,116,79,118,70,98,99,
            92,590,34,45,61,102,296,52,108,69,
            85,1022,127,103,43,124,121,88,105,93,
            112,56};

    /**
     * The feed ids in database id order, as MatchDAO maps them: the position is the database id
     * minus one.
     */
    public String[] matchIds = {"565968","565969","565971","565970","565972","565974","565973","565975","565977","565978",
            "565976","565979","565980","565981","565983","565982","565984","565986","565985","565987",
            "565989","565988","565990","565992","565991","565993","565996","565995","565994","565997",
            "565999","565998","566000","566001","566002","566003","566004","566005","566006","566007",
            "566010","566011","566008","566009","566014","566015","566012","566013","566022","566023",
            "566024","566025","566026","566027","566028","566029","566030","566031","566032","566033",
            "566034","566035","566036","566037"};
}
