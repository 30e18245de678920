package com.dralaria.le1;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class id {
        public static final int menu_settings=0x7f060000;
    }
    public static final class menu {
        public static final int activity_love_elephants=0x7f050000;
    }
    public static final class string {
        public static final int app_name=0x7f030000;
        public static final int hello_world=0x7f030001;
        public static final int menu_settings=0x7f030002;
    }
    public static final class style {
        /** 
        Base application theme, dependent on API level.
         */
        public static final int AppBaseTheme=0x7f040000;
        /** 
        Application theme.
         */
        public static final int AppTheme=0x7f040001;
    }
}
