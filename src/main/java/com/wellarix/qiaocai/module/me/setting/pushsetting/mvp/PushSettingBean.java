/*
 * Holds one push-notification setting row read from JSON, with each field mapped to its
 * SerializedName key. version is an Integer and userPushNoticeId is a String, so both are null
 * when their key is absent. That is why PushSettingActivity checks them before copying them into a
 * SetPushBean.
 */
package com.wellarix.qiaocai.module.me.setting.pushsetting.mvp;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


/**
 * 推送设置实体
 */
public class PushSettingBean implements Serializable {

  @SerializedName("descr")
  private String descr;
  /**
   * The activity's toggle treats 0 as one state and every other value as the other: 0 requests 1,
   * and anything else requests 0.
   */
  @SerializedName("enableFlag")
  private int enableFlag = 0;
  @SerializedName("id")
  private String id;
  @SerializedName("title")
  private String title;
  @SerializedName("userPushNoticeId")
  private String userPushNoticeId;
  @SerializedName("version")
  private Integer version;

  public String getDescr() {
    return descr;
  }

  public int getEnableFlag() {
    return enableFlag;
  }

  public String getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public String getUserPushNoticeId() {
    return userPushNoticeId;
  }

  public Integer getVersion() {
    return version;
  }

  public void setDescr(String descr) {
    this.descr = descr;
  }

  public void setEnableFlag(int enableFlag) {
    this.enableFlag = enableFlag;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUserPushNoticeId(String userPushNoticeId) {
    this.userPushNoticeId = userPushNoticeId;
  }

  public void setVersion(Integer version) {
    this.version = version;
  }
}
