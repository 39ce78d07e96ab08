/*
 * Builder that creates a GlobalLoading up front, stores an optional description, and shows the
 * dialog through GlobalLoadingController. show copies the description into the dialog and shows it
 * only when the controller's queue is empty, so builders together put at most one loading on
 * screen. dismiss closes whichever loading is at the head of the queue.
 */
package com.huawei.hwmcommonui.ui.popup.loading;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

public class GlobalLoadingBuilder {
    public static final String TAG = "GlobalLoadingBuilder";

    public GlobalLoading dialog;

    public String mDesc;


    /**
     * 全局操作展示构造函数
     * @param context 上下文内容
     */
    public GlobalLoadingBuilder(Context context) {
        dialog = new GlobalLoading(context);
    }

    /**
     * 全局操作展示构造函数
     * @param context 上下文内容
     * @param desc 描述
     */
    public GlobalLoadingBuilder(Context context,String desc) {
        dialog = new GlobalLoading(context);
        this.mDesc = desc;
    }

    /**
     * 全局操作展示构造函数
     * @param context 上下文内容
     * @param desc 描述
     * @param isNeedFocus 是否需要获取焦点
     */
    public GlobalLoadingBuilder(Context context,String desc,boolean isNeedFocus) {
        dialog = new GlobalLoading(context,isNeedFocus);
        this.mDesc = desc;
    }

    public GlobalLoadingBuilder setDesc(String desc) {
        // Empty or null text is ignored, so any earlier description stays both here and in the
        // dialog.
        if (!TextUtils.isEmpty(desc)) {
            this.mDesc = desc;
            dialog.setDesc(desc);
        }

        return this;
    }

    /**
     * 是否可以取消弹窗
     * @param cancelable 是否可以取消
     * @return builder
     */
    public GlobalLoadingBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * 触摸外部是否dismiss弹窗
     * @param canceledOnTouchOutSide 是否可以dismiss弹窗
     * @return builder
     */
    public GlobalLoadingBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutSide) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutSide);
        return this;
    }


    /**
     * 创建并且显示GlobalLoading
     * show的时候 加入队列
     */
    public GlobalLoading show() {
        try {
            if (null == dialog) {
                return null;
            }
            if (!TextUtils.isEmpty(mDesc)) {
                dialog.setDesc(mDesc);
            }
            // If another loading is already queued, this dialog is neither queued nor shown, yet
            // it is still returned below.
            if (GlobalLoadingController.getLoadingSize() == 0) { //保证添加进系统中的dialog 的上限是1
                GlobalLoadingController.addLoading(dialog);
                dialog.show();
            }
        } catch (Exception e) {
            // Errors are logged, and show still returns the dialog.
            HCLog.e(TAG,"[show]: " + e.toString());
        }
        return dialog;
    }


    public void dismiss() {
        // Acts on the queue head, which need not be this builder's dialog, for example when this
        // builder's show found the queue occupied.
        GlobalLoadingController.dismissLoading();
    }

    /**
     * 创建GlobalLoading
     * @return GlobalLoading
     */
    public GlobalLoading create() {
        // Returns the dialog without showing or queuing it.
        return dialog;
    }

    public GlobalLoading getLoading() {
        return dialog;
    }


}
