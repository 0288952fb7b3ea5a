/*
 * Binds a Cursor of one team's matches into a list with match rows and a legend row, and colours
 * each finished result from that team's side. The type of a row comes from its _id, where -1 marks
 * the legend, and the two types are recycled separately, so newView and bindView agree on the
 * holder stored in the tag. Match rows read cursor columns by position for the teams, group text,
 * date with a converted time, status, scores and winner code. The team name given to the
 * constructor decides whether the team played at home, which flips the win and loss colours.
 * Tapping the score opens MatchOverviewActivity with the external match id from matchIds.
 */
package pe.quanodor.mimundial18.adapters;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import pe.quanodor.mimundial18.R;
import pe.quanodor.mimundial18.activities.MatchOverviewActivity;
import pe.quanodor.mimundial18.util.TimeZoneHelper;

public class MatchesByTeamCursorAdapter extends CursorAdapter {
    private static final String TAG = MatchesByTeamCursorAdapter.class.getSimpleName();
    private LayoutInflater mInflater;
    /**
     * Compared case-insensitively with the home team column; it must not be null, since
     * equalsIgnoreCase is called on it.
     */
    private String mTeamName;
    private Context mContext;

    SimpleDateFormat dateFormat2 = new SimpleDateFormat("EEE d MMM");
    SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd/MM/yyyy");

    public MatchesByTeamCursorAdapter(Context context, String teamName) {
        // No cursor yet and flags 0: rows appear only after the owner supplies a cursor, and the
        // adapter neither requeries nor observes content on its own.
        super(context, null, 0);
        mInflater = LayoutInflater.from(context);
        mTeamName = teamName;
        mContext = context;
    }

    /**
     * Database id n maps to entry n-1, so id 1 gives the first entry; only ids 1 to 64 fit the
     * table.
     */
    public String[] matchIds = new String[]
            {
                    "565968","565969","565971","565970","565972","565974","565973","565975",
                    "565977","565978","565976","565979","565980","565981","565983","565982",
                    "565984","565986","565985","565987","565989","565988","565990","565992",
                    "565991","565993","565996","565995","565994","565997","565999","565998",
                    "566000","566001","566002","566003","566004","566005","566006","566007",
                    "566010","566011","566008","566009","566014","566015","566012","566013",
                    "566022","566023","566024","566025","566026","566027","566028","566029",
                    "566030","566031","566032","566033","566034","566035","566036","566037"
            };

    @Override
    public View newView(final Context context, final Cursor cursor, ViewGroup parent) {
        View view = null;
        // The cursor already sits on the row being created, so its position picks the layout.
        final int itemViewType = getItemViewType(cursor.getPosition());
        ViewHolder holder = null;

        switch (itemViewType) {
            case 0:
                view = mInflater.inflate(R.layout.list_item_match_by_team, parent, false);
                holder = new ViewHolder();
                holder.lblIndex = (TextView) view.findViewById(R.id.index);
                holder.indicator = view.findViewById(R.id.indicator);
                holder.lblDescription = (TextView) view.findViewById(R.id.description);
                holder.lblTitle = (TextView) view.findViewById(R.id.title);
                holder.lblDate = (TextView) view.findViewById(R.id.date);
                holder.lblMatchResult = (TextView) view.findViewById(R.id.match_result);
                view.setTag(holder);
                break;

            case 1:
                view = mInflater.inflate(R.layout.list_item_match_by_team_legend, parent, false);
                view.setTag(new LegendViewHolder(view));
                break;
        }

        return view;
    }

    @Override
    public void bindView(final View view, Context context, Cursor cursor)
    {
        final int itemViewType = getItemViewType(cursor.getPosition());

        switch (itemViewType) {
            case 0:
                ViewHolder holder = (ViewHolder) view.getTag();
                // Columns are read by position, so the query must keep this order: 0 id, 3 date, 4
                // offset, 5 home, 6 away, 12 winner code, 13 and 14 scores, 15 status, 21 group
                // text.
                int id = cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(0)));
                holder.id = id;
                String groupRound = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(21)));
                holder.lblDescription.setText(groupRound);
                String homeTeam = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(5)));
                String awayTeam = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(6)));
                String matchTitle = homeTeam + " - " + awayTeam;
                holder.lblTitle.setText(matchTitle);

                // The date must be dd/MM/yyyy; any exception, including one from convertTZ or the
                // substring, is swallowed and leaves lblDate as it was.
                String fecha = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(3)));
                Date date1;
                String dateTextFrom = "";
                try {
                    date1 = dateFormat1.parse(fecha);
                    dateTextFrom = dateFormat2.format(date1);

                    String zone = "";
                    String fechaAndHour = "";
                    String offsetZoneFrom = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(4)));
                    zone = TimeZoneHelper.convertTZ(offsetZoneFrom, fecha);
                    // Keeps the last five characters of the converted value as the time appended
                    // after the day text.
                    fechaAndHour = zone.substring(zone.length() - 5, zone.length());

                    dateTextFrom = dateTextFrom + " " + fechaAndHour;
                    holder.lblDate.setText(dateTextFrom);
                } catch (Exception e) {

                }

                final Drawable indicatorBgDrawable = holder.indicator.getBackground();
                // Every match row gets indicator level 2.
                indicatorBgDrawable.setLevel(2);

                int idStatus = cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(15)));

                if (idStatus == 3) {
                    // colours the result by win, draw or loss of this team
                    String scoreHomeTeam = String.valueOf(cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(13))));
                    String scoreAwayTeam = String.valueOf(cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(14))));
                    String scoreMatch = scoreHomeTeam + " : " + scoreAwayTeam;
                    holder.lblMatchResult.setText(scoreMatch);

                    // True when this adapter's team is the home side; the two branches below use
                    // it to map the winner code onto the team's result.
                    boolean esLocal = (mTeamName.equalsIgnoreCase(homeTeam));

                    Drawable resultBgDrawable = holder.lblMatchResult.getBackground();
                    if (resultBgDrawable != null) {
                        // Example: the team is home and the code is 4, so the visitor won and the
                        // level becomes 1; with the team away the same code gives 3. A won match
                        // therefore always uses 3, a lost one 1 and a draw 2.
                        final int whoWon = cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(12)));
                        switch (whoWon) {
                            case 2:
                                // Gana local
                                if (esLocal) {
                                    resultBgDrawable.setLevel(3);
                                } else {
                                    resultBgDrawable.setLevel(1);
                                }
                                break;
                            case 3:
                                // Empata
                                resultBgDrawable.setLevel(2);
                                break;
                            case 4:
                                // Gana visitante
                                if (esLocal) {
                                    resultBgDrawable.setLevel(1);
                                } else {
                                    resultBgDrawable.setLevel(3);
                                }
                                break;
                            // Any other winner code keeps the neutral level 0.
                            default:
                                resultBgDrawable.setLevel(0);
                                break;
                        }
                    }
                } else {
                    holder.lblMatchResult.setText("");
                    // Resetting the level here matters because the background is shared with
                    // whatever match the recycled row showed before.
                    holder.lblMatchResult.getBackground().setLevel(0);
                }
                holder.lblMatchResult.setClickable(true);
                // The tag carries the id so the click listener, replaced on every bind, reads the
                // id of the match the row shows now.
                holder.lblMatchResult.setTag(holder.id);
                holder.lblMatchResult.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MatchOverviewActivity.class);
                        // The Integer tag goes through a String back to an int and then through
                        // matchIds, so the id must lie in 1..64; the from extra marks which screen
                        // opened the overview.
                        intent.putExtra("matchId", getMatchIdOriginalFromDB(Integer.valueOf(String.valueOf(v.getTag()))));
                        intent.putExtra("from", "FRAGMENT_TEAM");
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 1:
                bindLegendView(view, context, cursor);
                break;
        }
    }
    /**
     * Only shows the legend container; no cursor data is bound into the legend.
     */
    private void bindLegendView(View view, Context context, Cursor cursor) {
        LegendViewHolder holder = (LegendViewHolder)view.getTag();
        holder.legendFav.setVisibility(View.VISIBLE);
    }

    /**
     * Holder for the legend layout, stored as that view's tag by newView.
     */
    protected static class LegendViewHolder {

        View legendFav;

        private LegendViewHolder(View legendView) {
            legendFav = legendView.findViewById(R.id.legend_container);
        }
    }

    /**
     * Throws ArrayIndexOutOfBoundsException for ids outside 1 to the table length.
     */
    public String getMatchIdOriginalFromDB(int idDB){
        return matchIds[idDB-1];
    }

    /**
     * Cached child views of a match row plus the id bound last.
     */
    public static class ViewHolder{
        TextView lblIndex;
        View indicator;
        TextView lblDescription;
        TextView lblTitle;
        TextView lblDate;
        TextView lblMatchResult;
        int id;
    }
}
