/*
 * A popup window, anchored to the bottom of a parent view, that hosts a chat input-and-send view
 * and brings up the soft keyboard for it. The constructor inflates the layout and sets up the
 * window. start shows the window and fills or opens the input, and the setters pass listeners and
 * options through to the hosted view. Closing the window, whether by a tap on the content
 * background or by a direct call, hides the input view and the keyboard before the window goes
 * away.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.huawei.hwmchat.util.SoftInputUtil;
import com.huawei.hwmchat.view.widget.ChatInputAndSendView;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

public class ChatInputProvider extends PopupWindow {

    public static final String TAG = ChatInputProvider.class.getSimpleName();

    /**
     * 聊天输入与发送控件
     */
    public ChatInputAndSendView chatInputAndSendView;

    //记录父布局
    public View parentView;

    public Activity activity;

    /**
     * init runs here, so the window is fully set up before any other call; the parent view is only
     * stored and is later used as the anchor by start.
     */
    public ChatInputProvider(Activity activity, View view) {
        super(activity);
        init(activity, view);
    }

    /**
     * 初始化弹出窗口
     * @param activity 宿主Activity
     * @param parentView 父布局
     */
    public final void init(Activity activity, View parentView) {
        this.activity = activity;
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no root, so the window's size is set in code just below
        // rather than taken from the layout's root parameters.
        View keyboardView = mInflater.inflate(R.layout.hwmconf_keyboard_provider_layout, null, false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(keyboardView);
        setFocusable(true);
        setBackgroundDrawable(null);
        // A tap on the inflated root goes through the overriding dismiss, so the keyboard is
        // hidden as well as the window.
        keyboardView.setOnClickListener(view -> dismiss());
        this.parentView = parentView;
        // This may be null if the layout lacks the id, which is why every method below checks it
        // first.
        chatInputAndSendView = keyboardView.findViewById(R.id.hwmconf_keyboard_popup_input);
        setClippingEnabled(true);//控制窗口是否覆盖状态栏
        setInputMethodMode(INPUT_METHOD_NEEDED);
        // The window needs the input method, and resize mode lets it move above the keyboard
        // instead of being covered by it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    /**
     * 展示弹出窗口
     */
    public void start(String text, boolean fromChatFragment) {
        // A window can't be shown for an activity that is finishing or destroyed, so the call is
        // logged and dropped.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            HCLog.e(TAG, "activity not exists while showing.");
            return;
        }
        // Calls made while the window is already open are ignored, so the text and the from-chat
        // flag only apply on the first show.
        if (!isShowing()) {
            showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
            chatInputAndSendView.setFromChatFragment(fromChatFragment);
            chatInputAndSendView.unMute();
            // On Android 14 and later, the input view is shown 200 ms later on the main thread; on
            // earlier versions it is shown at once.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                showInputAndSendView(text);
            } else {
                new Handler(Looper.getMainLooper()).postDelayed(() -> showInputAndSendView(text), 200);
            }
        }
    }

    /**
     * Null or empty text opens the input without touching its content; for example, start("hi",
     * ...) ends up in showAndSetText("hi").
     */
    public final void showInputAndSendView(String text) {
        if (chatInputAndSendView != null) {
            if (TextUtils.isEmpty(text)) {
                chatInputAndSendView.showInputAndSendView();
            } else {
                chatInputAndSendView.showAndSetText(text);
            }
        }
    }

    /**
     * 设置输入框文字
     * @param text 文字，为null时置空
     */
    public void setText(String text) {
        if (chatInputAndSendView != null) {
            // Null is stored as an empty string, so the field is cleared rather than passed null.
            chatInputAndSendView.setText((text != null) ? text : "");
        }
    }

    public void setChatInputAndSendViewListener(ChatInputAndSendView.ChatInputAndSendViewListener listener) {
        if (chatInputAndSendView != null) {
            chatInputAndSendView.setChatInputAndSendViewListener(listener);
        }
    }

    public void setChatInputAndSendViewStateListener(ChatInputAndSendView.ChatInputAndSendViewStateListener listener) {
        if (chatInputAndSendView != null) {
            chatInputAndSendView.setChatInputAndSendViewStateListener(listener);
        }
    }

    /**
       发送会议文字聊天消息后，是否隐藏输入框
     */
    public void setHideSoftBoardOnSend(boolean isHide) {
        if (chatInputAndSendView != null) {
            chatInputAndSendView.setHideInputSendViewOnSend(isHide);
        }
    }

    @Override
    public void dismiss() {
        // The input view and keyboard are hidden before super.dismiss, while the view is still
        // attached to the window.
        if (chatInputAndSendView != null) {
            chatInputAndSendView.hideInputSendView();
            SoftInputUtil.hideSoftInput(chatInputAndSendView);
        }
        super.dismiss();
    }
}
