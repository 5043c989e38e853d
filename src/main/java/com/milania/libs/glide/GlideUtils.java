/*
 * Loads images into ImageViews through Glide, always using the application context from AppConfig
 * rather than the view's own Activity or Fragment. Each public loader builds a RequestOptions and
 * hands it to a private display helper that matches the source type. The options are center-crop
 * by default, a GlideRoundRadius transform when a radius is given, and an optional placeholder or
 * error drawable. Head-picture loaders always use the rounded transform and substitute 1000 when
 * the radius is null. The URL variant can also append resize query parameters before loading.
 */
package com.milania.libs.glide;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.milania.libs.app.AppConfig;

import java.io.File;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;


/**
 * 描述：Glide
 */
@Deprecated
public class GlideUtils {

    /**
     * The display helpers differ only in their parameter type, which makes Glide pick the load
     * overload for that model; each starts a request whose result is set into the given view.
     */
    private static void displayBitmap(@Nullable Bitmap data, ImageView imageView, RequestOptions options) {
        Glide.with(AppConfig.getContext())
                .load(data)
                .apply(options)
                .into(imageView);
    }

    private static void displayDrawable(@Nullable Drawable data, ImageView imageView, RequestOptions options) {
        Glide.with(AppConfig.getContext())
                .load(data)
                .apply(options)
                .into(imageView);
    }


    private static void displayUri(@Nullable Uri data, ImageView imageView, RequestOptions options) {
        Glide.with(AppConfig.getContext())
                .load(data)
                .apply(options)
                .into(imageView);
    }

    private static void displayFile(@Nullable File data, ImageView imageView, RequestOptions options) {
        Glide.with(AppConfig.getContext())
                .load(data)
                .apply(options)
                .into(imageView);
    }

    private static void displayResource(@DrawableRes @Nullable @RawRes Integer resourceId, ImageView imageView, RequestOptions options) {
        Glide.with(AppConfig.getContext())
                .load(resourceId)
                .apply(options)
                .into(imageView);
    }

    private static void displayObject(@Nullable Object data, ImageView imageView, RequestOptions options) {
        Glide.with(AppConfig.getContext())
                .load(data)
                .apply(options)
                .into(imageView);
    }

    private static void displayUrl(String url, ImageView imageView, RequestOptions options) {
        Glide.with(AppConfig.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    private static void displayBytes(@Nullable byte[] data, ImageView imageView, RequestOptions options) {
        Glide.with(AppConfig.getContext())
                .load(data)
                .apply(options)
                .into(imageView);
    }

    /**
     * 默认图片为圆角图片
     */
    public static void loadHeadPic(String url, ImageView iv) {
        // Shorthand for size 100 with a null radius, so the 1000 fallback radius applies and no
        // placeholder or error drawable is set.
        loadHeadPic(url, iv, null, 100);
    }

    public static void loadImage(String url, ImageView imageView) {
        loadImage(url, imageView, null, null);
    }

    public static void loadImageCrops(String url, ImageView iv, Integer... crops) {
        loadImage(url, iv, null, null, crops);
    }

    public static void loadImageErrorRes(String url, ImageView iv, @DrawableRes Integer errorRes) {
        loadImage(url, iv, null, errorRes);
    }

    public static void loadImageRadius(String url, ImageView iv, Integer radius) {
        loadImage(url, iv, radius, null);
    }

    public static void loadImageRadiusCrops(String url, ImageView iv, Integer radius, Integer... crops) {
        loadImage(url, iv, radius, null, crops);
    }

    public static void loadUserHeadPic(ImageView tvAvatar, Integer defaultRes, String cachePic) {
        // An empty or null cachePic skips the load entirely and leaves the view unchanged;
        // otherwise defaultRes serves as both placeholder and error image.
        if (!TextUtils.isEmpty(cachePic)) {
            loadHeadPic(cachePic, tvAvatar, null, 100, defaultRes);
        }
    }

    /**
     * 设置圆角，当radius == null时则为圆形(传0表示直角),并指定要显示的头像大小
     */
    public static void loadHeadPic(String url, ImageView iv, Integer radius, Integer size) {
        loadHeadPic(url, iv, radius, size, null);
    }

    @SuppressLint("CheckResult")
    private static void loadHeadPic(String url, ImageView iv, Integer radius, Integer size, @DrawableRes Integer defaultRes) {
        // A null radius becomes 1000, while 0 is passed through unchanged to GlideRoundRadius.
        Integer integer = radius == null ? 1000 : radius;
        RequestOptions options = RequestOptions.bitmapTransform(new GlideRoundRadius(integer));
        if (defaultRes != null) {
            // The placeholder shows while loading and the same drawable appears on failure; the
            // result is reassigned to keep the returned options.
            options = options.placeholder(defaultRes).error(defaultRes);
        }
        StringBuilder params = new StringBuilder();
        // Resize parameters are added only when both size and url are non-null. For size 100 and a
        // URL with no query, the URL gains "?x-oss-process=image/resize,m_fill,h_100,w_100"; a URL
        // that already holds "?" gets the same text after "&".
        if (size != null && url != null) {
            params.append("x-oss-process=image/resize,m_fill,h_").append(size).append(",w_").append(size);
            if (url.contains("?")) {
                url += "&" + params;
            } else {
                url += "?" + params;
            }
        }
        displayUrl(url, iv, options);
    }

    public static void loadImage(@DrawableRes @Nullable @RawRes Integer resId, ImageView imageView) {
        loadImage(resId, imageView, null, null);
    }

    public static void loadImageRadius(@DrawableRes @Nullable @RawRes Integer resId,
                                       ImageView imageView, Integer radius) {
        loadImage(resId, imageView, radius, null);
    }

    /**
     * 默认图片为CenterCrop填充
     */
    @SuppressLint("CheckResult")
    public static void loadImage(String url, ImageView iv, Integer radius, @DrawableRes Integer errorRes,
                                 Integer... crops) {
        // Giving a radius replaces the center-crop options instead of adding to them, so these
        // options then carry only the rounded transform.
        RequestOptions options = RequestOptions.centerCropTransform();
        if (radius != null) {
            options = RequestOptions.bitmapTransform(new GlideRoundRadius(radius));
        }
        if (errorRes != null) {
            options = options.error(errorRes);
        }
        displayUrl(url, iv, options);
    }

    /**
     * 加载资源图片，可设置圆角和错误图
     */
    @SuppressLint("CheckResult")
    public static void loadImage(@DrawableRes @Nullable @RawRes Integer resId, ImageView imageView,
                                 Integer radius, @DrawableRes Integer defaultRes) {
        // Same option rules as the URL loader: a radius replaces center-crop, and defaultRes only
        // sets the error image, with no placeholder.
        RequestOptions options = RequestOptions.centerCropTransform();
        if (radius != null) {
            options = RequestOptions.bitmapTransform(new GlideRoundRadius(radius));
        }
        if (defaultRes != null) {
            options = options.error(defaultRes);
        }
        displayResource(resId, imageView, options);
    }

    /**
     * 设置圆角，当radius == null时则为圆形(传0表示直角)
     */
    public static void loadHeadPic(@DrawableRes @Nullable @RawRes Integer resId, ImageView imageView, Integer radius) {
        // Unlike the URL head-picture loader, no placeholder, error image or size parameter is
        // applied here.
        Integer integer = radius == null ? 1000 : radius;
        RequestOptions options = RequestOptions.bitmapTransform(new GlideRoundRadius(integer));
        displayResource(resId, imageView, options);
    }
}
