/*
 * Shows, draws and saves the user's handwritten signature. On start the presenter's loadSign
 * reports a stored path to onSignLoaded. A non-empty path is shown in mImageSign with Glide. An
 * empty path opens a password dialog, and onPasswordVerified then reveals the SignaturePad. Saving
 * writes the pad bitmap to a file, uploads it through AliyunUpOrDownloadFile and passes the
 * uploaded name to the presenter's saveSign. Rotation rebuilds the layout in
 * onConfigurationChanged, and mHasSignature and signPath carry the state across that rebuild.
 */
package com.wellarix.qiaocai.module.me.sign;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.milania.libs.app.AppConfig;
import com.milania.libs.utils.FileUtils;
import com.milania.libs.utils.oss.AliyunUpOrDownloadFile;
import com.milania.libs.utils.permission.PermissionsListener;
import com.milania.libs.utils.permission.RxPermissionUtils;
import com.wellarix.module.saas.R;
import com.wellarix.module.saas.R2;
import com.wellarix.qiaocai.base.AppActivity;
import com.wellarix.qiaocai.module.me.sign.mvp.SignBean;

import java.io.File;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import unnamed.BitmapFileSaver;
import unnamed.DialogUtils;
import unnamed.MediaFiles;
import unnamed.RoundedCornersTransformation;
import unnamed.SignContract;
import unnamed.SignPresenter;
import unnamed.ToastUtils2;

public class SignActivity extends AppActivity implements SignContract.View {

    @BindView(R2.id.tvHorCancel) public TextView mTvHorCancel;
    @BindView(R2.id.tvHorSave) public TextView mTvHorSave;
    @BindView(R2.id.lineHorEdit) public LinearLayout mLineHorEdit;
    @BindView(R2.id.ivHorChange) public ImageView mIvHorChange;
    @BindView(R2.id.ivRefresh) public ImageView mIvRefresh;
    @BindView(R2.id.tvTip) public TextView mTvTip;
    @BindView(R2.id.signaturePad) public SignaturePad mSignaturePad;
    @BindView(R2.id.imageSign) public ImageView mImageSign;
    @BindView(R2.id.tvCancel) public TextView mTvCancel;
    @BindView(R2.id.tvSave) public TextView mTvSave;
    @BindView(R2.id.textView) public TextView mTextView;
    @BindView(R2.id.frame) public FrameLayout mFrame;
    @BindView(R2.id.lineEdit) public LinearLayout mLineEdit;
    @BindView(R2.id.tvEdit) public TextView mTvEdit;
    /**
     * Created once in bindPresenter; loadSign, verifyPassword and saveSign are called on it
     * without a null check.
     */
    private SignContract.Presenter mPresenter;
    /**
     * True once a stored or newly saved signature exists; it decides whether back and cancel
     * return to the image view or finish the screen.
     */
    private boolean mHasSignature = false;
    private RequestOptions options;
    /**
     * Path or uploaded name of the current signature; it is reloaded into mImageSign when the
     * layout is rebuilt in portrait.
     */
    private String signPath;
    private boolean saved=false;
    /**
     * Dialog captured in onInput, or through setDialog, so that onPasswordVerified can cancel it;
     * it stays null until a password has been entered.
     */
    private Dialog dialog;

    @Override
    public void bindPresenter() {
        // Reusing an existing presenter means a repeated bind only re-attaches this view.
        if (mPresenter == null) {
            mPresenter = new SignPresenter();
        }
        mPresenter.bindView(this);
    }

    @Override
    public void unbindPresenter() {
        if (mPresenter != null){
            mPresenter.unbindView();
        }
    }

    @Override
    public void showWarning(String s) {
        ToastUtils2.getInstance().showToast(s);
    }

    @Override
    public void onBackPressed() {
        // With a signature present, back in landscape first rotates to portrait (the image view)
        // instead of leaving; in portrait, or with no signature, it finishes.
        if (mHasSignature){
            if (getResources().getConfiguration().orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
                finish();
            }else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        }else {
            finish();
        }
    }

    @Override
    public void showHint(String s) {
        ToastUtils2.getInstance().showToast(s);
    }

    @Override
    public void onPasswordVerified(boolean verified) {
        // On success the dialog kept from onInput is cancelled and the drawing controls appear; if
        // a signature already exists, its image and the Edit link are hidden so the pad takes
        // their place. On failure the dialog is not cancelled here.
        if (verified){
            dialog.cancel();
            if(mHasSignature){
                mLineEdit.setVisibility(View.VISIBLE);
                mTvTip.setVisibility(View.VISIBLE);
                mTvEdit.setVisibility(View.GONE);
                mImageSign.setVisibility(View.GONE);
            }
            mSignaturePad.setVisibility(View.VISIBLE);
            mIvRefresh.setVisibility(View.VISIBLE);
            mIvHorChange.setVisibility(View.VISIBLE);
        }else {
            ToastUtils2.getInstance()
                    .showToast("\u5bc6\u7801\u4e0d\u6b63\u786e\uff0c\u8bf7\u68c0\u67e5\u540e\u91cd\u65b0\u8f93\u5165");
        }
    }

    @Override
    public void showNotice(String s) {
      ToastUtils2.getInstance()
                .showToast(s);
    }

    @Override
    public void onSignSaved(String s) {
        ToastUtils2.getInstance().showToast("\u7b7e\u540d\u5df2\u4fdd\u5b58");
        // The path and flag are recorded before the orientation check, so when a landscape save
        // rotates back to portrait, onConfigurationChanged can show the saved image.
        saved=true;
        mHasSignature=true;
        signPath=s;
        if (getResources().getConfiguration().orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            if(!mHasSignature){
                mHasSignature = true;
            }
            mIvHorChange.setVisibility(View.GONE);
            mIvRefresh.setVisibility(View.GONE);
            mLineEdit.setVisibility(View.GONE);
            mTvTip.setVisibility(View.GONE);
            mTvEdit.setVisibility(View.VISIBLE);

            // Restores the cancel button to its normal colour and enabled state.
            mTvCancel.setTextColor(ContextCompat.getColor(this, R.color.gray33));
            mTvCancel.setText("\u53d6\u6d88");
            mTvCancel.setEnabled(true);

            // SignaturePad.clear fires onClear, which disables save again until a new stroke is
            // made.
            mSignaturePad.clear();
            mSignaturePad.setVisibility(View.GONE);
            mImageSign.setVisibility(View.VISIBLE);
        }else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    public void onSignLoaded(String path) {
        signPath = path;
        // An empty or null path means no signature is stored, so the pad stays locked behind the
        // password dialog; the dialog's left button closes the screen.
        if(TextUtils.isEmpty(path)){
            mLineEdit.setVisibility(View.VISIBLE);
            DialogUtils.showPasswordDialog(mActivity, new DialogUtils.DialogCallback() {
                @Override
                public void onAgreementClick() {
                    DialogUtils.DialogCallback.super.onAgreementClick();
                }

                @Override
                public void onResult(String result) {
                    DialogUtils.DialogCallback.super.onResult(result);
                }

                @Override
                public void onPrivacyClick() {
                    DialogUtils.DialogCallback.super.onPrivacyClick();
                }

                @Override
                public void onInput(Dialog dia, String str) {
                    // Kept so that onPasswordVerified can cancel this dialog once the presenter
                    // reports the result.
                    dialog=dia;
                    mPresenter.verifyPassword(new SignBean(str));
                }

                @Override
                public void onLeftClick() {
                    finish();
                }

                @Override
                public void onRightClick() {
                    DialogUtils.DialogCallback.super.onRightClick();
                }
            });
        }else {
            showSavedSign(path);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Every rotation re-inflates the layout and rebinds views, so visibility, the pad listener
        // and the saved image must all be restored here from mHasSignature and signPath.
        setContentLayout(R.layout.activity_my_sign);
        ButterKnife.bind(this);
        if (newConfig.orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            initView();
            //加载旋转后的界面 固定界面
            showBaseTitleLayout();
            mTextView.setVisibility(View.VISIBLE);
            mLineHorEdit.setVisibility(View.GONE);
            //设置签名相关事务
            if (mHasSignature) {
                mLineEdit.setVisibility(View.GONE);
                mTvTip.setVisibility(View.GONE);
                mIvRefresh.setVisibility(View.GONE);
                mTvEdit.setVisibility(View.VISIBLE);
                mImageSign.setVisibility(View.VISIBLE);
                Glide.with(this).load(signPath).apply(options).into(mImageSign);
            }
        } else {
            // Landscape always shows the drawing pad and its own cancel and save row, whether or
            // not mHasSignature is set.
            adjustLandscapeLayout();
            //场景切换
            hindBaseTitleLayout();
            mTextView.setVisibility(View.GONE);
            mIvHorChange.setVisibility(View.GONE);
            //设置签名相关事务
            mLineEdit.setVisibility(View.GONE);
            mLineHorEdit.setVisibility(View.VISIBLE);
            mIvRefresh.setVisibility(View.VISIBLE);
            mSignaturePad.setVisibility(View.VISIBLE);
        }
        // The new pad needs the listener again, and the clear() after it fires onClear so both
        // save buttons start out disabled.
        setSignaturePadListener();
        mSignaturePad.clear();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 获得该activity对象
     */
    public static AppCompatActivity getUploadActivity(SignActivity homeActivity){
        return homeActivity.mActivity;
    }

    /**
     * Returns the same mActivity as getUploadActivity; the upload callbacks use it to switch onto
     * the UI thread.
     */
    public static AppCompatActivity getSuccessActivity(SignActivity aliyunUpOrDownHomeActivity){
        return aliyunUpOrDownHomeActivity.mActivity;
    }

    public static AppCompatActivity getFailureActivity(SignActivity aliyunUpOrDownHomeActivity){
        return aliyunUpOrDownHomeActivity.mActivity;
    }
    public  static  RequestOptions  getImageOptions(SignActivity activity){
        return activity.options;
    }
    public  static  SignContract.Presenter getPresenter (SignActivity activity){
        return activity.mPresenter;
    }
    /**
     * Stores the dialog on the activity and returns it; it is the static counterpart of the
     * assignment made in onInput.
     */
    public  static  Dialog setDialog(SignActivity activity,Dialog dialog){
        activity.dialog=dialog;
        return activity.dialog;
    }
    @Override
    public void initWidget(Bundle savedInstanceState) {
        // Views must be bound before initView sizes mFrame and before setupImageOptions triggers
        // loadSign, because onSignLoaded touches the bound views.
        setContentLayout(R.layout.activity_my_sign);
        ButterKnife.bind(this);
        setTitleText("\u6211\u7684\u7b7e\u540d");
        initView();
        setupImageOptions();
        mImageSign.setVisibility(View.VISIBLE);
    }

    private void setupImageOptions() {
        // Options are built before loadSign so that onSignLoaded and later reloads can apply them:
        // centre crop, full disk caching and RoundedCornersTransformation(8).
        options = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new RoundedCornersTransformation(8));
        mPresenter.loadSign();
        setSignaturePadListener();
    }

    /**
     * Switches to the read-only state: the image and Edit link are visible, the pad and edit row
     * hidden, and mHasSignature is set so cancel no longer finishes.
     */
    private void showSavedSign(String path) {
        signPath = path;
        mHasSignature = true;
        mLineEdit.setVisibility(View.GONE);
        mTvTip.setVisibility(View.GONE);
        mTvEdit.setVisibility(View.VISIBLE);
        mImageSign.setVisibility(View.VISIBLE);
        Glide.with(this).load(path).apply(options).into(mImageSign);
        mSignaturePad.setVisibility(View.GONE);
    }

    private void initView() {
        ViewGroup.LayoutParams layoutParams = mFrame.getLayoutParams();
        // Keeps mFrame at a 343:166 width-to-height ratio inside 16 dp side margins. For example,
        // a screen width of 1080 with dip2px(this, 32) = 96 gives (1080 - 96) * 166 / 343 = 476
        // px. Multiplying before dividing keeps integer precision, and the casts below require a
        // RelativeLayout parent.
        layoutParams.height=(AppConfig.getScreenWidth()-AppConfig.dip2px(this,16+16))*166/343;
        ((RelativeLayout.LayoutParams) layoutParams).leftMargin = AppConfig.dip2px(this,16);
        ((RelativeLayout.LayoutParams) layoutParams).rightMargin = AppConfig.dip2px(this,16);
        ((RelativeLayout.LayoutParams) layoutParams).topMargin = AppConfig.dip2px(this,0);
        ((RelativeLayout.LayoutParams) layoutParams).bottomMargin = AppConfig.dip2px(this,0);
        mFrame.setLayoutParams(layoutParams);
    }

    private void adjustLandscapeLayout() {
        ViewGroup.LayoutParams params = mFrame.getLayoutParams();
        // The height is the screen width minus 24 dp, and the width follows the same 343:166
        // ratio: with 1080 and 72 the height is 1008 and the width 1008 * 343 / 166 = 2082 px.
        params.height = AppConfig.getScreenWidth()-AppConfig.dip2px(this,12+12);
        params.width = params.height*343/166;
        ((RelativeLayout.LayoutParams) params).topMargin = AppConfig.dip2px(this,12);
        ((RelativeLayout.LayoutParams) params).bottomMargin = AppConfig.dip2px(this,12);
        mFrame.setLayoutParams(params);
    }

    private final void setSignaturePadListener(){
        // Save is enabled only after a finished stroke and is disabled and dimmed to 0.6 alpha on
        // clear. Which save button changes depends on the orientation when the callback runs.
        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onSigned() {

                if (getResources().getConfiguration().orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
                    mTvSave.setEnabled(true);
                }else {
                    mTvHorSave.setEnabled(true);
                }
            }

            @Override
            public void onClear() {
                mTvTip.setText(getResources().getString(R.string.text_edit_sign));
                if (getResources().getConfiguration().orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    mTvSave.setAlpha(0.6f);
                    mTvSave.setEnabled(false);
                }else{
                    mTvHorSave.setAlpha(0.6f);
                    mTvHorSave.setEnabled(false);
                }


            }

            // Clears the hint and restores full opacity on save. Enabling save is left to onSigned().
            @Override
            public void onStartSigning() {
                mTvTip.setText("");
                if (getResources().getConfiguration().orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    mTvSave.setAlpha(1f);
                } else {
                    mTvHorSave.setAlpha(1f);
                }
            }
        });
    }
    /**
     * One handler for every bound clickable view, dispatched on the view id.
     */
    @OnClick({R2.id.ivHorChange,R2.id.ivRefresh,R2.id.tvCancel,R2.id.tvSave,R2.id.tvEdit,R2.id.tvHorCancel,R2.id.tvHorSave})
    public void onClick(View v){
        int vId = v.getId();
        if(vId== R.id.ivHorChange){
            // The rotation triggers onConfigurationChanged, which builds the landscape drawing
            // layout.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        else if(vId== R.id.ivRefresh){
            mSignaturePad.clear();
        }
        else if(vId== R.id.tvCancel){
            // Cancel discards the strokes. With a saved signature it returns to the image view;
            // otherwise there is nothing to show, so the screen closes.
            mSignaturePad.clear();
            if(mHasSignature){
                mLineEdit.setVisibility(View.GONE);
                mTvEdit.setVisibility(View.VISIBLE);
                mImageSign.setVisibility(View.VISIBLE);
                mSignaturePad.setVisibility(View.GONE);
                mIvHorChange.setVisibility(View.GONE);
                mIvRefresh.setVisibility(View.GONE);
            }else {
                finish();
            }
        }
        else if(vId== R.id.tvSave||vId== R.id.tvHorSave){
            // Save first asks for storage write permission; the denial callbacks do nothing, so
            // the user stays on the pad.
            RxPermissionUtils.getInstance().getPermissions(this, new PermissionsListener() {
                @Override
                public void onGranted() {
                    showLoading();
                    Bitmap bitmap = mSignaturePad.getSignatureBitmap();
                    // The pad bitmap is written to a file and uploaded only if that file exists,
                    // under a path built from the file's suffix with 4 as the second argument.
                    File file = BitmapFileSaver.save(bitmap);
                    if (file.exists()) {
                        String uploadFileName = FileUtils.getSuffixName(file.getPath());
                        //生成文件名
                        String fileType = MediaFiles.buildUploadPath(uploadFileName, 4);
                        AliyunUpOrDownloadFile.getInstance().uploadFile(getUploadActivity(SignActivity.this), fileType, file.getPath(), new AliyunUpOrDownloadFile.AliyunUpOrDownloadView() {
                            @Override
                            public void uploadSuccess(String fileName) {
                                SignBean b =new SignBean("",fileName);
                                // Switches to the UI thread before touching mImageSign and the
                                // presenter.
                                getSuccessActivity(SignActivity.this).runOnUiThread(()->{
                                    this.loadSignedImage(fileName,b);
                                });
                            }

                            private void loadSignedImage(String fileName,SignBean b) {
                                Glide.with(SignActivity.this).load(fileName).apply(getImageOptions(SignActivity.this)).into(mImageSign);
                                // The uploaded name goes to the presenter through saveSign; the
                                // switch to the stored state is handled in onSignSaved.
                                getPresenter(SignActivity.this).saveSign(b);
                               }

                            @Override
                            public void uploaddefeated(String fileName) {
                                //图片上传失败的情况下走该回调
                                getFailureActivity(SignActivity.this).runOnUiThread(() -> {
                                    showUploadFailure();
                                });
                            }

                        });
                    }
                }

                @Override
                public void onDenied(String s) {
                }

                @Override
                public void onNeverAgain(String s) {
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        else if(vId== R.id.tvEdit) {
            // Editing an existing signature needs the same password check; unlike in onSignLoaded,
            // the left button here leaves the screen open.
            DialogUtils.showPasswordDialog(mActivity, new DialogUtils.DialogCallback() {
                @Override
                public void onAgreementClick() {
                    DialogUtils.DialogCallback.super.onAgreementClick();
                }

                @Override
                public void onResult(String result) {
                    DialogUtils.DialogCallback.super.onResult(result);
                }

                @Override
                public void onPrivacyClick() {
                    DialogUtils.DialogCallback.super.onPrivacyClick();
                }

                @Override
                public void onInput(Dialog dia, String str) {
                    dialog=dia;
                    mPresenter.verifyPassword(new SignBean(str));
                }

                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {
                    DialogUtils.DialogCallback.super.onRightClick();
                }
            });
        }
        else if(vId== R.id.tvHorCancel){
            // Landscape cancel goes back to the portrait image view when a signature exists and
            // closes the screen otherwise.
            if(mHasSignature){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }else {
                finish();
            }
        }
    }

    private void showUploadFailure() {
        // Ends the loading state started by save. Nothing clears the pad, so its strokes remain
        // and save can be tapped again.
        hideLoading();
        ToastUtils2.getInstance().showToast("\u7b7e\u540d\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
    }

    /**
     * Needs only a calling activity; no extras are passed.
     */
    public static void start(Activity act) {
        Intent intent = new Intent(act, SignActivity.class);
        act.startActivity(intent);
    }
}
