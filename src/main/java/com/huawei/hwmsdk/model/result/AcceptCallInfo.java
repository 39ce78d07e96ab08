/*
 * Bundles three booleans that set how an incoming call is taken: as video or not, plus camera and
 * microphone state. Each setter returns this for chaining.
 */
package com.huawei.hwmsdk.model.result;

/**
 * 接受来电呼叫信息
 */
public class AcceptCallInfo {

    /**
     * 是否以视频进行呼叫
     */
    public boolean isVideo;

    /**
     * 摄像头是否处于开启状态
     */
    public boolean isCamOn;

    /**
     * 麦克风是否处于开启状态
     */
    public boolean isMicOn;

    /**
     * All three flags default to false, so an instance with no setters called describes a
     * non-video call with camera and microphone off.
     */
    public AcceptCallInfo setIsVideo(boolean isVideo) {
        this.isVideo = isVideo;
        return this;
    }

    public boolean getIsVideo() {
        return this.isVideo;
    }

    public AcceptCallInfo setIsCamOn(boolean isCamOn) {
        this.isCamOn = isCamOn;
        return this;
    }

    public boolean getIsCamOn() {
        return this.isCamOn;
    }

    public AcceptCallInfo setIsMicOn(boolean isMicOn) {
        this.isMicOn = isMicOn;
        return this;
    }

    public boolean getIsMicOn() {
        return this.isMicOn;
    }

}
