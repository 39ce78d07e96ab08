/*
 * Holds the settings for watching one participant's video: the user, render channel, watch type,
 * resolution level, target SurfaceView, decode frame rate and custom-layout coordinator. Each
 * setter stores its argument unchanged and returns this, so calls can be chained. No setter
 * validates its input. Since the fields are public, code can also write them directly without the
 * setters; unset ints read as 0 and unset object fields as null.
 */
package com.huawei.hwmsdk.model.param;

import android.view.SurfaceView;

import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.GeneralWatchType;
import com.huawei.hwmsdk.model.result.CombineCoordinatorInfo;

public class GeneralWatchItemParam{
    public int userId;
    /**
     * Render channel number; 0 until setRender is called.
     */
    public int render;
    public GeneralWatchType watchType;
    public GeneralWatchResolutionLevel resolutionLevel;
    /**
     * Holds a reference to the caller's SurfaceView, not a copy, so later changes to that view are
     * seen through this field.
     */
    public SurfaceView renderView;
    /**
     * No range check is applied here; any int, including 0 or a negative value, is stored as
     * given.
     */
    public int decFrameRate;
    public CombineCoordinatorInfo combineCoordinator;

    /**
     * 设置要观看视频与会者的唯一ID
     *
     * @param userId 视频与会者ID，即对应其加入会议时SDK分配的ID
     * @return GeneralWatchItemParam
     */
    public GeneralWatchItemParam setUserId(int userId) {
        this.userId = userId;
        // Returning this lets a caller build the whole parameter in one chained expression, e.g.
        // new GeneralWatchItemParam().setUserId(5).setRender(1).
        return this;
    }

    /**
     * 获取要观看的视频与会者的唯一ID
     *
     * @return 视频与会者ID。
     */
    public int getUserId() {
        return userId;
    }

    /*
     * 设置视频通道渲染id
     * 参数解释：
     * render	输入参数	观看普通视频获取到的渲染序号
     */
    public GeneralWatchItemParam setRender(int render) {
        this.render = render;
        return this;
    }

    public int getRender() {
        return render;
    }

    /*
     * 设置观看普通视频的类型
     * 参数解释：
     * watchType	输入参数	普通视频类型
     */
    public GeneralWatchItemParam setWatchType(GeneralWatchType watchType) {
        this.watchType = watchType;
        return this;
    }

    public GeneralWatchType getWatchType() {
        return watchType;
    }

    /*
     * 设置视频解码码流的分辨率等级
     * 参数解释：
     * resolutionLevel	输入参数	视频解码码流的的分辨率等级
     */
    public GeneralWatchItemParam setResolutionLevel(GeneralWatchResolutionLevel resolutionLevel) {
        this.resolutionLevel = resolutionLevel;
        return this;
    }

    public GeneralWatchResolutionLevel getResolutionLevel() {
        return resolutionLevel;
    }

    /*
     * 视频渲染窗口
     * 参数解释：
     * renderView	输入参数	视频渲染窗口
     */
    public GeneralWatchItemParam setRenderView(SurfaceView renderView) {
        this.renderView = renderView;
        return this;
    }

    public SurfaceView getRenderView() {
        return renderView;
    }

    /*
     * 解码帧率
     * 参数解释：
     * decFrameRate	输入参数	解码帧率
     */
    public GeneralWatchItemParam setDecFrameRate(int decFrameRate) {
        this.decFrameRate = decFrameRate;
        return this;
    }

    public int getDecFrameRate() {
        return decFrameRate;
    }

    /*
     * 设置自定义布局用户
     * 参数解释：
     * combineCoordinator	输入参数	自定义布局用户
     */
    public GeneralWatchItemParam setCombineCoordinator(CombineCoordinatorInfo combineCoordinator) {
        this.combineCoordinator = combineCoordinator;
        return this;
    }

    public CombineCoordinatorInfo getCombineCoordinator() {
        return combineCoordinator;
    }
}
