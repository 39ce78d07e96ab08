/*
 * Shows a popup of conference recording controls with a cloud-recording section and a
 * local-recording section. Each section is shown or hidden according to the user's role and the
 * SDK's current recording state. initView inflates the layout once, from the constructor, and only
 * when a conference is active. initViewInner then rebuilds both sections and the divider between
 * them. The same rebuild runs whenever the SDK reports a role change or a cloud or local recording
 * change, through a callback registered only while the view is attached. Buttons get the
 * RecordStatusView$2 to $6 click listeners, which forward to the RecordStatusListener given to
 * setListener.
 */
package com.huawei.hwmconf.presentation.view.component.record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.container.IContentView;
import com.huawei.hwmconf.presentation.util.RecordUtils;
import com.huawei.hwmconf.presentation.view.FontAdaptionTextView;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.CloudRecordState;
import com.huawei.hwmsdk.enums.ConfRecordMode;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.RecordType;
import com.huawei.hwmsdk.model.result.CloudRecordInfo;
import com.huawei.hwmsdk.model.result.LocalRecordInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.RecordAbility;

public class RecordStatusView extends FrameLayout implements IContentView {
    public static final String TAG = "RecordStatusView";

    /**
     * The click listeners read this at click time rather than when they are bound, so it can be
     * set after the buttons are wired; while it is null, clicks do nothing.
     */
    public RecordStatusListener recordStatusListener;

    /**
     * Root of the inflated layout. It stays null when the view is built outside a conference, and
     * every refresh path checks it before touching child views.
     */
    public ViewGroup contentView;

    public LinearLayout viewContainer;

    public View viewTopHandle;

    public ViewGroup cloudRecordContainer;

    /**
     * Shared by the start button, the request button and the attendee status label; each refresh
     * that shows it resets its listener, text, color and background.
     */
    public TextView cloudRecordStateBtn;

    public View cloudRecordControlArea;

    public TextView cloudRecordStatus;

    public ImageView cloudRecordPauseBtn;

    public View cloudRecordStopBtn;

    public View itemDivider;

    public ViewGroup localRecordContainer;

    public FontAdaptionTextView localRecordPermDesc;

    /**
     * This is false until setLandscape is called, so initView, run from the constructor, always
     * lays out for portrait first: a top-aligned container and a visible top handle.
     */
    public boolean isLandscape;

    public RecordStatusView(Context context) {
        this(context, null);
    }

    public RecordStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation finishes here, before attach, so the child fields are filled before the SDK
        // callback can be registered and fire.
        initView(context);
    }

    public void setListener(RecordStatusListener recordStatusListener) {
        this.recordStatusListener = recordStatusListener;
    }

    @Override
    public void onAttachedToWindow() {
        HCLog.i(TAG, " onAttachedToWindow ");
        super.onAttachedToWindow();
        // Registering on attach and removing on detach means the SDK only calls back while the
        // view is on screen; the two calls must stay paired.
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(confStateNotifyCallback);
    }

    @Override
    public void onDetachedFromWindow() {
        HCLog.i(TAG, " onDetachedFromWindow ");
        super.onDetachedFromWindow();
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(confStateNotifyCallback);
    }

    /**
     * Every notification rebuilds the whole popup rather than only the part that changed; the
     * state shown is re-read from the SDK each time.
     */
    public final ConfStateNotifyCallback confStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onSelfRoleChanged(ConfRole confRole) {
            HCLog.i(TAG, " onSelfRoleChanged confRole : " + confRole);
            initViewInner();
        }

        @Override
        public void onConfCloudRecordChanged(CloudRecordInfo cloudRecordInfo) {
            // Only the log guards against null info; the refresh ignores the argument and reads
            // the state from the SDK.
            HCLog.i(TAG, " onConfCloudRecordChanged cloudRecordInfo : "
                    + (cloudRecordInfo == null ? "NULL" : cloudRecordInfo.getCloudRecordState()));
            initViewInner();
        }

        @Override
        public void onConfLocalRecordChanged(LocalRecordInfo localRecordInfo) {
            initViewInner();
        }
    };

    // 通用控件
    public final void initView(Context context) {
        // Outside a conference nothing is inflated, the frame stays empty, and later refreshes
        // return early because contentView is null.
        boolean isInConf = NativeSDK.getConfMgrApi().isInConf();
        if (!isInConf) {
            HCLog.e(TAG, " initView not in conf ");
            return;
        }

        contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.hwmconf_layout_popup_record, null);
        viewContainer = contentView.findViewById(R.id.ll_container);
        viewContainer.setGravity(isLandscape ? Gravity.CENTER_VERTICAL : Gravity.TOP | Gravity.START);
        viewTopHandle = contentView.findViewById(R.id.layout_top);
        viewTopHandle.setVisibility(isLandscape ? GONE : VISIBLE);

        cloudRecordContainer = contentView.findViewById(R.id.ll_cloud_record_container);
        cloudRecordStateBtn = contentView.findViewById(R.id.tv_record_state_btn);
        cloudRecordControlArea = contentView.findViewById(R.id.ll_cloud_record_controll_area);
        cloudRecordStatus = contentView.findViewById(R.id.tv_cloud_record_status);
        cloudRecordPauseBtn = contentView.findViewById(R.id.iv_cloud_record_pause);
        cloudRecordStopBtn = contentView.findViewById(R.id.iv_cloud_record_stop);

        itemDivider = contentView.findViewById(R.id.iv_record_divider);

        localRecordContainer = contentView.findViewById(R.id.ll_local_record_container);
        localRecordPermDesc = contentView.findViewById(R.id.tv_record_perm_desc);

        // Both sections are filled before addView, so the first frame shows the SDK's state rather
        // than the layout's default visibilities.
        initViewInner();

        addView(contentView);
    }

    /**
     * 自身角色切换需要重新设置控制区域状态
     */
    public final void initViewInner() {
        // Protects the callbacks and setLandscape paths when initView skipped inflation.
        if (contentView == null) {
            return;
        }
        // Order matters: initDivider reads the visibilities the two section setups have just set,
        // so it must run last.
        initLocalRecord();
        initCloudRecord();
        initDivider();
    }

    public final void initDivider() {
        // The divider only separates two visible sections. For example, an attendee never gets the
        // local section, so the divider is hidden even when cloud recording shows.
        if (cloudRecordContainer.getVisibility() == VISIBLE && localRecordContainer.getVisibility() == VISIBLE) {
            itemDivider.setVisibility(VISIBLE);
        } else {
            itemDivider.setVisibility(GONE);
        }
    }

    public final void initCloudRecord() {
        boolean isCloudRecordSupported = checkCloudRecordMode();
        ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        HCLog.i(TAG, " initCloudRecord isCloudRecordSupported : "
                + isCloudRecordSupported + " , selfRole : " + selfRole);

        // 观众和等候室成员不显示云录制
        boolean canSelfRecord = selfRole != ConfRole.ROLE_AUDIENCE
                && selfRole != ConfRole.ROLE_WAITING;

        // For example, a host in a meeting whose record mode is CONF_RECORD_LIVE gets no cloud
        // section, and neither does an audience member in a meeting that allows recording.
        if (!isCloudRecordSupported || !canSelfRecord) {
            cloudRecordContainer.setVisibility(GONE);
            return;
        }
        cloudRecordContainer.setVisibility(VISIBLE);

        // Host and co-host get start, pause/resume and stop controls. Any other role that reaches
        // here sees only a request button or a status label.
        if (selfRole == ConfRole.ROLE_HOST || selfRole == ConfRole.ROLE_COHOST) {
            initCloudRecordForHost();
        } else {
            initCloudRecordForAttendee();
        }
    }

    public final boolean checkCloudRecordMode() {
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        // Missing meeting info counts as unsupported, which hides the cloud section.
        if (meetingInfo == null) {
            return false;
        }
        ConfRecordMode recordMode = meetingInfo.getRecordMode();
        // Only the two named modes are rejected, so a null record mode also counts as supported.
        return recordMode != ConfRecordMode.CONF_RECORD_DISABLE
                && recordMode != ConfRecordMode.CONF_RECORD_LIVE;
    }

    public final void initCloudRecordForHost() {
        CloudRecordState cloudRecordState = RecordUtils.getCloudRecordState();
        HCLog.i(TAG, " initCloudRecordForHost cloudRecordState : " + cloudRecordState);
        // Only the stopped state shows the start button; running, suspended or any other state
        // shows the control area instead.
        if (cloudRecordState == CloudRecordState.CLOUD_RECORD_STOPPED) {
            // 未录制
            cloudRecordStateBtn.setVisibility(VISIBLE);
            cloudRecordControlArea.setVisibility(GONE);
            cloudRecordStateBtn.setOnClickListener(new RecordStatusView$2(this));
            cloudRecordStateBtn
                    .setTextColor(Utils.getResContext().getResources().getColor(R.color.hwmconf_white));
            cloudRecordStateBtn.setBackgroundResource(R.drawable.hwmconf_background_record_btn);
            cloudRecordStateBtn.setText(R.string.hwmconf_start_recording);
        } else {
            // 已开始录制
            cloudRecordStateBtn.setVisibility(GONE);
            cloudRecordControlArea.setVisibility(VISIBLE);
            // Both controls are hidden first and re-shown only by the ability flags below, so a
            // refresh cannot leave a button visible from an earlier state.
            cloudRecordPauseBtn.setVisibility(GONE);
            cloudRecordStopBtn.setVisibility(GONE);
            RecordAbility abilityInfo = NativeSDK.getConfStateApi().getRecordAbility(RecordType.RECORD_TYPE_CLOUD);
            // When the SDK reports no ability, both pause and stop are offered rather than hidden.
            if (abilityInfo == null) {
                HCLog.e(TAG, " initCloudRecordForHost recordAbility is null ");
                abilityInfo = new RecordAbility();
                abilityInfo.setIsPauseEnable(true);
                abilityInfo.setIsStopEnable(true);
            }
            boolean isPauseEnable = abilityInfo.getIsPauseEnable();
            if (isPauseEnable) {
                cloudRecordPauseBtn.setVisibility(VISIBLE);
                // The listener captures this refresh's state. The next state change rebuilds it,
                // so the pause or resume action stays in step with the icon.
                cloudRecordPauseBtn.setOnClickListener(new RecordStatusView$3(this, cloudRecordState));
                cloudRecordPauseBtn.setImageResource(
                        cloudRecordState == CloudRecordState.CLOUD_RECORD_RUNNING
                                ? R.drawable.hwmconf_cloud_record_btn_pause
                                : R.drawable.hwmconf_cloud_record_btn_continue);
            }
            boolean isStopEnable = abilityInfo.getIsStopEnable();
            if (isStopEnable) {
                cloudRecordStopBtn.setVisibility(VISIBLE);
                cloudRecordStopBtn.setOnClickListener(new RecordStatusView$4(this));
            }
            // Any state other than running, such as suspended, shows the pause tip.
            cloudRecordStatus.setText(cloudRecordState == CloudRecordState.CLOUD_RECORD_RUNNING
                    ? R.string.hwmconf_record_tip : R.string.hwmconf_record_pause_tip);
            HCLog.i(TAG, " initCloudRecordForHost getIsPauseEnable : "
                    + isPauseEnable + " , getIsStopEnable : " + isStopEnable);
        }
    }

    public final void initCloudRecordForAttendee() {
        CloudRecordState cloudRecordState = RecordUtils.getCloudRecordState();
        HCLog.i(TAG, " initCloudRecordForAttendee cloudRecordState : " + cloudRecordState);
        cloudRecordStateBtn.setVisibility(VISIBLE);
        cloudRecordControlArea.setVisibility(GONE);
        // Attendees never get pause or stop: the button is a request control while recording is
        // stopped and a plain status label otherwise.
        if (cloudRecordState == CloudRecordState.CLOUD_RECORD_STOPPED) {
            cloudRecordStateBtn.setOnClickListener(new RecordStatusView$5(this));
            cloudRecordStateBtn
                    .setTextColor(Utils.getResContext().getResources().getColor(R.color.hwmconf_white));
            cloudRecordStateBtn.setBackgroundResource(R.drawable.hwmconf_background_record_btn);
            cloudRecordStateBtn.setText(R.string.hwmconf_request_record);
        } else if (cloudRecordState == CloudRecordState.CLOUD_RECORD_RUNNING) {
            // 已开始录制
            cloudRecordStateBtn.setOnClickListener(null);
            cloudRecordStateBtn
                    .setTextColor(Utils.getResContext().getResources()
                            .getColor(R.color.hwmconf_color_leave_btn_normal));
            cloudRecordStateBtn.setBackground(null);
            cloudRecordStateBtn.setText(R.string.hwmconf_record_tip);
        } else {
            // 已暂停录制
            cloudRecordStateBtn.setOnClickListener(null);
            cloudRecordStateBtn
                    .setTextColor(Utils.getResContext().getResources()
                            .getColor(R.color.hwmconf_color_leave_btn_normal));
            cloudRecordStateBtn.setBackground(null);
            cloudRecordStateBtn.setText(R.string.hwmconf_record_pause_tip);
        }
    }

    public final void initLocalRecord() {
        ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
        // The role is read fresh on each refresh; only host and co-host can see the local section.
        if (selfRole == ConfRole.ROLE_HOST || selfRole == ConfRole.ROLE_COHOST) {
            initLocalRecordForHost();
        } else {
            initLocalRecordForAttendee();
        }
    }

    public final void initLocalRecordForAttendee() {
        HCLog.i(TAG, " initLocalRecordForAttendee ");
        localRecordContainer.setVisibility(GONE);
        localRecordContainer.setOnClickListener(null);
    }

    public final void initLocalRecordForHost() {
        boolean isLocalRecordSupported = NativeSDK.getConfStateApi().getConfLocalRecord().getIsSupportClientRecord();
        HCLog.i(TAG, " initLocalRecordForHost isLocalRecordSupported : " + isLocalRecordSupported);
        // The whole container is the grant control. Its description is re-read from RecordUtils on
        // each refresh, so it follows local recording changes.
        if (isLocalRecordSupported) {
            localRecordContainer.setVisibility(VISIBLE);
            localRecordContainer.setOnClickListener(new RecordStatusView$6(this));
            localRecordPermDesc.setFontAdaptionText(RecordUtils.getLocalRecordStateDesc());
        } else {
            localRecordContainer.setVisibility(GONE);
            localRecordContainer.setOnClickListener(null);
        }
    }

    @Override
    public void setLandscape(boolean isLandscape) {
        // The flag is stored even when there is no layout; the null checks below cover a view
        // built outside a conference.
        this.isLandscape = isLandscape;
        if (viewContainer != null) {
            viewContainer.setGravity(isLandscape ? Gravity.CENTER_VERTICAL : Gravity.TOP | Gravity.START);
        }
        if (viewTopHandle != null) {
            viewTopHandle.setVisibility(isLandscape ? GONE : VISIBLE);
        }
    }

    @Override
    public int getContentHeight() {
        // A fixed popup height from a dimension resource, independent of which sections are
        // visible.
        return Utils.getResContext().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_300);
    }

    /**
     * Implemented by the popup's owner. Each method is called from the click body of one of
     * RecordStatusView$2 to $6, and only while a listener is set.
     */
    public interface RecordStatusListener {
        /**
         * 云录制：开始录制
         */
        void onStartCloudRecordClick();

        /**
         * 云录制：请求录制
         */
        void onRequestCloudRecordClick();

        /**
         * 云录制：暂停录制
         */
        void onPauseCloudRecordClick();

        /**
         * 云录制：恢复录制
         */
        void onResumeCloudRecordClick();

        /**
         * 云录制：停止录制
         */
        void onStopCloudRecordClick();

        /**
         * 本地录制：授予录制权限
         */
        void onGrantLocalRecordClick();
    }
}
