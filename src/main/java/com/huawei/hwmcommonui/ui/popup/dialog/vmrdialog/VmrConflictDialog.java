/*
 * Shows a conflict dialog with the conference theme and ID as text, plus a cancel button and a
 * confirm button. init() inflates the layout, and initView() binds the four views that the text
 * setters and button setters rely on. Each button setter replaces that button's click listener.
 * The caller's callback receives this dialog, the clicked button and an index of 0 for cancel or 1
 * for confirm; with no callback, the click just dismisses the dialog.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.vmrdialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ShowInterceptDialog;
import com.huawei.hwmsdk.R;

public class VmrConflictDialog extends ShowInterceptDialog {

    public TextView mConfId;

    public TextView mConfTheme;

    public Button cancelView, confirmView;

    public VmrConflictDialog(Context context) {
        super(context);
        init();
    }

    public final void init() {
        View contentView = getLayoutInflater().inflate(R.layout.hwmconf_vmr_conflict_dialog, null);
        setContentView(contentView);
        initView(contentView);
    }

    public final void initView(View contentView) {
        mConfTheme = (TextView) contentView.findViewById(R.id.conflict_conf_theme);
        mConfId = (TextView) contentView.findViewById(R.id.conflict_conf_id);
        cancelView = (Button)contentView.findViewById(R.id.conflict_host_click_cancel);
        confirmView = (Button)contentView.findViewById(R.id.dialog_button_right);
    }

    public void setConfTheme(String confTheme){
        this.mConfTheme.setText(confTheme);
    }

    public void setConfId(String confId){
        this.mConfId.setText(confId);
    }

    /**
     * Until this is called the cancel button has no listener from this class. With a callback, the
     * dialog stays open unless the callback dismisses it; passing null makes the button a plain
     * dismiss.
     */
    public void setCancelButtonParams(final ButtonParams.OnDialogButtonClick onCancelClick){
        cancelView.setOnClickListener(v -> {
            if (onCancelClick != null) {
                onCancelClick.onClick(this, cancelView, 0);
            } else {
                dismiss();
            }
        });
    }

    /**
     * Confirm passes index 1, so a callback shared by both buttons can tell them apart by that
     * argument.
     */
    public void setConfirmButtonParams(final ButtonParams.OnDialogButtonClick onConfirmClick){
        confirmView.setOnClickListener(v -> {
            if (onConfirmClick != null) {
                onConfirmClick.onClick(this, confirmView, 1);
            } else {
                dismiss();
            }
        });
    }
}
