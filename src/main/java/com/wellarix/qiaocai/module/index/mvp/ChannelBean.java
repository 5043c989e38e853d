/*
 * Carries one boolean mail flag, set only by the constructor and never exposed by a getter.
 */
package com.wellarix.qiaocai.module.index.mvp;

import java.io.Serializable;

public class ChannelBean implements Serializable {
    public ChannelBean(boolean mailFlag) {
        this.mailFlag = mailFlag;
    }

    private boolean mailFlag;
}
