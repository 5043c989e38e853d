/*
 * Extends WebView with fixed settings, a loading bar pinned to the visible top-left, optional
 * image-tap callbacks and touch handling for use inside swiping parents. Each constructor passes a
 * wrapped context to the superclass and then runs initSettings, which installs the inner page
 * client and chrome client. Those clients forward page events and progress to the listeners held
 * in this view's fields, which they read back through the static getters at the end. When an image
 * listener is set, each finished page posts a delayed message that injects a script from the
 * assets, and the page reports taps back through openImage. Callers end the view's life with
 * onDestroy, which tears it down in a set order.
 */
package com.milania.libs.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AbsoluteLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.milania.libs.R;
import com.milania.libs.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * use(处理webview与viewpager滑动冲突问题)
 * vpSwipeRefreshLayout = mBinding.vpSwipeRefreshLayout;
 * vpSwipeRefreshLayout.setOnRefreshListener(() -> {
 *     mBinding.webView.reload();
 * });
 */
public class CustomWebView extends WebView {

    /**
     * Wrapped context kept from the constructor; getJavascriptString uses it to open the script
     * asset and setLoadProgress uses it to build the bar, so both rely on initSettings having run.
     */
    private Context context;
    //加载进度条
    private ProgressBar progressBar;
    //网页图片的监听器
    private OnImageClickListener imageClickListener;
    //网页内加载图片的函数名
    private final static String imageListenerName = "imageListener";
    //网页进度监听
    private onProgressChangedListener progressListener;
    //网页加载进度动画开关
    private boolean loadProgressEnabled;
    //网页状态监听器
    private OnWebViewClientListener webViewClientListener;

    /**
     * createCompatContext is applied once for the superclass and again for initSettings; below API
     * 23 each call builds its own configuration context.
     */
    public CustomWebView(Context context) {
        super(createCompatContext(context));
        initSettings(createCompatContext(context));
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(createCompatContext(context), attrs);
        initSettings(createCompatContext(context));
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(createCompatContext(context), attrs, defStyleAttr);
        initSettings(createCompatContext(context));
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(createCompatContext(context), attrs, defStyleAttr, defStyleRes);
        initSettings(createCompatContext(context));
    }


    /**
     * 初始化
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings(Context context) {
        // Stored before anything else runs, because later methods read this field rather than the
        // constructor argument.
        this.context = context;
        //支持Cookie, 并允许第三方Cookie
        CookieManager.getInstance().setAcceptCookie(true);
        // Third-party cookie acceptance is set per WebView instance, which is why this view is
        // passed in.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        //获取WebViewSettings
        WebSettings webSettings = this.getSettings();
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // DOM storage is enabled even though the cache mode above sends every load to the network.
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        //缩放控制
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        //JS支持
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //图片自动加载
        webSettings.setLoadsImagesAutomatically(true);
        //允许多窗口
        webSettings.supportMultipleWindows();
        // supportMultipleWindows on the line above only reads the flag; this call is what turns it
        // on.
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAllowContentAccess(true);
        //自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        //如果页面中链接,如果希望点击链接继续在当前浏览器中响应,而不是新开Android的系统浏览器中响应
        setWebChromeClient(new LoadingWebChromeClient());
        // Both clients are inner classes so they can reach this view's listener fields; replacing
        // either one from outside drops the forwarding to those listeners and the image script
        // injection.
        setWebViewClient(new JavascriptWebViewClient());
        //视频播放
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "/qiaocai");
        //启用插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // HTTPS pages are not allowed to load HTTP subresources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Remote debugging of page contents is turned on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

    }

    //处理图片点击
    public class JavascriptWebViewClient extends WebViewClient {
        /**
         * The private constructor means only this view creates the client that injects the image
         * script.
         */
        private JavascriptWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // The script is injected only when an image listener exists. The 500 ms delay sends it
            // after the page has finished, from a handler that holds this view weakly. A new
            // handler is made for each finished load, so each load posts its own injection.
            if (getImageClickListener(CustomWebView.this) != null) {
                CustomHandler mHandler = new CustomHandler(CustomWebView.this);
                mHandler.sendEmptyMessageDelayed(0, 500);
            }
            if (getWebViewClientListener(CustomWebView.this) != null) {
                getWebViewClientListener(CustomWebView.this).onPageFinished(webView, url);
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (getWebViewClientListener(CustomWebView.this) != null) {
                getWebViewClientListener(CustomWebView.this).onPageStarted(view, url, favicon);
            }
        }

        /**
         * Only the WebResourceRequest overload is forwarded; the platform calls it from API 23 on,
         * for every failing resource including subresources, not only the main page.
         */
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            if (getWebViewClientListener(CustomWebView.this) != null) {
                getWebViewClientListener(CustomWebView.this).onReceivedError(webView, webResourceRequest, webResourceError);
            }
        }
    }
    //加载网页图片js,以便解析JS之后 直接解析网页图片，实现点击放大
    private void setWebImageClick(WebView webView) {
        // The asset text is used as the URL, and an empty string comes back when the asset cannot
        // be read. The handler passes this view as webView, so the overridden loadUrl below runs
        // and swallows any exception.
        String functionContent = getJavascriptString();
        //加载完画面之后，加载该js方法，以便c层js可以调到 js画面响应的点击事件
        webView.loadUrl(functionContent);
    }

    //读取js文件
    private String getJavascriptString() {
        // Stays empty if opening or reading webImageClick.js throws an IOException; the exception
        // is only printed.
        String result = "";
        try {
            InputStream in = context.getAssets().open("webImageClick.js");
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int lenght = 0;
            // Copies the stream in 1 KB chunks until read reports no more data; toString then
            // decodes the bytes with the platform default charset.
            while ((lenght = in.read(buffer)) > 0) {
                baos.write(buffer, 0, lenght);
            }
            result = baos.toString();
            in.close();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Receives the page's image URLs in order and the index of the tapped one.
     */
    public interface OnImageClickListener {
        void imageClick(List<String> list, int position);
    }

    /**
     * Called from page script under the name registered in setImageClick. It runs on a WebView
     * background thread rather than the main thread, so the listener is called on that thread too.
     */
    @JavascriptInterface
    public void openImage(String arr, String img) { //arr为当前网页中的所有图片集合数组
        List<String> list = new ArrayList<>();
        // arr is one comma-joined string of URLs, and empty pieces are skipped. Example: arr
        // "a.jpg,b.jpg" with img "b.jpg" gives list [a.jpg, b.jpg] and index 1; if img matches
        // nothing the index stays 0, and if it matches twice the later match wins.
        String data1[] = arr.split(",");
        int index = 0;
        try {
            for (int i = 0; i < data1.length; i++) {
                if (!TextUtils.isEmpty(data1[i])) {
                    list.add(data1[i]);
                    if (data1[i].equals(img)) { //img为用户点击的图片
                        index = i;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is read at call time, so setImageClick(null) stops the callbacks even
        // though the script interface stays registered.
        if (imageClickListener != null) {
            imageClickListener.imageClick(list, index);
        }
    }

    //取消监听器
    public void releaseAllWebViewCallback() {
        // Clears the static sConfigCallback of the internal BrowserFrame class by reflection.
        // Below API 16 it reaches the field through WebView's mWebViewCore and mBrowserFrame
        // fields; from 16 on it looks the class up by name. A missing field, a missing class or an
        // access failure is swallowed, so the call does nothing where those internals don't exist.
        if (android.os.Build.VERSION.SDK_INT < 16) {
            try {
                Field field = WebView.class.getDeclaredField("mWebViewCore");
                field = field.getType().getDeclaredField("mBrowserFrame");
                field = field.getType().getDeclaredField("sConfigCallback");
                field.setAccessible(true);
                // A null target works here because the field is static.
                field.set(null, null);

            } catch (NoSuchFieldException e) {

            } catch (IllegalAccessException e) {

            }
        } else {
            try {
                @SuppressLint("PrivateApi") Field sConfigCallback = Class.forName("android.webkit.BrowserFrame").getDeclaredField("sConfigCallback");
                if (sConfigCallback != null) {
                    sConfigCallback.setAccessible(true);
                    sConfigCallback.set(null, null);
                }
            } catch (NoSuchFieldException ignored) {
            } catch (ClassNotFoundException ignored) {
            } catch (IllegalAccessException ignored) {
            }
        }

    }

    //设置图片点击
    public static class CustomHandler extends Handler {
        /**
         * Weak reference, so a pending delayed message does not keep a torn-down view alive; if
         * the view has been collected first, the message is dropped.
         */
        private final WeakReference<CustomWebView> webViewLeakSoft;

        /**
         * Handler's no-argument constructor binds to the looper of the creating thread, which here
         * is the thread running onPageFinished.
         */
        public CustomHandler(CustomWebView webView) {
            webViewLeakSoft = new WeakReference<>(webView);
        }

        @Override
        public void handleMessage(Message msg) {
            CustomWebView webView = webViewLeakSoft.get();
            if (webView != null) {
                // Only message code 0 is handled, the code onPageFinished sends.
                if (msg.what == 0) {
                    CustomWebView.applyImageClick(webView, webView);
                }
            }
        }
    }

    public class LoadingWebChromeClient extends WebChromeClient {
        private LoadingWebChromeClient() {
        }

        @Override
        public void onCloseWindow(WebView webView) {
            super.onCloseWindow(webView);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The progress listener is called on every step, whether or not the loading bar is
            // enabled.
            if (getProgressListener(CustomWebView.this) != null) {
                getProgressListener(CustomWebView.this).onProgress(view, newProgress);
            }
            if (isLoadProgress(CustomWebView.this)) {
                if (getProgressBar(CustomWebView.this) != null) {
                    // At 100 the bar hides, and any lower value shows it and sets it. Example: 40
                    // shows the bar at 40 of its default 0 to 100 range, then 100 hides it until
                    // the next load reports a lower value.
                    if (newProgress == 100) {
                        getProgressBar(CustomWebView.this).setVisibility(GONE);
                    } else {
                        if (getProgressBar(CustomWebView.this).getVisibility() != View.VISIBLE)
                            getProgressBar(CustomWebView.this).setVisibility(VISIBLE);
                        getProgressBar(CustomWebView.this).setProgress(newProgress);
                    }
                }
            } else {
                // With the bar turned off, any bar created by an earlier setLoadProgress(true)
                // stays hidden.
                if (getProgressBar(CustomWebView.this) != null) {
                    getProgressBar(CustomWebView.this).setVisibility(GONE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
            super.onShowCustomView(view, customViewCallback);
        }

    }

    //加载网页
    @Override
    public void loadDataWithBaseURL(@Nullable String baseUrl, String data, @Nullable String mimeType, @Nullable String encoding, @Nullable String historyUrl) {
        // Every string passed in gets wrapped in a new html and body with the image-width style,
        // including the empty page that onDestroy loads.
        data = wrapHtml(data);
        //加载并显示html数据
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadUrl(String url) {
        try {
            // Any exception from the platform load is printed and dropped, so a failed call
            // returns normally.
            super.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //给获取的html数据添加格式
    private String wrapHtml(String content) {
        StringBuilder sb = new StringBuilder();
        sb.append("<html>");
        sb.append("<head>");
        //设置WebView中图片的大小
        sb.append("<style>").append("img").append("{max-width: 100%; width:auto; height: auto;}").append("</style>");
        sb.append("</head>");
        sb.append("<body>");
        sb.append(content);
        sb.append("</body>");
        sb.append("</html>");
        return sb.toString();
    }

    //处理viewpager 与webview 禁止左右滑动
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN claims the gesture. onOverScrolled hands it back when horizontal
        // scrolling hits an edge, so a parent such as a ViewPager takes over only once the page
        // cannot scroll further sideways.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 当用户开始触摸时，禁止父View拦截事件
            ViewParent parent = findNonScrollableParent(this);
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onTouchEvent(event);
    }

    // 返回直接父View；父View不是滚动容器时还会向上递归，但结果不使用
    private ViewParent findNonScrollableParent(View view) {
        // Returns null only when this view has no parent.
        final ViewParent parent = view.getParent();
        if (parent == null) {
            return null; // No parent found
        }

        // 检查父View是否为可滚动容器
        if (!(parent instanceof ViewPager) && !(parent instanceof AbsListView) && !(parent instanceof ScrollView) && !(parent instanceof HorizontalScrollView) && !(parent instanceof GridView) && parent instanceof View) {
            findNonScrollableParent((View) parent);
        }
        return parent;
    }

    // 当滚动发生变化时调用
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (progressBar != null) {
            // The cast holds because addView on this AbsoluteLayout-based view converts the bar's
            // LinearLayout params into AbsoluteLayout params. Setting x and y to the scroll offset
            // keeps the bar at the visible top-left as the content scrolls; after scrolling 300 px
            // down, the bar sits at y 300 in content coordinates.
            AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
            lp.x = l;// 新的 x 坐标
            lp.y = t;// 新的 y 坐标
            progressBar.setLayoutParams(lp);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    // 当过度滚动时调用
    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // clampedX is true when horizontal scrolling is pinned at an edge; releasing the disallow
        // flag lets the parent intercept the rest of the swipe.
        if (clampedX) {
            findNonScrollableParent(this).requestDisallowInterceptTouchEvent(false);
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public void setOverScrollMode(int mode) {
        // View's own constructor calls setOverScrollMode, so this can run while the view is still
        // being built, when a missing or unloadable WebView provider can throw.
        try {
            super.setOverScrollMode(mode);
        } catch (Throwable e) {
            if (e.getCause() == null) {
                e.toString();
            } else {
                e.getCause().toString();
            }
            String stackTrace = Log.getStackTraceString(e);
            boolean bWebviewCrash = false;
            // The stack trace text is matched against known missing-provider failures. Those are
            // printed and swallowed, and anything else is rethrown unchanged.
            if (stackTrace.contains("android.content.pm.PackageManager$NameNotFoundException")) {
                bWebviewCrash = true;
            } else if (stackTrace.contains("java.lang.RuntimeException: Cannot load WebView")) {
                bWebviewCrash = true;
            } else if (stackTrace.contains("android.webkit.WebViewFactory$MissingWebViewPackageException: Failed to load WebView provider: No WebView installed")) {
                bWebviewCrash = true;
            }
            if (bWebviewCrash) {
                e.printStackTrace();
            } else {
                throw e;
            }
        }
    }

    /**
     * Teardown order: stop loading, replace the content with an empty page, clear the cache (disk
     * files included), the history and the form data, clear the static callback, detach from the
     * parent, drop the child views, then destroy. The view is removed from its parent before
     * destroy, and any throwable from destroy is ignored.
     */
    public void onDestroy() {
        this.stopLoading();
        this.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        this.clearCache(true);
        this.clearHistory();
        this.clearFormData();
        this.releaseAllWebViewCallback();
        if (this.getParent() != null && this.getParent() instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) this.getParent();
            viewGroup.removeView(this);
        }
        this.removeAllViews();
        try {
            this.destroy();
        } catch (Throwable ex) {
        }
    }

    /**
     * Clears the WebViewChromiumPrefs preferences. From API 24, where getDataDir exists, it also
     * deletes the app_webview/GPUCache folder under the app's data directory. Any exception is
     * printed.
     */
    public static void deleteWebViewGpuCache(Context context) {
        try {

            context.getSharedPreferences("WebViewChromiumPrefs", Context.MODE_PRIVATE).edit().clear().apply();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                File cache = new File(context.getDataDir() + File.separator + "app_webview" + File.separator + "GPUCache");
                Log.d("WebViewGPUCache", cache.getPath());
                FileUtils.deleteFiles(cache);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置所有图标是否启动点击事件
     */
    public void setImageClick(OnImageClickListener listener) {
        // Registers this view as a script interface only for a non-null listener; passing null
        // leaves any earlier registration in place. A newly added interface is visible only to
        // pages loaded afterwards.
        this.imageClickListener = listener;
        if (imageClickListener != null) {
            this.addJavascriptInterface(this, imageListenerName);
        }
    }

    public interface onProgressChangedListener {
        void onProgress(WebView view, int newProgress);
    }

    /**
     * 创建一个兼容的Context
     *
     * @param context 目标Context
     * @return 兼容的Context
     */
    private static Context createCompatContext(Context context) {
        // Below API 23 the view gets a context built from an empty override Configuration; from 23
        // on the caller's context is used as is.
        if (android.os.Build.VERSION.SDK_INT < 23) {
            Configuration overrideConfiguration = new Configuration();
            return context.createConfigurationContext(overrideConfiguration);
        }
        return context;
    }

    /**
     * Receives page start, finish and error events from the inner client, each after the
     * superclass handler has run.
     */
    public interface OnWebViewClientListener {
        void onPageStarted(WebView webView, String url, Bitmap bitmap);

        void onPageFinished(WebView webView, String url);

        void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError);
    }


    /**
     * dp转换为px
     */
    private static int dpToPx(Context context, int dpValue) {
        // Rounds to the nearest pixel: 2 dp at density 2.625 gives 5.25 + 0.5 = 5.75, truncated to
        // 5. If reading the display metrics throws, the dp value is returned unchanged.
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        } catch (Exception ignored) {

        }
        return dpValue;
    }


    /**
     * 设置网页加载进度
     */
    public void setLoadProgress(boolean loadProgress) {
        // true builds a new 2 dp horizontal bar and adds it as a child on every call; false only
        // hides an existing bar and leaves it attached.
        this.loadProgressEnabled = loadProgress;
        if (loadProgress) {
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, 2));
            progressBar.setLayoutParams(layoutParams);
            ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(context, R.color.web_progress));
            // The colour drawable is clipped horizontally from the start edge, so the bar's
            // progress level decides how much of the width is coloured.
            ClipDrawable clipDrawable = new ClipDrawable(colorDrawable, Gravity.START, ClipDrawable.HORIZONTAL);
            progressBar.setProgressDrawable(clipDrawable);
            addView(progressBar);
        } else if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * These static accessors let the inner clients and the handler read this view's fields; each
     * takes the view instance and returns the field as is.
     */
    public static boolean isLoadProgress(CustomWebView webView) {
        return webView.loadProgressEnabled;
    }

    public void setProgressListener(onProgressChangedListener listener) {
        this.progressListener = listener;
    }

    public static onProgressChangedListener getProgressListener(CustomWebView webView) {
        return webView.progressListener;
    }

    public static ProgressBar getProgressBar(CustomWebView webView) {
        return webView.progressBar;
    }

    /**
     * CustomHandler uses this to reach the private script injection.
     */
    public static void applyImageClick(CustomWebView imgWeb, WebView webView) {
        imgWeb.setWebImageClick(webView);
    }

    public void setWebViewClientListener(OnWebViewClientListener webViewClientListener) {
        this.webViewClientListener = webViewClientListener;
    }

    public static OnWebViewClientListener getWebViewClientListener(CustomWebView webView) {
        return webView.webViewClientListener;
    }

    public static OnImageClickListener getImageClickListener(CustomWebView webView) {
        return webView.imageClickListener;
    }
}
