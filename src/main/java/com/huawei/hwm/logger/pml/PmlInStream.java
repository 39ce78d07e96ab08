/*
 * Wraps one Unit tree, given directly or parsed by PmlParser.from from a string or an input
 * stream, and gives read access to it. The accessors return null, or report empty or null, when no
 * unit is held. The typed reads come in two families. Keyed reads first look up a child with get
 * and then read it. Unkeyed reads act on unit(), which substitutes Unit.NULL for a missing unit.
 * Conversion and default handling belong to Unit.
 */
package com.huawei.hwm.logger.pml;

import com.huawei.hwm.logger.base.Bytes;
import com.huawei.hwm.logger.base.InStreamInterface;
import com.huawei.hwm.logger.pml.ntv.Unit;
import com.huawei.hwm.logger.pml.ntv.ValueBase;

import java.util.Collection;
import java.util.List;

public class PmlInStream {
    public PmlInStream(Unit unit) {
        init(unit);
    }

    public PmlInStream(String pml) throws CodecException {
        init(pml);
    }

    public PmlInStream(InStreamInterface iptr) throws CodecException {
        init(iptr);
    }

    /**
     * The constructors call these final overloads, so a subclass cannot change what construction
     * does. Calling init again replaces the held unit.
     */
    public final void init(Unit unit) {
        unit_ = unit;
    }

    /**
     * If PmlParser.from throws CodecException, the assignment never runs and the previous unit
     * stays.
     */
    public final void init(String pml) throws CodecException {
        unit_ = PmlParser.from(pml);
    }

    public final void init(InStreamInterface iptr) throws CodecException {
        unit_ = PmlParser.from(iptr);
    }

    /**
     * Returns Unit.NULL rather than null, so the unkeyed reads, encode, toPml and toString can
     * always call through.
     */
    public Unit unit() {
        return (unit_ == null) ? Unit.NULL : unit_;
    }

    /**
     * Unlike unit(), name, type and value return null when no unit is held.
     */
    public String name() {
        return (unit_ == null) ? null : unit_.name();
    }

    public String type() {
        return (unit_ == null) ? null : unit_.type();
    }

    public ValueBase value() {
        return (unit_ == null) ? null : unit_.value();
    }

    /**
     * A missing unit counts as both empty and null here.
     */
    public boolean isEmpty() {
        return unit_ == null || unit_.valueIsEmpty();
    }

    public boolean is_null() {
        return unit_ == null || unit_.is_null();
    }

    /**
     * Returns null, not an empty list, when no unit is held.
     */
    public List<Unit> children() {
        return (unit_ != null) ? unit_.children() : null;
    }

    /**
     * With no unit held, this returns Unit.NULL, so a keyed read on an empty stream never
     * dereferences null. With a unit held, the result is whatever Unit.get returns for the key.
     */
    public Unit get(String key) {
        return (unit_ != null) ? unit_.get(key) : Unit.NULL;
    }

    /**
     * Every keyed read from here on has the same shape: look up the child by key, then delegate
     * the typed read with the caller's default to that child.
     */
    public boolean read(String key, boolean defValue) throws CodecException {
        return get(key).read(defValue);
    }

    public char read(String key, char defValue) throws CodecException {
        return get(key).read(defValue);
    }

    public byte read(String key, byte defValue) throws CodecException {
        return get(key).read(defValue);
    }

    public short read(String key, short defValue) throws CodecException {
        return get(key).read(defValue);
    }

    public int read(String key, int defValue) throws CodecException {
        return get(key).read(defValue);
    }

    public long read(String key, long defValue) throws CodecException {
        return get(key).read(defValue);
    }

    public float read(String key, float defValue) throws CodecException {
        return get(key).read(defValue);
    }

    public double read(String key, double defValue) throws CodecException {
        return get(key).read(defValue);
    }

    public Boolean read(String key, Boolean defValue) throws CodecException {
        return get(key).read(defValue);
    }

    public Character read(String key, Character defValue) throws CodecException {
        return get(key).read(defValue);
    }

    public Byte read(String key, Byte defValue) throws CodecException {
        return get(key).read(defValue);
    }

    public Short read(String key, Short defValue) throws CodecException {
        return get(key).read(defValue);
    }

    public Integer read(String key, Integer defValue) throws CodecException {
        return get(key).read(defValue);
    }

    public Long read(String key, Long defValue) throws CodecException {
        return get(key).read(defValue);
    }

    public Float read(String key, Float defValue) throws CodecException {
        return get(key).read(defValue);
    }

    public Double read(String key, Double defValue) throws CodecException {
        return get(key).read(defValue);
    }

    public String read(String key, String defValue) throws CodecException {
        return get(key).read(defValue);
    }

    public Bytes read(String key, Bytes defValue) throws CodecException {
        return get(key).read(defValue);
    }

    public byte[] read(String key, byte[] defValue) throws CodecException {
        return get(key).read(defValue);
    }

    /**
     * clazz names the target type for generic and collection reads, because the default value
     * alone may be null or erased.
     */
    public <T> T read(String key, T defValue, Class<? extends T> clazz) throws CodecException {
        return get(key).read(defValue, clazz);
    }

    public <T> Collection<T> read(String key, Collection<T> defValue, Class<? extends T> clazz)
        throws CodecException {
        return get(key).read(defValue, clazz);
    }

    /**
     * The unkeyed reads apply to the held unit itself, or to Unit.NULL when there is none.
     */
    public boolean read(boolean defValue) throws CodecException {
        return unit().read(defValue);
    }

    public char read(char defValue) throws CodecException {
        return unit().read(defValue);
    }

    public byte read(byte defValue) throws CodecException {
        return unit().read(defValue);
    }

    public short read(short defValue) throws CodecException {
        return unit().read(defValue);
    }

    public int read(int defValue) throws CodecException {
        return unit().read(defValue);
    }

    public long read(long defValue) throws CodecException {
        return unit().read(defValue);
    }

    public float read(float defValue) throws CodecException {
        return unit().read(defValue);
    }

    public double read(double defValue) throws CodecException {
        return unit().read(defValue);
    }

    public Boolean read(Boolean defValue) throws CodecException {
        return unit().read(defValue);
    }

    public Character read(Character defValue) throws CodecException {
        return unit().read(defValue);
    }

    public Byte read(Byte defValue) throws CodecException {
        return unit().read(defValue);
    }

    public Short read(Short defValue) throws CodecException {
        return unit().read(defValue);
    }

    public Integer read(Integer defValue) throws CodecException {
        return unit().read(defValue);
    }

    public Long read(Long defValue) throws CodecException {
        return unit().read(defValue);
    }

    public Float read(Float defValue) throws CodecException {
        return unit().read(defValue);
    }

    public Double read(Double defValue) throws CodecException {
        return unit().read(defValue);
    }

    public String read(String defValue) throws CodecException {
        return unit().read(defValue);
    }

    public Bytes read(Bytes defValue) throws CodecException {
        return unit().read(defValue);
    }

    public byte[] read(byte[] defValue) throws CodecException {
        return unit().read(defValue);
    }

    public <T> T read(T defValue, Class<? extends T> clazz) throws CodecException {
        return unit().read(defValue, clazz);
    }

    public <T> Collection<T> read(Collection<T> defValue, Class<? extends T> clazz) throws CodecException {
        return unit().read(defValue, clazz);
    }

    /**
     * With no unit held, all three renderings encode Unit.NULL.
     */
    public void encode(StringBuilder sb, boolean bEncodeName, String indent) {
        unit().encode(sb, bEncodeName, indent);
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
     * The field is public, so callers can replace the unit without going through init.
     */
    public Unit unit_;
}
