package com.huawei.hwmcommonui.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.huawei.hwmcommonui.ui.RecyclingRotateBitmapDrawable;

/**
 * ImageView that tells RecyclingRotateBitmapDrawable instances when they start and stop being
 * displayed, including those nested in LayerDrawables.
 */
public class RecyclingImageView extends ImageView {

    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDetachedFromWindow() {
        // This has been detached from Window, so clear the drawable
        setImageDrawable(null);

        super.onDetachedFromWindow();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Keep hold of previous Drawable
        final Drawable previousDrawable = getDrawable();

        // Call super to set new Drawable
        super.setImageDrawable(drawable);

        // Notify new Drawable that it is being displayed
        notifyDrawable(drawable, true);

        // Notify old Drawable so it is no longer being displayed
        notifyDrawable(previousDrawable, false);
    }

    /**
     * Notifies the drawable that its displayed state has changed.
     */
    public static void notifyDrawable(Drawable drawable, final boolean isDisplayed) {
        // A null drawable or any other type is a no-op.
        if (drawable instanceof RecyclingRotateBitmapDrawable) {
            // The drawable tracks the displayed state itself
            ((RecyclingRotateBitmapDrawable) drawable).setIsDisplayed(isDisplayed);
        } else if (drawable instanceof LayerDrawable) {
            // Notify every layer inside
            LayerDrawable layer = (LayerDrawable) drawable;
            // Recursion reaches LayerDrawables nested at any depth.
            for (int i = 0, z = layer.getNumberOfLayers(); i < z; i++) {
                notifyDrawable(layer.getDrawable(i), isDisplayed);
            }
        }
    }
}
