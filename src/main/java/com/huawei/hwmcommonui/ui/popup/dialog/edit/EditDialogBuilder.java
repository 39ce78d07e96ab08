/*
 * Provides a chainable builder around EditDialog. The constructor creates the dialog immediately,
 * and each setter forwards to it and returns the builder, so calls can be chained and end with
 * show. Call order matters in two places. addAction disables the confirm button while the input is
 * still empty, so a default value or the nullable flag should be set before buttons are added.
 * Anti-screenshot flags are applied to the dialog window at the moment of the call.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.edit;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.view.WindowManager;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.interfacees.DialogEditListItemClick;
import com.huawei.hwmlogger.HCLog;

import java.util.List;

/**
 * 带编辑框的弹窗的Builder类，可以使用Builder实现链式调用
 * <p>
 */
public class EditDialogBuilder {

    public static final String TAG = "EditDialogBuilder";

    public EditDialog mDialog;

    /**
     * Computed once in the constructor from the application flags.
     */
    public boolean isApkDebugAble;

    public EditDialogBuilder(Context context) {
        // Empty input is disallowed by default, so the confirm button follows the input length.
        this(context, false);
    }

    public EditDialogBuilder(Context context, boolean allowInputNullable) {
        mDialog = new EditDialog(context, allowInputNullable);
        isApkDebugAble = isApkDebugAble(context);
    }

    public final boolean isApkDebugAble(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // True when FLAG_DEBUGGABLE is set in the application's ApplicationInfo.
        return ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    public EditDialogBuilder setTitle(String title) {
        mDialog.setTitle(title);
        return this;
    }

    public EditDialogBuilder setAlert(String alert) {
        mDialog.setAlert(alert);
        return this;
    }

    public EditDialogBuilder setTitleColor(int resId) {
        mDialog.setTitleColor(resId);
        return this;
    }

    public EditDialogBuilder setAlertColor(int resId) {
        mDialog.setAlertColor(resId);
        return this;
    }

    public EditDialogBuilder setTitleSize(int resId) {
        mDialog.setTitleSize(resId);
        return this;
    }

    public EditDialogBuilder setTitleMargin(int left, int top, int right, int bottom) {
        mDialog.setTitleMargin(left, top, right, bottom);
        return this;
    }

    public EditDialogBuilder setTitleVisibility(int visibility) {
        mDialog.setTitleVisibility(visibility);
        return this;
    }

    public EditDialogBuilder setAlertSize(int resId) {
        mDialog.setAlertSize(resId);
        return this;
    }

    public EditDialogBuilder setAlertRelativeLayoutVisibility(int visibility) {
        mDialog.setAlertRelativeLayoutVisibility(visibility);
        return this;
    }

    public EditDialogBuilder setInputColor(int resId) {
        mDialog.setInputColor(resId);
        return this;
    }

    public EditDialogBuilder setCancelable(boolean flag) {
        mDialog.setCancelable(flag);
        return this;
    }

    public EditDialogBuilder setCanceledOnTouchOutside(boolean flag) {
        mDialog.setCanceledOnTouchOutside(flag);
        return this;
    }

    /**
     * 设置标题文本的Gravity
     * <p>
     *
     * @param gravity 标题文本的Gravity值
     */
    public EditDialogBuilder setTitlePosition(int gravity) {
        mDialog.setTitleGravity(gravity);
        return this;
    }

    /**
     * 设置提示文本的Gravity
     * <p>
     *
     * @param gravity 提示文本的Gravity值
     */
    public EditDialogBuilder setAlertPosition(int gravity) {
        mDialog.setAlertGravity(gravity);
        return this;
    }

    /**
     * 设置警示图片控件的Visibility
     * <p>
     *
     * @param visibility 警示图片控件的Visibility值
     */
    public EditDialogBuilder setAlertImageVisibility(int visibility) {
        mDialog.setAlertImageVisibility(visibility);
        return this;
    }

    /**
     * 设置输入框文本内容的Gravity
     * <p>
     *
     * @param gravity 输入框文本内容的Gravity值
     */
    public EditDialogBuilder setInputPosition(int gravity) {
        mDialog.setInputPosition(gravity);
        return this;
    }

    /**
     * 设置输入框文本内容的大小
     * <p>
     *
     * @param size 文本内容的大小
     */
    public EditDialogBuilder setInputSize(int size) {
        mDialog.setInputSize(size);
        return this;
    }

    /**
     * 设置输入提示文本内容
     * <p>
     *
     * @param hint 提示文本内容
     */
    public EditDialogBuilder setHint(String hint) {
        mDialog.setHint(hint);
        return this;
    }

    /**
     * 设置需要回调给JS的id
     * <p>
     *
     * @param dialogId id
     * @return Builder对象本身
     */
    public EditDialogBuilder setIdFromJS(String dialogId) {
        mDialog.setIdFromJS(dialogId);
        return this;
    }

    /**
     * 设置防截屏，debug包下不生效
     * <p>
     *
     * @param isAntiShot isAntiShot
     * @return Builder对象本身
     */
    public EditDialogBuilder setAntiScreenshot(boolean isAntiShot) {
        // On debuggable builds the request is overridden to false, so FLAG_SECURE is always
        // cleared there. Other builds log and honour the argument.
        if (isApkDebugAble) {
            isAntiShot = false;
        } else {
            HCLog.i(TAG, "not debug");
        }
        // Without a window the call does nothing and the builder is returned unchanged.
        if (mDialog.getWindow() == null) {
            return this;
        }
        if (isAntiShot) {
            // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
            mDialog.getWindow()
                    .setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        return this;
    }

    /**
     * 添加对话框的按钮
     * <p>
     *
     * @param text 按钮文本内容
     * @param onButtonClick 按钮的回调函数
     * @return Builder对象本身
     */
    public EditDialogBuilder addAction(String text, ButtonParams.OnDialogButtonClick onButtonClick) {
        // Delegates with -1 as both the type and the text colour.
        return addAction(text, -1, onButtonClick);
    }

    /**
     * 添加对话框的按钮
     * <p>
     *
     * @param text 按钮文本内容
     * @param type 按钮的类别
     * @param onButtonClick 按钮的回调函数
     * @return Builder对象本身
     */
    public EditDialogBuilder addAction(String text, int type, ButtonParams.OnDialogButtonClick onButtonClick) {
        return addAction(text, type, -1, onButtonClick);
    }

    /**
     * 添加对话框的按钮
     * <p>
     *
     * @param text 按钮文本内容
     * @param type 按钮的类别
     * @param textColor 按钮文本的颜色
     * @param onButtonClick 按钮的回调函数
     * @return Builder对象本身
     */
    public EditDialogBuilder addAction(String text, int type, int textColor,
            ButtonParams.OnDialogButtonClick onButtonClick) {
        mDialog.addAction(text, type, textColor, onButtonClick);
        // After each button is added, empty input with nullable input disallowed disables the
        // confirm button, which the dialog does only once exactly two buttons exist. For example,
        // adding a first and a second button with no default text leaves the second disabled,
        // while calling setDefaultValue("abc") earlier leaves it enabled. This check tests only
        // for emptiness, not mMinLength, so with a minimum of 3 and default "ab" the button stays
        // enabled until the text changes.
        if (!mDialog.ifAllowInputNullable() && TextUtils.isEmpty(mDialog.getInput())) {
            mDialog.unableConfirmButton();
        }
        return this;
    }

    public EditDialogBuilder setInputTypePassword() {
        mDialog.setInputPassword();
        return this;
    }

    public EditDialogBuilder setInputType(int type) {
        mDialog.setInputType(type);
        return this;
    }

    /**
     * 设置输入框的默认文本内容
     * <p>
     *
     * @param defaultValue 默认的文本内容
     */
    public EditDialogBuilder setDefaultValue(String defaultValue) {
        // Null or empty values are skipped, so the field keeps whatever text it already had.
        if (!TextUtils.isEmpty(defaultValue)) {
            mDialog.setDefaultValue(defaultValue);
        }
        return this;
    }

    /**
     * 设置输入框的最大可输入最大长度
     * 此API是调用Android的setFilters来限制长度，输入超过的字符会被截断
     *
     * @param max 能输入的最大长度
     * @return Builder对象本身
     */
    public EditDialogBuilder setMaxLength(int max) {
        // Replaces any earlier input filters on the field.
        mDialog.setMaxLength(max);
        return this;
    }

    /**
     * 设置输入的最小长度
     * <p>
     *
     * @param minLength 输入的最小长度
     */
    public EditDialogBuilder setMinLength(int minLength) {
        // Values below 1 are ignored by the dialog.
        mDialog.setMinLength(minLength);
        return this;
    }

    /**
     * 设置输入框是否允许空输入
     * <p>
     *
     * @param isAllowInputNullable 默认是false
     */
    public EditDialogBuilder setAllowInputNullable(boolean isAllowInputNullable) {
        // Affects only later text changes and later addAction calls; a button already disabled by
        // addAction is not re-enabled by this call.
        mDialog.setAllowInputNullable(isAllowInputNullable);
        return this;
    }

    public EditDialogBuilder addCheckboxBelow(String text, boolean isChecked) {
        mDialog.addCheckboxBelow(text, isChecked);
        return this;
    }

    /**
     * 支持切换密文明文按钮
     */
    public EditDialogBuilder supportShowAndHideToggle(boolean isSupport) {
        mDialog.supportShowAndHideToggle(isSupport);
        return this;
    }

    public EditDialogBuilder setShowInput(boolean showInput) {
        // Controls only whether the keyboard opens on show; the field is still focused either way.
        mDialog.setShowSoftInput(showInput);
        return this;
    }

    public EditDialogBuilder setEditHistory(List<String> history, DialogEditListItemClick callback) {
        // The dialog ignores a null or empty list and a null callback.
        mDialog.setEditHistory(history, callback);
        return this;
    }

    public EditDialogBuilder setForbidCopy() {
        mDialog.setForbidCopy();
        return this;
    }

    /**
     * 显示该Dialog
     * <p>
     *
     * @return 返回Dialog对象
     */
    public EditDialog show() {
        if (mDialog != null) {
            // Returns the same dialog instance so the caller can read its input or dismiss it
            // later.
            mDialog.show();
        }
        return mDialog;
    }

    /**
     * 隐藏此Dialog
     * <p>
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * 设置头部文本内容
     *
     * @param headMessage 头部文本内容
     * @return EditDialogBuilder
     */
    public EditDialogBuilder setHeadMessage(String headMessage) {
        // Empty text is ignored, leaving the head message hidden or unchanged.
        mDialog.setHeadMessage(headMessage);
        return this;
    }


    /**
     * 设置headMessage的 Gravity
     *
     * @param gravity headMessage的 Gravity
     * @return EditDialogBuilder
     */
    public EditDialogBuilder setHeadMessagePosition(int gravity) {
        mDialog.setHeadMessageGravity(gravity);
        return this;
    }

}
