/*
 * Carries one switch change from PushSettingActivity to the presenter: the requested flag, the
 * setting id, and the version and notice id copied from the row. version and userPushNoticeId stay
 * null when the row had none, and enableFlag is 0 until it is set.
 */
package com.wellarix.qiaocai.module.me.setting.pushsetting.mvp;

import java.io.Serializable;

public class SetPushBean implements Serializable {

  private int enableFlag;
  private String id;
  private String userPushNoticeId;
  private Integer version;

  public int getEnableFlag() {
    return enableFlag;
  }

  public String getId() {
    return id;
  }

  public String getUserPushNoticeId() {
    return userPushNoticeId;
  }

  public Integer getVersion() {
    return version;
  }

  public void setEnableFlag(int enableFlag) {
    this.enableFlag = enableFlag;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setUserPushNoticeId(String userPushNoticeId) {
    this.userPushNoticeId = userPushNoticeId;
  }

  public void setVersion(Integer version) {
    this.version = version;
  }
}
