/*
 * Pins down the string helpers: parsers that fall back to 0 or to a caller's default on bad input,
 * format checks, grouping of conference ids for display, and masks that star out the middle of
 * personal data.
 */
package com.huawei.hwmfoundation.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

/**
 * The string rules the sign-in and join paths rest on: parsing, checks, the conference id format
 * and the log masks.
 */
public class StringUtilTest {
    @Test
    public void conversionsFallBackOnBadInput() throws Exception {
        // Spaces around the number are trimmed before parsing, while any non-digit inside gives 0.
        assertEquals(443, StringUtil.string2Int(" 443 "));
        assertEquals(0, StringUtil.string2Int("4a3"));
        assertEquals(27443, StringUtil.stringToInt(null, 27443));
        assertEquals(7L, StringUtil.string2Long("x", 7L));
        // A JSON null counts as missing, so the default comes back rather than the text null.
        JSONObject json = new JSONObject("{\"id\":\"u1\",\"none\":null}");
        assertEquals("u1", StringUtil.optJsonString(json, "id", ""));
        assertEquals("", StringUtil.optJsonString(json, "none", ""));
        assertEquals("d", StringUtil.optJsonString(null, "id", "d"));
        // Reads the text between the start and end tags as an int, and non-numeric text falls back
        // to the default.
        assertEquals(3, StringUtil.findIntElement("<a><status>3</status></a>", "<status>", "</status>", -1));
        assertEquals(-1, StringUtil.findIntElement("<status>x</status>", "<status>", "</status>", -1));
        // Splits on semicolons, trims each part and drops the empty ones. An input with no parts
        // gives null rather than an empty array.
        assertArrayEquals(new String[] {"10.0.0.1:443", "10.0.0.2"}, StringUtil.splitString(" 10.0.0.1:443; ;10.0.0.2 "));
        assertNull(StringUtil.splitString(" "));
        assertEquals("+8613800000000", StringUtil.trimPhoneNumber("+86 138-0000 (0000)"));
    }

    @Test
    public void checksAcceptOnlyWellFormedInput() {
        assertTrue(StringUtil.isEmptyOrNullStr("NULL"));
        assertTrue(StringUtil.isBlank(" \t"));
        assertTrue(StringUtil.onlyContainNum("0123"));
        assertFalse(StringUtil.onlyContainNum("12 3"));
        assertFalse(StringUtil.onlyContainNumOrLetter("ab_1"));
        assertTrue(StringUtil.checkEmail("a.b+c@mail.example.com"));
        assertFalse(StringUtil.checkEmail("a@b"));
        assertTrue(StringUtil.isValidServerAddress("meeting.example.com"));
        assertTrue(StringUtil.isValidServerAddress("192.168.1.20"));
        // Host names, dotted IPv4 and bracketed IPv6 pass. An octet over 255, or characters such
        // as _ and !, fail.
        assertTrue(StringUtil.isValidServerAddress("[fe80::1]"));
        assertFalse(StringUtil.isValidServerAddress("300.1.1.1"));
        assertFalse(StringUtil.isValidServerAddress("bad_host!"));
        // The +86 code passes even with spaces in the number, while the same digits under +1 do
        // not.
        assertTrue(StringUtil.isChinesePhoneNumber("+86", "138 0013 8000"));
        assertFalse(StringUtil.isChinesePhoneNumber("+1", "13800138000"));
        // Length is counted in characters: two Chinese characters fit a limit of 2, and three
        // letters do not.
        assertTrue(StringUtil.isLengthValid("会议", 2));
        assertFalse(StringUtil.isLengthValid("abc", 2));
        assertEquals(6, StringUtil.getRandomNum(6).length());
        assertTrue(StringUtil.getUnicode("张三") >= 0);
    }

    @Test
    public void conferenceIdsAreGroupedForDisplayOnly() {
        // Digits are grouped in threes from the left, with the remainder on the last group, so 10
        // digits give 3+3+4. Six digits and non-digit input stay unchanged.
        assertEquals("123 456 789", StringUtil.formatConfId("123456789"));
        assertEquals("123 456 7890", StringUtil.formatConfId("1234567890"));
        assertEquals("123456", StringUtil.formatConfId("123456"));
        assertEquals("******", StringUtil.formatConfId("******"));
        assertEquals("", StringUtil.formatContent(null));
    }

    @Test
    public void masksHideTheMiddleOfPersonalData() {
        // Eight characters keep two at each end around four stars, while two characters are
        // starred completely.
        assertEquals("ab****gh", StringUtil.formatString("abcdefgh"));
        assertEquals("**", StringUtil.formatString("ab"));
        assertEquals("138****5678", StringUtil.formatPhoneNum("13812345678"));
        // An email keeps the first letter and the whole domain, an IP keeps its first and last
        // octets, and a URL keeps only its scheme and host.
        assertEquals("a****@example.com", StringUtil.formatEmail("alice@example.com"));
        assertEquals("张*", StringUtil.formatName("张三"));
        assertEquals("10.*.*.7", StringUtil.formatIp("10.1.2.7"));
        assertEquals("abcd*****wxyz", StringUtil.formatTokenString("abcdefghiwxyz"));
        assertEquals("https://a.example.com/****", StringUtil.maskUrl("https://a.example.com/x/y?t=1"));
        assertNull(StringUtil.formatString(null));
    }
}
