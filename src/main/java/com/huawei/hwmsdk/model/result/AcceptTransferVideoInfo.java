/*
 * Holds one acceptance flag plus camera and microphone states, each with a setter returning this
 * so all three can be set in one expression.
 */
package com.huawei.hwmsdk.model.result;

/**
 * 转接通话时接受转接呼叫或者接收邀请语音呼叫切换到视频呼叫 信息
 */
public class AcceptTransferVideoInfo {

    /**
     * 是否接受
     */
    public boolean isAccept;

    /**
     * 摄像头是否处于开启状态
     */
    public boolean isCamOn;

    /**
     * 麦克风是否处于开启状态
     */
    public boolean isMicOn;

    /**
     * isAccept defaults to false, so an instance whose setter was never called reports the request
     * as not accepted; the camera and microphone flags are stored independently of it.
     */
    public AcceptTransferVideoInfo setIsAccept(boolean isAccept) {
        this.isAccept = isAccept;
        return this;
    }

    public boolean getIsAccept() {
        return this.isAccept;
    }

    public AcceptTransferVideoInfo setIsCamOn(boolean isCamOn) {
        this.isCamOn = isCamOn;
        return this;
    }

    public boolean getIsCamOn() {
        return this.isCamOn;
    }

    public AcceptTransferVideoInfo setIsMicOn(boolean isMicOn) {
        this.isMicOn = isMicOn;
        return this;
    }

    public boolean getIsMicOn() {
        return this.isMicOn;
    }
}
