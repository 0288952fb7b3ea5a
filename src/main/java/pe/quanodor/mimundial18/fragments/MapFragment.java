/*
 * Builds the screen in code from the Stadium kept in the arguments. It shows a text with name,
 * city, address and the "lat,lng" pair, then a button. A click on the button sends ACTION_VIEW
 * with a geo: URI centred on those coordinates and labelled with the stadium name.
 */
package pe.quanodor.mimundial18.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import pe.quanodor.mimundial18.model.Stadium;

/**
 * The stadium's location: its address text and coordinates, and a button that hands them to the
 * device's map app.
 */
public class MapFragment extends Fragment {

    /**
     * Kept in the fragment's arguments, like the other stadium tabs.
     */
    private Stadium mStadium;

    /**
     * Arguments survive re-creation by the system, so the stadium comes back from there rather
     * than through a constructor.
     */
    public static MapFragment newInstance(Stadium stadium) {
        MapFragment fragment = new MapFragment();
        Bundle args = new Bundle();
        args.putSerializable("stadium", stadium);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mStadium = (Stadium) getArguments().getSerializable("stadium");
        // Joined as given: latitude "55.7" and longitude "37.6" make "55.7,37.6", used in both the
        // text and the URI.
        final String latLng = mStadium.getLatitude() + "," + mStadium.getLongitude();

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);

        TextView location = new TextView(getActivity());
        location.setText(mStadium.getName() + ", " + mStadium.getCity() + "\n" + mStadium.getLocation() + "\n" + latLng);
        layout.addView(location);

        Button openMap = new Button(getActivity());
        openMap.setText("VER EN EL MAPA");
        openMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is encoded so spaces don't break the query: name "A B" with that pair
                // gives geo:55.7,37.6?q=55.7,37.6(A%20B).
                Uri geo = Uri.parse("geo:" + latLng + "?q=" + latLng + "(" + Uri.encode(mStadium.getName()) + ")");
                startActivity(new Intent(Intent.ACTION_VIEW, geo));
            }
        });
        layout.addView(openMap);
        return layout;
    }
}
