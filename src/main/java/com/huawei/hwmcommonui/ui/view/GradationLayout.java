/*
 * A RelativeLayout that paints a translucent top-to-bottom colour gradient and can fade itself in
 * and out. onDraw builds a new LinearGradient from colorStart to colorEnd on every draw and paints
 * it with the stored alpha. A ViewGroup's onDraw runs before its children are drawn, so children
 * appear above the gradient. showAnimation and dismissAnimation run 250 ms alpha fades, and the
 * two flags below keep a fade already in progress from being started again.
 */
package com.huawei.hwmcommonui.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

public class GradationLayout extends RelativeLayout {
    /**
     * Each flag is set from its animation's onAnimationStart to its onAnimationEnd. Each start
     * also clears the other flag, so a dismiss can interrupt a show and a show can interrupt a
     * dismiss.
     */
    public boolean isInAnimation;
    public boolean isInDismissAnimation;
    public int colorStart = Color.GREEN;
    public int colorEnd = Color.WHITE;
    public int alpha = 52; //<!--渐变色透明度 0x34/256 = 0.2 -->


    public GradationLayout(Context context) {
        super(context);
        // Without this, a ViewGroup skips onDraw and the gradient is never painted, so every
        // constructor repeats it.
        setWillNotDraw(false);
    }

    public GradationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public GradationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public GradationLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setWillNotDraw(false);
    }

    public void setColorStart(int color) {
        this.colorStart = color;
    }

    public void setColorEnd(int color) {
        this.colorEnd = color;
    }

    /**
     * An int overload beside View's float setAlpha. It stores a 0 to 255 paint alpha that affects
     * only the gradient, and it takes effect on the next draw.
     */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        //从view顶部向下渐变
        LinearGradient gradient = new LinearGradient(0, 0, 0, height, new int[]{colorStart, colorEnd}, null, Shader.TileMode.CLAMP);
        Paint p = new Paint();
        p.setShader(gradient);
        p.setAlpha(alpha);
        canvas.drawRect(0, 0, width, height, p); //四个参数依次为左上角的x，y坐标，右下角的x，y坐标
    }

    public void showAnimation() {
        // Runs only when the layout is not already VISIBLE and no show is running. Visibility is
        // set before the animation starts so the 0-to-1 fade can be seen, and fillAfter keeps full
        // opacity afterwards.
        if (!isInAnimation && this.getVisibility() != VISIBLE) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setDuration(250);
            this.setVisibility(View.VISIBLE);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isInAnimation = true;
                    isInDismissAnimation = false;
                    bringToFront();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isInAnimation = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            this.startAnimation(alphaAnimation);

        }
    }

    public void dismissAnimation() {
        // Fades out only when no dismiss is running and the view is not GONE; otherwise the view
        // is hidden at once. The end listener sets GONE, so the view takes no space after the
        // fade.
        if (!isInDismissAnimation && GONE != this.getVisibility()) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setDuration(250);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isInAnimation = false;
                    isInDismissAnimation = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isInDismissAnimation = false;
                    setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            this.startAnimation(alphaAnimation);
        } else {
            isInDismissAnimation = false;
            this.setVisibility(View.GONE);
        }
    }
}
