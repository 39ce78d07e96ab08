package com.huawei.hwmconf.presentation.dependency.menu.buildin;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenuWithState;
import com.huawei.hwmconf.sdk.util.MenuVisibleUtil;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.ParticipantCameraState;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

/**
 * Camera entry. On the toolbar the icon shows the own camera state; in a participant's menu it
 * opens (or asks to open) a closed camera and closes an open one.
 */
@OpenSdkClass(name = "CameraMenu")
public class CameraMenu implements IConfMenuWithState {
    @Override
    public int getId() {
        return R.id.hwmconf_inmeeting_video_btn;
    }

    @Override
    public int getImage() {
        return NativeSDK.getDeviceMgrApi().getCameraState() == DeviceStatus.DEVICE_ON
                ? R.drawable.hwmconf_toolbar_btn_camera : R.drawable.hwmconf_toolbar_btn_camera_close;
    }

    @Override
    public int getTextRes() {
        return R.string.hwmconf_video;
    }

    @Override
    public int getUnCheckedText() {
        return R.string.hwmconf_open_video;
    }

    @Override
    public int getCheckedText() {
        return R.string.hwmconf_close_video;
    }

    @Override
    public boolean isVisible(AttendeeInfo attendeeInfo) {
        // A closed camera is opened by invitation, an open one is closed by force.
        return attendeeInfo != null && MenuVisibleUtil.isStartCameraMenuVisible(attendeeInfo, !isChecked(attendeeInfo));
    }

    @Override
    public boolean isChecked(AttendeeInfo attendeeInfo) {
        return attendeeInfo != null
                && attendeeInfo.getCameraState() == ParticipantCameraState.PARTICIPANT_CAMERA_STATE_OPEN;
    }

    @Override
    public String getItemType(AttendeeInfo attendeeInfo) {
        return isChecked(attendeeInfo) ? "CONF_CONTROL_CLOSE_CAMERA" : "CONF_CONTROL_OPEN_CAMERA";
    }
}
