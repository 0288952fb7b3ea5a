/*
 * Drives real screens in Robolectric against the sample feeds to check three features. These are
 * the alert toggle and alarm item on a match screen, the settings switch that stops and starts
 * MainService and is honoured by the next launch, and the team favourite buttons whose stored
 * state shows in the teams list. State checks go through SessionStore and the shadow application's
 * record of started and stopped services.
 */
package pe.quanodor.mimundial18;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import pe.quanodor.mimundial18.activities.MainActivity;
import pe.quanodor.mimundial18.activities.MatchOverviewActivity;
import pe.quanodor.mimundial18.activities.SettingsActivity;
import pe.quanodor.mimundial18.activities.SplashScreenActivity;
import pe.quanodor.mimundial18.activities.TeamActivity;
import pe.quanodor.mimundial18.services.MainService;
import pe.quanodor.mimundial18.util.SessionStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pe.quanodor.mimundial18.Screens.next;

@RunWith(RobolectricTestRunner.class)
public class AlertsAndFavouritesTest {

    @Before
    public void serveSampleFeeds() throws Exception {
        // Runs before each test, so every screen loads its feed from the sample data.
        Feeds.serve(Feeds.SAMPLE);
    }

    @Test
    public void matchMenuMarksTheMatchForAnAlertAndItsAlarmItemSaysAgendar() throws Exception {
        MatchOverviewActivity match = Screens.open(MatchOverviewActivity.class, "matchId", "565969");
        // Searched from the decor view so that views outside the content area, such as a menu's
        // action view, are found too.
        ToggleButton alert = match.getWindow().getDecorView().findViewById(R.id.action_switch);

        tap(alert);
        assertTrue(SessionStore.isFavouriteMatch(match, "565969"));
        // The second tap clears the flag again, so the flag follows each click rather than being
        // set once.
        tap(alert);
        assertFalse(SessionStore.isFavouriteMatch(match, "565969"));

        // The item is fired directly instead of through a shown menu; the only check is the toast
        // text it raises.
        match.onOptionsItemSelected(new RoboMenuItem(R.id.menu_alarm));
        assertEquals("Agendar...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsSwitchStopsAndStartsTheAlertsAndTheLauncherFollowsIt() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        MainActivity main = Screens.startMain();
        // The alerts preference is unset here, so its default of true means opening main has
        // started MainService.
        assertEquals(MainService.class.getName(), app.getNextStartedService().getComponent().getClassName());

        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_settings));
        SettingsActivity settings = next(main, SettingsActivity.class);
        Switch alerts = (Switch) Screens.content(settings);
        assertTrue(alerts.isChecked());

        // The click turns the switch off: its listener stores false and stops the service, which
        // the shadow records.
        alerts.performClick();
        assertEquals(MainService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // With false stored, the launcher starts no service yet still opens MainActivity.
        assertNull(app.getNextStartedService());
        assertFalse(next(splash, MainActivity.class).isFinishing());

        // A new settings screen shows the stored off state, and turning it back on must start the
        // service again.
        Switch remembered = (Switch) Screens.content(Robolectric.buildActivity(SettingsActivity.class).setup().get());
        assertFalse(remembered.isChecked());
        remembered.performClick();
        Intent started = app.getNextStartedService();
        assertEquals(MainService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void favouriteTeamToggleIsStoredAndMarksTheTeamsList() throws Exception {
        TeamActivity team = Screens.open(TeamActivity.class, "teamId", "104", "teamName", "Arabia Saudí", "from", "FRAGMENT_TEAMS");
        tap(team.findViewById(R.id.btn_fav));
        assertTrue(SessionStore.isFavouriteTeam(team, "104"));

        ToggleButton menuToggle = team.getWindow().getDecorView().findViewById(R.id.action_switch_);
        tap(menuToggle);
        tap(menuToggle);
        assertFalse(SessionStore.isFavouriteTeam(team, "104"));
        // The third tap on the menu toggle leaves the team favourite. A newly opened team screen
        // must then show btn_fav checked from the stored flag.
        tap(menuToggle);
        assertTrue(((ToggleButton) Screens.open(TeamActivity.class, "teamId", "104", "teamName", "Arabia Saudí", "from", "FRAGMENT_TEAMS")
                .findViewById(R.id.btn_fav)).isChecked());

        MainActivity main = Screens.startMain();
        View row = Screens.row(Screens.filled(Screens.tab(main, R.id.pager_main, "Equipos"), R.id.recycler_view_teams), 1);
        // Row 1 of the filled teams list is expected to be team 104, with its indicator background
        // at level 2 once the team is a favourite.
        assertEquals(2, row.findViewById(R.id.indicator_fav).getBackground().getLevel());
    }

    /**
     * A finger on the button: pressed while it is clicked.
     */
    private static void tap(View button) {
        button.setPressed(true);
        button.performClick();
        // Released after the click so the next tap starts from an unpressed button.
        button.setPressed(false);
    }
}
