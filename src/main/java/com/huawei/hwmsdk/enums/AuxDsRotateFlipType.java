/*
 * Describes rotation and flip types by code, with base and max markers at 0 and 20. Only the four
 * pure rotations are described as supported. The flipped variants reuse codes 0 to 7, so a code
 * identifies a transform, not a single constant.
 */
package com.huawei.hwmsdk.enums;

public enum AuxDsRotateFlipType {
    /**
     * Shares code 0 with HwmDsRotateNoneFlipNone; because it is declared first, enumOf(0) returns
     * it.
     */
    HwmDsRotateFlipBase(0, "Indicates that the rotation type starts.:旋转类型起始"),
    HwmDsRotateNoneFlipNone(0, "Indicates not rotated, not flipped.:未旋转，未翻转"),
    HwmDsRotate90FlipNone(1, "Indicates rotate 90 degrees clockwise without flipping:顺时针旋转90度，未翻转"),
    HwmDsRotate180FlipNone(2, "Indicates rotate 180 degrees clockwise without flipping:顺时针旋转180度，未翻转"),
    HwmDsRotate270FlipNone(3, "Indicates rotate 270 degrees clockwise without flipping:顺时针旋转270度，未翻转"),
    HwmDsRotateNoneFlipX(4, "not support:不支持"),
    HwmDsRotate90FlipX(5, "not support:不支持"),
    HwmDsRotate180FlipX(6, "not support:不支持"),
    HwmDsRotate270FlipX(7, "not support:不支持"),
    HwmDsRotateNoneFlipY(6, "not support:不支持"),
    HwmDsRotate90FlipY(7, "not support:不支持"),
    HwmDsRotate180FlipY(4, "not support:不支持"),
    HwmDsRotate270FlipY(5, "not support:不支持"),
    HwmDsRotateNoneFlipXY(2, "not support:不支持"),
    HwmDsRotate90FlipXY(3, "not support:不支持"),
    HwmDsRotate180FlipXY(0, "not support:不支持"),
    HwmDsRotate270FlipXY(1, "not support:不支持"),
    HwmDsRotateFlipMax(20, "Indicates that the rotation type is terminated.:旋转类型终止");

    public int value;
    public String description;

    AuxDsRotateFlipType(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns the first constant in declaration order with the code, so a later constant sharing a
     * code is never returned. For example, enumOf(2) gives HwmDsRotate180FlipNone rather than
     * HwmDsRotateNoneFlipXY, and enumOf(4) gives HwmDsRotateNoneFlipX rather than
     * HwmDsRotate180FlipY.
     */
    public static AuxDsRotateFlipType enumOf(int i) {
        for (AuxDsRotateFlipType type : values()) {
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
