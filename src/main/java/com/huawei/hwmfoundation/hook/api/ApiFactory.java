/*
 * Builds API objects by reflection and keeps one per class name in one of three concurrent maps,
 * so later requests for the same class get the same object. The public getters only choose a map
 * and forward to the synchronized five-argument getApiInstance. That method checks the map, drops
 * an entry whose uuid differs from the requested one, builds a new object through newInstance and,
 * when asked, wraps it in a Proxy driven by HookHandler. The release methods hold the same lock
 * and either empty one map or remove one entry, calling onClear first on ClearableApi entries;
 * releaseApiInstance instead runs doReleaseLock for one named class.
 */
package com.huawei.hwmfoundation.hook.api;

import android.app.Application;

import com.huawei.hwmlogger.HCLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiFactory {

    public static final String TAG = ApiFactory.class.getSimpleName();

    /**
     * UnClearableApi的实例缓存
     */
    public final Map<String, Object> apiInstances = new ConcurrentHashMap<>();

    /**
     * 只需要手动clear的ClearableApi
     */
    public final Map<String, Object> apiReleasableInstances = new ConcurrentHashMap<>();

    /**
     * 仅缓存实例
     */
    public final Map<String, Object> cacheInstances = new ConcurrentHashMap<>();

    /**
     * Eagerly created instance returned by getInstance; all three maps are keyed by
     * clazz.getName().
     */
    public static final ApiFactory sApiFactory = new ApiFactory();

    public static ApiFactory getInstance() {
        return sApiFactory;
    }

    /**
     * 创建Api，变量缓存
     *
     * @param clazz 待创建的class
     * @param <T> 泛型参数
     * @return 创建的实例
     */
    public <T extends UnClearableApi> T getApiInstance(Class<T> clazz, boolean enableProxyHook) {
        // Passing no Application makes newInstance use the no-argument constructor; the object
        // lands in apiInstances, which only releaseApiInstance empties, one class at a time.
        return getApiInstance(clazz, null, null, enableProxyHook, apiInstances);
    }

    /**
     * 创建Api，变量缓存
     *
     * @param clazz 待创建的class
     * @param application 传入的Application对象
     * @param <T> 泛型参数
     * @return 创建的实例
     */
    public <T extends UnClearableApi> T getApiInstance(Class<T> clazz, Application application, boolean enableProxyHook) {
        return getApiInstance(clazz, application, null, enableProxyHook, apiInstances);
    }

    /**
     * 创建Api，变量缓存,由于模块可能需要uuid
     *
     * @param clazz 待创建的class
     * @param application 传入的Application对象
     * @param uuid 会议或者模块标识
     * @param <T> 泛型参数
     * @return 创建的实例
     */
    public <T extends UnClearableApi> T getApiInstance(Class<T> clazz, Application application, String uuid,
                                                       boolean enableProxyHook) {
        // With both application and uuid set, newInstance needs a constructor taking (Application,
        // String); a cached WithUuidApi built for another uuid is replaced.
        return getApiInstance(clazz, application, uuid, enableProxyHook, apiInstances);
    }

    /**
     * 创建Api,需外部进行数据清空的 if (api instanceof ClearableApi)
     *
     * @param clazz 待创建的class
     * @param <T> 泛型参数
     * @return 创建的实例
     */
    public <T extends ClearableApi> T getApiReleasableInstance(Class<T> clazz,
                                                               boolean enableProxyHook) {
        // Entries here stay until releaseApiInstanceReleasable, which calls onClear on each before
        // dropping it.
        return getApiInstance(clazz, null, null, enableProxyHook, apiReleasableInstances);
    }

    /**
     * 创建Api,需外部进行数据清空的 if (api instanceof ClearableApi)
     *
     * @param clazz 待创建的class
     * @param application 传入的Application对象
     * @param <T> 泛型参数
     * @return 创建的实例
     */
    public <T extends ClearableApi> T getApiReleasableInstance(Class<T> clazz, Application application,
                                                               boolean enableProxyHook) {
        return getApiInstance(clazz, application, null, enableProxyHook, apiReleasableInstances);
    }

    /**
     * 创建Api,需外部进行数据清空的 if (api instanceof ClearableApi)
     *
     * @param clazz 待创建的class
     * @param application 传入的Application对象
     * @param uuid 会议或者模块标识
     * @param <T> 泛型参数
     * @return 创建的实例
     */
    public <T extends ClearableApi> T getApiReleasableInstance(Class<T> clazz, Application application, String uuid,
                                                               boolean enableProxyHook) {
        return getApiInstance(clazz, application, uuid, enableProxyHook, apiReleasableInstances);
    }

    /**
     * 缓存创建
     *
     * @param clazz 类名
     * @param application 上下文
     * @param <T> base类型
     * @return 对象
     */
    public <T> T getCacheInstane(Class<T> clazz, Application application) {
        // Cache entries are never proxied, since enableProxyHook is fixed to false.
        return getApiInstance(clazz, application, null, false, cacheInstances);
    }

    /**
     * 缓存创建，需要传入uuid来判断会议
     *
     * @param clazz 类名
     * @param application 上下文
     * @param <T> base类型
     * @return 对象
     */
    public <T> T getCacheInstane(Class<T> clazz, Application application, String uuid) {
        return getApiInstance(clazz, application, uuid, false, cacheInstances);
    }

    /**
     * 清除cacheInstances中的全部实例，ClearableApi先调用onClear
     */
    public synchronized void releaseCacheInstance() {
        // Removing through the entry-set iterator works on a ConcurrentHashMap; if an onClear
        // throws, the loop stops and the remaining entries stay cached.
        Iterator<Map.Entry<String, Object>> iterator = cacheInstances.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            Object instance = entry.getValue();
            if (instance instanceof ClearableApi) {
                ((ClearableApi) instance).onClear();
            }
            iterator.remove();
        }
    }

    /**
     * 清除apiReleasableInstances中的全部实例，ClearableApi先调用onClear
     */
    public synchronized void releaseApiInstanceReleasable() {
        Iterator<Map.Entry<String, Object>> iterator = apiReleasableInstances.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            Object instance = entry.getValue();
            if (instance instanceof ClearableApi) {
                ((ClearableApi) instance).onClear();
            }

            iterator.remove();
        }
    }

    /**
     * 清除cacheInstances中指定类的实例
     *
     * @param clazz 类名
     */
    public synchronized void releaseCacheInstance(Class clazz) {
        // A null class is ignored; a class with no cached entry makes get return null and remove
        // do nothing.
        if (clazz == null) {
            return;
        }
        Object instance = cacheInstances.get(clazz.getName());
        if (instance instanceof ClearableApi) {
            ((ClearableApi) instance).onClear();
        }
        cacheInstances.remove(clazz.getName());
    }

    /**
     * 清除apiInstances中指定类的实例
     *
     * @param clazz 类名
     */
    public synchronized void releaseApiInstance(Class clazz) {
        if (clazz == null) {
            return;
        }
        Object instance = apiInstances.get(clazz.getName());
        // Only for the class named by this string, and only when an instance is cached, its public
        // no-argument doReleaseLock is called reflectively before removal; apiInstances entries
        // get no onClear call.
        if (instance != null && "com.huawei.cloudlink.db.impl.PrivateDB".equals(clazz.getName())) {
            try {
                Method method = clazz.getMethod("doReleaseLock");
                method.invoke(instance);
            } catch (NoSuchMethodException e) {
                // Reflection failures are logged by type only, and the entry is still removed
                // below.
                HCLog.e(TAG, "NoSuchMethodException");
            } catch (IllegalAccessException e) {
                HCLog.e(TAG, "IllegalAccessException");
            } catch (InvocationTargetException e) {
                HCLog.e(TAG, "InvocationTargetException");
            }
        }
        apiInstances.remove(clazz.getName());
    }

    /**
     * 创建api,
     *
     * @param clazz 待创建的class
     * @param <T> 泛型参数
     * @param enableProxyHook 是否支持proxy
     * @param apiMap 数据map
     * @return 创建的实例
     */
    public final synchronized <T> T getApiInstance(Class<T> clazz, Application application, String uuid, boolean enableProxyHook,
                                                   Map<String, Object> apiMap) {
        if ((clazz == null) || (apiMap == null)) {
            return null;
        }
        T service;
        String serviceName = clazz.getName();
        Object cachedApi = apiMap.get(serviceName);
        // A uuid mismatch only matters for WithUuidApi entries and a non-null uuid; with uuid null
        // the cached object is reused whatever uuid it was built for. Example: an entry built for
        // uuid A and a request for B drops the entry, and a new one is built with B.
        if ((cachedApi != null) && (cachedApi instanceof WithUuidApi) && (uuid != null)) {
            if (!uuid.equals(((WithUuidApi) cachedApi).getUuid())) {
                // Identity comparison picks the removal path: apiInstances goes through
                // releaseApiInstance, which is reentrant on this lock, while the other maps get
                // onClear and then remove.
                if (apiMap == apiInstances) {
                    releaseApiInstance(clazz);
                } else {
                    if (cachedApi instanceof ClearableApi) {
                        ((ClearableApi) cachedApi).onClear();
                    }
                    apiMap.remove(serviceName);
                }
                cachedApi = null;
            }
        }
        if (cachedApi == null) {
            // 构造
            Object api = newInstance(clazz, application, uuid);
            // A null class loader cannot host a proxy, so such objects are cached unwrapped. The
            // proxy implements only the interfaces the concrete class itself declares, so callers
            // reach it through those interfaces, and every call passes through HookHandler.
            if ((enableProxyHook) && (api != null) && (api.getClass().getClassLoader() != null)) {
                Object proxy = Proxy.newProxyInstance(api.getClass().getClassLoader(),
                        api.getClass().getInterfaces(), new HookHandler(api));
                // The proxy, not the raw object, is cached, so later hits return the same wrapped
                // instance.
                apiMap.put(serviceName, proxy);
                return (T) proxy;
            } else {
                service = (T) api;
            }
            if (service == null) {
                HCLog.e(TAG, " Failed to create api instance service api = null");
                // A failed construction ends the current process; the null return only matters if
                // this thread runs on before the process is gone.
                android.os.Process.killProcess(android.os.Process.myPid());
                return null;
            }
            apiMap.put(serviceName, service);
        } else {
            service = (T) cachedApi;
        }
        return service;
    }

    /**
     * Picks the constructor from the arguments: with no application, the no-argument constructor
     * is used and uuid is discarded; with application and uuid, (Application, String); with
     * application alone, (Application). setAccessible lets private constructors be used. Any
     * reflection or constructor failure is logged and yields null, which getApiInstance treats as
     * fatal.
     */
    public final <T> T newInstance(Class<T> clazz, Application application, String uuid) {
        T api;
        try {
            if ((application == null) || (uuid != null)) {
                Constructor<T> constructor = (application == null)
                        ? clazz.getDeclaredConstructor()
                        : clazz.getDeclaredConstructor(Application.class, String.class);
                constructor.setAccessible(true);
                api = constructor.newInstance((application == null) ? new Object[]{} : new Object[]{application, uuid});
            } else {
                Constructor<T> constructor = clazz.getDeclaredConstructor(Application.class);
                constructor.setAccessible(true);
                api = constructor.newInstance(application);
            }
            return clazz.cast(api);
        } catch (IllegalAccessException | IllegalArgumentException | InstantiationException | NoSuchMethodException |
                SecurityException | InvocationTargetException e) {
            HCLog.e(TAG, " Failed to create api instance serviceName = " + clazz.getName()
                    + ", " + e.toString());
            return null;
        }
    }

}
