/*
 * Holds one nested group of tagged child values, keeping them both in arrival order and in a
 * lookup by tag.
 */
package com.huawei.hwm.logger.nbr;

import com.huawei.hwm.logger.base.Istr;
import com.huawei.hwm.logger.util.Dumper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 复合类型。其下可挂载众多了节点
 */
public class ComplexValue implements ValueBase {
    /**
     * Every added item in order, repeated tags included; value_list returns this list itself.
     */
    public List<ValueItem> data_ = new LinkedList<ValueItem>();
    /**
     * A repeated tag overwrites the entry here, so get returns the last value added under it while
     * data_ keeps all of them.
     */
    public Map<Integer, ValueBase> map_ = new HashMap<Integer, ValueBase>();

    public boolean has(int tag) {
        return map_.containsKey(tag);
    }

    public ValueBase get(int tag) {
        return map_.get(tag);
    }

    public List<ValueItem> value_list() {
        return data_;
    }

    public boolean simple() {
        return false;
    }

    public Istr value_string() {
        return null;
    }

    public void add(int tag, ValueBase value) {
        data_.add(new ValueItem(tag, value));
        map_.put(tag, value);
    }

    /**
     * Dumps each item in list order inside one nested dumper level.
     */
    public void dump(Dumper dumper) {
        if(dumper == null) {
            return;
        }

        dumper.enter(null);
        for(ValueItem iter : data_) {
            iter.dump(dumper);
        }

        dumper.leave();
    }
}
