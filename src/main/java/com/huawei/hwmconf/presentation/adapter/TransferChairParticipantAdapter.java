/*
 * Shows the meeting's attendees as a searchable RecyclerView list from which the user picks one,
 * and reports each pick and whether a search came back empty through a Listener. updateParticipant
 * copies the latest attendee list under the adapter's lock and reruns the filter with the current
 * search string. The filter copies that list on its worker thread through buildAllItemsList and
 * narrows it with ParticipantFilterUtil. Its publish step posts to the global handler, which
 * replaces mFilterList, stores the constraint as curSearchStr and refreshes every row. Binding and
 * clicks read only mFilterList, and each row shows an avatar, a name, a device icon and an
 * external label.
 */
package com.huawei.hwmconf.presentation.adapter;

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
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

public class TransferChairParticipantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements Filterable {
    public static final String TAG = "TransferChairParticipantAdapter";

    /**
     * May be null; every call site checks it before calling.
     */
    public Listener mListener;

    /**
     * Rows actually displayed. Only the posted publish task replaces its contents, and
     * getItemCount, binding and clicks all read it.
     */
    public List<AttendeeInfo> mFilterList;

    // 所有参会者列表
    public List<AttendeeInfo> attendeeInMeetingList = new ArrayList<>();

    // 参会者所有item列表
    public List<AttendeeInfo> allItemsList = new ArrayList<>();

    // 当前的搜索关键字
    public String curSearchStr = "";

    public interface Listener {
        /**
         * 搜索结果
         *
         * @param isEmptyResult 结果是否为空
         */
        void onSearchResult(boolean isEmptyResult);

        /**
         * 点击item
         *
         * @param attendeeInfo 参会者信息
         */
        void onItemClicked(AttendeeInfo attendeeInfo);
    }

    public TransferChairParticipantAdapter(Listener listener) {
        mFilterList = new ArrayList<>();
        this.mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.hwmconf_transfer_chair_participant_item, parent, false);
        TransferChairParticipantViewHolder holder = new TransferChairParticipantViewHolder(view);
        // Registered once per holder, so the position is read at click time rather than captured,
        // because the holder is reused for other rows.
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            // NO_POSITION appears while the layout is changing, and the size check covers a
            // publish that shrank the list after this row was laid out.
            if (position == RecyclerView.NO_POSITION || position >= mFilterList.size()) {
                return;
            }
            HCLog.i(TAG, "userClick Participant item position = " + position);

            // 添加ut
            String eventId = TextUtils.isEmpty(curSearchStr) ? "ut_event_direct_select" : "ut_event_search_select";
            Foundation.getUTHandle().addUTActionCounter(eventId, null);
            if (mListener != null) {
                mListener.onItemClicked(mFilterList.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TransferChairParticipantViewHolder viewHolder = (TransferChairParticipantViewHolder) holder;
        // Skips rows past the end of the list and null entries, leaving the holder's previous
        // content in place.
        if (position >= mFilterList.size() || mFilterList.get(position) == null) {
            return;
        }

        AttendeeInfo attendeeInfo = mFilterList.get(position);
        setHeadPortrait(viewHolder, attendeeInfo);
        setName(viewHolder, attendeeInfo);
        setDeviceType(viewHolder, attendeeInfo);
        setExternal(viewHolder, attendeeInfo);
    }

    public final void setHeadPortrait(TransferChairParticipantViewHolder holder, AttendeeInfo item) {
        if (item == null) {
            return;
        }

        // The tag records which attendee this ImageView currently shows, so the asynchronous
        // avatar result below is applied only if the holder was not rebound in the meantime.
        holder.avatarImg.setTag(item);
        int defaultAvatarId = DeviceTypeUtil.getDeviceTypeHead(item.getClientDeviceType());
        // -1 means the device type has no default head. A number in phone format then gets the
        // blue header; anything else goes to the avatar query.
        if (defaultAvatarId == -1) {
            if (item.getNumber() != null && PhoneNumUtil.checkFormatPhone(item.getNumber())) {
                holder.avatarImg.setImageResource(R.drawable.hwmconf_participant_header_blue);
                return;
            }

            ConfUI.setHeadPortraitDownloadType(HeadPortraitDownloadType.DOWNLOAD_WHEN_NO_CACHE);
            // The contact query runs on the sub-thread scheduler, and its result or error is
            // delivered on the main thread.
            Observable.fromCallable(() -> {
                    return ConfUI.getQueryContactInfoStrategy()
                        .queryContactAvatar(item.getUserUuid(), item.getThirdAccount(), item.getNumber());
                })
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    // Identity comparison with the tag: if the recycled holder now shows another
                    // attendee, the late bitmap is dropped.
                    if (holder.avatarImg.getTag() == item) {
                        holder.avatarImg.setImageBitmap(bitmap);
                    }
                }, error -> {
                    if (holder.avatarImg.getTag() != item) {
                        return;
                    }
                    // When the avatar query fails, a default circular header built from the
                    // attendee is shown instead.
                    CircleHeaderDefaultDrawable drawable = CircleHeaderFactory.createDefaultHeaderDrawable(item);
                    holder.avatarImg.setImageDrawable(drawable);
                });
        } else {
            holder.avatarImg.setImageResource(defaultAvatarId);
        }
    }

    public final void setName(TransferChairParticipantViewHolder holder, AttendeeInfo item) {
        // Falls back to the attendee's number when no display name is found.
        String displayName = NameUtil.getName(item);
        if (TextUtils.isEmpty(displayName)) {
            displayName = item.getNumber();
        }
        holder.displayName.setText(displayName);
        TextViewUtil.ellipsizeEmoji(holder.displayName, displayName);
        ConfUI.getInstance();
        ConfUI.getiThmeHandle().setThemeFont(holder.displayName);
        // Attendees in the left state are drawn with normal_three, all others with normal_two.
        holder.displayName.setTextColor(holder.displayName.getResources()
            .getColor(item.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_LEAVED ? R.color.hwmconf_color_normal_three
                : R.color.hwmconf_color_normal_two));
    }

    public final void setDeviceType(TransferChairParticipantViewHolder holder, AttendeeInfo item) {
        int deviceTypeIconId = DeviceTypeUtil.getDeviceTypeIcon(item.getClientDeviceType());
        // -1 means there is no icon for this device type, so the icon view is hidden rather than
        // left showing a recycled image.
        if (deviceTypeIconId == -1) {
            holder.deviceType.setVisibility(View.GONE);
        } else {
            holder.deviceType.setVisibility(View.VISIBLE);
            holder.deviceType.setImageResource(deviceTypeIconId);
        }
    }

    public final void setExternal(TransferChairParticipantViewHolder holder, AttendeeInfo item) {
        // The label is hidden when there is no meeting info or the hide handle says so. Otherwise
        // it is shown unless the meeting's org ID is non-empty, the attendee is not anonymous, and
        // both org IDs match. Example: meeting org "A" and attendee org "B" shows it, and an
        // anonymous attendee keeps it shown.
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        int visibility = View.VISIBLE;
        if (meetingInfo != null && !isHideExternalLabel()) {
            String orgId = meetingInfo.getOrgId();
            // 会议有企业ID且参会者非匿名时，按企业ID是否一致决定是否显示外部标签
            if (!StringUtil.isEmpty(orgId) && !item.getIsAnonymous()) {
                visibility = orgId.equals(item.getOrgId()) ? View.GONE : View.VISIBLE;
            }
        } else {
            visibility = View.GONE;
        }
        holder.external.setVisibility(visibility);
    }

    public final boolean isHideExternalLabel() {
        // Asked again on every bind, so a change in the handle's answer shows up on the next
        // refresh.
        return ConfUI.getHideExternalLabelHandle().onHideExternalLabelEvent();
    }

    @Override
    public int getItemCount() {
        return mFilterList == null ? 0 : mFilterList.size();
    }

    /**
     * 更新参会人列表
     *
     * @param attendeeInfoList 参会人列表
     */
    public void updateParticipant(final List<AttendeeInfo> attendeeInfoList) {
        // A null list is ignored and the current rows stay as they are.
        if (attendeeInfoList == null) {
            return;
        }

        // Shares the adapter's lock with the synchronized buildAllItemsList, so the filter's
        // worker thread never copies a half-filled list.
        synchronized (this) {
            attendeeInMeetingList.clear();
            attendeeInMeetingList.addAll(attendeeInfoList);
        }

        // 执行过滤
        getFilter().filter(curSearchStr);
    }

    @Override
    public AttendeeFilter getFilter() {
        // One filter is reused, so requests run in order on a single worker thread.
        if (mAttendeeFilter == null) {
            mAttendeeFilter = new AttendeeFilter();
        }
        return mAttendeeFilter;
    }

    private AttendeeFilter mAttendeeFilter;

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout.
        return 0;
    }

    public class AttendeeFilter extends Filter {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            final FilterResults results = new FilterResults();
            // Runs on the Filter's worker thread, working on a fresh copy of the attendees taken
            // under the lock.
            List<AttendeeInfo> ret =
                ParticipantFilterUtil.filterAttendeeList(buildAllItemsList(), constraint);
            results.values = ret;
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // The list swap, the search-string update and the refresh all run together in one task
            // posted to the global handler.
            ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
                curSearchStr = constraint.toString();

                mFilterList.clear();

                List<AttendeeInfo> list = (List<AttendeeInfo>) results.values;
                if (list != null) {
                    mFilterList.addAll(list);
                }
                if (mListener != null) {
                    // Tells the listener whether anything matched; for example, a search that
                    // matches nobody reports true.
                    mListener.onSearchResult(mFilterList.isEmpty());
                }
                notifyDataSetChanged();
            });
        }
    }

    /**
     * Clears and refills allItemsList from attendeeInMeetingList on each call. It returns the
     * field itself, so the list handed to the filter is the same object the next call rebuilds.
     */
    public final synchronized List<AttendeeInfo> buildAllItemsList() {
        allItemsList.clear();

        // 所有参会者列表
        allItemsList.addAll(attendeeInMeetingList);
        return allItemsList;
    }

    /**
     * Caches the four row views, each looked up once by ID when the holder is created.
     */
    public static class TransferChairParticipantViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarImg;

        public TextView displayName;

        public ImageView deviceType;

        public TextView external;

        public TransferChairParticipantViewHolder(View view) {
            super(view);
            avatarImg = view.findViewById(R.id.hwmconf_transfer_chair_participant_avatar);
            displayName = view.findViewById(R.id.hwmconf_transfer_chair_participant_displayname);
            deviceType = view.findViewById(R.id.hwmconf_transfer_chair_participant_device);
            external = view.findViewById(R.id.hwmconf_transfer_chair_participant_external);
        }
    }
}
