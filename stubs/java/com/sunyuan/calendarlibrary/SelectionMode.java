// Stand-in for com.sunyuan.calendarlibrary (sunyuan CalendarLibrary, not served by any registry here).
package com.sunyuan.calendarlibrary;

public enum SelectionMode {
    SINGLE,
    RANGE
}
