/*
 * Adapts a shared list of contact search results into a RecyclerView with three row shapes:
 * section titles, "show all" rows and contact rows. getItemViewType reads each model's own type,
 * onCreateViewHolder chooses a layout from that type and attaches click listeners once per holder,
 * and onBindViewHolder fills views only when holder class and model class agree. Clicks look up
 * the row's current position at tap time and forward the model or type to the Listener. Contact
 * rows colour the search key inside the name and load the avatar on a worker thread, showing it
 * only if the row still shows the same contact.
 */
package com.huawei.contact.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.contact.model.ContactDetailModel;
import com.huawei.contact.model.ContactSearchItemContentModel;
import com.huawei.contact.model.ContactSearchItemRootModel;
import com.huawei.contact.model.ContactSearchItemTitleModel;
import com.huawei.contact.model.ContactSearchResultModel;
import com.huawei.contact.presenter.ContactSearchResultItemType;
import com.huawei.contact.util.ContactUtil;
import com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.model.HeadPortraitDownloadType;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.annotation.Throttle;
import com.huawei.hwmfoundation.utils.FastClickJudge;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmpinyin.HWMPinYin;
import com.huawei.hwmsdk.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

public class ContactSearchItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "ContactSearchItemAdapter";

    /**
     * Holds the caller's list reference as given, so the caller and this adapter see the same
     * items, and clearContactList empties the caller's list too.
     */
    public List<ContactSearchResultModel> contactList;

    public Context mContext;

    /**
     * Starts as "", and then contains("") is true and indexOf gives 0, so the span runs from 0 to
     * 0 and nothing is coloured until a real key is set.
     */
    public String mSearchKey = "";

    /**
     * Only stored and returned here; nothing in this adapter reads it to change rows.
     */
    public boolean enablePullRefresh;

    public Listener mListener;

    /**
     * The raw List is expected to hold ContactSearchResultModel items, since every lookup casts
     * entries to that type.
     */
    public ContactSearchItemAdapter(Context mContext, Listener mListener, List list) {
        this.contactList = list;
        this.mContext = mContext;
        this.mListener = mListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry falls back to the base class's default view type instead of reading a type
        // from the model.
        if (contactList.get(position) != null) {
            return contactList.get(position).getType().getType();
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Title rows are checked first and get their own layout, with no click handling.
        if (viewType == ContactSearchResultItemType.ITEM_TYPE_TITLE.getType()) {
            View titleView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.hwmconf_contact_search_title_item, parent, false);
            return new ContactSearchTitleViewHolder(titleView);
        }
        // All six "show all" types share one root layout, and the click handler tells them apart
        // by the viewType captured below.
        List<Integer> rootTypeList = new ArrayList<>();
        rootTypeList.add(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_CONTACT.getType());
        rootTypeList.add(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MINE_CONTACT.getType());
        rootTypeList.add(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_EXTERNAL.getType());
        rootTypeList.add(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_PHONE_NUMBER.getType());
        rootTypeList.add(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_PHONE_CONTACT.getType());
        rootTypeList.add(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MEETING_TERMINAL.getType());

        if (rootTypeList.contains(viewType)) {
            View rootView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.hwmconf_contact_search_root_item, parent, false);
            viewHolder = new ContactSearchRootViewHolder(rootView);
            // The listener is attached once at creation, so the captured viewType stays fixed for
            // the life of this holder and is reported on every later click.
            initRootItemViewClick((ContactSearchRootViewHolder) viewHolder, viewType);
            return viewHolder;
        }

        if (viewType == ContactSearchResultItemType.ITEM_TYPE_CONTENT.getType() ||
                viewType == ContactSearchResultItemType.ITEM_TYPE_PHONE_NUMBER.getType() ||
                viewType == ContactSearchResultItemType.ITEM_TYPE_PHONE_CONTACT.getType()) {
            View contentView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.hwmconf_activity_contact_search_result_item, parent, false);
            viewHolder = new ContactSearchContentViewHolder(contentView);
            // Holders are made per view type, so a phone-number holder never becomes another type
            // and this visible call icon does not need resetting on bind.
            if (viewType == ContactSearchResultItemType.ITEM_TYPE_PHONE_NUMBER.getType()) {
                ((ContactSearchContentViewHolder) viewHolder).startCallImage.setVisibility(View.VISIBLE);
            }
            initContentItemViewClick((ContactSearchContentViewHolder) viewHolder, viewType);
            return viewHolder;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding checks the holder class and then the model class, so a row whose model does not
        // match its holder is left as it was.
        ContactSearchResultModel model = contactList.get(position);
        if (holder instanceof ContactSearchTitleViewHolder) {
            if (model instanceof ContactSearchItemTitleModel) {
                ContactSearchItemTitleModel titleModel = (ContactSearchItemTitleModel) model;
                ((ContactSearchTitleViewHolder) holder).title.setText(titleModel.getTitle());
            }
        } else if (holder instanceof ContactSearchRootViewHolder) {
            if (model instanceof ContactSearchItemRootModel) {
                ContactSearchItemRootModel rootModel = (ContactSearchItemRootModel) model;
                initRootView(rootModel, (ContactSearchRootViewHolder) holder);
            }
        } else if (holder instanceof ContactSearchContentViewHolder) {
            if (model instanceof ContactSearchItemContentModel) {
                initContentView((ContactSearchItemContentModel) model, (ContactSearchContentViewHolder) holder);
            }
        }
    }

    public final void initRootItemViewClick(ContactSearchRootViewHolder holder, int viewType) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Throttle
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at creation, so inserts and
                // removals since binding do not point the click at the wrong item; NO_POSITION
                // means the row is no longer bound to an item.
                int position = holder.getBindingAdapterPosition();
                if (RecyclerView.NO_POSITION == position) {
                    HCLog.e(TAG, "NO_POSITION return");
                    return;
                }
                ContactSearchResultModel model = contactList.get(position);
                if (model instanceof ContactSearchItemRootModel) {
                    ContactSearchItemRootModel rootModel = (ContactSearchItemRootModel) model;
                    // click action for search more
                    if (mListener != null && !TextUtils.isEmpty(rootModel.getDescription())) {
                        // valueOf turns the captured int back into the enum that the listener
                        // expects.
                        mListener.onShowAllClicked(ContactSearchResultItemType.valueOf(viewType));
                    }
                }
            }
        });
    }

    public final void initContentItemViewClick(ContactSearchContentViewHolder holder, int viewType) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Throttle
            @Override
            public void onClick(View v) {
                // Taps that FastClickJudge counts as too quick after an earlier one are dropped
                // before any lookup.
                if (FastClickJudge.isFastClick()) {
                    return;
                }
                int position = holder.getBindingAdapterPosition();
                if (RecyclerView.NO_POSITION == position) {
                    HCLog.e(TAG, "NO_POSITION return");
                    return;
                }
                ContactSearchResultModel model = contactList.get(position);
                if (mListener != null) {
                    // Whole-row taps are routed by type: phone-contact rows go to the same
                    // callback as the call icon, plain contact rows to onItemClicked, and
                    // phone-number rows only log, leaving the call icon as their one action.
                    if (viewType == ContactSearchResultItemType.ITEM_TYPE_PHONE_CONTACT.getType()) {
                        mListener.onImageBtnClicked(model);
                    } else if (viewType == ContactSearchResultItemType.ITEM_TYPE_CONTENT.getType()) {
                        mListener.onItemClicked(model);
                    } else {
                        HCLog.i(TAG, "phone number clicked doNothing");
                    }
                }
            }
        });
        // This listener is set on every contact holder, but the icon is made visible in
        // onCreateViewHolder only for phone-number rows.
        holder.startCallImage.setOnClickListener(new View.OnClickListener() {
            @Throttle
            @Override
            public void onClick(View v) {
                int position = holder.getBindingAdapterPosition();
                if (RecyclerView.NO_POSITION == position) {
                    HCLog.e(TAG, "NO_POSITION return");
                    return;
                }
                ContactSearchResultModel model = contactList.get(position);
                if (mListener != null) {
                    mListener.onImageBtnClicked(model);
                }
            }
        });
    }

    public final void initRootView(ContactSearchItemRootModel model, ContactSearchRootViewHolder holder) {
        // Both branches set visibility, so a recycled holder never keeps an old description shown.
        if (!TextUtils.isEmpty(model.getDescription())) {
            holder.description.setText(model.getDescription());
            holder.description.setVisibility(View.VISIBLE);
        } else {
            holder.description.setVisibility(View.GONE);
        }

        // decide if showing separate title line
        if (model.isShowDividerTop()) {
            holder.splitLine.setVisibility(View.VISIBLE);
        } else {
            holder.splitLine.setVisibility(View.GONE);
        }

        //decide if showing divider
        if (model.isShowDividerBottom()) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
    }

    public final void initContentView(ContactSearchItemContentModel model, ContactSearchContentViewHolder holder) {

        // set name
        String name = model.getName();
        // Only the first case-sensitive match is coloured: for the name "Zhang Wei" and the key
        // "Wei", indexOf gives 6 and endIndex 9, so characters 6 to 8 get the span.
        if (!TextUtils.isEmpty(name)) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder(name);
            if (name.contains(mSearchKey)) {
                int startIndex = name.indexOf(mSearchKey);
                int endIndex = startIndex + mSearchKey.length();
                spannableString.setSpan(new ForegroundColorSpan(Color.rgb(13, 148, 255)),
                        startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.name.setText(spannableString);
        } else {
            // Clearing the text stops a recycled holder from showing the previous contact's name.
            holder.name.setText("");
        }

        // set description
        if (!StringUtil.isEmptyOrNullStr(model.getDescription())) {
            holder.description.setText(model.getDescription());
            holder.description.setVisibility(View.VISIBLE);
        } else {
            holder.description.setVisibility(View.GONE);
        }

        //set meTag
        String entId = model.getmContactDetail().getContactId();
        // The contact id decides whether the "me" marker is shown, through
        // ContactUtil.isSelfContact.
        boolean isMeTag = ContactUtil.isSelfContact(entId);
        holder.meImage.setVisibility(isMeTag ? View.VISIBLE : View.GONE);

        //set externalTag
        boolean isExternal = model.getmContactDetail().isExternalContact();
        holder.external.setVisibility(isExternal ? View.VISIBLE : View.GONE);

        // set avatar
        ContactDetailModel contactDetail = model.getmContactDetail();
        // The pinyin of the name is the default placeholder text; hard terminals replace it with
        // "-" and phone-number rows with "&", before it goes to CircleHeaderDefaultDrawable.
        String initial = HWMPinYin.toPinyin(model.getName(), "");

        // judge if hard meeting terminal
        if (contactDetail != null && contactDetail.isHardTerminal()) {
            initial = "-";
        } else {
            initial = model.getType() == ContactSearchResultItemType.ITEM_TYPE_PHONE_NUMBER ? "&" : initial;
        }

        CircleHeaderDefaultDrawable defaultAvatar = new CircleHeaderDefaultDrawable(mContext, initial, model.getName());
        // The placeholder is set at once, so while the bitmap loads a recycled holder does not
        // show the avatar of its previous contact.
        holder.avatarImage.setImageDrawable(defaultAvatar);
        // The tag records which detail object this holder is bound to now; the async callback
        // compares against it by reference.
        holder.avatarImage.setTag(contactDetail);
        if (contactDetail != null) {
            // Each bind with a detail sets this shared ConfUI download type before the avatar
            // query starts.
            ConfUI.setHeadPortraitDownloadType(HeadPortraitDownloadType.NOT_DOWNLOAD);
            // The query runs on the Foundation worker scheduler, and its result is delivered on
            // the Android main thread, where views may be touched.
            Observable.fromCallable(() -> {
                        return ConfUI.getQueryContactInfoStrategy().queryContactAvatar(
                                contactDetail.getAccount(), "", contactDetail.getBindNumber());
                    }).subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> {
                        // The instanceof test also rejects a null result, and the tag test drops
                        // the bitmap if the holder was rebound to another contact while the query
                        // ran.
                        if (bitmap instanceof Bitmap && holder.avatarImage.getTag() == contactDetail) {
                            holder.avatarImage.setImageBitmap(bitmap);
                        }
                    }, throwable -> {
                        // A failure is only logged, so the placeholder drawable stays in place.
                        HCLog.i(TAG, "decodeFile failed" + throwable);
                    });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, but the other methods index contactList directly and
        // expect it to be set.
        return contactList == null ? 0 : contactList.size();
    }

    public void clearContactList() {
        // This does not notify the RecyclerView, so the caller must signal the change after
        // clearing.
        this.contactList.clear();
    }

    public void setmSearchKey(String mSearchKey) {
        // The key must not be null, since initContentView passes it to String.contains. Rows
        // already on screen keep their old highlight until they are bound again.
        this.mSearchKey = mSearchKey;
    }

    public boolean isEnablePullRefresh() {
        return enablePullRefresh;
    }

    public void setEnablePullRefresh(boolean enablePullRefresh) {
        this.enablePullRefresh = enablePullRefresh;
    }

    /**
     * Each holder looks up its views once at creation, and binding only writes into these cached
     * references.
     */
    public static class ContactSearchTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public ContactSearchTitleViewHolder(View view) {
            super(view);

            title = view.findViewById(R.id.hwmconf_contact_search_title);
        }
    }

    /**
     * The split line and divider are shown or hidden on every bind from the root model's flags.
     */
    public static class ContactSearchRootViewHolder extends RecyclerView.ViewHolder {
        public TextView description;
        public View splitLine;
        public View divider;

        public ContactSearchRootViewHolder(View view) {
            super(view);

            description = view.findViewById(R.id.hwmconf_contact_search_root_description);
            splitLine = view.findViewById(R.id.hwmconf_contact_search_splitline);
            divider = view.findViewById(R.id.hwmconf_contact_search_root_divider);
        }
    }

    /**
     * Shared by contact, phone-number and phone-contact rows; startCallImage is the view that gets
     * the separate call-icon listener.
     */
    public static class ContactSearchContentViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView description;
        public ImageView avatarImage;
        public ImageView meImage;
        public ImageView startCallImage;
        public TextView external;

        public ContactSearchContentViewHolder(View view) {
            super(view);

            name = view.findViewById(R.id.hwmconf_contact_search_result_item_name);
            description = view.findViewById(R.id.hwmconf_contact_search_result_item_description);
            avatarImage = view.findViewById(R.id.hwmconf_contact_search_result_item_avatar);
            meImage = view.findViewById(R.id.hwmconf_contact_search_result_item_me);
            startCallImage = view.findViewById(R.id.hwmconf_contact_search_result_item_image);
            external = view.findViewById(R.id.hwmconf_contact_search_result_item_external);
        }
    }

    // ui interface
    public interface Listener {
        /**
         * Receives the root row's type, only for rows whose description is not empty.
         */
        void onShowAllClicked(ContactSearchResultItemType type);

        /**
         * Called for whole-row taps on plain contact rows, with the model at the tapped position.
         */
        void onItemClicked(ContactSearchResultModel model);

        /**
         * Called for taps on the call icon and for whole-row taps on phone-contact rows.
         */
        void onImageBtnClicked(ContactSearchResultModel model);
    }
}
