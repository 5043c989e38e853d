// Stand-in for com.sunyuan.calendarlibrary (sunyuan CalendarLibrary, not served by any registry here).
package com.sunyuan.calendarlibrary;

import com.sunyuan.calendarlibrary.model.CalendarDay;
import com.sunyuan.calendarlibrary.model.CalendarSelectDay;

import java.util.Date;

public interface OnCalendarSelectDayListener<K extends CalendarDay> {
    /** Called on each pick with the selection held by the calendar (last day null until picked). */
    void onCalendarSelectDay(CalendarSelectDay<K> calendarSelectDay);

    /** Called when a day outside the allowed range is tapped: a message and that day. */
    void onSelectError(String message, Date date);
}
