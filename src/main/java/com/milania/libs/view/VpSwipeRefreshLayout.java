/*
 * Extends SwipeRefreshLayout so that horizontal swipes stay with a child such as a ViewPager while
 * vertical pulls still reach the refresh behaviour, and adds a way to start refreshing from code.
 * The start point recorded on ACTION_DOWN is compared with each move, and isDragging remembers
 * when a gesture has been claimed as vertical.
 */
package com.milania.libs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * use(避免viewpager与swipeRefreshLayout冲突)
 * vpSwipeRefreshLayout = findViewById(R.id.vpSwipeRefreshLayout);
 * //刷新监听
 * vpSwipeRefreshLayout.setOnRefreshListener(() -> {
 * });
 * <p>
 * 自动刷新
 * vpSwipeRefreshLayout.autoRefresh();
 * <p>
 * style(样式)
 * vp_swipe_refresh_layout.setProgressViewOffset(true,0,dpToPx(50));
 * vp_swipe_refresh_layout.setColorSchemeResources(R.color.red,R.color.orange,R.color.yellow,R.color.green,R.color.cyan,R.color.blue,R.color.darkblue);// 设置颜色
 * vp_swipe_refresh_layout.setSize(SwipeRefreshLayout.LARGE);// 设置大小
 * vp_swipe_refresh_layout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(requireContext(), R.color.color_F6F6F6));// 设置背景颜色
 * vp_swipe_refresh_layout.setDistanceToTriggerSync(100);// 设置下拉多少触发刷新回调
 *
 *
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    private float initialX;
    private float initialY;
    private boolean isDragging;
    /**
     * Distance in pixels a move must cover before it counts as going in a direction.
     */
    private final int touchSlop;

    public VpSwipeRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public VpSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration viewConfig = ViewConfiguration.get(context);
        touchSlop = viewConfig.getScaledTouchSlop();
    }

    /**
     * Reaches the private mCircleView field and the private two-argument setRefreshing by
     * reflection, makes the spinner view visible, then calls setRefreshing(true, true). Any
     * reflection failure is printed and nothing else happens.
     */
    public void autoRefresh() {
        try {
            Field field = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
            field.setAccessible(true);
            View mCircleView = (View) field.get(this);
            mCircleView.setVisibility(View.VISIBLE);  // 恢复 CircleImageView 可见性
            Method method = SwipeRefreshLayout.class.getDeclaredMethod("setRefreshing", boolean.class, boolean.class);
            method.setAccessible(true);
            method.invoke(this, true, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                initialX = ev.getX();
                isDragging = false;
                // Each new gesture clears the disallow flag set by the previous one.
                requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                final float dy = ev.getY();
                final float dx = ev.getX();
                float xDiff = Math.abs(dx - initialX);
                float yDiff = Math.abs(dy - initialY);
                // Example with touchSlop 16: a move of dx 30, dy 5 returns false and leaves the
                // gesture to the child; a move of dx 5, dy 30 sets isDragging, after which later
                // sideways motion no longer returns early.
                if (xDiff > yDiff) {
                    if (xDiff > touchSlop && !isDragging) {
                        requestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                } else {
                    if (yDiff > touchSlop) {
                        isDragging = true;
                        requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Every other case falls through to the superclass, which still decides whether to start
        // the pull.
        return super.onInterceptTouchEvent(ev);
    }
}
