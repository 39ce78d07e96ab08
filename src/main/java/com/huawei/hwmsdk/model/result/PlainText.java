/*
 * Wraps one string in a public field with a chainable setter and a getter.
 */
package com.huawei.hwmsdk.model.result;

public class PlainText {
    public String text;

    public PlainText setText(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }
}
