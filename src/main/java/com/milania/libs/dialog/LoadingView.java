/*
 * Custom view that draws a spinner of twelve rounded spokes inside a fixed square and turns it in
 * 30 degree steps. A looping ValueAnimator writes the step index into frame and invalidates.
 * onDraw turns frame into a rotation and redraws the spokes with rising opacity. The animator
 * starts on attach or when the view becomes visible, and is torn down on detach or hiding.
 */
package com.milania.libs.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class LoadingView extends View {
    private int size = 5;
    private int color = 0xFFFFFFFF;

    private ValueAnimator animator;

    private static final int SPOKE_COUNT = 12;
    private static final int DEGREES_PER_STEP = 360 / SPOKE_COUNT;
    private int frame = 0;
    private Paint paint;

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before truncating rounds to nearest. For example, 10 dp at density 1.33 is
        // 13.3, plus 0.5 is 13.8, truncated to 13.
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5);
    }

    private void init() {
        // The initial 5 is overwritten here in every constructor with 32 dp in pixels.
        size = dp2px(getContext(), 32);
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public LoadingView(Context context) {
        super(context);
        init();
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Restoring the saved layer undoes the rotations and translations that drawSpokes leaves
        // on the canvas.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null,
                Canvas.ALL_SAVE_FLAG);

        drawSpokes(canvas, frame * DEGREES_PER_STEP);

        canvas.restoreToCount(saveCount);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view always measures as a size-by-size square, ignoring the parent's specs. setSize
        // calls requestLayout to apply a new side.
        setMeasuredDimension(size, size);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Any other visibility stops and discards the animator, so the next VISIBLE builds a fresh
        // one.
        if (visibility == VISIBLE) start();
        else stop();
    }

    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            //获取当前动画的进度值，整型，0-11之间
            frame = (int) animation.getAnimatedValue();
            invalidate();
        }
    };

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidate();
    }

    public void setSize(int size) {
        this.size = size;
        requestLayout();
    }

    private void drawSpokes(Canvas canvas, int rotation) {
        // With size 96 the stroke is 8 px and each spoke is 16 px long. Each spoke runs from 44 to
        // 28 px from the center.
        int strokeWidth = size / SPOKE_COUNT;
        int spokeLength = size / 6 + 0;//刷子的长度

        paint.setStrokeWidth(strokeWidth);
        // The whole spinner turns by frame times 30 degrees about its center. The origin then
        // moves to the center for the loop.
        canvas.rotate(rotation, size / 2, size / 2);
        canvas.translate(size / 2, size / 2);

        for (int i = 0; i < SPOKE_COUNT; ++i) {
            // Rotations accumulate to 12 × 30 = 360. Spoke i gets alpha (i+1)·255/12, from 21 up
            // to 255. The last, brightest spoke lands on the base angle, so it sits at the current
            // rotation with dimmer spokes trailing behind it.
            canvas.rotate(DEGREES_PER_STEP);
            int alpha = (int) (((i + 1) * 255f) / SPOKE_COUNT);
            paint.setAlpha(alpha);
            // Each spoke moves out to half a stroke inside the edge, draws inward, then moves back
            // so the next rotation pivots on the center.
            canvas.translate(0, -size / 2 + strokeWidth / 2);
            canvas.drawLine(0, 0, 0, spokeLength, paint);
            canvas.translate(0, size / 2 - strokeWidth / 2);
        }
    }

    public void start() {
        // The animator runs 0 to 11 linearly over 600 ms and loops forever, which is about 50 ms
        // per step. An existing animator is restarted only if it is not already started.
        if (animator == null) {
            //获取一个进度值为0-11的属性动画
            animator = ValueAnimator.ofInt(0, SPOKE_COUNT - 1);
            animator.addUpdateListener(updateListener);
            animator.setDuration(600);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        } else if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stop() {
        if (animator != null) {
            // frame keeps its last value after stop. The next start creates a new animator that
            // begins again at step 0.
            animator.removeUpdateListener(updateListener);
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }
}
