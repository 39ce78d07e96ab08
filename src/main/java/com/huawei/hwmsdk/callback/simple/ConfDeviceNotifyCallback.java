/*
 * Gives each device event a body that ignores its arguments, so a subclass overrides only what it
 * handles. The class is concrete and keeps no fields, so an instance can be registered directly,
 * with no shared state and no required call order.
 */
package com.huawei.hwmsdk.callback.simple;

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

/**
 * Empty implementation of every device event, so a subclass overrides only the events it needs.
 */
public class ConfDeviceNotifyCallback implements IHwmConfDeviceNotifyCallback {
    @Override
    public void onAlgoAbilityChanged(AlgoAbility algoAbility) {
    }

    @Override
    public void onAudioRouteChanged(AudioRouteType audioRouteType) {
    }

    /**
     * Audio, camera and route changes reach no code unless a subclass overrides them.
     */
    @Override
    public void onAudioStateChanged(AudioState audioState) {
    }

    @Override
    public void onCameraStartErrorNotify(CameraStartErrorType cameraStartErrorType) {
    }

    @Override
    public void onCameraStateChanged(DeviceStatus deviceStatus) {
    }

    @Override
    public void onCloudVirtualBackgroundErrorNotify(MediaCapControlResult mediaCapControlResult) {
    }

    @Override
    public void onDeviceVolumeChanged(DeviceVolumeInfo deviceVolumeInfo) {
    }

    @Override
    public void onDevicesHowlStatusNotify(HowlStatus howlStatus) {
    }

    @Override
    public void onGetDataConfQosInfoNotify() {
    }

    /**
     * Mic levels may arrive often; the default discards each one without work.
     */
    @Override
    public void onMicInputLevelNotify(int micLevel) {
    }

    @Override
    public void onMicStateChanged(boolean isOn) {
    }

    @Override
    public void onNetJitterTMMBRNotify(TMMBRMsgType tMMBRMsgType) {
    }

    @Override
    public void onPoorNetworkQualityInfoNotify(PoorNetWorkQualityInfo poorNetWorkQualityInfo) {
    }

    @Override
    public void onPoorNetworkQualityNotify(LowNetWorkType lowNetWorkType) {
    }

    /**
     * Restore results for the mic and the speaker come separately, each with its own SDKERR.
     * Overriding one does not cover the other.
     */
    @Override
    public void onRestoreMicOpenNotify(SDKERR result) {
    }

    @Override
    public void onRestoreSpkOpenNotify(SDKERR result) {
    }

    @Override
    public void onSpeakStateChanged(boolean isOn) {
    }

    @Override
    public void onVirtualBackgroundErrorNotify(BgTypeErr bgTypeErr) {
    }

    /**
     * A voice-detect event carries no data, so an override can only react to its arrival.
     */
    @Override
    public void onVoiceDetectNotify() {
    }
}
