/*
 * A Glide bitmap transformation that rounds corners by a fixed pixel radius. equals, hashCode and
 * updateDiskCacheKey all derive from ID plus that radius, so Glide's memory and disk caches keep
 * results of different radii apart.
 */
package com.milania.libs.glide;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 圆角（像素）
 */
public class GlideRoundRadius extends BitmapTransformation {

    private static final String ID = "com.milania.libs.glide.GlideRoundRadius";
    private final int radius;

    public GlideRoundRadius(Integer radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The target size outWidth and outHeight is ignored; the bitmap keeps its own size and
        // only its corners change.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundRadius && ((GlideRoundRadius) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // The radius is added as four big-endian bytes, so radii 8 and 16 give different digests
        // and different disk cache entries.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
