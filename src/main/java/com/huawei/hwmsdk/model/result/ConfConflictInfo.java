/*
 * Describes one meeting that conflicts with the current one: its ID, subject and organizer name,
 * plus a flag for whether the current user is that meeting's organizer. Each setter returns this,
 * so a conflict entry can be filled in one chain. Nothing is looked up or checked here, so the
 * name and the flag are only as accurate as the values passed in.
 */
package com.huawei.hwmsdk.model.result;

public class ConfConflictInfo {
    /*
     * 与本次会议冲突的会议ID
     */
    public String conflictConfId;
    /*
     * 冲突会议主题
     */
    public String conflictConfSubject;
    /*
     * 冲突会议的组织者名称
     */
    public String conflictConfOwnerName;
    /*
     * 是否是冲突会议的组织者
     */
    public boolean isConflictConfOwner;

    /**
     * 设置与本次会议冲突的会议ID
     * @param conflictConfId
     */
    public ConfConflictInfo setConflictConfId(String conflictConfId) {
        // The conflicting meeting's ID is stored as given; it is not compared against the current
        // meeting's ID.
        this.conflictConfId = conflictConfId;
        return this;
    }

    /**
     * 获取与本次会议冲突的会议ID
     */
    public String getConflictConfId() {
        return this.conflictConfId;
    }
    /**
     * 设置冲突会议主题
     * @param conflictConfSubject
     */
    public ConfConflictInfo setConflictConfSubject(String conflictConfSubject) {
        this.conflictConfSubject = conflictConfSubject;
        return this;
    }

    /**
     * 获取冲突会议主题
     */
    public String getConflictConfSubject() {
        return this.conflictConfSubject;
    }
    /**
     * 设置冲突会议的组织者名称
     * @param conflictConfOwnerName
     */
    public ConfConflictInfo setConflictConfOwnerName(String conflictConfOwnerName) {
        // The organizer name is stored as a display string, and it stays as set even when
        // isConflictConfOwner is true.
        this.conflictConfOwnerName = conflictConfOwnerName;
        return this;
    }

    /**
     * 获取冲突会议的组织者名称
     */
    public String getConflictConfOwnerName() {
        return this.conflictConfOwnerName;
    }
    /**
     * 设置是否是冲突会议的组织者
     * @param isConflictConfOwner
     */
    public ConfConflictInfo setIsConflictConfOwner(boolean isConflictConfOwner) {
        // The parameter shares the field's name, so "this." is needed; without it the field would
        // stay false.
        this.isConflictConfOwner = isConflictConfOwner;
        return this;
    }

    /**
     * 获取是否是冲突会议的组织者
     */
    public boolean getIsConflictConfOwner() {
        // Returns false when the flag was never set, the same value it returns for a conflict
        // owned by someone else.
        return this.isConflictConfOwner;
    }
}
