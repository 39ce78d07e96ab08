/*
 * A RelativeLayout panel that shows in-meeting signal quality: it inflates one layout, keeps
 * references to its child views, and fills video and audio stream lists through RecyclerView
 * adapters, a send/receive block for data (sharing) quality, and a transmission mode row. Callers
 * push new stats through updateQosView and updateDataCodecInfo. Both post their work through
 * audioList, so the views are touched on the UI thread. Each constructor runs init first, and init
 * must have run before those calls because they dereference audioList and the data text views.
 * Scroll position follows layout direction, panel size follows screen orientation, and the close
 * button is forwarded to a single Listener that clear() detaches.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmcommonui.ui.view.MaxHeightScrollView;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.adapter.QosAudioAdapter;
import com.huawei.hwmconf.presentation.adapter.QosVideoAdapter;
import com.huawei.hwmconf.presentation.model.AudioEmptyStatsInfo;
import com.huawei.hwmconf.presentation.model.VideoEmptyStatsInfo;
import com.huawei.hwmconf.presentation.util.InMeetingUtils;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataQosInfo;
import com.huawei.hwmconf.sdk.util.ConfShareUtil;
import com.huawei.hwmconf.sdk.util.ConfTypeUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.model.result.AudioStatsInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.VideoStatsInfo;

import java.util.ArrayList;
import java.util.List;

public class ConfQos extends RelativeLayout implements View.OnClickListener {
    public static final String TAG = "ConfQos";

    /**
     * Single receiver of the close event; after clear() it is null and onClick then does nothing.
     */
    public Listener mListener;
    public View mContextView;
    public HorizontalScrollView mHScrollView;
    public MaxHeightScrollView mVScrollView;
    /**
     * Panel whose width onOrientationChanged sets for landscape or portrait.
     */
    public View mQosView;
    public LinearLayout mCloseBtn;

    public RecyclerView videoList;
    public RecyclerView audioList;
    /**
     * Both adapters stay null until the first updateQosView task runs; later updates reuse them
     * through updateList.
     */
    public QosVideoAdapter videoAdapter;
    public QosAudioAdapter audioAdapter;

    public TextView dataQosTitle;

    /**
     * Containers for the send and receive rows; initDataConfCodecInfo always makes both visible
     * together with the data block.
     */
    public View dataQosSendLayout;
    public View dataQosRecvLayout;

    /*数据发送信息*/
    public TextView dataQosSendProtocol;
    public TextView dataQosSendBandwidth;
    public TextView dataQosSendResolution;
    public TextView dataQosSendFrameRate;
    public TextView dataQosSendPacketLoss;
    public TextView dataQosSendDelay;
    public TextView dataQosSendJitter;

    /*数据接收信息*/
    public TextView dataQosRecvProtocol;
    public TextView dataQosRecvBandwidth;
    public TextView dataQosRecvResolution;
    public TextView dataQosRecvFrameRate;
    public TextView dataQosRecvPacketLoss;
    public TextView dataQosRecvDelay;
    public TextView dataQosRecvJitter;

    /**
     * Whole data quality block; hidden by init and whenever initDataConfCodecInfo receives null.
     */
    public View confDataQosLayout;

    /*媒体传输模式相关信息*/
    public View transMode;
    public TextView transModeDes;
    public static final int TRANS_MODE_HIGH = 30; //传输模式是高

    /**
     * Every constructor calls init, so each way of creating the view gets the same children and
     * listeners.
     */
    public ConfQos(Context context) {
        super(context);
        init(context);
    }

    public ConfQos(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConfQos(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ConfQos(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    /**
     * Drops only the listener; views and adapters are kept, so later updates still render.
     */
    public void clear() {
        this.mListener = null;
    }

    @Override
    public void onClick(View v) {
        // The id check limits the close callback to the close button, which init registers with
        // this listener.
        if (v.getId() == R.id.close_signal_btn) {
            if (mListener != null) {
                mListener.onCloseQosLayout();
            }
        }
    }

    public final void init(Context context) {
        // Inflating against this with attachToRoot false lets XML layout params resolve for a
        // RelativeLayout. The explicit addView attaches the result, and every findViewById below
        // depends on that.
        mContextView = LayoutInflater.from(context).inflate(R.layout.hwmconf_qos_layout, this, false);
        addView(mContextView);

        mCloseBtn = findViewById(R.id.close_signal_btn);
        mCloseBtn.setOnClickListener(this);

        mHScrollView = findViewById(R.id.conf_qos_h_scrollview);
        mVScrollView = findViewById(R.id.conf_qos_v_scrollview);
        mQosView = findViewById(R.id.toolbar_conf_signal);

        videoList = findViewById(R.id.video_list);
        audioList = findViewById(R.id.audio_list);
        // A RecyclerView lays out no rows without a layout manager, so both lists get a vertical
        // LinearLayoutManager before any adapter is set.
        videoList.setLayoutManager(new LinearLayoutManager(getContext()));
        audioList.setLayoutManager(new LinearLayoutManager(getContext()));

        initDataViews();
        initTransModeText();

        // Sizes the panel for the current orientation at creation, before any rotation callback
        // arrives.
        onOrientationChanged(getResources().getConfiguration().orientation);

        // Lists and the data block start hidden; the update methods reveal them once stats arrive.
        setViewVisibility(videoList, View.GONE);
        setViewVisibility(audioList, View.GONE);
        setViewVisibility(confDataQosLayout, View.GONE);
    }

    public final void initDataViews() {
        confDataQosLayout = findViewById(R.id.conf_data_qos);
        dataQosTitle = findViewById(R.id.data_signal_title);

        dataQosSendLayout = findViewById(R.id.data_local_send_signal_layout);
        dataQosSendProtocol = findViewById(R.id.data_local_send_protocol);
        dataQosSendBandwidth = findViewById(R.id.data_local_send_bandwidth);
        dataQosSendResolution = findViewById(R.id.data_local_send_resolution);
        dataQosSendFrameRate = findViewById(R.id.data_local_send_fps);
        dataQosSendPacketLoss = findViewById(R.id.data_local_send_packet_loss);
        dataQosSendDelay = findViewById(R.id.data_local_send_delay);
        dataQosSendJitter = findViewById(R.id.data_local_send_jitter);

        dataQosRecvLayout = findViewById(R.id.data_local_recv_signal_layout);
        dataQosRecvProtocol = findViewById(R.id.data_local_recv_protocol);
        dataQosRecvBandwidth = findViewById(R.id.data_local_recv_bandwidth);
        dataQosRecvResolution = findViewById(R.id.data_local_recv_resolution);
        dataQosRecvFrameRate = findViewById(R.id.data_local_recv_fps);
        dataQosRecvPacketLoss = findViewById(R.id.data_local_recv_packet_loss);
        dataQosRecvDelay = findViewById(R.id.data_local_recv_delay);
        dataQosRecvJitter = findViewById(R.id.data_local_recv_jitter);
    }

    public final void initTransModeText() {
        transMode = findViewById(R.id.trans_mode);
        transModeDes = findViewById(R.id.trans_mode_des);
    }

    /**
     * In RTL the horizontal content starts at its right edge, so it is scrolled fully right; in
     * LTR both scroll views return to the origin. The vertical view is always reset to the top.
     */
    public void resetPosition() {
        if(LayoutUtil.isRTL(Utils.getApp())) {
            scrollToRight();
        } else {
            if (mVScrollView != null) {
                mVScrollView.scrollTo(0, 0);
            }
            if (mHScrollView != null) {
                mHScrollView.scrollTo(0, 0);
            }
        }
    }

    /**
     * fullScroll(FOCUS_RIGHT) moves to the right end whatever the content width is, so no offset
     * has to be computed.
     */
    public final void scrollToRight () {
        if (mVScrollView != null) {
            mVScrollView.scrollTo(0, 0);
        }
        if (mHScrollView != null) {
            mHScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
        }
    }

    /**
     * The lambda captures the list references, so the task sees whatever the lists hold when it
     * runs, not what they held at call time.
     */
    public void updateQosView(List<VideoStatsInfo> videoStatsInfos, List<AudioStatsInfo> audioStatsInfos) {
        audioList.post(() -> {
            // videoList is shown only when InMeetingUtils allows it for the current meeting type;
            // this method never hides it again.
            if (InMeetingUtils.isShowVideoConfView(ConfTypeUtil.isVideoConf())) {
                setViewVisibility(videoList, View.VISIBLE);
            }
            setViewVisibility(audioList, View.VISIBLE);
            // Read once per update and passed to whichever adapter path runs below.
            boolean isVideoCall = PrivateNativeSDK.getPrivateCallApi().isVideoCall();

            // If videoList is null, the adapter is still created and stored, so later updates go
            // through updateList.
            if (videoAdapter == null) {
                videoAdapter = new QosVideoAdapter(getContext(), videoStatsInfos, isVideoCall);
                if (videoList != null) {
                    videoList.setAdapter(videoAdapter);
                }
            } else {
                videoAdapter.updateList(videoStatsInfos, isVideoCall);
            }

            if (audioAdapter == null) {
                audioAdapter = new QosAudioAdapter(audioStatsInfos);
                if (audioList != null) {
                    audioList.setAdapter(audioAdapter);
                }
            } else {
                audioAdapter.updateList(audioStatsInfos);
            }

            // With null or empty audio stats, the adapter first receives that empty input and is
            // then overwritten with one AudioEmptyStatsInfo row, so the list shows a placeholder
            // instead of nothing.
            if (audioStatsInfos == null || audioStatsInfos.size() == 0) {
                HCLog.i(TAG, "confAudioStreamInfoModels is null");
                List<AudioStatsInfo> audioStatsProperty = new ArrayList<>();
                audioStatsProperty.add(new AudioEmptyStatsInfo());
                audioAdapter.updateList(audioStatsProperty);
            }

            // A missing meeting info counts as not video.
            boolean isVideo = false;
            ConfBaseInfo baseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
            if (baseInfo != null && baseInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO) {
                isVideo = true;
            }

            // Two VideoEmptyStatsInfo placeholder rows are added only when there are no video
            // stats and either the meeting or the call is video. Example: an audio meeting, no
            // video call, empty video list leaves the adapter with that empty list.
            if ((videoStatsInfos == null || videoStatsInfos.size() == 0) &&
                (isVideo || isVideoCall)) {
                HCLog.i(TAG, "confVideoStreamInfoModels is null");
                List<VideoStatsInfo> videoStatsProperty = new ArrayList<>();
                videoStatsProperty.add(new VideoEmptyStatsInfo());
                videoStatsProperty.add(new VideoEmptyStatsInfo());
                videoAdapter.updateList(videoStatsProperty, isVideoCall);
            }

            // This runs inside the posted task on the UI thread, together with the lists.
            updateTransModeDes(audioStatsInfos, videoStatsInfos);
        });
    }

    /**
     * The mode comes from the first audio entry; video is consulted only when the audio list is
     * null or empty. Example: audio has one entry with an empty mode and video has a mode, so the
     * row is still hidden because audio takes precedence.
     */
    public final void updateTransModeDes(List<AudioStatsInfo> audioStatsInfos, List<VideoStatsInfo> videoStatsInfos) {
        String transMode = null;
        if (audioStatsInfos != null && !audioStatsInfos.isEmpty()) {
            transMode = audioStatsInfos.get(0).getTransMode();
        } else if (videoStatsInfos != null && !videoStatsInfos.isEmpty()) {
            transMode = videoStatsInfos.get(0).getTransMode();
        }

        // TextUtils.isEmpty treats both null and "" as empty, and either hides the row.
        if (TextUtils.isEmpty(transMode)) {
            HCLog.w(TAG, " confStream transMode is null!");
            this.transMode.setVisibility(View.GONE);
            return;
        }

        transModeDes.setText(transMode);
        this.transMode.setVisibility(View.VISIBLE);
    }

    /**
     * Posted like updateQosView so the text setters run on the UI thread; audioList serves only as
     * the post target.
     */
    public void updateDataCodecInfo(DataQosInfo dataQosInfo) {
        audioList.post(() -> initDataConfCodecInfo(dataQosInfo));
    }

    /**
     * A null info hides the whole data block and leaves the old texts in place.
     */
    public final void initDataConfCodecInfo(DataQosInfo dataQosInfo) {
        if (dataQosInfo == null) {
            setViewVisibility(confDataQosLayout, View.GONE);
            return;
        }

        // isAux chooses between the two title strings.
        String title = DataConfSDK.getPrivateDataConfApi().isAux() ?
                Utils.getResContext().getString(R.string.hwmconf_aux_demonstration_quality) :
                Utils.getResContext().getString(R.string.hwmconf_qos_aux_quality);
        if (dataQosTitle != null) {
            dataQosTitle.setText(title);
        }
        setViewVisibility(confDataQosLayout, View.VISIBLE);
        setViewVisibility(dataQosSendLayout, View.VISIBLE);
        setViewVisibility(dataQosRecvLayout, View.VISIBLE);

        // When another participant is sharing, the stats fill the receive rows and the send rows
        // show "--". Otherwise it is the reverse, so one call fills only one direction.
        if (ConfShareUtil.isOtherSharing()) {
            dataQosSendProtocol.setText("--");
            dataQosSendBandwidth.setText("--");
            dataQosSendFrameRate.setText("--");
            dataQosSendResolution.setText("--");
            dataQosSendPacketLoss.setText("--");
            dataQosSendDelay.setText("--");
            dataQosSendJitter.setText("--");

            dataQosRecvProtocol.setText(dataQosInfo.getCodecVersion());
            // Concatenation turns numbers into text. Packet loss gets "%", delay and jitter get "
            // ms"; a delay of 40 shows as "40 ms".
            dataQosRecvBandwidth.setText(dataQosInfo.getByteRate() + "");
            dataQosRecvFrameRate.setText(dataQosInfo.getFrameRate());
            dataQosRecvResolution.setText(dataQosInfo.getResolution());

            dataQosRecvPacketLoss.setText(dataQosInfo.getPacketLoss() + "%");
            dataQosRecvDelay.setText(dataQosInfo.getDelay() + " ms");
            dataQosRecvJitter.setText(dataQosInfo.getJitter() + " ms");
        } else {
            dataQosRecvProtocol.setText("--");
            dataQosRecvBandwidth.setText("--");
            dataQosRecvFrameRate.setText("--");
            dataQosRecvResolution.setText("--");
            dataQosRecvPacketLoss.setText("--");
            dataQosRecvDelay.setText("--");
            dataQosRecvJitter.setText("--");

            dataQosSendProtocol.setText(dataQosInfo.getCodecVersion());
            dataQosSendBandwidth.setText(dataQosInfo.getByteRate() + "");
            dataQosSendFrameRate.setText(dataQosInfo.getFrameRate());
            dataQosSendResolution.setText(dataQosInfo.getResolution());

            dataQosSendPacketLoss.setText(dataQosInfo.getPacketLoss() + "%");
            dataQosSendDelay.setText(dataQosInfo.getDelay() + " ms");
            dataQosSendJitter.setText(dataQosInfo.getJitter() + " ms");
        }
    }

    /**
     * Null-safe visibility setter, used for every view that may be missing from the layout.
     */
    public final void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Does nothing in LTR. In RTL it scrolls right after 100 ms through a Handler on the calling
     * thread's Looper, instead of at once.
     */
    public void setRTLInitialPos(){
        if(LayoutUtil.isRTL(Utils.getApp())) {
            new Handler().postDelayed(() -> scrollToRight(), 100);
        }
    }

    /**
     * The parameter is a Configuration orientation constant despite its name. Landscape uses
     * hwmconf_dp_600 width and a 261 dp max height, portrait uses hwmconf_dp_342 and 374 dp. Any
     * other value, such as ORIENTATION_UNDEFINED, leaves the sizes unchanged.
     */
    public void onOrientationChanged(int newConfig) {
        if (getResources() == null) {
            return;
        }
        if (newConfig == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏的情况
            int width = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_600);
            if (mQosView != null) {
                // The existing LayoutParams are changed and set back, because setLayoutParams is
                // what requests a new layout pass.
                ViewGroup.LayoutParams params = mQosView.getLayoutParams();
                params.width = width;
                mQosView.setLayoutParams(params);
            }

            if (mVScrollView != null) {
                mVScrollView.setMaxHeight(DensityUtil.dp2px(261));
            }
        } else if (newConfig == Configuration.ORIENTATION_PORTRAIT) {
            int width = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_342);
            if (mQosView != null) {
                ViewGroup.LayoutParams params = mQosView.getLayoutParams();
                params.width = width;
                mQosView.setLayoutParams(params);
            }

            if (mVScrollView != null) {
                mVScrollView.setMaxHeight(DensityUtil.dp2px(374));
            }
        }
    }

    /**
     * Callback the host implements to react to the close button.
     */
    public interface Listener {
        void onCloseQosLayout();
    }
}
