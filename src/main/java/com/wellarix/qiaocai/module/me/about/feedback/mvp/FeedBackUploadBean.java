/*
 * Plain serializable holder for a feedback submission: a contact phone, a list of picture strings
 * and the suggestion text, each read and written through its own getter and setter with no checks.
 */
package com.wellarix.qiaocai.module.me.about.feedback.mvp;

import java.io.Serializable;
import java.util.ArrayList;

/***
 * 上传意见反馈数据对象
 */
public class FeedBackUploadBean implements Serializable {

    /***
     * 联系方式
     */
    private String phone;

    /***
     * 意见问题图片
     */
    private ArrayList<String> pics;

    /***
     * 建议
     */
    private String suggestion;


    public String getPhone() {
        return phone;
    }

    /**
     * Returns the stored list reference itself, so changes made through it alter this bean, and it
     * is null until setPics is called.
     */
    public ArrayList<String> getPics() {
        return pics;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPics(ArrayList<String> pics) {
        this.pics = pics;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }
}
