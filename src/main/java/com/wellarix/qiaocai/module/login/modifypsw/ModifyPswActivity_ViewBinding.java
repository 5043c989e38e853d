/*
 * Connects ModifyPswActivity to its layout: it finds the two password fields, their switch and
 * clear icons, the error text, the finish button and four labels by id. It assigns them to the
 * activity's fields. Clicks on the two switch icons, the two clear icons and the finish button go
 * through debouncing listeners to the matching handlers. unbind nulls every field and detaches all
 * five listeners. A second call throws because target is already cleared.
 */
package com.wellarix.qiaocai.module.login.modifypsw;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wellarix.module.saas.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class ModifyPswActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  private ModifyPswActivity target;

  /**
   * These five views keep references only so unbind can remove their click listeners.
   */
  private View viewIvNewPwdClean;

  private View viewIvConfirmPwdSwitch;

  private View viewBtnFinish;

  private View viewIvConfirmPwdClean;

  private View viewIvNewPwdSwitch;

  @UiThread
  public ModifyPswActivity_ViewBinding(ModifyPswActivity target) {
    // Searches the whole window by using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPswActivity_ViewBinding(final ModifyPswActivity target, View source) {
    this.target = target;

    View view;
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.etNewPwd, "field 'etNewPwd'", EditText.class);
    // Throws if the id is missing; the description names both the field and the handler for the
    // error message.
    view = Utils.findRequiredView(source, R.id.ivNewPwdSwitch, "field 'ivNewPwdSwitch' and method 'onIvNewPwdSwitchClick'");
    target.ivNewPwdSwitch = Utils.castView(view, R.id.ivNewPwdSwitch, "field 'ivNewPwdSwitch'", ImageView.class);
    viewIvNewPwdSwitch = view;
    // Debouncing drops rapid repeat taps before they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvNewPwdSwitchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNewPwdClean, "field 'ivNewPwdClean' and method 'onIvNewPwdCleanClick'");
    target.ivNewPwdClean = Utils.castView(view, R.id.ivNewPwdClean, "field 'ivNewPwdClean'", ImageView.class);
    viewIvNewPwdClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvNewPwdCleanClick();
      }
    });
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.etConfirmPwd, "field 'etConfirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivConfirmPwdSwitch, "field 'ivConfirmPwdSwitch' and method 'onIvConfirmPwdSwitchClick'");
    target.ivConfirmPwdSwitch = Utils.castView(view, R.id.ivConfirmPwdSwitch, "field 'ivConfirmPwdSwitch'", ImageView.class);
    viewIvConfirmPwdSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvConfirmPwdSwitchClick();
      }
    });
    target.errorMsg = Utils.findRequiredViewAsType(source, R.id.errorMsg, "field 'errorMsg'", TextView.class);
    // The finish button is bound as a TextView, matching the activity field's type.
    view = Utils.findRequiredView(source, R.id.btn_Finish, "field 'btnFinish' and method 'onFinishClick'");
    target.btnFinish = Utils.castView(view, R.id.btn_Finish, "field 'btnFinish'", TextView.class);
    viewBtnFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFinishClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivConfirmPwdClean, "field 'ivConfirmPwdClean' and method 'onIvConfirmPwdCleanClick'");
    target.ivConfirmPwdClean = Utils.castView(view, R.id.ivConfirmPwdClean, "field 'ivConfirmPwdClean'", ImageView.class);
    viewIvConfirmPwdClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvConfirmPwdCleanClick();
      }
    });
    // The labels get no listeners; initView changes their text for page type 3.
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
    target.tvTag2 = Utils.findRequiredViewAsType(source, R.id.tvTag2, "field 'tvTag2'", TextView.class);
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
    target.pageTitleHint = Utils.findRequiredViewAsType(source, R.id.pageTitleHint, "field 'pageTitleHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPswActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind fail here instead of writing into
    // a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected with the layout.
    target.etNewPwd = null;
    target.ivNewPwdSwitch = null;
    target.ivNewPwdClean = null;
    target.etConfirmPwd = null;
    target.ivConfirmPwdSwitch = null;
    target.errorMsg = null;
    target.btnFinish = null;
    target.ivConfirmPwdClean = null;
    target.tvTag = null;
    target.tvTag2 = null;
    target.pageTitle = null;
    target.pageTitleHint = null;

    // Removing each listener drops its closure's reference to the activity.
    viewIvNewPwdSwitch.setOnClickListener(null);
    viewIvNewPwdSwitch = null;
    viewIvNewPwdClean.setOnClickListener(null);
    viewIvNewPwdClean = null;
    viewIvConfirmPwdSwitch.setOnClickListener(null);
    viewIvConfirmPwdSwitch = null;
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
    viewIvConfirmPwdClean.setOnClickListener(null);
    viewIvConfirmPwdClean = null;
  }
}
