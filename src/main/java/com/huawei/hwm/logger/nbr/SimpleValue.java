/*
 * Holds one decoded field: its value bytes, possibly null, and whether they were marked as text.
 * The navigation methods report no children. dump prints text fields as decoded strings and other
 * fields as raw bytes.
 */
package com.huawei.hwm.logger.nbr;

import com.huawei.hwm.logger.base.Istr;
import com.huawei.hwm.logger.log.Logger;
import com.huawei.hwm.logger.util.Dumper;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 解析后的NBR报文
 */
public class SimpleValue implements ValueBase {
    public Istr data_;
    public boolean textual_;

    public SimpleValue() {
        this(null, false);
    }

    public SimpleValue(Istr buf, boolean textual) {
        data_ = buf;
        textual_ = textual;
    }

    public boolean has(int tag) {
        return false;
    }

    public ValueBase get(int tag) {
        return null;
    }

    public List<ValueItem> value_list() {
        return null;
    }

    public boolean simple() {
        return true;
    }

    public Istr value_string() {
        return data_;
    }

    public Istr data() {
        return data_;
    }

    public boolean textual() {
        return textual_;
    }

    public void dump(Dumper dumper) {
        if(dumper == null) {
            return;
        }

        // Text is decoded with the charset BinaryStream writes with. A null buffer prints as the
        // literal null, and a decode failure is logged and prints nothing.
        if(textual_) {
            if(data_ == null) {
                dumper.raw("null");
            } else {
                try {
                    dumper.p(new String(data_.buf(), data_.pos(), data_.len(), BinaryStream.DEFAULT_CHARSET));
                } catch (UnsupportedEncodingException ex) {
                    Logger.beginError().p(ex).end();
                }
            }
        } else {
            dumper.p(data_);
        }
    }
}
