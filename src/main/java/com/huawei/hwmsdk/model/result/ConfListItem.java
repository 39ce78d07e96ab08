/*
 * Adds one int size field and its chainable setter to the inherited conference fields.
 */
package com.huawei.hwmsdk.model.result;

public class ConfListItem extends ConfBaseInfo {
    public int size;

    public ConfListItem setSize(int size) {
        this.size = size;
        return this;
    }

    public int getSize() {
        return size;
    }
}
