/*
 * Holds one pen's settings in four public fields. Each field has a setter that returns the same
 * object, so calls can be chained, and a getter that returns the field unchanged.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.PenStyle;
import com.huawei.hwmsdk.enums.PenWidthLevelType;

public class PenInfo {
    //画笔样式
    public PenStyle style;

    //画笔颜色
    public int color;

    //画笔宽度
    public int width;

    //画笔大小级别
    public PenWidthLevelType widthLevel;

    public PenInfo setStyle(PenStyle style) {
        this.style = style;
        return this;
    }

    public PenStyle getStyle() {
        return style;
    }

    /**
     * Stores the int as given, with no range or format check, so getColor returns exactly this
     * value.
     */
    public PenInfo setColor(int color) {
        this.color = color;
        return  this;
    }

    public int getColor() {
        return color;
    }

    public PenInfo setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public PenInfo setWidthLevel(PenWidthLevelType widthLevel) {
        this.widthLevel = widthLevel;
        return this;
    }

    public PenWidthLevelType getWidthLevel() {
        return widthLevel;
    }
}
