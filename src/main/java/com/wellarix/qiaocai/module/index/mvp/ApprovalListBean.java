/*
 * Models an approval list response: the outer bean carries the list of ApprovalItem entries plus
 * list-level package, page and permission values and a display flag, and each item carries one
 * submitted bill that may nest a VoucherRecord. The @SerializedName annotations give Gson the JSON
 * keys, so the keys stay fixed even if a Java field is renamed. Every class here is Serializable,
 * so the whole tree can go through Java serialization as long as the runtime List held in list is
 * serializable too. No accessor copies or checks anything: absent objects read as null and absent
 * primitives as 0 or false.
 */
package com.wellarix.qiaocai.module.index.mvp;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;


/**
 * 审批中心
 */
public class ApprovalListBean implements Serializable {

    /**
     * One bill awaiting approval. Values such as amount stay strings exactly as received, so
     * callers must parse them before any arithmetic or formatting, and a blank or non-numeric
     * amount is not caught here.
     */
    public static class ApprovalItem implements Serializable {
        @SerializedName("billType")
        private String billType;
        @SerializedName("reason")
        private String reason;
        @SerializedName("oddNumber")
        private String oddNumber;
        /**
         * Nested object that stays null when the response has no voucherMakingRecord key, so
         * readers of getVoucherMakingRecord must check for null before reading the voucher status.
         */
        @SerializedName("voucherMakingRecord")
        private VoucherRecord voucherMakingRecord;
        @SerializedName("amount")
        private String amount;
        /**
         * Primitive long, so a missing or null submitTime reads as 0 rather than null; this class
         * does not fix the unit of the number.
         */
        @SerializedName("submitTime")
        private long submitTime;
        @SerializedName("currencyIsoCode")
        private String currencyIsoCode;
        @SerializedName("billTemplateName")
        private String billTemplateName;
        @SerializedName("departName")
        private String departName;
        @SerializedName("userName")
        private String userName;
        @SerializedName("avatar")
        private String avatar;
        /**
         * Item identifier; the nested VoucherRecord has its own separate id under the same JSON
         * key at its level, so the two must not be mixed up.
         */
        @SerializedName("id")
        private String id;
        /**
         * These four values repeat, at item level, the package, page and pack settings that the
         * outer bean also carries; nothing here merges the item values with the outer ones or
         * falls back from one to the other.
         */
        @SerializedName("packUrl")
        private String packUrl;
        @SerializedName("packageCode")
        private String packageCode;
        @SerializedName("pageUrl")
        private String pageUrl;
        @SerializedName("packVersion")
        private String packVersion;

        public void setPackageCode(String packageCode) {
            this.packageCode = packageCode;
        }

        public void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setSubmitTime(long submitTime) {
            this.submitTime = submitTime;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Replaces the whole nested record; passing null removes it, and later reads of
         * getVoucherMakingRecord then return null.
         */
        public void setVoucherMakingRecord(VoucherRecord voucherMakingRecord) {
            this.voucherMakingRecord = voucherMakingRecord;
        }

        /**
         * errorInfo : 过账失败原因
         * id : 凭证id
         * reason : 驳回原因
         * remark : 其他需要的信息
         * serialNo : 对应请求的serial-no
         * taskKey : 审批实例id
         * voucherStatus : 凭证过账状态
         * voucherTemplate : 凭证模板
         * voucherType : 凭证生成流程
         */

        //凭证过账记录
        public static class VoucherRecord implements Serializable {
            /**
             * Posting record for the voucher of one item; it is filled only by Gson or through its
             * setters, and none of its values are checked.
             */
            @SerializedName("errorInfo")
            private String errorInfo;
            @SerializedName("id")
            private String id;
            @SerializedName("reason")
            private String reason;
            @SerializedName("remark")
            private String remark;
            @SerializedName("serialNo")
            private String serialNo;
            @SerializedName("taskKey")
            private String taskKey;
            /**
             * Primitive int: an absent or null voucherStatus leaves 0, which cannot be told apart
             * from a 0 the response actually sent.
             */
            @SerializedName("voucherStatus")
            private int voucherStatus;
            @SerializedName("voucherTemplate")
            private String voucherTemplate;
            /**
             * Same rule as voucherStatus: an absent voucherType reads as 0.
             */
            @SerializedName("voucherType")
            private int voucherType;

            public String getErrorInfo() {
                return errorInfo;
            }

            public void setErrorInfo(String errorInfo) {
                this.errorInfo = errorInfo;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getSerialNo() {
                return serialNo;
            }

            public void setSerialNo(String serialNo) {
                this.serialNo = serialNo;
            }

            public String getTaskKey() {
                return taskKey;
            }

            public void setTaskKey(String taskKey) {
                this.taskKey = taskKey;
            }

            public int getVoucherStatus() {
                return voucherStatus;
            }

            public void setVoucherStatus(int voucherStatus) {
                this.voucherStatus = voucherStatus;
            }

            public String getVoucherTemplate() {
                return voucherTemplate;
            }

            public void setVoucherTemplate(String voucherTemplate) {
                this.voucherTemplate = voucherTemplate;
            }

            public int getVoucherType() {
                return voucherType;
            }

            public void setVoucherType(int voucherType) {
                this.voucherType = voucherType;
            }
        }

        public String getAmount() {
            return amount;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBillTemplateName() {
            return billTemplateName;
        }

        public String getBillType() {
            return billType;
        }

        public String getCurrencyIsoCode() {
            return currencyIsoCode;
        }

        public String getDepartName() {
            return departName;
        }

        public String getId() {
            return id;
        }

        public String getOddNumber() {
            return oddNumber;
        }

        public String getPackUrl() {
            return packUrl;
        }

        public String getPackVersion() {
            return packVersion;
        }

        public String getPackageCode() {
            return packageCode;
        }

        public String getPageUrl() {
            return pageUrl;
        }


        /**
         * Returns the item's own reason, not the nested VoucherRecord reason, although both come
         * from a JSON key named reason at their own level.
         */
        public String getReason() {
            return reason;
        }

        public long getSubmitTime() {
            return submitTime;
        }

        public String getUserName() {
            return userName;
        }

        public VoucherRecord getVoucherMakingRecord() {
            return voucherMakingRecord;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBillTemplateName(String billTemplateName) {
            this.billTemplateName = billTemplateName;
        }

        public void setBillType(String billType) {
            this.billType = billType;
        }

        public void setCurrencyIsoCode(String currencyIsoCode) {
            this.currencyIsoCode = currencyIsoCode;
        }

        public void setDepartName(String departName) {
            this.departName = departName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOddNumber(String oddNumber) {
            this.oddNumber = oddNumber;
        }

        public void setPackUrl(String packUrl) {
            this.packUrl = packUrl;
        }

        public void setPackVersion(String packVersion) {
            this.packVersion = packVersion;
        }
    }

    /**
     * Entries in response order, or null if the key is missing; getList hands back this same list,
     * so changes made through it change the bean.
     */
    @SerializedName("list")
    private List<ApprovalItem> list;

    @SerializedName("packUrl")
    private String packUrl;
    @SerializedName("packVersion")
    private String packVersion;
    @SerializedName("packageCode")
    private String packageCode;
    @SerializedName("pageUrl")
    private String pageUrl;
    /**
     * Permission code for the list as a whole; ApprovalItem has no permission value of its own.
     */
    @SerializedName("permissionCode")
    private String permissionCode;
    /**
     * Primitive boolean: a missing or null display key reads as false.
     */
    @SerializedName("display")
    private boolean display;


    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public List<ApprovalItem> getList() {
        return list;
    }

    public String getPackUrl() {
        return packUrl;
    }

    public String getPackVersion() {
        return packVersion;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getPermissionCode() {
        return permissionCode;
    }

    public void setList(List<ApprovalItem> list) {
        this.list = list;
    }

    public void setPackUrl(String packUrl) {
        this.packUrl = packUrl;
    }

    public void setPackVersion(String packVersion) {
        this.packVersion = packVersion;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setPermissionCode(String permissionCode) {
        this.permissionCode = permissionCode;
    }
}
