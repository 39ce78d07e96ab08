package com.huawei.hwmclink.webview.view;

import android.app.Activity;

import com.huawei.hwmclink.webview.control.WebLoaderControl;
import com.huawei.hwmclink.webview.model.GHConfigModel;
import com.huawei.hwmclink.webview.view.webview.GHWebView;

/**
 * The screen that hosts the hybrid web container, as its loader and page callbacks see it.
 */
public interface GalaxyHybridViewController {
    Activity getCurActivity();

    GHConfigModel getGHConfigModel();

    void setGHConfigModel(GHConfigModel ghConfigModel);

    GHWebView getGHWebView();

    WebLoaderControl getWebLoaderControl();

    void showLoading();

    void hideLoading();

    void setTitle(String title);
}
