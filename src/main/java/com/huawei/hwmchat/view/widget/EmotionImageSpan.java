package com.huawei.hwmchat.view.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmotionImageSpan extends ImageSpan {
    public Pattern pattern;

    public EmotionImageSpan(Drawable drawable) {
        super(drawable);
        pattern = Pattern.compile("(\\u2026|\\056\\056\\056)(\\uFEFF)+");
    }

    public EmotionImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
        pattern = Pattern.compile("(\\u2026|\\056\\056\\056)(\\uFEFF)+");
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
            Paint paint) {

        // 文本以省略号加零宽字符结尾时，省略号处只绘制省略号，其后的内容不绘制
        Matcher matcher = pattern.matcher(text);
        int matchStart = -1;
        int matchEnd = -1;
        // Only the last match is kept, and it counts only if it runs to the very end of the text.
        while (matcher.find()) {
            matchStart = matcher.start();
            matchEnd = matcher.end();
        }

        if (matchStart >= 0 && matchEnd == text.length()) {
            if (start > matchStart) {
                return;
            }

            else if (start == matchStart) {
                canvas.drawText("…", x, y, paint);
                return;
            }
        }

        Drawable drawable = getDrawable();
        if (drawable == null) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }

        float fontSpacing = paint.getFontSpacing();
        // Rounds the font spacing to the nearest pixel: 20.4 gives 20 and 20.6 gives 21.
        int newSize = (int)(fontSpacing + 0.5);
        drawable.setBounds(0, 0, newSize, newSize);


        /*绘制图形*/
        canvas.save();
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        int imgSize = drawable.getBounds().bottom - drawable.getBounds().top;
        // Moves to the middle between ascent and descent, then up by half the image and 2 more
        // pixels. With ascent -16, descent 4 and size 20, the top lands at y-18.
        canvas.translate(x, y + fmPaint.descent - (fmPaint.descent - fmPaint.ascent) / 2 - imgSize / 2 - 2);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fmPaint) {
        // 设置占位大小
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return super.getSize(paint, text, start, end, fmPaint);
        }
        float fontSpacing = paint.getFontSpacing();
        int newSize = (int)(fontSpacing + 0.5);
        Rect drawRect = new Rect(0, 0, newSize, newSize);
        if (fmPaint != null) {
            Paint.FontMetricsInt origin = paint.getFontMetricsInt();
            int imgHeight = drawRect.bottom - drawRect.top;
            // imgHeight equals newSize, so the ascent stays the font's ascent; the bottom is the
            // ascent plus twice newSize/2, so size 21 adds 20.
            fmPaint.ascent = origin.ascent + newSize / 2 - imgHeight / 2;
            fmPaint.top = origin.ascent;
            fmPaint.bottom = origin.ascent + newSize / 2 + imgHeight / 2;
            fmPaint.descent = origin.bottom;
        }
        // The reserved width is the rounded font spacing, matching the drawn square.
        return drawRect.right;
    }
}
