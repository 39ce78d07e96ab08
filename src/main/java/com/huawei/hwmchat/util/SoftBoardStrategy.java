package com.huawei.hwmchat.util;

import android.app.Activity;

/**
 * Remembers the height of the soft keyboard, so that the chat input can make room for it before
 * it opens.
 */
public interface SoftBoardStrategy {
    void saveSoftBoardHeight(int softBoardHeight, Activity activity);

    /**
     * @param activity the activity asking, null when asked from elsewhere
     */
    int getSoftBoardHeight(Activity activity);
}
