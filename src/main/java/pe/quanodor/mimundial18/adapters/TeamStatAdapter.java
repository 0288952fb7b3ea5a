/*
 * Binds TeamSeasonStat entries to rows that show a team's season figures as text with Spanish
 * labels: matches played, won, drawn and lost, goals for and against, possession, passes and pass
 * accuracy, shots and shot accuracy, offsides and cards. It only displays data from the list given
 * to the constructor, and it has no click handling and no methods that change the list.
 */
package pe.quanodor.mimundial18.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import pe.quanodor.mimundial18.R;
import pe.quanodor.mimundial18.model.TeamSeasonStat;

public class TeamStatAdapter extends RecyclerView.Adapter<TeamStatAdapter.TeamStatHolder> {

    /**
     * Held by reference and never copied; getItemCount reads its live size, so callers that change
     * it must call a notify method on the adapter.
     */
    private ArrayList<TeamSeasonStat> mExampleList;
    private Context mContext;
    private static final String TAG = "TeamStatAdapter";

    public TeamStatAdapter(Context context, ArrayList<TeamSeasonStat> exampleList) {
        mContext = context;
        mExampleList = exampleList;
    }

    @Override
    public TeamStatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.list_item_team_stats, parent, false);
        return new TeamStatHolder(view);
    }

    @Override
    public void onBindViewHolder(TeamStatHolder holder, int position) {
        TeamSeasonStat currentItem = mExampleList.get(position);
        // Each value becomes text with a Spanish suffix, e.g. getPlayed 3 gives "3 jugados".
        holder.played.setText(String.valueOf(currentItem.getPlayed()) + " jugados");
        holder.won.setText(String.valueOf(currentItem.getWon()) + " ganados");
        holder.drawn.setText(String.valueOf(currentItem.getDrawn()) + " empatados");
        holder.lost.setText(String.valueOf(currentItem.getLost()) + " perdidos");
        // From here on, string concatenation turns the value into text, as String.valueOf does
        // above.
        holder.goals.setText(currentItem.getGoals() + " a favor");
        holder.goalsConceded.setText(currentItem.getGoalsConceded() + " en contra");
        // The percent sign is added here, so the getter is expected to return the bare number: 55
        // shows as "55% posesión balón".
        holder.ballPossession.setText(currentItem.getBallPossession() + "% posesión balón");
        holder.totalPasses.setText(currentItem.getTotalPasses() + " pases");
        holder.passingAccuracy.setText(currentItem.getPassingAccuracy() + "% pases completados");
        holder.totalShots.setText(currentItem.getTotalShots() + " disparos");
        holder.shotingAccuracy.setText(currentItem.getShotingAccuracy() + "% precisión disparos");
        holder.offsides.setText(currentItem.getOffsides() + " offsides");
        holder.yellowCards.setText(currentItem.getYellowCards() + " amarillas");
        holder.redCards.setText(currentItem.getRedCards() + " rojas");
    }

    @Override
    public int getItemCount() {
        return mExampleList.size();
    }

    public class TeamStatHolder extends RecyclerView.ViewHolder {
        TextView played;
        TextView won;
        TextView drawn;
        TextView lost;
        TextView goals;
        TextView goalsConceded;
        TextView ballPossession;
        TextView totalPasses;
        TextView passingAccuracy;
        TextView totalShots;
        TextView shotingAccuracy;
        TextView offsides;
        TextView yellowCards;
        TextView redCards;
        /**
         * All fourteen views are found once, when the row is inflated, so binding only sets text.
         * Each id must exist in list_item_team_stats, or the field stays null and binding fails.
         */
        public TeamStatHolder(View itemView) {
            super(itemView);
            played = itemView.findViewById(R.id.played);
            won = itemView.findViewById(R.id.won);
            drawn = itemView.findViewById(R.id.drawn);
            lost = itemView.findViewById(R.id.lost);
            goals = itemView.findViewById(R.id.goals);
            goalsConceded = itemView.findViewById(R.id.goalsConceded);
            ballPossession = itemView.findViewById(R.id.ballPossession);
            totalPasses = itemView.findViewById(R.id.totalPasses);
            passingAccuracy = itemView.findViewById(R.id.passingAccuracy);
            totalShots = itemView.findViewById(R.id.totalShots);
            shotingAccuracy = itemView.findViewById(R.id.shotingAccuracy);
            offsides = itemView.findViewById(R.id.offsides);
            yellowCards = itemView.findViewById(R.id.yellowCards);
            redCards = itemView.findViewById(R.id.redCards);
        }
    }
}
