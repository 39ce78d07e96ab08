/*
 * Answers share-related questions about the current conference by reading live state from the
 * native SDK, the cast share manager and the cached switch config, and starts the system
 * screen-capture prompt. Each check queries state at call time and keeps nothing between calls. A
 * caller of requestScreenSharePermission must handle the capture result in its own
 * onActivityResult, matching it by REQUEST_MEDIA_PROJECTION.
 */
package com.huawei.hwmconf.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;

import com.huawei.hwmbiz.setting.cache.USGConfigCache;
import com.huawei.hwmconf.sdk.CastShareManager;
import com.huawei.hwmconf.sdk.constant.DataConfConstant;
import com.huawei.hwmconf.sdk.model.dataconf.ConfShareUtHelper;
import com.huawei.hwmfoundation.utils.ActivityUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.ConfShareMode;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;

public class ConfShareUtil {
    public static final String TAG = "com.huawei.hwmconf.sdk.util.ConfShareUtil";

    /**
     * Request code passed to startActivityForResult; the capture result comes back to the
     * activity's onActivityResult under this code.
     */
    public static final int REQUEST_MEDIA_PROJECTION = 0x73;

    public static boolean isSelfSharing() {
        return CastShareManager.getInstance().isCastSharing();
    }

    public static boolean isOtherSharing() {
        return isOtherSharing(NativeSDK.getConfShareApi().getWatchingShareStatus());
    }

    /**
     * Both the start and the receive watching states count as someone else sharing; every other
     * status, including null, gives false.
     */
    public static boolean isOtherSharing(ShareWatchingStatus watchingStatus) {
        return watchingStatus == ShareWatchingStatus.SHARE_WATCHING_STATUS_START ||
                watchingStatus == ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV;
    }

    /**
     * Starts the system screen capture request.
     *
     * @return false only when no activity can handle the capture intent, true otherwise
     */
    public static boolean requestScreenSharePermission(Activity activity) {

        // A null activity or a missing projection service also yields true, with no prompt shown.
        if (activity == null) {
            HCLog.e(TAG, " requestScreenSharePermission activity is null ");
            return true;
        }

        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) activity
                .getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        if (mediaProjectionManager == null) {
            return true;
        }
        try {
            Intent captureIntent = mediaProjectionManager.createScreenCaptureIntent();

            // Limits intent resolution to components in the calling app's own package, so the
            // availability check below looks only there.
            captureIntent.setPackage(activity.getPackageName());

            if (!ActivityUtil.isIntentAvailable(activity, captureIntent)) {
                return false;
            }

            activity.startActivityForResult(captureIntent, REQUEST_MEDIA_PROJECTION);
        } catch (Exception e) {
            // The failure is logged and tracked with the projection-failed error code, and the
            // method still returns true.
            HCLog.e(TAG, " requestScreenSharePermission failed : " + e);
            ConfShareUtHelper.addStartShareScreenFailedTrack(
                    DataConfConstant.ConfShareErrorCode.REQUEST_MEDIA_PROJECTION_FAILED.getErrorCode());
        }
        return true;
    }

    public static boolean isSupportPreemptShare() {
        // When isAux reports true, preemption is off regardless of role or config.
        if (DataConfSDK.getPrivateDataConfApi().isAux()) {
            return false;
        }

        // A switch value of exactly 1 disables preemption; any other value leaves the decision to
        // role and server type.
        boolean isDisablePreemptShare =
                USGConfigCache.getInstance(Utils.getApp()).getSwitchConfig().getDisablePreemptShare() == 1;

        if (isDisablePreemptShare) {
            return false;
        }

        // Otherwise preemption needs both a host or co-host self role and an MMR conference
        // server, so a co-host in an MCU conference gets false.
        return  ConfRoleUtil.isHostOrCoHostSelf() &&
                NativeSDK.getConfStateApi().getMeetingInfo().getConfServerType() == ConfServerType.MMR;
    }

    /**
     *共享按钮是否可点：true不可点，false可点
     */
    public static boolean checkShareButtonStatus() {
        // Checks run in priority order: an unsupported share mode or a forbidden mobile view share
        // disables the button even for hosts, while a host or co-host role or an invitation to
        // share enables it even when sharing is locked.
        if (NativeSDK.getConfStateApi().getSelfShareMode() == ConfShareMode.MODE_NOT_SUPPORT_SHARE) {
            return true;
        }

        // Forbidding applies only when the conference both supports the feature and has it
        // switched on.
        boolean isSelfForbiddenWhenShare = NativeSDK.getConfStateApi().getSupportForbiddenMobileViewShare()
                && NativeSDK.getConfStateApi().getForbiddenMobileViewShareState();

        HCLog.i(TAG, "getSupportForbiddenMobileViewShare " + NativeSDK.getConfStateApi().getSupportForbiddenMobileViewShare() +
                " getForbiddenMobileViewShareState " + NativeSDK.getConfStateApi().getForbiddenMobileViewShareState());
        if (isSelfForbiddenWhenShare) {
            return true;
        }

        if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_COHOST
                || NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST) {
            return false;
        }

        if (NativeSDK.getConfStateApi().getSelfIsInvitedShare()) {
            return false;
        }

        // For an attendee who is neither host, co-host nor invited, the button is disabled exactly
        // when sharing is locked.
        return NativeSDK.getConfStateApi().getConfIsShareLocked();
    }
}
