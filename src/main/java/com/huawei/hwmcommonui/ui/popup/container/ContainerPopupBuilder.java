/*
 * Builds and shows a ContainerDialog for an IContentView. The dialog is created in the
 * constructor. The setters forward to it and return the builder so calls can be chained. show
 * styles the window, reloads the content so that settings made after construction (orientation,
 * height cap) take effect on the layout, and then shows the dialog.
 */
package com.huawei.hwmcommonui.ui.popup.container;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ShowInterceptDialog;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

/**
 * popup的builder
 *
 */

public class ContainerPopupBuilder {

    public static final String TAG = ContainerPopupBuilder.class.getSimpleName();
    public ContainerDialog containerPopup;
    public Context mContext;
    public IContentView contentView;

    public ContainerPopupBuilder(Context context, IContentView contentView) {
        this.mContext = context;
        this.contentView = contentView;
        containerPopup = new ContainerDialog(mContext, contentView);
    }

    public ContainerPopupBuilder setEnableTouchEvent(boolean enableTouchEvent) {
        containerPopup.setEnableTouchEvent(enableTouchEvent);
        return this;
    }

    public ContainerPopupBuilder setLandscape(boolean isLandscape) {
        containerPopup.setLandscape(isLandscape);
        if (contentView != null) {
            // The content view is told the orientation too, so it can adjust its own layout.
            contentView.setLandscape(isLandscape);
        }
        return this;
    }


    public ContainerPopupBuilder setContentBackground(int contentBackground) {
        containerPopup.setContentBackground(contentBackground);
        return this;
    }


    public ContainerPopupBuilder setDoNotLimitMaxHeight(boolean doNotLimitMaxHeight) {
        containerPopup.setDoNotLimitMaxHeight(doNotLimitMaxHeight);
        return this;
    }

    public final void buildPopupDialog() {
        Window window = containerPopup.getWindow();
        // getWindow can return null, in which case the window styling is skipped.
        if (window == null) {
            HCLog.e(TAG, "buildPopupDialog window is null");
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        //半透
        attributes.dimAmount = 0.3f;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.hwmconf_popdialog_background));
        // The decor padding is cleared so the content can reach the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
    }


    public ShowInterceptDialog show() {
        buildPopupDialog();
        // Reloading here recomputes the content height and the container height with the current
        // landscape and height-cap settings.
        containerPopup.loadContentView();
        containerPopup.show();
        return containerPopup;
    }

    public void dismiss() {
        containerPopup.dismiss();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        containerPopup.setOnDismissListener(listener);
    }

    public void clear() {
        if (this.containerPopup != null) {
            // Closes at once, without the hide animations.
            this.containerPopup.clear();
        }
    }

}
