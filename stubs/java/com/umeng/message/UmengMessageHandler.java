// Stand-in for com.umeng.message.UmengMessageHandler (Umeng push SDK, not served by any registry here).
package com.umeng.message;

import android.content.Context;

/** Receives the messages PushAgent delivers; a custom message is ignored unless the app overrides it. */
public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, String custom) {
    }
}
