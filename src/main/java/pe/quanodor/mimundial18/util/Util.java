/*
 * Works out which stage of a tournament the current time falls in and converts or formats dates.
 * matchDayIs takes the present moment, never its argument. It checks it against fixed start and
 * end strings, in order. Each string is parsed on each check by convertStringToDate in the
 * device's default zone. convertDateToTimeZone moves a date between a named zone and the device
 * zone using raw and daylight offsets. The static helpers share static SimpleDateFormat instances,
 * and adjustTime turns the zone gap between two formats into a millisecond shift.
 */
package pe.quanodor.mimundial18.util;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Util {

    public static final String LIST_DELIMITTER = ",";
    /**
     * The "not started" and "ended" codes sit outside the stage codes 1 to 9 that matchDayIs
     * returns.
     */
    public static final int CHAMPIONSHIP_UNINITIATED = 0;
    public static final int CHAMPIONSHIP_ENDED = 10;
    static final int FIRST_MATCHDAY = 1;
    static final int SECOND_MATCHDAY = 2;
    static final int THIRD_MATCHDAY = 3;
    static final int FOURTH_MATCHDAY = 4;
    static final int FIFTH_MATCHDAY = 5;
    static final int EIGHTH_MATCHDAY = 8;
    static final int SIXTH_MATCHDAY = 6;
    static final int SEVENTH_MATCHDAY = 7;

    /**
     * Code for an overlap. The first stage ends at 17/06 20:00, after the second stage starts at
     * 17/06 16:00, so both are active in that four-hour window.
     */
    static final int FIRST_AND_SECOND_MATCHDAY = 9;
    /**
     * Each string is read with the pattern dd/MM/yyyy HH:mm in the device's default zone, so the
     * instant it names depends on that zone.
     */
    static final String START_DATE_FIRST_MATCHDAY = "12/06/2014 17:00";
    static final String END_DATE_FIRST_MATCHDAY = "17/06/2014 20:00";
    static final String START_DATE_SECOND_MATCHDAY = "17/06/2014 16:00";
    static final String END_DATE_SECOND_MATCHDAY = "22/06/2014 20:00";
    static final String START_DATE_THIRD_MATCHDAY = "23/06/2014 13:00";
    static final String END_DATE_THIRD_MATCHDAY = "26/06/2014 19:00";
    static final String START_DATE_ROUND_16_MATCHDAY = "28/06/2014 13:00";
    static final String END_DATE_ROUND_16_MATCHDAY = "01/07/2014 19:00";
    static final String START_DATE_QUARTER_MATCHDAY = "04/07/2014 13:00";
    static final String END_DATE_QUARTER_MATCHDAY = "05/07/2014 19:00";
    static final String START_DATE_SEMI_MATCHDAY = "08/07/2014 17:00";
    static final String END_DATE_SEMI_MATCHDAY = "09/07/2014 19:00";
    static final String START_DATE_THIRD_PLACE_MATCHDAY = "12/07/2014 17:00";
    static final String END_DATE_THIRD_PLACE_MATCHDAY = "12/07/2014 20:00";
    static final String START_DATE_FINAL_MATCHDAY = "13/07/2014 16:00";
    static final String END_DATE_FINAL_MATCHDAY = "13/07/2014 19:00";

    /**
     * The first branch whose interval holds the time wins. Both bounds are strict: a time exactly
     * on a start or end fails both tests and falls through, often to -1.
     */
    public int matchDayIs(Date currentDate) {
        // The passed date is ignored; the current time is always used
        currentDate = new Date();
        if (currentDate.compareTo(convertStringToDate(START_DATE_FIRST_MATCHDAY)) < 0) {
            return CHAMPIONSHIP_UNINITIATED;
        } else if (currentDate.compareTo(convertStringToDate(START_DATE_FIRST_MATCHDAY)) > 0
                && currentDate.compareTo(convertStringToDate(START_DATE_SECOND_MATCHDAY)) < 0) {
            return FIRST_MATCHDAY;
        } else if (currentDate.compareTo(convertStringToDate(START_DATE_SECOND_MATCHDAY)) > 0
                && currentDate.compareTo(convertStringToDate(END_DATE_FIRST_MATCHDAY)) < 0) {
            // This must be tested before SECOND_MATCHDAY, because 17/06 18:00 also lies inside the
            // second interval. That time returns 9 here, while 18/06 12:00 fails this test and
            // returns 2 below.
            return FIRST_AND_SECOND_MATCHDAY;
        } else if (currentDate.compareTo(convertStringToDate(START_DATE_SECOND_MATCHDAY)) > 0
                && currentDate.compareTo(convertStringToDate(END_DATE_SECOND_MATCHDAY)) < 0) {
            return SECOND_MATCHDAY;
        } else if (currentDate.compareTo(convertStringToDate(START_DATE_THIRD_MATCHDAY)) > 0
                && currentDate.compareTo(convertStringToDate(END_DATE_THIRD_MATCHDAY)) < 0) {
            return THIRD_MATCHDAY;
        } else if (currentDate.compareTo(convertStringToDate(START_DATE_ROUND_16_MATCHDAY)) > 0
                && currentDate.compareTo(convertStringToDate(END_DATE_ROUND_16_MATCHDAY)) < 0) {
            return FOURTH_MATCHDAY;
        } else if (currentDate.compareTo(convertStringToDate(START_DATE_QUARTER_MATCHDAY)) > 0
                && currentDate.compareTo(convertStringToDate(END_DATE_QUARTER_MATCHDAY)) < 0) {
            return FIFTH_MATCHDAY;
        } else if (currentDate.compareTo(convertStringToDate(START_DATE_SEMI_MATCHDAY)) > 0
                && currentDate.compareTo(convertStringToDate(END_DATE_SEMI_MATCHDAY)) < 0) {
            return SIXTH_MATCHDAY;
        } else if (currentDate.compareTo(convertStringToDate(START_DATE_THIRD_PLACE_MATCHDAY)) > 0
                && currentDate.compareTo(convertStringToDate(END_DATE_THIRD_PLACE_MATCHDAY)) < 0) {
            return SEVENTH_MATCHDAY;
        } else if (currentDate.compareTo(convertStringToDate(START_DATE_FINAL_MATCHDAY)) > 0
                && currentDate.compareTo(convertStringToDate(END_DATE_FINAL_MATCHDAY)) < 0) {
            return EIGHTH_MATCHDAY;
        } else if (currentDate.compareTo(convertStringToDate(END_DATE_FINAL_MATCHDAY)) > 0) {
            return CHAMPIONSHIP_ENDED;
        }

        // Reached in gaps between stages and on exact boundaries. For example, 27/06/2014 12:00
        // lies after the third stage's end (26/06 19:00) and before the round of 16 (28/06 13:00).
        return -1;
    }

    /**
     * Uses the default locale and zone, and the format is lenient by default, so out-of-range
     * fields roll over, as in 32/06 becoming 02/07. On a parse error it logs and returns null.
     */
    public Date convertStringToDate(String inputDate) {
        Date parsed = null;

        SimpleDateFormat sdfouto = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        try {
            parsed = sdfouto.parse(inputDate);
        } catch (Exception e) {
            Log.e("[convertStringToDate]", e.toString());
        }

        return parsed;
    }

    /**
     * Reads the date's wall clock as if it were in toTimeZone and moves it to the device zone. It
     * takes away that zone's raw offset and any daylight saving, then adds the device zone's. With
     * toTimeZone at +01:00 and the device at -05:00, both without daylight saving, the shift is
     * -1h then -5h, -6h in all.
     */
    public Date convertDateToTimeZone(Date date, String toTimeZone, String format) {
        Date result = null;
        try {
            String mCurrentTimeZone = Calendar.getInstance().getTimeZone().getID();
            TimeZone mInitTZ = TimeZone.getTimeZone(toTimeZone);
            TimeZone mEndTZ = TimeZone.getTimeZone(mCurrentTimeZone);
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTimeZone(mInitTZ);
            mCalendar.setTime(date);

            mCalendar.add(Calendar.MILLISECOND, mInitTZ.getRawOffset() * -1);
            // Daylight time is judged on the instant after the raw shift. The calendar's zone here
            // is mInitTZ, set just above.
            if (mInitTZ.inDaylightTime(mCalendar.getTime())) {
                mCalendar.add(Calendar.MILLISECOND, mCalendar.getTimeZone().getDSTSavings() * -1);
            }

            mCalendar.add(Calendar.MILLISECOND, mEndTZ.getRawOffset());
            if (mEndTZ.inDaylightTime(mCalendar.getTime())) {
                mCalendar.add(Calendar.MILLISECOND, mEndTZ.getDSTSavings());
            }

            // Only built to reject an invalid pattern; the result is not formatted
            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(format);
            return mCalendar.getTime();

        } catch (Exception e) {
            Log.e("[convertDateToTimeZone]", e.toString());
        }

        return result;
    }

    /**
     * Formats the date with the target format and parses the result back with the
     * source format, shifting the time between the two formats' time zones
     *
     * @param sourceDateFormat format used to parse the formatted date
     * @param targetDateFormat format used to format the date
     * @param dateY            date to adjust
     * @return the adjusted time in milliseconds
     */
    private static long adjustTime(DateFormat sourceDateFormat, DateFormat targetDateFormat, Date dateY) {
        // The target format writes the date's fields in its zone, and the source format reads them
        // back in its own. If the device is at -05:00, 15:00 local formats as 20:00 GMT. Reading
        // that as local 20:00 gives an instant five hours later.
        try {
            String dateString = targetDateFormat.format(dateY);
            Log.i("Util date adjustTime ", targetDateFormat.format(dateY));
            return sourceDateFormat.parse(dateString).getTime();
        } catch (ParseException e) {
            // A string that the source format cannot read back is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    /**
     * Date format in the device's default time zone
     */
    private static final DateFormat DATE_FORMAT_LOCAL = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss");

    /**
     * Gives text such as "Jun 12" in an English locale. The month name follows the default locale.
     */
    private static final SimpleDateFormat DATE_FORMAT_ABBREVIATED = new SimpleDateFormat(
            "MMM d",
            Locale.getDefault());

    private static final SimpleDateFormat DATE_FORMAT_YEAR_ONLY = new SimpleDateFormat("yyyy",
            Locale.getDefault());

    /**
     * Shares its pattern with DATE_FORMAT_LOCAL, so what one writes the other can read back. Only
     * the zone differs.
     */
    private static final SimpleDateFormat DATE_FORMAT_GMT = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss");

    private static final DateFormat DEFAULT_DATE_FORMAT = SimpleDateFormat.getDateInstance();

    private static final SimpleDateFormat DATE_FORMAT_FULL = new SimpleDateFormat(
            "M/d/yy",
            Locale.getDefault());


    static {
        // Static initializers run in order, so this runs after the field above is built and before
        // any static method can use it.
        DATE_FORMAT_GMT.setTimeZone(TimeZone.getTimeZone("GMT"));
    }


    /**
     * Converts a date to GMT
     *
     * @param time the date to convert
     * @return milliseconds time representation in GMT
     */
    public static long getGmtTime(Date time) {
        // The value returned is the local instant shifted by the device's offset from GMT, as
        // adjustTime shows.
        return adjustTime(DATE_FORMAT_LOCAL, DATE_FORMAT_GMT, time);
    }

    /**
     * Returns true if both dates are in the same year
     *
     * @return whether both dates are in the same year
     */
    public static boolean isSameYear(Date dateA, Date dateB) {
        // Years are taken in the default zone. Two instants near midnight on 31 December may match
        // here while their GMT years differ.
        return DATE_FORMAT_YEAR_ONLY.format(dateA).equals(DATE_FORMAT_YEAR_ONLY.format(dateB));
    }


    /**
     * Returns the date as abbreviated month and day
     */
    public static String getAbbreviatedDate(Date date) {
        return DATE_FORMAT_ABBREVIATED.format(date);
    }


    /**
     * Returns the date in the short M/d/yy form
     */
    public static String getFullDate(Date date) {
        // Gives text such as 6/12/14 for 12 June 2014. Day and month are not zero-padded.
        return DATE_FORMAT_FULL.format(date);
    }

}
