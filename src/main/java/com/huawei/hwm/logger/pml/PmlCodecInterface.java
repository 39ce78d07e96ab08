package com.huawei.hwm.logger.pml;

/**
 * An object that writes itself into a PML unit.
 */
public interface PmlCodecInterface {
    void encode(PmlOutStream out);
}
