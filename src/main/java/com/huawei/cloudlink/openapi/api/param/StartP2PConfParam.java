/*
 * Carries the caller, the callee and the meeting type of a one-to-one conference. The setters
 * store what they are given and return this for chaining.
 */
package com.huawei.cloudlink.openapi.api.param;

import com.huawei.hwmconf.sdk.model.conf.entity.CalleeInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.CallerInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.MeetingType;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * A one-to-one conference between the caller and one callee. Audio unless set to video.
 */
@OpenSdkClass(name = "StartP2PConfParam")
public class StartP2PConfParam {
    /**
     * Caller and callee stay null until their setters run.
     */
    public CallerInfo callerInfo;

    public CalleeInfo calleeInfo;

    /**
     * Starts as CONF_AUDIO and only setMeetingType changes it; a null passed there is kept as
     * null.
     */
    public MeetingType meetingType = MeetingType.CONF_AUDIO;

    public CallerInfo getCallerInfo() {
        return callerInfo;
    }

    public StartP2PConfParam setCallerInfo(CallerInfo callerInfo) {
        this.callerInfo = callerInfo;
        return this;
    }

    public CalleeInfo getCalleeInfo() {
        return calleeInfo;
    }

    public StartP2PConfParam setCalleeInfo(CalleeInfo calleeInfo) {
        this.calleeInfo = calleeInfo;
        return this;
    }

    public MeetingType getMeetingType() {
        return meetingType;
    }

    public StartP2PConfParam setMeetingType(MeetingType meetingType) {
        this.meetingType = meetingType;
        return this;
    }
}
