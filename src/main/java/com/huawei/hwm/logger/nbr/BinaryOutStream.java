/*
 * Encodes values into a BinaryStream buffer using an index-tagged format that BinaryInStream reads
 * back. An indexed write emits the index via writeRaw and then the value. Collections, maps, map
 * entries and BinaryCodecInterface objects are wrapped between NEST_BEGIN and NEST_END markers.
 * Boxed and object values that are null are skipped together with their index, so the reader sees
 * them as absent and returns its fallback. The encoded result is taken from str or getBytes after
 * all writes.
 */
package com.huawei.hwm.logger.nbr;

import com.huawei.hwm.logger.base.Bytes;
import com.huawei.hwm.logger.base.Istr;
import com.huawei.hwm.logger.util.Dumpable;
import com.huawei.hwm.logger.util.Dumper;

import java.util.Collection;
import java.util.Map;

public class BinaryOutStream implements Dumpable {

  /**
   * The single buffer shared by every write; output appears in call order.
   */
  public BinaryStream bs_ = new BinaryStream();

  public BinaryOutStream() { /* do nothing */ }

  public byte[] getBytes() { return str().getBytes(); } // TODO:avoid data copy
  public Istr str() { return bs_.str(); }
  public void reset() { bs_.reset(); }

  // raw type
  public final void writeRaw(int index) { bs_.writeRaw(index); }
  public final void writeRaw(byte[] bytes) { bs_.writeRaw(bytes); }
  public final void nestBegin() { writeRaw(BinaryStream.NEST_BEGIN); }
  public final void nestEnd() { writeRaw(BinaryStream.NEST_END); }

  // primitive type
  public void write(int index, boolean v) { writeRaw(index); write(v); }
  public void write(int index, char v) { writeRaw(index); write(v); }
  public void write(int index, byte v) { writeRaw(index); write(v); }
  public void write(int index, short v) { writeRaw(index); write(v); }
  public void write(int index, int v) { writeRaw(index); write(v); }
  public void write(int index, long v) { writeRaw(index); write(v); }
  public void write(int index, Boolean v) { if(v != null) { writeRaw(index); write(v); }}
  public void write(int index, Character v) { if(v != null) { writeRaw(index); write(v); }}
  public void write(int index, Byte v) { if(v != null) { writeRaw(index); write(v); }}
  public void write(int index, Short v) { if(v != null) { writeRaw(index); write(v); }}
  public void write(int index, Integer v) { if(v != null) { writeRaw(index); write(v); }}
  public void write(int index, Long v) { if(v != null) { writeRaw(index); write(v); }}
  public void write(int index, String v) { if(v != null) { writeRaw(index); write(v); }}

  // object type
  public void write(int index, Bytes v) { if(v != null) { writeRaw(index); write(v); }}
  public void write(int index, Istr v) { if(v != null) { writeRaw(index); write(v); }}
  public void write(int index, byte[] v) { if(v != null) { writeRaw(index); write(v); }}
  public void write(int index, byte[] v, int length) { if(v != null) { writeRaw(index); write(v, length); }}
  public void write(int index, byte[] v, int offset, int length) { if(v != null) { writeRaw(index); write(v, offset, length); }}
  public void write(int index, BinaryCodecInterface v) { if(v != null) { writeRaw(index); write(v); }}
  public <T> void write(int index, Collection<T> v) { if(v != null) { writeRaw(index); write(v); }}
  public <K,V> void write(int index, Map<K,V> v) { if(v != null) { writeRaw(index); write(v); }}

  // system type
  public final <K,V> void write(int index, Map.Entry<K,V> v) { if(v != null) { writeRaw(index); write(v); }}
  /**
   * Catch-all for other static types; the unindexed write(T) it calls picks the encoding from the
   * runtime type.
   */
  public final <T> void write(int index, T v) { if(v != null) { writeRaw(index); write(v); }}

  public final void write(boolean v) { bs_.write(v); }
  public final void write(char v) { bs_.write(v); }
  public final void write(byte v) { bs_.write(v); }
  public final void write(short v) { bs_.write(v); }
  public final void write(int v) { bs_.write(v); }
  public final void write(long v) { bs_.write(v); }
  public final void write(Boolean v) { bs_.write(v); }
  public final void write(Character v) { bs_.write(v); }
  public final void write(Byte v) { bs_.write(v); }
  public final void write(Short v) { bs_.write(v); }
  public final void write(Integer v) { bs_.write(v); }
  public final void write(Long v) { bs_.write(v); }
  public final void write(String v) { bs_.write(v); }
  public final void write(Bytes v) { bs_.write(v); }
  public final void write(Istr v) { bs_.write(v); }
  public final void write(byte[] v) { bs_.write(v); }
  public final void write(byte[] v, int length) { bs_.write(v, length); }
  public final void write(byte[] v, int offset, int length) { bs_.write(v, offset, length); }

  /**
   * Elements are written with index 0, and null elements are dropped by the indexed write. An
   * empty or null collection still produces an empty nest.
   */
  public final <T> void write(Collection<T> v) {
    nestBegin();
    if(v != null) {
      for(T _v : v) write(0, _v);
    }
    nestEnd();
  }

  public final <K,V> void write(Map<K,V> v) {
    nestBegin();
    if(v != null) {
      // Each entry becomes its own nest through write(int, Map.Entry).
      for(Map.Entry<K,V> _v : v.entrySet()) write(0, _v);
    }
    nestEnd();
  }

  /**
   * The key goes under index 1 and the value under 2, the layout that BinaryInStream's map read
   * expects. A null key or value is left out of the pair.
   */
  public final <K,V> void write(Map.Entry<K,V> v) {
    nestBegin();
    if(v != null) {
      write(1, v.getKey());
      write(2, v.getValue());
    }
    nestEnd();
  }

  @SuppressWarnings("unchecked")
  public final <T> void write(T v) {
    // A null value writes only the raw marker 0. Runtime types are tested in order, with codecs
    // first; any other type, including a nested Collection or Map element, throws
    // UnsupportedOperationException.
    if(v == null) writeRaw(0);
    else if(v instanceof BinaryCodecInterface) write((BinaryCodecInterface)v);
    else if(v instanceof Bytes) write((Bytes)v);
    else if(v instanceof byte[]) write((byte[])v);
    else if(v instanceof String) write((String)v);
    else if(v instanceof Long) write((Long)v);
    else if(v instanceof Integer) write((Integer)v);
    else if(v instanceof Short) write((Short)v);
    else if(v instanceof Byte) write((Byte)v);
    else if(v instanceof Character) write((Character)v);
    else if(v instanceof Boolean) write((Boolean)v);
    else throw new UnsupportedOperationException("encoding unsupported type = " + v.getClass().getName());
  }

  /**
   * The codec's encode writes its own indexed fields into this stream between the nest markers.
   */
  public void write(BinaryCodecInterface v) {
    if(v == null) writeRaw(0);
    else { nestBegin(); v.encode(this); nestEnd(); }
  }

  @Override
  public void dump(Dumper dumper) {
    if(dumper == null) return;
    dumper.enter(getClass().getName());
    dumper.write("buffer", bs_.str());
    dumper.leave();
  }
}
