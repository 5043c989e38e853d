// Stand-in for com.yxing (YXing scanner library: ScanCodeConfig and its builder, not served by any registry here).
package com.yxing;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/** Starts a ScanCodeActivity subclass with the built settings; the result returns to the fragment if one was given. */
public class ScanCodeConfig {
    static final String EXTRA_STYLE = "yxing.style";
    static final String EXTRA_SIZE = "yxing.scanSize";
    static final String EXTRA_OFFSET_X = "yxing.offsetX";
    static final String EXTRA_OFFSET_Y = "yxing.offsetY";
    static final String EXTRA_MODE = "yxing.scanMode";
    static final String EXTRA_DURATION = "yxing.scanDuration";
    static final String EXTRA_BITMAP = "yxing.scanBitmapId";

    private final ScanCodeModel model;

    ScanCodeConfig(ScanCodeModel model) {
        this.model = model;
    }

    public static ScanCodeModel create(Activity activity) {
        return new ScanCodeModel(activity, null);
    }

    public static ScanCodeModel create(Activity activity, Fragment fragment) {
        return new ScanCodeModel(activity, fragment);
    }

    public void start(Class<?> activityClass, int requestCode) {
        Intent intent = new Intent(model.activity, activityClass);
        intent.putExtra(EXTRA_STYLE, model.style);
        intent.putExtra(EXTRA_SIZE, model.scanSize);
        intent.putExtra(EXTRA_OFFSET_X, model.offsetX);
        intent.putExtra(EXTRA_OFFSET_Y, model.offsetY);
        intent.putExtra(EXTRA_MODE, model.scanMode);
        intent.putExtra(EXTRA_DURATION, model.scanDuration);
        intent.putExtra(EXTRA_BITMAP, model.scanBitmapId);
        if (model.fragment != null) {
            model.fragment.startActivityForResult(intent, requestCode);
        } else {
            model.activity.startActivityForResult(intent, requestCode);
        }
    }
}
