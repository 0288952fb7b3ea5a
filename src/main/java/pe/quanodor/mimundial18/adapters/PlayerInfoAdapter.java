/*
 * Shows player profile details in a RecyclerView: age, height, weight, birth date, shirt number
 * and club with its badge. The adapter only creates and fills rows and has no click handling.
 * onCreateViewHolder inflates the profile layout and PlayerHolder caches its views, and
 * onBindViewHolder formats the player's fields into them. A blank club name switches the row to a
 * "Sin Club" text with the badge hidden.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import pe.quanodor.mimundial18.R;
import pe.quanodor.mimundial18.model.Player;

public class PlayerInfoAdapter extends RecyclerView.Adapter<PlayerInfoAdapter.PlayerHolder> {

    private static final String TAG = PlayerInfoAdapter.class.getSimpleName();

    /**
     * Shared with the caller; its size is the item count.
     */
    private ArrayList<Player> mExampleList;
    private Context mContext;

    /**
     * Caches the profile row's child views so binding skips findViewById.
     */
    public class PlayerHolder extends RecyclerView.ViewHolder {

        TextView player_profile_age;
        TextView player_profile_height;
        TextView player_profile_weight;
        TextView player_profile_date;
        TextView player_profile_shirt;
        TextView player_profile_club;
        ImageView player_profile_club_img;

        public PlayerHolder(View itemView) {
            super(itemView);

            player_profile_age = (TextView) itemView.findViewById(R.id.player_profile_age);
            player_profile_height = (TextView) itemView.findViewById(R.id.player_profile_height);
            player_profile_weight = (TextView) itemView.findViewById(R.id.player_profile_weight);
            player_profile_date = (TextView) itemView.findViewById(R.id.player_profile_date);
            player_profile_shirt = (TextView) itemView.findViewById(R.id.player_profile_shirt);
            player_profile_club = (TextView) itemView.findViewById(R.id.player_profile_club);
            player_profile_club_img = (ImageView) itemView.findViewById(R.id.player_profile_club_img);

        }
    }

    public PlayerInfoAdapter(Context context, ArrayList<Player> playerList) {
        mContext = context;
        // The list is kept by reference, so later changes need a notify call on the adapter.
        mExampleList = playerList;
    }

    @Override
    public PlayerInfoAdapter.PlayerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(mContext).inflate(R.layout.list_item_player_info, parent, false);
        return new PlayerHolder(item);
    }

    @Override
    public void onBindViewHolder(PlayerInfoAdapter.PlayerHolder holder, int position) {
        Player player = mExampleList.get(position);

        // Units are appended as fixed text, for example an age of 25 shows "25 años".
        holder.player_profile_age.setText(String.valueOf(player.getAge())+" años");
        holder.player_profile_height.setText(player.getHeight()+" cm.");
        holder.player_profile_weight.setText(player.getWeight()+" kg.");
        // Converted to text because an int passed to setText would be read as a resource id.
        holder.player_profile_shirt.setText(String.valueOf(player.getNumber()));

        // Both formatters are created on each bind; the birth date must be yyyy-MM-dd and is
        // printed with month names from the default locale.
        SimpleDateFormat sdf1 = new SimpleDateFormat(
                "yyyy-MM-dd"
        );
        SimpleDateFormat sdf2 = new SimpleDateFormat(
                "dd MMM yyyy"
        );

        String convDate = "";
        // Any parse failure is swallowed and leaves convDate empty, so the date label is cleared
        // rather than keeping a recycled value.
        try{
            convDate = sdf2.format(
                    sdf1.parse(player.getBirthDate())
            );
        }catch (Exception e){}
        holder.player_profile_date.setText(convDate);

        // A name of only spaces counts as no club.
        if(!player.getClubName().trim().isEmpty()){
            holder.player_profile_club.setText(player.getClubName());
            holder.player_profile_club_img.setVisibility(View.VISIBLE);
            Picasso
                    .with(mContext)
                    .load(player.getClubSrc())
                    .fit()
                    .centerInside()
                    .into(holder.player_profile_club_img)
            ;
        }else{
            holder.player_profile_club.setText("Sin Club");
            // INVISIBLE hides the badge but keeps its space in the layout; the first branch sets
            // it VISIBLE again when a recycled row gets a club.
            holder.player_profile_club_img.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mExampleList.size();
    }

}
