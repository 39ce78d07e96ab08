/*
 * Builds a dialog body with a title, a text block to be copied and a copy button, and inserts it
 * at the front of the container from BaseDialog. initView inflates the layout and looks up the
 * three views once. Later setters fill the title and text, or attach the copy button's click
 * handler. The handler is also kept in a field so it can be read back.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.copy;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialog;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmsdk.R;

public class CopyContentDialog extends BaseDialog {
    public LinearLayout mDialogLayout;

    public TextView mTitle;

    public TextView mMessage;

    public ImageView mCopyBtn;

    public View.OnClickListener mCopyBtnClickListener;

    public CopyContentDialog(Context context) {
        // Defaults to a cancelable dialog with no cancel listener.
        this(context, true, null);
    }

    public CopyContentDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        initView();
    }

    private void initView() {
        setContentView(mRootView);
        // Inflated without a parent, so the explicit LayoutParams below set the width and the
        // margins: 24, 20, 24 and 0 dp.
        mDialogLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.hwmconf_comui_dialog_copy, null);
        mMessage = (TextView) mDialogLayout.findViewById(R.id.copy_dialog_message);
        mTitle = (TextView) mDialogLayout.findViewById(R.id.copy_dialog_title);
        mCopyBtn = (ImageView) mDialogLayout.findViewById(R.id.copy_dialog_copy_btn);
        LinearLayout.LayoutParams params =
            new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        params.setMargins(DensityUtil.dp2px(24), DensityUtil.dp2px(20), DensityUtil.dp2px(24), 0);
        mDialogLayout.setLayoutParams(params);
        // Index 0 places the body before any views the container already holds.
        mDialogContainer.addView(mDialogLayout, 0);
    }

    /**
     * 设置标题文本
     *
     * @param title 弹窗标题
     */
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * 设置标题文字大小
     *
     * @param sizeId 弹窗标题文字大小
     */
    public void setTitleSize(int sizeId) {
        // The value is applied as a size in scaled pixels, not looked up as a resource.
        mTitle.setTextSize(sizeId);
    }

    /**
     * 设置标题文字颜色
     *
     * @param colorId 标题文字颜色资源ID
     */
    @Override
    public void setTitleColor(int colorId) {
        mTitle.setTextColor(mContext.getResources().getColor(colorId));
    }

    /**
     * 设置标题位置
     *
     * @param gravity Gravity.START等标题位置
     */
    public void setTitleGravity(int gravity) {
        mTitle.setGravity(gravity);
    }

    /**
     * 设置需要复制的内容文本
     *
     * @param content 需要复制的内容
     */
    public void setCopyContent(String content) {
        // Null or empty content hides the text view, but the old text is kept, so getCopyContent
        // can still return it.
        if (TextUtils.isEmpty(content)) {
            mMessage.setVisibility(View.GONE);
        } else {
            mMessage.setText(content);
            mMessage.setVisibility(View.VISIBLE);
        }
    }

    public String getCopyContent() {
        return mMessage.getText().toString();
    }

    /**
     * 获取复制按钮的点击事件监听器
     *
     * @return 复制按钮点击事件监听器
     */
    public View.OnClickListener getCopyBtnClickListener() {
        return mCopyBtnClickListener;
    }

    /**
     * 设置复制按钮点击事件监听器
     *
     * @param mCopyBtnClickListener 需要设置的点击事件监听器
     */
    public void setCopyBtnClickListener(View.OnClickListener mCopyBtnClickListener) {
        // The listener is stored even when the button view is absent, so getCopyBtnClickListener
        // returns it. Passing null removes the button's click handler.
        this.mCopyBtnClickListener = mCopyBtnClickListener;
        if (mCopyBtn != null) {
            mCopyBtn.setOnClickListener(mCopyBtnClickListener);
        }
    }
}
