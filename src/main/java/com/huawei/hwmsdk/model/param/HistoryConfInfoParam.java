package com.huawei.hwmsdk.model.param;

/**
 * Holder pairing a conference ID with a record file string; both start as null.
 */
public class HistoryConfInfoParam {
    /**
     * 会议ID
     */
    public String confId;

    /**
     * 会议记录信息
     */
    public String recordFile;

    /**
     * 设置会议ID
     *
     * @param confId 会议ID
     * @return HistoryConfInfoParam
     */
    public HistoryConfInfoParam setConfId(String confId) {
        this.confId = confId;
        return this;
    }

    /**
     * 获取会议ID
     *
     * @return 会议ID
     */
    public String getConfId() {
        return confId;
    }

    /**
     * 设置会议记录信息
     *
     * @param recordFile 会议记录信息
     * @return HistoryConfInfoParam
     */
    public HistoryConfInfoParam setRecordFile(String recordFile) {
        // Opaque string; not parsed or checked.
        this.recordFile = recordFile;
        return this;
    }

    /**
     * 获取会议记录信息
     *
     * @return 会议记录信息
     */
    public String getRecordFile() {
        return recordFile;
    }

}
