/*
 * Describes one satisfaction-survey task delivered as a login-state event: the sub-event type,
 * task id, URL, expiry time, conference id and a role value, each with a getter and a setter
 * returning this for chaining. It mirrors LoginConfNoticeNotifyInfo but has no read flag and adds
 * confId and role.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.LoginBasicConfRole;
import com.huawei.hwmsdk.enums.LoginSubEventType;

/**
 * 满意度调查通知信息
 *
 */
public class LoginNssSurveyNotifyInfo {
    public LoginSubEventType subEvent;   // 登录态相关事件通知
    public String taskUuid;              // 任务id
    public String absoluteUrl;           // 绝对路径
    /**
     * A long kept exactly as passed; 0 when never set.
     */
    public long expireTime;               // 任务过期时间
    public String confId;                // 会议id
    /**
     * Written through setRole, whose parameter is named basicConfRole; the field is null until
     * then.
     */
    public LoginBasicConfRole role;   // 登录会议

    public String getTaskUuid() {
        return taskUuid;
    }

    /**
     * 任务id
     * 设置任务id
     *
     */
    public LoginNssSurveyNotifyInfo setTaskUuid(String taskUuid) {
        this.taskUuid = taskUuid;
        return this;
    }

    public long getExpireTime() {
        return expireTime;
    }

    /**
     * 任务过期时间
     * 设置任务过期时间
     *
     */
    public LoginNssSurveyNotifyInfo setExpireTime(long expireTime) {
        this.expireTime = expireTime;
        return this;
    }

    public String getAbsoluteUrl() {
        return absoluteUrl;
    }

    /**
     * Stores the string as given, with no format check, and returns this for chaining.
     */
    public LoginNssSurveyNotifyInfo setAbsoluteUrl(String absoluteUrl) {
        this.absoluteUrl = absoluteUrl;
        return this;
    }

    public String getConfId() {
        return confId;
    }

    /**
     * @param confId 会议id
     */
    public LoginNssSurveyNotifyInfo setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public LoginBasicConfRole getRole() {
        return role;
    }

    /**
     * @param basicConfRole 登录会议
     */
    public LoginNssSurveyNotifyInfo setRole(LoginBasicConfRole basicConfRole) {
        this.role = basicConfRole;
        return this;
    }

    public LoginSubEventType getSubEvent() {
        return subEvent;
    }

    public LoginNssSurveyNotifyInfo setSubEvent(LoginSubEventType subEvent) {
        this.subEvent = subEvent;
        return this;
    }
}
