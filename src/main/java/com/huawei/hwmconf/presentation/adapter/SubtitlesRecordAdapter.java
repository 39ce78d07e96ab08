/*
 * Shows finished subtitle records, each with the speaker's avatar, name, time and text. Records
 * arrive one at a time through the SubtitlesManager.Listener callback onSubtitleRecordNotify, or
 * all at once through setListData. The list follows new records only while it is scrolled to the
 * bottom, using the RecyclerView captured in onAttachedToRecyclerView. setAvatar tries a local
 * file first and may start a background query. headPortraitRecord remembers which attendee and
 * device pairs were already queried, until clearRecord empties it.
 */
package com.huawei.hwmconf.presentation.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmbiz.contact.api.impl.HeadPortraitInfoImpl;
import com.huawei.hwmbiz.eventbus.HeadPortraitUpdatePath;
import com.huawei.hwmchat.util.DateTools;
import com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable;
import com.huawei.hwmcommonui.utils.CircleHeaderFactory;
import com.huawei.hwmcommonui.utils.colorpick.ColorPicker;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.model.HeadPortraitDownloadType;
import com.huawei.hwmconf.presentation.model.SubtitlesRecordModel;
import com.huawei.hwmconf.presentation.util.DeviceTypeUtil;
import com.huawei.hwmconf.presentation.util.HeadPortraitUtil;
import com.huawei.hwmconf.presentation.view.component.subtitles.SubtitlesManager;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.PhoneNumUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.RealTimeSubtitle;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class SubtitlesRecordAdapter extends RecyclerView.Adapter<SubtitlesRecordAdapter.SubtitlesRecordHolder>
    implements SubtitlesManager.Listener {
    public static final String TAG = "SubtitlesRecordAdapter";

    public RecyclerView mRecyclerView;
    public final List<SubtitlesRecordModel> mItems = new ArrayList<>();
    public final Context mContext;
    /**
     * Holds keys from getAttendeeIndex for attendees whose avatar query has already been started.
     */
    public Set<String> headPortraitRecord = new HashSet<>();

    public SubtitlesRecordAdapter(Context context) {
        mContext = context;
    }

    @Override
    public SubtitlesRecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return SubtitlesRecordHolder.obtain(parent);
    }

    @Override
    public void onBindViewHolder(SubtitlesRecordHolder holder, int position) {
        if (position < mItems.size() && null != mItems.get(position)) {
            SubtitlesRecordModel data = mItems.get(position);
            if (data == null) {
                return;
            }
            setAvatar(holder, data);
            setName(holder, data);
            setTimestamp(holder, data);
            setSubtitlesMessage(holder, data);
            // The name is capped at 54 percent of the screen width, truncated to whole pixels: a
            // 1080 pixel wide screen gives 583.
            final double MAX_PERCENT_FLOAT = 0.54d;
            int screenWidth = LayoutUtil.getScreenWidth(Utils.getResContext());
            holder.name.setMaxWidth((int) (screenWidth * MAX_PERCENT_FLOAT));
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onRealTimeSubtitleInfoNotify(RealTimeSubtitle realTimeSubtitle, List<RealTimeSubtitle> list) {
    }

    @Override
    public void onSubtitleRecordNotify(SubtitlesRecordModel data) {
        mItems.add(data);
        // The bottom test runs before notifyDataSetChanged, so it measures the list as laid out
        // before the new record; a reader who has scrolled up is left where they are.
        if (isLocatedAtBottom()) {
            mRecyclerView.smoothScrollToPosition(getItemCount() - 1);
        }
        notifyDataSetChanged();
    }

    /**
     * True when the visible extent plus the scroll offset reaches the total range, for example
     * extent 800, offset 1200, range 2000. Returns false before attach, while mRecyclerView is
     * null.
     */
    public boolean isLocatedAtBottom() {
        return mRecyclerView != null
            && (mRecyclerView.computeVerticalScrollExtent() + mRecyclerView.computeVerticalScrollOffset() >= mRecyclerView
            .computeVerticalScrollRange());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.mRecyclerView = recyclerView;
    }

    /**
     * The given list is copied into mItems, so later changes to it are not seen; a null list makes
     * addAll throw after mItems has already been cleared.
     */
    public void setListData(List<SubtitlesRecordModel> data) {
        mItems.clear();
        mItems.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Picks the avatar in this order: a device-type icon when one exists, a fixed blue icon for
     * phone-number attendees, then a local or downloaded photo or a name-based default. With no
     * attendee for the user id, the avatar image and tag are cleared.
     */
    public final void setAvatar(SubtitlesRecordHolder holder, SubtitlesRecordModel data) {
        AttendeeInfo info = NativeSDK.getConfStateApi().getAttendeeByUserId(data.getUserId());
        if (info == null) {
            holder.avatar.setTag(null);
            holder.avatar.setImageDrawable(null);
            return;
        }
        String attendeeIndex = getAttendeeIndex(info);
        int headId = DeviceTypeUtil.getDeviceTypeHead(info.getClientDeviceType());

        // The uuid tag lets the asynchronous callbacks below check that this holder still shows
        // the same attendee before they draw.
        holder.avatar.setTag(info.getUserUuid());
        if (headId == -1) {
            if (info.getNumber() != null && PhoneNumUtil.checkFormatPhone(info.getNumber())) {
                holder.avatar.setImageResource(R.drawable.hwmconf_participant_header_blue);
            } else if (!TextUtils.isEmpty(info.getUserUuid())) {
                // The query is skipped only when a local picture was drawn and this key was
                // already requested. Otherwise the key is recorded and the avatar is queried
                // again, so an attendee with no local file is queried on every bind.
                if (setLocalAvatar(holder, info) && headPortraitRecord.contains(attendeeIndex)) {
                    return;
                }
                headPortraitRecord.add(attendeeIndex);
                // The download type is set through ConfUI before each query is made.
                ConfUI.setHeadPortraitDownloadType(HeadPortraitDownloadType.DOWNLOAD_WHEN_NO_CACHE);
                // The query runs on the foundation sub-thread scheduler, and its result is handled
                // on the main thread.
                Observable.fromCallable(() -> ConfUI.getQueryContactInfoStrategy()
                        .queryContactAvatar(info.getUserUuid(), info.getThirdAccount(), info.getNumber()))
                        .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(bitmap -> {
                            // The bitmap is drawn only from pickThemeColor's success callback; on
                            // failure only a log line is written, and the avatar keeps what
                            // setLocalAvatar drew.
                            ColorPicker.pickThemeColor(bitmap, new HwmCallback<Integer>() {
                                @Override
                                public void onSuccess(Integer themeColor) {
                                    if (holder.avatar == null
                                        || !info.getUserUuid().equals(holder.avatar.getTag())) {
                                        return;
                                    }
                                    holder.avatar.setImageBitmap(bitmap);
                                }

                                @Override
                                public void onFailed(int errorCode, String errorMsg) {
                                    HCLog.e(TAG, "pick theme color failed");
                                }
                            });
                        }, e -> {
                            // When the query fails, a default header built from the attendee's
                            // pinyin and display name replaces the avatar, again only if the tag
                            // still matches.
                            if (holder.avatar == null
                                || !info.getUserUuid().equals(holder.avatar.getTag())) {
                                return;
                            }
                            holder.avatar.setImageDrawable(new CircleHeaderDefaultDrawable(Utils.getApp(),
                                    NameUtil.getPinyin(info), getName(data)));
                        });
            } else if (holder.avatar != null) {
                holder.avatar.setImageDrawable(new CircleHeaderDefaultDrawable(Utils.getApp(),
                        NameUtil.getPinyin(info), getName(data)));
            }
        } else {
            holder.avatar.setImageResource(headId);
        }
    }

    public final void setName(SubtitlesRecordHolder holder, SubtitlesRecordModel data) {
        holder.name.setText(getName(data));
    }

    public final void setSubtitlesMessage(SubtitlesRecordHolder holder, SubtitlesRecordModel data) {
        holder.content.setText(data.getMsg());
    }

    public final void setTimestamp(SubtitlesRecordHolder holder, SubtitlesRecordModel data) {
        // Date(long) reads the timestamp as milliseconds since the epoch.
        Date date = new Date(data.getTimeStamp());

        Resources resources = mContext.getResources();
        holder.timestamp.setText(DateTools.getConvertStringDate(resources, date, true));
    }

    /**
     * Returns an empty string for null; otherwise returns the uuid followed by the device type's
     * value, so one user on two devices gets two keys.
     */
    public final String getAttendeeIndex(AttendeeInfo info) {
        if (info == null) {
            return "";
        }
        return info.getUserUuid() + info.getClientDeviceType().getValue();
    }

    public final boolean setLocalAvatar(SubtitlesRecordHolder holder, AttendeeInfo info) {
        if (holder.avatar == null) {
            HCLog.e(TAG, "avatarImg is null");
            return false;
        }

        // Waits on the calling thread, which during binding is the UI thread, for up to 200 ms for
        // the local avatar path; on timeout the empty fallback leads to the default header and a
        // false result.
        String path = HeadPortraitInfoImpl.getInstance(Utils.getApp()).getAvatarPathLocal(info.getUserUuid())
                .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule()).timeout(200, TimeUnit.MILLISECONDS, Observable.just("")).blockingFirst();
        if (TextUtils.isEmpty(path)) {
            CircleHeaderDefaultDrawable defaultDrawable = CircleHeaderFactory.createDefaultHeaderDrawable(info);
            holder.avatar.setImageDrawable(defaultDrawable);
            return false;
        } else {
            // The result is true only when a local path was found and its decoded bitmap was set.
            HeadPortraitUpdatePath updatePath = new HeadPortraitUpdatePath(path);

            Bitmap bitmap = HeadPortraitUtil.decodeBitmapFromHeadPath(updatePath);
            holder.avatar.setImageBitmap(bitmap);
            return true;
        }
    }

    /**
     * Emptying the record makes the next bind of each attendee query its avatar again.
     */
    public void clearRecord() {
        if (headPortraitRecord != null) {
            headPortraitRecord.clear();
        }
    }

    /**
     * Null data gives an empty string; otherwise NameUtil combines the name with the two aliases.
     */
    public static String getName(SubtitlesRecordModel data) {
        if (data == null) {
            return "";
        }
        return NameUtil.getName(data.getName(), data.getAliasCN(), data.getAliasEN());
    }

    public static class SubtitlesRecordHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView name;
        public final TextView timestamp;
        public final TextView content;

        public SubtitlesRecordHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.subtitles_record_avatar);
            name = itemView.findViewById(R.id.subtitles_record_name);
            timestamp = itemView.findViewById(R.id.subtitles_record_timestamp);
            content = itemView.findViewById(R.id.subtitles_record_content);
        }

        /**
         * Inflates the record row against the parent for its layout params, without attaching it.
         */
        public static SubtitlesRecordHolder obtain(ViewGroup viewGroup) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.hwmconf_subtitles_record_item, viewGroup, false);
            return new SubtitlesRecordHolder(view);
        }
    }
}
