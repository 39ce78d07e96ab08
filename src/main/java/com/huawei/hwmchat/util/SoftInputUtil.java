/*
 * Static helpers that ask the InputMethodManager to hide the keyboard for a view's window or to
 * show it, either by toggling or for a focused view. Each method returns quietly when its context,
 * view or the manager is null.
 */
package com.huawei.hwmchat.util;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Opens and closes the soft keyboard.
 */
public final class SoftInputUtil {
    private SoftInputUtil() {
    }

    /**
     * Closes the keyboard that the view's window shows.
     */
    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        hideSoftInput(view.getContext(), view);
    }

    public static void hideSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding goes by window token, so any view attached to the window will do.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Opens the keyboard for the focused field.
     */
    public static void showSoftInput(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // This toggles rather than shows: with HIDE_IMPLICIT_ONLY, a keyboard that was shown
            // implicitly is closed by this call instead.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * Focuses the view and opens the keyboard for it, also when the window opens.
     */
    public static void showSoftBoard(Window window, View view) {
        if (view == null) {
            return;
        }
        if (window != null) {
            // Setting the window state first keeps the keyboard requested even if the direct
            // request below comes before the window has focus.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        // showSoftInput acts on the focused view, so focus is requested before it.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
