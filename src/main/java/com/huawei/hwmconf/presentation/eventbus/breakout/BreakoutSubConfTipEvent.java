package com.huawei.hwmconf.presentation.eventbus.breakout;

import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutSubConfBubbleTipMenuLayout;

/**
 * Asks a breakout room to show the tip of the given mode.
 */
public class BreakoutSubConfTipEvent {
    public final BreakoutSubConfBubbleTipMenuLayout.BreakoutSubConfTipMode tipMode;

    public BreakoutSubConfTipEvent(BreakoutSubConfBubbleTipMenuLayout.BreakoutSubConfTipMode tipMode) {
        this.tipMode = tipMode;
    }
}
