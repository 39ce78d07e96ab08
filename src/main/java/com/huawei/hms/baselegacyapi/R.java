package com.huawei.hms.baselegacyapi;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int emui_color_gray_1 = 2131099754;
        public static final int emui_color_gray_10 = 2131099755;
        public static final int emui_color_gray_7 = 2131099756;

        private color() {
        }
    }

    public static final class id {
        public static final int enable_service_text = 2131296904;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_endisable_service = 2131492894;

        private layout() {
        }
    }

    public static final class string {
        public static final int hms_apk_not_installed_hints = 2131886271;
        public static final int hms_bindfaildlg_message = 2131886272;
        public static final int hms_bindfaildlg_title = 2131886273;
        public static final int hms_confirm = 2131886274;
        public static final int hms_is_spoof = 2131886275;
        public static final int hms_spoof_hints = 2131886277;

        private string() {
        }
    }

    public static final class style {
        public static final int Base_Translucent = 2131951907;

        private style() {
        }
    }
}
