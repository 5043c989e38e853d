/*
 * The settings screen shows the cache size and sends each row tap to a sub-screen, a cache-clear
 * confirmation, a logout sheet, or a debug-only server-environment picker. Logout goes through the
 * presenter, which calls back onLogoutSuccess to wipe local session state and open login.
 * Switching environment does the same wipe locally, also deletes files and rebuilds the Retrofit
 * clients, then restarts at the splash screen. The cacheSize field is shared between initView, the
 * clear-cache check and the dialog callback. The activity registers with EventBus in initWidget
 * and unregisters in onDestroy.
 */
package com.wellarix.qiaocai.module.me.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.milania.libs.app.AppConfig;
import com.milania.libs.app.AppConst;
import com.milania.libs.base.BaseConst;
import com.milania.libs.base.BaseEvent;
import com.milania.libs.http.RetrofitManager;
import com.milania.libs.utils.SDCardUtils;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.base.AppActivity;
import com.wellarix.qiaocai.module.login.LoginActivity;
import com.wellarix.qiaocai.module.me.deleteaccount.DeleteAccountActivity;
import com.wellarix.qiaocai.module.me.setting.permissionsetting.PermissionSettingActivity;
import com.wellarix.qiaocai.module.me.setting.pushsetting.PushSettingActivity;
import com.wellarix.qiaocai.module.me.setting.updatepwd.UpdatePwdActivity;
import com.wellarix.qiaocai.module.splash.SplashActivity;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.AccountSyncHelper;
import unnamed.InvoiceUtils;
import unnamed.BottomLogoutDialog;
import unnamed.SettingContract;
import unnamed.SettingPresenter;
import unnamed.BadgeHelper;
import unnamed.CacheDataManager;
import unnamed.DialogUtils;
import unnamed.LoadingHelper;
import unnamed.ToastUtils2;

/**
 * 设置
 */
public class SettingActivity extends AppActivity implements SettingContract.View {

    /**
     * The view fields are public because SettingActivity_ViewBinding assigns them directly, and
     * they stay null until ButterKnife.bind runs in initWidget.
     */
    @BindView(com.wellarix.module.saas.R.id.rl_PushSetting)
    public RelativeLayout rlPushSetting;
    @BindView(R.id.rl_PermissionSetting)
    public RelativeLayout rlPermissionSetting;
    @BindView(R.id.tvCache)
    public TextView tvCache;
    @BindView(R.id.rl_CleanCache)
    public RelativeLayout rlCleanCache;
    @BindView(R.id.rl_ModifyPwd)
    public RelativeLayout rlModifyPwd;
    @BindView(com.wellarix.module.saas.R.id.rl_environment)
    public RelativeLayout rlEnvironment;
    @BindView(R.id.btn_Logout)
    public TextView btnLogout;
    @BindView(com.wellarix.module.saas.R.id.rl_deleteAccount)
    public RelativeLayout rlDeleteAccount;
    /**
     * Null until bindPresenter creates it, which is why showLogoutDialog and unbindPresenter check
     * it before use.
     */
    private SettingContract.Presenter presenter;

    /**
     * Holds the last size text read from CacheDataManager. If the read in initView throws, it
     * keeps "0", which is neither empty nor "0.0K", so a tap on the clear row still opens the
     * confirm dialog.
     */
    private String cacheSize = "0";

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    public void bindPresenter() {
        // The presenter is created only once, so a repeated bind reuses the same instance and only
        // rebinds the view.
        if (presenter == null)
            presenter = new SettingPresenter();
        presenter.bindView(this);
    }

    @Override
    public void unbindPresenter() {
        if (presenter != null)
            presenter.unbindView();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils2.getInstance().showToast(msg);
    }

    @Override
    public void onLogoutSuccess() {
        // The current token is read before it is blanked on the next lines, so AccountSyncHelper
        // receives the live value rather than an empty string.
        AccountSyncHelper.logout(this, AppConfig.getToken());
        //清除token
        AppConfig.setToken("");
        AppConfig.setUserInfo(null);
        LoadingHelper.clear();

        // Other subscribers receive "logout_success", but this activity's own onEvent ignores it
        // because it reacts only to "delete_account".
        EventBus.getDefault().post(new BaseEvent("logout_success"));
        BadgeHelper.setBadgeCount(AppConfig.getApplication(), 0);
        startActivity(new Intent(mContext, LoginActivity.class));
        finish();
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        setContentLayout(com.wellarix.module.saas.R.layout.activity_setting);
        // Binding must follow setContentLayout so the ids looked up by the binding already exist
        // in the window.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so the activity gets "delete_account" events
        // only while it is alive.
        EventBus.getDefault().register(this);
        hindTitleDivider();
        setTitleText("设置");
        initView();

    }


    private void initView() {
        // Any failure here is ignored: tvCache keeps whatever text the layout gives it, and
        // cacheSize stays "0".
        try {
            CacheDataManager cacheDataManager = new CacheDataManager();
            cacheSize = cacheDataManager.getTotalCacheSize(this);
            tvCache.setText(cacheSize);
        } catch (Exception e) {

        }
        // The environment row is made visible only in debug builds; otherwise it keeps whatever
        // visibility the layout sets.
        if (AppConst.isDebug){
            rlEnvironment.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.rl_PushSetting)
    public void onPushSettingClick() {
        if (isNotFastClick())
            PushSettingActivity.start(this);
    }

    @OnClick(R.id.rl_PermissionSetting)
    public void onPermissionSettingClick() {
        if (isNotFastClick())
            PermissionSettingActivity.start(this);
    }

    @OnClick(R.id.rl_CleanCache)
    public void onCleanCacheClick() {
        if (isNotFastClick()) {
            // The cache counts as empty when the text is empty or exactly "0.0K"; for example,
            // "1.2M" passes on to the dialog, while "0.0K" only shows a toast.
            if (TextUtils.isEmpty(cacheSize) || "0.0K".equals(cacheSize)) {
                ToastUtils2.getInstance().showToast("当前无可清空缓存");
                return;
            }
            DialogUtils.showConfirmDialog(this,
                    "可清空缓存大小："+cacheSize, "取消","清空缓存",
                    new DialogUtils.DialogCallback() {
                        @Override
                        public void onLeftClick() {
                        }

                        @Override
                        public void onRightClick() {
                            try {
                                CacheDataManager cacheDataManager = new CacheDataManager();
                                cacheDataManager.clearAllCache(SettingActivity.this);
                                // The size is re-read after clearing, so the next tap sees fresh
                                // text; a result of "0.0K" will then stop at the empty check.
                                cacheSize = cacheDataManager.getTotalCacheSize(SettingActivity.this);
                                tvCache.setText(cacheSize);
                                ToastUtils2.getInstance().showToast("清除缓存成功");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }


    @OnClick(R.id.rl_ModifyPwd)
    public void onModifyPwdClick() {
        if (isNotFastClick())
            UpdatePwdActivity.start(this);
    }

    /**
     * Unlike the other rows, there is no isNotFastClick guard here, so the binding's debouncing
     * listener is the only protection against double taps.
     */
    @OnClick(R.id.rl_environment)
    public void onEnvironmentClick() {
        showEnvironmentDialog();

    }

    /**
     * The binding wires btn_Logout to this method, which is named onClick.
     */
    @OnClick(R.id.btn_Logout)
    public void onClick() {
        showLogoutDialog();
    }

    @OnClick(R.id.rl_deleteAccount)
    public void onDeleteAccountClick() {
        if (isNotFastClick())
            DeleteAccountActivity.start(this);

    }

    /**
     * The sheet only asks the presenter to log out on the server. The local cleanup waits for the
     * presenter to call onLogoutSuccess, and the sheet is dismissed either way.
     */
    private void showLogoutDialog(){
        BottomLogoutDialog dialog = new BottomLogoutDialog ();
        dialog.setListener(new BottomLogoutDialog.LogoutListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onLogout() {
                if (presenter != null){
                    presenter.logoutToService();
                }
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(),"dialog");

    }

    private void showEnvironmentDialog(){
        AlertDialog.Builder environmentDialog = new AlertDialog.Builder(this);

        environmentDialog.setIcon(com.wellarix.module.saas.R.mipmap.app_launcher_logo);
        environmentDialog.setTitle("环境选择");


        // The list position is passed as which: 0 is development, 1 is test and 2 is
        // pre-production. The -1 below means no item starts checked.
        final String[] environmentList={"开发环境","测试环境","预生产环境"};
        environmentDialog.setCancelable(true);
        environmentDialog.setSingleChoiceItems(environmentList, -1, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                InvoiceUtils.saveLocalWebData("");
                // Both the address and the domain name are switched by the same index before any
                // files are deleted or clients are rebuilt.
                BaseConst.setServerAddress(which);
                AppConfig.setDomainName(which);
                //清除本地缓存文件
                FileUtils.deleteAllInDir(SDCardUtils.getSDCardFilesPath()+File.separator);
                //重新刷新retrofit
                RetrofitManager.refreshRetrofit();
                RetrofitManager.SingletonHolderWEIHAIZIXUN.refreshRetrofit();
                // This repeats the onLogoutSuccess cleanup, but runs it locally without a server
                // logout call.
                AccountSyncHelper.logout(SettingActivity.this, AppConfig.getToken());
                //清除token
                AppConfig.setToken("");
                AppConfig.setUserInfo(null);
                LoadingHelper.clear();

                EventBus.getDefault().post(new BaseEvent("logout_success"));
                BadgeHelper.setBadgeCount(AppConfig.getApplication(), 0);

                dialog.cancel();
                // The app restarts at SplashActivity rather than LoginActivity, so startup runs
                // again against the newly chosen environment.
                Intent intent = new Intent(mContext, SplashActivity.class);
                startActivity(intent);
                SettingActivity.this.finish();
            }
        });

        environmentDialog.create().show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // Another screen's "delete_account" event closes this one. MAIN thread mode makes finish
        // run on the UI thread.
        if ("delete_account".equals(event.getEventKey())) {
            finish();
        }
    }
}
