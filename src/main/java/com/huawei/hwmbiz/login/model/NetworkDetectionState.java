package com.huawei.hwmbiz.login.model;

/**
 * Stages of the network detection, by the state code the engine reports.
 */
public enum NetworkDetectionState {
    INTERNET_DETECTION(1),
    SERVER_DETECTION(2),
    FIREWALL_DETECTION(3);

    public final int code;

    NetworkDetectionState(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
