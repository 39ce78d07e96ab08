/*
 * Distinguishes renaming in the conference from renaming in the waiting room, coded 0 and 1, and
 * enumOf turns a code into the constant.
 */
package com.huawei.hwmsdk.enums;

/**
 * description:RenameType
 */
public enum RenameType {
    RENAME_TYPE_IN_CONF(0,"Indicates rename type in conf:会场改名"),
    RENAME_TYPE_IN_WAITING_ROOM(1,"Indicates rename type in waiting room:等候室会场改名");

    public int value;
    public String description;

    RenameType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Any code besides 0 and 1 returns null.
     */
    public static RenameType enumOf(int value) {
        for (RenameType condItem : RenameType.values()) {
            if (condItem.value == value) {
                return condItem;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription(){
        return description;
    }
}
