/*
 * Builds a dialog with a title, a message and up to two buttons from one inflated layout, then
 * lets callers fill it in piece by piece. Every constructor stores the context and then calls
 * init, which inflates the views and hides both buttons. A button appears only once its
 * ButtonParams are set. The click handlers fixed in init read the stored listener at click time,
 * so listeners can be set or replaced after init. The title and message setters skip empty text
 * and leave any earlier text in place.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.hicar;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ShowInterceptDialog;
import com.huawei.hwmsdk.R;

/**
 * 提供给Hicar使用的对话框
 *
 */
public class HiCarDialog extends ShowInterceptDialog {

    public TextView mTitle;

    public TextView mMessage;

    public Button confirmView;

    public Button cancelView;

    public Context mContext;

    public ButtonParams.OnDialogButtonClick confirmListener;

    public ButtonParams.OnDialogButtonClick cancelListener;

    public View mRootView;

    /**
     * Builds a dialog that cannot be cancelled and has no cancel listener, by delegating to the
     * three-argument constructor.
     */
    public HiCarDialog(Context context) {
        this(context, false, null);
    }

    public HiCarDialog(Context context, int themeResId) {
        super(context,themeResId);
        this.mContext = context;
        init();
    }

    public HiCarDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        this.mContext = context;
        init();
    }

    /**
     * Makes the window background transparent so only the inflated layout draws. Every later
     * setter depends on the view fields assigned here.
     */
    public final void init() {

        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        final LayoutInflater layoutInflater = getLayoutInflater();
        mRootView = layoutInflater.inflate(R.layout.hwmconf_comui_hicar_dialog_layout, null);
        setContentView(mRootView);
        mTitle = mRootView.findViewById(R.id.hicar_dialog_title);
        mMessage = mRootView.findViewById(R.id.hicar_dialog_message);
        cancelView = mRootView.findViewById(R.id.dialog_button_left);
        confirmView = mRootView.findViewById(R.id.dialog_button_right);
        cancelView.setVisibility(View.GONE);
        confirmView.setVisibility(View.GONE);
        // The cancel button reports which 0 and the confirm button reports 1. A button with no
        // listener does nothing on click and does not close the dialog.
        cancelView.setOnClickListener((view) -> {
            if (cancelListener != null) {
                cancelListener.onClick(HiCarDialog.this, cancelView, 0);
            }
        });
        confirmView.setOnClickListener((view) -> {
            if (confirmListener != null) {
                confirmListener.onClick(HiCarDialog.this, confirmView, 1);
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        if (mTitle == null || TextUtils.isEmpty(title)) {
            return;
        }
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(title.toString());
    }

    public void setMessage(String message) {
        if (mMessage == null || TextUtils.isEmpty(message)) {
            return;
        }
        mMessage.setText(message);
        mMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public String toString() {
        // Returns the message text rather than a description of the object.
        return mMessage.getText().toString();
    }

    public String getTitle() {
        return mTitle.getText().toString();
    }

    /**
     * Takes a color resource id, not a color value, and resolves it through the stored context.
     */
    public void setMessageColor(int colorRes) {
        mMessage.setTextColor(mContext.getResources().getColor(colorRes));

    }

    /**
     * The size is read as scaled pixels; for example, 16 gives 16sp.
     */
    public void setMessageSize(int size) {
        mMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setMessagePosition(int position) {
        mMessage.setGravity(position);
    }

    public void setTitleColor(int colorRes) {
        mTitle.setTextColor(mContext.getResources().getColor(colorRes));
    }

    public void setTitleLayoutGravity(int gravity) {
        mTitle.setGravity(gravity);
    }

    /**
     * Null params leave the button hidden. Otherwise the button is shown; empty text keeps the
     * layout's text and a color of -1 keeps the current color, so text "Cancel" with color -1
     * changes only the label. The listener is replaced even when the new one is null.
     */
    public void setCancelButtonParams(ButtonParams params) {
        if (params == null) {
            return;
        }
        cancelView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(params.getText())) {
            cancelView.setText(params.getText());
        }
        if (params.getTextColor() != -1) {
            cancelView.setTextColor(params.getTextColor());
        }
        this.cancelListener = params.getListener();
    }

    public void setConfirmButtonParams(ButtonParams params) {
        if (params == null) {
            return;
        }
        confirmView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(params.getText())) {
            confirmView.setText(params.getText());
        }
        if (params.getTextColor() != -1) {
            confirmView.setTextColor(params.getTextColor());
        }
        this.confirmListener = params.getListener();
    }
}
