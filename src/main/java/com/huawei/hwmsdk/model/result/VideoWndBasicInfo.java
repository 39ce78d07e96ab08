package com.huawei.hwmsdk.model.result;

import android.view.SurfaceView;

import com.huawei.hwmsdk.enums.VideoWndDisplayMode;

/**
 * 视频窗口参数信息
 */

public class VideoWndBasicInfo
{
    /**
     * 窗口大小信息
     */
    public int wndSizeType;

    /**
     * 渲染通道id。用来标识回调和对应的通道号
     */
    public int render;

    /**
     * Window fill mode. As an enum reference, it reads null until set.
     */
    public VideoWndDisplayMode displayType;

    /**
     * 渲染窗口信息对象
     */
    public SurfaceView renderView;

    /**
     * 设置窗口大小信息
     *
     * @param wndSizeType int 窗口大小信息
     * @return 当前对象
     */
    public VideoWndBasicInfo setWndSizeType(int wndSizeType)
    {
        // wndSizeType is a raw int. Nothing here limits its range.
        this.wndSizeType = wndSizeType;
        return this;
    }

    /**
     * 返回窗口大小信息
     *
     * @return 窗口大小信息
     */
    public int getWndSizeType()
    {
        return wndSizeType;
    }

    /**
     * 设置渲染通道id。用来标识回调和对应的通道号
     *
     * @param render int 渲染通道id。用来标识回调和对应的通道号
     * @return 当前对象
     */
    public VideoWndBasicInfo setRender(int render)
    {
        // render is a plain int with no check. It reads 0 until set.
        this.render = render;
        return this;
    }

    /**
     * 返回渲染通道id。用来标识回调和对应的通道号
     *
     * @return 渲染通道id。用来标识回调和对应的通道号
     */
    public int getRender()
    {
        return render;
    }

    /**
     * 设置窗口填充类型
     *
     * @param displayType VideoWndDisplayMode 窗口填充类型
     * @return 当前对象
     */
    public VideoWndBasicInfo setDisplayType(VideoWndDisplayMode displayType)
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
     * 设置渲染窗口信息对象
     *
     * @param renderView SurfaceView 渲染窗口信息对象
     * @return 当前对象
     */
    public VideoWndBasicInfo setRenderView(SurfaceView renderView)
    {
        // Holds a direct reference to the SurfaceView. This object keeps that view reachable until
        // the field is cleared or the object itself is dropped.
        this.renderView = renderView;
        return this;
    }

    /**
     * 返回渲染窗口信息对象
     *
     * @return 渲染窗口信息对象
     */
    public SurfaceView getRenderView()
    {
        return renderView;
    }
}
