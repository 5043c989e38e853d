/*
 * Lets the user enter and confirm a new password, then submits it as one of three requests chosen
 * by the pageType extra. start or startWithCaptcha put the mobile, an optional captcha and
 * pageType into the intent. initWidget binds the views, and initView reads the extras, installs
 * the space-stripping watchers and relabels the screen for type 3. onFinishClick checks both
 * fields locally before handing a bean to the presenter, whose results come back through the view
 * callbacks. Those callbacks post the EventBus events that FindPswActivity listens for.
 */
package com.wellarix.qiaocai.module.login.modifypsw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.milania.libs.app.AppConfig;
import com.milania.libs.base.BaseEvent;
import com.wellarix.module.saas.R;
import com.wellarix.module.saas.R2;
import com.wellarix.qiaocai.base.AppActivity;
import com.wellarix.qiaocai.module.login.modifypsw.mvp.ResetPswBean;
import com.wellarix.qiaocai.module.login.modifypsw.mvp.SetPswBean;
import com.wellarix.qiaocai.module.login.modifypsw.mvp.UpdateDefaultPswBean;
import com.wellarix.qiaocai.module.mainpage.AppMainActivity;
import org.greenrobot.eventbus.EventBus;

import unnamed.ModifyPswContract;
import unnamed.ModifyPswPresenterImpl;
import unnamed.ToastUtils2;

public class ModifyPswActivity extends AppActivity implements ModifyPswContract.ModifyPswView {
    @BindView(R2.id.etNewPwd)
    public EditText etNewPwd;

    @BindView(R2.id.ivNewPwdSwitch)
    public ImageView ivNewPwdSwitch;

    @BindView(R2.id.ivNewPwdClean)
    public ImageView ivNewPwdClean;

    @BindView(R2.id.etConfirmPwd)
    public EditText etConfirmPwd;

    @BindView(R2.id.ivConfirmPwdSwitch)
    public ImageView ivConfirmPwdSwitch;

    @BindView(R2.id.errorMsg)
    public TextView errorMsg;

    @BindView(R2.id.btn_Finish)
    public TextView btnFinish;

    @BindView(R2.id.ivConfirmPwdClean)
    public ImageView ivConfirmPwdClean;

    @BindView(R2.id.tvTag)
    public TextView tvTag;

    @BindView(R2.id.tvTag2)
    public TextView tvTag2;

    @BindView(R2.id.pageTitle)
    public TextView pageTitle;

    @BindView(R2.id.pageTitleHint)
    public TextView pageTitleHint;

    /**
     * Both start false, so the first tap on a switch icon shows the password in plain text.
     */
    private boolean newPwdVisible;
    private boolean confirmPwdVisible;
    private TransformationMethod hiddenPwdMethod;
    private HideReturnsTransformationMethod visiblePwdMethod;

    private ModifyPswContract.ModifyPswPresenter presenter;

    //修改密码提交参数
    private ResetPswBean resetPswBean;
    /**
     * Reused across taps of the finish button; only the new password is refreshed each time.
     */
    private UpdateDefaultPswBean updatePswBean;

    /**
     * captcha is set only by startWithCaptcha and stays null when start was used.
     */
    private String mobile, captcha;
    /**
     * 页面类型 1.重置密码 2.修改初始密码 3.设置密码
     */
    private int pageType;

    /**
     * The transformation instances are fetched here, so the switch handlers depend on initView
     * having run first.
     */
    private void initPwdWatchers() {
        hiddenPwdMethod = PasswordTransformationMethod.getInstance();
        visiblePwdMethod = HideReturnsTransformationMethod.getInstance();

        etNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes every space by splitting and rejoining, e.g. "ab c" becomes "abc".
                // setText triggers this callback again, but the new text has no spaces, so it
                // stops after one pass. The text before start was already space-free, so start
                // never exceeds the new length and the cursor lands where the space was typed.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < str.length; i++) {
                        sb.append(str[i]);
                    }
                    etNewPwd.setText(sb.toString());
                    etNewPwd.setSelection(start);

                    if (sb.length() > 0) {
                        ivNewPwdClean.setVisibility(View.VISIBLE);
                    } else {
                        ivNewPwdClean.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (s != null && s.length() > 0) {
                        ivNewPwdClean.setVisibility(View.VISIBLE);
                    } else {
                        ivNewPwdClean.setVisibility(View.INVISIBLE);
                    }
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
                // Same space stripping and clear-icon toggle as the new-password field.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < str.length; i++) {
                        sb.append(str[i]);
                    }
                    etConfirmPwd.setText(sb.toString());
                    etConfirmPwd.setSelection(start);

                    if (sb.length() > 0) {
                        ivConfirmPwdClean.setVisibility(View.VISIBLE);
                    } else {
                        ivConfirmPwdClean.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (s != null && s.length() > 0) {
                        ivConfirmPwdClean.setVisibility(View.VISIBLE);
                    } else {
                        ivConfirmPwdClean.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * No captcha extra is added, so a type 1 reset started here sends a null auth code.
     */
    public static void start(Activity mContext, String phone, int pageType) {
        Intent intent = new Intent(mContext, ModifyPswActivity.class);
        intent.putExtra("mobile", phone);
        intent.putExtra("pageType", pageType);
        mContext.startActivity(intent);
    }

    /**
     * Adds the captcha that onFinishClick sends as the auth code for pageType 1.
     */
    public static void startWithCaptcha(Activity mContext, String phone, int pageType, String captcha) {
        Intent intent = new Intent(mContext, ModifyPswActivity.class);
        intent.putExtra("mobile", phone);
        intent.putExtra("captcha", captcha);
        intent.putExtra("pageType", pageType);
        mContext.startActivity(intent);
    }

    /**
     * pageType defaults to 0 when absent; then onFinishClick still checks the fields but sends
     * nothing. Types 1 and 2 keep the layout's own labels.
     */
    private void initView() {
        mobile = getIntent().getStringExtra("mobile");
        captcha = getIntent().getStringExtra("captcha");
        pageType = getIntent().getIntExtra("pageType", 0);
        initPwdWatchers();
        if (pageType == 3) {
            tvTag.setText("设置登录密码");
            tvTag2.setText("确认登录密码");
            pageTitleHint.setVisibility(View.VISIBLE);
            pageTitle.setText("设置密码");
        }
    }

    /**
     * Opens the main screen as a new task, then closes this one.
     */
    @Override
    public void onSuccess() {
        AppMainActivity.startNewTask(this);
        finish();
    }

    @Override
    public void onFail(String error) {
        ToastUtils2.getInstance().showToast(error);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils2.getInstance().showToast(message);
    }

    /**
     * Created only once; the presenter receives this view through its constructor.
     */
    @Override
    public void bindPresenter() {
        if (presenter == null) {
            presenter = new ModifyPswPresenterImpl(this);
        }
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_modify_psw);
        // Must follow setContentLayout so the views exist; initView then uses the bound fields.
        ButterKnife.bind(this);
        hindTitleDivider();
        setTitleText("");
        initView();
    }


    /**
     * Checks run in order, and the first failure writes errorMsg and stops. Both values are
     * trimmed, so "  abcdef  " counts as 6 characters. Only the minimum length of 6 is checked
     * here.
     */
    @OnClick(R2.id.btn_Finish)
    public void onFinishClick() {
        String password = etNewPwd.getText().toString().trim();
        String confirmPwd = etConfirmPwd.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            errorMsg.setText("请输入新密码");
            return;
        }

        if (password.length() < 6) {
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

        if (!password.equals(confirmPwd)) {
            errorMsg.setText("两次密码不一致");
            return;
        }

        // Without a presenter the tap does nothing, and no message is shown.
        if (presenter == null) return;
        // Type 1 sends the captcha with the password, type 2 sends only the new password, and type
        // 3 builds a fresh bean on each tap; any other value sends nothing.
        if (pageType == 1) {
            if (resetPswBean == null) {
                resetPswBean = new ResetPswBean();
            }
            resetPswBean.setAuthCode(captcha);
            resetPswBean.setPassword(confirmPwd);
            presenter.resetPsw(resetPswBean);
        } else if (pageType == 2){
            if (updatePswBean == null) {
                updatePswBean = new UpdateDefaultPswBean();
            }
            updatePswBean.setNewPassword(confirmPwd);
            presenter.updateDefaultPsw(updatePswBean);
        } else if (pageType == 3) {
            SetPswBean bean = new SetPswBean();
            bean.setPassword(confirmPwd);
            presenter.setPsw(bean);
        }
    }

    @OnClick(R2.id.ivConfirmPwdClean)
    public void onIvConfirmPwdCleanClick() {
        etConfirmPwd.setText("");
    }

    /**
     * Toggles between masked and plain text, and swaps the eye icon to match.
     */
    @OnClick(R2.id.ivConfirmPwdSwitch)
    public void onIvConfirmPwdSwitchClick() {
        if (confirmPwdVisible) {
            ivConfirmPwdSwitch.setImageResource(R.mipmap.icon_eyes_close);
            etConfirmPwd.setTransformationMethod(hiddenPwdMethod);
            confirmPwdVisible = false;
        } else {
            ivConfirmPwdSwitch.setImageResource(R.mipmap.icon_eyes_open);
            etConfirmPwd.setTransformationMethod(visiblePwdMethod);
            confirmPwdVisible = true;
        }
        // After the switch the cursor goes back to the end, but only when the text has 1 to 20
        // characters.
        if (!TextUtils.isEmpty(etConfirmPwd.getText().toString()) && etConfirmPwd.getText().toString().length() <= 20)
            etConfirmPwd.setSelection(etConfirmPwd.getText().toString().length());
    }

    @OnClick(R2.id.ivNewPwdClean)
    public void onIvNewPwdCleanClick() {
        etNewPwd.setText("");
    }

    /**
     * Same toggle as the confirm field, using the newPwdVisible flag.
     */
    @OnClick(R2.id.ivNewPwdSwitch)
    public void onIvNewPwdSwitchClick() {
        if (newPwdVisible) {
            ivNewPwdSwitch.setImageResource(R.mipmap.icon_eyes_close);
            etNewPwd.setTransformationMethod(hiddenPwdMethod);
            newPwdVisible = false;
        } else {
            ivNewPwdSwitch.setImageResource(R.mipmap.icon_eyes_open);
            etNewPwd.setTransformationMethod(visiblePwdMethod);
            newPwdVisible = true;
        }
        if (!TextUtils.isEmpty(etNewPwd.getText().toString()) && etNewPwd.getText().toString().length() <= 20)
            etNewPwd.setSelection(etNewPwd.getText().toString().length());
    }

    /**
     * The posted key is one that FindPswActivity finishes on, so the recovery screens close along
     * with this one.
     */
    @Override
    public void onPasswordReset() {
        ToastUtils2.getInstance().showToast("密码修改成功");
        EventBus.getDefault().post(new BaseEvent("modifypsw_success"));
        finish();
    }

    /**
     * Posts "login_success", opens the main screen and marks the user as no longer new before
     * closing.
     */
    @Override
    public void onPasswordSet() {
        EventBus.getDefault().post(new BaseEvent("login_success"));
        AppMainActivity.start(this);
        AppConfig.setIsNewUser(false);
        finish();
    }

    /**
     * Null check allows a call when bindPresenter never ran.
     */
    @Override
    public void unbindPresenter() {
        if (presenter != null) {
            presenter.unbindView();
        }
    }
}
