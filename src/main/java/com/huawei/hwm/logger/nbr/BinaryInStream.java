/*
 * Decodes a value tree built by Parser from bytes into Java values; it is the reading side of
 * BinaryOutStream's index-tagged format. Each stream wraps one ValueBase. An indexed read takes
 * the child at that index, wraps it in a new stream and calls the matching unindexed read, which
 * turns the value string into a number, boolean, string or bytes. Every read takes a fallback that
 * is returned unchanged when the value is absent, so fields the writer skipped decode as the
 * caller's default. Collections, maps and BinaryCodecInterface objects recurse through the same
 * reads, with create supplying an instance when the caller passes null.
 */
package com.huawei.hwm.logger.nbr;

import com.huawei.hwm.logger.base.Bytes;
import com.huawei.hwm.logger.base.Istr;
import com.huawei.hwm.logger.log.Logger;
import com.huawei.hwm.logger.util.Dumpable;
import com.huawei.hwm.logger.util.Dumper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BinaryInStream implements Dumpable {
  /**
   * Null means there is nothing to decode; every read then returns its fallback.
   */
  public ValueBase value_;

  public BinaryInStream(ValueBase value) { this.value_ = value; }
  public BinaryInStream(byte[] bs) throws CodecException { init(bs); }
  public BinaryInStream(Istr str) throws CodecException { init(str); }

  /**
   * Returns the caller's object when given, null for a null type, and otherwise a new instance.
   * Boxed numbers, Character, Boolean and byte[] have no no-argument constructor, so newInstance
   * throws InstantiationException and a zero value is built instead. For example, create(null,
   * Integer.class) gives 0, while String.class gets "" from its own constructor.
   */
  public static <T> T create(T t, Class<? extends T> t_type) throws CodecException {
    if(t != null) return t;
    if(t_type == null) return null;
    try { return t_type.newInstance(); }
    catch(InstantiationException e) {
      if(t_type == Long.class) return t_type.cast(new Long(0l));
      if(t_type == Integer.class) return t_type.cast(new Integer(0));
      if(t_type == Short.class) return t_type.cast(new Short((short)0));
      if(t_type == Byte.class) return t_type.cast(new Byte((byte)0));
      if(t_type == Character.class) return t_type.cast(new Character((char)0));
      if(t_type == Boolean.class) return t_type.cast(Boolean.FALSE);
      if(t_type == byte[].class) return t_type.cast(new byte[0]);
      throw new CodecException("creating unsupported type = " + t_type.getName());
   }
    catch(IllegalAccessException e) { throw new CodecException(e.toString()); }
  }

  public final void init(byte[] bs) throws CodecException { init(new Istr(bs)); }
  public final void init(Istr s) throws CodecException { value_ = Parser.from(s); }

  /**
   * Returns null when this stream holds no value; the indexed reads then wrap that null, and the
   * resulting is_null stream returns their fallback.
   */
  public final ValueBase get(int index) { return value_ != null ? value_.get(index) : null; }

  public boolean read(int index, boolean v) { return new BinaryInStream(get(index)).read(v); }
  public char read(int index, char v) { return new BinaryInStream(get(index)).read(v); }
  public byte read(int index, byte v) { return new BinaryInStream(get(index)).read(v); }
  public short read(int index, short v) { return new BinaryInStream(get(index)).read(v); }
  public int read(int index, int v) { return new BinaryInStream(get(index)).read(v); }
  public long read(int index, long v) { return new BinaryInStream(get(index)).read(v); }
  public Boolean read(int index, Boolean v) { return new BinaryInStream(get(index)).read(v); }
  public Character read(int index, Character v) { return new BinaryInStream(get(index)).read(v); }
  public Byte read(int index, Byte v) { return new BinaryInStream(get(index)).read(v); }
  public Short read(int index, Short v) { return new BinaryInStream(get(index)).read(v); }
  public Integer read(int index, Integer v) { return new BinaryInStream(get(index)).read(v); }
  public Long read(int index, Long v) { return new BinaryInStream(get(index)).read(v); }
  public String read(int index, String v) throws CodecException {
    return new BinaryInStream(get(index)).read(v); }
  public byte[] read(int index, byte[] v) { return new BinaryInStream(get(index)).read(v); }
  public Bytes read(int index, Bytes v) { return new BinaryInStream(get(index)).read(v); }

  public <T> T read(int index, T v, Class<? extends T> t_type) throws CodecException {
    return new BinaryInStream(get(index)).read(v, t_type); }
  public <T> Collection<T> read(int index, Collection<T> v, Class<? extends T> t_type)
    throws CodecException { return new BinaryInStream(get(index)).read(v, t_type); }

  public final boolean is_null() { return value_ == null; }
  public final Istr value_string() { return is_null() ? null : value_.value_string(); }
  public final List<ValueItem> value_list() { return is_null() ? null : value_.value_list(); }

  /**
   * Each primitive read decodes the value string with BinaryStream.readInt into a long and narrows
   * it by cast, so high bits beyond the target type are dropped. A boolean is true when its first
   * byte is nonzero.
   */
  public final boolean read(boolean v) {
    if(is_null()) return v; return value_string().get(0) != 0; }
  public final char read(char v) { if(is_null()) return v; return (char)BinaryStream.readInt(value_string()); }
  public final byte read(byte v) { if(is_null()) return v; return (byte)BinaryStream.readInt(value_string()); }
  public final short read(short v) { if(is_null()) return v; return (short)BinaryStream.readInt(value_string()); }
  public final int read(int v) { if(is_null()) return v; return (int)BinaryStream.readInt(value_string()); }
  public final long read(long v) { if(is_null()) return v; return BinaryStream.readInt(value_string()); }

  /**
   * The boxed reads separate two cases: an absent value returns the fallback v, while a present
   * but empty value returns null.
   */
  public final Boolean read(Boolean v) {
    if(is_null()) return v;
    Istr str = value_string();
    if(str == null || str.empty()) return null;
    return str.get(0) != 0;
  }
  public final Character read(Character v) {
    if(is_null()) return v;
    Istr str = value_string();
    if(str == null || str.empty()) return null;
    return (char)BinaryStream.readInt(str);
  }
  public final Byte read(Byte v) {
    if(is_null()) return v;
    Istr str = value_string();
    if(str == null || str.empty()) return null;
    return (byte)BinaryStream.readInt(str);
  }
  public final Short read(Short v) {
    if(is_null()) return v;
    Istr str = value_string();
    if(str == null || str.empty()) return null;
    return (short)BinaryStream.readInt(str);
  }
  public final Integer read(Integer v) {
    if(is_null()) return v;
    Istr str = value_string();
    if(str == null || str.empty()) return null;
    return (int)BinaryStream.readInt(str);
  }
  public final Long read(Long v) {
    if(is_null()) return v;
    Istr str = value_string();
    if(str == null || str.empty()) return null;
    return BinaryStream.readInt(str);
  }

  /**
   * An empty value gives "" rather than null. Otherwise the bytes are decoded with
   * BinaryStream.DEFAULT_CHARSET, and an unsupported charset is logged and rethrown as
   * CodecException.
   */
  public final String read(String v) throws CodecException {
    if(is_null()) return v;
    Istr str = value_string();
    if(str == null || str.empty()) { return new String(); }
    try { return new String(str.buf(), str.pos(), str.len(), BinaryStream.DEFAULT_CHARSET); }
    catch(UnsupportedEncodingException e) {
      Logger.beginError().p(e).end();
      throw new CodecException(e.toString());
    }
  }
  /**
   * Fills the caller's Bytes in place when one is given, and allocates one otherwise; an absent
   * value returns v unchanged.
   */
  public final Bytes read(Bytes v) {
    Istr str = value_string();
    if(!is_null() && str != null) {
      if(v == null) { v = new Bytes(str); }
      else { v.assign(str); }
    }
    return v;
  }

  public final byte[] read(byte[] v) {
    if(is_null()) return v;
    Istr str = value_string();
    return str == null ? null : str.getBytes();
  }

  /**
   * Type dispatch runs on the object from create. For a null t with t_type Integer.class, the
   * created 0 routes to read(Integer) and becomes the result when the value is absent. Codec
   * objects are checked first and decode into the created instance; any type not listed throws
   * CodecException.
   */
  public final <T> T read(T t, Class<? extends T> t_type) throws CodecException {
    T _t = create(t, t_type);
    if(_t != null) {
           if(_t instanceof BinaryCodecInterface) _t = t_type.cast(read((BinaryCodecInterface)_t));
      else if(_t instanceof Bytes) _t = t_type.cast(read((Bytes)_t));
      else if(_t instanceof byte[]) _t = t_type.cast(read((byte[])_t));
      else if(_t instanceof String) _t = t_type.cast(read((String)_t));
      else if(_t instanceof Long) _t = t_type.cast(read((Long)_t));
      else if(_t instanceof Integer) _t = t_type.cast(read((Integer)_t));
      else if(_t instanceof Short) _t = t_type.cast(read((Short)_t));
      else if(_t instanceof Byte) _t = t_type.cast(read((Byte)_t));
      else if(_t instanceof Character) _t = t_type.cast(read((Character)_t));
      else if(_t instanceof Boolean) _t = t_type.cast(read((Boolean)_t));
      else throw new CodecException("decoding unsupported type = " + t_type.getName());
    }
    return _t;
  }

  /**
   * Each item decodes into a fresh instance of t_type. Items whose result is null, such as an
   * empty boxed value, are left out. A null v becomes a new ArrayList; a given collection is
   * appended to, not cleared.
   */
  public final <T> Collection<T> read(Collection<T> v, Class<? extends T> t_type) throws CodecException {
    if(is_null()) return v;
    List<ValueItem> value_items = value_list();
    if(value_items == null) return v;
    if(v == null) v = new ArrayList<T>();
    for(ValueItem item : value_items) {
      BinaryInStream _is = new BinaryInStream(item.value());
      T _v = _is.<T>read((T)null, t_type);
      if(_v != null) v.add(_v);
    }
    return v;
  }

  /**
   * Each item is a nested pair with the key at index 1 and the value at index 2, as
   * BinaryOutStream writes a Map.Entry. An item whose key decodes to null is skipped, while a null
   * value is stored. A new map is a TreeMap, so the keys must be mutually comparable.
   */
  public final <K,V> Map<K,V> read(Map<K,V> v,
    Class<? extends K> k_type, Class<? extends V> v_type) throws CodecException {
    if(is_null()) return v;
    List<ValueItem> value_items = value_list();
    if(value_items == null) return v;
    if(v == null) { v = new TreeMap<K,V>(); }
    for(ValueItem _v : value_items) {
      BinaryInStream _is = new BinaryInStream(_v.value());
      K _k = _is.<K>read(1, (K)null, k_type);
      V _v_v = _is.<V>read(2, (V)null, v_type);
      if(_k != null) v.put(_k, _v_v);
    }
    return v;
  }

  /**
   * The codec pulls its own fields from this stream through the indexed reads. A null codec throws
   * instead of being created, because its concrete type is not known here.
   */
  public <T extends BinaryCodecInterface> T read(T codec) throws CodecException {
    if(codec == null) throw new CodecException("not allocated");
    codec.decode(this); return codec;
  }

  @Override
  public void dump(Dumper dumper) {
    // A null dumper is ignored; otherwise the parsed value is written under this class's name.
    if(dumper == null) return;
    dumper.enter(getClass().getName());
    dumper.write("value", value_);
    dumper.leave();
  }
}
