/*
 * Displays a meeting's audience as a searchable RecyclerView list, adding one footer row once more
 * than 500 attendees match. updateAudienceList copies the full list into items and reruns the
 * filter with the last search text. The filter's publish step is posted to a global handler; it
 * replaces mFilterList, replays any speaker list cached meanwhile, tells the Listener whether the
 * result is empty, and redraws all rows. Binding and clicks read only mFilterList, while items
 * keeps every attendee. updateSpeakerState flips speaking flags on the shown attendees, or caches
 * the speaker list while no rows are shown.
 */
package com.huawei.hwmconf.presentation.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable;
import com.huawei.hwmcommonui.utils.CircleHeaderFactory;
import com.huawei.hwmcommonui.utils.OnSingleClickListener;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.model.HeadPortraitDownloadType;
import com.huawei.hwmconf.presentation.util.DeviceTypeUtil;
import com.huawei.hwmconf.presentation.util.ParticipantFilterUtil;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.PhoneNumUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AudienceAdapter extends RecyclerView.Adapter<AudienceAdapter.AudienceViewHolder> implements Filterable {
    public static final String TAG = "AudienceAdapter";

    /**
     * Last search text published by the filter. updateAudienceList filters each new list with it,
     * so an active search survives list refreshes.
     */
    public String curSearchStr = "";

    /**
     * Speaker list held back when updateSpeakerState runs with no rows shown. The next publish
     * replays it and clears it. While it is non-empty, updateSpeakerState skips per-row
     * notifications.
     */
    public List<ConfSpeaker> speakerListCache = new ArrayList<>();

    /**
     * Full unfiltered attendee list and the filter's source; each updateAudienceList replaces it
     * with a fresh copy.
     */
    public List<AttendeeInfo> items = new ArrayList<>();
    /**
     * Rows actually displayed. Every non-footer position indexes into this list.
     */
    public List<AttendeeInfo> mFilterList = new ArrayList<>();

    public Listener mListener;

    /**
     * View reused as the footer row (view type 1). It must be set before more than 500 rows are
     * shown, since onCreateViewHolder hands it to the holder as is.
     */
    public View mFooterView;

    public class AudienceViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarImg;
        public TextView displayName;
        public TextView external;
        public ImageView stateImgHandsUp;
        public ImageView stateImgMic;
        public ImageView deviceType;

        public AudienceViewHolder(View view) {
            super(view);
            // For the footer view no child views are looked up, so every field stays null and
            // binding must not touch them.
            if (view == mFooterView) {
                return;
            }
            avatarImg = view.findViewById(R.id.audience_avatar);
            displayName = view.findViewById(R.id.audience_displayname);
            external = view.findViewById(R.id.audience_external);
            stateImgHandsUp = view.findViewById(R.id.audience_state_img_handsup);
            stateImgMic = view.findViewById(R.id.audience_state_img_mic);
            deviceType = view.findViewById(R.id.audience_device);
        }
    }

    public AudienceAdapter(Listener listener) {
        mListener = listener;
    }

    /**
     * With more than 500 rows the footer already occupies the last position, so that position is
     * refreshed to pick up the new view; otherwise no footer slot exists to update.
     */
    public void setFooterView(View view) {
        mFooterView = view;
        if (mFilterList != null && mFilterList.size() > 500) {
            this.notifyItemChanged(getItemCount() - 1);
        }
    }

    @Override
    public AudienceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 1 is the footer
        if (viewType == 1) {
            return new AudienceViewHolder(mFooterView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.hwmconf_audience_item, parent, false);
        final AudienceViewHolder viewHolder = new AudienceViewHolder(view);
        viewHolder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The position is read at click time because the holder is rebound to other rows
                // as it recycles. -1 (no position) and positions at or past the list size, such as
                // the footer, are ignored.
                int position = viewHolder.getBindingAdapterPosition();
                if (position == -1 || position >= mFilterList.size()) {
                    return;
                }
                final AttendeeInfo info = mFilterList.get(position);
                if (mListener != null) {
                    mListener.onItemClicked(info);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AudienceViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            return;
        }
        if (position < 0 || position > mFilterList.size() - 1) {
            return;
        }
        AttendeeInfo info = mFilterList.get(position);
        if (info == null) {
            return;
        }
        // 设置头像
        setHeadPortrait(holder, info);
        // 设置名称
        setName(holder, info);
        // 设置 外部
        setExternal(holder, info);
        // 设置 入会方式
        setNumber(holder, info);
        // 设置 举手状态
        setHandsUpStatus(holder, info);
        // 设置 麦克风状态
        setMicStatus(holder, info);
    }

    /**
     * Picks the avatar in one of three ways. It uses a device-type head image when DeviceTypeUtil
     * gives one. If the number is missing or fails the phone format check, it queries an avatar
     * off the main thread. Otherwise it shows the blue participant header.
     */
    public final void setHeadPortrait(AudienceViewHolder holder, AttendeeInfo info) {
        if (info == null) {
            return;
        }
        // Tags the view with the attendee being bound, so the async callbacks can tell whether the
        // holder was recycled for someone else before the result arrived.
        holder.avatarImg.setTag(R.id.audience_avatar, info);
        int deviceTypeHead = DeviceTypeUtil.getDeviceTypeHead(info.getClientDeviceType());
        if (deviceTypeHead == -1) {
            if (info.getNumber() == null || !PhoneNumUtil.checkFormatPhone(info.getNumber())) {
                // Sets a global avatar download mode before the query is issued.
                ConfUI.setHeadPortraitDownloadType(HeadPortraitDownloadType.DOWNLOAD_WHEN_NO_CACHE);
                Observable.fromCallable(() -> ConfUI.getQueryContactInfoStrategy().queryContactAvatar(
                        info.getUserUuid(), info.getThirdAccount(), info.getNumber()))
                        .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(headImage -> {
                            // Results arrive on the main thread and are dropped if the view now
                            // shows another attendee, so a late reply never paints the wrong
                            // avatar.
                            if (holder.avatarImg.getTag(R.id.audience_avatar) != info) {
                                return;
                            }
                            holder.avatarImg.setImageBitmap(headImage);
                        }, error -> {
                            if (holder.avatarImg.getTag(R.id.audience_avatar) != info) {
                                return;
                            }
                            // A failed query falls back to a default drawable built from this
                            // attendee.
                            CircleHeaderDefaultDrawable headerDefaultDrawable = CircleHeaderFactory
                                    .createDefaultHeaderDrawable(info);
                            holder.avatarImg.setImageDrawable(headerDefaultDrawable);
                        });
            } else {
                holder.avatarImg.setImageResource(R.drawable.hwmconf_participant_header_blue);
            }
        } else {
            holder.avatarImg.setImageResource(deviceTypeHead);
        }
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the list is copied, so later
     * changes to the caller's list do not alter the filter source, and it is refiltered with the
     * current search text.
     */
    public void updateAudienceList(List<AttendeeInfo> list) {
        if (list != null) {
            items = new ArrayList<>(list);
            getFilter().filter(curSearchStr);
        }
    }

    public final void setName(AudienceViewHolder holder, AttendeeInfo info) {
        // Falls back to the attendee number when NameUtil yields no name.
        String name = NameUtil.getName(info);
        if (TextUtils.isEmpty(name)) {
            name = info.getNumber();
        }
        holder.displayName.setText(name);
        TextViewUtil.ellipsizeEmoji(holder.displayName, name);

        ConfUI.getInstance();
        ConfUI.getiThmeHandle().setThemeFont(holder.displayName);
        // Attendees whose state is LEAVED get color three; everyone else gets color two.
        holder.displayName.setTextColor(holder.displayName.getResources().getColor(
                info.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_LEAVED
                        ? R.color.hwmconf_color_normal_three : R.color.hwmconf_color_normal_two));
    }

    /**
     * Shows the external marker when the meeting has no org id, the attendee's org id differs from
     * it, or the attendee is anonymous. For example, meeting org "A" and attendee org "B" shows
     * it. Without meeting info the marker stays hidden.
     */
    public final void setExternal(AudienceViewHolder holder, AttendeeInfo info) {
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        int visibility = View.GONE;
        if (meetingInfo != null) {
            final String orgId = meetingInfo.getOrgId();
            if (StringUtil.isEmpty(orgId) || (!orgId.equals(info.getOrgId())) || info.getIsAnonymous()) {
                visibility = View.VISIBLE;
            }
        }
        holder.external.setVisibility(visibility);
    }

    public final void setNumber(AudienceViewHolder holder, AttendeeInfo info) {
        if (info == null) {
            return;
        }
        // Shows the client device icon, hiding the view when DeviceTypeUtil returns -1.
        int resId = DeviceTypeUtil.getDeviceTypeIcon(info.getClientDeviceType());
        if (resId == -1) {
            holder.deviceType.setVisibility(View.GONE);
        } else {
            holder.deviceType.setVisibility(View.VISIBLE);
            holder.deviceType.setImageResource(resId);
        }
    }

    public final void setHandsUpStatus(AudienceViewHolder holder, AttendeeInfo info) {
        if (info.getIsHandup()) {
            holder.stateImgHandsUp.setVisibility(View.VISIBLE);
        } else {
            holder.stateImgHandsUp.setVisibility(View.GONE);
        }
    }

    public final void setMicStatus(AudienceViewHolder holder, AttendeeInfo info) {
        // Attendees not allowed to speak get no mic icon. Otherwise they get a mute icon, or, when
        // unmuted, a speaker icon while speaking and an unmute icon when not. The content
        // description tells screen readers which state applies.
        if (!info.getAllowSpeaking()) {
            holder.stateImgMic.setVisibility(View.GONE);
        } else {
            if (info.getIsMute()) {
                holder.stateImgMic.setImageResource(R.drawable.hwmconf_participant_state_mute);
                holder.stateImgMic.setVisibility(View.VISIBLE);
                holder.stateImgMic.setContentDescription("mute");
            } else {
                holder.stateImgMic.setImageResource(
                        info.getIsSpeaking() ? R.drawable.hwmconf_guest_speaker
                                : R.drawable.hwmconf_participant_state_unmute);
                holder.stateImgMic.setVisibility(View.VISIBLE);
                holder.stateImgMic.setContentDescription("unMute");
            }

            // An AnimationDrawable must be started explicitly or it does not animate.
            Drawable drawable = holder.stateImgMic.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
        }
    }


    @Override
    public int getItemCount() {
        if (mFilterList == null) {
            return 0;
        }
        // above 500 entries an extra footer item is shown
        if (mFilterList.size() > 500) {
            return mFilterList.size() + 1;
        } else {
            return mFilterList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item count exceeds 500 only when the filtered list does, so this picks the footer
        // slot added by getItemCount.
        if (getItemCount() > 500
                && position == getItemCount() - 1) {
            return 1;
        }
        return 0;
    }

    /**
     * Sets each shown attendee's speaking flag to whether its user id appears in speakerList,
     * changing the AttendeeInfo objects in place. When rows are shown, a null or empty list marks
     * everyone as not speaking. Duplicate user ids collapse to the last entry.
     */
    public void updateSpeakerState(List<ConfSpeaker> speakerList) {
        HashMap<Object, ConfSpeaker> speakerMap = new HashMap<>();

        if (speakerList != null && !speakerList.isEmpty()) {
            for (ConfSpeaker speaker : speakerList) {
                speakerMap.put(speaker.getUserId(), speaker);
            }
        }

        // With no rows yet, the list replaces any earlier cache so publishResults can apply it
        // once rows exist.
        if (mFilterList == null || mFilterList.isEmpty()) {
            speakerListCache.clear();
            if (speakerList != null) {
                speakerListCache.addAll(speakerList);
            }
            return;
        }

        for (int i = 0; i < mFilterList.size(); i++) {
            AttendeeInfo info = mFilterList.get(i);
            if (info == null) {
                continue;
            }

            if (info.getIsSpeaking()) {
                if (!speakerMap.containsKey(info.getUserId())) {
                    info.setIsSpeaking(false);
                    // Only rows whose flag changed are notified, and not during a replay from
                    // publishResults. There the cache is still non-empty, and notifyDataSetChanged
                    // refreshes everything afterwards.
                    if (speakerListCache.isEmpty()) {
                        notifyItemChanged(i);
                    }
                }
            } else {
                if (speakerMap.containsKey(info.getUserId())) {
                    info.setIsSpeaking(true);
                    if (speakerListCache.isEmpty()) {
                        notifyItemChanged(i);
                    }
                }
            }
        }
    }

    public interface Listener {
        void onItemClicked(AttendeeInfo attendeeInfo);

        void onSearchResult(boolean isEmpty);
    }

    /**
     * Returns the live unfiltered list, not the displayed one.
     */
    public List<AttendeeInfo> getList() {
        return items;
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new Filter over items; matching is delegated to
        // ParticipantFilterUtil.
        Filter filter = new Filter() {
            @Override
            public FilterResults performFiltering(final CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.values = ParticipantFilterUtil.filterAudienceList(items, constraint);
                return results;
            }

            @Override
            public void publishResults(final CharSequence constraint, final FilterResults results) {
                // The swap of mFilterList and all notifications run in a task posted to the global
                // handler, not inline.
                ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
                    curSearchStr = constraint.toString();
                    if (mFilterList == null) {
                        return;
                    }
                    final int size = mFilterList.size();
                    mFilterList.clear();
                    notifyItemRangeRemoved(0, size);
                    if (results != null && results.values != null) {
                        mFilterList.addAll((List<AttendeeInfo>) results.values);
                    }

                    // Speaker state cached while no rows were shown is applied now that rows
                    // exist. The cache is then cleared so updateSpeakerState notifies rows
                    // normally again.
                    if (!mFilterList.isEmpty() && !speakerListCache.isEmpty()) {
                        updateSpeakerState(speakerListCache);
                        speakerListCache.clear();
                    }
                    if (mListener != null) {
                        mListener.onSearchResult(mFilterList.isEmpty());
                    }
                    notifyDataSetChanged();
                });
            }
        };
        return filter;
    }
}
