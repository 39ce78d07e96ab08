/*
 * A text view whose final text setters set the text and then ask FontAdaptionUtils to shrink the
 * font before the next draw if the text wraps past a line limit.
 */
package com.huawei.hwmconf.presentation.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FontAdaptionTextView extends AppCompatTextView {
    public FontAdaptionTextView(Context context) {
        super(context);
    }

    public FontAdaptionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontAdaptionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setFontAdaptionText(CharSequence text) {
        // Text is set first because the adapter restores any earlier shrink and then measures the
        // layout of this new text.
        super.setText(text);
        FontAdaptionUtils.setFontAdapt(this);
    }

    public final void setFontAdaptionText(CharSequence text, float scaleRate, int scaleLineCount) {
        super.setText(text);
        FontAdaptionUtils.setFontAdapt(this, scaleRate, scaleLineCount);
    }
}
