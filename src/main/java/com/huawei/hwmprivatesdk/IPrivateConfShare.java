package com.huawei.hwmprivatesdk;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.IPrivateConfShareNotifyCallback;
import com.huawei.hwmsdk.callback.IPrivateConfShareResultCallback;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.jni.IHwmPrivateConfShare;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfShareNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfShareResultCallback;
import com.huawei.hwmsdk.model.result.BrushInfo;
import com.huawei.hwmsdk.model.result.CastShareConfig;
import com.huawei.hwmsdk.model.result.MobileDataConfParams;
import com.huawei.hwmsdk.model.result.PenInfo;
import com.huawei.hwmsdk.model.result.PointInfo;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Thin wrapper over the IHwmPrivateConfShare native singleton. Each method runs the native call on
 * the caller's thread and times it. A call taking more than 1000 ms is logged as an error under
 * the "SDK" tag. An int result is mapped through SDKERR.enumOf. The timing only logs and never
 * changes the returned value.
 */
public class IPrivateConfShare extends SdkApi {

    /**
     * Created at declaration, so it already exists when the constructor hands it to the result
     * bridge. The list is public, and this class has no add or remove method for it.
     */
    public CopyOnWriteArrayList<IHwmPrivateConfShareResultCallback> mPrivateConfShareResultCallbacks =
            new CopyOnWriteArrayList<>();
    /**
     * Left unassigned here; the constructor fills it before the notify bridge is built.
     */
    public CopyOnWriteArrayList<IHwmPrivateConfShareNotifyCallback> mPrivateConfShareNotifyCallbacks;

    /**
     * Passes the native handle up to SdkApi, then registers a result bridge and a notify bridge
     * with the native singleton. Every new instance registers a fresh pair of bridges.
     */
    public IPrivateConfShare(long cPrivateConfShare) {
        super(cPrivateConfShare);

        // The bridge is given this same list object, and its getcPointer value is what the native
        // singleton registers.
        IHwmPrivateConfShare.getInstance().setPrivateConfShareResultCallback
                (new IPrivateConfShareResultCallback(mPrivateConfShareResultCallbacks).getcPointer());
        // Must stay ahead of the bridge on the next statement: that bridge is built from this
        // field, and moving the assignment below it would hand the bridge null.
        mPrivateConfShareNotifyCallbacks = new CopyOnWriteArrayList<>();
        IHwmPrivateConfShare.getInstance().setPrivateConfShareNotifyCallback
                (new IPrivateConfShareNotifyCallback(mPrivateConfShareNotifyCallbacks).getcPointer());
    }

    /**
     * Synchronized so the contains check and the add act as one step; two threads adding the same
     * callback still leave a single entry. Null is ignored, and duplicates are judged by the
     * callback's equals.
     */
    public synchronized void addPrivateConfShareNotifyCallback(IHwmPrivateConfShareNotifyCallback callback)
    {
        if (callback != null && !mPrivateConfShareNotifyCallbacks.contains(callback)) {
            mPrivateConfShareNotifyCallbacks.add(callback);
        }
    }
    /**
     * Removing null or a callback that was never added changes nothing. Synchronized with the add
     * method so a removal cannot fall between its check and its add.
     */
    public synchronized void removePrivateConfShareNotifyCallback(IHwmPrivateConfShareNotifyCallback callback)
    {
        mPrivateConfShareNotifyCallbacks.remove(callback);
    }

    /*
    * \param mobileCarrierName IN 移动端运营商信息
    * \param mccCode IN 国家码
    * \param mncCode IN 网络码
    *
    * \retval SDKERR_SUCCEED 调用成功
    */
    public SDKERR initDataConfParams(MobileDataConfParams mobileDataConfParams)
    {
        // Wall-clock timing. If the system clock is changed during the call, the duration can come
        // out negative or inflated. The check is strict, so a call of exactly 1000 ms is not
        // logged; start 5000 and end 6200 give 1200 and one error line.
        long start = System.currentTimeMillis();
        // The params object goes to native as given; this wrapper makes no null check.
        int ret = IHwmPrivateConfShare.getInstance().initDataConfParams(mobileDataConfParams);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "initDataConfParams spent " + duration);
        }
        // The native int result is turned into the enum that callers compare against
        // SDKERR_SUCCEED.
        return SDKERR.enumOf(ret);
    }

    /*
    * \brief 预览画面
    *
    * \param pixelRatio IN 屏幕间比例
    *
    * \return 错误码
    * \retval SDKERR_SUCCEED 调用成功
    */
    public SDKERR setSharePreview(int pixelRatio)
    {
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateConfShare.getInstance().setSharePreview(pixelRatio);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "setSharePreview spent " + duration);
        }
        return SDKERR.enumOf(ret);
    }

    /*
    * \brief 开始投屏
    *
    * \param castShareConfig IN 投屏参数
    *
    * \return 错误码
    * \retval SDKERR_SUCCEED 调用成功
    *
    * \note 只有Android支持
    */
    public SDKERR startCastShare(CastShareConfig castShareConfig)
    {
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateConfShare.getInstance().startCastShare(castShareConfig);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "startCastShare spent " + duration);
        }
        return SDKERR.enumOf(ret);
    }

    /*
    * \brief 共享分辨率改变
    *
    * \param shareWidth IN 共享宽
    * \param shareHeight IN 共享高
    *
    * \return 错误码
    * \retval SDKERR_SUCCEED 调用成功
    */
    public SDKERR changeResolution(int shareWidth, int shareHeight)
    {
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateConfShare.getInstance().changeResolution(shareWidth, shareHeight);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "changeResolution spent " + duration);
        }
        return SDKERR.enumOf(ret);
    }

    /*
    * \brief 查询是否在共享
    *
    * \return 是否在共享
    */
    public boolean isDataInConf()
    {
        long start = System.currentTimeMillis();
        // Boolean queries return the native value as is. There is no error code, so a failed query
        // cannot be told apart from false.
        boolean isDataInConf = IHwmPrivateConfShare.getInstance().isDataInConf();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "isDataInConf spent " + duration);
        }
        return isDataInConf;
    }

    /*
    * \brief 开始多流共享（仅单播屏幕共享）
    *
    * \return 错误码
    * \retval SDKERR_SUCCEED 调用成功
    */
    public SDKERR startMultiScreenShare(int piexRatio, int updateInterval, boolean isS2renderMode, boolean withWindow)
    {
        long start = System.currentTimeMillis();
        // The four arguments reach native unchanged and in this order; no range checks are made
        // here.
        int ret = IHwmPrivateConfShare.getInstance().startMultiScreenShare(piexRatio, updateInterval, isS2renderMode, withWindow);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "startMultiScreenShare spent " + duration);
        }
        return SDKERR.enumOf(ret);
    }

    /*
    * \brief 结束共享（不区分组播或单播）
    *
    * \return 错误码
    * \retval SDKERR_SUCCEED 调用成功
    */
    public SDKERR stopDataShare()
    {
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateConfShare.getInstance().stopDataShare();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "stopDataShare spent " + duration);
        }
        return SDKERR.enumOf(ret);
    }

    /**
     * hwnd and intHwndInfoLen are passed as plain unchecked ints, together with isWithConference.
     */
    public SDKERR setSharingAppHwnd(int hwnd, int intHwndInfoLen, boolean isWithConference)
    {
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateConfShare.getInstance().setSharingAppHwnd(hwnd, intHwndInfoLen, isWithConference);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "setSharingAppHwnd spent " + duration);
        }
        return SDKERR.enumOf(ret);
    }

    /*
    * \brief 开始共享标注
    *
    * \return 错误码
    * \retval SDKERR_SUCCEED 调用成功
    */
    public SDKERR startDataShareAnnotation()
    {
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateConfShare.getInstance().startDataShareAnnotation();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "startDataShareAnnotation spent " + duration);
        }
        return SDKERR.enumOf(ret);
    }

    /*
    * \brief 结束共享标注
    *
    * \return 错误码
    * \retval SDKERR_SUCCEED 调用成功
    */
    public SDKERR stopDataShareAnnotation()
    {
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateConfShare.getInstance().stopDataShareAnnotation();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "stopDataShareAnnotation spent " + duration);
        }
        return SDKERR.enumOf(ret);
    }

    /*
     * \brief 设置标注名称是否可见
     *
     * \param showAnnotatorName IN 是否显示标注名称
     *
     * \return 错误码
     * \retval SDKERR_SUCCEED 调用成功
     */
    public SDKERR setShowAnnotatorName(boolean showAnnotatorName)
    {
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateConfShare.getInstance().setShowAnnotatorName(showAnnotatorName);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "setShowAnnotatorName spent " + duration);
        }
        return SDKERR.enumOf(ret);
    }

    /*
     * \brief 获取标注名称是否可见
     *
     * \return 标注名称是否可见
     */
    public boolean isShowAnnotatorName()
    {
        long start = System.currentTimeMillis();
        boolean value = IHwmPrivateConfShare.getInstance().isShowAnnotatorName();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "isShowAnnotatorName spent " + duration);
        }
        return value;
    }

    /*
     * \brief 是否存在标注
     *
     *
     * \return 是否存在标注
     */
    public boolean isExistAnnoDets()
    {
        long start = System.currentTimeMillis();
        boolean value = IHwmPrivateConfShare.getInstance().isExistAnnoDets();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "isExistAnnoDets spent " + duration);
        }
        return value;
    }

    /*
    * \brief 开始共享白板
    *
    * \param pixelRatio IN 屏幕间因子
    * \param isDrawOnAll IN 是否绘制到所有
    *
    * \return 错误码
    * \retval SDKERR_SUCCEED 调用成功
    */
    public SDKERR startWhiteBoard(int pixelRatio, int shareWidth, boolean isDrawOnAll, boolean isWithHwnd, boolean isWithConference)
    {
        long start = System.currentTimeMillis();
        // All five arguments reach native unchanged and in this order.
        int ret = IHwmPrivateConfShare.getInstance().startWhiteBoard(pixelRatio, shareWidth, isDrawOnAll, isWithHwnd, isWithConference);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "startWhiteBoard spent " + duration);
        }
        return SDKERR.enumOf(ret);
    }

    /*
    * \brief 结束共享白板（不区分组播或单播）
    *
    * \return 错误码
    * \retval SDKERR_SUCCEED 调用成功
    */
    public SDKERR stopDataWhiteBoard()
    {
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateConfShare.getInstance().stopDataWhiteBoard();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "stopDataWhiteBoard spent " + duration);
        }
        return SDKERR.enumOf(ret);
    }

    /*
    * \brief 操作远程桌面界面
    *
    * \param enableFunc IN 是否启用拒绝某些功能
    *
    * \return 错误码
    * \retval SDKERR_SUCCEED 调用成功
    *
    * \note 只有PC支持。
    */
    public SDKERR setRemoteControlCapacity(boolean enableFunc)
    {
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateConfShare.getInstance().setRemoteControlCapacity(enableFunc);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "setRemoteControlCapacity spent " + duration);
        }
        return SDKERR.enumOf(ret);
    }

    /*
    * \brief 绑定已共享的窗口句柄
    *
    * \param hwnd IN 句柄
    *
    * \return 错误码
    * \retval SDKERR_SUCCEED 调用成功
    *
    * \note 只有PC支持。
    */
    public SDKERR attachHwnd(int hwnd)
    {
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateConfShare.getInstance().attachHwnd(hwnd);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "attachHwnd spent " + duration);
        }
        return SDKERR.enumOf(ret);
    }

    /*
    * \brief 分离共享窗口
    *
    * \return 错误码
    * \retval SDKERR_SUCCEED 调用成功
    *
    * \note 只有PC支持。
    */
    public SDKERR detachHwnd()
    {
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateConfShare.getInstance().detachHwnd();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "detachHwnd spent " + duration);
        }
        return SDKERR.enumOf(ret);
    }

    /*
    * \brief 设置窗体大小
    *
    * \param w IN 宽度
    * \param h IN 高度
    *
    * \return 错误码
    * \retval SDKERR_SUCCEED 调用成功
    *
    * \note 只有PC支持。
    */
    public SDKERR setRenderViewSize(int w, int h)
    {
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateConfShare.getInstance().setRenderViewSize(w, h);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "setRenderViewSize spent " + duration);
        }
        return SDKERR.enumOf(ret);
    }

    /*
    * \brief 设置是否开启屏幕水印
    *
    * \param showWatermark IN 是否启用水印
    * \param punit IN 小
    * \param denominator IN 大
    * \return 错误码
    * \retval SDKERR_SUCCEED 调用成功
    *
    * \note 只支持PC
    */
    public SDKERR setShareRenderPaintProp(boolean showWatermark, int punit, int denominator)
    {
        long start = System.currentTimeMillis();
        // punit and denominator are forwarded as two separate values; no ratio is computed or
        // validated in this wrapper.
        int ret = IHwmPrivateConfShare.getInstance().setShareRenderPaintProp(showWatermark, punit, denominator);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "setShareRenderPaintProp spent " + duration);
        }
        return SDKERR.enumOf(ret);
    }

    /*
    * \brief 标注是否支持动态背景
    * \return 是否支持
    *
    * \note 只支持PC
    */
    public boolean getAnnoDynamicBackGroundAbility()
    {
        long start = System.currentTimeMillis();
        boolean ret = IHwmPrivateConfShare.getInstance().getAnnoDynamicBackGroundAbility();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "getAnnoDynamicBackGroundAbility spent " + duration);
        }
        return ret;
    }

    /*
    * \brief 请求远程控制权
    *
    * \return 错误码
    * \retval SDKERR_SUCCEED 调用成功
    *
    * \note 远程桌面场景使用
    */
    public SDKERR reqRemoteControl()
    {
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateConfShare.getInstance().reqRemoteControl();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "reqRemoteControl spent " + duration);
        }
        return SDKERR.enumOf(ret);
    }

    /*
    * \brief 同意远程控制权请求
    *
    * \param appId IN 申请人appid
    * \param fullControl IN 是否完全控制
    *
    * \return 错误码
    * \retval SDKERR_SUCCEED 调用成功
    *
    * \note 远程桌面场景使用
    */
    public SDKERR grantRemoteControl(int appId, boolean fullControl)
    {
        long start = System.currentTimeMillis();
        // No list of pending requests is kept here, so any appId is forwarded as given.
        int ret = IHwmPrivateConfShare.getInstance().grantRemoteControl(appId, fullControl);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "grantRemoteControl spent " + duration);
        }
        return SDKERR.enumOf(ret);
    }

    /*
    * \brief 拒绝远程控制权请求
    *
    * \param appId IN 申请人appid
    *
    * \return 错误码
    * \retval SDKERR_SUCCEED 调用成功
    *
    * \note 远程桌面场景使用
    */
    public SDKERR rejectRemoteControl(int appId)
    {
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateConfShare.getInstance().rejectRemoteControl(appId);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "rejectRemoteControl spent " + duration);
        }
        return SDKERR.enumOf(ret);
    }

    /*
    * \brief 撤销远程控制权
    *
    * \return 错误码
    * \retval SDKERR_SUCCEED 调用成功
    *
    * \note 远程桌面场景使用
    */
    public SDKERR revokeRemoteControl()
    {
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateConfShare.getInstance().revokeRemoteControl();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "revokeRemoteControl spent " + duration);
        }
        return SDKERR.enumOf(ret);
    }

    /*
    * \brief 周期调用，保活与清理
    */
    public void heartBeat()
    {
        long start = System.currentTimeMillis();
        // Returns nothing, so a failure inside the native call never reaches the caller; only a
        // slow run is logged.
        IHwmPrivateConfShare.getInstance().heartBeat();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "heartBeat spent " + duration);
        }
    }

    /*
    * \brief 设置穿透性
    *
    * \param hwnd IN 句柄
    * \param highlight IN 高光
    *
    * \return 错误码
    * \retval SDKERR_SUCCEED 调用成功
    *
    * \note 只有PC支持，且只用于PC设置高光
    */
    public SDKERR setTransparentWindow(int hwnd, boolean highlight)
    {
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateConfShare.getInstance().setTransparentWindow(hwnd, highlight);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "setTransparentWindow spent " + duration);
        }
        return SDKERR.enumOf(ret);
    }

    /*
    * \brief 设置共享视频
    *
    * \param bEnable IN 是否视频共享
    *
    * \return 返回错误码
    * \retval SDKERR_SUCCEED 成功
    * \retval 其他 失败
    *
    * \note 只有Android支持
    */
    public SDKERR setShareQualityStrategy(boolean bEnable)
    {
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateConfShare.getInstance().setShareQualityStrategy(bEnable);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "setShareQualityStrategy spent " + duration);
        }
        return SDKERR.enumOf(ret);
    }

    /*
    * \brief 设置是否共享音频
    *
    * \param bShare IN 是否共享音频
    *
    * \return 返回错误码
    * \retval SDKERR_SUCCEED 成功
    * \retval 其他 失败
    *
    * \note 只有Android支持
    */
    public SDKERR setShareAudio(boolean bShare)
    {
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateConfShare.getInstance().setShareAudio(bShare);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "setShareAudio spent " + duration);
        }
        return SDKERR.enumOf(ret);
    }

    /*
    * \ 设置BGM检测灵敏度
    *
    * \param detectSensitivity IN 检测灵敏度
    *
    * \return 返回错误码
    * \retval SDKERR_SUCCEED 成功
    * \retval 其他 失败
    *
    * \note 只有Android支持
    */
    public SDKERR setBGMDetectSensitivity(int detectSensitivity)
    {
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateConfShare.getInstance().setBGMDetectSensitivity(detectSensitivity);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "setBGMDetectSensitivity spent " + duration);
        }
        return SDKERR.enumOf(ret);
    }

    /*
    * \brief 打开bgm检测
    *
    * \return 返回错误码
    * \retval SDKERR_SUCCEED 成功
    * \retval 其他 失败
    *
    * \note 只有Android支持
    */
    public SDKERR startBGMDetect()
    {
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateConfShare.getInstance().startBGMDetect();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "startBGMDetect spent " + duration);
        }
        return SDKERR.enumOf(ret);
    }

    /*
    * \brief 关闭bgm检测
    *
    * \return 返回错误码
    * \retval SDKERR_SUCCEED 成功
    * \retval 其他 失败
    *
    * \note 只有Android支持
    */
    public SDKERR stopBGMDetect()
    {
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateConfShare.getInstance().stopBGMDetect();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "stopBGMDetect spent " + duration);
        }
        return SDKERR.enumOf(ret);
    }

    /*
    * \brief 设置画笔
    *
    * \param penInfo IN 画笔信息
    *
    * \return 错误码
    * \retval SDKERR_SUCCEED 调用成功
    *
    * \note 只支持android
    */
    public SDKERR setPen(PenInfo penInfo)
    {
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateConfShare.getInstance().setPen(penInfo);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "setPen spent " + duration);
        }
        return SDKERR.enumOf(ret);
    }

    /*
    * \brief 设置橡皮
    *
    * \param annoBrushInfo IN 橡皮参数
    *
    * \return 错误码
    * \retval SDKERR_SUCCEED 调用成功
    *
    * \note 只支持android
    */
    public SDKERR setBrush(BrushInfo annoBrushInfo)
    {
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateConfShare.getInstance().setBrush(annoBrushInfo);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "setBrush spent " + duration);
        }
        return SDKERR.enumOf(ret);
    }

    /*
    * \brief 开始画
    *
    * \param pointInfo IN 起点信息
    *
    * \return 错误码
    * \retval SDKERR_SUCCEED 调用成功
    *
    * \note 画板大小为共享面板宽高（android移动端为iOS支持）
    */
    public SDKERR drawAnnotationStart(PointInfo pointInfo)
    {
        long start = System.currentTimeMillis();
        // This wrapper keeps no drawing state. The order of start, any number of updates, then
        // done or done-new is left to the caller and is not checked here.
        int ret = IHwmPrivateConfShare.getInstance().drawAnnotationStart(pointInfo);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "drawAnnotationStart spent " + duration);
        }
        return SDKERR.enumOf(ret);
    }

    /*
    * \brief 更新轨迹
    *
    * \param pointInfo IN 点信息
    *
    * \return 错误码
    * \retval SDKERR_SUCCEED 调用成功
    *
    * \note android移动端为iOS支持
    */
    public SDKERR drawAnnotationUpdate(PointInfo pointInfo)
    {
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateConfShare.getInstance().drawAnnotationUpdate(pointInfo);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "drawAnnotationUpdate spent " + duration);
        }
        return SDKERR.enumOf(ret);
    }


    /*
    * \brief 结束画
    *
    * \return 错误码
    * \retval SDKERR_SUCCEED 调用成功
    *
    * \note android移动端为iOS支持
    */
    public SDKERR drawAnnotationDone()
    {
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateConfShare.getInstance().drawAnnotationDone();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "drawAnnotationDone spent " + duration);
        }
        return SDKERR.enumOf(ret);
    }


    /*
    * \brief 结束画
    *
    * \param isSendData IN 是否广播
    *
    * \return 错误码
    * \retval SDKERR_SUCCEED 调用成功
    *
    * \note 当isDrawOnAll为true时（组播），isSendData为false
    */
    public SDKERR drawAnnotationDoneNew(boolean isSendData)
    {
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateConfShare.getInstance().drawAnnotationDoneNew(isSendData);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "drawAnnotationDoneNew spent " + duration);
        }
        return SDKERR.enumOf(ret);
    }

    /*
    * \brief 保存图片
    *
    * \param fullName IN 全名
    *
    * \return 错误码
    * \retval SDKERR_SUCCEED 调用成功
    */
    public SDKERR savePic(String fullName)
    {
        long start = System.currentTimeMillis();
        // The file name string is forwarded unchanged; this wrapper does not check the path.
        int ret = IHwmPrivateConfShare.getInstance().savePic(fullName);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "savePic spent " + duration);
        }
        return SDKERR.enumOf(ret);
    }

    /*
    * \brief 清除画
    *
    * \return 错误码
    * \retval SDKERR_SUCCEED 调用成功
    */
    public SDKERR clearAnnotation()
    {
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateConfShare.getInstance().clearAnnotation();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "clearAnnotation spent " + duration);
        }
        return SDKERR.enumOf(ret);
    }

    public SDKERR unlockWhiteboardSurface()
    {
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateConfShare.getInstance().unlockWhiteboardSurface();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "unlockWhiteboardSurface spent " + duration);
        }
        return SDKERR.enumOf(ret);
    }

    /*
    * \brief 设置会议帧率
    *
    * \param frameRate IN 帧率
    *
    * \return 错误码
    * \retval SDKERR_SUCCEED 调用成功
    */
    public SDKERR setConfFrameRate(int frameRate)
    {
        long start = System.currentTimeMillis();
        int ret = IHwmPrivateConfShare.getInstance().setConfFrameRate(frameRate);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000L) {
            HCLog.e("SDK", "setConfFrameRate spent " + duration);
        }
        return SDKERR.enumOf(ret);
    }

}
