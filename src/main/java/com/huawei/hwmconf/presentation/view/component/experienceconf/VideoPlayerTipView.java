/*
 * Tip view with a play button, shown only when the requested visibility and the toolbar's
 * visibility both allow it. setVisibility stores the requested value in viewVisibility but applies
 * it only while the toolbar is visible, and otherwise forces GONE; each toolbar event applies the
 * stored request again. The view listens on EventBus only while attached. The ConfUIState show-tip
 * flag is set by player close events and cleared by playing events or clicks, and it decides
 * whether the tip appears on attach.
 */
package com.huawei.hwmconf.presentation.view.component.experienceconf;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.huawei.hwmconf.presentation.ConfUIState;
import com.huawei.hwmconf.presentation.eventbus.ExperienceConfVideoPlayerState;
import com.huawei.hwmconf.presentation.eventbus.ToolbarState;
import com.huawei.hwmsdk.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoPlayerTipView extends LinearLayout {
    public static final String TAG = VideoPlayerTipView.class.getSimpleName();
    /**
     * Last visibility requested by callers, kept even while the toolbar forces the view GONE.
     */
    public int viewVisibility = GONE;
    /**
     * Starts at 0, which equals VISIBLE, so requests are applied as given until a toolbar event
     * arrives.
     */
    public int toolBarVisibility;

    public VideoPlayerTipView(Context context) {
        this(context, null);
    }

    public VideoPlayerTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayerTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout.inflate(context, R.layout.hwmconf_video_player_tip_layout, this);
        initView();
    }

    public final void initView() {
        findViewById(R.id.video_tips_play_btn).setOnClickListener(new VideoPlayerTipView$1(this));
    }

    @Override
    public void setVisibility(final int visibility) {
        this.viewVisibility = visibility;
        // For example, a VISIBLE request while the toolbar is hidden leaves the view GONE, but
        // viewVisibility keeps VISIBLE for when the toolbar reappears.
        if (toolBarVisibility == VISIBLE) {
            super.setVisibility(visibility);
        } else {
            super.setVisibility(GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Because the toolbar subscription is sticky, the last ToolbarState is delivered during
        // register, so toolBarVisibility is current before the flag check below.
        EventBus.getDefault().register(this);

        if (ConfUIState.getInstance().isShowVideoPlayerTip()) {
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the register on attach; without it, a detached view would keep receiving
        // events and stay referenced by EventBus.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 首页关闭音软件，显示tip
     * VideoPlayerView播放音软件，隐藏tip
     *
     * @param experienceConfVideoPlayerState ExperienceConfVideoPlayerState
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeExperienceConfVideoPlayerState(final ExperienceConfVideoPlayerState experienceConfVideoPlayerState) {
        if (experienceConfVideoPlayerState == null) {
            return;
        }

        VideoPlayerView.PlayerState playerState = experienceConfVideoPlayerState.getPlayerState();

        // Any other player state leaves both the flag and the view unchanged.
        if (playerState == VideoPlayerView.PlayerState.STATE_CLOSE) {
            ConfUIState.getInstance().setShowVideoPlayerTip(true);
            setVisibility(VISIBLE);
        } else if (playerState == VideoPlayerView.PlayerState.STATE_PLAYING) {
            ConfUIState.getInstance().setShowVideoPlayerTip(false);
            setVisibility(GONE);
        }
    }

    /**
     * 工具栏隐藏时，tip也隐藏，需要同步修改其可见性
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscriberToolbarState(final ToolbarState toolbarState) {
        if (toolbarState == null) {
            return;
        }
        // Applies the stored request again, so a VISIBLE request made while the toolbar was hidden
        // shows the view once the toolbar is shown.
        this.toolBarVisibility = toolbarState.isShow() ? VISIBLE : GONE;
        setVisibility(viewVisibility);
    }

}
