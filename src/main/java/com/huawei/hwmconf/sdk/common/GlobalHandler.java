package com.huawei.hwmconf.sdk.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-thread handler of ConfMsgHandler: a message whose obj is a GlobalHandlerAdapter is handed
 * to its observer; runnables are simply run on the main thread.
 */
public class GlobalHandler extends Handler {
    public GlobalHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj instanceof GlobalHandlerAdapter) {
            GlobalHandlerAdapter adapter = (GlobalHandlerAdapter) msg.obj;
            if (adapter.dataObserver != null) {
                adapter.dataObserver.viewDataChanged(adapter.indKey, adapter.obj);
            }
        }
    }
}
