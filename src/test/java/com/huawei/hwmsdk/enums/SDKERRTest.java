/*
 * Checks SDKERR.enumOf. Known codes map to their constants and unknown ones to null, and across
 * all constants each value is unique and maps back to its own constant.
 */
package com.huawei.hwmsdk.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class SDKERRTest {
    @Test
    public void enumOfFindsKnownCodesAndGivesNullForUnknownOnes() {
        assertEquals(SDKERR.SDKERR_SUCCESS, SDKERR.enumOf(0));
        assertEquals(SDKERR.CMS_CONF_AUTHEN_NEED_PASSWORD, SDKERR.enumOf(111070009));
        assertEquals(SDKERR.CMS_AUTH_INVALID_UUID, SDKERR.enumOf(111100011));
        assertNull(SDKERR.enumOf(-1));
        assertNull(SDKERR.enumOf(123456));
    }

    @Test
    public void everyCodeNamesOneConstant() {
        Set<Integer> codes = new HashSet<>();
        for (SDKERR err : SDKERR.values()) {
            // Set.add returns false on a repeat, so a duplicated value fails with the constant's
            // name as the message.
            assertEquals(err.name(), true, codes.add(err.getValue()));
            assertEquals(err, SDKERR.enumOf(err.getValue()));
        }
    }
}
