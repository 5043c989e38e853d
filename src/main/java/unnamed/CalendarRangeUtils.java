/*
 * Builds a selection that runs from day 1 of the current month to today, both read from the device
 * clock.
 */
package unnamed;

import com.sunyuan.calendarlibrary.model.CalendarDay;
import com.sunyuan.calendarlibrary.model.CalendarSelectDay;

import java.util.Calendar;

/**
 * 报表默认日期范围：本月 1 日至今天
 */
public class CalendarRangeUtils {

    public static CalendarSelectDay<CalendarDay> getDefaultSelectDay() {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives months 1 to 12. On the 1st of a month,
        // both ends of the range are the same day.
        int month = today.get(Calendar.MONTH) + 1;
        CalendarSelectDay<CalendarDay> selectDay = new CalendarSelectDay<>();
        selectDay.setFirstSelectDay(new CalendarDay(year, month, 1));
        selectDay.setLastSelectDay(new CalendarDay(year, month, today.get(Calendar.DAY_OF_MONTH)));
        return selectDay;
    }
}
