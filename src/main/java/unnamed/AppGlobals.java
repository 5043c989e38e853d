/*
 * Holds process-wide static state shared by every caller: a list of bill templates, the latest
 * app-update info, and document URLs, most built by appending a file path to a shared base file
 * URL. One URL is absolute and does not use that base.
 */
package unnamed;

import com.milania.libs.base.BaseConst;
import com.wellarix.qiaocai.module.index.mvp.ChoiceBillTemplateBean;
import com.wellarix.qiaocai.module.updateapp.UpdateAppBean;

import java.util.ArrayList;
import java.util.List;

public class AppGlobals {
    /**
     * Starts as an empty list rather than null, so callers can iterate it before any templates are
     * added.
     */
    public static List<ChoiceBillTemplateBean> billTemplates = new ArrayList<>();
    /**
     * Stays null until something assigns it, so readers need a null check.
     */
    public static UpdateAppBean updateAppInfo = null;
    /**注册用户 服务协议地址*/
    public static String userAgreementUrl = BaseConst.BASE_FILE_URL+"/uer_agreement-2021-09-18.html";
    /**注册用户 隐私协议地址*/
    public static String privacyAgreementUrl = BaseConst.BASE_FILE_URL+"/privacy_agreement-2021-09-18.html";
    /**关于我们*/
    public static String aboutUsUrl = BaseConst.BASE_FILE_URL+"/about_us.html";
    /**发票邮寄说明*/
    public static String invoiceMailExplainUrl = BaseConst.BASE_FILE_URL +"/invoice_mail_use_explain-2021-11-10.html";
    /** ICP备案*/
    public static String icpRecordUrl = "https://beian.miit.gov.cn/#/home";



}
