package pe.quanodor.mimundial18;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import pe.quanodor.mimundial18.activities.MainActivity;

/**
 * Starts the app in Robolectric the way its user does, from the launcher, with its feeds served by
 * stubs/feeds, and prints what the main screen shows. Not part of the test run:
 *   mvn -q test -Dtest=AppRunner [-Dfeeds=DATA_DIR] [-Dtab=Grupos]
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    @Test
    public void run() throws Exception {
        Feeds.serve(new File(System.getProperty("feeds", Feeds.SAMPLE.getPath())));

        final MainActivity main = Screens.startMain();
        final ViewPager pager = main.findViewById(R.id.pager_main);
        String tab = System.getProperty("tab");
        for (int i = 0; tab != null && i < pager.getAdapter().getCount(); i++) {
            if (tab.equalsIgnoreCase(String.valueOf(pager.getAdapter().getPageTitle(i)))) {
                pager.setCurrentItem(i, false);
            }
        }
        // The page's feed has answered once its progress bar is gone.
        Feeds.await(() -> {
            View progress = page(main, pager).findViewById(R.id.progressBar);
            return progress == null || progress.getVisibility() != View.VISIBLE;
        });

        StringBuilder screen = new StringBuilder();
        screen.append("== ").append(((Toolbar) main.findViewById(R.id.toolbar)).getTitle()).append('\n');
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            CharSequence title = pager.getAdapter().getPageTitle(i);
            screen.append(i == pager.getCurrentItem() ? "[" + title + "]" : title).append(' ');
        }
        screen.append('\n');
        print(page(main, pager), screen);
        System.out.println(screen);
    }

    /**
     * The shown page's view, found under the tag FragmentPagerAdapter gives its fragments.
     */
    private static View page(MainActivity main, ViewPager pager) {
        return main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager_main + ":" + pager.getCurrentItem()).getView();
    }

    /**
     * One line per list row (its texts joined), one line per other text on the screen.
     */
    private static void print(View view, StringBuilder screen) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                screen.append(text.replace('\n', ' ')).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            boolean list = group instanceof AbsListView || group instanceof android.support.v7.widget.RecyclerView;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (list) {
                    StringBuilder row = new StringBuilder();
                    print(group.getChildAt(i), row);
                    screen.append("  - ").append(row.toString().trim().replace("\n", " | ")).append('\n');
                } else {
                    print(group.getChildAt(i), screen);
                }
            }
        }
    }
}
