/*
 * Full-window loading dialog that shows a rotating image and an optional description text. Every
 * constructor passes its arguments to ShowInterceptDialog and then calls initView, which sets the
 * layout, window flags and animation, so the view fields are set once construction ends. dismiss
 * first takes the dialog out of GlobalLoadingController's shared queue, so a later builder can
 * show a new loading. It then closes the window only when the owning activity is still alive.
 */
package com.huawei.hwmcommonui.ui.popup.loading;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ShowInterceptDialog;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

public class GlobalLoading extends ShowInterceptDialog {
    public static final String TAG = "GlobalLoading";


    public TextView mLoadingDesc;

    public ImageView mLoadingImg;

    public boolean isNeedFocus = true; //默认弹框是需要获取焦点的

    /**
     * Loading构造函数
     * @param context 上下文内容
     */
    public GlobalLoading(Context context) {
        this(context, false, null);
    }

    /**
     * 构造函数
     * @param context 上下文内容
     * @param isNeedFocus 是否需要获取焦点
     */
    public GlobalLoading(Context context, boolean isNeedFocus) {
        this(context, false, null, isNeedFocus);
    }

    /**
     * 构造函数
     * @param context 上下文内容
     * @param cancelable 是否可以取消
     * @param cancelListener 回调listener
     */
    public GlobalLoading(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();

    }

    /**
     * 构造函数
     * @param context 上下文内容
     * @param cancelable 是否可以取消
     * @param cancelListener 回调listener
     * @param isNeedFocus 是否需要获取焦点
     */
    public GlobalLoading(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener, boolean isNeedFocus) {
        super(context, cancelable, cancelListener);
        // Assigned after super and before initView, because initView reads it to decide whether
        // the window may take focus; the other constructors keep the default of true.
        this.isNeedFocus = isNeedFocus;
        initView();

    }

    /**
     * Loading构造函数
     * @param context 上下文内容
     * @param themeResId id
     */
    public GlobalLoading(Context context, int themeResId) {
        // Like the other constructors, this one calls initView, so the layout is set and
        // mLoadingDesc and mLoadingImg are assigned.
        super(context, themeResId);
        initView();
    }

    public final void initView() {
        View rootView = getLayoutInflater().inflate(R.layout.hwmconf_comui_global_loading, null);
        setContentView(rootView);
        // Without focus, key input stays with the window underneath while the loading is shown.
        if (!this.isNeedFocus) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        // Removing the dim and using a transparent window background leave only the layout's own
        // drawing visible over the page.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mLoadingDesc = rootView.findViewById(R.id.loading_desc);
        mLoadingImg = rootView.findViewById(R.id.loading_img);
        Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.hwmconf_loading_rotate);
        // A linear interpolator keeps the rotation at constant speed instead of the animation's
        // default easing.
        rotate.setInterpolator(new LinearInterpolator());
        mLoadingImg.setAnimation(rotate);
        mLoadingImg.startAnimation(rotate);

    }

    /**
     * 文字简述
     * @param desc 描述
     */
    public void setDesc(String desc) {
        mLoadingDesc.setText(desc);
    }


    //这里关注一下要移除整个loading
    @Override
    public void dismiss() {
        // Removed from the queue before any early return, so the controller stops counting this
        // loading even when the window is left alone.
        GlobalLoadingController.removeLoading(this);
        // The dialog's context is unwrapped one level to reach the context it was built on; the
        // cast expects getContext to return a ContextWrapper.
        Context context = ((ContextWrapper) this.getContext()).getBaseContext();
        try {
            if (context instanceof Activity) { //判断此Activity 页面是否已经结束销毁了
                // Dismissing against a finishing or destroyed activity is skipped, since its
                // window may already be torn down.
                if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                    return;
                } else {
                    super.dismiss();
                }
            } else {
                super.dismiss();
            }
        } catch (IllegalArgumentException e) {
            HCLog.e(TAG, " dismiss IllegalArgumentException " + e.toString());
        } catch (Exception e) {
            HCLog.e(TAG, " dismiss Exception " + e.toString());
        }
    }
}
