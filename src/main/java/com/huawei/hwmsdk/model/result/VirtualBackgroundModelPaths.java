package com.huawei.hwmsdk.model.result;

/**
 * VirtualBgApi模块的遮挡检测和虚拟背景模型路径
 */

public class VirtualBackgroundModelPaths
{
    /**
     * OpenVINO模型路径
     */
    public String vinoModelPath;

    /**
     * MNN模型路径
     */
    public String mnnModelPath;

    /**
     * segProc路径
     */
    public String segProcPath;

    /**
     * 设置OpenVINO模型路径
     *
     * @param vinoModelPath String OpenVINO模型路径
     * @return 当前对象
     */
    public VirtualBackgroundModelPaths setVinoModelPath(
            String vinoModelPath)
    {
        // Each path is stored as given. Nothing here checks that the file exists or that the three
        // paths agree.
        this.vinoModelPath = vinoModelPath;
        return this;
    }

    /**
     * 返回OpenVINO模型路径
     *
     * @return OpenVINO模型路径
     */
    public String getVinoModelPath()
    {
        return vinoModelPath;
    }

    /**
     * 设置MNN模型路径
     *
     * @param mnnModelPath String MNN模型路径
     * @return 当前对象
     */
    public VirtualBackgroundModelPaths setMnnModelPath(String mnnModelPath)
    {
        // The OpenVINO and MNN paths are held side by side. Setting one does not clear or replace
        // the other.
        this.mnnModelPath = mnnModelPath;
        return this;
    }

    /**
     * 返回MNN模型路径
     *
     * @return MNN模型路径
     */
    public String getMnnModelPath()
    {
        return mnnModelPath;
    }

    /**
     * 设置segProc路径
     *
     * @param segProcPath String segProc路径
     * @return 当前对象
     */
    public VirtualBackgroundModelPaths setSegProcPath(
            String segProcPath)
    {
        this.segProcPath = segProcPath;
        return this;
    }

    /**
     * 返回segProc路径
     *
     * @return segProc路径
     */
    public String getSegProcPath()
    {
        return segProcPath;
    }
}
