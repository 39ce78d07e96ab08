/*
 * Collects what a successful conference creation returns: identifiers, host and guest passwords,
 * media and server types, access details, the caller's role, subject and times,
 * recurring-conference settings and the participant cap. Each field is public and has a setter
 * that assigns it and returns this, so a result can be filled by a chain of calls in any order.
 * Getters read the fields back without copying, so a returned list is the same object the result
 * holds.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.model.param.CycleConfParam;
import com.huawei.hwmsdk.model.param.SubCycleConfParam;

import java.util.List;

/**
 * 创建会议成功返回参数
 */
public class CreateConfResult {

    /**
     * 会议ID
     */
    public String confId;

    /**
     * 会议号
     */
    public String vmrConfId;

    /**
     * 主持人码
     */
    public String hostPwd;

    /**
     * 与会者码
     */
    public String guestPwd;

    /**
     * 会议媒体类型
     */
    public ConfMediaType confMediaType;

    /**
     * 会议控制类型
     */
    public com.huawei.hwmsdk.enums.ConfServerType confServerType;

    /**
     * 会议接入码
     */
    public String accessNumber;

    /**
     * 嘉宾访问码
     */
    public String guestJoinUri;

    /**
     * 入会用户身份
     */
    public ConfRole confRole;

    /**
     * 会议主题
     */
    public String confSubject;

    /**
     * 开始时间
     */
    public String startTime;

    /**
     * 会议结束时间
     */
    public String endTime;

    /**
     * 预约者用户名
     */
    public String schedUserName;

    /**
     * 循环会议参数
     */
    public CycleConfParam cycleConfParam;

    /**
     * 子会议个数
     */
    public int subCycleConfSize;

    /**
     * 子会议参数
     */
    public List<SubCycleConfParam> subCycleConfParam;

    /**
     * 是否为点对点会议
     */
    public boolean isP2PConf;

    /**
     * 并发上限
     */
    public int concurrentParticipants;


    /**
     * confId and vmrConfId are separate fields and neither is derived from the other.
     */
    public CreateConfResult setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    public String getConfId() {
        return confId;
    }

    public CreateConfResult setVmrConfId(String vmrConfId) {
        this.vmrConfId = vmrConfId;
        return this;
    }

    public String getVmrConfId() {
        return vmrConfId;
    }

    /**
     * Passwords are stored as given; null and empty strings are both accepted.
     */
    public CreateConfResult setHostPwd(String hostPwd) {
        this.hostPwd = hostPwd;
        return this;
    }

    public String getHostPwd() {
        return hostPwd;
    }

    public CreateConfResult setGuestPwd(String guestPwd) {
        this.guestPwd = guestPwd;
        return this;
    }

    public String getGuestPwd() {
        return guestPwd;
    }

    public CreateConfResult setConfMediaType(ConfMediaType confMediaType) {
        this.confMediaType = confMediaType;
        return this;
    }

    public ConfMediaType getConfMediaType() {
        return confMediaType;
    }

    /**
     * The parameter type resolves to the imported ConfServerType, the same type the field names
     * with its full package, so the two declarations match.
     */
    public CreateConfResult setConfServerType(ConfServerType confServerType) {
        this.confServerType = confServerType;
        return this;
    }

    public ConfServerType getConfServerType() {
        return confServerType;
    }

    public CreateConfResult setAccessNumber(String accessNumber) {
        this.accessNumber = accessNumber;
        return this;
    }

    public String getAccessNumber() {
        return accessNumber;
    }

    public CreateConfResult setGuestJoinUri(String guestJoinUri) {
        this.guestJoinUri = guestJoinUri;
        return this;
    }

    public String getGuestJoinUri() {
        return guestJoinUri;
    }

    public CreateConfResult setConfRole(ConfRole confRole) {
        this.confRole = confRole;
        return this;
    }

    public ConfRole getConfRole() {
        return confRole;
    }

    public CreateConfResult setConfSubject(String confSubject) {
        this.confSubject = confSubject;
        return this;
    }

    public String getConfSubject() {
        return confSubject;
    }

    /**
     * Start and end times are kept as strings with no parsing or ordering check, so an end before
     * a start is stored unchanged.
     */
    public CreateConfResult setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public String getStartTime() {
        return startTime;
    }

    public CreateConfResult setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public String getEndTime() {
        return endTime;
    }

    public CreateConfResult setSchedUserName(String schedUserName) {
        this.schedUserName = schedUserName;
        return this;
    }

    public String getSchedUserName() {
        return schedUserName;
    }

    /**
     * The recurring-conference settings object is stored by reference, so later changes made to it
     * through the caller's handle show through getCycleConfParam.
     */
    public CreateConfResult setCycleConfParam(CycleConfParam cycleConfParam) {
        this.cycleConfParam = cycleConfParam;
        return this;
    }

    public CycleConfParam getCycleConfParam() {
        return cycleConfParam;
    }

    /**
     * subCycleConfSize is set independently of subCycleConfParam, and nothing here makes the count
     * equal the list size, so a count of 3 can sit beside a two-element list.
     */
    public CreateConfResult setSubCycleConfSize(int subCycleConfSize) {
        this.subCycleConfSize = subCycleConfSize;
        return this;
    }

    public int getSubCycleConfSize() {
        return subCycleConfSize;
    }

    /**
     * The list is stored by reference, not copied; a null list is accepted and returned as null.
     */
    public CreateConfResult setSubCycleConfParam(List<SubCycleConfParam> subCycleConfParam) {
        this.subCycleConfParam = subCycleConfParam;
        return this;
    }

    public List<SubCycleConfParam> getSubCycleConfParam() {
        return subCycleConfParam;
    }

    /**
     * The getter keeps the is prefix, giving getIsP2PConf rather than isP2PConf, as the other
     * boolean accessors in these models do.
     */
    public CreateConfResult setIsP2PConf(boolean isP2PConf) {
        this.isP2PConf = isP2PConf;
        return this;
    }

    public boolean getIsP2PConf() {
        return isP2PConf;
    }

    /**
     * The cap is stored unchecked, and 0 is both the default and a value a caller may set.
     */
    public CreateConfResult setConcurrentParticipants(int concurrentParticipants) {
        this.concurrentParticipants = concurrentParticipants;
        return this;
    }

    public int getConcurrentParticipants() {
        return concurrentParticipants;
    }
}
