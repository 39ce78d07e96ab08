package com.huawei.hwmsdk.model.param;

/**
 * Options for joining a breakout conference by ID. The three device flags default to false, so an
 * untouched instance carries false for camera, microphone and speaker alike.
 */
public class JoinBreakoutConfByIdParam {

    /**
     * 主会场会议ID。
     */
    public String breakoutID;
    /**
     * 加入子会议时是否打开摄像头。
     */
    public boolean isCamOn;
    /**
     * 加入子会议时是否打开麦克风。
     */
    public boolean isMicOn;
    /**
     * 加入子会议时是否打开喇叭。
     */
    public boolean isSpkOn;

    /**
     * 设置主会场会议ID。
     *
     * @param breakoutID 主会场会议ID。
     * @return 会议ID。
     */
    public JoinBreakoutConfByIdParam setBreakoutID(String breakoutID) {
        this.breakoutID = breakoutID;
        return this;
    }

    /**
     * 获取主会场会议ID。
     *
     * @return 会议ID。
     */
    public String getBreakoutID() {
        return breakoutID;
    }

    /**
     * 设置加入子会议时是否打开摄像头。
     *
     * @param isCamOn 加入子会议时是否打开摄像头。
     * @return 加入子会议时是否打开摄像头。
     */
    public JoinBreakoutConfByIdParam setIsCamOn(boolean isCamOn) {
        // Each setter returns this, so the flags can be set in one chained expression.
        this.isCamOn = isCamOn;
        return this;
    }

    /**
     * 获取加入子会议时是否打开摄像头。
     *
     * @return 加入子会议时是否打开摄像头。
     */
    public boolean getIsCamOn() {
        return isCamOn;
    }

    /**
     * 设置加入子会议时是否打开麦克风。
     *
     * @param isMicOn 加入子会议时是否打开麦克风。
     * @return 加入子会议时是否打开麦克风。
     */
    public JoinBreakoutConfByIdParam setIsMicOn(boolean isMicOn) {
        this.isMicOn = isMicOn;
        return this;
    }

    /**
     * 获取设置加入子会议时是否打开麦克风。
     *
     * @return 加入子会议时是否打开麦克风。
     */
    public boolean getIsMicOn() {
        return isMicOn;
    }

    /**
     * 设置加入子会议时是否打开喇叭。
     *
     * @param isSpkOn 加入子会议时是否打开喇叭。
     * @return 加入子会议时是否打开喇叭。
     */
    public JoinBreakoutConfByIdParam setIsSpkOn(boolean isSpkOn) {
        this.isSpkOn = isSpkOn;
        return this;
    }

    /**
     * 获取加入子会议时是否打开喇叭。
     *
     * @return 加入子会议时是否打开喇叭。
     */
    public boolean getIsSpkOn() {
        return isSpkOn;
    }
}
