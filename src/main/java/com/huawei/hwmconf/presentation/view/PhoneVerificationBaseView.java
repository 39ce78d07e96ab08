package com.huawei.hwmconf.presentation.view;

import com.huawei.hwmcommonui.ui.view.verifycode.SliderCaptcha;
import com.huawei.hwmsdk.model.result.GetSliderResultInfo;

/**
 * A page of the phone verification that comes before an anonymous join.
 */
public interface PhoneVerificationBaseView extends ConfBaseView {
    void goRouteAnonymousJoinConfActivity(String confId);

    void justFinish();

    void setSliderCheckResult(boolean isSuccess);

    void showSliderDialog(GetSliderResultInfo getSliderResultInfo, SliderCaptcha.Listener listener);

    void dismissSliderDialog();

    boolean isSliderDialogShowing();
}
