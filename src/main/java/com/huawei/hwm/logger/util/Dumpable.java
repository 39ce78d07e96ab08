package com.huawei.hwm.logger.util;

/**
 * An object that can describe itself to a {@link Dumper} for debugging output.
 */
public interface Dumpable {
    void dump(Dumper dumper);
}
