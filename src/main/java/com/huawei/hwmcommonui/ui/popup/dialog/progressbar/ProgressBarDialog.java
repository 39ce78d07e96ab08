/*
 * Shows a download progress dialog with a transparent window, a percentage label and progress bar
 * that are updated together, a line for the downloaded file name, and two buttons whose click
 * handlers come from the caller. Every constructor passes through the themed constructor, which
 * calls init() once to inflate the layout and bind the five view fields. All setters dereference
 * those fields, so they depend on init() having run. The cancelable constructor applies
 * cancelability and the cancel listener only after init() has built the content.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.progressbar;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ShowInterceptDialog;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmsdk.R;

public class ProgressBarDialog extends ShowInterceptDialog {

    public TextView textProgressPercentage;//下载百分比

    public ProgressBar progressBar;//进度条

    public TextView textDownloadedFileNumber;//已下载文件计数

    public TextView btnCancel;//取消

    public TextView btnDownloadBackground;//后台下载

    /**
     * Falls back to the library's base dialog theme when no theme is given.
     */
    public ProgressBarDialog(Context context) {
        this(context, R.style.hwmconf_mBaseDoalogTheme);
    }

    public ProgressBarDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    public ProgressBarDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        this(context, R.style.hwmconf_mBaseDoalogTheme);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
    }


    /**
     * Being final, it cannot be overridden, so the constructor always runs this body; calling it
     * again would inflate a fresh layout and rebind all five fields to the new views.
     */
    public final void init() {
        if (getWindow() != null) {
            // set the dialog background transparent
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        // Inflated with a null parent, so the root element's layout parameters from the XML are
        // not applied until the window lays it out.
        View contentView = getLayoutInflater().inflate(R.layout.hwmconf_progressbar_dialog, null);
        setContentView(contentView);

        textProgressPercentage = (TextView) contentView.findViewById(R.id.text_progress_percentage);
        progressBar = (ProgressBar) contentView.findViewById(R.id.progressbar);
        textDownloadedFileNumber = (TextView) contentView.findViewById(R.id.text_file_number_downloaded);
        btnCancel = (TextView) contentView.findViewById(R.id.hwmconf_dialog_button_left);
        btnDownloadBackground = (TextView) contentView.findViewById(R.id.hwmconf_dialog_button_right);
    }


    /**
     * 设置百分比
     */
    public void setProgress(int progress) {
        // One value feeds both views, e.g. 42 shows "42%" and moves the bar to 42; the bar clamps
        // to its own range, but the label prints whatever number it receives.
        textProgressPercentage.setText(progress + "%");
        progressBar.setProgress(progress);
    }

    public void setDownloadedFileName(String downloadedFileName) {
        // The localized format string comes from the resource context returned by Utils, not from
        // this dialog's own context, and the file name is substituted into it.
        textDownloadedFileNumber
                .setText(String.format(Utils.getResContext().getString(R.string.hwmconf_resource_package_download),
                        downloadedFileName));
    }


    /**
     * 设置取消按钮
     */
    public void setCancelButtonListener(View.OnClickListener listener) {
        // Nothing in this class dismisses the dialog on this click, so the supplied listener has
        // to close it if that is wanted.
        btnCancel.setOnClickListener(listener);
    }

    /**
     * 设置后台下载按钮
     */
    public void setDownloadBackgroundButtonClickListener(View.OnClickListener listener) {
        // Same rule as the cancel button: the listener alone decides what happens, including
        // whether the dialog closes.
        btnDownloadBackground.setOnClickListener(listener);
    }


}
