/*
 * Chooses the audio output route when a call or conference starts or is refreshed, and marks the
 * device as in or out of a call. resetAudioRoute first tries to read the media type from a call or
 * conference result object through resetAudioRouteInCall and resetAudioRouteInConf. If neither
 * matches, it falls back to the live call state and then the conference state. Each path ends in
 * initAudioRoute, which compares the current route with headset presence, device form and the
 * stored speaker-off flag, and calls changeAudioRouter only when they disagree.
 */
package com.huawei.hwmsdk.common;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.CallType;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AcceptCallResultInfo;
import com.huawei.hwmsdk.model.result.AcceptConfResultInfo;
import com.huawei.hwmsdk.model.result.CallRecordInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.CreateConfResult;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;
import com.huawei.hwmsdk.model.result.StartCallResult;
import com.huawei.hwrouter.audiorouter.HWAudioManager;

public class AudioRouteHelper {
    public static final String TAG = "AudioRouteHelper";

    public static void setInCall() {
        HCLog.i(TAG, " setInCall ");
        HWAudioManager.getInstance().setInCall(0, true);
    }

    public static void setOutCall() {
        HCLog.i(TAG, " setOutCall ");
        // Clearing the speaker-off flag before leaving call state means the next no-headset check
        // in initAudioRoute treats the speaker as the wanted route.
        TupConfig.setSpeakerOff(false);
        HWAudioManager.getInstance().setInCall(0, false);
    }

    public static AudioRouteType getAudioRoute() {
        // Reads the route from HWAudioManager, while initAudioRoute reads it from the device
        // manager API; both are mapped to AudioRouteType.
        return AudioRouteType.enumOf(HWAudioManager.getInstance().getAudioRouter());
    }

    public static SDKERR changeAudioRouter() {
        // The result is SDKERR_SUCCESS whatever HWAudioManager does.
        HWAudioManager.getInstance().changeAudioRouter();
        return SDKERR.SDKERR_SUCCESS;
    }

    public static void resetAudioRoute(Object obj) {
        // A typed call or conference result takes priority over the live SDK state. The call check
        // runs first, and an object matching neither, such as null or an unrelated type, falls
        // through to the live checks.
        if (resetAudioRouteInCall(obj)) {
            HCLog.i(TAG, " resetAudioRoute in call");
            return;
        }
        if (resetAudioRouteInConf(obj)) {
            HCLog.i(TAG, " resetAudioRoute in conf");
            return;
        }

        // 检查当前是否还存在通话或会议，保持状态(包括音频路由状态，Video状态)一致
        boolean isInCall = PrivateNativeSDK.getPrivateCallApi().isInCall();
        boolean isVideo = PrivateNativeSDK.getPrivateCallApi().isVideoCall();
        HCLog.i(TAG, " resetAudioRoute isInCall: " + isInCall + " isVideo: " + isVideo);
        //存在call话音，根据call video初始化
        if (isInCall) {
            initAudioRoute(isVideo, true);
            return;
        }
        // Reached only when no call is active; if no conference is active either, the route is
        // left untouched.
        boolean isInConf = NativeSDK.getConfMgrApi().isInConf();
        ConfBaseInfo confInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        // 没有会议信息时按视频会议处理
        boolean isVideoConf = confInfo == null || confInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
        HCLog.i(TAG, " resetAudioRoute isInConf: " + isInConf + " isVideoConf: " + isVideoConf);
        //存在会话话音，根据会议video初始化
        if (isInConf) {
            initAudioRoute(isVideoConf, false);
        }
    }

    /**
     * Returns true and sets the route only for the three call result types. VIDEO counts as video
     * and every other call type as audio, and isCall=true selects the audio-call rule in
     * initAudioRoute.
     */
    public static boolean resetAudioRouteInCall(Object obj) {
        if (obj instanceof StartCallResult) {
            boolean isVideo = ((StartCallResult) obj).getCallType() == CallType.VIDEO;
            AudioRouteHelper.initAudioRoute(isVideo, true);
            return true;
        } else if (obj instanceof AcceptCallResultInfo) {
            boolean isVideo = ((AcceptCallResultInfo) obj).getCallType() == CallType.VIDEO;
            AudioRouteHelper.initAudioRoute(isVideo, true);
            return true;
        } else if (obj instanceof CallRecordInfo) {
            boolean isVideo = ((CallRecordInfo) obj).getCallType() == CallType.VIDEO;
            AudioRouteHelper.initAudioRoute(isVideo, true);
            return true;
        }
        return false;
    }

    /**
     * Same dispatch for conference results. isCall=false means an audio-only conference still
     * follows the headset and speaker-off rules rather than the audio-call rule.
     */
    public static boolean resetAudioRouteInConf(Object obj) {
        if (obj instanceof CreateConfResult) {
            boolean isVideo = ((CreateConfResult) obj).getConfMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
            AudioRouteHelper.initAudioRoute(isVideo, false);
            return true;
        } else if (obj instanceof JoinConfResultInfo) {
            boolean isVideo = ((JoinConfResultInfo) obj).getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
            AudioRouteHelper.initAudioRoute(isVideo, false);
            return true;
        } else if (obj instanceof AcceptConfResultInfo) {
            boolean isVideo = ((AcceptConfResultInfo) obj).getConfMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
            AudioRouteHelper.initAudioRoute(isVideo, false);
            return true;
        }
        return false;
    }

    /**
     * 进入通话或会议后，初始化音频路由
     *
     * @param isVideo isVideo
     * @param isCall isCall
     */
    public static void initAudioRoute(boolean isVideo, boolean isCall) {
        HCLog.i(TAG, " initAudioRoute isVideo: " + isVideo + " isCall: " + isCall);
        AudioRouteType audioRoute = NativeSDK.getDeviceMgrApi().getAudioRoute();
        // Any route other than AUDIO_ROUTE_SPEAK counts as not speaker.
        boolean isSpeaker = (audioRoute == AudioRouteType.AUDIO_ROUTE_SPEAK);
        boolean hasOtherOutput = HWAudioManager.getInstance().isBluetoothHeadSetConnected()
                || HWAudioManager.getInstance().isWireHeadSetConnected();
        boolean isSpeakOff = TupConfig.isSpeakerOff();
        boolean isNeedChangeAudioRouter = false;
        // Tablets for which isMatex is false ignore media type and the speaker-off flag. The route
        // is changed when a headset is connected and the speaker is on, or when no headset is
        // connected and the speaker is off.
        if (LayoutUtil.isTablet(Utils.getApp()) && !LayoutUtil.isMatex()) {
            /* 平板带耳机或蓝牙时不使用扬声器，否则使用扬声器
             * Tablet: leave the speaker when a headset is connected, otherwise switch to the speaker
             */
            if ((hasOtherOutput && isSpeaker) || (!hasOtherOutput && !isSpeaker)) {
                isNeedChangeAudioRouter = true;
            }
            if (isNeedChangeAudioRouter) {
                changeAudioRouter();
                HCLog.i(TAG, "is tablet need change audio router");
            }
            return;
        }
        // Audio-only calls outside that tablet case change the route only when it is currently the
        // speaker; video calls and all conferences continue below.
        if (!isVideo && isCall) {
            if (isSpeaker) {
                changeAudioRouter();
                HCLog.i(TAG, "is audio call need switch to handset");
            }
            return;
        }
        if (hasOtherOutput) {
            // 有其他输出设备时不使用扬声器
            HCLog.i(TAG, "start call check router：HasOtherOutput， getAudioRouter() == "
                    + HWAudioManager.getInstance().getAudioRouter());
            if (isSpeaker) {
                changeAudioRouter();
            }
        } else {
            // Without a headset, the wanted speaker state is the inverse of isSpeakOff. For
            // example, isSpeakOff=false with the route on handset gives isSpeaker=false, so the
            // route is changed; isSpeakOff=true with the route on handset leaves it alone.
            if ((isSpeakOff && isSpeaker) || (!isSpeakOff && !isSpeaker)) {
                isNeedChangeAudioRouter = true;
            }
            HCLog.i(TAG, " initAudioRoute isSpeakOff: " + isSpeakOff + ", isSpeaker: " + isSpeaker);
            if (isNeedChangeAudioRouter) {
                changeAudioRouter();
            }
        }
    }
}
