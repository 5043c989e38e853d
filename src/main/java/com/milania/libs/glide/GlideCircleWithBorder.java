/*
 * Glide transformation that crops the largest centered square from a bitmap and paints it as a
 * circle. It can also ring the circle with a colored border whose width is given in dp. Only the
 * three-argument constructor creates the border paint, so the one-argument form draws no border.
 */
package com.milania.libs.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;

import java.security.MessageDigest;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;


public class GlideCircleWithBorder extends BitmapTransformation {

    /**圆形边框的宽度*/
    private float borderWidth;
    /**边框的画笔*/
    private Paint borderPaint;

    public GlideCircleWithBorder(Context context) {
    }

    public GlideCircleWithBorder(Context context, int borderWidth, int borderColor) {
        // Converts dp to pixels using the system display density, not the passed context.
        this.borderWidth = Resources.getSystem().getDisplayMetrics().density * borderWidth;

        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(this.borderWidth);
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the result's size comes from the source alone.
        return cropCircle(pool, toTransform);
    }

    private Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // The side is the shorter edge less half the border. For example, a 100×80 source with a 4
        // px border gives a side of 78, with offsets x 11 and y 1.
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (borderWidth/ 2));
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        // A pooled bitmap of that size is reused when available; otherwise a new one is allocated.
        Bitmap result = pool.getDirty(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if(borderPaint != null){
            // The radius shrinks by half the stroke so the centered stroke stays inside the
            // bitmap. With r 39 and a 4 px border, the stroke spans 35 to 39.
            canvas.drawCircle(r,r, r-(borderWidth / 2), borderPaint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleWithBorder;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(Build.ID.hashCode());
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
