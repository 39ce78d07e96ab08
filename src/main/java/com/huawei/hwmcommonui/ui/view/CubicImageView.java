/*
 * An ImageView that makes itself square by copying its measured width into its height, unless the
 * height spec is EXACTLY, in which case the normal measurement stands.
 */
package com.huawei.hwmcommonui.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CubicImageView extends ImageView {

    public CubicImageView(Context context) {
        super(context);
    }

    public CubicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CubicImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            //如果高度xml里面已经限定了之后不做操作
            return;
        }
        //获取当前测量的宽度
        int measuredWidth = getMeasuredWidth();
        // This runs after super.onMeasure, so a measured width of 120 gives 120x120 whatever
        // height super chose.
        setMeasuredDimension(measuredWidth, measuredWidth);
    }
}
