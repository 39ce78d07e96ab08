/*
 * Shows audio quality statistics rows, with locally sent streams ordered before received ones. The
 * constructor and updateList sort the list they receive in place and keep that same list as items,
 * so the caller's list is reordered too. Binding shows a top view on the first row and a bottom
 * view on the last. An AudioEmptyStatsInfo entry appears as a bare row with every statistics field
 * hidden.
 */
package com.huawei.hwmconf.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmconf.presentation.model.AudioEmptyStatsInfo;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AudioStatsInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class QosAudioAdapter extends RecyclerView.Adapter<QosAudioAdapter.QosVideoViewHolder> {

    public List<AudioStatsInfo> items = new ArrayList<>();

    public class QosVideoViewHolder extends RecyclerView.ViewHolder {
        public View audioTop;
        public TextView audioSendOrReceive;
        public TextView audioProtocol;
        public TextView audioBandwidth;
        public TextView audioLost;
        public TextView audioDelay;
        public TextView audioJitter;
        public View audioBottom;

        public QosVideoViewHolder(View view) {
            super(view);
            audioTop = view.findViewById(R.id.audio_signal_top_layout);
            audioSendOrReceive = view.findViewById(R.id.audio_send_or_receive);
            audioProtocol = view.findViewById(R.id.audio_protocol);
            audioBandwidth = view.findViewById(R.id.audio_bandwidth);
            audioLost = view.findViewById(R.id.audio_lost);
            audioDelay = view.findViewById(R.id.audio_delay);
            audioJitter = view.findViewById(R.id.audio_jitter);
            audioBottom = view.findViewById(R.id.audio_bottom);
        }
    }

    public QosAudioAdapter(List<AudioStatsInfo> audioStatsList) {
        // A null list leaves the empty default list in place.
        if (audioStatsList != null) {
            if (audioStatsList.size() > 0) {
                Collections.sort(audioStatsList, new AudioStatsInfoComparator());
            }
            items = audioStatsList;
        }
    }

    @Override
    public QosVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.hwmconf_qos_audio_item, parent, false);
        return new QosVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QosVideoViewHolder holder, int position) {
        if (position < 0 || position > items.size() - 1) {
            return;
        }
        AudioStatsInfo info = items.get(position);

        // A single row is both first and last, so it shows both the top and the bottom views.
        holder.audioTop.setVisibility(0 == position
                ? View.VISIBLE : View.GONE);
        holder.audioBottom.setVisibility(items.size() - 1 == position
                ? View.VISIBLE : View.GONE);
        // Placeholder rows keep only the top and bottom views, then binding stops.
        if (info instanceof AudioEmptyStatsInfo) {
            holder.audioSendOrReceive.setVisibility(View.GONE);
            holder.audioProtocol.setVisibility(View.GONE);
            holder.audioBandwidth.setVisibility(View.GONE);
            holder.audioLost.setVisibility(View.GONE);
            holder.audioDelay.setVisibility(View.GONE);
            holder.audioJitter.setVisibility(View.GONE);
            return;
        }
        // Fields are made visible again because a recycled holder may last have shown a
        // placeholder row with them hidden.
        holder.audioSendOrReceive.setVisibility(View.VISIBLE);
        holder.audioProtocol.setVisibility(View.VISIBLE);
        holder.audioBandwidth.setVisibility(View.VISIBLE);
        holder.audioLost.setVisibility(View.VISIBLE);
        holder.audioDelay.setVisibility(View.VISIBLE);
        holder.audioJitter.setVisibility(View.VISIBLE);

        // Appending "" turns each value into a string, so a numeric value reaches setText as text
        // rather than being taken as a string resource id.
        holder.audioProtocol.setText(info.getCodecName() + "");
        holder.audioBandwidth.setText(info.getBitRate() + "");
        // The direction label comes from resources, chosen by whether the stats are local.
        holder.audioSendOrReceive.setText(info.getIsLocalData()
                ? R.string.hwmconf_qos_local_send : R.string.hwmconf_qos_local_recv);
        holder.audioLost.setText(info.getPacketLoss() + "");
        holder.audioDelay.setText(info.getDelay() + "");
        holder.audioJitter.setText(info.getJitter() + "");
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    /**
     * A null list is ignored. Otherwise the new list replaces items, is sorted in place and the
     * whole list is redrawn.
     */
    public void updateList(List<AudioStatsInfo> audioStatsList) {
        if (audioStatsList != null) {
            items = audioStatsList;
            if (items.size() > 0) {
                Collections.sort(items, new AudioStatsInfoComparator());
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Orders local data before remote data, nulls last.
     */
    public class AudioStatsInfoComparator implements Comparator<AudioStatsInfo> {
        @Override
        public int compare(AudioStatsInfo audioStatsInfo, AudioStatsInfo otherStatsInfo) {
            if (audioStatsInfo == null && otherStatsInfo == null) {
                return 0;
            }
            if (audioStatsInfo == null) {
                return 1;
            }

            if (otherStatsInfo == null) {
                return -1;
            }

            boolean isFirstDataLocal = audioStatsInfo.getIsLocalData();
            boolean isSecondDataLocal = otherStatsInfo.getIsLocalData();
            if (isFirstDataLocal && !isSecondDataLocal) {
                return -1;
            }

            if (isSecondDataLocal && !isFirstDataLocal) {
                return 1;
            }

            return 0;
        }
    }
}
