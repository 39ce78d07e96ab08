/*
 * Lists the media kinds a refreshed view can show, coded 1 to 3, each with a description, and
 * enumOf maps a code back to its kind.
 */
package com.huawei.hwmsdk.enums;

/**
 * description:RefreshViewMediaType
 */
public enum RefreshViewMediaType {
    VIEW_VIDEO_PREVIEW(1,"Indicates local video preview:本地视频预览"),
    VIEW_VIDEO(2,"Indicates general video:普通视频"),
    VIEW_DATA(3,"Indicates auxiliary data:辅流");

    public int value;
    public String description;

    RefreshViewMediaType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Matches by the stored code, not by ordinal: enumOf(1) returns VIEW_VIDEO_PREVIEW, whose
     * ordinal is 0, and enumOf(0) returns null.
     */
    public static RefreshViewMediaType enumOf(int value) {
        for (RefreshViewMediaType condItem : RefreshViewMediaType.values()) {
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
