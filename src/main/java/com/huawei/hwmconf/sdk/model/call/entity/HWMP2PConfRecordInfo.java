/*
 * A plain record with public fields and matching getters and setters: both sides of the call as
 * HWMCallMemberInfo, the media type, start and end times, the call's direction, whether it was set
 * up, and a result code and message. Nothing checks or converts the values, so a field set
 * directly and one set through its setter behave the same.
 */
package com.huawei.hwmconf.sdk.model.call.entity;

import com.huawei.hwmconf.sdk.model.conf.entity.HWMCallMemberInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.MeetingType;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * Record of a one-to-one conference, handed to the host's notify handler.
 */
@OpenSdkClass(name = "HWMP2PConfRecordInfo")
public class HWMP2PConfRecordInfo {
    public HWMCallMemberInfo callerInfo;
    public HWMCallMemberInfo calleeInfo;
    public MeetingType meetingType;
    /**
     * Stays 0 until set, as does endTime, so a record that was never filled in shows both times as
     * 0.
     */
    public long startTime;
    public long endTime;
    /**
     * The field keeps the "is" prefix while its setter drops it (isCallOut and setCallOut), the
     * JavaBean form for boolean properties.
     */
    public boolean isCallOut;
    public boolean isCallEstablished;
    /**
     * Stays 0 until set, and resultMsg stays null.
     */
    public int resultCode;
    public String resultMsg;

    public HWMCallMemberInfo getCallerInfo() {
        return callerInfo;
    }

    public void setCallerInfo(HWMCallMemberInfo callerInfo) {
        this.callerInfo = callerInfo;
    }

    public HWMCallMemberInfo getCalleeInfo() {
        return calleeInfo;
    }

    public void setCalleeInfo(HWMCallMemberInfo calleeInfo) {
        this.calleeInfo = calleeInfo;
    }

    public MeetingType getMeetingType() {
        return meetingType;
    }

    public void setMeetingType(MeetingType meetingType) {
        this.meetingType = meetingType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isCallOut() {
        return isCallOut;
    }

    /**
     * Assigns the field without "this." because the parameter name callOut differs from the field
     * name isCallOut.
     */
    public void setCallOut(boolean callOut) {
        isCallOut = callOut;
    }

    public boolean isCallEstablished() {
        return isCallEstablished;
    }

    /**
     * Same naming as setCallOut: the parameter callEstablished differs from the field, so no
     * "this." is needed.
     */
    public void setCallEstablished(boolean callEstablished) {
        isCallEstablished = callEstablished;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
