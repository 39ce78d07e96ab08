/*
 * Mutable holder for a call's display name and two flags, encryption and connected, both false
 * until set. The fields are public, so they can also change without the setters.
 */
package com.huawei.hwmconf.presentation.model;

public class CallInfoModel {
    public String callName;
    public boolean isEncryption = false;
    public boolean isCallConnected = false;

    public String getCallName() {
        return callName;
    }

    public void setCallName(String callName) {
        this.callName = callName;
    }

    public boolean isEncryption() {
        return isEncryption;
    }

    public void setEncryption(boolean encryption) {
        isEncryption = encryption;
    }

    public boolean isCallConnected() {
        return isCallConnected;
    }

    public void setCallConnected(boolean callConnected) {
        isCallConnected = callConnected;
    }
}
