package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.BrushStyle;

/**
 * @sdkApi
 */
public class BrushInfo {
    public BrushStyle style;
    /**
     * Stored as a raw int with no format check. style stays null until set.
     */
    public int color;

    /**
     * set brush style
     * @param style brush style
     * @return this
     * @sdkApi
     */
    public BrushInfo setStyle(BrushStyle style) {
        this.style = style;
        return this;
    }

    /**
     * get brush style
     * @return style
     * @sdkApi
     */
    public BrushStyle getStyle() {
        return style;
    }

    /**
     * set brush color
     * @param color brush color
     * @return this
     * @sdkApi
     */
    public BrushInfo setColor(int color) {
        this.color = color;
        return this;
    }

    /**
     * get brush color
     * @return color
     * @sdkApi
     */
    public int getColor() {
        return color;
    }
}
