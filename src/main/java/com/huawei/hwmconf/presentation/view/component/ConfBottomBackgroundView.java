/*
 * A view that paints a diagonal linear gradient from the start colour at the top-left to the end
 * colour at the bottom-right of the default display's size. The display size is read at
 * construction and again on each setGradient call. If no shader has been set, onDraw builds one
 * from the current fields and then reuses it on later draws.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.huawei.hwmlogger.HCLog;

public class ConfBottomBackgroundView extends View {

    public static final String TAG = ConfBottomBackgroundView.class.getSimpleName();

    public int start = 0xFFFF8080;

    public int end = 0xFF8080FF;

    public int mHeight;

    public int mWidth;

    public LinearGradient linearGradient;

    public Paint mPaint;

    public ConfBottomBackgroundView(Context context) {
        super(context);
        getDisplay(context);
    }

    public ConfBottomBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getDisplay(context);
    }

    /**
     * The size comes from the default display rather than from this view's bounds, so the gradient
     * spans the full display size.
     */
    public final void getDisplay(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        mWidth = size.x;
        mHeight = size.y;
        HCLog.i(TAG, "mWidth: " + mWidth + " mHeight: " + mHeight);
    }

    public void setGradient(int start, int end, Context context) {
        getDisplay(context);
        this.start = start;
        this.end = end;
        // The shader is rebuilt with the fresh size and colours, and invalidate schedules a redraw
        // that uses it.
        linearGradient =
                new LinearGradient(0, 0, mWidth, mHeight, start, end, Shader.TileMode.CLAMP);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The paint and the shader are kept between draws, so no objects are created on each frame
        // after the first.
        if (mPaint == null) {
            mPaint = new Paint();
        }
        if (linearGradient == null) {
            linearGradient =
                    new LinearGradient(0, 0, mWidth, mHeight, start, end, Shader.TileMode.CLAMP);
        }
        mPaint.setShader(linearGradient);
        // The rectangle runs from the origin to the display size; any part beyond the view's
        // bounds is clipped by the canvas.
        canvas.drawRect(0,0,mWidth,mHeight,mPaint);
    }
}
