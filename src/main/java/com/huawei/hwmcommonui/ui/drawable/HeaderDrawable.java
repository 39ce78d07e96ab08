/*
 * Draws a header image from a bitmap: the canvas is filled with a theme colour, the bitmap is
 * scaled to the full canvas height and aligned to the right, and a gradient fades its left edge
 * into the theme colour. Everything happens in draw(), which caches the gradient and rebuilds it
 * only when its start, end or colour changes.
 */
package com.huawei.hwmcommonui.ui.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HeaderDrawable extends Drawable {

    /**
     * Must be non-null and non-empty before draw(), which divides by its size.
     */
    public Bitmap bitmap;
    public Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int themeColor;



    public Paint mGradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public LinearGradient mLinearGradient = null;
    /**
     * These three fields record the inputs used to build mLinearGradient, so it is rebuilt only
     * when one of them changes.
     */
    private int mGradientStart;
    private int mGradientEnd;
    private int mGradientColor;


    public HeaderDrawable(int themeColor,Bitmap bitmap) {
        this.bitmap = bitmap;
        this.themeColor = themeColor;
    }


    @Override
    public void draw(@NonNull Canvas canvas) {

        //draw background
        canvas.drawColor(themeColor);

        // Ratio of bitmap size to canvas size on each axis; only scaleY sets the drawn size.
        float scaleX = bitmap.getWidth() / 1f / canvas.getWidth();
        float scaleY = bitmap.getHeight() / 1f / canvas.getHeight();

        //draw img
        if (scaleX <= scaleY) {
            Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            Rect destination = new Rect(canvas.getWidth() - (int) (bitmap.getWidth() / scaleY), 0, canvas.getWidth(), canvas.getHeight());
            canvas.drawBitmap(bitmap, src, destination, mBitmapPaint);
        } else {
            Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            Rect destination = new Rect(canvas.getWidth() - (int) (bitmap.getWidth() / scaleY), 0, canvas.getWidth(), canvas.getHeight());
            canvas.drawBitmap(bitmap, src, destination, mBitmapPaint);
        }


        //draw gradient

        int gradientStart = canvas.getWidth() - (int) (bitmap.getWidth() / scaleY);
        // Rebuilt when the canvas width, the image's left edge or themeColor differs from the
        // cached values, so resizing or changing the theme takes effect.
        if (mLinearGradient == null || gradientStart != mGradientStart
                || canvas.getWidth() != mGradientEnd || themeColor != mGradientColor) {
            mLinearGradient = new LinearGradient(gradientStart, 0, canvas.getWidth(), 0, new int[]{themeColor, 0}, null, Shader.TileMode.CLAMP);
            mGradientPaint.setShader(mLinearGradient);
            mGradientStart = gradientStart;
            mGradientEnd = canvas.getWidth();
            mGradientColor = themeColor;
        }

        mGradientPaint.setAlpha(255);
        mGradientPaint.setStrokeWidth(canvas.getHeight());
        mGradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        // A stroke as thick as the canvas height, drawn along the middle row, covers the image
        // area and fades from solid themeColor at its left edge to transparent at the right.
        canvas.drawLine(canvas.getWidth() * 1f - (int) (bitmap.getWidth() / scaleY) * 1f, canvas.getHeight() / 2f, canvas.getWidth() * 1f, canvas.getHeight() / 2f, mGradientPaint);


    }

    /**
     * Alpha and colour filters are ignored by this drawable.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

}
