/*
 * Carries the data of a conference notice notification: a task identifier, an expiry time, a
 * download path and a sub-event type, each set through a chained setter that assigns the public
 * field and returns the same instance.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.NoticeSubEventType;

/**
 * conf notice notify info
 */
public class ConfNoticeNotifyInfo {

    /**
     * 任务uuid
     */
    public String taskUuid;

    /**
     * 下载链接过期时间
     */
    public long expireTime;

    /**
     * 文件下载绝对路径
     */
    public String absoluteUrl;

    /**
     * sub event type
     */
    public NoticeSubEventType subEvent;

    public ConfNoticeNotifyInfo setTaskUuid(String taskUuid) {
        this.taskUuid = taskUuid;
        return this;
    }

    public String getTaskUuid() {
        return taskUuid;
    }

    /**
     * Stores the value as given, with no unit conversion or range check, and an instance where
     * this was never called reads 0.
     */
    public ConfNoticeNotifyInfo setExpireTime(long expireTime) {
        this.expireTime = expireTime;
        return this;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public ConfNoticeNotifyInfo setAbsoluteUrl(String absoluteUrl) {
        this.absoluteUrl = absoluteUrl;
        return this;
    }

    public String getAbsoluteUrl() {
        return absoluteUrl;
    }

    public ConfNoticeNotifyInfo setSubEvent(NoticeSubEventType subEvent) {
        this.subEvent = subEvent;
        return this;
    }

    public NoticeSubEventType getSubEvent() {
        return subEvent;
    }
}
