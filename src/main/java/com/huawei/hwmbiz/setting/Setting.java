package com.huawei.hwmbiz.setting;

/**
 * Holds the private-config database that HWMBizSdk.init binds to the application.
 */
public class Setting {
    public static DBPrivateConfigApi dbPrivateConfigApi;

    public static synchronized DBPrivateConfigApi getDbPrivateConfigApi() {
        return dbPrivateConfigApi;
    }

    public static synchronized void setDbPrivateConfigApi(DBPrivateConfigApi api) {
        dbPrivateConfigApi = api;
    }
}
