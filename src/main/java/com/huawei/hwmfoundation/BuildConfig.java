package com.huawei.hwmfoundation;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = "com.huawei.hwmfoundation";

    public static final String BUILD_TYPE = "release";

    public static final String BUILD_TIME = "2024-08-23 14:54:52";
}
