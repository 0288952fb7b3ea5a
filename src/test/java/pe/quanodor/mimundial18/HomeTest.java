package pe.quanodor.mimundial18;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import pe.quanodor.mimundial18.activities.MainActivity;
import pe.quanodor.mimundial18.activities.MatchesActivity;

import static org.junit.Assert.assertEquals;
import static pe.quanodor.mimundial18.Screens.text;
import static pe.quanodor.mimundial18.Screens.next;
import static pe.quanodor.mimundial18.Screens.tab;

/**
 * The home tab. Its countdown reads System.currentTimeMillis, which follows Robolectric's clock in
 * the instrumented fragments package.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "pe.quanodor.mimundial18.fragments")
public class HomeTest {

    @Before
    public void serveSampleFeeds() throws Exception {
        Feeds.serve(Feeds.SAMPLE);
    }

    @Test
    public void countdownRunsToTheOpeningMatch() throws Exception {
        View home = homeAt("UTC", "12/06/2018 13:30:00");
        assertEquals("EL MUNDIAL EMPIEZA EN...", text(home, R.id.title_starts_ends));
        assertEquals("2 01:29", countdown(home));
    }

    @Test
    public void countdownToTheEndReadsTwentyFourHourKickOffs() throws Exception {
        // The final, 21:00 in Moscow, is 12:00 in Regina.
        View home = homeAt("America/Regina", "14/07/2018 16:00:00");
        assertEquals("EL MUNDIAL TERMINA EN...", text(home, R.id.title_starts_ends));
        assertEquals("1 01:59", countdown(home));
    }

    @Test
    public void seeMatchesOpensTheFirstStage() throws Exception {
        MainActivity main = Screens.startMain();
        View home = tab(main, R.id.pager_main, "Inicio");
        // The calendar's seven day columns share the list's width.
        RecyclerView days = home.findViewById(R.id.rv_calendar);
        assertEquals(days.getWidth() / 7.0, days.getChildAt(0).getWidth(), 1);
        home.findViewById(R.id.tvSeeMatches).performClick();
        assertEquals("Fase de Grupos: 1ra Jornada", Screens.shownTitle(next(main, MatchesActivity.class), R.id.pager_main));
    }

    /**
     * The home tab of a device in zone, with the clock at utcNow ("dd/MM/yyyy HH:mm:ss", UTC).
     */
    private static View homeAt(String zone, String utcNow) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        TimeZone.setDefault(TimeZone.getTimeZone(zone));
        SystemClock.setCurrentTimeMillis(format.parse(utcNow).getTime());
        return tab(Screens.startMain(), R.id.pager_main, "Inicio");
    }

    /**
     * Days, hours and minutes left; the seconds have started ticking.
     */
    private static String countdown(View home) {
        return text(home, R.id.tv_days) + " " + text(home, R.id.tv_hours) + ":" + text(home, R.id.tv_mins);
    }
}
