package pe.quanodor.mimundial18.fragments;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import pe.quanodor.mimundial18.R;
import pe.quanodor.mimundial18.activities.MatchesActivity;
import pe.quanodor.mimundial18.adapters.MatchesByStadiumCursorAdapter;
import pe.quanodor.mimundial18.model.Stadium;
import pe.quanodor.mimundial18.providers.MatchProvider;

/**
 * Shows the list of matches played in a stadium using a list view
 */

public class MatchesByStadiumFragment extends ListFragment implements
        LoaderManager.LoaderCallbacks<Cursor> {

    private static final String TAG = MatchesByStadiumFragment.class.getSimpleName();

    private MatchesByStadiumCursorAdapter mAdapter;
    private static String selection;
    private Stadium mStadium;
    private Context mContext;

    public static MatchesByStadiumFragment newInstance(Stadium selectedStadium, Context context) {
        MatchesByStadiumFragment fragment = new MatchesByStadiumFragment();
        Bundle args = new Bundle();
        args.putSerializable("stadium", selectedStadium);
        fragment.setArguments(args);
        fragment.mContext = context;
        return fragment;
    }

    // Required empty public constructor
    public MatchesByStadiumFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView= inflater.inflate(R.layout.fragment_matches_by_stadium, container, false);
        LinearLayout existsResultTypeLegend = (LinearLayout) rootView.findViewById(R.id.legend_container_result);
        LinearLayout levelTypeLegend = (LinearLayout) rootView.findViewById(R.id.legend_container_level);
        levelTypeLegend.setVisibility(View.GONE);
        existsResultTypeLegend.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mStadium = (Stadium) getArguments().getSerializable("stadium");

        // Create an empty adapter we will use to display the loaded data.
        mAdapter = new MatchesByStadiumCursorAdapter(getActivity());
        setListAdapter(mAdapter);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String[] projection = {"_id", "matchday_id",
                "match_order", "match_date", "place",
                "team_home_name", "team_away_name",
                "team_home_id", "team_away_id",
                "result_type_entered",
                "score_home_entered", "score_away_entered",
                "result_type_real",
                "score_home_real", "score_away_real",
                "process_status", "record_status",
                "group_id", "group_name",
                "team_home_flag", "team_away_flag",
                "matchday_name" };
        selection = "_id" + " IN " + "(" + mStadium.getMatches() + ")";
        Log.i(TAG,"onCreateLoader selection " + selection);
        CursorLoader cursorLoader = new CursorLoader(getActivity(), MatchProvider.CONTENT_URI, projection, selection, null, null);
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Swap the new cursor in.  (The framework will take care of closing the
        // old cursor once we return.)
        mAdapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // This is called when the last Cursor provided to onLoadFinished()
        // above is about to be closed.  We need to make sure we are no
        // longer using it.
        mAdapter.swapCursor(null);
    }

    // Called when the Fragment is visible to the user.
    @Override
    public void onResume() {
        super.onResume();
        getLoaderManager().initLoader(0, null, this);

    }

    // Called when Fragment is no longer resumed.
    @Override
    public void onStop() {
        super.onStop();
        getLoaderManager().destroyLoader(0);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Open the matches screen at the row's index
        TextView rowIndex = (TextView) v.findViewById(R.id.index);
        Intent i = new Intent(getActivity(), MatchesActivity.class);
        i.putExtra("from", "ACTIVITY_STADIUM");
        i.putExtra("position", rowIndex.getText());
        i.putExtra("matchdayId", "");
        startActivity(i);
    }

}
