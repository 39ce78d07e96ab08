/*
 * A Drawable that fills its bounds with rotated, staggered rows of waterMarkTxt, drawing each copy
 * as a fill and then a thin outline. The constructors pick stroke and text colors from colorArray
 * by a bg index. The chainable setters change text, angle, size, colors and spacing, which apply
 * on the next draw. waterMarkTxt must be non-null before drawing, because draw measures it.
 */
package com.huawei.hwmcommonui.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;

/**
 * Draw water mark
 *
 */
public class WaterMarkBg extends Drawable {
    public String waterMarkTxt;

    public Paint strokePaint = new Paint();

    public Paint textPaint = new Paint();

    public Context context;

    /**
     * Row 0 holds stroke colors and row 1 text colors; the column is the bg index, 0 to 2.
     */
    public int[][] colorArray = new int[][] {
        {
            Color.parseColor("#0D000000"),
            Color.parseColor("#1A000000"),
            Color.parseColor("#1F000000"),
        },
        {
            Color.parseColor("#0Dffffff"),
            Color.parseColor("#1Affffff"),
            Color.parseColor("#1Fffffff")
        }
    };

    // rotation angle
    public int rotateDegree = -8;

    // text font size
    public int fontSize = 14;

    /**
     * These defaults equal column 0 of colorArray.
     */
    public int textColor = Color.parseColor("#0Dffffff");
    public int strokeColor = Color.parseColor("#0D000000");

    // text paddings
    public int offset = 100;

    public WaterMarkBg(Context context) {
        this.context = context;
        initColor(0);
    }

    public WaterMarkBg(Context context, int bg) {
        this.context = context;
        initColor(bg);
    }

    /**
     * An out-of-range bg leaves the current colors, so a new instance with a bad bg looks like bg
     * 0.
     */
    public final void initColor(int bg) {
        if (bg >= 0 && bg < colorArray[0].length) {
            strokeColor = colorArray[0][bg];
            textColor = colorArray[1][bg];
        }
    }

    public String getWaterMarkTxt() {
        return waterMarkTxt;
    }

    public WaterMarkBg setWaterMarkTxt(String waterMarkTxt) {
        this.waterMarkTxt = waterMarkTxt;
        return this;
    }

    public int getRotateDegree() {
        return rotateDegree;
    }

    public WaterMarkBg setRotateDegree(int rotateDegree) {
        this.rotateDegree = rotateDegree;
        return this;
    }

    public int getFontSize() {
        return fontSize;
    }

    public WaterMarkBg setFontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public WaterMarkBg setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public int getOffset() {
        return offset;
    }

    public WaterMarkBg setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public WaterMarkBg setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        if (context == null) {
            return;
        }
        // Right and bottom serve as the size, so the bounds are expected to start at the origin.
        int width = getBounds().right;
        int height = getBounds().bottom;

        canvas.drawColor(Color.TRANSPARENT);

        strokePaint.setAntiAlias(true);
        int textSize = DensityUtil.sp2px(context, fontSize);
        strokePaint.setTextSize(textSize);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(LayoutUtil.convertDpToPixel(Utils.getApp(), 0.5f));
        strokePaint.setStyle(Paint.Style.STROKE);

        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        // 保存现场，恢复现场
        canvas.save();
        // The rotation pivots on the canvas origin; save and restore keep it from affecting later
        // drawing on this canvas.
        canvas.rotate(rotateDegree);

        float textLength = strokePaint.measureText(waterMarkTxt);
        int yAxis = height / 10; // 第一行水印的纵坐标
        int index = 0;
        // Rows start at a tenth of the height and step by the spacing plus the text size. With a
        // height of 1000, a spacing of 200 px and a text size of 28 px, rows fall at 100, 328, 556
        // and 784.
        while (yAxis <= height) {
            // Odd rows shift right by one text length, so neighbouring rows are staggered.
            float X = (index++) % 2 * textLength;
            // Starting at -width covers area on the left that the rotation brings into view. Each
            // step moves one text length plus the spacing.
            for (int x = (int) (-width + X); x < width; x = (int) (x + (DensityUtil.dp2px(offset) + textLength))) {
                // The fill is drawn first, so the stroke outline lies on top of it.
                canvas.drawText(waterMarkTxt, x, yAxis, textPaint);
                canvas.drawText(waterMarkTxt, x, yAxis, strokePaint);
            }
            yAxis += DensityUtil.dp2px(offset) + textSize;
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
