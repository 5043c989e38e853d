/*
 * Abstract base on UmengNotifyClickActivity that calls the subclass's initViews right after
 * super.onCreate and its releaseResources just before super.onDestroy. It logs the "body" extra of
 * each intent passed to onMessage and offers a one-second guard against repeated clicks.
 */
package com.wellarix.qiaocai.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.milania.libs.mvp.IBaseView;
import com.umeng.message.UmengNotifyClickActivity;

public abstract class UmengBaseActivity extends UmengNotifyClickActivity implements IBaseView {

    private static final String TAG = "UmengBaseActivity";
    /**
     * 上次点击时间
     */
    private long lastClickTime = 0;

    /**
     * 防止重复点击检测
     *
     * @return boolean
     */
    public boolean isClickAllowed() {
        long nowClick = SystemClock.elapsedRealtime();
        // A click is refused only if it comes within (0, 1000] ms of the last allowed one; for
        // example, with the last at 10000 and now at 10600 it is refused and lastClickTime stays
        // 10000, while now at 11001 is allowed.
        if (nowClick - lastClickTime > 0 && nowClick - lastClickTime <= 1000) {
            return false;
        }
        // Only allowed clicks update the timestamp, so a burst of rapid taps is measured from the
        // first one that got through.
        lastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void onDestroy() {
        // Subclass cleanup runs before the superclass teardown.
        releaseResources();
        super.onDestroy();
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        if (null != intent) {
            Log.i(TAG, intent.getStringExtra("body"));
        }
    }

    /**
     * 初始化操作
     */
    public abstract void initViews();

    /**
     * 页面销毁时释放资源
     */
    public abstract void releaseResources();


}
