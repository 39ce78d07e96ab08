/*
 * Runs a transition from the breakout room to the main meeting with no activity to start from.
 * Afterwards neither the static isInConfTransition flag nor ConfUIState's transition flag may
 * remain set. Both are shared state, so a flag left true would affect later transitions.
 */
package com.huawei.hwmconf.presentation.view.activity;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.huawei.hwmconf.presentation.ConfUIState;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The move between the main meeting and a breakout room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfTransitionActivityTest {
    @Test
    public void aTransitionWithNoActivityToStartFromLeavesLaterTransitionsFree() {
        // The third argument is null, so no activity is available for the transition to start
        // from.
        ConfTransitionActivity.transitionConfUiMode(ConfUiMode.MODE_BREAK_OUT_CONF, ConfUiMode.MODE_MAIN_CONF, null);
        assertFalse(ConfTransitionActivity.isInConfTransition.get());
        assertFalse(ConfUIState.getInstance().isInTransitionConf());
    }
}
