/*
 * Shows a row of up to six single-character boxes, each with a blinking cursor bar, backed by one
 * EditText that actually receives the typing. The EditText's text watcher copies each new
 * character into its box and moves the cursor right. The delete-key listener clears the last
 * filled box and moves the cursor left. lastInputContentLength ties the two together, so shrinking
 * text is handled only by deleteCode. One shared ObjectAnimator drives the blinking cursor.
 * Callers may lower boxNum with refreshDisplayedBoxNum, resize the boxes with
 * refreshBoxLayoutParam, and hear through InputCompleteListener when boxNum characters are
 * entered.
 */
package com.huawei.hwmcommonui.ui.view.verifycode;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import java.lang.reflect.Field;

/**
 * Class representing verify code.
 */
public class VerifyCodeView extends RelativeLayout {

    public static final String TAG = "VerifyCodeView";

    /**
     * Size of the textViews, cursors and constraintLayouts arrays; the watcher and deleteCode
     * index them up to boxNum - 1.
     */
    public static final int MAX_BOX_NUM = 6;

    public Context context;

    public EditText editText;

    public InputCompleteListener inputCompleteListener;

    public TextView[] textViews;

    public View[] cursors;

    /**
     * Latest full EditText text, refreshed on every change and returned by getEditContent; it is
     * null until the first change.
     */
    public String inputContent;

    public ConstraintLayout[] constraintLayouts;

    public View divider;

    public int boxNum = MAX_BOX_NUM;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before showCursor below, which reads its colors through this context.
        this.context = context;
        inflate(context, R.layout.hwmconf_view_verify_code, this);
        textViews = new TextView[MAX_BOX_NUM];
        textViews[0] = findViewById(R.id.verify_code_1);
        textViews[1] = findViewById(R.id.verify_code_2);
        textViews[2] = findViewById(R.id.verify_code_3);
        textViews[3] = findViewById(R.id.verify_code_4);
        textViews[4] = findViewById(R.id.verify_code_5);
        textViews[5] = findViewById(R.id.verify_code_6);
        cursors = new View[MAX_BOX_NUM];
        cursors[0] = findViewById(R.id.verify_code_cursor_1);
        cursors[1] = findViewById(R.id.verify_code_cursor_2);
        cursors[2] = findViewById(R.id.verify_code_cursor_3);
        cursors[3] = findViewById(R.id.verify_code_cursor_4);
        cursors[4] = findViewById(R.id.verify_code_cursor_5);
        cursors[5] = findViewById(R.id.verify_code_cursor_6);
        // Box 0 starts with the blinking cursor because the input starts empty.
        showCursor(cursors[0]);
        initEditText();
        this.divider = findViewById(R.id.divider);

        constraintLayouts = new ConstraintLayout[MAX_BOX_NUM];
        constraintLayouts[0] = findViewById(R.id.verify_code_layout_1);
        constraintLayouts[1] = findViewById(R.id.verify_code_layout_2);
        constraintLayouts[2] = findViewById(R.id.verify_code_layout_3);
        constraintLayouts[3] = findViewById(R.id.verify_code_layout_4);
        constraintLayouts[4] = findViewById(R.id.verify_code_layout_5);
        constraintLayouts[5] = findViewById(R.id.verify_code_layout_6);
    }

    public final void initEditText() {
        editText = (EditText)findViewById(R.id.verify_code_input);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The boxes only react to growth: if the text is no longer than the last recorded
                // length (a deletion or a reset), the early return leaves the boxes to deleteCode
                // or clearCode.
                inputContent = editText.getText().toString();
                if (lastInputContentLength >= inputContent.length()) {
                    return;
                }
                lastInputContentLength = inputContent.length();
                // Completion fires once the text reaches boxNum characters; longer text still
                // notifies, but the loop below fills only boxNum boxes.
                if (inputCompleteListener != null && inputContent.length() >= boxNum) {
                    dismissCursor(cursors[5]);
                    inputCompleteListener.inputComplete();
                }
                // Example with boxNum 6, going from "1" to "12": box 0 gets "1" and box 1 turns
                // blue, box 1 gets "2" and box 2 turns blue, and at i = 2, equal to the length,
                // the cursor starts blinking in box 2; later boxes are left untouched.
                for (int i = 0; i < boxNum; ++i) {
                    if (i < inputContent.length()) {
                        dismissCursor(cursors[i]);
                        textViews[i].setText(
                            String.valueOf(inputContent.charAt(i)));
                        if (i < (boxNum - 1)) {
                            textViews[i + 1].setBackground(
                                context.getDrawable(R.drawable.hwmconf_commonui_bg_vercode_blue));
                        }
                    } else if (i == inputContent.length()) {
                        showCursor(cursors[i]);
                    }
                }
            }
        });
        // Returning false lets the EditText still remove its own character after deleteCode has
        // cleared the box, and the watcher then ignores that shorter text.
        editText.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                deleteCode();
            }
            return false;
        });
        // On API 21 and below, the EditText's cursor drawable is replaced by reflection through
        // TextView's mCursorDrawableRes field; if the field is missing or inaccessible, the error
        // is logged and the default cursor stays.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            HCLog.i(TAG, "set edit text cursor transparent");
            try {
                Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                f.setAccessible(true);
                f.set(editText, R.drawable.hwmconf_commonui_verify_code_cursor);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                HCLog.e(TAG, "set edit text cursor transparent error:" + e.toString());
            }
        }
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public String getEditContent() {
        return this.inputContent;
    }

    /**
     * set edit editable
     *
     * @param status status
     */
    public void setEditTextEnable(boolean status) {
        editText.setEnabled(status);
    }

    /**
     * Time in milliseconds when deleteCode last cleared a box, used to ignore any further delete
     * within 100 ms.
     */
    public long endTime;

    /**
     * Number of characters last written into the boxes; the watcher acts only when the text is
     * longer than this, and deleteCode and clearCode lower it.
     */
    public int lastInputContentLength;

    /**
     * clear edit content
     */
    public void clearCode() {
        editText.setText("");
        lastInputContentLength = 0;
        // Counting down means box 0's showCursor runs last, so the shared cursorColorAnim ends up
        // holding box 0's animation for the next dismissCursor.
        for (int i = boxNum - 1; i >= 0; --i) {
            textViews[i].setText("");
            if (i == 0) {
                textViews[i].setBackground(
                    context.getDrawable(R.drawable.hwmconf_commonui_bg_vercode_blue));
                showCursor(cursors[i]);
            } else {
                textViews[i].setBackground(
                    context.getDrawable(R.drawable.hwmconf_commonui_bg_vercode_white));
                dismissCursor(cursors[i]);
            }
        }
    }

    /**
     * Clears the rightmost non-empty box among the first boxNum, lowers lastInputContentLength by
     * one and moves the cursor one box left; the EditText's own text is not changed here.
     */
    public final void deleteCode() {
        long currentTime = System.currentTimeMillis();
        for (int i = boxNum - 1; i >= 0; --i) {
            // Within 100 ms of the previous clear every box is skipped, so nothing is deleted:
            // with endTime 1000, a delete at 1080 does nothing and one at 1101 clears a box.
            if (textViews[i].getText().length() < 1 || (currentTime - endTime <= 100L)) {
                continue;
            }
            textViews[i].setText("");
            lastInputContentLength--;
            // When the cleared box is the last one there is no box to its right, so the background
            // and cursor changes are skipped.
            if (i < boxNum - 1) {
                textViews[i + 1].setBackground(
                    context.getDrawable(R.drawable.hwmconf_commonui_bg_vercode_white));
                dismissCursor(cursors[i + 1]);
                showCursor(cursors[i]);
            }
            endTime = currentTime;
            break;
        }
    }

    // animation color for cursor
    public ObjectAnimator cursorColorAnim;

    /**
     * Each call starts a new endless blink on the given cursor and replaces cursorColorAnim, so
     * only the newest animation stays reachable.
     */
    public final void showCursor(View cursor) {
        cursorColorAnim = ObjectAnimator.ofInt(cursor, "backgroundColor", new int[] {

            context.getResources().getColor(R.color.hwmconf_color_blue), context.getResources()
            .getColor(R.color.hwmconf_transparent)

        });
        cursorColorAnim.setDuration(1000L);
        cursorColorAnim.setRepeatCount(ObjectAnimator.INFINITE);
        cursorColorAnim.setRepeatMode(ObjectAnimator.RESTART);
        // The evaluator snaps instead of fading: the first half of each 1000 ms cycle is blue and
        // the second half transparent.
        cursorColorAnim.setEvaluator((fraction, startValue, endValue) -> (fraction <= 0.5F) ? startValue
            : endValue);
        cursorColorAnim.start();
    }

    /**
     * Cancels the animator last created by showCursor, then paints the given cursor transparent.
     */
    public final void dismissCursor(View cursor) {
        cursorColorAnim.cancel();
        cursor.setBackgroundColor(context.getResources().getColor(R.color.hwmconf_transparent));
    }

    /**
     * refresh show box num
     *
     * @param boxNum num
     */
    public void refreshDisplayedBoxNum(int boxNum) {
        this.boxNum = boxNum;
        // Only the text boxes past the new count are hidden, and a count of MAX_BOX_NUM or more
        // hides nothing; for example, boxNum 4 hides boxes 4 and 5.
        if (boxNum >= MAX_BOX_NUM) {
            return;
        }
        for (int x = boxNum; x < MAX_BOX_NUM; x++) {
            if (x < textViews.length) {
                textViews[x].setVisibility(GONE);
            }
        }
    }

    /**
     * refresh show box Layout
     */
    public void refreshBoxLayoutParam(int sizeRes, int layoutSizeRes, int marginRes) {

        // The cast below requires each box container's parent to use LinearLayout.LayoutParams.
        // The first boxNum containers get fixed pixel sizes from the dimension resources. Weight 0
        // keeps the width from being stretched, and every box but the first gets a left margin.
        LinearLayout.LayoutParams layoutParams;
        for (int x = 0; x < boxNum; x++) {
            if (x < constraintLayouts.length) {
                layoutParams = (LinearLayout.LayoutParams)constraintLayouts[x].getLayoutParams();
                layoutParams.width = Utils.getResContext().getResources().getDimensionPixelSize(sizeRes);
                layoutParams.height = Utils.getResContext().getResources().getDimensionPixelSize(layoutSizeRes);
                layoutParams.weight = 0;
                if (x != 0) {
                    layoutParams.leftMargin = Utils.getResContext().getResources().getDimensionPixelSize(marginRes);
                }
                constraintLayouts[x].setLayoutParams(layoutParams);
            }
        }
    }

    public void setDividerVisibility(int visibility) {
        // findViewById returns null when the inflated layout has no view with this id.
        if (divider != null) {
            divider.setVisibility(visibility);
        }
    }

    /**
     * The interface Input complete listener.
     */
    public interface InputCompleteListener {
        /**
         * Input complete.
         */
        void inputComplete();
    }
}
