/*
 * Combines an icon and a title into one toolbar button inflated from a fixed layout. The setters
 * forward to the two child views and do nothing if a child was not found. Both setText overloads
 * hide the title when there is nothing to show.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmsdk.R;

public class ToolbarButton extends LinearLayout {
    public ImageView mImgIcon;
    public TextView mTxtTitle;

    public ToolbarButton(Context context) {
        // Delegates with null attributes, so this path also ends in init with style 0.
        this(context, null);
    }

    public ToolbarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ToolbarButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public final void init(Context context, AttributeSet attrs, int defStyle) {
        // Inflates with this view as root, so the icon and title become children of the button and
        // can be looked up right after.
        inflate(getContext(), R.layout.hwmconf_cl_toolbar_button, this);
        mImgIcon = (ImageView) findViewById(R.id.icon);
        mTxtTitle = (TextView) findViewById(R.id.title);
    }

    public void setIconBackgroundResource(int resid) {
        if (mImgIcon != null) {
            mImgIcon.setBackgroundResource(resid);
        }
    }

    public void setImageResource(int resid) {
        if (mImgIcon != null) {
            mImgIcon.setImageResource(resid);
        }
    }

    public void setText(int resid) {
        if (mTxtTitle == null) {
            return;
        }

        // A positive id sets the text but never makes a previously hidden title visible again.
        if (resid <= 0) {
            mTxtTitle.setVisibility(GONE);
            // No valid string resource to load
            return;
        }

        mTxtTitle.setText(resid);
    }

    public void setText(CharSequence text) {
        if (mTxtTitle == null) {
            return;
        }

        // Unlike the id overload, null or empty text still reaches setText after hiding, replacing
        // the old text. Non-empty text does not restore visibility.
        if (text == null || text.length() == 0) {
            mTxtTitle.setVisibility(GONE);
        }

        mTxtTitle.setText(text);
    }
}
