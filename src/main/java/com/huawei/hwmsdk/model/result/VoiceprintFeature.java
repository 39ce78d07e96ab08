/*
 * Carries a voiceprint feature as a String together with an int length, with chaining setters and
 * plain getters.
 */
package com.huawei.hwmsdk.model.result;

/**
 * voiceprint feature result
 */
public class VoiceprintFeature {
    public String feature;
    /**
     * Set separately from feature, so nothing makes it equal feature.length() and callers must
     * keep the two consistent.
     */
    public int featureLength;

    public VoiceprintFeature setFeature(String feature) {
        this.feature = feature;
        return this;
    }

    public String getFeature() {
        return feature;
    }

    public VoiceprintFeature setFeatureLength(int featureLength) {
        this.featureLength = featureLength;
        return this;
    }

    public int getFeatureLength() {
        return featureLength;
    }
}
