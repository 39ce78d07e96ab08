/*
 * Local-window strategy that uses the native render API's own local view. When the camera turns on
 * during an RTC session, it refreshes the local window through RenderManager.
 */
package com.huawei.hwmconf.presentation.interactor.strategy.localwindow;

import android.view.SurfaceView;

import com.huawei.hwmbiz.virtualbackground.VirtualBackgroundManager;
import com.huawei.hwmbiz.virtualbackground.VirtualBackgroundParam;
import com.huawei.hwmconf.sdk.model.device.RenderManager;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.DeviceStatus;

public class NormalLocalWindowStrategy implements LocalWindowStrategy {
    @Override
    public SurfaceView getSurfaceView() {
        return NativeSDK.getRenderApi().getLocalView();
    }

    @Override
    public void handleCameraStateChanged(DeviceStatus cameraState) {
        // Both conditions are required; turning the camera off, or a non-RTC session, does
        // nothing.
        if (cameraState == DeviceStatus.DEVICE_ON
            && RenderManager.getIns().isRtc()) {
            RenderManager.getIns().updateLocalWindow();
        }
    }

    @Override
    public void setVirtualBackground(VirtualBackgroundParam param) {
        VirtualBackgroundManager.getInstance().setVirtualBackground(param);
    }

    @Override
    public boolean needGeneralWatch() {
        // Always false, so this strategy never asks for general watch, unlike the cloud one.
        return false;
    }
}
