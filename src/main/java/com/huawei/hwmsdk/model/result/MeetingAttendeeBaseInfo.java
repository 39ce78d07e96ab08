/*
 * Extends the attendee base record with meeting-side fields: user id, hand-up, speaking and
 * anonymous flags, state, device type, orgId and join time. Setters assign a field and return
 * this. The only logic is getPinyin, which fills the pinyin field lazily from the inherited name
 * and caches the result for later calls.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmpinyin.HWMPinYin;
import com.huawei.hwmsdk.enums.ClientDeviceType;
import com.huawei.hwmsdk.enums.ConfAttendeeState;

public class MeetingAttendeeBaseInfo extends AttendeeBaseInfo {
    public int userId;
    public boolean isHandup;
    public ConfAttendeeState state;
    public boolean isAnonymous;
    public ClientDeviceType clientDeviceType;
    public String orgId;
    public boolean isSpeaking;
    public String pinyin;
    public long joinTimeStamp;

    public MeetingAttendeeBaseInfo setUserId(int mUserId) {
        this.userId = mUserId;
        return this;
    }

    public int getUserId() {
        return this.userId;
    }

    public MeetingAttendeeBaseInfo setIsHandup(boolean mIsHandup) {
        this.isHandup = mIsHandup;
        return this;
    }

    public boolean getIsHandup() {
        return this.isHandup;
    }

    public MeetingAttendeeBaseInfo setState(ConfAttendeeState state) {
        this.state = state;
        return this;
    }

    public ConfAttendeeState getState() {
        return state;
    }

    public MeetingAttendeeBaseInfo setIsAnonymous(boolean anonymous) {
        isAnonymous = anonymous;
        return this;
    }

    public boolean getIsAnonymous() {
        return isAnonymous;
    }

    public MeetingAttendeeBaseInfo setClientDeviceType(ClientDeviceType clientDeviceType) {
        this.clientDeviceType = clientDeviceType;
        return this;
    }

    public ClientDeviceType getClientDeviceType() {
        return clientDeviceType;
    }

    public MeetingAttendeeBaseInfo setOrgId(String orgId) {
        this.orgId = orgId;
        return this;
    }

    public String getOrgId() {
        return orgId;
    }

    public MeetingAttendeeBaseInfo setIsSpeaking(boolean isSpeaking) {
        this.isSpeaking = isSpeaking;
        return this;
    }

    public boolean getIsSpeaking() {
        return isSpeaking;
    }

    public MeetingAttendeeBaseInfo setPinyin(String pinyin) {
        this.pinyin = pinyin;
        return this;
    }

    /**
     * Returns "" without touching the cache when the name is null. Otherwise a null or empty
     * pinyin is replaced by HWMPinYin.toPinyin(name, "") and stored, so the conversion normally
     * runs once per instance. After that, changing the name does not refresh the cached value
     * unless setPinyin(null) or setPinyin("") clears it first. If the conversion itself yields
     * null or empty, the next call converts again.
     */
    public String getPinyin() {
        if (this.getName() == null) {
            return "";
        }
        if (this.pinyin == null || this.pinyin.length() <= 0) {
            this.pinyin = HWMPinYin.toPinyin(this.getName(), "");
        }
        return this.pinyin;
    }

    public MeetingAttendeeBaseInfo setJoinTimeStamp(long joinTimeStamp) {
        this.joinTimeStamp = joinTimeStamp;
        return this;
    }

    public long getJoinTimeStamp() {
        return joinTimeStamp;
    }
}
