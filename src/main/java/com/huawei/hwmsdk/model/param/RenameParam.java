/*
 * Identifies a participant by int user ID, chooses a RenameType and supplies the new name; setters
 * return this for chaining.
 */
package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.RenameType;

/**
 * 改名参数
 *
 */
public class RenameParam {
    /**
     * 与会人ID
     */
    public int userId;

    /**
     * 改名类型
     */
    public RenameType renameType;

    /**
     * 新名字
     */
    public String newName;

    public RenameParam setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public int getUserId() {
        return userId;
    }

    public RenameParam setRenameType(RenameType renameType) {
        this.renameType = renameType;
        return this;
    }

    public RenameType getRenameType() {
        return renameType;
    }

    /**
     * The string is stored without trimming or length checks, so an empty or null name passes
     * through unchanged.
     */
    public RenameParam setNewName(String newName) {
        this.newName = newName;
        return this;
    }

    public String getNewName() {
        return newName;
    }
}
