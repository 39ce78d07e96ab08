/*
 * Builds a dialog body holding a title, an optional message and a checkbox, and places it inside
 * the container that BaseDialog provides. Every constructor stores the context and then runs
 * initView. initView inflates the layout, looks up the four child views and inserts the body at
 * the front of mDialogContainer. After that, the setters only fill or restyle those same views.
 * Callers read the user's choice through isChecked, which the IDialogWithCheckBox interface
 * exposes.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.checkbox;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialog;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmsdk.R;

public class CheckboxDialog extends BaseDialog implements IDialogWithCheckBox {
    public LinearLayout mDialogLayout;

    public TextView mTitle;

    public TextView mMessage;

    public RelativeLayout mCheckboxContainer;

    public CheckBox mCheckBox;

    public CheckboxDialog(Context mContext) {
        // Passes cancelable false and no cancel listener to the three-argument constructor.
        this(mContext, false, null);
    }

    public CheckboxDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        initView();
    }

    public CheckboxDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // The root view from BaseDialog is installed as the content view first. The body built
        // below is added into mDialogContainer rather than replacing the content.
        setContentView(mRootView);
        // Inflated with no parent, so layout parameters on the XML root are not applied. The
        // params created below supply the width, height and margins instead.
        mDialogLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.hwmconf_comui_dialog_checkbox, null);
        mCheckboxContainer = (RelativeLayout) mDialogLayout.findViewById(R.id.checkbox_dialog_box_layout);
        mMessage = (TextView) mDialogLayout.findViewById(R.id.checkbox_dialog_message);
        mCheckBox = (CheckBox) mDialogLayout.findViewById(R.id.checkbox_dialog_box);
        mTitle = (TextView) mDialogLayout.findViewById(R.id.checkbox_dialog_title);
        LinearLayout.LayoutParams params =
            new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Margins are 24 dp on the left and right and 20 dp on top, each passed through
        // DensityUtil.dp2px, with nothing at the bottom.
        params.setMargins(DensityUtil.dp2px(24), DensityUtil.dp2px(20), DensityUtil.dp2px(24), 0);
        mDialogLayout.setLayoutParams(params);
        // Index 0 puts the body ahead of any views already in the container.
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
        // The int is used directly as a text size in scaled pixels; it is not resolved as a
        // resource.
        mTitle.setTextSize(sizeId);
    }

    /**
     * 设置标题文字颜色
     *
     * @param colorId 标题文字颜色资源ID
     */
    @Override
    public void setTitleColor(int colorId) {
        // colorId is resolved as a color resource through the dialog's context.
        mTitle.setTextColor(mContext.getResources().getColor(colorId));
    }

    /**
     * 设置标题位置
     * @param gravity Gravity.START等标题位置
     */
    public void setTitleGravity(int gravity) {
        mTitle.setGravity(gravity);
    }

    /**
     * 设置多选框按钮内容
     *
     * @param checkBoxStr 多选框文本
     */
    public void setCheckboxText(String checkBoxStr) {
        mCheckBox.setText(checkBoxStr);
    }

    public String getCheckboxText() {
        return mCheckBox.getText().toString();
    }

    /**
     * 设置多选框文本颜色
     *
     * @param colorId 多选框文本颜色资源ID
     */
    public void setCheckboxTextColor(int colorId) {
        mCheckBox.setTextColor(mContext.getResources().getColor(colorId));
    }

    /**
     * 设置多选框文字大小
     *
     * @param sizeId 多选框文字大小
     */
    public void setCheckboxTextSize(int sizeId) {
        mCheckBox.setTextSize(sizeId);
    }

    /**
     * 设置多选框容器整体布局位置
     *
     * @param checkBoxGravity 多选框容器整体布局位置
     */
    public void setCheckboxPosition(int checkBoxGravity) {
        mCheckboxContainer.setGravity(checkBoxGravity);
    }

    /**
     * 设置该多选框是否勾选
     * @param isChecked 是否勾选
     */
    public void setChecked(boolean isChecked) {
        mCheckBox.setChecked(isChecked);
    }

    /**
     * 返回多选框是否勾选
     * @return  boolean
     */
    @Override
    public boolean isChecked() {
        return mCheckBox.isChecked();
    }

    /**
     * 设置传入的多行文本内容
     *
     * @param message 弹窗提示信息
     */

    public void setCheckboxMessage(String message) {
        // Null or empty text hides the message view, but its previous text stays. For example,
        // after setCheckboxMessage("a") and then setCheckboxMessage(""), getCheckboxMessage still
        // returns "a".
        if (TextUtils.isEmpty(message)) {
            mMessage.setVisibility(View.GONE);
        } else {
            mMessage.setText(message);
            mMessage.setVisibility(View.VISIBLE);
        }
    }

    public String getCheckboxMessage() {
        return mMessage.getText().toString();
    }

    /**
     * 设置弹窗提示文本颜色
     *
     * @param colorId 弹窗提示文本颜色资源ID
     */
    public void setCheckboxMessageColor(int colorId) {
        mMessage.setTextColor(mMessage.getResources().getColor(colorId));
    }
}
