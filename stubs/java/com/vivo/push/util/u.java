// Stand-in for the push library's log helper u: b() logs a debug line of the push client.
package com.vivo.push.util;

import android.util.Log;

public final class u {
    private static final String TAG = "PushClient";

    private u() {
    }

    public static int b(String msg) {
        return Log.d(TAG, msg);
    }
}
