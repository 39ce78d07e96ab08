/*
 * Holds three independent flags, isStartEnable, isPauseEnable and isStopEnable, each with a
 * chainable setter and a getter.
 */
package com.huawei.hwmsdk.model.result;

public class RecordAbility {
    /**
     * All three flags start false, and setting one never changes another. Any combination can
     * therefore be stored, such as pause enabled with start disabled.
     */
    public boolean isStartEnable;
    public boolean isPauseEnable;
    public boolean isStopEnable;

    public RecordAbility setIsStartEnable(boolean isStartEnable) {
        this.isStartEnable = isStartEnable;
        return  this;
    }

    public boolean getIsStartEnable() {
        return this.isStartEnable;
    }

    public RecordAbility setIsPauseEnable(boolean isPauseEnable) {
        this.isPauseEnable = isPauseEnable;
        return this;
    }

    public boolean getIsPauseEnable() {
        return this.isPauseEnable;
    }

    public RecordAbility setIsStopEnable(boolean isStopEnable) {
        this.isStopEnable = isStopEnable;
        return this;
    }

    public boolean getIsStopEnable() {
        return this.isStopEnable;
    }

}
