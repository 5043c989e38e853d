/*
 * Connects the activity's annotated view fields to views looked up by id in a source view, sends
 * clicks on four of them to onClick, and undoes all of it in unbind. The one-argument constructor
 * uses the window's decor view as the source. Each lookup fails with the given description when a
 * view is missing or has the wrong type. Views that get click listeners are also kept in this
 * object's own fields so unbind can clear those listeners.
 */
package com.wellarix.qiaocai.module.index.qrcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.camera.view.PreviewView;

import butterknife.Unbinder;

import com.wellarix.module.saas.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class ScanQrCodeActivity_ViewBinding implements Unbinder {
    private ScanQrCodeActivity target;

    /**
     * These four references exist only so unbind can remove their click listeners; unbind sets
     * each to null.
     */
    private View closeView;
    private View openLightView;
    private View openAlbumView;
    private View errorLayoutView;

    @UiThread
    public ScanQrCodeActivity_ViewBinding(ScanQrCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanQrCodeActivity_ViewBinding(final ScanQrCodeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
        target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
        closeView = view;
        // ButterKnife's debouncing listener collapses rapid repeated taps into one onClick call,
        // with the view passed through so onClick can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ivChoose and lineChoose get no listener; only their fields are filled.
        target.ivChoose = Utils.findRequiredViewAsType(source, R.id.ivChoose, "field 'ivChoose'", ImageView.class);
        target.lineChoose = Utils.findRequiredViewAsType(source, R.id.lineChoose, "field 'lineChoose'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.openLight, "field 'openLight' and method 'onClick'");
        target.openLight = Utils.castView(view, R.id.openLight, "field 'openLight'", ImageView.class);
        openLightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.openAlbum, "field 'openAlbum' and method 'onClick'");
        target.openAlbum = Utils.castView(view, R.id.openAlbum, "field 'openAlbum'", ImageView.class);
        openAlbumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // pvCamera, tvErrorMsg and errorMsg are likewise looked up and cast without a click
        // handler.
        target.pvCamera = Utils.findRequiredViewAsType(source, R.id.pvCamera, "field 'pvCamera'", PreviewView.class);
        target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tvErrorMsg, "field 'tvErrorMsg'", TextView.class);
        target.errorMsg = Utils.findRequiredViewAsType(source, R.id.errorMsg, "field 'errorMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.errorLayout, "field 'errorLayout' and method 'onClick'");
        target.errorLayout = Utils.castView(view, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
        errorLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields are, so a second unbind call finds it null and
        // throws IllegalStateException.
        ScanQrCodeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every bound field on the activity is set back to null, so the activity no longer holds
        // these views.
        target.close = null;
        target.ivChoose = null;
        target.lineChoose = null;
        target.openLight = null;
        target.openAlbum = null;
        target.pvCamera = null;
        target.tvErrorMsg = null;
        target.errorMsg = null;
        target.errorLayout = null;

        // Listeners are removed so the views stop calling into the activity's onClick.
        closeView.setOnClickListener(null);
        closeView = null;
        openLightView.setOnClickListener(null);
        openLightView = null;
        openAlbumView.setOnClickListener(null);
        openAlbumView = null;
        errorLayoutView.setOnClickListener(null);
        errorLayoutView = null;
    }
}
