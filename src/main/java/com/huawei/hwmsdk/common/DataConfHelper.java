/*
 * Starts and ends the data conference that carries screen, cast and whiteboard sharing, and passes
 * the local IP to the native Conference object. Joining and setting the IP are skipped when
 * TupConfig.isNeedScreenShare() is false, and a skipped join is also recorded as a
 * function-interrupt event. Leaving first works through DataConfManager, stopping local shares and
 * any share being received before it clears the joined flag and leaves. It then runs the same
 * share and receive cleanup on AuxManager. The string overload leaves only for certain join-status
 * transitions read from a JSON message.
 */
package com.huawei.hwmsdk.common;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmconf.sdk.CastShareManager;
import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmconf.sdk.constant.DataConfConstant;
import com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.enums.ShareType;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.model.result.JoinShareConfParamInfo;
import com.huawei.media.data.Conference;

import org.json.JSONException;
import org.json.JSONObject;

public class DataConfHelper {
    public static final String TAG = "DataConfHelper";

    /**
     * Each refusal is reported through the UT handle under the same event name but with its own
     * error code, one for sharing being disabled and one for a null parameter, so the two causes
     * can be told apart.
     */
    public static void joinDataConf(JoinShareConfParamInfo joinShareConfParamInfo) {
        if (!TupConfig.isNeedScreenShare()) {
            HCLog.i(TAG, " no need join data conf ");
            FunctionInterruptUTConstant.FunctionInterruptErrorCode errorCode =
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_DATA_CONF_NO_SCREEN_SHARE;
            Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                    errorCode.getErrorCode(),
                    errorCode.getErrorDesc());
            return;
        }

        if (joinShareConfParamInfo == null) {
            HCLog.i(TAG, " joinShareConfParamInfo is null ");
            Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_DATA_CONF_KEY_INFO_INVALID.getErrorCode(),
                    " joinShareConfParamInfo is null ");
            return;
        }

        HCLog.i(TAG, " enter joinDataConf");
        DataConfManager.getIns().startJoinDataConf(joinShareConfParamInfo);
    }

    public static void leaveDataConf() {
        HCLog.i(TAG, " enter leaveDataConf");
        ScreenShareManager.getInstance().stopShareScreen(DataConfConstant.ShareEvent.TYPE_STOP, false);

        CastShareManager.getInstance().stopCastShare();
        // 停止白板共享
        if (DataConfManager.getIns().isWhiteBoardSharing()) {
            DataConfManager.getIns().stopWhiteboardShare();
        }
        // 停止接收其他共享者的共享
        if (DataConfManager.getIns().getWatchShareStatus() == ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV) {
            if (DataConfManager.getIns().getWatchingShareType() == ShareType.SHARE_TYPE_WHITEBOARD) {
                DataConfManager.getIns().onStopReceivingWhiteBoard();
            } else {
                DataConfManager.getIns().onStopReceivingScreen();
            }
        }

        // The joined flag is cleared before leaveDataConference runs, so the manager already
        // reports not joined during the leave call; the auxiliary stream is cleaned up last.
        DataConfManager.getIns().setDataConfJoined(false);
        DataConfManager.getIns().leaveDataConference();
        leaveDataConfInAux();
    }

    /**
     * Repeats the whiteboard and receive cleanup against AuxManager. It does not touch the joined
     * flag or leave any conference.
     */
    public static void leaveDataConfInAux() {
        // 停止白板共享
        if (AuxManager.getIns().isWhiteBoardSharing()) {
            AuxManager.getIns().stopWhiteboardShare();
        }
        // 停止接收其他共享者的共享
        if (AuxManager.getIns().getWatchShareStatus() == ShareWatchingStatus.SHARE_WATCHING_STATUS_RECV) {
            if (AuxManager.getIns().getWatchingShareType() == ShareType.SHARE_TYPE_WHITEBOARD) {
                AuxManager.getIns().onStopReceivingWhiteBoard();
            } else {
                AuxManager.getIns().onStopReceivingScreen();
            }
        }

    }

    /**
     * A missing "joinStatus" reads as 0 through optInt and is then mapped by
     * JoinStatusType.enumOf. Only a move into the waiting room, into a breakout sub-conference or
     * back to the main conference triggers the full leave; any other status leaves the data
     * conference alone. Malformed JSON is logged and ignored.
     */
    public static void leaveDataConf(String massageInfo) {
        try {
            JSONObject jsonObject = new JSONObject(massageInfo);
            JoinStatusType joinStatus = JoinStatusType.enumOf(jsonObject.optInt("joinStatus"));
            if (joinStatus == JoinStatusType.JOIN_STATUS_WAITINGROOM
                    || joinStatus == JoinStatusType.JOIN_STATUS_BREAKOUT_SUB_CONF
                    || joinStatus == JoinStatusType.JOIN_STATUS_RETURN_TO_MAIN_CONF) {
                DataConfHelper.leaveDataConf();
            }
        } catch (JSONException e) {
            HCLog.e(TAG, " error: " + e.toString());
        }
    }

    /**
     * NetworkObserver calls this when it finds a new IP while a conference is in progress.
     */
    public static void setLocalIp(String localAddress) {
        if (!TupConfig.isNeedScreenShare()) {
            HCLog.i(TAG, "fail to setLocal IP since isNeedScreenShare is false");
            return;
        }

        HCLog.i(TAG, " setLocalIp to data conf ");
        Conference.getInstance().SetLocalIp(localAddress);
    }
}
