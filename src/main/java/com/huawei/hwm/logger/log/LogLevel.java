package com.huawei.hwm.logger.log;

import android.util.Log;

import com.huawei.hwm.logger.pml.PmlCodecInterface;
import com.huawei.hwm.logger.pml.PmlOutStream;

import java.util.Locale;

/**
 * Record levels. value() is the Android log priority for the levels logcat knows; JS and OUT lie
 * above them, so they pass every threshold that ASSERT passes.
 */
public enum LogLevel implements PmlCodecInterface {
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR),
    ASSERT(Log.ASSERT),
    JS(Log.ASSERT + 1),
    OUT(Log.ASSERT + 2);

    public final int value_;

    LogLevel(int value) {
        value_ = value;
    }

    public int value() {
        return value_;
    }

    /**
     * The level named by text (any case), or null for an unknown name.
     */
    public static LogLevel get(String text) {
        if (text == null) {
            return null;
        }
        try {
            return valueOf(text.trim().toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public void encode(PmlOutStream out) {
        out.write(name());
    }
}
