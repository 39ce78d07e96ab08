package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear layout manager whose scrolling can be slowed down (or sped up) by a ratio.
 */
public class CustomLayoutManager extends LinearLayoutManager {
    private double speedRatio = 1.0d;

    public CustomLayoutManager(Context context) {
        super(context);
    }

    public void setSpeedRatio(double speedRatio) {
        this.speedRatio = speedRatio;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int wanted = (int) (speedRatio * dy);
        int scrolled = super.scrollVerticallyBy(wanted, recycler, state);
        // A full scroll reports the asked distance, so that the caller does not try again.
        return scrolled == wanted ? dy : scrolled;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int wanted = (int) (speedRatio * dx);
        int scrolled = super.scrollHorizontallyBy(wanted, recycler, state);
        return scrolled == wanted ? dx : scrolled;
    }
}
