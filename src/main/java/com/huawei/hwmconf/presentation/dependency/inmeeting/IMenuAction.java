package com.huawei.hwmconf.presentation.dependency.inmeeting;

import android.view.View;

/**
 * Looks up the built-in entries of a menu view, so that an embedder can place its own entries
 * among them.
 */
public interface IMenuAction {
    View findView(BuildInMenuType menuType);

    int findViewIndex(BuildInMenuType menuType);

    int findViewIndex(int viewId);

    int findViewIndex(View view);
}
