package com.huawei.hwm.logger.json;

import java.util.Arrays;
import java.util.Collection;

/**
 * Constants of the JSON text format.
 */
public final class Json {
    /**
     * The characters that end a bare token (a name, number or literal).
     */
    public static final Collection<Character> SPECIAL_CHAR_LIST =
        Arrays.asList('{', '}', '[', ']', ',', ':', '"');
}
