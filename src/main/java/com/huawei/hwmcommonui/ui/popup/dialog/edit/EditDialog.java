/*
 * Provides a dialog with an autocomplete input field, an optional alert row, a head message, a
 * history dropdown and an optional checkbox, all placed in the base dialog's container. Unless
 * empty input is allowed, a text watcher enables or disables the confirm button as the text length
 * crosses mMinLength. show focuses the field and opens the soft keyboard after a short delay,
 * while dismiss, unconsumed touches and Enter close the keyboard again. Most setters are driven by
 * EditDialogBuilder, but they can also be called directly after construction.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.edit;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.dialog.adapter.DialogEditListAdapter;
import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.interfacees.DialogEditListItemClick;
import com.huawei.hwmcommonui.ui.view.edittext.MultifunctionEditText;
import com.huawei.hwmcommonui.utils.CustomSelectionActionModeCallback;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmsdk.R;

import java.util.List;

/**
 * 带有文本框的Dialog
 */
public class EditDialog extends BaseDialog {

    public TextView mTitle;

    public TextView mAlert;

    public ImageView mAlertImage;

    public AutoCompleteTextView mEditText;

    public RelativeLayout mDialogLayout;

    public EditDialogCheckbox mEditDialogCheckbox;

    public LinearLayout mAlertLayout;

    /**
     * The watcher disables the confirm button below this length; the default of 1 means any
     * non-empty text enables it.
     */
    public int mMinLength = 1;

    public DialogEditListAdapter dialogEditListAdapter;

    public TextView headMessage;

    /**
     * Read only when the delayed task in show runs, so a change made within 300 ms after show
     * still takes effect.
     */
    public boolean showSoftInput = true; // 是否显示软键盘

    /**
     * When true, the text watcher returns early and leaves the buttons untouched.
     */
    public boolean mAllowInputNullable;

    public EditDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        init();
    }

    public EditDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        init();
    }

    /**
     * @param context 上下文
     * @param allowInputNullable 是否允许输入为空，如果不允许，就监控输入框变化，控制确认按钮是否可用
     */
    public EditDialog(Context context, boolean allowInputNullable) {
        // Passes cancelable false and no cancel listener to the base constructor. The flag is
        // stored after init, which works because the watcher reads it only when the text changes.
        this(context, false, null);
        mAllowInputNullable = allowInputNullable;
    }

    /**
     * 初始化Dialog内容
     * <p>
     */
    private void init() {
        setContentView(mRootView);
        mDialogLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.hwmconf_comui_dialog_edit, null);

        mEditText = mDialogLayout.findViewById(R.id.edit_dialog_edit_text_layout);
        // Offset, in pixels, between the field and its history dropdown.
        mEditText.setDropDownVerticalOffset(10); // 下拉框坐标偏移

        headMessage = mDialogLayout.findViewById(R.id.edit_dialog_text_message);
        mAlertLayout = mDialogLayout.findViewById(R.id.conf_main_alert_layout);
        // The watcher is attached before any default text is set, so setDefaultValue also updates
        // the button state once buttons exist.
        mEditText.addTextChangedListener(new EditDialogTextWatcher());
        mTitle = mDialogLayout.findViewById(R.id.edit_dialog_text_title);
        mAlert = mDialogLayout.findViewById(R.id.edit_dialog_text_alert);
        mAlertImage = mDialogLayout.findViewById(R.id.conf_main_page_one_create_conf_img);
        mAlertLayout.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // 24 dp side margins, a 20 dp top margin and no bottom margin.
        layoutParams.setMargins(DensityUtil.dp2px(24), DensityUtil.dp2px(20), DensityUtil.dp2px(24), 0);
        mDialogLayout.setLayoutParams(layoutParams);
        mDialogContainer.addView(mDialogLayout, 0);

        dialogEditListAdapter = new DialogEditListAdapter(mContext);
        // The adapter starts empty; setEditHistory fills it later.
        mEditText.setAdapter(dialogEditListAdapter);
    }

    /**
     * 设置标题的文本内容
     * <p>
     *
     * @param title 标题内容字符串
     */
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * 设置标题的文本大小
     * <p>
     *
     * @param resId 文本大小对应的资源id
     */
    public void setTitleSize(int resId) {
        // The dimension is read in pixels and converted to sp, because setTextSize(float)
        // interprets its argument as sp.
        mTitle.setTextSize(
                DensityUtil.px2sp(mContext, mContext.getResources().getDimensionPixelSize(resId)));
    }

    public void setTitleMargin(int left, int top, int right, int bottom) {
        // The cast requires the title's parent in the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
        mTitle.setLayoutParams(layoutParams);
    }

    @Override
    public void setTitleColor(int resId) {
        mTitle.setTextColor(mContext.getResources().getColor(resId));
    }

    public void setTitleVisibility(int visibility) {
        mTitle.setVisibility(visibility);
    }

    /**
     * 设置标题文本的Gravity
     * <p>
     *
     * @param gravity 标题文本的Gravity值
     */
    public void setTitleGravity(int gravity) {
        mTitle.setGravity(gravity);
    }

    /**
     * 设置提示文本
     * <p>
     *
     * @param alert 提示文本内容
     */
    public void setAlert(String alert) {
        mAlert.setText(alert);
    }

    /**
     * 设置带有提示信息的组件
     * <p>
     *
     * @param visibility 组件的Visibility值
     */
    public void setAlertRelativeLayoutVisibility(int visibility) {
        mAlertLayout.setVisibility(visibility);
    }

    /**
     * 设置提示文本的大小
     * <p>
     *
     * @param resId 文本大小对应的资源id
     */
    public void setAlertSize(int resId) {
        mAlert.setTextSize(
                DensityUtil.px2sp(mContext, mContext.getResources().getDimensionPixelSize(resId)));
    }

    /**
     * 设置提示文本的颜色
     * <p>
     *
     * @param resId 颜色对应的资源id
     */
    public void setAlertColor(int resId) {
        mAlert.setTextColor(mContext.getResources().getColor(resId));
    }

    /**
     * 设置提示文本的Gravity
     * <p>
     *
     * @param gravity 提示文本的Gravity值
     */
    public void setAlertGravity(int gravity) {
        mAlert.setGravity(gravity);
    }

    public void setAlertImageVisibility(int visibility) {
        mAlertImage.setVisibility(visibility);
    }

    /**
     * 设置输入框的默认文本内容
     * <p>
     *
     * @param defaultValue 默认的文本内容
     */
    public void setDefaultValue(String defaultValue) {
        mEditText.setText(defaultValue);
        // Puts the cursor at the text length (for example 5 for "hello") so typing continues at
        // the end. It is skipped when there is no text.
        if (!TextUtils.isEmpty(defaultValue)) {
            LayoutUtil.setEditTextSelectionSafe(mEditText, defaultValue.length());
        }
    }

    /**
     * 设置输入框文本内容的颜色
     * <p>
     *
     * @param resId 颜色对应的资源id
     */
    public void setInputColor(int resId) {
        mEditText.setTextColor(mContext.getResources().getColor(resId));
    }

    /**
     * 设置输入框文本内容的Gravity
     * <p>
     *
     * @param gravity 输入框文本内容的Gravity值
     */
    public void setInputPosition(int gravity) {
        mEditText.setGravity(gravity);
    }

    /**
     * 设置输入框文本内容的大小
     * <p>
     *
     * @param size 文本内容的大小
     */
    public void setInputSize(int size) {
        mEditText.setTextSize(size);
    }

    /**
     * 设置输入提示文本内容
     * <p>
     *
     * @param hint 提示文本内容
     */
    public void setHint(String hint) {
        mEditText.setHint(hint);
    }

    /**
     * 获取输入提示文本内容
     * <p>
     *
     * @return 输入提示文本内容
     */
    public String getHint() {
        return mEditText.getHint().toString();
    }

    /**
     * 获取输入框的文本内容
     * <p>
     *
     * @return 输入框的文本内容
     */
    public String getInput() {
        return mEditText.getText().toString();
    }

    /**
     * 设置输入的最小长度
     * <p>
     *
     * @param minLength 输入的最小长度
     */
    public void setMinLength(int minLength) {
        // Zero and negative values are ignored, keeping the previous minimum, which starts at 1.
        if (minLength > 0) {
            mMinLength = minLength;
        }
    }

    /**
     * 设置输入框类型为数字密码
     * <p>
     */
    public void setInputPassword() {
        ((MultifunctionEditText) mEditText).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    /**
     * The cast requires the field inflated from the layout to be a MultifunctionEditText,
     * otherwise ClassCastException is thrown. setInputPassword and supportShowAndHideToggle rely
     * on the same cast.
     */
    public void setInputType(int type) {
        ((MultifunctionEditText) mEditText).setInputType(type);
    }

    /**
     * 支持切换密文明文按钮
     */
    public void supportShowAndHideToggle(boolean open) {
        ((MultifunctionEditText) mEditText).setShowAndHideMode(open);
    }

    public void setShowSoftInput(boolean showIt) {
        showSoftInput = showIt;
    }

    public void setEditHistory(List<String> editHistory, DialogEditListItemClick callback) {
        // A null or empty list, or a null callback, is ignored and leaves any earlier history and
        // callback in place.
        if (editHistory == null || editHistory.isEmpty() || callback == null) {
            return;
        }
        dialogEditListAdapter.setList(editHistory);
        dialogEditListAdapter.setCallback(callback);
    }

    public void setHeadMessage(String headMessageInfo) {
        // Only a non-empty message makes the view visible; passing an empty string later does not
        // hide it again.
        if (headMessage != null && !TextUtils.isEmpty(headMessageInfo)) {
            headMessage.setText(headMessageInfo);
            headMessage.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 设置头部的文本内容的 gravity
     *
     * @param gravity gravity
     */
    public void setHeadMessageGravity(int gravity) {
        if (headMessage != null) {
            headMessage.setGravity(gravity);
        }
    }

    public void setForbidCopy() {
        mEditText.setCustomSelectionActionModeCallback(new CustomSelectionActionModeCallback());
    }

    @Override
    public void show() {
        super.show();
        // Without a window there is no decor view to post to, so neither focus nor the keyboard is
        // requested.
        if (getWindow() == null) {
            return;
        }
        // Runs 300 ms after show returns. Focus is taken even when showSoftInput is false; only
        // the keyboard request is skipped.
        getWindow().getDecorView().postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                mEditText.requestFocus();
                if (showSoftInput) {
                    imm.showSoftInput(mEditText, 0);
                }
            }
        }, 300);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden while the field is still attached, before dismissal.
        if (mEditText != null) {
            // Uses the immediate variant, unlike hideSoftInput, which posts the work to the decor
            // view.
            hideSoftInputNow();
        }
        super.dismiss();
    }

    public class EditDialogTextWatcher implements TextWatcher {

        private EditDialogTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mAllowInputNullable) {
                return;
            }
            Button btn;
            // With two buttons the second is the confirm button, and with one button it is that
            // button. In any other case a detached Button created here receives the update, so
            // nothing visible changes.
            if (buttons.size() == 2) {
                btn = buttons.get(1);
            } else if (buttons.size() == 1) {
                btn = buttons.get(0);
            } else {
                btn = new Button(getContext());
            }
            // For example, with mMinLength 3, typing "ab" disables the button and greys its text,
            // and "abc" re-enables it with the blue colour state list.
            if (s.length() < mMinLength) {
                btn.setEnabled(false);
                btn.setTextColor(
                        EditDialog.this.mContext.getResources().getColor(R.color.hwmconf_btn_style_color_unable_txt));
            } else {
                btn.setEnabled(true);
                btn.setTextColor(
                        EditDialog.this.mContext.getResources().getColorStateList(R.color.hwmconf_btn_blue_txt_color));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * 不能点击确定按钮，要先把按钮找出来，在设置为不可点击
     */
    public void unableConfirmButton() {
        // Acts only when there are exactly two buttons; a lone button is not disabled here, unlike
        // in the text watcher.
        if (buttons.size() == 2) {
            Button btn = buttons.get(1);
            btn.setEnabled(false);
            btn.setTextColor(mContext.getResources().getColor(R.color.hwmconf_btn_style_color_unable_txt));
        }
    }

    public void setMaxLength(int max) {
        // Replaces all of the field's existing input filters with this single length filter.
        InputFilter[] filters = {new InputFilter.LengthFilter(max)};
        mEditText.setFilters(filters);
    }

    public boolean ifAllowInputNullable() {
        return mAllowInputNullable;
    }

    public void setAllowInputNullable(boolean allowInputNullable) {
        mAllowInputNullable = allowInputNullable;
    }

    public void addCheckboxBelow(String text, boolean checked) {
        // Each call creates a new checkbox. An earlier one stays in the layout, but isChecked then
        // reads only the newest.
        mEditDialogCheckbox = new EditDialogCheckbox(text, checked);
        RelativeLayout checkboxContainer = mEditDialogCheckbox.getCheckboxContainer();
        // Detaching comes first because a view that already has a parent cannot be added to
        // another ViewGroup.
        ViewGroup viewGroup = (ViewGroup) checkboxContainer.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(checkboxContainer);
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DensityUtil.dp2px(5);
        // Places the checkbox 5 dp below the edit field, left-aligned with it; this relies on the
        // field having an id in the layout.
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, mEditText.getId());
        layoutParams.addRule(RelativeLayout.BELOW, mEditText.getId());
        checkboxContainer.setLayoutParams(layoutParams);
        mDialogLayout.addView(checkboxContainer);
    }

    public boolean isChecked() {
        // Reports false when no checkbox has been added.
        if (mEditDialogCheckbox != null) {
            return mEditDialogCheckbox.isChecked();
        }
        return false;
    }

    public class EditDialogCheckbox {
        public RelativeLayout mCheckboxContainer;

        public CheckBox mCheckBox;

        public EditDialogCheckbox(String text, boolean checked) {
            // initCheckbox must run first because both setters dereference mCheckBox.
            initCheckbox();

            setCheckboxText(text);

            setChecked(checked);
        }

        public final void initCheckbox() {
            LayoutInflater layoutInflater = getLayoutInflater();
            View checkboxLayout = layoutInflater.inflate(R.layout.hwmconf_comui_dialog_checkbox, null);
            mCheckboxContainer = checkboxLayout.findViewById(R.id.checkbox_dialog_box_layout);
            mCheckBox = checkboxLayout.findViewById(R.id.checkbox_dialog_box);
        }

        public final void setCheckboxText(String text) {
            mCheckBox.setText(text);
        }

        public final void setChecked(boolean checked) {
            mCheckBox.setChecked(checked);
        }

        public final boolean isChecked() {
            return mCheckBox.isChecked();
        }

        public RelativeLayout getCheckboxContainer() {
            return mCheckboxContainer;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumed arrive here. They clear the field's focus and
        // hide the keyboard before the default handling runs.
        if (mEditText != null) {
            mEditText.clearFocus();
        }
        hideSoftInput();
        return super.onTouchEvent(event);
    }

    public final void hideSoftInput() {
        if (getWindow() == null) {
            return;
        }
        // Deferred to a later pass of the UI message queue through the decor view, and skipped
        // when the dialog has no window.
        getWindow().getDecorView().post(this::hideSoftInputNow);
    }

    private void hideSoftInputNow() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the field's window token, so it has an effect only while the field is attached
            // to a window.
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the down and the up event for Enter trigger the hide, and the event still goes on
        // to default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            hideSoftInput();
        }
        return super.dispatchKeyEvent(event);
    }
}
