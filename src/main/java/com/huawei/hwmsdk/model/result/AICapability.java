/*
 * Holds three independent boolean flags for AI features, each with a setter that returns this and
 * a plain getter.
 */
package com.huawei.hwmsdk.model.result;

/**
 * AI能力信息
 */
public class AICapability {

    /**
     * The field is public, so it can be read or written directly without the accessors, and it
     * reads false until set.
     */
    public boolean supportBackgroundProcess;

    public boolean supportSuperResolution;

    public boolean supportGestureControl;

    /**
     * Returns this so calls chain, e.g. new
     * AICapability().setSupportBackgroundProcess(true).setSupportGestureControl(true) leaves only
     * supportSuperResolution false.
     */
    public AICapability setSupportBackgroundProcess(boolean supportBackgroundProcess) {
        this.supportBackgroundProcess = supportBackgroundProcess;
        return this;
    }

    public boolean getSupportBackgroundProcess() {
        return supportBackgroundProcess;
    }

    public AICapability setSupportSuperResolution(boolean supportSuperResolution) {
        this.supportSuperResolution = supportSuperResolution;
        return this;
    }

    public boolean getSupportSuperResolution() {
        return supportSuperResolution;
    }

    public AICapability setSupportGestureControl(boolean supportGestureControl) {
        this.supportGestureControl = supportGestureControl;
        return this;
    }

    public boolean getSupportGestureControl() {
        return supportGestureControl;
    }
}
