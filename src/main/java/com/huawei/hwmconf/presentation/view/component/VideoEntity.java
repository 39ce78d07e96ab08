/*
 * Binds one grid cell's participant video to a VideoView and keeps it in step with native
 * conference state. Subclasses decide which user ids a cell reacts to, whether it is local video,
 * and how the notify callback is registered. createVideoView attaches the view, adds the avatar
 * and registers the EventBus subscriber and native callback; destroyVideoView undoes this, so the
 * two must be paired. Notifications pass through isNeedProcess before updating layouts. Visibility
 * changes either reload full state from the conference API or drop the surface. Toolbar events
 * adjust bottom-row padding.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.util.TypedValue;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.huawei.hwmcommonui.ui.view.CircleImageView;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.eventbus.ToolbarState;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.VideoInfoNotifyCallback;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.StreamType;
import com.huawei.hwmsdk.model.result.NameInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class VideoEntity {
    public static final String TAG = VideoEntity.class.getSimpleName();

    /**
     * Marks a cell with no participant; passing it to refreshUserId blanks the cell's layout.
     */
    public static final int INIT_USER_ID = -1;
    public int mUserId;
    public SurfaceView mSurfaceView;
    public VideoView mVideoView;
    /**
     * Set by setUserVisibleHint; while false, loading-circle notifications are ignored.
     */
    public boolean isVisibleToUser = false;
    /**
     * Zero-based grid position, compared with the last-row threshold in updateVideoViewPosition.
     */
    public int mIndex;
    // 九宫格显示的总数，默认为四宫格
    public int videoNum = 4;
    // 九宫格一行一列的总数
    public int columnNum = 2;
    /**
     * 九宫格最后一行是否与toolbar同步显示与隐藏
     */
    public boolean lastRowChangeWithToolBar = true;

    public VideoEntity(int index, int userId) {
        // columnNum is derived immediately so toolbar padding sees a grid size consistent with
        // videoNum.
        this.mIndex = index;
        this.mUserId = userId;
        initGridData();
    }

    public VideoEntity(int index, int userId, int videoNum) {
        this.mIndex = index;
        this.mUserId = userId;
        this.videoNum = videoNum;
        initGridData();
    }

    /**
     * 设置视频总数
     * @param count 视频总数
     */
    public void setVideoNum(int count) {
        this.videoNum = count;
        initGridData();
    }

    /**
     * Finds the smallest square grid that holds videoNum cells. For example, 4 gives 2, 5 gives 3
     * (5 > 1, 5 > 4, 5 ≤ 9), 9 gives 3 and 10 gives 4. Zero or negative counts leave one column.
     */
    public final void initGridData() {
        // 默认为一列
        columnNum = 1;
        if (videoNum <= 0) {
            return;
        }


        // 根据视频总数计算一行一列的个数
        while (videoNum > columnNum * columnNum) {
            columnNum++;
        }
    }

    /**
     * 初始化状态数据监听回调
     */
    public VideoInfoNotifyCallback mVideoInfoNotifyCallback = new VideoInfoNotifyCallback() {
        @Override
        public void onVideoNameChanged(int userId, String userNumber) {
            handleVideoNameChanged(userId);
        }

        @Override
        public void onVideoIsMuteChanged(int userId, boolean isMute, AudioState audioState) {
            handleVideoIsMuteChanged(userId, isMute);
        }

        @Override
        public void onVideoIsHandupChanged(int userId, boolean isHandup) {
            handleVideoIsHandupChanged(userId, isHandup);
        }

        @Override
        public void onVideoNetQualityChanged(int userId, int quality) {
            handleVideoNetQualityChanged(userId, quality);
        }

        @Override
        public void onVideoIsMaxSpeakerChanged(int userId) {
            handleVideoIsHighLightChanged(userId);
        }

        @Override
        public void onVideoIsLoadingChanged(int userId, boolean isLoading) {
            handleVideoIsProcessCircleChanged(userId, isLoading);
        }

        @Override
        public void onVideoStreamTypeChanged(int userId, StreamType streamType) {
            handleVideoHasCameraStreamChanged(userId, streamType);
        }
    };

    /**
     * Returns the one callback instance this cell holds, so registration and removal can use the
     * same object.
     */
    public VideoInfoNotifyCallback getDefaultVideoInfoNotify() {
        return mVideoInfoNotifyCallback;
    }

    public abstract boolean isNeedProcess(int userId);

    /**
     * The id reaches the VideoView first. INIT_USER_ID then clears name, status and surface; any
     * other id reloads full state, but only while a view is attached.
     */
    public void refreshUserId(int userId) {
        this.mUserId = userId;
        if (mVideoView != null) {
            mVideoView.setUserId(userId);
        }
        if (userId == INIT_USER_ID) {
            setContainerLayoutInvisibility();
        } else if (mVideoView != null) {
            updateLayoutWhenVisibleToUser();
        }
    }

    public int getUserId() {
        return mUserId;
    }

    /**
     * Every layout helper does nothing while mVideoView is null, so this must come first. It must
     * be paired with destroyVideoView, because EventBus throws if the same subscriber registers
     * twice.
     */
    public void createVideoView(VideoView videoView) {
        HCLog.i(TAG, " setVideoView mUserId: " + mUserId);
        mVideoView = videoView;
        if (mVideoView != null) {
            mVideoView.setUserId(mUserId);
        }
        addAvatarView();
        addListener();
    }

    public void destroyVideoView() {
        // The loading circle is cleared while the view is still attached, before listeners go and
        // the surface is detached; mSurfaceView itself is kept.
        updateProcessCircleLayout(false);
        removeListener();
        if (mVideoView != null) {
            mVideoView.removeSurfaceView();
            mVideoView = null;
        }
    }

    /**
     * Resets the cell to an empty look: blank name, no hand-up or mute icons, and the surface
     * released.
     */
    public void setContainerLayoutInvisibility() {
        if (mVideoView != null) {
            updateNameLayout("");
            updateAvatarLayout(StreamType.STREAM_TYPE_VIDEO);
            updateStatusImgLayout(false, false);
            updateLayoutWhenInvisibleToUser();
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        HCLog.i(TAG, " setUserVisibleHint isVisibleToUser: " + isVisibleToUser + " mUserId: " + mUserId);
        this.isVisibleToUser = isVisibleToUser;
        // Negative ids, including INIT_USER_ID, only record the flag; the layout follows once
        // refreshUserId supplies a real id.
        if (mVideoView == null || getUserId() < 0) {
            HCLog.w(TAG, " setUserVisibleHint mVideoView is null ");
            return;
        }
        if (isVisibleToUser) {
            updateLayoutWhenVisibleToUser();
        } else {
            updateLayoutWhenInvisibleToUser();
        }
    }

    /**
     * Also drops the surface reference, so video returns only after setSurfaceView supplies a new
     * one.
     */
    public final void updateLayoutWhenInvisibleToUser() {
        removeSurfaceView();
        updateProcessCircleLayout(false);
    }

    public final void updateLayoutWhenVisibleToUser() {
        // Reads every item fresh for mUserId rather than relying on past notifications, so a cell
        // that was hidden is brought current. Callers check that mVideoView is non-null before
        // calling.
        StreamType streamType = NativeSDK.getConfStateApi().getVideoStreamTypeByUserId(mUserId, false);
        boolean isMute = NativeSDK.getConfStateApi().getVideoIsMuteByUserId(mUserId, false);
        boolean isHandsUp = NativeSDK.getConfStateApi().getVideoIsHandupByUserId(mUserId, false);
        boolean isProcessCircle = NativeSDK.getConfStateApi().getVideoIsLoadingByUserId(mUserId, false);
        boolean isHighLight = NativeSDK.getConfStateApi().getVideoIsMaxSpeakerByUserId(mUserId);
        NameInfo nameInfo = NativeSDK.getConfStateApi().getVideoNameByUserId(mUserId, false);
        String name = "";
        if (nameInfo != null) {
            name = NameUtil.getName(nameInfo);
        }
        HCLog.i(TAG, " streamType " + streamType.getValue() + " isMute " + isMute + " isHandsUp " + isHandsUp
                + " isProcessCircle " + isProcessCircle + " isHighLight: " + isHighLight + " name: " + SecurityUtils.maskName(name));
        updateNameLayout(name);
        updateStatusImgLayout(isHandsUp, isMute);
        updateAvatarLayout(streamType);
        updateProcessCircleLayout(isProcessCircle);
        mVideoView.updateHighLightLayout(isHighLight);
        if (mSurfaceView != null) {
            mVideoView.addSurfaceView(mSurfaceView, isLocalVideo());
        }
    }

    public void setSurfaceView(SurfaceView surfaceView) {

        // The surface is stored even with no view attached; updateLayoutWhenVisibleToUser adds it
        // later.
        mSurfaceView = surfaceView;
        if (mVideoView != null && mSurfaceView != null) {

            mVideoView.addSurfaceView(mSurfaceView, isLocalVideo());
        }
    }

    public abstract boolean isLocalVideo();

    /**
     * Removes and re-adds the current surface; mSurfaceView may be null here and is passed on as
     * is.
     */
    public void refreshSurfaceView() {
        if (mVideoView != null) {
            mVideoView.removeSurfaceView();
            mVideoView.addSurfaceView(mSurfaceView, isLocalVideo());
        }
    }

    public final void removeSurfaceView() {
        HCLog.i(TAG, " removeSurfaceView " + mSurfaceView + " mUserId: " + mUserId);
        if (mSurfaceView != null) {
            mSurfaceView = null;
        }
        if (mVideoView != null) {
            mVideoView.removeSurfaceView();
        }
    }

    public final void addAvatarView() {
        if (mVideoView != null) {
            mVideoView.addAvatarView(getAvatarView(), getAvatarLayoutParams());
        }
    }

    public final void addListener() {
        EventBus.getDefault().register(this);
        addVideoInfoNotifyCallback();
    }

    public final void removeListener() {
        EventBus.getDefault().unregister(this);
        removeVideoInfoNotifyCallback();
    }


    /**
     * Sticky delivery gives a newly registered cell the last toolbar state right away, on the main
     * thread, so its padding is correct from the start.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberToolbarState(ToolbarState state) {
        updateVideoViewPosition(state.isShow());
    }

    public void updateVideoViewPosition(boolean toolbarShow) {
        // Indices at or above this threshold form the bottom row. With 2 columns the threshold is
        // 2, so indices 2 and 3 get 52dp when the toolbar shows and 8dp otherwise; all other cells
        // keep 2dp.
        int lastRowTotal = columnNum * (columnNum - 1); // 计算后一行的总数，如九宫格后一行为7、8、9 funciton:(x-1)y
        if (mVideoView != null) {
            float paddingBottomDp = 2;
            // 最后一行根据toolbar状态联动布局变化
            if (lastRowChangeWithToolBar && mIndex >= lastRowTotal) {
                paddingBottomDp = toolbarShow ? 52 : 8;
            }
            int paddingBottomPx = DensityUtil.dp2px(paddingBottomDp);
            mVideoView.updateVideoViewPosition(paddingBottomPx);
        }
    }

    /**
     * Takes effect on the next toolbar event or updateVideoViewPosition call; current padding is
     * not recalculated.
     */
    public void setLastRowChangeWithToolBar(boolean lastRowChangeWithToolBar) {
        this.lastRowChangeWithToolBar = lastRowChangeWithToolBar;
    }

    public final void handleVideoNameChanged(int userId) {
        if (!isNeedProcess(userId)) {
            return;
        }
        String name = NameUtil.getName(userId);
        HCLog.i(TAG, " handleVideoNameChanged mUserId " + mUserId + " name: " + SecurityUtils.maskName(name));
        updateNameLayout(name);
    }

    public final void handleVideoIsHandupChanged(int userId, boolean isHandsUp) {
        if (!isNeedProcess(userId)) {
            return;
        }
        // The status icon needs both flags, so the one not carried by this event is fetched fresh;
        // the mute handler does the same for hand-up.
        boolean isMute = NativeSDK.getConfStateApi().getVideoIsMuteByUserId(mUserId, false);
        HCLog.i(TAG, " handleVideoIsHandupChanged mUserId " + mUserId + " isMute: " + isMute + " isHandsUp: " + isHandsUp);
        updateStatusImgLayout(isHandsUp, isMute);
    }

    public final void handleVideoIsMuteChanged(int userId, boolean isMute) {
        if (!isNeedProcess(userId)) {
            return;
        }
        boolean isHandsUp = NativeSDK.getConfStateApi().getVideoIsHandupByUserId(mUserId, false);
        updateStatusImgLayout(isHandsUp, isMute);
    }

    public final void handleVideoNetQualityChanged(int userId, int netLevel) {
        if (!isNeedProcess(userId)) {
            return;
        }
        HCLog.i(TAG, " handleVideoNetQualityChanged mUserId " + mUserId + " level: " + netLevel);
        if (mVideoView != null) {
            mVideoView.updateNetQuality(netLevel);
        }
    }

    public final void handleVideoIsProcessCircleChanged(int userId, boolean isProcess) {
        if (!isNeedProcess(userId)) {
            return;
        }
        // Hidden cells skip loading updates; updateLayoutWhenVisibleToUser restores the current
        // value when the cell becomes visible.
        if (!isVisibleToUser) {
            HCLog.w(TAG, " handleVideoIsProcessCircleChanged isInVisibleToUser not deal ");
            return;
        }
        HCLog.i(TAG, " handleVideoIsProcessCircleChanged mUserId " + mUserId + " isProcess: " + isProcess);
        updateProcessCircleLayout(isProcess);
    }

    public final void handleVideoHasCameraStreamChanged(int userId, StreamType streamType) {
        if (!isNeedProcess(userId)) {
            return;
        }
        updateAvatarLayout(streamType);
    }

    /**
     * Not filtered by isNeedProcess: every cell gets the new max speaker's id and highlights only
     * when it matches its own, which clears the highlight on all other cells.
     */
    public final void handleVideoIsHighLightChanged(int userId) {
        if (mVideoView != null) {
            mVideoView.updateHighLightLayout(mUserId == userId);
        }
    }

    public void updateAvatarLayout(StreamType streamType) {
        if (mVideoView != null) {
            mVideoView.updateAvatarLayout(streamType);
        }
    }

    public void updateNameLayout(String name) {
        if (mVideoView != null) {
            mVideoView.updateNameLayout(name, isLocalVideo());
        }
    }

    public void updateStatusImgLayout(boolean isHandsUp, boolean isMute) {
        if (mVideoView != null) {
            mVideoView.updateStatusImgLayout(isHandsUp, isMute);
        }
    }

    public void updateProcessCircleLayout(boolean isProcessCircle) {
        if (mVideoView != null) {
            mVideoView.updateProcessCircleLayout(isProcessCircle);
        }
    }

    public abstract void addVideoInfoNotifyCallback();

    public abstract void removeVideoInfoNotifyCallback();

    public void onOrientationChange() {
        if (mVideoView != null) {
            mVideoView.onOrientationChange();
        }
    }

    public View getAvatarView() {
        // Subclasses can override getAvatarImageId to change the id given to this view.
        final AppCompatImageView avatarView = new CircleImageView(Utils.getApp());
        avatarView.setAdjustViewBounds(true);
        avatarView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        avatarView.setId(getAvatarImageId());
        return avatarView;
    }

    public int getAvatarImageId() {
        return R.id.hwmconf_gallery_avatar_img;
    }

    public ViewGroup.LayoutParams getAvatarLayoutParams() {
        // An 80dp square is converted to pixels with the current display metrics and centered in
        // the parent; -1 is the value RelativeLayout uses for true.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, Utils.getApp().getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, Utils.getApp().getResources().getDisplayMetrics()));
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        return lp;
    }
}
