package com.huawei.cloudlink.openapi;

public final class BuildConfig {
    public static final String BUILD_TIME = "2024-08-23 14:54:57";

    public static final String BUILD_TYPE = "release";

    public static final String CID_BUILD_TAG = "R20240823145244";

    public static final boolean DEBUG = false;

    public static final String HWMMOBILE_PROJECT_COMMIT_ID = "77b9450";

    public static final String LIBRARY_PACKAGE_NAME = "com.huawei.cloudlink.openapi";

    public static final String NATIVESDK_VERSION32 = "";

    public static final String NATIVESDK_VERSION64 = "";

    public static final String UISDK_PUBLISH_TIME = "";

    public static final String UISDK_VERSION = "100.7.8";
}
