package com.huawei.hwmconf.presentation.util;

import android.view.Gravity;

import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmsdk.R;

public class DialogUtil {

    public static void showNotAllowJoinExternalConfDialog() {
        ConfUI.getiBaseDailogHandle().confirmAlertDialog(Utils.getResContext().getString(R.string.hwmconf_not_allow_join_external_conf),
        Utils.getResContext().getString(R.string.hwmconf_conflict_i_know), Gravity.START, null, Utils.getResContext());
    }

    /**
     * Same dialog as above; only the message text differs.
     */
    public static void showP2PNotAllowJoinExternalConfDialog() {
        ConfUI.getiBaseDailogHandle().confirmAlertDialog(Utils.getResContext().getString(R.string.hwmconf_callee_not_allow_join_external_conf),
        Utils.getResContext().getString(R.string.hwmconf_conflict_i_know), Gravity.START, null, Utils.getResContext());
    }
}
