package com.huawei.hwmfoundation.utils.security;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

/**
 * Checks on intents that come from outside the app.
 */
public final class IntentUtils {
    /**
     * Extras above this size (bytes, parcelled) are refused; the binder's buffer is 1 MB.
     */
    public static final int MAX_EXTRAS_SIZE = 500 * 1024;

    private IntentUtils() {
    }

    /**
     * True when the extras cannot be read, e.g. they hold a class this app does not have, which
     * would crash whoever reads them.
     */
    public static boolean hasIntentBomb(Intent intent) {
        if (intent == null) {
            return false;
        }
        try {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    extras.get(key);
                }
            }
            return false;
        } catch (RuntimeException e) {
            return true;
        }
    }

    public static boolean isIntentTooLarge(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return false;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(intent.getExtras());
            return parcel.dataSize() > MAX_EXTRAS_SIZE;
        } finally {
            parcel.recycle();
        }
    }
}
