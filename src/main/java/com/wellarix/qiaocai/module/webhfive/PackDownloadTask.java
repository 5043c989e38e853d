/*
 * Saves a downloaded web-pack zip in the background. On success it records the pack's version in
 * the locally stored pack list and opens the page through OpenWebRunnable. On failure it hides the
 * loading view and closes the notification activity. The fields carry the download context from
 * WebH5NotifactionActivity into both callbacks.
 */
package com.wellarix.qiaocai.module.webhfive;

import com.milania.libs.task.SenAsyncTask;
import com.milania.libs.utils.GsonManage;
import com.wellarix.qiaocai.module.webhfive.mvp.PackApiBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import unnamed.InvoiceUtils;

public class PackDownloadTask extends SenAsyncTask<Void, Void, Void> {

    public final WebH5NotifactionActivity activity;
    public final String packCode;
    public final ResponseBody body;
    public final String packVersion;
    public final String packUrl;
    public final String tag;
    public final String pageUrl;

    /**
     * Argument order matters: showDownloadResult passes the request url as packUrl, BottomKey as
     * tag and linkUrl as pageUrl.
     */
    public PackDownloadTask(WebH5NotifactionActivity activity, String packCode, ResponseBody body, String packVersion, String packUrl, String tag, String pageUrl) {
        this.activity = activity;
        this.packCode = packCode;
        this.body = body;
        this.packVersion = packVersion;
        this.packUrl = packUrl;
        this.tag = tag;
        this.pageUrl = pageUrl;
    }

    @Override
    public Void doInBackground(Void... voids) throws Throwable {
        //保存下载的压缩包
        InvoiceUtils.saveStreamToSdCard(packCode + ".zip", body.byteStream());
        return null;
    }

    @Override
    public void onResultError(String errorMsg) {
        activity.hideLoading();
        activity.finish();
    }

    @Override
    public void onResultOK(Void aVoid) {
        activity.hideLoading();
        //先取出本地保持的web包版本列表
        List<PackApiBean> localPackList = InvoiceUtils.getLocalWebPacks();
        //待更新的code集合
        List<String> codeList = new ArrayList<>();
        PackApiBean newBean = new PackApiBean();
        newBean.setSubSystem("");
        newBean.setPackVersion(packVersion);
        newBean.setCode(packCode);
        newBean.setPackUrl(packUrl);
        // Example: with local codes [A, B], packCode B updates only entry B's version and keeps
        // its other fields, while packCode C, or an empty list, appends newBean with an empty
        // subsystem.
        if (localPackList.size() > 0) {
            for (int i = 0; i < localPackList.size(); i++) {
                codeList.add(localPackList.get(i).getCode());
            }
            if (codeList.contains(packCode)) {
                PackApiBean localBean = localPackList.get(codeList.indexOf(packCode));
                localBean.setPackVersion(packVersion);

            } else {
                localPackList.add(newBean);
            }
        } else {
            localPackList.add(newBean);
        }
        //保持本地web版本列表
        InvoiceUtils.saveLocalWebData(GsonManage.toJson(localPackList));
        // Posted to the UI thread because the page activity is started and this activity finished
        // from there.
        activity.runOnUiThread(new OpenWebRunnable(this));

    }
}
