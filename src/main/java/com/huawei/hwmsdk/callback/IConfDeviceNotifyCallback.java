/*
 * Receives device and media notifications from the native layer as JSON strings and relays each
 * one to every registered listener on the main thread. Each handler parses its payload on the
 * calling thread into a typed value: an enum, a boolean, a raw int or a Gson-mapped model. It
 * copies the outcome into final locals and posts a runnable that checks a parse-failure flag and
 * then loops over the shared callbacks list. Malformed JSON is logged and nothing is delivered. A
 * missing key is not a failure, because optInt and optBoolean fall back to 0 and false.
 */
package com.huawei.hwmsdk.callback;

import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.ActionRunnable;
import com.huawei.hwmsdk.common.BaseCallback;
import com.huawei.hwmsdk.enums.AlgoAbility;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.BgTypeErr;
import com.huawei.hwmsdk.enums.CameraStartErrorType;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.HowlStatus;
import com.huawei.hwmsdk.enums.LowNetWorkType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.TMMBRMsgType;
import com.huawei.hwmsdk.jni.callback.IHwmConfDeviceNotifyCallback;
import com.huawei.hwmsdk.model.result.DeviceVolumeInfo;
import com.huawei.hwmsdk.model.result.MediaCapControlResult;
import com.huawei.hwmsdk.model.result.PoorNetWorkQualityInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter between the string-based native notifications and the typed IHwmConfDeviceNotifyCallback
 * listeners; every entry point is synchronized on this instance, so parsing and posting of two
 * notifications never interleave, though the listener calls themselves run later on the main
 * thread outside that lock.
 */
public class IConfDeviceNotifyCallback extends BaseCallback {

    /**
     * Held by reference: the constructor stores the caller's list as given, and each posted
     * runnable reads it only when it runs, so listeners added or removed before the main thread
     * gets to a notification change who receives it.
     */
    public List<IHwmConfDeviceNotifyCallback> callbacks;

    /**
     * The list passed here becomes the live listener registry for every notification below; the
     * string given to the base class is the listener interface name.
     */
    public IConfDeviceNotifyCallback(List<IHwmConfDeviceNotifyCallback> list) {
        super("IHwmConfDeviceNotifyCallback");
        callbacks = list;
    }

    /**
     * Reads the int under "status" and maps it with DeviceStatus.enumOf, so {"status":1} yields
     * enumOf(1), while a payload without that key yields enumOf(0) rather than an error.
     */
    public synchronized void onCameraStateChanged(String json) {
        DeviceStatus status = null;
        boolean hasJsonException = false;
        try {
            // The JSONObject constructor throws JSONException on text that is not a JSON object,
            // which is the only failure this catch block turns into a skipped delivery.
            JSONObject jsonObject = new JSONObject(json);
            status = (DeviceStatus.enumOf(jsonObject.optInt("status")));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        // Lambdas can only capture effectively final locals, so the parsed value and the failure
        // flag are copied here after the try block has finished assigning them.
        final DeviceStatus finalStatus = status;
        final boolean finalHasJsonException = hasJsonException;
        // Parsing stays on the native caller's thread and only delivery is moved to the main
        // thread, so listeners can touch UI state directly.
        HwmContext.getInstance().runOnMainThread(() -> {
            // The flag is checked inside the runnable, so a parse failure is logged twice: once
            // with the exception text, then again on the main thread.
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }

            // Every listener gets the same decoded value in list order; the value may be whatever
            // DeviceStatus.enumOf returns for the parsed int.
            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onCameraStateChanged(finalStatus);
            }
        });
    }

    /**
     * Reads "isOn" with optBoolean, so a payload that lacks the key reports the microphone as off
     * instead of being treated as malformed.
     */
    public synchronized void onMicStateChanged(String json) {
        boolean isOn = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            isOn = jsonObject.optBoolean("isOn");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean finalIsOn = isOn;
        final boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onMicStateChanged(finalIsOn);
            }
        });
    }

    /**
     * Maps the int under "state" through AudioState.enumOf; an absent key reaches the listeners as
     * enumOf(0).
     */
    public synchronized void onAudioStateChanged(String json) {
        AudioState state = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            state = AudioState.enumOf(jsonObject.optInt("state"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final AudioState finalState = state;
        final boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onAudioStateChanged(finalState);
            }
        });
    }

    /**
     * Same decoding as the microphone handler but for the speaker: "isOn" defaults to false when
     * missing and is passed on unchanged.
     */
    public synchronized void onSpeakStateChanged(String json) {
        boolean isOn = false;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            isOn = jsonObject.optBoolean("isOn");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean finalIsOn = isOn;
        final boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onSpeakStateChanged(finalIsOn);
            }
        });
    }

    /**
     * Maps the int under "algoAbility" with AlgoAbility.enumOf before delivery.
     */
    public synchronized void onAlgoAbilityChanged(String json) {
        AlgoAbility algoAbility = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            algoAbility = AlgoAbility.enumOf(jsonObject.optInt("algoAbility"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final AlgoAbility finalAlgoAbility = algoAbility;
        final boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onAlgoAbilityChanged(finalAlgoAbility);
            }
        });
    }

    /**
     * The key read here is the lowercase "howlstate", so {"howlstate":2} is delivered as
     * HowlStatus.enumOf(2).
     */
    public synchronized void onDevicesHowlStatusNotify(String json) {
        HowlStatus status = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            status = HowlStatus.enumOf(jsonObject.optInt("howlstate"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final HowlStatus finalStatus = status;
        final boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onDevicesHowlStatusNotify(finalStatus);
            }
        });
    }

    /**
     * Unlike the enum handlers, the level is forwarded as the raw int under "result" with no
     * mapping or range check; a missing key delivers 0.
     */
    public synchronized void onMicInputLevelNotify(String json) {
        int result = 0;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            result = jsonObject.optInt("result");
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final boolean finalHasJsonException = hasJsonException;
        final int finalMicLevel = result;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onMicInputLevelNotify(finalMicLevel);
            }
        });
    }

    /**
     * Carries no payload, and the local flag is set to false just before it is tested, so the
     * early return is never taken and every listener is notified on each call.
     */
    public synchronized void onVoiceDetectNotify() {
        HwmContext.getInstance().runOnMainThread(() -> {
            boolean hasJsonException = false;
            if (hasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onVoiceDetectNotify();
            }
        });
    }

    /**
     * Maps "audioRouteType" through AudioRouteType.enumOf; the decoded route is handed to each
     * listener as is.
     */
    public synchronized void onAudioRouteChanged(String json) {
        AudioRouteType audioRouteType = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            audioRouteType = (AudioRouteType.enumOf(jsonObject.optInt("audioRouteType")));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final AudioRouteType finalAudioRouteType = audioRouteType;
        final boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onAudioRouteChanged(finalAudioRouteType);
            }
        });
    }

    /**
     * Decodes "lowNetWorkType" into LowNetWorkType via enumOf; absent keys become enumOf(0).
     */
    public synchronized void onPoorNetworkQualityNotify(String json) {
        LowNetWorkType lowNetWorkType = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            lowNetWorkType = LowNetWorkType.enumOf(jsonObject.optInt("lowNetWorkType"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final LowNetWorkType finalLowNetWorkType = lowNetWorkType;
        final boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onPoorNetworkQualityNotify(finalLowNetWorkType);
            }
        });
    }

    /**
     * Takes the nested object under "poorNetWorkInfo", turns it back into text and maps it with
     * Gson into PoorNetWorkQualityInfo; the model stays null if the key is absent or holds a
     * non-object value.
     */
    public synchronized void onPoorNetworkQualityInfoNotify(String json) {
        PoorNetWorkQualityInfo poorNetWorkQualityInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optJSONObject returns null for a missing key or a non-object value, so this guard is
            // what lets a payload without the nested object reach the null check below instead of
            // failing on toString.
            if (jsonObject.optJSONObject("poorNetWorkInfo") != null) {
                poorNetWorkQualityInfo = GsonUtil.fromJson(jsonObject.optJSONObject("poorNetWorkInfo").toString(),
                        PoorNetWorkQualityInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final PoorNetWorkQualityInfo finalPoorNetWorkQualityInfo = poorNetWorkQualityInfo;
        final boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            // Unlike the enum handlers, a model handler delivers nothing when the nested object
            // was missing, and the log line separates that case from a parse failure.
            if (null == finalPoorNetWorkQualityInfo) {
                HCLog.e("SDK", "poorNetWorkInfo is null ");
                return;
            }
            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onPoorNetworkQualityInfoNotify(finalPoorNetWorkQualityInfo);
            }
        });
    }

    /**
     * Has no payload to parse; the flag is always false at the test, so listeners are always
     * called.
     */
    public synchronized void onGetDataConfQosInfoNotify() {
        HwmContext.getInstance().runOnMainThread(() -> {
            boolean hasJsonException = false;
            if (hasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onGetDataConfQosInfoNotify();
            }
        });
    }

    /**
     * Reads "netJitterTMMBRMsgType" and maps it with TMMBRMsgType.enumOf before delivery.
     */
    public synchronized void onNetJitterTMMBRNotify(String json) {
        TMMBRMsgType tmmbrMsgType = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            tmmbrMsgType = TMMBRMsgType.enumOf(jsonObject.optInt("netJitterTMMBRMsgType"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final TMMBRMsgType finalTmmbrMsgType = tmmbrMsgType;
        final boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onNetJitterTMMBRNotify(finalTmmbrMsgType);
            }
        });
    }

    /**
     * Decodes "cameraStartErrorType" into CameraStartErrorType; a payload without that key is
     * reported as enumOf(0).
     */
    public synchronized void onCameraStartErrorNotify(String json) {
        CameraStartErrorType cameraStartErrorType = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            cameraStartErrorType = CameraStartErrorType.enumOf(jsonObject.optInt("cameraStartErrorType"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final CameraStartErrorType finalCameraStartErrorType = cameraStartErrorType;
        final boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onCameraStartErrorNotify(finalCameraStartErrorType);
            }
        });
    }

    public synchronized void onCameraStartResult(String json) {
        // The camera start result is not forwarded to any listener.
        HwmContext.getInstance().runOnMainThread(() -> {
            ActionRunnable actionRunnable = result -> { };
        });
    }

    /**
     * Reads the int under the key "cameraStartErrorType" and maps it through BgTypeErr.enumOf, so
     * {"cameraStartErrorType":3} is delivered as BgTypeErr.enumOf(3).
     */
    public synchronized void onVirtualBackgroundErrorNotify(String json) {
        BgTypeErr bgTypeErr = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            bgTypeErr = BgTypeErr.enumOf(jsonObject.optInt("cameraStartErrorType"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final BgTypeErr finalBgTypeErr = bgTypeErr;
        final boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(()->{
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return ;
            }
            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onVirtualBackgroundErrorNotify(finalBgTypeErr);
            }
        });
    }

    /**
     * Maps the nested "result" object into MediaCapControlResult with Gson; when "result" is
     * absent or not an object, the model stays null and the listeners are not called.
     */
    public synchronized void onCloudVirtualBackgroundErrorNotify(String json) {
        MediaCapControlResult mediaCapControlResult = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.optJSONObject("result") != null) {
                mediaCapControlResult = GsonUtil.fromJson(jsonObject.optJSONObject("result").toString(),
                        MediaCapControlResult.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final MediaCapControlResult finalMediaCapControlResult = mediaCapControlResult;
        final boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            // Only the Gson-mapped handlers have this second guard, so listeners of this event
            // never receive null.
            if (null == finalMediaCapControlResult) {
                HCLog.e("SDK", "result is null ");
                return;
            }
            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onCloudVirtualBackgroundErrorNotify(finalMediaCapControlResult);
            }
        });
    }

    /**
     * Builds DeviceVolumeInfo from the nested "volumeInfo" object; a payload like
     * {"volumeInfo":{...}} reaches listeners, while one without it is logged and dropped on the
     * main thread.
     */
    public synchronized void onDeviceVolumeChanged(String json) {
        DeviceVolumeInfo volumeInfo = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.optJSONObject("volumeInfo") != null) {
                volumeInfo = GsonUtil.fromJson(jsonObject.optJSONObject("volumeInfo").toString(),
                        DeviceVolumeInfo.class);
            }
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final DeviceVolumeInfo finalVolumeInfo = volumeInfo;
        final boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            if (null == finalVolumeInfo) {
                HCLog.e("SDK", "volumeInfo is null ");
                return;
            }
            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onDeviceVolumeChanged(finalVolumeInfo);
            }
        });
    }

    /**
     * Maps the int under "result" through SDKERR.enumOf, so an absent key is delivered as
     * enumOf(0) rather than skipped.
     */
    public synchronized void onRestoreSpkOpenNotify(String json) {
        SDKERR sdkerr = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            sdkerr = SDKERR.enumOf(jsonObject.optInt("result"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final SDKERR finalSdkerr = sdkerr;
        final boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onRestoreSpkOpenNotify(finalSdkerr);
            }
        });
    }

    /**
     * Decodes exactly like the speaker restore handler, reading "result" as SDKERR, but dispatches
     * to the microphone-specific listener method.
     */
    public synchronized void onRestoreMicOpenNotify(String json) {
        SDKERR sdkerr = null;
        boolean hasJsonException = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            sdkerr = SDKERR.enumOf(jsonObject.optInt("result"));
        } catch (JSONException e) {
            hasJsonException = true;
            HCLog.e("SDK", " error: " + e.toString());
        }
        final SDKERR finalSdkerr = sdkerr;
        final boolean finalHasJsonException = hasJsonException;
        HwmContext.getInstance().runOnMainThread(() -> {
            if (finalHasJsonException) {
                HCLog.e("SDK", "hasJsonException");
                return;
            }
            for (IHwmConfDeviceNotifyCallback callback : callbacks) {
                callback.onRestoreMicOpenNotify(finalSdkerr);
            }
        });
    }

}
