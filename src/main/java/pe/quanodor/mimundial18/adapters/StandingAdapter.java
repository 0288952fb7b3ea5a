/*
 * Feeds a RecyclerView with group-stage standings rows, one per TeamStat, from a list the caller
 * passes in. Each bound row shows rank, flag, name, matches played, goals for and against, goal
 * difference and points. Rows are treated as blocks of four, so the first and last row of each
 * block also show a group header or a footer. clear and addAll change that same list and redraw
 * every row, and taps are passed by adapter position to an optional listener.
 */
package pe.quanodor.mimundial18.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import pe.quanodor.mimundial18.R;
import pe.quanodor.mimundial18.model.TeamStat;

public class StandingAdapter extends RecyclerView.Adapter<StandingAdapter.StandingHolder> {

    /**
     * This is the caller's list object, kept by reference and not copied, so clear and addAll also
     * change the caller's list.
     */
    private ArrayList<TeamStat> mExampleList;
    private Context mContext;
    private static final String TAG = "StandingAdapter";

    /**
     * May stay null, and clicks are then ignored; it is read at tap time, so it can be set after
     * rows already exist.
     */
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public StandingAdapter(Context context, ArrayList<TeamStat> exampleList) {
        mContext = context;
        mExampleList = exampleList;
    }

    @Override
    public StandingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.list_item_standing, parent, false);
        return new StandingHolder(view);
    }

    @Override
    public void onBindViewHolder(StandingHolder holder, int position) {
        // Hide every optional section first because holders are recycled; otherwise a row reused
        // from a group's first or last slot would keep its header or footer.
        holder.topLayout.setVisibility(View.GONE);
        holder.headerLayout.setVisibility(View.GONE);
        holder.bottomLayout.setVisibility(View.GONE);

        TeamStat currentItem = mExampleList.get(position);
        // Groups have four teams: the first row shows the group header, the last one the footer
        int positionInGroup = position%4;

        // Position 8 gives 8%4 = 0, so it opens a new group with the header; position 7 gives 3
        // and shows the footer. Rows only line up with groups if the list is ordered by group with
        // exactly four teams in each.
        if (positionInGroup == 0) {
            holder.topLayout.setVisibility(View.VISIBLE);
            holder.headerLayout.setVisibility(View.VISIBLE);
            holder.lblGroupName.setText("GRUPO " + currentItem.getGroupName());
        } else if (positionInGroup == 3) {
            holder.bottomLayout.setVisibility(View.VISIBLE);
        }

        holder.lblPosition.setText(String.valueOf(currentItem.getRankingIndex()));

        Resources resources = mContext.getResources();
        // The flag is looked up by resource name, e.g. team id 12 gives drawable flag_12; if no
        // such drawable exists, getIdentifier returns 0 and getDrawable throws.
        holder.imgTeamIcon.setImageDrawable(resources.getDrawable(resources.getIdentifier("flag_" + String.valueOf(currentItem.getTeamid()), "drawable", mContext.getPackageName())));

        holder.lblTeamName.setText(currentItem.getTeamName());
        holder.lblMatchesPlayed.setText(String.valueOf(currentItem.getPlayed()));
        // Goals for and against are joined with a colon, e.g. 5 and 2 show as 5:2.
        holder.lblGoals.setText(String.valueOf(currentItem.getGoalsShot()) + ":" + String.valueOf(currentItem.getGoalsGot()));
        holder.lblDiff.setText(String.valueOf(currentItem.getDiff()));
        holder.lblPoints.setText(String.valueOf(currentItem.getPoints()));
    }

    public void clear() {
        mExampleList.clear();
        // Without the notify call the list would be empty while the RecyclerView still showed the
        // old rows.
        notifyDataSetChanged();
    }

    public void addAll(ArrayList<TeamStat> list) {
        mExampleList.addAll(list);
        notifyDataSetChanged();
    }

    public class StandingHolder extends RecyclerView.ViewHolder {
        public FrameLayout item;
        public LinearLayout topLayout;
        public LinearLayout headerLayout;
        public LinearLayout bottomLayout;

        public TextView lblGroupName;
        public TextView lblPosition;
        public ImageView imgTeamIcon;
        public TextView lblTeamName;
        public TextView lblMatchesPlayed;
        public TextView lblGoals;
        public TextView lblDiff;
        public TextView lblPoints;

        public StandingHolder(View itemView) {
            super(itemView);
            topLayout = itemView.findViewById(R.id.layout_standing_top);
            headerLayout = itemView.findViewById(R.id.layout_standing_header);

            lblGroupName = itemView.findViewById(R.id.group_name);
            lblPosition = itemView.findViewById(R.id.position);
            imgTeamIcon = itemView.findViewById(R.id.team_icon);
            lblTeamName = itemView.findViewById(R.id.team_name);
            lblMatchesPlayed = itemView.findViewById(R.id.matches_played);
            lblGoals = itemView.findViewById(R.id.goals);
            lblDiff = itemView.findViewById(R.id.standing_diff);
            lblPoints = itemView.findViewById(R.id.points);

            item = itemView.findViewById(R.id.selectableItem);

            bottomLayout = itemView.findViewById(R.id.layout_standing_bottom);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // NO_POSITION is returned when the row was removed or the data changed and
                        // layout has not caught up, and such taps are dropped.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onItemClick(position);
                        }
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mExampleList.size();
    }
}
