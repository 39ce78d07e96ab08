/*
 * Writes objects as XML and reads them back by attribute and element name, each with a default.
 * Address and Member implement XmlCodecInterface: encode emits attributes or child elements, and
 * decode reads the same names. Member nests an Address. One test writes a Member under the root
 * "member", checks that name appears as a root attribute, and reads both the compact toXml text
 * and the toFormatted text. The other tests parse hand-written XML that lacks fields or holds an
 * unescaped ampersand.
 */
package com.huawei.hwm.logger.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * An object written as XML (attributes, child elements, a nested object) reads back the same,
 * including text that needs escaping.
 */
public class XmlCodecTest {
    public static class Address implements XmlCodecInterface {
        public String city;

        @Override
        public void encode(XmlOutputStream out) {
            // city becomes an attribute of the address element.
            out.attr(1, "city", city, null);
        }

        @Override
        public void decode(XmlInputStream in) throws XmlCodecException {
            city = in.attr(1, "city", (String) null, null);
        }
    }

    public static class Member implements XmlCodecInterface {
        public String name;

        public Integer age;

        public String note;

        public Address address;

        @Override
        public void encode(XmlOutputStream out) {
            // Because name is an attribute of the root, the output starts with <member name=".
            // Age, note and address become child elements.
            out.attr(1, "name", name, null);
            out.field(1, "age", age, null);
            out.field(1, "note", note, null);
            // The nested address needs its class so it can be read back.
            out.field(1, "address", address, null, Address.class);
        }

        @Override
        public void decode(XmlInputStream in) throws XmlCodecException {
            name = in.attr(1, "name", (String) null, null);
            age = in.field(1, "age", (Integer) null, null);
            note = in.field(1, "note", (String) null, null);
            // The current address is passed in as the default, and the result is cast because
            // field returns a wider type.
            address = (Address) in.field(1, "address", address, null, Address.class);
        }
    }

    @Test
    public void objectsRoundTripThroughXmlText() throws Exception {
        Member member = new Member();
        // Quotes, angle brackets, an ampersand and a newline all need escaping inside an attribute
        // value.
        member.name = "Ann \"A\" <&>\nLee";
        member.age = 42;
        member.note = "a < b && c";
        member.address = new Address();
        member.address.city = "O'Town";

        XmlOutputStream out = new XmlOutputStream("member");
        out.write(member);
        String xml = out.toXml();
        assertTrue(xml, xml.startsWith("<member name=\""));

        // read fills the Member passed in, and the class tells it what to build for the root.
        Member back = new XmlInputStream(xml).read(new Member(), Member.class);
        assertEquals(member.name, back.name);
        assertEquals(Integer.valueOf(42), back.age);
        assertEquals(member.note, back.note);
        assertEquals("O'Town", back.address.city);

        // The formatted form reads back the same.
        Member again = new XmlInputStream(out.toFormatted()).read(new Member(), Member.class);
        assertEquals(member.name, again.name);
        assertEquals(member.note, again.note);
    }

    @Test
    public void missingFieldsKeepTheirDefaults() throws Exception {
        // Only age is present, and its text "7" parses to the Integer 7. name and address keep the
        // null defaults of a new Member.
        Member back = new XmlInputStream("<member><age>7</age></member>").read(new Member(), Member.class);
        assertNull(back.name);
        assertEquals(Integer.valueOf(7), back.age);
        assertNull(back.address);
    }

    @Test
    public void aBareAmpersandInTheTextIsKept() throws Exception {
        // The lone & is kept as a literal character rather than rejected.
        Member back = new XmlInputStream("<member name=\"Tom & Jerry\"/>").read(new Member(), Member.class);
        assertEquals("Tom & Jerry", back.name);
    }
}
