/*
 * Connects SignActivity's annotated fields to the views of its inflated layout and sends clicks on
 * seven of those views to SignActivity.onClick. The constructor looks up each id under a root view
 * and throws if a view is missing or has the wrong type. unbind reverses the work: it nulls the
 * fields, detaches the click listeners and may run only once per binding.
 */
package com.wellarix.qiaocai.module.me.sign;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.wellarix.module.saas.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class SignActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  private SignActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields have been nulled.
   */
  private View viewTvHorCancel;

  private View viewTvHorSave;

  private View viewIvRefresh;

  private View viewIvHorChange;

  private View viewTvCancel;

  private View viewTvSave;

  private View viewTvEdit;

  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    // Searches from the window's decor view, so content must be set first; SignActivity calls
    // setContentLayout before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the id is absent, so the layout
    // must define every bound view.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvHorCancel, "field 'mTvHorCancel' and method 'onClick'");
    target.mTvHorCancel = Utils.castView(view, R.id.tvHorCancel, "field 'mTvHorCancel'", TextView.class);
    viewTvHorCancel = view;
    // DebouncingOnClickListener guards against rapid repeat clicks, so a double tap on save or
    // cancel is less likely to run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHorSave, "field 'mTvHorSave' and method 'onClick'");
    target.mTvHorSave = Utils.castView(view, R.id.tvHorSave, "field 'mTvHorSave'", TextView.class);
    viewTvHorSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLineHorEdit = Utils.findRequiredViewAsType(source, R.id.lineHorEdit, "field 'mLineHorEdit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivRefresh, "field 'mIvRefresh' and method 'onClick'");
    target.mIvRefresh = Utils.castView(view, R.id.ivRefresh, "field 'mIvRefresh'", ImageView.class);
    viewIvRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'mTvTip'", TextView.class);
    target.mSignaturePad = Utils.findRequiredViewAsType(source, R.id.signaturePad, "field 'mSignaturePad'", SignaturePad.class);
    target.mImageSign = Utils.findRequiredViewAsType(source, R.id.imageSign, "field 'mImageSign'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivHorChange, "field 'mIvHorChange' and method 'onClick'");
    target.mIvHorChange = Utils.castView(view, R.id.ivHorChange, "field 'mIvHorChange'", ImageView.class);
    viewIvHorChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tvCancel, "field 'mTvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'mTvSave' and method 'onClick'");
    target.mTvSave = Utils.castView(view, R.id.tvSave, "field 'mTvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEdit, "field 'mTvEdit' and method 'onClick'");
    target.mTvEdit = Utils.castView(view, R.id.tvEdit, "field 'mTvEdit'", TextView.class);
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLineEdit = Utils.findRequiredViewAsType(source, R.id.lineEdit, "field 'mLineEdit'", LinearLayout.class);
    target.mFrame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'mFrame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mTvHorCancel = null;
    target.mTvHorSave = null;
    target.mLineHorEdit = null;
    target.mIvRefresh = null;
    target.mTvTip = null;
    target.mSignaturePad = null;
    target.mImageSign = null;
    target.mIvHorChange = null;
    target.mTvCancel = null;
    target.mTvSave = null;
    target.mTvEdit = null;
    target.mLineEdit = null;
    target.mFrame = null;

    // Removing the listeners stops the views from keeping the activity alive through the anonymous
    // listener classes that capture target.
    viewTvHorCancel.setOnClickListener(null);
    viewTvHorCancel = null;
    viewTvHorSave.setOnClickListener(null);
    viewTvHorSave = null;
    viewIvRefresh.setOnClickListener(null);
    viewIvRefresh = null;
    viewIvHorChange.setOnClickListener(null);
    viewIvHorChange = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
  }
}
