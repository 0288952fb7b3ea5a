/*
 * Binds a Cursor of matches into a list that mixes match rows with a legend row. A row's type
 * comes from its _id: -1 marks the legend, anything else is a match, and reporting two view types
 * makes the list recycle the two layouts separately, so bindView always receives a view whose tag
 * holder fits that type. Match rows read columns by position and show the id, teams, group text, a
 * date with a converted time and, for status 3, the score. Tapping the score opens
 * MatchOverviewActivity with the external match id looked up in matchIds.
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

public class MatchesByStadiumCursorAdapter extends CursorAdapter {
    private static final String TAG = MatchesByStadiumCursorAdapter.class.getSimpleName();
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * dateFormat1 parses the stored date and dateFormat2 prints it with day and month names from
     * the default locale.
     */
    SimpleDateFormat dateFormat2 = new SimpleDateFormat("EEE d MMM");
    SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd/MM/yyyy");

    public MatchesByStadiumCursorAdapter(Context context) {
        // Starts without a cursor, so nothing shows until the owner supplies one, for example
        // through swapCursor; flags 0 turns off auto-requery and content observer registration.
        super(context, null, 0);
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }
    /**
     * Maps database row ids to external match ids: id n uses entry n-1, so id 1 gives the first
     * entry and only ids 1 to 64 are valid.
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
        // CursorAdapter has already moved the cursor to the row being created, so its position
        // picks the layout.
        final int itemViewType = getItemViewType(cursor.getPosition());
        ViewHolder holder = null;

        switch (itemViewType) {
            case 0:
                view = mInflater.inflate(R.layout.list_item_match_by_stadium, parent, false);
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
                view = mInflater.inflate(R.layout.list_item_match_by_stadium_legend, parent, false);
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
                // Columns are addressed by position, so the query's column order is a contract: 0
                // id, 3 date, 4 offset, 5 and 6 teams, 13 and 14 scores, 15 status, 21 group text.
                // Looking the name back up gives the same index when the names are unique.
                int id = cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(0)));
                holder.id = id;
                String groupRound = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(21)));
                holder.lblDescription.setText(groupRound);
                String homeTeam = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(5)));
                String awayTeam = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(6)));
                String matchTitle = homeTeam +" - "+ awayTeam;
                holder.lblTitle.setText(matchTitle);
                String locatTitle = String.valueOf(id);
                // The index label shows the database id itself, not the list position.
                holder.lblIndex.setText(locatTitle);

                // The stored date must be dd/MM/yyyy; a failure here, in convertTZ or in the
                // substring leaves lblDate showing what the recycled view had.
                String fecha = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(3)));
                Date date1;
                String dateTextFrom = "";
                try {
                    date1 = dateFormat1.parse(fecha);
                    dateTextFrom = dateFormat2.format(date1);

                    String zone = "";
                    String fechaAndHour = "";
                    String offsetZoneFrom = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(4)));
                    zone = TimeZoneHelper.convertTZ(offsetZoneFrom,fecha);
                    // Only the last five characters of convertTZ's result are kept as the time; a
                    // result shorter than five characters throws and ends in the empty catch.
                    fechaAndHour = zone.substring(zone.length()-5,zone.length());

                    dateTextFrom = dateTextFrom +" " +fechaAndHour;
                    holder.lblDate.setText(dateTextFrom);
                }catch (Exception e){

                }

                final Drawable indicatorBgDrawable = holder.indicator.getBackground();
                // Every match row gets indicator level 2, whatever its status.
                indicatorBgDrawable.setLevel(2);

                int idStatus = cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(15)));
                // Status 3 shows home : away, so scores 2 and 1 give "2 : 1"; other statuses clear
                // the text, and the result background's level is set only in this branch.
                if(idStatus == 3){
                    String scoreHomeTeam = String.valueOf(cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(13))));
                    String scoreAwayTeam = String.valueOf(cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(14))));
                    String scoreMatch = scoreHomeTeam +" : "+ scoreAwayTeam;
                    holder.lblMatchResult.setText(scoreMatch);
                    final Drawable resultBgDrawable = holder.lblMatchResult.getBackground();
                    resultBgDrawable.setLevel(0);
                } else {
                    holder.lblMatchResult.setText("");
                }

                holder.lblMatchResult.setClickable(true);
                // The id rides on the view's tag so the listener reads it at click time, and the
                // listener is replaced on every bind, so a recycled row opens the match it now
                // shows.
                holder.lblMatchResult.setTag(holder.id);
                holder.lblMatchResult.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MatchOverviewActivity.class);
                        // The tag holds an Integer that is turned into a String and back to an
                        // int, then mapped through matchIds, so the row id must lie in 1..64.
                        intent.putExtra("matchId",getMatchIdOriginalFromDB(Integer.valueOf(String.valueOf(v.getTag()))));
                        intent.putExtra("from","ACTIVITY_STADIUM");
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
     * Only makes the legend container visible; the legend has no data from the cursor.
     */
    private void bindLegendView(View view, Context context, Cursor cursor) {
        LegendViewHolder holder = (LegendViewHolder)view.getTag();
        holder.legendFavorit.setVisibility(View.VISIBLE);
    }

    protected static class LegendViewHolder {

        View legendFavorit;

        private LegendViewHolder(View legendView) {
            legendFavorit = legendView.findViewById(R.id.legend_container);
        }
    }

    /**
     * Two layouts give two recycle pools, so getItemViewType must only return 0 or 1.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // getItemId returns the cursor's _id column, so the legend has to be a cursor row whose
        // _id is -1.
        return isLegend(getItemId(position)) ? 1 : 0;
    }

    // Legend rows are marked with the item id -1
    private static boolean isLegend(long itemId) {
        return itemId == -1L;
    }

    /**
     * Throws ArrayIndexOutOfBoundsException for ids below 1 or above the table's length.
     */
    public String getMatchIdOriginalFromDB(int idDB){
        return matchIds[idDB-1];
    }

    /**
     * Cached child views of a match row plus the id bound last, stored as the row view's tag.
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
