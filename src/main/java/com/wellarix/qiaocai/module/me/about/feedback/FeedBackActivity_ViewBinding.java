/*
 * Connects FeedBackActivity's fields and click handler to its layout. The constructor looks up
 * each required view by id, stores it into the activity's field, and routes clicks on both toolbar
 * texts to onClick. unbind reverses this by clearing the fields and detaching the listeners. The
 * one-argument constructor uses the window's decor view as the source, so it works only after the
 * content layout is set.
 */
package com.wellarix.qiaocai.module.me.about.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wellarix.module.saas.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View viewFeedbackLeft;

  private View viewFeedbackRight;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the description names the field and method for
    // that error.
    view = Utils.findRequiredView(source, R.id.tvFeedbackLeft, "field 'mTvFeedbackLeft' and method 'onClick'");
    target.mTvFeedbackLeft = Utils.castView(view, R.id.tvFeedbackLeft, "field 'mTvFeedbackLeft'", AppCompatTextView.class);
    // Kept so that unbind can remove the listener later.
    viewFeedbackLeft = view;
    // Both buttons go through DebouncingOnClickListener before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFeedbackRight, "field 'mTvFeedbackRight' and method 'onClick'");
    target.mTvFeedbackRight = Utils.castView(view, R.id.tvFeedbackRight, "field 'mTvFeedbackRight'", AppCompatTextView.class);
    viewFeedbackRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These views take no click handler, so lookup and cast are combined and no view reference is
    // kept.
    target.mEtFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'mEtFeedback'", EditText.class);
    target.mTvEditLength = Utils.findRequiredViewAsType(source, R.id.tv_edit_length, "field 'mTvEditLength'", TextView.class);
    target.mEtFeedbackMobile = Utils.findRequiredViewAsType(source, R.id.et_feedback_mobile, "field 'mEtFeedbackMobile'", EditText.class);
    target.mPicRecyclerView = Utils.findRequiredViewAsType(source, R.id.picRecyclerView, "field 'mPicRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFeedbackLeft = null;
    target.mTvFeedbackRight = null;
    target.mEtFeedback = null;
    target.mTvEditLength = null;
    target.mEtFeedbackMobile = null;
    target.mPicRecyclerView = null;

    // Removing the listeners drops the references that the anonymous listeners hold to the
    // activity.
    viewFeedbackLeft.setOnClickListener(null);
    viewFeedbackLeft = null;
    viewFeedbackRight.setOnClickListener(null);
    viewFeedbackRight = null;
  }
}
