/*
 * Draws an emotion icon sized to the current font spacing and vertically centered on the text, and
 * reserves matching width and line metrics during layout. Drawing also handles text that ends with
 * a trailing ellipsis marker.
 */
package com.huawei.hwmchat.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ImageSpan
 */
public class EmotionImageSpan extends ImageSpan {
    /**
     * Matches a horizontal ellipsis or three dots followed by one or more U+FEFF characters.
     */
    public Pattern pattern = Pattern.compile("(\\u2026|\\056\\056\\056)(\\uFEFF)+");

    /**
     * ImageSpan
     *
     * @param drawable drawable
     */
    public EmotionImageSpan(Drawable drawable) {
        super(drawable);
    }

    /**
     * ImageSpan
     *
     * @param drawable  drawable
     * @param verticalAlignment verticalAlignment
     */
    public EmotionImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas,
            CharSequence text,
            int start,
            int end,
            float x,
            int top,
            int y,
            int bottom,
            Paint paint) {
        Matcher matcher = pattern.matcher(text);
        int lastStart = -1;
        int lastEnd = -1;
        // Only the last match matters, since the marker must end the text to count.
        while (matcher.find()) {
            lastStart = matcher.start();
            lastEnd = matcher.end();
        }
        if (lastStart >= 0 && lastEnd == text.length()) {//确定消息最后是否是"..."
            if (start > lastStart) {//不绘制最后一个表情
                return;
            } else if (start == lastStart) {//绘制"..."
                // The ellipsis is drawn at the x of the span that starts the marker, so that span
                // shows the ellipsis in place of its icon.
                canvas.drawText("\u2026", x, y, paint);
                return;
            }
        }

        Drawable dr = getDrawable();
        if (dr == null) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }
        // Font spacing is rounded to the nearest pixel, e.g. 23.4 gives 23 and 23.6 gives 24.
        int iconSide = (int) (paint.getFontSpacing() + 0.5);
        dr.setBounds(0, 0, iconSide, iconSide);


        canvas.save();

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Centers the icon on the ascent-to-descent box and lifts it 2px; with y 100, descent 6,
        // ascent -22 and side 24 this gives 100 + 6 - 14 - 12 - 2 = 78.
        int transY = y + fm.descent - (fm.descent - fm.ascent) / 2 - (dr.getBounds().bottom - dr.getBounds().top) / 2
                - 2;
        canvas.translate(x, transY);//在原先baseline的基础上上移 2px
        dr.draw(canvas);
        // Restoring undoes the translate so later spans draw from the original origin.
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        if (d == null) {
            return super.getSize(paint, text, start, end, fm);
        }
        // The same rounding as in draw keeps the reserved width equal to the drawn icon side.
        int iconSide = (int) (paint.getFontSpacing() + 0.5);
        Rect rect = new Rect(0, 0, iconSide, iconSide);
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();

            int dh = rect.bottom - rect.top;
            // dh equals iconSide, so this is the paint ascent and the line keeps its normal top.
            int fmAscent = fmPaint.ascent + iconSide / 2 - dh / 2;

            // With ascent -22 and side 24, ascent and top become -22 and bottom becomes 2, while
            // descent takes the paint's bottom.
            fm.ascent = fmAscent;
            fm.top = fmPaint.ascent;
            fm.bottom = fmPaint.ascent + iconSide / 2 + dh / 2;
            fm.descent = fmPaint.bottom;
        }
        return rect.right;
    }
}
