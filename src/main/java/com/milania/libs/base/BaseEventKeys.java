/*
 * Fixed string keys naming app events such as login, logout, token expiry, company switch and page
 * refresh.
 */
package com.milania.libs.base;

public class BaseEventKeys {
    public static final String LOGIN_SUCCESS = "login_success";
    //登录租户列表
    public static final String LOGIN_TENANT_LIST = "LOGIN_TENANT_LIST";
    //token过期
    public static final String TOKEN_IS_INVALID = "token_is_invalid";
    //退出成功
    public static final String LOGOUT_SUCCESS = "logout_success";
    //修改密码成功
    public static final String MODIFYPSW_SUCCESS = "modifypsw_success";
    //切换公司成功
    public static final String SWITCH_COMPANY_SUCCESS = "switch_company_success";
    //umeng自定义通知消息推送
    public static final String UMENG_MESSAGE_PUSH = "umeng_message_push";

    //首页配置成功
    public static final String INDEX_CONFIG_SUCCESS = "index_config_success";
    //代理企业变动
    public static final String PROXY_LOGOUT = "proxy_logout";
    //报表刷新
    public static final String REPORT_FORM_REFRESH = "report_form_refresh";
    //注销账号
    public static final String DELETE_ACCOUNT = "delete_account";
    //关闭webview页面
    public static final String CLOSE_WEBVIEW = "close_webview";
}
