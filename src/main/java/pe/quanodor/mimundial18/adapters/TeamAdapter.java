/*
 * Shows a list of teams as rows with a flag and a name, plus an indicator whose background level
 * reflects whether SessionStore reports the team as a favourite. Rows come from a list the caller
 * owns, and taps are passed by adapter position to an optional listener.
 */
package pe.quanodor.mimundial18.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import pe.quanodor.mimundial18.R;
import pe.quanodor.mimundial18.model.Team;
import pe.quanodor.mimundial18.util.SessionStore;

public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.TeamHolder> {

    /**
     * Kept by reference; getItemCount follows its live size, so callers that change it must tell
     * the adapter through a notify method.
     */
    private ArrayList<Team> mExampleList;
    private Context mContext;
    private static final String TAG = "TeamAdapter";

    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public TeamAdapter(Context context, ArrayList<Team> exampleList) {
        mContext = context;
        mExampleList = exampleList;
    }

    @Override
    public TeamHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.list_item_team, parent, false);
        return new TeamHolder(view);
    }

    @Override
    public void onBindViewHolder(TeamHolder holder, int position) {
        Team currentItem = mExampleList.get(position);
        holder.lblTeam.setText(currentItem.getName());
        Resources resources = mContext.getResources();
        // Uses the same flag lookup as the standings rows: team id 7 gives flag_7, and a missing
        // drawable makes getDrawable throw.
        holder.imgTeam.setImageDrawable(resources.getDrawable(resources.getIdentifier("flag_" + String.valueOf(currentItem.getId()), "drawable", mContext.getPackageName())));
        // Background level 2 marks a favourite team, level 1 any other
        Drawable layerDrawable = holder.indicator_fav.getBackground();
        // The favourite check runs on every bind, so a change to favourites shows once the row is
        // bound again. Both branches set a level because a recycled row would otherwise keep the
        // previous team's marking.
        if (SessionStore.isFavouriteTeam(mContext, String.valueOf(currentItem.getId()))) {
            layerDrawable.setLevel(2);
        } else {
            layerDrawable.setLevel(1);
        }
    }

    @Override
    public int getItemCount() {
        return mExampleList.size();
    }

    public class TeamHolder extends RecyclerView.ViewHolder {
        public ImageView imgTeam;
        public TextView lblTeam;
        public View indicator_fav;
        public TeamHolder(View itemView) {
            super(itemView);
            imgTeam = itemView.findViewById(R.id.team_image);
            lblTeam = itemView.findViewById(R.id.team_name);
            indicator_fav = itemView.findViewById(R.id.indicator_fav);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Skips taps on rows that have no current adapter position, such as a row
                        // that was just removed.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onItemClick(position);
                        }
                    }

                }
            });
        }
    }
}
