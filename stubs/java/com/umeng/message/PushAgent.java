// Stand-in for com.umeng.message.PushAgent (Umeng push SDK, not served by any registry here; the push service is not rebuilt).
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

/**
 * The app's side of the push service. register makes this install's device token once, keeps it in
 * the app's preferences and hands it to the callback; deliverCustomMessage is the push service's
 * side: the host (or a test) calls it where the service would deliver a custom message, and it
 * reaches the registered handler on the main thread.
 */
public class PushAgent {

    private static final String TAG = "PushAgent";
    private static final String PREFS = "push_agent";
    private static final String KEY_DEVICE_TOKEN = "device_token";

    private static PushAgent instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private UmengMessageHandler messageHandler;

    private PushAgent(Context context) {
        this.context = context;
    }

    /** One agent per application. */
    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    /** Registers this install on the given channel; the device token arrives later, on the main thread. */
    public void register(String channel, UPushRegisterCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_DEVICE_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_TOKEN, token).apply();
        }
        Log.i(TAG, "registered " + token + " on channel " + channel);
        String deviceToken = token;
        main.post(() -> callback.onSuccess(deviceToken));
    }

    /** The push service delivers a custom message (its "custom" text) to the registered handler. */
    public void deliverCustomMessage(String custom) {
        UmengMessageHandler handler = messageHandler;
        if (handler != null) {
            main.post(() -> handler.dealWithCustomMessage(context, custom));
        }
    }
}
