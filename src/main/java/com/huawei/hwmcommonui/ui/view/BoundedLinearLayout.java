/*
 * Limits the size a parent can give this LinearLayout by lowering the measure spec sizes to the
 * bounded width and height read from XML before normal LinearLayout measuring. A bound of 0, which
 * is also what remains if reading the attributes fails, turns off the limit on that axis.
 */
package com.huawei.hwmcommonui.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

public class BoundedLinearLayout extends LinearLayout {
    public static final String TAG = "BoundedLinearLayout";

    public int boundedWidth = 0;
    public int boundedHeight = 0;

    public BoundedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Failures while reading attributes are logged and leave both bounds at 0. The TypedArray
        // is recycled in finally whether reading succeeded or not.
        TypedArray array = null;
        try {
            array = context.obtainStyledAttributes(attrs, R.styleable.hwmconf_bounded_biew);
            boundedWidth = array.getDimensionPixelSize(R.styleable.hwmconf_bounded_biew_bounded_width, 0);
            boundedHeight = array.getDimensionPixelSize(R.styleable.hwmconf_bounded_biew_bounded_height, 0);
        } catch (Exception e) {
            HCLog.e(TAG, " obtainStyledAttributes error : " + e);
        } finally {
            if (array != null) {
                array.recycle();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mMaxWidth = MeasureSpec.getSize(widthMeasureSpec);
        //当最大宽度大于0，同时最大宽度小于当前宽度
        //重新设置最大宽度
        if (boundedWidth > 0 && boundedWidth < mMaxWidth) {
            // Only the size is lowered and the mode is kept, so AT_MOST 1080 with a bound of 600
            // becomes AT_MOST 600. A bound larger than the offered size changes nothing.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(boundedWidth, MeasureSpec.getMode(widthMeasureSpec));
        }

        mMaxWidth = MeasureSpec.getSize(heightMeasureSpec);
        //当最大高度大于0，同时最大高度小于当前高度
        //重新设置最大高度
        if (boundedHeight > 0 && boundedHeight < mMaxWidth) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(boundedHeight, MeasureSpec.getMode(heightMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
