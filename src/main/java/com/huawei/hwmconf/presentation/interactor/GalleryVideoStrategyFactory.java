/*
 * Maps each gallery mode to one strategy instance, created once at class load and shared by every
 * caller.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmconf.presentation.model.GalleryVideoMode;

import java.util.EnumMap;
import java.util.Map;

/**
 * The gallery layout strategy of each gallery mode.
 */
public class GalleryVideoStrategyFactory {
    private static final Map<GalleryVideoMode, GalleryVideoStrategy> STRATEGIES = new EnumMap<>(GalleryVideoMode.class);

    static {
        STRATEGIES.put(GalleryVideoMode.FOUR_VIDEO_CONTAINS_SELF, new FourVideoContainSelfStrategy());
    }

    private GalleryVideoStrategyFactory() {
    }

    public static GalleryVideoStrategy getStrategy(GalleryVideoMode mode) {
        // EnumMap returns null for a mode with no entry or for a null mode.
        return STRATEGIES.get(mode);
    }
}
