/*
 * Hosts the login screen: a ViewPager2 with two login fragments and a tab indicator, the agreement
 * pages, and the app update check. bindPresenter creates the login presenter and the update
 * presenter. initWidget then inflates the layout, registers for EventBus events and builds the
 * pager. It starts the update check only if the update presenter already exists. The update
 * presenter reports back through onUpdateInfo and onDownloadResponse. A "login_success" event
 * closes the screen, and every resume clears the stored token.
 */
package com.wellarix.qiaocai.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.MotionEvent;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.milania.libs.app.AppConfig;
import com.milania.libs.app.AppConst;
import com.milania.libs.base.BaseEvent;
import com.milania.libs.task.SenAsyncTask;
import com.milania.libs.utils.GsonManage;
import com.milania.libs.utils.SDCardUtils;
import com.noober.background.BackgroundLibrary;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.base.AppActivity;
import com.wellarix.qiaocai.module.login.fragment.CaptchaLoginFragment;
import com.wellarix.qiaocai.module.login.fragment.PwdLoginFragment;
import com.wellarix.qiaocai.module.login.mvp.LoginResultBean;
import com.wellarix.qiaocai.module.splash.mvp.ProtocolBean;
import com.wellarix.qiaocai.module.updateapp.UpdateAppBean;
import com.wellarix.qiaocai.module.webhfive.UserAgreementActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.ApkInstaller;
import unnamed.AppGlobals;
import unnamed.DialogUtils;
import unnamed.LoginContract;
import unnamed.LoginPresenter;
import unnamed.TabPagerAdapter;
import unnamed.ToastUtils2;
import unnamed.UpdateContract;
import unnamed.UpdatePresenterImpl;

public class LoginActivity extends AppActivity implements LoginContract.LoginView, UpdateContract.UpdateView {
    private boolean isAgreed = false;
    private boolean isDialogShown = false;

    @BindView(R.id.vpContent)
    public ViewPager2 vpContent;
    @BindView(R.id.mLoginIndicator)
    public MagicIndicator mLoginIndicator;


    private TransformationMethod transformationMethod;
    private HideReturnsTransformationMethod hideReturnsMethod;
    private List<Fragment> fragments;
    private Animation animation;
    private int currentIndex;
    private String pendingMessage;

    /**
     * Created and bound once in bindPresenter.
     */
    private LoginPresenter presenter;
    /**
     * Holds the update presenter; it is also passed to the update dialog, which uses it to act on
     * the user's choice.
     */
    private UpdateContract.UpdateListener loginPresenter;

    private void initViewPager() {
        // Tab titles in page order: index 0 is captcha login and index 1 is password login,
        // matching the order in which the fragments are added below.
        String []mStrings = {"验证码登录", "密码登录"};

        fragments = new ArrayList<>();

        fragments.add(CaptchaLoginFragment.newInstance());

        fragments.add(PwdLoginFragment.newInstance());


        // The tab adapter receives the titles and the pager, and bindIndicator attaches it to the
        // MagicIndicator so the tabs and the pages stay linked.
        TabPagerAdapter mTabPagerAdapter = new TabPagerAdapter(Arrays.asList(mStrings), vpContent);
        mTabPagerAdapter.bindIndicator(this, mLoginIndicator);
        // Returns the instances built above rather than new ones, so each position always maps to
        // the same fragment object.
        vpContent.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }
        });
        // With two fragments the limit is 2 - 1 = 1, which keeps the page that is not shown
        // attached next to the current one.
        vpContent.setOffscreenPageLimit(fragments.size() - 1);
        // Swiping is turned off, so the page changes only through code and not by a drag gesture.
        vpContent.setUserInputEnabled(false);
        //禁止预加载
        RecyclerView view = (RecyclerView) vpContent.getChildAt(0);
        // requireNonNull throws at once if the RecyclerView has no layout manager, rather than
        // failing later.
        Objects.requireNonNull(view.getLayoutManager()).setItemPrefetchEnabled(false);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // Must run before the layout is inflated, so the library's inflater hook applies its
        // background attributes to the views of this layout.
        BackgroundLibrary.inject(this);
        hideBaseTitleLayout();
        setContentLayout(R.layout.activity_login);
        // Paired with the unregister call in onDestroy; it lets onEvent receive the login success
        // event.
        EventBus.getDefault().register(this);
        // Binding must follow setContentLayout, and initViewPager must follow binding, because it
        // uses vpContent and mLoginIndicator.
        ButterKnife.bind(this);
        showPolicyDialog();
        // The update check runs only if bindPresenter has already created the update presenter.
        if (loginPresenter != null) {
            loginPresenter.checkUpdate();
        }
        initViewPager();
    }

    /**
     * 展示用户协议
     */
    private void showUserAgreement() {
        try {
            // Reads the cached protocol JSON from SharedPreferences; if parsing yields null, the
            // page opens the built-in agreement URL instead.
            String  mProtocolBean =  SPUtils.getInstance().getString("base_local_protocol");
            ProtocolBean protocolBean = GsonManage.fromJson(mProtocolBean, ProtocolBean.class);
            if (protocolBean == null) {
                UserAgreementActivity.startPage(LoginActivity.this, AppGlobals.userAgreementUrl);
            } else {
                UserAgreementActivity.startPage(LoginActivity.this, protocolBean.getUserPolicy());
            }

        } catch (Exception e) {
            // Any failure while reading or opening is only logged, so no page is shown.
            e.printStackTrace();
        }
    }

    /**
     * 展示隐私协议
     */
    private void showPrivacyPolicy() {
        try {
            String  mProtocolBean =  SPUtils.getInstance().getString("base_local_protocol");
            // Same lookup as in showUserAgreement, but it falls back to the built-in privacy URL.
            ProtocolBean protocolBean = GsonManage.fromJson(mProtocolBean, ProtocolBean.class);
            if (protocolBean == null) {
                UserAgreementActivity.startPage(LoginActivity.this, AppGlobals.privacyAgreementUrl);
            } else {
                UserAgreementActivity.startPage(LoginActivity.this, protocolBean.getPrivacyPolicy());
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Delivered on the main thread, so finish can be called directly; events with any other key
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        if ("login_success".equals(event.getEventKey())) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored token is cleared every time this screen comes to the front, so no earlier
        // session's token stays in use while the user is on the login page.
        AppConfig.setToken("");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void showAccountInfo(String userName, String password) {

    }

    @Override
    public void onLoginSuccess(LoginResultBean loginResultBean) {
    }



    @Override
    public void onUpdateInfo(UpdateAppBean updateAppBean) {
        // A result that arrives after the screen starts closing is dropped, so no dialog is shown
        // on a dying activity.
        if(isFinishing()){
            return;
        }
        // Versions are compared segment by segment, numerically where both segments are numbers.
        if (updateAppBean != null && AppConfig.compareVersion(updateAppBean.getAppVersion(), AppConfig.getVersionName()) > 0) {
            // Stored globally for as long as a newer version exists; the else branch clears it
            // again.
            AppGlobals.updateAppInfo = updateAppBean;
            // Type 1 always prompts. Type 2 prompts only if the skip flag is clear and either no
            // version is recorded or the server version is newer than the recorded one. For
            // example, recorded 2.1.0 with server 2.1.0 gives no dialog, while server 2.2.0 gives
            // one. Any other type prompts nothing but still sets updateAppInfo.
            switch (updateAppBean.getUpdateType()) {
                case 1:
                    DialogUtils.showUpdateDialog(this, updateAppBean, loginPresenter);
                    break;
                case 2:
                    if (TextUtils.isEmpty(AppConfig.getRecordUpdateAppVersion())) {
                        if (!AppConst.isNotUpdateApk) {
                            DialogUtils.showUpdateDialog(this, updateAppBean, loginPresenter);
                        }
                    } else {
                        if (AppConfig.compareVersion(updateAppBean.getAppVersion(), AppConfig.getRecordUpdateAppVersion()) > 0 && !AppConst.isNotUpdateApk) {
                            DialogUtils.showUpdateDialog(this, updateAppBean, loginPresenter);
                        }
                    }
                    break;
            }
        } else {
            // When there is no newer version, or no data at all, the recorded version and the skip
            // flag are reset, so the next real release prompts again.
            AppGlobals.updateAppInfo = null;
            AppConfig.setRecordUpdateAppVersion("");
            AppConst.isNotUpdateApk = false;
        }
    }

    @Override
    public void bindPresenter() {
        // The login presenter is bound only when it is first created.
        if (presenter == null) {
            presenter = new LoginPresenter();
            presenter.bindView(this);
        }
        if (loginPresenter == null) {
            loginPresenter = new UpdatePresenterImpl();
        }
        // The update presenter, unlike the login presenter, is bound again on every call, even
        // when it already exists.
        loginPresenter.bindView(this);
    }

    @Override
    public void unbindPresenter() {
        // Null checks let unbind run safely even if binding never happened.
        if (presenter != null) {
            presenter.unbindView();
        }
        if (loginPresenter != null) {
            loginPresenter.unbindView();
        }

    }

    @Override
    public void onDownloadResponse(ResponseBody body) {
        // The APK is written on a background thread. The installer starts itself on success; a
        // failed download closes the progress dialog and shows the same toast as a failed request.
        new SenAsyncTask<Void, Void, Void>() {

            @Override
            public Void doInBackground(Void... voids) throws Throwable {
                // Runs on the background thread; the response body is a one-shot OkHttp stream, so
                // it is consumed here and cannot be read again.
                ApkInstaller.downloadApk(LoginActivity.this, SDCardUtils.getSDCardFilesPath(), body);
                return null;
            }

            @Override
            public void onResultOK(Void aVoid) {
            }

            @Override
            public void onResultError(String msg) {
                DialogUtils.dismissUpdateProgress();
                ToastUtils2.getInstance().showToast("下载失败，请稍后重试");
            }
        }.execute();


    }

    /**
     * Only starts the screen; the calling activity is neither finished nor given any intent flags.
     */
    public static void start(AppCompatActivity compatActivity) {
        Intent intent = new Intent(compatActivity, LoginActivity.class);
        compatActivity.startActivity(intent);
    }



}
