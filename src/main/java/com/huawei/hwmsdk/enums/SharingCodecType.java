/*
 * Identifies screen-share codecs, named H264, SVC and H265 variants, by sparse codes from 1000 to
 * 1032; enumOf finds the constant for a code.
 */
package com.huawei.hwmsdk.enums;

/**
 * SharingCodecType
 *
 */
public enum SharingCodecType {
    SCREEN_SHARE_CODEC_TYPE_H264SW(1000," TODO "),
    SCREEN_SHARE_CODEC_TYPE_H264HW(1001," TODO "),
    SCREEN_SHARE_CODEC_TYPE_SVCSW(1020," TODO "),
    SCREEN_SHARE_CODEC_TYPE_H265SCCSW(1030," TODO "),
    SCREEN_SHARE_CODEC_TYPE_H265HW(1031," TODO "),
    SCREEN_SHARE_CODEC_TYPE_H265SCCAuto(1032," TODO ");

    public int value;
    public String description;

    SharingCodecType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Codes are not contiguous, so enumOf(1002) or enumOf(1021) returns null while enumOf(1031)
     * returns SCREEN_SHARE_CODEC_TYPE_H265HW; the ordinals bear no relation to the codes.
     */
    public static SharingCodecType enumOf(int value) {
        for (SharingCodecType condItem : SharingCodecType.values()) {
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
