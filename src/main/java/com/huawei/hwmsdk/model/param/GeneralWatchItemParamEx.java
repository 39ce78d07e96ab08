package com.huawei.hwmsdk.model.param;

import android.view.SurfaceView;

import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.GeneralWatchType;
import com.huawei.hwmsdk.model.result.CombineCoordinatorInfo;

/**
 * Same watch settings as GeneralWatchItemParam but without a render number; the view is held as
 * surfaceView. Setters return this for chaining.
 */
public class GeneralWatchItemParamEx {

    public int userId;
    /**
     * The view reference is held, not copied, for as long as this object lives.
     */
    public SurfaceView surfaceView;
    public GeneralWatchType watchType;
    public GeneralWatchResolutionLevel resolutionLevel;
    // 视频解码帧率
    public int decFrameRate;
    // 自定义布局用户
    public CombineCoordinatorInfo combineCoordinator;

    /**
     * 设置要观看视频与会者的唯一ID
     *
     * @param userId 视频与会者ID，即对应其加入会议时SDK分配的ID
     * @return GeneralWatchItemParamEx
     */
    public GeneralWatchItemParamEx setUserId(int userId) {
        // No check that the ID belongs to a current participant; 0 is the default.
        this.userId = userId;
        return this;
    }

    /**
     * 获取要观看的视频与会者的唯一ID
     *
     * @return 视频与会者ID
     */
    public int getUserId() {
        return userId;
    }

    /**
     * 设置SurfaceView对象
     *
     * @param surfaceView SurfaceView对象
     * @return GeneralWatchItemParamEx
     */
    public GeneralWatchItemParamEx setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        return this;
    }

    /**
     * 获取SurfaceView对象
     *
     * @return SurfaceView对象
     */
    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    /**
     * 设置观看视频的类型
     *
     * @param watchType 输入参数 普通视频类型
     * @return GeneralWatchItemParamEx
     */
    public GeneralWatchItemParamEx setWatchType(GeneralWatchType watchType) {
        // null is accepted and kept.
        this.watchType = watchType;
        return this;
    }

    /**
     * 获取观看视频类型
     *
     * @return 普通视频类型
     */
    public GeneralWatchType getWatchType() {
        return watchType;
    }

    /**
     * 设置视频解码时的分辨率等级
     *
     * @param resolutionLevel 输入参数 视频解码时分辨率等级
     * @return GeneralWatchItemParamEx
     */
    public GeneralWatchItemParamEx setResolutionLevel(GeneralWatchResolutionLevel resolutionLevel) {
        // null is accepted; no default level is chosen here.
        this.resolutionLevel = resolutionLevel;
        return this;
    }

    /**
     * 获取视频解码时的分辨率等级
     *
     * @return 视频解码时的分辨率等级
     */
    public GeneralWatchResolutionLevel getResolutionLevel() {
        return resolutionLevel;
    }

    /**
     * 设置视频解码帧率
     *
     * @param decFrameRate 视频解码帧率
     * @return GeneralWatchItemParamEx
     */
    public GeneralWatchItemParamEx setDecFrameRate(int decFrameRate) {
        // Zero or negative values are stored unchanged.
        this.decFrameRate = decFrameRate;
        return this;
    }

    /**
     * 获取视频解码帧率
     *
     * @return 视频解码帧率
     */
    public int getDecFrameRate() {
        return decFrameRate;
    }

    /**
     * 设置自定义布局用户
     *
     * @param combineCoordinator 自定义布局用户
     * @return GeneralWatchItemParamEx
     */
    public GeneralWatchItemParamEx setCombineCoordinator(CombineCoordinatorInfo combineCoordinator) {
        // Reference stored, not copied.
        this.combineCoordinator = combineCoordinator;
        return this;
    }

    /**
     * 获取自定义布局用户
     *
     * @return 自定义布局用户
     */
    public CombineCoordinatorInfo getCombineCoordinator() {
        return combineCoordinator;
    }

}
