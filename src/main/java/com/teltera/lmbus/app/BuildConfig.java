package com.teltera.lmbus.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.teltera.lmbus.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "AllProdJPushMainland";
  public static final int VERSION_CODE = 32;
  public static final String VERSION_NAME = "2.35.6-all-prod-cn";
  public static final String FLAVOR_abi = "All";
  public static final String FLAVOR_JPushMarket = "JPushMainland";
  public static final String FLAVOR_env = "Prod";
}
