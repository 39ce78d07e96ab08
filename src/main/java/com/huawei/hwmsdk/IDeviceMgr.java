/*
 * Wraps the IHwmDeviceMgr singleton for camera, microphone, speaker, audio processing, screen mode
 * and CPU level control. The constructor wires result and notify listener lists into wrapper
 * objects whose pointers are set on IHwmDeviceMgr, the same pattern IConfUsg uses. Most setters
 * follow one template: record wall-clock time, make the call, log an error if it took more than
 * 1000 ms, and convert the int result to SDKERR or another enum. Simple getters skip the timing,
 * two methods parse JSON strings into model objects, and audio routing goes to AudioRouteHelper
 * instead.
 */
package com.huawei.hwmsdk;

import com.google.gson.reflect.TypeToken;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.IConfDeviceNotifyCallback;
import com.huawei.hwmsdk.callback.IConfDeviceResultCallback;
import com.huawei.hwmsdk.common.AudioRouteHelper;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.enums.AlgoAbility;
import com.huawei.hwmsdk.enums.AudioIOType;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.AudioSwitchStatus;
import com.huawei.hwmsdk.enums.CameraMirrorType;
import com.huawei.hwmsdk.enums.CameraPosition;
import com.huawei.hwmsdk.enums.CpuLevel;
import com.huawei.hwmsdk.enums.DeviceOrient;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ScreenModeType;
import com.huawei.hwmsdk.enums.SimCallPhase;
import com.huawei.hwmsdk.enums.SpecialDeviceBusinessType;
import com.huawei.hwmsdk.jni.IHwmDeviceMgr;
import com.huawei.hwmsdk.jni.callback.IHwmConfDeviceNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmConfDeviceResultCallback;
import com.huawei.hwmsdk.model.param.VideoFrameParam;
import com.huawei.hwmsdk.model.result.CameraDetailInfo;
import com.huawei.hwmsdk.model.result.DeviceInfoForGetCpu;
import com.huawei.hwmsdk.model.result.SpecialResultJudgeResult;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IDeviceMgr extends SdkApi {

    /**
     * Initialized at declaration so it is ready when the constructor passes it to
     * IConfDeviceResultCallback; this class offers no add or remove method for it.
     */
    public CopyOnWriteArrayList<IHwmConfDeviceResultCallback> mConfDeviceResultCallbacks = new CopyOnWriteArrayList<>();

    public CopyOnWriteArrayList<IHwmConfDeviceNotifyCallback> mConfDeviceNotifyCallbacks;

    /**
     * The notify list is assigned before its wrapper is constructed; moving that assignment after
     * the second setter call would hand a null list to IConfDeviceNotifyCallback.
     */
    public IDeviceMgr(long cPointer) {
        super(cPointer);
        IHwmDeviceMgr.getInstance()
                .setConfDeviceResultCallback(
                        new IConfDeviceResultCallback(mConfDeviceResultCallbacks).getcPointer());
        mConfDeviceNotifyCallbacks = new CopyOnWriteArrayList<>();
        IHwmDeviceMgr.getInstance()
                .setConfDeviceNotifyCallback(
                        new IConfDeviceNotifyCallback(mConfDeviceNotifyCallbacks).getcPointer());
    }

    /**
     * Ignores null and skips a callback already present; synchronized keeps contains and add
     * together against concurrent add or remove calls on this object.
     */
    public synchronized void addConfDeviceNotifyCallback(IHwmConfDeviceNotifyCallback callback) {
        if (null == callback) {
            return;
        }
        if (!mConfDeviceNotifyCallbacks.contains(callback)) {
            mConfDeviceNotifyCallbacks.add(callback);
        }
    }

    /**
     * A callback that is not registered is left alone; the list stays unchanged.
     */
    public synchronized void removeConfDeviceNotifyCallback(IHwmConfDeviceNotifyCallback callback) {
        mConfDeviceNotifyCallbacks.remove(callback);
    }

    /**
     * Unlike the other setters, this goes through AudioRouteHelper, not IHwmDeviceMgr, and is not
     * timed.
     */
    public SDKERR changeAudioRouter() {
        return AudioRouteHelper.changeAudioRouter();
    }

    /**
     * The suppressions cover the raw List cast on the Gson result, which is not checked at run
     * time.
     */
    @SuppressWarnings({"ConstantConditions", "HardCodedStringLiteral"})
    public List<CameraDetailInfo> getCameraDevices() {
        String jsonStr = IHwmDeviceMgr.getInstance().getCameraDevices();
        try {
            // Reads the "result" array; if the key is absent or its value is not an array,
            // optJSONArray yields null and the method returns an empty list.
            JSONArray jsonArr = (new JSONObject(jsonStr)).optJSONArray("result");
            // The array is turned back into text and parsed with Gson as List<CameraDetailInfo>;
            // for example {"result":[{...},{...}]} gives a list of two entries.
            // Collections.emptyList is immutable, so callers must not add to the empty result.
            return jsonArr != null ? (List) GsonUtil.fromJson(
                    jsonArr.toString(), (new TypeToken<List<CameraDetailInfo>>() {
                    }).getType())
                    : Collections.emptyList();
        } catch (JSONException e) {
            // Text that is not a valid JSON object lands here and is logged, and an empty list is
            // returned instead of an exception.
            HCLog.e("SDK", " error: " + e.toString());
            return Collections.emptyList();
        }
    }

    /**
     * Returns the raw int from the native call without any enum mapping, so callers get the number
     * as is.
     */
    public int getMaxCaptureCapability(int cameraId) {
        long startTask = System.currentTimeMillis();
        int rst = IHwmDeviceMgr.getInstance().getMaxCaptureCapability(cameraId);
        long endTask = System.currentTimeMillis();
        // The same 1000 ms threshold as every timed method here; timing uses
        // System.currentTimeMillis, so a clock change during the call can skew the logged figure.
        if ((endTask - startTask) > 1000) {
            HCLog.e("SDK", "getMaxCaptureCapability spent " + (endTask - startTask));
        }
        return rst;
    }

    /**
     * bOpen true asks to open and false to close; the int result is mapped through SDKERR.enumOf.
     */
    public SDKERR openCamera(boolean bOpen) {
        long startTask = System.currentTimeMillis();
        int rst = IHwmDeviceMgr.getInstance().openCamera(bOpen);
        long endTask = System.currentTimeMillis();
        if ((endTask - startTask) > 1000) {
            HCLog.e("SDK", "openCamera spent " + (endTask - startTask));
        }
        return SDKERR.enumOf(rst);
    }

    /**
     * Takes no argument; which camera becomes active afterwards can be read through
     * getUsingCameraPosition.
     */
    public SDKERR switchCamera() {
        long startTask = System.currentTimeMillis();
        int rst = IHwmDeviceMgr.getInstance().switchCamera();
        long endTask = System.currentTimeMillis();
        if ((endTask - startTask) > 1000) {
            HCLog.e("SDK", "switchCamera spent " + (endTask - startTask));
        }
        return SDKERR.enumOf(rst);
    }

    /**
     * The enum is passed through unchanged; the result follows the shared timing and SDKERR
     * mapping.
     */
    public SDKERR modifyCameraOrient(DeviceOrient deviceOrient) {
        long startTask = System.currentTimeMillis();
        int rst = IHwmDeviceMgr.getInstance().modifyCameraOrient(deviceOrient);
        long endTask = System.currentTimeMillis();
        if ((endTask - startTask) > 1000) {
            HCLog.e("SDK", "modifyCameraOrient spent " + (endTask - startTask));
        }
        return SDKERR.enumOf(rst);
    }

    /**
     * degree goes to the native call without any range check or normalization here, so values such
     * as 450 or -90 reach it as given.
     */
    public SDKERR modifyCameraRotation(int degree) {
        long startTask = System.currentTimeMillis();
        int rst = IHwmDeviceMgr.getInstance().modifyCameraRotation(degree);
        long endTask = System.currentTimeMillis();
        if ((endTask - startTask) > 1000) {
            HCLog.e("SDK", "modifyCameraRotation spent " + (endTask - startTask));
        }
        return SDKERR.enumOf(rst);
    }

    /**
     * Mirroring is set per camera position, so the front and back cameras can each be given a
     * different mirror type.
     */
    public SDKERR setCameraMirrorType(CameraPosition cameraPosition, CameraMirrorType mirrorType) {
        long startTask = System.currentTimeMillis();
        int rst = IHwmDeviceMgr.getInstance().setCameraMirrorType(cameraPosition, mirrorType);
        long endTask = System.currentTimeMillis();
        if ((endTask - startTask) > 1000) {
            HCLog.e("SDK", "setCameraMirrorType spent " + (endTask - startTask));
        }
        return SDKERR.enumOf(rst);
    }

    /**
     * Untimed; the int from the native call is mapped by CameraPosition.enumOf.
     */
    public CameraPosition getUsingCameraPosition() {
        return CameraPosition.enumOf(IHwmDeviceMgr.getInstance().getUsingCameraPosition());
    }

    /**
     * The phase enum is handed over as is and its handling is left to IHwmDeviceMgr.
     */
    public SDKERR dealSimCall(SimCallPhase phase) {
        long startTask = System.currentTimeMillis();
        int rst = IHwmDeviceMgr.getInstance().dealSimCall(phase);
        long endTask = System.currentTimeMillis();
        if ((endTask - startTask) > 1000) {
            HCLog.e("SDK", "dealSimCall spent " + (endTask - startTask));
        }
        return SDKERR.enumOf(rst);
    }

    /**
     * ioType selects the audio direction that enable applies to; both are forwarded unchanged.
     */
    public SDKERR enableLocalAudio(AudioIOType ioType, boolean enable) {
        long startTask = System.currentTimeMillis();
        int rst = IHwmDeviceMgr.getInstance().enableLocalAudio(ioType, enable);
        long endTask = System.currentTimeMillis();
        if ((endTask - startTask) > 1000) {
            HCLog.e("SDK", "enableLocalAudio spent " + (endTask - startTask));
        }
        return SDKERR.enumOf(rst);
    }

    public SDKERR setDisconnectAudioConfig(boolean enable) {
        long startTask = System.currentTimeMillis();
        int rst = IHwmDeviceMgr.getInstance().setDisconnectAudioConfig(enable);
        long endTask = System.currentTimeMillis();
        if ((endTask - startTask) > 1000) {
            HCLog.e("SDK", "setDisconnectAudioConfig spent " + (endTask - startTask));
        }
        return SDKERR.enumOf(rst);
    }

    /**
     * setAudioState and setAudioConnectState take the same AudioState type but call different
     * native methods, so they are not interchangeable.
     */
    public SDKERR setAudioState(AudioState audioState) {
        long startTask = System.currentTimeMillis();
        int rst = IHwmDeviceMgr.getInstance().setAudioState(audioState);
        long endTask = System.currentTimeMillis();
        if ((endTask - startTask) > 1000) {
            HCLog.e("SDK", "setAudioState spent " + (endTask - startTask));
        }
        return SDKERR.enumOf(rst);
    }

    public SDKERR setAudioConnectState(AudioState audioState) {
        long startTask = System.currentTimeMillis();
        int rst = IHwmDeviceMgr.getInstance().setAudioConnectState(audioState);
        long endTask = System.currentTimeMillis();
        if ((endTask - startTask) > 1000) {
            HCLog.e("SDK", "setAudioConnectState spent " + (endTask - startTask));
        }
        return SDKERR.enumOf(rst);
    }

    /**
     * mute true mutes and false unmutes; the current state can be read with getSpeakState.
     */
    public SDKERR muteSpeaker(boolean mute) {
        long startTask = System.currentTimeMillis();
        int rst = IHwmDeviceMgr.getInstance().muteSpeaker(mute);
        long endTask = System.currentTimeMillis();
        if ((endTask - startTask) > 1000) {
            HCLog.e("SDK", "muteSpeaker spent " + (endTask - startTask));
        }
        return SDKERR.enumOf(rst);
    }

    /**
     * The counterpart reader is getMicState, which returns a plain boolean without timing.
     */
    public SDKERR muteMicrophone(boolean mute) {
        long startTask = System.currentTimeMillis();
        int rst = IHwmDeviceMgr.getInstance().muteMicrophone(mute);
        long endTask = System.currentTimeMillis();
        if ((endTask - startTask) > 1000) {
            HCLog.e("SDK", "muteMicrophone spent " + (endTask - startTask));
        }
        return SDKERR.enumOf(rst);
    }

    public SDKERR enableBeauty(boolean enable) {
        long startTask = System.currentTimeMillis();
        int rst = IHwmDeviceMgr.getInstance().enableBeauty(enable);
        long endTask = System.currentTimeMillis();
        if ((endTask - startTask) > 1000) {
            HCLog.e("SDK", "enableBeauty spent " + (endTask - startTask));
        }
        return SDKERR.enumOf(rst);
    }

    public SDKERR enableBrighten(boolean enable) {
        long startTask = System.currentTimeMillis();
        int rst = IHwmDeviceMgr.getInstance().enableBrighten(enable);
        long endTask = System.currentTimeMillis();
        if ((endTask - startTask) > 1000) {
            HCLog.e("SDK", "enableBrighten spent " + (endTask - startTask));
        }
        return SDKERR.enumOf(rst);
    }

    /**
     * Detection and suppression are switched by separate calls, enableHowlingDetection and
     * enableHowlingSuppression, so each can be on while the other is off.
     */
    public SDKERR enableHowlingDetection(boolean enable) {
        long startTask = System.currentTimeMillis();
        int rst = IHwmDeviceMgr.getInstance().enableHowlingDetection(enable);
        long endTask = System.currentTimeMillis();
        if ((endTask - startTask) > 1000) {
            HCLog.e("SDK", "enableHowlingDetection spent " + (endTask - startTask));
        }
        return SDKERR.enumOf(rst);
    }

    public SDKERR enableHowlingSuppression(boolean enable) {
        long startTask = System.currentTimeMillis();
        int rst = IHwmDeviceMgr.getInstance().enableHowlingSuppression(enable);
        long endTask = System.currentTimeMillis();
        if ((endTask - startTask) > 1000) {
            HCLog.e("SDK", "enableHowlingSuppression spent " + (endTask - startTask));
        }
        return SDKERR.enumOf(rst);
    }

    /**
     * type is a plain int passed without validation, while status is an AudioSwitchStatus enum.
     */
    public SDKERR setBypassSystemAPOs(int type, AudioSwitchStatus status) {
        long startTask = System.currentTimeMillis();
        int rst = IHwmDeviceMgr.getInstance().setBypassSystemAPOs(type, status);
        long endTask = System.currentTimeMillis();
        if ((endTask - startTask) > 1000) {
            HCLog.e("SDK", "setBypassSystemAPOs spent " + (endTask - startTask));
        }
        return SDKERR.enumOf(rst);
    }

    public SDKERR enableExternalVideoCapture(boolean enable) {
        long startTask = System.currentTimeMillis();
        int rst = IHwmDeviceMgr.getInstance().enableExternalVideoCapture(enable);
        long endTask = System.currentTimeMillis();
        if ((endTask - startTask) > 1000) {
            HCLog.e("SDK", "enableExternalVideoCapture spent " + (endTask - startTask));
        }
        return SDKERR.enumOf(rst);
    }

    /**
     * size is passed separately from data and is not checked against data.length here, so the
     * caller must keep the two consistent.
     */
    public SDKERR setVideoCaptureInput(VideoFrameParam videoFrameParam, byte[] data, int size) {
        long startTask = System.currentTimeMillis();
        int rst = IHwmDeviceMgr.getInstance().setVideoCaptureInput(videoFrameParam, data, size);
        long endTask = System.currentTimeMillis();
        if ((endTask - startTask) > 1000) {
            HCLog.e("SDK", "setVideoCaptureInput spent " + (endTask - startTask));
        }
        return SDKERR.enumOf(rst);
    }

    /**
     * Untimed; the int is mapped by DeviceStatus.enumOf.
     */
    public DeviceStatus getCameraState() {
        return DeviceStatus.enumOf(IHwmDeviceMgr.getInstance().getCameraState());
    }

    public boolean getMicState() {
        return IHwmDeviceMgr.getInstance().getMicState();
    }

    /**
     * Reads back the value set through setAudioState, mapped by AudioState.enumOf.
     */
    public AudioState getAudioState() {
        return AudioState.enumOf(IHwmDeviceMgr.getInstance().getAudioState());
    }

    public AlgoAbility getAlgoAbility() {
        return AlgoAbility.enumOf(IHwmDeviceMgr.getInstance().getAlgoAbility());
    }

    public boolean getSpeakState() {
        return IHwmDeviceMgr.getInstance().getSpeakState();
    }

    /**
     * Answered by AudioRouteHelper, matching changeAudioRouter, and not by IHwmDeviceMgr.
     */
    public AudioRouteType getAudioRoute() {
        return AudioRouteHelper.getAudioRoute();
    }

    public SDKERR setScreenMode(ScreenModeType screenMode) {
        long startTask = System.currentTimeMillis();
        int rst = IHwmDeviceMgr.getInstance().setScreenMode(screenMode);
        long endTask = System.currentTimeMillis();
        if ((endTask - startTask) > 1000) {
            HCLog.e("SDK", "setScreenMode spent " + (endTask - startTask));
        }
        return SDKERR.enumOf(rst);
    }

    /**
     * Timed like the setters but converted with CpuLevel.enumOf, not SDKERR.
     */
    public CpuLevel getCpuLevel() {
        long startTask = System.currentTimeMillis();
        int rst = IHwmDeviceMgr.getInstance().getCpuLevel();
        long endTask = System.currentTimeMillis();
        if ((endTask - startTask) > 1000) {
            HCLog.e("SDK", "getCpuLevel spent " + (endTask - startTask));
        }
        return CpuLevel.enumOf(rst);
    }

    @SuppressWarnings({"ConstantConditions", "HardCodedStringLiteral"})
    public SpecialResultJudgeResult getSpecialDeviceCpuLevel(SpecialDeviceBusinessType type) {
        String jsonStr = IHwmDeviceMgr.getInstance().getSpecialDeviceCpuLevel(type);
        // Stays null unless the parse succeeds and the key holds an object, so callers must handle
        // a null return.
        SpecialResultJudgeResult specialResultJudgeResult = null;
        try {
            JSONObject json = new JSONObject(jsonStr);
            // optJSONObject returns null both when the key is absent and when its value is not an
            // object; either case leaves the result null.
            if (null != json.optJSONObject("specialResultJudgeResult")) {
                // The nested object is serialized again and parsed by Gson into
                // SpecialResultJudgeResult; the lookup is done twice, once for the check and once
                // here.
                specialResultJudgeResult = GsonUtil.fromJson(
                        json.optJSONObject("specialResultJudgeResult").toString(), SpecialResultJudgeResult.class);
            }
        } catch (JSONException e) {
            // Invalid JSON is only logged; the method then returns null, not an empty object.
            HCLog.e("SDK", " error: " + e.toString());
        }
        return specialResultJudgeResult;
    }

    /**
     * Timed and mapped to SDKERR like the other setters; deviceInfo is forwarded without a null
     * check here.
     */
    public SDKERR setDeviceInfo(DeviceInfoForGetCpu deviceInfo) {
        long startTask = System.currentTimeMillis();
        int rst = IHwmDeviceMgr.getInstance().setDeviceInfo(deviceInfo);
        long endTask = System.currentTimeMillis();
        if ((endTask - startTask) > 1000) {
            HCLog.e("SDK", "setDeviceInfo spent " + (endTask - startTask));
        }
        return SDKERR.enumOf(rst);
    }
}
