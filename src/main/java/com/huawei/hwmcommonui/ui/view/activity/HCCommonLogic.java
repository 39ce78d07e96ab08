package com.huawei.hwmcommonui.ui.view.activity;

import android.os.Bundle;
import android.view.View;

/**
 * The steps that the base activity and the base fragment run for their subclass: the layout to
 * inflate, the set-up of its views and data, the refresh on resume and on the title bar's refresh
 * button, and the log tag.
 */
public interface HCCommonLogic {
    /**
     * @return the layout to inflate, 0 or less for none
     */
    int getLayoutResId();

    /**
     * @param view the inflated layout
     */
    void initViewAndEventListeners(View view);

    void initData(Bundle savedInstanceState);

    /**
     * Runs on every resume.
     */
    void resumeData();

    /**
     * The title bar's refresh button was clicked.
     */
    void onRefresh();

    String getTAG();
}
