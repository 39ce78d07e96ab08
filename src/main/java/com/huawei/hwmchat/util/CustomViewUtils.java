/*
 * Trims the menu of a text-selection action mode: keeps the first 4 items for edit text or 3 for
 * web views, then removes the first item titled "share" or its Chinese equivalent. The method is
 * synchronized on the class, so concurrent calls run one at a time.
 */
package com.huawei.hwmchat.util;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.List;

public class CustomViewUtils {

    public static final String TAG = "CustomViewUtils";

    public CustomViewUtils() {
        HCLog.i(TAG, " CustomViewUtils ");
    }

    public static ActionMode resolveEditTextActionMode(ActionMode actionMode) {
        return resolveActionMode(actionMode, 4);
    }

    public static ActionMode resolveWebViewActionMode(ActionMode actionMode) {
        return resolveActionMode(actionMode, 3);
    }

    public static synchronized ActionMode resolveActionMode(ActionMode actionMode, int index) {
        if (null != actionMode) {
            try {
                Menu menu = actionMode.getMenu();

                // A snapshot is taken first because removing items shifts positions in the live
                // menu, while the snapshot keeps the original positions for the removal loop.
                List<MenuItem> menuItems = new ArrayList<MenuItem>();
                for(int i=0; i<menu.size(); i++) {
                    menuItems.add(menu.getItem(i));
                }

                // For example, with 6 items and index 4, items 4 and 5 are removed by id and 4
                // stay. With index or fewer items nothing is removed.
                if (menu.size() > index) {
                    int menuSize = menuItems.size();
                    for(int i=index; i<menuSize; i++) {
                        menu.removeItem(menuItems.get(i).getItemId());
                    }
                }
                String text;
                for(int i=0; i<menu.size(); i++) {

                    MenuItem menuItem = menu.getItem(i);
                    text = menuItem.getTitle().toString();
                    // The match ignores case and the loop stops after the first hit, so only one
                    // share item is removed. A null title throws and lands in the catch below.
                    if ("分享".equalsIgnoreCase(text) || "share".equalsIgnoreCase(text)) {
                        menu.removeItem(menuItem.getItemId());
                        break;
                    }
                }
            } catch (Exception e) {
                // Any exception is only logged, and the action mode may be left partly trimmed.
                HCLog.e(TAG, "resolveActionMode error " + e.toString());
            }
        }
        // Returns the same object it was given, or null when it was given null.
        return actionMode;
    }
}
