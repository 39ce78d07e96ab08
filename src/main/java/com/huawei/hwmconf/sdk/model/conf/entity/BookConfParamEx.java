/*
 * Extends BookConfParam so a caller holding the base parameters can get the extended type. It is
 * either empty with all the base defaults or filled by copying every base field.
 */
package com.huawei.hwmconf.sdk.model.conf.entity;

public class BookConfParamEx extends BookConfParam{
    //这个结构体兼容旧结构体
    public BookConfParamEx(){

    }
    /**
     * Copies all 26 base fields one by one through the setters; a new base field is not carried
     * over unless a line is added here. The attendee list and enum values are shared by reference,
     * and a null argument throws NullPointerException at the first getter.
     */
    public BookConfParamEx(BookConfParam bookConfParam){
        //从旧结构体复制全部字段
        setVmrIdFlag(bookConfParam.isVmrIdFlag());
        setVmrId(bookConfParam.getVmrId());
        setConfSubject(bookConfParam.getConfSubject());
        setStartTime(bookConfParam.getStartTime());
        setDuration(bookConfParam.getDuration());
        setConfType(bookConfParam.getConfType());
        setNeedConfPwd(bookConfParam.isNeedConfPwd());
        setAttendees(bookConfParam.getAttendees());
        setTimeZone(bookConfParam.getTimeZone());
        setJoinConfRestrictionType(bookConfParam.getJoinConfRestrictionType()); //与会者入会限制
        setRecordOn(bookConfParam.isRecordOn());
        setAutoRecord(bookConfParam.isAutoRecord());
        setMailOn(bookConfParam.isMailOn());
        setSmsOn(bookConfParam.isSmsOn());
        setEmailCalenderOn(bookConfParam.isEmailCalenderOn());
        setMediaServerType(bookConfParam.getMediaServerType());
        setGuestPwd(bookConfParam.getGuestPwd());
        setVmrIdType(bookConfParam.getVmrIdType());
        setAllowGuestStartConf(bookConfParam.isAllowGuestStartConf());
        setAllowGuestStartConfTime(bookConfParam.getAllowGuestStartConfTime());
        setOpenWaitingRoom(bookConfParam.isOpenWaitingRoom());
        setCustomInfo(bookConfParam.getCustomInfo());
        setConcurrentParticipants(bookConfParam.getConcurrentParticipants());

        setConfResType(bookConfParam.getConfResType());
        setAutoMuteMode(bookConfParam.getAutoMuteMode());
        setHardTerminalAutoMuteMode(bookConfParam.getHardTerminalAutoMuteMode());
    }
}
