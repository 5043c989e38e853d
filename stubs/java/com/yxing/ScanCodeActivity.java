// Stand-in for com.yxing.ScanCodeActivity (YXing scanner library, not served by any registry here).
package com.yxing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;

/**
 * Base of a scanner screen. onCreate sets the subclass's layout (getLayoutId), puts a ScanCodeView
 * built from the ScanCodeConfig extras over the camera preview (the view whose class is
 * PreviewView, inside its parent; else on the layout's root), then calls initData. Camera frames go
 * to decodeFrame, which reads a QR code with ZXing and hands its text to the listener set with
 * setScanResultListener while the scan view is not paused.
 */
public abstract class ScanCodeActivity extends AppCompatActivity {

    public interface OnScanResultListener {
        void onScanResult(String result);
    }

    /** Torch switch of the camera. */
    public static class TorchControl {
        private boolean torchOn;

        /**
         * This stub only records the flag and never switches a torch, unlike CameraX's
         * CameraControl.enableTorch, which turns the camera's torch on or off.
         */
        public void enableTorch(boolean on) {
            torchOn = on;
        }
    }

    protected final TorchControl cameraControl = new TorchControl();
    private ScanCodeView scanView;
    private OnScanResultListener scanResultListener;
    private final QRCodeReader reader = new QRCodeReader();

    public abstract int getLayoutId();

    /** Called once the layout and the scan view are in place. */
    public void initData() {
    }

    public ScanCodeView getScanView() {
        return scanView;
    }

    public void setScanResultListener(OnScanResultListener listener) {
        this.scanResultListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        Intent intent = getIntent();
        scanView = new ScanCodeView(this,
                intent.getIntExtra(ScanCodeConfig.EXTRA_SIZE, 0),
                intent.getIntExtra(ScanCodeConfig.EXTRA_OFFSET_X, 0),
                intent.getIntExtra(ScanCodeConfig.EXTRA_OFFSET_Y, 0),
                intent.getLongExtra(ScanCodeConfig.EXTRA_DURATION, 2000L),
                intent.getIntExtra(ScanCodeConfig.EXTRA_BITMAP, 0));
        ViewGroup content = findViewById(android.R.id.content);
        View preview = findPreview(content);
        ViewGroup parent = preview != null ? (ViewGroup) preview.getParent()
                : content.getChildAt(0) instanceof ViewGroup ? (ViewGroup) content.getChildAt(0) : content;
        int index = preview != null ? parent.indexOfChild(preview) + 1 : 0;
        // Plain params: the parent turns them into its own type (e.g. RelativeLayout.LayoutParams).
        parent.addView(scanView, index, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initData();
    }

    private static View findPreview(View view) {
        if ("PreviewView".equals(view.getClass().getSimpleName())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findPreview(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Decodes one camera frame (its luminance plane, one byte per pixel, row by row) and reports
     * the QR code's text, if any, on the main thread. Frames are ignored while the scan is paused.
     */
    public void decodeFrame(byte[] luminance, int width, int height) {
        if (scanView == null || !scanView.isScanning() || scanResultListener == null) {
            return;
        }
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false);
            String text = reader.decode(new BinaryBitmap(new HybridBinarizer(source)),
                    Collections.singletonMap(DecodeHintType.CHARACTER_SET, "utf-8")).getText();
            runOnUiThread(() -> {
                if (scanResultListener != null) {
                    scanResultListener.onScanResult(text);
                }
            });
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            reader.reset();
        }
    }
}
