/*
 * Status-bar badge that shows whether cloud recording, local recording or both are running.
 * updateRecordingView reads both states from RecordUtils and sets the visibility of the wrapper,
 * the two icons and the text. It runs on attach and on every role, cloud-record or local-record
 * change the SDK reports, through a callback registered only while attached. A click on the
 * wrapper passes through UiHook's around advice and reaches onClick_aroundBody0. That method opens
 * the record control panel over EventBus, or shows a toast when only someone's local recording is
 * running. isShowToolbar is shared by the toolbar update and the refresh to decide whether the
 * text shows.
 */
package com.huawei.hwmconf.presentation.view.component.record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.eventbus.RecordControlPanelEvent;
import com.huawei.hwmconf.presentation.util.RecordUtils;
import com.huawei.hwmconf.sdk.util.ConfRoleUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.CloudRecordState;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.LocalRecordState;
import com.huawei.hwmsdk.model.result.CloudRecordInfo;
import com.huawei.hwmsdk.model.result.LocalRecordInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class RecordStatusComponent extends LinearLayout implements View.OnClickListener {
    /**
     * Static join-point description for onClick, built once by ajc$preClinit in the static
     * initializer and reused on every click.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;
    public static final String TAG = "RecordStatusComponent";

    public ImageView cloudRecordStatus;
    public ImageView localRecordStatus;

    public TextView recordStatusText;

    public View recordingView;
    /**
     * Starts true, so the status text shows until the toolbar is reported hidden.
     */
    public boolean isShowToolbar = true;

    static {
        // Must run before any click, because onClick passes ajc$tjp_0 to Factory.makeJP.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("RecordStatusComponent.java", RecordStatusComponent.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.huawei.hwmconf.presentation.view.component.record.RecordStatusComponent", "android.view.View", "v",
                        "", "void"), 123);
    }

    public RecordStatusComponent(Context context) {
        super(context);
        init(context);
    }

    public RecordStatusComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecordStatusComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.hwmconf_component_record_layout, this, true);
        recordingView = findViewById(R.id.recording_component_wrapper);
        cloudRecordStatus = findViewById(R.id.recording_component_image);
        localRecordStatus = findViewById(R.id.local_recording_component_image);
        recordStatusText = findViewById(R.id.recording_component_text);
        // Half the screen's short edge minus 54 dp. For example, a 1080 px short edge at density 3
        // gives 540 − 162 = 378 px.
        int textMaxWidth = LayoutUtil.getScreenShortEdge(context) / 2 - DensityUtil.dp2px(54.0F);
        recordStatusText.setMaxWidth(textMaxWidth);
        recordingView.bringToFront();
        // The component listens to its own wrapper. The click body then filters by view id.
        recordingView.setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refreshes on attach because no callback is registered while detached, so state changes
        // in that time were missed.
        initRecordLayout();
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters the callback that onAttachedToWindow added, so a detached view gets no
        // further updates.
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
    }

    @Override
    public void setVisibility(int visibility) {
        // Any requested visibility is overridden to GONE when ConfUI reports there is no status
        // record button.
        if (!ConfUI.hasStatusRecordButton()) {
            visibility = View.GONE;
        }
        super.setVisibility(visibility);
    }

    public final void initRecordLayout() {
        updateRecordingView();
    }

    public final ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onSelfRoleChanged(ConfRole newRole) {
            // A role change runs the same full refresh as a record change.
            initRecordLayout();
        }

        @Override
        public void onConfCloudRecordChanged(CloudRecordInfo cloudRecordInfo) {
            // The payload is only logged. The refresh re-reads both states from RecordUtils.
            HCLog.i(TAG, " onConfCloudRecordChanged CloudRecordState: " + cloudRecordInfo.getCloudRecordState());
            updateRecordingView();
        }

        @Override
        public void onConfLocalRecordChanged(LocalRecordInfo localRecordInfo ) {
            HCLog.i(TAG, " onConfLocalRecordChanged LocalRecordState: " + localRecordInfo.getLocalRecordState());
            updateRecordingView();
        }
    };

    @Override
    public void onClick(View v) {
        // The click is routed through UiHook's around advice, which runs onClick_aroundBody0 via the closure
        try {
            // Builds the runtime join point with this as both this and target, and v as the only
            // argument.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            UiHook hook = UiHook.aspectOf();
            // The order here (component, view, join point) is the order
            // RecordStatusComponentOnClickClosure.run casts back out of the state.
            Object[] closureState = {this, v, point};
            hook.aroundJoinClickPoint(new RecordStatusComponentOnClickClosure(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Propagates whatever the advice throws without declaring checked exceptions.
            throw rethrow(throwable);
        }
    }

    public static final void onClick_aroundBody0(RecordStatusComponent component, final View view, JoinPoint joinPoint) {
        // A null view is ignored.
        if (view == null) {
            return;
        }
        if (view.getId() == R.id.recording_component_wrapper) {
            component.handleRecordStatusViewClick();
        }
    }

    public void updateRecordBackgroundByToolBar(boolean isShowToolbar) {
        this.isShowToolbar = isShowToolbar;
        // While the wrapper is activated, its selected state is left alone. Otherwise it follows
        // the toolbar.
        if (!recordingView.isActivated()) {
            recordingView.setSelected(isShowToolbar);
        }
        // Text is toggled only while the wrapper is visible. When it is hidden,
        // updateRecordingView applies isShowToolbar at the next refresh.
        if (recordingView.getVisibility() == VISIBLE) {
            recordStatusText.setVisibility(isShowToolbar ? VISIBLE : GONE);
        }
    }

    public final void handleRecordStatusViewClick() {
        // A host or co-host, or anyone during cloud recording, gets the panel even if local
        // recording also runs. For example, a plain participant with no cloud recording but local
        // recording running gets the toast. With neither recording running, nothing happens.
        if (ConfRoleUtil.isHostOrCoHostSelf() || RecordUtils.isCloudRecording()) {
            EventBus.getDefault().post(new RecordControlPanelEvent(true));
        } else if (RecordUtils.isLocalRecording()) {
            showToast(Utils.getResContext().getString(R.string.hwmconf_someone_in_localrecord));
        }
    }


    public final void updateRecordingView() {
        LocalRecordState localRecordState = RecordUtils.getLocalRecordState();
        CloudRecordState cloudRecordState = RecordUtils.getCloudRecordState();

        boolean cloudRecord = cloudRecordState == CloudRecordState.CLOUD_RECORD_RUNNING;
        boolean localRecord = localRecordState == LocalRecordState.LOCAL_RECORD_RUNNING;
        // Only the RUNNING states count. Each running source shows its own icon, and the text
        // follows isShowToolbar whenever at least one is running.
        if (cloudRecord && localRecord) {
            recordingView.setVisibility(VISIBLE);
            cloudRecordStatus.setVisibility(VISIBLE);
            localRecordStatus.setVisibility(VISIBLE);
            recordStatusText.setVisibility(isShowToolbar ? VISIBLE : GONE);
        } else if (cloudRecord) {
            recordingView.setVisibility(VISIBLE);
            cloudRecordStatus.setVisibility(VISIBLE);
            localRecordStatus.setVisibility(GONE);
            recordStatusText.setVisibility(isShowToolbar ? VISIBLE : GONE);
        } else if (localRecord) {
            recordingView.setVisibility(VISIBLE);
            cloudRecordStatus.setVisibility(GONE);
            localRecordStatus.setVisibility(VISIBLE);
            recordStatusText.setVisibility(isShowToolbar ? VISIBLE : GONE);
        } else {
            recordingView.setVisibility(GONE);
            cloudRecordStatus.setVisibility(GONE);
            localRecordStatus.setVisibility(GONE);
            recordStatusText.setVisibility(GONE);
        }
    }

    public final void showToast(final String s) {
        // Posted to the main thread, so it can be called from SDK callback threads.
        HwmContext.getInstance().runOnMainThread(()-> ToastBuilder.showToast(s, Toast.LENGTH_SHORT, Gravity.CENTER));
    }

    // Rethrows any throwable unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast is erased and never checked. The method never returns, and its
        // RuntimeException return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }

}
