/*
 * Implements the "me" page: the user's avatar, name, masked phone number and company, plus entry
 * rows to other screens. It serves as the view for an account presenter and for a package-download
 * presenter. Each time the page becomes visible, refreshData updates the new-version tag and the
 * company-switch entry from global state, then fires four account requests. Their callbacks fill
 * userInfo, linkResult and headImgUrl, which later clicks read. The agent row opens a locally
 * stored web package when one matches. Otherwise it downloads the package, saves it as a zip on a
 * background task and then opens the page. Views are bound in onCreateView and released in
 * onDestroyView.
 */
package com.wellarix.qiaocai.module.me;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.BarUtils;
import com.milania.libs.app.AppConfig;
import com.milania.libs.glide.GlideCircleWithBorder;
import com.milania.libs.task.SenAsyncTask;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.mainpage.AppMainActivity;
import com.wellarix.qiaocai.module.me.about.AboutUsActivity;
import com.wellarix.qiaocai.module.me.banklist.BankListActivity;
import com.wellarix.qiaocai.module.me.mvp.LinkCodeBean;
import com.wellarix.qiaocai.module.me.mvp.LinkResultBean;
import com.wellarix.qiaocai.module.me.mvp.UserInformationBean;
import com.wellarix.qiaocai.module.me.myinvoice.MyInvoiceActivity;
import com.wellarix.qiaocai.module.me.setting.SettingActivity;
import com.wellarix.qiaocai.module.me.sign.SignActivity;
import com.wellarix.qiaocai.module.me.switchcompany.SwitchCompanyActivity;
import com.wellarix.qiaocai.module.me.userinformation.UserInformationActivity;
import com.wellarix.qiaocai.module.webhfive.WebH5Activity;

import okhttp3.ResponseBody;
import com.bumptech.glide.Glide;

import unnamed.AccountContract;
import unnamed.AppGlobals;
import unnamed.BaseFragment;
import unnamed.EmailOpenDialog;
import unnamed.FileDownloadContract;
import unnamed.InvoiceUtils;
import unnamed.DialogUtils;
import unnamed.ResourcePresenter;
import unnamed.ToastUtils2;
import unnamed.UserInfoPresenter;

/**
 * Callbacks from both presenters arrive here, so each handler runs against whatever view state is
 * current.
 */
public class UserFragment extends BaseFragment implements AccountContract.View2, FileDownloadContract.View2 {

    @BindView(2659)
    public ImageView ivSetting;
    @BindView(3281)
    public ImageView userAvatar;
    @BindView(3230)
    public TextView tvUserName;
    @BindView(3240)
    public TextView tvPhone;
    @BindView(2942)
    public ConstraintLayout rlUser;
    @BindView(2918)
    public RelativeLayout rlEmail;
    @BindView(3155)
    public TextView tvEmailOpen;
    @BindView(2638)
    public ImageView ivEmailCancel;
    @BindView(3134)
    public TextView tvCompanyName;
    @BindView(2945)
    public RelativeLayout rlCompany;
    @BindView(2729)
    public LinearLayout llBankList;
    @BindView(2733)
    public LinearLayout llInvoice;
    @BindView(2928)
    public RelativeLayout rlAbout;
    @BindView(3093)
    public RelativeLayout topTitle;
    @BindView(2816)
    public ImageView newVersionTag;
    @BindView(3219)
    public TextView tvSwitch;
    @BindView(2661)
    public ImageView ivSwitch;

    /**
     * Created lazily in bindPresenter. refreshData and the click handlers check it for null before
     * use.
     */
    private AccountContract.Presenter userPresenter;
    private FileDownloadContract.Presenter packagePresenter;
    /**
     * Set by showLinkSuccess. onAgentClick does nothing while this is still null.
     */
    private LinkResultBean linkResult;
    /**
     * Holds the last non-null user info and is passed to UserInformationActivity. It is null until
     * the first successful load.
     */
    private UserInformationBean userInfo;
    /**
     * Set only when a non-empty head image URL arrives, and passed to both email dialogs. It may
     * still be null then.
     */
    private String headImgUrl;

    private Unbinder unbinder;

    @Override
    public void bindPresenter() {
        // An existing presenter is reused, so repeated binds re-attach the view without creating a
        // new presenter.
        if (userPresenter == null) {
            userPresenter = new UserInfoPresenter();
        }
        userPresenter.bindView(this);
        if (packagePresenter == null) {
            packagePresenter = new ResourcePresenter();
        }
        packagePresenter.bindView(this);
    }

    /**
     * Every time the page becomes visible it refreshes the version tag, the company data and four
     * account requests.
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        refreshData();
    }

    @Override
    public void showEmailError(String msg) {

    }

    @Override
    public void showUserInfo(UserInformationBean userInforBean) {
        // A null result is ignored, which keeps the name, phone and avatar that are already shown.
        if (userInforBean != null) {
            userInfo = userInforBean;
            showAvatarAndName(userInforBean);
        }
    }

    @Override
    public void showLinkSuccess(LinkResultBean linkResultBean) {
        linkResult = linkResultBean;
    }

    @Override
    public void showEmailPopUp() {
        rlEmail.setVisibility(View.GONE);
        // The email row is hidden before the dialog opens. The dialog gets false here and true
        // from showAccountCreated.
        DialogUtils.showEmailUserDialog((AppCompatActivity) getActivity(), headImgUrl, false);
    }

    @Override
    public void showAccountCreated() {
        rlEmail.setVisibility(View.GONE);
        DialogUtils.showEmailUserDialog((AppCompatActivity) getActivity(), headImgUrl, true);
    }

    /**
     * 邮箱绑定
     *
     * @param isBinding true邮箱被绑定，显示邮箱样式，false邮箱未被绑定，不显示邮箱样式
     */
    @Override
    public void setEmailBound(boolean isBinding) {
        // False leaves the row's visibility unchanged. The row is hidden only by showEmailPopUp,
        // showAccountCreated and onEmailPopUpCancelled.
        if (isBinding) rlEmail.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEmailPopUpCancelled() {
        rlEmail.setVisibility(View.GONE);
    }

    @Override
    public void showCancelPopUpError(String msg) {
        ToastUtils2.getInstance().showToast(msg);
    }

    @Override
    public void showError(String msg) {
        // Hides the loading shown by onAgentClick. The incoming message is ignored and a fixed
        // failure text is shown instead.
        hideLoading();
        ToastUtils2.getInstance().showToast("资源加载失败");
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showUserError(String msg) {
        ToastUtils2.getInstance().showToast(msg);
    }

    @Override
    public void showLinkResult(String title, String msg) {
        ToastUtils2.getInstance().showToast(msg);
    }

    @Override
    public void showLinkError(String msg) {
        ToastUtils2.getInstance().showToast(msg);
    }

    @Override
    public void unbindPresenter() {
        if (userPresenter != null) {
            userPresenter.unbindView();
        }
        if (packagePresenter != null) {
            packagePresenter.unbindView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_user, container, false);
        // The unbinder is kept so that onDestroyView can release the bound views and their click
        // listeners.
        unbinder = ButterKnife.bind(this, contentView);
        //沉浸式通知栏适配
        BarUtils.addMarginTopEqualStatusBarHeight(topTitle);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // The null check covers a destroy that happens before onCreateView has bound anything.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    private void refreshData() {
        // With no update info present, the tag is hidden.
        if (AppGlobals.updateAppInfo != null) {
            // The tag shows only for update type 3 with a non-empty version that sorts after the
            // current one.
            if (AppGlobals.updateAppInfo.getUpdateType() == 3
                    && !TextUtils.isEmpty(AppGlobals.updateAppInfo.getAppVersion())
                    && AppConfig.compareVersion(AppGlobals.updateAppInfo.getAppVersion(), AppConfig.getVersionName()) > 0) {
                newVersionTag.setVisibility(View.VISIBLE);
            } else {
                newVersionTag.setVisibility(View.GONE);
            }
        } else {
            newVersionTag.setVisibility(View.GONE);
        }
        //切换企业入口
        if (getActivity() instanceof AppMainActivity && ((AppMainActivity) getActivity()).getCompanyCount() > 1) {
            ivSwitch.setVisibility(View.VISIBLE);
            tvSwitch.setVisibility(View.VISIBLE);
        } else {
            ivSwitch.setVisibility(View.GONE);
            tvSwitch.setVisibility(View.GONE);
        }
        //设置公司名称
        if (AppConfig.getUserInfo() != null && AppConfig.getUserInfo().getCurrentUser() != null) {
            // An empty short name leaves the company text as it was, rather than blanking it.
            if (!TextUtils.isEmpty(AppConfig.getUserInfo().getCurrentUser().getTenantShortName())) {
                tvCompanyName.setText(AppConfig.getUserInfo().getCurrentUser().getTenantShortName());
            }
        }
        // These requests only start. Their results come back through this fragment's View2
        // callbacks.
        if (userPresenter != null) {
            userPresenter.loadUserInfo();
            userPresenter.createMailAccount();
            LinkCodeBean linkCodeBean = new LinkCodeBean("entrustAgentList");
            userPresenter.openLinkUrl(linkCodeBean);
            userPresenter.checkEmailPopUp();
        }
    }

    /**
     * 用户头像和名称展示
     */
    @SuppressLint("SetTextI18n")
    private void showAvatarAndName(UserInformationBean userInforBean) {
        if (!TextUtils.isEmpty(userInforBean.getName())) {
            tvUserName.setText(userInforBean.getName());
        }
        // The length check keeps substring(7, 11) in range. For example, "12345678901" is shown as
        // "123****8901". Digits past the eleventh are dropped.
        if (!TextUtils.isEmpty(userInforBean.getUserMobile()) && userInforBean.getUserMobile().length() >= 11) {
            tvPhone.setText(userInforBean.getUserMobile().substring(0, 3)
                    + "****" + userInforBean.getUserMobile().substring(7, 11));
        }
        if (!TextUtils.isEmpty(userInforBean.getHeadImg())) {
            // Only a non-empty image updates headImgUrl. An empty one shows the default avatar but
            // keeps the previous URL.
            headImgUrl = userInforBean.getHeadImg();
            // Glide is given the application context, so the load is tied to the application's
            // lifecycle rather than this fragment's. A failed load falls back to the default
            // avatar.
            Glide.with(AppConfig.getApplication())
                    .load(userInforBean.getHeadImg())
                    .centerCrop()
                    .transform(new GlideCircleWithBorder(getActivity(), 2, Color.parseColor("#f8f8f8")))
                    .dontAnimate()
                    .error(R.mipmap.icon_avatar_default)
                    .into(userAvatar);
        } else {
            Glide.with(AppConfig.getApplication())
                    .load(R.mipmap.icon_avatar_default)
                    .into(userAvatar);
        }
    }

    private void showEmailDialog() {
        EmailOpenDialog emailOpenDialog = new EmailOpenDialog();
        // Confirming the dialog asks the presenter to cancel the email pop-up. The outcome returns
        // through the view callbacks.
        emailOpenDialog.setOnConfirmListener(new EmailOpenDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                if (userPresenter != null) {
                    userPresenter.cancelEmailPopUp();
                }
            }
        });
        emailOpenDialog.show(getParentFragmentManager(), "dialog");
    }

    @OnClick(2659)
    public void onSettingClick() {
        // These clicks are debounced twice: here by isNotFastClick and in the binding by
        // DebouncingOnClickListener.
        if (isNotFastClick())
            SettingActivity.launch(getActivity());
    }

    @OnClick(2942)
    public void onUserInformationClick() {
        if (isNotFastClick())
            UserInformationActivity.startWithBean(getActivity(), userInfo);
    }

    @OnClick(2918)
    public void onUserEmailClick() {
        if (isNotFastClick())
            showEmailDialog();
    }

    @OnClick(2638)
    public void onUserEmailCloseClick() {
        // The close icon only reloads user info and does not hide the email row itself.
        if (isNotFastClick())
            if (userPresenter != null) userPresenter.loadUserInfo();
    }

    @OnClick(2945)
    public void onCompanyClick() {
        if (isNotFastClick()) {
            if (getActivity() instanceof AppMainActivity) {
                // This repeats refreshData's check, so a click with one company does nothing even
                // though the row is there.
                if (((AppMainActivity) getActivity()).getCompanyCount() > 1) {
                    SwitchCompanyActivity.start(getActivity(), false);
                }
            }
        }
    }

    @OnClick(2931)
    public void onSignClick() {
        if (isNotFastClick())
            SignActivity.start(getActivity());
    }

    @OnClick(2729)
    public void onBankListClick() {
        if (isNotFastClick())
            BankListActivity.start(getActivity());
    }

    @OnClick(2733)
    public void onInvoiceClick() {
        if (isNotFastClick())
            MyInvoiceActivity.start(getActivity());
    }

    @OnClick(2930)
    public void onAgentClick() {
        if (isNotFastClick()) {
            if (linkResult != null) {
                // The local page opens only when the pack list is non-empty, the pack's directory
                // exists and a local pack matches both the code and the version. Otherwise a
                // download is attempted.
                if (!InvoiceUtils.getLocalWebPacks().isEmpty()
                        && InvoiceUtils.isSdCardDirExists(linkResult.getPackageCode())
                        && InvoiceUtils.hasLocalWebPack(linkResult.getPackageCode(), linkResult.getPackVersion())) {
                    WebH5Activity.startWithCloseFlag(getActivity(), linkResult.getPageUrl(), true);
                } else {
                    // Loading is shown only when a URL and code are there to download. The download
                    // result or showError hides it.
                    if (!TextUtils.isEmpty(linkResult.getPackUrl())
                            && !TextUtils.isEmpty(linkResult.getPackageCode())) {
                        showLoading("");
                        // The last argument is passed as an empty string. The result arrives in
                        // showDownloadResult, or in showError on failure.
                        packagePresenter.submitRequest(linkResult.getPackUrl(), linkResult.getPackageCode(),
                                linkResult.getPackVersion(), linkResult.getPageUrl(), "");
                    }
                }
            }
        }
    }


    @OnClick(2928)
    public void onAboutClick() {
        if (isNotFastClick())
            AboutUsActivity.start(getActivity());
    }

    @Override
    public void showDownloadResult(ResponseBody responseBody, String url, String path, String version, String pageUrl, String packUrl) {
        // Writing the stream is done in doInBackground, off the UI thread. Success and failure
        // both hide the loading that onAgentClick showed.
        new SenAsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... params) throws Throwable {
                // The body is saved at the given path with ".zip" appended.
                InvoiceUtils.saveStreamToSdCard(path + ".zip", responseBody.byteStream());
                return null;
            }

            @Override
            public void onResultOK(Void aVoid) {
                hideLoading();
                // Opens the pageUrl handed back with the download result, not linkResult's current
                // value.
                WebH5Activity.startWithCloseFlag(getActivity(), pageUrl, true);
            }

            @Override
            public void onResultError(String msg) {
                hideLoading();
                ToastUtils2.getInstance().showToast("资源加载失败");
            }
        }.execute();
    }
}
