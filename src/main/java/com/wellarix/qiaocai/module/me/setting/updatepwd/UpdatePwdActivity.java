/*
 * Lets a logged-in user change the login password and then sends them back to log in. Three text
 * watchers strip spaces from the old, new and confirm fields as the user types. The save button
 * runs onFinishClick, which checks the inputs in a fixed order and shows the first problem in
 * errorMsg; if all checks pass, it hands an UpdatePwdBean to the presenter. The presenter reports
 * messages through onShowMessage and success through onUpdateSuccess, which clears the stored
 * session and opens LoginActivity.
 */
package com.wellarix.qiaocai.module.me.setting.updatepwd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.milania.libs.app.AppConfig;
import com.milania.libs.base.BaseEvent;
import com.noober.background.BackgroundLibrary;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.base.AppActivity;
import com.wellarix.qiaocai.module.login.LoginActivity;
import com.wellarix.qiaocai.module.me.setting.updatepwd.mvp.UpdatePwdBean;
import org.greenrobot.eventbus.EventBus;

import unnamed.AccountSyncHelper;
import unnamed.BadgeHelper;
import unnamed.LoadingHelper;
import unnamed.ToastUtils2;
import unnamed.UpdatePwdContract;
import unnamed.UpdatePwdPresenter;

public class UpdatePwdActivity extends AppActivity implements UpdatePwdContract.View2 {


  @BindView(R.id.etOldPwd)
  public EditText etOldPwd;
  @BindView(R.id.etNewPwd)
  public EditText etNewPwd;
  @BindView(R.id.etConfirmPwd)
  public EditText etConfirmPwd;
  @BindView(R.id.btn_Save)
  public TextView btnSave;
  @BindView(R.id.errorMsg)
  public TextView errorMsg;

  private UpdatePwdContract.Presenter presenter;

  @Override
  public void bindPresenter() {
    if (presenter == null) {
      presenter = new UpdatePwdPresenter();
    }
    presenter.bindView(this);
  }



  @Override
  public void initWidget(Bundle savedInstanceState) {
    // BackgroundLibrary.inject has to run before the layout is inflated for its attributes to
    // apply, so it comes before setContentLayout.
    BackgroundLibrary.inject(this);
    setContentLayout(R.layout.activity_update_pwd);
    ButterKnife.bind(this);
    hindTitleDivider();
    setTitleText("修改登录密码");
    addPasswordTextWatchers();
  }

  private void addPasswordTextWatchers() {
    etOldPwd.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Removes every space by splitting on a space and joining the pieces. For example, typing
        // a space after "ab" gives "ab ", which becomes "ab" with the cursor at 2. setText fires
        // this watcher again, but the new text has no space, so it stops after one pass. Because
        // the field never keeps a space, start is never past the shortened text.
        if (s.toString().contains(" ")) {
          String[] str = s.toString().split(" ");
          StringBuffer stringBuffer = new StringBuffer();
          for (int i = 0; i < str.length; i++) {
            stringBuffer.append(str[i]);
          }
          etOldPwd.setText(stringBuffer.toString());
          etOldPwd.setSelection(start);
        }
      }
      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    etNewPwd.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Same space removal as the old-password field, applied to the new password.
        if (s.toString().contains(" ")) {
          String[] str = s.toString().split(" ");
          StringBuffer stringBuffer = new StringBuffer();
          for (int i = 0; i < str.length; i++) {
            stringBuffer.append(str[i]);
          }
          etNewPwd.setText(stringBuffer.toString());
          etNewPwd.setSelection(start);
        }
      }
      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    etConfirmPwd.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Same space removal for the confirm field, so the later equals check compares text
        // without spaces.
        if (s.toString().contains(" ")) {
          String[] str = s.toString().split(" ");
          StringBuffer stringBuffer = new StringBuffer();
          for (int i = 0; i < str.length; i++) {
            stringBuffer.append(str[i]);
          }
          etConfirmPwd.setText(stringBuffer.toString());
          etConfirmPwd.setSelection(start);
        }
      }
      @Override
      public void afterTextChanged(Editable s) {

      }
    });


  }

  /**
   * Checks run in this order and stop at the first failure: old empty, new empty, new shorter than
   * 6, confirm empty, confirm shorter than 6, new different from confirm. For example, old "a1"
   * with new "abc12" (5 characters) shows the new-password length message even if confirm is also
   * wrong.
   */
  @OnClick(R.id.btn_Save)
  public void onFinishClick() {
    String oldPwd = etOldPwd.getText().toString().trim();
    String newPwd = etNewPwd.getText().toString().trim();
    String confirmPwd = etConfirmPwd.getText().toString().trim();

    if (TextUtils.isEmpty(oldPwd)) {
      errorMsg.setText("请输入旧密码");
      return;
    }
    if (TextUtils.isEmpty(newPwd)) {
      errorMsg.setText("请输入新密码");
      return;
    }
    if (newPwd.length() < 6) {
      errorMsg.setText("新密码为6-20位字母、数字或符号组合");
      return;
    }
    if (TextUtils.isEmpty(confirmPwd)) {
      errorMsg.setText("请输入确认密码");
      return;
    }
    if (confirmPwd.length() < 6) {
      errorMsg.setText("确认密码为6-20位字母、数字或符号组合");
      return;
    }
    if (!newPwd.equals(confirmPwd)) {
      errorMsg.setText("新密码与确认密码不一致");
      return;
    }
    // Passing every check clears any earlier message before the request is sent.
    errorMsg.setText("");
    if (presenter != null) {
      // One UpdatePwdBean is created on the first save and reused on later saves, with both
      // passwords overwritten each time.
      if (pwdBean == null) {
        pwdBean = new UpdatePwdBean();
      }
      pwdBean.setOldPassword(oldPwd);
      // confirmPwd equals newPwd here because of the check above, so either value sends the same
      // new password.
      pwdBean.setNewPassword(confirmPwd);
      presenter.updatePassword(pwdBean);
    }

  }

  /**
   * Presenter messages appear as a toast, separate from the inline errorMsg used for input checks.
   */
  @Override
  public void onShowMessage(String message) {
    ToastUtils2.getInstance().showToast(message);
  }

  @Override
  public void unbindPresenter() {
    if (presenter!= null) {
      presenter.unbindView();
    }
  }



  private UpdatePwdBean pwdBean;

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, UpdatePwdActivity.class);
    activity.startActivity(intent);
  }


  @Override
  public void onUpdateSuccess() {
    ToastUtils2.getInstance().showToast("密码修改成功");

    // The current token is read before it is reset, so AccountSyncHelper.onLogout still receives
    // it.
    String token = AppConfig.getToken();
    AccountSyncHelper.onLogout(this, token);
    // 清除个人信息
    AppConfig.setToken("");
    AppConfig.setUserInfo(null);
    LoadingHelper.clear();
    // The logout_success event is posted only after the stored token and user info are cleared.
    EventBus.getDefault().post(new BaseEvent("logout_success"));
    BadgeHelper.setBadgeCount(AppConfig.getApplication(), 0);
    // finish removes this screen after LoginActivity starts, so going back does not return to the
    // password form.
    Intent intent = new Intent(mContext, LoginActivity.class);
    startActivity(intent);
    finish();
  }
}
