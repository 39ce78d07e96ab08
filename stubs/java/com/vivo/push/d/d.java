// Stand-in for the push library's client manager d: keeps the app's profile ids. Adding, deleting and clearing
// (the library's tasks e, f and g) each answer their callback with the ids kept afterwards, or an error code.
package com.vivo.push.d;

import com.vivo.push.restructure.request.IPushRequestCallback;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class d {
    /** A profile id to add or delete was null or empty. */
    public static final int ERROR_INVALID_PROFILE_ID = 1001;
    /** The profile id to delete is not kept. */
    public static final int ERROR_PROFILE_ID_NOT_FOUND = 1002;

    private static final int ADD = 1;
    private static final int DELETE = 2;
    private static final int CLEAR = 3;

    private final Set<String> profileIds = new LinkedHashSet<>();

    static void access$5900(d manager, String profileId, IPushRequestCallback callback, int type) {
        manager.change(profileId, callback, type);
    }

    private void change(String profileId, IPushRequestCallback callback, int type) {
        int error = 0;
        ArrayList<String> kept;
        synchronized (profileIds) {
            if (type == CLEAR) {
                profileIds.clear();
            } else if (profileId == null || profileId.isEmpty()) {
                error = ERROR_INVALID_PROFILE_ID;
            } else if (type == ADD) {
                profileIds.add(profileId);
            } else if (type == DELETE && !profileIds.remove(profileId)) {
                error = ERROR_PROFILE_ID_NOT_FOUND;
            }
            kept = new ArrayList<>(profileIds);
        }
        if (callback == null) {
            return;
        }
        if (error != 0) {
            callback.onError(error);
        } else {
            callback.onSuccess(kept);
        }
    }
}
