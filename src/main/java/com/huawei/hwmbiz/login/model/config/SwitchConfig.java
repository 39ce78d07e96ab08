/*
 * Keeps site-level on/off switches as public int fields, plus one string, each with a starting
 * value that applies until a setter or direct field write replaces it. Polarity differs by field:
 * for some 0 means on, for others 1, so each field's comment, not its name, decides the meaning.
 * Getters and setters only read and write the field with no checks, so any int, including values
 * outside the listed codes, is stored as given. No call order is required.
 */
package com.huawei.hwmbiz.login.model.config;

import java.io.Serializable;

/**
 * 站点开关量配置信息
 *
 */
public class SwitchConfig implements Serializable {
    /**
     * Fixed serialization identifier; changing it makes previously serialized instances fail to
     * load with InvalidClassException.
     */
    public static final long serialVersionUID = -4333511764059684592L;

    /**
     *  secrecyMode配置开关（仅内部使用） 0不使用，1开启
     */
    public int uploadKeyLogSwitch = 0;

    /**
     * 智真会议
     */
    public String enableCHR;

    /**
     * 注册后开启ideahub一体机
     */
    public int ideahubActivationSwitch = 0;

    /**
     * ideahub学校版麦克风配置项；
     * -1：入会开启麦克风，不需要手动调用接口开启麦克风，有权限调用接口开麦克风；
     *  1：入会开启麦克风，不需要手动调用接口开启麦克风；
     *  0：入会关闭麦克风，不需要手动调用接口开启麦克风；
     */
    public int confMicrophoneState = -1;

    /**
     * ideahub学校版摄像头配置项；
     * -1：入会开启摄像头，不需要手动调用接口开启摄像头，有权限调用接口开启本端摄像头；
     *  1：入会开启摄像头，不需要手动调用接口开启摄像头；
     *  0：入会关闭摄像头，不需要手动调用接口开启摄像头；
     */
    public int confCameraState = -1;

    /**
     * ideahub学校版 “自动打开对方摄像头” 开关；
     * 0 自动打开(默认)；
     * 1 自动关闭；
     */
    public int inviteOpenCamera = 0;

    /**
     * ideahub学校版 “是否强制关闭摄像头” 开关；
     * 1 关闭会议时强制关闭；
     * 0 不强制关闭（默认）；
     */
    public int forceCloseCamera = 0;

    /**
     * 会议体验质量检测开关量
     */
    public int lagDetection = 0;

    /**
     * SharingLocked 开关，0和不传表示不开启，1表示开启，开启后在禁止共享后开关量保存为此开关值，共享授权后此开关值改为0
     * */
    public int sharingLocked = 0;

    /**
     * 等待区开关 1等待区不打开， 0等待区打开
     */
    public int guestWaitingFeatureSwitch = 0;

    /**
     * 自动升级开关 0升级检测提示， 1升级检测不提示
     */
    public int autoUpgradeSwitch = 1;

    /**
     * 组织架构开关 0等待区打开显示组织架构  1等待区不打开，组织架构关闭
     */
    public int organizationalStructureSwitch = 1;

    /**
     * 是否开启直播能力开关
     * 0:开启直播
     * 1:关闭直播
     */
    public int disableLive = 0;

    /**
     * 是否开启高清开关
     * 0: 默认打开高清
     * 1: 默认关闭高清
     */
    public int enableHighResolution = 1;

    /**
     * 窗口显示类型
     * 0:全屏填充
     * 1:居中铺满
     */
    public int pictureRatioType = 1;

    /**
     * 音频增强-降噪编码开关
     */
    public int closeAudioTnr = 0;

    /**
     * 是否开启链接入会，0：开启；1：关闭；
     */
    public int enableLinkJoinConf = 1;

    /**
     * 等待区关闭聊天功能。0，打开；1，关闭
     */
    public int disableWaitingRoomChat = 0;

    /**
     * 隐藏入口举报。0，开启；1，关闭
     */
    public int complaintDisable = 0;

    /**
     * 是否开启服务器多画面配置。0，开启；1，关闭
     * @deprecated 使用 UsgLoginSwitchConfig#enableServerMultiPicV2 字段
     */
    @Deprecated
    public int enableServerMultiPic = 0;

    /**
     * 是否开启instant share 功能：0 开启 1 关闭（默认开启）
     */
    public int disableDualScreen = 0;

    /**
     * 是否允许抢占共享：0 允许 1 不允许（默认允许）
     */
    public int disablePreemptShare = 0;

    /**
     * 是否开启会中设备控制功能：0 关闭 1 开启 (默认开启)
     */
    public int enableDeviceController = 1;

    /**
     * 是否允许等待室内改名:0:开启编辑 1:关闭编辑(默认开启)
     */
    public int disableWaitingRoomChangeName = 0;

    /**
     * 自动静音：0 开启 1 关闭(默认开启)
     */
    public int disableAutoMute = 0;

    public int getUploadKeyLogSwitch() {
        // Returns the raw code; the starting value 0 leaves this switch off per the field comment.
        return uploadKeyLogSwitch;
    }

    public void setUploadKeyLogSwitch(int uploadKeyLogSwitch) {
        this.uploadKeyLogSwitch = uploadKeyLogSwitch;
    }

    public String getEnableCHR() {
        // May return null, since enableCHR has no initializer and its setter accepts null.
        return enableCHR;
    }

    public void setEnableCHR(String enableCHR) {
        this.enableCHR = enableCHR;
    }

    public int getIdeahubActivationSwitch() {
        return ideahubActivationSwitch;
    }

    public void setIdeahubActivationSwitch(int ideahubActivationSwitch) {
        this.ideahubActivationSwitch = ideahubActivationSwitch;
    }

    public int getConfMicrophoneState() {
        // The result is one of three codes, -1, 1 or 0, not a boolean, and it returns -1 until
        // set.
        return confMicrophoneState;
    }

    public void setConfMicrophoneState(int confMicrophoneState) {
        this.confMicrophoneState = confMicrophoneState;
    }

    public int getConfCameraState() {
        // Same three-code scheme as the microphone state, also starting at -1.
        return confCameraState;
    }

    public void setConfCameraState(int confCameraState) {
        this.confCameraState = confCameraState;
    }

    public int getInviteOpenCamera() {
        // The starting value 0 means open automatically per the field comment, so a caller testing
        // for 1 is checking the auto-close case.
        return inviteOpenCamera;
    }

    public void setInviteOpenCamera(int inviteOpenCamera) {
        this.inviteOpenCamera = inviteOpenCamera;
    }

    public int getForceCloseCamera() {
        // 0, the starting value, means the camera is not forced off when the meeting closes.
        return forceCloseCamera;
    }

    public void setForceCloseCamera(int forceCloseCamera) {
        this.forceCloseCamera = forceCloseCamera;
    }

    public int getLagDetection() {
        return lagDetection;
    }

    public void setLagDetection(int lagDetection) {
        this.lagDetection = lagDetection;
    }

    public int getSharingLocked() {
        return sharingLocked;
    }

    public void setSharingLocked(int sharingLocked) {
        // The field comment describes this value switching to 0 when sharing is authorized. This
        // setter does none of that itself, so whichever code handles those events must call it
        // with the new value.
        this.sharingLocked = sharingLocked;
    }

    public int getGuestWaitingFeatureSwitch() {
        // 0 is the starting value and, per the field comment, means the waiting area is open.
        return guestWaitingFeatureSwitch;
    }

    public void setGuestWaitingFeatureSwitch(int guestWaitingFeatureSwitch) {
        this.guestWaitingFeatureSwitch = guestWaitingFeatureSwitch;
    }

    public int getOrganizationalStructureSwitch() {
        // Starts at 1, which the field comment ties to the waiting area being closed and the
        // structure view off.
        return organizationalStructureSwitch;
    }

    public void setOrganizationalStructureSwitch(int organizationalStructureSwitch) {
        this.organizationalStructureSwitch = organizationalStructureSwitch;
    }

    public int getAutoUpgradeSwitch() {
        // Starts at 1, meaning upgrade checks do not prompt.
        return autoUpgradeSwitch;
    }

    public void setAutoUpgradeSwitch(int autoUpgradeSwitch) {
        this.autoUpgradeSwitch = autoUpgradeSwitch;
    }

    public int getDisableLive() {
        // 0, the starting value, keeps live streaming on; only 1 turns it off.
        return disableLive;
    }

    public void setDisableLive(int disableLive) {
        this.disableLive = disableLive;
    }

    public int getEnableHighResolution() {
        // Despite the enable prefix, 1 means high resolution is off by default per the field
        // comment, and 1 is the starting value.
        return enableHighResolution;
    }

    public void setEnableHighResolution(int enableHighResolution) {
        this.enableHighResolution = enableHighResolution;
    }

    public int getPictureRatio() {
        // The accessor names drop "Type"; this pair reads and writes pictureRatioType, whose
        // starting value 1 selects centered fill.
        return pictureRatioType;
    }

    public void setPictureRatio(int pictureRatioType) {
        this.pictureRatioType = pictureRatioType;
    }

    public int getCloseNoiseReductionSwitch() {
        // Reads closeAudioTnr under a different name, so a search for the field name will not find
        // this accessor.
        return closeAudioTnr;
    }

    public void setCloseNoiseReductionSwitch(int closeAudioTnr) {
        this.closeAudioTnr = closeAudioTnr;
    }

    public int getEnableLinkJoinConf() {
        // Per the field comment 0 turns link joining on, so the starting value 1 leaves it off.
        return enableLinkJoinConf;
    }

    public void setEnableLinkJoinConf(int enableLinkJoinConf) {
        this.enableLinkJoinConf = enableLinkJoinConf;
    }

    public void setDisableWaitingRoomChat(int disableWaitingRoomChat) {
        this.disableWaitingRoomChat = disableWaitingRoomChat;
    }

    public int getDisableWaitingRoomChat() {
        return disableWaitingRoomChat;
    }

    public int getComplaintDisable() {
        // 0, the starting value, keeps the report entry available.
        return complaintDisable;
    }

    public void setComplaintDisable(int complaintDisable) {
        this.complaintDisable = complaintDisable;
    }

    public int getEnableServerMultiPic() {
        // Reads the deprecated field; its starting value 0 means server multi-picture is on per
        // its comment.
        return enableServerMultiPic;
    }

    public SwitchConfig setEnableServerMultiPic(int enableServerMultiPic) {
        this.enableServerMultiPic = enableServerMultiPic;
        // Returns this so calls can be chained, unlike the other setters in this class, which
        // return void.
        return this;
    }

    public int getDisableDualScreen() {
        // 0, the starting value, keeps instant share on.
        return disableDualScreen;
    }

    public void setDisableDualScreen(int disableDualScreen) {
        this.disableDualScreen = disableDualScreen;
    }

    public int getDisablePreemptShare() {
        // 0 allows sharing to be preempted; 1 blocks it.
        return disablePreemptShare;
    }

    public void setDisablePreemptShare(int disablePreemptShare) {
        this.disablePreemptShare = disablePreemptShare;
    }

    public int getEnableDeviceController() {
        // Here 1 means on and is the starting value, the reverse of the disable-prefixed fields.
        return enableDeviceController;
    }

    public void setEnableDeviceController(int enableDeviceController) {
        this.enableDeviceController = enableDeviceController;
    }

    public int getDisableWaitingRoomChangeName() {
        // 0, the starting value, allows renaming in the waiting room.
        return disableWaitingRoomChangeName;
    }

    public void setDisableWaitingRoomChangeName(int disableWaitingRoomChangeName) {
        this.disableWaitingRoomChangeName = disableWaitingRoomChangeName;
    }

    public int getDisableAutoMute() {
        // 0, the starting value, keeps auto-mute on.
        return disableAutoMute;
    }

    public void setDisableAutoMute(int disableAutoMute) {
        this.disableAutoMute = disableAutoMute;
    }
}
