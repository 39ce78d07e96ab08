/*
 * Bundles a voiceprint record outcome: a VoiceprintFeature, an error code enum and a voiceprint
 * type enum. Each is set by a chaining setter and read back unchanged.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.VoiceprintRecordErrorCode;
import com.huawei.hwmsdk.enums.VoiceprintType;

/**
 * voiceprint record result
 */
public class VoiceprintRecordResult {
    /**
     * Stores the reference passed in, so later changes to that VoiceprintFeature object show
     * through this result. It is null until set.
     */
    public VoiceprintFeature voiceprintFeature;
    /**
     * Not checked against voiceprintFeature, so a result can hold both a feature and any error
     * code at once.
     */
    public VoiceprintRecordErrorCode errcode;
    public VoiceprintType voiceprintType;

    public VoiceprintRecordResult setVoiceprintFeature(VoiceprintFeature voiceprintFeature) {
        this.voiceprintFeature = voiceprintFeature;
        return this;
    }

    public VoiceprintFeature getVoiceprintFeature() {
        return voiceprintFeature;
    }

    public VoiceprintRecordResult setErrcode(VoiceprintRecordErrorCode errcode) {
        this.errcode = errcode;
        return this;
    }

    public VoiceprintRecordErrorCode getErrcode() {
        return errcode;
    }

    public VoiceprintRecordResult setVoiceprintType(VoiceprintType voiceprintType) {
        this.voiceprintType = voiceprintType;
        return this;
    }

    public VoiceprintType getVoiceprintType() {
        return voiceprintType;
    }
}
