/*
 * Builds a text field with an inline clear button and an optional password-visibility toggle, both
 * laid over the field's end. init inflates a layout, takes the edit text and the two icons out of
 * their inflated container, and re-adds them to this RelativeLayout with its own rules. A text
 * watcher shows the icons while the field has text and hides them when it is empty; the toggle
 * only joins in after supportClearPwdToggle(true). Clicking the clear icon empties the text, and
 * clicking the toggle flips the input type between plain and password text.
 */
package com.huawei.hwmcommonui.ui.view.edittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmsdk.R;

public class ClearEditTextLayout extends RelativeLayout {

    /**
     * Right padding in dp reserved inside the edit text for the clear icon, so typed text does not
     * run under it.
     */
    public static final int CLEAR_BTN_HORIZONTAL_SPACE = 24;

    /**
     * Extra dp reserved when the password toggle is enabled. The clear icon is shifted left by
     * this amount so the toggle can sit at the end.
     */
    public static final int PWD_BTN_HORIZONTAL_SPACE = 30;

    public SubLineEditText mEditText;

    public LinearLayout mEditTextContainer;

    public ImageView mImageView;

    public ImageView mPwdToggleImageView;

    /**
     * Set by supportClearPwdToggle. The text watcher reads it to decide whether the toggle follows
     * the clear icon's visibility.
     */
    public boolean isClearPwdToggleSupport = false;

    public ClearEditTextLayout(Context context) {
        super(context);
        init(context);
    }

    public ClearEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearEditTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        // Inflated with no parent; the container only serves as a source for the three child
        // views.
        mEditTextContainer = (LinearLayout) LinearLayout.inflate(context, R.layout.hwmconf_comui_dialog_edit_edittext, null);
        mEditText = mEditTextContainer.findViewById(R.id.edit_dialog_edit_text);
        mEditText.setPadding(0, 0,
            DensityUtil.dp2px(CLEAR_BTN_HORIZONTAL_SPACE), 0);
        RelativeLayout.LayoutParams editLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // A view can have only one parent, so each child is removed from the inflated container
        // before it is added here.
        mEditTextContainer.removeView(mEditText);
        addView(mEditText, editLp);

        mImageView = mEditTextContainer.findViewById(R.id.edit_dialog_clear);
        mImageView.setImageResource(R.drawable.hwmconf_comui_edittext_clear);
        // Starts GONE; after the first text change it switches between VISIBLE and INVISIBLE
        // instead.
        mImageView.setVisibility(GONE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = DensityUtil.dp2px(4);
        // Both icons are pinned to the edit text's end and bottom, 4dp above its bottom edge, so
        // they overlap each other unless supportClearPwdToggle moves the clear icon.
        layoutParams.addRule(RelativeLayout.ALIGN_END, R.id.edit_dialog_edit_text);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.edit_dialog_edit_text);
        mEditTextContainer.removeView(mImageView);
        addView(mImageView, layoutParams);

        mPwdToggleImageView = mEditTextContainer.findViewById(R.id.edit_dialog_hide_or_clear);
        mPwdToggleImageView.setVisibility(GONE);
        RelativeLayout.LayoutParams pwdToggleImageViewLp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pwdToggleImageViewLp.bottomMargin = DensityUtil.dp2px(4);
        pwdToggleImageViewLp.addRule(RelativeLayout.ALIGN_END, R.id.edit_dialog_edit_text);
        pwdToggleImageViewLp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.edit_dialog_edit_text);
        mEditTextContainer.removeView(mPwdToggleImageView);
        addView(mPwdToggleImageView, pwdToggleImageViewLp);
        setGravity(Gravity.CENTER);
        mImageView.setOnClickListener(v -> {
            // Clearing the Editable triggers onTextChanged with empty text, which then hides the
            // icons.
            final Editable editText = mEditText.getEditableText();
            if (editText != null) {
                editText.clear();
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (!TextUtils.isEmpty(charSequence)) {
                    mImageView.setVisibility(VISIBLE);
                    if (isClearPwdToggleSupport) {
                        mPwdToggleImageView.setVisibility(VISIBLE);
                    }
                } else {
                    // INVISIBLE keeps the icon's space in the layout, unlike the initial GONE.
                    mImageView.setVisibility(INVISIBLE);
                    if (isClearPwdToggleSupport) {
                        mPwdToggleImageView.setVisibility(INVISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        mPwdToggleImageView.setOnClickListener(v -> {
            // The selected state tracks whether plain text is showing. An unselected toggle
            // switches to plain text and the view icon; a selected one switches back to password
            // input and the hide icon.
            boolean isHidden = v.isSelected();
            v.setSelected(!isHidden);
            mPwdToggleImageView.setImageResource(isHidden ? R.drawable.hwmconf_commonui_pwd_hide :
                    R.drawable.hwmconf_commonui_pwd_view);
            if (null != mEditText) {
                mEditText.setInputType(isHidden
                        ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                        : InputType.TYPE_CLASS_TEXT);
                // The cursor is put back at the end of the text after the input type changes.
                mEditText.requestFocus();
                LayoutUtil.setEditTextSelectionSafe(
                        mEditText, mEditText.getText().length());
            }
        });
    }

    /**
     * Enabling only widens the padding to 54dp and moves the clear icon; the toggle itself becomes
     * visible with the next text change. Disabling restores the 24dp padding and zero margin and
     * hides the toggle at once, whatever the text.
     */
    public void supportClearPwdToggle(boolean supportClearPwdToggle) {
        isClearPwdToggleSupport = supportClearPwdToggle;
        if (supportClearPwdToggle) {
            mEditText.setPadding(0, 0,
                    DensityUtil.dp2px(CLEAR_BTN_HORIZONTAL_SPACE + PWD_BTN_HORIZONTAL_SPACE), 0);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
            layoutParams.rightMargin = DensityUtil.dp2px(PWD_BTN_HORIZONTAL_SPACE);
            mImageView.setLayoutParams(layoutParams);
        } else {
            mEditText.setPadding(0, 0,
                    DensityUtil.dp2px(CLEAR_BTN_HORIZONTAL_SPACE), 0);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
            layoutParams.rightMargin = 0;
            mImageView.setLayoutParams(layoutParams);
            mPwdToggleImageView.setVisibility(GONE);
        }
    }

    /**
     * Returns the field added in init, so callers can read or set its text directly.
     */
    public EditText getEditText() {
        return mEditText;
    }

    public ImageView getImageView() {
        return mImageView;
    }
}
