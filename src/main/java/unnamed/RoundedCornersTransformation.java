/*
 * Glide bitmap transformation that center-crops the image to the requested size and then draws the
 * crop through a bitmap shader as a rounded rectangle onto a pooled or new ARGB_8888 bitmap. The
 * radius is given in dp and converted with the system display density. An optional flag also
 * paints a plain rectangle from y=100 to the bottom, which covers the rounded lower corners.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * 圆图片
 *
 */

public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Radius in pixels. For example, 4 dp at density 2.0 gives 8 px.
     */
    private float cornerRadius = 0;
    /**
     * 底部是否绘制矩形
     */
    private boolean drawBottomRect = false;

    public RoundedCornersTransformation() {
        // The default radius is 4 dp.
        this(4);
    }

    public RoundedCornersTransformation(int corner) {
        this.cornerRadius = corner * Resources.getSystem().getDisplayMetrics().density;
    }

    public RoundedCornersTransformation(int corner, boolean isDrawBottomRect) {
        this.drawBottomRect = isDrawBottomRect;
        this.cornerRadius = corner * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return createRoundedBitmap(pool, source);
    }

    private Bitmap createRoundedBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        // Takes a bitmap of the same size from Glide's pool and falls back to allocating one when
        // the pool returns null.
        Bitmap output = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (null == output)
            output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config
                    .ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        // CLAMP shading paints the shape with the source's own pixels at matching positions, so
        // only the rounded area of the output receives image content.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0, 0, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        if (drawBottomRect) {
            // The top edge is a fixed 100 px, not scaled by density or the bitmap's height.
            RectF rectF2 = new RectF(0, 100, source.getWidth(), source.getHeight());
            canvas.drawRect(rectF2, paint);
        }
        return output;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
