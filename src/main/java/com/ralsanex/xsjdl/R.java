package com.ralsanex.xsjdl;

public final class R {

    public static final class drawable {
        public static final int app_banner = 0x7f020000;
        public static final int app_icon = 0x7f020001;
        public static final int splash_default = 0x7f020002;
    }

    public static final class string {
        public static final int app_name = 0x7f030000;
        public static final int tipTitleString = 0x7f030001;
        public static final int tipContentString = 0x7f030002;
        public static final int confirmString = 0x7f030003;
        public static final int cancelString = 0x7f030004;
        public static final int goSettingTitleString = 0x7f030005;
        public static final int goSettingContentString = 0x7f030006;
        public static final int getPermissinsOverString = 0x7f030007;
        public static final int getPermissinsFailString = 0x7f030008;
        public static final int boardTitleString = 0x7f030009;
        public static final int boardContentString = 0x7f03000a;
        public static final int boardGotItString = 0x7f03000b;
    }

    public static final class style {
        public static final int UnityThemeSelector = 0x7f040000;

        public static final int UnityThemeSelector_Translucent = 0x7f040001;
    }

    public static final class attr {
    }

}
