package com.huawei.hwm.logger.nbr;

import com.huawei.hwm.logger.base.Istr;
import com.huawei.hwm.logger.util.Dumpable;

import java.util.List;

/**
 * A parsed binary value: either simple data or a nest of tagged items.
 */
public interface ValueBase extends Dumpable {
    boolean has(int tag);

    ValueBase get(int tag);

    List<ValueItem> value_list();

    boolean simple();

    Istr value_string();
}
