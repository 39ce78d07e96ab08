package com.huawei.hwmconf.presentation.presenter;

import android.os.Bundle;

/**
 * Presenter of a page of the meeting screen, driven by its fragment's life cycle.
 */
public interface FragmentPresenter {
    void onCreate(Bundle savedInstanceState);

    void onCreateView();

    void onDestroy();

    void showOrHideToolbar();
}
