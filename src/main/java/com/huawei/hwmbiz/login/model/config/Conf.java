/*
 * Holds conference tuning values, device lists and two outgoing numbers as a serializable bean.
 * Integer limits start from field initializers, and most getters return their fields unchanged. A
 * few getters supply defaults: the two outgoing number getters look at both number fields
 * together, serverCodec maps null or empty to a fixed string, compositeRenderMinMemory maps zero
 * to 12, and the reset audio device list is created lazily. The whitelist and fold device list
 * getters can return null.
 */
package com.huawei.hwmbiz.login.model.config;

import android.text.TextUtils;

import com.huawei.hwmbiz.login.UsgDefaultConstant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Conf implements Serializable {
    public static final long serialVersionUID = -7282674181983060084L;

    public String outgoingShowNumber;
    public String outgoingShowNumberCNAndEN;

    /**
     * These initial values apply to instances built through a constructor; the setters overwrite
     * them without range checks, so zero or negative limits are stored as given.
     */
    public int attendeeNumberLimit = 5;
    public int audienceNumberLimit = 10;
    public int inactiveConfMaxConfLen = 45;

    public List<String> use16VideoPadHardwareWhiteList;

    public List<String> foldDeviceList;

    public List<String> projectionWhiteList;

    public String serverCodec;

    public int smartRooms360PVideoCountLimit = 9;

    public int smartRooms360pMaxDecodeFrameRate = 15;

    public int confListDayRange = 30;

    public List<String> hideNewFuctionTips;

    public int b3ScreenShareFrameRateFor4K = 3;

    public int b3ScreenShareFrameRateFor1080P = 15;

    public int compositeRenderMinMemory = 12;

    public List<String> resetAudioDeviceList;

    public String getOutgoingShowNumber() {
        // Both number getters share one rule: each returns its own literal default only when both
        // fields are null. If just the other field is set, this returns an empty string. For
        // example, with outgoingShowNumber null and outgoingShowNumberCNAndEN set, this gives ""
        // while the CN/EN getter returns its stored value.
        if (outgoingShowNumber == null && outgoingShowNumberCNAndEN == null) {
            return "000-55550100";
        } else if (outgoingShowNumber == null) {
            return "";
        }
        return outgoingShowNumber;
    }

    public void setOutgoingShowNumber(String outgoingShowNumber) {
        this.outgoingShowNumber = outgoingShowNumber;
    }

    public String getServerCodec() {
        // TextUtils.isEmpty treats null and "" alike, so both read as "disable"; any other string,
        // including whitespace, is returned as stored.
        if (TextUtils.isEmpty(serverCodec)) {
            return "disable";
        }
        return serverCodec;
    }

    public void setServerCodec(String serverCodec) {
        this.serverCodec = serverCodec;
    }

    public String getOutgoingShowNumberCNAndEN() {
        if (outgoingShowNumber == null && outgoingShowNumberCNAndEN == null) {
            return "000-55550101";
        } else if (outgoingShowNumberCNAndEN == null) {
            return "";
        }
        return outgoingShowNumberCNAndEN;
    }

    public void setOutgoingShowNumberCNAndEN(String outgoingShowNumberCNAndEN) {
        this.outgoingShowNumberCNAndEN = outgoingShowNumberCNAndEN;
    }

    public int getAttendeeNumberLimit() {
        return attendeeNumberLimit;
    }

    public void setAttendeeNumberLimit(int attendeeNumberLimit) {
        this.attendeeNumberLimit = attendeeNumberLimit;
    }

    public int getAudienceNumberLimit() {
        return audienceNumberLimit;
    }

    public void setAudienceNumberLimit(int audienceNumberLimit) {
        this.audienceNumberLimit = audienceNumberLimit;
    }

    public int getInactiveConfMaxConfLen() {
        return inactiveConfMaxConfLen;
    }

    public void setInactiveConfMaxConfLen(int inactiveConfMaxConfLen) {
        this.inactiveConfMaxConfLen = inactiveConfMaxConfLen;
    }

    public List<String> getUse16VideoPadHardwareWhiteList() {
        return use16VideoPadHardwareWhiteList;
    }

    public void setUse16VideoPadHardwareWhiteList(List<String> use16VideoPadHardwareWhiteList) {
        this.use16VideoPadHardwareWhiteList = use16VideoPadHardwareWhiteList;
    }

    public List<String> getFoldDeviceList() {
        return foldDeviceList;
    }

    public void setFoldDeviceList(List<String> foldDeviceList) {
        this.foldDeviceList = foldDeviceList;
    }

    public List<String> getProjectionWhiteList() {
        return projectionWhiteList;
    }

    public void setProjectionWhiteList(List<String> projectionWhiteList) {
        this.projectionWhiteList = projectionWhiteList;
    }

    public int getSmartRooms360PVideoCountLimit() {
        return smartRooms360PVideoCountLimit;
    }

    public void setSmartRooms360PVideoCountLimit(int smartRooms360PVideoCountLimit) {
        this.smartRooms360PVideoCountLimit = smartRooms360PVideoCountLimit;
    }

    public int getConfListDayRange() {
        return confListDayRange;
    }

    public void setConfListDayRange(int confListDayRange) {
        this.confListDayRange = confListDayRange;
    }

    public List<String> getHideNewFuctionTips() {
        // When the field is unset, this returns the UsgDefaultConstant list reference itself
        // rather than a copy.
        return hideNewFuctionTips == null ? UsgDefaultConstant.DEFAULT_HIDE_NEW_FUCTION_TIPS_LIST : hideNewFuctionTips;
    }

    public void setHideNewFuctionTips(List<String> hideNewFuctionTips) {
        this.hideNewFuctionTips = hideNewFuctionTips;
    }

    public int getSmartRooms360pMaxDecodeFrameRate() {
        return smartRooms360pMaxDecodeFrameRate;
    }

    public void setSmartRooms360pMaxDecodeFrameRate(int smartRooms360pMaxDecodeFrameRate) {
        this.smartRooms360pMaxDecodeFrameRate = smartRooms360pMaxDecodeFrameRate;
    }

    public int getB3ScreenShareFrameRateFor4K() {
        return this.b3ScreenShareFrameRateFor4K;
    }

    public void setB3ScreenShareFrameRateFor4K(int frameRate) {
        this.b3ScreenShareFrameRateFor4K = frameRate;
    }

    public int getB3ScreenShareFrameRateFor1080P() {
        return this.b3ScreenShareFrameRateFor1080P;
    }

    public void setB3ScreenShareFrameRateFor1080P(int frameRate) {
        this.b3ScreenShareFrameRateFor1080P = frameRate;
    }

    public int getCompositeRenderMinMemory() {
        // Zero is treated as unset and mapped to 12, the same value as the field initializer, so
        // an explicit setCompositeRenderMinMemory(0) reads back as 12; negative values pass
        // through unchanged.
        return compositeRenderMinMemory == 0 ? 12 : compositeRenderMinMemory;
    }

    public void setCompositeRenderMinMemory(int compositeRenderMinMemory) {
        this.compositeRenderMinMemory = compositeRenderMinMemory;
    }

    public List<String> getResetAudioDeviceList() {
        // Lazily fills a null list with one default entry and stores it in the field. Later calls
        // return that same mutable list, so items a caller adds stay until setResetAudioDeviceList
        // replaces the list.
        if (resetAudioDeviceList == null) {
            resetAudioDeviceList = new ArrayList<>();
            resetAudioDeviceList.add("NCO-AL00");
        }
        return resetAudioDeviceList;
    }

    public void setResetAudioDeviceList(List<String> resetAudioDeviceList) {
        this.resetAudioDeviceList = resetAudioDeviceList;
    }
}
