/*
 * Reads cloud and local recording state from the native conference state API and turns it into
 * flags, localized descriptions and popup menu ids. It also posts recording requests to the main
 * thread, with a separate handler for when InMeetingActivity exists and for when it does not. Both
 * handlers mark a pending record request and refresh the floating window's invite image. Each
 * query reads the native state again, so results reflect the moment of the call.
 */
package com.huawei.hwmconf.presentation.util;

import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ClientRecordMode;
import com.huawei.hwmsdk.enums.CloudRecordState;
import com.huawei.hwmsdk.enums.LocalRecordState;
import com.huawei.hwmsdk.model.result.CloudRecordInfo;
import com.huawei.hwmsdk.model.result.LocalRecordInfo;

public class RecordUtils {

    public static boolean isLocalRecording() {
        return getLocalRecordState() == LocalRecordState.LOCAL_RECORD_RUNNING;
    }

    public static boolean isCloudRecording() {
        return getCloudRecordState() == CloudRecordState.CLOUD_RECORD_RUNNING;
    }

    public static boolean isCloudOrLocalRecording() {
        return isLocalRecording() || isCloudRecording();
    }

    /**
     * 获取云录制的状态
     *
     * @return CloudRecordState
     */
    public static CloudRecordState getCloudRecordState() {
        // Missing cloud record info counts as stopped, so isCloudRecording returns false instead
        // of failing.
        CloudRecordState cloudRecordState = CloudRecordState.CLOUD_RECORD_STOPPED;
        CloudRecordInfo confCloudRecordInfo = NativeSDK.getConfStateApi().getConfCloudRecord();
        if (confCloudRecordInfo != null) {
            cloudRecordState = confCloudRecordInfo.getCloudRecordState();
        }
        return cloudRecordState;
    }

    /**
     * 获取本地录制的状态
     *
     * @return LocalRecordState
     */
    public static LocalRecordState getLocalRecordState() {
        // Missing local record info likewise counts as stopped.
        LocalRecordState localRecordState = LocalRecordState.LOCAL_RECORD_STOPPED;
        LocalRecordInfo localRecordInfo = NativeSDK.getConfStateApi().getConfLocalRecord();
        if (localRecordInfo != null) {
            localRecordState = localRecordInfo.getLocalRecordState();
        }
        return localRecordState;
    }

    /**
     * 获取本地录制模式描述
     *
     * @return 描述
     */
    public static String getLocalRecordStateDesc() {
        // Returns an empty string when there is no record info, no mode, or a mode outside the
        // three handled cases.
        String localRecordModeDesc = "";
        LocalRecordInfo localRecordInfo = NativeSDK.getConfStateApi().getConfLocalRecord();
        if (localRecordInfo == null) {
            return localRecordModeDesc;
        }
        ClientRecordMode localRecordState = localRecordInfo.getClientRecMode();
        if (localRecordState == null) {
            return localRecordModeDesc;
        }
        switch (localRecordState) {
            case ALLOW_ALL_ATTENDEE:
                localRecordModeDesc = Utils.getResContext().getString(R.string.hwmconf_record_everyone);
                break;
            case ALLOW_PART_ATTENDEE:
                localRecordModeDesc = Utils.getResContext().getString(R.string.hwmconf_record_partuser);
                break;
            case ALLOW_ONLY_CHAIR:
                localRecordModeDesc = Utils.getResContext().getString(R.string.hwmconf_record_onlyone);
                break;
            default:
                break;
        }
        return localRecordModeDesc;
    }

    public static int getLocalRecordPopWindowItemId(ClientRecordMode clientRecordMode) {
        if (clientRecordMode == null) {
            // -1 means no matching menu item, both for null and for any unhandled mode.
            return -1;
        }
        int resId = -1;
        switch (clientRecordMode) {
            case ALLOW_ALL_ATTENDEE:
                resId = R.id.hwmconf_confsetting_local_record_allow_all_attendee;
                break;
            case ALLOW_PART_ATTENDEE:
                resId = R.id.hwmconf_confsetting_local_record_allow_part_attendee;
                break;
            case ALLOW_ONLY_CHAIR:
                resId = R.id.hwmconf_confsetting_local_record_allow_only_chair;
                break;
            default:
                break;
        }
        return resId;
    }

    /**
     * 会中界面不存在且仍在会中时，在主线程处理录制请求并刷新悬浮窗提示
     *
     * @param runnable runnable
     */
    public static void handleRecordRequestWhenInMeetingActivityDestroyed(Runnable runnable) {
        // Both checks run inside the posted task, so they reflect state when the task runs rather
        // than when the request arrived. If the activity reappears or the meeting ends in between,
        // the runnable is dropped.
        HwmContext.getInstance().runOnMainThread(() -> {
            boolean notExistMeetingActivity = !HCActivityManager.contain("InMeetingActivity");
            boolean isInConf = NativeSDK.getConfMgrApi().isInConf();
            if (notExistMeetingActivity && isInConf) {
                runnable.run();
                refreshFloatingTipImageWhenReceiveRecordRequest();
            }
        });
    }

    /**
     * 会中界面存在且仍在会中时，在主线程处理录制请求，必要时刷新悬浮窗提示
     *
     * @param runnable runnable
     */
    public static void handleRecordRequestWhenInMeetingActivityAlive(Runnable runnable) {
        HwmContext.getInstance().runOnMainThread(() -> {
            // The mirror of the destroyed-activity handler, acting only when the activity exists
            // and the meeting is still in progress.
            boolean existMeetingActivity = HCActivityManager.contain("InMeetingActivity");
            boolean isInConf = NativeSDK.getConfMgrApi().isInConf();
            if (existMeetingActivity && isInConf) {
                runnable.run();
                boolean isAppAlive = DeviceUtil.isAppAlive(Utils.getApp());
                boolean notForegroundHideFloatView = !ConfUIConfig.getInstance().isForegroundHideFloatView();
                // The tip is refreshed when the app is alive and the foreground float view is not
                // hidden, or when the app is not alive, so only an alive app that hides the float
                // view in the foreground skips it.
                if (isAppAlive && notForegroundHideFloatView) {
                    refreshFloatingTipImageWhenReceiveRecordRequest();
                } else if (!isAppAlive) {
                    refreshFloatingTipImageWhenReceiveRecordRequest();
                }
            }
        });
    }

    public static void refreshFloatingTipImageWhenReceiveRecordRequest() {
        // Sets the pending record request flag in ConfUIConfig, then asks the floating window to
        // update its invite image visibility. Both handlers above call this after running the
        // request.
        ConfUIConfig.getInstance().setRequestRecord(true);
        FloatWindowsManager.getInstance().refreshInviteOperateImageVisibility();
    }
}
