package com.huawei.hwmsdk.model.param;

/**
 * Parameters for modifying a conference. Every field is public and has a chained setter that only
 * assigns. Omitted fields hold the Java defaults null, false or 0, which this class cannot tell
 * apart from values set on purpose.
 */
public class ModifyConfParam {

    /**
     * 会议ID。
     */
    public String confId;

    /**
     * 开始时间。
     */
    public long startTime;

    /**
     * 会议持续时间。
     */
    public int confLen;

    /**
     * 会议信息。
     */
    public ConfCommonParam confCommonParam;

    /**
     * 会议是否发送约会通知。
     */
    public boolean isSendCalendarNotify;

    /**
     * 会议是否使用服务器自动邀请。
     */
    public boolean isUseServerAutoInvite;

    /**
     * 会议室是否允许游客启动会议。
     */
    public boolean allowGuestStartConf;

    /**
     * 允许游客启动会议的时间。
     */
    public int allowGuestStartConfTime;

    /**
     * 自定义原语消息字段。
     */
    public String openCustomPara;

    /**
     * 应用程序属性消息字段。
     */
    public String applicationsAttribute;

    /**
     * 禁止屏幕截图。
     */
    public boolean forbiddenScreenShots;

    /**
     * 设置应用程序属性消息字段。
     *
     * @param applicationsAttribute 应用程序属性消息字段。
     * @return 应用程序属性消息字段。
     */
    public ModifyConfParam setApplicationsAttribute(String applicationsAttribute) {
        // Setter order has no effect: each call assigns only its own field, even though this
        // setter is declared first.
        this.applicationsAttribute = applicationsAttribute;
        return this;
    }

    /**
     * 获取应用程序属性消息字段。
     *
     * @return 应用程序属性消息字段。
     */
    public String getApplicationsAttribute() {
        return applicationsAttribute;
    }

    /**
     * 设置会议ID。
     *
     * @param confId 会议ID。
     * @return 会议ID。
     */
    public ModifyConfParam setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    /**
     * 获取会议ID。
     *
     * @return 会议ID。
     */
    public String getConfId() {
        return confId;
    }

    /**
     * 设置会议开始时间。
     *
     * @param startTime 开始时间。
     * @return 开始时间。
     */
    public ModifyConfParam setStartTime(long startTime) {
        // startTime is a long and confLen an int. This class states no unit for either and does
        // not check that they are positive.
        this.startTime = startTime;
        return this;
    }

    /**
     * 获取开始时间。
     *
     * @return 开始时间。
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * 设置会议持续时间。
     *
     * @param confLen 会议持续时间。
     * @return 会议持续时间。
     */
    public ModifyConfParam setConfLen(int confLen) {
        this.confLen = confLen;
        return this;
    }

    /**
     * 获取会议持续时间。
     *
     * @return 会议持续时间。
     */
    public int getConfLen() {
        return confLen;
    }

    /**
     * 设置会议信息。
     *
     * @param confCommonParam 会议信息。
     * @return 会议信息。
     */
    public ModifyConfParam setConfCommonParam(ConfCommonParam confCommonParam) {
        // The ConfCommonParam is kept by reference, not copied, so later changes to that object
        // show up here. Null is accepted.
        this.confCommonParam = confCommonParam;
        return this;
    }

    /**
     * 获取会议信息。
     *
     * @return 会议信息。
     */
    public ConfCommonParam getConfCommonParam() {
        return confCommonParam;
    }

    /**
     * 设置会议是否发送约会通知。
     *
     * @param isSendCalendarNotify 是否发送约会通知。
     * @return 是否发送约会通知。
     */
    public ModifyConfParam setIsSendCalendarNotify(boolean isSendCalendarNotify) {
        this.isSendCalendarNotify = isSendCalendarNotify;
        return this;
    }

    /**
     * 获取是否发送约会通知。
     *
     * @return 是否发送约会通知。
     */
    public boolean getIsSendCalendarNotify() {
        return isSendCalendarNotify;
    }

    /**
     * 设置会议是否使用服务器自动邀请。
     *
     * @param isUseServerAutoInvite 是否使用服务器自动邀请。
     * @return 是否使用服务器自动邀请。
     */
    public ModifyConfParam setIsUseServerAutoInvite(boolean isUseServerAutoInvite) {
        // isSendCalendarNotify, isUseServerAutoInvite and forbiddenScreenShots all start false, so
        // each must be set to true explicitly.
        this.isUseServerAutoInvite = isUseServerAutoInvite;
        return this;
    }

    /**
     * 获取是否使用服务器自动邀请。
     *
     * @return 是否使用服务器自动邀请。
     */
    public boolean getIsUseServerAutoInvite() {
        return isUseServerAutoInvite;
    }

    /**
     * 设置会议室是否允许游客启动会议。
     *
     * @param allowGuestStartConf 会议室是否允许游客启动会议。
     * @return 会议室是否允许游客启动会议。
     */
    public ModifyConfParam setAllowGuestStartConf(boolean allowGuestStartConf) {
        this.allowGuestStartConf = allowGuestStartConf;
        return this;
    }

    /**
     * 获取会议室是否允许游客启动会议。
     *
     * @return 会议室是否允许游客启动会议。
     */
    public boolean getAllowGuestStartConf() {
        return allowGuestStartConf;
    }

    /**
     * 设置允许游客启动会议的时间。
     *
     * @param allowGuestStartConfTime 允许游客启动会议的时间。
     * @return 允许游客启动会议的时间。
     */
    public ModifyConfParam setAllowGuestStartConfTime(int allowGuestStartConfTime) {
        // allowGuestStartConfTime is independent of allowGuestStartConf. It keeps its value, 0 by
        // default, even when the flag is false.
        this.allowGuestStartConfTime = allowGuestStartConfTime;
        return this;
    }

    /**
     * 获取允许游客启动会议的时间。
     *
     * @return 允许游客启动会议的时间。
     */
    public int getAllowGuestStartConfTime() {
        return allowGuestStartConfTime;
    }

    /**
     * 设置自定义原语消息字段。
     *
     * @param openCustomPara 自定义原语消息字段。
     * @return 自定义原语消息字段。
     */
    public ModifyConfParam setOpenCustomPara(String openCustomPara) {
        // openCustomPara and applicationsAttribute are opaque strings; nothing here parses or
        // limits them.
        this.openCustomPara = openCustomPara;
        return this;
    }

    /**
     * 获取自定义原语消息字段。
     *
     * @return 自定义原语消息字段。
     */
    public String getOpenCustomPara() {
        return openCustomPara;
    }

    /**
     * 设置禁止屏幕截图。
     *
     * @param forbiddenScreenShots 禁止屏幕截图。
     * @return 禁止屏幕截图。
     */
    public ModifyConfParam setForbiddenScreenShots(boolean forbiddenScreenShots) {
        this.forbiddenScreenShots = forbiddenScreenShots;
        return this;
    }

    /**
     * 获取禁止屏幕截图。
     *
     * @return 禁止屏幕截图。
     */
    public boolean getForbiddenScreenShots() {
        return forbiddenScreenShots;
    }
}
