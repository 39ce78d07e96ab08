/*
 * Bundles the values of a conference notice report: a sub-event type, a survey version and result,
 * a report time, and the client's OS name and app version. Setters only assign and return this for
 * chaining, and getters return the stored values.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.NoticeSubEventType;
import com.huawei.hwmsdk.enums.SurveySubmitType;

/**
 * 会议通知参数
 */
public class ConfNoticeParam {
    /**
     * subEvent and confirmResult are null until set.
     */
    public NoticeSubEventType subEvent;

    //问卷版本
    public String taskVer;

    //问卷结果
    public SurveySubmitType confirmResult;

    /**
     * 上报时间戳
     */
    public long reportTime;

    public String osName;

    public String appVersion;

    public ConfNoticeParam setSubEvent(NoticeSubEventType subEvent) {
        this.subEvent = subEvent;
        return this;
    }

    public NoticeSubEventType getSubEvent() {
        return subEvent;
    }

    public ConfNoticeParam setTaskVer(String taskVer) {
        this.taskVer = taskVer;
        return this;
    }

    public String getTaskVer() {
        return taskVer;
    }

    public ConfNoticeParam setConfirmResult(SurveySubmitType confirmResult) {
        this.confirmResult = confirmResult;
        return this;
    }

    public SurveySubmitType getConfirmResult() {
        return confirmResult;
    }

    /**
     * Stored as given and 0 by default. Nothing here fills in the current time, so the caller
     * supplies the timestamp.
     */
    public ConfNoticeParam setReportTime(long reportTime) {
        this.reportTime = reportTime;
        return this;
    }

    public long getReportTime() {
        return reportTime;
    }

    public ConfNoticeParam setOsName(String osName) {
        this.osName = osName;
        return this;
    }

    public String getOsName() {
        return osName;
    }

    public ConfNoticeParam setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public String getAppVersion() {
        return appVersion;
    }
}
