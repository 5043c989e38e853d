/*
 * Shows a bottom-sheet dialog in which the user picks a range of days from a calendar limited to
 * the span from two years before today, plus one day, up to today. The constructor copies the
 * caller's first and last day into selectedRange. initViews prints that range, builds the calendar
 * around it and scrolls to the month of its end. Each calendar selection overwrites startDay and
 * endDay and updates the two labels and the save button. Only the save handler writes those days
 * back into selectedRange and hands them to the listener, and onStart posts setupBottomSheet so
 * the sheet opens expanded.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sunyuan.calendarlibrary.CalendarView;
import com.sunyuan.calendarlibrary.CalendarViewWrapper;
import com.sunyuan.calendarlibrary.MonthTitleViewCallBack;
import com.sunyuan.calendarlibrary.OnCalendarSelectDayListener;
import com.sunyuan.calendarlibrary.SelectionMode;
import com.sunyuan.calendarlibrary.model.CalendarDay;
import com.sunyuan.calendarlibrary.model.CalendarSelectDay;
import com.wellarix.module.saas.R;

import java.util.Calendar;
import java.util.Date;

public class DateRangeDialog extends BaseDialogFragment {

    private ImageView closeButton;
    private LinearLayout bottomView;
    private TextView startDateView;
    private TextView endDateView;
    private CalendarView calendarView;
    private TextView saveView;
    private DateRangeListener listener;
    private LinearLayout contentLayout;

    // 当前选中的日期范围
    private CalendarSelectDay<CalendarDay> selectedRange;

    private CalendarSelectDay<CalendarDay> pendingSelection;

    private Context context;
    private CalendarDay startDay;
    private CalendarDay endDay;

    private BottomSheetBehavior bottomSheetBehavior;

    /**
     * Registered on the sheet's behavior by setupBottomSheet; both hooks are empty, so slides and
     * state changes trigger nothing here.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
            new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {}

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {

                }
            };


    /**
     * Copies only the two day references into a new holder, so setting days on selectedRange at
     * save time leaves the caller's holder untouched; the argument must not be null.
     */
    public DateRangeDialog(Context context, CalendarSelectDay<CalendarDay> selectedRange) {
        this.selectedRange = new CalendarSelectDay<>();
        this.context = context;
        this.selectedRange.setFirstSelectDay(selectedRange.getFirstSelectDay());
        this.selectedRange.setLastSelectDay(selectedRange.getLastSelectDay());
    }

    public DateRangeDialog() {
    }

    @Override
    protected boolean hasCallerData() {
        // True only after setListener has received a non-null listener.
        return listener != null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_form_choose_date_layout;
    }

    @Override
    public void initViews(View rootView) {
        // 查找视图
        closeButton = rootView.findViewById(R.id.close);
        bottomView = rootView.findViewById(R.id.bottomView);
        startDateView = rootView.findViewById(R.id.tvStartDate);
        endDateView = rootView.findViewById(R.id.tvEndDate);
        calendarView = rootView.findViewById(R.id.calendar_view);
        saveView = rootView.findViewById(R.id.tvSave);
        contentLayout = rootView.findViewById(R.id.linear);
        setupContentLayout(contentLayout);

        // 更新显示的日期范围
        updateSelectedDateTexts();

        // 可选范围：两年前的次日至今天
        Calendar calendar = Calendar.getInstance();
        // The selectable window ends at the current moment; subtracting two years and then adding
        // one day gives its start, so the day exactly two years back is outside it.
        Date endDate = calendar.getTime();
        calendar.add(Calendar.YEAR, -2);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        Date startDate = calendar.getTime();
        // Preselects the copied range, so the calendar opens on the same days the labels were just
        // set to.
        CalendarViewWrapper.wrap(calendarView)
                .setDateRange(startDate, endDate)
                .setSelectedDays(selectedRange)
                .setSelectionMode(SelectionMode.RANGE)
                .setOnSelectListener(
                        new OnCalendarSelectDayListener<CalendarDay>() {
                            @Override
                            public void onSelectError(String missingDate, Date date) {
                                // Joins the library's message and the offending date, formatted as
                                // yyyy-MM-dd, into one toast.
                                ToastUtils2.getInstance().showToast(missingDate + DateFormatter.format(date,"yyyy-MM-dd"));
                            }

                            @Override
                            public void onCalendarSelectDay(CalendarSelectDay<CalendarDay> selectDay) {
                                // Only the shared startDay and endDay change here; selectedRange
                                // keeps the old range until save, so closing the dialog discards
                                // the new picks.
                                startDay = selectDay.getFirstSelectDay();
                                endDay = selectDay.getLastSelectDay();

                                if (startDay != null) {
                                    String startDateTxt =
                                            DateFormatter.format(startDay.toDate(), "yyyy年MM月dd日");
                                    startDateView.setText(startDateTxt);
                                } else {
                                    startDateView.setText("");
                                }

                                if (endDay != null) {
                                    String endDateTxt =
                                            DateFormatter.format(endDay.toDate(), "yyyy年MM月dd日");
                                    endDateView.setText(endDateTxt);
                                    // Save is enabled, with the main-color background, only when
                                    // an end day exists, and is disabled and grey otherwise, so
                                    // its click handler does not run while endDay is null.
                                    saveView.setEnabled(true);
                                    saveView.setBackground(
                                            ContextCompat.getDrawable(
                                                    context, R.drawable.round_appmaincolor_4dp));

                                } else {
                                    endDateView.setText("");
                                    saveView.setEnabled(false);
                                    saveView.setBackground(
                                            ContextCompat.getDrawable(
                                                    context, R.drawable.round_cc_4dp));
                                }
                            }
                        })
                .setShowOtherDays(false)
                .setStickyHeader(true)
                .setMonthTitleProvider(
                        new MonthTitleViewCallBack() {
                            @Override
                            public View getMonthTitleView(int i, Date date) {
                                View view = View.inflate(context, R.layout.dialog_calendar_month_title, null);
                                TextView textView = view.findViewById(R.id.tv_month_title);
                                textView.setText(DateFormatter.format(date, "yyyy年MM月"));
                                return view;
                            }
                        })
                .build();

        // endDay still holds the initial end set by updateSelectedDateTexts; -1 means that month
        // has no position in the calendar, so no scroll happens.
        int endPosition = calendarView.getMonthPosition(endDay);

        if (endPosition != -1) {
            // Posted with a 600 ms delay instead of run at once, so the scroll happens after
            // initViews returns and the calendar has had time to lay out its months.
            calendarView.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            calendarView.scrollToPosition(endPosition);
                        }
                    },
                    600);
        }

        // 关闭按钮监听器
        closeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });

        // 保存按钮监听器
        saveView.setOnClickListener(v -> onSaveClicked(v));
    }

    /**
     * Both days of selectedRange must be non-null, since each is turned into a Date right away;
     * this also resets the shared startDay and endDay, which the scroll in initViews then reads.
     */
    private void updateSelectedDateTexts() {
        startDay = selectedRange.getFirstSelectDay();
        endDay = selectedRange.getLastSelectDay();

        String startDate = DateFormatter.format(startDay.toDate(), "yyyy年MM月dd日");
        String endDate = DateFormatter.format(endDay.toDate(), "yyyy年MM月dd日");
        // 显示起始日期
        startDateView.setText(startDate);

        // 显示结束日期
        endDateView.setText(endDate);
    }

    /**
     * With no listener set, the dialog just closes. The text comes from startDay and endDay, and
     * the last argument holds the same two days.
     */
    private void onSaveClicked(View v) {

        // 将结果传递给监听器
        if (listener != null) {
            // Month/day and year go out as separate strings: the fifth day of the third month
            // gives "03/05", with its four-digit year in the next string.
            String startDateTxt = DateFormatter.format(startDay.toDate(), "MM/dd");
            String startYearTxt = DateFormatter.format(startDay.toDate(), "yyyy");
            String endDateTxt = DateFormatter.format(endDay.toDate(), "MM/dd");
            String endYearTxt = DateFormatter.format(endDay.toDate(), "yyyy");
            // The chosen days are written into the dialog's own copy, and that same holder is the
            // last argument, so the listener receives an object the dialog still references.
            selectedRange.setFirstSelectDay(startDay);
            selectedRange.setLastSelectDay(endDay);
            listener.onDateRangeSelected(
                    startDateTxt, startYearTxt, endDateTxt, endYearTxt, selectedRange);
        }

        dismiss();
    }

    /**
     * 设置底部表格行为和监听器
     *
     * @param container 底部表格的容器视图
     */
    private void setupBottomSheet(View container) {

        // 获取容器的父级视图（通常是CoordinatorLayout）
        View parent = (View) container.getParent();

        // 获取父级的布局参数
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();

        // 获取底部表格行为
        bottomSheetBehavior = (BottomSheetBehavior) params.getBehavior();

        // The casts above need the container's parent to carry CoordinatorLayout params with a
        // BottomSheetBehavior. Skipping the collapsed state lets the sheet go straight between
        // expanded and hidden, and turning dragging off stops touch drags from moving it.
        bottomSheetBehavior.setSkipCollapsed(true);

        bottomSheetBehavior.setDraggable(false);

        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        // 设置透明背景
        parent.setBackgroundColor(Color.TRANSPARENT);

        // 注册底部表格回调
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 确保底部表格在显示时完全展开
        View view = getView();
        if (view != null) {
            // Posting defers setupBottomSheet until the view is attached and its parent has layout
            // params.
            view.post(() -> setupBottomSheet(view));
        }
    }


    /**
     * The listener is read only when save is clicked, so it can be set any time before that; with
     * null, save just closes the dialog.
     */
    public void setListener(DateRangeListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the start and end as month/day text and year text, plus the holder with both days.
     */
    public interface DateRangeListener {
        void onDateRangeSelected(
                String startDateTxt,
                String startYearTxt,
                String endDateTxt,
                String endYearTxt,
                CalendarSelectDay<CalendarDay> selectDay);
    }
}
