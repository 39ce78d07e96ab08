/*
 * Draws a BitmapDrawable cropped to a circle. onMeasure stores the view size and a radius of half
 * the shorter side. onDraw then fills a circle of that radius through a BitmapShader from
 * initBitmapShader. Other drawable types, or no drawable, fall back to normal ImageView drawing.
 */
package com.huawei.hwmcommonui.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形ImageView
 */

public class CircleImageView extends AppCompatImageView {

    //画笔
    public Paint paint;
    //半径
    public float radius;
    /**
     * 图片变换的居于矩阵
     */
    public Matrix matrix;
    /**
     * 宽,高
     */
    public float width, height;
    /**
     * The cached shader and the bitmap it was built from, so redrawing the same bitmap reuses the
     * shader.
     */
    public BitmapShader bitmapShader;
    public Bitmap bitmap;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        //去掉锯齿
        paint.setAntiAlias(true);
        matrix = new Matrix();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        radius = Math.min(width, height) / 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        //需要绘制的Drawable
        Drawable drawable = getDrawable();
        if (drawable == null) {
            //没有图片给缺省值
            super.onDraw(canvas);
            return;
        }
        //如果是BitmapDrawable类,重点是Bitmap类型
        if (drawable instanceof BitmapDrawable) {
            // If the drawable has no bitmap, initBitmapShader returns null, and the circle is
            // drawn with the paint and no shader.
            paint.setShader(initBitmapShader((BitmapDrawable) drawable));
            canvas.drawCircle(width / 2, height / 2, radius, paint);
            return;
        }
        super.onDraw(canvas);
    }

    /**
     * 初始化位图着色器,取需要绘制的图片BitmapDrawable
     */
    public final BitmapShader initBitmapShader(BitmapDrawable drawable) {
        //拿到Bitmap
        Bitmap bitmap = drawable.getBitmap();
        if (bitmap == null) {
            return null;
        }
        //如果bitmap不发生变化,没必要重复初始化
        if (bitmapShader == null || this.bitmap != bitmap) {
            bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        }
        //记录新的bitmap对象
        this.bitmap = bitmap;
        // Scaling by the larger ratio makes the bitmap cover the whole view. No translation is
        // set, so any overflow is cut off at the right or bottom. For example, a 200x100 bitmap in
        // a 100x100 view gives scales 0.5 and 1, so the scale is 1 and the left 100 pixels show.
        // The matrix is recomputed on every draw because the size may change.
        float scaleX = width / bitmap.getWidth();
        float scaleY = height / bitmap.getHeight();
        float scale = Math.max(scaleX, scaleY);
        matrix.setScale(scale, scale);
        bitmapShader.setLocalMatrix(matrix);
        return bitmapShader;
    }
}
