/*
 * Shows one RecyclerView row per video stream statistic in the QoS panel, with local streams
 * listed first. The constructors and updateList sort the given list in place with
 * VideoStatsInfoComparator and keep that same list object, so the caller and the adapter share it.
 * onBindViewHolder draws the table header only on the first row and the footer only on the last.
 * VideoEmptyStatsInfo placeholder rows show dashes. For real stats, onBindViewHolder first counts
 * the local streams above the row into sendIndex, and setVideoQosTipText then uses and advances
 * that count, so the two must run in that order.
 */
package com.huawei.hwmconf.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.presentation.model.VideoEmptyStatsInfo;
import com.huawei.hwmconf.presentation.util.ServerMultiPicUtil;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.VideoStatsInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class QosVideoAdapter extends RecyclerView.Adapter<QosVideoAdapter.QosVideoViewHolder> {

    /**
     * Holds the header, the footer and the eight text cells of one row, all looked up once when
     * the row view is inflated.
     */
    public class QosVideoViewHolder extends RecyclerView.ViewHolder {
        public View videoTop;
        public View videoBottom;
        public TextView videoProtocol;
        public TextView videoSendOrReceive;
        public TextView videoBandwidth;
        public TextView videoResolution;
        public TextView videoFps;
        public TextView videoLost;
        public TextView videoDelay;
        public TextView videoJitter;

        public QosVideoViewHolder(View view) {
            super(view);
            this.videoTop = view.findViewById(R.id.video_signal_top_layout);
            this.videoSendOrReceive = (TextView) view.findViewById(R.id.video_send_or_receive);
            this.videoProtocol = (TextView) view.findViewById(R.id.video_protocol);
            this.videoBandwidth = (TextView) view.findViewById(R.id.video_bandwidth);
            this.videoResolution = (TextView) view.findViewById(R.id.video_resolution);
            this.videoFps = (TextView) view.findViewById(R.id.video_fps);
            this.videoLost = (TextView) view.findViewById(R.id.video_lost);
            this.videoDelay = (TextView) view.findViewById(R.id.video_delay);
            this.videoJitter = (TextView) view.findViewById(R.id.video_jitter);
            this.videoBottom = view.findViewById(R.id.video_bottom);
        }
    }

    public List<VideoStatsInfo> items = new ArrayList<>();
    /**
     * The number shown after "send" for a local stream in a conference. It is worked out from the
     * row's position each time a row binds.
     */
    public int sendIndex = 1;
    /**
     * When true, labels read only local send or local receive, with no attendee name or send
     * number.
     */
    public boolean isVideoCall = false;

    /**
     * A null list leaves items as the empty list. A non-null list is sorted in place and kept
     * without copying. The context is not stored.
     */
    public QosVideoAdapter(Context context, List<VideoStatsInfo> items) {
        if (items != null) {
            if (items.size() > 0) {
                Collections.sort(items, new VideoStatsInfoComparator());
            }
            this.items = items;
        }
    }

    public QosVideoAdapter(Context context, List<VideoStatsInfo> items, boolean isVideoCall) {
        this.isVideoCall = isVideoCall;
        if (items != null) {
            if (items.size() > 0) {
                Collections.sort(items, new VideoStatsInfoComparator());
            }
            this.items = items;
        }
    }

    /**
     * The int that RecyclerView passes here is the view type; it is not read, so all rows share
     * one layout, inflated for the parent's layout params but not attached.
     */
    public QosVideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new QosVideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hwmconf_qos_video_item, viewGroup, false));
    }

    public void onBindViewHolder(QosVideoViewHolder qosVideoViewHolder, final int position) {
        // Positions outside items bind nothing, so a recycled row keeps whatever it showed before.
        if (position >= 0 && position <= this.items.size() - 1) {
            VideoStatsInfo videoStates = this.items.get(position);
            int bottomVisibility = View.VISIBLE;
            // The header shows only on row 0 and the footer only on the last row, so a single
            // row shows both.
            qosVideoViewHolder.videoTop.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            View view = qosVideoViewHolder.videoBottom;
            if (position != this.items.size() - 1) {
                bottomVisibility = View.GONE;
            }
            view.setVisibility(bottomVisibility);
            // A placeholder at position 0 is labelled local send and at any other position local
            // receive; every metric shows dashes and sendIndex is left untouched.
            if (videoStates instanceof VideoEmptyStatsInfo) {
                qosVideoViewHolder.videoSendOrReceive.setText(position == 0 ? R.string.hwmconf_qos_local_send : R.string.hwmconf_qos_local_recv);
                qosVideoViewHolder.videoProtocol.setText("--");
                qosVideoViewHolder.videoBandwidth.setText("--");
                qosVideoViewHolder.videoResolution.setText("--");
                qosVideoViewHolder.videoFps.setText("--");
                qosVideoViewHolder.videoLost.setText("--");
                qosVideoViewHolder.videoDelay.setText("--");
                qosVideoViewHolder.videoJitter.setText("--");
                return;
            }
            // Number the send label from the rows above, so send labels read 1, 2, ... down the
            // list in whatever order rows bind.
            this.sendIndex = 1;
            // Trace: with items [local A, local B, remote C], binding position 1 counts A, so
            // sendIndex becomes 2 and B is labelled send 2. Null and placeholder rows above are
            // not counted.
            for (int j = 0; j < position; j++) {
                VideoStatsInfo previous = this.items.get(j);
                if (previous != null && !(previous instanceof VideoEmptyStatsInfo) && previous.getIsLocalData()) {
                    this.sendIndex++;
                }
            }
            // Concatenating with an empty string turns each value into text, so a number goes to
            // setText(CharSequence) and is not taken as a string resource id; a null object shows
            // as the word null.
            qosVideoViewHolder.videoProtocol.setText("" + videoStates.getCodecName());
            qosVideoViewHolder.videoBandwidth.setText("" + videoStates.getBitRate());
            setVideoQosTipText(qosVideoViewHolder.videoSendOrReceive, videoStates);
            qosVideoViewHolder.videoResolution.setText("" + videoStates.getResolution());
            qosVideoViewHolder.videoFps.setText("" + videoStates.getFrameRate());
            qosVideoViewHolder.videoLost.setText("" + videoStates.getPacketLoss());
            qosVideoViewHolder.videoDelay.setText("" + videoStates.getDelay());
            qosVideoViewHolder.videoJitter.setText("" + videoStates.getJitter());
        }
    }

    public final void setVideoQosTipText(TextView textView, VideoStatsInfo videoStates) {
        String tipText;
        if (this.isVideoCall) {
            tipText = Utils.getResContext().getString(videoStates.getIsLocalData() ? R.string.hwmconf_qos_local_send : R.string.hwmconf_qos_local_recv);
        } else {
            String name = NameUtil.getName(videoStates);
            // An attendee name of exactly avc is replaced by a fixed title while server-side
            // multi-picture is active; a local stream then overrides it with its send label.
            if ("avc".equals(name) && ServerMultiPicUtil.isInServerMultiPic()) {
                name = Utils.getResContext().getString(R.string.hwmconf_qos_avc_title);
            }
            if (videoStates.getIsLocalData()) {
                // Local streams take the count set by onBindViewHolder, and the count then moves
                // on, so a second call without a rebind would give the next number.
                name = Utils.getResContext().getString(R.string.hwmconf_qos_local_send) + " " + this.sendIndex;
                this.sendIndex++;
            }
            tipText = name;
        }
        textView.setText(tipText);
        TextViewUtil.ellipsizeEmoji(textView, tipText);
    }

    public int getItemCount() {
        List<VideoStatsInfo> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * isVideoCall changes even when list is null, but only a non-null list replaces items, is
     * sorted in place and triggers a full refresh.
     */
    public void updateList(List<VideoStatsInfo> list, boolean isVideoCall) {
        this.isVideoCall = isVideoCall;
        if (list != null) {
            this.items = list;
            if (this.items.size() > 0) {
                Collections.sort(this.items, new VideoStatsInfoComparator());
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Orders local streams before remote ones and puts null entries last. Two locals or two
     * remotes compare equal, and Collections.sort is stable, so each group keeps its incoming
     * order.
     */
    public class VideoStatsInfoComparator implements Comparator<VideoStatsInfo> {

        @Override
        public int compare(VideoStatsInfo videoStatsInfo, VideoStatsInfo videoStatsInfo2) {
            if (videoStatsInfo == null && videoStatsInfo2 == null) {
                return 0;
            }
            if (videoStatsInfo == null) {
                return 1;
            }
            if (videoStatsInfo2 == null) {
                return -1;
            }
            boolean isLocalData = videoStatsInfo.getIsLocalData();
            boolean isLocalData2 = videoStatsInfo2.getIsLocalData();
            if (isLocalData && !isLocalData2) {
                return -1;
            }
            // Returns 1 only when the first entry is remote and the second is local; every other
            // pair reaching here is both local or both remote and ties.
            if (!isLocalData2 || isLocalData) {
                return 0;
            }
            return 1;
        }
    }
}
