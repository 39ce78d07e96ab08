/*
 * Backs a chat message list: it holds a list of ChatItemModel rows and builds each row view
 * through ChatAdapterHelper, which creates a view per item type and fills it from the current item
 * and the one before it. setMessageData replaces the whole list on the main thread, hopping there
 * through the global handler when called elsewhere. updateMessageStatus patches one item in place
 * and refreshes just that row through updateSingle. Refreshes pass through FluentAdapter, so a
 * full refresh may wait until scrolling stops. Rows that are ChatRelativeLayout share one
 * interrupt listener that reports touch-downs to the TouchListener.
 */
package com.huawei.hwmchat.view.adapter;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmchat.model.ItemType;
import com.huawei.hwmchat.view.widget.ChatRelativeLayout;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends FluentAdapter {
    public static final String TAG = "ChatAdapter";

    /**
     * Rows shown by the list; setMessageData changes it only on the main thread.
     */
    public final List<ChatItemModel> items = new ArrayList<>();

    /**
     * Created in the constructor, so the null checks below only matter if a caller overwrites this
     * public field.
     */
    public ChatAdapterHelper mChatAdapterHelper;

    /**
     * One instance shared by every row view, so addRootTouchInterrupt never sets a null listener.
     */
    public OnRootOnInterruptListener onRootInterruptListener = new OnRootOnInterruptListener();

    /**
     * May stay null, in which case touch-downs are simply not reported.
     */
    public TouchListener mTouchListener;

    public ChatAdapter(Context context) {
        mChatAdapterHelper = new ChatAdapterHelper(LayoutInflater.from(context));
    }

    public void setTouchListener(TouchListener touchListener) {
        mTouchListener = touchListener;
    }

    public void setChatListener(ChatAdapterListener listener) {
        if (mChatAdapterHelper != null) {
            mChatAdapterHelper.setChatListener(listener);
        }
    }

    /**
     * Off the main thread it reposts itself and returns, so the update is dropped if the global
     * handler is null. The caller's elements are copied into items, so later changes to that list
     * show only after another call.
     */
    public void setMessageData(final List<ChatItemModel> messages) {
        // 非主线程时切换到主线程更新数据
        if (Looper.myLooper() != Looper.getMainLooper()) {
            if (ConfMsgHandler.getInstance().getGlobalHandler() != null) {
                ConfMsgHandler.getInstance().getGlobalHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        setMessageData(messages);
                    }
                });
            }
            return;
        }

        // Both branches clear; a null or empty list leaves the adapter empty.
        if (messages != null && !messages.isEmpty()) {
            items.clear();
            items.addAll(messages);
        } else {
            items.clear();
        }
        // Goes through FluentAdapter's override, which may defer the refresh while the list
        // scrolls.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position logs and returns null rather than throwing.
        if (position < 0 || position >= items.size()) {
            HCLog.e(TAG, " getItem index out of bounds");
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across data changes.
        return position;
    }

    @Override
    public View getView(final int index, View itemView, ViewGroup parent) {
        if (mChatAdapterHelper == null) {
            HCLog.e(TAG, " getView error mChatAdapterHelper is null ");
            return null;
        }
        ChatItemModel current = items.get(index);
        ChatItemModel previously = null;
        // The first row has no predecessor and gets null as previously.
        if (index > 0) {
            previously = items.get(index - 1);
        }

        current.setPosition(index);
        View newView = itemView;
        ItemType currentItemType = current.getItemType();
        // A recycled view is kept unless its layout-type tag differs from the resource id for this
        // item's type. For example, a view tagged with the text layout offered for an image item
        // is dropped and a new one is made. A view with no Integer tag is reused as is.
        if (newView == null) {
            newView = mChatAdapterHelper.newViewByType(currentItemType, parent);
        }
        if (newView != null) {
            Integer layoutType = mChatAdapterHelper.getResId(currentItemType);
            Object holderType = newView.getTag(R.id.hwmconf_chat_layout_type);
            // 复用的布局类型不一致时重新创建
            if (holderType instanceof Integer) {
                if (((Integer) holderType).intValue() != layoutType.intValue()) {
                    newView = mChatAdapterHelper.newViewByType(currentItemType, parent);
                }
            }
            // loadDataByType may return a different view, so its result is what gets tagged and
            // returned.
            newView = mChatAdapterHelper.loadDataByType(newView, current, previously);
            // Lets code holding the row view get back to its model.
            newView.setTag(R.id.hwmconf_chat_itemKey, current);

            // Applied on every bind because the view may have just been created.
            addRootTouchInterrupt(newView);
        }

        return newView;
    }

    public final void addRootTouchInterrupt(View view) {
        if (view instanceof ChatRelativeLayout) {
            ((ChatRelativeLayout) view).setOnInterruptListener(onRootInterruptListener);
        }
    }

    /**
     * Returns false, so the touch is never intercepted and child views still receive it. Only
     * ACTION_DOWN is reported.
     */
    public class OnRootOnInterruptListener implements ChatRelativeLayout.OnInterruptListener {
        private OnRootOnInterruptListener() {
        }

        @Override
        public boolean onInterceptTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (mTouchListener != null) {
                    mTouchListener.onTouch(event);
                }
            }
            return false;
        }
    }

    public interface TouchListener {
        void onTouch(MotionEvent event);
    }

    /**
     * Items with an empty client message id are skipped. Only the first match gets the new status
     * and message id, then only its row is refreshed and the loop stops. Non-ChatItemModel
     * arguments are ignored.
     */
    public void updateMessageStatus(Object object) {
        if (!(object instanceof ChatItemModel)) {
            return;
        }
        ChatItemModel updatedItem = (ChatItemModel) object;
        for (ChatItemModel item : items) {
            if (TextUtils.isEmpty(item.getClientMessageId())) {
                continue;
            }

            if (updatedItem.getClientMessageId().equals(item.getClientMessageId())) {
                item.setStatus(updatedItem.getStatus());
                item.setMessageId(updatedItem.getMessageId());
                updateSingle(items.indexOf(item));
                break;
            }
        }
    }
}
