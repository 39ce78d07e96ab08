/*
 * Leave-conference strategy that shows a one-button confirmation dialog with the leave prompt;
 * pressing the confirm button calls leaveConf on the given ConfHelperImpl and then closes the
 * dialog.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmsdk.R;

public class HiCarConfHelperStrategy implements ConfHelperStrategy {
    @Override
    public void showWhenLeaveConf(InMeetingView inMeetingView, ConfHelperImpl impl) {
        inMeetingView.showBaseDialog(Utils.getResContext().getString(R.string.hwmconf_dialog_leave_conf_str),
            Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str), (dialog, whichButton, which) -> {
                impl.leaveConf();
                dialog.dismiss();
            });
    }
}
