/*
 * Names two view-refresh events, local view add and local view remove, with codes 1 and 2; enumOf
 * resolves a code to its event.
 */
package com.huawei.hwmsdk.enums;

public enum RefreshViewEvent {
    LOCALVIEW_ADD(1,"Indicates add local view:本地view添加"),
    LOCALVIEW_REMOVE(2,"Indicates remove local view:本地view删除");

    public int value;
    public String description;

    RefreshViewEvent(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Codes start at 1, so enumOf(0) finds no constant and returns null.
     */
    public static RefreshViewEvent enumOf(int value) {
        for (RefreshViewEvent condItem : RefreshViewEvent.values()) {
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
