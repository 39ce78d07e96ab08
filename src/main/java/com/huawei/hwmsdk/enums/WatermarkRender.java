/*
 * Holds three watermark render constants under the same codes 0 to 2 as WaterMarkDERender, so one
 * int decodes through either enum's enumOf.
 */
package com.huawei.hwmsdk.enums;

public enum WatermarkRender {
    WATERMARK_RENDER_NO(0, " TODO "),
   

    WATERMARK_RENDER_UPDATE(1, " TODO "),
  

    WATERMARK_RENDER_ORIGINAL(2, " TODO ");
  

    public int value;

    public String description;

    WatermarkRender(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Scans values() for a matching code; enumOf(0) is WATERMARK_RENDER_NO, and codes outside 0 to
     * 2 return null.
     */
    public static WatermarkRender enumOf(int value) {
        for (WatermarkRender type : WatermarkRender.values()) {
            if (type.getValue() == value) {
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
