/*
 * Draws a small red rounded count badge and pins it over the top-end corner of another view. init
 * styles the text and starts the badge hidden with a count of 0. setBadgeCount then sets the label
 * and visibility. setTargetView places the badge in the target's FrameLayout parent, or wraps the
 * target in a new FrameLayout when the parent is another ViewGroup. The gravity and margin setters
 * cast the layout params to FrameLayout.LayoutParams, so they need the params set by init or by a
 * FrameLayout container.
 */
package com.huawei.hwmcommonui.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.huawei.hwmlogger.HCLog;

public class BadgeView extends AppCompatTextView {

    public static final String TAG = "BadgeView";

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from the constructor. Unless the layout params are already LinearLayout params,
     * FrameLayout params at TOP|END replace them. The final setBadgeCount(0) leaves the badge GONE
     * until a positive count arrives.
     */
    public final void init() {
        //处理文字的布局
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (!(lp instanceof LinearLayout.LayoutParams)) {
            setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setBackground(9, Color.parseColor("#F34B4B"));
        setGravity(Gravity.CENTER);
        setHideOnNull(true);
        setBadgeCount(0);
    }

    /**
     * The radii array holds an x and a y radius for each of the four corners, so all eight entries
     * get the same pixel value. init passes 9dp here.
     */
    public void setBackground(int radius, int bgColor) {
        int r = dip2Px(radius);
        float radii[] = {r, r, r, r, r, r, r, r};
        RoundRectShape rr = new RoundRectShape(radii, null, null);
        //创建一个ShapeDrawable
        ShapeDrawable bgDrawable = new ShapeDrawable(rr);
        bgDrawable.getPaint().setColor(bgColor);
        setBackground(bgDrawable);
    }

    public void setHideOnNull(boolean hide) {
        setText(getText());
    }

    /**
     * Counts above 99 are capped at the label 99+. Zero or negative counts set the text to 0 and
     * hide the view with GONE so it takes no space; for example, 120 gives 99+ and VISIBLE, and 5
     * gives 5. It returns this so calls can be chained.
     */
    public BadgeView setBadgeCount(int count) {
        if (count > 99) {
            setText("99+");
            setVisibility(VISIBLE);
        } else if (count <= 0) {
            setText("0");
            setVisibility(GONE);
        } else {
            setText(String.valueOf(count));
            setVisibility(VISIBLE);
        }
        return this;

    }

    public BadgeView setBadgePadding(int left, int top, int right, int bottom) {
        setPadding(dip2Px(left), dip2Px(top), dip2Px(right), dip2Px(bottom));
        return this;
    }

    public BadgeView setBadgeGravity(int gravity) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        ((FrameLayout.LayoutParams) lp).gravity = gravity;
        setLayoutParams(lp);
        return this;
    }

    public void setBadgeMargin(int dipladMargin) {
        setBadgeMargin(dipladMargin, dipladMargin, dipladMargin, dipladMargin);
    }

    /**
     * Converts each dip margin to pixels and writes it into the existing params; setLayoutParams
     * then makes the parent lay the badge out again.
     */
    public void setBadgeMargin(int leftDipMargin, int topDipMargin, int rightDipMargin, int bottomDipMargin) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        ((FrameLayout.LayoutParams) lp).leftMargin = dip2Px(leftDipMargin);
        ((FrameLayout.LayoutParams) lp).topMargin = dip2Px(topDipMargin);
        ((FrameLayout.LayoutParams) lp).rightMargin = dip2Px(rightDipMargin);
        ((FrameLayout.LayoutParams) lp).bottomMargin = dip2Px(bottomDipMargin);
        setLayoutParams(lp);
    }

    /**
     * Detaching from any earlier parent first means a repeat call moves the badge, and a null
     * target only removes it. A target with no parent is logged and left alone. Inside a non-Frame
     * ViewGroup, a new FrameLayout takes the target's child index and old params. The target is
     * stretched to MATCH_PARENT inside it, and the badge is added last so it draws on top.
     */
    public BadgeView setTargetView(View target) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null) {
            return this;
        }
        // ParentView是必要的，否则target.getParent()是null
        if (target.getParent() == null) {
            HCLog.e(TAG, "ParentView is needed");
            return this;
        }
        if (target.getParent() instanceof FrameLayout) {
            ((FrameLayout) target.getParent()).addView(this);
        } else if (target.getParent() instanceof ViewGroup) {
            ViewGroup parentContainer = (ViewGroup) target.getParent();
            FrameLayout badgeContainer = new FrameLayout(getContext());
            ViewGroup.LayoutParams parentLayoutParams = target.getLayoutParams();
            badgeContainer.setLayoutParams(parentLayoutParams);
            target.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            int id = parentContainer.indexOfChild(target);
            parentContainer.removeView(target);
            parentContainer.addView(badgeContainer, id, parentLayoutParams);
            badgeContainer.addView(target);
            badgeContainer.addView(this);
        }
        return this;
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel. For example, 9 dip at density
     * 2.75 gives 24.75 + 0.5 = 25.25, so 25.
     */
    public final int dip2Px(float dip) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }
}
