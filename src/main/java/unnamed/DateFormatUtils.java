package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Util class for formatting Dates to Strings to be displayed to a user.
 */
public class DateFormatUtils {

    /**
     * Only static helpers; no instances are created.
     */
    private DateFormatUtils() {

    }

    /**
     * Converts the given pair of unix time millis to locale specific strings.
     */
    public static Pair<String, String> formatRange(
            @Nullable final Long date1Millis, @Nullable final Long date2Millis) {
        return formatRangeWithPattern(date1Millis, date2Millis, null);
    }

    /**
     * Converts the given pair of unix time millis to strings, using the given simple date format
     * if one is passed and locale specific formats otherwise.
     */
    public static Pair<String, String> formatRangeWithPattern(
            @Nullable final Long date1Millis, @Nullable final Long date2Millis,
            @Nullable final SimpleDateFormat format) {
        if (date1Millis == null && date2Millis == null) {
            return Pair.create(null, null);
        }
        // Each single date reaching a helper here is non-null, so unboxing into its long parameter
        // cannot throw.
        if (date1Millis == null) {
            return Pair.create(null, formatDateWithPattern(date2Millis, format));
        }
        if (date2Millis == null) {
            return Pair.create(formatDateWithPattern(date1Millis, format), null);
        }

        // Calendars are built before the format check, so they are also built when a format is
        // given.
        final Calendar now = CalendarUtils.getTodayCalendar();
        final Calendar date1 = CalendarUtils.getCalendar();
        date1.setTimeInMillis(date1Millis);
        final Calendar date2 = CalendarUtils.getCalendar();
        date2.setTimeInMillis(date2Millis);

        // A supplied format overrides the year-based choice, and both dates use it.
        if (format != null) {
            final Date date1Date = new Date(date1Millis);
            final Date date2Date = new Date(date2Millis);
            return Pair.create(format.format(date1Date), format.format(date2Date));
        }

        // Both dates in the current year: short format for both.
        // Same year, but not the current one: short first date, full second date.
        // Different years: full format for both.
        if (date1.get(Calendar.YEAR) == date2.get(Calendar.YEAR)) {
            // Only the year is compared. Two dates in the same year but different months still
            // take the short format when that year is the current one.
            if (date1.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                return Pair.create(formatShortDateLocale(date1Millis, Locale.getDefault()),
                        formatShortDateLocale(date2Millis, Locale.getDefault()));
            }
            return Pair.create(formatShortDateLocale(date1Millis, Locale.getDefault()),
                    formatFullDateLocale(date2Millis, Locale.getDefault()));
        }
        return Pair.create(formatFullDateLocale(date1Millis, Locale.getDefault()),
                formatFullDateLocale(date2Millis, Locale.getDefault()));
    }

    /**
     * Converts the given unix time millis to a locale specific string.
     */
    public static String formatDate(final long millis) {
        return formatDateWithPattern(millis, null);
    }

    /**
     * Converts the given unix time millis to a string using the given simple date format,
     * or a locale specific format if none is passed.
     */
    public static String formatDateWithPattern(
            final long millis, @Nullable final SimpleDateFormat format) {
        // The current year is read fresh on every call, so a date from last year switches to the
        // full format after New Year.
        final Calendar now = CalendarUtils.getTodayCalendar();
        final Calendar cal = CalendarUtils.getCalendar();
        cal.setTimeInMillis(millis);

        // A supplied format wins over the current-year rule.
        if (format != null) {
            final Date date = new Date(millis);
            return format.format(date);
        }

        // Dates in the current year use the short format, others the full format
        if (now.get(Calendar.YEAR) == cal.get(Calendar.YEAR)) {
            return formatShortDate(millis);
        }
        return formatFullDate(millis);
    }

    public static String formatShortDate(final long millis) {
        return formatShortDateLocale(millis, Locale.getDefault());
    }

    public static String formatShortDateLocale(final long millis, final Locale locale) {
        // The formatter depends on the platform level: Android N (API 24) and later use one
        // CalendarUtils formatter, earlier levels the legacy one.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N ?
                CalendarUtils.getShortDateFormat(locale).format(new Date(millis)) :
                CalendarUtils.getLegacyShortDateFormat(locale).format(new Date(millis));
    }

    public static String formatMonthDate(final long millis) {
        return formatMonthDateLocale(millis, Locale.getDefault());
    }

    public static String formatMonthDateLocale(final long millis, final Locale locale) {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N ?
                CalendarUtils.getMonthDateFormat(locale).format(new Date(millis)) :
                CalendarUtils.getLegacyMonthDateFormat(locale).format(new Date(millis));
    }

    public static String formatFullDate(final long millis) {
        return formatFullDateLocale(millis, Locale.getDefault());
    }

    public static String formatFullDateLocale(final long millis, final Locale locale) {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N ?
                CalendarUtils.getFullDateFormat(locale).format(new Date(millis)) :
                CalendarUtils.getLegacyFullDateFormat(locale).format(new Date(millis));
    }

    public static String formatTime(final long millis) {
        return formatTimeLocale(millis, Locale.getDefault());
    }

    public static String formatTimeLocale(final long millis, final Locale locale) {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N ?
                CalendarUtils.getTimeFormat(locale).format(new Date(millis)) :
                CalendarUtils.getLegacyTimeFormat(locale).format(new Date(millis));
    }
}
