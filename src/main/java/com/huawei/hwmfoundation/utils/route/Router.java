package com.huawei.hwmfoundation.utils.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.huawei.hwmlogger.HCLog;

import java.io.Serializable;

/**
 * Opens the activity of a route URL. The route is the URL without its query, plus its action
 * parameter when it has one, e.g. cloudlink://hwmeeting/conf?action=confsetting&amp;frompage=x
 * opens the route cloudlink://hwmeeting/conf?action=confsetting. Every query parameter becomes a
 * string extra of the intent.
 */
public final class Router {
    public static final String TAG = "Router";

    public static final String ACTION = "action";

    private Router() {
    }

    public static boolean openUrl(String url) {
        return open(url, 0, null, null);
    }

    /**
     * Clears the activities above the route's activity if it is already open.
     */
    public static boolean openUrlClearTop(String url) {
        return open(url, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, null, null);
    }

    /**
     * Opens the route's activity as the start of a new task, the old task cleared.
     */
    public static boolean openUrlRestart(String url) {
        return open(url, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, null, null);
    }

    /**
     * Also passes one object as the extra key.
     */
    public static boolean openUrlWithParam(String url, String key, Serializable value) {
        return open(url, 0, key, value);
    }

    /**
     * The route key of a URL, or null when it is no URL.
     */
    public static String routeKey(String url) {
        if (url == null) {
            return null;
        }
        int query = url.indexOf('?');
        String base = query < 0 ? url : url.substring(0, query);
        String action = Uri.parse(url).getQueryParameter(ACTION);
        return action == null ? base : base + "?" + ACTION + "=" + action;
    }

    public static boolean open(String url, int flags, String key, Serializable value) {
        String className = RouterMap.getInstance().getActivityPackageName(routeKey(url));
        if (className == null) {
            HCLog.e(TAG, "no route for " + routeKey(url));
            return false;
        }
        Activity current = HCActivityManager.getInstance().getCurActivity();
        Context context = current != null ? current : RouterMap.getInstance().getApplication();
        if (context == null) {
            HCLog.e(TAG, "no context to open " + className);
            return false;
        }
        Intent intent = new Intent();
        intent.setClassName(context, className);
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            intent.putExtra(name, uri.getQueryParameter(name));
        }
        if (key != null) {
            intent.putExtra(key, value);
        }
        if (!(context instanceof Activity)) {
            flags |= Intent.FLAG_ACTIVITY_NEW_TASK;
        }
        intent.addFlags(flags);
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            HCLog.e(TAG, "open " + className + " failed: " + e);
            return false;
        }
    }
}
