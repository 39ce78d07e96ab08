package com.huawei.hwm.logger.pml.ntv;

/**
 * The value of a PML unit: a text (ValueString) or a list of child units (ValueList).
 */
public interface ValueBase {
    boolean isEmpty();
}
