/*
 * Compares dates by calendar day, formatting each as day/month/year text and testing the strings
 * for equality, so the time of day is ignored.
 */
package pe.quanodor.mimundial18.calendar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static final SimpleDateFormat dayFormatter = new SimpleDateFormat("dd/MM/yyyy", new Locale("es", "ES"));
    private static final SimpleDateFormat dueDateFormatter = new SimpleDateFormat("yyyy-MM-dd", new Locale("es", "ES"));

    public static boolean containsSameDay(ArrayList<Date> dates, Date dayDate) {
        boolean containsDate = false;

        // Returns false for an empty list and stops at the first match.
        for(Date date : dates){
            if(dayFormatter.format(date).equals(dayFormatter.format(dayDate))){
                containsDate = true;
                break;
            }
        }
        return containsDate;
    }

    public static boolean isSameDay(Date receiptDate, Date dateSelected) {
        return dayFormatter.format(receiptDate).equals(dayFormatter.format(dateSelected));
    }
}
