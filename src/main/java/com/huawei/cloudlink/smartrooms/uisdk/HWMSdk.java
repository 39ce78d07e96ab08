package com.huawei.cloudlink.smartrooms.uisdk;

import android.app.Application;

import com.huawei.cloudlink.smartrooms.openapi.api.OpenSDKConfig;
import com.huawei.hwmbiz.Login;

/**
 * Entry of rooms mode (a meeting-room device instead of a phone user): the open SDK hands its
 * config here when it starts in rooms mode, and the rooms open API works through this entry's
 * device API.
 */
public class HWMSdk {
    public static synchronized void init(Application application, OpenSDKConfig sdkConfig) {
        Login.setApplication(application);
        Login.setSmartRooms(true);
    }

    public static RoomsDeviceApi getOpenApi(Application application) {
        return RoomsDeviceApi.getInstance();
    }
}
