/*
 * Data-side operations on the adapter's day list and due-date list. CalendarPresenter uses them to
 * read a clicked date and to replace the due dates.
 */
package pe.quanodor.mimundial18.calendar;

import java.util.ArrayList;
import java.util.Date;

public interface CalendarAdapterModel
{
    void add(ArrayList<Date> daysList);

    void addBefore(ArrayList<Date> daysList);

    Date getDate(int position);

    int getSize();

    Date remove(int position);

    void setAll(ArrayList<Date> daysList);

    void setAllDueDates(ArrayList<Date> dueDatesList);
}
