/*
 * Holds the flags and name reported about local recording when a conference ends, as public fields
 * with chaining setters and matching getters. Nothing is checked or derived. Each setter stores
 * its argument and returns the same instance, so calls can be chained in any order. Fields left
 * unset keep the Java defaults of 0, false and null.
 */
package com.huawei.hwmsdk.model.result;

public class RecordNotifyWhenConfEndInfo {

    /*
     * 本地录制类型
     */
    public int recordType;

    /*
     * 是否终端录制状态
     */
    public boolean haveRecord;

    /*
     * 是否主持人
     */
    public boolean isChairMan;

    /*
     * 是否会议创建者
     */
    public boolean isCreator;

    /*
     * 是否存在会议主持人
     */
    public boolean hasCreator;

    /*
     * 会议主持人名字
     */
    public String name;

    /**
     * Returning this lets a caller chain calls, for example new
     * RecordNotifyWhenConfEndInfo().setHaveRecord(true).setRecordType(1) in one expression.
     */
    public RecordNotifyWhenConfEndInfo setHaveRecord(boolean haveRecord) {
        this.haveRecord = haveRecord;

        return this;
    }

    public boolean getHaveRecord() {
        return this.haveRecord;
    }

    public RecordNotifyWhenConfEndInfo setRecordType(int recordType) {
        this.recordType = recordType;

        return this;
    }

    public int getRecordType() {
        return this.recordType;
    }

    public RecordNotifyWhenConfEndInfo setIsChairMan(boolean isChairMan) {
        this.isChairMan = isChairMan;

        return this;
    }

    public boolean getIsChairMan() {
        return this.isChairMan;
    }

    public RecordNotifyWhenConfEndInfo setIsCreator(boolean isCreator) {
        this.isCreator = isCreator;

        return this;
    }

    public boolean getIsCreator() {
        return this.isCreator;
    }

    public RecordNotifyWhenConfEndInfo setHasCreator(boolean hasCreator) {
        this.hasCreator = hasCreator;

        return this;
    }

    public boolean getHasCreator() {
        return this.hasCreator;
    }

    public RecordNotifyWhenConfEndInfo setName(String name) {
        this.name = name;

        return this;
    }

    public String getName() {
        return this.name;
    }
}
