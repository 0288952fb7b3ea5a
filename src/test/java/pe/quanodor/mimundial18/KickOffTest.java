/*
 * Robolectric tests for code that reads the wall clock through java.util: the calendar marks and
 * opens match days, and the background service raises a favourite match's kick-off notification
 * once. Each test first checks the frozen minute with now(), switches the default zone to UTC and
 * serves the sample feeds. position finds a day's index in the calendar adapter, and timerThreads
 * counts live java.util.Timer threads, used to check that the service starts one timer for two
 * start commands and stops it on destroy.
 */
package pe.quanodor.mimundial18;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import pe.quanodor.mimundial18.activities.MainActivity;
import pe.quanodor.mimundial18.activities.MatchOverviewActivity;
import pe.quanodor.mimundial18.activities.MatchesCalendarActivity;
import pe.quanodor.mimundial18.activities.SplashScreenActivity;
import pe.quanodor.mimundial18.calendar.CalendarAdapter;
import pe.quanodor.mimundial18.calendar.CustomCalendarView;
import pe.quanodor.mimundial18.database.UtilDB;
import pe.quanodor.mimundial18.services.MainService;
import pe.quanodor.mimundial18.util.SessionStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pe.quanodor.mimundial18.Screens.next;
import static pe.quanodor.mimundial18.Screens.texts;

/**
 * Jobs that read the wall clock through java.util, which no Robolectric clock reaches: the build
 * runs this class (mvn verify) in a JVM whose wall clock libfaketime holds still in the opening
 * match's kick-off minute, at 14/06/2018 15:00:30 UTC.
 */
@RunWith(RobolectricTestRunner.class)
public class KickOffTest {

    @Before
    public void atTheOpeningMatch() throws Exception {
        // Fails at once when the JVM's clock is not held at the kick-off minute; without that,
        // every later check here depends on the real date.
        assertEquals("14/06/2018 15:00", now());
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Feeds.serve(Feeds.SAMPLE);
    }

    @Test
    public void calendarMarksMatchDaysAndADayOpensItsMatches() throws Exception {
        MainActivity main = Screens.startMain();
        CustomCalendarView calendar = Screens.tab(main, R.id.pager_main, "Inicio").findViewById(R.id.cv_calendar_);
        RecyclerView days = calendar.findViewById(R.id.rv_calendar);
        CalendarAdapter adapter = calendar.getCalendarAdapter();
        // Calendar positions depend on the month layout, so the opening day's index is looked up
        // and not fixed.
        int opening = position(adapter, "14/06/2018");

        // The cell right after the opening day's must show the orange due mark; the drawable is
        // checked by the resource it was created from.
        ImageView mark = Screens.row(days, opening + 1).findViewById(R.id.iv_due_circle);
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertEquals(R.drawable.ic_due_orange, shadowOf(mark.getDrawable()).getCreatedFromResId());

        Screens.row(days, opening).performClick();
        MatchesCalendarActivity day = next(main, MatchesCalendarActivity.class);
        assertEquals("Partidos THU 14 JUN", String.valueOf(day.getSupportActionBar().getTitle()));
        final ListView matches = day.findViewById(R.id.calendar_list);
        Feeds.await(() -> matches.getChildCount() == 1);
        // The day list draws the opening match before kick-off, with "- : -" as its score.
        assertTrue(texts(matches), texts(matches).contains("Rusia\n- : -\nArabia Saudí"));

        matches.getChildAt(0).findViewById(R.id.selectableItem).performClick();
        assertEquals("565968", next(day, MatchOverviewActivity.class).getIntent().getStringExtra("matchId"));
    }

    @Test
    public void aFavouriteMatchIsNotifiedAtItsKickOffOnce() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SessionStore.setMatchAsFavourite(app, "565968", true);
        // Counted first, so the later checks compare against Timer threads already alive in this
        // JVM.
        int timers = timerThreads();
        // The launcher copies the database before it starts the service; without it the two starts'
        // tasks race to copy it, and one may read it half written.
        UtilDB.GetUtilDb(app).close();

        // Two start commands, with start ids 1 and 2, reach the same service instance.
        ServiceController<MainService> service = Robolectric.buildService(MainService.class).create().startCommand(0, 1);
        service.startCommand(0, 2);
        final ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Exactly one notification is expected even though the service was started twice.
        assertTrue(Feeds.await(() -> notifications.size() == 1));

        // The notification is looked up by id 1.
        Notification alert = notifications.getNotification(1);
        assertEquals("Mi Mundial - Partido", String.valueOf(alert.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Rusia vs Arabia Saudí", String.valueOf(alert.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals(SplashScreenActivity.class.getName(),
                shadowOf(alert.contentIntent).getSavedIntent().getComponent().getClassName());
        // The pause gives the timer thread time to start before counting.
        Thread.sleep(200);
        // Two starts must leave exactly one more Timer thread running.
        assertEquals(timers + 1, timerThreads());
        service.destroy();
        // Destroying the service must stop that timer; the pause lets its thread end before
        // counting.
        Thread.sleep(200);
        assertEquals(timers, timerThreads());
    }

    /**
     * A linear search over the adapter's dates, compared as "dd/MM/yyyy" strings in the default
     * zone; an absent day fails the test with an AssertionError.
     */
    private static int position(CalendarAdapter adapter, String day) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        for (int i = 0; i < adapter.getSize(); i++) {
            if (format.format(adapter.getDate(i)).equals(day)) {
                return i;
            }
        }
        throw new AssertionError(day + " is not on the calendar");
    }

    /**
     * java.util.Timer names its thread "Timer-" followed by a number, so counting live threads
     * with that prefix counts running timers.
     */
    private static int timerThreads() {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-") && thread.isAlive()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Formats in UTC whatever the default zone, so the check in the setup passes before and after
     * the zone is set.
     */
    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new java.util.Date());
    }
}
