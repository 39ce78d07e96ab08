/*
 * Bottom-anchored dialog with one PickerView column between a left and a right text label, plus a
 * title and a confirm button. The constructor runs initView to build and wire the views, then
 * initData to load the list and start index into the picker. While the wheel moves, onSelect only
 * tracks mCurrentIndex. A click on the title or confirm passes through UiHook to
 * onClick_aroundBody0. That method calls the Callback with the current entry for confirm only,
 * then dismisses and destroys the dialog, after which show has no effect.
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

public class PickerWithTextDialog implements View.OnClickListener, PickerView.OnSelectListener {
    public PickerView mIntervalPicker;
    public TextView mPickerLeftText;
    public TextView mPickerRightText;
    public TextView mChooseTitle;
    public TextView mChooseConfirm;

    public Dialog mPickerDialog;
    /**
     * Becomes true only once views and data are in place. A null context or callback keeps it
     * false, and canShow reads it.
     */
    public boolean mCanDialogShow;

    public List<String> mDataList;

    public Context mContext;
    public Callback mCallback;

    /**
     * Index into mDataList that confirm reports. It starts as the constructor argument and is
     * updated by onSelect.
     */
    public int mCurrentIndex;

    public PickerWithTextDialog(Context context, List<String> dataList, int currentIndex, Callback callback) {
        // Without a context or callback, initView never runs and the view fields stay null.
        if (context == null || callback == null) {
            mCanDialogShow = false;
            return;
        }
        mDataList = dataList;
        mCurrentIndex = currentIndex;
        mContext = context;
        mCallback = callback;

        initView();
        // initData needs mIntervalPicker, which only initView assigns, so this order is required.
        initData();
        mCanDialogShow = true;
    }

    public final void initView() {
        mPickerDialog = new Dialog(mContext, R.style.hwmconf_data_picker);
        mPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPickerDialog.setContentView(R.layout.hwmconf_comui_picker_cycle_interval);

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
        // The title is a click target too. Clicking it closes the dialog without calling back.
        mChooseTitle.setOnClickListener(this);

        mChooseConfirm = mPickerDialog.findViewById(R.id.choose_confirm);
        mChooseConfirm.setOnClickListener(this);

        mIntervalPicker = mPickerDialog.findViewById(R.id.interval_picker);
        mIntervalPicker.setOnSelectListener(this);

        mPickerLeftText = mPickerDialog.findViewById(R.id.picker_left_text);
        mPickerRightText = mPickerDialog.findViewById(R.id.picker_right_text);
    }

    /**
     * Static join point for onClick, built once when the class loads and passed to Factory.makeJP
     * on each click.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("PickerWithTextDialog.java", PickerWithTextDialog.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.huawei.hwmcommonui.ui.popup.picker.singledatapicker.PickerWithTextDialog",
                        "android.view.View", "view", "", "void"), 109);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            UiHook hook = UiHook.aspectOf();
            // The order here (dialog, view, join point) must match the casts of state[0..2] in
            // PickerWithTextDialog$AjcClosure1.run.
            Object[] args = {this, view, joinPoint};
            // click handling runs through the UI hook aspect
            hook.aroundJoinClickPoint(new PickerWithTextDialog$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the hook is rethrown as is, with no wrapping.
            throw rethrow(throwable);
        }
    }

    public static final void onClick_aroundBody0(PickerWithTextDialog diaog, View view, JoinPoint joinPoint) {
        int id = view.getId();

        // tv_confirm and choose_confirm both confirm. Example: with entries ["1","2","3"] and
        // mCurrentIndex 2, the callback gets ("3", 2).
        if (id == R.id.tv_confirm || id == R.id.choose_confirm) {
            if (diaog.mCallback != null) {
                diaog.mCallback.onSelected(diaog.mDataList.get(diaog.mCurrentIndex), diaog.mCurrentIndex);
            }
        }

        // Every click ends the dialog: it is dismissed if showing, then destroy clears
        // mPickerDialog so canShow turns false.
        if (diaog.mPickerDialog != null && diaog.mPickerDialog.isShowing()) {
            diaog.mPickerDialog.dismiss();
        }

        diaog.destroy();
    }

    @Override
    public void onSelect(View view, String selected, int index) {
        // The index is the only state the wheel changes. Both labels keep whatever setLeftText and
        // setRightText gave them.
        mCurrentIndex = index;
    }

    public final void initData() {
        mIntervalPicker.setDataList(mDataList);
        // Selects the start index so the wheel and mCurrentIndex agree before any onSelect.
        mIntervalPicker.setSelected(mCurrentIndex, null);
    }

    public void show() {
        if (canShow()) {
            mPickerDialog.show();
        }
    }

    public void setTitle(String title) {
        mChooseTitle.setText(title);
    }

    public void setLeftText(String text) {
        // Sets the label directly, with no range or digit check on the current entry.
        mPickerLeftText.setText(text);
    }

    public void setRightText(String text) {
        mPickerRightText.setText(text);
    }

    /**
     * False if construction stopped early or destroy has already run.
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
     * Repeat calls do nothing once mPickerDialog is null, so mIntervalPicker.onDestroy runs at
     * most once.
     */
    public void destroy() {
        if (mPickerDialog != null) {
            mPickerDialog.dismiss();
            mPickerDialog = null;
            mIntervalPicker.onDestroy();
        }
    }

    /**
     * T is inferred as an unchecked type where it is called, so a checked Throwable leaves without
     * a throws clause. The return type only allows the throw rethrow(...) form.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gets the chosen string and its index when confirm is clicked.
     */
    public interface Callback {
        void onSelected(String selected, int index);
    }
}
