/*
 * Bottom-anchored single-column picker dialog with a title and a confirm button. The constructor
 * builds the views in initView and loads the list and start index in initData. While the wheel
 * moves, onSelect keeps mCurrentIndex in step. A click on the title or confirm passes through
 * UiHook to onClick_aroundBody0, which calls the Callback only for tv_confirm and then dismisses.
 * Unlike the two other pickers here, a click does not destroy the dialog, so the same instance can
 * be shown again until destroy is called.
 */
package com.huawei.hwmcommonui.ui.popup.picker.singledatapicker;

import android.app.Dialog;
import android.content.Context;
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

public class SingleDataPickerDialog implements View.OnClickListener, PickerView.OnSelectListener {
    public PickerView mCommonPicker;

    public TextView titleTv;
    public TextView confirmTv;

    public Dialog mPickerDialog;
    /**
     * Becomes true only after setup finishes. It stays false for a null context or callback, which
     * makes show and setCancelable return early.
     */
    public boolean mCanDialogShow;

    public List<String> mDataList;

    public Context mContext;
    public Callback mCallback;

    /**
     * Index into mDataList that confirm reports. It starts as the constructor argument and follows
     * onSelect.
     */
    public int mCurrentIndex;

    public SingleDataPickerDialog(Context context, List<String> dataList, int currentIndex, Callback callback) {
        // Nothing is built here, so titleTv, confirmTv and mCommonPicker remain null.
        if (context == null || callback == null) {
            mCanDialogShow = false;
            return;
        }
        mDataList = dataList;
        mCurrentIndex = currentIndex;
        mContext = context;
        mCallback = callback;

        // initData uses mCommonPicker, which initView assigns, so initView must come first.
        initView();
        initData();
        mCanDialogShow = true;
    }

    public final void initView() {
        mPickerDialog = new Dialog(mContext, R.style.hwmconf_data_picker);
        mPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPickerDialog.setContentView(R.layout.hwmconf_comui_picker_single);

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

        titleTv = mPickerDialog.findViewById(R.id.tv_title);
        // Title clicks also reach onClick and only dismiss, because this id is not tv_confirm.
        titleTv.setOnClickListener(this);

        confirmTv = mPickerDialog.findViewById(R.id.tv_confirm);
        confirmTv.setOnClickListener(this);

        mCommonPicker = mPickerDialog.findViewById(R.id.common_picker);
        mCommonPicker.setOnSelectListener(this);
    }

    /**
     * Static join point for onClick, built once at class load and handed to Factory.makeJP for
     * each click.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("SingleDataPickerDialog.java", SingleDataPickerDialog.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.huawei.hwmcommonui.ui.popup.picker.singledatapicker.SingleDataPickerDialog",
                        "android.view.View", "v", "", "void"), 83);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            UiHook hook = UiHook.aspectOf();
            // The order here (dialog, view, join point) must match the casts of state[0..2] in the
            // closure's run.
            Object[] args = {this, v, joinPoint};
            // click handling runs through the UI hook aspect
            hook.aroundJoinClickPoint(new SingleDataPickerDialog$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the hook throws, checked or not, unwrapped.
            throw rethrow(throwable);
        }
    }

    public static final void onClick_aroundBody0(SingleDataPickerDialog dialog, View v, JoinPoint joinPoint) {
        // Only tv_confirm counts as confirm. Example: with entries ["A","B"] and mCurrentIndex 0,
        // the callback gets ("A", 0).
        if (v.getId() == R.id.tv_confirm) {
            if (dialog.mCallback != null) {
                dialog.mCallback.onSelected(dialog.mDataList.get(dialog.mCurrentIndex), dialog.mCurrentIndex);
            }
        }
        // Any click dismisses but leaves mPickerDialog set, so canShow stays true and show can
        // open the dialog again.
        if (dialog.mPickerDialog != null && dialog.mPickerDialog.isShowing()) {
            dialog.mPickerDialog.dismiss();
        }
    }

    @Override
    public void onSelect(View view, String selected, int index) {
        // The index is the only state the wheel changes. Confirm reads it later.
        mCurrentIndex = index;
    }

    public final void initData() {
        mCommonPicker.setDataList(mDataList);
        // Selects the start index so the wheel matches mCurrentIndex before any onSelect.
        mCommonPicker.setSelected(mCurrentIndex, null);
    }

    public void show() {
        if (!canShow()) {
            return;
        }
        mPickerDialog.show();
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public final boolean canShow() {
        return mCanDialogShow && mPickerDialog != null;
    }

    public void setCancelable(boolean canCancelable) {
        if (!canShow()) {
            return;
        }
        mPickerDialog.setCancelable(canCancelable);
    }

    /**
     * This is the only way this dialog is released. After it runs, mPickerDialog is null, so show
     * and setCancelable return early and repeat calls do nothing.
     */
    public void destroy() {
        if (mPickerDialog != null) {
            mPickerDialog.dismiss();
            mPickerDialog = null;
            mCommonPicker.onDestroy();
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, so the cast lets a checked Throwable
     * out without a throws clause. The return type exists only for the throw rethrow(...) form.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Receives the chosen string and its index when tv_confirm is clicked.
     */
    public interface Callback {
        void onSelected(String selected, int index);
    }
}
