// Stand-in for the Umeng push SDK's registration callback (not served by any registry here).
package com.umeng.message;

/** Answers PushAgent.register with this install's device token. */
public interface UPushRegisterCallback {
    /**
     * This stub has only onSuccess and register never fails, while the Umeng push SDK's callback
     * also has onFailure(String, String).
     */
    void onSuccess(String deviceToken);
}
