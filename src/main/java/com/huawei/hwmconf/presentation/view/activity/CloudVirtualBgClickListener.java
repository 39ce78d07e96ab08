/*
 * Click listener for the cloud virtual background container that ignores the clicked view and
 * shows a long toast with the cloud background open-menu text.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.view.View;
import android.widget.Toast;

import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.annotation.Throttle;
import com.huawei.hwmsdk.R;

@SuppressWarnings("PMD.CheckResultRule")
public class CloudVirtualBgClickListener implements View.OnClickListener {
    private final VirtualBackgroundActivity activity;

    public CloudVirtualBgClickListener(VirtualBackgroundActivity activity) {
        this.activity = activity;
    }

    @Throttle
    @Override
    public void onClick(View view) {
        showOpenMenuToast();
    }

    private void showOpenMenuToast() {
        // Builds the toast on the application context and the resource context rather than on the
        // held activity.
        ToastBuilder.getInstance().setContextReference(Utils.getApp())
                .setText(Utils.getResContext().getString(R.string.hwmconf_cloud_virtual_background_open_menu_toast))
                .setDuration(Toast.LENGTH_LONG).showToast();
    }
}
