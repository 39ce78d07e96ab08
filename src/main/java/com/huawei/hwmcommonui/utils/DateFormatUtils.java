package com.huawei.hwmcommonui.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Text form of the pickers' times: "yyyy-MM-dd HH:mm" with the time of day, "yyyy-MM-dd" without.
 */
public final class DateFormatUtils {
    private static final String DATE_FORMAT_PATTERN_YMD = "yyyy-MM-dd";

    private static final String DATE_FORMAT_PATTERN_YMD_HM = "yyyy-MM-dd HH:mm";

    private DateFormatUtils() {
    }

    /**
     * @param timestamp     milliseconds
     * @param isPreciseTime true to keep hours and minutes
     * @return the text in the default time zone
     */
    public static String long2Str(long timestamp, boolean isPreciseTime) {
        return new SimpleDateFormat(pattern(isPreciseTime), Locale.CHINA).format(timestamp);
    }

    /**
     * @param dateStr       text as {@link #long2Str} writes it
     * @param isPreciseTime true when the text holds hours and minutes
     * @return milliseconds, 0 when the text is empty or does not parse
     */
    public static long str2Long(String dateStr, boolean isPreciseTime) {
        if (TextUtils.isEmpty(dateStr)) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern(isPreciseTime), Locale.CHINA).parse(dateStr).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static String pattern(boolean isPreciseTime) {
        return isPreciseTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YMD;
    }
}
