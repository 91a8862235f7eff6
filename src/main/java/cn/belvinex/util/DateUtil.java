package cn.belvinex.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates for the schedule and the once-a-day ads.
 */
public class DateUtil {

    /**
     * @return the time of day of the given epoch millis, as "HH:mm"
     */
    public static String getTime(Long millis) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe. Uses the device
        // time zone; null millis throws when unboxed.
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(millis));
    }

    public static boolean isSameDay(Date a, Date b) {
        // Same calendar day in the default time zone: 23:59 and 00:01 the next day give false,
        // 00:01 and 23:59 the same day true.
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }
}
