/*
 * Text view that draws a fixed white New label, centered over a red rectangle background, on top
 * of its normal text.
 */
package com.huawei.hwmcommonui.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.huawei.hwmfoundation.utils.LayoutUtil
import com.huawei.hwmsdk.R

/**
 * 新功能提示标签
 *
 */
class NewFeatureRedTipTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val featurePaint: Paint = Paint()

    companion object {
        private const val TEXT_CONTENT = "New"

        // The size is in dp and is converted to pixels in init.
        private const val TEXT_CONTENT_SIZE = 11.0f
    }

    init {
        featurePaint.color = Color.WHITE
        featurePaint.isAntiAlias = true
        featurePaint.textSize =
            LayoutUtil.convertDpToPixel(context, TEXT_CONTENT_SIZE)
        setBackgroundResource(R.drawable.hwmconf_new_feature_red_rectangle_bg)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val fontMetrics = featurePaint.fontMetrics
        val textStartX = width / 2 - featurePaint.measureText(
            TEXT_CONTENT) / 2
        // Puts the baseline so the text box is centered vertically. For example, with height 20,
        // ascent -10 and descent 3, the baseline is 10 + 6.5 - 3 = 13.5.
        val textStartY = height / 2 + (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent
        canvas.save()
        // The clip limits drawing to the area from the label's start to the right edge. Save and
        // restore keep the clip from affecting later drawing.
        val rect = Rect(textStartX.toInt(), 0, canvas.width, canvas.height)
        canvas.clipRect(rect)
        canvas.drawText(TEXT_CONTENT, textStartX, textStartY, featurePaint)
        canvas.restore()
    }
}
