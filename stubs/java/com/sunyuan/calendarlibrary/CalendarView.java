// Stand-in for com.sunyuan.calendarlibrary (sunyuan CalendarLibrary, not served by any registry here).
package com.sunyuan.calendarlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sunyuan.calendarlibrary.model.CalendarDay;
import com.sunyuan.calendarlibrary.model.CalendarSelectDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A vertical list of months, each a title and a 7-column grid of days (Sunday first). Days outside
 * the date range are grey and report an error when tapped; in RANGE mode the first tap sets the
 * start, the next later tap the end, and a tap before the start restarts the range. The selection
 * object given to the builder is updated in place and passed to the listener on every pick. Days of
 * the neighbouring months are left blank (showOtherDays is only held).
 */
public class CalendarView extends RecyclerView {

    private final List<CalendarDay> months = new ArrayList<>();
    private CalendarDay minDay;
    private CalendarDay maxDay;
    private CalendarSelectDay<CalendarDay> selectDay = new CalendarSelectDay<>();
    private SelectionMode mode = SelectionMode.SINGLE;
    private OnCalendarSelectDayListener<CalendarDay> listener;
    private boolean showOtherDays;
    private MonthTitleViewCallBack monthTitle;
    private ItemDecoration stickyDecoration;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    void setup(Date start, Date end, CalendarSelectDay<CalendarDay> selectDay, SelectionMode mode,
               OnCalendarSelectDayListener<CalendarDay> listener, boolean showOtherDays,
               boolean stickyHeader, MonthTitleViewCallBack monthTitle) {
        this.minDay = toDay(start);
        this.maxDay = toDay(end);
        this.selectDay = selectDay;
        this.mode = mode;
        this.listener = listener;
        this.showOtherDays = showOtherDays;
        this.monthTitle = monthTitle;
        months.clear();
        int y = minDay.getYear(), m = minDay.getMonth();
        while (y < maxDay.getYear() || (y == maxDay.getYear() && m <= maxDay.getMonth())) {
            months.add(new CalendarDay(y, m, 1));
            if (++m > 12) {
                m = 1;
                y++;
            }
        }
        if (stickyDecoration != null) {
            removeItemDecoration(stickyDecoration);
            stickyDecoration = null;
        }
        if (stickyHeader) {
            stickyDecoration = new StickyTitle();
            addItemDecoration(stickyDecoration);
        }
        setAdapter(new MonthAdapter());
    }

    /** Position of the month holding day in this list, or -1 when day is null or out of the list. */
    public int getMonthPosition(CalendarDay day) {
        if (day == null) {
            return -1;
        }
        for (int i = 0; i < months.size(); i++) {
            if (months.get(i).getYear() == day.getYear() && months.get(i).getMonth() == day.getMonth()) {
                return i;
            }
        }
        return -1;
    }

    private static CalendarDay toDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return new CalendarDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    private boolean inRange(CalendarDay day) {
        return day.compareTo(minDay) >= 0 && day.compareTo(maxDay) <= 0;
    }

    void onDayClicked(CalendarDay day) {
        if (!inRange(day)) {
            if (listener != null) {
                listener.onSelectError("不在可选日期范围内：", day.toDate());
            }
            return;
        }
        CalendarDay first = selectDay.getFirstSelectDay();
        if (mode == SelectionMode.RANGE && first != null && selectDay.getLastSelectDay() == null
                && day.compareTo(first) >= 0) {
            selectDay.setLastSelectDay(day);
        } else {
            selectDay.setFirstSelectDay(day);
            selectDay.setLastSelectDay(null);
        }
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
        if (listener != null) {
            listener.onCalendarSelectDay(selectDay);
        }
    }

    private View titleFor(int position) {
        Date date = months.get(position).toDate();
        if (monthTitle != null) {
            View view = monthTitle.getMonthTitleView(position, date);
            if (view != null) {
                return view;
            }
        }
        TextView text = new TextView(getContext());
        CalendarDay m = months.get(position);
        text.setText(m.getYear() + "-" + m.getMonth());
        return text;
    }

    private class MonthAdapter extends Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout item = new LinearLayout(parent.getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            LinearLayout item = (LinearLayout) holder.itemView;
            item.removeAllViews();
            item.addView(titleFor(position), new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            item.addView(new MonthView(getContext(), months.get(position)), new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public int getItemCount() {
            return months.size();
        }
    }

    /** Draws the title of the top month over the list while that month is scrolled up. */
    private class StickyTitle extends ItemDecoration {
        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull State state) {
            if (parent.getChildCount() == 0) {
                return;
            }
            ViewGroup top = (ViewGroup) parent.getChildAt(0);
            if (top.getTop() >= 0 || top.getChildCount() == 0) {
                return;
            }
            View title = top.getChildAt(0);
            float y = Math.min(0, top.getBottom() - title.getHeight());
            c.save();
            c.translate(top.getLeft(), y);
            title.draw(c);
            c.restore();
        }
    }

    private class MonthView extends View {
        private final CalendarDay month;
        private final int firstColumn;
        private final int dayCount;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MonthView(Context context, CalendarDay month) {
            super(context);
            this.month = month;
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(month.getYear(), month.getMonth() - 1, 1);
            firstColumn = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            dayCount = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        }

        private int rows() {
            return (firstColumn + dayCount + 6) / 7;
        }

        private float cellHeight() {
            return 48 * getResources().getDisplayMetrics().density;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (rows() * cellHeight()));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cw = getWidth() / 7f, ch = cellHeight();
            CalendarDay first = selectDay.getFirstSelectDay(), last = selectDay.getLastSelectDay();
            for (int d = 1; d <= dayCount; d++) {
                int cell = firstColumn + d - 1;
                float cx = (cell % 7 + 0.5f) * cw, cy = (cell / 7 + 0.5f) * ch;
                CalendarDay day = new CalendarDay(month.getYear(), month.getMonth(), d);
                boolean end = day.equals(first) || day.equals(last);
                boolean between = first != null && last != null && day.compareTo(first) > 0 && day.compareTo(last) < 0;
                if (between) {
                    paint.setColor(Color.parseColor("#D6F0E6"));
                    canvas.drawRect(cx - cw / 2, cy - ch / 2 + 2, cx + cw / 2, cy + ch / 2 - 2, paint);
                }
                if (end) {
                    paint.setColor(Color.parseColor("#19AF7D"));
                    canvas.drawCircle(cx, cy, Math.min(cw, ch) / 2 - 2, paint);
                }
                paint.setColor(end ? Color.WHITE : inRange(day) ? Color.BLACK : Color.parseColor("#CCCCCC"));
                canvas.drawText(String.valueOf(d), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int col = (int) (event.getX() / (getWidth() / 7f));
                int row = (int) (event.getY() / cellHeight());
                int d = row * 7 + col - firstColumn + 1;
                if (col >= 0 && col < 7 && d >= 1 && d <= dayCount) {
                    onDayClicked(new CalendarDay(month.getYear(), month.getMonth(), d));
                }
                return true;
            }
            return super.onTouchEvent(event);
        }
    }
}
