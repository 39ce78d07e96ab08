/*
 * An Android Handler that forwards each delivered Message to a MessageHandler held only through a
 * WeakReference, so the handler does not keep its listener alive. The two-argument constructor
 * binds to the given Looper's queue, and the other binds to the current thread's queue.
 */
package com.huawei.contact.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class ContactSearchHandler extends Handler {
    public WeakReference<MessageHandler> mMessageHandler;

    public ContactSearchHandler(MessageHandler messageHandler) {
        mMessageHandler = new WeakReference<MessageHandler>(messageHandler);
    }

    public ContactSearchHandler(Looper looper, MessageHandler messageHandler) {
        super(looper);
        mMessageHandler = new WeakReference<MessageHandler>(messageHandler);
    }

    @Override
    public void handleMessage(Message msg) {
        // get() returns null once the listener has been garbage-collected, and in that case the
        // message is dropped without any callback.
        MessageHandler handler = mMessageHandler.get();
        if (handler != null) {
            handler.handleMessage(msg);
        }
    }

    public interface MessageHandler {
        void handleMessage(Message msg);
    }
}
