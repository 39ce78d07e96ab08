package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;

/**
 * A button of the meeting toolbar: icon and title, plus a red point and a badge (a number or a
 * short text) for unread messages and waiting attendees. It is also the menu entry it was built
 * from, so a click on a custom entry hands the button itself to the menu listener.
 */
public class ConfToolbarButton extends ToolbarButton implements IConfMenu {
    private int imageRes;
    private int textRes;
    private TextView badgeView;

    public ConfToolbarButton(Context context) {
        this(context, null);
    }

    public ConfToolbarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void setImageResource(int resid) {
        imageRes = resid;
        super.setImageResource(resid);
    }

    @Override
    public void setText(int resid) {
        textRes = resid;
        super.setText(resid);
    }

    public void setImageContentDescription(CharSequence description) {
        if (mImgIcon != null) {
            mImgIcon.setContentDescription(description);
        }
    }

    /**
     * A red point without text: shown or hidden.
     */
    public void showRedPoint(boolean show) {
        setBadgeViewText("");
        setBadgeViewVisibility(show ? VISIBLE : GONE);
    }

    /**
     * The unread count; 0 or less hides the badge, more than 99 shows "99+".
     */
    public void setNumberView(int num) {
        setBadgeViewText(num > 99 ? "99+" : String.valueOf(num));
        setBadgeViewVisibility(num > 0 ? VISIBLE : GONE);
    }

    public void setBadgeViewText(String text) {
        getBadgeView().setText(text);
    }

    public void setBadgeViewVisibility(int visibility) {
        getBadgeView().setVisibility(visibility);
    }

    private TextView getBadgeView() {
        if (badgeView == null) {
            badgeView = new TextView(getContext());
            badgeView.setTextColor(Color.WHITE);
            badgeView.setTextSize(10);
            badgeView.setGravity(Gravity.CENTER);
            badgeView.setMinWidth((int) (8 * getResources().getDisplayMetrics().density));
            badgeView.setMinHeight((int) (8 * getResources().getDisplayMetrics().density));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.RED);
            background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
            badgeView.setBackground(background);
            badgeView.setVisibility(GONE);
            addView(badgeView);
        }
        return badgeView;
    }

    @Override
    public int getImage() {
        return imageRes;
    }

    @Override
    public int getTextRes() {
        return textRes;
    }

    @Override
    public int getUnCheckedText() {
        return textRes;
    }

    @Override
    public int getCheckedText() {
        return textRes;
    }
}
