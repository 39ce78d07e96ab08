/*
 * Builds an on-screen number pad from a keyboard XML resource and a layout, and attaches it to or
 * detaches it from the activity's content view. The constructor inflates the layout and wires the
 * KeyboardView to a listener that writes each pressed key into the EditText at the cursor. It also
 * looks up the content view. showKeyboard and hideKeyboard then add and remove the pad layout, and
 * isShow guards both, so a repeated call does nothing. Tapping the pad layout itself hides it.
 */
package com.huawei.hwmcommonui.ui.popup.dialpad;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.huawei.hwmsdk.R;

/**
 * DialPad
 */
public class Dialpad {

    public KeyboardView mKeyboardView;

    public Keyboard mKeyboard;

    public EditText mInput;

    public Activity mActivity;

    public ViewGroup mRootView;

    public RelativeLayout mDialpadLayout;

    /**
     * Tracks whether mDialpadLayout is currently added to mRootView; showKeyboard sets it and
     * hideKeyboard clears it, which makes a repeated call to either do nothing.
     */
    public boolean isShow = false;

    /**
     * Only onKey acts; the swipe, text, press and release callbacks are empty bodies that the
     * interface requires.
     */
    public KeyboardView.OnKeyboardActionListener onKeyboardActionListener = new KeyboardView.OnKeyboardActionListener() {

        @Override
        public void swipeUp() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void onText(CharSequence text) {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onPress(int primaryCode) {

        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = mInput.getText();
            String key;
            // key codes 70 and 71 stand for the star and pound keys
            if (primaryCode == 70) {
                key = "*";
            } else if (primaryCode == 71) {
                key = "#";
            } else {
                // Any other code becomes the single character with that value.
                key = Character.toString((char) primaryCode);
            }

            // Inserts at the selection start rather than appending, so a key pressed after the
            // cursor was moved lands at the cursor; a selected range is not replaced.
            editable.insert(mInput.getSelectionStart(), key);

        }
    };

    public Dialpad(Activity activity) {
        mActivity = activity;
        init();
    }


    public final void init() {
        // Must run before any key can fire, since onKey reads mInput, which is assigned here; init
        // is final, so the constructor's call cannot be overridden.
        mKeyboard = new Keyboard(mActivity, R.xml.hwmconf_number_dialpad);
        View v = LayoutInflater.from(mActivity).inflate(R.layout.hwmconf_comui_dialpad,null);
        mKeyboardView = v.findViewById(R.id.dialpad_keyboard_view);
        mDialpadLayout = v.findViewById(R.id.dialpad_layout);
        mInput = v.findViewById(R.id.dialpad_edit_text);
        mKeyboardView.setKeyboard(mKeyboard);
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(onKeyboardActionListener);
        setCancelListener();
        // The pad is added to this content frame on show, as its last child.
        mRootView = mActivity.getWindow().getDecorView().findViewById(android.R.id.content);

    }

    public final void setCancelListener() {
        mDialpadLayout.setOnClickListener(v -> {
            hideKeyboard();
        });
    }


    public void showKeyboard() {
        if (!isShow) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // A view can have only one parent, so any earlier parent, such as the inflated root,
            // is emptied before the pad is added to the content view; otherwise addView would
            // throw.
            ViewGroup vg = (ViewGroup) mDialpadLayout.getParent();
            if (vg != null) {
                vg.removeAllViews();
            }
            mRootView.addView(mDialpadLayout, lp);
            isShow = true;
        }
    }


    public void hideKeyboard() {
        // The null checks and isShow make extra calls harmless, such as a tap on the pad after it
        // is already hidden.
        if (null != mRootView && mDialpadLayout != null && isShow) {
            isShow = false;
            mRootView.removeView(mDialpadLayout);
        }
    }


}
