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

import pe.quanodor.mimundial18.R;
import pe.quanodor.mimundial18.activities.MatchesActivity;
import pe.quanodor.mimundial18.adapters.MatchesByTeamCursorAdapter;
import pe.quanodor.mimundial18.providers.MatchProvider;

/**
 * Shows the list of matches of a team using a list view
 */

public class MatchesByTeamFragment extends ListFragment implements
        LoaderManager.LoaderCallbacks<Cursor> {

    private static final String TAG = MatchesByTeamFragment.class.getSimpleName();

    private MatchesByTeamCursorAdapter mAdapter;
    private static String selection;
    private String mTeamName;
    Context mContext;

    public MatchesByTeamFragment() {
    }

    public static MatchesByTeamFragment newInstance(Context context, String teamName) {
        MatchesByTeamFragment fragment = new MatchesByTeamFragment();
        fragment.mContext = context;
        Bundle args = new Bundle();
        args.putString("teamName", teamName);
        fragment.setArguments(args);
        return fragment;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_matches_by_team, container, false);
        LinearLayout existsResultTypeLegend = (LinearLayout) rootView.findViewById(R.id.legend_container_result);
        LinearLayout levelTypeLegend = (LinearLayout) rootView.findViewById(R.id.legend_container_level);
        levelTypeLegend.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mTeamName = getArguments().getString("teamName");

        // Create an empty adapter we will use to display the loaded data.
        mAdapter = new MatchesByTeamCursorAdapter(getActivity(), mTeamName);
        setListAdapter(mAdapter);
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
                "matchday_name"};
        selection = "team_home_name" + " = ? or " +
                "team_away_name" + " = ?";
        String[] selectionArgs = {mTeamName, mTeamName};
        Log.i(TAG,"onCreateLoader selection " + selection);
        CursorLoader cursorLoader = new CursorLoader(getActivity(), MatchProvider.CONTENT_URI, projection, selection, selectionArgs, null);
        return cursorLoader;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Open the matches screen on the row's stage page: its matchday_id (1 to 8) less one
        Intent i = new Intent(getActivity(), MatchesActivity.class);
        i.putExtra("from", "FRAGMENT_MATCHDAYS");
        i.putExtra("position", String.valueOf(((Cursor) l.getItemAtPosition(position)).getInt(1) - 1));
        i.putExtra("matchdayId", "");
        startActivity(i);

    }
}
