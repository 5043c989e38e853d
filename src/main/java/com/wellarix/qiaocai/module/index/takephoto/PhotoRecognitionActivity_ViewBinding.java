/*
 * Looks up the photo screen's views in the given root view and stores them in the activity's
 * fields. It also points the click listeners of seven of those views at the activity's single
 * onClick method. unbind reverses both steps. Every lookup is required, so the layout must already
 * hold each id with the expected type, or construction throws before any later view is bound.
 * unbind works once per instance; a second call throws.
 */
package com.wellarix.qiaocai.module.index.takephoto;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.camera.view.PreviewView;

import butterknife.Unbinder;

import com.luck.picture.lib.photoview.PhotoView;
import com.wellarix.module.saas.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class PhotoRecognitionActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value marks a binding that has already
   * been released.
   */
  private PhotoRecognitionActivity target;

  /**
   * This field and the six view fields after it keep the clickable views apart from the activity's
   * own fields, so unbind can still detach their listeners after the target's references are
   * nulled.
   */
  private View viewClose;

  private View viewOpenLight;

  private View viewTakePhoto;

  private View viewOpenAlbum;

  private View viewCancelUse;

  private View viewConfirmUse;

  private View viewErrorLayout;

  @UiThread
  public PhotoRecognitionActivity_ViewBinding(final PhotoRecognitionActivity target) {
    // Searches the window's whole decor view, so the activity's content layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoRecognitionActivity_ViewBinding(final PhotoRecognitionActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not the requested type; the quoted text names the
    // field in that error message.
    target.mPreviewView = Utils.findRequiredViewAsType(source, R.id.pvCamera, "field 'mPreviewView'", PreviewView.class);
    // The raw View is kept for attaching the listener, and castView then checks its type and
    // assigns it to the typed field.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    viewClose = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the main thread has
    // handled the previous one, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same method, so the activity must tell the views apart by
        // the id of the view passed in.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.openLight, "field 'openLight' and method 'onClick'");
    target.openLight = Utils.castView(view, R.id.openLight, "field 'openLight'", ImageView.class);
    viewOpenLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.takePhoto, "field 'takePhoto' and method 'onClick'");
    target.takePhoto = Utils.castView(view, R.id.takePhoto, "field 'takePhoto'", ImageView.class);
    viewTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.openAlbum, "field 'openAlbum' and method 'onClick'");
    target.openAlbum = Utils.castView(view, R.id.openAlbum, "field 'openAlbum'", ImageView.class);
    viewOpenAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The photo view is only looked up; no click handling is attached to it.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.cancelUse, "field 'cancelUse' and method 'onClick'");
    target.cancelUse = Utils.castView(view, R.id.cancelUse, "field 'cancelUse'", ImageView.class);
    viewCancelUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmUse, "field 'confirmUse' and method 'onClick'");
    target.confirmUse = Utils.castView(view, R.id.confirmUse, "field 'confirmUse'", ImageView.class);
    viewConfirmUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivScanLine = Utils.findRequiredViewAsType(source, R.id.ivScanLine, "field 'ivScanLine'", ImageView.class);
    target.takePhotoLayout = Utils.findRequiredViewAsType(source, R.id.takePhotoLayout, "field 'takePhotoLayout'", RelativeLayout.class);
    // Although this is a layout rather than a button, the whole error area is clickable and goes
    // to the same onClick.
    view = Utils.findRequiredView(source, R.id.errorLayout, "field 'errorLayout' and method 'onClick'");
    target.errorLayout = Utils.castView(view, R.id.errorLayout, "field 'errorLayout'", LinearLayout.class);
    viewErrorLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.usePhotoLayout = Utils.findRequiredViewAsType(source, R.id.usePhotoLayout, "field 'usePhotoLayout'", RelativeLayout.class);
    target.photoLayout = Utils.findRequiredViewAsType(source, R.id.photoLayout, "field 'photoLayout'", RelativeLayout.class);
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'cameraView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoRecognitionActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields that a new binding may
    // already own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding its old view tree after the
    // bindings are released.
    target.mPreviewView = null;
    target.close = null;
    target.openLight = null;
    target.takePhoto = null;
    target.openAlbum = null;
    target.ivPhoto = null;
    target.cancelUse = null;
    target.confirmUse = null;
    target.ivScanLine = null;
    target.takePhotoLayout = null;
    target.errorLayout = null;
    target.usePhotoLayout = null;
    target.photoLayout = null;
    target.cameraView = null;

    // Each listener is removed before its reference is dropped, so a late click cannot call into
    // an activity whose fields are already null.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewOpenLight.setOnClickListener(null);
    viewOpenLight = null;
    viewTakePhoto.setOnClickListener(null);
    viewTakePhoto = null;
    viewOpenAlbum.setOnClickListener(null);
    viewOpenAlbum = null;
    viewCancelUse.setOnClickListener(null);
    viewCancelUse = null;
    viewConfirmUse.setOnClickListener(null);
    viewConfirmUse = null;
    viewErrorLayout.setOnClickListener(null);
    viewErrorLayout = null;
  }
}
