/*
 * Shows a web page from a URL inside a CustomWebView that is built in code and added to the
 * layout's frame. newInstance stores the URL under "pageUrl". onCreateView binds the layout views
 * and calls initWebView, which hides the title card, enables zoom, cancels on certificate errors
 * and loads the URL. onDestroyView destroys the web view and drops it.
 */
package com.wellarix.qiaocai.module.webhfive.fragment;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milania.libs.view.CustomWebView;
import com.wellarix.module.saas.R;

import com.milania.libs.base.BaseFragment;

public class WebViewPreviewFragment extends BaseFragment {



    private String pageUrl;
    @BindView(R.id.cvTitle)
    public CardView cvTitle;
    @BindView(R.id.webFrameLayout)
    public FrameLayout mWebFrameLayout;
    /**
     * Not bound from the layout: created in initWebView and set to null in onDestroyView, so it is
     * only valid while the view exists.
     */
    public CustomWebView webView;

    public static WebViewPreviewFragment newInstance(String pageUrl) {
        WebViewPreviewFragment fragment = new WebViewPreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pageUrl", pageUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void bindPresenter() {

    }

    @Override
    public void unbindPresenter() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_web_h5, container, false);
        ButterKnife.bind(this, view);
        initWebView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView!=null){
            webView.onDestroy();
            webView=null;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initWebView() {
        cvTitle.setVisibility(View.GONE);
        // Built with the application context, not the activity, and placed into the frame from the
        // layout.
        webView=new CustomWebView(getActivity().getApplicationContext());
        mWebFrameLayout.addView(webView);
        webView.setLoadProgress(true);
        // Enables both pinch zoom and the built-in zoom controls.
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Only calls the default behaviour; nothing happens when a page finishes.
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Do not load pages with an invalid certificate
                handler.cancel();
            }
        });
        Bundle arguments = getArguments();
        if (arguments != null) {
            pageUrl = arguments.getString("pageUrl");
        }
        // A missing or empty URL leaves the web view blank.
        if(!TextUtils.isEmpty(pageUrl)){
            webView.loadUrl(pageUrl);
        }
    }
}
