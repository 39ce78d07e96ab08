package com.huawei.hwmcommonui.ui.view;

import android.widget.PopupWindow;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the popup windows that were created, without keeping them alive.
 */
public final class PopWinCache {
    private static final PopWinCache INSTANCE = new PopWinCache();

    private final List<WeakReference<PopupWindow>> popupWindows = new ArrayList<>();

    private PopWinCache() {
    }

    public static PopWinCache getIns() {
        return INSTANCE;
    }

    /**
     * Adds a window; entries of collected windows are dropped on the way.
     */
    public synchronized void add(PopupWindow popupWindow) {
        Iterator<WeakReference<PopupWindow>> it = popupWindows.iterator();
        while (it.hasNext()) {
            if (it.next().get() == null) {
                it.remove();
            }
        }
        popupWindows.add(new WeakReference<>(popupWindow));
    }
}
