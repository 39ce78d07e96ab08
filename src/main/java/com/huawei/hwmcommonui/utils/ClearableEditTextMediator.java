/*
 * Binds an EditText and its clear button, both looked up under a root view. The button is shown
 * only while the field has focus and holds text; clicking it empties the field and hides the
 * button. In port mode, each text change is first corrected so that the value stays within 0 to
 * 65535. Its own focus and afterTextChanged handling runs first, and only then are the optional
 * outer listeners called.
 */
package com.huawei.hwmcommonui.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.text.Normalizer;

public class ClearableEditTextMediator implements View.OnFocusChangeListener, View.OnClickListener,
        TextWatcher {

    public EditText mEditText;

    public View.OnFocusChangeListener mOnFocusChangeListener;

    public TextWatcher mOnTextChangeListener;

    public View mClearButton;

    public boolean isPort = false;

    /**
     * 端口上限值
     */
    public static final int PORT_MAX_VALUE = 65535;

    /**
     * 首位字符0
     */
    public static final char IP_FIRST_ZERO = '0';

    /**
     * Convenience form with no outer focus listener and no outer text watcher.
     */
    public ClearableEditTextMediator(View viewRoot, int editTextId, int clearButtonId) {
        this(viewRoot, editTextId, clearButtonId, null, null);
    }

    public ClearableEditTextMediator(View viewRoot, int editTextId,
                                     int clearButtonId, View.OnFocusChangeListener focusChangeListener,
                                     TextWatcher textChangeListener) {
        mEditText = viewRoot.findViewById(editTextId);
        mClearButton = viewRoot.findViewById(clearButtonId);
        if (mEditText != null) {
            // setOnFocusChangeListener replaces any focus listener set earlier on this EditText;
            // an outer one must be passed in so it can be forwarded.
            mEditText.setOnFocusChangeListener(this);
            mEditText.addTextChangedListener(this);
        }
        if (mClearButton != null) {
            mClearButton.setOnClickListener(this);
        }
        mOnFocusChangeListener = focusChangeListener;
        mOnTextChangeListener = textChangeListener;
    }

    public void setIsPort(boolean port) {
        isPort = port;
    }

    @Override
    public void onClick(View v) {
        // Emptying the text also fires afterTextChanged, which forwards the change to the outer
        // watcher.
        mEditText.setText("");
        mClearButton.setVisibility(View.GONE);
    }

    @Override
    public void onFocusChange(View view, boolean isFocus) {
        // Visible only when both conditions hold; losing focus always hides the button even if
        // text remains.
        if (isFocus && mEditText.getText().length() > 0) {
            mClearButton.setVisibility(View.VISIBLE);
        } else {
            mClearButton.setVisibility(View.GONE);
        }
        if (mOnFocusChangeListener != null) {
            mOnFocusChangeListener.onFocusChange(view, isFocus);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Port corrections edit the text again, which re-enters afterTextChanged before this call
        // continues.
        if (isPort) {
            portTextChanged(mEditText);
        }
        if (s.length() > 0 && mEditText.hasFocus()) {
            mClearButton.setVisibility(View.VISIBLE);
        } else {
            mClearButton.setVisibility(View.GONE);
        }
        if (mOnTextChangeListener != null) {
            mOnTextChangeListener.afterTextChanged(s);
        }
    }

    /**
     * 端口限制，范围是0~65535
     */
    public final void portTextChanged(TextView textView) {
        CharSequence text = textView.getText();
        // Empty input is left alone so the user can clear the field.
        if ("".equals(text.toString())) {
            return;
        }
        try {
            // For example, "70000" parses and exceeds 65535, so it is rewritten to "65535"; "012"
            // starts with '0' and becomes "12". A lone "0" is removed as well.
            int portValue = Integer.parseInt(Normalizer.normalize(text.toString(), Normalizer.Form.NFC));
            if (text.charAt(0) == IP_FIRST_ZERO) {
                ((Editable) textView.getText()).replace(0, 1, "");
            } else if (portValue > PORT_MAX_VALUE) {
                textView.setText("");
                textView.append(String.valueOf(PORT_MAX_VALUE));
            }
        } catch (NumberFormatException e) {
            // Non-numeric or int-overflowing input drops its last character. "12a" becomes "12".
            // "99999999999" loses a digit per pass until it parses, and then it is capped at
            // 65535.
            textView.setText("");
            textView.append((text).subSequence(0, text.length() - 1));
        }
    }
}
