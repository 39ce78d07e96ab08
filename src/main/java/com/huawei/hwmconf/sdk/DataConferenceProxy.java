package com.huawei.hwmconf.sdk;

import android.opengl.EGLContext;
import android.view.SurfaceView;

import com.huawei.hwmconf.sdk.model.dataconf.entity.AnnotationToolType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.ClearAnnoType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataQosInfo;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataRenderModel;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.ShareView;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ShareType;
import com.huawei.hwmsdk.enums.ShareWatchingStatus;
import com.huawei.hwmsdk.model.result.CastShareConfig;

import java.nio.ByteBuffer;

/**
 * data会议接口
 *
 */
public interface DataConferenceProxy {
   /**
    * 白板共享
    */
   boolean isWhiteBoardSharing();

   /**
    * 共享是否可用
    */
   boolean getShareAvailable();


   /**
    * 开始共享白板
    */
   void startWhiteboardShare();

   /**
    * 停止共享白板
    */
   void stopWhiteboardShare();

   /**
    * 窗体状态变化
    */
   void asResolutionChanged(int width, int height, int scrollx, int scrolly);

   /**
    * 是否开启了批注功能
    *
    * @return true 开启了批注 false 未开启批注
    */
   boolean canDoAnnotation();

   /**
    * 清除批注
    *
    * @param type 要处理的类型
    *
    *
    */
   SDKERR clearAnnotation(ClearAnnoType type);

   /**
    * 是否已加入会议
    *
    * @return true -- 已加入会议
    */
   boolean isDataConfJoined();

   /**
    * 获取数据会议视图
    *
    * @return 视图
    */
   Object getCurrentView();

   /**
    * 获取共享区
    */
   SurfaceView getView();

   /**
    * 获取共享区
    *
    * @param dataRenderModel 渲染参数
    */
   SurfaceView getView(DataRenderModel dataRenderModel);

   /**
    * 获取共享区
    */
   ShareView getShareView();

   /**
    * 是否有左侧边界
    *
    * @return true -- 有左侧边界
    */
   boolean isLeftEdge();

   /**
    * 是否有右侧边界
    *
    * @return true -- 有右侧边界
    */
   boolean isRightEdge();

   /**
    * 获取数据质量
    *
    * @param callback 回调
    */
   void getDataQos(SdkCallback<DataQosInfo> callback);

   /**
    * 获取显示批注人名称
    *
    * @param callback 回调
    */
   void getShowAnnotatorName(SdkCallback<Integer> callback);

   /**
    * 获取屏幕共享状态
    */
   ShareWatchingStatus getWatchShareStatus();

   /**
    * 获取观看的屏幕共享类型
    *
    * @return ShareType
    */
   ShareType getWatchingShareType();

   /**
    * 获取是否开启缩放
    */
   boolean isZoom();

    /**
     * 设置添加批注状态
     *
     * @return sdk err
     */
   SDKERR startAnnotation();

   /**
    * 设置显示标注人名称
    *
    * @return sdk err
    */
   SDKERR setShowAnnotatorName(int showAnnotatorName);

    /**
     * 退出添加批注的状态
     *
     * @return SDK错误码
     */
    SDKERR stopAnnotation();

   /**
    * 设置标注工具
    *
    * @param annotationToolType toolType
    * @return sdk err
    */
   SDKERR setToolType(AnnotationToolType annotationToolType);

    /**
     * 修改画笔
     *
     * @param color 颜色
     * @return sdk err
     */
    SDKERR setToolColor(int color);

    /*****  AS的API接口，数据会议的API接口****/

   /**
    * 开始批注
    *
    * @return sdk err
    */
   SDKERR asBeginAnnot();

   /**
    * 标注结束
    *
    * @return sdk err
    */
   SDKERR asEndAnnot();

   /**
    * 更新共享视图数据
    */
   void asViewUpdateData(int[] pixel, int srcX, int srcY, int pixelWith, int stride, int height);

   /**
    * 获取组件类型
    */
   int getComponentType();

   /**
    * 发送白板数据
    */
   void sendWhiteboardContent(byte[] data, int len);

   /**
    * Sends one pointer event at x, y. The codes in evt, action and button are defined by the
    * implementation behind the proxy.
    */
   void sendMouseInfo(int evt, int x, int y, int action, int button);

   /**
    * Whether the data conference connection is currently lost.
    */
   boolean isDisconnected();

   /**
    * Clears what the share view currently shows.
    */
   void clearView();

   /**
    * 设置窗口可见性
    * @param visibility
    */
   void setVisibility(int visibility);

   /**
    * 设置窗口是否可用,不可用时不接收点击事件
    * @param enable
    */
   void setEnabled(boolean enable);

   /**
    * 设置窗口点击事件接口
    * @param listener
    */
   void setOnClickListener(ShareView.OnClickListener listener);

   /**
    * 准备投屏
    *
    * @param shareConfig 配置
    */
   void preparingForCastShare(CastShareConfig shareConfig);

   /**
    * 开始投屏
    *
    * @param shareConfig 配置
    */
   void startCastShare(CastShareConfig shareConfig);

   /**
    * 停止投屏
    */
   void stopCastShare();

    /**
     * 宽高变化
     *
     * @param width 宽
     * @param height 高
     */
    void changeResolution(int width, int height);

    /**
     * 帧率变化
     *
     * @param fps 帧率
     */
    void changeFps(int fps);

   /**
    * 推YUV流
    */
   void pushCastVideoFrame(int width, int height, ByteBuffer yByte, int yStride, int yOffSet,
                           ByteBuffer uByte, int uStride, int uOffSet, ByteBuffer vByte,
                           int vStride, int vOffSet);

   /**
    * Pixel array variant of the frame push. Its parameters follow the same layout as
    * asViewUpdateData: a source offset, the row width in pixels, the stride and the height.
    */
   void pushCastVideoFrame(int[] pixel, int srcX, int srcY, int pixelWith, int stride, int height);

   /**
    * Texture variant of the frame push, matching CAPTURE_TYPE_TEXTURE. textureId names a texture
    * in eglContext, so the context is passed along with it.
    */
   void pushCastVideoFrame(EGLContext eglContext, int textureId, int width, int height);

}
