/*
 * Shows contact search results in a RecyclerView and lets the user pick contacts or their
 * individual addresses. The rows are section titles, "show all" root rows, department rows and
 * content rows. Holders are built and given their click listeners once per view type, and each
 * bind then styles a row from its ContactModel. Check and enable states come from comparing a
 * contact's SIP number, mobile number and email with two lists: the attendee list from
 * AddAttendeeData and the selection in mAddAttendeeModels. Clicks only toggle checkboxes and
 * report add, delete or navigation through Listener. The mode flags and the selection list should
 * be set before rows bind.
 */
package com.huawei.contact.adapter;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static androidx.recyclerview.widget.RecyclerView.NO_POSITION;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.contact.model.ContactDetailModel;
import com.huawei.contact.model.ContactModel;
import com.huawei.contact.model.DeptItemModel;
import com.huawei.contact.presenter.ContactSearchResultItemType;
import com.huawei.contact.util.ContactUtil;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.model.HeadPortraitDownloadType;
import com.huawei.hwmconf.presentation.model.NumberHideType;
import com.huawei.hwmconf.presentation.view.AddAttendeeData;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.hook.annotation.Throttle;
import com.huawei.hwmfoundation.utils.FastClickJudge;
import com.huawei.hwmfoundation.utils.PhoneNumUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmpinyin.HWMPinYin;
import com.huawei.hwmsdk.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as a SectionIndexer. A section index is an item's first-letter value, and getSections
 * returns no labels.
 */
public class AddContactListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionIndexer {
    public static final String TAG = AddContactListItemAdapter.class.getSimpleName();
    /**
     * Every bind and click reads this list by adapter position. It is the reference passed to the
     * constructor, not a copy.
     */
    public List<ContactModel> contactList;
    /**
     * Text highlighted inside contact names. Only rows bound after a change show the new
     * highlight.
     */
    public String mSearchKey = "";
    public Activity mContext;
    public boolean enablePullRefresh;
    /**
     * The current selection. initContains, initEmailUI, isChildContactAdded and the 500-entry cap
     * read it without a null check, so setAddAttendeeModels must run before content or department
     * rows bind or are clicked.
     */
    public List<ContactModel> mAddAttendeeModels;
    public Listener mListener;
    /**
     * Selection mode. When set, checkboxes and expand icons appear and row clicks toggle
     * selection; otherwise row clicks go to Listener.onClickItem.
     */
    public boolean isAddContact;
    /**
     * Used only on the China site when PSTN is off: it lets mobile sub rows, the expand icon and
     * mobile-only contacts become selectable.
     */
    public boolean isScheduleAndSmsEnable = false;
    /**
     * Only affects rows whose sole address is an email; see onlyEmailCheckLayout.
     */
    public boolean isSchedule = false;
    /**
     * Controls whether the description line shows on the new-invitee row.
     */
    public boolean hasNewInvitee = false;

    /**
     * Scratch flags built fresh for each content bind. The alreadyContain flags are matches in
     * AddAttendeeData's attendee list, and the contain flags are matches in mAddAttendeeModels.
     */
    public static class ContainSet {
        public boolean alreadyContainSip = false;
        public boolean alreadyContainMobile = false;
        public boolean alreadyContainEmail = false;
        public boolean containSip = false;
        public boolean containMobile = false;
        public boolean containEmail = false;
        public ContainSet() {
        }
    }

    /**
     * Holder for "show all" root rows: a description, plus a top split line and a bottom divider
     * that can each be switched on or off.
     */
    public static class AddContactListRootViewHolder extends RecyclerView.ViewHolder {

        public TextView description;

        public View splitLine;

        public View divider;

        public AddContactListRootViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            description = itemView.findViewById(R.id.hwmconf_contact_search_root_description);
            splitLine = itemView.findViewById(R.id.hwmconf_contact_search_splitline);
            divider = itemView.findViewById(R.id.hwmconf_contact_search_root_divider);
        }
    }

    public static class AddContactListTitleViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public AddContactListTitleViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.hwmconf_contact_search_title);
        }
    }

    /**
     * Holder for content rows. subLayout wraps the SIP and mobile sub rows that the expand icon
     * opens and closes.
     */
    public static class AddContactListContentViewHolder extends RecyclerView.ViewHolder {

        public CheckBox mCheckBox;

        public ImageView avatarImage;

        public ImageView meImage;

        public TextView name;

        public TextView description;

        public ImageView expandImage;

        public View subLayout;

        public View sipSubLayout;
        public CheckBox sipSubCheck;
        public TextView sipSubNumber;

        public View mobileSubLayout;
        public CheckBox mobileSubCheck;
        public TextView mobileSubNumber;

        public View mobileExternal;

        public TextView mobileAddExternal;

        /**
         * Kept so that a rebind can dispose the previous external-contact lookup, so a late result
         * cannot write into a recycled row.
         */
        private Disposable externalDisposable;

        /**
         * Kept so that a rebind can dispose the previous avatar query before starting a new one.
         */
        private Disposable avatarDisposable;

        public AddContactListContentViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            mCheckBox = itemView.findViewById(R.id.hwmconf_contact_add_search_item_check);
            avatarImage = itemView.findViewById(R.id.hwmconf_contact_add_search_item_avatar);
            meImage = itemView.findViewById(R.id.hwmconf_contact_add_search_item_me);
            name = itemView.findViewById(R.id.hwmconf_contact_add_search_item_name);
            description = itemView.findViewById(R.id.hwmconf_contact_add_search_item_description);
            expandImage = itemView.findViewById(R.id.hwmconf_contact_add_search_item_expand_image);
            subLayout = itemView.findViewById(R.id.hwmconf_contact_add_search_item_title_sub);

            sipSubLayout = itemView.findViewById(R.id.hwmconf_contact_add_search_item_sub_sip);
            sipSubCheck = itemView.findViewById(R.id.hwmconf_contact_add_search_item_sub_sip_check);
            sipSubNumber = itemView.findViewById(R.id.hwmconf_contact_add_search_item_sub_sip_description);

            mobileSubLayout = itemView.findViewById(R.id.hwmconf_contact_add_search_item_sub_phone);
            mobileSubCheck = itemView.findViewById(R.id.hwmconf_contact_add_search_item_sub_phone_check);
            mobileSubNumber = itemView.findViewById(R.id.hwmconf_contact_add_search_item_sub_phone_description);

            mobileExternal = itemView.findViewById(R.id.hwmconf_contact_add_search_item_external);
            mobileAddExternal = itemView.findViewById(R.id.hwmconf_contact_add_search_item_add_external);
        }
    }

    /**
     * Holder for department rows: a select checkbox, a "me" marker, the department name and its
     * contact count.
     */
    public static class AddContactListDeptViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public ImageView deptImageMe;
        public TextView title;
        public TextView count;
        public AddContactListDeptViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.hwmconf_contact_item_dept_check);
            deptImageMe = itemView.findViewById(R.id.hwmconf_contact_item_dept_me);
            title = itemView.findViewById(R.id.hwmconf_contact_item_dept);
            count = itemView.findViewById(R.id.hwmconf_contact_item_dept_count);
        }
    }

    /**
     * The list is raw-typed and stored by reference. Stable ids are switched on, and getItemId
     * supplies the position as the id.
     */
    public AddContactListItemAdapter(Activity ctx, Listener listener, List list) {
        this.contactList = list;
        this.mContext = ctx;
        mListener = listener;
        // Must happen while the adapter has no observers, which holds here in the constructor.
        // RecyclerView rejects this call once an observer is registered.
        setHasStableIds(true);
    }

    public void setAddContact(boolean isAdd) {
        isAddContact = isAdd;
    }

    @Override
    public int getItemViewType(int pos) {
        // A null entry falls back to the base adapter's default view type, 0.
        if (contactList.get(pos) != null) {
            // The int comes from the item's ContactSearchResultItemType, which is the same value
            // onCreateViewHolder compares against.
            return contactList.get(pos)
                    .getType()
                    .getType();
        }
        return super.getItemViewType(pos);
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {

        // Listeners are attached here once per holder, not on each bind. Each listener therefore
        // looks up its row at click time through getBindingAdapterPosition instead of capturing a
        // model.
        if (viewType == ContactSearchResultItemType.ITEM_TYPE_DEPARTMENT.getType()) {
            View deptView =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.hwmconf_contact_department_item, parent, false);
            AddContactListDeptViewHolder deptViewHolder = new AddContactListDeptViewHolder(deptView);
            initDeptItemClicked(deptViewHolder, viewType);
            return deptViewHolder;
        } else if (viewType == ContactSearchResultItemType.ITEM_TYPE_TITLE.getType()) {
            View titleView =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.hwmconf_contact_search_title_item, parent, false);
            return new AddContactListTitleViewHolder(titleView);
        }

        // All six "show all" types share the root layout. The click handler receives viewType so
        // it can report which one was tapped.
        List<Integer> rootTypeList =
                new ArrayList<>();
        rootTypeList.add(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_CONTACT.getType());
        rootTypeList.add(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MINE_CONTACT.getType());
        rootTypeList.add(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_EXTERNAL.getType());
        rootTypeList.add(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_PHONE_NUMBER.getType());
        rootTypeList.add(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_PHONE_CONTACT.getType());
        rootTypeList.add(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MEETING_TERMINAL.getType());
        if (rootTypeList.contains(viewType)) {
            View rootView =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.hwmconf_contact_search_root_item, parent, false);
            AddContactListRootViewHolder rootViewHolder = new AddContactListRootViewHolder(rootView);
            initRootItemViewClick(rootViewHolder, viewType);
            return rootViewHolder;
        }

        // Plain contacts, phone numbers, phone contacts, emails and the new-invitee entry all use
        // the same content layout, and initContentView tells them apart by type.
        List<Integer> contentTypeList =
                new ArrayList<>();
        contentTypeList.add(ContactSearchResultItemType.ITEM_TYPE_CONTENT.getType());
        contentTypeList.add(ContactSearchResultItemType.ITEM_TYPE_PHONE_NUMBER.getType());
        contentTypeList.add(ContactSearchResultItemType.ITEM_TYPE_PHONE_CONTACT.getType());
        contentTypeList.add(ContactSearchResultItemType.ITEM_TYPE_EMAIL.getType());
        contentTypeList.add(ContactSearchResultItemType.ITEM_TYPE_NEW_INVITEE_JOIN.getType());
        if (contentTypeList.contains(viewType)) {
            View contactView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hwmconf_activity_add_contact_list_item, parent, false);
            AddContactListContentViewHolder vh = new AddContactListContentViewHolder(contactView);
            initContentItemViewClick(vh, viewType);
            return vh;
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class, which matches the view type chosen in
        // onCreateViewHolder for this position.
        ContactModel contact = contactList.get(position);
        if (holder instanceof AddContactListTitleViewHolder) {
            ((AddContactListTitleViewHolder) holder).title.setText(contact.getName());
        } else if (holder instanceof AddContactListRootViewHolder) {
            initRootView(contact, (AddContactListRootViewHolder) holder);
        } else if (holder instanceof AddContactListContentViewHolder) {
            initContentView(contact, (AddContactListContentViewHolder) holder);
        } else if (holder instanceof AddContactListDeptViewHolder) {
            initDeptView(contact, (AddContactListDeptViewHolder) holder);
        }
    }

    public final void initRootItemViewClick(AddContactListRootViewHolder vh, int viewType) {
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Throttle
            public void onClick(View v) {
                // Resolved at click time. It is NO_POSITION when the row has been removed or an
                // adapter update is still pending, and the click is then dropped.
                int position = vh.getBindingAdapterPosition();
                if (NO_POSITION == position) {
                    HCLog.e(TAG, "NO_POSITION return");
                    return;
                }
                ContactModel contact = contactList.get(position);
                // Forwarded only when the row has a name. The type passed on is the view type
                // captured when the holder was created, turned back into its enum.
                if (mListener != null && !TextUtils.isEmpty(contact.getName())) {
                    mListener.onClickShowAll(ContactSearchResultItemType.valueOf(viewType));
                }
            }
        });
    }

    public final void initDeptItemClicked(AddContactListDeptViewHolder vh, int viewType) {
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Throttle
            public void onClick(View v) {
                int position = vh.getBindingAdapterPosition();
                if (NO_POSITION == position) {
                    HCLog.e(TAG, "NO_POSITION return");
                    return;
                }
                ContactModel contact = contactList.get(position);
                // A tap on the row body asks the listener to open the department. The checkbox
                // below handles selection separately.
                if (contact instanceof DeptItemModel && mListener != null) {
                    mListener.onClickDeptItem((DeptItemModel) contact);
                }
            }
        });

        vh.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = vh.getBindingAdapterPosition();
                if (NO_POSITION == position) {
                    HCLog.e(TAG, "NO_POSITION return");
                    return;
                }
                ContactModel contact = contactList.get(position);
                if (contact instanceof DeptItemModel && mListener != null) {
                    DeptItemModel deptModel = (DeptItemModel) contact;
                    // Only failure acts: it unchecks the box and shows the limit-exceeded toast.
                    // On success the box keeps the state the tap gave it.
                    HwmCallback callback = new HwmCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer callbackRet) {
                        }

                        @Override
                        public void onFailed(int errorCode, String errorDesc) {
                            vh.checkBox.setChecked(false);
                            ContactUtil.showToast(Utils.getResContext()
                                    .getString(R.string.hwmconf_contact_add_exceed), mContext);
                        }

                    };
                    // Chooses delete or add from whether any selected attendee already carries
                    // this department code, not from the checkbox state.
                    if (isChildContactAdded(deptModel)) {
                        mListener.onDelDept(deptModel, callback);
                    } else {
                        mListener.onAddDept(deptModel, callback);
                    }
                }
            }
        });
    }

    public final void initContentItemViewClick(AddContactListContentViewHolder vh, int viewType) {

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps that FastClickJudge counts as too fast are dropped before any
                // state is read.
                if (FastClickJudge.isFastClick()) {
                    return;
                }
                int position = vh.getBindingAdapterPosition();
                if (NO_POSITION == position) {
                    HCLog.e(TAG, "NO_POSITION return");
                    return;
                }
                ContactModel contact = contactList.get(position);
                // The checkbox state before the tap decides between adding and removing. Outside
                // selection mode mListener is called without a null check.
                if (isAddContact) {
                    boolean isChecked = vh.mCheckBox.isChecked();
                    doListItemClicked(vh, isChecked, contact);
                } else {
                    mListener.onClickItem(contact);
                }
            }
        });

        // Builds a detail model from the row's hide type, mobile number, name and phone list, then
        // opens the edit-contact screen with them.
        vh.mobileAddExternal.setOnClickListener(v -> {
            int position = vh.getBindingAdapterPosition();
            if (NO_POSITION == position) {
                HCLog.e(TAG, "NO_POSITION return");
                return;
            }
            ContactModel contact = contactList.get(position);
            ContactDetailModel detailModel = new ContactDetailModel();
            detailModel.setHideType(contact.getHideType());
            detailModel.setMobile(contact.getMobileNumber());
            detailModel.setName(contact.getName());
            detailModel.setMobilePhones(contact.getMobilePhones());
            ContactUtil.startEditContactActivity(mContext, detailModel, false);
        });

        // The sub-row click reads the sub-checkbox before doSipItemClicked flips it. That earlier
        // state decides whether to add or delete.
        vh.sipSubLayout.setOnClickListener(v -> {
            int position = vh.getBindingAdapterPosition();
            if (NO_POSITION == position) {
                HCLog.e(TAG, "NO_POSITION return");
                return;
            }
            ContactModel contact = contactList.get(position);
            boolean isChecked = vh.sipSubCheck.isChecked();
            doSipItemClicked(vh, isChecked, contact);
        });

        vh.mobileSubLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = vh.getBindingAdapterPosition();
                if (NO_POSITION == position) {
                    HCLog.e(TAG, "NO_POSITION return");
                    return;
                }
                ContactModel contact = contactList.get(position);
                boolean isChecked = vh.mobileSubCheck.isChecked();
                doMobileItemClicked(vh, isChecked, contact);
            }
        });

        // The new state is also stored on the model through setExpanded. initContentView reads
        // isExpanded, so a recycled or rebound row keeps the user's choice.
        vh.expandImage.setOnClickListener(v -> {
            int position = vh.getBindingAdapterPosition();
            if (NO_POSITION == position) {
                HCLog.e(TAG, "NO_POSITION return");
                return;
            }
            ContactModel contact = contactList.get(position);
            if (vh.subLayout.getVisibility() == VISIBLE) {
                vh.subLayout.setVisibility(GONE);
                contact.setExpanded(false);
                // Passing true shows the expand drawable again, because the sub rows are now
                // folded away.
                setExpandImage(vh, true);
            } else {
                contact.setExpanded(true);
                vh.subLayout.setVisibility(VISIBLE);
                setExpandImage(vh, false);
            }
        });
    }

    /**
     * Each of the three parts is shown or hidden on every bind, so a recycled holder never keeps
     * the previous row's state.
     */
    public final void initRootView(ContactModel contact, AddContactListRootViewHolder vh) {
        if (!TextUtils.isEmpty(contact.getName())) {
            vh.description.setText(contact.getName());
            vh.description.setVisibility(VISIBLE);
        } else {
            vh.description.setVisibility(GONE);
        }

        if (contact.isShowDividerTop()) {
            vh.splitLine.setVisibility(VISIBLE);
        } else {
            vh.splitLine.setVisibility(GONE);
        }

        if (contact.isShowDividerBottom()) {
            vh.divider.setVisibility(VISIBLE);
        } else {
            vh.divider.setVisibility(GONE);
        }
    }

    /**
     * Order matters. setDescriptionText must run before doItemsVisibility, which hides the
     * description when its text is empty. For phone contacts the asynchronous lookup then replaces
     * that text.
     */
    public final void initContentView(ContactModel contact, AddContactListContentViewHolder vh) {
        final String name = contact.getName();
        final String sipNumber = contact.getSipNumber();
        final String mobileNumber = contact.getMobileNumber();
        final String email = contact.getEmail();

        if (!TextUtils.isEmpty(name)) {
            SpannableStringBuilder builder = new SpannableStringBuilder(name);
            // Only the first match is coloured. For example, name "Jane" with key "an" gives begin
            // 1 and end 3, so "an" turns blue.
            if (name.contains(mSearchKey)) {
                int end = name.indexOf(mSearchKey) + mSearchKey.length();
                ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.rgb(13, 148, 255));
                int begin = name.indexOf(mSearchKey);
                builder.setSpan(blueSpan, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            vh.name.setText(builder);
        } else {
            vh.name.setText("");
        }

        boolean noEmail = TextUtils.isEmpty(email);
        boolean noSip = TextUtils.isEmpty(sipNumber);
        boolean noMobile = TextUtils.isEmpty(mobileNumber);

        // Phone-contact rows keep their earlier text here; their description is filled in later by
        // the external lookup.
        setDescriptionText(contact, vh);

        doItemsVisibility(vh, noSip, noMobile, contact);
        vh.sipSubNumber.setText(sipNumber);
        initMobileSubNumber(contact, vh, mobileNumber, contact.getHideType());
        boolean isExpand = contact.isExpanded();
        vh.subLayout.setVisibility(isExpand ? VISIBLE : GONE);
        // The "me" marker depends only on ContactUtil.isSelfContact for the contact id.
        vh.meImage.setVisibility(ContactUtil.isSelfContact(contact.getContactId()) ? VISIBLE : GONE);

        initAvatar(vh, contact);

        // Overrides the description visibility that doItemsVisibility chose, using hasNewInvitee.
        // The view also gets a fixed id.
        if (contact.getType() == ContactSearchResultItemType.ITEM_TYPE_NEW_INVITEE_JOIN) {
            vh.description.setVisibility(hasNewInvitee ? VISIBLE : GONE);
            vh.itemView.setId(R.id.hwmconf_apply_item);
        }

        // Folded rows (isExpand false) show the expand drawable; expanded rows show the fold
        // drawable.
        setExpandImage(vh, !isExpand);

        // For email rows the name holds the address. A valid one goes through initEmailUI, and an
        // invalid one is disabled and unchecked. Returning skips initCheckLayout, so email rows
        // never take its checkbox logic.
        if (contact.getType() == ContactSearchResultItemType.ITEM_TYPE_EMAIL) {
            if (StringUtil.checkEmail(name)) {
                initEmailUI(name, vh);
            } else {
                vh.itemView.setEnabled(false);
                vh.mCheckBox.setChecked(false);
            }
            return;
        }

        initCheckLayout(vh, noSip, noMobile, noEmail, contact);

        // Runs after initCheckLayout, so a badly formatted number disables the row whatever enable
        // state initItemEnable set.
        if (contact.getType() == ContactSearchResultItemType.ITEM_TYPE_PHONE_NUMBER) {
            boolean isValidFormat = PhoneNumUtil.checkFormat(mobileNumber);
            if (!isValidFormat) {
                vh.itemView.setEnabled(false);
            }
        }
    }

    /**
     * The user's own number is always shown in full. For everyone else, HIDE_MIDDLE shows a masked
     * form (formatPhoneNumber with true), HIDE_ALL hides the number, and any other value shows it
     * in full.
     */
    public final void initMobileSubNumber(ContactModel contact, AddContactListContentViewHolder vh, String mobileNumber, int hideType) {
        if (ContactUtil.isSelfContact(contact.getContactId())) {
            vh.mobileSubNumber.setVisibility(VISIBLE);
            vh.mobileSubNumber.setText(PhoneNumUtil.formatPhoneNumber(mContext, mobileNumber));
        } else {
            if (hideType == NumberHideType.HIDE_MIDDLE.getValue()) {
                vh.mobileSubNumber.setVisibility(VISIBLE);
                vh.mobileSubNumber.setText(PhoneNumUtil.formatPhoneNumber(mContext, mobileNumber, true));
            } else if (hideType == NumberHideType.HIDE_ALL.getValue()) {
                vh.mobileSubNumber.setVisibility(GONE);
            } else {
                vh.mobileSubNumber.setVisibility(VISIBLE);
                vh.mobileSubNumber.setText(PhoneNumUtil.formatPhoneNumber(mContext, mobileNumber));
            }
        }
    }

    /**
     * External contacts show their company and internal contacts their department; an empty or
     * null-like value becomes "". Phone-contact rows are skipped because doItemsVisibility fills
     * them in.
     */
    public final void setDescriptionText(ContactModel contact, AddContactListContentViewHolder vh) {
        if (contact.getType() != ContactSearchResultItemType.ITEM_TYPE_PHONE_CONTACT) {
            if (contact.isExternalContact()) {
                vh.description.setText(StringUtil.isEmptyOrNullStr(contact.getCompany()) ? "" : contact.getCompany());
            } else {
                vh.description.setText(StringUtil.isEmptyOrNullStr(contact.getDeptName()) ? "" : contact.getDeptName());
            }
        }
    }


    /**
     * Example: SIP "S1" appears in the AddAttendeeData list and mobile "M1" is in the selection.
     * Then alreadyContainSip and containMobile are true, the main and both sub boxes are checked,
     * the SIP sub row is disabled and the mobile one enabled, and subLayout is disabled.
     */
    public final void initCheckLayout(AddContactListContentViewHolder vh, boolean noSip, boolean noMobile, boolean noEmail, ContactModel contact) {
        // True only when the email is the contact's sole address. Such rows skip the SIP and
        // mobile sub checks and go through onlyEmailCheckLayout.
        boolean onlyEmail = !noEmail && noSip && noMobile;
        ContainSet containSet = new ContainSet();
        initAlreadyContains(containSet, contact);
        initContains(containSet, contact);

        // Runs before the checkbox branch. onlyEmailCheckLayout may then override its enable state
        // for email-only rows.
        initItemEnable(containSet, noSip, noMobile, noEmail, vh);
        if (onlyEmail) {
            onlyEmailCheckLayout(containSet.alreadyContainEmail, containSet.containEmail, vh);
        } else {
            vh.mCheckBox.setChecked(containSet.containSip || containSet.containMobile
                    || containSet.alreadyContainSip || containSet.alreadyContainMobile);
            vh.sipSubCheck.setChecked(containSet.containSip || containSet.alreadyContainSip);
            vh.mobileSubCheck.setChecked(containSet.containMobile || containSet.alreadyContainMobile);
            vh.sipSubLayout.setEnabled(!containSet.alreadyContainSip);
            vh.mobileSubLayout.setEnabled(!containSet.alreadyContainMobile);
            vh.subLayout.setEnabled(!containSet.alreadyContainSip && !containSet.alreadyContainMobile);
        }
    }

    /**
     * SIP and mobile are both compared with the attendee's single number field, and email with its
     * email field. Each flag sticks: once it is true, its guard stops later attendees from
     * resetting it. Empty addresses never match.
     */
    public final void initAlreadyContains(ContainSet containSet, ContactModel contact) {
        if (containSet == null || contact == null) {
            return;
        }
        List<AttendeeModel> models = AddAttendeeData.getAttendeeModels();
        String sip = contact.getSipNumber();
        String mobile = contact.getMobileNumber();
        String email = contact.getEmail();
        // Every attendee is visited even after all flags are set, because the loop has no early
        // exit.
        for (AttendeeModel model : models) {

            if (!containSet.alreadyContainSip && !TextUtils.isEmpty(sip)) {
                containSet.alreadyContainSip = sip.equals(model.getNumber());
            }

            if (!containSet.alreadyContainMobile && !TextUtils.isEmpty(mobile)) {
                containSet.alreadyContainMobile = mobile.equals(model.getNumber());
            }

            if (!containSet.alreadyContainEmail && !TextUtils.isEmpty(email)) {
                containSet.alreadyContainEmail = email.equals(model.getEmail());
            }
        }
    }

    /**
     * Same sticky matching as initAlreadyContains, but against the selection, comparing SIP with
     * SIP, mobile with mobile and email with email.
     */
    public final void initContains(ContainSet containSet, ContactModel contact) {
        if (containSet == null || contact == null) {
            return;
        }
        String sip = contact.getSipNumber();
        String mobile = contact.getMobileNumber();
        String email = contact.getEmail();
        for (ContactModel model : mAddAttendeeModels) {
            if (!containSet.containSip && !TextUtils.isEmpty(sip)) {
                containSet.containSip = sip.equals(model.getSipNumber());
            }

            if (!containSet.containMobile && !TextUtils.isEmpty(mobile)) {
                containSet.containMobile = mobile.equals(model.getMobileNumber());
            }

            if (!containSet.containEmail && !TextUtils.isEmpty(email)) {
                containSet.containEmail = email.equals(model.getEmail());
            }
        }
    }

    /**
     * In schedule mode an email-only contact can be selected unless it is already an attendee. In
     * selection mode outside scheduling it is disabled and unchecked. With neither flag set the
     * row is left as it was.
     */
    public final void onlyEmailCheckLayout(boolean alreadyEmail, boolean contains, AddContactListContentViewHolder vh) {
        if (isSchedule) {
            vh.itemView.setEnabled(!alreadyEmail);
            vh.mCheckBox.setChecked(contains || alreadyEmail);
        } else if (isAddContact) {
            vh.itemView.setEnabled(false);
            vh.mCheckBox.setChecked(false);
        }
    }


    /**
     * If any attendee already has this email, the row is disabled and checked and the method
     * returns. Otherwise the row is enabled and checked only when the selection holds the email.
     * Null entries in either list are skipped.
     */
    public final void initEmailUI(final String email, final AddContactListContentViewHolder vh) {
        List<AttendeeModel> tempModels = AddAttendeeData.getAttendeeModels();
        for (AttendeeModel tempModel : tempModels) {
            if (tempModel == null) {
                continue;
            }
            if (email.equals(tempModel.getEmail())) {
                vh.itemView.setEnabled(false);
                vh.mCheckBox.setChecked(true);
                return;
            }
        }
        boolean tempIsSelect = false;
        for (ContactModel attendeeModel : mAddAttendeeModels) {
            if (attendeeModel == null) {
                continue;
            }
            if (email.equals(attendeeModel.getEmail())) {
                tempIsSelect = true;
                break;
            }
        }
        vh.itemView.setEnabled(true);
        vh.mCheckBox.setChecked(tempIsSelect);
    }

    public final void doItemsVisibility(final AddContactListContentViewHolder vh, boolean noSip, boolean noMobile, ContactModel contact) {

        // The expand icon, the two sub rows and the main checkbox are set first. The
        // external-contact state below then sets the tag, the add button and the description.
        initExpandVisibility(noSip, noMobile, vh, contact);

        vh.sipSubLayout.setVisibility(noSip ? GONE : VISIBLE);
        initMobileSubLayoutVisibility(noMobile, vh, contact);
        vh.mCheckBox.setVisibility(isAddContact ? VISIBLE : GONE);
        // Cancels a lookup from an earlier bind of this holder, so its result cannot overwrite the
        // row now bound.
        if (vh.externalDisposable != null) {
            vh.externalDisposable.dispose();
        }
        if (contact.getType() == ContactSearchResultItemType.ITEM_TYPE_PHONE_CONTACT) {
            // A non-empty saved name marks the number as already saved as an external contact. The
            // add button shows only outside selection mode and only for numbers not yet saved. The
            // description becomes the saved company name and is hidden when that name is empty.
            vh.externalDisposable = ContactUtil.getSavedExternalContact(contact.getName(), contact.getMobileNumber())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(savedExternalContactInfo -> {
                        boolean isExternal = !StringUtil.isEmptyOrNullStr(savedExternalContactInfo.getName());
                        vh.mobileExternal.setVisibility(isExternal ? VISIBLE : GONE);
                        vh.mobileAddExternal.setVisibility(!isAddContact && !isExternal ? VISIBLE : GONE);
                        vh.mobileAddExternal.setClickable(!isExternal);
                        vh.mobileAddExternal.setTextColor(mContext.getResources()
                                .getColor(isExternal ? R.color.hwmconf_color_gray_cccccc : R.color.hwmconf_stroke_color));
                        vh.mobileAddExternal.setBackground(mContext.getResources()
                                .getDrawable(isExternal ? R.drawable.hwmconf_participant_external_bg3 :
                                        R.drawable.hwmconf_participant_external_bg));
                        vh.description.setText(savedExternalContactInfo.getCorpName());
                        vh.description.setVisibility(StringUtil.isEmptyOrNullStr(savedExternalContactInfo.getCorpName()) ?
                                GONE : VISIBLE);
                    }, e -> {
                        HCLog.e(TAG, e.toString());
                        vh.mobileExternal.setVisibility(GONE);
                        vh.mobileAddExternal.setVisibility(GONE);
                        vh.description.setVisibility(GONE);
                    });
        } else {
            // Internal search hits flagged as external show the external tag without an add
            // button.
            if (contact.getType() == ContactSearchResultItemType.ITEM_TYPE_CONTENT && contact.isExternalContact()) {
                vh.mobileExternal.setVisibility(VISIBLE);
                vh.mobileAddExternal.setVisibility(GONE);
                // The description shows only when setDescriptionText put non-empty text into it.
                vh.description.setVisibility(TextUtils.isEmpty(vh.description.getText()) ? GONE : VISIBLE);
            } else {
                vh.mobileExternal.setVisibility(GONE);
                vh.mobileAddExternal.setVisibility(GONE);
                vh.description.setVisibility(TextUtils.isEmpty(vh.description.getText()) ? GONE : VISIBLE);
            }
        }
    }

    public final void initAvatar(@NonNull AddContactListContentViewHolder vh, @NonNull ContactModel contact) {
        // Disposing first stops an earlier avatar query from painting over this row's image.
        if (vh.avatarDisposable != null) {
            vh.avatarDisposable.dispose();
        }
        if (contact.getType() == ContactSearchResultItemType.ITEM_TYPE_NEW_INVITEE_JOIN) {
            vh.avatarImage.setImageDrawable(com.huawei.hwmconf.sdk.util.Utils.getApp()
                    .getDrawable(R.drawable.hwmconf_invite_member));
        } else {
            // Initials come from the name's pinyin. They are then replaced by "-" for hard
            // terminals, "&" for phone-number rows or "@" for email rows, checked in that order,
            // so a hard terminal always gets "-".
            String initials = HWMPinYin.toPinyin(contact.getName(), "");

            if (contact.isHardTerminal()) {
                initials = "-";
            } else if (contact.getType() == ContactSearchResultItemType.ITEM_TYPE_PHONE_NUMBER) {
                initials = "&";
            } else if (contact.getType() == ContactSearchResultItemType.ITEM_TYPE_EMAIL) {
                initials = "@";
            }

            Drawable defaultDrawable = new CircleHeaderDefaultDrawable(mContext, initials, contact.getName());
            // Without an account no query runs and the default drawable is used. With one,
            // ConfUI's download type is set to NOT_DOWNLOAD, the avatar is queried on a sub-thread
            // scheduler, and the result is applied on the main thread.
            if (!TextUtils.isEmpty(contact.getAccount())) {
                ConfUI.setHeadPortraitDownloadType(HeadPortraitDownloadType.NOT_DOWNLOAD);
                vh.avatarDisposable = Observable.fromCallable(() -> ConfUI.getQueryContactInfoStrategy()
                        .queryContactAvatar(contact.getAccount(), "", contact.getSipNumber()))
                        .subscribeOn(Foundation.getThreadHandle()
                                .getSubThreadSchedule())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(bitmap -> {
                            // A non-Bitmap result falls back to the initials drawable. So does an
                            // error, including the error that fromCallable raises when the query
                            // returns null.
                            if (bitmap instanceof Bitmap) {
                                vh.avatarImage.setImageBitmap(bitmap);
                            } else {
                                vh.avatarImage.setImageDrawable(defaultDrawable);
                            }
                        }, e -> {
                            vh.avatarImage.setImageDrawable(defaultDrawable);
                        });
            } else {
                vh.avatarImage.setImageDrawable(defaultDrawable);
                HCLog.e(TAG, "empty account");
            }
        }
    }

    /**
     * Binding does nothing for items that are not DeptItemModel. The checkbox shows only in
     * selection mode, is disabled when the department has no contacts, and is checked when any
     * selected attendee carries the department code.
     */
    public final void initDeptView(ContactModel contact, AddContactListDeptViewHolder vh) {
        if (contact instanceof DeptItemModel) {
            DeptItemModel model = (DeptItemModel) contact;
            vh.deptImageMe.setVisibility(model.isSelfDept() ? VISIBLE : GONE);
            vh.title.setText(model.getDeptName());
            // Concatenating with "" turns the int count into text. Passing the int alone to
            // setText would be read as a string resource id.
            vh.count.setText(model.getDeptContactCount() + "");
            vh.checkBox.setVisibility(isAddContact ? VISIBLE : GONE);
            vh.checkBox.setEnabled(model.getDeptContactCount() > 0);
            vh.checkBox.setChecked(isChildContactAdded(model));
        }
    }

    /**
     * Shown only in selection mode, and never for phone-number rows. On the China site with PSTN
     * or schedule SMS on, a SIP or a mobile number is enough; otherwise only SIP counts. Example:
     * China site, both off, mobile-only contact gives noSip true, so the icon is GONE.
     */
    public final void initExpandVisibility(boolean noSip, boolean noMobile, AddContactListContentViewHolder vh, ContactModel contact) {
        if (isAddContact) {
            if (contact.getType() == ContactSearchResultItemType.ITEM_TYPE_PHONE_NUMBER) {
                vh.expandImage.setVisibility(GONE);
                return;
            }

            int expandVisibility;
            if (HWMBizSdk.getPublicConfigApi().isChinaSite()) {
                if (ContactUtil.isEnablePstn() || isScheduleAndSmsEnable) {
                    expandVisibility = (noSip && noMobile) ? GONE : VISIBLE;
                } else {
                    expandVisibility = noSip ? GONE : VISIBLE;
                }
            } else {
                expandVisibility = noSip ? GONE : VISIBLE;
            }

            vh.expandImage.setVisibility(expandVisibility);
        } else {
            vh.expandImage.setVisibility(GONE);
        }
    }

    /**
     * Outside selection mode the enable state is left alone. Example off the China site: a
     * mobile-only contact has noSip and noEmail true, so it is disabled. A contact whose SIP is
     * already an attendee is disabled too.
     */
    public final void initItemEnable(ContainSet containSet, boolean noSip, boolean noMobile, boolean noEmail, AddContactListContentViewHolder vh) {
        if (containSet == null) {
            return;
        }
        if (isAddContact) {
            boolean disabled;
            boolean hasAddresses = !noSip || !noMobile || !noEmail;
            if (!hasAddresses) {
                disabled = true;
            } else {
                if (HWMBizSdk.getPublicConfigApi().isChinaSite()) {
                    // On the China site an email-only contact stays enabled unless that email is
                    // already an attendee, whatever the PSTN setting.
                    if (noSip && noMobile && !noEmail) {
                        disabled = containSet.alreadyContainEmail;
                    } else if (ContactUtil.isEnablePstn()) {
                        disabled = containSet.alreadyContainSip || containSet.alreadyContainMobile;
                    } else if (isScheduleAndSmsEnable) {
                        disabled =
                                containSet.alreadyContainSip || containSet.alreadyContainMobile || noSip && noMobile;
                    } else {
                        // With neither PSTN nor schedule SMS on, only SIP can be added, so a
                        // contact without SIP is disabled.
                        disabled = containSet.alreadyContainSip || noSip;
                    }
                } else {
                    disabled = containSet.alreadyContainSip || containSet.alreadyContainEmail || noSip && noEmail;
                }
            }

            vh.itemView.setEnabled(!disabled);
        }
    }

    public final void initMobileSubLayoutVisibility(boolean noMobile, AddContactListContentViewHolder vh, ContactModel contact) {
        if (isAddContact) {
            // True for anyone but the user. The user's own row ignores HIDE_ALL, so its mobile sub
            // row can still show.
            boolean hideTypePassed = !ContactUtil.isSelfContact(contact.getContactId());
            int visibility;
            if (HWMBizSdk.getPublicConfigApi().isChinaSite()) {
                if ((contact.getHideType() != NumberHideType.HIDE_ALL.getValue()) || !hideTypePassed) {
                    if (ContactUtil.isEnablePstn()) {
                        visibility = noMobile ? GONE : VISIBLE;
                    } else {
                        visibility = (isScheduleAndSmsEnable && !noMobile) ? VISIBLE : GONE;
                    }
                } else {
                    visibility = GONE;
                }
            } else {
                // Off the China site the mobile sub row is always hidden in selection mode.
                // Outside selection mode its visibility is left unchanged.
                visibility = GONE;
            }

            vh.mobileSubLayout.setVisibility(visibility);
        }
    }

    /**
     * A department counts as added when its code is one of the codes in an attendee's department
     * code list.
     */
    public final boolean isChildContactAdded(@NonNull DeptItemModel dept) {
        String deptCode = dept.getDeptCode();
        // Returns at the first attendee whose department codes include this code; an empty
        // selection gives false.
        for (int i = 0; i < mAddAttendeeModels.size(); i++) {
            if (ContactUtil.hasDeptCode(mAddAttendeeModels.get(i).getDeptCodes(), deptCode)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        if (contactList == null) {
            return 0;
        } else {
            return contactList.size();
        }
    }

    /**
     * Clears the shared list in place without notifying RecyclerView, so the caller has to trigger
     * the refresh.
     */
    public void clearContactList() {
        contactList.clear();
    }

    public void setmSearchKey(String mSearchKey) {
        this.mSearchKey = mSearchKey;
    }

    public boolean isEnablePullRefresh() {
        return enablePullRefresh;
    }

    public void setScheduleAndSmsEnable(boolean scheduleAndSmsEnable) {
        isScheduleAndSmsEnable = scheduleAndSmsEnable;
    }

    public void setSchedule(boolean schedule) {
        isSchedule = schedule;
    }

    public void setEnablePullRefresh(boolean enablePullRefresh) {
        this.enablePullRefresh = enablePullRefresh;
    }

    /**
     * Stored by reference. Binds and clicks read it live, so changes the listener makes show up on
     * the next bind and in the 500-entry cap check.
     */
    public void setAddAttendeeModels(List<ContactModel> mAddAttendeeModels) {
        this.mAddAttendeeModels = mAddAttendeeModels;
    }

    public void setHasNewInvitee(boolean hasNewInvitee) {
        this.hasNewInvitee = hasNewInvitee;
    }

    /**
     * mListener is used without a null check here and in doContactDelete.
     */
    public final void doContactAdded(ContactModel item) {
        mListener.onAddAttendee(item);
    }

    public final void doContactDelete(ContactModel item) {
        mListener.onDeleteAttendee(item);
    }

    /**
     * Works on a copy so that clearing address fields never touches the row's model. A checked row
     * sends one delete per checked sub address, each carrying only that address. An unchecked row
     * adds one address, preferring SIP, then mobile, then email. Example: SIP and mobile both
     * present, so only SIP is added and its sub box is checked.
     */
    public final void doListItemClicked(@NonNull AddContactListContentViewHolder vh, boolean isChecked, @NonNull ContactModel contact) {
        ContactModel item = new ContactModel(contact);

        boolean noSip = TextUtils.isEmpty(item.getSipNumber());
        boolean noMobile = TextUtils.isEmpty(item.getMobileNumber());
        boolean noEmail = TextUtils.isEmpty(item.getEmail());
        if (isChecked) {
            if (!noSip && vh.sipSubCheck.isChecked()) {
                item.setEmail("");
                item.setSipNumber(contact.getSipNumber());
                item.setMobileNumber("");
                vh.sipSubCheck.setChecked(false);
                doContactDelete(item);

            }
            // The copy is reused across branches, so each branch sets all three fields again
            // before reporting the deletion.
            if (!noMobile && vh.mobileSubCheck.isChecked()) {
                item.setEmail("");
                item.setSipNumber("");
                item.setMobileNumber(contact.getMobileNumber());
                vh.mobileSubCheck.setChecked(false);
                doContactDelete(item);
            }
            // Email-only contacts have no sub boxes, so the deletion is sent from the address
            // alone, re-typed as an email item.
            if (!noEmail && noMobile && noSip) {
                item.setEmail(contact.getEmail());
                item.setSipNumber("");
                item.setMobileNumber("");
                item.setType(ContactSearchResultItemType.ITEM_TYPE_EMAIL);
                doContactDelete(item);
            }
        } else {
            // Adding is refused while the selection holds 500 or more entries. Returning here also
            // skips the main checkbox toggle, so the row stays unchecked.
            if (mAddAttendeeModels.size() >= 500) {
                ContactUtil.showToast(Utils.getResContext()
                        .getString(R.string.hwmconf_contact_add_exceed), mContext);
                return;
            }
            if (!noSip) {
                vh.sipSubCheck.setChecked(true);
                item.setMobileNumber("");
                item.setEmail("");
            } else if (!noMobile) {
                vh.mobileSubCheck.setChecked(true);
                item.setSipNumber("");
                item.setEmail("");
            } else if (!noEmail) {
                item.setSipNumber("");
                item.setMobileNumber("");
                item.setType(ContactSearchResultItemType.ITEM_TYPE_EMAIL);
            }
            doContactAdded(item);
        }
        // The main box is flipped only after the listener calls, on both the add and the delete
        // path.
        vh.mCheckBox.setChecked(!isChecked);
    }


    /**
     * The copy keeps only the SIP number. On removal the main box is cleared only when the mobile
     * sub box is not also checked, so the contact stays marked while one address remains.
     */
    public final void doSipItemClicked(AddContactListContentViewHolder vh, boolean isChecked, ContactModel contact) {
        ContactModel item = new ContactModel(contact);
        item.setMobileNumber("");
        item.setEmail("");
        if (isChecked) {
            if (!vh.mobileSubCheck.isChecked()) {
                vh.mCheckBox.setChecked(false);
            }
            vh.sipSubCheck.setChecked(false);
            doContactDelete(item);
        } else {
            // Same 500-entry cap as doListItemClicked; the boxes stay unchanged when it applies.
            if (mAddAttendeeModels.size() >= 500) {
                ContactUtil.showToast(Utils.getResContext()
                        .getString(R.string.hwmconf_contact_add_exceed), mContext);
                return;
            }
            vh.mCheckBox.setChecked(true);
            vh.sipSubCheck.setChecked(true);
            doContactAdded(item);
        }
    }


    /**
     * Mirror of doSipItemClicked for the mobile number: the copy keeps only mobile, and the main
     * box clears only when SIP is also unchecked.
     */
    public final void doMobileItemClicked(AddContactListContentViewHolder vh, boolean isChecked, ContactModel contact) {
        ContactModel item = new ContactModel(contact);
        item.setSipNumber("");
        item.setEmail("");
        if (isChecked) {
            if (!vh.sipSubCheck.isChecked()) {
                vh.mCheckBox.setChecked(false);
            }
            vh.mobileSubCheck.setChecked(false);
            doContactDelete(item);
        } else {
            if (mAddAttendeeModels.size() >= 500) {
                ContactUtil.showToast(Utils.getResContext()
                        .getString(R.string.hwmconf_contact_add_exceed), mContext);
                return;
            }
            vh.mCheckBox.setChecked(true);
            vh.mobileSubCheck.setChecked(true);
            doContactAdded(item);
        }
    }


    /**
     * Swaps the drawable and also the view id, so the icon's id shows its state: the expand id
     * when folded and the fold id when expanded.
     */
    public final void setExpandImage(@NonNull AddContactListContentViewHolder vh, boolean isFoldImage) {
        if (isFoldImage) {
            vh.expandImage.setId(R.id.hwmconf_contact_add_search_item_expand_image);
            vh.expandImage.setBackgroundResource(R.drawable.hwmconf_add_contact_search_item_expand);
        } else {
            vh.expandImage.setBackgroundResource(R.drawable.hwmconf_add_contact_search_item_fold);
            vh.expandImage.setId(R.id.hwmconf_contact_add_search_item_fold_image);
        }
    }

    @Override
    public int getSectionForPosition(int pos) {
        return contactList.get(pos)
                .getFirstLetter();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Linear scan for the first item in the section. When none matches it returns 0, so the
        // index jumps to the top.
        for (int index = 0; index < getItemCount(); index++) {
            if (contactList.get(index)
                    .getFirstLetter() == sectionIndex) {
                return index;
            }
        }
        return 0;
    }

    @Override
    public Object[] getSections() {
        // No labels are supplied; indexing works only through the two position methods.
        return new Object[0];
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever rows are inserted or removed before
        // it.
        return position;
    }

    /**
     * The adapter never edits mAddAttendeeModels itself. onAddAttendee, onDeleteAttendee and the
     * department callbacks are where the selection actually changes.
     */
    public interface Listener {

        void onClickItem(ContactModel item);

        void onClickDeptItem(DeptItemModel item);

        void onAddAttendee(ContactModel item);

        void onDeleteAttendee(ContactModel item);

        /**
         * The callback reports the result; on failure the adapter unchecks the department box and
         * shows the limit toast.
         */
        void onAddDept(DeptItemModel item, HwmCallback callback);

        void onDelDept(DeptItemModel item, HwmCallback callback);

        /**
         * Receives the root row's item type, so the listener knows which category to expand.
         */
        void onClickShowAll(ContactSearchResultItemType type);
    }
}
