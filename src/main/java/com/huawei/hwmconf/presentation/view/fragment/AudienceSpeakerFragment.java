/*
 * Shows the meeting's speaker or shared content in a large view and in a small, draggable window,
 * and delegates almost all meeting logic to an AudienceSpeakerPresenter. The presenter is created
 * in newInstance or lazily in onCreateView, and every lifecycle callback and interface method is
 * forwarded to it only while it is non-null. Two containers, mLargeContainer and mSmallContainer,
 * swap parents to switch which content is in the small window. The switch state comes from
 * ConfUIConfig.isShareWindowSwitched together with ConfShareUtil.isOtherSharing. Toolbar
 * visibility, kept in isToolbarShow, drives the name label's bottom margin and the small window's
 * reset position.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huawei.hwmcommonui.ui.view.CircleImageView;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.model.HeadPortraitDownloadType;
import com.huawei.hwmconf.presentation.presenter.AudienceSpeakerPresenter;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.MathUtil;
import com.huawei.hwmconf.presentation.view.AudienceSpeakerView;
import com.huawei.hwmconf.presentation.view.InMeetingView;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmconf.presentation.view.component.DragRelativeLayout;
import com.huawei.hwmconf.sdk.util.ConfShareUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.FastClickJudge;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.DeviceFoldedStateType;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AudienceSpeakerFragment extends BaseFragment implements AudienceSpeakerView, View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0;

    public static final String TAG = AudienceSpeakerFragment.class.getSimpleName();

    static {
        ajc$preClinit();
    }

    /**
     * Root view kept across view recreation, so onCreateView inflates and binds the children only
     * the first time.
     */
    public View parent;

    public FrameLayout mSmallView;

    public ViewGroup mLargeViewLayout;

    /**
     * Draggable host of the small window; a tap swaps the windows and dragging it out closes
     * picture-in-picture.
     */
    public DragRelativeLayout mSmallViewLayout;

    // 小窗的img布局
    public RelativeLayout mSmallViewImgLayout;

    public CircleImageView mSmallViewImg;

    public FrameLayout mLargeView;

    public RelativeLayout mLargeViewImgLayout;

    public CircleImageView mLargeViewImg;

    public ImageView mWatermarkImg;

    public ConstraintLayout mZeroAttendeesViewLayout;

    public TextView mTextName;

    public LinearLayout mTextNameLayout;

    /**
     * This container and mSmallContainer trade parents in doChangeContainer; comparing
     * mSmallContainer's parent with mSmallViewLayout tells whether they are currently swapped.
     */
    public ViewGroup mLargeContainer;

    public ViewGroup mSmallContainer;

    /**
     * Zero means not yet computed; doChangeContainer sets it to 40 dp, and bigAvatarSize to 80 dp,
     * on the first swap.
     */
    public int smallAvatarSize = 0;

    public int bigAvatarSize = 0;

    /**
     * Last toolbar state passed to updateNamePosition; it is reused when the name is shown again
     * and when the small window is repositioned.
     */
    public boolean isToolbarShow = false;

    /**
     * May be null before setPresenter and after clearData, so each use is null-checked.
     */
    public AudienceSpeakerPresenter mAudienceSpeakerPresenter;

    public static void ajc$preClinit() {
        Factory factory = new Factory("AudienceSpeakerFragment.java", AudienceSpeakerFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.huawei.hwmconf.presentation.view.fragment.AudienceSpeakerFragment", "android.view.View",
                        "v", "", "void"), 559);
    }

    public AudienceSpeakerFragment() {
        HCLog.i(TAG, " new AudienceSpeakerFragment " + this);
    }

    /**
     * 创建fragment
     *
     * @return 碎片
     */
    public static AudienceSpeakerFragment newInstance() {
        AudienceSpeakerFragment audienceSpeakerFragment = new AudienceSpeakerFragment();
        audienceSpeakerFragment.setPresenter();
        return audienceSpeakerFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        HCLog.i(TAG, " onCreate start " + this);
        super.onCreate(savedInstanceState);
        if (mAudienceSpeakerPresenter != null) {
            mAudienceSpeakerPresenter.onCreate(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HCLog.i(TAG, " onCreateView start ");
        setIsPositionChanged(-1);
        // The view tree is built once; later calls reuse parent and only redo orientation,
        // presenter and window-state work below.
        if (parent == null) {
            parent = inflater.inflate(R.layout.hwmconf_fragment_audience_speaker_layout, container, false);
            mSmallView = parent.findViewById(R.id.small_view);
            mLargeViewLayout = parent.findViewById(R.id.hwmconf_large_view_layout);
            mSmallViewLayout = parent.findViewById(R.id.small_view_layout);
            mSmallViewLayout.addParentLayoutChangeListener();
            mSmallViewImgLayout = parent.findViewById(R.id.small_view_img_layout);
            mSmallViewImg = parent.findViewById(R.id.small_view_img);
            mLargeView = parent.findViewById(R.id.large_view);
            mLargeViewImgLayout = parent.findViewById(R.id.large_view_img_layout);
            mLargeViewImg = parent.findViewById(R.id.large_view_img);
            mZeroAttendeesViewLayout = parent.findViewById(R.id.large_view_audience_zero_layout);
            mTextName = parent.findViewById(R.id.text_name);
            //最大显示宽度为屏幕短边的2/3
            mTextName.setMaxWidth(LayoutUtil.getScreenShortEdge(getContext()) * 2 / 3);
            mTextNameLayout = parent.findViewById(R.id.text_name_wrapper);
            mWatermarkImg = parent.findViewById(R.id.watermark_img);
            mLargeViewLayout.setOnClickListener(this);
            setNameVisibility(View.GONE);
            mLargeContainer = parent.findViewById(R.id.hwmconf_large_view_container);
            mSmallContainer = parent.findViewById(R.id.hwmconf_small_view_container);
            // Clicks on the shared content go to AudienceSpeakerFragment$1, which toggles the
            // toolbar like a tap on the large view.
            NativeSDK.getConfShareApi().getShareView().setOnClickListener(new AudienceSpeakerFragment$1(this));
            initSmallLayout();
        }
        int rotation = LayoutUtil.getRotation(getActivity());
        HCLog.i(TAG, "rotation: " + rotation);
        // Recreates the presenter if clearData dropped it while the view was gone.
        if (mAudienceSpeakerPresenter == null) {
            setPresenter();
        }
        if (null != mAudienceSpeakerPresenter) {
            mAudienceSpeakerPresenter.onOrientationChange();
            // Rotation 0 or 2 reports an unfolded device state; any other value, for example 1 or
            // 3, reports parallel-horizon.
            if (rotation == 0 || rotation == 2) {
                PrivateNativeSDK.getPrivateDeviceMgrApi()
                        .setDeviceFoldedState(DeviceFoldedStateType.DEVICE_FOLDED_STATE_UNFOLDED);
            } else {
                PrivateNativeSDK.getPrivateDeviceMgrApi()
                        .setDeviceFoldedState(DeviceFoldedStateType.DEVICE_FOLDED_STATE_PARALLEL_HORIZON);
            }
            mAudienceSpeakerPresenter.onCreateView();
        }

        // When another participant shares with the windows switched, the containers must end up
        // swapped; otherwise they are put back to the default arrangement.
        if (ConfUIConfig.getInstance().isShareWindowSwitched() && ConfShareUtil.isOtherSharing()) {
            initSwitchedWindow();
        } else {
            checkAndResetWindow();
        }
        return parent;
    }

    /**
     * Forces the drag layout to take touch events, routes a tap to switchWindow and handles the
     * show, dismiss and drag-out callbacks.
     */
    public final void initSmallLayout() {
        mSmallViewLayout.setForceToInterceptEvent(true);
        mSmallViewLayout.setClickListener(this::switchWindow);
        mSmallViewLayout.setDragCallback(new DragRelativeLayout.DragRelativeLayoutCallback() {

            @Override
            public void onShowOrDismissAnimationCallback(boolean isShow) {
                FragmentActivity activity = getActivity();
                if (activity instanceof InMeetingActivity){
                    ((InMeetingActivity)activity).maskAnimation(isShow);
                }
            }
            @Override
            public void onOutCallback() {
                // Dragging the window out counts a UT event, turns picture-in-picture off,
                // restarts the multi-stream scan and hides the window, then shows a centered toast
                // for 2000 ms.
                Foundation.getUTHandle().addUTActionCounter(
                        "ut_event_close_pip_window",
                        "AudienceData");
                ConfUIConfig.getInstance().setOpenPip(false);
                startMultiStreamScanRequest();
                setSmallViewLayoutVisibility(View.GONE);

                FragmentActivity activity = getActivity();
                if (activity instanceof InMeetingActivity) {
                    ((InMeetingActivity) activity).showToast(Utils.getResContext()
                            .getString(R.string.hwmconf_tips_move_small_screen), 2000, Gravity.CENTER);
                }
            }
        });
    }

    /**
     * The presenter is told about the switch only when doChangeContainer actually swapped the
     * containers; a detached container makes the tap do nothing.
     */
    public final void switchWindow() {
        if (mAudienceSpeakerPresenter != null && doChangeContainer(false)) {
            mAudienceSpeakerPresenter.switchWindow();
        }
    }

    /**
     * mSmallContainer still inside mSmallViewLayout means the default arrangement is in place, so
     * one swap switches it.
     */
    public final void initSwitchedWindow() {
        ViewGroup parent = (ViewGroup)mSmallContainer.getParent();
        if (mSmallViewLayout == parent) {
            doChangeContainer(true);
        }
    }

    @Override
    public void checkAndResetWindow() {
        if (ConfUIConfig.getInstance().isShareWindowSwitched() && ConfShareUtil.isOtherSharing()) {
            return;
        }
        ViewGroup parent = (ViewGroup)mSmallContainer.getParent();
        if (mSmallViewLayout != parent) {
            doChangeContainer(true);
        }
    }

    @Override
    public void onStartData() {
        checkAndRestoreSwitchedWindow();
    }

    /**
     * Same swap as initSwitchedWindow but guarded by the switch condition, so a data start only
     * switches windows while someone else shares with switching on.
     */
    public final void checkAndRestoreSwitchedWindow() {
        if (ConfUIConfig.getInstance().isShareWindowSwitched() && ConfShareUtil.isOtherSharing()) {
            ViewGroup parent = (ViewGroup)mSmallContainer.getParent();
            if (mSmallViewLayout == parent) {
                doChangeContainer(true);
            }
        }
    }

    /**
     * Exchanges the parents of the two containers and resizes the small-window avatar, returning
     * whether the swap happened. If either container has no parent it logs and returns false with
     * nothing moved.
     */
    public final boolean doChangeContainer(boolean restoreSwitch) {
        ViewGroup largeParent = (ViewGroup)mLargeContainer.getParent();
        ViewGroup smallParent = (ViewGroup)mSmallContainer.getParent();
        if (largeParent == null || smallParent == null) {
            HCLog.i(TAG, "switchWindow parent null");
            return false;
        }
        // Both views are removed before either is added, because Android rejects adding a view
        // that still has a parent.
        largeParent.removeView(mLargeContainer);
        smallParent.removeView(mSmallContainer);
        largeParent.addView(mSmallContainer);
        smallParent.addView(mLargeContainer);

        if (smallAvatarSize == 0) {
            smallAvatarSize = LayoutUtil.dip2px(getContext(), 40);
            bigAvatarSize = LayoutUtil.dip2px(getContext(),80);
        }

        // Avatar size selection. With restoreSwitch true, a switched state gives the 80 dp avatar
        // and an unswitched state the 40 dp one. A tap (restoreSwitch false) inverts this, so with
        // switching off the tap gives 80 dp.
        if (restoreSwitch) {
            LayoutUtil.setViewSize(mSmallViewImg, ConfUIConfig.getInstance().isShareWindowSwitched() ? bigAvatarSize : smallAvatarSize);
        } else {
            LayoutUtil.setViewSize(mSmallViewImg, ConfUIConfig.getInstance().isShareWindowSwitched() ? smallAvatarSize : bigAvatarSize);
        }

        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mAudienceSpeakerPresenter != null) {
            mAudienceSpeakerPresenter.onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the parent layout listener that onCreateView added to mSmallViewLayout.
        super.onDestroy();
        if (mSmallViewLayout != null) {
            mSmallViewLayout.removeParentLayoutChangeListener();
        }
        if (mAudienceSpeakerPresenter != null) {
            mAudienceSpeakerPresenter.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAudienceSpeakerPresenter != null) {
            mAudienceSpeakerPresenter.onDestroyView();
        }
    }

    @Override
    public void restoreView() {
        if (mAudienceSpeakerPresenter != null) {
            mAudienceSpeakerPresenter.restoreView();
        }
    }

    public void setPresenter() {
        mAudienceSpeakerPresenter = new AudienceSpeakerPresenter(this);
    }

    @Override
    public void updateNamePosition(boolean isShow) {
        // The state is stored before the attachment check, so setNameVisibility later applies it
        // even if the fragment was not added now.
        isToolbarShow = isShow;
        if (!isAdded()) {
            HCLog.e(TAG, "[updateNamePosition] fragment not added");
            return;
        }
        if (mTextNameLayout == null || mTextName == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTextNameLayout.getLayoutParams();
        // The name sits above the toolbar using the hwmconf_dp_58 margin when the toolbar shows,
        // and near the bottom using hwmconf_dp_8 otherwise.
        if (isShow) {
            layoutParams.bottomMargin = Utils.getApp().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_58);
        } else {
            layoutParams.bottomMargin = Utils.getApp().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_8);
        }
        mTextNameLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        HCLog.i(TAG, " setUserVisibleHint isVisibleToUser: " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (mAudienceSpeakerPresenter != null) {
            mAudienceSpeakerPresenter.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void setLargeViewImgLayoutVisibility(int visible) {
        if (mLargeViewImgLayout != null) {
            mLargeViewImgLayout.setVisibility(visible);
        }

        if (mLargeViewImg != null) {
            mLargeViewImg.setVisibility(visible);
        }
    }

    @Override
    public void setSmallViewImgLayoutVisibility(int visible) {
        if (mSmallViewImgLayout != null) {
            mSmallViewImgLayout.setVisibility(visible);
        }

        if (mSmallViewImg != null) {
            mSmallViewImg.setVisibility(visible);
        }
    }

    @Override
    public void setZeroAttendeesLayoutVisibility(int visible) {
        if (mZeroAttendeesViewLayout != null) {
            mZeroAttendeesViewLayout.setVisibility(visible);
        }
    }

    @Override
    public void setSmallViewImg(String userId, String number, String email) {
        setAvatar(mSmallViewImg, userId, number, email);
    }

    @Override
    public void setLargeViewImg(String userId, String number, String email) {
        setAvatar(mLargeViewImg, userId, number, email);
    }

    @Override
    public void setSmallViewImg(int rid) {
        mSmallViewImg.setImageResource(rid);
    }

    @Override
    public void setLargeViewImg(int rid) {
        mLargeViewImg.setImageResource(rid);
    }

    /**
     * Loads an avatar into imageView; a null view is ignored. Anonymous joins, or a user with no
     * user id, number and email, get the default portrait without a query. Otherwise the download
     * type is set to fetch only without a cache hit. The contact avatar is then queried on the
     * sub-thread scheduler and applied on the main thread. A query error logs and falls back to
     * the default portrait.
     */
    public final void setAvatar(CircleImageView imageView, String userId, String number, String email) {
        if (imageView == null) {
            return;
        }
        if (ConfRouter.getJoinConfType().equals(ConfRouter.ACTION_ANONYMOUS_JOIN_CONF) ||
                (StringUtil.isEmpty(userId) && StringUtil.isEmpty(number) && StringUtil.isEmpty(email))) {
            imageView.setImageResource(R.drawable.hwmconf_default_headportrait);
        } else {
            ConfUI.setHeadPortraitDownloadType(HeadPortraitDownloadType.DOWNLOAD_WHEN_NO_CACHE);
            Observable.fromCallable(
                    () -> ConfUI.getQueryContactInfoStrategy().queryContactAvatar(userId, number, email))
                    .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((avatar) -> {
                        if (imageView != null) {
                            imageView.setImageBitmap(avatar);
                        }
                    }, (error) -> {
                        HCLog.e(TAG, error.toString());
                        imageView.setImageResource(R.drawable.hwmconf_default_headportrait);
                    });
        }
    }

    @Override
    public FrameLayout getSmallView() {
        return mSmallView;
    }

    @Override
    public FrameLayout getLargeView() {
        return mLargeView;
    }

    @Override
    public void setNameVisibility(int visibility) {
        // Both name views must exist, so calls before onCreateView are ignored; the margin is
        // reapplied from the stored toolbar state.
        if (null != mTextName && null != mTextNameLayout) {
            mTextName.setVisibility(visibility);
            mTextNameLayout.setVisibility(visibility);
            updateNamePosition(isToolbarShow);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HCLog.i(TAG, " onConfigurationChanged orientation: " + newConfig.orientation);
        if (null != mAudienceSpeakerPresenter) {
            mAudienceSpeakerPresenter.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onPageSelected() {

    }

    /**
     * Asks the hosting activity, cast to InMeetingView, for its current page; null while detached.
     */
    public Fragment getCurrentFragment() {
        if (getActivity() != null) {
            return ((InMeetingView) getActivity()).getCurrentFragment();
        }

        return null;
    }

    @Override
    public void startMultiStreamScanRequest() {
        HCLog.i(TAG, " startMultiStreamScanRequest ");
        if (null != mAudienceSpeakerPresenter) {
            mAudienceSpeakerPresenter.startMultiStreamScanRequest();
        }
    }

    @Override
    public void setSmallViewLayoutVisibility(int visibility) {
        HCLog.i(TAG, "setSmallViewLayoutVisibility: " + visibility + " (0: VISIBLE 8: GONE) ");
        if (null != mSmallViewLayout) {
            mSmallViewLayout.setVisibility(visibility);
        }
        if (visibility == View.VISIBLE) {
            resetSmallViewLayoutPosition();
        }
        FrameLayout smallView = mSmallView;
        if (ConfUIConfig.getInstance().isShareWindowSwitched() && ConfShareUtil.isOtherSharing()) {
            smallView = mLargeView;
        }
        if (null != smallView) {
            smallView.setVisibility(visibility);
            View view = smallView.getChildAt(0);
            if (null != view) {
                HCLog.i(TAG, "set surfaceView Visibility: " + visibility + " (0: VISIBLE 8: GONE) ");
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * Drops the presenter and detaches all rendered views from both frames. Later lifecycle
     * forwards are skipped until onCreateView creates a new presenter.
     */
    public void clearData() {
        mAudienceSpeakerPresenter = null;
        if (mSmallView != null) {
            mSmallView.removeAllViews();
        }
        if (mLargeView != null) {
            mLargeView.removeAllViews();
        }
    }

    @Override
    public void removeAllLargeViews() {
        if (null != mLargeView) {
            mLargeView.removeAllViews();
        }
    }

    @Override
    public void setShareName(String name) {
        HCLog.i(TAG, " setShareName name: " + SecurityUtils.maskName(name));
        if (null != mTextName) {
            mTextName.setText(name);
            mTextName.setCompoundDrawablesWithIntrinsicBounds(Utils.getApp()
                    .getDrawable(R.drawable.hwmconf_vector_drawable_datashare), null, null, null);
            mTextName.setCompoundDrawablePadding(LayoutUtil.dip2px(Utils.getApp(), 2));
            TextViewUtil.ellipsizeEmoji(mTextName, name);
        }
    }

    @Override
    public void setVideoName(String name) {
        HCLog.i(TAG, " setVideoName name: " + SecurityUtils.maskName(name));
        if (null != mTextName) {
            mTextName.setText(name);
            mTextName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            TextViewUtil.ellipsizeEmoji(mTextName, name);
        }
    }

    @Override
    public void resetSmallViewLayoutPosition() {
        if (null != mSmallViewLayout && mSmallViewLayout.getVisibility() == View.VISIBLE) {
            mSmallViewLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            mSmallViewLayout.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                            final int[] position = MathUtil.calculateSmallViewPosition(
                                    mSmallViewLayout,
                                    isToolbarShow);
                            mSmallViewLayout.post(() -> mSmallViewLayout.resetPosition(position[0], position[1]));
                        }
                    });
        }
    }

    @Override
    public ImageView getWatermarkImg() {
        return mWatermarkImg;
    }

    @Override
    public void setWatermarkImgVisibility(int visible) {
        if (mWatermarkImg != null) {
            mWatermarkImg.setVisibility(visible);
        }
    }

    @Override
    public void onClick(final View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            UiHook hook = UiHook.aspectOf();
            Object[] args = {this, view, joinPoint};
            hook.aroundJoinClickPoint(new AudienceSpeakerFragment$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Ignores clicks that FastClickJudge counts as too fast; among the remaining, only the large
     * view layout toggles the toolbar.
     */
    public static final void onClick_aroundBody0(AudienceSpeakerFragment fragment, View view, JoinPoint joinPoint) {
        if (FastClickJudge.isFastClick()) {
            return ;
        } else {
            if (view.getId() == R.id.hwmconf_large_view_layout) {
                if (fragment.mAudienceSpeakerPresenter != null) {
                    fragment.mAudienceSpeakerPresenter.showOrHideToolbar();
                }
            }

        }
    }

    @Override
    public boolean isSmallWindowDragged() {
        // Reports no drag before the view exists.
        if (null == mSmallViewLayout) {
            return false;
        }
        return mSmallViewLayout.isDragged();
    }

    @Override
    public void onResume() {
        // The presenter is notified before the base class resumes, and likewise in onStop before
        // the base class stops.
        if(mAudienceSpeakerPresenter != null){
            mAudienceSpeakerPresenter.fragmentOnResume();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        if(mAudienceSpeakerPresenter != null){
            mAudienceSpeakerPresenter.onStop();
        }
        super.onStop();
    }

    @Override
    public boolean notZoom() {
        // Without a presenter this reports false, and leftEdge and rightEdge below do the same.
        if (mAudienceSpeakerPresenter != null) {
            return mAudienceSpeakerPresenter.notZoom();
        }

        return false;
    }

    @Override
    public boolean leftEdge() {
        if (mAudienceSpeakerPresenter != null) {
            return mAudienceSpeakerPresenter.leftEdge();
        }

        return false;
    }

    @Override
    public boolean rightEdge() {
        if (mAudienceSpeakerPresenter != null) {
            return mAudienceSpeakerPresenter.rightEdge();
        }

        return false;
    }

    // Rethrows any throwable from the click hook without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
