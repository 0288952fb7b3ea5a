/*
 * Shows stadiums as card rows in a list view, reusing row views through a tagged holder. Each row
 * shows the stadium's name, city, description and city picture. Its "see more" link starts
 * StadiumActivity with twelve stadium fields joined by "|" into one extra, in a fixed order.
 */
package pe.quanodor.mimundial18.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import pe.quanodor.mimundial18.R;
import pe.quanodor.mimundial18.activities.StadiumActivity;
import pe.quanodor.mimundial18.model.Stadium;

public class StadiumListAdapter extends ArrayAdapter<Stadium> {

    private static final String TAG = StadiumListAdapter.class.getSimpleName();

    private List<Stadium> mItems;
    private Context mContext;

    public StadiumListAdapter(Context context, List<Stadium> items) {
        // The same list goes to ArrayAdapter and to mItems, and getCount below reads mItems.
        super(context, R.layout.list_item_google_cards_stadium, items);

        this.mContext = context;
        this.mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so positions are the only way to tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is made on every call, but when a view is reused it is replaced by the
        // holder stored in that view's tag.
        StadiumHolder holder = new StadiumHolder();

        // First let's verify the convertView is not null
        if (convertView == null) {
            // This a new view we inflate the new layout
            LayoutInflater inflater = ((Activity) mContext)
                    .getLayoutInflater();
            convertView = inflater.inflate(R.layout.list_item_google_cards_stadium, parent, false);
            // Now we can fill the layout with the right values
            holder.stadium_image = (ImageView) convertView
                    .findViewById(R.id.list_item_google_cards_travel_image);
            // Starts a fresh row with no image until Picasso finishes loading.
            holder.stadium_image.setImageDrawable(null);

            holder.stadium_city = (TextView) convertView
                    .findViewById(R.id.list_item_google_cards_travel_category_name);

            holder.stadium_name = (TextView) convertView
                    .findViewById(R.id.list_item_google_cards_travel_title);

            holder.stadium_description = (TextView) convertView
                    .findViewById(R.id.list_item_google_cards_travel_text);

            holder.stadium_link = (TextView) convertView
                    .findViewById(R.id.list_item_google_cards_travel_see_more);

            convertView.setTag(holder);
        } else {
            // The getTag method returns the pattern Object, in this case the
            // ViewHolder so we just need to cast it to the correct class
            holder = (StadiumHolder) convertView.getTag();
        }

        // Now we have an helper object that will hold our View elements

        final Stadium stadium = mItems.get(position);

        holder.stadium_name.setText(stadium.getName());
        holder.stadium_city.setText(stadium.getCity());
        holder.stadium_description.setText(stadium.getDescription());

        // The list shows the city picture, while the detail screen is passed getPicture.
        Picasso.with(mContext).load(stadium.getCityPicture()).fit().centerInside()
                .into(holder.stadium_image);

        // The listener is replaced on each bind so that it captures the stadium for this position
        // rather than one from an earlier use of the row.
        holder.stadium_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String name = stadium.getName();
                String city = stadium.getCity();
                String picture = stadium.getPicture();
                String description = stadium.getDescription();
                String capacity = stadium.getCapacity();
                String opened = stadium.getOpened();
                String location = stadium.getLocation();
                String lat = stadium.getLatitude();
                String lng = stadium.getLongitude();
                String homeTeamUsualName = stadium.getClubName();
                String homeTeamLogo = stadium.getClubLogo();
                String matches = stadium.getMatches();

                Intent i = new Intent(mContext, StadiumActivity.class);

                // The twelve fields are joined with eleven "|" separators in this order. A null
                // field becomes the text "null", and a value that contains "|" shifts every later
                // field for anyone splitting the string.
                String parameters = name + "|" +
                        city + "|" +
                        picture + "|" +
                        description + "|" +
                        capacity + "|" +
                        opened + "|" +
                        location + "|" +
                        lat + "|" +
                        lng + "|" +
                        homeTeamUsualName + "|" +
                        homeTeamLogo + "|" +
                        matches;

                i.putExtra("parameters", parameters);

                // Tells the started activity which screen opened it.
                i.putExtra("from", "FRAGMENT_STADIUMS");
                StadiumListAdapter.this.mContext.startActivity(i);
            }
        });


        return convertView;
    }

    /**
     * Cached per row view so that reused rows skip the findViewById lookups.
     */
    public static class StadiumHolder {

        // We need to cache the elements of the layout to avoid useless findViewById calls
        ImageView stadium_image;
        TextView stadium_city;
        TextView stadium_name;
        TextView stadium_description;
        TextView stadium_link;
    }
}
