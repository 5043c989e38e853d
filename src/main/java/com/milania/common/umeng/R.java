package com.milania.common.umeng;

public final class  R {
    private  R() {
    }

    public static final class color {
        public static final int emui_color_gray_1 = 0x7f06006d;
        public static final int emui_color_gray_10 = 0x7f06006e;
        public static final int emui_color_gray_7 = 0x7f06006f;

        private color() {
        }
    }

    public static final class drawable {
        public static final int push_pure_close = 0x7f080129;
        public static final int stat_sys_third_app_notify = 0x7f080149;

        private drawable() {
        }
    }

    public static final class id {
        public static final int enable_service_text = 0x7f0900e4;
        public static final int notification_bar_image = 0x7f090219;
        public static final int notification_large_icon1 = 0x7f09021a;
        public static final int notification_large_icon2 = 0x7f09021b;
        public static final int notification_text = 0x7f09021e;
        public static final int notification_title = 0x7f09021f;
        public static final int push_big_bigtext_defaultView = 0x7f090253;
        public static final int push_big_bigview_defaultView = 0x7f090254;
        public static final int push_big_defaultView = 0x7f090255;
        public static final int push_big_notification = 0x7f090256;
        public static final int push_big_notification_content = 0x7f090257;
        public static final int push_big_notification_date = 0x7f090258;
        public static final int push_big_notification_icon = 0x7f090259;
        public static final int push_big_notification_icon2 = 0x7f09025a;
        public static final int push_big_notification_title = 0x7f09025b;
        public static final int push_big_pic_default_Content = 0x7f09025c;
        public static final int push_big_text_notification_area = 0x7f09025d;
        public static final int push_pure_bigview_banner = 0x7f09025e;
        public static final int push_pure_bigview_expanded = 0x7f09025f;
        public static final int push_pure_close = 0x7f090260;
        public static final int upush_notification1 = 0x7f0903e6;
        public static final int upush_notification2 = 0x7f0903e7;
        public static final int upush_notification_banner = 0x7f0903e8;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_endisable_service = 0x7f0c0024;
        public static final int hwpush_trans_activity = 0x7f0c007a;
        public static final int push_expandable_big_image_notification = 0x7f0c00fd;
        public static final int push_expandable_big_text_notification = 0x7f0c00fe;
        public static final int push_pure_pic_notification_f6 = 0x7f0c00ff;
        public static final int push_pure_pic_notification_f7 = 0x7f0c0100;
        public static final int push_pure_pic_notification_f8 = 0x7f0c0101;
        public static final int push_pure_pic_notification_f9 = 0x7f0c0102;
        public static final int push_pure_pic_notification_f9_275 = 0x7f0c0103;
        public static final int push_pure_pic_notification_f9_337 = 0x7f0c0104;
        public static final int upush_bar_image_notification = 0x7f0c011f;
        public static final int upush_notification = 0x7f0c0120;
        public static final int upush_notification_banner_layout = 0x7f0c0121;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f11001e;
        public static final int hms_apk_not_installed_hints = 0x7f110040;
        public static final int hms_bindfaildlg_message = 0x7f110041;
        public static final int hms_bindfaildlg_title = 0x7f110042;
        public static final int hms_confirm = 0x7f110043;
        public static final int hms_is_spoof = 0x7f110044;
        public static final int hms_push_channel = 0x7f110045;
        public static final int hms_push_google = 0x7f110046;
        public static final int hms_push_vmall = 0x7f110047;
        public static final int hms_spoof_hints = 0x7f110048;
        public static final int push_cat_body = 0x7f1100b7;
        public static final int push_cat_head = 0x7f1100b8;
        public static final int system_default_channel = 0x7f1100bc;

        private string() {
        }
    }

    public static final class style {
        public static final int Base_Translucent = 0x7f1200e6;

        private style() {
        }
    }
}
