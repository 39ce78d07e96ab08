/*
 * Chooses a font size for a TextView so its text fits the available width within the view's
 * maximum line count. Bounds are fixed at creation: the maximum is the view's text size, and the
 * minimum is a scaled default; positive AppCompat auto-size attributes override either one. Each
 * setText measures the text and, if it overflows, bisects between the bounds using TextPaint and
 * StaticLayout measurements. The result, never below the minimum, is applied in pixels.
 */
package com.huawei.hwmconf.presentation.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;

public class AutoTextSizeHelper {
    public static final String TAG = "AutoTextSizeHelper";

    public static final float TEXT_SIZE_PRECISION = 0.5f;

    // 默认最小字号
    public static final int DEFAULT_MIN_TEXT_SIZE = 20;

    // 待适配的文本
    public CharSequence mText;

    public float mMinTextSize;

    public float mMaxTextSize;

    public int mMaxWidth = 0;

    public int mMaxLines;

    public TextPaint mPaint;

    public TextView mTextView;

    public AutoTextSizeHelper(TextView textView) {
        Context context = textView.getContext();
        float scaleRatio = context.getResources().getDisplayMetrics().scaledDensity;
        this.mTextView = textView;
        this.mPaint = new TextPaint();
        this.mMaxLines = textView.getMaxLines();
        int defaultMinTextSize = DEFAULT_MIN_TEXT_SIZE;
        // Twenty scaled pixels; for example, a scaledDensity of 2 gives a 40 px minimum.
        this.mMinTextSize = scaleRatio * defaultMinTextSize;
        this.mMaxTextSize = textView.getTextSize();
        // mMaxWidth starts at 0, so it always becomes the display window width, which is used when
        // the view has no laid-out width yet.
        if (mMaxWidth <= 0) {
            mMaxWidth = LayoutUtil.getDisplayWindowWidth(textView.getContext());
        }
        initByAutoSizeAttr((AppCompatTextView)textView);
        // If the minimum exceeds the maximum, both bounds are equal, and the search returns the
        // minimum at once.
        if (mMinTextSize > mMaxTextSize) {
            mMaxTextSize = mMinTextSize;
        }
    }

    public static AutoTextSizeHelper create(TextView textView) {
        return new AutoTextSizeHelper(textView);
    }

    public final void calculateTextSize() {
        if (mMaxLines <= 0) {
            return; // Will not apply any auto-size.
        }
        // Padding is subtracted so only the text area is measured; a view not yet laid out has
        // width 0 and falls back to the window width.
        int targetWidth = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
        if (targetWidth <= 0) {
            targetWidth = mMaxWidth - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
            if (targetWidth <= 0) {
                HCLog.e(TAG, "targetWidth <= 0 with maxWidth = " + mMaxWidth);
                return;
            }
        }
        Context context = mTextView.getContext();
        Resources resources = Resources.getSystem();
        if (context != null) {
            resources = context.getResources();
        }
        float newTextSize = mMaxTextSize;
        float oldAutoTextSize = mMinTextSize;
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        mPaint.set(mTextView.getPaint());
        mPaint.setTextSize(newTextSize);
        // Single-line text is checked by measuring its width directly; StaticLayout is used only
        // for the multi-line count below.
        if (mMaxLines == 1 && mPaint.measureText(mText, 0, mText.length()) > targetWidth) {
            newTextSize = getSuitableTextSize(targetWidth, oldAutoTextSize, newTextSize, displayMetrics);
            if (newTextSize < mMinTextSize) {
                newTextSize = mMinTextSize;
            }
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
            return;
        }
        // Multi-line text that already fits at the maximum size keeps that size.
        if (getLineCount(newTextSize, targetWidth, displayMetrics) > mMaxLines) {
            newTextSize = getSuitableTextSize(targetWidth, oldAutoTextSize, newTextSize, displayMetrics);
        }
        if (newTextSize < mMinTextSize) {
            newTextSize = mMinTextSize;
        }
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
    }

    /**
     * Bisects between oldFontSize (fits) and newFontSize (too big). Too many lines, or the widest
     * line wider than the target, lowers the upper bound; too few, or narrower, raises the lower
     * bound. Example: bounds 40 and 60 try 50; if that wraps to 3 lines with a maximum of 2, the
     * search continues on 40 and 50. Once the bounds are under half a pixel apart, the lower one
     * is returned.
     */
    public final float getSuitableTextSize(float targetWidth, float oldFontSize, float newFontSize,
            DisplayMetrics displayMetrics) {
        float avgFontSize = (oldFontSize + newFontSize) / 2;
        // Applying COMPLEX_UNIT_PX returns the value unchanged, so the paint gets the size in
        // pixels.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, avgFontSize, displayMetrics));
        int avgLineCount;
        float maxLineWidth = 0;
        StaticLayout layout = null;
        if (mMaxLines != 1) {
            layout = new StaticLayout(mText, mPaint, (int)targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0,
                true);
            avgLineCount = layout.getLineCount();
        } else {
            // With one line, no layout is built and the count is forced to 1, so only the measured
            // width steers the search.
            avgLineCount = 1;
        }
        if (avgLineCount > mMaxLines) {
            if (newFontSize - oldFontSize < TEXT_SIZE_PRECISION) {
                return oldFontSize;
            }
            return getSuitableTextSize(targetWidth, oldFontSize, avgFontSize, displayMetrics);
        } else if (avgLineCount < mMaxLines) {
            return getSuitableTextSize(targetWidth, avgFontSize, newFontSize, displayMetrics);
        } else {
            if (mMaxLines == 1) {
                maxLineWidth = mPaint.measureText(mText, 0, mText.length());
            } else {
                for (int i = 0; i < avgLineCount; i++) {
                    if  (layout.getLineWidth(i) > maxLineWidth) {
                        maxLineWidth = layout.getLineWidth(i);
                    }
                }
            }
            if (newFontSize - oldFontSize < TEXT_SIZE_PRECISION) {
                return oldFontSize;
            } else if (maxLineWidth > targetWidth) {
                return getSuitableTextSize(targetWidth, oldFontSize, avgFontSize, displayMetrics);
            } else if (maxLineWidth < targetWidth) {
                return getSuitableTextSize(targetWidth, avgFontSize, newFontSize, displayMetrics);
            } else {
                return avgFontSize;
            }
        }
    }

    /**
     * Counts lines with the paint at the given pixel size, wrapping at the target width with
     * normal spacing and font padding included.
     */
    public final int getLineCount(float newTextSize, float targetWidth, DisplayMetrics displayMetrics) {
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, newTextSize, displayMetrics));
        return new StaticLayout(mText, mPaint, (int)targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0,
                true).getLineCount();
    }

    /**
     * Only positive attribute values replace the defaults; non-positive values keep the scaled
     * minimum and the view's text size.
     */
    public final void initByAutoSizeAttr(AppCompatTextView appCompatTextView) {
        if (appCompatTextView.getAutoSizeMinTextSize() > 0) {
            mMinTextSize = appCompatTextView.getAutoSizeMinTextSize();
        }
        if (appCompatTextView.getAutoSizeMaxTextSize() > 0) {
            mMaxTextSize = appCompatTextView.getAutoSizeMaxTextSize();
        }
    }

    /**
     * Null is ignored so calculateTextSize never measures a null text; the previous size stays.
     */
    public void setText(CharSequence text) {
        if (text == null) {
            return;
        }
        mText = text;
        calculateTextSize();
    }
}
