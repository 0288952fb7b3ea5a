/*
 * Adds calls for the filter title, clearing the filter, refreshing, resetting and selecting a
 * position.
 */
package pe.quanodor.mimundial18.calendar;

import java.util.Date;

public interface ICalendarView extends IBaseView {
    void updateFilterTitleFor(Date date);

    void clearCalendarFilter();

    void refresh();

    void resetCalendar();

    void updateSelectedPosition(int position);
}
