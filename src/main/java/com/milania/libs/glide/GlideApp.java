package com.milania.libs.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

import unnamed.ImageLoader;
import unnamed.ImageLoaderConfig;

/**
 * Static entry points that delegate to {@link ImageLoader}. */

public final class GlideApp {

    /**
     * No instances; every member is static and delegates straight to ImageLoader.
     */
    private GlideApp() {}

    /**
     * @see ImageLoader#init(ImageLoader)
     */
    @Deprecated
    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void init(ImageLoader builder) {
        // Deprecated and marked test-only; the argument is passed through unchanged.
        ImageLoader.init(builder);
    }

    /**
     * @see ImageLoader#init(Context, ImageLoaderConfig)
     *
     * @see ImageLoader#tearDown()
     *
     * @see #init(ImageLoader)
     */
    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void init(@NonNull Context context, @NonNull ImageLoaderConfig optionsBuilder) {
        // Marked test-only. See tearDown for undoing this setup.
        ImageLoader.init(context, optionsBuilder);
    }

    /**
     * @see ImageLoader#tearDown()
     */
    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void tearDown() {
        // Marked test-only; pairs with init.
        ImageLoader.tearDown();
    }

    /**
     * @see ImageLoader#get(Context)
     */
    @NonNull
    public static ImageLoader get(@NonNull Context context) {
        return ImageLoader.get(context);
    }

    /**
     * @see ImageLoader#with(Context)
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The result is cast to GlideRequests. A ClassCastException is thrown if ImageLoader
        // returns another type, and the same applies to every with overload.
        return (GlideRequests) ImageLoader.with(context);
    }

    /**
     * @see ImageLoader#with(Activity)
     */
    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return (GlideRequests) ImageLoader.with(activity);
    }

    /**
     * @see ImageLoader#with(FragmentActivity)
     */
    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) ImageLoader.with(activity);
    }

    /**
     * @see ImageLoader#with(android.app.Fragment)
     */
    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull android.app.Fragment fragment) {
        // Deprecated overload taking the platform Fragment rather than the androidx one.
        return (GlideRequests) ImageLoader.with(fragment);
    }

    /**
     * @see ImageLoader#with(Fragment)
     */
    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) ImageLoader.with(fragment);
    }

    /**
     * @see ImageLoader#with(View)
     */
    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return (GlideRequests) ImageLoader.with(view);
    }

    /**
     * @see ImageLoader#getPhotoCacheDir(Context)
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // May return null, per the annotation, so callers must check.
        return ImageLoader.getPhotoCacheDir(context);
    }

    /**
     * @see ImageLoader#getPhotoCacheDir(Context, String)
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return ImageLoader.getPhotoCacheDir(context, cacheName);
    }

    /**
     * @see ImageLoader#enableHardwareBitmaps()
     */
    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void enableHardwareBitmaps() {
        ImageLoader.enableHardwareBitmaps();
    }
}
