/*
 * Models one virtual meeting room with its conference ID, room ID, passwords, meeting ID type,
 * party limit, name, join permission and waiting room flag. Static converters build these models
 * from the SDK's VmrInfo results: cloud rooms through transformCloudVmrInfo, which calls
 * transformVmrInfo once per valid entry, and personal rooms through transformPersonalVmrInfo.
 * Fields start at empty strings and enabled-anyone defaults, so a model built without data reads
 * as an empty random-ID room rather than holding nulls.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

import android.text.TextUtils;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.model.result.VmrInfo;
import com.huawei.hwmsdk.model.result.VmrInfoList;

import java.util.ArrayList;
import java.util.List;

@OpenSdkClass(name = "VmrInfoModel")
public class VmrInfoModel {
    public String vmrConferenceId = "";
    public String vmrId = "";
    public String chairmanPwd = "";
    public String guestPwd = "";
    public MeetingIdType type = MeetingIdType.RANDOM_MEETING_ID;
    public int maxParties;
    public boolean vmrEnable = true;
    public String name = "";
    public ConfAllowJoinUserType confAllowJoinUserType = ConfAllowJoinUserType.CONF_ALLOW_JOIN_ANYONE;
    public boolean isOpenWaitingRoom = false;

    /**
     * Returns an empty list, never null, when the input is null, reports zero or fewer rooms, or
     * has no room list. The loop runs to getNumOfVmrs() and indexes getVmrs() directly, so that
     * list must hold at least that many entries. Entries that are null or have an empty conference
     * ID are skipped. For example, with a count of 3 and entries [conf "1", null, conf ""], the
     * result holds one model.
     */
    public static List<VmrInfoModel> transformCloudVmrInfo(VmrInfoList dsVmrInfoList) {
        List<VmrInfoModel> vmrInfoList = new ArrayList<>();
        if (dsVmrInfoList == null || dsVmrInfoList.getNumOfVmrs() <= 0 || dsVmrInfoList.getVmrs() == null) {
            return vmrInfoList;
        }
        for (int i = 0; i < dsVmrInfoList.getNumOfVmrs(); i++) {
            if (dsVmrInfoList.getVmrs().get(i) != null &&
                    !TextUtils.isEmpty(dsVmrInfoList.getVmrs().get(i).getConfId())) {
                vmrInfoList.add(transformVmrInfo(dsVmrInfoList.getVmrs().get(i)));
            }
        }
        return vmrInfoList;
    }

    /**
     * Returns null only for a null input. A room that is disabled or has no conference ID still
     * yields a model, but one left at its defaults: empty strings and the RANDOM_MEETING_ID type.
     * A valid room is always marked enabled, typed PERSONAL_MEETING_ID and given 0 max parties,
     * whatever the input holds.
     */
    public static VmrInfoModel transformPersonalVmrInfo(VmrInfo dsVmrInfo) {
        if (dsVmrInfo == null) {
            return null;
        }
        VmrInfoModel vmrInfoModel = new VmrInfoModel();
        if (!TextUtils.isEmpty(dsVmrInfo.getConfId()) && dsVmrInfo.getIsEnable()) {
            vmrInfoModel.setVmrConferenceId(dsVmrInfo.getConfId());
            vmrInfoModel.setVmrId(dsVmrInfo.getVmrId());
            vmrInfoModel.setChairmanPwd(dsVmrInfo.getHostPwd());
            vmrInfoModel.setGuestPwd(dsVmrInfo.getGuestPwd());
            vmrInfoModel.setMaxParties(0);
            vmrInfoModel.setVmrEnable(true);
            vmrInfoModel.setType(MeetingIdType.PERSONAL_MEETING_ID);
            vmrInfoModel.setName(dsVmrInfo.getName());
            vmrInfoModel.setConfAllowJoinUserType(dsVmrInfo.getConfAllowJoinUser());
            vmrInfoModel.setOpenWaitingRoom(dsVmrInfo.getIsOpenWaitingRoom());
        }
        return vmrInfoModel;
    }

    /**
     * Checks nothing before reading, so the caller must pass a non-null room.
     * transformCloudVmrInfo does so. Unlike the personal converter, it copies the enable flag and
     * the party limit from the input and always sets the CLOUD_MEETING_ROOM_ID type.
     */
    public static VmrInfoModel transformVmrInfo(VmrInfo dsVmrInfo) {
        VmrInfoModel vmrInfoModel = new VmrInfoModel();
        vmrInfoModel.setType(MeetingIdType.CLOUD_MEETING_ROOM_ID);
        vmrInfoModel.setVmrId(dsVmrInfo.getVmrId());
        vmrInfoModel.setName(dsVmrInfo.getName());
        vmrInfoModel.setVmrEnable(dsVmrInfo.getIsEnable());
        vmrInfoModel.setVmrConferenceId(dsVmrInfo.getConfId());
        vmrInfoModel.setGuestPwd(dsVmrInfo.getGuestPwd());
        vmrInfoModel.setChairmanPwd(dsVmrInfo.getHostPwd());
        vmrInfoModel.setMaxParties(dsVmrInfo.getMaxParties());
        vmrInfoModel.setOpenWaitingRoom(dsVmrInfo.getIsOpenWaitingRoom());
        vmrInfoModel.setConfAllowJoinUserType(dsVmrInfo.getConfAllowJoinUser());
        return vmrInfoModel;
    }

    public String getVmrConferenceId() {
        return vmrConferenceId;
    }

    public void setVmrConferenceId(String vmrConferenceId) {
        this.vmrConferenceId = vmrConferenceId;
    }

    public String getVmrId() {
        return vmrId;
    }

    public void setVmrId(String vmrId) {
        this.vmrId = vmrId;
    }

    public String getChairmanPwd() {
        return chairmanPwd;
    }

    public void setChairmanPwd(String chairmanPwd) {
        this.chairmanPwd = chairmanPwd;
    }

    public String getGuestPwd() {
        return guestPwd;
    }

    public void setGuestPwd(String guestPwd) {
        this.guestPwd = guestPwd;
    }

    public MeetingIdType getType() {
        return type;
    }

    public void setType(MeetingIdType type) {
        this.type = type;
    }

    public int getMaxParties() {
        return maxParties;
    }

    public void setMaxParties(int maxParties) {
        this.maxParties = maxParties;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isVmrEnable() {
        return vmrEnable;
    }

    public void setVmrEnable(boolean vmrEnable) {
        this.vmrEnable = vmrEnable;
    }

    public ConfAllowJoinUserType getConfAllowJoinUserType() {
        return confAllowJoinUserType;
    }

    public void setConfAllowJoinUserType(ConfAllowJoinUserType confAllowJoinUserType) {
        this.confAllowJoinUserType = confAllowJoinUserType;
    }

    public boolean isOpenWaitingRoom() {
        return isOpenWaitingRoom;
    }

    public void setOpenWaitingRoom(boolean openWaitingRoom) {
        isOpenWaitingRoom = openWaitingRoom;
    }

    /**
     * Resets the ID, name, password, type, party-limit and enable fields to their initial
     * defaults. It leaves confAllowJoinUserType and isOpenWaitingRoom as they are.
     */
    public void clear() {
        vmrConferenceId = "";
        vmrId = "";
        name = "";
        chairmanPwd = "";
        guestPwd = "";
        type = MeetingIdType.RANDOM_MEETING_ID;
        maxParties = 0;
        vmrEnable = true;
    }

    /**
     * Prints only whether each password is empty, as true or false, not the password text. It
     * labels vmrEnable as vmrStatus and leaves out the join permission and waiting room fields.
     */
    @Override
    public String toString() {
        return "VmrInfoModel{" + "vmrConferenceId='" + vmrConferenceId + '\'' + ", vmrId='" + vmrId + '\''
                + ", chairmanPwd='" + TextUtils.isEmpty(chairmanPwd) + '\'' + ", guestPwd='" + TextUtils.isEmpty(guestPwd) + '\''
                + ", type='" + type + '\'' + ", maxParties=" + maxParties + ", vmrStatus=" + vmrEnable + ", name='"
                + name + '\'' + '}';
    }
}
