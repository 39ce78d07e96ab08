/*
 * Records the chosen display mode at each of four layers of the large-view layout. The first layer
 * is a single FirstLayerMode, and layers two to four each hold a SubDisplayMode that pairs a mode
 * for the large view with one for the small view. The nested mode types come from
 * LargeViewDisplayStrategyImpl; this class only stores and prints them, and any layer may stay
 * null until it is set.
 */
package com.huawei.hwmconf.presentation.model;

import com.huawei.hwmconf.presentation.interactor.LargeViewDisplayStrategyImpl;

public class LargeViewDisplayMode {
    public LargeViewDisplayStrategyImpl.FirstLayerMode firstLayerMode;
    public SubDisplayMode<LargeViewDisplayStrategyImpl.SecondLayerMode> secondLayerMode;
    /**
     * The third layer is typed on ContentDisplayMode, while the other sub-layers use their own
     * numbered layer enums.
     */
    public SubDisplayMode<LargeViewDisplayStrategyImpl.ContentDisplayMode> thirdLayerMode;
    public SubDisplayMode<LargeViewDisplayStrategyImpl.FourthLayerMode> fourthLayerMode;

    public LargeViewDisplayStrategyImpl.FirstLayerMode getFirstLayerMode() {
        return firstLayerMode;
    }

    public void setFirstLayerMode(LargeViewDisplayStrategyImpl.FirstLayerMode firstLayerMode) {
        this.firstLayerMode = firstLayerMode;
    }

    public SubDisplayMode<LargeViewDisplayStrategyImpl.SecondLayerMode> getSecondLayerMode() {
        return secondLayerMode;
    }

    public void setSecondLayerMode(SubDisplayMode<LargeViewDisplayStrategyImpl.SecondLayerMode> secondLayerMode) {
        this.secondLayerMode = secondLayerMode;
    }

    public SubDisplayMode<LargeViewDisplayStrategyImpl.ContentDisplayMode> getThirdLayerMode() {
        return thirdLayerMode;
    }

    public void setThirdLayerMode(SubDisplayMode<LargeViewDisplayStrategyImpl.ContentDisplayMode> thirdLayerMode) {
        this.thirdLayerMode = thirdLayerMode;
    }

    public SubDisplayMode<LargeViewDisplayStrategyImpl.FourthLayerMode> getFourthLayerMode() {
        return fourthLayerMode;
    }

    public void setFourthLayerMode(SubDisplayMode<LargeViewDisplayStrategyImpl.FourthLayerMode> fourthLayerMode) {
        this.fourthLayerMode = fourthLayerMode;
    }

    /**
     * Builds a one-line log form such as "1 layer = X, 2 layer = [largeView : A smallView : B], 3
     * layer = [largeView : C, smallView : D], ...". Each layer's two modes are read through its
     * SubDisplayMode getters only after a null check on the layer itself.
     */
    @Override
    public String toString() {
        // Layers that have not been set yet print their modes as "null".
        // A null firstLayerMode just prints as "null".
        return "LargeViewDisplayMode{ "
            + "1 layer = " + firstLayerMode
            + ", 2 layer = [largeView : " + (secondLayerMode == null ? null : secondLayerMode.getLargeViewMode()) + " smallView : " + (secondLayerMode == null ? null : secondLayerMode.getSmallViewMode()) + "]"
            + ", 3 layer = [largeView : " + (thirdLayerMode == null ? null : thirdLayerMode.getLargeViewMode()) + ", smallView : " + (thirdLayerMode == null ? null : thirdLayerMode.getSmallViewMode()) + "]"
            + ", 4 layer = [largeView : " + (fourthLayerMode == null ? null : fourthLayerMode.getLargeViewMode()) + ", smallView : " + (fourthLayerMode == null ? null : fourthLayerMode.getSmallViewMode()) + "]"
            + "}";
    }
}
