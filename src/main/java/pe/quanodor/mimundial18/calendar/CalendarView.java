/*
 * Carries out CalendarPresenter's view calls by delegating to a CustomCalendarView found in
 * MainActivity's layout and to the adapter through CalendarAdapterView. Redraws, selection and the
 * filter title reach those two objects. The loading, session and clear-filter click methods have
 * empty bodies, so calling them has no effect.
 */
package pe.quanodor.mimundial18.calendar;

import android.content.Context;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Date;

import pe.quanodor.mimundial18.R;
import pe.quanodor.mimundial18.activities.MainActivity;

public class CalendarView implements ICalendarView, CustomCalendarView.ClearFilterClickListener
{
    @BindView(R.id.cv_calendar_) CustomCalendarView mCustomCalendarView;
    Context mContext;
    CalendarAdapterView mCalendarAdapterView;

    public CalendarView(MainActivity mainActivity, CalendarAdapterView mCalendarAdapterView)
    {
        this.mContext = mainActivity;
        this.mCalendarAdapterView = mCalendarAdapterView;
        // Looks up cv_calendar_ in the activity's current view hierarchy, so the activity's
        // content view must already be set when this object is built.
        ButterKnife.bind(this, mainActivity);
    }

    @Override
    public void hideLoading()
    {

    }

    @Override
    public void showLoading()
    {

    }

    @Override
    public void showSessionExpired(String message)
    {

    }

    @Override
    public void clearCalendarFilter()
    {
        mCustomCalendarView.clearFilter();
    }

    @Override
    public void onClearFilterClick()
    {

    }

    @Override
    public void refresh()
    {
        mCalendarAdapterView.refresh();
    }

    @Override
    public void resetCalendar()
    {
        mCustomCalendarView.resetCalendar();
    }

    @Override
    public void updateFilterTitleFor(Date selectedDate)
    {
        mCustomCalendarView.showFilter(selectedDate);
    }

    @Override
    public void updateSelectedPosition(int position)
    {
        // Records the selection and then redraws every row, because setSelected alone changes
        // nothing on screen.
        mCalendarAdapterView.setSelected(position);
        refresh();
    }

    public static class HideRefreshLoaderEvent
    {
    }

    public static class OnClearFilterEvent
    {
    }
}
