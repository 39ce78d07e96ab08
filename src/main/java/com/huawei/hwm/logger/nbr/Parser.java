/*
 * Turns bytes laid out by BinaryStream into a tree of values. parseValue either sees a NEST_BEGIN
 * marker and reads tag/value pairs into a ComplexValue, recursing for each value until NEST_END,
 * or reads one length-prefixed field with readLSD and wraps it in a SimpleValue. All calls share
 * one ByteStream position, so each continues where the previous one stopped.
 */
package com.huawei.hwm.logger.nbr;

import com.huawei.hwm.logger.base.ByteStream;
import com.huawei.hwm.logger.base.Istr;

/**
 * NBR解析器
 */
public class Parser {
    public ByteStream iptr_;

    public final boolean eof() {
        return iptr_.eof();
    }

    public Parser(Istr input) {
        iptr_ = new ByteStream(input);
    }

    public static ValueBase from(Istr input) throws CodecException {
        Parser parser = new Parser(input);
        return parser.parseValue();
    }

    /**
     * Result of decoding one field: whether the header had the text mark, and the value bytes,
     * left null for empty or cut-short fields.
     */
    public class LSD {
        public boolean textual_ = false;
        public Istr buf_ = null;
    }

    public final ValueBase parseValue() throws CodecException {
        if (!eof() && iptr_.match(BinaryStream.NEST_BEGIN)) {
            iptr_.advance(BinaryStream.NEST_BEGIN.length);

            ComplexValue root = new ComplexValue();
            // A missing NEST_END is tolerated: the loop also stops at end of input, and the end
            // marker is skipped only if present.
            while (!eof() && !iptr_.match(BinaryStream.NEST_END)) {
                byte tag = iptr_.readByte();
                // The tag byte is signed and is sign-extended when passed as int, so tag 0x80 is
                // stored under -128. A null child is stored as null.
                root.add(tag, parseValue());
            }

            if (!eof()) {
                iptr_.advance(BinaryStream.NEST_END.length);
            }

            return root;
        }

        LSD lsd = readLSD();
        if (lsd == null) {
            return null;
        }

        return new SimpleValue(lsd.buf_, lsd.textual_);
    }

    public final LSD readLSD() throws CodecException {
        if (eof()) {
            return null;
        }

        // A header byte that is the last byte of input gives null, as does a low nibble of 0, the
        // null marker.
        byte flag = iptr_.readByte();
        if (eof()) {
            return null;
        }

        LSD lsd = new LSD();

        // high nibble all set marks textual data
        if ((flag & 0xF0) == 0xF0) {
            lsd.textual_ = true;
        } else {
            lsd.textual_ = false;
        }

        // low nibble is the byte count of the length field
        byte ldlen = (byte)(flag & 0x0F);
        if (ldlen == 0) {
            return null;
        }

        Istr sLen = iptr_.readBytes(ldlen);
        // If the length bytes run to the end of input, the field is returned with no data.
        if (eof()) {
            return lsd;
        }

        long lLen = BinaryStream.readInt(sLen);
        if (lLen < 0 || lLen > Integer.MAX_VALUE) {
            throw new CodecException("invalid length: " + lLen);
        }
        int iLen = (int)lLen;
        if (iLen == 0) {
            return lsd;
        }

        lsd.buf_ = iptr_.readBytes(iLen);
        return lsd;
    }
}
