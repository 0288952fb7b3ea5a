/*
 * Checks the app's start under Robolectric with the sample feeds served. The splash screen must
 * hand over to the main screen and finish, and the main screen must show its toolbar title and a
 * six-tab pager on "Inicio". The database must then hold 64 matches with record_status 1. A second
 * test checks that the Up item swaps in a new pager adapter and sets the pager to index 1.
 */
package pe.quanodor.mimundial18;

import android.content.Intent;
import android.database.Cursor;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import pe.quanodor.mimundial18.activities.MainActivity;
import pe.quanodor.mimundial18.activities.SplashScreenActivity;
import pe.quanodor.mimundial18.database.UtilDB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void serveSampleFeeds() throws Exception {
        Feeds.serve(Feeds.SAMPLE);
    }

    @Test
    public void launcherOpensMainScreenWithSixTabsOnInicio() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The main screen is built from the intent the splash sent, as the system would start it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("Mi Mundial", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        ViewPager pager = main.findViewById(R.id.pager_main);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals("Inicio", pager.getAdapter().getPageTitle(pager.getCurrentItem()));

        UtilDB db = UtilDB.GetUtilDb(main);
        db.openDataBase();
        // Only rows with record_status 1 are counted.
        Cursor cursor = db.getDataBase().rawQuery("SELECT count(*) FROM matches WHERE record_status = 1", null);
        cursor.moveToFirst();
        assertEquals(64, cursor.getInt(0));
        cursor.close();
        db.close();
    }

    @Test
    public void upRebuildsThePagerOnInicio() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.pager_main);
        PagerAdapter before = pager.getAdapter();
        // Moving to index 4 without animation makes the later return to index 1 observable.
        pager.setCurrentItem(4, false);

        // A RoboMenuItem with android.R.id.home stands in for the Up button in the toolbar.
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));

        // assertNotSame requires a new adapter object, not just a change of page on the old one.
        assertNotSame(before, pager.getAdapter());
        assertEquals(1, pager.getCurrentItem());
    }
}
