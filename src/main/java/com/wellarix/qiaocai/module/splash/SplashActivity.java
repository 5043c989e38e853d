/*
 * Runs the launch screen. A presenter is asked for the app protocol, the web pack list and a
 * version check, and a single delayed message then routes the user to login, the main page or a
 * first-run privacy dialog. Presenter callbacks compare the fetched protocol with the copy saved
 * under "base_local_protocol" and download web packs that are missing or whose version changed.
 * The privacy dialog reads that saved copy to choose its policy URLs. onDestroy clears the handler
 * so no navigation fires after the screen is gone.
 */
package com.wellarix.qiaocai.module.splash;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.milania.libs.app.AppConfig;
import com.milania.libs.base.BaseApplication;
import com.milania.libs.utils.GsonManage;
import com.milania.libs.utils.StatusBarUtil;
import com.milania.libs.utils.permission.RxPermissionUtils;
import com.wellarix.qiaocai.base.AppActivity;
import com.wellarix.qiaocai.module.guide.GuideActivity;
import com.wellarix.qiaocai.module.login.LoginActivity;
import com.wellarix.qiaocai.module.mainpage.AppMainActivity;
import com.wellarix.qiaocai.module.splash.mvp.ProtocolBean;
import com.wellarix.qiaocai.module.webhfive.UserAgreementActivity;
import com.wellarix.qiaocai.module.webhfive.WebH5Activity;
import com.wellarix.qiaocai.module.webhfive.mvp.PackApiBean;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.AccountSyncHelper;
import unnamed.ApplicationInitializer;
import unnamed.AppGlobals;
import unnamed.DialogUtils;
import unnamed.InvoiceUtils;
import unnamed.SplashContract;
import unnamed.SplashPresenter;

/**
 * 闪屏页，附带登录设置与隐私政策
 */

public class SplashActivity extends AppActivity implements SplashContract.View {

    private SplashContract.Presenter presenter;
    /**
     * Created with the activity, so the no-argument Handler binds to the main thread's looper and
     * delayed messages run there.
     */
    private SplashHandler handler = new SplashHandler(this);
    public static final int MSG_LOGIN = 0, MSG_MAIN = 1, MSG_PROTOCOL = 2;
    public static final long DELAY_MS = 2000L;
    public static final long DELAY_MS_FALLBACK = 2000L;
    public static boolean policyAgreed;

    @Override
    public void bindPresenter() {
        if(presenter == null){
            presenter = new SplashPresenter();
        }
        presenter.bindView(this);
    }

    @Override
    public void unbindPresenter() {
        if(presenter != null) {
            presenter.unbindView();
        }
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        hideBaseTitleLayout();
        //应用状态栏背景透明
        StatusBarUtil.transparentStatusBar(SplashActivity.this, true);
        setContentLayout(com.wellarix.module.saas.R.layout.activity_splash);
        ButterKnife.bind(this);
        if (presenter != null) {
            presenter.requestProtocol();
            presenter.requestPackList();
            presenter.checkAppVersion();
        }

        String[] permission = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
        // The manager starts listening only if write storage permission is already granted;
        // nothing here asks for it.
        if (RxPermissionUtils.getInstance().isPermissions(this, permission)) {
            BaseApplication.manager.startListen();
        }
        navigateNext();
    }

    private void navigateNext() {
        String token = AppConfig.getToken();
        // On first launch no login check happens. Only the privacy dialog is scheduled, after
        // DELAY_MS (2000 ms).
        if (AppConfig.getFirstIn()) {
            // 首次进入app，先弹出隐私协议
            handler.sendEmptyMessageDelayed(MSG_PROTOCOL, DELAY_MS);
        } else {
            // A returning user who is not yet recorded as agreeing gets account sync and app
            // initialisation here. The flag set right after stops later launches from repeating
            // it.
            if (!AppConfig.hasAgreePrivacyAgreement()) {
                //这里是同意了协议，但是没有初始化过的情况
                AccountSyncHelper.syncAccount(mActivity);
                ApplicationInitializer.initApplication(mActivity);
            }
            AppConfig.setAgreePrivacyAgreement(true);
            // An empty or null token, or the new-user flag, sends the user to login. Only a stored
            // token for a known user reaches the main page.
            if (TextUtils.isEmpty(token) || AppConfig.getIsNewUser()) {
                // 没有登录或新用户
                handler.sendEmptyMessageDelayed(MSG_LOGIN, DELAY_MS);
            } else {
                // 延时跳转
                handler.sendEmptyMessageDelayed(MSG_MAIN, DELAY_MS);
            }
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onProtocolLoaded(ProtocolBean protocolBean) {
        try {
            ProtocolBean bean = GsonManage.fromJson(SPUtils.getInstance().getString("base_local_protocol"), ProtocolBean.class);
            // The new protocol is saved and agreement is reset to false when no copy is stored or
            // either version differs. For example, a saved privacy version "2" against a fetched
            // "3" triggers it. An exception, such as a null version on the saved copy, is printed
            // and leaves the saved copy unchanged.
            if (bean == null
                    || !bean.getPrivacyPolicyVersion().equals(protocolBean.getPrivacyPolicyVersion())
                    || !bean.getUserPolicyVersion().equals(protocolBean.getUserPolicyVersion())) {
                //本地没有APP协议或协议版本变更，保存新协议
                SPUtils.getInstance().put("base_local_protocol", GsonManage.toJson(protocolBean));
                //设置应用协议不同意
                AppConfig.setPolicyAgree(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPackListLoaded(List<PackApiBean> packs) {
        if (packs != null && packs.size() > 0) {
            // With no packs stored locally, each fetched pack is downloaded when it has a
            // non-empty URL or when its directory is missing.
            if (InvoiceUtils.getLocalWebPacks().isEmpty()) {
                for (int i = 0; i < packs.size(); i++) {
                    //下载新webPack
                    if (!TextUtils.isEmpty(packs.get(i).getPackUrl()) || !InvoiceUtils.isSdCardDirExists(packs.get(i).getCode())) {
                        presenter.downloadPack(packs.get(i).getPackUrl(), packs.get(i).getCode());
                    }
                }
            } else {
                //本地已存有一些webPack
                try {
                    // Fetched packs are matched to stored packs by code. A match is downloaded
                    // again if its directory is gone or its version differs, and a pack with no
                    // match is downloaded. For example, fetched A at version 2 with stored A at
                    // version 1, plus fetched B with no stored entry, gives two downloads.
                    List<PackApiBean> localPacks = InvoiceUtils.getLocalWebPacks();
                    for (int i = 0; i < packs.size(); i++) {
                        boolean stored = false;
                        // The inner loop does not stop at the first match, so two stored entries
                        // with the same code can each trigger a download.
                        for (int j = 0; j < localPacks.size(); j++) {
                            if (packs.get(i).getCode().equals(localPacks.get(j).getCode())) {
                                //本地存有该webPack
                                stored = true;
                                if (!InvoiceUtils.isSdCardDirExists(packs.get(i).getCode())
                                        || !packs.get(i).getPackVersion().equals(localPacks.get(j).getPackVersion())) {
                                    //本地webPack版本变更或者文件夹不存在，则从网络下载该版本webPack，覆盖本地
                                    presenter.downloadPack(packs.get(i).getPackUrl(), packs.get(i).getCode());
                                }
                            }
                        }
                        if (!stored) {
                            //本地没存该webPack，从网络下载该版本webPack
                            presenter.downloadPack(packs.get(i).getPackUrl(), packs.get(i).getCode());
                        }
                    }
                } catch (Exception e) {
                    // An exception, such as a null code or version, ends the loop, and the
                    // remaining packs are not checked.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void clearAgentName() {
        // Resets the shared static agent name on WebH5Activity to an empty string; an already
        // empty or null value is left as it is.
        if (!TextUtils.isEmpty(WebH5Activity.agentName)) {
            WebH5Activity.agentName = "";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dropping pending messages stops a delayed navigation from starting a page or finishing
        // after this screen is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Holds the activity by weak reference for the pages it starts, while finish is called on the
     * enclosing activity directly.
     */
    public class SplashHandler extends Handler {
        private WeakReference<Context> activityRef;

        public SplashHandler(Context context) {
            this.activityRef = new WeakReference<Context>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final SplashActivity activity = (SplashActivity) activityRef.get();
            switch (msg.what) {
                // Both routes start the target page and then finish the splash screen, so back
                // does not return to it.
                case MSG_LOGIN:
                    LoginActivity.start(activity);
                    SplashActivity.this.finish();
                    break;
                case MSG_MAIN:
                    AppMainActivity.start(activity);
                    SplashActivity.this.finish();
                    break;
                case MSG_PROTOCOL:
                    try {
                        // Read when the dialog is shown, so the URLs reflect whatever protocol
                        // copy was saved by then.
                        ProtocolBean protocol = GsonManage.fromJson(SPUtils.getInstance().getString("base_local_protocol"), ProtocolBean.class);
                        DialogUtils.showPrivacyDialog(activity, new DialogUtils.DialogCallback() {
                            @Override
                            public void onInput(Dialog dialog, String text) {
                                DialogUtils.DialogCallback.super.onInput(dialog, text);
                            }

                            @Override
                            public void onResult(String text) {
                                DialogUtils.DialogCallback.super.onResult(text);
                            }

                            // Declining finishes the splash screen without setting any agreement
                            // flag.
                            @Override
                            public void onLeftClick() {
                                SplashActivity.this.finish();
                            }

                            // Accepting sets both agreement flags and opens the guide page instead
                            // of login or main. Account sync and initialisation run only if
                            // agreement was not already recorded.
                            @Override
                            public void onRightClick() {
                                policyAgreed = true;
                                if (!AppConfig.hasAgreePrivacyAgreement()) {
                                    AccountSyncHelper.syncAccount(SplashActivity.this.mActivity);
                                    ApplicationInitializer.initApplication(SplashActivity.this.mActivity);
                                }
                                AppConfig.setAgreePrivacyAgreement(true);
                                AppConfig.setPolicyAgree(true);
                                GuideActivity.start(activity);
                                SplashActivity.this.finish();
                            }

                            // Without a saved protocol the built-in user agreement URL is used;
                            // otherwise the saved user policy URL is used.
                            @Override
                            public void onAgreementClick() {
                                // APP协议为空的时候使用默认协议
                                if (protocol == null) {
                                    UserAgreementActivity.startPage(activity, AppGlobals.userAgreementUrl);
                                } else {
                                    UserAgreementActivity.startPage(activity, protocol.getUserPolicy());
                                }
                            }

                            // Same fallback for the privacy policy: the built-in URL is used when
                            // no protocol was saved.
                            @Override
                            public void onPrivacyClick() {
                                if (protocol == null) {
                                    UserAgreementActivity.startPage(activity, AppGlobals.privacyAgreementUrl);
                                } else {
                                    UserAgreementActivity.startPage(activity, protocol.getPrivacyPolicy());
                                }
                            }
                        });
                    } catch (Exception e) {
                        // An exception while building or showing the dialog is only printed,
                        // leaving the splash screen open with no navigation.
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
