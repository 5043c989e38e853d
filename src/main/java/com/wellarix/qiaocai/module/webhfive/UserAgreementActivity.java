/*
 * Shows one web page in a web view that is created at runtime and added to a frame. Callers start
 * it through startPage or startPageWithTitleFlag, which put the URL and an optional flag into
 * Intent extras. initWidget sets the layout and binds the views, then runs initView, which reads
 * those extras. The flag chooses between a fixed title with zoom enabled and a title that follows
 * each loaded page. Back first walks the web view's history, and onDestroy releases the web view.
 */
package com.wellarix.qiaocai.module.webhfive;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.milania.libs.view.CustomWebView;
import com.noober.background.BackgroundLibrary;
import com.wellarix.module.saas.R;
import com.wellarix.module.saas.R2;
import com.wellarix.qiaocai.base.AppActivity;

/**
 * 用户协议 隐私协议
 */

public class UserAgreementActivity  extends AppActivity {

    @BindView(R2.id.webleftTitle)
    public ImageView webleftTitle;//返回键
    @BindView(R2.id.tvWebTitle)
    public AppCompatTextView tvWebTitle;
    @BindView(R2.id.closeWebView)
    public RelativeLayout closeWebView;// 关闭
    @BindView(R2.id.webFrameLayout)
    public FrameLayout mWebFrameLayout;

    public CustomWebView webView;
    private String pageUrl;

    public static void startPage(Activity activity, String pageUrl) {
        Intent intent = new Intent(activity, UserAgreementActivity.class);
        intent.putExtra("pageUrl", pageUrl);
        activity.startActivity(intent);
    }

    /**
     * When isNotEditTitle is true, the page keeps the fixed preview title and gets zoom controls
     * instead of taking the page's own title.
     */
    public static void startPageWithTitleFlag(Activity activity, String pageUrl, boolean isNotEditTitle) {
        Intent intent = new Intent(activity, UserAgreementActivity.class);
        intent.putExtra("pageUrl", pageUrl);
        intent.putExtra("isNotEditTitle", isNotEditTitle);
        activity.startActivity(intent);
    }


    private void initView() {
        // The close button is hidden from the start.
        closeWebView.setVisibility(View.GONE);
        // The web view is built with the application context and added by code, so this field is
        // set only after initView; onBackPressed and onDestroy depend on it.
        webView = new CustomWebView(getApplicationContext());
        mWebFrameLayout.addView(webView);
        webView.setLoadProgress(true);
        pageUrl = getIntent().getStringExtra("pageUrl");
        // This defaults to false when the activity is started through startPage, so the title then
        // tracks the loaded page.
        boolean isNotEditTitle = getIntent().getBooleanExtra("isNotEditTitle", false);
        if (isNotEditTitle) {
            tvWebTitle.setText("文件预览");
            // 开启支持缩放
            webView.getSettings().setSupportZoom(true);
            // 开启显示缩放控制
            webView.getSettings().setBuiltInZoomControls(true);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A null or empty page title leaves the current text in place, and with the flag
                // set the fixed title is always kept.
                String title = view.getTitle();
                //刷新标题
                if (!TextUtils.isEmpty(title) && !isNotEditTitle) {
                    tvWebTitle.setText(title);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load rather than continuing, so the page stays
                // unloaded.
                handler.cancel();
            }
        });
        // A missing or empty URL leaves the web view blank.
        if (!TextUtils.isEmpty(pageUrl)) {
            webView.loadUrl(pageUrl);
        }

    }


    @Override
    public void bindPresenter() {

    }

    @Override
    public void unbindPresenter() {

    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        BackgroundLibrary.inject(this);//组装background,必须在设置布局之前
        hideBaseTitleLayout();
        setContentLayout(R.layout.activity_web_h5);
        // The views must be bound before initView, which uses them at once.
        ButterKnife.bind(this);
        initView();
    }


    @Override
    public void onBackPressed() {
        // Back steps through pages visited inside the web view before it leaves the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R2.id.webleftTitle, R2.id.closeWebView})
    public void onClick(View view) {

        int id = view.getId();

        if (id == R.id.webleftTitle) {
            // The back arrow routes through onBackPressed, so it also walks the web history.
            onBackPressed();
        } else if (id == R.id.closeWebView) {
            finish();
        }
    }


    @Override
    public void onDestroy() {
        // This calls the web view's own onDestroy and drops the reference before the activity's
        // own teardown runs.
        if (null != webView) {
            this.webView.onDestroy();
            this.webView = null;
        }
        super.onDestroy();
    }

}
