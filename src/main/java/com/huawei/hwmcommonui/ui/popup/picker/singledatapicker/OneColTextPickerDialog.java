/*
 * Bottom-anchored dialog with one PickerView column, a title, a confirm button and a side label
 * that is visible only while the selected entry is all digits. The constructor builds and wires
 * the views in initView, then loads the list and start index into the picker in initData. While
 * the wheel moves, onSelect keeps mCurrentIndex in step. A click on the title or confirm passes
 * through UiHook to onClick_aroundBody0. That method reports the current entry to the Callback for
 * confirm, then dismisses and destroys the dialog, so each instance serves one selection.
 */
package com.huawei.hwmcommonui.ui.popup.picker.singledatapicker;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.picker.timepicker.PickerView;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmsdk.R;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 使用时和PickerWithTextDialog一致
 */
public class OneColTextPickerDialog implements View.OnClickListener, PickerView.OnSelectListener {
    public TextView mChooseConfirm;
    public TextView mChooseTitle;
    public TextView mPickerRightText;

    public Dialog mPickerDialog;
    /**
     * Becomes true only after the views and data are set up. It stays false when the context or
     * callback is null, and then show and setCancelable do nothing.
     */
    public boolean mCanDialogShow;

    public PickerView mPicker;
    public List<String> mDataList;

    public Context mContext;
    public Callback mCallback;

    /**
     * Index into mDataList of the entry on the wheel. It starts as the constructor argument and
     * follows onSelect.
     */
    public int mCurrentIndex;

    public OneColTextPickerDialog(Context context, List<String> dataList, int currentIndex, Callback callback) {
        // With a null context or callback, no views are built and every view field stays null.
        if (context == null || callback == null) {
            mCanDialogShow = false;
            return;
        }
        mDataList = dataList;
        mCurrentIndex = currentIndex;
        mContext = context;
        mCallback = callback;

        // initView must run first because initData uses mPicker, and initView is where mPicker is
        // looked up.
        initView();
        initData();
        mCanDialogShow = true;
    }

    public final void initView() {
        mPickerDialog = new Dialog(mContext, R.style.hwmconf_data_picker);
        mPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPickerDialog.setContentView(R.layout.hwmconf_comui_one_column_picker_with_text);

        Window window = mPickerDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Bottom gravity, full width and content height make the window sit as a sheet along
            // the bottom edge.
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }

        mChooseTitle = mPickerDialog.findViewById(R.id.choose_title);
        // Clicks on the title also reach onClick, which closes the dialog without calling back
        // because the title id is not a confirm id.
        mChooseTitle.setOnClickListener(this);

        mChooseConfirm = mPickerDialog.findViewById(R.id.choose_confirm);
        mChooseConfirm.setOnClickListener(this);

        mPicker = mPickerDialog.findViewById(R.id.data_picker);
        mPicker.setOnSelectListener(this);

        mPickerRightText = mPickerDialog.findViewById(R.id.picker_right_text);
    }

    /**
     * Static join point for onClick, built once by ajc$preClinit when the class loads. onClick
     * passes it to Factory.makeJP on every click.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("OneColTextPickerDialog.java", OneColTextPickerDialog.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.huawei.hwmcommonui.ui.popup.picker.singledatapicker.OneColTextPickerDialog",
                        "android.view.View", "view", "", "void"), 107);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            UiHook hook = UiHook.aspectOf();
            // The order here (dialog, view, join point) must match the casts of state[0..2] in the
            // closure's run.
            Object[] args = {this, view, joinPoint};
            // click handling runs through the UI hook aspect
            hook.aroundJoinClickPoint(new OneColTextPickerDialog$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable from the hook, checked or not, leave onClick unwrapped.
            throw rethrow(throwable);
        }
    }

    public static final void onClick_aroundBody0(OneColTextPickerDialog diaog, View view, JoinPoint joinPoint) {
        int id = view.getId();

        // Both tv_confirm and choose_confirm count as confirm. Example: with entries
        // ["5","10","15"] and mCurrentIndex 1, the callback gets ("10", 1).
        if (id == R.id.tv_confirm || id == R.id.choose_confirm) {
            if (diaog.mCallback != null) {
                diaog.mCallback.onSelected(diaog.mDataList.get(diaog.mCurrentIndex), diaog.mCurrentIndex);
            }
        }

        // Dismiss and destroy run on every click, confirm or not. Afterwards mPickerDialog is
        // null, so show and setCancelable return early.
        if (diaog.mPickerDialog != null && diaog.mPickerDialog.isShowing()) {
            diaog.mPickerDialog.dismiss();
        }

        diaog.destroy();
    }

    @Override
    public void onSelect(View view, String selected, int index) {
        // The index is stored before the range check, so confirm uses it whatever happens to the
        // label.
        mCurrentIndex = index;

        // The label's current text is read and written back unchanged, so this method only
        // switches visibility. The text itself comes from setRightText.
        String content = mPickerRightText.getText().toString();
        if (index >= 0 && index < mDataList.size()) {
            // Example: entry "30" shows the label, while entry "abc" hides it with INVISIBLE,
            // which keeps its space in the layout. TextUtils.isDigitsOnly is true for an empty
            // string, so an empty entry also shows the label.
            if (!TextUtils.isDigitsOnly(mDataList.get(index))) {
                mPickerRightText.setVisibility(View.INVISIBLE);
            } else {
                mPickerRightText.setVisibility(View.VISIBLE);
                mPickerRightText.setText(content);
            }
        }
    }

    public final void initData() {
        mPicker.setDataList(mDataList);
        // Selects the start index so the wheel matches mCurrentIndex before any onSelect arrives.
        mPicker.setSelected(mCurrentIndex, null);
    }

    public void show() {
        if (canShow()) {
            mPickerDialog.show();
        }
    }

    public void setTitle(String title) {
        mChooseTitle.setText(title);
    }

    public void setRightText(String text) {
        // Returns early when there is no list. When mCurrentIndex lies outside the list, the text
        // is left as it was.
        if (mDataList == null) {
            return;
        }
        if (mCurrentIndex >= 0 && mCurrentIndex < mDataList.size()) {
            mPickerRightText.setText(text);
            // For a non-digit entry this uses GONE, which frees the label's space, whereas
            // onSelect uses INVISIBLE.
            if (!TextUtils.isDigitsOnly(mDataList.get(mCurrentIndex))) {
                mPickerRightText.setVisibility(View.GONE);
            } else {
                mPickerRightText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * False when construction stopped early, and false after destroy has cleared mPickerDialog.
     */
    public final boolean canShow() {
        return mCanDialogShow && mPickerDialog != null;
    }

    public void setCancelable(boolean canCancelable) {
        if (canShow()) {
            mPickerDialog.setCancelable(canCancelable);
        }
    }

    /**
     * A second call does nothing because mPickerDialog is null after the first, so
     * mPicker.onDestroy runs at most once per dialog.
     */
    public void destroy() {
        if (mPickerDialog != null) {
            mPickerDialog.dismiss();
            mPickerDialog = null;
            mPicker.onDestroy();
        }
    }

    /**
     * At the call site T is inferred as an unchecked type, so the cast lets a checked Throwable
     * escape without a throws clause. The RuntimeException return type exists only so callers can
     * write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Receives the chosen string and its index when confirm is clicked.
     */
    public interface Callback {
        void onSelected(String selected, int index);
    }
}
