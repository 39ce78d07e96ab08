package com.huawei.hwmcommonui.ui.popup.dialog.privacy;

import android.content.Context;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;

/**
 * 隐私政策/更新 弹窗
 */
public class PrivacyDialogBuilder {
    /**
     * Created in the constructor, so every setter here acts on a dialog whose views are already
     * built.
     */
    public PrivacyDialog mDialog;

    /**
     * 构造方法
     *
     * @param context       上下文
     * @param isFirstSign   是否首次登录
     * @param serviceUrl    条款与服务地址
     * @param privacyUrl    隐私声明地址
     */
    public PrivacyDialogBuilder(Context context, boolean isFirstSign, String serviceUrl, String privacyUrl) {
        // The dialog starts non-cancelable. setCancelable below can turn that back on.
        mDialog = new PrivacyDialog(context, isFirstSign, serviceUrl, privacyUrl);
    }

    /**
     * 标题大小设置
     *
     * @param size  字体大小
     */
    public void setTitleSize(int size) {
        mDialog.setTitleSize(size);
    }

    /**
     * 设置点击返回键是否关闭弹窗
     *
     * @param cancelable  是否可关闭
     * @return 弹窗
     */
    public PrivacyDialogBuilder setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    /**
     * 设置点击外侧空白处是否关闭弹窗
     *
     * @param canceledOnTouchOutside  是否可关闭
     * @return 弹窗
     */
    public PrivacyDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    /**
     * 标题对齐方式设置
     *
     * @param gravity 对齐方式
     * @return 弹窗
     */
    public PrivacyDialogBuilder setTitlePosition(int gravity) {
        mDialog.setTitleGravity(gravity);
        return this;
    }

    /**
     * 添加底部动作
     *
     * @param text      文字
     * @param listener  点击动作
     * @return 弹窗
     */
    public PrivacyDialogBuilder addAction(String text, ButtonParams.OnDialogButtonClick listener) {
        // Passes -1 for color, and the next overload passes -1 for style. The dialog's addAction
        // receives these values unchanged.
        return addAction(text, -1, listener);
    }

    /**
     * 添加底部动作
     *
     * @param text      文字
     * @param color     文字颜色
     * @param listener  点击动作
     * @return 弹窗
     */
    public PrivacyDialogBuilder addAction(String text, int color, ButtonParams.OnDialogButtonClick listener) {
        return addAction(text, color, -1, listener);
    }

    /**
     * 添加底部动作
     *
     * @param text      文字
     * @param color     文字颜色
     * @param style     文字字体
     * @param listener  点击动作
     * @return 弹窗
     */
    public PrivacyDialogBuilder addAction(String text, int color, int style, ButtonParams.OnDialogButtonClick listener) {
        mDialog.addAction(text, color, style, listener);
        return this;
    }

    /**
     * 展示弹窗
     *
     * @return 弹窗
     */
    public PrivacyDialog show() {
        // If the public field has been set to null, nothing is shown and null is returned.
        if (mDialog != null) {
            mDialog.show();
        }
        return mDialog;
    }

    /**
     * 关闭弹窗
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
