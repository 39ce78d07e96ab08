/*
 * Describes one past conference as a flat set of public fields: identifiers, subject, start time
 * and time zone, media type, recording and summary flags, a local record file string, a record
 * auth type, extra configuration and a start mode. Every setter assigns its field and returns
 * this, so a record can be built in one chained expression, and every getter returns the field
 * unchanged. No setter validates or converts its input, and the public fields can also be written
 * directly.
 */
package com.huawei.hwmsdk.model.result;

public class HistoryConfInfo {
    public String confId;
    public String confUUID;
    public String subject;
    /**
     * startTime and timeZone are plain strings stored as given; no parsing or time-zone conversion
     * happens here, so their format is whatever the producer supplies.
     */
    public String startTime;
    public String timeZone;
    /**
     * mediaType, recordAuthType and immediatelyConfStartMode are raw ints stored without range
     * checks, and each reads as 0 when never set.
     */
    public int mediaType;
    public String vmrConferenceId;
    public String userUUID;
    public String scheduserName;
    /**
     * The three has-file flags default to false and are independent of localRecordFile, so setting
     * a file string does not set isHasLocalRecordFile, and clearing the flag does not clear the
     * string.
     */
    public boolean isHasCloudRecordFile;
    public boolean isHasLocalRecordFile;
    public String localRecordFile;
    public int recordAuthType;
    /**
     * Stays null until setExConfigInfo is called, so readers of getExConfigInfo must handle null.
     */
    public ExtraConfigInfo exConfigInfo;
    public int immediatelyConfStartMode;
    public boolean isHasSummaryFile;

    public HistoryConfInfo setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public String getConfId() {
        return confId;
    }

    public HistoryConfInfo setConfUUID(String confUUID) {
        this.confUUID = confUUID;
        return this;
    }

    public String getConfUUID() {
        return confUUID;
    }

    public HistoryConfInfo setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public String getSubject() {
        return subject;
    }

    public HistoryConfInfo setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public String getStartTime() {
        return startTime;
    }

    public HistoryConfInfo setTimeZone(String timeZone) {
        this.timeZone = timeZone;
        return this;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public HistoryConfInfo setMediaType(int mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public int getMediaType() {
        return mediaType;
    }

    public HistoryConfInfo setVmrConferenceId(String vmrConferenceId) {
        this.vmrConferenceId = vmrConferenceId;
        return this;
    }

    public String getVmrConferenceId() {
        return vmrConferenceId;
    }

    public HistoryConfInfo setUserUUID(String userUUID) {
        this.userUUID = userUUID;
        return this;
    }

    public String getUserUUID() {
        return userUUID;
    }

    public HistoryConfInfo setScheduserName(String scheduserName) {
        this.scheduserName = scheduserName;
        return this;
    }

    public String getScheduserName() {
        return scheduserName;
    }

    /**
     * Boolean accessors here are named getIsX and setIsX after the field names, not isX.
     */
    public HistoryConfInfo setIsHasCloudRecordFile(boolean isHasCloudRecordFile) {
        this.isHasCloudRecordFile = isHasCloudRecordFile;
        return this;
    }

    public boolean getIsHasCloudRecordFile() {
        return isHasCloudRecordFile;
    }

    public HistoryConfInfo setIsHasLocalRecordFile(boolean isHasLocalRecordFile) {
        this.isHasLocalRecordFile = isHasLocalRecordFile;
        return this;
    }

    public boolean getIsHasLocalRecordFile() {
        return isHasLocalRecordFile;
    }

    public HistoryConfInfo setLocalRecordFile(String localRecordFile) {
        this.localRecordFile = localRecordFile;
        return this;
    }

    public String getLocalRecordFile() {
        return localRecordFile;
    }

    public HistoryConfInfo setRecordAuthType(int recordAuthType) {
        this.recordAuthType = recordAuthType;
        return this;
    }

    public int getRecordAuthType() {
        return recordAuthType;
    }

    public HistoryConfInfo setExConfigInfo(ExtraConfigInfo exConfigInfo) {
        this.exConfigInfo = exConfigInfo;
        return this;
    }

    public ExtraConfigInfo getExConfigInfo() {
        return exConfigInfo;
    }

    public HistoryConfInfo setImmediatelyConfStartMode(int immediatelyConfStartMode) {
        this.immediatelyConfStartMode = immediatelyConfStartMode;
        return this;
    }

    public int getImmediatelyConfStartMode() {
        return immediatelyConfStartMode;
    }

    public HistoryConfInfo setIsHasSummaryFile(boolean isHasSummaryFile) {
        this.isHasSummaryFile = isHasSummaryFile;
        return this;
    }

    public boolean getIsHasSummaryFile() {
        return isHasSummaryFile;
    }
}
