package com.huawei.contact.util;

import android.os.Looper;
import android.os.Message;

import com.huawei.contact.handler.ContactSearchHandler;

/**
 * Debounces the search field: a keyword goes to the listener once the text has not changed for
 * {@link #SEARCH_DELAY_MS}; each new text replaces the one still waiting.
 */
public class ContactSearchOperate implements ContactSearchHandler.MessageHandler {
    public static final int SEARCH_DELAY_MS = 300;

    private static final int MSG_SEARCH = 1;

    private final ContactSearchHandler handler;

    private ISearchListener listener;

    /**
     * Receives the keyword to search for.
     */
    public interface ISearchListener {
        void getKeyword(String keyWord);
    }

    /**
     * @param looper the looper the listener is called on
     */
    public ContactSearchOperate(Looper looper) {
        handler = new ContactSearchHandler(looper, this);
    }

    public void setListener(ISearchListener listener) {
        this.listener = listener;
    }

    /**
     * @param text the current text of the search field
     */
    public void optionSearch(String text) {
        handler.removeMessages(MSG_SEARCH);
        handler.sendMessageDelayed(handler.obtainMessage(MSG_SEARCH, text), SEARCH_DELAY_MS);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_SEARCH && listener != null) {
            listener.getKeyword((String) msg.obj);
        }
    }
}
