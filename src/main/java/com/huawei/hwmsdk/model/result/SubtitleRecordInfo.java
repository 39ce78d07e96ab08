package com.huawei.hwmsdk.model.result;

/**
 * 字幕记录信息
 */

public class SubtitleRecordInfo {

    /**
     * 实时文稿查询结果
     */
    public RealTimeSubtitle realTimeSubtitle;

    /**
     * 终端消息Id
     */
    public String msgId;

    /**
     * 时间戳
     */
    public long timeStamp;

    /**
     * @param realTimeSubtitle the realTimeSubtitle to set
     */
    public SubtitleRecordInfo setRealTimeSubtitle(RealTimeSubtitle realTimeSubtitle) {
        // The subtitle object is stored by reference, so later changes to it are seen through the
        // getter.
        this.realTimeSubtitle = realTimeSubtitle;
        return this;
    }

    /**
     * @return the realTimeSubtitle
     */
    public RealTimeSubtitle getRealTimeSubtitle() {
        return realTimeSubtitle;
    }

    /**
     * @param msgId the msgId to set
     */
    public SubtitleRecordInfo setMsgId(String msgId) {
        this.msgId = msgId;
        return this;
    }

    /**
     * @return the msgId
     */
    public String getMsgId() {
        return msgId;
    }

    /**
     * @param timeStamp the timeStamp to set
     */
    public SubtitleRecordInfo setTimeStamp(long timeStamp) {
        // timeStamp is a long and reads 0 until set; this class fixes no unit for it.
        this.timeStamp = timeStamp;
        return this;
    }

    /**
     * @return the timeStamp
     */
    public long getTimeStamp() {
        return timeStamp;
    }
}
