/*
 * Feeds one month's day cells to a grid. Positions before getFirstItemPosition are padding, and
 * the next daysInMonth positions are days 1 onward. getView uses the position for the day number
 * and getItem's timestamp for the style, checking the validator, then the selected days, then
 * today. The helper methods convert between positions, day numbers and columns using daysInWeek.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.R;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateSelector;
import com.google.android.material.datepicker.Month;

import java.util.Iterator;

public class MonthAdapter extends BaseAdapter {
    public static final int MAX_WEEKS = UtcDates.getUtcCalendar().getMaximum(4);
    public final Month month;
    public final CalendarConstraints constraints;
    public final DateSelector<?> dateSelector;
    /**
     * Created from the parent's context on the first getView call and reused afterwards.
     */
    public CalendarStyles itemStyles;

    public MonthAdapter(Month month, DateSelector<?> dateSelector, CalendarConstraints constraints) {
        this.month = month;
        this.dateSelector = dateSelector;
        this.constraints = constraints;
    }

    private void initStyles(Context context) {
        if (this.itemStyles == null) {
            this.itemStyles = new CalendarStyles(context);
        }

    }

    @Override
    @NonNull
    public TextView getView(int position, @Nullable View view, @NonNull ViewGroup parent) {
        this.initStyles(parent.getContext());
        // A recycled view is reused as-is; only a null one is inflated, without being attached to
        // the parent.
        TextView dayTextView = (TextView)view;
        if (view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            dayTextView = (TextView)layoutInflater.inflate(R.layout.mtrl_calendar_day, parent, false);
        }

        // For example, with a first item position of 3, position 5 gives offset 2 and shows day 3,
        // while positions 0 to 2 take the else branch and are hidden.
        int offsetPosition = position - this.getFirstItemPosition();
        if (offsetPosition >= 0 && offsetPosition < this.month.daysInMonth) {
            int dayNumber = offsetPosition + 1;
            dayTextView.setTag(this.month);
            dayTextView.setText(String.valueOf(dayNumber));
            long dayMillis = this.month.e(dayNumber);
            if (this.month.year == Month.c().year) {
                dayTextView.setContentDescription(DateFormatUtils.formatMonthDate(dayMillis));
            } else {
                dayTextView.setContentDescription(DateFormatUtils.formatTime(dayMillis));
            }

            dayTextView.setVisibility(View.VISIBLE);
            dayTextView.setEnabled(true);
        } else {
            dayTextView.setVisibility(View.GONE);
            dayTextView.setEnabled(false);
        }

        Long day = this.getItem(position);
        // Padding cells have no timestamp, so they keep the hidden, disabled state set above and
        // get no style.
        if (day == null) {
            return dayTextView;
        } else {
            if (this.constraints.getDateValidator().isValid(day)) {
                dayTextView.setEnabled(true);
                Iterator<Long> itemIterator = this.dateSelector.getSelectedDays().iterator();

                while(itemIterator.hasNext()) {
                    long selectedDay = (Long)itemIterator.next();
                    // Days are compared by canonicalYearMonthDay, not raw millis; the first match
                    // returns early so the today style cannot override the selected one.
                    if (UtcDates.canonicalYearMonthDay(day) == UtcDates.canonicalYearMonthDay(selectedDay)) {
                        this.itemStyles.selectedDay.styleItem(dayTextView);
                        return dayTextView;
                    }
                }

                // Today is matched by exact equality with getTodayCalendar's millis.
                if (UtcDates.getTodayCalendar().getTimeInMillis() == day) {
                    this.itemStyles.todayDay.styleItem(dayTextView);
                } else {
                    this.itemStyles.day.styleItem(dayTextView);
                }
            } else {
                dayTextView.setEnabled(false);
                this.itemStyles.invalidDay.styleItem(dayTextView);
            }

            return dayTextView;
        }
    }

    @Override
    public int getCount() {
        // Only leading padding plus the days are counted, e.g. 3 + 31 = 34 cells.
        return this.month.daysInMonth + this.getFirstItemPosition();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index: with 7 days per week, positions 7 to 13 all give 1.
        return (long)(position / this.month.daysInWeek);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    @Nullable
    public Long getItem(int position) {
        // Null outside the inclusive first-to-last range; inside, month.e gets the 1-based day
        // from positionToDay.
        return position >= this.month.d() && position <= this.getLastItemPosition() ? this.month.e(this.positionToDay(position)) : null;
    }

    public int dayToPosition(int day) {
        // Inverse of positionToDay: day 1 maps to getFirstItemPosition, day 10 to that plus 9.
        return this.getFirstItemPosition() + (day - 1);
    }

    public int positionToDay(int position) {
        return position - this.month.d() + 1;
    }

    /**
     * With 7 days per week, positions 0, 7 and 14 are first columns and 6, 13 and 20 are last
     * columns.
     */
    public boolean isFirstColumn(int position) {
        return position % this.month.daysInWeek == 0;
    }

    public boolean isLastColumn(int position) {
        return (position + 1) % this.month.daysInWeek == 0;
    }

    public boolean isInMonth(int position) {
        return position >= this.getFirstItemPosition() && position <= this.getLastItemPosition();
    }

    public int getFirstItemPosition() {
        return this.month.d();
    }

    public int getLastItemPosition() {
        // With a first position of 3 and 31 days this gives 33, an inclusive bound.
        return this.month.d() + this.month.daysInMonth - 1;
    }
}
