/*
 * Tells the big window of a local recording from the small window, using codes 0 and 1 that enumOf
 * and getValue convert.
 */
package com.huawei.hwmsdk.enums;

public enum LocalRecordWndType {
    LOCAL_RECORD_WND_BIG(0, "Indicates wnd big.:大画面"),
    LOCAL_RECORD_WND_SMALL(1, "Indicates wnd small.:小画面");

    public int value;
    public String description;

    private LocalRecordWndType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns the matching constant in declaration order, or null for any code other than 0 or 1,
     * such as enumOf(2).
     */
    public static LocalRecordWndType enumOf(int value) {
        LocalRecordWndType[] candidates = values();
        int count = candidates.length;

        for(int index = 0; index < count; ++index) {
            LocalRecordWndType candidate = candidates[index];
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
