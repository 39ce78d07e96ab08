/*
 * Numbers image, segmentation and model-loading errors and states from 0 to 12, converted by
 * enumOf and getValue. Codes 0 to 5 carry ERROR names and codes 6 to 12 carry STATUS names
 * covering loading progress, timeouts, retries and frame handling.
 */
package com.huawei.hwmsdk.enums;

public enum BgTypeErr {
    /**
     * Codes follow declaration order, so each value equals its ordinal here; enumOf(13) returns
     * null.
     */
    BG_ERROR_IMG_PATH(0, "TODO"),
    BG_ERROR_IMG_TYPE(1, "TODO"),
    BG_ERROR_IMG_SIZE(2, "TODO"),
    BG_ERROR_SEGMENT_PATH(3, "TODO"),
    BG_ERROR_LOADING_SEGMENT_PROCESS(4, "TODO"),
    BG_ERROR_RELOADING_SEGMENT(5, "TODO"),
    BG_STATUS_LOADING_MODEL_SUCCESS(6, "TODO"),
    BG_STATUS_LOADING_MODEL_OVERTIME(7, "TODO"),
    BG_STATUS_LOADING_MODEL_FAILED(8, "TODO"),
    BG_STATUS_LOADING_MODEL(9, "TODO"),
    BG_STATUS_HANDLE_FRAME_OVERTIME(10, "TODO"),
    BG_STATUS_RETRYING_LOAD_MODEL(11, "TODO"),
    BG_STATUS_HANDLE_BUILT(12, "TODO");

    public int value;
    public String description;

    BgTypeErr(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Scans all thirteen constants in turn and stops at the first one whose value matches.
     */
    public static BgTypeErr enumOf(int i) {
        for (BgTypeErr type : values()) {
            if (type.getValue() == i) {
                return type;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
