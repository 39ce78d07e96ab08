/*
 * Application entry point that sets up and initialises the meeting SDK: it reads the app id from
 * the manifest meta-data, installs custom audio and video toolbar handlers and a participant menu
 * strategy, then calls HWMSdk.init, and finally records itself as the static instance.
 */
package com.teltera.lmbus.app;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.huawei.cloudlink.openapi.HWMSdk;
import com.huawei.cloudlink.openapi.OpenSDKConfig;
import com.huawei.hwmconf.presentation.dependency.menu.v2.buildin.toolbar.ToolBarMenuProxy;
import com.teltera.lmbus.app.plugin.CustomConfAudioToolbarHandle;
import com.teltera.lmbus.app.plugin.CustomConfVideoToolbarHandle;
import com.teltera.lmbus.app.plugin.CustomParticipantMenuHandle;

public class AndroidApplication extends Application {
    private static AndroidApplication instance;
    @Override
    public void onCreate() {

        try {
            OpenSDKConfig sdkConfig = new OpenSDKConfig(this);
            // A failed package lookup is rethrown unchecked, so an error here stops the app from
            // starting.
            ApplicationInfo app = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = app.metaData;
            String appId = metaData.getString("HUAWEI_MEETING_APPID");
            sdkConfig.setAppId(appId);

            ToolBarMenuProxy toolBarMenuProxy = new ToolBarMenuProxy();
            toolBarMenuProxy.setConfAudioToolbarHandle(new CustomConfAudioToolbarHandle());
            toolBarMenuProxy.setConfVideoToolbarHandle(new CustomConfVideoToolbarHandle());
            sdkConfig.setToolBarMenuProxy(toolBarMenuProxy);
            sdkConfig.setParticipantMenuStrategy(new CustomParticipantMenuHandle());

            HWMSdk.init(this, sdkConfig);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
    }

    public static AndroidApplication getInstance() {
        return instance;
    }
}
