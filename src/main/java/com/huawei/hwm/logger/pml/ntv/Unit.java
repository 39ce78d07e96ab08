/*
 * Models a PML unit as a name, an optional type and a value that is either a ValueString text or a
 * ValueList of child units. It converts between that tree, Java values and PML text. The reading
 * methods parse the text and fall back to the caller's default when there is no text, narrowing
 * numbers through Long or Double with range checks. The writing methods store a value as text,
 * Base64 or child units, and a null value clears the unit. at, add and write build the tree, get
 * and children navigate it, and encode prints it compactly or indented.
 */
package com.huawei.hwm.logger.pml.ntv;

import com.huawei.hwm.logger.base.Bytes;
import com.huawei.hwm.logger.pml.CodecException;
import com.huawei.hwm.logger.pml.PML;
import com.huawei.hwm.logger.pml.PmlCodecInterface;
import com.huawei.hwm.logger.pml.PmlOutStream;
import com.huawei.hwm.logger.util.Base64;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One PML unit: name[:type](value), where the value is a text or a list of child units, e.g.
 * cfg(all(debug) port:int(8080)). A missing child reads as {@link #NULL}, which holds nothing, so
 * every read from it gives the default.
 */
public class Unit {
    /**
     * The shared empty unit that get returns; writing to it through add, at or write would change
     * what every failed get returns.
     */
    public static final Unit NULL = new Unit();

    public String name_;

    public String type_;

    public ValueBase value_;

    public Unit() {
        this(null, null);
    }

    public Unit(String name) {
        this(name, null);
    }

    public Unit(String name, String type) {
        name_ = name;
        type_ = type;
    }

    public String name() {
        return name_;
    }

    public void name(String name) {
        name_ = name;
    }

    public String type() {
        return type_;
    }

    public void type(String type) {
        type_ = type;
    }

    public ValueBase value() {
        return value_;
    }

    public void value(ValueBase value) {
        value_ = value;
    }

    public boolean nameIsEmpty() {
        return name_ == null || name_.length() == 0;
    }

    public boolean is_null() {
        return value_ == null;
    }

    public boolean valueIsEmpty() {
        // is_null checks only that there is no value at all, while valueIsEmpty also asks the
        // value itself.
        return value_ == null || value_.isEmpty();
    }

    /**
     * The text of a scalar unit; null for a list or no value.
     */
    public String valueString() {
        return (value_ instanceof ValueString) ? ((ValueString) value_).value() : null;
    }

    /**
     * The child units; an empty list for a scalar unit.
     */
    public List<Unit> children() {
        return (value_ instanceof ValueList) ? ((ValueList) value_).children() : Collections.<Unit>emptyList();
    }

    /**
     * The first child of that name, or NULL.
     */
    public Unit get(String key) {
        // A scalar or missing value has no children, so get falls back to NULL in that case too.
        Unit child = (value_ instanceof ValueList) ? ((ValueList) value_).get(key) : null;
        return child == null ? NULL : child;
    }

    /**
     * Appends a child; a scalar value is replaced by a list first.
     */
    public void add(Unit unit) {
        list().add(unit);
    }

    /**
     * The first child of that name, created (and appended) when missing.
     */
    public Unit at(String name) {
        // list() first turns a scalar value into an empty list, so calling at on a unit that holds
        // text drops that text.
        Unit child = list().get(name);
        if (child == null) {
            child = new Unit(name);
            add(child);
        }
        return child;
    }

    public final ValueList list() {
        // Any non-list value, text included, is replaced by a new empty list; an existing list is
        // kept with its children.
        if (!(value_ instanceof ValueList)) {
            value_ = new ValueList();
        }
        return (ValueList) value_;
    }

    // ---- reading: absent or empty text gives the default; text of the wrong form throws ----

    public final String text() {
        String text = valueString();
        // Empty text counts as absent and gives null before trimming; text of only blanks trims to
        // "", which the number parsers then reject.
        return (text == null || text.length() == 0) ? null : text.trim();
    }

    public boolean read(boolean defValue) throws CodecException {
        // The primitive overloads call the boxed ones with a null default, so null means absent
        // and only then is defValue used; for example, a unit with text 7 gives 7 from read(0),
        // and a unit with no text gives 0.
        Boolean v = read((Boolean) null);
        return v == null ? defValue : v;
    }

    public char read(char defValue) throws CodecException {
        Character v = read((Character) null);
        return v == null ? defValue : v;
    }

    public byte read(byte defValue) throws CodecException {
        Byte v = read((Byte) null);
        return v == null ? defValue : v;
    }

    public short read(short defValue) throws CodecException {
        Short v = read((Short) null);
        return v == null ? defValue : v;
    }

    public int read(int defValue) throws CodecException {
        Integer v = read((Integer) null);
        return v == null ? defValue : v;
    }

    public long read(long defValue) throws CodecException {
        Long v = read((Long) null);
        return v == null ? defValue : v;
    }

    public float read(float defValue) throws CodecException {
        Float v = read((Float) null);
        return v == null ? defValue : v;
    }

    public double read(double defValue) throws CodecException {
        Double v = read((Double) null);
        return v == null ? defValue : v;
    }

    public Boolean read(Boolean defValue) throws CodecException {
        String text = text();
        if (text == null) {
            return defValue;
        }
        // Matches the true and false tags in any case; any other text throws instead of falling
        // back to the default.
        if (PML.TRUE_TAG.equalsIgnoreCase(text)) {
            return Boolean.TRUE;
        }
        if (PML.FALSE_TAG.equalsIgnoreCase(text)) {
            return Boolean.FALSE;
        }
        throw new CodecException("not a boolean: " + text + ", name(" + name_ + ")");
    }

    /**
     * The first character of the text, which is not trimmed here, so a blank is readable.
     */
    public Character read(Character defValue) throws CodecException {
        String text = valueString();
        return (text == null || text.length() == 0) ? defValue : Character.valueOf(text.charAt(0));
    }

    public Byte read(Byte defValue) throws CodecException {
        // Byte, Short and Integer are parsed as a long first and then range-checked, so 300 read
        // as a Byte throws "out of range" instead of wrapping to 44.
        Long v = read((Long) null);
        return v == null ? defValue : Byte.valueOf((byte) check(v, Byte.MIN_VALUE, Byte.MAX_VALUE));
    }

    public Short read(Short defValue) throws CodecException {
        Long v = read((Long) null);
        return v == null ? defValue : Short.valueOf((short) check(v, Short.MIN_VALUE, Short.MAX_VALUE));
    }

    public Integer read(Integer defValue) throws CodecException {
        Long v = read((Long) null);
        return v == null ? defValue : Integer.valueOf((int) check(v, Integer.MIN_VALUE, Integer.MAX_VALUE));
    }

    public Long read(Long defValue) throws CodecException {
        String text = text();
        if (text == null) {
            return defValue;
        }
        try {
            // Long.valueOf takes only an optional sign and decimal digits, so text such as 3.0 or
            // 1e3 throws here.
            return Long.valueOf(text);
        } catch (NumberFormatException e) {
            throw new CodecException("not an integer: " + text + ", name(" + name_ + ")");
        }
    }

    public Float read(Float defValue) throws CodecException {
        Double v = read((Double) null);
        // The parsed double is narrowed to float with no range check, so a value beyond the float
        // range becomes infinity.
        return v == null ? defValue : Float.valueOf(v.floatValue());
    }

    public Double read(Double defValue) throws CodecException {
        String text = text();
        if (text == null) {
            return defValue;
        }
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            throw new CodecException("not a number: " + text + ", name(" + name_ + ")");
        }
    }

    /**
     * The text as it is; only a missing value gives the default, an empty text gives "".
     */
    public String read(String defValue) throws CodecException {
        String text = valueString();
        return text == null ? defValue : text;
    }

    public Bytes read(Bytes defValue) throws CodecException {
        byte[] bytes = read((byte[]) null);
        return bytes == null ? defValue : new Bytes(bytes);
    }

    public byte[] read(byte[] defValue) throws CodecException {
        String text = text();
        if (text == null) {
            return defValue;
        }
        try {
            // An IllegalArgumentException from decoding becomes a CodecException that names the
            // unit.
            return Base64.decode(text);
        } catch (IllegalArgumentException e) {
            throw new CodecException("not base64: " + text + ", name(" + name_ + ")");
        }
    }

    /**
     * Reads by the run-time type: the boxed types, String, Bytes and byte[].
     */
    @SuppressWarnings("unchecked")
    public <T> T read(T defValue, Class<? extends T> clazz) throws CodecException {
        Object v;
        // The dispatch compares exact classes, so a subclass or a primitive class such as
        // int.class matches nothing and throws.
        if (clazz == String.class) v = read((String) defValue);
        else if (clazz == Integer.class) v = read((Integer) defValue);
        else if (clazz == Long.class) v = read((Long) defValue);
        else if (clazz == Boolean.class) v = read((Boolean) defValue);
        else if (clazz == Short.class) v = read((Short) defValue);
        else if (clazz == Byte.class) v = read((Byte) defValue);
        else if (clazz == Character.class) v = read((Character) defValue);
        else if (clazz == Double.class) v = read((Double) defValue);
        else if (clazz == Float.class) v = read((Float) defValue);
        else if (clazz == Bytes.class) v = read((Bytes) defValue);
        else if (clazz == byte[].class) v = read((byte[]) defValue);
        else throw new CodecException("decoding unsupported type = " + (clazz == null ? null : clazz.getName()));
        return (T) v;
    }

    /**
     * Each child is one element; children that read to null are left out. No children give the
     * default.
     */
    public <T> Collection<T> read(Collection<T> defValue, Class<? extends T> clazz) throws CodecException {
        // A scalar or missing value returns defValue untouched, even when the unit has text.
        if (!(value_ instanceof ValueList)) {
            return defValue;
        }
        // When a default collection is given, elements are added into it, and that same collection
        // is returned; a null default gets a new ArrayList.
        Collection<T> out = (defValue == null) ? new ArrayList<T>() : defValue;
        for (Unit child : children()) {
            // Each child is read with a null default, so a child without a value is skipped
            // instead of being stored as null.
            T v = child.read((T) null, clazz);
            if (v != null) {
                out.add(v);
            }
        }
        return out;
    }

    /**
     * Inclusive at both ends and checked on the long value before the caller narrows it.
     */
    public static long check(long v, long min, long max) throws CodecException {
        if (v < min || v > max) {
            throw new CodecException("out of range: " + v);
        }
        return v;
    }

    // ---- writing: a null value clears the unit ----

    public final void text(Object value) {
        // String.valueOf gives the text, such as true, 42 or 1.5; null removes the value, so the
        // unit encodes with nothing between its tags.
        value_ = (value == null) ? null : new ValueString(String.valueOf(value));
    }

    public void write(Boolean value) {
        text(value);
    }

    public void write(Character value) {
        text(value);
    }

    public void write(Byte value) {
        text(value);
    }

    public void write(Short value) {
        text(value);
    }

    public void write(Integer value) {
        text(value);
    }

    public void write(Long value) {
        text(value);
    }

    public void write(Float value) {
        text(value);
    }

    public void write(Double value) {
        text(value);
    }

    public void write(String value) {
        text(value);
    }

    public void write(Bytes value) {
        text(value == null ? null : value.toString());
    }

    public void write(byte[] value) {
        text(Base64.encode(value));
    }

    /**
     * The object writes its fields into this unit.
     */
    public void write(PmlCodecInterface value) {
        if (value == null) {
            value_ = null;
        } else {
            // The stream wraps this unit, so the object's fields land in this unit rather than in
            // a new child.
            value.encode(new PmlOutStream(this));
        }
    }

    /**
     * Each element becomes a child unit named item.
     */
    public <T> void write(Collection<T> value) {
        if (value == null) {
            value_ = null;
            return;
        }
        // Any earlier value, text or children, is replaced by a fresh list before the items are
        // added.
        value_ = new ValueList();
        for (T item : value) {
            Unit child = new Unit("item");
            // Each item goes through the generic write, so nested collections, maps and codec
            // objects become nested units, and a null item becomes an item unit with no value.
            child.write(item);
            add(child);
        }
    }

    /**
     * Each entry becomes a child unit named by its key.
     */
    public <K, V> void write(Map<K, V> value) {
        if (value == null) {
            value_ = null;
            return;
        }
        value_ = new ValueList();
        for (Map.Entry<K, V> entry : value.entrySet()) {
            // Keys become names through String.valueOf, so keys with equal text give duplicate
            // names, and get finds only the first of them.
            Unit child = new Unit(String.valueOf(entry.getKey()));
            child.write(entry.getValue());
            add(child);
        }
    }

    /**
     * Dispatches on the run-time type; other types throw UnsupportedOperationException.
     */
    public <T> void write(T value) {
        // PmlCodecInterface is checked first, so an object that implements it and is also a
        // Collection or Map encodes itself.
        if (value == null) value_ = null;
        else if (value instanceof PmlCodecInterface) write((PmlCodecInterface) value);
        else if (value instanceof String) write((String) value);
        else if (value instanceof Bytes) write((Bytes) value);
        else if (value instanceof byte[]) write((byte[]) value);
        else if (value instanceof Collection) write((Collection<?>) value);
        else if (value instanceof Map) write((Map<?, ?>) value);
        else if (value instanceof Number || value instanceof Boolean || value instanceof Character) text(value);
        else throw new UnsupportedOperationException("encoding unsupported type = " + value.getClass().getName());
    }

    // ---- text form ----

    /**
     * Appends [name][:type](value). With an indent each child goes on its own line, indented one
     * step more; without one (null) children are separated by a blank.
     */
    public void encode(StringBuilder sb, boolean encodeName, String indent) {
        if (encodeName) {
            sb.append(PML.escape(name_ == null ? PML.EMPTY_STRING : name_));
            // The type part follows the name only for a non-empty type.
            if (type_ != null && type_.length() > 0) {
                sb.append(PML.TYPE_TAG).append(PML.escape(type_));
            }
        }
        sb.append(PML.VALUE_LEFT_TAG);
        if (value_ instanceof ValueList) {
            List<Unit> children = children();
            for (int i = 0; i < children.size(); ++i) {
                // In formatted mode each child starts on a new line one indent step deeper than
                // this unit; in compact mode children are split by single blanks, as in
                // cfg(all(debug) port:int(8080)).
                if (indent != null) {
                    sb.append(PML.NEWLINE_STRING).append(indent).append(PML.INDENT_STRING);
                } else if (i > 0) {
                    sb.append(' ');
                }
                // The child's indent grows by one step per level, and null stays null, so a
                // compact unit's whole subtree is compact.
                children.get(i).encode(sb, true, indent == null ? null : indent + PML.INDENT_STRING);
            }
            // The closing tag returns to this unit's indent only when there were children, so an
            // empty list keeps its two tags side by side.
            if (indent != null && !children.isEmpty()) {
                sb.append(PML.NEWLINE_STRING).append(indent);
            }
        } else if (value_ != null) {
            // Scalar text is escaped; a unit with no value writes nothing between the tags.
            sb.append(PML.escape(valueString()));
        }
        sb.append(PML.VALUE_RIGHT_TAG);
    }

    public String toPml() {
        StringBuilder sb = new StringBuilder();
        // A null indent selects the compact, single-line form.
        encode(sb, true, null);
        return sb.toString();
    }

    public String toFormattedPml() {
        StringBuilder sb = new StringBuilder();
        // A non-null indent selects the formatted form, with the root at that indent.
        encode(sb, true, PML.EMPTY_STRING);
        return sb.toString();
    }

    @Override
    public String toString() {
        return toPml();
    }
}
