/*
 * Holds the privacy policy text and the user policy text, each paired with a version string. The
 * object is Serializable, so Java serialization can write it. The getters and setters only read or
 * replace fields, with no checks, so any of the four may be null.
 */
package com.wellarix.qiaocai.module.splash.mvp;

import java.io.Serializable;

public class ProtocolBean implements Serializable {

    private String privacyPolicy;
    private String privacyPolicyVersion;
    private String userPolicy;
    private String userPolicyVersion;

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public String getPrivacyPolicyVersion() {
        return privacyPolicyVersion;
    }

    public String getUserPolicy() {
        return userPolicy;
    }

    public String getUserPolicyVersion() {
        return userPolicyVersion;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public void setPrivacyPolicyVersion(String privacyPolicyVersion) {
        this.privacyPolicyVersion = privacyPolicyVersion;
    }

    public void setUserPolicy(String userPolicy) {
        this.userPolicy = userPolicy;
    }

    public void setUserPolicyVersion(String userPolicyVersion) {
        this.userPolicyVersion = userPolicyVersion;
    }
}
