/*
 * Tests of the report date range dialog that tap its calendar the way a user would. open builds
 * the dialog with the default selection, records saved dates through the listener, and shows the
 * dialog in a themed host activity. tapDay scrolls the day's month to the top, lays the calendar
 * out 700 px wide, and computes the touch point from the weekday grid. saved stays null until the
 * listener fires, so a test can tell whether saving happened. The dates shown are read back as
 * text in the 年月日 pattern.
 */
package com.wellarix.qiaocai.module.work.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sunyuan.calendarlibrary.CalendarView;
import com.sunyuan.calendarlibrary.model.CalendarDay;
import com.sunyuan.calendarlibrary.model.CalendarSelectDay;
import com.wellarix.module.saas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import unnamed.CalendarRangeUtils;
import unnamed.DateRangeDialog;

/** Report forms: the date range dialog, on the calendar stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DateRangeDialogTest {
    /**
     * Seven equal columns; tapDay divides this width by 7 to find the centre of each column.
     */
    private static final int WIDTH = 700; // 100 px per weekday column

    /**
     * Start then end, each built as sy + "/" + sd; the assertions expect yyyy/MM/dd, so sd carries
     * both the month and the day.
     */
    private String[] saved;
    private View root;
    private CalendarView calendar;

    private void open(AppCompatActivity activity) {
        stubserver.StubServerRule.resetToasts();
        DateRangeDialog dialog = new DateRangeDialog(activity, CalendarRangeUtils.getDefaultSelectDay());
        dialog.setListener((sd, sy, ed, ey, range) -> saved = new String[]{sy + "/" + sd, ey + "/" + ed});
        root = ReportDialogs.show(activity, dialog);
        calendar = root.findViewById(R.id.calendar_view);
    }

    /** Taps a day of the calendar: scrolls its month to the top, then touches its cell. */
    private void tapDay(LocalDate day) {
        // The month is looked up by its first day. A negative position means the calendar does not
        // offer that month, and the assert message names the day.
        int position = calendar.getMonthPosition(new CalendarDay(day.getYear(), day.getMonthValue(), 1));
        assertTrue("month shown: " + day, position >= 0);
        ((LinearLayoutManager) calendar.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        ReportDialogs.layout(calendar, WIDTH, 3000);
        ViewGroup month = (ViewGroup) calendar.getLayoutManager().findViewByPosition(position);
        // The day grid is taken as the month view's second child.
        View grid = month.getChildAt(1);
        // getDayOfWeek runs from 1 for Monday to 7 for Sunday, so % 7 puts Sunday in column 0; a
        // month starting on a Wednesday has its 1st in column 3.
        int firstColumn = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7; // Sunday first
        int cell = firstColumn + day.getDayOfMonth() - 1;
        // The row count is the number of cells rounded up to full weeks. For example, starting in
        // column 3, a 31-day month needs (3 + 31 + 6) / 7 = 5 rows, so the grid height is split
        // into five.
        float cellHeight = grid.getHeight() / (float) ((firstColumn + day.lengthOfMonth() + 6) / 7);
        // The tap aims at the centre of the cell. For day 20 of that month, cell 22 sits in row 3
        // and column 1, which gives x = 1.5 × 100 = 150.
        ReportDialogs.tap(grid, (cell % 7 + 0.5f) * WIDTH / 7f, (cell / 7 + 0.5f) * cellHeight);
    }

    private static String cn(LocalDate d) {
        return d.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日"));
    }

    @Test
    public void savesOnlyAfterAnEndDay() {
        open(ReportDialogs.host());
        LocalDate today = LocalDate.now();
        // The default selection runs from the first of this month to today.
        assertEquals(cn(today.withDayOfMonth(1)), ReportDialogs.text(root, R.id.tvStartDate));
        assertEquals(cn(today), ReportDialogs.text(root, R.id.tvEndDate));

        LocalDate start = today.minusMonths(2).withDayOfMonth(3);
        tapDay(start);
        assertEquals(cn(start), ReportDialogs.text(root, R.id.tvStartDate));
        // After one tap only the start is set, the end shows empty, and save stays disabled until
        // an end day is picked.
        assertEquals("", ReportDialogs.text(root, R.id.tvEndDate));
        assertFalse(root.findViewById(R.id.tvSave).isEnabled());

        LocalDate end = today.minusMonths(1).withDayOfMonth(20);
        tapDay(end);
        assertEquals(cn(end), ReportDialogs.text(root, R.id.tvEndDate));
        assertTrue(root.findViewById(R.id.tvSave).isEnabled());
        root.findViewById(R.id.tvSave).performClick();
        assertNotNull(saved);
        // Both dates reach the listener only through the save click.
        assertEquals(start.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), saved[0]);
        assertEquals(end.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), saved[1]);
    }

    /** The title the dialog gave the month at this position of the calendar's list. */
    private String monthTitleAt(int position) {
        ((LinearLayoutManager) calendar.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        ReportDialogs.layout(calendar, WIDTH, 3000);
        return ReportDialogs.text(calendar.getLayoutManager().findViewByPosition(position), R.id.tv_month_title);
    }

    @Test
    public void rangeRunsFromTwoYearsBackToToday() {
        open(ReportDialogs.host());
        LocalDate today = LocalDate.now();
        // Two years back plus one day is the earliest day allowed, so the calendar's first month
        // is the month of that day.
        LocalDate first = today.minusYears(2).plusDays(1);
        DateTimeFormatter month = DateTimeFormatter.ofPattern("yyyy年MM月");
        // the months offered run from the month of the first day allowed to this month
        assertEquals(first.format(month), monthTitleAt(0));
        // The last adapter position holds the current month.
        assertEquals(today.format(month), monthTitleAt(calendar.getAdapter().getItemCount() - 1));
        // and both ends of the range can be picked
        tapDay(first);
        assertEquals(cn(first), ReportDialogs.text(root, R.id.tvStartDate));
        tapDay(today);
        assertEquals(cn(today), ReportDialogs.text(root, R.id.tvEndDate));
    }
}
