/*
 * A RadioButton that shrinks its text while the text wraps to more than one line. init reads a
 * minimum size from XML and a step from DensityUtil.sp2px(context, 2f). Each onDraw lowers the
 * pixel text size by one step. setTextSize lays out and redraws the view, so steps repeat until
 * the text fits on one line or the size is no longer above the minimum.
 */
package com.huawei.hwmcommonui.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RadioButton;

import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmsdk.R;

public class DegradedRadioButton extends RadioButton {
    public int minTextSize = 0;
    public int stepTextSize = 0;

    public DegradedRadioButton(Context context) {
        super(context);
        init(context, null);
    }

    public DegradedRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DegradedRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public DegradedRadioButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.hwmconf_DegradedTextView);
            minTextSize = array.getDimensionPixelSize(R.styleable.hwmconf_DegradedTextView_hwmconf_min_textsize, 0);
            array.recycle();
        }
        if (context != null) {
            stepTextSize = DensityUtil.sp2px(context, 2f);

        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int lineCount = this.getLineCount();
        float textsize = getTextSize();
        // A minimum of 0, the default when no XML is given, turns shrinking off. The last step can
        // end below the minimum: 14px with a minimum of 12 and a step of 4 gives 10px.
        if (lineCount > 1 && minTextSize != 0 && textsize > minTextSize) {
            textsize = textsize - stepTextSize;
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
        }
    }
}
