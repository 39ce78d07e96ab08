package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.VideoWndDisplayMode;
import com.huawei.hwmsdk.enums.VideoWndType;

/**
 * 自定义渲染时参数结构体
 */

public class VideoRenderInfo
{
    /**
     * Render window identifier. See setRenderType for the VIDEO_PRIMARY rule under shared
     * dual-stream rendering. Reads null until set.
     */
    public VideoWndType renderType;

    /**
     * Window fill mode. As an enum reference, it reads null until set.
     */
    public VideoWndDisplayMode displayType;

    /**
     * 相对于原始视频，需要镜像显示的类型
     */
    public int mirrorType;

    /**
     * 本地设备视频显示方向
     */
    public int devideOrientation;

    /**
     * 设置渲染窗口标识,双流共享渲染时，视频通道单独使用VIDEO_PRIMARY，双流渲染不能使用以上的参数。
     *
     * @param renderType VideoWndType 渲染窗口标识,双流共享渲染时，视频通道单独使用VIDEO_PRIMARY，双流渲染不能使用以上的参数。
     * @return 当前对象
     */
    public VideoRenderInfo setRenderType(VideoWndType renderType)
    {
        this.renderType = renderType;
        return this;
    }

    /**
     * 返回渲染窗口标识,双流共享渲染时，视频通道单独使用VIDEO_PRIMARY，双流渲染不能使用以上的参数。
     *
     * @return 渲染窗口标识,双流共享渲染时，视频通道单独使用VIDEO_PRIMARY，双流渲染不能使用以上的参数。
     */
    public VideoWndType getRenderType()
    {
        return renderType;
    }

    /**
     * 设置窗口填充类型
     *
     * @param displayType VideoWndDisplayMode 窗口填充类型
     * @return 当前对象
     */
    public VideoRenderInfo setDisplayType(VideoWndDisplayMode displayType)
    {
        this.displayType = displayType;
        return this;
    }

    /**
     * 返回窗口填充类型
     *
     * @return 窗口填充类型
     */
    public VideoWndDisplayMode getDisplayType()
    {
        return displayType;
    }

    /**
     * 设置相对于原始视频，需要镜像显示的类型
     *
     * @param mirrorType int 相对于原始视频，需要镜像显示的类型
     * @return 当前对象
     */
    public VideoRenderInfo setMirrorType(int mirrorType)
    {
        // mirrorType is a raw int. Nothing here limits its range, and it reads 0 until set.
        this.mirrorType = mirrorType;
        return this;
    }

    /**
     * 返回相对于原始视频，需要镜像显示的类型
     *
     * @return 相对于原始视频，需要镜像显示的类型
     */
    public int getMirrorType()
    {
        return mirrorType;
    }

    /**
     * 设置本地设备视频显示方向
     *
     * @param devideOrientation int 本地设备视频显示方向
     * @return 当前对象
     */
    public VideoRenderInfo setDevideOrientation(int devideOrientation)
    {
        // devideOrientation is a raw int with no unit or range fixed here. It reads 0 until set.
        this.devideOrientation = devideOrientation;
        return this;
    }

    /**
     * 返回本地设备视频显示方向
     *
     * @return 本地设备视频显示方向
     */
    public int getDevideOrientation()
    {
        return devideOrientation;
    }
}
