package com.huawei.hwmconf.sdk.dependency;

import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmsdk.enums.CastType;

/**
 * The host's capture for a cast (projection): it starts, resizes and stops the video capture of
 * the chosen source and starts and stops its audio capture.
 */
public interface ICastShareHandle {
    void startVideoCapture(CastType castType, String cameraId, int width, int height, HwmCallback<Void> callback);

    void restartVideoCapture(int width, int height);

    void stopVideoCapture();

    void startAudioCapture(CastType castType, HwmCallback<Void> callback);

    void stopAudioCapture();
}
