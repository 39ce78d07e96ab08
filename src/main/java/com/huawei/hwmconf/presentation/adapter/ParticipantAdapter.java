/*
 * Drives a RecyclerView list of conference participants built from two sources: attendees in the
 * waiting room and attendees in the meeting. Each update to either source re-runs an
 * AttendeeFilter with the saved search text. The filter joins both lists into one item list,
 * adding header entries when the waiting room is not empty, and narrows it by the search text. The
 * result goes into mFilterList, which every binding, click and sticky-header lookup reads. Rows
 * then render name, avatar, role, media and record icons. Avatars load locally first and then
 * remotely, and headPortraitRecord limits repeat remote loads; speaker updates that arrive before
 * the list is filled are cached until the next publish.
 */
package com.huawei.hwmconf.presentation.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.huawei.hwmbiz.contact.api.impl.HeadPortraitInfoImpl;
import com.huawei.hwmbiz.eventbus.HeadPortraitUpdatePath;
import com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable;
import com.huawei.hwmcommonui.ui.view.CircleImageView;
import com.huawei.hwmcommonui.utils.CircleHeaderFactory;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmcommonui.utils.colorpick.ColorPicker;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.constant.LanguageManager;
import com.huawei.hwmconf.presentation.model.AttendeeInMeetingHeader;
import com.huawei.hwmconf.presentation.model.AttendeeInWaitingRoomHeader;
import com.huawei.hwmconf.presentation.model.HeadPortraitDownloadType;
import com.huawei.hwmconf.presentation.model.IAttendeeHeaderModel;
import com.huawei.hwmconf.presentation.model.LanguageModel;
import com.huawei.hwmconf.presentation.util.DeviceTypeUtil;
import com.huawei.hwmconf.presentation.util.HeadPortraitUtil;
import com.huawei.hwmconf.presentation.util.ParticipantFilterUtil;
import com.huawei.hwmconf.presentation.util.RecordUtils;
import com.huawei.hwmconf.presentation.view.component.StickyHeaders;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.PhoneNumUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.LocalRecordState;
import com.huawei.hwmsdk.enums.ParticipantCameraState;
import com.huawei.hwmsdk.enums.WaitingState;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;
import com.huawei.hwmsdk.model.result.InterpreterInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Header rows use IAttendeeHeaderModel entries and attendee rows use AttendeeInfo entries; both
 * sit in the same mFilterList, so every position lookup must check the entry's type before
 * casting.
 */
public class ParticipantAdapter extends RecyclerView.Adapter<ViewHolder> implements Filterable, StickyHeaders {
    public static final String TAG = "ParticipantAdapter";

    /**
     * View type for header entries; getItemViewType and onCreateViewHolder must agree on this
     * value and ITEM_VIEW_TYPE_ATTENDEE_CONTENT.
     */
    public static final int ITEM_VIEW_TYPE_ATTENDEE_HEADER = 0;
    public static final int ITEM_VIEW_TYPE_ATTENDEE_CONTENT = 1;

    /**
     * Receives row clicks, admit actions and search-result emptiness; each call site checks it for
     * null before use.
     */
    public Listener mListener;
    /**
     * Last constraint applied by publishResults; updateParticipant and updateAttendeeInWaitingRoom
     * re-filter with it so a data refresh keeps the current search.
     */
    public String curSearchStr = "";

    /**
     * Time in milliseconds of the last accepted row click, used to drop clicks that come too close
     * together.
     */
    public long preTime;

    /**
     * Compared with a difference of System.currentTimeMillis values, so 1000 means a click is
     * accepted only if more than one second has passed since the previous accepted click.
     */
    public int delaySecond = 1000;

    // 搜索模式切入，切出'会议中'、'等候室'的成员列表
    public List<AttendeeInfo> filterAttendeeInWaitingList;

    /**
     * Filtered attendees that follow the in-meeting header in the last published result; refreshed
     * only when that header is present.
     */
    public List<AttendeeInfo> filterAttendeeInMeetingList;


    /**
     * Whether the filtered waiting-room entries are shown under their header; the header binding
     * re-reads it from the list, and publishResults removes those entries while it is false.
     */
    public boolean isAttendeeInWaitingHeaderExpand = true;

    /**
     * Scratch list rebuilt by buildAllItemsList on every filter pass; performFiltering locks on it
     * because filtering runs off the main thread.
     */
    public List allItemsList;

    /**
     * Keys from getAttendeeIndex (user UUID plus device type value) for attendees whose remote
     * avatar query has been started; a key in this set lets setHeadPortrait skip a repeat remote
     * query once a local avatar exists.
     */
    public Set<String> headPortraitRecord = new HashSet<String>();

    /**
     * Speaker list received while mFilterList was empty; publishResults applies it once the list
     * has entries and then clears it.
     */
    public List<ConfSpeaker> speakerListCache = new ArrayList<>();

    /**
     * Callbacks to the hosting screen; all of them are invoked on the thread that handles the view
     * clicks or publishResults' posted runnable.
     */
    public interface Listener {
        /**
         * isWaiting comes from isInWaitingRoom, matched by user id against the full waiting list,
         * not the filtered one.
         */
        void onItemClicked(AttendeeInfo attendeeInfo, boolean isWaiting);

        void onAdmitClicked(AttendeeInfo attendeeInfo);

        /**
         * Fired from the waiting-room header's right text, which is shown only when more than one
         * filtered attendee is waiting.
         */
        void onAdmitAllClicked();

        void onInWaitingRoomMoreClicked();

        /**
         * Called after a publish with true when mFilterList ended up empty.
         */
        void onSearchResult(boolean isResultEmpty);
    }

    /**
     * Vector is used for the shared lists so single add, remove and get calls are synchronized
     * across the filter worker and the main thread.
     */
    public ParticipantAdapter(Listener listener) {
        mListener = listener;
        allItemsList = new Vector<>();
        attendeeInWaitingList = new Vector<>();
        filterAttendeeInWaitingList = new Vector<>();
        filterAttendeeInMeetingList = new Vector<>();
    }

    /**
     * Full, unfiltered waiting-room attendees as last passed to updateAttendeeInWaitingRoom;
     * created in the constructor.
     */
    public List<AttendeeInfo> attendeeInWaitingList;

    /**
     * Full, unfiltered in-meeting attendees as last passed to updateParticipant; getList returns
     * this same instance.
     */
    public List<AttendeeInfo> attendeeInMeetingList = new Vector<>();

    /**
     * The list actually displayed: headers and attendees in order, possibly without the
     * waiting-room attendees when that section is collapsed; getItemCount and all bindings read
     * it.
     */
    public List mFilterList = new Vector<>();

    /**
     * attendee item category in waiting room
     */
    public static class AttendeeHeaderViewHolder extends ViewHolder {
        public TextView titleText;
        public TextView rightText;
        public ImageView rightImage;

        /**
         * Looks up the header title and the two right-side controls once, so binding only sets
         * text, icons and listeners.
         */
        public AttendeeHeaderViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.attendee_list_title_text);
            rightText = view.findViewById(R.id.attendee_list_right_text);
            rightImage = view.findViewById(R.id.attendee_list_right_image);
        }
    }

    /**
     * participant item view category
     */
    public static class ParticipantViewHolder extends ViewHolder {
        public CircleImageView avatarImg;
        public TextView displayName;
        public TextView description;
        public ImageView stateImgCamera;
        public ImageView stateImgMic;
        public ImageView participantStatus;
        public ImageView participantWaitingRoomMore;
        public ImageView deviceType;
        public TextView external;
        public Button admitButton;
        public TextView joiningText;
        public ImageView stateImgHandsUp;
        public ImageView stateImgCloudRecord;
        public ImageView stateImgLocalRecord;
        public ImageView stateImgShare;
        public LinearLayout inConfIcons;

        /**
         * Caches every row sub-view once; onBindViewHolder shows or hides each of them on every
         * bind, because recycled holders keep whatever a previous attendee left visible.
         */
        public ParticipantViewHolder(View view) {
            super(view);
            avatarImg = view.findViewById(R.id.participant_avatar);
            displayName = view.findViewById(R.id.participant_displayname);
            description = view.findViewById(R.id.participant_description);
            inConfIcons = view.findViewById(R.id.participant_state_in_conf);
            stateImgHandsUp = view.findViewById(R.id.participant_state_img_handup);
            stateImgCloudRecord = view.findViewById(R.id.participant_state_img_cloud_record);
            stateImgLocalRecord = view.findViewById(R.id.participant_state_img_local_record);
            stateImgShare = view.findViewById(R.id.participant_state_img_share);
            stateImgMic = view.findViewById(R.id.participant_state_img_mic);
            stateImgCamera = view.findViewById(R.id.participant_state_img_camera);
            participantStatus = view.findViewById(R.id.participant_status);
            participantWaitingRoomMore = view.findViewById(R.id.participant_waitingroom_more);
            deviceType = view.findViewById(R.id.participant_device);
            external = view.findViewById(R.id.participant_external);
            admitButton = view.findViewById(R.id.participant_admit_button);
            joiningText = view.findViewById(R.id.participant_waitingroom_joining);
        }
    }

    /**
     * The view type is chosen by the entry's class, so a header entry at any position gets a
     * header holder.
     */
    @Override
    public int getItemViewType(int position) {
        if (mFilterList.get(position) instanceof IAttendeeHeaderModel) {
            return ITEM_VIEW_TYPE_ATTENDEE_HEADER;
        } else {
            return ITEM_VIEW_TYPE_ATTENDEE_CONTENT;
        }
    }

    /**
     * Header holders get their listeners in bindAttendeeHeaderViewHolder; attendee rows get a
     * single click listener here that reads the current position at click time.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == ITEM_VIEW_TYPE_ATTENDEE_HEADER) {
            return new AttendeeHeaderViewHolder(LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(R.layout.hwmconf_attendee_in_waiting_header_item, viewGroup, false));
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hwmconf_participant_item, viewGroup, false);
            ParticipantViewHolder participantViewHolder = new ParticipantViewHolder(view);
            // The listener is attached once per holder and resolves the attendee on each click, so
            // it stays correct after the holder is recycled to another row.
            participantViewHolder.itemView.setOnClickListener(view1 -> {
                int adapterPosition = participantViewHolder.getBindingAdapterPosition();
                // A holder being removed or not yet laid out has no position; the click is
                // ignored.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // The list may have shrunk since layout (for example after a collapse), so an
                // out-of-range position is ignored instead of throwing.
                if (adapterPosition >= mFilterList.size()) {
                    return;
                }
                long curTime = System.currentTimeMillis();
                // Example: preTime 4500 and a click at 5000 gives 500, not above 1000, so the
                // click is dropped and preTime stays 4500; a click at 5600 passes.
                boolean canClick = curTime - preTime > delaySecond;
                if (mListener != null && canClick) {
                    // Header positions never reach here through this listener, but the type check
                    // keeps a stale position from casting a header.
                    if (mFilterList.get(adapterPosition) instanceof AttendeeInfo) {
                        HCLog.i(TAG, "userClick Participant item position = " + adapterPosition);
                        AttendeeInfo attendeeInfo = (AttendeeInfo) mFilterList.get(adapterPosition);
                        boolean inWaitingRoom = isInWaitingRoom(attendeeInfo);
                        mListener.onItemClicked(attendeeInfo, inWaitingRoom);
                        // Clearing the attendee's avatar records makes the next bind of that
                        // attendee query its avatar remotely again.
                        removeAttendeeRecord(attendeeInfo);
                    }
                    // The timestamp advances on any accepted click, so the next click must wait a
                    // full delaySecond from this one.
                    preTime = curTime;
                } else {
                    HCLog.i(TAG, "userClick ignore last = " + preTime);
                }
            });
            return participantViewHolder;
        }
    }

    /**
     * Returns true when any attendee in the unfiltered waiting list has the same user id; an empty
     * or null list means false.
     */
    public final boolean isInWaitingRoom(AttendeeInfo attendeeInfo) {
        if (attendeeInWaitingList == null || attendeeInWaitingList.size() == 0) {
            return false;
        }

        for (AttendeeInfo mAttendeeInfo : attendeeInWaitingList) {
            if (attendeeInfo.getUserId() == mAttendeeInfo.getUserId()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Removes every record key that begins with the attendee's UUID, which clears the entries for
     * all of that user's device types at once.
     */
    public final void removeAttendeeRecord(AttendeeInfo attendeeInfo) {
        if (headPortraitRecord == null) {
            return;
        }
        Iterator<String> recorsIt = headPortraitRecord.iterator();
        while (recorsIt.hasNext()) {
            String attendeeIndex = recorsIt.next();
            // Keys are UUID followed by the device type value, so a prefix match on the UUID finds
            // them all.
            if (attendeeIndex.startsWith(attendeeInfo.getUserUuid())) {
                recorsIt.remove();
            }
        }
    }

    /**
     * Header rows are delegated; attendee rows are validated, then filled with the common parts
     * and with the branch for waiting-room or in-meeting role.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        if (viewHolder instanceof AttendeeHeaderViewHolder) {
            bindAttendeeHeaderViewHolder(viewHolder, position);
            return;
        }
        // The cast relies on onCreateViewHolder creating only the two holder types.
        ParticipantViewHolder participantViewHolder = (ParticipantViewHolder) viewHolder;
        // Guards against a bind requested for a position removed since the last notify.
        if (position >= mFilterList.size()) {
            return;
        }
        if (mFilterList.get(position) == null) {
            return;
        }
        if (!(mFilterList.get(position) instanceof AttendeeInfo)) {
            HCLog.e(TAG, "Model in list didn't match view holder!");
            return;
        }
        AttendeeInfo item = (AttendeeInfo) mFilterList.get(position);

        // set headPortrait
        setHeadPortrait(participantViewHolder, item);
        // set name
        setName(participantViewHolder, item);
        // set number
        setNumber(participantViewHolder, item);
        // set external
        setExternal(participantViewHolder, item);
        // for set viewholder type field
        if (item.getRole() == ConfRole.ROLE_WAITING) {
            // A waiting attendee shows the admit button and the more icon; one already joining
            // shows only the joining text.
            if (item.getWaitingState() == WaitingState.WAITING_STATE_WAITING) {
                participantViewHolder.admitButton.setVisibility(View.VISIBLE);
                participantViewHolder.joiningText.setVisibility(View.GONE);
                participantViewHolder.participantWaitingRoomMore.setVisibility(View.VISIBLE);
                // The listener captures this bind's item, so it is replaced on each bind to follow
                // recycling.
                participantViewHolder.admitButton.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onAdmitClicked(item);
                    }
                });
            } else if (item.getWaitingState() == WaitingState.WAITING_STATE_JOINING) {
                participantViewHolder.admitButton.setVisibility(View.GONE);
                participantViewHolder.joiningText.setVisibility(View.VISIBLE);
                participantViewHolder.participantWaitingRoomMore.setVisibility(View.GONE);
            }
            // Waiting rows hide all in-meeting indicators, because a recycled holder may still
            // show them from an in-meeting attendee.
            participantViewHolder.description.setVisibility(View.GONE);
            participantViewHolder.stateImgShare.setVisibility(View.GONE);
            // waiting room 不需要显示云录制
            participantViewHolder.stateImgCloudRecord.setVisibility(View.GONE);
            participantViewHolder.stateImgLocalRecord.setVisibility(View.GONE);
            participantViewHolder.stateImgHandsUp.setVisibility(View.GONE);
            // Clears the raised-hand ring that setHandsUpStatus may have set on this holder
            // before.
            participantViewHolder.avatarImg.setBackground(null);

            // Hiding the icon container and the call-status image together leaves no media or call
            // indicator on a waiting row.
            participantViewHolder.inConfIcons.setVisibility(View.GONE);
            participantViewHolder.participantStatus.setVisibility(View.GONE);
            participantViewHolder.stateImgCamera.setVisibility(View.GONE);
            participantViewHolder.stateImgMic.setVisibility(View.GONE);
        } else {
            // In-meeting rows hide the waiting-room controls a recycled holder may still show.
            participantViewHolder.admitButton.setVisibility(View.GONE);
            participantViewHolder.joiningText.setVisibility(View.GONE);
            participantViewHolder.participantWaitingRoomMore.setVisibility(View.GONE);
            participantViewHolder.description.setVisibility(View.VISIBLE);
            // setDescription
            setDescription(participantViewHolder, item);
            // Share, record and hand state are shown whatever the attendee's connection state.
            setShareState(participantViewHolder, item);
            setRecordState(participantViewHolder, item);
            setHandsUpStatus(participantViewHolder, item);
            // Only attendees currently in the conference get camera and mic icons; others show a
            // calling or hang-up image instead.
            if (item.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF) {
                participantViewHolder.inConfIcons.setVisibility(View.VISIBLE);
                participantViewHolder.participantStatus.setVisibility(View.GONE);
                // set camera state
                setCameraStatus(participantViewHolder, item);
                // setMicrState
                setMicStatus(participantViewHolder, item);
            } else {
                // participantStatus is made visible here, but setParticipantStatus hides it again
                // for states other than left or calling.
                participantViewHolder.inConfIcons.setVisibility(View.GONE);
                participantViewHolder.participantStatus.setVisibility(View.VISIBLE);
                // set calling and hangup status
                setParticipantStatus(participantViewHolder, item);
            }
        }
    }

    /**
     * Both record icons are hidden first so that each bind starts from none, then turned on one at
     * a time.
     */
    public final void setRecordState(ParticipantViewHolder participantViewHolder, AttendeeInfo attendeeInfo) {
        participantViewHolder.stateImgCloudRecord.setVisibility(View.GONE);
        participantViewHolder.stateImgLocalRecord.setVisibility(View.GONE);
        // The cloud icon marks hosts and co-hosts while a cloud recording is running; other roles
        // never show it.
        if ((attendeeInfo.getRole() == ConfRole.ROLE_COHOST
                || attendeeInfo.getRole() == ConfRole.ROLE_HOST)
                && RecordUtils.isCloudRecording()) {
            participantViewHolder.stateImgCloudRecord.setVisibility(View.VISIBLE);
        }
        // Local recording is read per attendee, so any role can show this icon.
        if (attendeeInfo.getLocalRecordState() == LocalRecordState.LOCAL_RECORD_RUNNING) {
            participantViewHolder.stateImgLocalRecord.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sharing takes priority over invited-to-share; with neither flag the icon is hidden.
     */
    public final void setShareState(ParticipantViewHolder participantViewHolder, AttendeeInfo attendeeInfo) {
        if (attendeeInfo.getIsSharing()) {
            participantViewHolder.stateImgShare.setImageResource(R.drawable.hwmconf_participant_state_share);
            participantViewHolder.stateImgShare.setVisibility(View.VISIBLE);
        } else if (attendeeInfo.getIsInviteShare()) {
            participantViewHolder.stateImgShare.setImageResource(R.drawable.hwmconf_participant_state_invite_share);
            participantViewHolder.stateImgShare.setVisibility(View.VISIBLE);
        } else {
            participantViewHolder.stateImgShare.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the header's count, arrow, fold toggle and the admit-all and more controls from the
     * current filtered waiting list.
     */
    public final void bindAttendeeHeaderViewHolder(@NonNull ViewHolder viewHolder, int position) {
        AttendeeHeaderViewHolder attendeeHeaderViewHolder = (AttendeeHeaderViewHolder) viewHolder;
        Object item = mFilterList.get(position);
        if (!(item instanceof IAttendeeHeaderModel)) {
            HCLog.e(TAG, "Model in list didn't match view holder!");
            return;
        }

        IAttendeeHeaderModel attendeeHeaderModel = (IAttendeeHeaderModel) item;
        int count = 0;
        // The waiting header counts filtered waiting attendees; the meeting header uses the SDK's
        // total instead of the local list size.
        if (attendeeHeaderModel instanceof AttendeeInWaitingRoomHeader) {
            count = filterAttendeeInWaitingList.size();
        } else {
            count = accountOnlineAttendee();
        }

        Drawable drawable = null;
        // The arrow shows only for headers that ask for it and only when the filtered waiting list
        // has entries.
        if (attendeeHeaderModel.isShowArrowImage() && filterAttendeeInWaitingList.size() != 0) {
            // Expansion is read from the list: if index 1 holds an attendee, waiting entries
            // follow the header; if collapsed, index 1 is the meeting header.
            isAttendeeInWaitingHeaderExpand = mFilterList.get(1) instanceof AttendeeInfo;
            drawable = Utils.getApp().getResources().getDrawable(isAttendeeInWaitingHeaderExpand
                ? R.drawable.hwmconf_waiting_room_arrow_up : R.drawable.hwmconf_waiting_room_arrow_down, null);
        }

        // The title resource is a format string filled with the count, for example a count of 3
        // for three filtered waiting attendees.
        attendeeHeaderViewHolder.titleText.setText(String.format(Utils.getResContext()
                .getString(attendeeHeaderModel.getTitleStringResourceId()), count));
        attendeeHeaderViewHolder.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        // Only the waiting-room header folds; the in-meeting header title has no click action set
        // here.
        if (attendeeHeaderModel instanceof AttendeeInWaitingRoomHeader) {
            attendeeHeaderViewHolder.titleText.setOnClickListener(v -> {
                // With no filtered waiting attendees there is nothing to fold or unfold.
                if (filterAttendeeInWaitingList.size() == 0) {
                    return;
                }

                // The state at index 1 decides whether this click collapses or expands.
                if (mFilterList.get(1) instanceof AttendeeInfo) {
                    isAttendeeInWaitingHeaderExpand = false;
                    attendeeHeaderViewHolder.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            Utils.getApp().getResources().getDrawable(R.drawable.hwmconf_waiting_room_arrow_down, null), null);
                    // Collapsing removes the filtered waiting attendees from the displayed list;
                    // the backing lists keep them so they can be re-inserted.
                    mFilterList.removeAll(filterAttendeeInWaitingList);
                    // Range notify keeps the header bound and animates only the removed rows,
                    // which start right after the header at position 1.
                    notifyItemRangeRemoved(1, filterAttendeeInWaitingList.size());
                } else {
                    isAttendeeInWaitingHeaderExpand = true;
                    attendeeHeaderViewHolder.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            Utils.getApp().getResources().getDrawable(R.drawable.hwmconf_waiting_room_arrow_up, null), null);
                    // Expanding puts the same filtered attendees back directly after the header at
                    // index 1.
                    mFilterList.addAll(1, filterAttendeeInWaitingList);
                    notifyItemRangeInserted(1, filterAttendeeInWaitingList.size());
                }
                try {
                    // Reports the new state for usage tracking: 0 when expanded, 1 when collapsed.
                    int waitingListStatus = mFilterList.get(1) instanceof AttendeeInfo ? 0 : 1;
                    Foundation.getUTHandle().addUTUiUserClick("Participant", "waiting_list_fold", new JSONObject().put("waiting_list_status", waitingListStatus));
                } catch (JSONException e) {
                    HCLog.e(TAG, "addUTUiUserClick JSONException");
                }
            });
        }

        // Admit-all text appears only when the header allows it and more than one attendee is
        // waiting; with exactly one, the row's own admit button is used.
        attendeeHeaderViewHolder.rightText.setVisibility(attendeeHeaderModel.isShowAdmitButton()
                && filterAttendeeInWaitingList.size() > 1 ? View.VISIBLE : View.GONE);
        attendeeHeaderViewHolder.rightText.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAdmitAllClicked();
            }
        });
        // Same rule as admit-all: the more icon needs the header flag and at least two filtered
        // waiting attendees.
        attendeeHeaderViewHolder.rightImage.setVisibility(attendeeHeaderModel.isShowMoreButton()
                && filterAttendeeInWaitingList.size() > 1 ? View.VISIBLE : View.GONE);
        attendeeHeaderViewHolder.rightImage.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onInWaitingRoomMoreClicked();
            }
        });
    }

    /**
     * Sums the SDK's video and audio attendee counts; if the SDK returns no size info the count is
     * 0. Example: 4 video plus 2 audio gives 6.
     */
    public final int accountOnlineAttendee() {
        AttendeeSizeInfo attendeeSizeInfo = NativeSDK.getConfStateApi().getConfAttendeeSize();
        int videoAttendeeSize = 0;
        int audioAttendeeSize = 0;
        if (attendeeSizeInfo != null) {
            videoAttendeeSize = attendeeSizeInfo.getVideoAttendeeSize();
            audioAttendeeSize = attendeeSizeInfo.getAudioAttendeeSize();
        }
        int attendeesInMeetingCount = videoAttendeeSize + audioAttendeeSize;
        HCLog.i(TAG, "accountOnlineAttendee attendeesInMeetingCount = " + attendeesInMeetingCount);
        return attendeesInMeetingCount;
    }

    /**
     * Picks the avatar in order: device-type head image, phone-number image, default drawable when
     * there is no UUID, local cached avatar, and then a remote query.
     */
    public final void setHeadPortrait(ParticipantViewHolder participantViewHolder, AttendeeInfo item) {
        if (item == null) {
            return;
        }
        String attendeeIndex = getAttendeeIndex(item);
        // A value of -1 means the device type has no dedicated head image, so the attendee's own
        // avatar is used.
        int deviceHeadResourceId = DeviceTypeUtil.getDeviceTypeHead(item.getClientDeviceType());

        // The UUID tag lets async callbacks check that this holder still shows the same attendee
        // before they write an image.
        participantViewHolder.avatarImg.setTag(item.getUserUuid());
        // Device heads take priority over any personal avatar.
        if (deviceHeadResourceId == -1) {
            // Numbers that pass the phone-format check get a fixed image and no contact query.
            if (item.getNumber() != null && PhoneNumUtil.checkFormatPhone(item.getNumber())) {
                participantViewHolder.avatarImg.setImageResource(R.drawable.hwmconf_participant_header_blue);
            } else {
                // Without a UUID neither a local nor a remote avatar can be looked up, so the
                // default drawable is final.
                if (TextUtils.isEmpty(item.getUserUuid())) {
                    if (participantViewHolder.avatarImg != null) {
                        CircleHeaderDefaultDrawable mDefaultDrawable = CircleHeaderFactory.createDefaultHeaderDrawable(item);
                        participantViewHolder.avatarImg.setImageDrawable(mDefaultDrawable);
                    }
                    return;
                }

                // for load remote
                if (setLocalAvatar(participantViewHolder, item)) {
                    // local has Avatar
                    if (headPortraitRecord.contains(attendeeIndex)) {
                        return;
                    }
                }

                // When no local avatar exists, or the attendee has no record yet, the key is
                // recorded and a remote query follows; a local avatar with an existing record ends
                // the method earlier.
                headPortraitRecord.add(attendeeIndex);

                // Sets the shared download mode so the contact query downloads only when nothing
                // is cached.
                ConfUI.setHeadPortraitDownloadType(HeadPortraitDownloadType.DOWNLOAD_WHEN_NO_CACHE);
                // The query runs on a background scheduler and results come back on the main
                // thread, where views may be touched.
                Observable.fromCallable(() -> ConfUI.getQueryContactInfoStrategy()
                        .queryContactAvatar(item.getUserUuid(), item.getThirdAccount(), item.getNumber()))
                        .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(bitmap -> {
                            ColorPicker.pickThemeColor(bitmap, new HwmCallback<Integer>() {
                                @Override
                                public void onSuccess(Integer integer) {
                                    // The bitmap is applied only after theme color picking
                                    // succeeds and only if the holder's tag still equals this
                                    // attendee's UUID, so a recycled row is not overwritten.
                                    if (participantViewHolder.avatarImg != null && item.getUserUuid().equals(participantViewHolder.avatarImg.getTag())) {
                                        participantViewHolder.avatarImg.setImageBitmap(bitmap);
                                    }
                                }

                                @Override
                                public void onFailed(int errorCode, String errorDesc) {
                                    HCLog.e(TAG, "pick theme color failed");
                                }
                            });
                        }, item1 -> {
                            // On query failure the default drawable is used, guarded by the same
                            // UUID tag check.
                            if (participantViewHolder.avatarImg != null && item.getUserUuid().equals(participantViewHolder.avatarImg.getTag())) {
                                CircleHeaderDefaultDrawable mDefaultDrawable = CircleHeaderFactory.createDefaultHeaderDrawable(item);
                                participantViewHolder.avatarImg.setImageDrawable(mDefaultDrawable);
                            }
                        });
            }
        } else {
            // The device-type head image replaces any avatar.
            participantViewHolder.avatarImg.setImageResource(deviceHeadResourceId);
        }
    }

    /**
     * Returns true when a local avatar file path exists and its decoded bitmap was set; otherwise
     * sets the default drawable and returns false.
     */
    public final boolean setLocalAvatar(ParticipantViewHolder participantViewHolder, AttendeeInfo attendeeInfo) {
        if (participantViewHolder.avatarImg == null) {
            HCLog.e(TAG, "avatarImg is null");
            return false;
        }
        // Waits on the calling thread for up to 200 ms for the local path; on timeout the fallback
        // empty string is taken as no local avatar.
        String localHeadPath = HeadPortraitInfoImpl.getInstance(Utils.getApp()).getAvatarPathLocal(attendeeInfo.getUserUuid())
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                .timeout(200, TimeUnit.MILLISECONDS, Observable.just(""))
                .blockingFirst();
        // An empty path means no cached avatar, so the default drawable is shown while a remote
        // query may follow.
        if (TextUtils.isEmpty(localHeadPath)) {
            CircleHeaderDefaultDrawable mDefaultDrawable = CircleHeaderFactory.createDefaultHeaderDrawable(attendeeInfo);
            participantViewHolder.avatarImg.setImageDrawable(mDefaultDrawable);
            return false;
        }

        // Decodes the cached file into a bitmap for immediate display.
        Bitmap myBitmap = HeadPortraitUtil.decodeBitmapFromHeadPath(new HeadPortraitUpdatePath(localHeadPath));

        participantViewHolder.avatarImg.setImageBitmap(myBitmap);
        return true;
    }

    /**
     * Example: UUID "u1" with a device type value of 2 gives "u1" followed by "2", so one user's
     * devices get separate keys; null input gives an empty key.
     */
    public final String getAttendeeIndex(AttendeeInfo attendeeInfo) {
        if (attendeeInfo == null) {
            return "";
        }
        return attendeeInfo.getUserUuid()
                + attendeeInfo.getClientDeviceType().getValue();
    }

    /**
     * Falls back to the attendee's number when the name is empty, then greys the name for
     * attendees who have left.
     */
    public final void setName(ParticipantViewHolder participantViewHolder, AttendeeInfo item) {
        String itemName = NameUtil.getName(item);
        if (TextUtils.isEmpty(itemName)) {
            itemName = item.getNumber();
        }

        participantViewHolder.displayName.setText(itemName);
        TextViewUtil.ellipsizeEmoji(participantViewHolder.displayName, itemName);
        // Theme font is applied on every bind, because holders are reused.
        ConfUI.getInstance().getiThmeHandle().setThemeFont(participantViewHolder.displayName);
        participantViewHolder.displayName.setTextColor(participantViewHolder.displayName.getResources().getColor(
                item.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_LEAVED ?
                        R.color.hwmconf_color_normal_three : R.color.hwmconf_color_normal_two));
    }

    /**
     * Despite its name this sets only the device-type icon: -1 from the lookup hides it, anything
     * else shows that resource.
     */
    public final void setNumber(ParticipantViewHolder participantViewHolder, AttendeeInfo item) {
        if (item == null) {
            return;
        }

        int deviceResId = DeviceTypeUtil.getDeviceTypeIcon(item.getClientDeviceType());
        if (deviceResId == -1) {
            participantViewHolder.deviceType.setVisibility(View.GONE);
        } else {
            participantViewHolder.deviceType.setVisibility(View.VISIBLE);
            participantViewHolder.deviceType.setImageResource(deviceResId);
        }
    }

    /**
     * Decides whether to show the external label by comparing the meeting's organization with the
     * attendee's.
     */
    public final void setExternal(ParticipantViewHolder participantViewHolder, AttendeeInfo item) {
        int visibility = View.VISIBLE;
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        // With no meeting info, or when the host app asks to hide the label, it is hidden.
        if (meetingInfo != null && !isHideExternalLabel()) {
            String orgId = meetingInfo.getOrgId();
            // An empty meeting org id leaves the label visible for every attendee.
            if (!StringUtil.isEmpty(orgId)) {
                visibility = orgId.equals(item.getOrgId()) ? View.GONE : View.VISIBLE;
                // Webinar audience members never see the label, overriding the org comparison.
                if (meetingInfo.getIsWebinar() && NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE) {
                    visibility = View.GONE;
                }
                // Anonymous attendees always show the label, overriding both earlier rules.
                if (item.getIsAnonymous()) {
                    visibility = View.VISIBLE;
                }
            }
        } else {
            visibility = View.GONE;
        }
        participantViewHolder.external.setVisibility(visibility);
    }

    /**
     * Asks the externally set handle each time, so its answer can change between binds.
     */
    public final boolean isHideExternalLabel() {
        return ConfUI.getHideExternalLabelHandle().onHideExternalLabelEvent();
    }

    /**
     * Builds a text such as me, role and interpreter language joined by " | ", only for attendees
     * in the conference; an empty result hides the line.
     */
    public final void setDescription(ParticipantViewHolder participantViewHolder, AttendeeInfo item) {
        // Left attendees get red text, though their description text is empty and the line is
        // hidden.
        int textColor = item.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_LEAVED ?
                Utils.getApp().getResources().getColor(R.color.hwmconf_red) : Utils.getApp().getResources().getColor(R.color.hwmconf_color_normal_three);
        String description = "";
        // Any state other than in-conference leaves the description empty.
        if (item.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF) {
            String me = item.getIsSelf() ? Utils.getResContext().getString(R.string.hwmconf_participant_me) : "";
            InterpreterInfo interpreInfo = item.getInterpreInfo();
            String role = "";
            if (item.getRole() == ConfRole.ROLE_COHOST) {
                role = Utils.getResContext().getString(R.string.hwmconf_co_host);
            }
            if (item.getRole() == ConfRole.ROLE_HOST) {
                role = Utils.getResContext().getString(R.string.hwmconf_is_chairman);
            }
            // The separator is added only when both parts exist. Example: self host gives me + " |
            // " + host label; non-self host gives just the host label.
            String host = me + (StringUtil.isNotEmpty(me) && StringUtil.isNotEmpty(role) ? " | " : "") + role;
            String interpretLanguage = "";
            // An interpreter language is shown only after the interpreter has confirmed and the
            // speak channel code maps to a known language.
            if (interpreInfo != null && interpreInfo.getHasConfirm()) {
                LanguageModel languageModel = LanguageManager.findLanguageByCode(interpreInfo.getSpeakChannel());
                if (languageModel != null) {
                    interpretLanguage = Utils.getResContext().getString(R.string.hwmconf_interpreter) + languageModel.getLanguageName();
                }
            }
            // Same joining rule: host part, separator if both are present, then the interpreter
            // part.
            description = (host + (StringUtil.isNotEmpty(host) && StringUtil.isNotEmpty(interpretLanguage) ? " | " : "")
                    + interpretLanguage);
        }
        if (StringUtil.isEmpty(description)) {
            participantViewHolder.description.setVisibility(View.GONE);
        } else {
            participantViewHolder.description.setVisibility(View.VISIBLE);
        }
        participantViewHolder.description.setTextColor(textColor);
        participantViewHolder.description.setText(description);
    }

    /**
     * Shows the raised-hand icon and ring background when the hand is up, and clears both
     * otherwise.
     */
    public final void setHandsUpStatus(ParticipantViewHolder participantViewHolder, AttendeeInfo item) {
        participantViewHolder.stateImgHandsUp.setVisibility(item.getIsHandup() ? View.VISIBLE : View.GONE);
        participantViewHolder.avatarImg.setBackground(item.getIsHandup() ? Utils.getResContext().getDrawable(R.drawable.hwmconf_participant_list_handsup_bg) : null);
    }

    /**
     * Camera icon priority: hidden in a private call, an audio conference or for an audio-only
     * attendee; then broadcast, roll call, camera off, camera on; otherwise hidden.
     */
    public final void setCameraStatus(ParticipantViewHolder participantViewHolder, AttendeeInfo item) {
        boolean isVideoConf = false;
        ConfBaseInfo mConfBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        // Missing meeting info is treated as a video conference.
        if ((null == mConfBaseInfo) || (mConfBaseInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO)) {
            isVideoConf = true;
        }

        // Any of these three conditions hides the camera icon regardless of the attendee's video
        // flags.
        if (PrivateNativeSDK.getPrivateCallApi().isInCall() || !isVideoConf
                || item.getConfMediaType() == ConfMediaType.CONF_MEDIA_AUDIO) {
            participantViewHolder.stateImgCamera.setVisibility(View.GONE);
        } else if (item.getIsBroadcasted()) {
            participantViewHolder.stateImgCamera.setImageResource(R.drawable.hwmconf_participant_popup_broadcast);
            participantViewHolder.stateImgCamera.setContentDescription("broadcast");
            participantViewHolder.stateImgCamera.setVisibility(View.VISIBLE);
        } else if (item.getIsRollCall()) {
            participantViewHolder.stateImgCamera.setImageResource(R.drawable.hwmconf_participant_state_roll_call);
            participantViewHolder.stateImgCamera.setContentDescription("roll call");
            participantViewHolder.stateImgCamera.setVisibility(View.VISIBLE);
        } else if (item.getCameraState() == ParticipantCameraState.PARTICIPANT_CAMERA_STATE_CLOSE) {
            participantViewHolder.stateImgCamera.setImageResource(R.drawable.hwmconf_participant_state_camera_off);
            participantViewHolder.stateImgCamera.setContentDescription("camera off");
            participantViewHolder.stateImgCamera.setVisibility(View.VISIBLE);
        } else if (item.getCameraState() == ParticipantCameraState.PARTICIPANT_CAMERA_STATE_OPEN) {
            participantViewHolder.stateImgCamera.setImageResource(R.drawable.hwmconf_participant_state_camera_on);
            participantViewHolder.stateImgCamera.setContentDescription("camera on");
            participantViewHolder.stateImgCamera.setVisibility(View.VISIBLE);
        } else {
            participantViewHolder.stateImgCamera.setVisibility(View.GONE);
        }
    }

    public final void setMicStatus(ParticipantViewHolder participantViewHolder, AttendeeInfo item) {
        // A disconnected audio state hides the mic and returns before the animation check; self
        // uses the local device mic state (off means muted), others use their mute flag.
        if (item.getAudioState() == AudioState.AUDIO_STATE_DISCONNECTED) {
            participantViewHolder.stateImgMic.setVisibility(View.GONE);
            return;
        } else if ((item.getIsSelf()) ? (!NativeSDK.getDeviceMgrApi().getMicState()) : (item.getIsMute())) {
            participantViewHolder.stateImgMic.setImageResource(R.drawable.hwmconf_participant_state_mute);
            participantViewHolder.stateImgMic.setVisibility(View.VISIBLE);
            participantViewHolder.stateImgMic.setContentDescription("mute");
        } else {
            // Unmuted speakers get the speaker image, which may be an AnimationDrawable that is
            // started below.
            if (item.getIsSpeaking()) {
                participantViewHolder.stateImgMic.setImageResource(R.drawable.hwmconf_guest_speaker);
            } else {
                participantViewHolder.stateImgMic.setImageResource(R.drawable.hwmconf_participant_state_unmute);
            }
            participantViewHolder.stateImgMic.setVisibility(View.VISIBLE);
            participantViewHolder.stateImgMic.setContentDescription("unMute");
        }

        // Animated drawables do not run on their own after being set, so start is called on every
        // bind.
        Drawable drawable = participantViewHolder.stateImgMic.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    /**
     * Shows a hang-up image for left attendees and a calling image for attendees being called;
     * other states hide the image.
     */
    public final void setParticipantStatus(ParticipantViewHolder participantViewHolder, AttendeeInfo item) {
        if (item.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_LEAVED) {
            participantViewHolder.participantStatus.setImageResource(R.drawable.hwmconf_participant_state_hangup);
            participantViewHolder.participantStatus.setContentDescription("hangup");
        } else if (item.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_CALLING) {
            participantViewHolder.participantStatus.setImageResource(R.drawable.hwmconf_guest_calling);
            participantViewHolder.participantStatus.setContentDescription("calling");
        } else {
            participantViewHolder.participantStatus.setVisibility(View.GONE);
        }
        // Starts the calling image if it is animated, as setMicStatus does.
        Drawable drawable = participantViewHolder.participantStatus.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    /**
     * Reports the size of the displayed list, which is smaller than the data while the waiting
     * section is collapsed.
     */
    @Override
    public int getItemCount() {
        return mFilterList == null ? 0 : mFilterList.size();
    }

    /**
     * Replaces the in-meeting list and re-filters with the saved search text; a null list is
     * ignored and the old data stays.
     */
    public void updateParticipant(List<AttendeeInfo> participantList) {
        if (participantList != null) {
            attendeeInMeetingList.clear();
            attendeeInMeetingList.addAll(participantList);
            getFilter().filter(curSearchStr);
        }
    }

    /**
     * Same as updateParticipant for the waiting list; each update starts a new filter pass.
     */
    public void updateAttendeeInWaitingRoom(List<AttendeeInfo> participantList) {
        if (participantList != null) {
            attendeeInWaitingList.clear();
            attendeeInWaitingList.addAll(participantList);
            getFilter().filter(curSearchStr);
        }
    }

    /**
     * Marks attendees in the displayed list as speaking or not by user id; when the list is still
     * empty, the latest speaker list is cached for publishResults instead.
     */
    public void updateSpeakerState(List<ConfSpeaker> speakerList) {
        Map<Integer, ConfSpeaker> speakerMap = getSpeakerMap(speakerList);
        // Each call with an empty list replaces the cache, so only the most recent speaker list is
        // applied later.
        if (mFilterList == null || mFilterList.isEmpty()) {
            speakerListCache.clear();
            if (speakerList != null) {
                speakerListCache.addAll(speakerList);
            }
            return;
        }
        // Entries are changed in place, so the same AttendeeInfo objects in the backing lists also
        // change.
        for (int index = 0; index < mFilterList.size(); index++) {
            if (mFilterList.get(index) == null || !(mFilterList.get(index) instanceof AttendeeInfo)) {
                continue;
            }
            AttendeeInfo attendeeInfo = (AttendeeInfo) mFilterList.get(index);
            if (attendeeInfo.getIsSpeaking()) {
                if (!speakerMap.containsKey(attendeeInfo.getUserId())) {
                    attendeeInfo.setIsSpeaking(false);
                    // While the cache is being applied from publishResults it is non-empty, so
                    // per-row notifies are skipped and the following notifyDataSetChanged redraws
                    // everything.
                    if (speakerListCache.isEmpty()) {
                        notifyItemChanged(index);
                    }
                }
            } else {
                if (speakerMap.containsKey(attendeeInfo.getUserId())) {
                    attendeeInfo.setIsSpeaking(true);
                    if (speakerListCache.isEmpty()) {
                        notifyItemChanged(index);
                    }
                }
            }
        }
    }

    /**
     * Indexes speakers by user id for constant-time lookup; null or empty input gives an empty
     * map, which marks every speaking attendee as silent.
     */
    public final Map<Integer, ConfSpeaker> getSpeakerMap(List<ConfSpeaker> speakerList) {
        Map<Integer, ConfSpeaker> speakerMap = new HashMap<>();
        if (speakerList != null && !speakerList.isEmpty()) {
            for (ConfSpeaker confSpeaker : speakerList) {
                // A repeated user id keeps the last speaker seen.
                speakerMap.put(confSpeaker.getUserId(), confSpeaker);
            }
        }
        return speakerMap;
    }

    /**
     * Returns the live in-meeting list, not a copy; changes by the caller affect the next filter
     * pass.
     */
    public List<AttendeeInfo> getList() {
        return attendeeInMeetingList;
    }

    @Override
    public AttendeeFilter getFilter() {
        // Each call creates a new filter, so an expand flag set on one instance does not carry
        // over to later update calls.
        return new AttendeeFilter();
    }

    /**
     * Example: 2 waiting and 3 in meeting gives waiting header, 2 attendees, meeting header, 3
     * attendees, 7 items; with no one waiting only the 3 attendees are added and no headers.
     */
    public List<AttendeeInfo> buildAllItemsList() {
        allItemsList.clear();
        // Headers are added only when someone is waiting, so the meeting header never appears
        // alone.
        if (attendeeInWaitingList.size() > 0) {
            allItemsList.add(new AttendeeInWaitingRoomHeader());

            allItemsList.addAll(attendeeInWaitingList);

            allItemsList.add(new AttendeeInMeetingHeader());
        }
        allItemsList.addAll(attendeeInMeetingList);

        return allItemsList;
    }

    /**
     * Header entries stay pinned while scrolling; out-of-range positions are not sticky.
     */
    @Override
    public boolean isStickyHeader(int position) {
        if (mFilterList != null && position < mFilterList.size()) {
            return mFilterList.get(position) instanceof IAttendeeHeaderModel;
        }
        return false;
    }

    /**
     * Builds and narrows the combined list off the main thread, then swaps it into mFilterList and
     * recomputes the filtered waiting and meeting sections.
     */
    public class AttendeeFilter extends Filter {
        /**
         * Lets a caller force the waiting section to stay expanded for this filter's publish even
         * when the header is collapsed.
         */
        public boolean isExpandAttendeeInWaitingHeader = false;

        public void setExpandAttendeeInWaitingHeader(boolean expand) {
            isExpandAttendeeInWaitingHeader = expand;
        }

        /**
         * Runs on the Filter worker thread; it returns the narrowed combined list for
         * publishResults.
         */
        @Override
        public FilterResults performFiltering(final CharSequence constraint) {

            final FilterResults results = new FilterResults();
            // buildAllItemsList clears and refills the shared allItemsList, so overlapping filter
            // passes lock on it.
            synchronized (allItemsList) {
                results.values = ParticipantFilterUtil.filterAttendeeList(buildAllItemsList(), constraint);
            }
            return results;
        }

        /**
         * Replaces the displayed list with the result, applies cached speakers, splits out
         * filtered sections and notifies the view.
         */
        @Override
        public void publishResults(final CharSequence constraint,
                                      final FilterResults results) {
            // The update is posted to the global handler, so the list swap runs later as its own
            // message.
            ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
                // Saves the constraint so later data updates re-filter with it.
                curSearchStr = constraint.toString();
                mFilterList.clear();
                List filterList = ((List) results.values);
                if (filterList != null) {
                    mFilterList.addAll(filterList);
                    //mFilterList 非空且speakerListCache 非空，更新判断等候室结束，同步speaker到名单中
                    if (!mFilterList.isEmpty() && !speakerListCache.isEmpty()) {
                        // The cache is applied only once the list has entries and then cleared, so
                        // it applies once.
                        updateSpeakerState(speakerListCache);
                        //speakerListCache加载完成后清空
                        speakerListCache.clear();
                    }
                    // Finds the index of the last in-meeting header; it stays 0 when none is
                    // present, as with no one waiting.
                    int participantsStartPosition = 0;
                    for (int i = 0; i < mFilterList.size(); i++) {
                        if (mFilterList.get(i) instanceof AttendeeInMeetingHeader) {
                            participantsStartPosition = i;
                        }
                    }

                    // Example with 7 items and the meeting header at 3: waiting attendees are
                    // indexes 1 and 2, meeting attendees 4 to 6. This assumes the waiting header
                    // is at index 0.
                    if (participantsStartPosition != 0) {
                        filterAttendeeInWaitingList.clear();
                        // subList views are copied into the filtered lists before mFilterList is
                        // changed further.
                        filterAttendeeInWaitingList.addAll(mFilterList.subList(1, participantsStartPosition));
                        filterAttendeeInMeetingList.clear();
                        filterAttendeeInMeetingList.addAll(mFilterList.subList(participantsStartPosition + 1, mFilterList.size()));

                        // If the section is collapsed and this filter does not force expansion,
                        // the waiting attendees are removed again; this path returns without
                        // calling onSearchResult.
                        if (!isAttendeeInWaitingHeaderExpand && !isExpandAttendeeInWaitingHeader) {
                            mFilterList.removeAll(filterAttendeeInWaitingList);
                            notifyDataSetChanged();
                            return;
                        }
                    }
                }

                // Tells the listener whether the search left nothing to show.
                if (mListener != null) {
                    mListener.onSearchResult(mFilterList.isEmpty());
                }
                notifyDataSetChanged();
            });
        }
    }

    /**
     * Forgets all avatar records so every attendee's avatar can be queried remotely again on its
     * next bind.
     */
    public void clearRecord() {
        if (headPortraitRecord != null) {
            headPortraitRecord.clear();
        }
    }
}
