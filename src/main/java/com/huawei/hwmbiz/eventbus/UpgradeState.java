/*
 * Pairs an UpgradeInfoModel with a flag saying whether a dialog should be shown for it; both are
 * final, so one instance always reports the same pair, and the model reference is kept as passed,
 * null included.
 */
package com.huawei.hwmbiz.eventbus;

import com.huawei.hwmbiz.login.model.UpgradeInfoModel;

public class UpgradeState {
    public final UpgradeInfoModel upgradeInfoModel;
    public final boolean isShowDialog;

    public UpgradeState(UpgradeInfoModel upgradeInfoModel, boolean isShowDialog) {
        this.upgradeInfoModel = upgradeInfoModel;
        this.isShowDialog = isShowDialog;
    }

    public UpgradeInfoModel getUpgradeInfoModel() {
        return upgradeInfoModel;
    }

    public boolean isShowDialog() {
        return isShowDialog;
    }
}
