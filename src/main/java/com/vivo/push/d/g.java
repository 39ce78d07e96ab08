/*
 * Runnable that passes a message string to u.b, then calls d.access$5900 with an empty profile id,
 * the callback and operation code 3.
 */
package com.vivo.push.d;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.util.u;

final class g implements Runnable {
    final d b;
    final IPushRequestCallback a;

    g(d manager, IPushRequestCallback callback) {
        b = manager;
        a = callback;
    }

    @Override
    public final void run() {
        u.b("delete all profileIds");
        d.access$5900(b, "", a, 3);
    }
}
