/*
 * Maps the camera-restriction permission reported by the SDK to the id of the matching item in the
 * conference-settings pop-up.
 */
package com.huawei.hwmconf.presentation.util;

import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.OnlyOpenCameraPermission;

public class CameraRestrictionUtils {

    public static int getCameraRestrictionPopWindowItemId(OnlyOpenCameraPermission permission) {
        // Both null and any permission outside the three handled cases give -1, so callers must
        // read -1 as "no item to select".
        if (permission == null) {
            return -1;
        }
        int itemId;
        switch (permission) {
            case ONLY_OPEN_CAMERA_APPLY_FORBIDDEN_FOR_SELF:
                itemId = R.id.hwmconf_confsetting_banish_opening_camera;
                break;
           case ONLY_OPEN_CAMERA_APPLY_ALLOWED_FOR_SELF:
                itemId = R.id.hwmconf_confsetting_no_restriction_for_camera;
                break;
           case ONLY_OPEN_CAMERA_APPLY_FORCE_FOR_ALL:
                itemId = R.id.hwmconf_confsetting_banish_closing_camera;
                break;
            default:
                itemId = -1;
                break;
        }
        return itemId;
    }
}
