/*
 * Shows the tournament's matches as eight swipeable stage pages, each built by its own fragment
 * class, with a tab strip above. onCreate reads the "from" extra to choose which page opens. That
 * is the first page by default or when coming from home. From the matchdays screen it is a page
 * index given directly, and from a stadium screen it is derived from a match number. Each branch
 * ends in showMatchday, which rebuilds the adapter and relinks the tabs before the tab colour is
 * set.
 */
package pe.quanodor.mimundial18.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;

import pe.quanodor.mimundial18.R;
import pe.quanodor.mimundial18.fragments.MatchesFragment1;
import pe.quanodor.mimundial18.fragments.MatchesFragment2;
import pe.quanodor.mimundial18.fragments.MatchesFragment3;
import pe.quanodor.mimundial18.fragments.MatchesFragment4;
import pe.quanodor.mimundial18.fragments.MatchesFragment5;
import pe.quanodor.mimundial18.fragments.MatchesFragment6;
import pe.quanodor.mimundial18.fragments.MatchesFragment7;
import pe.quanodor.mimundial18.fragments.MatchesFragment8;
import com.astuetz.PagerSlidingTabStrip;

public class MatchesActivity extends AppCompatActivity {

    private static final String TAG = MatchesActivity.class.getSimpleName();
    /**
     * Short tab labels. The pager's tabs show the longer stage names defined inside showMatchday
     * instead.
     */
    private final String[] TITLES = {"Jornada 1", "Jornada 2", "Jornada 3",
            "Jornada 4", "Jornada 5", "Jornada 6", "Jornada 7", "Jornada 8"};

    private ViewPager pager;
    private PagerSlidingTabStrip tabs;
    private Toolbar toolbar;
    private MyPagerAdapter adapter;
    Menu mMenu;
    /**
     * Kept from the "matchdayId" extra when opened from the matchdays screen, otherwise it stays
     * null.
     */
    private String matchdayId;

    private int currentColor = 0xFF3F9FE0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matches);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Partidos");
        setSupportActionBar(toolbar);

        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager_main);
        // Keeps one page on each side of the visible one alive, so neighbouring stages are ready
        // when swiped to.
        pager.setOffscreenPageLimit(1);

        Bundle extras = getIntent().getExtras();
        Log.i(TAG, String.valueOf(extras));

        // Get matches
        if (extras == null) {
            Log.i(TAG, "1");
            showMatchday(0);
        }
        else {
            Log.i(TAG, "2");
            // This flag only triggers a log line and does not change which page opens.
            if (extras.getBoolean("_fbSourceApplicationHasBeenSet")) {
                Log.i(TAG, "3");
            }
            if ("FRAGMENT_HOME".equalsIgnoreCase(extras.getString("from"))) {
                Log.i(TAG, "4");
                showMatchday(0);
            }
            if ("FRAGMENT_MATCHDAYS".equalsIgnoreCase(extras.getString("from"))) {
                // "position" is a string extra. Integer.valueOf throws NumberFormatException if it
                // is missing or not a number.
                showMatchday(Integer.valueOf(extras.getString("position")));
                this.matchdayId = extras.getString("matchdayId");
            }
            if ("ACTIVITY_STADIUM".equalsIgnoreCase(extras.getString("from"))) {
                // Map the match number to its matchday page
                int position = Integer.valueOf(extras.getString("position"));
                int jornada = 0;
                if (position >= 17 ) {
                    if (position < 33 ) {
                        jornada = 1;
                    }
                    else if (position < 49 ){
                        jornada = 2;
                    }
                    else if (position < 57) {
                        jornada = 3;
                    }
                    else if (position < 61 ) {
                        jornada = 4;
                    }
                    else if (position < 63) {
                        jornada = 5;
                    }
                    else if (position == 63 ) {
                        jornada = 6;
                    }
                    // A separate if, outside the else-if chain. 64 passes none of the tests above
                    // and is caught here.
                    if (position == 64) {
                        jornada = 7;
                    }
                }

                showMatchday(jornada);

            }
            // Extras without a known "from" open the first matchday page, as no extras do.
            if (pager.getAdapter() == null) {
                showMatchday(0);
            }
        }

        tabs.setIndicatorColor(currentColor);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.world_cup_actionbar);


    }

    /**
     * Rebuilds the pager from scratch and opens the given page, 0 to 7. Callers pass the target
     * stage index.
     */
    public void showMatchday(int position) {

        // This local array shadows the TITLES field. Its eight entries set both the tab labels and
        // the count that getItem checks.
        String[] TITLES = {"Fase de Grupos: 1ra Jornada", "Fase de Grupos: 2da Jornada", "Fase de Grupos: 3ra Jornada",
                "Octavos de Final",
                "Cuartos de Final", "Semifinales", "Tercer Puesto", "Final"};

        adapter = new MyPagerAdapter(getSupportFragmentManager(), TITLES);
        pager.setAdapter(adapter);
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        // Set before the tabs are linked, so the strip starts with the chosen tab selected.
        pager.setCurrentItem(position);
        // Linked after setAdapter, since the tab strip reads its tabs from the pager's adapter.
        tabs.setViewPager(pager);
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
                // Returns true, skipping super, and goes to the parent activity, finishing this
                // one.
                NavUtils.navigateUpFromSameTask(this);
                return true;
            case R.id.menu_settings:
                Intent intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {
        private String[] arrTitles;

        public MyPagerAdapter(FragmentManager fm, String[] arrTitles) {
            super(fm);
            this.arrTitles = arrTitles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return arrTitles[position];
        }

        @Override
        public int getCount() {
            return arrTitles.length;
        }

        @Override
        public Fragment getItem(int position) {

            // Pages are created only for the eight-stage title set, and any other count makes
            // every position return null. Each position gets its own fragment class with a fixed
            // string argument.
            if (this.getCount() == 8 ) {
                switch (position) {
                    case 0:
                        return MatchesFragment1.newInstance("5676753");
                    case 1:
                        return MatchesFragment2.newInstance("5676754");
                    case 2:
                        return MatchesFragment3.newInstance("5676755");
                    case 3:
                        return MatchesFragment4.newInstance("5676757");
                    case 4:
                        return MatchesFragment5.newInstance("5676758");
                    case 5:
                        return MatchesFragment6.newInstance("5676759");
                    case 6:
                        return MatchesFragment7.newInstance("5676760");
                    case 7:
                        return MatchesFragment8.newInstance("5676761");
                }
            }

            return null;
        }

    }
}
