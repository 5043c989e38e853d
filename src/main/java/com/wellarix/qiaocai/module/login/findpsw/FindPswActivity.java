/*
 * Collects a phone number for password recovery, asks for a verification code as soon as the input
 * looks complete, and then opens the phone-verification screen. initWidget builds the layout,
 * registers with EventBus, binds the views and installs the text watcher. The watcher fills the
 * phone field, which sendVerifyCode and both code-sent callbacks read. A request goes out only
 * after bindPresenter has created sendPresenter. The screen closes itself when a "login_success"
 * or "modifypsw_success" event arrives.
 */
package com.wellarix.qiaocai.module.login.findpsw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.milania.libs.base.BaseEvent;
import com.wellarix.module.saas.R;
import com.wellarix.module.saas.R2;
import com.wellarix.qiaocai.base.AppActivity;
import com.wellarix.qiaocai.module.login.findpsw.mvp.GetVerifyCodeBean;
import com.wellarix.qiaocai.module.login.mvp.UserSendVCDTO;
import com.wellarix.qiaocai.module.login.verifyphone.VerifyPhoneActivity;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.SendVerifyCodeContract;
import unnamed.SendVerifyCodePresenter;
import unnamed.ToastUtils2;
import unnamed.VerifyCodeContract;
import unnamed.VerifyCodePresenter;

public class FindPswActivity extends AppActivity implements VerifyCodeContract.View, SendVerifyCodeContract.SendVerifyCodeView {

    @BindView(R2.id.etPhone)
    public EditText etPhone;

    @BindView(R2.id.ivPhone)
    public ImageView ivPhone;

    @BindView(R2.id.errorMsg)
    public TextView errorMsg;
    /**
     * Created in bindPresenter and released in unbindPresenter; nothing else in this class calls
     * it.
     */
    private VerifyCodeContract.Presenter presenter;
    /**
     * Sends the code request; the watcher checks it for null, so typing before bindPresenter runs
     * sends nothing.
     */
    private SendVerifyCodeContract.Presenter sendPresenter;

    /**
     * Last number captured by the watcher; it is both the number sent and the one handed to
     * VerifyPhoneActivity.
     */
    private String phone;

    private GetVerifyCodeBean verifyCodeBean;

    /**
     * Watches etPhone after each edit to toggle the clear icon, flag a bad first digit and send a
     * code request once the text reaches 11 characters.
     */
    private void initPhoneWatcher() {
        verifyCodeBean = new GetVerifyCodeBean();
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Null or empty text hides the clear icon; any text shows it.
                if (s != null && s.length() > 0) {
                    ivPhone.setVisibility(View.VISIBLE);
                    // Only the first character is checked here; the remaining characters are not
                    // checked before sending.
                    if (s.toString().startsWith("1")) {
                        errorMsg.setVisibility(View.INVISIBLE);
                        // Every edit that leaves 11 or more characters sends another request, so
                        // editing a complete number resends. The trim comes after the length
                        // check: "1380013800 " passes as 11 characters but stores a 10-character
                        // phone.
                        if (s.length() >= 11) {
                            phone = s.toString().trim();
                            if (sendPresenter != null) {
                                sendVerifyCode();
                            }
                        }
                    } else {
                        errorMsg.setVisibility(View.VISIBLE);
                        errorMsg.setText("手机号码格式不正确");
                    }
                } else {
                    ivPhone.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Plain launch with no extras; this screen needs no input from the caller.
     */
    public static void start(Activity mContext) {
        Intent intent = new Intent(mContext, FindPswActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Builds the request from the captured phone plus fixed source, business type, system flag and
     * no captcha; the presenter reports back through the view callbacks below.
     */
    private void sendVerifyCode() {
        UserSendVCDTO obj = new UserSendVCDTO();
        obj.setMobile(phone);
        obj.setSource(5001);
        obj.setBizType(3);
        obj.setSystemFlag("QIAO_CAI");
        obj.setNeedCaptcha(false);
        sendPresenter.sendVerifyCode(obj);
    }

    /**
     * Shows the server message as a toast; errorCode is not used.
     */
    @Override
    public void onVerifyFailed(String errorMsg, String errorCode) {
        ToastUtils2.getInstance().showToast(errorMsg);
    }

    /**
     * Each presenter is created only once. The verify presenter receives this view through its
     * constructor, while the send presenter is attached with bindView.
     */
    @Override
    public void bindPresenter() {
        if (presenter == null) {
            presenter = new VerifyCodePresenter(this);
        }
        if (sendPresenter == null) {
            sendPresenter = new SendVerifyCodePresenter();
        }

        sendPresenter.bindView(this);
    }

    /**
     * Both the first send and a resend lead to the same screen with the current phone and mode 1.
     */
    @Override
    public void onCodeSent() {
        VerifyPhoneActivity.start(this, phone, 1);
    }

    @Override
    public void onCodeResent() {
        VerifyPhoneActivity.start(this, phone, 1);
    }

    /**
     * 初始化UI及数据
     */
    @Override
    public void initWidget(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_find_psw);
        EventBus.getDefault().register(this);
        // Binding must follow setContentLayout so the views exist, and must precede
        // initPhoneWatcher, which uses etPhone.
        ButterKnife.bind(this);
        hindTitleDivider();
        setTitleText("");
        initPhoneWatcher();
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils2.getInstance().showToast(errorMsg);
    }

    /**
     * Clearing etPhone fires the watcher with empty text, which hides ivPhone again.
     */
    @OnClick({R2.id.ivPhone})
    public void onClick() {
        errorMsg.setText("");
        etPhone.setText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initWidget, so events stop reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Any other event key is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        switch (event.getEventKey()) {
            case "login_success":
            case "modifypsw_success":
                finish();
                break;
        }
    }

    /**
     * Null checks let this run even if bindPresenter never ran.
     */
    @Override
    public void unbindPresenter() {
        if (presenter != null) {
            presenter.unbindView();
        }
        if (sendPresenter != null) {
            sendPresenter.unbindView();
        }
    }
}
