/*
 * Converts text to pinyin one char at a time: chars in the range 0x4e00 to 0x9fa5 are looked up
 * through getChinese, and all other chars are copied as they are. An optional separator goes
 * between every pair of output pieces. The joined result is uppercased when useUpperCase is set,
 * and is then cached. Both useUpperCase and pinyinCache are static and shared by all callers.
 * Cached entries keep the case they were built with until clearCache empties the cache.
 */
package com.huawei.hwmpinyin;

import android.util.Log;
import android.util.LruCache;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

public final class HWMPinYin {
    public static final String TAG = "HWMPinYin";

    public static final int MIN_VALUE = 0x4e00;

    public static final int MAX_VALUE = 0x9fa5;

    public static final int MAX_CACHE_KEY_LEN = 100;

    public static final int MAX_CACHE_SIZE = 10000;

    public static boolean useUpperCase = true;

    /**
     * With the default LruCache sizeOf of 1 per entry, the limit is 10000 entries, and the least
     * recently used entry is evicted first.
     */
    public static LruCache<String, String> pinyinCache = new LruCache<>(MAX_CACHE_SIZE);

    public static void clearCache() {
        pinyinCache.evictAll();
    }

    public static void setUseUpperCase(boolean useUpperCase) {
        HWMPinYin.useUpperCase = useUpperCase;
    }

    public static String toPinyin(String content) {
        return toPinyin(content, "");
    }

    public static String toPinyin(char content) {
        return toPinyin(String.valueOf(content), "");
    }

    /**
     * Null or empty input is returned as given, without touching the cache.
     */
    public static String toPinyin(String content, String separator) {
        if (content == null || content.length() == 0) {
            return content;
        }
        return convert(content, separator);
    }

    /**
     * The cache lookup uses content alone, so a hit is returned whatever separator is passed;
     * entries are only stored for a null or empty separator and content shorter than 100 chars.
     */
    public static String convert(String content, String separator) {
        String pinyin = pinyinCache.get(content);
        if (pinyin != null) {
            return pinyin;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < content.length(); i += 1) {
            char current = content.charAt(i);
            if (isChinese(current)) {
                stringBuilder.append(getChinese(String.valueOf(current)));
            } else {
                stringBuilder.append(current);
            }
            // The separator goes between every pair of input chars, not only between Chinese ones:
            // "ab" with "-" becomes "a-b".
            if (i != content.length() - 1 && separator != null) {
                stringBuilder.append(separator);
            }
        }
        String result = stringBuilder.toString();
        if (useUpperCase) {
            result = result.toUpperCase(Locale.ENGLISH);
        }
        if (separator == null || separator.length() == 0) {
            if (content.length() < MAX_CACHE_KEY_LEN) {
                pinyinCache.put(content, result);
            }
        }
        return result;
    }


    public static String getChinese(String chinese) {
        char letter = chinese.charAt(0);
        // The rare-character table is consulted before the GBK path, so its entries take
        // precedence over the code tables.
        if (RareChineseTable.codeMap.containsKey((int) letter)) {
            return RarePinyinTable.pinyinArray[RareChineseTable.codeMap.get((int) letter)];
        }
        String result = chinese;
        try {
            byte[] utfBytes = chinese.getBytes("gbk");
            // A GBK encoding longer than two bytes is logged and the input is returned unchanged.
            if (utfBytes == null || utfBytes.length > 2 || utfBytes.length <= 0) { // 如果不是汉字
                Log.e(TAG, "illegal resource string " + chinese);
                return result;
            }
            if (utfBytes.length == 1) { // 如果是数字、字母、符号
                return chinese;
            }
            // 处理汉字
            if (utfBytes.length == 2) {
                int[] paramArray = new int[2];
                // Java bytes are signed, so adding 256 turns a negative byte back into its
                // unsigned value: bytes 0xB0 and 0xA1 read as -80 and -95 and become 176 and 161,
                // then 47 and 97 after the offsets.
                paramArray[0] = utfBytes[0] + 256;
                paramArray[1] = utfBytes[1] + 256;
                paramArray[0] -= 129;
                paramArray[1] -= 64;
                // Rows 0 to 125 are split across three tables of 42 rows each: row 47 from the
                // example falls in the middle table at row 5, column 97. Pairs outside the range
                // fall through and return the input.
                if (paramArray[0] >= 0 && paramArray[0] < 126 && paramArray[1] >= 0 && paramArray[1] < 191) {
                    int code;
                    if (paramArray[0] < 42) {
                        code = PinYinCodeHead.pinYinCode[paramArray[0]][paramArray[1]];
                    } else if (paramArray[0] < 84) {
                        code = PinYinCodeMiddle.pinYinCode[paramArray[0] - 42][paramArray[1]];
                    } else {
                        code = PinYinCodeTail.pinYinCode[paramArray[0] - 84][paramArray[1]];
                    }
                    // The table value is an index into PinYinTable.pinYinCodeMap, which supplies
                    // the returned syllable.
                    return PinYinTable.pinYinCodeMap[code];
                }
            }
        } catch (RuntimeException | UnsupportedEncodingException e) {
            // On an encoding or runtime failure, the input is logged and returned as is.
            Log.e(TAG, "ERROR:ChineseSpelling.class-getChsAscii(String chs)" + e);
        }
        return result;
    }

    public static boolean isChinese(char content) {
        return MIN_VALUE <= content && content <= MAX_VALUE;
    }
}
