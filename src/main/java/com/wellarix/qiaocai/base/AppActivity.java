/*
 * Abstract base activity that adds clipboard copying, a privacy-consent dialog, a lazily created
 * loading indicator and Umeng analytics pause and resume calls. When resumed while a login token
 * is stored, it gives the shared screenshot manager a listener. On each screenshot, that listener
 * slides a feedback panel into the content frame and shows the screenshot in it. The panel slides
 * back out after five seconds, and a tap on it opens FeedBackActivity with the image path. The
 * handler and the panel view are instance state shared by onResume, the listener callbacks, the
 * delayed slide-out and onStop. The static accessors take an instance and return its handler,
 * content frame, panel or mActivity.
 */
package com.wellarix.qiaocai.base;

import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.milania.libs.app.AppConfig;
import com.milania.libs.base.BaseActivity;
import com.milania.libs.base.BaseApplication;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.mvp.ImpBaseView;
import com.milania.libs.utils.GsonManage;
import com.milania.libs.utils.ScreenShotListenManager;
import com.umeng.analytics.MobclickAgent;
import com.wellarix.qiaocai.module.me.about.feedback.FeedBackActivity;
import com.wellarix.qiaocai.module.splash.SplashActivity;
import com.wellarix.qiaocai.module.splash.mvp.ProtocolBean;
import com.wellarix.qiaocai.module.webhfive.UserAgreementActivity;

import java.io.File;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import unnamed.AccountSyncHelper;
import unnamed.DialogUtils;
import unnamed.ToastUtils2;

public abstract class AppActivity extends BaseActivity implements IBaseView {
    /**
     * Created on the first showLoading call and reused after that; hideLoading before then does
     * nothing.
     */
    private IBaseView loadingView;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * posted runnables run on that thread; the only job posted here is the five-second slide-out,
     * and removeCallbacksAndMessages(null) cancels it.
     */
    private Handler handler = new Handler();

    public static Handler getHandler(AppActivity appActivity) {
        return appActivity.handler;
    }

    /**
     * This accessor and the other AppCompatActivity accessors below all return the same mActivity
     * field; their different names do not change the result.
     */
    public static AppCompatActivity getHostActivity(AppActivity appActivity) {
        return appActivity.mActivity;
    }

    public static AppCompatActivity getPolicyActivity(AppActivity appActivity) {
        return appActivity.mActivity;
    }

    public static AppCompatActivity getScreenshotActivity(AppActivity appActivity) {
        return appActivity.mActivity;
    }

    /**
     * Assigned once in onCreate from getContentLayout(); the feedback panel is only ever added to
     * and removed from this frame.
     */
    private FrameLayout contentFrame;

    public static FrameLayout getContentFrame(AppActivity appActivity) {
        return appActivity.contentFrame;
    }

    public static View getFeedbackView(AppActivity appActivity) {
        return appActivity.feedbackView;
    }

    /**
     * Returns the value just assigned, so callers can chain the new view.
     */
    public static View setFeedbackView(AppActivity appActivity, View feedbackView) {
        return appActivity.feedbackView = feedbackView;
    }

    /**
     * Stays set after the panel is removed from the frame, which lets onResume and onStop try the
     * removal again and lets a later screenshot reuse it.
     */
    private View feedbackView;

    public static AppCompatActivity getInflaterActivity(AppActivity appActivity) {
        return appActivity.mActivity;
    }

    public static AppCompatActivity getInflateActivity(AppActivity appActivity) {
        return appActivity.mActivity;
    }

    public static AppCompatActivity getFeedbackIntentActivity(AppActivity appActivity) {
        return appActivity.mActivity;
    }

    public static AppCompatActivity getSecondIntentActivity(AppActivity appActivity) {
        return appActivity.mActivity;
    }

    public static AppCompatActivity getPrivacyActivity(AppActivity appActivity) {
        return appActivity.mActivity;
    }

    /**
     * 复制文字到剪贴板
     *
     * @param text
     */
    public void copyTextWithToast(String text) {
        // The toast is shown only after setPrimaryClip returns normally.
        copyToClipboard(text);
        ToastUtils2.getInstance().showToast("复制成功");
    }

    /**
     * 保存内容到剪切板
     *
     * @param copyStr
     */
    public void copyToClipboard(String copyStr) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the current primary clip with a plain-text clip labelled "text".
        cmb.setPrimaryClip(ClipData.newPlainText("text", copyStr));
    }

    /**
     * 显示隐私弹框（在需要显示隐私弹框的页面加上即可）
     */
    public void showPolicyDialog() {
        // Shown only while neither the stored agreement nor SplashActivity's static policyAgreed
        // flag is set.
        if (!AppConfig.getPolicyAgree() && !SplashActivity.policyAgreed) {
            try {
                String protocolJson = SPUtils.getInstance().getString("base_local_protocol");
                // The dialog needs the cached protocol; if parsing gives null, no dialog appears,
                // and any exception is printed and swallowed so the page carries on without it.
                ProtocolBean protocolBean = GsonManage.fromJson(protocolJson, ProtocolBean.class);
                if (protocolBean != null) {
                    DialogUtils.showPrivacyDialog(mActivity, new DialogUtils.DialogCallback() {
                        @Override
                        public void onAgreementClick() {
                            UserAgreementActivity.startPage(getPolicyActivity(AppActivity.this), protocolBean.getUserPolicy());
                        }

                        @Override
                        public void onPrivacyClick() {
                            UserAgreementActivity.startPage(getPrivacyActivity(AppActivity.this), protocolBean.getPrivacyPolicy());
                        }

                        @Override
                        public void onLeftClick() {
                            // Declining closes every activity in this task below this one as well,
                            // then ends the process.
                            finishAffinity();
                            System.exit(0);
                        }

                        @Override
                        public void onRightClick() {
                            // Persists the agreement so later calls to showPolicyDialog skip the
                            // dialog.
                            AppConfig.setPolicyAgree(true);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.hideLoading();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, and contentFrame is captured after that; onResume and the
        // screenshot callback use this frame.
        AccountSyncHelper.start(this);
        contentFrame = getContentLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Paired with the MobclickAgent.onResume call in onResume for Umeng page and session
        // statistics.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        //判断是否登录，已登录状态去监听截屏
        if (mActivity != null&&!TextUtils.isEmpty(AppConfig.getToken())) {
            if (feedbackView != null) {
                // Clears a panel left over from an earlier screenshot before a new listener is
                // registered.
                contentFrame.removeView(feedbackView);
            }
            //开启截屏监听
            BaseApplication.manager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
                @Override
                public void onShot(final String imagePath) {
                    // Cancels any pending slide-out from an earlier screenshot so it cannot hide
                    // the new panel early; this runs even when the path is empty.
                    getHandler(AppActivity.this).removeCallbacksAndMessages(null);
                    if (TextUtils.isEmpty(imagePath)) {
                        return;
                    }
                    //不是意见反馈页面，才显示意见反馈
                    if (getHostActivity(AppActivity.this) != null && !getScreenshotActivity(AppActivity.this).getLocalClassName().contains("FeedBackActivity")) {
                        // Looks for bgFeedBack in the frame and inflates a new panel only if it is
                        // not found; inflating with attachToRoot false and then calling addView
                        // attaches it exactly once.
                        if (getContentFrame(AppActivity.this).findViewById(com.wellarix.module.saas.R.id.bgFeedBack) == null) {
                            feedbackView = LayoutInflater.from(getInflaterActivity(AppActivity.this)).inflate(com.milania.libs.R.layout.view_feedback, getContentFrame(AppActivity.this), false);
                            getContentFrame(AppActivity.this).addView(getFeedbackView(AppActivity.this));
                        }
                        // The slide-in animates translationX over 500 ms from the panel's current
                        // width to 0, moving it in from the right.
                        float[] fs = {getFeedbackView(AppActivity.this).getWidth(), 0};
                        ObjectAnimator animator = null;
                        animator = ObjectAnimator.ofFloat(getFeedbackView(AppActivity.this), "translationX", fs);
                        animator.setDuration(500);
                        animator.start();
                        ImageView imageView = getFeedbackView(AppActivity.this).findViewById(com.milania.libs.R.id.imageFeedBack);
                        // Skipping both the memory and disk caches forces a fresh load of the file
                        // each time, so a new screenshot saved at the same path is not served from
                        // cache.
                        Glide.with(getApplicationContext())
                                .load(imagePath)
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        // On a failed load, the panel is replaced by a freshly
                                        // inflated one, the file is loaded again as a file Uri
                                        // into the new image view, and the new panel gets its own
                                        // tap handler.
                                        getContentFrame(AppActivity.this).removeView(getFeedbackView(AppActivity.this));
                                        feedbackView = LayoutInflater.from(getInflateActivity(AppActivity.this)).inflate(com.milania.libs.R.layout.view_feedback, getContentFrame(AppActivity.this), false);
                                        getContentFrame(AppActivity.this).addView(getFeedbackView(AppActivity.this));
                                        ImageView imageView1 = getFeedbackView(AppActivity.this).findViewById(com.milania.libs.R.id.imageFeedBack);
                                        LinearLayout lineFeedback = getFeedbackView(AppActivity.this).findViewById(com.wellarix.module.saas.R.id.lineFeedback);
                                        Glide.with(getApplicationContext())
                                                .load(Uri.fromFile(new File(imagePath)))
                                                .into(imageView1);
                                        lineFeedback.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                getHandler(AppActivity.this).removeCallbacksAndMessages(null);
                                                getContentFrame(AppActivity.this).removeView(getFeedbackView(AppActivity.this));
                                                Intent intent = new Intent(getFeedbackIntentActivity(AppActivity.this), FeedBackActivity.class);
                                                intent.putExtra("screenShotPic", imagePath);
                                                startActivity(intent);
                                            }
                                        });
                                        // Returning false lets Glide go on with its normal failure
                                        // handling on the original target.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        // Returning false below still lets Glide deliver the same
                                        // drawable to imageView, so the drawable is set once here
                                        // and once by Glide.
                                        imageView.setImageDrawable(resource);
                                        return false;
                                    }
                                })
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .dontAnimate()
                                .into(imageView);
                        // After 5000 ms, the panel slides out, animating translationX from 0 back
                        // to its width over 500 ms; it stays in the frame until onStop, the next
                        // onResume or a tap removes it.
                        getHandler(AppActivity.this).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Guards against the field being cleared before the delayed job
                                // runs.
                                if (getFeedbackView(AppActivity.this) != null) {
                                    float[] fs = {0, getFeedbackView(AppActivity.this).getWidth()};
                                    ObjectAnimator animator = null;
                                    animator = ObjectAnimator.ofFloat(getFeedbackView(AppActivity.this), "translationX", fs);
                                    animator.setDuration(500);
                                    animator.start();
                                }
                            }
                        }, 5000);
                        // A tap cancels the pending slide-out, removes the panel and opens
                        // FeedBackActivity with the screenshot path under the "screenShotPic"
                        // extra.
                        getFeedbackView(AppActivity.this).findViewById(com.wellarix.module.saas.R.id.lineFeedback).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getHandler(AppActivity.this).removeCallbacksAndMessages(null);
                                getContentFrame(AppActivity.this).removeView(getFeedbackView(AppActivity.this));
                                Intent intent = new Intent(getSecondIntentActivity(AppActivity.this), FeedBackActivity.class);
                                intent.putExtra("screenShotPic", imagePath);
                                startActivity(intent);
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only when a panel was created: it is removed from the frame and any pending slide-out is
        // cancelled, so the delayed animation does not run while the page is stopped.
        if (feedbackView != null) {
            contentFrame.removeView(feedbackView);
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void showLoading() {
        // Delegates with null text, leaving the choice of the default text to the loading view.
        showLoading(null);
    }

    @Override
    public void showLoading(String loadingText) {
        if (loadingView == null) {
            // Built on first use with this activity; every later call reuses the same instance.
            loadingView = new ImpBaseView(this);
        }
        loadingView.showLoading(loadingText);
    }


}
