/*
 * Holds one UI capability flag that is false on a new instance, with a setter that returns this
 * for chaining and a getter that reads it back.
 */
package com.huawei.hwmsdk.model.result;

/**
 * UI配置能力支持情况
 */

public class UIConfigCapability {

    /**
     * 支持把主界面在非会议中隐藏,默认不支持此项功能
     */
    public boolean isWithoutMainFrame;

    public UIConfigCapability setIsWithoutMainFrame(boolean isWithoutMainFrame) {
        this.isWithoutMainFrame = isWithoutMainFrame;
        return this;
    }

    public boolean getIsWithoutMainFrame() {
        return this.isWithoutMainFrame;
    }
}
