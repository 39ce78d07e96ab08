/*
 * Holds a call id, an operation and a module as raw ints, plus a sync flag. Setters chain by
 * returning this, and getters return the stored values.
 */
package com.huawei.hwmsdk.model.param;

public class VideoControlParam {
    public VideoControlParam() {
    }

    public VideoControlParam setCallId(int callId) {
        this.callId = callId;
        return this;
    }

    public int getCallId() {
        return callId;
    }

    /**
     * operation and module have no range check, so any int, including the 0 of an unset field, is
     * stored as is.
     */
    public VideoControlParam setOperation(int operation) {
        this.operation = operation;
        return this;
    }

    public int getOperation() {
        return operation;
    }

    public VideoControlParam setModule(int module) {
        this.module = module;
        return this;
    }

    public int getModule() {
        return module;
    }

    public VideoControlParam setIsSync(boolean isSync) {
        this.isSync = isSync;
        return this;
    }

    public boolean getIsSync() {
        return isSync;
    }

    public int callId;
    public int operation;
    public int module;
    public boolean isSync;
}
