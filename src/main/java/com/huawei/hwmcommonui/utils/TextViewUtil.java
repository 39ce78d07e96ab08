/*
 * Helpers that fit text into TextViews: measuring width, capping width with a two-line ellipsis,
 * trimming a nickname by a weighted character count, and checking whether text overflows the view.
 * ellipsizeEmoji defers its work to a MyOnPreDrawListener. The listener fires at the first
 * pre-draw after layout, when the view has a real width. It then removes itself and replaces the
 * text at most once.
 */
package com.huawei.hwmcommonui.utils;

import android.content.Context;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class TextViewUtil {
    /**
     * 最大字体
     */
    public static final int MAX_TEXT_SIZE = 16;

    /**
     * 控件字符串过长，显示省略号
     */
    public static void ellipsizeEmoji(TextView textView, String text) {
        MyOnPreDrawListener onPreDrawListener = new MyOnPreDrawListener(textView, text);
        textView.getViewTreeObserver().addOnPreDrawListener(onPreDrawListener);
    }

    /**
     * Measures with a new default TextPaint at the given pixel size, not the view's typeface. The
     * float width is truncated, and null or empty text gives 0.
     */
    public static int getTextWidth(String text, float textSize) {
        int width = 0;
        if (!TextUtils.isEmpty(text)) {
            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(textSize);
            width = (int) Layout.getDesiredWidth(text, textPaint);
        }
        return width;
    }

    /**
     * 限定显示长度以及文本换行
     *
     * @param textView
     *            用于显示的view
     * @param text
     *            字符串
     * @param nMaxWidth
     *            用于显示得最大宽度
     * @return 实际显示宽度
     */
    public static int dealMaxWidthAndTextWordWrap(TextView textView, String text,
        int nMaxWidth, Context context) {
        textView.setMaxWidth(nMaxWidth); // 设置最大宽度

        // 获取字符串实际长度
        float fontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                MAX_TEXT_SIZE, context.getResources().getDisplayMetrics());
        // Width is measured at MAX_TEXT_SIZE sp converted to pixels, not at the view's own text
        // size. For example, a measured 520 against nMaxWidth 400 sets two lines with an end
        // ellipsis and returns 400. Shorter text leaves maxLines and ellipsize as they were.
        int textWidth = getTextWidth(text, fontSize);
        if (textWidth > nMaxWidth) {
            // 超过最大值，设置最大行数，文本断行
            textView.setMaxLines(2);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textWidth = nMaxWidth;
        }
        textView.setText(text);
        return textWidth;
    }

    /**
     * 处理昵称最大长度限制
     * @param text 输入文本
     * @param maxLen Max length
     * @return String
     */
    public static String limitTextLength(String text, int maxLen) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // strNum counts ASCII as 1 and other chars as 2; calIndex records where the budget is
        // reached. Trace "ab中文" with maxLen 4: counts 1, 2, 4, 6. calIndex becomes 2 at 中, and
        // since 6 > 4 the result is "ab中".
        int strNum = 0;
        int calIndex = 0;
        for (int i = 0; i < text.length(); i++) {
            char item = text.charAt(i);
            if (item < 128) {
                strNum++;
            } else {
                // non-ASCII character, add two count
                strNum += 2;
            }
            // A wide char that lands on maxLen + 1 is also kept. With "a中b" and maxLen 2, 中
            // reaches 3, so "a中" is returned. If nothing matches, for example maxLen 0, calIndex
            // stays 0 and one char is kept.
            if (maxLen == strNum || (item >= 128 && maxLen + 1 == strNum)) {
                calIndex = i;
            }
        }
        if (strNum <= maxLen) {
            return text;
        } else {
            return text.substring(0, calIndex + 1);
        }
    }

    public static boolean isContentOutside(String text, TextView textView) {
        if (TextUtils.isEmpty(text) || textView == null) {
            return false;
        }

        // Before layout the size is 0, so this reports no overflow.
        int viewWidth = textView.getWidth();
        int viewHeight = textView.getHeight();
        if (viewWidth <= 0 || viewHeight <= 0) {
            return false;
        }

        TextPaint textPaint = textView.getPaint();
        float textWidth = textPaint.measureText(text);
        // Only one line is considered: the full width of the text against the view width, and the
        // ascent-to-descent height against the view height.
        float textHeight = textPaint.descent() - textPaint.ascent();
        return textWidth > viewWidth || textHeight > viewHeight;
    }

    /**
     * Holds the TextView weakly so that a pending listener doesn't keep a discarded view alive.
     */
    public static class MyOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

        public WeakReference<TextView> textViewWeakReference;
        public String text;

        public MyOnPreDrawListener(TextView textView, String text) {
            this.textViewWeakReference = new WeakReference<>(textView);
            this.text = text;
        }

        @Override
        public boolean onPreDraw() {
            TextView textView = textViewWeakReference.get();
            if (textView != null) {
                // 由于视图已布局完毕 还需要调用一次将注册的监听器移除
                textView.getViewTreeObserver().removeOnPreDrawListener(this);
            }
            // 在textView不可见，weakReference已经清空，所有不需要设置
            if (textView != null && textView.isShown() && !TextUtils.isEmpty(text)) {
                // A maxLines below 1 counts as 1. For example, a width of 300 with 20 px padding
                // on each side and maxLines 2 gives a 520 px budget.
                int maxLine = Math.max(textView.getMaxLines(), 1);
                // 可用宽度乘以最大行数 默认一行
                int width = (textView.getWidth() - textView.getCompoundPaddingLeft() - textView
                    .getCompoundPaddingRight()) * maxLine;
                CharSequence needEllipseText = TextUtils.ellipsize(text, textView.getPaint(), width,
                    textView.getEllipsize());
                // 与当前显示内容不同时才重新设置
                if (!TextUtils.isEmpty(needEllipseText) && !needEllipseText
                    .equals(textView.getText())) {
                    textView.setText(needEllipseText);
                    // Returning false cancels this frame, so the next pass draws the shortened
                    // text.
                    return false;
                }
            }
            // The draw proceeds unchanged when the view is gone or hidden, the text is empty, or
            // it already fits.
            return true;
        }
    }
}
