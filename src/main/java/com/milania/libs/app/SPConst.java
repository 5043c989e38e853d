package com.milania.libs.app;

/**
 * @desc SP存取的键值对
 */
public class SPConst {

    /** 应用环境。 */
    public static final String APP_ENVIRONMENT = "app_environment";

    /** 本地推送 Token。 */
    public static final String BASE_PUSH_TOKEN = "app_push_token";
    /** Token。 */
    public static final String BASE_TOKEN = "app_token";
    /** 用户信息。 */
    public static final String BASE_USER_INFO = "app_user_info";
    /** 多租户登录用户信息。 */
    public static final String BASE_CURRENT_USER_TENANT = "BASE_CURRENT_USER_TENANT";

    /** 新用户。 */
    public static final String BASE_NEW_USER = "app_new_user";
    /** 域名变量 key。 */
    public static final String BASE_DOMAIN_NAME = "domain_name";
    /** 第一次打开应用。 */
    public static final String BASE_FIRST_OPEN = "base_first_open";

    /** 应用升级记录。 */
    public static final String BASE_UPDATE_APP = "base_update_app";
    /** 升级提示。 */
    public static final String BASE_UPDATE_APP_TIP = "base_update_app_tip";
    /** 同意开启应用。 */
    public static final String BASE_AGREE_POLICY = "base_agree_policy";

    /** 本地协议。 */
    public static final String BASE_LOCAL_PROTOCOL = "base_local_protocol";
    /** 本地网页文件数据。 */
    public static final String BASE_LOCAL_WEB_DATA = "base_local_web_data";

    /** 单据搜索历史。 */
    public static final String BASE_WORK_SEARCH_HISTORY = "work_search_history";
    /** 常用入口记录历史。 */
    public static final String BASE_WORK_USE_HISTORY = "work_use_history";
    /** 单据最近使用的模板历史。 */
    public static final String BASE_MAIN_BILL_TEMPLATE_HISTORY = "main_bill_template_history";
    /** 网页最近预览的文件。 */
    public static final String BASE_WEB_FILE_PREVIEW_HISTORY = "web_file_preview_history";

    /** 隐私协议。 */
    public static final String KEY_PRIVACY_AGREEMENT = "privacy_agreement";

}
