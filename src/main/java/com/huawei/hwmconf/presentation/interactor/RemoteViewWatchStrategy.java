/*
 * Builds general-watch requests that tell the SDK which remote video goes on the large remote
 * surface. When the local-window strategy asks for it, the request also names the own user's
 * stream for its surface. startWatchRequest picks the remote source by a fixed priority from the
 * watch lock in ConfUIConfig, server multi-picture, broadcast and roll call state;
 * startAvcWatchRequest and startMaxSpeakerWatchRequest send narrower requests. Resolution is
 * adjusted by checkIsSupport90P and by the AVC and local-item rules before the list goes to
 * generalWatch in one call. The remote methods return early, sending nothing, when the large
 * remote surface view is null.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.interactor.strategy.localwindow.LocalWindowStrategyFactory;
import com.huawei.hwmconf.presentation.util.ServerMultiPicUtil;
import com.huawei.hwmconf.sdk.model.device.RenderManager;
import com.huawei.hwmconf.sdk.util.ConfRoleUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfModeType;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.GeneralWatchType;
import com.huawei.hwmsdk.model.param.GeneralWatchItemParamEx;
import com.huawei.hwmsdk.model.result.BroadcastInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.RollCallInfo;

import java.util.ArrayList;
import java.util.List;

public class RemoteViewWatchStrategy {
    public static final String TAG = RemoteViewWatchStrategy.class.getSimpleName();

    /**
     * Sends only the own-user item; when the strategy does not need general watch, nothing is sent
     * at all.
     */
    public static void startLocalWatchRequest(GeneralWatchResolutionLevel resolutionLevel) {
        List<GeneralWatchItemParamEx> list = new ArrayList<>();
        if (LocalWindowStrategyFactory.getStrategy().needGeneralWatch()) {
            list.add(buildLocalGeneralWatchItemParamEx(resolutionLevel));
            NativeSDK.getConfCtrlApi().generalWatch(list);
        }
    }

    public static void startWatchRequest(GeneralWatchResolutionLevel resolutionLevel) {
        if (RenderManager.getIns().getRemoteLargeSurfView() == null) {
            HCLog.e(TAG, "GeneralWatch startWatchRequest getRemoteLargeSurfView() == null");
            return;
        }
        // Both flags come from the same mode value, so at most one of them is true.
        boolean isBroadcast = NativeSDK.getConfStateApi().getConfModeType() == ConfModeType.MODE_TYPE_BROADCAST;
        boolean isRollCalling = NativeSDK.getConfStateApi().getConfModeType() == ConfModeType.MODE_TYPE_ROLLCALL;

        boolean inServerMultiPic = ServerMultiPicUtil.isInServerMultiPic();
        // Each helper returns 0 when its mode is off or its info is missing, and 0 makes the
        // matching branch below fall through.
        int broadcastUserId = handleBroadcastId(isBroadcast);
        int rollCalledUserId = handleRollCalledId(isRollCalling);

        int watchLockUserId = ConfUIConfig.getInstance().getWatchLockUserId();

        HCLog.i(TAG, " startWatchRequest WatchLockUserId:" + watchLockUserId + " isBroadcast:" + isBroadcast
            + " broadcastUserId: " + broadcastUserId + " isRollCalling:" + isRollCalling + " rollCalledUserId: " + rollCalledUserId);

        List<GeneralWatchItemParamEx> list = new ArrayList<>();
        GeneralWatchItemParamEx watchItemParamEx = new GeneralWatchItemParamEx();
        watchItemParamEx.setSurfaceView(RenderManager.getIns().getRemoteLargeSurfView());
        // 有指定观看id,各种场景下都要选择这个
        if (watchLockUserId != 0) {
            watchItemParamEx.setWatchType(GeneralWatchType.SPECIFIED_SELECTION);
            watchItemParamEx.setUserId(watchLockUserId);
        } else if (inServerMultiPic) {
            watchItemParamEx.setUserId(-1);
            watchItemParamEx.setWatchType(GeneralWatchType.AVC_PICTURE);
        } else if (isBroadcast && broadcastUserId != 0) {
            watchItemParamEx.setWatchType(GeneralWatchType.SPECIFIED_SELECTION);
            watchItemParamEx.setUserId(broadcastUserId);
        } else if (isRollCalling && rollCalledUserId != 0) {
            watchItemParamEx.setWatchType(GeneralWatchType.SPECIFIED_SELECTION);
            watchItemParamEx.setUserId(rollCalledUserId);
        } else {
            watchItemParamEx.setWatchType(GeneralWatchType.AUTO_MAX_SPEAKER);
            watchItemParamEx.setUserId(0);
        }
        // The 90P check sees the chosen user id, so an AUTO_MAX_SPEAKER item asking for FUZZ is
        // lowered to SMOOTH in a meeting with known info.
        GeneralWatchResolutionLevel realResolutionLevel = checkIsSupport90P(resolutionLevel, watchItemParamEx);
        watchItemParamEx.setResolutionLevel(realResolutionLevel);
        // AVC_PICTURE always ends at HIGH, overriding whatever the 90P check returned.
        if (watchItemParamEx.getWatchType() == GeneralWatchType.AVC_PICTURE) {
            watchItemParamEx.setResolutionLevel(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
        }
        list.add(watchItemParamEx);
        // The local item gets the other level: HIGH for the remote means SMOOTH locally, and any
        // other requested level means HIGH locally. Example: requesting SMOOTH gives remote SMOOTH
        // and local HIGH.
        if (LocalWindowStrategyFactory.getStrategy().needGeneralWatch()) {
            GeneralWatchResolutionLevel localResolutionLevel = GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH;
            if (resolutionLevel == GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH) {
                localResolutionLevel = GeneralWatchResolutionLevel.WATCH_RESOLUTION_SMOOTH;
            }
            list.add(buildLocalGeneralWatchItemParamEx(localResolutionLevel));
        }
        // Builds log text only; null entries are skipped.
        StringBuilder build = new StringBuilder();
        for (GeneralWatchItemParamEx generalWatchItemParamEx : list) {
            if (generalWatchItemParamEx != null) {
                build.append(" [userId: " + generalWatchItemParamEx.getUserId() + " realResolutionLevel: " + generalWatchItemParamEx.getResolutionLevel() +
                    " watchType: " + generalWatchItemParamEx.getWatchType() + "] ");
            }
        }

        HCLog.i(TAG, " startWatchRequest, size:" + list.size() + build);
        NativeSDK.getConfCtrlApi().generalWatch(list);
    }

    /**
     * Builds an item for the own user on the strategy's surface with watch type NORMAL; the log
     * also records the RenderManager index of that surface.
     */
    public static GeneralWatchItemParamEx buildLocalGeneralWatchItemParamEx(GeneralWatchResolutionLevel resolutionLevel) {
        GeneralWatchItemParamEx baseItemParamEx = new GeneralWatchItemParamEx();
        baseItemParamEx.setSurfaceView(LocalWindowStrategyFactory.getStrategy().getSurfaceView());
        baseItemParamEx.setWatchType(GeneralWatchType.NORMAL);
        baseItemParamEx.setUserId(ConfRoleUtil.getSelfUserId());
        baseItemParamEx.setResolutionLevel(resolutionLevel);
        HCLog.i(TAG, " getCloudLocalWatch userId: " + baseItemParamEx.getUserId() + " realResolutionLevel: "
            + baseItemParamEx.getResolutionLevel() + " watchType: " + baseItemParamEx.getWatchType()
            + "surfaceView index:" + ((RenderManager.getIns().getIndexFromSurfaceView(baseItemParamEx.getSurfaceView()) + "surfaceView:" + baseItemParamEx.getSurfaceView())));
        return baseItemParamEx;
    }

    /**
     * Returns the roll call's watched user id, or 0 when not roll calling or when the roll call
     * info is null, which is logged as an error.
     */
    public static int handleRollCalledId(boolean isRollCalling) {
        int rollCalledId = 0;
        if (isRollCalling) {
            RollCallInfo rollCallInfo = NativeSDK.getConfStateApi().getConfRollCallInfo();
            if (rollCallInfo != null) {
                rollCalledId = rollCallInfo.getWatchUserId();
            } else {
                HCLog.e(TAG, "rollCallInfo null");
            }
        }
        return rollCalledId;
    }

    /**
     * Returns the broadcast's watched user id, or 0 when not broadcasting or when the broadcast
     * info is null, which is logged as an error.
     */
    public static int handleBroadcastId(boolean isBroadcast) {
        int broadcastId = 0;
        if (isBroadcast) {
            BroadcastInfo broadcastInfo = NativeSDK.getConfStateApi().getConfBroadcastInfo();
            if (broadcastInfo != null) {
                broadcastId = broadcastInfo.getWatchUserId();
            } else {
                HCLog.e(TAG, "broadcastInfo null");
            }
        }
        return broadcastId;
    }

    /**
     * Only FUZZ can change: it becomes SMOOTH when the meeting lacks 90P support or the item has
     * user id 0. With null meeting info, or any other level, the input is returned unchanged.
     * Example: FUZZ for user 12 in a meeting with 90P support stays FUZZ.
     */
    public static GeneralWatchResolutionLevel checkIsSupport90P(GeneralWatchResolutionLevel resolutionLevel, GeneralWatchItemParamEx watchItemParamEx) {
        if (resolutionLevel == GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ) {
            MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            if (meetingInfo != null) {
                boolean isSupport90P = meetingInfo.getIsSupport90P();
                HCLog.i(TAG, "isSupport90P:" + isSupport90P);
                if (!isSupport90P || watchItemParamEx.getUserId() == 0) {
                    return GeneralWatchResolutionLevel.WATCH_RESOLUTION_SMOOTH;
                }
            }
        }
        return resolutionLevel;
    }

    /**
     * Requests the server multi-picture view alone at HIGH, with user id -1 and no own-user item.
     */
    public static void startAvcWatchRequest() {
        if (RenderManager.getIns().getRemoteLargeSurfView() == null) {
            HCLog.e(TAG, "GeneralWatch startAvcWatchRequest getRemoteLargeSurfView() == null");
            return;
        }
        HCLog.i(TAG, "startAvcWatchRequest");
        List<GeneralWatchItemParamEx> list = new ArrayList<>();
        GeneralWatchItemParamEx watchItemParamEx = new GeneralWatchItemParamEx();
        watchItemParamEx.setUserId(-1);
        watchItemParamEx.setWatchType(GeneralWatchType.AVC_PICTURE);
        watchItemParamEx.setSurfaceView(RenderManager.getIns().getRemoteLargeSurfView());
        watchItemParamEx.setResolutionLevel(GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH);
        list.add(watchItemParamEx);
        NativeSDK.getConfCtrlApi().generalWatch(list);
    }

    /**
     * Works like startWatchRequest but considers only the watch lock. Broadcast, roll call and
     * multi-picture state are ignored and no own-user item is added.
     */
    public static void startMaxSpeakerWatchRequest(GeneralWatchResolutionLevel resolutionLevel) {
        if (RenderManager.getIns().getRemoteLargeSurfView() == null) {
            HCLog.e(TAG, "GeneralWatch startWatchRequest getRemoteLargeSurfView() == null");
            return;
        }

        List<GeneralWatchItemParamEx> list = new ArrayList<>();
        GeneralWatchItemParamEx watchItemParamEx = new GeneralWatchItemParamEx();
        watchItemParamEx.setSurfaceView(RenderManager.getIns().getRemoteLargeSurfView());
        int userId = ConfUIConfig.getInstance().getWatchLockUserId();
        if (userId != 0) {
            watchItemParamEx.setWatchType(GeneralWatchType.SPECIFIED_SELECTION);
            watchItemParamEx.setUserId(userId);
        } else {
            watchItemParamEx.setWatchType(GeneralWatchType.AUTO_MAX_SPEAKER);
            watchItemParamEx.setUserId(0);
        }
        GeneralWatchResolutionLevel realResolutionLevel = checkIsSupport90P(resolutionLevel, watchItemParamEx);
        watchItemParamEx.setResolutionLevel(realResolutionLevel);
        list.add(watchItemParamEx);
        NativeSDK.getConfCtrlApi().generalWatch(list);
    }
}
