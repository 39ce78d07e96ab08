/*
 * Wraps the control result for the virtual background as a single MediaCapControlResult reference,
 * which is null until set; the setter returns this so it can be chained.
 */
package com.huawei.hwmsdk.model.result;

public class MediaCapListControlResult {

    /**
     * 虚拟背景操作结果信息
     */
    public MediaCapControlResult virtualBackgroundResult;

    /**
     * 设置虚拟背景操作结果信息
     *
     * @param virtualBackgroundResult 虚拟背景操作结果信息
     * @return 当前对象
     */
    public MediaCapListControlResult setVirtualBackgroundResult(MediaCapControlResult virtualBackgroundResult) {
        this.virtualBackgroundResult = virtualBackgroundResult;
        return this;
    }

    /**
     * 获取虚拟背景操作结果信息
     *
     * @return 虚拟背景操作结果信息
     */
    public MediaCapControlResult getVirtualBackgroundResult() {
        return virtualBackgroundResult;
    }
}
