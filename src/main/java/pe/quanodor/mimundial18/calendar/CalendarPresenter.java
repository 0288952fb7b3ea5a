/*
 * Handles three calendar events: a day click, the arrival of dues and a filter reset. Each handler
 * reads or changes the adapter's data through CalendarAdapterModel and then drives CalendarView.
 * The redraw always goes through the view, because the adapter's setters do not redraw.
 */
package pe.quanodor.mimundial18.calendar;

import java.util.ArrayList;
import java.util.Date;

public class CalendarPresenter
{
    private CalendarModel ICalendarModel;

    private ICalendarView ICalendarView;

    private CalendarAdapterModel ICalendarAdapterModel;

    public CalendarPresenter(CalendarModel CalendarModel, CalendarAdapterModel CalendarAdapterModel, CalendarView CalendarView)
    {
        this.ICalendarModel = CalendarModel;
        this.ICalendarView = CalendarView;
        ICalendarAdapterModel = CalendarAdapterModel;
    }

    public void onCalendarDayItemClick(int position)
    {
        // The date is read before the selection changes. updateSelectedPosition then redraws, and
        // the filter title shows the chosen date.
        Date selectedDate = ICalendarAdapterModel.getDate(position);
        ICalendarModel.broadcastSelectedDate(selectedDate);
        ICalendarView.updateSelectedPosition(position);
        ICalendarView.updateFilterTitleFor(selectedDate);
    }

    public void onDuesObtained(DuesModel.DuesObtainedEvent duesObtainedEvent)
    {
        ArrayList duesArrayList = ICalendarModel.getDuesDates(duesObtainedEvent.duesList);
        ICalendarAdapterModel.setAllDueDates(duesArrayList);
        // With no parseable due dates the filter is cleared, and the refresh redraws every cell as
        // a normal or first-of-month day.
        if(duesArrayList.isEmpty())
            ICalendarView.clearCalendarFilter();
        ICalendarView.refresh();
    }

    public void onFilterClear(DuesModel.ResetFilterEvent resetFilterEvent)
    {
        ICalendarView.clearCalendarFilter();
        ICalendarView.refresh();
    }
}
