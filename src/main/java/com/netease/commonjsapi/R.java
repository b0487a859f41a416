package com.netease.commonjsapi;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f02012f;
    }
    public static final class string {
        public static final int app_name=0x7f070075;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090004;
        public static final int AppTheme=0x7f090080;
    }
}
