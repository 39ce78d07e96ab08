/*
 * Holds one fixed output mode and a RouterChangeHelper. Both are final and set in the constructor,
 * so each action call logs and applies that same mode again.
 */
package com.huawei.hwrouter.audiorouter.command;

import com.huawei.hwrouter.audiorouter.LogUI;
import com.huawei.hwrouter.audiorouter.RouterChangeHelper;
import com.huawei.hwrouter.audiorouter.entity.DeviceReturnType;

/**
 * Does the work of a route command: applies one output mode through RouterChangeHelper.
 */
public class DeviceReceiver {
    public static final String TAG = "DeviceReceiver ";
    private final int mOutput;
    private final RouterChangeHelper mRouterChangeHelper;

    public DeviceReceiver(int output, RouterChangeHelper routerChangeHelper) {
        mOutput = output;
        mRouterChangeHelper = routerChangeHelper;
    }

    /**
     * Returns EXECUTE_SUCCESS whenever AudioRouteChangeWithMode returns. An exception from it
     * propagates instead, and a null helper given to the constructor fails here with a
     * NullPointerException.
     */
    public DeviceReturnType action() {
        LogUI.i(TAG, "action : output = " + mOutput);
        mRouterChangeHelper.AudioRouteChangeWithMode(mOutput);
        return DeviceReturnType.EXECUTE_SUCCESS;
    }
}
