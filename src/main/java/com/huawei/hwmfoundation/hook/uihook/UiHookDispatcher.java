/*
 * Forwards UI events (page start and close, view and status-view clicks, receiver register and
 * unregister) to every listener in one static shared list, calling them in the order they were
 * added. Listeners are added through addHookListener and are not removed by anything here. Each
 * dispatch method returns early when the list is empty and otherwise calls the matching listener
 * callback once per entry.
 */
package com.huawei.hwmfoundation.hook.uihook;

import java.util.ArrayList;
import java.util.List;

public class UiHookDispatcher {
    /**
     * Shared by all dispatch methods; duplicates are kept, so a listener added twice receives each
     * event twice.
     */
    public static final List<UiHookListener> UI_HOOK_LISTENERS = new ArrayList<>();

    /**
     * Appends without checking for null or duplicates; a null entry would throw
     * NullPointerException at the next dispatch.
     */
    public static void addHookListener(UiHookListener uiHookListener) {
        UI_HOOK_LISTENERS.add(uiHookListener);
    }

    public static void dispatchReceiverRegister(String pageName, String receiverName) {
        if (UI_HOOK_LISTENERS == null || UI_HOOK_LISTENERS.size() <= 0) {
            return;
        }

        // Size is re-read on every pass, so a listener added during dispatch is also called for
        // the current event.
        for (int i = 0; i < UI_HOOK_LISTENERS.size(); i++) {
            UI_HOOK_LISTENERS.get(i).onReceiverRegister(pageName, receiverName);
        }
    }

    public static void dispatchReceiverUnregister(String pageName, String receiverName) {
        if (UI_HOOK_LISTENERS == null || UI_HOOK_LISTENERS.size() <= 0) {
            return;
        }

        for (int i = 0; i < UI_HOOK_LISTENERS.size(); i++) {
            UI_HOOK_LISTENERS.get(i).onReceiverUnregister(pageName, receiverName);
        }
    }

    public static void dispatchPageStart(String pageName) {
        if (UI_HOOK_LISTENERS == null || UI_HOOK_LISTENERS.size() <= 0) {
            return;
        }

        for (int i = 0; i < UI_HOOK_LISTENERS.size(); i++) {
            UI_HOOK_LISTENERS.get(i).onPageStart(pageName);
        }
    }

    public static void dispatchPageClose(String pageName) {
        if (UI_HOOK_LISTENERS == null || UI_HOOK_LISTENERS.size() <= 0) {
            return;
        }

        for (int i = 0; i < UI_HOOK_LISTENERS.size(); i++) {
            UI_HOOK_LISTENERS.get(i).onPageClose(pageName);
        }
    }

    public static void dispatchViewClick(String pageName, String viewName) {
        if (UI_HOOK_LISTENERS == null || UI_HOOK_LISTENERS.size() <= 0) {
            return;
        }

        for (int i = 0; i < UI_HOOK_LISTENERS.size(); i++) {
            UI_HOOK_LISTENERS.get(i).onViewClick(pageName, viewName);
        }
    }

    /**
     * for views that carry a status
     */
    public static void dispatchSwitchViewClick(String pageName, String viewName, String status) {
        // Status clicks go to onStatusViewClick, not onViewClick, so listeners receive them
        // through a separate callback that also carries the status string.
        if (UI_HOOK_LISTENERS == null || UI_HOOK_LISTENERS.size() <= 0) {
            return;
        }

        for (int i = 0; i < UI_HOOK_LISTENERS.size(); i++) {
            UI_HOOK_LISTENERS.get(i).onStatusViewClick(pageName, viewName, status);
        }
    }
}
