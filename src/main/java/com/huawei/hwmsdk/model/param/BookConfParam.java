/*
 * Describes a conference to be booked: a nested ConfCommonParam, a start time, a length, an
 * applications attribute string, several flags and a custom parameter string. Each setter assigns
 * one field and returns this, so a booking can be built in one chain. The nested ConfCommonParam
 * is held by reference, so later changes to that object show up here. Unset numbers are 0, unset
 * flags false, and unset strings and the nested object null. Nothing in this class checks that the
 * time or length is positive.
 */
package com.huawei.hwmsdk.model.param;

/**
 * @brief 预约会议参数
 */
public class BookConfParam {
    /**
     * 通用参数
     **/
    public ConfCommonParam confCommonParam;

    /**
     * 会议开始时间
     **/
    public long startTime;

    /**
     * 预约会议时长
     **/
    public int confLen;

    /**
     * 应用属性
     **/
    public String applicationsAttribute;

    /**
     * 是否发送日历通知
     **/
    public boolean isSendCalendarNotify;

    /**
     * 是否使用服务器自动呼叫
     **/
    public boolean isUseServerAutoInvite;

    /**
     * 是否允许来宾开始会议
     **/
    public boolean allowGuestStartConf;

    /**
     * 允许来宾开始会议的时间
     **/
    public int allowGuestStartConfTime;

    /**
     * 自定义参数
     **/
    public String openCustomPara;

    /**
     * 是否禁止会议截屏，true：禁止截屏，false：不禁止
     **/
    public boolean forbiddenScreenShots;

    public BookConfParam setApplicationsAttribute(String applications_attribute_) {
        this.applicationsAttribute = applications_attribute_;
        return this;
    }

    public String getApplicationsAttribute() {
        return this.applicationsAttribute;
    }

    /**
     * startTime is a long whose unit is not fixed by this class. It is stored exactly as passed,
     * with no check against the current time.
     */
    public BookConfParam setStartTime(long start_time_) {
        this.startTime = start_time_;
        return this;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public BookConfParam setConfLen(int conf_len_) {
        this.confLen = conf_len_;
        return this;
    }

    public int getConfLen() {
        return this.confLen;
    }

    public BookConfParam setConfCommonParam(ConfCommonParam conf_common_param_) {
        this.confCommonParam = conf_common_param_;
        return this;
    }

    public ConfCommonParam getConfCommonParam() {
        return this.confCommonParam;
    }

    public BookConfParam setIsSendCalendarNotify(boolean is_send_calendar_notify_) {
        this.isSendCalendarNotify = is_send_calendar_notify_;
        return this;
    }

    public boolean getIsSendCalendarNotify() {
        return this.isSendCalendarNotify;
    }

    public BookConfParam setIsUseServerAutoInvite(boolean is_use_server_auto_invite_) {
        this.isUseServerAutoInvite = is_use_server_auto_invite_;
        return this;
    }

    public boolean getIsUseServerAutoInvite() {
        return this.isUseServerAutoInvite;
    }

    /**
     * allowGuestStartConf and allowGuestStartConfTime are separate fields. Setting one does not
     * change the other, so a caller can set a time while the flag stays false.
     */
    public BookConfParam setAllowGuestStartConf(boolean allow_guest_start_conf_) {
        this.allowGuestStartConf = allow_guest_start_conf_;
        return this;
    }

    public boolean getAllowGuestStartConf() {
        return this.allowGuestStartConf;
    }

    public BookConfParam setAllowGuestStartConfTime(int allow_guest_start_conf_time_) {
        this.allowGuestStartConfTime = allow_guest_start_conf_time_;
        return this;
    }

    public int getAllowGuestStartConfTime() {
        return this.allowGuestStartConfTime;
    }

    public BookConfParam setOpenCustomPara(String open_custom_para_) {
        this.openCustomPara = open_custom_para_;
        return this;
    }

    public String getOpenCustomPara() {
        return this.openCustomPara;
    }

    /**
     * Defaults to false, so screenshots are not forbidden unless this is called with true.
     */
    public BookConfParam setForbiddenScreenShots(boolean forbidden_screen_shots_) {
        this.forbiddenScreenShots = forbidden_screen_shots_;
        return this;
    }

    public boolean getForbiddenScreenShots() {
        return this.forbiddenScreenShots;
    }
}
