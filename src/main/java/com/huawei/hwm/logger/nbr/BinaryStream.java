/*
 * Encodes primitives, boxed values, strings and byte buffers into a length-prefixed binary layout
 * on a ByteStream, and decodes them back. Each field starts with a header byte: its low nibble is
 * the size of the length field that follows, its high nibble is 0xF for UTF-8 text, and a header
 * of 0 marks null. Integers are written as header 1, a one-byte length, then that many
 * little-endian bytes from writeInt; readInt rebuilds them. Fields carry no type, so readers must
 * be called in the same order and with the same types as the writers. Every reader returns its
 * default argument once the stream is exhausted.
 */
package com.huawei.hwm.logger.nbr;

import com.huawei.hwm.logger.base.ByteStream;
import com.huawei.hwm.logger.base.Bytes;
import com.huawei.hwm.logger.base.Istr;
import com.huawei.hwm.logger.log.Logger;
import com.huawei.hwm.logger.util.Dumpable;
import com.huawei.hwm.logger.util.Dumper;

import java.io.UnsupportedEncodingException;

public class BinaryStream implements Dumpable {
    /**
     * The single stream behind every write and read method of this class.
     */
    public ByteStream bs_;

    public BinaryStream() {
        bs_ = new ByteStream();
    }

    /**
     * Wraps existing bytes so the read methods can decode them.
     */
    public BinaryStream(byte[] str) {
        bs_ = new ByteStream(new Istr(str));
    }

    public BinaryStream(Istr str) {
        bs_ = new ByteStream(str);
    }

    public byte[] getBytes() {
        return str().getBytes();
    }

    public Istr str() {
        return bs_.str();
    }

    public void reset() {
        bs_.reset();
    }

    public boolean eof() {
        return bs_.eof();
    }

    /**
     * Only the low eight bits of b are written, so writeRaw(0x1F1) writes 0xF1.
     */
    public void writeRaw(int b) {
        bs_.write((byte)(b & 0xFF));
    }

    public void writeRaw(Istr is) {
        bs_.write(is);
    }

    public void writeRaw(byte[] buf) {
        bs_.write(buf);
    }

    public void writeRaw(byte[] buf, int len) {
        bs_.write(buf, len);
    }

    public void writeRaw(byte[]buf, int pos, int len) {
        bs_.write(buf, pos, len);
    }

    public byte readByte() throws CodecException {
        return bs_.readByte();
    }

    public Istr readBytes(int len) throws CodecException {
        return bs_.readBytes(len);
    }

    /**
     * A null array is read as length zero, which the three-argument readInt turns into 0 without
     * touching the array.
     */
    public static long readInt(byte[] arr) {
        return readInt(arr, (arr == null) ? 0 : arr.length);
    }

    public static long readInt(byte[] arr, int len) {
        return readInt(arr, 0, len);
    }

    /**
     * Reads a little-endian unsigned integer of len bytes starting at pos.
     */
    public static long readInt(byte[] arr, int pos, int len) {
        // A non-positive length yields 0, which is also how an absent field decodes.
        if (len <= 0) {
            return 0;
        }

        long value = 0;
        // Walks from the last byte down to the first and shifts the running value left by 8 each
        // time, so the byte at pos ends up least significant. For the bytes C8 00 it computes 0x00
        // and then 0xC8, giving 200.
        for (int i = len; i > 0; ) {
            int b = ((int)arr[pos + (--i)]) & 0xff;
            value = (value << 8) | b;
        }
        return value;
    }

    /**
     * A null Istr decodes as 0; otherwise the view's own buffer, offset and length are used.
     */
    public static long readInt(Istr str) {
        if (str == null) {
            return 0;
        }
        return readInt(str.buf(), str.pos(), str.len());
    }

    /**
     * Writes value little-endian into buf using as few bytes as possible and
     * returns the number of bytes written.
     */
    public static byte writeInt(byte[] buf, long value) {
        byte i;
        // Emits the low byte, then shifts value right without sign extension. It stops once the
        // remaining value is 0 and the last byte's top bit is clear, or when buf is full.
        for (i = 0; true; ) {
            byte cur = (byte)(value & 0xFF);
            buf[i++] = cur;
            value >>>= 8;
            // 5 gives the single byte 05. 200 gives C8 and then an extra 00, because C8 is
            // negative as a byte. A negative value never shifts to 0 before buf fills, so short -1
            // fills both bytes with FF.
            if ((value == 0 && cur >= 0) ||
                i >= buf.length) {
                break;
            }
        }
        return i;
    }

    /**
     * Booleans share the integer layout: header 1, length 1, then 1 or 0.
     */
    public void write(boolean value) {
        writeRaw(1);
        writeRaw(1);
        writeRaw(value ? 1 : 0);
    }

    /**
     * A char is widened to short, so one above 0x7FFF becomes negative; 0x8000 is written as 00 80
     * and read(char) restores it.
     */
    public void write(char value) {
        write((short)value);
    }

    /**
     * A negative byte such as -1 becomes short -1 and is written as FF FF; read(byte) narrows it
     * back.
     */
    public void write(byte value) {
        write((short)value);
    }

    public void write(short value) {
        // Header 1 announces a one-byte length field, and the two-byte buffer caps the value at
        // two bytes.
        writeRaw(1);

        byte[] buf = new byte[2];
        byte len = writeInt(buf, (long)value);
        writeRaw(len);
        writeRaw(buf, len);
    }

    public void write(int value) {
        // Same layout as write(short) with up to four value bytes; 200 is written as 01 02 C8 00.
        writeRaw(1);

        byte[] buf = new byte[4];
        byte len = writeInt(buf, (long)value);
        writeRaw(len);
        writeRaw(buf, len);
    }

    public void write(long value) {
        // Up to eight value bytes; the logical shift in writeInt lets a negative long use all
        // eight.
        writeRaw(1);

        byte[] buf = new byte[8];
        byte len = writeInt(buf, value);
        writeRaw(len);
        writeRaw(buf, len);
    }

    /**
     * A single 0 byte. readLos returns 0 for it, which the boxed, String, Bytes and byte[] readers
     * turn into null.
     */
    public void writeNull() {
        writeRaw((byte)0);
    }

    /**
     * Each boxed writer emits the null marker for null and otherwise the primitive encoding, so
     * the boxed readers can tell the two apart.
     */
    public void write(Boolean value) {
        if (value == null) {
            writeNull();
        } else {
            write(value.booleanValue());
        }
    }

    public void write(Character value) {
        if (value == null) {
            writeNull();
        } else {
            write(value.charValue());
        }
    }

    public void write(Byte value) {
        if (value == null) {
            writeNull();
        } else {
            write(value.byteValue());
        }
    }

    public void write(Short value) {
        if (value == null) {
            writeNull();
        } else {
            write(value.shortValue());
        }
    }

    public void write(Integer value) {
        if (value == null) {
            writeNull();
        } else {
            write(value.intValue());
        }
    }

    public void write(Long value) {
        if (value == null) {
            writeNull();
        } else {
            write(value.longValue());
        }
    }

    /**
     * Text is encoded with DEFAULT_CHARSET and written with the text mark. If encoding fails, the
     * error is logged, buf stays null and the null marker is written instead.
     */
    public void write(String value) {
        if (value == null) {
            writeNull();
        } else {
            byte[] buf = null;
            try {
                buf = value.getBytes(DEFAULT_CHARSET);
            } catch (UnsupportedEncodingException ex) {
                Logger.beginError().p(ex).end();
            }
            writeText(buf);
        }
    }

    /**
     * Delegates to the Istr view, so the bytes go out as binary with no text mark.
     */
    public void write(Bytes value) {
        if (value == null) {
            writeNull();
        } else {
            write(value.str());
        }
    }

    /**
     * Writes only the len bytes starting at pos in the view's buffer.
     */
    public void write(Istr value) {
        if (value == null) {
            writeNull();
        } else {
            write(value.buf(), value.pos(), value.len());
        }
    }

    public void write(byte[] value) {
        if (value == null) {
            writeNull();
        } else {
            write(value, value.length);
        }
    }

    public void writeText(byte[] buf) {
        if (buf == null) {
            writeNull();
        } else {
            writeText(buf, buf.length);
        }
    }

    public void write(byte[] buf, int len) {
        write(buf, 0, len);
    }

    public void writeText(byte[] buf, int len) {
        writeText(buf, 0, len);
    }

    public void write(byte[] buf, int pos, int len) {
        writeBuf(buf, pos, len, false);
    }

    public void writeText(byte[] buf, int pos, int len) {
        writeBuf(buf, pos, len, true);
    }

    /**
     * A null buffer gives the null marker. An empty one gives header 1 plus length byte 0, with no
     * text mark even when utf8 is set. Anything else gives the header, the little-endian length,
     * then the bytes.
     */
    public void writeBuf(byte[] buf, int pos, int len, boolean utf8) {
        if (buf == null) {
            writeNull();
        } else if (len == 0) {
            writeRaw(1);
            writeRaw(0);
        } else {
            byte[] lenbuf = new byte[4];
            byte lenbufl = writeInt(lenbuf, len);

            // For the text "abc" this writes F1 03 61 62 63; a 200-byte binary buffer gets header
            // 02 and length C8 00.
            writeRaw((utf8 ? 0xF0 : 0) | lenbufl);
            writeRaw(lenbuf, lenbufl);
            writeRaw(buf, pos, len);
        }
    }

    /**
     * Consumes the header byte and returns its low nibble, dropping the text mark. At end of
     * stream it consumes nothing and returns 0, the same as a null marker.
     */
    public final byte readLos() throws CodecException {
        if (eof()) {
            return 0;
        }
        return (byte)(readByte() & 0x0F);
    }

    /**
     * Reads lenlen bytes as a little-endian length. Values outside 0..Integer.MAX_VALUE raise
     * CodecException, so a corrupt header cannot yield a negative or overflowing size.
     */
    private int readLength(int lenlen) throws CodecException {
        long l = readInt(readBytes(lenlen));
        if (l < 0 || l > Integer.MAX_VALUE) {
            throw new CodecException("invalid length: " + l);
        }
        return (int)l;
    }

    /**
     * Primitive readers expect a non-null field: they skip the header byte, read the one-byte
     * length and decode that many bytes.
     */
    public boolean read(boolean def) throws CodecException {
        if (eof()) {
            return def;
        }

        // The header and length bytes are consumed and ignored; any nonzero value byte means true.
        byte flag = readLos();
        flag = readByte();
        return (readByte() != 0);
    }

    public char read(char def) throws CodecException {
        if (eof()) {
            return def;
        }
        // Decoded as a short and narrowed, mirroring write(char).
        return (char)read((short)def);
    }

    public byte read(byte def) throws CodecException {
        if (eof()) {
            return def;
        }
        return (byte)read((short)def);
    }

    public short read(short def) throws CodecException {
        if (eof()) {
            return def;
        }

        byte flag = readLos();
        byte len = readByte();
        // The length byte from the stream decides how many bytes are decoded, and the result is
        // truncated to short, so FF FF becomes -1.
        return (short)readInt(readBytes(len));
    }

    public int read(int def) throws CodecException {
        if (eof()) {
            return def;
        }

        byte flag = readLos();
        byte len = readByte();
        return (int)readInt(readBytes(len));
    }

    public long read(long def) throws CodecException {
        if (eof()) {
            return def;
        }

        byte flag = readLos();
        byte len = readByte();
        return readInt(readBytes(len));
    }

    /**
     * Unlike the primitive readers, the boxed readers return null for a header nibble of 0 without
     * reading further.
     */
    public Boolean read(Boolean def) throws CodecException {
        Boolean value = null;
        if (eof()) {
            return def;
        }

        byte flag = readLos();
        if (flag == 0) {
            value = null;
        } else {
            flag = readByte();
            value = (readByte() != 0);
        }
        return value;
    }

    public Character read(Character def) throws CodecException {
        Character value = null;
        if (eof()) {
            return def;
        }

        byte flag = readLos();
        if (flag == 0) {
            value = null;
        } else {
            byte len = readByte();
            value = (char)readInt(readBytes(len));
        }
        return value;
    }

    public Byte read(Byte def) throws CodecException {
        Byte value = null;
        if (eof()) {
            return def;
        }

        byte flag = readLos();
        if (flag == 0) {
            value = null;
        } else {
            byte len = readByte();
            value = (byte)readInt(readBytes(len));
        }
        return value;
    }

    public Short read(Short def) throws CodecException {
        Short value = null;
        if (eof()) {
            return def;
        }

        byte flag = readLos();
        if (flag == 0) {
            value = null;
        } else {
            byte len = readByte();
            value = (short)readInt(readBytes(len));
        }
        return value;
    }

    public Integer read(Integer def) throws CodecException {
        Integer value = null;
        if (eof()) {
            return def;
        }

        byte flag = readLos();
        if (flag == 0) {
            value = null;
        } else {
            byte len = readByte();
            value = (int)readInt(readBytes(len));
        }
        return value;
    }

    public Long read(Long def) throws CodecException {
        Long value = null;
        if (eof()) {
            return def;
        }

        byte flag = readLos();
        if (flag == 0) {
            value = null;
        } else {
            byte len = readByte();
            value = readInt(readBytes(len));
        }
        return value;
    }

    /**
     * Here the header nibble is the size of the length field, not of the value, so readLength is
     * needed: F1 03 61 62 63 gives l = 3 and the string "abc".
     */
    public String read(String def) throws CodecException {
        String value = null;
        if (eof()) {
            return def;
        }

        byte flag = readLos();
        if (flag == 0) {
            value = null;
        } else {
            int l = readLength(flag);
            Istr str = readBytes(l);
            try {
                value = new String(str.buf(), str.pos(), str.len(), DEFAULT_CHARSET);
            } catch (UnsupportedEncodingException ex) {
                Logger.beginError().p(ex).end();
                // A decoding failure is raised as CodecException rather than returned as null, so
                // null keeps meaning a null field.
                throw new CodecException(ex.toString());
            }
        }
        return value;
    }

    public Bytes read(Bytes def) throws CodecException {
        Bytes value = null;
        if (eof()) {
            return def;
        }

        byte flag = readLos();
        if (flag == 0) {
            value = null;
        } else {
            // Same framing as read(String), but the bytes stay raw and the text mark is ignored.
            int l = readLength(flag);
            value = new Bytes(readBytes(l));
        }
        return value;
    }

    public byte[] read(byte[] def) throws CodecException {
        byte[] value = null;
        if (eof()) {
            return def;
        }

        byte flag = readLos();
        if (flag == 0) {
            value = null;
        } else {
            // Same framing again; the bytes of the Istr view are returned as an array.
            int l = readLength(flag);
            value = readBytes(l).getBytes();
        }
        return value;
    }

    public static final byte TAG_DUMMY = (byte)0;

    /**
     * First byte of both nesting markers below.
     */
    public static final byte TAG_INVALID = (byte)0xFF;

    /**
     * Binary NestBegin flag.
     */
    public static final byte[] NEST_BEGIN = new byte[] {
        TAG_INVALID,
        1,
        '('
    };

    /**
     * Binary NestEnd flag.
     */
    public static final byte[] NEST_END = new byte[] {
        TAG_INVALID,
        1,
        ')'
    };

    /**
     * Charset used to encode and decode text fields, here and in SimpleValue.dump.
     */
    public static final String DEFAULT_CHARSET = new String("UTF-8");

    /**
     * A null dumper is ignored; otherwise the underlying stream is dumped.
     */
    public void dump(Dumper dumper) {
        if(dumper == null) {
            return;
        }

        dumper.p(bs_);
    }
}
