package com.huawei.hwmconf.presentation.eventbus.breakout;

import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutMainConfBubbleTipMenuLayout;

/**
 * Asks the main conference to show the breakout tip of the given mode.
 */
public class BreakoutMainConfTipEvent {
    public final BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode tipMode;

    public BreakoutMainConfTipEvent(BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode tipMode) {
        this.tipMode = tipMode;
    }
}
