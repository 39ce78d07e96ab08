/*
 * Backs the list for picking a private chat recipient in a conference. updateAudienceList copies
 * the full attendee list into items and reruns a Filter with the last search string; the result
 * lands in mFilterList, which alone drives item count, binding and clicks. Each bound row gets
 * name, role line, external label, check mark, avatar and device icon, with a separate layout for
 * the group entry whose test subclasses can replace.
 */
package com.huawei.hwmchat.view.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmchat.ImChatManager;
import com.huawei.hwmchat.model.PrivateChatTarget;
import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmchat.util.PrivateChatTargetTypeUtil;
import com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable;
import com.huawei.hwmcommonui.utils.CircleHeaderFactory;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.constant.LanguageManager;
import com.huawei.hwmconf.presentation.model.HeadPortraitDownloadType;
import com.huawei.hwmconf.presentation.model.LanguageModel;
import com.huawei.hwmconf.presentation.util.DeviceTypeUtil;
import com.huawei.hwmconf.presentation.util.ParticipantFilterUtil;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.InterpreterInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

public class PrivateChatSelectAdapter extends RecyclerView.Adapter<PrivateChatSelectViewHolder> implements Filterable {
    public static final String TAG = PrivateChatSelectAdapter.class.getSimpleName();

    /**
     * Receives clicks and empty-search reports; a null listener also stops the click handler from
     * changing the target.
     */
    public Listener mListener;
    // 当前搜索字符串
    public String curSearchStr = "";
    // 所有的Item
    public final List<AttendeeInfo> items = new ArrayList<>();
    // 过滤后的参会人
    public final List<AttendeeInfo> mFilterList = new ArrayList<>();

    public PrivateChatSelectAdapter(Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void onItemClicked(AttendeeInfo audienceItem);

        void onSearchResult(boolean isEmpty);
    }

    public interface ItemViewType {
        // 普通items
        int NORMAL = 0;
    }

    @Override
    public int getItemViewType(int position) {
        return ItemViewType.NORMAL;
    }

    @NonNull
    @Override
    public PrivateChatSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hwmconf_private_chat_select_item, parent, false);
        PrivateChatSelectViewHolder holder = new PrivateChatSelectViewHolder(view);
        // Each holder gets one listener at creation, which looks up the attendee from the holder's
        // position at click time, so recycled holders need no new listener.
        holder.itemView.setOnClickListener(getOnItemClickListener(holder));
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull PrivateChatSelectViewHolder holder, int position) {
        // mFilterList can change after RecyclerView asks for a bind, so out-of-range positions and
        // null entries return without touching the row.
        if (position < 0 || position > (mFilterList.size() - 1)) {
            return;
        }
        AttendeeInfo item = mFilterList.get(position);
        if (item == null) {
            return;
        }
        // The container versus group-label choice is made first; the later setters still fill the
        // normal views even for the group entry.
        handleEveryOneItem(holder, item);
        setName(holder, item);
        setDescription(holder, item);
        setExternal(holder, item);
        setSelected(holder, item);
        setAvatar(holder, item);
        setDeviceType(holder, item);
    }

    @NonNull
    public final View.OnClickListener getOnItemClickListener(PrivateChatSelectViewHolder holder) {
        return new PrivateChatSelectAdapter$1(this, holder);
    }

    // 处理所有人这一Item的复用
    public void handleEveryOneItem(PrivateChatSelectViewHolder holder, AttendeeInfo item) {
        boolean isEveryoneItem = isEveryoneItem(item);
        holder.containerView.setVisibility(isEveryoneItem ? View.GONE : View.VISIBLE);
        holder.everyOneView.setVisibility(isEveryoneItem ? View.VISIBLE : View.GONE);
    }

    // 展示姓名
    public final void setName(PrivateChatSelectViewHolder holder, AttendeeInfo item) {
        String displayName = NameUtil.getName(item);
        if (TextUtils.isEmpty(displayName)) {
            displayName = item.getNumber();
        }
        // 这里判断是否大于一个表情的长度，做一个ellipsize显示，防止两个表情并排显示
        holder.displayName.setText(displayName);
        TextViewUtil.ellipsizeEmoji(holder.displayName, displayName);
        ConfUI.getInstance().getiThmeHandle().setThemeFont(holder.displayName);
        // Attendees in the left state get color_normal_three, all others color_normal_two.
        holder.displayName.setTextColor(holder.displayName.getResources().getColor(
                item.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_LEAVED ? R.color.hwmconf_color_normal_three
                        : R.color.hwmconf_color_normal_two));
    }

    // 角色等：主持人，联席主持人
    public void setDescription(PrivateChatSelectViewHolder holder, AttendeeInfo item) {
        // Parts are joined with ' | ' only when both sides are non-empty: an in-conference
        // attendee who is self and host reads self label | host label, and a confirmed interpreter
        // whose speak channel maps to a known language appends ' | ' plus the interpreter label
        // and language name. Attendees not in the conference get an empty string, which hides the
        // view.
        String descriptionStr = "";
        int textColor = item.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_LEAVED
                ? Utils.getApp().getResources().getColor(R.color.hwmconf_red)
                : Utils.getApp().getResources().getColor(R.color.hwmconf_color_normal_three);
        if (item.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF) {
            String isSelfString = item.getIsSelf() ? Utils.getResContext().getString(R.string.hwmconf_participant_me) : "";
            InterpreterInfo interpreterInfo = item.getInterpreInfo();
            ConfRole role = item.getRole();
            String roleString = (role == ConfRole.ROLE_COHOST) ? Utils.getResContext().getString(R.string.hwmconf_co_host) : "";
            // Host is checked after co-host, so ROLE_HOST gets the host label; any other role
            // leaves the string empty.
            roleString = (role == ConfRole.ROLE_HOST) ? Utils.getResContext().getString(R.string.hwmconf_is_chairman) : roleString;
            descriptionStr = isSelfString + ((StringUtil.isNotEmpty(isSelfString) && StringUtil.isNotEmpty(roleString)) ? " | " : "") + roleString;
            // 是否已经被安排，且接口被启用
            if (interpreterInfo != null && interpreterInfo.getHasConfirm()) {
                LanguageModel languageModel = LanguageManager.findLanguageByCode(interpreterInfo.getSpeakChannel());
                String interpreterString = languageModel != null ?
                        (Utils.getResContext().getString(R.string.hwmconf_interpreter) + languageModel.getLanguageName()) : "";
                descriptionStr += (StringUtil.isNotEmpty(descriptionStr) && StringUtil.isNotEmpty(interpreterString)) ? " | "
                        : "";
                descriptionStr += interpreterString;
            }
        }
        holder.description.setVisibility(StringUtil.isEmpty(descriptionStr) ? View.GONE : View.VISIBLE);
        holder.description.setTextColor(textColor);
        holder.description.setText(descriptionStr);
    }

    // 头像
    public final void setAvatar(PrivateChatSelectViewHolder holder, AttendeeInfo item) {
        // The tag records which attendee this holder was last bound to; both async callbacks
        // compare against it so a recycled holder does not take an older attendee's avatar.
        holder.avatarImg.setTag(item);
        if (isEveryoneItem(item)) {
            holder.avatarImg.setImageDrawable(AppCompatResources.getDrawable(Utils.getResContext(),
                    R.mipmap.hwmconf_contact_item_dept));
        } else {
            // A default circular header shows at once, then the avatar is queried on the sub
            // thread scheduler and applied on the main thread.
            ConfUI.setHeadPortraitDownloadType(HeadPortraitDownloadType.DOWNLOAD_WHEN_NO_CACHE);
            holder.avatarImg.setImageDrawable(CircleHeaderFactory.createDefaultHeaderDrawable(item));
            Observable.fromCallable(() -> ConfUI.getQueryContactInfoStrategy().queryContactAvatar(item.getUserUuid(),
                    item.getThirdAccount(), item.getNumber()))
                    .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(avatar -> {
                                if (holder.avatarImg.getTag() == item) {
                                    holder.avatarImg.setImageBitmap(avatar);
                                }
                            },
                            throwable -> {
                                // On failure the default header is redrawn, again only while the
                                // holder still belongs to this item.
                                HCLog.e(TAG, "set avatarImg failed");
                                if (holder.avatarImg.getTag() != item) {
                                    return;
                                }
                                CircleHeaderDefaultDrawable defaultDrawable = CircleHeaderFactory.createDefaultHeaderDrawable(item);
                                holder.avatarImg.setImageDrawable(defaultDrawable);
                            });
        }
    }

    public final void setExternal(PrivateChatSelectViewHolder holder, AttendeeInfo item) {
        // Starts hidden so a recycled row drops an earlier label. Unless labels are hidden,
        // anonymous attendees show it; others show it only when a conference org id exists,
        // differs from the attendee's and self is not a webinar audience member. Example: conf org
        // A, attendee org B gives VISIBLE, or GONE for a webinar audience member.
        holder.external.setVisibility(View.GONE);
        if (item == null) {
            return;
        }
        if (!isHideExternalLabel()) {
            // 匿名用户
            if (item.getIsAnonymous()) {
                holder.external.setVisibility(View.VISIBLE);
                return;
            }
            String orgId = ImChatManager.getInstance().getConfOrgId();
            if (TextUtils.isEmpty(orgId)) {
                return;
            }
            //根据内部外部来判断标签显示
            //但是webinar观众身份，不用区分内外，都不加标签
            holder.external.setVisibility(!orgId.equals(item.getOrgId()) && !isAudienceSelf() ?
                    View.VISIBLE : View.GONE);
        }
    }

    // 是否屏蔽非匿名用户的外部标签
    public final boolean isHideExternalLabel() {
        return ConfUI.getHideExternalLabelHandle().onHideExternalLabelEvent();
    }

    public final void setSelected(PrivateChatSelectViewHolder holder, AttendeeInfo item) {
        // The check mark shows only for the attendee equal to the current target held by
        // PrivateChatManager.
        boolean uuidSame = PrivateChatManager.INSTANCE.getPrivateChatTarget().equals(item);
        holder.selectedIv.setVisibility(uuidSame ? View.VISIBLE : View.GONE);
    }

    public final void setDeviceType(PrivateChatSelectViewHolder viewHolder, AttendeeInfo item) {
        if (item == null) {
            return;
        }
        int imageId = DeviceTypeUtil.getDeviceTypeIcon(item.getClientDeviceType());
        // An icon id of -1 hides the view; any other id is shown.
        if (imageId == -1) {
            viewHolder.deviceType.setVisibility(View.GONE);
        } else {
            viewHolder.deviceType.setVisibility(View.VISIBLE);
            viewHolder.deviceType.setImageResource(imageId);
        }
    }

    // 便于给waitingRoomSelectAdapter重写
    public boolean isEveryoneItem(AttendeeInfo item) {
        // Drives both the group-entry layout and the removal of that entry during searches.
        return PrivateChatTargetTypeUtil.isEveryone(item);
    }

    /**
     * Returns the entry publishResults removes from search results; subclasses return their own
     * group entry.
     */
    public PrivateChatTarget getEveryOneItem() {
        return PrivateChatManager.INSTANCE.getEveryone();
    }

    // 更新列表
    public void updateAudienceList(List<AttendeeInfo> items) {
        // A null list is ignored. The copy is made under the items lock that performFiltering also
        // takes, then filtering reruns with curSearchStr, which publishResults sets, so an active
        // search survives list updates.
        if (items != null) {
            synchronized (this.items) {
                this.items.clear();
                this.items.addAll(items);
            }
            getFilter().filter(curSearchStr);
        }
    }

    // 具有过滤功能
    @Override
    public Filter getFilter() {
        // A new Filter is made per call; performFiltering runs off the main thread in
        // android.widget.Filter and reads items under its lock, while publishResults posts the
        // update to the global handler.
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults result = new FilterResults();
                synchronized (items) {
                    result.values = ParticipantFilterUtil.filterAudienceList(items, constraint);
                }
                return result;
            }

            @SuppressWarnings("unchecked")
            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // 涉及到ui的更新，需要放到主线程
                ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
                    curSearchStr = constraint.toString();
                    mFilterList.clear();
                    if (results != null && results.values != null) {
                        mFilterList.addAll((List<AttendeeInfo>) results.values);
                    }
                    // The group entry is dropped while a non-blank search is active and the full
                    // list starts with that entry; a search of only spaces trims to empty and
                    // keeps it.
                    boolean needDeleteEverOne = !TextUtils.isEmpty(curSearchStr.trim()) && !items.isEmpty()
                            && isEveryoneItem(items.get(0));
                    if (needDeleteEverOne) {
                        mFilterList.remove(getEveryOneItem());
                    }
                    if (mListener != null) {
                        // Emptiness is reported after that removal, so a search matching only the
                        // group entry counts as empty.
                        mListener.onSearchResult(mFilterList.isEmpty());
                    }
                    notifyDataSetChanged();
                });
            }
        };
    }

    public final boolean isAudienceSelf() {
        // True only in a webinar where the local user's role is audience; used to suppress the
        // external label.
        return ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR
                && (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE);
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, not items, so it matches what onBindViewHolder and the click
        // handler index.
        return mFilterList.size();
    }
}
