/*
 * A TextView that justifies plain String text by drawing each wrapped line one character at a
 * time, with equal extra gaps so the line fills the width between the paddings. Line breaks come
 * from the normal TextView layout. The last line, and any line ending in a newline, is drawn
 * without stretching. justifyOnlyOneLine also stretches text that fits on a single line. Text that
 * is not a String, such as styled spans, falls back to normal drawing.
 */
package com.huawei.hwmcommonui.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.huawei.hwmsdk.R;

public class JustifyTextView extends AppCompatTextView {

    public boolean justifyOnlyOneLine;

    public JustifyTextView(Context context) {
        this(context, null);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.hwmconf_JustifyTextView);
        justifyOnlyOneLine = typedArray.getBoolean(R.styleable.hwmconf_JustifyTextView_justifyOnlyOneLine, false);
        typedArray.recycle();

        // Re-applying the current colour runs the setTextColor override, which copies the colour
        // into the paint used by the direct drawText calls in onDraw.
        int textColor = getCurrentTextColor();
        setTextColor(textColor);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        getPaint().setColor(color);
    }

    @Override
    public void onDraw(Canvas canvas) {
        CharSequence src = getText();
        if (!(src instanceof String)) {
            super.onDraw(canvas);
            return;
        }
        String text = (String) src;
        Layout layout = getLayout();
        for (int i = 0; i < layout.getLineCount(); ++i) {
            // Layout baselines are relative to the text area, and super.onDraw is not called, so
            // the top padding is added here by hand.
            int lineBaseLine = layout.getLineBaseline(i) + getPaddingTop();
            int lineStartPos = layout.getLineStart(i);
            int lineEndPos = layout.getLineEnd(i);
            if (justifyOnlyOneLine && layout.getLineCount() == 1) {
                drawScaledText(canvas, text.substring(lineStartPos, lineEndPos), lineBaseLine,
                        StaticLayout.getDesiredWidth(text, lineStartPos, lineEndPos, getPaint()));
            } else {
                if (i == layout.getLineCount() - 1) {
                    canvas.drawText(text.substring(lineStartPos), getPaddingLeft(), lineBaseLine, getPaint());
                    break;
                }
                drawScaledText(canvas, text.substring(lineStartPos, lineEndPos), lineBaseLine,
                        StaticLayout.getDesiredWidth(text, lineStartPos, lineEndPos, getPaint()));
            }
        }
    }

    /**
     * 均匀拉伸字符串位置，放在canvas上
     */
    public final void drawScaledText(Canvas canvas, String line, float lineBaseLine, float lineWidth) {
        if (line.length() < 1) {
            return;
        }
        float x = getPaddingLeft();
        boolean isLastCharLinefeed = line.charAt(line.length() - 1) == '\n';

        //原始的间隔尺寸
        int gapCount = line.length() - 1;
        // A single character has no gap to widen, and a line ending in a newline closes a
        // paragraph, so both are drawn as they are.
        if (isLastCharLinefeed || gapCount == 0) {
            canvas.drawText(line, x, lineBaseLine, getPaint());
            return;
        }

        //调整后的间隔尺寸
        float extraGap = (getMeasuredWidth() - lineWidth - getPaddingLeft() - getPaddingRight()) / gapCount;
        // 通过位移方式均匀拉伸文字
        for (int i = 0; i < line.length(); i++) {
            String c = String.valueOf(line.charAt(i));
            float cw = StaticLayout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, x, lineBaseLine, getPaint());
            x += (cw + extraGap);
        }
    }
}
