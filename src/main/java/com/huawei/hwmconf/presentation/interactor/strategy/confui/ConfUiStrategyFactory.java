/*
 * Holds one shared strategy instance per UI mode and a static current mode that decides which
 * strategy getConfUiStrategy returns. The map is filled once in the static initializer. The
 * current mode starts as MODE_MAIN_CONF and goes back to it on reset.
 */
package com.huawei.hwmconf.presentation.interactor.strategy.confui;

import com.huawei.hwmlogger.HCLog;

import java.util.HashMap;
import java.util.Map;

public class ConfUiStrategyFactory {

    public static final String TAG = ConfUiStrategyFactory.class.getSimpleName();

    public static final Map<ConfUiMode, IConfUiStrategy> STRATEGIES = new HashMap<>();

    public static ConfUiMode currentConfUiMode = ConfUiMode.MODE_MAIN_CONF;

    static {
        STRATEGIES.put(ConfUiMode.MODE_MAIN_CONF, new MainConfUiStrategy());
        STRATEGIES.put(ConfUiMode.MODE_BREAK_OUT_CONF, new BreakOutSubConfUiStrategy());
        STRATEGIES.put(ConfUiMode.MODE_ENCRYPT_CONF, new EncryptConfUiStrategy());
    }

    public static IConfUiStrategy getConfUiStrategy() {
        // Returns null when the current mode is MODE_UNKNOWN, because no strategy is registered
        // for it.
        return STRATEGIES.get(currentConfUiMode);
    }

    public static void resetCurrentConfUiMode() {
        currentConfUiMode = ConfUiMode.MODE_MAIN_CONF;
    }

    public static void setCurrentConfUiMode(ConfUiMode uiMode) {
        // Only an actual change is logged and stored; setting the same mode again does nothing.
        if (currentConfUiMode != uiMode) {
            HCLog.i(TAG, "ConfUiMode changed from " + currentConfUiMode + " to " + uiMode);
            currentConfUiMode = uiMode;
        }
    }

    public static ConfUiMode getCurrentConfUiMode() {
        return currentConfUiMode;
    }
}
