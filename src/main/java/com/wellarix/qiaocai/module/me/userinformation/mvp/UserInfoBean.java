/*
 * Request body holding one avatar address fixed at construction, plus a nested read-only reply
 * type for the mailbox call.
 */
package com.wellarix.qiaocai.module.me.userinformation.mvp;

import java.io.Serializable;

/**
 * 保存用户信息（头像）请求参数
 */
public class UserInfoBean implements Serializable {
    /**
     * 上传到云存储后的头像地址
     */
    private String headImg;

    public UserInfoBean(String headImg) {
        this.headImg = headImg;
    }

    public String getHeadImg() {
        return headImg;
    }

    /**
     * 开通专属邮箱的返回数据
     */
    public static class MailboxBody implements Serializable {
        /**
         * Filled only by deserialization, since no setter or constructor assigns it.
         */
        private String mailbox;

        public String getMailbox() {
            return mailbox;
        }
    }
}
