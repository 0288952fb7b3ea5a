/*
 * Shows one team: a header with its flag, name and an optional standings line, a favourite toggle,
 * and a four-tab pager. onCreate takes teamId, teamName and from out of the intent extras. teamId
 * picks the flag drawable and feeds three of the fragments, while the matches fragment gets
 * teamName. The favourite flag is stored through SessionStore. Both the header ToggleButton and a
 * ToggleButton in the options menu read and write it. Their listeners write only when the button
 * is being pressed, so setChecked calls made by code never change the stored value.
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
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import pe.quanodor.mimundial18.R;
import pe.quanodor.mimundial18.fragments.MatchesByTeamFragment;
import pe.quanodor.mimundial18.fragments.PlayersFragment;
import pe.quanodor.mimundial18.fragments.StandingsByTeamFragment;
import pe.quanodor.mimundial18.fragments.TeamSeasonStatFragment;
import pe.quanodor.mimundial18.util.SessionStore;
import com.astuetz.PagerSlidingTabStrip;

public class TeamActivity extends AppCompatActivity {

	private static final String TAG = "TeamActivity";

	/**
	 * These values come from the intent extras. position, points, goalsShot and goalsGot are set
	 * only when the caller is a standings screen.
	 */
	String from;
	String position;
	String points;
	String goalsShot;
	String goalsGot;
	String teamId;
	String teamName;
	ImageView imgTeamFlag;
	TextView lblTeamName;
	TextView lblTeamInfo;
	
	private PagerSlidingTabStrip tabs;
	private ViewPager pager;
	private MyPagerAdapter adapter;
	private Toolbar toolbar;

	Menu mMenu; // Define Menu

	ToggleButton btnFav;

	/**
	 * The order must match the switch in getItem: players, matches, standings, statistics.
	 */
	private final String[] TITLES = { "Jugadores", "Partidos", "Clasificación", "Estadísticas" };

	private int currentColor = 0xFF3F9FE0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team);
		
		Bundle bn = getIntent().getExtras();
        teamId = bn.getString("teamId");
        teamName = bn.getString("teamName");
        from = bn.getString("from");
        
		imgTeamFlag = (ImageView) findViewById(R.id.team_logo);
		lblTeamName = (TextView) findViewById(R.id.team_name);
		lblTeamInfo = (TextView) findViewById(R.id.team_info);
		
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("Equipo");
		setSupportActionBar(toolbar);

		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs_team);
		pager = (ViewPager) findViewById(R.id.pager_team);
		
		adapter = new MyPagerAdapter(getSupportFragmentManager() , TITLES);

		pager.setAdapter(adapter);

		final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		pager.setCurrentItem(0);

		tabs.setViewPager(pager);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.mipmap.world_cup_actionbar);
		tabs.setIndicatorColor(currentColor);
		
		Resources resources = getResources();
		// Builds the drawable name from the id, e.g. teamId "5" looks up "flag_5". A missing
		// drawable makes getDrawable throw Resources.NotFoundException.
		imgTeamFlag.setImageDrawable(resources.getDrawable(resources.getIdentifier("flag_" + teamId , "drawable", getPackageName())));
		lblTeamName.setText(teamName);
		
		// standings screens also pass rank, points and goals for the info line
		if (from.equalsIgnoreCase("FRAGMENT_STANDINGS") || from.equalsIgnoreCase("FRAGMENT_STANDINGS_BY_TEAM")) {
			lblTeamInfo.setVisibility(View.VISIBLE);
			position = bn.getString("position");
	        points = bn.getString("points");
	        goalsShot = bn.getString("goalsShot");
	        goalsGot = bn.getString("goalsGot");
	        
	        // E.g. position "1", points "7", goalsShot "5" and goalsGot "2" give "Rank: 1 |
	        // Puntos: 7 | Goles: 5:2".
	        String infoRank = "Rank: " + position + " | Puntos: " + points + " | Goles: " + goalsShot + ":" + goalsGot;
	        lblTeamInfo.setText(infoRank);
		} else {
			// INVISIBLE keeps the label's space in the layout, unlike GONE.
			lblTeamInfo.setVisibility(View.INVISIBLE);
		}
		
		btnFav = (ToggleButton)findViewById(R.id.btn_fav);
		// The stored state is applied before the listener is attached, so this call reaches no
		// listener.
		btnFav.setChecked(SessionStore.isFavouriteTeam(TeamActivity.this, teamId));
        Log.i(TAG, "fav = " + SessionStore.isFavouriteTeam(TeamActivity.this, teamId));
        btnFav.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				Log.i(TAG, "checked is " + isChecked);
				// only user presses change the stored favourite
				if (!isChecked) {
					// isPressed tells a user's tap apart from code calling setChecked, as onResume
					// and the menu toggle do; those changes only log.
					if (!btnFav.isPressed()) {
						Log.i(TAG, "1");
					} else {
						Log.i(TAG, "2");
						SessionStore.setTeamAsFavourite(TeamActivity.this, teamId, false);
						// CompoundButton.setChecked returns early when the state is unchanged, so
						// this does not fire the listener again.
						btnFav.setChecked(false);
					}
				} else {
					if (btnFav.isPressed()) {
						Log.i(TAG, "3");
						SessionStore.setTeamAsFavourite(TeamActivity.this, teamId, true);
						btnFav.setChecked(true);
					} else {
						Log.i(TAG, "4");
					}
				}
				
			}
		});
	}
	
	@Override
	protected void onResume() {
		// Reads the stored state again on resume so a change made elsewhere shows. The button is
		// not pressed here, so the listener writes nothing.
		btnFav.setChecked(SessionStore.isFavouriteTeam(TeamActivity.this, teamId));
		super.onResume();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.team, menu);
		
		// Replaces the menu item's view with a layout holding a second ToggleButton, which is
		// looked up inside that view.
		menu.findItem(R.id.menu_fav_).setActionView(R.layout.use_switch_);
		final ToggleButton tb = (ToggleButton)menu.findItem(R.id.menu_fav_).getActionView().findViewById(R.id.action_switch_);
		// tb reads the store only here, each time the menu is created.
		tb.setChecked(SessionStore.isFavouriteTeam(TeamActivity.this, teamId));
        Log.i(TAG, "fav team = " + SessionStore.isFavouriteTeam(TeamActivity.this, teamId));
        tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (!isChecked) {
					if (!tb.isPressed()) {
						Log.i(TAG, "1");
					} else {
						Log.i(TAG, "2");
						SessionStore.setTeamAsFavourite(TeamActivity.this, teamId, false);
						// Besides writing the store, this mirrors the change on the header button.
						// Its listener sees no press there, so it only logs.
						btnFav.setChecked(false);
					}
				} else {
					if (tb.isPressed()) {
						Log.i(TAG, "3");
						SessionStore.setTeamAsFavourite(TeamActivity.this, teamId, true);
						btnFav.setChecked(true);
					} else {
						Log.i(TAG, "4");
					}
				}
			}
		});
		// Returning true shows the menu; the superclass method is not called.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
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
			// Fragments are built only when there are exactly four titles; any other count or
			// position returns null.
			if (getCount() == 4) {
				switch (position) {
				case 0:
					return PlayersFragment.newInstance(teamId);
				case 1:
					return MatchesByTeamFragment.newInstance(TeamActivity.this, teamName);
				case 2:
					return StandingsByTeamFragment.newInstance(teamId);
				case 3:
					return TeamSeasonStatFragment.newInstance(teamId);
				}
			}
			return null;
		}
	}

}
