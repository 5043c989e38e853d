// Stand-in for com.yxing (YXing scanner library: ScanCodeConfig and its builder, not served by any registry here).
package com.yxing;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/** Builder of a ScanCodeConfig; each setter is passed to the scan activity as an intent extra. */
public class ScanCodeModel {
    final Activity activity;
    final Fragment fragment;
    int style;
    int scanSize;
    int offsetX;
    int offsetY;
    int scanMode;
    long scanDuration = 2000L;
    int scanBitmapId;

    ScanCodeModel(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public ScanCodeModel setStyle(int style) {
        this.style = style;
        return this;
    }

    /** Side of the square scan frame in px, and its shift from the centre of the scan view. */
    public ScanCodeModel setScanSize(int scanSize, int offsetX, int offsetY) {
        this.scanSize = scanSize;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        return this;
    }

    public ScanCodeModel setScanMode(int scanMode) {
        this.scanMode = scanMode;
        return this;
    }

    /** One sweep of the scan line, in ms. */
    public ScanCodeModel setScanDuration(long scanDuration) {
        this.scanDuration = scanDuration;
        return this;
    }

    /** Drawable of the scan line. */
    public ScanCodeModel setScanBitmapId(int scanBitmapId) {
        this.scanBitmapId = scanBitmapId;
        return this;
    }

    public ScanCodeConfig buidler() {
        return new ScanCodeConfig(this);
    }
}
