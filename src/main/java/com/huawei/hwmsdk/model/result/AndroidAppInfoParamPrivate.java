/*
 * Extends AppInfoParamPrivate with a channel partner, two module path strings, two external
 * capture flags, a sample rate and a nested AndroidAppAbilityPrivate. The setters declared here
 * return this typed as the subclass, so they chain with each other.
 */
package com.huawei.hwmsdk.model.result;

public class AndroidAppInfoParamPrivate extends AppInfoParamPrivate {
    public String channelPartner;
    public String srmoudlePath;
    public String bsmoudlePath;
    public boolean enableExternalCapture;
    public boolean enableExternalAudioCapture;
    /**
     * Stored as a plain int; nothing here checks its range, and it reads 0 until set.
     */
    public int sampleRate;
    /**
     * Holds the caller's AndroidAppAbilityPrivate reference directly, so changes made to that
     * object after setAndroidAbility remain visible through getAndroidAbility.
     */
    public AndroidAppAbilityPrivate androidAbility;

    public AndroidAppInfoParamPrivate setChannelPartner(String channelPartner) {
        this.channelPartner = channelPartner;
        return this;
    }

    public String getChannelPartner() {
        return this.channelPartner;
    }

    /**
     * Path strings are stored as given, with no check that they are non-empty or point anywhere.
     */
    public AndroidAppInfoParamPrivate setSrmoudlePath(String srmoudlePath) {
        this.srmoudlePath = srmoudlePath;
        return this;
    }

    public String getSrmoudlePath() {
        return this.srmoudlePath;
    }

    public AndroidAppInfoParamPrivate setBsmoudlePath(String bsmoudlePath) {
        this.bsmoudlePath = bsmoudlePath;
        return this;
    }

    public String getBsmoudlePath() {
        return this.bsmoudlePath;
    }

    /**
     * The video and audio external capture flags are separate; enabling one leaves the other
     * false.
     */
    public AndroidAppInfoParamPrivate setEnableExternalCapture(boolean enableExternalCapture) {
        this.enableExternalCapture = enableExternalCapture;
        return this;
    }

    public boolean getEnableExternalCapture() {
        return this.enableExternalCapture;
    }

    public AndroidAppInfoParamPrivate setEnableExternalAudioCapture(boolean enableExternalAudioCapture) {
        this.enableExternalAudioCapture = enableExternalAudioCapture;
        return this;
    }

    public boolean getEnableExternalAudioCapture() {
        return this.enableExternalAudioCapture;
    }

    public AndroidAppInfoParamPrivate setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public int getSampleRate() {
        return this.sampleRate;
    }

    public AndroidAppInfoParamPrivate setAndroidAbility(AndroidAppAbilityPrivate androidAbility) {
        this.androidAbility = androidAbility;
        return this;
    }

    public AndroidAppAbilityPrivate getAndroidAbility() {
        return this.androidAbility;
    }
}
