/*
 * Applies the virtual background on the local device through the private device manager API and
 * remembers whether the last request closed it. setVirtualBackground forwards the mode and image
 * path, and closeVirtualBackground sends only a CLOSE mode.
 */
package com.huawei.hwmbiz.virtualbackground;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.enums.VirtualBackgroundMode;
import com.huawei.hwmsdk.model.result.VirtualBackgroundInfo;

public class VirtualBackgroundImpl implements VirtualBackground {
    public static final String TAG = "LocalVirtualBackgroundImpl";

    public boolean isVirtualBackgroundClosed;

    public VirtualBackgroundImpl() {
        HCLog.i(TAG , "new VirtualBackgroundImpl:" + this);
    }

    @Override
    public void setVirtualBackground (VirtualBackgroundParam param) {
        if (param == null) {
            HCLog.w(TAG, " setVirtualBackground param is null!");
            return;
        }

        HCLog.i(TAG, " setVirtualBackground:" + param.toString());

        VirtualBackgroundInfo virtualBackgroundInfo = new VirtualBackgroundInfo();
        virtualBackgroundInfo.setMode(param.getMode());
        virtualBackgroundInfo.setImagePath(param.getImagePath());
        PrivateNativeSDK.getPrivateDeviceMgrApi().setVirtualBackground(virtualBackgroundInfo);
        // The flag follows the requested mode and is set after the SDK call, whose outcome is not
        // checked.
        isVirtualBackgroundClosed = param.getMode() == VirtualBackgroundMode.VIRTUAL_BACKGROUND_MODE_CLOSE;
    }

    @Override
    public void closeVirtualBackground() {
        HCLog.i(TAG, " closeVirtualBackground.");
        VirtualBackgroundInfo virtualBackgroundInfo = new VirtualBackgroundInfo();
        virtualBackgroundInfo.setMode(VirtualBackgroundMode.VIRTUAL_BACKGROUND_MODE_CLOSE);
        PrivateNativeSDK.getPrivateDeviceMgrApi().setVirtualBackground(virtualBackgroundInfo);
        isVirtualBackgroundClosed = true;
    }

    @Override
    public boolean isVirtualBackgroundClosed() {
        // Starts false, so a new instance reports open until a CLOSE mode is applied.
        return isVirtualBackgroundClosed;
    }
}
