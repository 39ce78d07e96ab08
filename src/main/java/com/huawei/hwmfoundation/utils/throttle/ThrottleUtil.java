package com.huawei.hwmfoundation.utils.throttle;

import java.util.HashMap;
import java.util.Map;

/**
 * Drops repeats of an event that come too soon after the last accepted one.
 */
public final class ThrottleUtil {
    public static final long INTERVAL_MILLIS = 600L;

    public static final Map<String, Long> LAST_TIMES = new HashMap<>();

    private ThrottleUtil() {
    }

    /**
     * True when the event key was accepted less than INTERVAL_MILLIS ago; otherwise the event is
     * accepted now and false is returned.
     */
    public static synchronized boolean isInvalideEvent(String key) {
        long now = android.os.SystemClock.elapsedRealtime();
        Long last = LAST_TIMES.get(key);
        if (last != null && now - last < INTERVAL_MILLIS) {
            return true;
        }
        LAST_TIMES.put(key, now);
        return false;
    }
}
