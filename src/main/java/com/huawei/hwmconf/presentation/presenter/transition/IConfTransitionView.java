package com.huawei.hwmconf.presentation.presenter.transition;

/**
 * The page shown while moving between the main conference and a breakout room.
 */
public interface IConfTransitionView {
    void onTransitionSuccess();

    void onTransitionFail();

    void onConfEnd();

    void onSwitchTips(String info);
}
