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

/** E4: the report's date range dialog on the calendar stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DateRangeDialogTest {
    private static final int WIDTH = 700; // 100 px per weekday column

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
        int position = calendar.getMonthPosition(new CalendarDay(day.getYear(), day.getMonthValue(), 1));
        assertTrue("month shown: " + day, position >= 0);
        ((LinearLayoutManager) calendar.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        ReportDialogs.layout(calendar, WIDTH, 3000);
        ViewGroup month = (ViewGroup) calendar.getLayoutManager().findViewByPosition(position);
        View grid = month.getChildAt(1);
        int firstColumn = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7; // Sunday first
        int cell = firstColumn + day.getDayOfMonth() - 1;
        float cellHeight = grid.getHeight() / (float) ((firstColumn + day.lengthOfMonth() + 6) / 7);
        ReportDialogs.tap(grid, (cell % 7 + 0.5f) * WIDTH / 7f, (cell / 7 + 0.5f) * cellHeight);
    }

    private static String cn(LocalDate d) {
        return d.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日"));
    }

    @Test
    public void savesOnlyAfterAnEndDay() {
        open(ReportDialogs.host());
        LocalDate today = LocalDate.now();
        assertEquals(cn(today.withDayOfMonth(1)), ReportDialogs.text(root, R.id.tvStartDate));
        assertEquals(cn(today), ReportDialogs.text(root, R.id.tvEndDate));

        LocalDate start = today.minusMonths(2).withDayOfMonth(3);
        tapDay(start);
        assertEquals(cn(start), ReportDialogs.text(root, R.id.tvStartDate));
        assertEquals("", ReportDialogs.text(root, R.id.tvEndDate));
        assertFalse(root.findViewById(R.id.tvSave).isEnabled());

        LocalDate end = today.minusMonths(1).withDayOfMonth(20);
        tapDay(end);
        assertEquals(cn(end), ReportDialogs.text(root, R.id.tvEndDate));
        assertTrue(root.findViewById(R.id.tvSave).isEnabled());
        root.findViewById(R.id.tvSave).performClick();
        assertNotNull(saved);
        assertEquals(start.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), saved[0]);
        assertEquals(end.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), saved[1]);
    }

    @Test
    public void rangeRunsFromTwoYearsBackToToday() {
        open(ReportDialogs.host());
        LocalDate today = LocalDate.now();
        LocalDate first = today.minusYears(2).plusDays(1);
        int last = calendar.getAdapter().getItemCount() - 1;
        assertEquals(0, calendar.getMonthPosition(new CalendarDay(first.getYear(), first.getMonthValue(), 1)));
        assertEquals(last, calendar.getMonthPosition(new CalendarDay(today.getYear(), today.getMonthValue(), 1)));
        assertEquals(-1, calendar.getMonthPosition(new CalendarDay(first.minusMonths(1).getYear(), first.minusMonths(1).getMonthValue(), 1)));

        // the first day allowed is taken; the day before it (or tomorrow) is refused with its message
        tapDay(first);
        assertEquals(cn(first), ReportDialogs.text(root, R.id.tvStartDate));
        LocalDate refused = first.getDayOfMonth() > 1 ? first.minusDays(1) : today.plusDays(1);
        if (refused.getMonthValue() == today.getMonthValue() || refused.isBefore(first)) {
            tapDay(refused);
            assertEquals("不在可选日期范围内：" + refused, ReportDialogs.lastToast());
            assertEquals(cn(first), ReportDialogs.text(root, R.id.tvStartDate));
        }
        tapDay(today);
        assertEquals(cn(today), ReportDialogs.text(root, R.id.tvEndDate));
    }
}
