/*
 * Describes one conference notice task delivered as a login-state event: the sub-event type, task
 * id, URL, expiry time and read flag. Each has a getter and a setter returning this for chaining.
 * No setter validates its input.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.LoginSubEventType;

/**
 * 会议通知任务信息
 *
 */
public class LoginConfNoticeNotifyInfo {
    public LoginSubEventType subEvent;   // 登录态相关事件通知
    public String taskUuid;              // 任务id
    public String absoluteUrl;           // 绝对路径
    /**
     * Held as a long with no unit conversion here; 0 is the value when unset.
     */
    public long expireTime;               // 任务过期时间
    /**
     * Reads as false, meaning unread, until setIsRead or a direct assignment changes it.
     */
    public boolean isRead;             // 任务是否已读

    public String getTaskUuid() {
        return taskUuid;
    }

    /**
     * 任务id
     * 设置任务id
     *
     */
    public LoginConfNoticeNotifyInfo setTaskUuid(String taskUuid) {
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
    public LoginConfNoticeNotifyInfo setExpireTime(long expireTime) {
        this.expireTime = expireTime;
        return this;
    }

    public String getAbsoluteUrl() {
        return absoluteUrl;
    }

    /**
     * 设置绝对路径
     *
     * @param absoluteUrl 绝对路径
     */
    public LoginConfNoticeNotifyInfo setAbsoluteUrl(String absoluteUrl) {
        // Stored as given; nothing here checks that the string is an absolute URL.
        this.absoluteUrl = absoluteUrl;
        return this;
    }

    public LoginSubEventType getSubEvent() {
        return subEvent;
    }

    /**
     * @param subEvent 登录态相关事件通知
     */
    public LoginConfNoticeNotifyInfo setSubEvent(LoginSubEventType subEvent) {
        this.subEvent = subEvent;
        return this;
    }

    public boolean getIsRead() {
        return isRead;
    }

    /**
     * @param isRead 任务是否已读
     */
    public LoginConfNoticeNotifyInfo setIsRead(boolean isRead) {
        this.isRead = isRead;
        return this;
    }


}
