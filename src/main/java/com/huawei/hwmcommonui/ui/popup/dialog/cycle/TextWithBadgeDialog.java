/*
 * Shows a cancelable dialog with a title, a main message and an optional second line, using its
 * own layout in place of the first view in the base dialog's container. The constructor stores the
 * three strings before calling init, which inflates the layout and fills the views from them, so
 * the fields must be assigned first.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.cycle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialog;
import com.huawei.hwmsdk.R;

/**
 * 带徽章文本的Dialog
 */
public class TextWithBadgeDialog extends BaseDialog {

    public TextView mTitle;

    public RelativeLayout mDialogLayout;

    public TextView mConfTimeText;

    public TextView mPlusDayText;

    public String mConfTime;

    public String mPlusDay;

    public String title;

    public TextWithBadgeDialog(Context context, String title, String confTime, String plusDay) {
        super(context);
        setCancelable(true);
        this.title = title;
        this.mConfTime = confTime;
        this.mPlusDay = plusDay;
        mContext = context;
        init();
    }

    private void init() {
        setContentView(mRootView);
        mDialogLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.hwmconf_comui_dialog_cancel_sub_conf, null);

        mTitle = mDialogLayout.findViewById(R.id.base_dialog_title);
        mConfTimeText = mDialogLayout.findViewById(R.id.base_dialog_message);
        mPlusDayText = mDialogLayout.findViewById(R.id.base_dialog_message2);

        // The container's current first child is hidden rather than removed, and the inflated
        // layout is then inserted ahead of it at index 0.
        if (mDialogContainer.getChildCount() > 0) {
            mDialogContainer.getChildAt(0).setVisibility(View.GONE);
        }
        mDialogContainer.addView(mDialogLayout, 0);

        mTitle.setText(title);
        mConfTimeText.setText(mConfTime);
        // A null or empty second line hides its view completely instead of leaving a blank gap.
        if (TextUtils.isEmpty(mPlusDay)) {
            mPlusDayText.setVisibility(View.GONE);
        } else {
            mPlusDayText.setVisibility(View.VISIBLE);
            mPlusDayText.setText(mPlusDay);
        }
    }

}
