/*
 * Runnable that, when run, passes a message string to u.b and then calls d.access$5900 with the
 * stored d instance, profile id, callback and operation code 2.
 */
package com.vivo.push.d;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.util.u;

final class f implements Runnable {
    final d c;
    final String a;
    final IPushRequestCallback b;

    f(d manager, String profileId, IPushRequestCallback callback) {
        c = manager;
        a = profileId;
        b = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        u.b("delete profileId");
        d.access$5900(c, a, b, 2);
    }
}
