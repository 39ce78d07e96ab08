/*
 * Names the arrangements of a local recording (picture-in-picture, side by side and grid) with
 * codes 0 to 2, converted by enumOf and getValue.
 */
package com.huawei.hwmsdk.enums;

public enum LocalRecordLayoutType {
    LOCAL_RECORD_LAYOUT_TYPE_PIP(0, "Indicates type PIP.:画中画"),
    LOCAL_RECORD_LAYOUT_TYPE_SIDE_BY_SIDE(1, "Indicates type PIP.:并列"),
    LOCAL_RECORD_LAYOUT_TYPE_GRID_VIEW(2, "Indicates type grid view.:宫格");

    public int value;
    public String description;

    private LocalRecordLayoutType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns the constant with the given value, or null if there is none. For example, enumOf(2)
     * yields LOCAL_RECORD_LAYOUT_TYPE_GRID_VIEW and enumOf(3) yields null.
     */
    public static LocalRecordLayoutType enumOf(int value) {
        LocalRecordLayoutType[] candidates = values();
        int count = candidates.length;

        for(int index = 0; index < count; ++index) {
            LocalRecordLayoutType candidate = candidates[index];
            if (candidate.value == value) {
                return candidate;
            }
        }

        return null;
    }

    public int getValue() {
        return this.value;
    }

    public String getDescription() {
        return this.description;
    }
}
