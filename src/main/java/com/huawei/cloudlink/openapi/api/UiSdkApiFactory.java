/*
 * Builds one implementation object per class name and caches it. The object is created
 * reflectively through a constructor that takes an Application, and it can optionally be wrapped
 * in a dynamic proxy that routes calls through a HookHandler. Every method synchronizes on the
 * factory, so two threads that miss the cache at once cannot both create an instance.
 */
package com.huawei.cloudlink.openapi.api;

import android.app.Application;

import com.huawei.hwmfoundation.hook.api.HookHandler;
import com.huawei.hwmlogger.HCLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UiSdkApiFactory {

    public static final String TAG = UiSdkApiFactory.class.getSimpleName();
    /**
     * uiApiInstance cache, keyed by class name
     */
    public Map<String, Object> uiApiInstances = new ConcurrentHashMap<>();

    /**
     * singleton instance
     */
    public static UiSdkApiFactory sApiFactory = new UiSdkApiFactory();

    public static UiSdkApiFactory getInstance() {
        return sApiFactory;
    }

    /**
     * get implement instance
     *
     * @param tClass target instance
     * @param application app
     * @param proxy use proxy
     * @return instance
     */
    public synchronized <T> T getApiInstance(Class<T> tClass, Application application, boolean proxy) {
        // Uses the factory's own map. The overload below accepts any map but still locks on this
        // factory.
        return getApiInstance(tClass, application, proxy, uiApiInstances);
    }

    /**
     * If application is null, no constructor is tried and the method returns null. Any reflection
     * failure is logged and rethrown as IllegalArgumentException.
     */
    public final synchronized <T> T newInstance(Class<T> tClass, Application application) {
        Object instance = null;
        if (application != null) {
            try {
                Constructor<T> constructor = tClass.getDeclaredConstructor(Application.class);
                // Lets a constructor that is not public still be invoked.
                constructor.setAccessible(true);
                instance = constructor.newInstance(application);
            } catch (Exception e) {
                HCLog.e(TAG, " Failed to create api instance serviceName = " + tClass.getName() + ", " + e.toString());
                throw new IllegalArgumentException("can not create uisdk instance from application : " + application);
            }
        }

        return tClass.cast(instance);
    }

    public final synchronized <T> T getApiInstance(Class<T> tClass, Application application, boolean proxy,
                                              Map<String, Object> apiInstances) {
        String serviceName = tClass.getName();
        Object object = apiInstances.get(serviceName);
        if (object == null) {
            Object instance = newInstance(tClass, application);
            // This happens only when application was null. Nothing is cached, so a later call that
            // passes an application can still create the instance.
            if (instance == null) {
                HCLog.e(TAG, "[getApiInstance] service is null");
                return null;
            }
            if (proxy) {
                // getInterfaces lists only the interfaces the concrete class declares directly.
                // Callers that ask for a proxy must therefore use the result through one of those
                // interfaces, because the proxy is not an instance of the concrete class.
                Object newProxyInstance = Proxy.newProxyInstance(instance.getClass().getClassLoader(),
                        instance.getClass().getInterfaces(), new HookHandler(instance));
                // The proxy flag on the first call for a class decides what is cached. Later calls
                // return that same object whatever flag they pass.
                apiInstances.put(serviceName, newProxyInstance);
                object = newProxyInstance;
            } else {
                apiInstances.put(serviceName, instance);
                object = instance;
            }
        }
        return (T) object;
    }
}
