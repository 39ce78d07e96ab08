/*
 * Frame that holds one NewFeatureRedTipTextView, fixed at 33 dp wide and as tall as its content.
 */
package com.huawei.hwmcommonui.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.huawei.hwmfoundation.utils.LayoutUtil

/**
 * 新功能状态标签
 *
 */
class NewFeatureRedTipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        /**
         * The width is in dp and is converted to pixels. The label text is centered within this
         * width.
         */
        private const val TIP_WIDTH = 33.0f
    }

    init {
        val redTipText = NewFeatureRedTipTextView(context)
        val params = LayoutParams(
            LayoutUtil.convertDpToPixel(context, TIP_WIDTH).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        redTipText.layoutParams = params
        this.addView(redTipText)
    }
}
