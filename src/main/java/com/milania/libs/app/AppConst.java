package com.milania.libs.app;

/**
 * @desc 应用常量配置。
 */
public final class AppConst {

    /** true-调试模式；false-正式模式。 */
    public static boolean isDebug;

    /** true-不执行App更新弹窗；false-执行App更新弹窗。 */
    public static boolean isNotUpdateApk;

    /** AppKey。 */
    public static final String APP_ID = "YOUR_APP_ID";

    /** 客户端类型。 */
    public static final String CLIENT_TYPE = "APP_AN";

    /** 打包渠道配置键。 */
    public static final String APP_CHANNEL_KEY = "UMENG_CHANNEL";

    /** 默认渠道。 */
    public static final String APP_DEFAULT_CHANNEL = "authority";

}
