/*
 * Adapter for a MaterialCalendar's year list: one TextView per year, with position and year mapped
 * linearly from a base year taken from the calendar. Each bound cell gets one of three styles from
 * the calendar: default, today's year, or selected. A click passes the year on to the calendar
 * through its own methods.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.datepicker.Month;

import java.util.Calendar;
import java.util.Locale;

public class YearAdapter extends RecyclerView.Adapter<YearAdapter.YearViewHolder> {
    /**
     * 日历
     */
    private final MaterialCalendar<?> calendar;

    public YearAdapter(MaterialCalendar<?> materialCalendar) {
        calendar = materialCalendar;
    }

    @NonNull
    private View.OnClickListener createYearClickListener(final int year) {
        return new View.OnClickListener() {//初始化点击事件
            @Override
            public void onClick(View v) {
                final Month startMonth = Month.a(year, calendar.P1().month);
                Month desiredMonth = calendar.N1().e(startMonth);
                calendar.U1(desiredMonth);
                calendar.V1(MaterialCalendar.CalendarSelector.DAY);
            }
        };
    }

    /**
     * positionForYear and yearForPosition are inverses: with base year B, year B+3 maps to
     * position 3, and position 3 maps back to B+3.
     */
    public int positionForYear(int year) {
        return year - calendar.N1().i().year;
    }

    public int yearForPosition(int position) {
        return calendar.N1().i().year + position;
    }

    @Override
    public void onBindViewHolder(@NonNull YearViewHolder holder, int position ) {
        final int year = yearForPosition(position);
        // The localized description is a format string that takes the year, for accessibility
        // services.
        String yearHint = holder.yearText.getContext().getString(R.string.mtrl_picker_navigate_to_year_description);
        holder.yearText.setText(String.format(Locale.getDefault(), "%d", year));
        holder.yearText.setContentDescription(String.format(yearHint, year));//描述文字
        CalendarStyles styles = calendar.O1();

        // The selected style wins over today's, because the loop below runs after the today check.
        // thisYear is reused as scratch, so its value is gone once the loop has run.
        CalendarOptions calendarOptions = styles.defaultStyle;
        Calendar thisYear = CalendarUtils.today();//今天的日历
        if (thisYear.get(Calendar.YEAR) == year) {
            calendarOptions = styles.today;
        }
        for (Long item : calendar.R0().getSelectedDays()) {
            thisYear.setTimeInMillis(item);
            if (thisYear.get(Calendar.YEAR) == year) {
                calendarOptions = styles.selectedStyle;
            }
        }
        calendarOptions.apply(holder.yearText);//样式

        // A new listener is built on each bind, capturing that cell's year.
        holder.yearText.setOnClickListener(createYearClickListener(year));//实现点击事件
    }

    @Override
    public int getItemCount() {
        return calendar.N1().j();
    }

    @NonNull
    @Override
    public YearAdapter.YearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater=LayoutInflater.from(parent.getContext());
        TextView textView=  (TextView) layoutInflater.inflate(R.layout.mtrl_calendar_year,parent,false);
        return new YearViewHolder(textView);
    }

    /**
     * The inflated item view is itself the TextView, so the holder keeps only that one reference.
     */
    public static class YearViewHolder extends RecyclerView.ViewHolder {
        public final TextView yearText;

        public YearViewHolder(TextView itemView) {
            super(itemView);
            yearText=itemView;
        }
    }
}
