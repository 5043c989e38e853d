/*
 * Formats a Date, or epoch milliseconds wrapped in a Date, with the given pattern in the device's
 * default locale.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateFormatter {

    /**
     * A new SimpleDateFormat is built on each call, so no formatter instance is ever shared
     * between threads.
     */
    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String format(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }
}
