/*
 * Shows the cloud live-stream address in a dialog whose content can be copied. The dialog has a
 * cancel button and a second button that reads start or stop depending on whether streaming is
 * live.
 */
package com.huawei.hwmconf.presentation.util;

import android.app.Activity;
import android.view.View;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.copy.CopyContentDialogBuilder;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

/**
 * cloudlive util
 */
public class CloudLiveUtil {
    public static final String TAG = "CloudLiveUtil";

    /**
     * 显示云直播地址弹窗
     *
     * @param act activity
     * @param content 文案
     * @param isLive 是否为直播状态
     * @param continueListener 复制内容弹窗的点击监听
     * @param cancelListener 开始或停止直播按钮的点击回调
     */
    public static void showLiveAddressDialog(Activity act, final String content, boolean isLive, View.OnClickListener continueListener,
         ButtonParams.OnDialogButtonClick cancelListener) {
        // Empty content logs an error and shows nothing.
        if (StringUtil.isEmpty(content)) {
            HCLog.e(TAG, "normal dialog must has title or message");
            return;
        }

        // A null or finishing activity returns silently, so no dialog is attached to an activity
        // that is going away.
        if (act == null || act.isFinishing()) {
            return;
        }
        final String cancelString = Utils.getResContext().getString(R.string.hwmconf_cancel_text);
        // When isLive is true the second button reads stop and uses the red style; otherwise it
        // reads start and uses the blue style.
        final int continueButtonTextRes = isLive ? R.string.hwmconf_live_stop : R.string.hwmconf_live_start;
        final String continueButtonString = Utils.getResContext().getString(continueButtonTextRes);
        CopyContentDialogBuilder copyContentDialogBuilder =
                new CopyContentDialogBuilder(act, content, continueListener);
        copyContentDialogBuilder.setTitle(Utils.getResContext().getString(R.string.hwmconf_live));
        copyContentDialogBuilder
                .addAction(cancelString, R.style.hwmconf_ClBtnTransBgGrayTxt, (dialog, button, index) -> {
                    dialog.dismiss();
                })
                .addAction(continueButtonString,
                        isLive ? R.style.hwmconf_ClBtnTransBgRedTxt : R.style.hwmconf_ClBtnTransBgBlueTxt, cancelListener);
        // Touching outside the dialog also closes it.
        copyContentDialogBuilder.setCanceledOnTouchOutside(true).show();
    }
}
