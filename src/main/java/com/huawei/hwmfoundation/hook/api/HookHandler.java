/*
 * Invocation handler behind the proxies ApiFactory builds: each proxied call is forwarded to the
 * wrapped object and reported to ApiHookDispatcher as it starts. A trailing callback is wrapped in
 * HookCallBack, and a returned Observable whose source is an ObservableOnSubscribe is rebuilt by
 * HookObservable.hookCreate, all tagged with the same Api record. Methods marked HookDisable skip
 * all of that.
 */
package com.huawei.hwmfoundation.hook.api;

import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.callback.HwmCallbackWithErrorData;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.hook.ApiHookDispatcher;
import com.huawei.hwmfoundation.hook.HookCallBack;
import com.huawei.hwmfoundation.hook.HookObservable;
import com.huawei.hwmfoundation.hook.annotation.HookDisable;
import com.huawei.hwmfoundation.hook.model.Api;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HookHandler implements InvocationHandler {
    public static final String TAG = HookHandler.class.getSimpleName();

    /**
     * 被替换的对象
     */
    public Object mHookObject;

    public HookHandler(Object hookObject) {
        mHookObject = hookObject;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // The tag is the wrapped object's simple class name plus the method name; e.g. a call to
        // start on an object of class Foo gives Foo_start.
        String apiName = mHookObject.getClass().getSimpleName() + "_" + method.getName();
        Object result;
        // This Method comes from the proxy's interface, so HookDisable must sit on the interface
        // declaration to take effect.
        HookDisable annotation = method.getAnnotation(HookDisable.class);
        if (annotation != null) {
            try {
                return method.invoke(mHookObject, args);
            } catch (InvocationTargetException e) {
                // Unwrapping makes the proxy throw the target's own exception, as a direct call
                // would.
                throw e.getCause() != null ? e.getCause() : e;
            }
        }

        Api api = new Api(apiName, args);
        ApiHookDispatcher.dispatchStart(api);
        // Only the last argument is checked; its array slot is replaced so the target reports
        // through HookCallBack.
        if ((args != null) && (args.length > 0)) {
            if (args[args.length - 1] instanceof HwmCallback) {
                args[args.length - 1] = new HookCallBack<>(api, (HwmCallback) args[args.length - 1]);
            } else if (args[args.length - 1] instanceof HwmCancelableCallBack) {
                args[args.length - 1] = new HookCallBack<>(api, (HwmCallback) args[args.length - 1]);
            } else if (args[args.length - 1] instanceof HwmCallbackWithErrorData) {
                args[args.length - 1] = new HookCallBack<>(api, (HwmCallbackWithErrorData) args[args.length - 1]);
            }
        }

        try {
            result = method.invoke(mHookObject, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() != null ? e.getCause() : e;
        }

        if (result instanceof Observable) {
            Observable observable = (Observable) result;
            try {
                // Reads the source field from the concrete Observable class by reflection; an
                // Observable class without that field is logged and returned unchanged.
                Field observerForField = observable.getClass().getDeclaredField("source");
                observerForField.setAccessible(true);
                Object clock = observerForField.get(observable);
                if (clock instanceof ObservableOnSubscribe) {
                    // 重设source
                    return HookObservable.hookCreate(api, (ObservableOnSubscribe) clock);
                }
            } catch (NoSuchFieldException e) {
                HCLog.e(TAG, "[invoke]: " + e.toString());
                return result;
            }
        }
        return result;
    }
}
