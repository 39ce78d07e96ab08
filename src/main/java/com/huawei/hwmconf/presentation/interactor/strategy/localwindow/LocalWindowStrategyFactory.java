/*
 * Picks the local-window strategy from a static map holding two shared instances keyed by
 * WindowType. Each getStrategy call rereads isShowCloudSurfaceView, so the choice follows the
 * current state.
 */
package com.huawei.hwmconf.presentation.interactor.strategy.localwindow;

import com.huawei.hwmbiz.virtualbackground.VirtualBackgroundManager;

import java.util.HashMap;
import java.util.Map;

public class LocalWindowStrategyFactory {
    /**
     * Both entries are created once, when the class loads, and the same instances are handed to
     * every caller.
     */
    public static final Map<WindowType, LocalWindowStrategy> STRATEGIES = new HashMap<>();
    static {
        STRATEGIES.put(WindowType.LOCAL_WINDOW, new NormalLocalWindowStrategy());
        STRATEGIES.put(WindowType.CLOUD_WINDOW, new CloudLocalWindowStrategy());
    }

    public static LocalWindowStrategy getStrategy() {
        return STRATEGIES.get(
            VirtualBackgroundManager.getInstance().isShowCloudSurfaceView() ? WindowType.CLOUD_WINDOW : WindowType.LOCAL_WINDOW);
    }

    public enum WindowType {
        LOCAL_WINDOW,
        CLOUD_WINDOW
    }
}
