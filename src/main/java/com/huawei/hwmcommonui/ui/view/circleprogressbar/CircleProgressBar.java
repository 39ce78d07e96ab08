/*
 * Draws a ring-shaped progress indicator as two arcs in a square view: a background arc with a
 * fixed sweep, and a progress arc drawn over it from the same start angle. init reads the colours,
 * angles, bar width, progress and maximum from XML attributes. Calling setProgressNum starts
 * CircleProgressAnim. Each of its frames recomputes the progress sweep, requests a redraw and,
 * when both a TextView and an OnAnimationListener are set, refreshes the text. onMeasure keeps the
 * view square and sizes the arc rectangle that onDraw uses.
 */
package com.huawei.hwmcommonui.ui.view.circleprogressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmsdk.R;

public class CircleProgressBar extends View {
    /**
     * 开始度数
     */
    public float startAngle;
    /**
     * 总度数
     */
    public float bgSweepAngle;
    /**
     * 当前度数
     */
    public float progressSweepAngle;
    /**
     * 圈宽度
     */
    public float barWidth;
    /**
     * 当前进度
     */
    public float progressNum;
    /**
     * 最大进度
     */
    public float maxNum;
    /**
     * 当前进度条颜色
     */
    public int progressColor;
    /**
     * 背景色
     */
    public int bgColor;
    /**
     * 外接矩形
     */
    public RectF rectF;
    /**
     * 当前进度画笔
     */
    public Paint progressPaint;
    /**
     * 背景画笔
     */
    public Paint bgPaint;
    /**
     * 控件默认绘制大小
     */
    public int rectSize;
    /**
     * 动画
     */
    public CircleProgressAnim circleProgressAnim;

    /**
     * 绑定 TextView 改变 text 内容
     */
    public TextView textView;
    /**
     * Supplies the text shown in textView on each animation frame. It is only consulted when
     * textView is also set.
     */
    public OnAnimationListener onAnimationListener;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Both paints first get a stroke width of 4, which is then replaced by barWidth at the end, so
     * the attribute (default 5dp) decides the ring thickness. Any attribute left out falls back to
     * the default given beside it, such as a full 360 degree background and a maximum of 100.
     */
    public final void init(Context context, AttributeSet attrs) {
        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(4);
        bgPaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(4);
        progressPaint.setAntiAlias(true);

        circleProgressAnim = new CircleProgressAnim();
        rectF = new RectF();
        this.rectSize = DensityUtil.dp2px(58);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.hwmconf_CircleProgressBar);
        progressColor = obtainStyledAttributes.getColor(R.styleable.hwmconf_CircleProgressBar_hwmconf_progress_color,
                getResources().getColor(R.color.hwmconf_color_blue));
        bgColor = obtainStyledAttributes.getColor(R.styleable.hwmconf_CircleProgressBar_hwmconf_bg_color,
                getResources().getColor(R.color.hwmconf_color_gray_cccccc));
        startAngle = obtainStyledAttributes.getFloat(R.styleable.hwmconf_CircleProgressBar_hwmconf_start_angle, 0);
        bgSweepAngle = obtainStyledAttributes.getFloat(R.styleable.hwmconf_CircleProgressBar_hwmconf_bg_sweep_angle, 360);
        progressSweepAngle = obtainStyledAttributes.getFloat(R.styleable.hwmconf_CircleProgressBar_hwmconf_progress_sweep_angle, 0);
        barWidth = obtainStyledAttributes.getDimension(R.styleable.hwmconf_CircleProgressBar_hwmconf_bar_width, DensityUtil.dp2px(5));
        progressNum = obtainStyledAttributes.getDimension(R.styleable.hwmconf_CircleProgressBar_hwmconf_progress, 0);
        maxNum = obtainStyledAttributes.getDimension(R.styleable.hwmconf_CircleProgressBar_hwmconf_max_progress, 100);
        obtainStyledAttributes.recycle();

        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(barWidth);
        bgPaint.setColor(bgColor);
        bgPaint.setStrokeWidth(barWidth);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With no size constraint each side falls back to rectSize (58dp). The smaller side wins,
        // so the ring is always drawn in a square.
        int width = measureSize(rectSize, widthMeasureSpec);
        int height = measureSize(rectSize, heightMeasureSpec);
        int wh = Math.min(width, height);
        setMeasuredDimension(wh, wh);
        // The rectangle is inset by half the stroke width so the stroke stays inside the view; for
        // example, wh 200 and barWidth 10 give 5..195. When the view is narrower than two bar
        // widths, the previous rectangle is kept.
        if (wh >= 2 * barWidth) {
            rectF.set(barWidth / 2, barWidth / 2, wh - barWidth / 2, wh - barWidth / 2);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background is drawn first so the progress arc, sharing the same start angle, paints
        // over it.
        canvas.drawArc(rectF, startAngle, bgSweepAngle, false, bgPaint);
        canvas.drawArc(rectF, startAngle, progressSweepAngle, false, progressPaint);
    }

    /**
     * @param textView 绑定 TextView 用于文字变化
     */
    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    /**
     * @param progress 当前进度，设置后播放进度动画
     */
    public void setProgressNum(float progress) {
        // Only the target value is stored here. progressSweepAngle is recomputed frame by frame
        // from it, starting again from zero each time the animation runs.
        this.progressNum = progress;
        startAnimation(circleProgressAnim);
    }

    /**
     * Resolves one dimension: EXACTLY takes the spec size, AT_MOST caps the default by it, and any
     * other mode keeps the default.
     */
    public final int measureSize(int defaultSize, int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            defaultSize = size;
        } else if (mode == MeasureSpec.AT_MOST) {
            defaultSize = Math.min(defaultSize, size);
        }
        return defaultSize;
    }


    /**
     * An animation whose only effect is on this view's fields; the Transformation passed in is not
     * modified here.
     */
    public class CircleProgressAnim extends Animation {

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            //绘制动画
            progressSweepAngle = bgSweepAngle * interpolatedTime * (progressNum) / maxNum;
            postInvalidate();
            if (textView != null && onAnimationListener != null) {
                textView.setText(onAnimationListener.showProgress(interpolatedTime, progressNum, maxNum));
            }
        }
    }

    /**
     * Lets the caller format the label shown during the animation from the current time fraction
     * and the target and maximum values.
     */
    public interface OnAnimationListener {
        /**
         * @param interpolatedTime 动画进度
         * @param num              当前值
         * @param maxNum           最大值
         */
        String showProgress(float interpolatedTime, float num, float maxNum);
    }
}
