/*
 * A plain View whose measured height is clipped to an optional maximum read from the
 * hwmconf_space_max_height attribute. The default of -1 leaves it uncapped, and unlike the scroll
 * view the spec mode is never changed.
 */
package com.huawei.hwmcommonui.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.hwmsdk.R;

public class MaxHeightSpace extends View {
    public float maxHeight = -1.0F;

    public MaxHeightSpace(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initAttrs(context, attrs);
    }

    public MaxHeightSpace(Context context) {
        this(context, (AttributeSet)null);
    }

    public MaxHeightSpace(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.hwmconf_MaxHeightSpace);

        // Only attributes actually set in the layout appear in this index list, so maxHeight stays
        // -1 when the attribute is absent.
        for(int i = 0; i < a.getIndexCount(); ++i) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.hwmconf_MaxHeightSpace_hwmconf_space_max_height) {
                this.maxHeight = a.getDimension(attr, -1.0F);
            }
        }

        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.UNSPECIFIED || specMode == MeasureSpec.AT_MOST) {
            // View's default measuring uses the minimum height for UNSPECIFIED, so in practice the
            // cap only bounds EXACTLY and AT_MOST specs. For example, AT_MOST 500 with maxHeight
            // 300.7 becomes AT_MOST 300, because the cast truncates.
            if (!(this.maxHeight < 0.0F) && (float)specSize > this.maxHeight) {
                specSize = (int)this.maxHeight;
            }
        }

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(specSize, specMode));
    }
}
