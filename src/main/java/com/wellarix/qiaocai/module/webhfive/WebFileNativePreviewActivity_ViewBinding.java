/*
 * Connects WebFileNativePreviewActivity to its layout. The constructor looks up the photo view,
 * web frame, name text, name row and download view by id under the source view, which defaults to
 * the window's decor view. It casts each one to its field type and stores it in the activity. Only
 * the download view gets a debouncing listener, which forwards to the activity's onClick. unbind
 * clears all five fields and the listener.
 */
package com.wellarix.qiaocai.module.webhfive;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.luck.picture.lib.photoview.PhotoView;
import com.wellarix.module.saas.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class WebFileNativePreviewActivity_ViewBinding implements Unbinder {
    private WebFileNativePreviewActivity target;

    private View ivloadView;

    @UiThread
    public WebFileNativePreviewActivity_ViewBinding(WebFileNativePreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebFileNativePreviewActivity_ViewBinding(final WebFileNativePreviewActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the quoted field name if the layout lacks that id, so renaming
        // an id breaks binding when the screen opens.
        target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
        target.mWebFrameLayout = Utils.findRequiredViewAsType(source, R.id.webFrameLayout, "field 'mWebFrameLayout'", FrameLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.lineName = Utils.findRequiredViewAsType(source, R.id.lineName, "field 'lineName'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivload, "field 'ivload' and method 'onClick'");
        target.ivload = Utils.castView(view, R.id.ivload, "field 'ivload'", LinearLayout.class);
        ivloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WebFileNativePreviewActivity target = this.target;
        // target is set to null on the first call, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoView = null;
        target.mWebFrameLayout = null;
        target.tvName = null;
        target.lineName = null;
        target.ivload = null;

        // Removing the listener stops the view from keeping the activity reachable after unbind.
        ivloadView.setOnClickListener(null);
        ivloadView = null;
    }

}
