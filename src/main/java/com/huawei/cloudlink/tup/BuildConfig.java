package com.huawei.cloudlink.tup;

public final class BuildConfig {
    public static final String BUILD_TIME = "2024-08-23 14:55:02";

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

    public static final boolean IS_UNIT_TEST = false;

    public static final String LIBRARY_PACKAGE_NAME = "com.huawei.cloudlink.tup";
}
