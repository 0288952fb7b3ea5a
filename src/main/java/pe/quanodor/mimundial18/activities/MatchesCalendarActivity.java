/*
 * Lists the matches scheduled on one day, read through MatchProvider by a cursor loader into a
 * ListView. The day comes from the "strDate" extra in dd/MM/yyyy form. onCreate turns it into the
 * action bar title, and onCreateLoader uses it as the query argument. The loader with id 0 is
 * started in onResume and destroyed in onStop, so each return to the foreground queries again. The
 * adapter's cursor is swapped in onLoadFinished and cleared in onLoaderReset.
 */
package pe.quanodor.mimundial18.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.app.NavUtils;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.Date;

import pe.quanodor.mimundial18.R;
import pe.quanodor.mimundial18.adapters.MatchCursorAdapter;
import pe.quanodor.mimundial18.providers.MatchProvider;

public class MatchesCalendarActivity  extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    private static final String TAG = MatchesCalendarActivity.class.getSimpleName();

    ListView matchesListView;
    private MatchCursorAdapter mAdapter;

    /**
     * Static, so one value is shared by every instance. It is reassigned in each onCreateLoader
     * call.
     */
    private static String selection;

    private String mDate;
    private String dayId;

    Menu mMenu;

    /**
     * Parallel to arrDates: both hold 25 entries, and index i of one pairs with index i of the
     * other.
     */
    String[] arrDays = new String[]{"157", "158", "159", "160", "161", "162", "163", "164", "165", "166", "167", "168", "169", "170", "171", "173", "174", "175", "176", "179", "180", "183", "184", "187", "188"};
    String[] arrDates = new String[]{"14/06/2018", "15/06/2018", "16/06/2018", "17/06/2018", "18/06/2018", "19/06/2018", "20/06/2018", "21/06/2018", "22/06/2018", "23/06/2018", "24/06/2018", "25/06/2018", "26/06/2018", "27/06/2018", "28/06/2018", "30/06/2018", "01/07/2018", "02/07/2018", "03/07/2018", "06/07/2018", "07/07/2018", "10/07/2018", "11/07/2018", "14/07/2018", "15/07/2018"};

    protected void initializeLoaders(boolean restart) {
        initializeLoaderParent(restart, 0, null, this);
    }

    /**
     * With restart true, any loader with this id is discarded and a new query starts. With false,
     * an existing loader with that id is reused along with its last result, or a new one is
     * created if none exists.
     */
    protected void initializeLoaderParent(boolean restart, int id, Bundle args, LoaderManager.LoaderCallbacks cb) {
        if (restart) {
            getSupportLoaderManager().restartLoader(id, args, cb);
        } else {
            getSupportLoaderManager().initLoader(id, args, cb);
        }
    }

    protected void destroyLoaders() {
        destroyLoaderParent(0);
    }

    protected void destroyLoaderParent(int id) {
        getSupportLoaderManager().destroyLoader(id);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Destroying here means onResume's initLoader never finds an old loader, so a fresh query
        // runs each time the screen comes back.
        this.destroyLoaders();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_by_calendar);

        Bundle extras = getIntent().getExtras();
        // getExtras() is null when the intent carries no extras, so the caller must supply them.
        // "dayId" and "strDate" are read as strings.
        dayId = extras.getString("dayId");
        mDate = extras.getString("strDate");

        Log.i(TAG, "strDate " + mDate);

        mAdapter = new MatchCursorAdapter(this);
        matchesListView = (ListView) findViewById(R.id.calendar_list);

        matchesListView.setAdapter(mAdapter);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
        // Weekday and month names come from the device's default locale, and the result is
        // upper-cased for the title.
        SimpleDateFormat outputFormat = new SimpleDateFormat("EEE d MMM");

        String formattedDate = "";
        // A null or unparsable strDate throws inside this block, leaving formattedDate empty, so
        // the title is just "Partidos ".
        try {

            Date date = inputFormat.parse(mDate);
            formattedDate = outputFormat.format(date);
        } catch (Exception e) {
        }

        getSupportActionBar().setTitle("Partidos "+ formattedDate.toUpperCase());
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.world_cup_actionbar);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.mMenu = menu;
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(this.mMenu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                return true;
            case R.id.menu_settings:
                Intent intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        this.initializeLoaders(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * True only for "162", ignoring case. A null argument throws NullPointerException.
     */
    public boolean isDoubleMatchday(String matchdayId) {
        if (matchdayId.equalsIgnoreCase("162")) {
            return true;
        }
        return false;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        String[] projection = {"_id", "matchday_id", "match_order", "match_date", "place",
                "team_home_name", "team_away_name", "team_home_id", "team_away_id", "result_type_entered", "score_home_entered",
                "score_away_entered", "result_type_real", "score_home_real", "score_away_real",
                "process_status", "record_status", "group_id", "group_name",
                "team_home_flag", "team_away_flag", "matchday_name"

        };
        // Matches whose date part (dd/MM/yyyy) equals the selected day
        selection = "substr(match_date,0,11) = ?";
        Log.i(TAG, "onCreateLoader selection "+ selection);
        // mDate is the single argument for the "?" placeholder. String.valueOf turns a null mDate
        // into the text "null".
        return new CursorLoader(this, MatchProvider.CONTENT_URI, projection, selection, new String[]{String.valueOf(mDate)}, null);

    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // swapCursor returns the old cursor without closing it. The loader closes the cursors it
        // delivered, so the adapter only needs the new one.
        mAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Clears the adapter's reference before the loader closes its cursor, so the list never
        // reads a closed cursor.
        mAdapter.swapCursor(null);
    }

    /**
     * Sets mDate to the date paired with dayId. If no entry matches, mDate keeps its previous
     * value.
     */
    private void setDate() {
        for (int i = 0; i < arrDays.length; i++) {
            if (arrDays[i].equalsIgnoreCase(dayId)) {
                mDate = arrDates[i];
                break;
            }
        }
    }
}
