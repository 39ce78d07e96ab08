/*
 * Pairs a one-byte tag with its child value, as kept in ComplexValue's ordered list.
 */
package com.huawei.hwm.logger.nbr;

import com.huawei.hwm.logger.util.Dumpable;
import com.huawei.hwm.logger.util.Dumper;

/**
 * NBR信息单元，一个标识位＋唯一子节点
 */
public class ValueItem implements Dumpable {
    public byte tag_;
    public ValueBase value_;

    public byte tag() {
        return tag_;
    }

    public ValueBase value() {
        return value_;
    }

    public ValueItem() {
        this((byte)-1, null);
    }

    /**
     * Only the low byte of tag is kept, so 0x180 becomes 0x80, which reads as -128.
     */
    public ValueItem(int tag, ValueBase value) {
        tag_ = (byte)tag;
        value_ = value;
    }

    public void dump(Dumper dumper) {
        if(dumper != null) {
            // Hands the tag, the value and a space separator to the dumper.
            dumper.write(Byte.valueOf(tag_), value_, " ");
        }
    }
}
