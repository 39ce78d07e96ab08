/*
 * Records a requested camera orientation in a static field and passes it to the SDK device
 * manager. When a fixed custom orientation is enabled and the camera in use matches the configured
 * direction, the configured orientation replaces the request.
 */
package com.huawei.hwmchat.util;

import android.os.Looper;

import com.huawei.hwmconf.presentation.CommonUiConfig;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.DeviceOrient;

public class CameraUtils {

    public final static String TAG = "CameraUtils";

    public static int sModifiedOrient = 0;

    /**
     * 切换摄像头方向
     * @param incomingModifiedOrient 方向
     */
    public static void modifyCameraOrient(int incomingModifiedOrient) {
        HCLog.i(TAG, " Camera Orientation Changed:" + incomingModifiedOrient);
        sModifiedOrient = incomingModifiedOrient;

        // 开启锁定自定义终端方向，且当前摄像头与自定义方向一致时，使用自定义终端方向
        if (CommonUiConfig.getInstance().isCustomizedOrientFixed()
                && NativeSDK.getDeviceMgrApi().getUsingCameraPosition().getValue() == CommonUiConfig.getInstance().getCustomizedDirection()) {
            // If fixing is off or another camera is active, the requested value stored above is
            // kept.
            sModifiedOrient = CommonUiConfig.getInstance().getCustomizedOrient();
        }

        // On the main thread the SDK call is handed to the foundation thread handle. The lambda
        // reads sModifiedOrient when it runs, so a later call can change the value first. Off the
        // main thread the call runs directly.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            Foundation.getThreadHandle().start(() -> NativeSDK.getDeviceMgrApi().modifyCameraOrient(DeviceOrient.enumOf(sModifiedOrient)));
        } else {
            NativeSDK.getDeviceMgrApi().modifyCameraOrient(DeviceOrient.enumOf(sModifiedOrient));
        }
    }
}
