package com.huawei.hwmconf.presentation.model;

/**
 * One annotation action of the annotation toolbar: the type (0 exit, 1 pen, 2 color, 3 erase,
 * 4 clear; -1 none) and its value (the pen color, or the clear type).
 */
public class AnnotTypeModel {
    private int type;
    private int value;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
