/*
 * A static entry point asks the shared DynamicModelManager whether a progress dialog is wanted,
 * builds one on the given activity, and registers a listener that relays each progress, model-name
 * and finish event to that dialog on the UI thread.
 */
package com.huawei.hwmconf.presentation.interactor;

import android.app.Activity;

import com.huawei.hwmbiz.dynamicmodel.DynamicModelManager;
import com.huawei.hwmcommonui.ui.popup.dialog.progressbar.ProgressBarDialog;
import com.huawei.hwmlogger.HCLog;

/**
 * Shows the download progress of the models that must be fetched during a meeting (for example
 * noise reduction or virtual background). The user can cancel the download, or let it go on in
 * the background.
 */
public class DynamicModelHelper {
    public static final String TAG = "DynamicModelHelper";

    private DynamicModelHelper() {
    }

    public static void checkModelDynamicDownload(Activity activity) {
        // A missing or finishing activity cannot host a dialog, so nothing is shown and the
        // download is not resumed from here.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DynamicModelManager manager = DynamicModelManager.getInstance();
        if (!manager.isShowProgressDialog()) {
            return;
        }
        HCLog.i(TAG, "<DynamicModel> show model download progress");
        ProgressBarDialog dialog = new ProgressBarDialog(activity);
        dialog.setCancelButtonListener(new DynamicModelHelper$1(dialog));
        dialog.setDownloadBackgroundButtonClickListener(new DynamicModelHelper$2(dialog));
        manager.setOnDownloadProgressChangedListener(new DynamicModelManager.OnDownloadProgressChangedListener() {
            @Override
            public void onCurProgressChanged(int progress) {
                activity.runOnUiThread(() -> dialog.setProgress(progress));
            }

            @Override
            public void onDownloadingModelsChanged(String modelName) {
                activity.runOnUiThread(() -> dialog.setDownloadedFileName(modelName));
            }

            @Override
            public void onFinish() {
                // Unregisters itself first so the manager drops its reference to this dialog and
                // activity before the dismiss is posted.
                manager.setOnDownloadProgressChangedListener(null);
                activity.runOnUiThread(dialog::dismiss);
            }
        });
        dialog.show();
        // Resumed only after the listener is set and the dialog shown, so the first progress
        // events reach a visible dialog.
        manager.resume();
    }
}
