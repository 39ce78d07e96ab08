/*
 * A vertical index strip that draws one entry per row (by default # and A to Z) and reports the
 * entry under the finger. onMeasure fixes the height at one textHeight row per entry. onDraw
 * centres each entry in its row and highlights the one at index choose. Touch handling maps the y
 * position to an index, moves choose and notifies the listener. setChoose and setChooseLetter move
 * the highlight from outside without notifying.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmsdk.R;

import java.util.ArrayList;
import java.util.List;

public class SideBar extends View {
    public OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    public List<String> alphabetArray = new ArrayList<String>() {{
        add("#");
        add("A");
        add("B");
        add("C");
        add("D");
        add("E");
        add("F");
        add("G");
        add("H");
        add("I");
        add("J");
        add("K");
        add("L");
        add("M");
        add("N");
        add("O");
        add("P");
        add("Q");
        add("R");
        add("S");
        add("T");
        add("U");
        add("V");
        add("W");
        add("X");
        add("Y");
        add("Z");
    }};
    /**
     * Index of the highlighted entry; it starts at the first entry.
     */
    public int choose = 0;
    public Paint paint = new Paint();
    public int mWidth;
    public int textSize = DensityUtil.sp2px(Utils.getApp(),14.0f);
    public int textHeight = DensityUtil.dp2px(Utils.getApp(),20);
    public int mHeight;
    /**
     * These hold color resource ids, resolved through getResources().getColor while drawing.
     */
    public int textColor = R.color.hwmconf_color_normal_three;
    public int selectTextColor = R.color.hwmconf_color_normal_six;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            mWidth = widthSize;
        } else {
            // Without an exact width, the wanted width is the padding plus the current width,
            // capped by the spec size under AT_MOST.
            int specWidth = getPaddingLeft() + getPaddingRight() + getWidth();
            if (widthMode == MeasureSpec.AT_MOST)
                mWidth = Math.min(specWidth, widthSize);
            else {
                mWidth = specWidth;
            }
        }

        // The height ignores the spec; for example, 27 entries of 20dp give 540dp.
        mHeight = alphabetArray.size() * textHeight;
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float singleHeight = textHeight;
        for (int i = 0; i < alphabetArray.size(); i++) {
            paint.setColor(getResources().getColor(textColor));
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);
            if (i == choose) {
                paint.setColor(getResources().getColor(selectTextColor));
            }

            // This x value centres the entry horizontally. The y value is the bottom of row i,
            // used as the text baseline, so row 0 sits on textHeight.
            float textWidth = width / 2 - paint.measureText(alphabetArray.get(i)) / 2;
            canvas.drawText(alphabetArray.get(i), textWidth, singleHeight * i + singleHeight, paint);
            // Reset clears color and size, which is why both are set again for each entry.
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Consumes every touch event here, without going through onTouchEvent, and always returns
        // true so the whole gesture stays with this view.
        final int action = event.getAction();
        final float y = event.getY();
        int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // The touch's share of the height is scaled to an index. For example, with a height of
        // 540px and 27 entries, y = 100 gives floor(100 / 540 * 27) = 5, which is entry E.
        final int c = (int) Math.floor(y / getHeight() * alphabetArray.size());

        // Up events and moves within the highlighted entry change nothing; touches above or below
        // the strip give indices outside the list and are ignored.
        if (action != MotionEvent.ACTION_UP && oldChoose != c) {
            if (c >= 0 && c < alphabetArray.size()) {
                if (listener != null) {
                    listener.onTouchingLetterChanged(alphabetArray.get(c));
                }

                choose = c;
                invalidate();
            }
        }
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    /**
     * Replacing the list re-measures the height and redraws; choose keeps its current value.
     */
    public void setAlphabetArray(List<String> alphabetArray) {
        this.alphabetArray = alphabetArray;
        requestLayout();
        invalidate();
    }

    public void setChoose(int choose) {
        if (this.choose != choose) {
            this.choose = choose;
            invalidate();
        }
    }

    /**
     * Letters not in the list are ignored; a duplicate letter resolves to its first index.
     */
    public void setChooseLetter(String letter) {
        if (alphabetArray.contains(letter)) {
            int index = alphabetArray.indexOf(letter);
            if (index != choose) {
                choose = index;
                invalidate();
            }
        }
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
