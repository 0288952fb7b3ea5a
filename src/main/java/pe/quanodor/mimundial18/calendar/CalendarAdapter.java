/*
 * Feeds a list of dates to a RecyclerView and shows each date in one of three cell layouts: due
 * day, first day of a month, or any other day. The adapter holds the day list and the due-date
 * list. CalendarAdapterModel changes those lists, and CalendarAdapterView redraws the calendar and
 * sets the selection. The list setters never signal a change, so refresh must follow them.
 * getItemViewType picks the type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder passes each holder to its own bind method. Only due cells report clicks, and
 * some of them also record positions in SessionStore.
 */
package pe.quanodor.mimundial18.calendar;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pe.quanodor.mimundial18.R;
import pe.quanodor.mimundial18.util.SessionStore;

public class CalendarAdapter extends RecyclerView.Adapter implements CalendarAdapterModel, CalendarAdapterView
{
    private static final String TAG = "CalendarAdapter";
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder;
     * onBindViewHolder dispatches on the holder's class instead.
     */
    private static final int   TYPE_NORMAL  = 0;
    private static final int   TYPE_DUE   = 1;
    private static final int   TYPE_FIRST = 2;
    private final        Context context;
    private List<Date>             daysList;
    /**
     * All three formatters use the Spanish (Spain) locale, so month abbreviations come out in
     * Spanish.
     */
    private SimpleDateFormat currentDayFormatter;
    private SimpleDateFormat dayFormatter;
    private Typeface nunitoFont;
    private SimpleDateFormat monthFormatter;

    private OnRecyclerItemClickListener onRecyclerItemClickListener;

    /**
     * Starts at 0, so a due day at position 0 is drawn as selected until setSelected is called.
     */
    private int selectedPosition;
    private List<Date> dueDatesList;
    /**
     * Fixed at construction. A due day strictly before it, or on the device's current day, is
     * drawn red, and any later due day is drawn orange.
     */
    private Date today;

    public CalendarAdapter(Context context, Date today)
    {
        currentDayFormatter = new SimpleDateFormat("dd/MM/yyyy", new Locale("es", "ES"));
        dayFormatter = new SimpleDateFormat("dd", new Locale("es", "ES"));
        monthFormatter = new SimpleDateFormat("MMM", new Locale("es", "ES"));
        this.context  =  context;
        daysList = new ArrayList<>();
        dueDatesList = new ArrayList<>();
        fillDueDates();
        this.today = today;
        nunitoFont = Typeface.createFromAsset(this.context.getAssets(), "fonts/nunito-light.ttf");
    }

    @Override
    public void add(ArrayList<Date> list)
    {
        daysList.addAll(list);
    }

    /**
     * Inserts at the front, which shifts every existing row while selectedPosition stays put. For
     * example, prepending 7 days moves the row at 3 to 10, and selectedPosition still reads 3.
     */
    @Override
    public void addBefore(ArrayList<Date> list)
    {
        daysList.addAll(0, list);
    }

    @Override
    public Date getDate(int position)
    {
        return daysList.get(position);
    }

    @Override
    public int getItemCount()
    {
        return getSize();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Due status wins over first-of-month: a due date that falls on the 1st gets TYPE_DUE, and
        // bindDayViewHolder then shows its month. The cast holds because dueDatesList is only ever
        // assigned an ArrayList.
        Date date = getDate(position);
        if(DateUtils.containsSameDay((ArrayList<Date>) dueDatesList, date))
            return TYPE_DUE;
        // The day is formatted with two digits, so "01" matches only the first of a month.
        if(String.valueOf(dayFormatter.format(date)).equals("01"))
            return TYPE_FIRST;
        return TYPE_NORMAL;
    }

    @Override
    public int getSize()
    {
        return daysList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        Date date = getDate(position);

        // The three holder classes each extend RecyclerView.ViewHolder directly, so exactly one of
        // these tests matches.
        if(holder instanceof NormalDayViewHolder)
            bindNormalDayViewHolder((NormalDayViewHolder) holder, date);
        if(holder instanceof FirstDayViewHolder)
            bindFirstDayViewHolder((FirstDayViewHolder) holder, date);
        if(holder instanceof DayViewHolder)
            bindDayViewHolder((DayViewHolder) holder, date, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // viewType always comes from getItemViewType, which returns only the three codes handled
        // below.
        RecyclerView.ViewHolder viewHolder = null;

        if(viewType == TYPE_NORMAL) {
            View normalDayView = LayoutInflater.from(context).inflate(R.layout.item_calendar_normal_day_view, parent, false);
            viewHolder = new NormalDayViewHolder(normalDayView);
        }

        if(viewType == TYPE_FIRST) {
            View firstDayView = LayoutInflater.from(context).inflate(R.layout.item_calendar_first_day_view, parent, false);
            viewHolder = new FirstDayViewHolder(firstDayView);
        }

        if(viewType == TYPE_DUE) {
            View dayView = LayoutInflater.from(context).inflate(R.layout.item_calendar_day_view, parent, false);
            viewHolder = new DayViewHolder(dayView);
        }
        return viewHolder;
    }

    @Override
    public void refresh()
    {
        notifyDataSetChanged();
    }

    @Override
    public Date remove(int position)
    {
        return daysList.remove(position);
    }

    /**
     * Keeps the caller's list itself, so later add, addBefore and remove calls also change that
     * list. The caller's own edits appear after the next refresh.
     */
    @Override
    public void setAll(ArrayList<Date> list)
    {
        this.daysList = list;
    }

    @Override
    public void setAllDueDates(ArrayList<Date> list)
    {
        // Replaces the dates loaded by fillDueDates. An empty list makes every cell a normal or
        // first-of-month cell.
        this.dueDatesList = list;
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener)
    {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    /**
     * Only records the position; the screen changes after a later refresh, as
     * CalendarView.updateSelectedPosition does.
     */
    @Override
    public void setSelected(int position)
    {
        this.selectedPosition = position;
    }

    private void bindDayViewHolder(DayViewHolder dayViewHolder, Date date, final int position)
    {
        // The text color set here is always overwritten below by red, orange or white; only the
        // size and weight remain.
        if(android.text.format.DateUtils.isToday(date.getTime())) {
            dayViewHolder.dayNumberTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
            dayViewHolder.dayNumberTextView.setTypeface(nunitoFont, Typeface.BOLD);
            dayViewHolder.dayNumberTextView.setTextColor(context.getResources().getColor(R.color.colorBlack));
        }
        else {
            dayViewHolder.dayNumberTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
            dayViewHolder.dayNumberTextView.setTypeface(nunitoFont, Typeface.NORMAL);
            dayViewHolder.dayNumberTextView.setTextColor(context.getResources().getColor(R.color.colorGray));
        }
        dayViewHolder.dueCircleImageView.setVisibility(View.VISIBLE);
        int dueResId;
        // Example: a due date before construction time takes the red branch and, if it is
        // selected, gets the filled red circle. A due date next week takes the orange branch.
        if(date.before(today) || android.text.format.DateUtils.isToday(date.getTime())) {
            dueResId = (position == selectedPosition) ? R.drawable.ic_due_red_full : R.drawable.ic_due_red;
            dayViewHolder.dayNumberTextView.setTextColor(context.getResources().getColor(R.color.colorCalendarDayRed));
        }
        else {
            dueResId = (position != selectedPosition) ? R.drawable.ic_due_orange : R.drawable.ic_due_orange_full;
            dayViewHolder.dayNumberTextView.setTextColor(context.getResources().getColor(R.color.colorCalendarDayOrange));
        }

        dayViewHolder.dueCircleImageView.setImageResource(dueResId);

        // Applied last, so a selected cell shows white text over its filled circle whatever color
        // was set above.
        if(position == selectedPosition)
            dayViewHolder.dayNumberTextView.setTextColor(context.getResources().getColor(R.color.colorWhite));
        // Replaced on every bind because a recycled row keeps its previous listener. The position
        // is the one captured at bind time.
        dayViewHolder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(onRecyclerItemClickListener != null)
                    onRecyclerItemClickListener.onItemClick(CalendarAdapter.this, position);
            }
        });
        String dayNumberShort = String.valueOf(dayFormatter.format(date));
        dayViewHolder.dayNumberTextView.setText(dayNumberShort);
        // The month label must be blanked on days other than the 1st, or a recycled row would keep
        // a stale month.
        if(!dayNumberShort.equals("01"))
            dayViewHolder.monthTextView.setText("");
        else
            dayViewHolder.monthTextView.setText(String.valueOf(monthFormatter.format(date)));
        // Only for dates whose Spanish short month reads "jun" or "jul" in any case, with or without
        // the dot that some locale data adds. It stores position to "dd/MM/yyyy" in SessionStore,
        // e.g. 14/06/2018 at position 5 goes under key "5".
        String monthShort = monthFormatter.format(date).replace(".", "");
        if(monthShort.equalsIgnoreCase("JUN") || monthShort.equalsIgnoreCase("JUL")) {
            Log.i(TAG, String.valueOf(position) + " - " + currentDayFormatter.format(date));
            SessionStore.setCalendarItem(this.context, String.valueOf(position), String.valueOf(currentDayFormatter.format(date)));
        }
    }

    /**
     * Only the 1st of a month that is not a due date reaches this binder, so the month label is
     * always filled.
     */
    private void bindFirstDayViewHolder(FirstDayViewHolder firstDayViewHolder, Date date)
    {
        if(android.text.format.DateUtils.isToday(date.getTime())) {
            firstDayViewHolder.dayNumberTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
            firstDayViewHolder.dayNumberTextView.setTypeface(nunitoFont, Typeface.BOLD);
            firstDayViewHolder.dayNumberTextView.setTextColor(context.getResources().getColor(R.color.colorBlack));
        }
        else {
            firstDayViewHolder.dayNumberTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
            firstDayViewHolder.dayNumberTextView.setTypeface(nunitoFont, Typeface.NORMAL);
            firstDayViewHolder.dayNumberTextView.setTextColor(context.getResources().getColor(R.color.colorGray));
        }
        String dayNumberShort = String.valueOf(dayFormatter.format(date));
        firstDayViewHolder.dayNumberTextView.setText(dayNumberShort);
        firstDayViewHolder.monthTextView.setText(String.valueOf(monthFormatter.format(date)));
    }

    /**
     * Plain days show only the number and get no click listener, so tapping them reports nothing.
     */
    private void bindNormalDayViewHolder(NormalDayViewHolder normalDayViewHolder, Date date)
    {
        if(android.text.format.DateUtils.isToday(date.getTime())) {
            normalDayViewHolder.dayNumberTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
            normalDayViewHolder.dayNumberTextView.setTypeface(nunitoFont, Typeface.BOLD);
            normalDayViewHolder.dayNumberTextView.setTextColor(context.getResources().getColor(R.color.colorBlack));
        }
        else {
            normalDayViewHolder.dayNumberTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
            normalDayViewHolder.dayNumberTextView.setTypeface(nunitoFont, Typeface.NORMAL);
            normalDayViewHolder.dayNumberTextView.setTextColor(context.getResources().getColor(R.color.colorGray));
        }
        normalDayViewHolder.dayNumberTextView.setText(String.valueOf(dayFormatter.format(date)));
    }

    /**
     * Appends the parsed dates of a fixed table of 25 day/month/year strings to dueDatesList, so
     * each further call adds duplicates.
     */
    public void fillDueDates()
    {
        String[] dues = {
                "14/06/2018",  // 0
                "15/06/2018",
                "16/06/2018",
                "17/06/2018",
                "18/06/2018",
                "19/06/2018",
                "20/06/2018",
                "21/06/2018",
                "22/06/2018",
                "23/06/2018", // 9
                "24/06/2018",
                "25/06/2018",
                "26/06/2018",
                "27/06/2018",
                "28/06/2018",
                "30/06/2018", // 15
                "01/07/2018",
                "02/07/2018",
                "03/07/2018",
                "06/07/2018", // 19
                "07/07/2018",
                "10/07/2018",
                "11/07/2018",
                "14/07/2018",
                "15/07/2018"
        };

        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");

        for(int i = 0; i < dues.length; i++) {
            try {
                Date date = formatter.parse(dues[i]);
                dueDatesList.add(date);
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
        Log.i(TAG, "dues " + dueDatesList.size());
    }

    /**
     * ButterKnife.bind fills these package-visible fields through the matching binding class in
     * this package.
     */
    class DayViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.iv_due_circle) ImageView dueCircleImageView;
        @BindView(R.id.tv_day_number) TextView  dayNumberTextView;
        @BindView(R.id.tv_month_short) TextView  monthTextView;

        public DayViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class NormalDayViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_day_number) TextView  dayNumberTextView;

        public NormalDayViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class FirstDayViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_day_number) TextView  dayNumberTextView;
        @BindView(R.id.tv_month_short) TextView  monthTextView;

        public FirstDayViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
