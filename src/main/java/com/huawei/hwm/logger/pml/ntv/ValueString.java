/*
 * Wraps one PML scalar text; isEmpty treats null and zero-length text alike, and toString returns
 * the stored text unchanged, null included.
 */
package com.huawei.hwm.logger.pml.ntv;

/**
 * A scalar value, kept as its unescaped text.
 */
public class ValueString implements ValueBase {
    public String value_;

    public ValueString(String value) {
        value_ = value;
    }

    public String value() {
        return value_;
    }

    @Override
    public boolean isEmpty() {
        return value_ == null || value_.length() == 0;
    }

    @Override
    public String toString() {
        return value_;
    }
}
