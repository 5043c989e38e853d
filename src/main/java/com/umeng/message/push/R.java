package com.umeng.message.push;

/**
 *  自定义 R , 把横幅通知的layout和id内置
 */
public final class R {
    private R() {
    }

    public static final class layout {
        public static final int upush_notification_banner_layout = 2131493153;

        private layout() {
        }
    }

    public static final class id {
        public static final int upush_notification_banner = 2131297256;

        private id() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820574;

        private string() {
        }
    }

}
