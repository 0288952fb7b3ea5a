package pe.quanodor.mimundial18;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.facebook.internal.FacebookInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import pe.quanodor.mimundial18.activities.MainActivity;
import pe.quanodor.mimundial18.activities.SplashScreenActivity;
import pe.quanodor.mimundial18.database.UtilDB;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app's screens as a user does: from the launcher, by tab and by tap.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * What a device does for an installed app and Robolectric leaves out: it grants the manifest's
     * normal permissions, and creates the manifest's providers at start (Robolectric creates them
     * when first queried, and nothing queries Facebook's).
     */
    private static void install() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE);
        Robolectric.setupContentProvider(FacebookInitProvider.class);
    }

    public static MainActivity startMain() {
        install();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /**
     * Shows the pager's page with that title and returns its view.
     */
    public static View tab(FragmentActivity activity, int pagerId, String title) {
        ViewPager pager = activity.findViewById(pagerId);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(pager.getAdapter().getPageTitle(i)))) {
                pager.setCurrentItem(i, false);
            }
        }
        return page(activity, pagerId);
    }

    public static String shownTitle(FragmentActivity activity, int pagerId) {
        ViewPager pager = activity.findViewById(pagerId);
        return String.valueOf(pager.getAdapter().getPageTitle(pager.getCurrentItem()));
    }

    /**
     * The shown page's view, under the tag FragmentPagerAdapter gives its fragments.
     */
    public static View page(FragmentActivity activity, int pagerId) {
        ViewPager pager = activity.findViewById(pagerId);
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pagerId + ":" + pager.getCurrentItem()).getView();
    }

    /**
     * The list's rows once its feed has filled it.
     */
    public static RecyclerView filled(final View page, final int listId) throws Exception {
        Feeds.await(() -> {
            RecyclerView list = page.findViewById(listId);
            return list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0;
        });
        return page.findViewById(listId);
    }

    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Pulls the page's list down as a user does: the indicator shows and the page reloads.
     */
    public static SwipeRefreshLayout pull(View page) {
        SwipeRefreshLayout swipe = page.findViewById(R.id.swipeRefreshLayout);
        swipe.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        return swipe;
    }

    /**
     * Opens a screen with the string extras its callers give it, as name, value pairs.
     */
    public static <T extends Activity> T open(Class<T> type, String... extras) {
        install();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The screen built again from the state it saved, as the system does after it ended the app's
     * process; meanwhile runs between the two.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T restored(T activity, Runnable meanwhile) {
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, state);
        meanwhile.run();
        return Robolectric.buildActivity((Class<T>) activity.getClass(), activity.getIntent()).setup(state).get();
    }

    /**
     * The view a screen set as its whole content.
     */
    public static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * The list's row at position once the list has that many rows, scrolled into view.
     */
    public static View listRow(final ListView list, final int position) throws Exception {
        Feeds.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.setSelection(position);
        Feeds.await(() -> list.getLastVisiblePosition() >= position && list.getFirstVisiblePosition() <= position);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /**
     * The screen the activity asked for last.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("opened " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    public static String text(View view, int id) {
        return String.valueOf(((TextView) view.findViewById(id)).getText());
    }

    /**
     * Every shown text under view, one per line.
     */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() == 0 ? "" : text + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    public static String db(Context context, String sql, String... args) {
        UtilDB utilDB = UtilDB.GetUtilDb(context);
        utilDB.openDataBase();
        Cursor cursor = utilDB.getDataBase().rawQuery(sql, args);
        StringBuilder rows = new StringBuilder();
        while (cursor.moveToNext()) {
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                rows.append(i == 0 ? "" : "|").append(cursor.getString(i));
            }
            rows.append('\n');
        }
        cursor.close();
        utilDB.close();
        return rows.toString().trim();
    }
}
