/*
 * Wraps a single encrypted string; setText stores it unchanged and returns this for chaining.
 */
package com.huawei.hwmsdk.model.result;

public class DerivedKey {
    /**
     * 加密字符串
     */
    public String text;

    public DerivedKey setText(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }
}
