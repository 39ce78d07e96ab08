/*
 * Wraps one encrypted result string; setText returns this for chaining, and getText returns the
 * stored text unchanged.
 */
package com.huawei.hwmsdk.model.result;

public class CipherText {
    /**
     * 加密结果
     */
    public String text;

    public CipherText setText(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return this.text;
    }

}
