/*
 * Caps the height this ScrollView measures to by rewriting the height measure spec before the
 * standard ScrollView measuring runs. The cap comes from the hwmconf_max_height attribute, or from
 * a 200dp dimension when that is absent, and setMaxHeight can change it later.
 */
package com.huawei.hwmcommonui.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.huawei.hwmsdk.R;

public class MaxHeightScrollView extends ScrollView {
    public int maxHeight = 0;

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.hwmconf_MaxHeightScrollView);
        // Every constructor chains here, so the field's initial 0 is always overwritten, either by
        // the layout attribute or by the hwmconf_dp_200 dimension in pixels.
        maxHeight = a.getDimensionPixelSize(R.styleable.hwmconf_MaxHeightScrollView_hwmconf_max_height, context.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_200));
        a.recycle();
    }

    /**
     * 设置最大高度
     * @param maxHeight 最大高度
     */
    public void setMaxHeight(int maxHeight){
        this.maxHeight = maxHeight;
        invalidate();
        // requestLayout makes onMeasure run again so the new cap takes effect, because invalidate
        // alone would only redraw at the old size.
        requestLayout();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.UNSPECIFIED || specMode ==MeasureSpec.AT_MOST){
            // A negative maxHeight disables the cap. The mode is kept: EXACTLY 500 with maxHeight
            // 300 becomes EXACTLY 300, and AT_MOST 500 becomes AT_MOST 300. UNSPECIFIED becomes
            // AT_MOST 300.
            if (!(maxHeight < 0.0F) && (specSize > maxHeight || specMode == MeasureSpec.UNSPECIFIED)) {
                specSize = maxHeight;
                if (specMode == MeasureSpec.UNSPECIFIED) {
                    specMode = MeasureSpec.AT_MOST;
                }
            }
        }
        // The width spec passes through untouched, and only the height spec is rebuilt.
        super.onMeasure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(specSize,specMode));

    }
}
