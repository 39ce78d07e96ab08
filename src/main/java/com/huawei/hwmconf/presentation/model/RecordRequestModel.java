/*
 * Holds an immutable value that pairs the id of the user who starts a recording with the record
 * type, with equality defined on both fields.
 */
package com.huawei.hwmconf.presentation.model;

import com.huawei.hwmsdk.enums.RecordType;

import java.util.Objects;

public class RecordRequestModel {
    /**
     * 录制发起人ID
     */
    public final int userId;

    /**
     * 录制类型
     */
    public final RecordType recordType;

    public RecordRequestModel(int userId, RecordType recordType) {
        this.userId = userId;
        this.recordType = recordType;
    }

    public int getUserId() {
        return userId;
    }

    public RecordType getRecordType() {
        return recordType;
    }


    /**
     * Two requests are equal when both userId and recordType match, with the enum constants
     * compared by identity. hashCode uses the same two fields, so equal requests hash alike and
     * can serve as map keys or set members.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RecordRequestModel that = (RecordRequestModel) o;
        return userId == that.userId && recordType == that.recordType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, recordType);
    }

    @Override
    public String toString() {
        return "RecordRequestModel{" +
                "userId=" + userId +
                ", recordType=" + recordType +
                '}';
    }
}
