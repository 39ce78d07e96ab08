/*
 * A popup dialog anchored to the bottom or right edge that inflates a fixed container layout,
 * places one IContentView inside it, and animates a background layer and a content panel in and
 * out. The constructor runs init, which builds a default style, sets the dialog's content view,
 * finds the layout areas, loads the animations and then loads the content. Window gravity and size
 * are applied later, in onCreate, through configWindowLayoutParams. In portrait the panel height
 * comes from the content's reported height, capped at 75% of screen height unless the cap is
 * turned off. In landscape the panel fills the height and the right-hand area slides in instead.
 * dismiss plays the hide animations and closes the window only after the longer of the two has
 * finished.
 */
package com.huawei.hwmcommonui.ui.popup.container;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.MainThread;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ShowInterceptDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.popuplayout.PopupDialogStyle;
import com.huawei.hwmcommonui.ui.view.PopupDialogContainerView;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmfoundation.utils.MultiWindowModeUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

/**
 * PopupDialog
 *
 */

public class ContainerDialog extends ShowInterceptDialog {
    public static final String TAG = ContainerDialog.class.getSimpleName();

    public FrameLayout mPopupDialogContainerView;
    public View mPopupDialogLayout;

    public PopupDialogStyle mPopupDialogStyle;

    /**
     * initConfig resets this to BOTTOM, and onCreate reads it to choose which width and height
     * defaults the window gets.
     */
    public int mGravity = Gravity.BOTTOM;
    // -3 表示未指定尺寸
    public int mWindowWidth = -3;
    public int mWindowHeight = -3;

    public boolean isLandscape = false;

    public IContentView contentView;

    public boolean enableTouchEvent = true;

    public ViewGroup contentLayout;                      // 内容部分的容器
    /**
     * Overwritten in loadContentView by setContentHeight, which may clamp it to maxHeight; it is
     * only applied to the container in portrait.
     */
    public int contentHeight = 100;                      // 真实展示高度

    public LinearLayout topArea;

    public LinearLayout areaLeft;
    public LinearLayout areaRight;

    public Context mContext;

    public Animation showAnimation;
    public Animation hideAnimation;
    public Animation showBgAnimation;
    public Animation hideBgAnimation;

    /**
     * Zero means the cap is not yet computed; setContentHeight fills it once, lazily, from the
     * screen height.
     */
    public int maxHeight = 0;

    // 是否不限制最大高度
    public boolean doNotLimitMaxHeight = false;

    @MainThread
    public ContainerDialog(Context context, IContentView contentView) {
        super(context);
        this.contentView = contentView;
        init(context);
    }

    public final void init(Context context) {
        this.mContext = context;
        // Inflated without a parent; the view gets its window parent only through setContentView
        // in initConfig.
        View view = LayoutInflater.from(context).inflate(R.layout.hwmconf_layout_dialog_default_container, null, false);

        // The order matters: the style must exist before its size is copied below, and initLayout
        // must find contentLayout before loadContentView uses it. Because the style reads
        // enableTouchEvent while the constructor is still running, it always starts from the field
        // default, true.
        mPopupDialogStyle = buildPopupDialogStyle();
        initConfig(view);
        initLayout(view);
        initAnimation(context);

        // The default style sets both to MATCH_PARENT, so the -3 "unspecified" state is left here.
        // getWidthParams and getHeightParams then return MATCH_PARENT whatever the gravity.
        mWindowWidth = mPopupDialogStyle.getmWidth();
        mWindowHeight = mPopupDialogStyle.getmHeight();

        if (mPopupDialogStyle.isShowMask()) {
            mPopupDialogLayout.setVisibility(View.VISIBLE);
        }

        View rootLayout = view.findViewById(R.id.hwmconf_dialog_root_layout);
        // A click that reaches the root layout goes through the animated dismiss, not the
        // immediate one.
        rootLayout.setOnClickListener(v -> dismiss());
        // Zero means the style names no resource; the default style uses white.
        if (mPopupDialogStyle.getBackgroundRes() != 0) {
            contentLayout.setBackgroundResource(mPopupDialogStyle.getBackgroundRes());
        }
        loadContentView();
    }

    public void setEnableTouchEvent(boolean enableTouchEvent) {
        this.enableTouchEvent = enableTouchEvent;
        if (mPopupDialogStyle != null) {
            // dispatchTouchEvent reads the flag from the style, not from the field, so both must
            // be updated.
            mPopupDialogStyle.setEnableTouchEvent(enableTouchEvent);
        }
    }

    public final void setContentHeight(int contentHeight) {

        // Example: with a screen height of 2000, maxHeight becomes 1500, and a content height of
        // 1800 is stored as 1500 unless doNotLimitMaxHeight is set. Setting that flag only matters
        // before the next call here.
        if (maxHeight == 0) {
            maxHeight = (int) (DeviceUtil.getScreenHeight() * 0.75);
        }

        this.contentHeight = contentHeight;
        if (!doNotLimitMaxHeight && contentHeight > maxHeight) {
            this.contentHeight = maxHeight;
        }
    }

    public void setLandscape(boolean isLandscape) {
        this.isLandscape = isLandscape;
        // The animations are chosen by isLandscape, so they are reloaded. The container height
        // switches only at the next loadContentView, which ContainerPopupBuilder.show performs.
        initAnimation(mContext);
        areaLeft.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        topArea.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        topArea.setBackgroundColor(mContext.getResources().getColor(isLandscape ? R.color.hwmconf_white : R.color.hwmconf_transparent));
    }

    public final void initConfig(View view) {
        mGravity = Gravity.BOTTOM;
        // The back key and touches outside the window both cancel the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(view);
    }

    public final void initLayout(View view) {
        mPopupDialogLayout = view.findViewById(R.id.hwmconf_dialog_layout);
        contentLayout = view.findViewById(R.id.popupdialog_container_layout);
        mPopupDialogContainerView = view.findViewById(R.id.popupdialog_main_container);
        topArea = view.findViewById(R.id.layout_area_top);
        areaLeft = view.findViewById(R.id.layout_area_left);
        areaRight = view.findViewById(R.id.layout_area_right);
    }

    public final PopupDialogStyle buildPopupDialogStyle() {
        PopupDialogStyle style = new PopupDialogStyle();
        style.setmWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        style.setmHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        style.setShowMask(true);
        style.setEnableTouchEvent(enableTouchEvent);
        style.setBackgroundRes(R.color.hwmconf_white);
        return style;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getWindow() != null) {
            // Immersive full-screen layout. From Android P on, the window may also draw into the
            // display cutout on the short edges.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The slide listener and touch flag are reapplied on every touch event, and only outside
        // multi-window mode; a slide then dismisses the dialog with animation.
        if (mPopupDialogContainerView instanceof PopupDialogContainerView) {
            if (MultiWindowModeUtils.notInMultiWindowMode()) {
                ((PopupDialogContainerView) mPopupDialogContainerView).setOnSlideListener(this::dismiss);
                ((PopupDialogContainerView) mPopupDialogContainerView).setEnableTouchEvent(mPopupDialogStyle.isEnableTouchEvent());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public final int getWidthParams(int defaultParams) {
        // 指定宽度，优先，否则取默认值
        if (mWindowWidth != -3) {
            return (mWindowWidth);
        }
        return defaultParams;
    }

    /**
     * 获取高度
     *
     * @param defaultParams 默认高度
     * @return 指定的高度，未指定时返回默认高度
     */
    public final int getHeightParams(int defaultParams) {
        // 指定值，优先，否则返回默认值
        if (mWindowHeight != -3) {
            return (mWindowHeight);
        }
        return defaultParams;
    }

    public void clear() {
        // Closes the window at once and skips the hide animations and the delayed close that
        // dismiss schedules.
        super.dismiss();
        if (this.showBgAnimation != null) {
            showBgAnimation.setAnimationListener(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Window attributes are applied once the window is created, using the gravity set by
            // initConfig.
            attributes.gravity = mGravity;
            configWindowLayoutParams(window, attributes);
        }
    }

    // 根据布局参数配置window
    public final void configWindowLayoutParams(Window window, WindowManager.LayoutParams attributes) {
        attributes.gravity = mGravity;
        // Side gravities default to wrap-content width and full height; TOP and BOTTOM default to
        // full width and wrap-content height; any other gravity wraps both. Each default is used
        // only while the matching size is still -3.
        if (mGravity == Gravity.LEFT || mGravity == Gravity.RIGHT) {
            // left，right手动设置宽度
            attributes.width = getWidthParams(ViewGroup.LayoutParams.WRAP_CONTENT);
            attributes.height = getHeightParams(ViewGroup.LayoutParams.MATCH_PARENT);
        } else if (mGravity == Gravity.TOP || mGravity == Gravity.BOTTOM) {// top 和bottom宽度默认占满
            attributes.width = getWidthParams(ViewGroup.LayoutParams.MATCH_PARENT);
            attributes.height = getHeightParams(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            attributes.width = getWidthParams(WindowManager.LayoutParams.WRAP_CONTENT);
            attributes.height = getHeightParams(WindowManager.LayoutParams.WRAP_CONTENT);
        }

        window.setAttributes(attributes);
    }

    public final void initAnimation(Context context) {
        showAnimation = AnimationUtils.loadAnimation(context, isLandscape ? R.anim.hwmconf_enter_right : R.anim.hwmconf_enter_bottom);
        // setFillAfter keeps each animation's last frame. After a hide animation the panel
        // therefore stays hidden until the delayed close runs.
        showAnimation.setFillAfter(true);
        hideAnimation = AnimationUtils.loadAnimation(context, isLandscape ? R.anim.hwmconf_exit_right : R.anim.hwmconf_exit_bottom);
        hideAnimation.setFillAfter(true);
        showBgAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_enter_alpha);
        showBgAnimation.setFillAfter(true);
        hideBgAnimation = AnimationUtils.loadAnimation(context, R.anim.hwmconf_exit_alpha);
        hideBgAnimation.setFillAfter(true);
    }

    @Override
    public void show() {
        // In landscape only the right-hand area slides in, yet dismiss animates the container in
        // both orientations.
        if (isLandscape) {
            if (areaRight != null) {
                areaRight.startAnimation(showAnimation);
            }
        } else {
            // 容器显示动画
            if (mPopupDialogContainerView != null) {
                mPopupDialogContainerView.startAnimation(showAnimation);
            }
        }

        // 背景布局显示动画
        if (mPopupDialogLayout != null) {
            mPopupDialogLayout.startAnimation(showBgAnimation);
        }

        // The animations are started before the window is shown, so they run once the views are
        // attached.
        super.show();
    }

    @Override
    public void dismiss() {
        // 背景布局隐藏动画
        if (mPopupDialogLayout != null) {
            mPopupDialogLayout.startAnimation(hideBgAnimation);
        }

        // 容器隐藏动画
        if (mPopupDialogContainerView != null) {
            mPopupDialogContainerView.startAnimation(hideAnimation);
        }

        // Example: a hide animation of 200 ms and a background fade of 300 ms delay the real close
        // by 300 ms.
        long delay = Math.max(hideAnimation.getDuration(), hideBgAnimation.getDuration());
        new Handler(Looper.getMainLooper()).postDelayed(super::dismiss, delay);
    }

    public void loadContentView() {
        if (this.contentView == null) {
            HCLog.i(TAG, "no content view");
            return;
        }
        if (!(this.contentView instanceof View)) {
            HCLog.i(TAG, "content is not View");
            return;
        }
        // The same view can be loaded more than once (by the constructor and by
        // ContainerPopupBuilder.show), and Android rejects adding a view that already has a
        // parent, so the old children are removed first.
        contentLayout.removeAllViews();
        contentLayout.addView((View) this.contentView);
        setContentHeight(this.contentView.getContentHeight());
        setContainerLayoutHeight();
        setContentLayoutHeight((View) this.contentView);
    }

    public final void setContainerLayoutHeight() {
        // The cast needs the container's parent in the inflated layout to be a LinearLayout.
        LinearLayout.LayoutParams containerLayoutParams = (LinearLayout.LayoutParams) mPopupDialogContainerView.getLayoutParams();
        if (isLandscape) {
            containerLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            containerLayoutParams.height = contentHeight;
        }
        mPopupDialogContainerView.setLayoutParams(containerLayoutParams);
    }

    public final void setContentLayoutHeight(View contentView) {
        // The cast holds only if contentLayout is a LinearLayout, since addView gave the child
        // params of its parent's type. Filling the container lets setContainerLayoutHeight alone
        // decide the visible height.
        LinearLayout.LayoutParams containerLayoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        containerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        containerLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        contentView.setLayoutParams(containerLayoutParams);
    }

    public void setContentBackground(@DrawableRes int resId) {
        contentLayout.setBackgroundResource(resId);
    }

    public void setDoNotLimitMaxHeight(boolean doNotLimitMaxHeight) {
        this.doNotLimitMaxHeight = doNotLimitMaxHeight;
    }
}
