/*
 * Holds two settings, an int bitrate limit and a boolean detection flag, with chainable setters.
 * Zero and false are the defaults when nothing is set.
 */
package com.huawei.hwmsdk.model.result;

public class ConfExtendConfig {
    public int maxBitrateValue;

    public boolean enableDetectMaxBWE;

    /**
     * No range check, so zero or negative values are stored as given.
     */
    public ConfExtendConfig setMaxBitrateValue(int maxBitrateValue) {
        this.maxBitrateValue = maxBitrateValue;
        return this;
    }

    public int getMaxBitrateValue() {
        return maxBitrateValue;
    }

    public ConfExtendConfig setEnableDetectMaxBWE(boolean enableDetectMaxBWE) {
        this.enableDetectMaxBWE = enableDetectMaxBWE;
        return this;
    }

    public boolean getEnableDetectMaxBWE() {
        return enableDetectMaxBWE;
    }
}
