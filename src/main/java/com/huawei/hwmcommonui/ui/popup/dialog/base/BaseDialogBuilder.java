/*
 * Fluent builder around a single BaseDialog. Each setter forwards to the dialog and returns the
 * builder, so calls can be chained before show. show skips finishing or destroyed activities and
 * requires a title or message. It then marks the dialog as showing, displays it (with a delay on
 * Android 8.0) and installs a dismiss listener that clears the showing flag.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;

public class BaseDialogBuilder {

    public BaseDialog dialog;

    public BaseDialogBuilder(Context context) {
        // Uses BaseDialog(Context), so the dialog is not cancelable until setCancelable is called.
        dialog = new BaseDialog(context);
    }

    public BaseDialogBuilder setTitle(String title) {
        dialog.setTitle(title);
        return this;
    }

    public BaseDialogBuilder setCountDownSeconds(long countDownSeconds,
                                                 BaseDialog.ICountDownListener countDownListener) {
        dialog.setCountDownSeconds(countDownSeconds, countDownListener);
        return this;
    }

    public BaseDialogBuilder setMessage(String message) {
        dialog.setMessage(message);
        return this;
    }

    /**
     * isMessageCentered becomes BaseDialog's aligned flag; true selects the aligned message view.
     */
    public BaseDialogBuilder setMessage(String message, boolean isMessageCentered) {
        dialog.setMessage(message, isMessageCentered);
        return this;
    }

    public BaseDialogBuilder setTitleColor(int resId) {
        dialog.setTitleColor(resId);
        return this;
    }

    public BaseDialogBuilder setMessageColor(int resId) {
        dialog.setMessageColor(resId);
        return this;
    }

    public BaseDialogBuilder setMessageSize(int size) {
        dialog.setMessageSize(size);
        return this;
    }

    public BaseDialogBuilder setTitleTextSize(int size) {
        dialog.setTitleTextSize(size);
        return this;
    }

    public BaseDialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public BaseDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 标题位置
     *
     * @param gravity Gravity位置
     */
    public BaseDialogBuilder setTitlePosition(int gravity) {
        dialog.setTitleLayoutGravity(gravity);
        return this;
    }

    /**
     * Message位置
     *
     * @param gravity Gravity位置
     */
    public BaseDialogBuilder setMessagePosition(int gravity) {
        dialog.setMessagePosition(gravity);
        return this;
    }

    /**
     * Affects only messages set after this call, because BaseDialog reads the limit inside
     * setMessage.
     */
    public BaseDialogBuilder setMessageMaxLines(int messageMaxLines) {
        dialog.setMessageMaxLines(messageMaxLines);
        return this;
    }

    public BaseDialogBuilder setIdFromJS(String idFromJS) {
        dialog.setIdFromJS(idFromJS);
        return this;
    }

    /**
     * Passing -1 for style and id selects BaseDialog's default button style and its left or right
     * id.
     */
    public BaseDialogBuilder addAction(String buttonText, ButtonParams.OnDialogButtonClick onDialogButtonClick) {
        return addAction(buttonText, -1, -1, onDialogButtonClick);
    }

    public BaseDialogBuilder addAction(String buttonText, int buttonStyle,
                                       ButtonParams.OnDialogButtonClick onDialogButtonClick) {
        return addAction(buttonText, buttonStyle, -1, onDialogButtonClick);
    }

    public BaseDialogBuilder addAction(String buttonText, int buttonStyle, int buttonId,
                                       ButtonParams.OnDialogButtonClick onDialogButtonClick) {
        dialog.addAction(buttonText, buttonStyle, buttonId, onDialogButtonClick);
        return this;
    }

    public BaseDialogBuilder addAction(DialogAction dialogAction) {
        dialog.addAction(dialogAction);
        return this;
    }

    public BaseDialog show() {
        if (dialog == null) {
            return null;
        }

        // A Dialog's context wraps the context it was created with, so unwrapping once reaches the
        // Activity when the dialog was built from one.
        Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                // This return skips the title and message check and the showing flag, so the
                // caller gets back a dialog that never appeared.
                return dialog; // activity不存在时忽略弹窗显示
            }
        }

        // toString returns the active message text, so this throws when both the message and the
        // title are empty.
        if (TextUtils.isEmpty(dialog.toString()) && TextUtils.isEmpty(dialog.getTitle())) {
            throw new IllegalArgumentException("normal dialog must has title or message");
        }
        // The flag is set before show, so on the delayed path it is already true while the post is
        // pending.
        dialog.setBaseDialogShowing(true);

        // Android 8.0 (API 26) 上通过 decorView 延时100ms显示弹窗
        if (activity != null && activity.getWindow() != null && Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            activity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.show();
                }
            }, 100);
        } else {
            dialog.show();
        }
        // Dialog keeps a single dismiss listener, so this one replaces any set earlier. On the
        // delayed path it is in place before the dialog appears.
        dialog.setOnDismissListener((DialogInterface.OnDismissListener) dialogInterface -> dialog.setBaseDialogShowing(false));
        return dialog;
    }

    /**
     * Plain holder passed to addAction. Its int fields default to 0, not -1, so set buttonStyle
     * and buttonId to -1 to get the default style and id.
     */
    public static class DialogAction {
        public String buttonText;

        public int buttonStyle;

        public int buttonId;

        public ButtonParams.OnDialogButtonClick listener;
    }
}
