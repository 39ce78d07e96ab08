package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfMediaType;

/**
 * Targets one occurrence of a recurring conference: confId names the series and subConfID the
 * occurrence to change. Fields are public, and the setters only assign and return this.
 */
public class ModifySubCycleConfParam {

    /**
     * 周期会议ID。
     */
    public String confId;

    /**
     * 须修改的子周期会议ID。
     */
    public String subConfID;

    /**
     * 会议媒体类型。
     */
    public ConfMediaType confMediaType;

    /**
     * 会议开始时间。
     */
    public long startTime;

    /**
     * 会议持续时间，单位：分钟。
     */
    public int confLen;

    /**
     * 是否需要自动录制会议。
     */
    public boolean isAutoRecord;

    /**
     * 自动录制方式。
     */
    public int recordAuthType;

    /**
     * {@link ConfAllowJoinUserType}
     */
    public ConfAllowJoinUserType callInRestriction;

    /**
     * 是否允许游客在没有用户主持的情况下启动会议。
     */
    public boolean allowGuestStartConf;

    /**
     * 允许游客在没有用户主持的情况下启动会议的时间，单位：分钟。
     */
    public int allowGuestStartConfTime;

    /**
     * 设置会议id。
     * @param confId 会议id。
     * @return 会议id。
     */
    public ModifySubCycleConfParam setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    /**
     * 获取会议id。
     * @return 会议id。
     */
    public String getConfId() {
        return confId;
    }

    /**
     * 设置子周期会议ID。
     * @param subConfID 子周期会议ID。
     * @return 子周期会议ID。
     */
    public ModifySubCycleConfParam setSubConfID(String subConfID) {
        this.subConfID = subConfID;
        return this;
    }

    /**
     * 获取子周期会议ID。
     * @return 子周期会议ID。
     */
    public String getSubConfID() {
        return subConfID;
    }

    /**
     * 设置会议媒体类型。
     * @param confMediaType 会议媒体类型 {@link ConfMediaType}。
     * @return 会议媒体类型 {@link ConfMediaType}。
     */
    public ModifySubCycleConfParam setConfMediaType(ConfMediaType confMediaType) {
        this.confMediaType = confMediaType;
        return this;
    }

    /**
     * 获取会议媒体类型。
     * @return 会议媒体类型 {@link ConfMediaType}。
     */
    public ConfMediaType getConfMediaType() {
        return confMediaType;
    }

    /**
     * 设置会议开始时间。
     * @param startTime 会议开始时间。
     * @return 会议开始时间。
     */
    public ModifySubCycleConfParam setStartTime(long startTime) {
        // startTime is a long with no unit stated in this class, and it is stored without checks.
        this.startTime = startTime;
        return this;
    }

    /**
     * 获取会议开始时间。
     * @return 会议开始时间。
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * 设置会议持续时间，单位：分钟。
     * @param confLen 会议持续时间，单位：分钟。
     * @return 会议持续时间，单位：分钟。
     */
    public ModifySubCycleConfParam setConfLen(int confLen) {
        // confLen is in minutes, so 90 means an hour and a half. It starts at 0 and is not
        // range-checked here.
        this.confLen = confLen;
        return this;
    }

    /**
     * 获取会议持续时间，单位：分钟。
     * @return 会议持续时间，单位：分钟。
     */
    public int getConfLen() {
        return confLen;
    }

    /**
     * 设置是否需要自动录制会议。
     * @param isAutoRecord 是否需要自动录制会议。
     * @return 是否需要自动录制会议。
     */
    public ModifySubCycleConfParam setIsAutoRecord(boolean isAutoRecord) {
        this.isAutoRecord = isAutoRecord;
        return this;
    }

    /**
     * 获取是否需要自动录制会议。
     * @return 是否需要自动录制会议。
     */
    public boolean getIsAutoRecord() {
        return isAutoRecord;
    }

    /**
     * 设置自动录制方式。
     * @param recordAuthType 自动录制方式。
     * @return 自动录制方式。
     */
    public ModifySubCycleConfParam setRecordAuthType(int recordAuthType) {
        // recordAuthType is a plain int with no enum behind it in this class. It starts at 0, and
        // any value is stored as given whether or not isAutoRecord is true.
        this.recordAuthType = recordAuthType;
        return this;
    }

    /**
     * 获取recordAuthType。
     * @return 自动录制方式。
     */
    public int getRecordAuthType() {
        return recordAuthType;
    }

    /**
     * 设置入会限制。
     * @param callInRestriction 入会限制。
     * @return 入会限制。
     */
    public ModifySubCycleConfParam setCallInRestriction(ConfAllowJoinUserType callInRestriction) {
        // callInRestriction and confMediaType are enum references that stay null until set.
        this.callInRestriction = callInRestriction;
        return this;
    }

    /**
     * 获取入会限制。
     * @return 入会限制。
     */
    public ConfAllowJoinUserType getCallInRestriction() {
        return callInRestriction;
    }

    /**
     * 设置是否允许游客在没有用户主持的情况下启动会议。
     * @param allowGuestStartConf 是否允许游客在没有用户主持的情况下启动会议。
     * @return 是否允许游客在没有用户主持的情况下启动会议。
     */
    public ModifySubCycleConfParam setAllowGuestStartConf(boolean allowGuestStartConf) {
        this.allowGuestStartConf = allowGuestStartConf;
        return this;
    }

    /**
     * 获取Allow Guest Start Conf。
     * @return 是否允许游客在没有用户主持的情况下启动会议。
     */
    public boolean getAllowGuestStartConf() {
        return allowGuestStartConf;
    }

    /**
     * 设置允许游客在没有用户主持的情况下启动会议的时间
     * @param allowGuestStartConfTime 允许游客在没有用户主持的情况下启动会议的时间。
     * @return 允许游客在没有用户主持的情况下启动会议的时间。
     */
    public ModifySubCycleConfParam setAllowGuestStartConfTime(int allowGuestStartConfTime) {
        // Also in minutes, like confLen. It is kept independently of allowGuestStartConf, so it
        // holds its value, 0 by default, even while the flag is false.
        this.allowGuestStartConfTime = allowGuestStartConfTime;
        return this;
    }

    /**
     * 获取允许游客在没有用户主持的情况下启动会议的时间
     * @return 允许游客在没有用户主持的情况下启动会议的时间。
     */
    public int getAllowGuestStartConfTime() {
        return allowGuestStartConfTime;
    }
}
