/*
 * Handles a push-notification click by unpacking the message's JSON body into jump info that names
 * a web pack and a page. With no login token the login screen opens. If the pack is already stored
 * locally at the requested version, the page opens at once. Otherwise the presenter downloads the
 * pack, and showDownloadResult hands the response to PackDownloadTask, which saves it and opens
 * the page. The loading view and presenter are created lazily and released in onDestroy.
 */
package com.wellarix.qiaocai.module.webhfive;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.milania.libs.app.AppConfig;
import com.milania.libs.mvp.IBaseView;
import com.milania.libs.mvp.ImpBaseView;
import com.milania.libs.utils.GsonManage;
import com.milania.libs.utils.StatusBarUtil;
import com.umeng.message.UmengNotifyClickActivity;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.login.LoginActivity;
import com.wellarix.qiaocai.module.mainpage.AppMainActivity;
import com.wellarix.qiaocai.module.msg.documents.mvp.MsgListBeanSec;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import unnamed.FileDownloadContract;
import unnamed.InvoiceUtils;
import unnamed.ResourcePresenter;

public class WebH5NotifactionActivity extends UmengNotifyClickActivity implements FileDownloadContract.View2, IBaseView {

    private FileDownloadContract.Presenter presenter;
    private IBaseView loadingHelper;
    /**
     * Static accessor used by the anonymous Runnable in onMessage to reach this activity's
     * presenter.
     */
    public static FileDownloadContract.Presenter getPresenter(WebH5NotifactionActivity activity) {
        return activity.presenter;
    }

    /**
     * Creates the presenter only once but binds it on every call, so repeated notifications reuse
     * one presenter.
     */
    public void initPresenter(){
        if (presenter == null) {
            presenter = new ResourcePresenter();
        }
        presenter.bindView(this);
    }

    public void releasePresenter() {
        if (presenter != null) {
            presenter.unbindView();
        }
    }

    @Override
    public void onBackPressed() {
        // Opens the main screen before the default back handling finishes this activity, so the
        // user lands there.
        AppMainActivity.start(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明状态栏
        StatusBarUtil.transparentStatusBar(this, true);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        releasePresenter();
        super.onDestroy();
    }

    @Override
    public void onMessage(final Intent intent) {
        super.onMessage(intent);
        LogUtils.e("AAA", "UmengBaseActivity onMessage()");
        if (intent != null) {
            String body = intent.getStringExtra("body");
            // Bound for any non-null intent, even when the body is empty or the user is sent to
            // login.
            initPresenter();//初始化下载网络请求
            if (!TextUtils.isEmpty(body)) {
                try {
                    if(TextUtils.isEmpty(AppConfig.getToken())){
                        startActivity(new Intent(this, LoginActivity.class));
                    }else {
                        // The payload is nested: the "body" object holds a "custom" string of
                        // JSON, which holds a "value" string of JSON, which holds the "appJump"
                        // string parsed into the jump bean. A missing key throws into the catch
                        // and leaves this screen open.
                        JSONObject bodyJsonObject = new JSONObject(body);
                        JSONObject extraJsonObject = bodyJsonObject.getJSONObject("body");
                        String extra = extraJsonObject.optString("custom");//获取融合包的信息
                        extraJsonObject = new JSONObject(extra);
                        String value = extraJsonObject.getString("value");
                        extraJsonObject = new JSONObject(value);
                        MsgListBeanSec.AppJumpInfoBean appJumpInfoBean = GsonManage.fromJson(extraJsonObject.getString("appJump"), MsgListBeanSec.AppJumpInfoBean.class);
                        final String packCode = appJumpInfoBean.getPackageCode();
                        final String packVersion = appJumpInfoBean.getPackVersion();
                        final String packUrl = appJumpInfoBean.getPackUrl();
                        final String pageUrl = appJumpInfoBean.getPageUrl();
                       // All three checks must pass to skip the download: a non-empty stored pack
                       // list, a directory for packCode, and a stored entry matching packVersion.
                       if (!InvoiceUtils.getLocalWebPacks().isEmpty() && InvoiceUtils.isSdCardDirExists(packCode) && InvoiceUtils.hasLocalWebPack(packCode, packVersion)) {
                                WebH5Activity.startInternal(WebH5NotifactionActivity.this, pageUrl, false, "", true);
                           finish();
                        } else {
                            //有包 && 无包需要判断一下appJumpInfo是否存在packUrl
                            if (!TextUtils.isEmpty(packUrl) && !TextUtils.isEmpty(packCode) && isPlainFileName(packCode)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Shown before submitting; PackDownloadTask hides it when
                                        // the save ends.
                                        showLoading("资源加载中");
                                        FileDownloadContract.Presenter presenter = getPresenter(WebH5NotifactionActivity.this);
                                        presenter.submitRequest(packUrl, packCode, packVersion, pageUrl, "");
                                    }
                                });
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Accepts only a single path segment: "pack1" passes, while "a/b", "a\b", "." and ".." fail,
     * so packCode cannot name a nested or parent path.
     */
    private static boolean isPlainFileName(String name) {
        return !name.contains("/") && !name.contains("\\")
                && !".".equals(name) && !"..".equals(name);
    }

    @Override
    public void showLoading() {
        showLoading(null);
    }

    @Override
    public void hideLoading() {
        // Null until showLoading first runs, so hiding before any show does nothing.
        if (loadingHelper != null) {
            loadingHelper.hideLoading();
        }
    }

    @Override
    public void showError(String content) {

    }


    @Override
    public void showDownloadResult(ResponseBody resp, String url, String packCode, String version, String linkUrl, String BottomKey) {
        // Starts the background save of the response; linkUrl is the page later opened and
        // BottomKey its tag.
        new PackDownloadTask(this,  packCode,  resp,  version,  url,  BottomKey,  linkUrl).execute();

    }

    @Override
    public void showLoading(String content) {
        if (loadingHelper == null) {
            loadingHelper = new ImpBaseView(this);
        }
        loadingHelper.showLoading(content);
    }

}
