/*
 * Describes the expense request templates offered for one business type. The outer bean holds the
 * business type and its code, package and page values, string parameters and a list of
 * TemplateForm entries. Each TemplateForm describes one selectable template with its form and flow
 * ids and versions, plus its own package, page and pack values. ChoiceBillTemplateBean wraps a
 * TemplateForm when a template is offered as a choice.
 */
package com.wellarix.qiaocai.module.index.mvp;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;


/**
 * 费用申请模板
 */
public class BillTemplateBean implements Serializable {

    /**
     * businessType : 单据业务类型
     * packUrl : 补充属性参数
     * packVersion : 补充属性参数
     * packageCode : 待办包唯一编码
     * pageUrl : 跳转链接
     * params : 业务处理方法参数
     * templateFormVos : 单据模板列表
     */

    @SerializedName("businessType")
    private String businessType;
    /**
     * Code counterpart to businessType; both are plain strings read independently, so nothing here
     * keeps them consistent.
     */
    @SerializedName("businessTypeCode")
    private String businessTypeCode;
    @SerializedName("packUrl")
    private String packUrl;
    @SerializedName("packVersion")
    private String packVersion;
    @SerializedName("packageCode")
    private String packageCode;
    @SerializedName("pageUrl")
    private String pageUrl;
    /**
     * Parameter strings for the business type, returned by the same reference; null when absent.
     */
    @SerializedName("params")
    private List<String> params;
    /**
     * Templates in response order, or null when absent; returned by reference, so edits made
     * through the getter change this bean.
     */
    @SerializedName("templateFormVos")
    private List<TemplateForm> templateFormVos;

    public String getBusinessType() {
        return businessType;
    }

    public String getBusinessTypeCode() {
        return businessTypeCode;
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

    public List<String> getParams() {
        return params;
    }

    public List<TemplateForm> getTemplateFormVos() {
        return templateFormVos;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setBusinessTypeCode(String businessTypeCode) {
        this.businessTypeCode = businessTypeCode;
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

    public void setParams(List<String> params) {
        this.params = params;
    }

    public void setTemplateFormVos(List<TemplateForm> templateFormVos) {
        this.templateFormVos = templateFormVos;
    }

    /**
     * id : 主键id
     * billTemplateName : 单据模板名称
     * formId : 单据模板对应的formId
     * formVersion : 单据模板对应的formVersion
     * flowId : 流程id
     * flowVersion : 流程版本
     * packUrl : 业务属性
     * packVersion : 业务属性版本
     * packageCode : 业务处理包
     * pageUrl : 业务处理页面
     * businessTypeName : 单据业务类型名称
     */

    public static class TemplateForm implements Serializable {
        @SerializedName("id")
        private String id;
        @SerializedName("billTemplateName")
        private String billTemplateName;
        @SerializedName("businessTypeName")
        private String businessTypeName;
        @SerializedName("formId")
        private String formId;
        /**
         * Primitive ints: an absent formVersion or flowVersion reads as 0, which cannot be told
         * apart from a real version 0.
         */
        @SerializedName("formVersion")
        private int formVersion;
        @SerializedName("flowId")
        private String flowId;
        @SerializedName("flowVersion")
        private int flowVersion;
        /**
         * Gson reads the key packageCode into packageCode3, and pageUrl3, packUrl3 and
         * packVersion3 follow the same pattern, so renaming these Java fields does not change
         * parsing while the annotations stay.
         */
        @SerializedName("packageCode")
        private String packageCode3;
        @SerializedName("pageUrl")
        private String pageUrl3;
        @SerializedName("packUrl")
        private String packUrl3;
        @SerializedName("packVersion")
        private String packVersion3;

        public String getBillTemplateName() {
            return billTemplateName;
        }

        public String getBusinessTypeName() {
            return businessTypeName;
        }

        public String getFlowId() {
            return flowId;
        }

        public int getFlowVersion() {
            return flowVersion;
        }

        public String getFormId() {
            return formId;
        }

        public int getFormVersion() {
            return formVersion;
        }

        public String getId() {
            return id;
        }

        /**
         * Returns the same field as getPackUrl; each pair of getters reads one field, so the two
         * names can never return different values.
         */
        public String getPackUrl3() {
            return packUrl3;
        }

        public String getPackVersion3() {
            return packVersion3;
        }

        public String getPackageCode3() {
            return packageCode3;
        }

        public String getPageUrl3() {
            return pageUrl3;
        }

        /**
         * The same four per-template values under the names IndexFragment.showBillTemplate reads.
         */
        public String getPackageCode() {
            return packageCode3;
        }

        public String getPageUrl() {
            return pageUrl3;
        }

        public String getPackUrl() {
            return packUrl3;
        }

        public String getPackVersion() {
            return packVersion3;
        }

        public void setBillTemplateName(String billTemplateName) {
            this.billTemplateName = billTemplateName;
        }

        public void setBusinessTypeName(String businessTypeName) {
            this.businessTypeName = businessTypeName;
        }

        public void setFlowId(String flowId) {
            this.flowId = flowId;
        }

        public void setFlowVersion(int flowVersion) {
            this.flowVersion = flowVersion;
        }

        public void setFormId(String formId) {
            this.formId = formId;
        }

        public void setFormVersion(int formVersion) {
            this.formVersion = formVersion;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * The setters ending in 3 are the only way to change these four values after parsing, and
         * they also change what the plain-named getters return.
         */
        public void setPackUrl3(String packUrl3) {
            this.packUrl3 = packUrl3;
        }

        public void setPackVersion3(String packVersion3) {
            this.packVersion3 = packVersion3;
        }

        public void setPackageCode3(String packageCode3) {
            this.packageCode3 = packageCode3;
        }

        public void setPageUrl3(String pageUrl3) {
            this.pageUrl3 = pageUrl3;
        }
    }
}
