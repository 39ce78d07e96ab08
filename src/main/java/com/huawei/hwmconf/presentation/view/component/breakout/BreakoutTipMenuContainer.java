/*
 * Wraps the breakout bubble menu in a LinearLayout so it can be placed from XML or from code,
 * taking the concrete child from the current ConfUiStrategy and forwarding bubble refreshes to it.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiStrategyFactory;

public class BreakoutTipMenuContainer extends LinearLayout {
    public BreakoutBubbleTipMenuLayout breakoutBubbleTipMenuLayout;

    public BreakoutTipMenuContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        addSubView(context);
    }

    public BreakoutTipMenuContainer(Context context) {
        super(context);

        addSubView(context);
    }

    /**
     * Both constructors call this, so each container adds one child.
     */
    public final void addSubView(Context context) {
        breakoutBubbleTipMenuLayout = ConfUiStrategyFactory.getConfUiStrategy()
            .buildBreakoutBubbleTipMenuLayout(context);
        addView(breakoutBubbleTipMenuLayout);
    }

    /**
     * 刷新气泡提示
     *
     * @param hasHelpReq 是否有人申请提问
     */
    public void refreshBubbleTip(boolean hasHelpReq, int waitingBreakoutConfAttendeeNum, int helpReqNum) {
        // Skips the refresh if the strategy produced no layout.
        if (breakoutBubbleTipMenuLayout != null) {
            breakoutBubbleTipMenuLayout.refreshBubbleTip(hasHelpReq, waitingBreakoutConfAttendeeNum, helpReqNum);
        }
    }
}
