/*
 * Prepares the video and data renderers for a call or a conference, based on whichever result or
 * event object arrives, and turns watch requests into render-indexed parameters. init(Object)
 * tries the conference types first and then the call types, and each one extracts a video flag and
 * a server type for init(boolean, ConfServerType). An object of any other type does nothing. That
 * method switches the audio JNI type when the server type needs a different one, tearing down the
 * renderers first. It then sets up video rendering only for video media, and data rendering in
 * every case. processHandle maps surface views to render indexes and rebuilds RenderManager's
 * watch list.
 */
package com.huawei.hwmsdk.common;

import android.view.SurfaceView;

import com.huawei.hwmconf.sdk.model.device.RenderManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.SdkPreInit;
import com.huawei.hwmsdk.enums.CallType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.VideoWndDisplayMode;
import com.huawei.hwmsdk.model.param.GeneralWatchItemParam;
import com.huawei.hwmsdk.model.param.GeneralWatchItemParamEx;
import com.huawei.hwmsdk.model.result.AcceptTransferVideoResultInfo;
import com.huawei.hwmsdk.model.result.CallInComingInfo;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfIncomingInfo;
import com.huawei.hwmsdk.model.result.CreateConfResult;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.StartCallResult;
import com.huawei.hwmsdk.model.result.SwitchCallTypeResultInfo;
import com.huawei.media.audio.AudioDeviceAndroid;

import java.util.ArrayList;
import java.util.List;

public class RenderHelper {
    public static final String TAG = "RenderHelper";

    public static void init(Object instance) {
        HCLog.i(TAG, " init ");
        if (initRenderInConf(instance)) {
            return;
        }

        initRenderInCall(instance);
    }

    /**
     * Call objects carry no server type, so all four are initialised as MCU. The video flag is
     * true only for CallType.VIDEO.
     */
    public static boolean initRenderInCall(Object instance) {
        if (instance instanceof StartCallResult) {
            StartCallResult startCallResult = (StartCallResult) instance;
            init(startCallResult.getCallType() == CallType.VIDEO, ConfServerType.MCU);
            return true;
        }

        if (instance instanceof CallInComingInfo) {
            CallInComingInfo callInComingInfo = (CallInComingInfo) instance;
            init(callInComingInfo.getCallType() == CallType.VIDEO, ConfServerType.MCU);
            return true;
        }

        if (instance instanceof SwitchCallTypeResultInfo) {
            SwitchCallTypeResultInfo switchCallTypeResultInfo = (SwitchCallTypeResultInfo) instance;
            init(switchCallTypeResultInfo.getCallType() == CallType.VIDEO, ConfServerType.MCU);
            return true;
        }

        if (instance instanceof AcceptTransferVideoResultInfo) {
            AcceptTransferVideoResultInfo acceptTransferVideoResultInfo = (AcceptTransferVideoResultInfo) instance;
            init(acceptTransferVideoResultInfo.getCallType() == CallType.VIDEO, ConfServerType.MCU);
            return true;
        }

        return false;
    }

    /**
     * Each conference type supplies its own server type, and CONF_MEDIA_VIDEO selects video
     * rendering. The boolean result tells init(Object) whether it still needs to try the call
     * types.
     */
    public static boolean initRenderInConf(Object instance) {
        if (instance instanceof CreateConfResult) {
            CreateConfResult createConfResult = (CreateConfResult) instance;
            init(createConfResult.getConfMediaType() == ConfMediaType.CONF_MEDIA_VIDEO,
                    createConfResult.getConfServerType());
            return true;
        }

        if (instance instanceof MeetingInfo) {
            MeetingInfo meetingInfo = (MeetingInfo) instance;
            init(meetingInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO,
                    meetingInfo.getConfServerType());
            return true;
        }

        if (instance instanceof ConfIncomingInfo) {
            ConfIncomingInfo confIncomingInfo = (ConfIncomingInfo) instance;
            init(confIncomingInfo.getConfMediaType() == ConfMediaType.CONF_MEDIA_VIDEO,
                    confIncomingInfo.getConfServerType());
            return true;
        }

        if (instance instanceof ConfConnectedInfo) {
            ConfConnectedInfo confConnectedInfo = (ConfConnectedInfo) instance;
            init(confConnectedInfo.getConfMediaType() == ConfMediaType.CONF_MEDIA_VIDEO,
                    confConnectedInfo.getConfServerType());
            return true;
        }

        return false;
    }

    public static void unInit() {
        HCLog.i(TAG, " unInit ");
        RenderManager.getIns().unInitRender();
    }

    /**
     * Acts only while a call is active: it refreshes the large remote window in auto-adapt mode,
     * using the surface registered at the current large render index.
     */
    public static void refreshRemoteVideo() {
        if (PrivateNativeSDK.getPrivateCallApi().isInCall()) {
            int largeRenderIndex = RenderManager.getIns().getRemoteLargeRenderIndex();
            RenderManager.getIns().updateVideoWindow(0, largeRenderIndex,
                    RenderManager.getIns().getSurfaceViewFromIndex(largeRenderIndex),
                    VideoWndDisplayMode.VIDEO_WND_DISPLAY_AUTO_ADAPT);
        }
    }

    public static void init(boolean isVideo, ConfServerType confServerType) {
        HCLog.i(TAG, " init isVideo: " + isVideo + " confServerType: " + confServerType);

        // MCU maps to 1, and every other server type, including null, maps to 0.
        int appType;
        if (confServerType != ConfServerType.MCU) {
            appType = 0;
        } else {
            appType = 1;
        }

        // When the JNI type changes, the existing renderers are uninitialised so that the init
        // calls below rebuild them under the new type. When the type is the same, nothing is torn
        // down and only the init calls run.
        if (AudioDeviceAndroid.getJniType() != appType) {
            AudioDeviceAndroid.setJniType(appType);
            unInit();
        }

        if (isVideo) {
            RenderManager.getIns().initVideoRender(SdkPreInit.getInstance().getApplication(), confServerType);
        }
        RenderManager.getIns().initDataRender(SdkPreInit.getInstance().getApplication());
    }

    /**
     * A null list yields an empty result, and null entries or entries without a surface view are
     * logged and skipped. The render value is the surface's index in RenderManager, offset by
     * 10000 when RenderManager reports RTC, and in that case the view is also attached. For
     * example, index 3 gives 10003 under RTC and 3 otherwise.
     */
    public static List<GeneralWatchItemParam> processHandle(List<GeneralWatchItemParamEx> params) {
        List<GeneralWatchItemParam> watchParams = new ArrayList<>();
        if (params != null) {
            for (GeneralWatchItemParamEx paramEx : params) {
                if (paramEx == null) {
                    HCLog.e(TAG, "GeneralWatch paramEx == null");
                    continue;
                }
                GeneralWatchItemParam param = new GeneralWatchItemParam().setResolutionLevel(paramEx.getResolutionLevel())
                        .setUserId(paramEx.getUserId())
                        .setWatchType(paramEx.getWatchType());
                param.setDecFrameRate(paramEx.getDecFrameRate());
                param.setCombineCoordinator(paramEx.getCombineCoordinator());
                SurfaceView surfaceView = paramEx.getSurfaceView();
                if (surfaceView == null) {
                    HCLog.e(TAG, "GeneralWatch processHandle surfaceView is null");
                    continue;
                }
                if (RenderManager.getIns().isRtc()) {
                    param.setRender(RenderManager.getIns().getIndexFromSurfaceView(surfaceView) + 10000);
                    param.setRenderView(surfaceView);
                } else {
                    param.setRender(RenderManager.getIns().getIndexFromSurfaceView(surfaceView));
                }
                watchParams.add(param);
            }
        }

        // rebuild runs even when the list is empty, so a null input or one where every entry was
        // skipped still hands an empty set to RenderManager.
        RenderManager.getIns().rebuild(watchParams);
        return watchParams;
    }
}
