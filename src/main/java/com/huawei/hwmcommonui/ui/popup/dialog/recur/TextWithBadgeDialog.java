/*
 * Builds a dialog that shows a title, a conference time and an optional second line, putting its
 * own layout in front of the base dialog's container content. The constructor stores the three
 * strings and then calls initBadgeContent(). That method sets the base root view as content,
 * inflates the custom layout, hides the first child already in the container and inserts the new
 * layout at index 0.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.recur;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialog;
import com.huawei.hwmsdk.R;

public class TextWithBadgeDialog extends BaseDialog {

    public RelativeLayout mDialogLayout;

    public String title;

    public String mConfTime;

    public String mPlusDay;

    public TextView mTitle;

    public TextView mConfTimeText;

    public TextView mPlusDayText;

    public TextWithBadgeDialog(Context context, String title, String conftime, String plusday) {
        super(context);
        setCancelable(true);
        this.title = title;
        mConfTime = conftime;
        mPlusDay = plusday;
        mContext = context;
        initBadgeContent();
    }

    private void initBadgeContent() {

        // mRootView and mDialogContainer come from BaseDialog; the root becomes the window content
        // first, and the custom layout goes into the container inside it.
        setContentView(mRootView);

        mDialogLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.hwmconf_comui_dialog_cancel_sub_conf, null);
        mTitle = (TextView) mDialogLayout.findViewById(R.id.base_dialog_title);
        mConfTimeText = (TextView) mDialogLayout.findViewById(R.id.base_dialog_message);
        mPlusDayText = (TextView) mDialogLayout.findViewById(R.id.base_dialog_message2);

        // Only the child at index 0 is hidden; after the insert it sits at index 1 and stays GONE,
        // while any further children stay as they were.
        if (mDialogContainer.getChildCount() > 0) {
            mDialogContainer.getChildAt(0).setVisibility(View.GONE);
        }
        mDialogContainer.addView(mDialogLayout, 0);

        mTitle.setText(title);
        mConfTimeText.setText(mConfTime);
        // A null or empty plus-day string hides the second line, e.g. "" gives GONE; a non-empty
        // value such as "+1" is shown.
        if (TextUtils.isEmpty(mPlusDay)) {
            mPlusDayText.setVisibility(View.GONE);
        } else {
            mPlusDayText.setVisibility(View.VISIBLE);
            mPlusDayText.setText(mPlusDay);
        }
    }

}
