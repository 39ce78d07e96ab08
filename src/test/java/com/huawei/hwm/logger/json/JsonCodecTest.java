package com.huawei.hwm.logger.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

/**
 * Objects written to JSON text, masked for logs, and JSON text parsed back into a tree.
 */
public class JsonCodecTest {
    public static class Login implements JsonCodecInterface {
        public String account = "alice";

        public String password = "secret12";

        public Integer retries;

        @Override
        public void encode(JsonOutStream out) {
            out.write("account", account);
            out.write("password", password, true);
            out.write("retries", retries);
            out.write("servers", Arrays.asList("a.example.com", "b.example.com"), String.class);
        }
    }

    @Test
    public void objectsAreWrittenWithNullsLeftOutAndSecretsMaskedInLogs() {
        JsonOutStream plain = new JsonOutStream();
        plain.write(new Login());
        assertEquals("{\"account\":\"alice\",\"password\":\"secret12\","
            + "\"servers\":[\"a.example.com\",\"b.example.com\"]}", plain.toString());

        JsonOutStream log = new JsonOutStream(0x10 | 0x08, 0);
        log.write(new Login());
        String text = log.toString();
        assertTrue(text, text.contains("\"password\":\"********[8]\""));
        assertTrue(text, text.contains("\"retries\":0"));
        assertTrue(log.toFormmated(), log.toFormmated().contains("\n    \"account\": \"alice\""));
    }

    @Test
    public void textIsParsedIntoTheTree() throws Exception {
        JsonObject root = (JsonObject) JsonParser.from(
            "{ \"name\" : \"a\\\"b\\u0041\", size: 12, ok:true, gone:null, list:[1, {\"x\":[]}] }");
        assertEquals("a\"bA", ((JsonString) root.get("name")).getValue());
        assertEquals(12L, ((JsonNumber) root.get("size")).longValue());
        assertEquals(Boolean.TRUE, ((JsonBoolean) root.get("ok")).getValue());
        assertNull(root.get("gone"));
        JsonArray list = (JsonArray) root.get("list");
        assertEquals(2, list.size());
        assertEquals("{\"x\":[]}", list.get(1).toString());
        // Written back, the tree gives equivalent text.
        assertEquals(root.toString(), JsonParser.from(root.toString()).toString());
        assertNull(JsonParser.from(""));
        try {
            JsonParser.from("{\"a\" 1}");
            fail("a member without ':' is malformed");
        } catch (JsonCodecException expected) {
            assertTrue(expected.getMessage().startsWith("no name"));
        }
        try {
            JsonParser.from("{\"a\":1");
            fail("an object cut off after a bare value is malformed");
        } catch (JsonCodecException expected) {
            assertTrue(expected.getMessage().startsWith("no value end"));
        }
    }
}
