/*
 * Carries a render window type and a display mode for one video window. Each setter stores its
 * argument unchanged and returns this, so setters can be chained. The fields are public, so code
 * may also read or write them directly without the accessors.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.VideoWndDisplayMode;
import com.huawei.hwmsdk.enums.VideoWndType;

/**
 * 视频渲染窗口信息
 */

public class VideoRenderDisplayModeInfo
{
    /**
     * Window identifier. It stays null until setRenderType runs or the field is assigned directly.
     */
    public VideoWndType renderType;

    /**
     * Window fill mode. Like renderType, it starts as null.
     */
    public VideoWndDisplayMode displayType;

    /**
     * 设置渲染窗口标识,双流共享渲染时，视频通道单独使用VIDEO_PRIMARY，双流渲染不能使用以上的参数。
     *
     * @param renderType VideoWndType 渲染窗口标识,双流共享渲染时，视频通道单独使用VIDEO_PRIMARY，双流渲染不能使用以上的参数。
     * @return 当前对象
     */
    public VideoRenderDisplayModeInfo setRenderType(VideoWndType renderType)
    {
        this.renderType = renderType;
        // Returning this lets setDisplayType follow in the same expression.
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
    public VideoRenderDisplayModeInfo setDisplayType(VideoWndDisplayMode displayType)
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
}
