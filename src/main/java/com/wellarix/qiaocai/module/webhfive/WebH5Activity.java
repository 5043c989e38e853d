/*
 * Hosts a locally stored H5 page in a WebView and answers its JavaScript calls through a bridge
 * exposed as "android". Pages load from files under the SD-card files path, either from the launch
 * intent's pageUrl or, when the intent carries a data URI, from a package query whose answer
 * arrives in onPackageQuerySuccess. Bridge calls arrive off the UI thread and are posted to it,
 * and most reply by evaluating the JavaScript callback named in their JSON payload. File uploads
 * go first through AliyunUpOrDownloadFile and then to the upload presenter, whose result returns
 * to the callback saved in jsCallback. Agent mode is shared across instances through the static
 * agentName and activeInstanceTag, and leaving it is broadcast over EventBus so every open
 * instance restores its normal theme.
 */
package com.wellarix.qiaocai.module.webhfive;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.milania.libs.app.AppConfig;
import com.milania.libs.base.BaseEvent;
import com.milania.libs.task.SenAsyncTask;
import com.milania.libs.utils.FileUtils;
import com.milania.libs.utils.GsonManage;
import com.milania.libs.utils.SDCardUtils;
import com.milania.libs.utils.StatusBarUtil;
import com.milania.libs.utils.oss.AliyunUpOrDownloadFile;
import com.milania.libs.view.CustomWebView;
import com.noober.background.BackgroundLibrary;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.base.AppActivity;
import com.wellarix.qiaocai.module.index.mvp.AliTokenBean;
import com.wellarix.qiaocai.module.index.mvp.ChannelBean;
import com.wellarix.qiaocai.module.index.mvp.InputInvoiceBean;
import com.wellarix.qiaocai.module.index.takephoto.mvp.PhotoRecognitionBean;
import com.wellarix.qiaocai.module.mainpage.AppMainActivity;
import com.wellarix.qiaocai.module.mainpage.mvp.InvoicePackageQueryBean;
import com.wellarix.qiaocai.module.webhfive.mvp.CategoryNoteBean;
import com.wellarix.qiaocai.module.webhfive.mvp.PackApiBean;
import com.wellarix.qiaocai.module.webhfive.mvp.UpLoadResultBean;
import com.wellarix.qiaocai.module.webhfive.mvp.UploadBean;
import com.wellarix.qiaocai.module.work.form.ReportFormActivity;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyOrganizationBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.AccountSyncHelper;
import unnamed.AgentContract;
import unnamed.ChooseFileDialog;
import unnamed.ChooseCostCenterDialog;
import unnamed.ChooseStaffDialog;
import unnamed.CompanyChooseDialog;
import unnamed.FileDownloadContract;
import unnamed.InvoiceDetailBean;
import unnamed.InvoiceInputPresenter;
import unnamed.InvoiceUtils;
import unnamed.JsActionHelper;
import unnamed.MediaFiles;
import unnamed.PhotoPresenterImpl;
import unnamed.PhotoRecognitionContract;
import unnamed.PictureHelper;
import unnamed.ProjectPickerDialog;
import unnamed.ResourcePresenter;
import unnamed.SingleStaffChooseDialog;
import unnamed.ToastUtils2;
import unnamed.UploadContract;
import unnamed.UploadFileItem;
import unnamed.UploadPresenter;

/**
 * Acts as the view for the four presenters created in bindPresenter; the contract callbacks
 * further down are where their network results come back into this screen.
 */
public class WebH5Activity extends AppActivity implements
        AgentContract.InvoiceView, UploadContract.View2, FileDownloadContract.View2, PhotoRecognitionContract.View {

    @BindView(R.id.lineWebview)
    public LinearLayout mLineWebview;
    @BindView(R.id.webFrameLayout)
    public FrameLayout mWebFrameLayout;
    /**
     * Not bound by ButterKnife: initView builds it with the application context and adds it to
     * mWebFrameLayout, and onDestroy destroys it and later drops the reference.
     */
    public CustomWebView webView;

    @BindView(R.id.titleBody)
    public ConstraintLayout titleBody;
    @BindView(R.id.tvWebTitle)
    public AppCompatTextView tvWebTitle;
    @BindView(R.id.tvAgentName)
    public AppCompatTextView tvAgentName;
    @BindView(R.id.tvAgentLogout)
    public AppCompatTextView tvAgentLogout;
    @BindView(R.id.webleftTitle)
    public ImageView webleftTitle;
    @BindView(R.id.loadingView)
    public LinearLayout loadingView;
    /**
     * Hidden when the launch set isGoneClose and while agent mode is shown; restoreNormalTheme
     * brings it back only when isGoneClose is false.
     */
    @BindView(R.id.closeWebView)
    public RelativeLayout closeWebView;

    private String pageUrl;
    private ChooseFileDialog mediaPickDialog;
    /**
     * Name of the JavaScript function from the last getUpLoadFile call; both upload reply methods
     * call it, so a newer upload request also becomes the target of replies still pending from an
     * older one.
     */
    private String jsCallback;
    /**
     * Static, so it outlives this screen: set by enterAgent, emptied on a successful exit, and
     * checked in initView so a newly opened instance starts in the agent theme; empty means no
     * agent.
     */
    public static String agentName;

    /**
     * Items that reached storage in the current batch, waiting to be sent together to
     * uploadPresenter; emptied right after each send.
     */
    private List<UploadFileItem> pendingUploads = new ArrayList<>();
    private List<InputInvoiceBean> selectedInvoices = new ArrayList<>();
    /**
     * Scratch list for the success JSON built in onUploadSuccess; emptied after each reply.
     */
    private List<UpLoadResultBean> uploadResults = new ArrayList<>();
    /**
     * Per-file failures with status 2, reported either directly when nothing in the batch
     * succeeded or after the presenter's success reply.
     */
    private List<UpLoadResultBean> failedUploads = new ArrayList<>();

    private UploadContract.Presenter uploadPresenter;
    private AgentContract.InvoiceContract agentPresenter;
    private FileDownloadContract.Presenter invoicePresenter;
    private PhotoRecognitionContract.RecognitionListener photoPresenter;

    /**
     * Text handed to the page by getInvoiceJson; starts as the launch extra, which is null after
     * startForMessage, and is replaced by the menuType of a successful package query.
     */
    private String invoiceJson = "";
    /**
     * 1 for general files, 2 when the page asked for type "invoice"; it tags each UploadFileItem
     * and tells InvoiceUtils.isSupportedFileType which formats to accept from the file chooser.
     */
    private int fileType = 1;
    /**
     * 1 until a package query answers, then 2; onBackPressed walks WebView history only while it
     * is 1.
     */
    private int pageStatus = 1;
    private boolean isMsg = false;
    private boolean isPush = false;
    private boolean isGoneClose = false;

    /**
     * Number of files that passed the size filter in the last uploadSelectedFiles call.
     */
    private int uploadCount;
    private ProjectPickerDialog projectPicker;
    private ChooseCostCenterDialog costCenterPicker;
    private CompanyChooseDialog companyPicker;
    private ChooseStaffDialog multiUserPicker;
    private SingleStaffChooseDialog singleUserPicker;
    /**
     * Passed by reference to the staff pickers; onDestroy clears it and sets it to null.
     */
    private List<CompanyOrganizationBean> organizations = new ArrayList<>();

    // toString() of the instance that was open first; only that one ends agent mode on back
    public static String activeInstanceTag;

    /**
     * Reuses one ChooseFileDialog but installs a fresh listener each time, so the callbacks
     * capture the current maxCount. Both paths end in uploadSelectedFiles: the gallery directly,
     * the system chooser through onActivityResult with request code 10401. Camera and dismiss do
     * nothing.
     */
    private void showMediaPicker(int maxCount) {
        if (mediaPickDialog == null)
            mediaPickDialog = new ChooseFileDialog(mActivity, false);
        mediaPickDialog.setListener(new ChooseFileDialog.ChooseFileListener() {
            @Override
            public void onDismissed() {
            }

            @Override
            public void onCameraSelected() {
            }

            @Override
            public void onPhotoSelected() {
                // The gallery is limited to maxCount. Each picked item gives its compressed path,
                // or PictureHelper.getCompressedPath of the original when the picker left it
                // empty.
                PictureHelper.openActivityGalleryCount(mActivity, true, maxCount, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // A cancelled or empty pick uploads nothing and leaves the loading state
                        // alone.
                        if (result != null && result.size() > 0) {
                            List<String> selectList = new ArrayList<>();
                            for (LocalMedia media : result) {
                                String compressPath = media.getCompressPath();
                                if (TextUtils.isEmpty(compressPath)) {
                                    compressPath = PictureHelper.getCompressedPath(mContext, media.getPath());
                                }
                                selectList.add(compressPath);
                            }
                            uploadSelectedFiles(selectList);
                        }
                    }
                });
            }

            @Override
            public void onFileSelected() {
                PictureHelper.ensureNoMediaFiles();
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                // Only a limit of exactly 1 turns off multiple selection; any other limit lets the
                // chooser return several items in ClipData, which onActivityResult then iterates.
                if (maxCount == 1) {
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                } else {
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                }
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, 10401);
            }
        });
        mediaPickDialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Filters the paths, uploads each remaining file in parallel, and sends one batch to
     * uploadPresenter once every upload has reported. Paths that do not exist are skipped without
     * a message; oversized files are skipped with a toast.
     */
    private void uploadSelectedFiles(List<String> mSelectList) {
        List<File> files = new ArrayList<>();
        Log.e("文件总长度---------", "" + mSelectList.size());
        for (int i = 0; i < mSelectList.size(); i++) {
            if (FileUtils.fileIsExists(mSelectList.get(i))) {
                File file = new File(mSelectList.get(i));
                Log.e("文件第几个大于10兆---------", i + "...." + file.length());
                long size = file.length();
                // The limit is 10 × 1024 × 1024 = 10,485,760 bytes and the test is strict, so a
                // file of exactly that size is rejected along with anything larger.
                if (size < 1024 * 1024 * 10) {
                    files.add(file);
                } else {
                    ToastUtils2.getInstance().showToast("单个文件大小不能超过10M");
                    Log.e("文件第几个大于10兆---------", i + "");
                }
            }
        }
        // When no file is left, no loading dialog is shown and nothing is sent to JavaScript.
        if (files.size() > 0) {
            showLoading("文件上传中");
            // A one-element array lets the anonymous callbacks increment a shared count. It counts
            // successes and failures alike, and whichever callback brings it to files.size()
            // finishes the batch. Example: three files, two succeed and one fails; the third
            // callback finds two pending items and sends them, and onUploadSuccess reports the
            // failure later.
            int[] finishUploadCount = {0};
            for (int i = 0; i < files.size(); i++) {
                String fileName = FileUtils.getFileName(files.get(i).getPath());
                final String savePath = MediaFiles.buildUploadPath(FileUtils.getSuffixName(files.get(i).getPath()), 1);
                String fileFormat = FileUtils.getSuffixName(fileName);


                // Each iteration gets its own item, so each storage callback fills in the URL of
                // its own file.
                UploadFileItem uploadFileItem = new UploadFileItem();
                uploadFileItem.setFileName(fileName);
                uploadFileItem.setFileType(fileType);

                AliyunUpOrDownloadFile.getInstance().uploadFile(mActivity, savePath, files.get(i).getPath(), new AliyunUpOrDownloadFile.AliyunUpOrDownloadView() {
                    @Override
                    public void uploadSuccess(String url) {
                        finishUploadCount[0]++;
                        uploadFileItem.setFileUrl(url);
                        pendingUploads.add(uploadFileItem);
                        if (finishUploadCount[0] == files.size()) {
                            UploadBean uploadBean = new UploadBean(pendingUploads);
                            uploadPresenter.uploadData(uploadBean);
                            pendingUploads.clear();
                        }
                    }

                    @Override
                    public void uploaddefeated(String msg) {
                        finishUploadCount[0]++;
                        // Loading is hidden on every failure, even while other files of the batch
                        // are still uploading.
                        hideLoading();
                        UpLoadResultBean upLoadResultBean = new UpLoadResultBean(
                                "", fileName, fileFormat, "", "fail", 2);
                        failedUploads.add(upLoadResultBean);
                        if (finishUploadCount[0] == files.size()) {
                            // If any file succeeded, failures wait for onUploadSuccess so they are
                            // reported after the success list; if every file failed, the failure
                            // list goes straight to JavaScript.
                            if (pendingUploads.size() > 0) {
                                UploadBean uploadBean = new UploadBean(pendingUploads);
                                uploadPresenter.uploadData(uploadBean);
                                pendingUploads.clear();
                            } else {
                                sendUploadFailureToJs(GsonManage.toJson(failedUploads));
                                failedUploads.clear();
                            }
                        }
                    }
                });
            }
        }
        Log.e("文件剔除后还剩多少长度---------", "" + files.size());
        uploadCount = files.size();
        Log.e("文件上传的长度---------", "" + uploadCount);
    }

    /**
     * The public starters chain into startInternal: startWithCloseFlag and startWithUrl pass an
     * empty invoiceJson, startWithUrl also keeps the close button, and only a direct startInternal
     * call can set isPush.
     */
    public static void startWithCloseFlag(Context context, String pageUrl, boolean isGone) {
        startWithInvoiceJson(context, pageUrl, isGone, "");
    }

    public static void startWithInvoiceJson(Context context, String pageUrl, boolean isGone, String invoiceJson) {
        startInternal(context, pageUrl, isGone, invoiceJson, false);
    }

    /**
     * Packs every launch option into extras that initView reads back. FLAG_ACTIVITY_NEW_TASK is
     * added for a non-activity context, which Android requires when starting an activity from one.
     */
    public static void startInternal(Context context, String pageUrl, boolean isGone, String invoiceJson, boolean isPush) {
        Intent intent = new Intent(context, WebH5Activity.class);
        intent.putExtra("pageUrl", pageUrl);
        intent.putExtra("isPush", isPush);
        intent.putExtra("isGoneClose", isGone);
        intent.putExtra("invoiceJson", invoiceJson);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Calls the page's global globalExitAgent function and ignores its result; restoreNormalTheme
     * uses it only for exit type 1.
     */
    private void invokeExitAgentJs() {
        webView.evaluateJavascript("javascript:globalExitAgent()", s -> {
        });
    }

    public static void startWithUrl(Context context, String pageUrl) {
        startWithInvoiceJson(context, pageUrl, false, "");
    }

    /**
     * Replies on the UI thread to the callback saved by getUpLoadFile, wrapping the JSON in single
     * quotes after JsActionHelper.quoteForScript has prepared it for a script string.
     */
    private void sendUploadSuccessToJs(String result) {
        runOnUiThread(() -> webView.evaluateJavascript("javascript:" + jsCallback + "('" + JsActionHelper.quoteForScript(result) + "')", s -> {
        }));
    }

    /**
     * Same shape and same callback as the success reply, so the page tells the two apart only by
     * the status inside each entry: "success" with 0, or "fail" with 2.
     */
    private void sendUploadFailureToJs(String result) {
        runOnUiThread(() -> webView.evaluateJavascript("javascript:" + jsCallback + "('" + JsActionHelper.quoteForScript(result) + "')", s -> {
        }));
    }

    /**
     * Sets only pageUrl and isMsg, so initView reads isGoneClose and isPush as false and
     * invoiceJson as null; isMsg makes initView request the category note parsed from pageUrl.
     */
    public static void startForMessage(Context context, String pageUrl, boolean isMsg) {
        Intent intent = new Intent(context, WebH5Activity.class);
        intent.putExtra("pageUrl", pageUrl);
        intent.putExtra("isMsg", isMsg);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Order matters: the layout must be set before ButterKnife.bind can find the views, and
     * initView uses those views. Only the first instance created while the tag is empty claims
     * activeInstanceTag, which later decides who ends agent mode on back.
     */
    @Override
    public void initWidget(Bundle savedInstanceState) {
        BackgroundLibrary.inject(this);
        hideBaseTitleLayout();
        BarUtils.setStatusBarLightMode(this, true);
        setContentLayout(R.layout.activity_web_h5);
        ButterKnife.bind(this);
        initView();
        EventBus.getDefault().register(this);
        if (TextUtils.isEmpty(activeInstanceTag)) {
            activeInstanceTag = toString();
        }
    }

    /**
     * Switches the title and status bars to the agent color, shows the agent name and logout link,
     * hides the close button, and tells AccountSyncHelper that agent mode began with the current
     * token. Called from initView when agentName is already set and from the bridge's enterAgent.
     */
    public void applyAgentTheme(String applyAgentName) {
        int agentColor = R.color.agent;
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, agentColor));
        titleBody.setBackgroundColor(ContextCompat.getColor(this, agentColor));
        tvWebTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvAgentName.setText("当前代理：" + applyAgentName);
        webleftTitle.setColorFilter(Color.WHITE);
        tvAgentName.setVisibility(View.VISIBLE);
        tvAgentLogout.setVisibility(View.VISIBLE);
        closeWebView.setVisibility(View.GONE);
        AccountSyncHelper.onEnterAgent(this, AppConfig.getToken());
    }

    /**
     * Undoes applyAgentTheme. It runs in every instance that receives a "proxy_logout" event, with
     * the exit type as exitType; only type 1, the logout link, also asks the page to run
     * globalExitAgent, because type 2 came from the page itself.
     */
    public void restoreNormalTheme(int exitType) {
        int normalColor = R.color.white;
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, normalColor));
        BarUtils.setStatusBarLightMode(this, true);
        titleBody.setBackgroundColor(ContextCompat.getColor(this, normalColor));
        tvWebTitle.setTextColor(ContextCompat.getColor(this, R.color.gray33));
        webleftTitle.setColorFilter(Color.BLACK);
        tvAgentName.setVisibility(View.GONE);
        tvAgentLogout.setVisibility(View.GONE);
        if (!isGoneClose) {
            closeWebView.setVisibility(View.VISIBLE);
        }
        if (exitType == 1) {
            runOnUiThread(() -> invokeExitAgentJs());
        }
    }

    /**
     * Reads the launch extras, wires the bridge and WebView client, then takes one of three
     * starts: load pageUrl from local files, finish when the path is refused, or show the loading
     * view and wait for the package query made from the intent's data URI.
     */
    private void initView() {
        if (!TextUtils.isEmpty(agentName)) {
            applyAgentTheme(agentName);
        }
        // Built with the application context rather than this activity, and added by hand instead
        // of through the layout.
        webView = new CustomWebView(getApplicationContext());
        mWebFrameLayout.addView(webView);
        webView.setLoadProgress(true);
        isGoneClose = getIntent().getBooleanExtra("isGoneClose", false);
        if (isGoneClose) {
            closeWebView.setVisibility(View.GONE);
        }
        isPush = getIntent().getBooleanExtra("isPush", false);
        pageUrl = getIntent().getStringExtra("pageUrl");
        isMsg = getIntent().getBooleanExtra("isMsg", false);

        // For message and push launches, pageUrl is split on '&'. The first piece containing
        // categoryCode is cut 13 characters after the name starts, the 12 of the name plus one
        // more. Example: "a=1&categoryCode=INV" gives "INV". If no piece matches, null is passed
        // to getCategoryNote.
        if (isMsg || isPush) {
            CategoryNoteBean pushInvoiceBean = null;
            String[] split = pageUrl.split("&");
            for (int i = 0; i < split.length; i++) {
                if (split[i].contains("categoryCode")) {
                    pushInvoiceBean = new CategoryNoteBean(split[i].substring(split[i].indexOf("categoryCode") + 13));
                    break;
                }
            }
            agentPresenter.getCategoryNote(pushInvoiceBean);
        }

        invoiceJson = getIntent().getStringExtra("invoiceJson");

        // Every @JavascriptInterface method of JsBridge becomes callable from the page as
        // android.<name>.
        webView.addJavascriptInterface(new JsBridge(), "android");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String str) {
                super.onPageFinished(webView, str);
            }

            // Any SSL error cancels the load, so a page with a certificate problem is not shown.
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }
        });
        // Only a relative path that passes staysInFilesDir is loaded, resolved under the SD-card
        // files directory, and a refused path closes the screen. An empty pageUrl keeps the
        // WebView hidden until onPackageQuerySuccess shows it.
        if (!TextUtils.isEmpty(pageUrl)) {
            if (staysInFilesDir(pageUrl)) {
                webView.loadUrl("file://" + SDCardUtils.getSDCardFilesPath() + pageUrl);
            } else {
                finish();
            }
        } else {
            webView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        }

        // A data URI supplies encryptedUid and packageId, which are decoded once more after
        // getQueryParameter. The query's answer arrives in onPackageQuerySuccess or
        // onPackageQueryFailed; without agentPresenter no query is made.
        if (getIntent() != null && getIntent().getData() != null) {
            Uri data = getIntent().getData();
            if (agentPresenter != null) {
                InvoicePackageQueryBean bean = new InvoicePackageQueryBean();
                bean.setEncryptedUid(Uri.decode(data.getQueryParameter("encryptedUid")));
                bean.setPackageId(Uri.decode(data.getQueryParameter("packageId")));
                agentPresenter.queryInvoicePackage(bean);
            }
        }
    }

    /**
     * Methods exposed to the page. WebView calls them on its own background thread, so most
     * forward to a handle method through runOnUiThread. The payload is JSON parsed into
     * WebCallBackBean; a missing required field makes the call a silent no-op, and parse errors
     * are caught and printed.
     */
    public class JsBridge {
        @JavascriptInterface
        public void openImage(String menuCode) {
            LogUtils.i(menuCode);
            runOnUiThread(() -> handleOpenImage(menuCode));
        }

        /**
         * Uses the payload only for logging and posts "index_config_success" to other EventBus
         * subscribers.
         */
        @JavascriptInterface
        public void refreshHome(String menuCode) {
            runOnUiThread(() -> {
                try {
                    LogUtils.dTag("menuCode", menuCode);
                    EventBus.getDefault().post(new BaseEvent("index_config_success"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        @JavascriptInterface
        public void openStatement(String menuCode) {
            runOnUiThread(() -> handleOpenStatement(menuCode));
        }

        /**
         * Finishes straight from the bridge call; the argument is not used.
         */
        @JavascriptInterface
        public void closeThisWindow(String pageCode) {
            finish();
        }

        /**
         * Posts "token_is_invalid" for other subscribers; onEvent in this class does not react to
         * it.
         */
        @JavascriptInterface
        public void presentLogin(String pageCode) {
            EventBus.getDefault().post(new BaseEvent("token_is_invalid"));
        }

        /**
         * Parses on the bridge thread, so a bad payload returns before anything is posted; only
         * the reply runs on the UI thread.
         */
        @JavascriptInterface
        public void getInvoiceJson(String menuCode) {
            try {
                WebCallBackBean bean = GsonManage.fromJson(menuCode, WebCallBackBean.class);
                if (bean == null || TextUtils.isEmpty(bean.getCallBack())) {
                    return;
                }
                runOnUiThread(() -> handleInvoiceJson(bean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void addInvoiceConfirm(String menuCode) {
            runOnUiThread(() -> handleAddInvoice(menuCode));
        }

        @JavascriptInterface
        public void getUpLoadFile(String menuCode) {
            runOnUiThread(() -> handleUpLoadFile(menuCode));
        }

        @JavascriptInterface
        public void changePageTitle(String menuCode) {
            runOnUiThread(() -> handleChangePageTitle(menuCode));
        }

        /**
         * Same pattern as getInvoiceJson; the reply is the current token from AppConfig.
         */
        @JavascriptInterface
        public void getToken(String menuCode) {
            try {
                WebCallBackBean bean = GsonManage.fromJson(menuCode, WebCallBackBean.class);
                if (bean == null || TextUtils.isEmpty(bean.getCallBack())) {
                    return;
                }
                runOnUiThread(() -> handleToken(bean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same pattern again; the reply is AppConfig's version name.
         */
        @JavascriptInterface
        public void getAppVersion(String menuCode) {

            try {
                WebCallBackBean bean = GsonManage.fromJson(menuCode, WebCallBackBean.class);
                if (bean == null || TextUtils.isEmpty(bean.getCallBack())) {
                    return;
                }
                runOnUiThread(() -> handleAppVersion(bean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void enterAgent(String menuCode) {
            runOnUiThread(() -> handleEnterAgent(menuCode));
        }

        @JavascriptInterface
        public void exitAgent(String menuCode) {
            runOnUiThread(() -> handleExitAgent());
        }

        @JavascriptInterface
        public void selectProject(String menuCode) {
            runOnUiThread(() -> handleProjectSelect(menuCode));
        }

        @JavascriptInterface
        public void selectCompany(String menuCode) {
            runOnUiThread(() -> handleSelectCompany(menuCode));
        }

        @JavascriptInterface
        public void selectCostCenter(String menuCode) {
            runOnUiThread(() -> handleCostCenterSelect(menuCode));
        }

        @JavascriptInterface
        public void selectUser(String menuCode) {
            runOnUiThread(() -> handleUserSelect(menuCode));
        }

        /**
         * Type "email" opens a single-file native preview from url, name and format. Any other
         * type opens the multi-image preview at index over urls, and does nothing when urls is
         * null.
         */
        private void handleOpenImage(String menuCode) {
            try {
                WebCallBackBean bean = GsonManage.fromJson(menuCode, WebCallBackBean.class);
                if (bean == null) {
                    return;
                }
                if (!TextUtils.isEmpty(bean.getType()) && bean.getType().equals("email")) {
                    WebFileNativePreviewActivity.startPreview(WebH5Activity.this, bean.getUrl(),
                            bean.getFileName(), bean.getFileFormat());
                } else {
                    if (bean.getUrls() != null) {
                        WebFilePreviewActivity.startPreview(WebH5Activity.this, bean.getIndex(), bean.getUrls());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Opens the report screen for menuCode with a fade-in and finishes this page, so back from
         * the report does not land here.
         */
        private void handleOpenStatement(String menuCode) {

            try {
                LogUtils.dTag("menuCode", menuCode);
                WebCallBackBean bean = GsonManage.fromJson(menuCode, WebCallBackBean.class);
                if (bean == null || TextUtils.isEmpty(bean.getMenuCode())) {
                    return;
                }
                ReportFormActivity.startWithMenuCode(mActivity, bean.getMenuCode());
                overridePendingTransition(R.anim.activity_fade_in, 0);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Passes invoiceJson to the page's callback as a single-quoted string argument.
         */
        private void handleInvoiceJson(WebCallBackBean bean) {
            webView.evaluateJavascript("javascript:" + bean.getCallBack() + "('" + invoiceJson + "')", s -> {
            });
        }

        /**
         * Asks the presenter for input invoices, filtered by showEmail, and hands over the raw
         * payload. It comes back as jsParams in onInputInvoicesLoaded, where the callback name is
         * read again.
         */
        private void handleAddInvoice(String menuCode) {

            try {
                WebCallBackBean bean = GsonManage.fromJson(menuCode, WebCallBackBean.class);
                if (bean == null || TextUtils.isEmpty(bean.getCallBack())) {
                    return;
                }
                ChannelBean channelBean = new ChannelBean(bean.isShowEmail());
                agentPresenter.queryInputInvoices(channelBean, menuCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Needs both callBack and type. It stores the callback for later upload replies, sets
         * fileType ("invoice" gives 2, anything else 1) and opens the picker with max, or 10 when
         * max is absent.
         */
        private void handleUpLoadFile(String menuCode) {

            try {
                LogUtils.i(menuCode);
                WebCallBackBean bean = GsonManage.fromJson(menuCode, WebCallBackBean.class);
                if (bean == null || TextUtils.isEmpty(bean.getCallBack()) || TextUtils.isEmpty(bean.getType())) {
                    return;
                }
                jsCallback = bean.getCallBack();
                if (bean.getType().equals("invoice")) {
                    fileType = 2;
                    showMediaPicker(bean.getMax() != null ? bean.getMax() : 10);
                } else {
                    fileType = 1;
                    showMediaPicker(bean.getMax() != null ? bean.getMax() : 10);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * An empty title is ignored, so the current title stays.
         */
        private void handleChangePageTitle(String menuCode) {
            try {
                WebCallBackBean bean = GsonManage.fromJson(menuCode, WebCallBackBean.class);
                if (bean == null || TextUtils.isEmpty(bean.getTitle())) {
                    return;
                }
                tvWebTitle.setText(bean.getTitle());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void handleToken(WebCallBackBean bean) {
            String token = AppConfig.getToken();
            webView.evaluateJavascript("javascript:" + bean.getCallBack() + "('" + token + "')", s -> {
            });
        }

        private void handleAppVersion(WebCallBackBean bean) {
            String versionName = AppConfig.getVersionName();
            webView.evaluateJavascript("javascript:" + bean.getCallBack() + "('" + versionName + "')", s -> {
            });
        }

        /**
         * Stores the name in the static agentName before theming, so instances opened later also
         * start in agent mode.
         */
        private void handleEnterAgent(String menuCode) {
            try {
                WebCallBackBean bean = GsonManage.fromJson(menuCode, WebCallBackBean.class);
                if (bean == null || TextUtils.isEmpty(bean.getName())) {
                    return;
                }
                agentName = bean.getName();
                applyAgentTheme(bean.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Exit type 2 marks a request from the page; on success, onExitAgentSuccess broadcasts
         * "proxy_logout" and restoreNormalTheme does not call globalExitAgent back.
         */
        private void handleExitAgent() {
            agentPresenter.exitAgent(2, false);
        }

        /**
         * The picker dialog and the reply to the page are left to JsActionHelper, which gets the
         * WebView so it can call the page's callback.
         */
        private void handleSelectCompany(String menuCode) {
            try {
                LogUtils.dTag("menuCode", menuCode);
                WebCallBackBean bean = GsonManage.fromJson(menuCode, WebCallBackBean.class);
                if (bean == null || TextUtils.isEmpty(bean.getCallBack())) {
                    return;
                }
                JsActionHelper.selectCompany(companyPicker,
                        mActivity, webView, bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The project choice is scoped by companyId; only callBack is checked here, not the
         * company.
         */
        private void handleProjectSelect(String menuCode) {
            try {
                LogUtils.dTag("menuCode", menuCode);
                WebCallBackBean bean = GsonManage.fromJson(menuCode, WebCallBackBean.class);
                if (bean == null || TextUtils.isEmpty(bean.getCallBack())) {
                    return;
                }
                JsActionHelper.selectProject(projectPicker, bean.getCompanyId(),
                        mActivity, webView, bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Unlike the other pickers, this one requires companyId instead of callBack.
         */
        private void handleCostCenterSelect(String menuCode) {
            try {
                LogUtils.dTag("menuCode", menuCode);
                WebCallBackBean bean = GsonManage.fromJson(menuCode, WebCallBackBean.class);
                if (bean == null || TextUtils.isEmpty(bean.getCompanyId())) {
                    return;
                }
                JsActionHelper.selectCostCenter(costCenterPicker, bean.getCompanyId(),
                        mActivity, webView, bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * multiple chooses between the multi-select and the single-select staff dialogs; both are
         * given the same organizations list.
         */
        private void handleUserSelect(String menuCode) {
            try {
                LogUtils.dTag("menuCode", menuCode);
                WebCallBackBean bean = GsonManage.fromJson(menuCode, WebCallBackBean.class);
                if (bean == null || TextUtils.isEmpty(bean.getCallBack())) {
                    return;
                }
                if (bean.isMultiple()) {
                    JsActionHelper.selectMultipleUsers(multiUserPicker,
                            mActivity, webView, organizations, bean);
                } else {
                    JsActionHelper.selectSingleUser(singleUserPicker,
                            mActivity, webView, organizations, bean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates each presenter only once and binds this activity as its view; unbindPresenter
     * reverses the binding, checking each presenter for null.
     */
    @Override
    public void bindPresenter() {
        if (agentPresenter == null) {
            agentPresenter = new InvoiceInputPresenter();
        }
        agentPresenter.bindView(this);
        if (uploadPresenter == null) {
            uploadPresenter = new UploadPresenter();
        }
        uploadPresenter.bindView(this);
        if (invoicePresenter == null) {
            invoicePresenter = new ResourcePresenter();
        }
        invoicePresenter.bindView(this);
        if (photoPresenter == null) {
            photoPresenter = new PhotoPresenterImpl();
        }
        photoPresenter.bindView(this);
    }

    @Override
    public void onPackageQuerySuccess(InvoiceDetailBean bean, String menuType) {
        hideLoading();
        pageStatus = 2;
        if (bean == null || TextUtils.isEmpty(bean.getPageUrl()) || !staysInFilesDir(bean.getPageUrl())) {
            ToastUtils2.getInstance().showToast("获取结果失败请重试");
            finish();
            return;
        }
        invoiceJson = menuType;
        loadingView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl("file://" + SDCardUtils.getSDCardFilesPath() + bean.getPageUrl());
    }

    @Override
    public void onRecognitionSuccess(InvoiceDetailBean bean, String menuType) {
        if (bean != null) {
            // A non-empty local pack list and an existing directory for the code are both needed
            // before the version is compared.
            if (!InvoiceUtils.getLocalWebPacks().isEmpty() && InvoiceUtils.isSdCardDirExists(bean.getCode())) {
                if (InvoiceUtils.hasLocalWebPack(bean.getCode(), bean.getPackVersion())) {
                    WebH5Activity.startWithInvoiceJson(mActivity, bean.getPageUrl(), false, menuType);
                } else {
                    if ((!TextUtils.isEmpty(bean.getPackUrl())) && (!TextUtils.isEmpty(bean.getCode()))) {
                        invoicePresenter.submitRequest(bean.getPackUrl(), bean.getCode(), bean.getPackVersion(), bean.getPageUrl(), menuType);
                    }
                }
            } else {
                if ((!TextUtils.isEmpty(bean.getPackUrl())) && (!TextUtils.isEmpty(bean.getCode()))) {
                    invoicePresenter.submitRequest(bean.getPackUrl(), bean.getCode(), bean.getPackVersion(), bean.getPageUrl(), menuType);
                }
            }
        } else {
            ToastUtils2.getInstance().showToast("获取结果失败请重试");
        }
    }

    /**
     * Here startPage is stored as the pack version and downloadPath as the pack URL, and pageUrl
     * and invoiceJson decide which page opens afterwards.
     */
    @Override
    public void showDownloadResult(ResponseBody responseBody, String downloadPath,
                                   String packName, String startPage,
                                   String pageUrl, String invoiceJson) {
        // saves the downloaded pack, then records its version in the local pack list
        new SenAsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) throws Throwable {
                // Runs off the UI thread. A failure goes to onResultError, which hides loading and
                // shows the generic resource toast.
                InvoiceUtils.saveStreamToSdCard(packName + ".zip", responseBody.byteStream());
                return null;
            }

            @Override
            public void onResultOK(Void unused) {
                hideLoading();
                List<PackApiBean> packList = InvoiceUtils.getLocalWebPacks();
                List<String> codes = new ArrayList<>();
                PackApiBean bean = new PackApiBean();
                bean.setSubSystem("");
                bean.setPackVersion(startPage);
                bean.setCode(packName);
                bean.setPackUrl(downloadPath);
                // Merges by code using a parallel list of codes. Example: stored [A v1, B v1],
                // packName B, startPage v2; codes is [A, B], entry 1 gets version v2, and two
                // entries are saved. An unknown code is appended as a new entry with an empty
                // subSystem; an existing entry changes only its version.
                if (packList.size() > 0) {
                    for (int i = 0; i < packList.size(); i++) {
                        codes.add(packList.get(i).getCode());
                    }
                    if (codes.contains(packName)) {
                        packList.get(codes.indexOf(packName)).setPackVersion(startPage);
                    } else {
                        packList.add(bean);
                    }
                } else {
                    packList.add(bean);
                }
                InvoiceUtils.saveLocalWebData(GsonManage.toJson(packList));
                // Opens the downloaded page in a new instance, passing the invoice JSON when one
                // came along.
                if (!TextUtils.isEmpty(invoiceJson)) {
                    WebH5Activity.startWithInvoiceJson(WebH5Activity.this, pageUrl, false, invoiceJson);
                } else {
                    startWithUrl(WebH5Activity.this, pageUrl);
                }
            }

            @Override
            public void onResultError(String msg) {
                showError(msg);
            }
        }.execute();
    }

    @Override
    public void onInputInvoicesLoaded(List<InputInvoiceBean> inputInvoiceBeans, String jsParams) {
        if (inputInvoiceBeans != null) {
            selectedInvoices.clear();
            selectedInvoices.addAll(inputInvoiceBeans);
            try {
                WebCallBackBean callBackBean = GsonManage.fromJson(jsParams, WebCallBackBean.class);
                if (callBackBean == null || TextUtils.isEmpty(callBackBean.getCallBack())) {
                    return;
                }
                InvoiceUtils.showInvoiceSelectDialog(this, selectedInvoices,
                        agentPresenter, invoicePresenter, photoPresenter, new InvoiceUtils.InvoiceActionListener() {
                            @Override
                            public void onCancel() {
                                runOnUiThread(() -> {
                                    webView.evaluateJavascript("javascript:" +
                                            callBackBean.getCallBack() + "('cancel')", s -> {
                                    });
                                });
                            }

                            @Override
                            public void onClick() {
                                runOnUiThread(() -> {
                                    webView.evaluateJavascript("javascript:" +
                                            callBackBean.getCallBack() + "('add')", s -> {
                                    });
                                });
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils2.getInstance().showToast("获取发票状态信息失败");
        }
    }

    @Override
    public void onUploadSuccess(List<UploadFileItem> uploadFileItems) {
        hideLoading();
        if (uploadFileItems.size() > 0) {
            for (UploadFileItem upload : uploadFileItems) {
                UpLoadResultBean upLoadResultBean = new UpLoadResultBean(
                        upload.getFileId(), upload.getFileName(), FileUtils.getSuffixName(upload.getFileName()), upload.getFileUrl(), "success",
                        0);
                uploadResults.add(upLoadResultBean);
            }
            String result = GsonManage.toJson(uploadResults);
            sendUploadSuccessToJs(result);
            uploadResults.clear();
            pendingUploads.clear();
        }
        if (failedUploads.size() > 0) {
            String fileFail = GsonManage.toJson(failedUploads);
            sendUploadFailureToJs(fileFail);
            failedUploads.clear();
        }
    }

    @Override
    public void onUploadFail(String msg) {
        hideLoading();
        ToastUtils2.getInstance().showToast(msg);
    }

    @Override
    public void onRecognitionFailed(String errorMsg) {
        hideLoading();
        ToastUtils2.getInstance().showToast(errorMsg);
    }

    @Override
    public void onPackageQueryFailed(String msg) {
        pageStatus = 2;
        ToastUtils2.getInstance().showToast(msg);
        finish();
    }

    @Override
    public void showFailMsg(String str) {
        ToastUtils2.getInstance().showToast(str);
    }

    @Override
    public void showErrorMsg(String str) {
        ToastUtils2.getInstance().showToast(str);
    }

    @Override
    public void onExitAgentSuccess(int exitType, boolean isClick) {
        agentName = "";
        AccountSyncHelper.onExitAgent(this, AppConfig.getToken());
        if (exitType == 3) {
            finish();
        } else {
            EventBus.getDefault().post(new BaseEvent("proxy_logout", exitType));
        }
    }

    @Override
    public void onAliTokenLoaded(AliTokenBean aliTokenBean) {
        String url = InvoiceUtils.buildAlipayUrl(aliTokenBean.getIsvToken(), aliTokenBean.getSerialNo());
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> mSelectList = new ArrayList<>();
        if (requestCode == 10401 && resultCode == RESULT_OK) {
            Uri fileUri;
            // A single pick arrives in getData; a multi-pick leaves it null and lists the items in
            // ClipData. An unsupported single file stops here with nothing uploaded, while in a
            // multi-pick each unsupported file is skipped with a toast and the rest still upload.
            if (data.getData() != null) {
                try {
                    fileUri = data.getData();
                    String path = FileUtils.getFileAbsolutePath(fileUri);
                    if (InvoiceUtils.isSupportedFileType(path, fileType)) {
                        mSelectList.add(path);
                    } else {
                        ToastUtils2.getInstance().showToast("文件格式不支持");
                        return;
                    }
                } catch (Exception e) {
                    // After this exception the code still falls through to uploadSelectedFiles
                    // with an empty list, which uploads nothing.
                    ToastUtils2.getInstance().showToast("文件格式不支持");
                }
            } else {
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        fileUri = item.getUri();
                        String filePath = null;
                        try {
                            filePath = FileUtils.getFileAbsolutePath(fileUri);
                            if (InvoiceUtils.isSupportedFileType(filePath, fileType)) {
                                mSelectList.add(filePath);
                            } else {
                                ToastUtils2.getInstance().showToast("存在不支持的文件格式");
                            }
                        } catch (Exception e) {
                            ToastUtils2.getInstance().showToast("存在不支持的文件格式");
                        }
                    }
                }
            }
            uploadSelectedFiles(mSelectList);
        } else if (requestCode == 1 && resultCode == RESULT_OK && data.getData() != null) {
            Uri uri = data.getData();
            try {
                // Exceptions anywhere in this branch are caught without a message.
                String filePath = FileUtils.getFileAbsolutePath(uri);
                // Only invoice formats (type 2) are accepted, with a smaller limit of 6 × 1024 ×
                // 1024 = 6,291,456 bytes; only files larger than that are refused.
                if (InvoiceUtils.isSupportedFileType(filePath, 2)) {
                    int fileMaxSize = 6;
                    if (new File(filePath).length() > 1024 * 1024 * fileMaxSize) {
                        ToastUtils2.getInstance().showToast("单个文件大小不能超过" + fileMaxSize + "M");
                        return;
                    }
                    showLoading("文件识别中...");
                    String savePath = MediaFiles.buildUploadPath(FileUtils.getSuffixName(filePath), 2);
                    // The stored file's URL goes to photoPresenter for recognition, and the result
                    // arrives in onRecognitionSuccess or onRecognitionFailed. Both storage
                    // callbacks move to the UI thread first.
                    AliyunUpOrDownloadFile.getInstance().uploadFile(mActivity, savePath, filePath, new AliyunUpOrDownloadFile.AliyunUpOrDownloadView() {
                        @Override
                        public void uploadSuccess(String str) {
                            PhotoRecognitionBean photoRecognitionBean = new PhotoRecognitionBean(str);
                            mActivity.runOnUiThread(() -> photoPresenter.recognizePhoto(photoRecognitionBean));
                        }

                        @Override
                        public void uploaddefeated(String str) {
                            mActivity.runOnUiThread(() -> {
                                hideLoading();
                                ToastUtils2.getInstance().showToast("文件识别失败，请重试");
                            });
                        }
                    });
                } else {
                    ToastUtils2.getInstance().showToast("文件格式不支持");
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (pageStatus == 1 && webView.canGoBack()) {
            webView.goBack();
        } else {
            if (agentPresenter != null && !TextUtils.isEmpty(agentName) && isActiveInstance()) {
                agentPresenter.exitAgent(3, true);
            } else {
                if (isPush) {
                    AppMainActivity.start(this);
                }
                super.onBackPressed();
            }
        }
    }

    /**
     * The close button does not finish directly; it posts "close_webview", which onEvent handles
     * in every registered instance, so all open H5 screens close together.
     */
    @OnClick({R.id.webleftTitle, R.id.closeWebView, R.id.tvAgentLogout})
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.webleftTitle) {
            onBackPressed();
        } else if (viewId == R.id.closeWebView) {
            EventBus.getDefault().post(new BaseEvent("close_webview"));
        } else if (viewId == R.id.tvAgentLogout) {
            if (agentPresenter != null) {
                agentPresenter.exitAgent(1, true);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (null != webView) {
            webView.onDestroy();
        }
        if (organizations != null) {
            organizations.clear();
            organizations = null;
        }
        if (isActiveInstance()) {
            activeInstanceTag = "";
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        webView = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent baseEvent) {
        String eventCode = baseEvent.getEventKey();
        if ("proxy_logout".equals(eventCode)) {
            restoreNormalTheme(baseEvent.getPosition());
        } else if ("close_webview".equals(eventCode)) {
            if (isPush) {
                AppMainActivity.start(this);
            }
            finish();
        }
    }

    /**
     * Compares this instance's toString() with the tag stored in initWidget.
     */
    private boolean isActiveInstance() {
        return toString().equals(activeInstanceTag);
    }

    /**
     * Refuses a relative path whose path part contains a ".." segment. The query and fragment are
     * cut at whichever of '?' or '#' comes first, the rest is percent-decoded, and both slash
     * kinds split segments, with spaces trimmed. Examples: "pack/index.html?x=../y" passes because
     * the ".." sits in the query, while "pack/%2E%2E/a.html" decodes to "pack/../a.html" and is
     * refused.
     */
    private static boolean staysInFilesDir(String relativeUrl) {
        String path = relativeUrl;
        int query = path.indexOf('?');
        int fragment = path.indexOf('#');
        int end = path.length();
        if (query >= 0) {
            end = Math.min(end, query);
        }
        if (fragment >= 0) {
            end = Math.min(end, fragment);
        }
        String decoded = Uri.decode(path.substring(0, end));
        for (String segment : decoded.split("[/\\\\]")) {
            if ("..".equals(segment.trim())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void unbindPresenter() {
        if (agentPresenter != null) {
            agentPresenter.unbindView();
        }
        if (uploadPresenter != null) {
            uploadPresenter.unbindView();
        }
        if (invoicePresenter != null) {
            invoicePresenter.unbindView();
        }
        if (photoPresenter != null) {
            photoPresenter.unbindView();
        }
    }

    @Override
    public void showError(String str) {
        hideLoading();
        ToastUtils2.getInstance().showToast("资源加载失败");
    }
}
