package com.huawei.hwmsdk;

import com.huawei.hwmprivatesdk.IPrivateDataConf;

/**
 * Entry to the data conference (annotation, whiteboard, cast) client.
 */
public class DataConfSDK {
    public static IPrivateDataConf iPrivateDataConf;

    public static synchronized IPrivateDataConf getPrivateDataConfApi() {
        if (iPrivateDataConf == null) {
            iPrivateDataConf = new IPrivateDataConf();
        }
        return iPrivateDataConf;
    }
}
