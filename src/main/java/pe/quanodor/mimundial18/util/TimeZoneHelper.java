package pe.quanodor.mimundial18.util;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * Converts kick-off times given in the venue's local time ("dd/MM/yyyy HH:mm") to the device's
 * time zone, in the same format.
 */
public class TimeZoneHelper {

    private static final String PATTERN = "dd/MM/yyyy HH:mm";

    /**
     * The venue's zone is chosen by the city named in place; every other venue is on Moscow time.
     * Text that does not parse is returned as it came.
     */
    public static String convertTZ(String place, String date) {
        String zone = "Europe/Moscow";
        if (place.contains("Kaliningrado")) {
            zone = "Europe/Kaliningrad";
        } else if (place.contains("Samara")) {
            zone = "Europe/Samara";
        } else if (place.contains("Ekaterimburgo")) {
            zone = "Asia/Yekaterinburg";
        }
        return convert(zone, date);
    }

    /**
     * Same conversion from Qatar's local time.
     */
    public static String convertTZQATAR(String date) {
        return convert("Asia/Qatar", date);
    }

    private static String convert(String zone, String date) {
        SimpleDateFormat from = new SimpleDateFormat(PATTERN);
        from.setTimeZone(TimeZone.getTimeZone(zone));
        try {
            return new SimpleDateFormat(PATTERN).format(from.parse(date));
        } catch (Exception e) {
            return date;
        }
    }
}
