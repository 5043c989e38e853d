// Stand-in for com.sunyuan.calendarlibrary (sunyuan CalendarLibrary, not served by any registry here).
package com.sunyuan.calendarlibrary;

import android.view.View;

import java.util.Date;

public interface MonthTitleViewCallBack {
    /** The title view shown above the month at position; date is that month's first day. */
    View getMonthTitleView(int position, Date date);
}
