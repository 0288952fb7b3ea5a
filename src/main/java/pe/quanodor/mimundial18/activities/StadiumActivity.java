/*
 * Shows one stadium's details in a three-tab pager under a header with the stadium's name, city
 * and picture. onCreate splits the "parameters" extra into a Stadium object before it sets the
 * adapter. StadiumPagerAdapter's getItem reads that same stadium field to build the info, matches
 * and map fragments, so the object has to exist before the pager asks for pages. The options menu
 * opens settings or navigates up to the parent screen.
 */
package pe.quanodor.mimundial18.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import pe.quanodor.mimundial18.R;
import pe.quanodor.mimundial18.fragments.MapFragment;
import pe.quanodor.mimundial18.fragments.MatchesByStadiumFragment;
import pe.quanodor.mimundial18.fragments.StadiumInfoFragment;
import pe.quanodor.mimundial18.model.Stadium;
import com.astuetz.PagerSlidingTabStrip;

public class StadiumActivity extends AppCompatActivity {

	private static final String TAG = "StadiumActivity";

	/**
	 * Holds the split fields. Indices 0 to 11 are read, so fewer than 12 fields throws
	 * ArrayIndexOutOfBoundsException at the setters below.
	 */
	String[] arrParams;
	private Stadium stadium;
	private PagerSlidingTabStrip tabs;
	private ViewPager pager;
	private StadiumPagerAdapter adapter;
	private Toolbar toolbar;

	TextView lblStadiumName;
	TextView lblStadiumCity;
	ImageView imgStadium;

	Menu mMenu; // Define Menu

	/**
	 * The order must match the switch in getItem: 0 is info, 1 is matches and 2 is the map. The
	 * length also sets the page count.
	 */
	private final String[] TITLES = { "Información", "Partidos", "Localización" };

    /**
     * An ARGB value with alpha FF, so fully opaque; it is used only as the tab indicator colour.
     */
    private int currentColor = 0xFF3F9FE0;

    private String from;
    private String parameters;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stadium);

		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs_stadium);
		pager = (ViewPager) findViewById(R.id.pager_stadium);

		imgStadium = (ImageView) findViewById(R.id.activity_tab_travel_image);
		lblStadiumName = (TextView) findViewById(R.id.activity_tab_travel_label);
		lblStadiumCity = (TextView) findViewById(R.id.activity_tab_travel_titletabs);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("Estadio");
		setSupportActionBar(toolbar);
		
		Bundle bn = getIntent().getExtras();
		parameters = bn.getString("parameters");
		from = bn.getString("from");
		
		// parameters: pipe-separated stadium fields in a fixed order
		arrParams = parameters.split("\\|", -1);
		// The pipe is escaped because split takes a regex, and a bare | would split between every
		// character. The limit -1 keeps trailing empty strings, so an empty matches field is still
		// arrParams[11].
		stadium = new Stadium();
		stadium.setName(arrParams[0]);
		stadium.setCity(arrParams[1]);
		stadium.setPicture(arrParams[2]);
		stadium.setDescription(arrParams[3]);
		stadium.setCapacity(arrParams[4]);
		stadium.setOpened(arrParams[5]);
		stadium.setLocation(arrParams[6]);
		stadium.setLatitude(arrParams[7]);
		stadium.setLongitude(arrParams[8]);
		stadium.setClubName(arrParams[9]);
		stadium.setClubLogo(arrParams[10]);
		stadium.setMatches(arrParams[11]);

		lblStadiumName.setText(stadium.getName());
		lblStadiumCity.setText(stadium.getCity());
		Resources resources = getResources();
		// The picture field holds a drawable resource name, looked up at runtime. If no drawable
		// has that name, getIdentifier returns 0 and getDrawable(0) throws
		// Resources.NotFoundException.
		imgStadium.setImageDrawable(resources.getDrawable(resources.getIdentifier(stadium.getPicture() , "drawable", getPackageName())));

		adapter = new StadiumPagerAdapter(getSupportFragmentManager() , TITLES);

		pager.setAdapter(adapter);

		// Converts 4 dp to pixels for the screen density, e.g. density 2.0 gives 8 px; the int
		// cast drops any fraction.
		final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		pager.setCurrentItem(0);

		// The tab strip takes its labels from the adapter's getPageTitle, so it is bound only
		// after setAdapter.
		tabs.setViewPager(pager);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.mipmap.world_cup_actionbar);
		tabs.setIndicatorColor(currentColor);
	}

	/**
	 * Pages come from the activity's stadium field and TITLES. FragmentPagerAdapter keeps created
	 * fragments in the FragmentManager, so getItem runs once per position while they are kept.
	 */
	public class StadiumPagerAdapter extends FragmentPagerAdapter {

		private String[] arrTitles;

		public StadiumPagerAdapter(FragmentManager fm, String[] arrTitles) {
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
			// Fragments are built only when there are exactly three titles; any other count or
			// position returns null.
			if (getCount() == 3) {
				switch (position) {
				case 0:
					return StadiumInfoFragment.newInstance(stadium , StadiumActivity.this);
				case 1:
					return MatchesByStadiumFragment.newInstance(stadium , StadiumActivity.this);
				case 2:
					return MapFragment.newInstance(stadium);
				}
			}
			return null;
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		this.mMenu = menu;
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(mMenu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
		// Settings breaks out of the switch so the superclass still sees the item. Home returns
		// true after moving up to the parent activity.
		case R.id.menu_settings:
			Intent settingintent = new Intent(this, SettingsActivity.class);
			this.startActivity(settingintent);
			break;
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
