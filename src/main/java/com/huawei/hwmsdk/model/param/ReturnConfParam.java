/*
 * Three booleans for microphone, speaker and camera state, each false until set; each field has a
 * setIsX setter returning this for chaining and a getIsX getter.
 */
package com.huawei.hwmsdk.model.param;

/**
 * 返回会议的参数
 *
 */
public class ReturnConfParam {
    /**
     * 麦克风状态
     */
    public boolean isMicOn;

    /**
     * 扬声器模式
     */
    public boolean isSpkOn;

    /**
     * 摄像机的打开或者关闭状态
     */
    public boolean isCamOn;

    /**
     * The camera accessors come before the mic and speaker ones although the field is declared
     * last; the order has no effect on behaviour.
     */
    public ReturnConfParam setIsCamOn(boolean isCamOn) {
        this.isCamOn = isCamOn;
        return this;
    }

    public boolean getIsCamOn() {
        return isCamOn;
    }

    public ReturnConfParam setIsMicOn(boolean isMicOn) {
        this.isMicOn = isMicOn;
        return this;
    }

    public boolean getIsMicOn() {
        return isMicOn;
    }

    public ReturnConfParam setIsSpkOn(boolean isSpkOn) {
        this.isSpkOn = isSpkOn;
        return this;
    }

    public boolean getIsSpkOn() {
        return isSpkOn;
    }
}
