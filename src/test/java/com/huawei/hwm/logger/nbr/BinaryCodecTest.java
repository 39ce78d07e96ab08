/*
 * Writes objects to a binary form and reads them back by numeric field key. Point and Shape
 * implement BinaryCodecInterface: encode writes each field under a key, and decode reads the same
 * key with a fallback value. Shape nests a Point and a list of strings. One test writes a Shape
 * with BinaryOutStream and reads the bytes into a new Shape. The other writes a Point and reads
 * those bytes as a Shape.
 */
package com.huawei.hwm.logger.nbr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.Test;

/**
 * An object written in the binary format reads back field by field, nested objects and lists
 * included; absent fields give the fallback.
 */
public class BinaryCodecTest {
    /**
     * Keys 1 and 2 in decode must match those used in encode, because values are found by key
     * rather than by position.
     */
    public static class Point implements BinaryCodecInterface {
        public int x;

        public String label;

        @Override
        public void encode(BinaryOutStream out) {
            out.write(1, x);
            out.write(2, label);
        }

        @Override
        public void decode(BinaryInStream in) throws CodecException {
            // Each fallback is used when its key is missing. Casting null to String picks the
            // String overload of read.
            x = in.read(1, 0);
            label = in.read(2, (String) null);
        }
    }

    public static class Shape implements BinaryCodecInterface {
        public long id;

        public byte[] data;

        public Point origin;

        public List<String> tags = new ArrayList<>();

        @Override
        public void encode(BinaryOutStream out) {
            out.write(1, id);
            out.write(2, data);
            out.write(3, origin);
            out.write(4, tags);
        }

        @Override
        public void decode(BinaryInStream in) throws CodecException {
            id = in.read(1, -1L);
            data = in.read(2, (byte[]) null);
            // A nested object needs its class so the reader can create one.
            origin = in.read(3, (Point) null, Point.class);
            // The list comes back as a Collection, which is copied into an ArrayList, or stays
            // null when key 4 is missing.
            Collection<String> read = in.read(4, (Collection<String>) null, String.class);
            tags = read == null ? null : new ArrayList<>(read);
        }
    }

    @Test
    public void objectsRoundTripThroughBytes() throws Exception {
        Shape shape = new Shape();
        shape.id = 1234567890123L;
        shape.data = new byte[] {0, -1, 7};
        shape.origin = new Point();
        shape.origin.x = -5;
        shape.origin.label = "origin";
        // The empty string and the non-ASCII character check that string length and encoding
        // survive the round trip.
        shape.tags = Arrays.asList("a", "", "ü");

        BinaryOutStream out = new BinaryOutStream();
        out.write(shape);
        // read fills the Shape passed in and returns that same object.
        Shape back = new BinaryInStream(out.getBytes()).read(new Shape());

        assertEquals(shape.id, back.id);
        assertArrayEquals(shape.data, back.data);
        assertEquals(-5, back.origin.x);
        assertEquals("origin", back.origin.label);
        assertEquals(shape.tags, back.tags);
    }

    @Test
    public void absentFieldsGiveTheFallback() throws Exception {
        BinaryOutStream out = new BinaryOutStream();
        out.write(new Point());
        // Point's keys overlap Shape's. Key 1 carries x = 0, so id reads as 0L and not the
        // fallback -1L. Key 2 carries a null label, so data is null.
        Shape back = new BinaryInStream(out.getBytes()).read(new Shape());
        assertEquals(0L, back.id);
        assertNull(back.data);
    }
}
