/*
 * An edit field that draws its own underline two pixels above its bottom edge. A text watcher
 * switches the underline between a separator color when empty and a highlight color when the field
 * has text.
 */
package com.huawei.hwmcommonui.ui.view.edittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.huawei.hwmsdk.R;

public class SubLineEditText extends AppCompatEditText {
    public Paint mPaint;

    public SubLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(getResources().getColor(R.color.hwmconf_w3_widget_separator_line));
        mPaint.setAntiAlias(true);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Only the paint color changes here. The new color is used the next time the view
                // draws.
                if (charSequence.length() > 0) {
                    mPaint.setColor(getResources().getColor(R.color.hwmconf_dialog_edit_text_underline));
                } else {
                    mPaint.setColor(getResources().getColor(R.color.hwmconf_w3_widget_separator_line));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line is drawn out to Integer.MAX_VALUE so it spans the full width whatever the view
        // size or scroll. The canvas clips whatever lies beyond the view.
        canvas.drawLine(0, getHeight() - 2, Integer.MAX_VALUE, getHeight() - 2, mPaint);
    }
}
