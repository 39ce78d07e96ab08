/*
 * Tells which form template-encrypted .data contents take after decryption: plain data again (0)
 * or BMP information (1). enumOf maps the code back to its constant.
 */
package com.huawei.hwmsdk.enums;

public enum WaterMarkDEFormat {
    HWM_WATERMARKDE_DATA(0, " TODO "),            /**< 模板加密的.data,解密后还是data */
    HWM_WATERMARKDE_BMPINFO_DATA(1, " TODO ");    /**< 模板加密的.data,解密后是bmp信息 */

    public int value;
    public String description;

    WaterMarkDEFormat(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * get enum by value
     *
     * @param value value
     * @return enum
     */
    public static WaterMarkDEFormat enumOf(int value) {
        // enumOf(1) returns HWM_WATERMARKDE_BMPINFO_DATA, and codes other than 0 and 1 return
        // null.
        for (WaterMarkDEFormat item : WaterMarkDEFormat.values()) {
            if (item.value == value) {
                return item;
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
