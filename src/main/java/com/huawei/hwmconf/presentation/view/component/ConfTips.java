/*
 * Shows the floating status tips of a meeting screen, such as the audience count or watch state,
 * recording, cloud live, interpreting language and a video player tip, inside one inflated layout.
 * init binds the child views once. updateTipsLayout then places the whole strip below the status
 * bar with a top margin that depends on whether the toolbar is shown, publishes that margin as a
 * sticky ConfTipsPositionChangeEvent and re-derives visibility. Visibility comes from NativeSDK
 * conference state read on each call, and the waiting room overrides most tips. The shared
 * isShowToolbar flag, set by updateTipsLayout or updateShowToolBar, feeds background selection and
 * audience tip visibility.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.eventbus.ConfTipsPositionChangeEvent;
import com.huawei.hwmconf.presentation.view.component.experienceconf.VideoPlayerTipView;
import com.huawei.hwmconf.presentation.view.component.record.RecordStatusComponent;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.AudienceSizeShowMode;
import com.huawei.hwmsdk.enums.CloudLiveStatus;
import com.huawei.hwmsdk.enums.CloudRecordState;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.enums.LocalRecordState;

import org.greenrobot.eventbus.EventBus;

public class ConfTips extends LinearLayout {
    public static final String TAG = ConfTips.class.getCanonicalName();

    public RecordStatusComponent recordStatusComponentView;
    public VideoPlayerTipView videoPlayerTipView;
    public TextView audienceWatchOrPauseText;
    public ImageView audienceWatchOrPauseImage;
    public View audienceWatchOrPauseView;
    public View interpretingView;
    public ImageView interpretingTipsImage;
    public TextView interpretingTipsText;
    public CloudLiveComponent cloudLiveComponent;
    /**
     * Whether the meeting toolbar is currently shown. It starts true and is read later by the
     * background and audience tip logic, so it must be updated before those run.
     */
    public boolean isShowToolbar = true;

    public ConfTips(Context context) {
        super(context);

        init(context);
    }

    public ConfTips(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public ConfTips(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * Runs from every constructor, so the child fields are bound before any other method. Views
     * absent from the inflated layout stay null, and most methods below check them for null before
     * use.
     */
    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.hwmconf_top_tips_layout, this, true);

        audienceWatchOrPauseView = findViewById(R.id.audience_watch_or_pause_tips_wrapper);
        audienceWatchOrPauseImage = findViewById(R.id.audience_watch_or_pause_image);
        audienceWatchOrPauseText = findViewById(R.id.audience_watch_or_pause_tips);
        recordStatusComponentView = findViewById(R.id.recording_tips_wrapper);
        videoPlayerTipView = findViewById(R.id.video_player_tips_view);
        interpretingView = findViewById(R.id.interpreting_tips_wrapper);
        interpretingTipsText = findViewById(R.id.interpreting_tip_text);
        // Caps the interpreting text at half the screen's short edge minus 54 dp, so the limit is
        // the same in portrait and landscape; e.g. a 1080 px short edge at density 3 gives 540 -
        // 162 = 378 px.
        interpretingTipsText.setMaxWidth(LayoutUtil.getScreenShortEdge(context) / 2 - DensityUtil.dp2px(54f));
        interpretingTipsImage = findViewById(R.id.interpreting_tip_image);
        cloudLiveComponent = findViewById(R.id.hwmconf_cloud_live_component);
    }

    /**
     * Only stores the flag and does no relayout. A null Boolean throws when unboxed into the
     * field.
     */
    public void updateShowToolBar(Boolean isShowToolBar) {
        this.isShowToolbar = isShowToolBar;
    }

    /**
     * Call after the toolbar is shown or hidden. It stores the flag, derives and applies the top
     * margin, then refreshes recording and cloud live visibility, the audience tip for audience
     * members in show mode, and the background state, in that order.
     */
    public void updateTipsLayout(boolean isShowToolbar) {
        this.isShowToolbar = isShowToolbar;
        // With the toolbar shown, the margin is the status bar height plus the hwmconf_dp_66
        // dimension; for a 60 px bar and a 100 px dimension that is 160 px.
        int marginTop = LayoutUtil.getStatusBarHeight(Utils.getApp()) +
                getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_66);
        // Without the toolbar the hwmconf_dp_16 dimension is used instead of hwmconf_dp_66.
        if (!isShowToolbar) {
            int statusHeight = LayoutUtil.getStatusBarHeight(Utils.getApp());
            marginTop = statusHeight + getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_16);
        }
        // Posted sticky so subscribers registered later still receive the latest margin. It is
        // posted before the layout params change, with the same value.
        EventBus.getDefault().postSticky(new ConfTipsPositionChangeEvent(marginTop));
        // The cast requires the parent to give this view MarginLayoutParams. The current start
        // margin is passed as the left value, and right and bottom are set to zero.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)this.getLayoutParams();
        layoutParams.setMargins(layoutParams.getMarginStart(), marginTop, 0, 0);
        this.setLayoutParams(layoutParams);
        // Re-evaluates the recording and cloud live tips, or hides them in the waiting room, on
        // every layout update.
        handleEnterWaitingRoom();
        // Only audience members in show mode get the audience tip, and for them it follows the
        // toolbar flag. For everyone else its visibility is left as is.
        if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE &&
                NativeSDK.getConfStateApi().getAudienceSizeInfo().getAudienceSizeShowMode() ==
                        AudienceSizeShowMode.AUDIENCE_SHOW_MODE) {
            setAudienceSizeVisible(this.isShowToolbar);
        }
        updateConfTipsBackgroundByToolBar();
    }

    /**
     * Marks the audience and interpreting wrappers selected, and tells the record component,
     * whenever the toolbar is shown. If any of the three views is missing it only logs and changes
     * nothing.
     */
    public void updateConfTipsBackgroundByToolBar() {
        if (audienceWatchOrPauseView == null ||
                recordStatusComponentView == null ||
                interpretingView == null) {
            HCLog.i("ConfTips", " updateConfTipsBackgroundByToolBar view is null ");
            return;
        }
        audienceWatchOrPauseView.setSelected(isShowToolbar);
        recordStatusComponentView.updateRecordBackgroundByToolBar(isShowToolbar);
        interpretingView.setSelected(isShowToolbar);
    }

    /**
     * Only ever shows the record component, and only when ConfUI reports the status record button
     * enabled. Hiding is done by handleEnterWaitingRoom.
     */
    public void setRecordingView() {
        if (!ConfUI.hasStatusRecordButton()) {
            HCLog.i(TAG, "setRecordingView custom disable StatusRecordButton");
            return;
        }

        if (recordStatusComponentView != null) {
            recordStatusComponentView.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows the cloud live tip only while NativeSDK reports live streaming running; any other
     * status hides it.
     */
    public void setCloudLiveView() {
        boolean isVisible = NativeSDK.getConfStateApi().getConfCloudLive()
                == CloudLiveStatus.CLOUD_LIVE_RUNNING;
        if (cloudLiveComponent != null) {
            cloudLiveComponent.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    public void setCloudLiveVisibility(int visibility) {
        if (cloudLiveComponent != null) {
            cloudLiveComponent.setVisibility(visibility);
        }
    }

    public void setVideoPlayerTipViewVisibility(int visibility) {
        videoPlayerTipView.setVisibility(visibility);
    }

    /**
     * Recomputes tip visibility from the current conference state. The waiting room hides the
     * audience, recording and cloud live tips; otherwise recording and cloud live are shown from
     * their states. The interpreting and video player tips are never touched here, and outside the
     * waiting room the audience tip is left as is.
     */
    public final void handleEnterWaitingRoom() {
        if (isInWaitingRoom()) {
            if (audienceWatchOrPauseView != null) {
                audienceWatchOrPauseView.setVisibility(View.GONE);
            }
            if (recordStatusComponentView != null) {
                recordStatusComponentView.setVisibility(View.GONE);
            }
            if (cloudLiveComponent != null) {
                cloudLiveComponent.setVisibility(View.GONE);
            }
        } else {
            ConfRole confRole = NativeSDK.getConfStateApi().getSelfRole();
            // Missing cloud or local record info counts as stopped. A null record object therefore
            // hides the tip for every role unless the other recording is active.
            CloudRecordState recordManagerState = CloudRecordState.CLOUD_RECORD_STOPPED;
            if (NativeSDK.getConfStateApi().getConfCloudRecord() != null) {
                recordManagerState = NativeSDK.getConfStateApi().getConfCloudRecord().getCloudRecordState();
            }
            LocalRecordState localRecordState = LocalRecordState.LOCAL_RECORD_STOPPED;
            if (NativeSDK.getConfStateApi().getConfLocalRecord() != null) {
                localRecordState = NativeSDK.getConfStateApi().getConfLocalRecord().getLocalRecordState();
            }
            if (recordStatusComponentView != null) {
                // Hosts and co-hosts also see the tip while recording is suspended
                boolean beShow = false;
                // Example: with cloud recording suspended and local recording stopped, a host or
                // co-host sees the tip. A normal participant does not, and sees it only for
                // running recordings.
                if (confRole == ConfRole.ROLE_HOST || confRole == ConfRole.ROLE_COHOST) {
                    if (recordManagerState == CloudRecordState.CLOUD_RECORD_RUNNING
                            || localRecordState == LocalRecordState.LOCAL_RECORD_RUNNING
                            || recordManagerState == CloudRecordState.CLOUD_RECORD_SUSPEND
                            || localRecordState == LocalRecordState.LOCAL_RECORD_SUSPEND) {
                        beShow = true;
                    }
                } else if (recordManagerState == CloudRecordState.CLOUD_RECORD_RUNNING
                        || localRecordState == LocalRecordState.LOCAL_RECORD_RUNNING) {
                    beShow = true;
                }
                recordStatusComponentView.setVisibility(beShow ? View.VISIBLE : View.GONE);
            }
            // Same rule as setCloudLiveView, applied only outside the waiting room.
            if (cloudLiveComponent != null) {
                if (NativeSDK.getConfStateApi().getConfCloudLive() == CloudLiveStatus.CLOUD_LIVE_RUNNING) {
                    cloudLiveComponent.setVisibility(View.VISIBLE);
                } else {
                    cloudLiveComponent.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * A null join status is not logged and counts as not in the waiting room. Any non-null status
     * writes a log line on each call, and many visibility updates call this.
     */
    public final boolean isInWaitingRoom() {
        JoinStatusType type = NativeSDK.getConfStateApi().getJoinStatus();
        if (type != null) {
            HCLog.i("ConfTips", "joinStatusType is " + type.getDescription());
        }
        return type == JoinStatusType.JOIN_STATUS_WAITINGROOM;
    }

    /**
     * Each configuration change, such as rotation, reapplies the layout with the last stored
     * toolbar flag. This recomputes the margin, the sticky event and the visibilities.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        HCLog.i(TAG, " onConfigurationChanged orientation: " + newConfig.orientation);
        updateTipsLayout(isShowToolbar);
    }

    /**
     * Shows the audience tip only while the toolbar is shown and outside the waiting room.
     */
    public void setAudienceSizeVisible(boolean visible) {
        // Also requires the stored toolbar flag, so passing true while the toolbar is hidden still
        // hides the tip.
        if (audienceWatchOrPauseView != null) {
            audienceWatchOrPauseView.setVisibility(visible && isShowToolbar && !isInWaitingRoom() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Updates the audience count tip.
     * @param peopleCount int
     */
    public void updateAudienceSize(int peopleCount) {
        // Visibility depends only on role and show mode, not on peopleCount. The icon and text
        // below are refreshed even when the tip ends up hidden.
        setAudienceSizeVisible(NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE &&
                NativeSDK.getConfStateApi().getAudienceSizeInfo().getAudienceSizeShowMode() ==
                        AudienceSizeShowMode.AUDIENCE_SHOW_MODE);

        // The string resource is used as a format pattern with peopleCount as its single argument.
        if (audienceWatchOrPauseImage != null && audienceWatchOrPauseText != null) {
            audienceWatchOrPauseImage.setImageResource(R.drawable.hwmconf_webinar_view);
            audienceWatchOrPauseText.setText(String.format(Utils.getResContext().
                    getString(R.string.hwmconf_weninar_attendees), peopleCount));
        }
    }

    /**
     * Shows or hides the audience watch tip and sets its enabled or paused state.
     * @param isOpen boolean
     * @param isDisable boolean
     */
    public void updateAudienceWatchTips(boolean isOpen, boolean isDisable) {
        // Unlike setAudienceSizeVisible, this ignores the toolbar flag: only an open state outside
        // the waiting room shows the tip.
        if (audienceWatchOrPauseView != null) {
            boolean isInWaitingroom = isInWaitingRoom();
            audienceWatchOrPauseView.setVisibility((isOpen && !isInWaitingroom) ? View.VISIBLE : View.GONE);
        }

        // When closed, the icon and text keep whatever they last showed.
        if (!isOpen) {
            return;
        }

        // isDisable picks the pause icon and the disabled text; otherwise the view icon and the
        // enabled text are used.
        if (audienceWatchOrPauseImage != null && audienceWatchOrPauseText != null) {
            audienceWatchOrPauseImage.setImageResource(isDisable ? R.drawable.hwmconf_webinar_pause
                    : R.drawable.hwmconf_webinar_view);
            audienceWatchOrPauseText.setText(isDisable ? R.string.hwmconf_weninar_attendee_view_disable
            : R.string.hwmconf_weninar_attendee_view_enabled);
        }
    }

    /**
     * marginTopId must be a dimension resource id, and its pixel size becomes the record
     * component's top margin. The component's parent must supply MarginLayoutParams.
     */
    public void updateRecordViewLayout(int marginTopId) {
        if (recordStatusComponentView == null) {
            return;
        }

        int marginTop = getResources().getDimensionPixelSize(marginTopId);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recordStatusComponentView.getLayoutParams();
        layoutParams.setMargins(layoutParams.getMarginStart(), marginTop, 0, 0);
        recordStatusComponentView.setLayoutParams(layoutParams);
    }

    /**
     * These interpreting setters use the views bound in init directly and need them to be present
     * in the inflated layout.
     */
    public void setInterpretingViewVisibility(int visibility) {
        interpretingView.setVisibility(visibility);
    }

    public void setInterpretingTipsImage(int resid) {
        interpretingTipsImage.setImageResource(resid);
    }

    public void setInterpretingTipsText(String language) {
        interpretingTipsText.setText(language);
    }
}
