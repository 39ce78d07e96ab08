/*
 * Builds a Unit tree for output. The named write overloads fetch or create a child with Unit.at
 * and write the value there. They skip null values, so absent optional fields add no child. The
 * unnamed writes set the root unit's own value and pass null through. unit() creates the root
 * lazily if the field is null, and encode, toPml and toString render that root.
 */
package com.huawei.hwm.logger.pml;

import com.huawei.hwm.logger.base.Bytes;
import com.huawei.hwm.logger.pml.ntv.Unit;

import java.util.Collection;
import java.util.Map;

public class PmlOutStream {
    /**
     * Even the no-argument constructor creates a Unit, with a null name and type, so unit_ starts
     * non-null.
     */
    public PmlOutStream() {
        this(null, null);
    }

    public PmlOutStream(String name) {
        this(name, null);
    }

    public PmlOutStream(String name, String type) {
        this(new Unit(name, type));
    }

    public PmlOutStream(Unit unit) {
        unit_ = unit;
    }

    /**
     * Every other method goes through here, so a null unit_, from the Unit constructor or from
     * direct field assignment, is replaced by a fresh Unit before use.
     */
    public Unit unit() {
        if (unit_ == null) {
            unit_ = new Unit();
        }
        return unit_;
    }

    public void name(String name) {
        unit().name(name);
    }

    public void type(String type) {
        unit().type(type);
    }

    /**
     * Unit.at decides whether an existing child with this name is reused or a new one is added.
     */
    public Unit at(String name) {
        return unit().at(name);
    }

    /**
     * The null check keeps at from being called, so a null value leaves no named entry in the
     * tree.
     */
    public void write(String name, Boolean value) {
        if (value != null) {
            at(name).write(value);
        }
    }

    public void write(String name, Character value) {
        if (value != null) {
            at(name).write(value);
        }
    }

    public void write(String name, Byte value) {
        if (value != null) {
            at(name).write(value);
        }
    }

    public void write(String name, Short value) {
        if (value != null) {
            at(name).write(value);
        }
    }

    public void write(String name, Integer value) {
        if (value != null) {
            at(name).write(value);
        }
    }

    public void write(String name, Long value) {
        if (value != null) {
            at(name).write(value);
        }
    }

    public void write(String name, Float value) {
        if (value != null) {
            at(name).write(value);
        }
    }

    public void write(String name, Double value) {
        if (value != null) {
            at(name).write(value);
        }
    }

    public void write(String name, String value) {
        if (value != null) {
            at(name).write(value);
        }
    }

    public void write(String name, Bytes value) {
        if (value != null) {
            at(name).write(value);
        }
    }

    public void write(String name, byte[] value) {
        if (value != null) {
            at(name).write(value);
        }
    }

    public void write(String name, PmlCodecInterface value) {
        if (value != null) {
            at(name).write(value);
        }
    }

    public <T> void write(String name, Collection<T> value) {
        if (value != null) {
            at(name).write(value);
        }
    }

    public <K, V> void write(String name, Map<K, V> value) {
        if (value != null) {
            at(name).write(value);
        }
    }

    /**
     * Java chooses overloads by static type, so a value declared as Object lands here even if it
     * holds an Integer or a String.
     */
    public <T> void write(String name, T value) {
        if (value != null) {
            at(name).write(value);
        }
    }

    /**
     * The unnamed writes do not check for null; Unit.write receives whatever is passed.
     */
    public void write(Boolean value) {
        unit().write(value);
    }

    public void write(Character value) {
        unit().write(value);
    }

    public void write(Byte value) {
        unit().write(value);
    }

    public void write(Short value) {
        unit().write(value);
    }

    public void write(Integer value) {
        unit().write(value);
    }

    public void write(Long value) {
        unit().write(value);
    }

    public void write(Float value) {
        unit().write(value);
    }

    public void write(Double value) {
        unit().write(value);
    }

    public void write(String value) {
        unit().write(value);
    }

    public void write(Bytes value) {
        unit().write(value);
    }

    public void write(byte[] value) {
        unit().write(value);
    }

    public void write(PmlCodecInterface value) {
        unit().write(value);
    }

    public <T> void write(Collection<T> value) {
        unit().write(value);
    }

    public <K, V> void write(Map<K, V> value) {
        unit().write(value);
    }

    public <T> void write(T value) {
        unit().write(value);
    }

    public void encode(StringBuilder sb, boolean encodeName, String indent) {
        unit().encode(sb, encodeName, indent);
    }

    public String toPml() {
        return unit().toPml();
    }

    public String toFormattedPml() {
        return unit().toFormattedPml();
    }

    @Override
    public String toString() {
        return unit().toString();
    }

    /**
     * The field is public, so callers can swap the root unit directly.
     */
    public Unit unit_;
}
