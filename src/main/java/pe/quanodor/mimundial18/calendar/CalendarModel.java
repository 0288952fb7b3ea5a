/*
 * Turns dues into calendar dates and wraps a chosen date in an OnSelectedDateEvent. init and post
 * both have empty bodies, so broadcastSelectedDate builds the event and nothing receives it.
 */
package pe.quanodor.mimundial18.calendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class CalendarModel
{
    public CalendarModel()
    {
        init();
    }

    public void broadcastSelectedDate(Date date)
    {
        OnSelectedDateEvent onSelectedDateEvent = new OnSelectedDateEvent(date);
        post(onSelectedDateEvent);
    }

    /**
     * Each due date must be a four-digit year, two-digit month and day joined by hyphens. Any that
     * fail to parse are printed and left out, so the result can be shorter than the input, and it
     * is empty for an empty input.
     */
    public ArrayList getDuesDates(ArrayList<Due> dueArrayList)
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", new Locale("es", "ES"));
        ArrayList<Date> dates = new ArrayList<>();
        for(Due due : dueArrayList) {
            try {
                Date dateServer = format.parse(due.getDueDate());
                dates.add(dateServer);
            }
            catch(ParseException e) {
                e.printStackTrace();
            }
        }
        return dates;
    }

    public void init()
    {
    }

    public void post(Object o)
    {
    }

    public static class OnSelectedDateEvent
    {
        public Date selectedDate;

        public OnSelectedDateEvent(Date date)
        {
            selectedDate = date;
        }
    }
}
