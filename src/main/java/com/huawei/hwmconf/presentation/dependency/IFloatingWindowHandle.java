package com.huawei.hwmconf.presentation.dependency;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * 小窗操作
 *
 */
@OpenSdkClass(name = "IFloatingWindowHandle")
public interface IFloatingWindowHandle {
    /**
     * 小窗显示时回调
     */
    void onFloatingWindowDidAppear();

    /**
     * 小窗隐藏时回调
     */
    void onFloatingWindowDidDisappear();
}
