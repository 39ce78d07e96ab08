package com.huawei.hwmfoundation.utils.route;

import android.app.Application;

import com.huawei.hwmlogger.HCLog;

import java.util.HashMap;
import java.util.Map;

/**
 * The route table: route URLs (cloudlink://hwmeeting/...) to activity class names, loaded from the
 * modules' generated binding classes.
 */
public class RouterMap {
    public static final String TAG = "RouterMap";

    /**
     * The generated route bindings of the modules; each has a bind() giving its routes.
     */
    public static final String[] BINDINGS = {
        "com.huawei.cloudlink.router.routermap.RouterBinding_1724396209899",
        "com.huawei.cloudlink.router.routermap.RouterBinding_1724396295790"
    };

    public static final RouterMap INSTANCE = new RouterMap();

    public final Map<String, String> routes = new HashMap<>();

    public Application application;

    public static RouterMap getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the route bindings; a binding that cannot be loaded is logged and skipped.
     */
    public synchronized void init(Application app) {
        this.application = app;
        for (String binding : BINDINGS) {
            try {
                Object table = Class.forName(binding).getMethod("bind").invoke(
                    Class.forName(binding).getDeclaredConstructor().newInstance());
                for (Map.Entry<?, ?> route : ((Map<?, ?>) table).entrySet()) {
                    routes.put(String.valueOf(route.getKey()), String.valueOf(route.getValue()));
                }
            } catch (ReflectiveOperationException | ClassCastException e) {
                HCLog.e(TAG, "load route binding " + binding + " failed: " + e);
            }
        }
        HCLog.i(TAG, "routes loaded: " + routes.size());
    }

    public Application getApplication() {
        return application;
    }

    /**
     * The activity class name of a route key, or null.
     */
    public synchronized String getActivityPackageName(String routeKey) {
        return routeKey == null ? null : routes.get(routeKey);
    }
}
