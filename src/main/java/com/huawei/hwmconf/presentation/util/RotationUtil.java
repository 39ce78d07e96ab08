/*
 * Maps camera display-rotation settings and device orientation angles to indexes and labels.
 * getCameraDirectionFromPreference reads and sanitizes the stored camera direction, and both
 * getFixedRotation and isAutoCameraDirection build on it. getDisplayByRotation turns an index into
 * a localized label, and getRotation sorts a degree reading into a quarter-turn index.
 */
package com.huawei.hwmconf.presentation.util;

import com.huawei.hwmconf.sdk.model.conf.entity.DisplayRotation;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

/**
 * 旋转角度工具类
 *
 */
public class RotationUtil {
    public static final String TAG = RotationUtil.class.getSimpleName();

    /**
     * 根据显示角度枚举值来获取对应的显示值
     *
     * @param rotation 旋转值
     * @return 显示值
     */
    public static String getDisplayByRotation(int rotation) {
        HCLog.i(TAG, "rotation: " + rotation);
        // Auto is the fallback label, so an index that matches no DisplayRotation value also shows
        // as auto.
        String displayDegree = Utils.getResContext().getString(R.string.hwmconf_auto);
        if (rotation == DisplayRotation.ROTATION_AUTO.getIndex()) {
            displayDegree = Utils.getResContext().getString(R.string.hwmconf_auto);
        } else if (rotation == DisplayRotation.ROTATION_0.getIndex()) {
            displayDegree = Utils.getResContext().getString(R.string.hwmconf_rotation_0);
        } else if (rotation == DisplayRotation.ROTATION_90.getIndex()) {
            displayDegree = Utils.getResContext().getString(R.string.hwmconf_rotation_90);
        } else if (rotation == DisplayRotation.ROTATION_180.getIndex()) {
            displayDegree = Utils.getResContext().getString(R.string.hwmconf_rotation_180);
        } else if (rotation == DisplayRotation.ROTATION_270.getIndex()) {
            displayDegree = Utils.getResContext().getString(R.string.hwmconf_rotation_270);
        }
        return displayDegree;
    }

    /**
     * 获取除去auto外的有效角度
     *
     * @return 角度值
     */
    public static int getFixedRotation() {
        HCLog.i(TAG, " getFixedRotation ");
        int rotation = getCameraDirectionFromPreference();
        // Any value outside the range from the 0 index to the 270 index falls back to the 0 index.
        if (rotation < DisplayRotation.ROTATION_0.getIndex() || rotation > DisplayRotation.ROTATION_270.getIndex()) {
            rotation = DisplayRotation.ROTATION_0.getIndex();
        }
        return rotation;
    }

    /**
     * 是否旋转角度设置为auto
     *
     * @return true是 false 否
     */
    public static boolean isAutoCameraDirection() {
        int cameraDirection = getCameraDirectionFromPreference();
        HCLog.i(TAG, " isAutoCameraDirection, cameraDirection: " + cameraDirection);
        return DisplayRotation.ROTATION_AUTO.getIndex() == cameraDirection;
    }

    /**
     * 获取旋转角度
     *
     * @param rotationDegree 旋转角度
     * @return 不同的值
     */
    public static int getRotation(int rotationDegree) {
        int rotation = 0;
        // Each bucket is centred on a quarter turn. For example, 50 gives 1, 200 gives 2, 300
        // gives 3, and 10 or 350 gives 0. The boundaries 45, 135 and 225 open the next bucket,
        // while 315 stays in bucket 3, and any negative input gives 0.
        if (rotationDegree > 315 || rotationDegree < 45) {
            rotation = 0;
        } else if (rotationDegree >= 45 && rotationDegree < 135) {
            rotation = 1;
        } else if (rotationDegree >= 135 && rotationDegree < 225) {
            rotation = 2;
        } else if (rotationDegree >= 225 && rotationDegree <= 315) {
            rotation = 3;
        }
        return rotation;
    }

    public static int getCameraDirectionFromPreference() {
        // Auto is the default when nothing is stored, and it also replaces a stored value outside
        // the range from the 0 index to the auto index.
        int cameraDirection = DisplayRotation.ROTATION_AUTO.getIndex();
        cameraDirection = PreferenceUtils.read("mjet_preferences", "CAMERA_DIRECTION",
                cameraDirection, Utils.getApp());
        if (cameraDirection < DisplayRotation.ROTATION_0.getIndex()
                || cameraDirection > DisplayRotation.ROTATION_AUTO.getIndex()) {
            HCLog.w(TAG, " getCameraDirectionFromPreference cameraDirection is invalid: " + cameraDirection);
            cameraDirection = DisplayRotation.ROTATION_AUTO.getIndex();
            return cameraDirection;
        }
        HCLog.i(TAG, " getCameraDirectionFromPreference: " + cameraDirection);
        return cameraDirection;
    }
}
