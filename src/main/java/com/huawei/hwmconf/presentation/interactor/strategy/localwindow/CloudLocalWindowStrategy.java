/*
 * Local-window strategy for when the self view is drawn by the cloud renderer. The view comes from
 * RenderManager, and camera changes are broadcast as a GeneralWatchSelfEvent on the default
 * EventBus. Virtual background settings are handed to VirtualBackgroundManager.
 */
package com.huawei.hwmconf.presentation.interactor.strategy.localwindow;

import android.view.SurfaceView;

import com.huawei.hwmbiz.virtualbackground.GeneralWatchSelfEvent;
import com.huawei.hwmbiz.virtualbackground.VirtualBackgroundManager;
import com.huawei.hwmbiz.virtualbackground.VirtualBackgroundParam;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.sdk.model.device.RenderManager;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.DeviceStatus;

import org.greenrobot.eventbus.EventBus;

public class CloudLocalWindowStrategy implements LocalWindowStrategy {
    @Override
    public SurfaceView getSurfaceView() {
        return RenderManager.getIns().getCloudLocalView();
    }

    @Override
    public void handleCameraStateChanged(DeviceStatus cameraState) {
        // Any state other than DEVICE_ON posts an event carrying false.
        boolean isOpen = cameraState == DeviceStatus.DEVICE_ON;
        EventBus.getDefault().post(new GeneralWatchSelfEvent(isOpen));
    }

    @Override
    public void setVirtualBackground(VirtualBackgroundParam param) {
        VirtualBackgroundManager.getInstance().setVirtualBackground(param);
    }

    @Override
    public boolean needGeneralWatch() {
        // All three must hold: the virtual background is not closed, the camera is on, and the
        // local user is not an audience member.
        return !VirtualBackgroundManager.getInstance().isVirtualBackgroundClosed()
            && NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON
            && !ConfUIConfig.getInstance().isAudience();

    }
}
