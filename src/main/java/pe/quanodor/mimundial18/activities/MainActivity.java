/*
 * Shows the app's main screen: a toolbar over a tab strip and a swipeable pager of six sections,
 * which opens on the second tab. onCreate sets up the toolbar and builds MyPagerAdapter from
 * TITLES. It attaches the adapter to the pager and only then links the tab strip, which reads its
 * labels from that adapter. The home button repeats the same pager setup, and the settings item
 * opens SettingsActivity.
 */
package pe.quanodor.mimundial18.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import pe.quanodor.mimundial18.R;
import pe.quanodor.mimundial18.fragments.HomeFragment;
import pe.quanodor.mimundial18.fragments.MatchdaysFragment;
import pe.quanodor.mimundial18.fragments.ScorersFragment;
import pe.quanodor.mimundial18.fragments.StadiumsFragment;
import pe.quanodor.mimundial18.fragments.StandingsFragment;
import pe.quanodor.mimundial18.fragments.TeamsFragment;
import com.astuetz.PagerSlidingTabStrip;

public class MainActivity extends AppCompatActivity {

    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Tab labels in page order. The adapter's page count is this array's length, and getItem
     * builds fragments only when that length is 6.
     */
    private final String[] TITLES = {"Jornadas", "Inicio", "Grupos", "Estadios", "Equipos", "Goleadores"};

    private ViewPager pager;
    private PagerSlidingTabStrip tabs;
    private Toolbar toolbar;
    private MyPagerAdapter adapter;
    Menu mMenu;

    /**
     * Opaque ARGB colour (alpha 0xFF) used for the tab strip's underline indicator.
     */
    private int currentColor = 0xFF3F9FE0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The image loader is a process-wide singleton, so it is configured once. A recreated
        // activity finds it already initialised and skips init.
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Mi Mundial");
        setSupportActionBar(toolbar);

        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager_main);

        adapter = new MyPagerAdapter(getSupportFragmentManager(), TITLES);

        pager.setAdapter(adapter);

        // Must follow setAdapter, because the tab strip takes its tab count and titles from the
        // pager's adapter.
        tabs.setViewPager(pager);

        // Converts 4 dp to whole pixels for the gap between pages, e.g. 8 px on a display with
        // density 2.0.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);

        // Index 1 is "Inicio", so the pager opens on HomeFragment rather than on the first tab.
        pager.setCurrentItem(1);

        tabs.setIndicatorColor(currentColor);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.world_cup_actionbar);


    }

    @Override
    protected void onResume() {
        Log.i(TAG, "onResume");
        super.onResume();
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

            // Redoes the adapter, margin, page and tab wiring in the same order as onCreate. The
            // new adapter uses the same fragment manager as the first one.
            case android.R.id.home:
                // Rebuild the pager and go back to the home tab
                adapter = new MyPagerAdapter(getSupportFragmentManager(), TITLES);
                pager.setAdapter(adapter);
                final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                        getResources().getDisplayMetrics());
                pager.setPageMargin(pageMargin);
                pager.setCurrentItem(1);
                tabs.setViewPager(pager);
                break;
            case R.id.menu_settings:
                Intent intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                break;
        }

        // Both handled cases break rather than return, so the framework's default handling still
        // runs and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Supplies one fragment per title for the main pager. The fragment manager keeps the fragments
     * it has created, so getItem is called only for positions that have none yet.
     */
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
            // Fragments are built only for the six-title layout. With any other title count, every
            // position yields null.
            if (this.getCount() == 6) {
                switch (position) {
                    case 0:
                        return MatchdaysFragment.newInstance();
                    case 1:
                        return HomeFragment.newInstance();
                    case 2:
                        return StandingsFragment.newInstance();
                    case 3:
                        return StadiumsFragment.newInstance();
                    case 4:
                        return TeamsFragment.newInstance();
                    case 5:
                        return ScorersFragment.newInstance();
                }
            }

            return null;
        }

    }
}
