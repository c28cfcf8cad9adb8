package com.dalritra.app;

public final class BuildConfig {
    public static final boolean IS_TRIAL         = false;
    public static final String  APPLICATION_ID   = "com.dalritra.app";
    public static final String  BUILD_TYPE       = "release";
    public static final String  VERSION_NAME     = "2.0.0-demo";
    public static final int     VERSION_CODE     = 2;
    public static final boolean DEBUG            = false;

    public static final String APP_KEY           = "YOUR_APP_KEY";
    public static final String BACKEND_URL       = "https://backend.example";
    public static final String SUBSCRIPTION_IDS  = "weekly,monthly,yearly";
    public static final String EXTERNAL_ENGINE   = "";
}
