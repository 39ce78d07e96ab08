/*
 * Base presenter for the conference transition screen. It holds the view, the tip name and
 * ask-help flag that subclasses read, and a destroyed flag. It also captures the audio route from
 * the SDK at construction, so restoreAudioRoute can compare against it later. Lifecycle and
 * navigation methods here only log; subclasses override the navigation ones.
 */
package com.huawei.hwmconf.presentation.presenter.transition;

import com.huawei.hwmconf.presentation.presenter.Presenter;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwrouter.audiorouter.HWAudioManager;

public class ConfTransitionPresenter implements Presenter {
    public static final String TAG = ConfTransitionPresenter.class.getSimpleName();
    public IConfTransitionView transitionView;
    public String uiTipName;
    public boolean destroyed;
    public boolean byAnswerAskHelp;
    /**
     * Captured once in the constructor, before any subclass starts a join or return, so it
     * reflects the route in use before the transition.
     */
    public AudioRouteType preAudioRouteType;

    public ConfTransitionPresenter(IConfTransitionView transitionView) {
        this.transitionView = transitionView;
        preAudioRouteType = NativeSDK.getDeviceMgrApi().getAudioRoute();
    }

    @Override
    public void onResume() {
        HCLog.d(TAG, "onResume");
    }

    @Override
    public void onStop() {
        HCLog.d(TAG, "onStop");
    }

    @Override
    public void onPause() {
        HCLog.d(TAG, "onPause");
    }

    @Override
    public void onDestroy() {
        // Subclass notification handlers check this flag and skip view updates once it is true.
        destroyed = true;
    }

    public void backToMainConf()
    {
        HCLog.d(TAG, "backToMainConf");
    }

    public void enterOtherBreakoutConf(String breakoutConfId)
    {
        HCLog.d(TAG, "enterOtherBreakoutConf");
    }

    public void enterBreakoutConf(String breakoutConfId)
    {
        HCLog.d(TAG, "enterBreakoutConf");
    }

    public void setUiTipName(String uiTipName) {
        this.uiTipName = uiTipName;
    }

    public void setByAnswerAskHelp(boolean byAnswerAskHelp) {
        this.byAnswerAskHelp = byAnswerAskHelp;
    }
    /**
     * Enum values compare by identity. When the current route differs from the captured one,
     * HWAudioManager is asked to change the router; when they match, nothing happens.
     */
    public void restoreAudioRoute(){
        if (preAudioRouteType != NativeSDK.getDeviceMgrApi().getAudioRoute()) {
            HWAudioManager.getInstance().changeAudioRouter();
            HCLog.i(TAG, "restoreAudioRoute");
        }
    }
}
