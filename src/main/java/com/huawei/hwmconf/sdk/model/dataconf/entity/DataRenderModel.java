/*
 * Three render modes, each fixed to a frame rate read through getFrameRate: 30, 20 and 5.
 */
package com.huawei.hwmconf.sdk.model.dataconf.entity;

public enum DataRenderModel {
    RENDER_MODEL_FULL_SPEED(30), // 全速
    RENDER_MODE_MEDIUM_SPEED(20), // 中速
    RENDER_MODE_LOW_SPEED(5); // 低速

    public final int frameRate;
    DataRenderModel(int frameRate){
        this.frameRate = frameRate;
    }

    public int getFrameRate() {
        return frameRate;
    }
}
