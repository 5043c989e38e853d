/*
 * Previews one remote file. Images are drawn straight into a zoomable photo view, plain text loads
 * into a web view, and other formats load into a web view through an online preview service.
 * startPreview passes url, fileName and fileFormat as extras. initWidget binds the views, initView
 * reads the extras, and showPreview picks the display and computes localPath. Tapping the download
 * view checks storage permission and then asks the presenter to download; the body arrives through
 * onFileDownloaded, which saves it to localPath on a background task.
 */
package com.wellarix.qiaocai.module.webhfive;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.luck.picture.lib.photoview.PhotoView;
import com.milania.libs.base.BaseApplication;
import com.milania.libs.task.SenAsyncTask;
import com.milania.libs.utils.SDCardUtils;
import com.milania.libs.view.CustomWebView;
import com.noober.background.BackgroundLibrary;
import com.wellarix.module.saas.R;
import com.wellarix.module.saas.R2;
import com.wellarix.qiaocai.base.AppActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;
import com.bumptech.glide.Glide;

import unnamed.FileDownloadContract2;
import unnamed.MediaFiles;
import unnamed.PreviewPresenterImpl;
import unnamed.ToastUtils2;

/**
 * web文档原生预览
 */

public class WebFileNativePreviewActivity extends AppActivity implements FileDownloadContract2.View2 {

    @BindView(R2.id.tvName)
    public TextView tvName;
    @BindView(R2.id.lineName)
    public LinearLayout lineName;
    @BindView(R2.id.webFrameLayout)
    public FrameLayout mWebFrameLayout;
    @BindView(R2.id.ivload)
    public LinearLayout ivload;
    @BindView(R2.id.photo_view)
    public PhotoView photoView;


    private FileDownloadContract2.Presenter presenter;
    private String url;
    private String fileName;
    private String fileFormat;
    private CustomWebView webView;

    /**
     * The formats are lower case, and fileFormat is compared exactly as given, so a format of
     * "JPG" falls into the web view branch.
     */
    private List<String> imageFormats = Arrays.asList("jpg", "jpeg", "bmp", "png");

    /**
     * showPreview sets this before the download view can be tapped, and it is used as the save
     * target for the downloaded body.
     */
    private String localPath;

    /**
     * This stays false for non-image files. It selects the download folder and is passed on when
     * the file is saved.
     */
    private boolean isImageFile = false;

    public static void startPreview(Activity activity, String url, String fileName, String fileFormat) {
        Intent intent = new Intent(activity, WebFileNativePreviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("fileName", fileName);
        intent.putExtra("fileFormat", fileFormat);
        activity.startActivity(intent);
    }

    private void initView() {
        url = getIntent().getStringExtra("url");
        fileName = getIntent().getStringExtra("fileName");
        fileFormat = getIntent().getStringExtra("fileFormat");

        showPreview();
    }

    @Override
    public void onFileDownloaded(final ResponseBody body) {
        // The save runs in the task's background method, so the response stream is not read on the
        // UI thread. The task's own result methods do nothing.
        new SenAsyncTask<Void, Void, Void>() {

            @Override
            public Void doInBackground(Void... params) {
                runOnUiThread(() -> {
                    //停止监听
                    BaseApplication.manager.stopListen();
                });
                // saveStreamToFile is handed onPreviewReady, which hides the loading indicator
                // that downloadFile showed and resumes listening.
                MediaFiles.saveStreamToFile(mActivity, localPath, body.byteStream(), isImageFile, this::onPreviewReady);
                return null;
            }

            private void onPreviewReady() {
                hideLoading();
                //开始监听
                BaseApplication.manager.startListen();
            }

            @Override
            public void onResultError(String errorMsg) {
            }

            @Override
            public void onResultOK(Void resultObj) {
            }
        }.execute();
    }



    private void downloadFile(String url) {
        // 去下载文件
        if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            // 已有权限
            if (presenter != null) {
                showLoading();
                presenter.downloadFile(url);
            }
        } else {
            // 没有权限申请一下
            PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> granted) {
                            if (presenter != null) {
                                showLoading();
                                presenter.downloadFile(url);
                            }
                        }

                        @Override
                        public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {
                            // On refusal no download starts; only a toast explains why the
                            // permission is needed.
                            ToastUtils2.getInstance().showToast("保存文件需要此权限");
                        }
                    }).request();
        }
    }



    private void showPreview() {
        setTitleText("文件预览");
        // Worked example: fileName "report.v2.pdf" with fileFormat "pdf" shows "report.v2" here,
        // while localPath below keeps the text up to the first dot and becomes "report.pdf".
        tvName.setText(fileName.replace("." + fileFormat, ""));
        // fileName is expected to contain a dot, because both branches cut the name at this index.
        int downTime = fileName.indexOf("."); // 第一个点的位置
        if(imageFormats.contains(fileFormat)){
            // 这里是图片类型文件
            isImageFile = true;
            // 截取文件名跟格式
            localPath = SDCardUtils.getSdDownloadCreatePath(isImageFile) + File.separator + fileName.substring(0, downTime) + "." + fileFormat;
            // show img
            photoView.setVisibility(View.VISIBLE);
            // 设置图片
            Glide.with(mContext).load(url).into(photoView);
        }else {
            // 这里是文件 去截取名称跟格式用于本地
            localPath = SDCardUtils.getSdDownloadCreatePath(isImageFile) + File.separator + fileName.substring(0, downTime) + "." + fileFormat;
            // show web frameLayout
            mWebFrameLayout.setVisibility(View.VISIBLE);
            // The web view is created only for non-image files, so webView stays null for images
            // and onDestroy skips it.
            webView = new CustomWebView(getApplicationContext());
            mWebFrameLayout.addView(webView);
            webView.setLoadProgress(true);
            // 开启支持缩放
            webView.getSettings().setSupportZoom(true);
            // 开启显示缩放控制
            webView.getSettings().setBuiltInZoomControls(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Certificate errors cancel the load.
                    handler.cancel();
                }
            });

            // An empty url leaves the web view blank, but localPath has already been set.
            if (!TextUtils.isEmpty(url)) {
                // 如果是text文件 直接加载url
                if("txt".equals(fileFormat)){
                    // Plain text loads directly. Other formats go through the preview service,
                    // with the file URL percent-encoded after furl=.
                    webView.loadUrl(url);
                }else {
                    // 其他文件 去拼接furl 对文件进行转换
                    webView.loadUrl("https://v1.ftc.docpreview.example/?ssl=1&furl=" + Uri.encode(url));
                }
            }
        }
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        BackgroundLibrary.inject(this);//组装background,必须在设置布局之前
        setContentLayout(R.layout.fragment_web_file_native_priview);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The download uses the same url the preview displays.
     */
    @OnClick(R2.id.ivload)
    public void onClick(View view) {
        downloadFile(this.url);
    }

    @Override
    public void bindPresenter() {
        // An existing presenter is reused, so binding again attaches the same instance to this
        // view.
        if (presenter == null) {
            presenter = new PreviewPresenterImpl();
        }
        presenter.bindView(this);
    }

    @Override
    public void unbindPresenter() {
        if (presenter != null) {
            presenter.unbindView();
        }
    }

    @Override
    public void onDestroy() {
        // Only the document branch creates a web view, so this check covers image previews.
        if (null != webView) {
            this.webView.onDestroy();
            this.webView = null;
        }
        super.onDestroy();
    }
}
