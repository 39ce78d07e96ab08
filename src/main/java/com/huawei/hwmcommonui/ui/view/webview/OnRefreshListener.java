/*
 * Single-method callback interface; implementers supply onRefresh for refresh events.
 */
package com.huawei.hwmcommonui.ui.view.webview;

public interface OnRefreshListener {

    void onRefresh();

}
