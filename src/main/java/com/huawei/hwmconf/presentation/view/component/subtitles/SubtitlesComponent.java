/*
 * Shows live meeting subtitles in a vertical list fed by the SubtitlesManager singleton, with a
 * listening view shown until the first subtitle arrives. init inflates the layout and finds its
 * views. It sends clicks on the container, clicks on the listening view and idle taps on the list
 * to the SubtitlesView callback, then initData installs a SubtitlesListAdapter. The adapter and an
 * inner listener are registered with SubtitlesManager while the view is visible, and removed when
 * it is hidden or detached. The inner listener swaps the listening view for the list on the first
 * non-null subtitle. updateSubtitlesComponentLayout and onConfigurationChanged resize the
 * component for toolbar state and orientation.
 */
package com.huawei.hwmconf.presentation.view.component.subtitles;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmconf.presentation.model.SubtitlesRecordModel;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.RealTimeSubtitle;

import java.util.List;

/**
 * Subtitles component
 */
public class SubtitlesComponent extends LinearLayout {
    public Context mContext;
    public static final String TAG = "SubtitlesComponent";
    public RelativeLayout mRootView;
    public View mSubtitlesListeningContainer;
    /**
     * Null until initData runs, which is why onVisibilityChanged checks it before adding it as a
     * listener.
     */
    public com.huawei.hwmconf.presentation.view.component.subtitles.SubtitlesListAdapter mAdapter;
    public RecyclerView mConfSubtitlesRecyclerView;
    /**
     * Target of every click path; while it is null, clicks only log.
     */
    public SubtitlesView mSubtitlesView;

    public SubtitlesComponent(Context context) {
        super(context);
        init(context);

    }

    public SubtitlesComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SubtitlesComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SubtitlesComponent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public final void init(Context context) {
        // Attached directly to this LinearLayout, so the findViewById calls below find the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.hwmconf_subtitle_component_layout, this, true);
        mRootView = (RelativeLayout) findViewById(R.id.conf_subtitle_container);
        mSubtitlesListeningContainer = findViewById(R.id.conf_subtitle_listening_layout);
        mConfSubtitlesRecyclerView = (RecyclerView) findViewById(R.id.conf_subtitle_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mConfSubtitlesRecyclerView.setLayoutManager(layoutManager);
        mContext = context;
        // A tap on the list that ends without scrolling is passed on as a click on mRootView, so
        // tapping the subtitles also opens the record screen. The touch is not consumed, so the
        // list still handles it itself.
        mConfSubtitlesRecyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                    && mConfSubtitlesRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    mRootView.performClick();
                }
                return false;
            }
        });
        // Both listeners end in goRouteSubtitlesRecordActivity, after passing through the UiHook
        // click aspect.
        mRootView.setOnClickListener(new SubtitlesComponent$3(this));
        mSubtitlesListeningContainer.setOnClickListener(new SubtitlesComponent$4(this));
        // Must run after the views are found, because onListeningComplete and setAdapter use them.
        initData(context);
    }

    public final void goRouteSubtitlesRecordActivity() {
        if (mSubtitlesView != null) {
            mSubtitlesView.goRouteSubtitlesRecordActivity();
        }
    }

    /**
     * Subtitle listeners are registered only while the view is visible and removed when it is
     * hidden or detached, so a hidden component gets no subtitle updates.
     */
    @Override
    public void onDetachedFromWindow() {
        SubtitlesManager.getInstance().removeListener(mSubtitlesListener);
        SubtitlesManager.getInstance().removeListener(mAdapter);
        super.onDetachedFromWindow();
    }

    /**
     * Called again by the platform when the view is reattached, which registers the listeners anew.
     */
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            if (mAdapter != null) {
                SubtitlesManager.getInstance().addListener(mAdapter);
            }
            SubtitlesManager.getInstance().addListener(mSubtitlesListener);
        } else {
            SubtitlesManager.getInstance().removeListener(mSubtitlesListener);
            SubtitlesManager.getInstance().removeListener(mAdapter);
        }
    }

    public final void initData(Context context) {
        // If a subtitle with both a name and a message already exists when the component is built,
        // the list is shown at once instead of waiting for the next notification.
        String name = SubtitlesManager.getInstance().getSubtitleName();
        String msg = SubtitlesManager.getInstance().getSubtitleMsg();
        if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(name)) {
            onListeningComplete();
        }
        mAdapter = new com.huawei.hwmconf.presentation.view.component.subtitles.SubtitlesListAdapter(context);
        mConfSubtitlesRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Null checks allow a call before init has found the views; no method in this class shows the
     * listening view again.
     */
    public final void onListeningComplete() {
        if (mSubtitlesListeningContainer != null) {
            mSubtitlesListeningContainer.setVisibility(View.GONE);
        }
        if (mConfSubtitlesRecyclerView != null) {
            mConfSubtitlesRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    public final SubtitlesManager.Listener mSubtitlesListener = new SubtitlesManager.Listener() {
        @Override
        public void onSubtitleRecordNotify(SubtitlesRecordModel subtitlesRecordModel) {

        }

        @Override
        public void onRealTimeSubtitleInfoNotify(RealTimeSubtitle realTimeSubtitle, List<RealTimeSubtitle> itemsList) {
            // A null subtitle leaves the listening view in place.
            if (realTimeSubtitle != null) {
                onListeningComplete();
            }
        }
    };

    /**
     * Update component layout
     *
     * @param isShowToolbar Is show toolbar
     * @param orientation   Screen orientation
     */
    public void updateSubtitlesComponentLayout(boolean isShowToolbar, int orientation) {
        // Assumes the parent is a FrameLayout; any other layout params type throws
        // ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        AttendeeSizeInfo attendeeSizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
        // isShow is true only when the SDK reports more than one attendee, video and audio
        // combined; null size info counts as not shown. Example: 1 video plus 1 audio gives 2, so
        // isShow is true.
        boolean isShow = !(attendeeSizeInfo == null
            || attendeeSizeInfo.getVideoAttendeeSize() + attendeeSizeInfo.getAudioAttendeeSize() <= 1);
        // With the toolbar shown, landscape uses dp_58 and portrait uses dp_74 or dp_58; without
        // the toolbar, landscape uses dp_8 and portrait uses dp_30 or dp_8, the larger value when
        // isShow holds.
        if (isShowToolbar) {
            layoutAboutShowToolbar(orientation, layoutParams, R.dimen.hwmconf_dp_58,
                isShow ? R.dimen.hwmconf_dp_74 : R.dimen.hwmconf_dp_58);
        } else {
            layoutAboutShowToolbar(orientation, layoutParams, R.dimen.hwmconf_dp_8,
                isShow ? R.dimen.hwmconf_dp_30 : R.dimen.hwmconf_dp_8);
        }
        // Setting the params again requests a new layout, so the changed bottom margin takes
        // effect.
        setLayoutParams(layoutParams);
    }

    /**
     * Chooses the landscape or portrait dimension resource by orientation and writes its pixel
     * size to the bottom margin only; the other margins stay as they were.
     */
    public final void layoutAboutShowToolbar(
        int orientation,
        FrameLayout.LayoutParams layoutParams,
        int landscapePickerMoreMargin,
        int portraitPickerMoreMargin
    ) {
        final boolean isLandscape = (orientation == Configuration.ORIENTATION_LANDSCAPE);
        layoutParams.bottomMargin = getResources().getDimensionPixelSize(
            (isLandscape ? landscapePickerMoreMargin : portraitPickerMoreMargin));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        HCLog.i(TAG, "onConfigurationChanged:" + newConfig.orientation);
        final boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // The screen width comes from the SDK's resource context, not from this view's parent.
        int width = LayoutUtil.getScreenWidth(Utils.getResContext());
        ViewGroup.LayoutParams lp = mRootView.getLayoutParams();
        // Landscape uses a fixed dp_358 width. Portrait fills the screen width less dp_16: if
        // dp_16 resolves to 48 px on a 1080 px wide screen, the container is 1032 px wide.
        if (isLandscape) {
            lp.width = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_358);
        } else {
            lp.width = width
                - getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_16);
        }
        mRootView.setLayoutParams(lp);
    }

    public void setSubtitlesView(SubtitlesView mSubtitlesView) {
        this.mSubtitlesView = mSubtitlesView;
    }

    /**
     * Subtitles view
     */
    public interface SubtitlesView {
        /**
         * Go to subtitles record activity
         */
        void goRouteSubtitlesRecordActivity();
    }
}
