/*
 * Shows a list of Player items in a RecyclerView with a photo, name, shirt number and position on
 * each row. PlayerHolder caches the row views and reports clicks by adapter position to the
 * listener set through setOnItemClickListener. onBindViewHolder copies the player's fields into
 * the holder and loads the photo with Picasso. The list is held by reference, so the owner must
 * notify the adapter after changing it.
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
import pe.quanodor.mimundial18.model.Player;

public class PlayerAdapter extends RecyclerView.Adapter<PlayerAdapter.PlayerHolder> {

    private static final String TAG = PlayerAdapter.class.getSimpleName();

    /**
     * Shared with the caller; positions index into it directly and its size is the item count.
     */
    private ArrayList<Player> mExampleList;
    private Context mContext;
    /**
     * Null until setOnItemClickListener is called; clicks are ignored while it is null.
     */
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public class PlayerHolder extends RecyclerView.ViewHolder {

        public ImageView player_image;
        public TextView player_name;
        public TextView player_number;
        public TextView player_position;

        public PlayerHolder(View itemView) {
            super(itemView);

            player_image = (ImageView) itemView.findViewById(R.id.player_image);
            player_name = (TextView) itemView.findViewById(R.id.player_name);
            player_number = (TextView) itemView.findViewById(R.id.player_number);
            player_position = (TextView) itemView.findViewById(R.id.player_position);

            // One listener per holder, set once here, so recycling never stacks listeners.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Read at click time so the reported position matches the item shown now;
                        // NO_POSITION clicks are skipped.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onItemClick(position);
                        }
                    }
                }
            });

        }
    }

    public PlayerAdapter(Context context, ArrayList<Player> playerList) {
        mContext = context;
        mExampleList = playerList;
    }

    @Override
    public PlayerAdapter.PlayerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The RecyclerView attaches the row itself, so attachToRoot is false while parent still
        // provides layout params.
        View item = LayoutInflater.from(mContext).inflate(R.layout.list_item_player, parent, false);
        return new PlayerHolder(item);
    }

    @Override
    public void onBindViewHolder(PlayerAdapter.PlayerHolder holder, int position) {
        Player player = mExampleList.get(position);

        holder.player_name.setText(player.getName());
        // The number is turned into text first, since an int passed to setText would be taken as a
        // resource id.
        holder.player_number.setText(String.valueOf(player.getNumber()));
        holder.player_position.setText(player.getPosition());

        // fit waits until the ImageView is measured and scales the image inside it; reusing the
        // same target cancels the request left from the holder's earlier binding.
        Picasso
                .with(mContext)
                .load(player.getImageSrc())
                .fit()
                .centerInside()
                .into(holder.player_image)
        ;
    }

    @Override
    public int getItemCount() {
        return mExampleList.size();
    }
}
