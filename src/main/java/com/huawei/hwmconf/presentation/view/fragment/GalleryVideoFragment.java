/*
 * Shows one page of a meeting's video gallery by mapping that page's attendees onto a set of video
 * slots (VideoEntity) tied to frame views in a FlowVideoLayout. newInstance builds the attendee
 * and slot lists before the fragment is attached, and onCreateView then binds each slot to a frame
 * view. initViews and startMultiStreamScanRequest lay the slots out and ask the native SDK to
 * watch each attendee's stream, starting from onCreateView, setUserVisibleHint, restoreView or
 * updatePagerInfo. updatePagerInfo swaps in a new attendee list, reruns the grid sizing and
 * renumbers the slots. Configuration and multi-window changes rerun the same grid sizing on the
 * main thread.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.huawei.hwmconf.presentation.ConfUIState;
import com.huawei.hwmconf.presentation.interactor.strategy.localwindow.LocalWindowStrategyFactory;
import com.huawei.hwmconf.presentation.model.ConfAttendeeEntity;
import com.huawei.hwmconf.presentation.model.GalleryVideoMode;
import com.huawei.hwmconf.presentation.presenter.GalleryVideoPresenter;
import com.huawei.hwmconf.presentation.view.GalleryVideoView;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.component.FlowVideoLayout;
import com.huawei.hwmconf.presentation.view.component.LocalVideoEntity;
import com.huawei.hwmconf.presentation.view.component.SmallVideoEntity;
import com.huawei.hwmconf.presentation.view.component.VideoEntity;
import com.huawei.hwmconf.presentation.view.component.VideoView;
import com.huawei.hwmconf.presentation.view.floatwindow.FloatWindowsManager;
import com.huawei.hwmconf.sdk.model.device.RenderManager;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.GeneralWatchResolutionLevel;
import com.huawei.hwmsdk.enums.GeneralWatchType;
import com.huawei.hwmsdk.model.param.GeneralWatchItemParamEx;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalleryVideoFragment extends BaseFragment implements GalleryVideoView {

    public static final String TAG = GalleryVideoFragment.class.getSimpleName();

    /**
     * Inflated once and kept, so a second onCreateView reuses the same view tree and the click
     * listener set on it; createVideoViews looks up the frames inside it.
     */
    public View parent;

    public GalleryVideoPresenter mGalleryVideoPresenter;

    /**
     * Compared with the host's current gallery page number to decide whether this page starts its
     * streams in onCreateView.
     */
    public int mPagerNo;

    public FlowVideoLayout flowVideoLayout;

    public RelativeLayout rootLayout;

    /**
     * Read once when the field is set up; setGalleryVideoPagerEntity pads the slot list up to this
     * count, so there are max(attendees, maxVideoNum) slots.
     */
    public int maxVideoNum = ConfUIState.getInstance().getMaxUserNumInOneGalleryPage();

    /**
     * Filled only in setGalleryVideoPagerEntity and never resized afterwards, which is why
     * updatePagerInfo refuses lists longer than it.
     */
    public List<VideoEntity> mVideoEntityList = new ArrayList<>();

    public List<ConfAttendeeEntity> mAttendeeList = new ArrayList<>();

    /**
     * Written by setUserVisibleHint and read in onCreateView to skip stream setup while the page
     * is hidden.
     */
    public volatile boolean mUserVisibleHint = true;

    /**
     * True from onActivityCreated until onDestroy; setUserVisibleHint only lays out and requests
     * streams while it is set.
     */
    public boolean isViewInitFinished = false;

    public GalleryVideoMode mGalleryVideoMode = GalleryVideoMode.FOUR_VIDEO_CONTAINS_SELF;

    /**
     * Slot index to frame view id, 16 entries; createVideoViews stops binding at index 16 and
     * initChildViewSize receives the same map to size the frames.
     */
    public Map<Integer, Integer> mVideoLayoutMap = new HashMap<Integer, Integer>() {
        {
            put(0, R.id.frame0);
            put(1, R.id.frame1);
            put(2, R.id.frame2);
            put(3, R.id.frame3);
            put(4, R.id.frame4);
            put(5, R.id.frame5);
            put(6, R.id.frame6);
            put(7, R.id.frame7);
            put(8, R.id.frame8);
            put(9, R.id.frame9);
            put(10, R.id.frame10);
            put(11, R.id.frame11);
            put(12, R.id.frame12);
            put(13, R.id.frame13);
            put(14, R.id.frame14);
            put(15, R.id.frame15);
        }
    };

    /**
     * Lists are filled before the presenter is made. For example, 3 attendees with maxVideoNum 4
     * give three attendee slots plus one empty slot whose user id is -1.
     */
    public static GalleryVideoFragment newInstance(List<ConfAttendeeEntity> list, int pageNo,
        GalleryVideoMode galleryVideoMode) {
        GalleryVideoFragment galleryVideoFragment = new GalleryVideoFragment();
        galleryVideoFragment.setGalleryVideoPagerEntity(list, pageNo, galleryVideoMode);
        galleryVideoFragment.setPresenter();
        return galleryVideoFragment;
    }

    public void setPresenter() {
        mGalleryVideoPresenter = new GalleryVideoPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        HCLog.i(TAG, " onCreate  pagerNo = " + mPagerNo + " mGalleryVideoMode: " + mGalleryVideoMode);
        super.onCreate(savedInstance);

        // The presenter is created in newInstance, so a fragment built another way has none and
        // this call is skipped.
        if (mGalleryVideoPresenter != null) {
            mGalleryVideoPresenter.onCreate(savedInstance);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (parent == null) {
            parent = inflater.inflate(R.layout.hwmconf_fragment_gallery_video_layout, container, false);

            rootLayout = parent.findViewById(R.id.root_layout);
            rootLayout.setOnClickListener(view -> {
                // A tap on the empty part of the page posts a data-change notice with no payload
                // through ConfMsgHandler.
                ConfMsgHandler.getInstance().noticeDataChange(900002, null);
            });

            flowVideoLayout = parent.findViewById(R.id.flow_video_layout);
        }

        // Runs on every view creation because onDestroyView tears the slot views down.
        createVideoViews();
        int orientation = LayoutUtil.getOrientation(getActivity());
        // Grid sizing is handed to runOnMainThread rather than called inline; it rechecks the
        // activity and conference state itself.
        HwmContext.getInstance().runOnMainThread(() -> this.handleConfigurationChanged());
        HCLog.i(TAG,
            " onCreateView savedInstanceState flag = " + mPagerNo + " getUserVisibileHint = " + getUserVisibleHint()
            + " orientation = " + orientation);

        // A hidden page returns here without layout or stream requests; setUserVisibleHint does
        // that work once the page becomes visible.
        if (!mUserVisibleHint) {
            return parent;
        }
        // Defaults to page 1 when detached. The cast assumes the host activity implements
        // InMeetingView.
        int currPagerNo = 1;
        if (getActivity() != null) {
            currPagerNo = ((InMeetingView) getActivity()).getCurrentGalleryVideoPagerNo();
        }
        HCLog.i(TAG, " onCreateView" + " currPagerNo = " + currPagerNo + " pagerNo = " + mPagerNo);
        // Only the page the host is showing lays out its slots and requests video.
        if (currPagerNo == mPagerNo) {
            initViews();
            startMultiStreamScanRequest();
        }
        return parent;
    }

    /**
     * Slot i is bound to frame mVideoLayoutMap.get(i); slots past the last mapped frame are left
     * without a view because the method returns at that index.
     */
    public final void createVideoViews() {
        HCLog.i(TAG, "createVideoViews:" + mVideoEntityList.size());
        for (int i = 0; i < mVideoEntityList.size(); i++) {
            if (i >= mVideoLayoutMap.size()) {
                 return;
            }

            VideoEntity videoEntity = mVideoEntityList.get(i);
            VideoView videoView = parent.findViewById(mVideoLayoutMap.get(i));
            videoEntity.createVideoView(videoView);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        HCLog.i(TAG, "enter onActivityCreated ");
        super.onActivityCreated(savedInstanceState);
        // From here on setUserVisibleHint(true) can lay out the page and request streams.
        isViewInitFinished = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isViewInitFinished = false;
        HCLog.i(TAG, " onDestroy pagerNo: " + mPagerNo);

        if (mGalleryVideoPresenter != null) {
            mGalleryVideoPresenter.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        HCLog.i(TAG, " onDestroyView pagerNo: " + mPagerNo);
        super.onDestroyView();
        // Slot views are released with the fragment view; createVideoViews rebuilds them on the
        // next onCreateView.
        destroyVideoViews();
    }

    public final void destroyVideoViews() {
        for (int i = 0; i < mVideoEntityList.size(); i++) {
            mVideoEntityList.get(i).destroyVideoView();
        }
    }

    public List<ConfAttendeeEntity> getAttendeeList() {
        return mAttendeeList;
    }

    /**
     * Slots are marked visible before they are positioned, then a data-change notice carrying TRUE
     * is posted if the fragment is still attached.
     */
    public final void initViews() {
        HCLog.i(TAG, " initViews pagerNo: " + mPagerNo + "size: " + mAttendeeList.size());
        setVideoViewsVisibleHint(true);
        updateVideoViewsPosition();
        if (getActivity() != null) {
            ConfMsgHandler.getInstance().noticeDataChange(900003, Boolean.TRUE);
        }
    }

    /**
     * Each slot is told the attendee count, not the slot count, so the layout is sized for real
     * attendees; the toolbar counts as shown only when the host implements InMeetingView and
     * reports it.
     */
    public final void updateVideoViewsPosition() {
        boolean isToolbarShow = (getActivity() instanceof InMeetingView)
            && ((InMeetingView) getActivity()).isToolbarShow();
        for (VideoEntity videoEntity : mVideoEntityList) {
            videoEntity.setVideoNum(mAttendeeList.size());
            videoEntity.setLastRowChangeWithToolBar(flowVideoLayout.isLastRowChangeWithToolBar());
            videoEntity.updateVideoViewPosition(isToolbarShow);
        }
    }

    public final void setVideoViewsVisibleHint(boolean isVisible) {
        for (VideoEntity videoEntity : mVideoEntityList) {
            videoEntity.setUserVisibleHint(isVisible);
        }
    }

    /**
     * Becoming visible after onActivityCreated lays out the page and requests streams; becoming
     * hidden only marks the slots invisible and sends no watch request.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mUserVisibleHint = isVisibleToUser;
        HCLog.i(TAG,
            " isViewInitFinished: " + isViewInitFinished + " isVisibleToUser: " + isVisibleToUser + " mPageNo: "
                + mPagerNo);

        if (isViewInitFinished && mUserVisibleHint) {
            initViews();
            startMultiStreamScanRequest();
        }

        if (!isVisibleToUser) {
            setVideoViewsVisibleHint(false);
        }
    }

    @Override
    public void restoreView() {
        startMultiStreamScanRequest();
    }

    public void updatePagerInfo(List<ConfAttendeeEntity> list, GalleryVideoMode galleryVideoMode) {
        // Slots never grow after construction, so a longer list is counted as a usage event and
        // ignored, leaving the old attendees in place.
        if (list != null && list.size() > mVideoEntityList.size()) {
            ConfBaseInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            String confId = meetingInfo != null ? meetingInfo.getConfId() : null;
            Foundation.getUTHandle()
                .addUTActionCounter("ut_event_gallery_page_num_crash_observer", null, confId);
            Log.e(TAG, "updatePagerInfo invalid do not update");
            return;
        }

        // Must be computed before mAttendeeList is replaced, because it compares the old list with
        // the new one.
        boolean isSelectWatch = isSelectWatch(list);
        mAttendeeList.clear();
        mAttendeeList.addAll(list);
        // The grid is resized for the new attendee count before the slots are renumbered.
        handleConfigurationChanged();
        updateVideoEntity(galleryVideoMode);
        // Streams are requested again only when the count changed or an attendee moved to a
        // different position.
        if (isSelectWatch) {
            startMultiStreamScanRequest();
        }
        HCLog.i(TAG, " updatePagerInfo is called, mPagerNo=" + mPagerNo);
    }

    /**
     * True when the sizes differ or any position holds a different user id; null or empty lists
     * give false. Example: old ids [5, 7] and new [7, 5] give true, while [5, 7] against [5, 7]
     * gives false.
     */
    public final boolean isSelectWatch(List<ConfAttendeeEntity> list) {
        boolean isSelectWatch = false;
        if (list == null || list.isEmpty()) {
            return isSelectWatch;
        }
        if (list.size() == mAttendeeList.size()) {
            for (int i = 0; i < list.size(); i++) {
                if (mAttendeeList.get(i).getUserId() != list.get(i).getUserId()) {
                    isSelectWatch = true;
                    break;
                }
            }
        } else {
            isSelectWatch = true;
        }
        return isSelectWatch;
    }

    /**
     * Slot i takes attendee i's user id only when it differs; trailing slots up to maxVideoNum are
     * reset to -1 on every call. The slot class picked at construction is kept, only its user id
     * changes.
     */
    public final void updateVideoEntity(GalleryVideoMode galleryVideoMode) {
        mGalleryVideoMode = galleryVideoMode;
        for (int i = 0; i < mAttendeeList.size(); i++) {
            if (i >= mVideoEntityList.size()) {
                break;
            }
            if (mAttendeeList.get(i).getUserId() != mVideoEntityList.get(i).getUserId()) {
                mVideoEntityList.get(i).refreshUserId(mAttendeeList.get(i).getUserId());
            }
        }
        // Example: 4 slots and 2 attendees reset slots 2 and 3 to -1.
        for (int i = mAttendeeList.size(); i < maxVideoNum; i++) {
            if (i >= mVideoEntityList.size()) {
                break;
            }
            mVideoEntityList.get(i).refreshUserId(-1);
        }
    }

    /**
     * Appends rather than replacing and is called once, from newInstance, before any slots exist.
     */
    public final void setGalleryVideoPagerEntity(List<ConfAttendeeEntity> list, int pagerNo,
        GalleryVideoMode galleryVideoMode) {
        mGalleryVideoMode = galleryVideoMode;
        if (list != null) {
            mAttendeeList.addAll(list);
        }
        mPagerNo = pagerNo;
        for (int i = 0; i < mAttendeeList.size(); i++) {
            ConfAttendeeEntity attendee = mAttendeeList.get(i);
            VideoEntity videoEntity =
                newVideoEntity(i, attendee.isSelf(), attendee.getUserId(), mAttendeeList.size());
            mVideoEntityList.add(videoEntity);
        }
        // Empty slots carry user id -1 and are never the local user's slot.
        for (int i = mAttendeeList.size(); i < maxVideoNum; i++) {
            VideoEntity videoEntity = newVideoEntity(i, false, -1, mAttendeeList.size());
            mVideoEntityList.add(videoEntity);
        }
    }

    /**
     * The local user gets a LocalVideoEntity and every other attendee a SmallVideoEntity.
     */
    public final VideoEntity newVideoEntity(int position, boolean isSelfUser, int userId, int videoNum) {
        VideoEntity videoEntity =
            isSelfUser ? new LocalVideoEntity(position, userId, videoNum) : new SmallVideoEntity(position, userId,
                videoNum);
        return videoEntity;
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        HCLog.i(TAG, " onConfigurationChanged orientation = " + config.orientation + " mPagerNo: " + mPagerNo);
        // Grid sizing runs 100 ms after the callback instead of inside it.
        HwmContext.getInstance().runOnMainThread(this::handleConfigurationChanged, 100L);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        HCLog.i(TAG, " onMultiWindowModeChanged isInMultiWindowMode : " + isInMultiWindowMode);
        // Only entering multi-window triggers work. It repeats the grid sizing of
        // handleConfigurationChanged but without its activity-alive and in-conference checks or
        // the slot orientation callbacks, and only for an InMeetingActivity host.
        if (isInMultiWindowMode) {
            HwmContext.getInstance().runOnMainThread(() -> {
                FragmentActivity activity = getActivity();
                if (activity instanceof InMeetingActivity) {
                    if (flowVideoLayout == null || flowVideoLayout.getLayoutParams() == null) {
                        return;
                    }
                    flowVideoLayout.initGridData(mAttendeeList.size());
                    boolean isLandScape =
                        LayoutUtil.getOrientation(activity) == Configuration.ORIENTATION_LANDSCAPE;
                    flowVideoLayout.initChildViewSize(activity, isLandScape, parent, mVideoLayoutMap);
                    updateVideoViewsPosition();
                }
            });
        }
    }

    public final boolean isNeedStartMultiStreamScanRequest() {
        // While the video float window is active, it makes the watch requests instead of this
        // page.
        if (FloatWindowsManager.getInstance().isVideoFloatMode()) {
            HCLog.i(TAG, "now isVideoFloatMode, do not send ScanRequest, let float window deal with it");
            return false;
        }
        if (mAttendeeList == null) {
            HCLog.e(TAG, "mAttendeeList is null");
            return false;
        }
        // Null until onCreateView has inflated the view, so requests before that are dropped.
        if (flowVideoLayout == null) {
            HCLog.e(TAG, "flowVideoLayout is null");
            return false;
        }
        return true;
    }

    @Override
    public void startMultiStreamScanRequest() {
        if (!isNeedStartMultiStreamScanRequest()) {
            return;
        }
        HCLog.i(TAG, " startMultiStreamScanRequest. " + mAttendeeList.toString());
        List<GeneralWatchItemParamEx> watchItemList = new ArrayList<>();
        // The fewer columns the grid has, the higher the requested resolution
        int columnNum = flowVideoLayout.getColumnNum();
        GeneralWatchResolutionLevel level;
        // Example: 2 columns request STANDARD; 4 or more columns request FUZZ, lowered to SMOOTH
        // when the meeting info says 90p is unsupported, and left at FUZZ when no meeting info is
        // available.
        switch (columnNum) {
            case 1:
                level = GeneralWatchResolutionLevel.WATCH_RESOLUTION_HIGH;
                break;
            case 2:
                level = GeneralWatchResolutionLevel.WATCH_RESOLUTION_STANDARD;
                break;
            case 3:
                level = GeneralWatchResolutionLevel.WATCH_RESOLUTION_SMOOTH;
                break;
            default:
                level = GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ;
                MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
                if (meetingInfo != null) {
                    HCLog.i(TAG, "isSupport 90p:" + meetingInfo.getIsSupport90P());
                    if (!meetingInfo.getIsSupport90P()) {
                        level = GeneralWatchResolutionLevel.WATCH_RESOLUTION_SMOOTH;
                    }
                }
                break;
        }

        for (ConfAttendeeEntity entity : mAttendeeList) {
            if (entity == null) {
                continue;
            }
            // Each attendee's surface is bound to its slot before the watch item is built, so the
            // local user's slot gets its surface even when no watch is sent for it.
            SurfaceView surfaceView = getAttendeeSurfaceView(entity);
            if (surfaceView == null) {
                HCLog.e(TAG, "can't get a normal surface view from render manager");
                // A single missing surface aborts the whole request, so no generalWatch call is
                // made for any attendee on this page.
                return;
            }
            HCLog.i(TAG, "get a normal surface view " + surfaceView.hashCode()
                + " handle " + RenderManager.getIns().getIndexFromSurfaceView(surfaceView));
            VideoEntity videoEntity = getVideoEntityByUserId(entity.getUserId());
            if (videoEntity != null) {
                HCLog.i(TAG, "bind surface view " + surfaceView.hashCode()
                    + " to video entity " + videoEntity.hashCode());
                videoEntity.setSurfaceView(surfaceView);
            }

            // The local user is only watched when the local-window strategy asks for it.
            if (entity.isSelf() && !LocalWindowStrategyFactory.getStrategy().needGeneralWatch()) {
                continue;
            }

            GeneralWatchItemParamEx item = new GeneralWatchItemParamEx();
            item.setUserId(entity.getUserId());
            item.setResolutionLevel(level);
            item.setSurfaceView(surfaceView);
            item.setWatchType(GeneralWatchType.NORMAL);
            watchItemList.add(item);
        }

        // The log string is built from the finished list only, so it shows exactly what is sent.
        StringBuilder sb = new StringBuilder();
        for (GeneralWatchItemParamEx item : watchItemList) {
            sb.append("GeneralWatch userId: ")
                    .append(item.getUserId())
                    .append(" surfaceView: ")
                    .append(item.getSurfaceView().hashCode())
                    .append(" resolutionLevel: ")
                    .append(item.getResolutionLevel())
                    .append(" watchType: ")
                    .append(item.getWatchType());
        }
        HCLog.i(TAG, sb.toString());

        // The full list goes in one generalWatch call, then the data-share watch parameter is set
        // to false with FUZZ resolution.
        NativeSDK.getConfCtrlApi().generalWatch(watchItemList);
        PrivateNativeSDK.getPrivateConfCtrlApi()
                .setDataShareWatchParam(false, GeneralWatchResolutionLevel.WATCH_RESOLUTION_FUZZ);
    }

    /**
     * The local user's surface comes from the local-window strategy; remote users' surfaces come
     * from the render API by user id.
     */
    public static SurfaceView getAttendeeSurfaceView(ConfAttendeeEntity attendeeEntity) {
        if (attendeeEntity.isSelf()) {
            return LocalWindowStrategyFactory.getStrategy().getSurfaceView();
        } else {
            return NativeSDK.getRenderApi().getRemoteNormalView(attendeeEntity.getUserId());
        }
    }

    /**
     * Only slots matching a current attendee refresh; empty slots are left as they are.
     */
    public void refreshSurfaceView() {
        for (ConfAttendeeEntity attendeeEntity : mAttendeeList) {
            VideoEntity videoEntity = getVideoEntityByUserId(attendeeEntity.getUserId());
            if (videoEntity != null) {
                videoEntity.refreshSurfaceView();
            }
        }
    }

    /**
     * Returns the first slot with a matching user id, or null with a warning. Empty slots hold -1,
     * so asking for -1 returns the first empty slot.
     */
    public final VideoEntity getVideoEntityByUserId(int userId) {
        if (mVideoEntityList != null) {
            for (VideoEntity videoEntity : mVideoEntityList) {
                if (videoEntity.getUserId() == userId) {
                    return videoEntity;
                }
            }
        }
        HCLog.w(TAG, " getVideoViewByUserId not find videoView by userId ");
        return null;
    }

    /**
     * Stops when the host activity is no longer alive or the client is not in a conference. Slots
     * are told about the orientation change before the layout check, so they get it even when the
     * grid cannot be resized.
     */
    public final void handleConfigurationChanged() {
        FragmentActivity activity = getActivity();
        if (!HCActivityManager.getInstance().isActivitySurviving(activity)) {
            HCLog.e(TAG, " handleConfigurationChanged hostActivity is dead ");
            return;
        }
        if (!NativeSDK.getConfMgrApi().isInConf()) {
            HCLog.e(TAG, " handleConfigurationChanged not in conf ");
            return;
        }
        videoEntityOrientationChange();
        if (flowVideoLayout == null || flowVideoLayout.getLayoutParams() == null) {
            HCLog.e(TAG, " handleConfigurationChanged invalid flowVideoLayout ");
            return;
        }
        // The grid is recomputed from the attendee count, then frame sizes depend on orientation,
        // and finally each slot is repositioned.
        flowVideoLayout.initGridData(mAttendeeList.size());
        boolean isLandScape = LayoutUtil.getOrientation(activity) == Configuration.ORIENTATION_LANDSCAPE;
        flowVideoLayout.initChildViewSize(activity, isLandScape, parent, mVideoLayoutMap);
        updateVideoViewsPosition();
    }

    /**
     * Null slots are skipped, and a null list does nothing.
     */
    public final void videoEntityOrientationChange() {
        if (mVideoEntityList != null) {
            for (int i = 0; i < mVideoEntityList.size(); i++) {
                VideoEntity videoEntity = mVideoEntityList.get(i);
                if (videoEntity != null) {
                    videoEntity.onOrientationChange();
                }
            }
        }
    }
}
