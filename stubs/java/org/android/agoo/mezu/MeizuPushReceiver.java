// Stand-in for org.android.agoo.mezu.MeizuPushReceiver (Umeng/Agoo Meizu push channel, not served by any registry here).
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Receiver of the Meizu push channel. The push service is not rebuilt here, so a received
 * broadcast is only logged.
 */
public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("MeizuPushReceiver", "received " + (intent == null ? null : intent.getAction()));
    }
}
