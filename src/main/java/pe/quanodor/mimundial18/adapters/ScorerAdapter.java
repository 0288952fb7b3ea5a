/*
 * Shows scorers in a RecyclerView, one row each with name, team, season goal count and a
 * Picasso-loaded thumbnail. A row tap reports its adapter position to an optional listener, so the
 * caller can look the scorer up in its own list.
 */
package pe.quanodor.mimundial18.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import pe.quanodor.mimundial18.R;
import pe.quanodor.mimundial18.model.Scorer;

public class ScorerAdapter extends RecyclerView.Adapter<ScorerAdapter.ScorerHolder> {

    private static final String TAG = ScorerAdapter.class.getSimpleName();

    /**
     * The list is kept by reference, so whoever changes it must call the notify methods for the
     * rows to update.
     */
    private ArrayList<Scorer> mExampleList;
    private Context mContext;
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public class ScorerHolder extends RecyclerView.ViewHolder {
        public ImageView player_image;
        public TextView player_name;
        public TextView player_goals;
        public TextView player_country;

        public ScorerHolder(View itemView) {
            super(itemView);
            player_image = (ImageView) itemView.findViewById(R.id.player_image);
            player_name = (TextView) itemView.findViewById(R.id.player_name);
            player_goals = (TextView) itemView.findViewById(R.id.player_goals);
            player_country = (TextView) itemView.findViewById(R.id.player_country);

            // The click listener is installed once per holder, and it reads mListener at click
            // time, so a listener set after the holders exist still receives clicks.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        int position = getAdapterPosition();
                        // Clicks that land while the row has no adapter position, such as during
                        // removal, are ignored.
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onItemClick(position);
                        }
                    }
                }
            });
        }


    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ScorerAdapter(Context context, ArrayList<Scorer> exampleList) {
        mContext = context;
        mExampleList = exampleList;
    }

    @Override
    public ScorerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_scorer, parent, false);
        ScorerHolder evh = new ScorerHolder(v);
        return evh;
    }

    @Override
    public void onBindViewHolder(ScorerHolder holder, int position) {
        Scorer currentItem = mExampleList.get(position);

        holder.player_name.setText(currentItem.getName());
        holder.player_country.setText(currentItem.getTeamName());
        holder.player_goals.setText(String.valueOf(currentItem.getSeasonGoals()));

        // fit() waits until the ImageView has been measured and scales the image to it, and
        // centerInside keeps the whole picture visible.
        Picasso.with(mContext).load(currentItem.getThumbnailSrc()).fit().centerInside()
                .into(holder.player_image);
    }

    @Override
    public int getItemCount() {
        return mExampleList.size();
    }

}
