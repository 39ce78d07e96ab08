/*
 * Carries one int progress value; the constructor applies no range check, so any int passes.
 */
package com.huawei.hwmbiz.eventbus;

public class FeedbackProgressState {
    public final int progress;

    public FeedbackProgressState(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
