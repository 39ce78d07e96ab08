/*
 * Draws a movable puzzle piece over a captcha image and converts between slider progress (0 to
 * 100), on-screen position and image units. setSliderBitmap must run before any method that reads
 * the piece width. The horizontal position runs from 0 up to view width minus piece width. The
 * vertical position is kept in image units and multiplied by mScale for drawing and hit tests.
 */
package com.huawei.hwmcommonui.ui.view.verifycode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PictureVerifyView extends AppCompatImageView {
    public int pointX = 0;
    public int pointY = 0;
    public float mScale = 2.0f;
    public Bitmap verifyBlock;
    public long startTouchTime;
    public long looseTime;

    public PictureVerifyView(Context context) {
        this(context, null);
    }

    public PictureVerifyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PictureVerifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (verifyBlock != null) {
            canvas.drawBitmap(verifyBlock, pointX, pointY * mScale, null);
        }
    }

    /**
     * 是否在滑块区域中
     *
     * @param x 触摸点x
     * @param y 触摸点y
     * @return 触摸点在滑块位置上则为true，否则false
     */
    public boolean isTouchInVerify(int x, int y) {
        // The ranges are half-open, so a touch exactly on the piece's right or bottom edge counts
        // as outside.
        if (pointX + verifyBlock.getWidth() > x && x >= pointX) {
            if (y >= pointY * mScale && y < pointY * mScale + verifyBlock.getHeight()) {
                return true;
            }
        }
        return false;
    }

    public void setSliderBitmap(Bitmap slider, float scale) {
        // mScale is set first because createBlockBitmap reads it.
        mScale = scale;
        verifyBlock = createBlockBitmap(slider);
    }

    public void setPointY(int y) {
        this.pointY = y;
    }

    public void setPointX(int x) {
        // Out-of-range values are ignored rather than clamped, so the piece stays at its last
        // valid spot.
        if (x >= 0 && x < getWidth() - verifyBlock.getWidth()) {
            this.pointX = x;
            invalidate();
        }
    }

    public int getProgress() {
        // Example: a view width of 600 and a piece width of 100 give a 500-pixel track, so pointX
        // 250 yields 50.
        return (int) (pointX * 100.0f / (getWidth() - verifyBlock.getWidth()));
    }

    public void down(int progress) {
        startTouchTime = System.currentTimeMillis();
        // Starts the slide timer. Progress 50 on that 500-pixel track places the piece at 250.
        this.pointX = (int) (progress / 100.0f * (getWidth() - verifyBlock.getWidth()));
        invalidate();
    }

    public void move(int progress) {
        this.pointX = (int) (progress / 100.0f * (getWidth() - verifyBlock.getWidth()));
        invalidate();
    }

    public void loose() {
        looseTime = System.currentTimeMillis();
        invalidate();
    }

    public int getPointX() {
        // Example: pointX 250 with mScale 2 reports 125 image units.
        return (int) (pointX / mScale);
    }

    public int getSlideTime() {
        return (int) (looseTime - startTouchTime);
    }

    public final Bitmap createBlockBitmap(Bitmap source) {
        float scaleWidth = mScale;
        float scaleHeight = mScale;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
