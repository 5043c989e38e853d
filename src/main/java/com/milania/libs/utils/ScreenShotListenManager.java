/*
 * Watches the external images collection through a ContentObserver that runs on the main thread.
 * Each change queries the newest image and reports it once, if it was added recently and its path
 * looks like a screenshot. startListen and stopListen register and unregister the observer, and
 * lastPath keeps the same image from being reported again. Only the application context is kept,
 * so an activity passed to newInstance is not retained.
 */
package com.milania.libs.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * 截屏监听：观察媒体库新增的图片，路径含截屏关键字且刚刚加入的，回调给监听者。
 */
public class ScreenShotListenManager {

    /**
     * Matched against the whole lower-cased path, so folder names count as well as file names.
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap",
            "screen-cap", "screen cap", "截屏"};
    /** 只认最近这么多秒内加入的图片。 */
    private static final long MAX_AGE_SECONDS = 10;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ContentObserver observer;
    private OnScreenShotListener listener;
    /**
     * Last path reported; repeated change notifications for the same image give only one callback.
     */
    private String lastPath;

    private ScreenShotListenManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        // Calling it twice keeps a single observer instead of registering a second one.
        if (observer != null) {
            return;
        }
        observer = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                handleChange();
            }
        };
        // With notifyForDescendants set to true, inserts under item Uris of the collection also
        // trigger onChange.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stopListen() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    private void handleChange() {
        String[] columns = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            long added = cursor.getLong(1);
            // DATE_ADDED is in seconds, so the current milliseconds are divided by 1000; an image
            // added 12 seconds ago is over the 10-second limit and is skipped.
            if (path == null || path.equals(lastPath) || System.currentTimeMillis() / 1000 - added > MAX_AGE_SECONDS) {
                return;
            }
            String lower = path.toLowerCase(Locale.ROOT);
            for (String keyword : KEYWORDS) {
                if (lower.contains(keyword)) {
                    lastPath = path;
                    if (listener != null) {
                        listener.onShot(path);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            // Query failures, such as a SecurityException when storage access is not granted, are
            // only printed.
            e.printStackTrace();
        }
    }

    /** 截屏回调。 */
    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }
}
