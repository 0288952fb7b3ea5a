/*
 * Shows a list of Matchday items in a RecyclerView, one row per entry of the list given to the
 * constructor. onCreateViewHolder inflates a row, and MatchdayHolder caches its child views and
 * forwards row clicks, by adapter position, to the listener set through setOnItemClickListener.
 * onBindViewHolder fills the row with a 1-based number, the name, an indicator level marking the
 * current matchday, and a date text built from the first and last kickoff. The list is held by
 * reference, so the owner must call the RecyclerView notify methods after changing it.
 */
package pe.quanodor.mimundial18.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import pe.quanodor.mimundial18.R;
import pe.quanodor.mimundial18.model.Matchday;

public class MatchdayAdapter extends RecyclerView.Adapter<MatchdayAdapter.MatchdayHolder> {

    private static final String TAG = MatchdayAdapter.class.getSimpleName();

    /**
     * Backing list shared with the caller; its size is the item count and adapter positions index
     * straight into it.
     */
    private ArrayList<Matchday> mExampleList;
    private Context mContext;
    /**
     * Null until setOnItemClickListener is called, and row clicks are ignored while it is null.
     */
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Caches the row's child views so binding skips findViewById, and installs one click handler
     * that stays with the holder through recycling.
     */
    public class MatchdayHolder extends RecyclerView.ViewHolder {

        public View indicator;
        public TextView lblIndex;
        public TextView lblTitle;
        public TextView lblDate;

        public MatchdayHolder(View itemView) {
            super(itemView);

            indicator = itemView.findViewById(R.id.indicator);
            lblIndex = (TextView) itemView.findViewById(R.id.index);
            lblTitle = (TextView) itemView.findViewById(R.id.title);
            lblDate = (TextView) itemView.findViewById(R.id.date);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The position is read at click time rather than captured at bind, so a
                        // recycled holder reports the item it shows now; NO_POSITION clicks, for
                        // example after the item was removed, are dropped.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onItemClick(position);
                        }
                    }
                }
            });
        }
    }

    public MatchdayAdapter(Context context, ArrayList<Matchday> matchdayList) {
        mContext = context;
        mExampleList = matchdayList;
    }

    @Override
    public MatchdayAdapter.MatchdayHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the row itself, while parent
        // still supplies the layout params.
        View item = LayoutInflater.from(mContext).inflate(R.layout.list_item_matchday, parent, false);
        MatchdayHolder mdh = new MatchdayHolder(item);
        return mdh;
    }

    @Override
    public void onBindViewHolder(MatchdayAdapter.MatchdayHolder holder, int position) {
        Matchday matchday = mExampleList.get(position);

        // Both branches set the level, so a recycled row never keeps the level of the item it
        // showed before.
        Drawable indicatorBgDrawable = holder.indicator.getBackground();
        if(matchday.isCurrentMatchday()){
            indicatorBgDrawable.setLevel(3);
        }else{
            indicatorBgDrawable.setLevel(1);
        }

        // Displays a 1-based number: position 0 shows 1.
        holder.lblIndex.setText(String.valueOf(position+1));
        holder.lblTitle.setText(matchday.getName());

        // The kickoff strings must end in a numeric offset after the seconds; Joda converts the
        // parsed instant to the device's default zone, so the printed day follows that zone.
        DateTimeFormatter df = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ");
        String dateTextFrom = "";
        String dateTextTo = "";
        String fechaTexto = "";
        // If either kickoff fails to parse, the exception is logged and both texts stay empty,
        // because printing only happens after both parses succeed.
        try {
            DateTime dtf = df.parseDateTime(matchday.getKickoffFirst());
            DateTime dtl = df.parseDateTime(matchday.getKickoffLast());

            // Day and month names come from the default locale and are upper-cased before display.
            DateTimeFormatter df1 = DateTimeFormat.forPattern("EEE d MMM");
            dateTextFrom = df1.print(dtf).toUpperCase();
            dateTextTo = df1.print(dtl).toUpperCase();

        }catch (Exception e){
            Log.i(TAG, e.toString());
        }

        // Types 2 to 5 show the span as first al last, types 6 and 7 only the first kickoff day;
        // any other type leaves lblDate as it was.
        switch (matchday.getType()){
            case "2":
                fechaTexto = dateTextFrom + " al " + dateTextTo;
                holder.lblDate.setText(fechaTexto);
                break;
            case "3":
                fechaTexto = dateTextFrom + " al " + dateTextTo;
                holder.lblDate.setText(fechaTexto);
                break;
            case "4":
                fechaTexto = dateTextFrom + " al " + dateTextTo;
                holder.lblDate.setText(fechaTexto);
                break;
            case "5":
                fechaTexto = dateTextFrom + " al " + dateTextTo;
                holder.lblDate.setText(fechaTexto);
                break;
            case "6":
                fechaTexto = dateTextFrom;
                holder.lblDate.setText(fechaTexto);
                break;
            case "7":
                fechaTexto = dateTextFrom;
                holder.lblDate.setText(fechaTexto);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mExampleList.size();
    }
}
