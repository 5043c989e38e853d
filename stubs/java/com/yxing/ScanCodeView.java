// Stand-in for the scan frame view of the YXing scanner library (not served by any registry here).
package com.yxing;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

/**
 * The square scan frame over the camera preview with a scan line sweeping down through it. While
 * paused, decoded codes are not reported.
 */
public class ScanCodeView extends View {

    private final int scanSize;
    private final int offsetX;
    private final int offsetY;
    private final Drawable scanLine;
    private final ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    private float progress;
    private boolean scanning = true;

    ScanCodeView(Context context, int scanSize, int offsetX, int offsetY, long duration, int scanBitmapId) {
        super(context);
        this.scanSize = scanSize;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.scanLine = scanBitmapId != 0 ? ContextCompat.getDrawable(context, scanBitmapId) : null;
        paint.setColor(Color.parseColor("#19AF7D"));
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration > 0 ? duration : 2000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    /** Stops the scan line and the reporting of codes. */
    public void pauseScan() {
        scanning = false;
        animator.cancel();
    }

    /** Reports codes again. */
    public void resumeScan() {
        scanning = true;
    }

    /** Starts the scan line from the top of the frame. */
    public void startAnim() {
        animator.cancel();
        animator.start();
    }

    boolean isScanning() {
        return scanning;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnim();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = scanSize > 0 ? Math.min(scanSize, getWidth()) : getWidth() * 0.7f;
        float left = (getWidth() - size) / 2f + offsetX;
        float top = Math.max(0, (getHeight() - size) / 2f + offsetY);
        frame.set(left, top, left + size, top + size);
        float corner = size / 10f;
        canvas.drawLine(frame.left, frame.top, frame.left + corner, frame.top, paint);
        canvas.drawLine(frame.left, frame.top, frame.left, frame.top + corner, paint);
        canvas.drawLine(frame.right, frame.top, frame.right - corner, frame.top, paint);
        canvas.drawLine(frame.right, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawLine(frame.left, frame.bottom, frame.left + corner, frame.bottom, paint);
        canvas.drawLine(frame.left, frame.bottom, frame.left, frame.bottom - corner, paint);
        canvas.drawLine(frame.right, frame.bottom, frame.right - corner, frame.bottom, paint);
        canvas.drawLine(frame.right, frame.bottom, frame.right, frame.bottom - corner, paint);
        if (scanning && scanLine != null) {
            int y = (int) (frame.top + progress * (size - corner));
            scanLine.setBounds((int) frame.left, y, (int) frame.right, y + (int) corner);
            scanLine.draw(canvas);
        }
    }
}
