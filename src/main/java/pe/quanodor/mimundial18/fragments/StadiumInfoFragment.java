/*
 * Shows the details of one stadium: its description, opening, location, capacity and home club
 * with the club's logo. newInstance stores the Stadium as a serializable argument. onCreateView
 * binds the text and image views, and onActivityCreated reads the stadium back from the arguments
 * and fills them. Because the data lives in the arguments, the framework keeps it when the
 * fragment is recreated.
 */
package pe.quanodor.mimundial18.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import pe.quanodor.mimundial18.R;
import pe.quanodor.mimundial18.model.Stadium;

public class StadiumInfoFragment extends Fragment {
    private static final String TAG = StadiumInfoFragment.class.getSimpleName();

    /**
     * Each instance shows the stadium kept in its own arguments.
     */
    private Stadium mStadium;
    TextView description;
    TextView opened;
    TextView location;
    TextView capacity;
    ImageView club_logo;
    TextView club_name;

    public StadiumInfoFragment() {
    }

    /**
     * The context parameter is not read; only the stadium is stored.
     */
    public static StadiumInfoFragment newInstance(Stadium stadium, Context context) {
        StadiumInfoFragment fragment = new StadiumInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("stadium", stadium);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stadium_info, container, false);
        description = view.findViewById(R.id.stadium_description);
        opened = view.findViewById(R.id.stadium_opened);
        location = view.findViewById(R.id.stadium_location);
        capacity = view.findViewById(R.id.stadium_capacity);
        club_logo = view.findViewById(R.id.stadium_club_logo);
        club_name = view.findViewById(R.id.stadium_club_name);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires an instance built through newInstance; without arguments getArguments() returns
        // null.
        mStadium = (Stadium) getArguments().getSerializable("stadium");
        description.setText(mStadium.getDescription());
        opened.setText(mStadium.getOpened());
        location.setText(mStadium.getLocation());
        capacity.setText(mStadium.getCapacity());
        club_name.setText(mStadium.getClubName());
        // The check is case-insensitive, so "ninguno" also skips the logo; in that case the image
        // view keeps whatever the layout gives it.
        if (!mStadium.getClubName().equalsIgnoreCase("NINGUNO")) {
            Resources resources = getResources();
            // The logo is looked up by drawable name in this app's package, so getClubLogo must
            // return a resource name such as a file name without extension.
            club_logo.setImageDrawable(resources.getDrawable(resources.getIdentifier(mStadium.getClubLogo(), "drawable", getActivity().getPackageName())));
        }

    }
}
