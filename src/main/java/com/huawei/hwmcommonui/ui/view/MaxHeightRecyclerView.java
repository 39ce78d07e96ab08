/*
 * A RecyclerView that caps its height at maxHeight by rewriting the height spec before normal
 * measuring. The cap comes from the hwmconf_recyclerview_max_height attribute, which falls back to
 * the hwmconf_dp_200 dimension. setMaxHeight can change the cap at run time.
 */
package com.huawei.hwmcommonui.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmsdk.R;

public class MaxHeightRecyclerView extends RecyclerView {

    public int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.hwmconf_MaxHeightRecyclerView);
        maxHeight = typedArray.getDimensionPixelSize(R.styleable.hwmconf_MaxHeightRecyclerView_hwmconf_recyclerview_max_height,
                context.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_200));
        typedArray.recycle();
    }

    /**
     * invalidate and requestLayout make the new cap apply on the next measure pass.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        invalidate();
        requestLayout();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int mode = MeasureSpec.getMode(heightSpec);
        int height = MeasureSpec.getSize(heightSpec);
        // Keeps the mode and only lowers the size, except that an UNSPECIFIED spec becomes
        // AT_MOST the cap. An EXACTLY 800 spec with cap 400 becomes EXACTLY 400.
        if (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.UNSPECIFIED || mode == MeasureSpec.AT_MOST) {
            // A negative cap turns the limit off. A cap larger than an EXACTLY or AT_MOST size
            // leaves the spec unchanged, so AT_MOST 300 with a cap of 400 stays AT_MOST 300.
            if (!(maxHeight < 0.0f) && (height > maxHeight || mode == MeasureSpec.UNSPECIFIED)) {
                height = maxHeight;
                if (mode == MeasureSpec.UNSPECIFIED) {
                    mode = MeasureSpec.AT_MOST;
                }
            }
        }
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(height, mode));
    }
}
