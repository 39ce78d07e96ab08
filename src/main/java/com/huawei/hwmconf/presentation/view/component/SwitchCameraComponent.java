/*
 * Provides an in-meeting button that switches between cameras and hides itself whenever switching
 * makes no sense. Each constructor inflates the layout and routes clicks on the wrapper view back
 * to this component. A click records a UI event and asks the native device manager to switch
 * camera. When the UI config fixes orientation, the click also resets camera orientation to 0.
 * Every setVisibility call is filtered through isSwitchCameraShow, which reads live meeting,
 * device and role state, so a request to show becomes GONE when the checks fail.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmchat.util.CameraUtils;
import com.huawei.hwmconf.presentation.CommonUiConfig;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.annotation.Throttle;
import com.huawei.hwmfoundation.hook.annotation.TimeConsume;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.model.result.CameraDetailInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;

import java.util.List;

public class SwitchCameraComponent extends LinearLayout implements View.OnClickListener {
    public final static String TAG = SwitchCameraComponent.class.getSimpleName();

    public View switchCameraView;

    public SwitchCameraComponent(Context context) {
        super(context);
        init(context);
    }

    public SwitchCameraComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SwitchCameraComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called by every constructor. The layout is attached to this view, so the wrapper id must
     * exist in it; otherwise findViewById returns null and setting the listener fails.
     */
    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.hwmconf_component_switch_camera_layout, this, true);
        switchCameraView = findViewById(R.id.hwmconf_switch_camera_component_wrapper);
        switchCameraView.setOnClickListener(this);
    }

    @Throttle
    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // Only the wrapper view's id triggers a switch; clicks from any other view are ignored.
        int id = v.getId();
        if (id == R.id.hwmconf_switch_camera_component_wrapper) {
            Foundation.getUTHandle().addUTUiUserClick("InMeeting", "video_swap", null);
            NativeSDK.getDeviceMgrApi().switchCamera();

            // With a customized fixed orientation, the camera orientation is forced back to 0
            // after each switch.
            if (CommonUiConfig.getInstance().isCustomizedOrientFixed()) {
                CameraUtils.modifyCameraOrient(0);
            }
        }
    }

    @TimeConsume(limit = 100)
    @Override
    public void setVisibility(int visibility) {
        if (isSwitchCameraShow()) {
            super.setVisibility(visibility);
        } else {
            super.setVisibility(GONE);
        }
    }

    public final boolean isSwitchCameraShow() {
        // A null meeting info counts as a video meeting, so only a known non-video media type can
        // turn this false.
        boolean isVideoConf = true;
        ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (confBaseInfo != null && confBaseInfo.getMediaType() != ConfMediaType.CONF_MEDIA_VIDEO) {
            isVideoConf = false;
        }

        int cameraCount = 0;
        List<CameraDetailInfo> list = NativeSDK.getDeviceMgrApi().getCameraDevices();
        // A null device list is treated as zero cameras, which hides the button.
        cameraCount = list == null ? 0 : list.size();

        boolean isWaitRoomStatus = false;
        JoinStatusType joinStatusType = NativeSDK.getConfStateApi().getJoinStatus();
        if (joinStatusType == JoinStatusType.JOIN_STATUS_WAITINGROOM
                || joinStatusType == JoinStatusType.JOIN_STATUS_GUEST_WAITING_BEFORE_CONF) {
            isWaitRoomStatus = true;
        }

        // Hidden when neither the meeting nor a private call carries video. Otherwise it is still
        // hidden on low video bandwidth, with no cameras, when the camera is not on, when an
        // external-frame push strategy is configured, in a waiting room or guest pre-meeting wait,
        // or for the audience role.
        if (!isVideoConf && !PrivateNativeSDK.getPrivateCallApi().isVideoCall()) {
            return false;
        }
        if (ConfUIConfig.getInstance().isLowVideoBw() || cameraCount == 0 ||
                NativeSDK.getDeviceMgrApi().getCameraState() != DeviceStatus.DEVICE_ON ||
                (HWMBizSdk.getBizSdkConfig() != null && HWMBizSdk.getBizSdkConfig().getPushExternalFrameStrategy() != null)
                || isWaitRoomStatus || NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE) {
            return false;
        }

        return true;
    }
}
