package com.huawei.hwm.logger.pml.ntv;

import java.util.ArrayList;
import java.util.List;

/**
 * The child units of a unit, in document order; names may repeat.
 */
public class ValueList implements ValueBase {
    public final List<Unit> children_ = new ArrayList<Unit>();

    public List<Unit> children() {
        return children_;
    }

    public void add(Unit unit) {
        children_.add(unit);
    }

    /**
     * The first child of that name, or null.
     */
    public Unit get(String name) {
        for (Unit child : children_) {
            if (name == null ? child.name() == null : name.equals(child.name())) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean isEmpty() {
        return children_.isEmpty();
    }
}
