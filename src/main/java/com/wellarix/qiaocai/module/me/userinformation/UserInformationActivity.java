/*
 * Shows the signed-in user's profile and lets them change their avatar and open or copy a work
 * mailbox. Data arrives either as a UserInformationBean in the launch intent or through presenter
 * requests made in initWidget, and both paths end in bindUserInfo. Two presenters call back into
 * this activity: accountPresenter handles mailbox opening and avatar submission, and linkPresenter
 * loads user info. The userInfo field is shared state; avatar changes update it and the full-size
 * preview reads it. bindPresenter must run before initWidget for the presenter requests to be
 * sent.
 */
package com.wellarix.qiaocai.module.me.userinformation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.milania.libs.app.AppConfig;
import com.milania.libs.glide.GlideCircleWithBorder;
import com.milania.libs.utils.FileUtils;
import com.milania.libs.utils.oss.AliyunUpOrDownloadFile;
import com.wellarix.module.saas.R;
import com.wellarix.module.saas.R2;
import com.wellarix.qiaocai.base.AppActivity;
import com.wellarix.qiaocai.module.me.mvp.LinkCodeBean;
import com.wellarix.qiaocai.module.me.mvp.LinkResultBean;
import com.wellarix.qiaocai.module.me.mvp.UserInformationBean;
import com.wellarix.qiaocai.module.me.userinformation.mvp.UserInfoBean;
import com.wellarix.qiaocai.module.webhfive.UserAgreementActivity;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import unnamed.AccountContract;
import unnamed.AppGlobals;
import unnamed.DialogUtils;
import unnamed.EmailContract;
import unnamed.EmailOpenDialog;
import unnamed.MailboxPresenter;
import unnamed.MediaFiles;
import unnamed.PictureHelper;
import unnamed.ToastUtils2;
import unnamed.UserInfoPresenter;

public class UserInformationActivity extends AppActivity implements EmailContract.View2, AccountContract.View2 {
    @BindView(R2.id.padView)
    public View padView;
    @BindView(R2.id.scroll_view)
    public ScrollView mScrollview;
    @BindView(R2.id.userHeadImg)
    public RelativeLayout userHeadImg;
    @BindView(R2.id.userAvatar)
    public ImageView userAvatar;
    @BindView(R2.id.tvUserName)
    public TextView tvUserName;
    @BindView(R2.id.tvSex)
    public TextView tvSex;
    @BindView(R2.id.tvCompany)
    public TextView tvCompany;
    @BindView(R2.id.tvDepartment)
    public TextView tvDepartment;
    @BindView(R2.id.tvCostCenter)
    public TextView tvCostCenter;
    @BindView(R2.id.tvPost)
    public TextView tvPost;
    @BindView(R2.id.tvPhone)
    public TextView tvPhone;
    @BindView(R2.id.tvNumber)
    public TextView tvNumber;
    @BindView(R2.id.ivEmailTip)
    public ImageView ivEmailTip;
    @BindView(R2.id.ivCopyEmail)
    public ImageView ivCopyEmail;
    @BindView(R2.id.tvOpenEmail)
    public TextView tvOpenEmail;
    @BindView(R2.id.tvEmail)
    public TextView tvEmail;

    private EmailContract.Presenter accountPresenter;
    private AccountContract.Presenter linkPresenter;
    private UserInformationBean userInfo;
    private boolean isFromHome;

    /**
     * Opens the page with data already in hand, so initWidget binds it directly and sends no
     * requests; isFromHome stays false.
     */
    public static void startWithBean(Activity activity, UserInformationBean data) {
        Intent intent = new Intent(activity, UserInformationActivity.class);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    /**
     * Opens the page with no bean, so initWidget loads data through linkPresenter; the flag
     * decides whether a missing email triggers the tip dialog.
     */
    public static void startFromHome(Activity activity, boolean isFromHome) {
        Intent intent = new Intent(activity, UserInformationActivity.class);
        intent.putExtra("isFromHome", isFromHome);
        activity.startActivity(intent);
    }

    /**
     * Empty or null fields are skipped, so those views keep their earlier text instead of being
     * blanked. The email block has exactly two states: with an address, the address, copy and tip
     * views are shown and the open button is hidden; without one, the reverse.
     */
    private void bindUserInfo(UserInformationBean bean) {
        if (!TextUtils.isEmpty(bean.getUserName())) {
            tvUserName.setText(bean.getUserName());
        }
        if (!TextUtils.isEmpty(bean.getCompanyName())) {
            tvCompany.setText(bean.getCompanyName());
        }
        if (!TextUtils.isEmpty(bean.getMobile())) {
            tvPhone.setText(bean.getMobile());
        }
        if (!TextUtils.isEmpty(bean.getHeadImg())) {
            // The application context is used here, so this load is not tied to the activity's
            // lifecycle.
            Glide.with(AppConfig.getApplication()).load(bean.getHeadImg())
                    .centerCrop()
                    .error(R.mipmap.icon_avatar_default)
                    .transform(new GlideCircleWithBorder(this, 2, Color.parseColor("#f8f8f8")))
                    .into(userAvatar);
        } else {
            Glide.with(AppConfig.getApplication()).load(R.mipmap.icon_avatar_default)
                    .into(userAvatar);
        }
        if (!TextUtils.isEmpty(bean.getSex())) {
            tvSex.setText(bean.getSex());
        }
        if (!TextUtils.isEmpty(bean.getDepartName())) {
            tvDepartment.setText(bean.getDepartName());
        }
        if (!TextUtils.isEmpty(bean.getCostCenterName())) {
            tvCostCenter.setText(bean.getCostCenterName());
        }
        if (!TextUtils.isEmpty(bean.getJobName())) {
            tvPost.setText(bean.getJobName());
        }
        if (!TextUtils.isEmpty(bean.getJobNum())) {
            tvNumber.setText(bean.getJobNum());
        }
        if (!TextUtils.isEmpty(bean.getEmailAddress())) {
            tvEmail.setText(bean.getEmailAddress());
            tvEmail.setVisibility(View.VISIBLE);
            ivCopyEmail.setVisibility(View.VISIBLE);
            ivEmailTip.setVisibility(View.VISIBLE);
            tvOpenEmail.setVisibility(View.GONE);
        } else {
            tvOpenEmail.setVisibility(View.VISIBLE);
            tvEmail.setVisibility(View.GONE);
            ivCopyEmail.setVisibility(View.GONE);
            ivEmailTip.setVisibility(View.GONE);
            // The tip dialog only appears when the page was started with isFromHome set and the
            // bean has no email address.
            if (isFromHome) {
                showUpdateTipDialog();
            }
        }
    }

    /**
     * Shows the email tip dialog and, on shorter screens, stretches padView so the page can scroll
     * far enough to sit above it. Both buttons hide padView again, and the right button also opens
     * the mailbox confirm dialog.
     */
    private void showUpdateTipDialog() {
        AppConfig.setRecordUpdateTip(false);
        DialogUtils.showEmailTipDialog(this, new DialogUtils.DialogCallback() {
            @Override
            public void onLeftClick() {
                padView.setVisibility(View.GONE);
            }

            @Override
            public void onRightClick() {
                startOpenEmail(UserInformationActivity.this);
                padView.setVisibility(View.GONE);
            }
        });
        int height = AppConfig.getScreenHeight();
        // Screens at or above the 769 threshold keep padView as it is and are not scrolled. Below
        // it, both branches work out to the same value: the 126 amount plus the 643 amount minus
        // the height. With P for the 643 amount, a height of P + 50 gives the 126 amount minus 50,
        // and a height of P - 50 gives it plus 50.
        if (height < AppConfig.dip2px(this, 769)) {
            if (height >= AppConfig.dip2px(this, 643)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) padView.getLayoutParams();
                layoutParams.height = AppConfig.dip2px(this, 126) - (height - AppConfig.dip2px(this, 643));
                padView.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) padView.getLayoutParams();
                layoutParams.height = AppConfig.dip2px(this, 126) + (AppConfig.dip2px(this, 643) - height);
                padView.setLayoutParams(layoutParams);
            }
            // The listener is never removed, so every later layout pass of the scroll view also
            // scrolls it to the bottom.
            mScrollview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // Posting the scroll lets it run after the current layout pass has finished,
                    // once the enlarged padView has been measured.
                    mScrollview.post(new Runnable() {
                        @Override
                        public void run() {
                            mScrollview.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
            });
        }

    }

    public static void startOpenEmail(UserInformationActivity activity) {
        activity.showOpenEmailDialog();
    }

    /**
     * Confirming starts the mailbox request and shows a progress text in tvEmail. That text stays
     * until onOpenEmailSuccess replaces it with the address or showLinkResult hides it.
     */
    private void showOpenEmailDialog() {
        EmailOpenDialog dialog = new EmailOpenDialog();
        dialog.setOnConfirmListener(new EmailOpenDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                getAccountPresenter(UserInformationActivity.this).openMailbox();
                tvOpenEmail.setVisibility(View.GONE);
                tvEmail.setVisibility(View.VISIBLE);
                tvEmail.setText("正在为您开通专属邮箱…");
            }

        });
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Returns null if bindPresenter has not run yet.
     */
    public static EmailContract.Presenter getAccountPresenter(UserInformationActivity activity) {
        return activity.accountPresenter;
    }

    /**
     * Each presenter is created only on the first call. Later calls rebind this view to the same
     * instances, so state held in a presenter survives an unbind and bind cycle.
     */
    @Override
    public void bindPresenter() {
        if (accountPresenter == null) {
            accountPresenter = new MailboxPresenter();
        }
        accountPresenter.bindView(this);
        if (linkPresenter == null) {
            linkPresenter = new UserInfoPresenter();
        }
        linkPresenter.bindView(this);
    }

    @Override
    public void showLinkSuccess(LinkResultBean data) {
    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * Undoes the progress state from showOpenEmailDialog by showing the open button again and
     * hiding tvEmail, then shows the message. The dialog call passes false here and true on
     * success.
     */
    @Override
    public void showLinkResult(String code, String message) {
        tvOpenEmail.setVisibility(View.VISIBLE);
        tvEmail.setVisibility(View.GONE);
        DialogUtils.showLoadingDialog(this, false, message);
    }

    /**
     * Keeps the new URL in userInfo when it is loaded, so tapping the avatar later previews the new image.
     */
    @Override
    public void onAvatarChanged(String url) {
        if (userInfo != null) {
            userInfo.setHeadImg(url);
        }
        // Glide.with(this) ties the request to this activity's lifecycle, so a load still running
        // when the page closes is cancelled.
        Glide.with(this).load(url).error(R.mipmap.icon_avatar_default)
                .apply(RequestOptions.circleCropTransform())
                .transform(new GlideCircleWithBorder(this, 2, Color.parseColor("#f8f8f8")))
                .into(userAvatar);
    }

    @Override
    public void onOpenEmailSuccess(String email) {
        // Closes the loading indicator and puts the email views into the same state bindUserInfo
        // uses when an address is present.
        hideLoading();
        tvOpenEmail.setVisibility(View.GONE);
        tvEmail.setText(email);
        tvEmail.setVisibility(View.VISIBLE);
        ivCopyEmail.setVisibility(View.VISIBLE);
        ivEmailTip.setVisibility(View.VISIBLE);
        DialogUtils.showLoadingDialog(this, true, "开通成功");
    }

    @Override
    public void onEmptyAction(String code) {

    }

    /**
     * A null result leaves the page unchanged. The bean is stored in the userInfo field, so a
     * later avatar change and preview use it.
     */
    @Override
    public void showUserInfo(UserInformationBean userInfo) {
        if (userInfo != null) {
            this.userInfo = userInfo;
            bindUserInfo(userInfo);
        }
    }

    @Override
    public void showUserError(String msg) {
        ToastUtils2.getInstance().showToast(msg);

    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks up views in it.
        setContentLayout(R.layout.activity_user_information);
        ButterKnife.bind(this);
        hindTitleDivider();
        setTitleText("用户信息");
        // Both extras are read before bindUserInfo runs, so the tip-dialog check inside it sees
        // the correct isFromHome value.
        isFromHome = getIntent().getBooleanExtra("isFromHome", false);
        userInfo = (UserInformationBean) getIntent().getSerializableExtra("data");
        // A bean from the intent takes priority. Without one, the user info, mail account and link
        // requests are sent instead.
        if (userInfo != null) {
            bindUserInfo(userInfo);
        } else if (linkPresenter != null) {
            linkPresenter.loadUserInfo();
            linkPresenter.createMailAccount();
            LinkCodeBean linkCodeBean = new LinkCodeBean("entrustAgentList");
            linkPresenter.openLinkUrl(linkCodeBean);
        }
    }

    @OnClick({R2.id.userHeadImg, R2.id.userAvatar, R2.id.ivEmailTip, R2.id.ivCopyEmail, R2.id.tvOpenEmail})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.userHeadImg) {//修改头像
            // The picker runs a gallery pick with cropping. Only the first result's cropped path
            // is used. An empty result or a cancel does nothing.
            PictureHelper.openActivityCropGallery(this, true, new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(List<LocalMedia> list) {
                    if (list != null && list.size() > 0) {
                        //获取裁剪图片地址
                        String cutPath = list.get(0).getCutPath();
                        //需要上传到云的指定路径
                        String fileName = MediaFiles.buildUploadPath(FileUtils.getSuffixName(cutPath), 3);
                        // The loading indicator shown here is hidden by uploaddefeated on failure.
                        // On success it is left to the code that handles the presenter's submit.
                        showLoading();
                        AliyunUpOrDownloadFile.getInstance().uploadFile(getUploadActivity(UserInformationActivity.this), fileName, cutPath, new AliyunUpOrDownloadFile.AliyunUpOrDownloadView() {
                            @Override
                            public void uploadSuccess(String url) {
                                UserInfoBean bean = new UserInfoBean(url);
                                // The upload callback switches to the UI thread before calling the
                                // presenter, so the presenter's view callbacks, such as
                                // onAvatarChanged, can update views directly.
                                getUiActivity(UserInformationActivity.this).runOnUiThread(() -> submitInfo(bean, cutPath));
                            }

                            private void submitInfo(UserInfoBean bean, String cutPath) {
                                getAccountPresenter(UserInformationActivity.this).submitInfo(bean, cutPath);
                            }

                            @Override
                            public void uploaddefeated(String response) {
                                hideLoading();
                                ToastUtils2.getInstance().showToast("图片上传失败，请重试");
                            }
                        });
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        } else if (id == R.id.userAvatar) {//查看大图
            // With no bean yet or no stored head image, tapping the avatar does nothing;
            // onAvatarChanged fills this field after an upload.
            if (userInfo == null || TextUtils.isEmpty(userInfo.getHeadImg())) {
                return;
            }
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(userInfo.getHeadImg());
            List<LocalMedia> list = new ArrayList<>();
            list.add(localMedia);
            PictureHelper.previewExternal(this, list);
        } else if (id == R.id.tvOpenEmail) {//打开邮箱
            showOpenEmailDialog();
        } else if (id == R.id.ivCopyEmail) {
            // tvEmail is visible only when an address or the progress text is set, and ivCopyEmail
            // is hidden in both cases where there is no address, so the trim check mostly guards
            // against blank text.
            if (!TextUtils.isEmpty(tvEmail.getText().toString().trim())) {
                copyToClipboard(tvEmail.getText().toString().trim());
                ToastUtils2.getInstance().showToast("邮箱地址已复制");
            }
        } else if (id == R.id.ivEmailTip) {//邮箱说明
            // Opens the explanation page only when tvEmail has text, which follows the same rule
            // as the copy button.
            if (!TextUtils.isEmpty(tvEmail.getText().toString().trim())) {
                UserAgreementActivity.startPage(this, AppGlobals.invoiceMailExplainUrl);
            }
        }
    }

    /**
     * Both helpers return the same mActivity from the base class; one is used to run code on the
     * UI thread and the other as the upload context.
     */
    public static AppCompatActivity getUiActivity(UserInformationActivity activity) {
        return activity.mActivity;
    }

    public static AppCompatActivity getUploadActivity(UserInformationActivity activity) {
        return activity.mActivity;
    }

    /**
     * Each presenter is unbound only if it was created, so calling this before bindPresenter does
     * nothing.
     */
    @Override
    public void unbindPresenter() {
        if (accountPresenter != null) {
            accountPresenter.unbindView();
        }
        if (linkPresenter != null) {
            linkPresenter.unbindView();
        }
    }
}
