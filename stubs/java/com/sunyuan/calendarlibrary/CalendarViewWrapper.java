// Stand-in for com.sunyuan.calendarlibrary (sunyuan CalendarLibrary, not served by any registry here).
package com.sunyuan.calendarlibrary;

import com.sunyuan.calendarlibrary.model.CalendarDay;
import com.sunyuan.calendarlibrary.model.CalendarSelectDay;

import java.util.Date;

/** Entry point that configures a CalendarView: wrap(view), the setters, then build(). */
public class CalendarViewWrapper {

    public static CalendarBuilder wrap(CalendarView calendarView) {
        return new CalendarBuilder(calendarView);
    }

    public static class CalendarBuilder {
        private final CalendarView view;
        private Date start;
        private Date end;
        private CalendarSelectDay<CalendarDay> selectDay;
        private SelectionMode mode = SelectionMode.SINGLE;
        private OnCalendarSelectDayListener<CalendarDay> listener;
        private boolean showOtherDays = true;
        private boolean stickyHeader;
        private MonthTitleViewCallBack monthTitle;

        CalendarBuilder(CalendarView view) {
            this.view = view;
        }

        public CalendarBuilder setDateRange(Date start, Date end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public CalendarBuilder setSelectedDays(CalendarSelectDay<CalendarDay> selectDay) {
            this.selectDay = selectDay;
            return this;
        }

        public CalendarBuilder setSelectionMode(SelectionMode mode) {
            this.mode = mode;
            return this;
        }

        public CalendarBuilder setOnSelectListener(OnCalendarSelectDayListener<CalendarDay> listener) {
            this.listener = listener;
            return this;
        }

        public CalendarBuilder setShowOtherDays(boolean showOtherDays) {
            this.showOtherDays = showOtherDays;
            return this;
        }

        public CalendarBuilder setStickyHeader(boolean stickyHeader) {
            this.stickyHeader = stickyHeader;
            return this;
        }

        public CalendarBuilder setMonthTitleProvider(MonthTitleViewCallBack monthTitle) {
            this.monthTitle = monthTitle;
            return this;
        }

        public CalendarView build() {
            Date now = new Date();
            view.setup(start == null ? now : start, end == null ? now : end,
                    selectDay == null ? new CalendarSelectDay<>() : selectDay,
                    mode, listener, showOtherDays, stickyHeader, monthTitle);
            return view;
        }
    }
}
