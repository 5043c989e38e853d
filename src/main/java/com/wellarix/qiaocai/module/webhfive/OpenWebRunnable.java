/*
 * Runs on the UI thread after a pack download: opens WebH5Activity at the task's page URL, turning
 * a null or empty tag into "", then finishes the notification activity.
 */
package com.wellarix.qiaocai.module.webhfive;

import android.text.TextUtils;

public class OpenWebRunnable implements Runnable {

    public final PackDownloadTask task;

    public OpenWebRunnable(PackDownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(task.tag)) {
            WebH5Activity.startInternal(task.activity, task.pageUrl, false, task.tag, true);
        } else {
            WebH5Activity.startInternal(task.activity, task.pageUrl, false, "", true);
        }
        task.activity.finish();
    }
}
