package com.huawei.hwmconf.presentation.interactor.strategy.localwindow;

import android.view.SurfaceView;

import com.huawei.hwmbiz.virtualbackground.VirtualBackgroundParam;
import com.huawei.hwmsdk.enums.DeviceStatus;

/**
 * Where the own video is drawn: the local camera window, or the cloud (virtual background) window.
 */
public interface LocalWindowStrategy {
    SurfaceView getSurfaceView();

    void handleCameraStateChanged(DeviceStatus cameraState);

    void setVirtualBackground(VirtualBackgroundParam param);

    boolean needGeneralWatch();
}
