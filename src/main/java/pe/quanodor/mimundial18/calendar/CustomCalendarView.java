/*
 * Shows a scrollable grid of days in Spanish, seven cells per row starting on Monday, with a month
 * header, a collapsible height and a dismissible filter bar. The constructor inflates and binds
 * the layout, truncates the shared calendar to midnight, builds the adapter from it and fills 48
 * weeks through resetCalendar, then attaches the listener that keeps the header in step with the
 * top visible row. After that truncation the field cal is only cloned, never moved. Callers attach
 * a clear-filter listener, call showFilter with a chosen date, and may swap in another adapter.
 */
package pe.quanodor.mimundial18.calendar;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import pe.quanodor.mimundial18.R;

public class CustomCalendarView extends LinearLayout {
    private static final String TAG = CustomCalendarView.class.getSimpleName( );
    private Context context;
    /**
     * Holds the moment of creation until initCalendar truncates it to midnight; getDayValues and
     * resetCalendar work on clones of it.
     */
    private Calendar cal = Calendar.getInstance(new Locale("es", "ES"));
    /**
     * Last month label shown; the scroll listener compares against it so the header is only
     * rewritten when the month changes.
     */
    private String currentMonth = "";
    private SimpleDateFormat filterFormatter = new SimpleDateFormat("EEEE',' dd 'de' MMMM 'de' yyyy", new Locale("es", "ES"));
    private SimpleDateFormat monthFormatter = new SimpleDateFormat("MMMM yyyy", new Locale("es", "ES"));
    private int month;
    private int year;
    /**
     * Sixteen weeks of days (16 × 7), so a batch always fills whole rows of the seven-column grid
     * and shifting by it keeps each weekday in its column.
     */
    private final static int BATCH_CALENDAR_LOAD = 112;
    /**
     * Starts true, so the first tap on the arrow collapses the grid.
     */
    private boolean expanded = true;
    private CalendarAdapter mCalendarAdapter;
    private ClearFilterClickListener filterListener;

    @BindView(R.id.rl_filter_container)
    RelativeLayout filterLayout;

    @BindView(R.id.rv_calendar)
    CustomRecyclerView calendarRecyclerView;

    @BindView(R.id.tv_month_name)
    TextView currentMonthTextView;

    @BindView(R.id.tv_filter)
    TextView filterTextView;

    @BindView(R.id.iv_arrow)
    ImageView collapseArrowImageView;

    @BindView(R.id.iv_clear_filter)
    ImageView clearFilterImageView;

    public interface ClearFilterClickListener {
        void onClearFilterClick();
    }

    private void addCalendarScrollListener() {
        calendarRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast relies on initCalendarAdapter having installed a GridLayoutManager.
                GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                int firstVisItem = gridLayoutManager.findFirstVisibleItemPosition();
                // With seven columns and rows starting on Monday, firstVisItem + 6 is the Sunday
                // closing the top visible row, so a week spanning two months is labelled with the
                // later month.
                Date currentDate = mCalendarAdapter.getDate(firstVisItem + 6);
                String newMonthString = monthFormatter.format(currentDate);
                if (!newMonthString.equals(currentMonth)) {
                    currentMonth = newMonthString;
                    StringBuilder monthNameStringBuilder = new StringBuilder(currentMonth);
                    // Upper-cases only the first character, so the lowercase month name from the
                    // formatter starts with a capital and the year is untouched.
                    monthNameStringBuilder.setCharAt(0, Character.toUpperCase(monthNameStringBuilder.charAt(0)));
                    currentMonthTextView.setText(monthNameStringBuilder.toString());
                }
            }
        });
    }

    public CustomCalendarView(Context context) {
        this(context, null);
    }

    public CustomCalendarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCalendarView(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Order matters: the views must be bound before the adapter and listeners use them, and
        // cal must be at midnight before initCalendarAdapter hands cal.getTime() to the adapter
        // and resetCalendar builds the cells.
        initializeUILayout();
        initCalendar();
        initCalendarAdapter();
        addCalendarScrollListener();
    }

    // position 0 builds the batch of days that ends right before the given date, and position 2
    // the one that starts right after it
    private ArrayList<Date> getDayValues(int position, Date lastPresentedDate, int columns) {
        // columns multiplies the batch, so 3 gives 336 days. Position 1 starts on the given date
        // itself.
        int numberOfCells = columns * BATCH_CALENDAR_LOAD;
        ArrayList<Date> dayValueInCells = new ArrayList<>();
        // Cloned so the shared cal keeps today's midnight; setTime then replaces the clone's time
        // with the given date.
        Calendar monthCalendar = (Calendar) cal.clone();
        monthCalendar.setTime(lastPresentedDate);
        if (position == 0) {
            // From a Monday with one column this starts 112 days earlier, also a Monday, and the
            // batch runs through the preceding Sunday.
            monthCalendar.add(Calendar.DAY_OF_MONTH, (-numberOfCells));
        } else if (position == 2) {
            monthCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        while (dayValueInCells.size() < numberOfCells) {
            dayValueInCells.add(monthCalendar.getTime());
            // Adding to DAY_OF_MONTH rolls over month and year ends, so a batch can span several
            // months.
            monthCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dayValueInCells;
    }

    private void initCalendar() {
        // Zeroing every time field leaves cal at midnight today, so dates built from it differ
        // only by whole days.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    private void initCalendarAdapter() {
        // Seven spans give one week per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7);
        calendarRecyclerView.setLayoutManager(gridLayoutManager);
        // Snaps each scroll so a row settles against the top edge.
        GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.TOP);
        snapHelper.attachToRecyclerView(calendarRecyclerView);
        // The adapter receives today's midnight; resetCalendar below fills its cells.
        mCalendarAdapter = new CalendarAdapter(getContext(), cal.getTime());
        calendarRecyclerView.setAdapter(mCalendarAdapter);
        resetCalendar();
        EndlessRecyclerViewScrollListener endlessRecyclerViewScrollListener = new EndlessRecyclerViewScrollListener(gridLayoutManager) {
            public void onAfterLoad(int page, int totalItemsCount, final RecyclerView view) {
                mCalendarAdapter.add(getDayValues(2, mCalendarAdapter.getDate(mCalendarAdapter.getSize() - 1), 1));
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        mCalendarAdapter.notifyDataSetChanged();
                    }
                });
            }

            public void onBeforeLoad(int page, int totalItemsCount, final RecyclerView view) {
                mCalendarAdapter.addBefore(getDayValues(0, mCalendarAdapter.getDate(0), 1));
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        mCalendarAdapter.notifyItemRangeInserted(0, BATCH_CALENDAR_LOAD);
                    }
                });
            }

            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                //Nothing to do here
            }
        };
        calendarRecyclerView.addOnScrollListener(endlessRecyclerViewScrollListener);
    }

    private void initializeUILayout() {
        // Inflating with this view as root attaches the layout's children to this LinearLayout and
        // returns this view, so the bind call fills this object's fields.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_view_calendar, this);
        ButterKnife.bind(view);
    }

    @OnClick(R.id.iv_clear_filter)
    public void clearFilter() {
        // filterListener must have been set through setClearFilterListener; it is called with no
        // null check, before the bar is hidden.
        filterListener.onClearFilterClick();
        filterLayout.setVisibility(GONE);
        // Passes -1 to the adapter's setSelected, then asks the adapter to refresh.
        mCalendarAdapter.setSelected(-1);
        mCalendarAdapter.refresh();
    }

    @OnClick(R.id.iv_arrow)
    public void expandCollapseView(){
        // Toggles between the calendar_min_height and calendar_max_height dimensions, with the
        // arrow turned 180 degrees while collapsed; only the height changes, the cells stay.
        if(expanded) {
            expanded = false;
            collapseArrowImageView.setRotation(180);
            ViewGroup.LayoutParams params = calendarRecyclerView.getLayoutParams();
            params.height = (int)getResources().getDimension(R.dimen.calendar_min_height);
            calendarRecyclerView.setLayoutParams(params);
        } else {
            expanded = true;
            collapseArrowImageView.setRotation(0);
            ViewGroup.LayoutParams params = calendarRecyclerView.getLayoutParams();
            params.height = (int)getResources().getDimension(R.dimen.calendar_max_height);
            calendarRecyclerView.setLayoutParams(params);
        }
    }

    public CalendarAdapter getCalendarAdapter() {
        return this.mCalendarAdapter;
    }

    public void resetCalendar() {
        // This local copy shadows the field, so the shift below leaves the shared cal at today;
        // the header is formatted from today before the shift.
        Calendar cal = (Calendar) this.cal.clone();
        StringBuilder monthNameStringBuilder = new StringBuilder(monthFormatter.format(cal.getTime()));
        monthNameStringBuilder.setCharAt(0, Character.toUpperCase(monthNameStringBuilder.charAt(0)));
        currentMonthTextView.setText(monthNameStringBuilder.toString());
        // DAY_OF_WEEK is 1 for Sunday and 2 for Monday, so the shift always lands on a Monday: on
        // a Wednesday (4) delta is -(2 + 112) = -114, two days back to this week's Monday and then
        // 112 more; on a Sunday (1) it is -111.
        int delta = -(cal.get(Calendar.DAY_OF_WEEK) - 2 + BATCH_CALENDAR_LOAD);
        cal.add(Calendar.DAY_OF_MONTH, delta);
        // Three batches give 336 cells, 48 weeks; for Monday through Saturday this week's Monday
        // sits at index 112.
        ArrayList<Date> cells = getDayValues(1, cal.getTime(), 3);
        mCalendarAdapter.setAll(cells);
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) calendarRecyclerView.getLayoutManager();
        // Position 113 lies in row 16, the row holding index 112, so that week is scrolled to the
        // top.
        gridLayoutManager.scrollToPositionWithOffset(BATCH_CALENDAR_LOAD + 1, 0);
    }

    /**
     * The scroll listener reads mCalendarAdapter on each event, so it follows the new adapter;
     * resetCalendar is not called, so the new adapter's own dates are shown.
     */
    public void setCalendarAdapter(CalendarAdapter adapter) {
        this.mCalendarAdapter = adapter;
        calendarRecyclerView.setAdapter(mCalendarAdapter);
        mCalendarAdapter.notifyDataSetChanged();
    }

    public void setClearFilterListener(ClearFilterClickListener filterClickListener) {
        this.filterListener = filterClickListener;
    }

    /**
     * Writes the date in the long Spanish form (weekday, day, "de", month, "de", year) and
     * capitalizes the weekday's first letter.
     */
    public void showFilter(Date filterDate) {
        filterLayout.setVisibility(VISIBLE);
        StringBuilder filterDateStringBuilder = new StringBuilder(filterFormatter.format(filterDate));
        filterDateStringBuilder.setCharAt(0, Character.toUpperCase(filterDateStringBuilder.charAt(0)));
        filterTextView.setText(filterDateStringBuilder.toString());
    }
}
