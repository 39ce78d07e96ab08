/*
 * Declares the device events that the native layer reports: microphone, speaker, camera and audio
 * route state, volume and input level, howling, network quality, algorithm ability, virtual
 * background errors and restore results. Most states come as enums. Microphone and speaker on or
 * off arrive as booleans, and the input level arrives as an int.
 */
package com.huawei.hwmsdk.jni.callback;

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
import com.huawei.hwmsdk.model.result.DeviceVolumeInfo;
import com.huawei.hwmsdk.model.result.MediaCapControlResult;
import com.huawei.hwmsdk.model.result.PoorNetWorkQualityInfo;

/**
 * Listener of the device notifications (see the bridge in com.huawei.hwmsdk.callback).
 */
public interface IHwmConfDeviceNotifyCallback {
    void onAlgoAbilityChanged(AlgoAbility algoAbility);

    void onAudioRouteChanged(AudioRouteType audioRouteType);

    void onAudioStateChanged(AudioState audioState);

    void onCameraStartErrorNotify(CameraStartErrorType cameraStartErrorType);

    void onCameraStateChanged(DeviceStatus deviceStatus);

    /**
     * Cloud virtual background errors carry a MediaCapControlResult object, while
     * onVirtualBackgroundErrorNotify carries a BgTypeErr enum.
     */
    void onCloudVirtualBackgroundErrorNotify(MediaCapControlResult mediaCapControlResult);

    void onDeviceVolumeChanged(DeviceVolumeInfo deviceVolumeInfo);

    void onDevicesHowlStatusNotify(HowlStatus howlStatus);

    void onGetDataConfQosInfoNotify();

    void onMicInputLevelNotify(int micLevel);

    void onMicStateChanged(boolean isOn);

    void onNetJitterTMMBRNotify(TMMBRMsgType tMMBRMsgType);

    void onPoorNetworkQualityInfoNotify(PoorNetWorkQualityInfo poorNetWorkQualityInfo);

    void onPoorNetworkQualityNotify(LowNetWorkType lowNetWorkType);

    /**
     * The two restore events report only an SDKERR result, with no reason text.
     */
    void onRestoreMicOpenNotify(SDKERR result);

    void onRestoreSpkOpenNotify(SDKERR result);

    void onSpeakStateChanged(boolean isOn);

    void onVirtualBackgroundErrorNotify(BgTypeErr bgTypeErr);

    void onVoiceDetectNotify();
}
