/*
 * Runs one phone-verification screen for three flows picked by the pageType extra: password change
 * (1), first-use phone check (2) and SMS-code login (3). initWidget binds the layout and registers
 * for sticky EventBus events, then initView reads the extras and, for flows 1 and 3, starts the
 * 60-second resend countdown; flow 3 also requests a code. When all code digits are entered, the
 * code goes to the call for the current flow. In flow 3 a login success loads companies, and
 * showCurrentCompany then saves the user and opens password setup or the main page. Four
 * presenters are bound in bindPresenter and released in unbindPresenter.
 */
package com.wellarix.qiaocai.module.login.verifyphone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.milania.libs.app.AppConfig;
import com.milania.libs.base.BaseEvent;
import com.milania.libs.base.BaseUserInfo;
import com.milania.libs.base.BundleEvent;
import com.wellarix.module.saas.R;
import com.wellarix.module.saas.R2;
import com.wellarix.qiaocai.base.AppActivity;
import com.wellarix.qiaocai.module.login.findpsw.mvp.GetVerifyCodeBean;
import com.wellarix.qiaocai.module.login.modifypsw.ModifyPswActivity;
import com.wellarix.qiaocai.module.login.mvp.LoginDTO;
import com.wellarix.qiaocai.module.login.mvp.LoginResultBean;
import com.wellarix.qiaocai.module.login.mvp.UserSendVCDTO;
import com.wellarix.qiaocai.module.login.mvp.UserTenantVo;
import com.wellarix.qiaocai.module.login.verifyphone.mvp.SmsCodeBean;
import com.wellarix.qiaocai.module.login.verifyphone.mvp.VerifyCodeForDefaultBean;
import com.wellarix.qiaocai.module.login.verifyphone.mvp.VerifyPhoneBean;
import com.wellarix.qiaocai.module.mainpage.AppMainActivity;
import com.wellarix.qiaocai.module.me.switchcompany.mvp.CompanyBean;
import com.wellarix.qiaocai.view.VerifyCodeView;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.LoginContract;
import unnamed.LoginPresenter;
import unnamed.SendVerifyCodeContract;
import unnamed.SendVerifyCodePresenter;
import unnamed.SwitchCompanyContract;
import unnamed.SwitchCompanyPresenter;
import unnamed.ToastUtils2;
import unnamed.VerifyPhoneContract;
import unnamed.VerifyPhonePresenter;

public class VerifyPhoneActivity extends AppActivity implements VerifyPhoneContract.VerifyPhoneView, SendVerifyCodeContract.SendVerifyCodeView, LoginContract.LoginView, SwitchCompanyContract.SwitchCompanyView {
    /**
     * ButterKnife's binding class writes these public fields directly by id, so they must stay
     * non-private and are only valid after ButterKnife.bind in initWidget.
     */
    @BindView(R2.id.phoneNumber)
    public TextView phoneNumber;
    @BindView(R2.id.sendCode)
    public TextView sendCode;
    @BindView(R2.id.mVerifyCodeView)
    public VerifyCodeView mVerifyCodeView;
    @BindView(R2.id.pageTitle)
    public TextView pageTitle;
    @BindView(R2.id.pageTitle2)
    public TextView pageTitle2;
    /**
     * Read from the intent in initView; used as the SMS target, the login user name and the key
     * for stored user info.
     */
    private String mobile;
    private int pageType; // 1:修改密码流程  2:首次使用验证手机号  3:短信验证码登录

    /**
     * The timer is built lazily once and reused; counting is true from startCountDown until
     * onFinish and blocks a second start meanwhile.
     */
    private CountDownTimer countDownTimer;
    private boolean counting;
    private VerifyPhoneContract.Presenter verifyPhonePresenter;
    private SendVerifyCodePresenter sendVerifyCodePresenter;
    private GetVerifyCodeBean getVerifyCodeBean;
    /**
     * Request beans are created on first use and refilled on each submit.
     */
    private VerifyPhoneBean verifyPhoneBean;
    private VerifyCodeForDefaultBean verifyCodeForDefaultBean;
    private SmsCodeBean smsCodeBean;
    private LoginPresenter loginPresenter;
    private SwitchCompanyContract.SwitchCompanyPresenterContract loginTenantPresenter;
    /**
     * Filled only by the sticky LOGIN_TENANT_LIST event and read by loginWithCode, so that event
     * is expected before an SMS-code login is submitted.
     */
    private BundleEvent<List<UserTenantVo>> tenantListEvent;

    /**
     * Does nothing while a countdown runs, so the extra calls from onCodeSent or onCodeResent
     * after initView don't restart it; ticks are 1 s over 60 s.
     */
    private void startCountDown() {
        if (!counting) {
            counting = true;
            if (countDownTimer == null) {
                countDownTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onFinish() {
                        // Only the finish restores the active look; callers apply the grey look
                        // before starting.
                        sendCode.setBackgroundResource(R.drawable.bg_sendcode_shape);
                        sendCode.setTextColor(ContextCompat.getColor(VerifyPhoneActivity.this, R.color.appMainColor_19AF7D));
                        sendCode.setEnabled(true);
                        sendCode.setText("获取验证码");
                        counting = false;
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        sendCode.setEnabled(false);
                        // Integer division shows whole seconds, e.g. 42500 ms left gives "42s
                        // 再次获取".
                        sendCode.setText(millisUntilFinished / 1000 + "s 再次获取");
                    }
                };
            }
            // Cancelling first makes a reused timer run a full 60 s again.
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    private void bindInputListener() {
        // Nothing is submitted before verifyPhonePresenter exists or when pageType is outside 1 to
        // 3.
        mVerifyCodeView.setInputCompleteListener(new VerifyCodeView.OnCodeInputListener() {
            @Override
            public void onCodeIncomplete() {
            }

            @Override
            public void onCodeComplete() {
                if (verifyPhonePresenter != null) {
                    // 验证短信码
                    if (pageType == 1) {
                        if (verifyPhoneBean == null) {
                            verifyPhoneBean = new VerifyPhoneBean();
                        }
                        verifyPhoneBean.setMobile(mobile);
                        verifyPhoneBean.setCode(mVerifyCodeView.getEditContent());
                        // Business type 3 matches the sendVerifyCode(3) used by onClick in flow 1,
                        // so the code is checked against the same kind it was sent as.
                        verifyPhoneBean.setBizType(3);
                        verifyPhonePresenter.verifyPhone(verifyPhoneBean);
                    } else if (pageType == 2) {
                        if (verifyCodeForDefaultBean == null) {
                            verifyCodeForDefaultBean = new VerifyCodeForDefaultBean();
                        }
                        verifyCodeForDefaultBean.setVerifyCode(mVerifyCodeView.getEditContent());
                        verifyPhonePresenter.verifyDefaultCode(verifyCodeForDefaultBean);
                    } else if (pageType == 3) {
                        loginWithCode(mVerifyCodeView.getEditContent());
                    }
                }
            }
        });
    }

    /**
     * Reads the extras; a missing pageType defaults to 0 and falls into the first-use branch. Flow
     * 1 only starts the countdown here and requests no code, while flow 3 requests one with
     * business type 1.
     */
    @SuppressLint("SetTextI18n")
    private void initView() {
        mobile = getIntent().getStringExtra("mobile");
        pageType = getIntent().getIntExtra("pageType", 0);
        if (!TextUtils.isEmpty(mobile)) {
            // The "+86 " prefix is shown only for a non-empty mobile.
            phoneNumber.setText("+86 " + mobile);
        }
        if (pageType == 1) {
            sendCode.setBackgroundResource(R.drawable.bg_sendcode_shape2);
            sendCode.setTextColor(ContextCompat.getColor(this, R.color.textColor_999));
            startCountDown();
        } else if (pageType == 3) {
            sendCode.setBackgroundResource(R.drawable.bg_sendcode_shape2);
            sendCode.setTextColor(ContextCompat.getColor(this, R.color.textColor_999));
            sendVerifyCode(1);
            startCountDown();
        } else {
            // 首次使用，验证手机号
            pageTitle.setText("这是您第一次使用翘财，");
            pageTitle2.setText("请验证您的手机号");
        }
    }

    /**
     * 验证手机号主入口
     *
     * @param activity
     * @param mobile
     * @param pageType 1：修改密码流程，2：首次使用验证手机号，3：短信验证码登录
     */
    public static void start(Activity activity, String mobile, int pageType) {
        Intent intent = new Intent(activity, VerifyPhoneActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("pageType", pageType);
        activity.startActivity(intent);
    }

    /**
     * 登录
     *
     * @param code
     */
    private void loginWithCode(String code) {
        LoginDTO loginDTO = new LoginDTO();
        loginDTO.setLoginType(2);
        loginDTO.setPasswordOrCode(code);
        loginDTO.setSystemTerminalFlag("YOUR_SYSTEM_TERMINAL_FLAG");
        loginDTO.setSource(5001);
        loginDTO.setSystemFlag("QIAO_CAI");
        loginDTO.setUserName(mobile);
        // 处理上次登录的企业
        BaseUserInfo baseUserInfo = AppConfig.getMMKVUserInfo(mobile);
        if (baseUserInfo != null && baseUserInfo.getCurrentUser() != null) {
            Iterator<UserTenantVo> iterator = tenantListEvent.getObjectValue().iterator();
            while (iterator.hasNext()) {
                UserTenantVo tenant = iterator.next();
                if (TextUtils.equals(baseUserInfo.getCurrentUser().getTenantId(), tenant.getTenantTargetId())) {
                    loginDTO.setCorpId(tenant.getCompanyId());
                    break;
                }
            }
        }
        // Also covers the stored user whose tenant isn't in the list.
        if (TextUtils.isEmpty(loginDTO.getCorpId()) && !tenantListEvent.getObjectValue().isEmpty()) {
            // 没有上次登录的企业，取第一个企业
            loginDTO.setCorpId(tenantListEvent.getObjectValue().get(0).getCompanyId());
        }
        loginPresenter.login(loginDTO);
    }

    /**
     * Business type 1 is used by flow 3 and 3 by flow 1; captcha is turned off.
     */
    private void sendVerifyCode(int bizType) {
        UserSendVCDTO userSendVCDTO = new UserSendVCDTO();
        userSendVCDTO.setMobile(mobile);
        userSendVCDTO.setSource(5001);
        userSendVCDTO.setBizType(bizType);
        userSendVCDTO.setSystemFlag("QIAO_CAI");
        userSendVCDTO.setNeedCaptcha(false);
        sendVerifyCodePresenter.sendVerifyCode(userSendVCDTO);
    }

    @Override
    public void showAccountInfo(String account, String token) {
        ToastUtils2.getInstance().showToast(account);
    }

    @Override
    public void onVerifyFailed(String message, String code) {
        ToastUtils2.getInstance().showToast(message);
    }

    /**
     * Carries the captcha and the same mobile and pageType on to the password screen.
     */
    @Override
    public void onNeedResetPassword(String captcha) {
        ModifyPswActivity.startWithCaptcha(this, mobile, pageType, captcha);
    }

    /**
     * Each presenter is created once and rebound on every call; VerifyPhonePresenter gets this
     * view through its constructor rather than bindView.
     */
    @Override
    public void bindPresenter() {
        if (verifyPhonePresenter == null) {
            verifyPhonePresenter = new VerifyPhonePresenter(this);
        }
        if (sendVerifyCodePresenter == null) {
            sendVerifyCodePresenter = new SendVerifyCodePresenter();
        }
        sendVerifyCodePresenter.bindView(this);
        if (loginPresenter == null) {
            loginPresenter = new LoginPresenter();
        }
        loginPresenter.bindView(this);
        if (loginTenantPresenter == null) {
            loginTenantPresenter = new SwitchCompanyPresenter();
        }
        loginTenantPresenter.bindView(this);
    }


    /**
     * If a countdown is already running, only the grey look is applied again.
     */
    @Override
    public void onCodeSent() {
        sendCode.setBackgroundResource(R.drawable.bg_sendcode_shape2);
        sendCode.setTextColor(ContextCompat.getColor(this, R.color.textColor_999));
        startCountDown();
    }

    @Override
    public void onCodeResent() {
        sendCode.setBackgroundResource(R.drawable.bg_sendcode_shape2);
        sendCode.setTextColor(ContextCompat.getColor(this, R.color.textColor_999));
        startCountDown();
    }

    /**
     * The layout must be set before ButterKnife.bind, and binding must come before initView and
     * bindInputListener, which use the bound views.
     */
    @Override
    public void initWidget(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_verify_phone);
        // Registering delivers any pending sticky event, such as the tenant list, at once.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        hindTitleDivider();
        setTitleText("");
        initView();
        bindInputListener();
    }

    @Override
    public void showError(String error) {
        ToastUtils2.getInstance().showToast(error);
    }


    /**
     * Reached after onLoginSuccess asks for companies. It builds fresh user info from the
     * company's current user plus the token and mobile kept in loginResultBean. A false isPassFalg
     * marks a new user sent to set a password; otherwise the main page opens as a new task. The
     * screen closes either way.
     */
    @Override
    public void showCurrentCompany(CompanyBean companyBean) {
        BaseUserInfo userInfo = new BaseUserInfo();
        userInfo.setCurrentUser(companyBean.getCurrentUser().toTenantUserData());
        userInfo.setUcsAuthenToken(loginResultBean.getToken());
        userInfo.setMobile(loginResultBean.getMobile());
        AppConfig.setUserInfo(userInfo);    // 存储新的公司
        if (!loginResultBean.isPassFalg()) {
            // 首次登录密码未设置，新用户
            ModifyPswActivity.start(this, mobile, pageType);// 跳修改密码页
            AppConfig.setIsNewUser(true);
        } else {
            AppConfig.setIsNewUser(false);
            // 登录成功首页
            AppMainActivity.startNewTask(this);
        }
        finish();
    }

    @Override
    public void showSwitchError(String error) {
        ToastUtils2.getInstance().showToast(error);
    }

    /**
     * Tapping resend uses the request for the current flow; flow 2 goes through verifySmsCode with
     * ACTIVE_ACCOUNT instead of sendVerifyCode. The countdown starts only from the sent callbacks,
     * not here.
     */
    @OnClick(R2.id.sendCode)
    public void onClick() {
        if (verifyPhonePresenter != null) {
            if (pageType == 1) {
                sendVerifyCode(3);
            } else if (pageType == 2) {
                if (smsCodeBean == null) {
                    smsCodeBean = new SmsCodeBean();
                }
                smsCodeBean.setBusinessType("ACTIVE_ACCOUNT");
                verifyPhonePresenter.verifySmsCode(smsCodeBean);
            } else if (pageType == 3) {
                sendVerifyCode(1);
            }
        }
    }

    /**
     * Cancelling the timer stops ticks from touching views after destroy, and unregistering pairs
     * with the register in initWidget.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky delivery lets events posted before this screen registered still arrive, on the main
     * thread. Either success key closes the screen.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent baseEvent) {
        switch (baseEvent.getEventKey()) {
            case "login_success":
            case "modifypsw_success":
                finish();
                break;
            case "LOGIN_TENANT_LIST":
                // 登录可选的企业列表，验证码登录时使用
                tenantListEvent = (BundleEvent<List<UserTenantVo>>) baseEvent;
                break;
        }
    }

    /**
     * Each check allows unbinding when a presenter was never created.
     */
    @Override
    public void unbindPresenter() {
        if (verifyPhonePresenter != null) {
            verifyPhonePresenter.unbindView();
        }
        if (sendVerifyCodePresenter != null) {
            sendVerifyCodePresenter.unbindView();
        }
        if (loginPresenter != null) {
            loginPresenter.unbindView();
        }
        if (loginTenantPresenter != null) {
            loginTenantPresenter.unbindView();
        }
    }

    /**
     * Set on login success and read by showCurrentCompany for the token, mobile and password flag.
     */
    private LoginResultBean loginResultBean;

    @Override
    public void onLoginSuccess(LoginResultBean result) {
        if (result != null) {
            this.loginResultBean = result;
            if (loginTenantPresenter != null) {
                loginTenantPresenter.loadCompanies();
            }
        }
    }

    @Override
    public void showSwitchedCompany(CompanyBean companyBean) {

    }
}
