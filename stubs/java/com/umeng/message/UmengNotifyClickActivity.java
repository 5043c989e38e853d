// Stand-in for com.umeng.message.UmengNotifyClickActivity (Umeng push SDK, not served by any registry here).
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Activity opened by a push notification click. As the SDK does, it hands the intent that opened
 * it to onMessage(Intent), after onCreate has finished (so the subclass has set its views), and
 * again for each new intent.
 */
public class UmengNotifyClickActivity extends Activity {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        handler.post(() -> {
            if (!isFinishing()) {
                onMessage(intent);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handler.post(() -> onMessage(intent));
    }

    /** The notification's intent; its "body" extra holds the message JSON. */
    public void onMessage(Intent intent) {
    }
}
