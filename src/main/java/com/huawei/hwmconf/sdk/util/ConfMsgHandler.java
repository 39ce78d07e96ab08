/*
 * Process-wide singleton that routes data-change notifications to UI observers through a
 * GlobalHandler. Observers register under an integer change type in mObservedList.
 * noticeDataChange wraps each observer, with the type and data, in a GlobalHandlerAdapter and
 * sends it as a Message on the handler. initUiRes must run first, because runOnMainThread,
 * postDelayed and noticeDataChange silently drop their work while mGlobalHandler is null.
 * Registration, removal and notification are synchronized on the instance.
 */
package com.huawei.hwmconf.sdk.util;

import android.os.Message;

import com.huawei.hwmconf.sdk.common.GlobalHandler;
import com.huawei.hwmconf.sdk.common.GlobalHandlerAdapter;
import com.huawei.hwmconf.sdk.common.IViewDataObserver;
import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfMsgHandler {
    public static final String TAG = "ConfMsgHandler";

    /**
     * Keyed by change type; registerObserver adds an observer to a type's list at most once.
     */
    public Map<Integer, List<IViewDataObserver>> mObservedList;

    public GlobalHandler mGlobalHandler;

    private ConfMsgHandler() {
        HCLog.i(TAG, " ConfMsgHandler " + this);
        mObservedList = new HashMap<>();
    }

    public static ConfMsgHandler getInstance() {
        return ConfMsgHandlerHolder.INSTANCE;
    }

    /**
     * run on main thread
     *
     * @param runnable Runnable
     */
    public void runOnMainThread(Runnable runnable) {
        // Reads the field once, so the null check and the post use the same handler; the runnable
        // is dropped if no handler exists yet.
        GlobalHandler handler = mGlobalHandler;
        if (handler != null) {
            handler.post(runnable);
        }
    }

    public void postDelayed(Runnable runnable, long delay) {
        GlobalHandler handler = mGlobalHandler;
        if (handler != null) {
            handler.postDelayed(runnable, delay);
        }
    }

    /**
     * init global handler on ui
     */
    public synchronized void initUiRes() {
        // Creates the handler only on the first call; later calls keep the existing one.
        if (null == mGlobalHandler) {
            mGlobalHandler = new GlobalHandler();
        }
    }

    public synchronized GlobalHandler getGlobalHandler() {
        return mGlobalHandler;
    }

    /**
     * register ui refresh data listener
     *
     * @param dataChange int dataChange
     * @param obj IViewDataObserver obj
     */
    @SuppressWarnings("unused")
    public synchronized void registerObserver(int dataChange, IViewDataObserver obj) {
        List<IViewDataObserver> observers = mObservedList.get(dataChange);
        if (observers == null) {
            observers = new ArrayList<>();
            mObservedList.put(dataChange, observers);
        }
        // Registering the same observer twice for the same type is ignored; contains compares with
        // equals.
        if (!observers.contains(obj)) {
            observers.add(obj);
        }
    }

    /**
     * remove register ui refresh listener
     *
     * @param dataChangeType int dataChangeType
     * @param obj IViewDataObserver obj
     */
    @SuppressWarnings("unused")
    public synchronized void unRgegisterObserver(int dataChangeType, IViewDataObserver obj) {
        List<IViewDataObserver> observers = mObservedList.get(dataChangeType);
        if (observers != null) {
            observers.remove(obj);
        }
    }

    /**
     * remove ui refresh data observer
     *
     * @param listenerObj IViewDataObserver listenerObj
     */
    public synchronized void unregistDataChangeListenerObj(IViewDataObserver listenerObj) {
        // Removes the observer from every type's list, matching by identity (==) rather than
        // equals. Only its first occurrence in each list is removed, and emptied lists stay in the
        // map.
        for (Map.Entry<Integer, List<IViewDataObserver>> entry : mObservedList.entrySet()) {
            List<IViewDataObserver> observers = entry.getValue();
            int index = -1;
            for (int i = 0; i < observers.size(); i++) {
                if (listenerObj == observers.get(i)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                observers.remove(index);
            }
        }
    }

    /**
     * data change message notify to UI
     *
     * @param viewType Integer viewType
     * @param data Object
     */
    @SuppressWarnings("unchecked")
    public synchronized void noticeDataChange(Integer viewType, Object data) {
        List<IViewDataObserver> observers = mObservedList.get(viewType);
        if (observers == null) {
            return;
        }
        GlobalHandler handler = mGlobalHandler;
        for (IViewDataObserver observer : observers) {
            if (observer == null) {
                continue;
            }
            GlobalHandlerAdapter handlerAdapter = new GlobalHandlerAdapter(observer,
                    viewType, data);
            // Each observer gets its own Message and adapter. If there is no handler, the message
            // is built but never sent, so that notification is lost.
            Message msg = Message.obtain();
            msg.obj = handlerAdapter;
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * lazy singleton holder
     */
    public static class ConfMsgHandlerHolder {
        /**
         * The instance is created on the first call to getInstance through class initialization,
         * which the JVM runs only once, even across threads.
         */
        public static final ConfMsgHandler INSTANCE = new ConfMsgHandler();
    }
}
