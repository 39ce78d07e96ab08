/*
 * Carries the choices for accepting a conference: a handle number, flags for video, camera,
 * microphone and speaker, and a projection role. Every field is public, and each setter stores its
 * argument and returns the same object, so calls chain in any order, as in new
 * AcceptConfParam().setConfHandle(5).setIsMicOn(true). Fields that are never set keep Java
 * defaults: 0, false, or null for projectionRole. No setter checks its input.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.ProjectionRole;

/**
 * @brief 接受会议参数
 */
public class AcceptConfParam {

    /**
     * 会议句柄
     **/
    public int confHandle;

    /**
     * 是否视频
     **/
    public boolean isVideo;

    /**
     * 是否打开摄像头
     **/
    public boolean isCamOn;

    /**
     * 是否打开麦克风
     **/
    public boolean isMicOn;

    /**
     * 是否关闭扬声器
     **/
    public boolean isSpkOff;

    /**
     * 投屏角色
     **/
    public ProjectionRole projectionRole;

    /**
     * Returns this rather than a new object, so every call in a chain edits one shared instance.
     */
    public AcceptConfParam setConfHandle(int conf_handle_) {
        this.confHandle = conf_handle_;
        return this;
    }

    public int getConfHandle() {
        return this.confHandle;
    }

    public AcceptConfParam setIsVideo(boolean is_video_) {
        this.isVideo = is_video_;
        return this;
    }

    public boolean getIsVideo() {
        return this.isVideo;
    }

    public AcceptConfParam setIsCamOn(boolean is_cam_on_) {
        this.isCamOn = is_cam_on_;
        return this;
    }

    public boolean getIsCamOn() {
        return this.isCamOn;
    }

    public AcceptConfParam setIsMicOn(boolean is_mic_on_) {
        this.isMicOn = is_mic_on_;
        return this;
    }

    public boolean getIsMicOn() {
        return this.isMicOn;
    }

    public AcceptConfParam setIsSpkOff(boolean is_spk_off_) {
        this.isSpkOff = is_spk_off_;
        return this;
    }

    public boolean getIsSpkOff() {
        return this.isSpkOff;
    }

    public AcceptConfParam setProjectionRole(ProjectionRole projection_role_) {
        this.projectionRole = projection_role_;
        return this;
    }

    public ProjectionRole getProjectionRole() {
        return this.projectionRole;
    }
}
