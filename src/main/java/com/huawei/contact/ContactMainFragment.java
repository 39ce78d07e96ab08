/*
 * Shows the contacts home screen: a header of entry points (search, favourites, phone contacts,
 * enterprise, hard terminals) above a list of colleagues from the user's own department. In
 * add-attendee mode, header clicks and add/remove actions go to the host's ContactViewListener;
 * otherwise each entry opens its own routed page. On resume, once login is confirmed, admins get a
 * pending-applicant check and an empty list triggers a department query; both paths refresh the
 * adapter built in initData. Every data change ends with setTopLayoutScrollFlags, so the top
 * layout stays pinned while the whole list fits on screen. The mode setters must run before views
 * are set up, because view setup and initData read those flags.
 */
package com.huawei.contact;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.huawei.contact.adapter.AddContactListItemAdapter;
import com.huawei.contact.model.ContactDetailModel;
import com.huawei.contact.model.ContactModel;
import com.huawei.contact.model.DeptItemModel;
import com.huawei.contact.presenter.ContactPageType;
import com.huawei.contact.presenter.ContactSearchResultItemType;
import com.huawei.contact.presenter.QueryCorpApplicantQueue;
import com.huawei.contact.util.ContactUtil;
import com.huawei.contact.view.ContactViewListener;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.contact.api.impl.CorporateContactInfoImpl;
import com.huawei.hwmbiz.eventbus.HasNewInvitee;
import com.huawei.hwmcommonui.ui.dependency.IShareModel;
import com.huawei.hwmcommonui.ui.popup.share.SharePopupBuilder;
import com.huawei.hwmcommonui.ui.popup.share.SharePopupDialog;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmcommonui.ui.view.activity.HCBaseFragment;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.dependency.share.model.ShareTypeEnum;
import com.huawei.hwmconf.presentation.util.ConfShareUtils;
import com.huawei.hwmconf.presentation.util.PreMeetingCheck;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.utils.FastClickJudge;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.AdminType;
import com.huawei.hwmsdk.enums.CorpApplicantStatus;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.param.QueryCorpApplicantListParam;
import com.huawei.hwmsdk.model.result.CorpApplicantList;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.ralrerel.hcmobileframework.eventbus.SnoResponseEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class ContactMainFragment extends HCBaseFragment implements View.OnClickListener {
    public static final String TAG = "ContactMainFragment";

    /**
     * Start offset shared by the department query and the pending-applicant query.
     */
    public static final int OFFSET = 0;
    /**
     * Page size for the pending-applicant query; only whether any applicant exists is used.
     */
    public static final int QUERY_DATA_NUMBER = 1;
    public View myFavouriteView;
    public View mPhoneView;
    public View mEnterpriseView;
    public View mHardTerminalView;
    public TextView mSearchView;
    public View titleView;
    public View backView;
    public View contactMainShare;
    public ContactViewListener mListener;
    public boolean isAddAttendee = false;
    public boolean isConfAddContact = false;
    /**
     * Set only by setScheduleAndSmsEnable and read once in initData to hide the phone-contact
     * entry.
     */
    public boolean removePhoneContact;
    /**
     * Created once and handed to the adapter in initData; queryUserDetailsMyDept clears and
     * refills this same object before notifying the adapter.
     */
    public List<ContactModel> contactModels = new ArrayList<>();
    /**
     * Kept so a value set before initData can still reach the adapter when it is created.
     */
    public List<ContactModel> mAddAttendeeModels;
    public boolean isSchedule;
    public boolean isScheduleAndSmsEnable;
    public AddContactListItemAdapter mLookingAdapter;
    public RecyclerView mLookingList;
    public LinearLayout mTopLayout;
    /**
     * Holds the open share popup so a second share request can dismiss it first.
     */
    public SharePopupBuilder mSharePopupBuilder;

    public static ContactMainFragment newInstance() {
        Bundle bundle = new Bundle();
        ContactMainFragment fragment = new ContactMainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Boolean needEventBus() {
        return true;
    }

    public void setAddAttendee(boolean addAttendee) {
        isAddAttendee = addAttendee;
    }

    public void setConfAddContact(boolean addContact) {
        isConfAddContact = addContact;
    }

    public void setListener(ContactViewListener listener) {
        this.mListener = listener;
    }

    /**
     * 控制是否移除电话联系人入口
     *
     * @param enabled 是否支持预约及短信
     */
    public void setScheduleAndSmsEnable(boolean enabled) {
        this.isScheduleAndSmsEnable = enabled;
        // Only ever sets the flag to true, so a later call with true leaves an earlier removal in
        // place. Example: enabled false with PSTN off gives true; enabled true keeps whatever was
        // set before.
        if (!isScheduleAndSmsEnable && !ContactUtil.isEnablePstn()) {
            this.removePhoneContact = true;
        }
    }

    public void setSchedule(boolean schedule) {
        this.isSchedule = schedule;
    }

    /**
     * 刷新数据
     *
     * @param addAttendeeModels 已添加的与会者
     */
    public void setAddAttendeeModels(List<ContactModel> addAttendeeModels) {
        mAddAttendeeModels = addAttendeeModels;
        // Before initData there is no adapter; the list is only stored here and applied when the
        // adapter is built.
        if (mLookingAdapter != null) {
            mLookingAdapter.setAddAttendeeModels(addAttendeeModels);
            mLookingAdapter.notifyDataSetChanged();
            setTopLayoutScrollFlags();
        }
    }

    /**
     * 刷新数据
     */
    public void notifyData() {
        // Does nothing until initData has created the adapter.
        if (mLookingAdapter != null) {
            mLookingAdapter.notifyDataSetChanged();
            setTopLayoutScrollFlags();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.hwmconf_contact_main_view;
    }

    @Override
    public void resumeData() {
        HCLog.i(TAG, "resumeData");
        // Both queries wait for the login check, and a failed check only logs.
        PreMeetingCheck.getInstance().checkLoginStatus(Utils.getApp(), new HwmCallback<Integer>() {
            @Override
            public void onFailed(int errorCode, String errorMessage) {
                HCLog.i("TAG", "not login: " + errorCode);
            }

            @Override
            public void onSuccess(Integer data) {
                boolean isAdmin;
                CorpConfigParam param = NativeSDK.getLoginApi().getCorpConfigInfo();
                // A null corp config counts as non-admin; only the DEFAULT and NORMAL admin types
                // count as admin.
                if (param != null && (param.getAdminType() == AdminType.ADMIN_DEFAULT
                    || param.getAdminType() == AdminType.ADMIN_NORMAL)) {
                    isAdmin = true;
                } else {
                    isAdmin = false;
                }
                if (isAdmin) {
                    queryPendingReviewData();
                }
                // The department list loads only while empty, so later resumes don't query again
                // once it has data.
                if (contactModels != null && contactModels.isEmpty()) {
                    queryUserDetailsMyDept();
                }
            }
        });
    }

    @Override
    public String getTAG() {
        return TAG;
    }

    @Override
    public boolean isShowTitleBar() {
        return false;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only switches the title on; outside add-attendee mode its visibility comes from the
        // layout.
        if (isAddAttendee) {
            titleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Recomputed on becoming visible because list height can differ from when the data last
        // changed.
        if (isVisibleToUser) {
            setTopLayoutScrollFlags();
        }
    }

    @Override
    public void initViewAndEventListeners(View contentView) {
        titleView = contentView.findViewById(R.id.hwmconf_contact_main_title);
        backView = contentView.findViewById(R.id.hwmconf_contact_main_title_back);
        contactMainShare = contentView.findViewById(R.id.hwmconf_contact_main_share);
        mSearchView = contentView.findViewById(R.id.hwmconf_contact_main_search_edit);
        myFavouriteView = contentView.findViewById(R.id.hwmconf_contact_main_my_favourite);
        mPhoneView = contentView.findViewById(R.id.hwmconf_contact_main_phone_contact);
        mEnterpriseView = contentView.findViewById(R.id.hwmconf_contact_main_enterprise);
        mHardTerminalView = contentView.findViewById(R.id.hwmconf_contact_main_hard_terminal);
        mLookingList = contentView.findViewById(R.id.hwmconf_contact_looking_list);
        mTopLayout = contentView.findViewById(R.id.hwmconf_contact_top_layout);
        // In add-attendee mode the host listener also gets list scroll events and the search box
        // shows the add-attendee hint.
        if (isAddAttendee) {
            ContactUtil.addOnScrollListener(mListener, mLookingList);
            mSearchView.setHint(R.string.hwmconf_contact_add_search_hint);
        }
        if (isConfAddContact) {
            contactMainShare.setVisibility(ConfUI.isSupportShareInvite() ? View.VISIBLE : View.GONE);
        }
        // The phone-contact entry is shown only on the China site; initData may hide it again
        // through removePhoneContact.
        if (!HWMBizSdk.getPublicConfigApi().isChinaSite()) {
            mPhoneView.setVisibility(View.GONE);
        } else {
            mPhoneView.setVisibility(View.VISIBLE);
        }

        backView.setOnClickListener(this);
        contactMainShare.setOnClickListener(this);
        mSearchView.setOnClickListener(this);
        myFavouriteView.setOnClickListener(this);
        mPhoneView.setOnClickListener(this);
        mEnterpriseView.setOnClickListener(this);
        mHardTerminalView.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mLookingList.setHasFixedSize(true);
        mLookingList.clearOnChildAttachStateChangeListeners();
        mLookingList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Bridges adapter events to this fragment: add and delete go to the host listener when one
        // is set, and item taps open details or the applicant review page.
        AddContactListItemAdapter.Listener data = new AddContactListItemAdapter.Listener() {
            @Override
            public void onAddAttendee(ContactModel addContactModel) {
                if (mListener != null) {
                    mListener.onClickAddAttendee(addContactModel);
                }
            }

            @Override
            public void onDeleteAttendee(ContactModel addContactModel) {
                if (mListener != null) {
                    mListener.onDeleteAddAttendee(addContactModel);
                }
            }

            @Override
            public void onClickItem(ContactModel addContactModel) {
                if (addContactModel == null) {
                    HCLog.e(TAG, "addContactModel is null");
                    return;
                }
                // The synthetic first row built in queryUserDetailsMyDept carries this type, so
                // tapping it routes to applicant review instead of a contact detail.
                if (addContactModel.getType() == ContactSearchResultItemType.ITEM_TYPE_NEW_INVITEE_JOIN) {
                    HCLog.i(TAG, "goRouterReviewApplicantActivity");
                    Router.openUrl("cloudlink://hwmeeting/ReviewApplicantActivity");
                } else {
                    doOpenContactDetail(addContactModel);
                }
            }

            @Override
            public void onClickShowAll(ContactSearchResultItemType type) {
            }

            @Override
            public void onClickDeptItem(DeptItemModel item) {
            }

            @Override
            public void onAddDept(DeptItemModel deptModel, HwmCallback subListHwmCallback) {
            }

            @Override
            public void onDelDept(DeptItemModel deptModel, HwmCallback addContactModelHwmCallback) {
            }
        };
        // The adapter is created over contactModels, so the department query only has to refill
        // that list and notify.
        mLookingAdapter = new AddContactListItemAdapter(getActivity(),
            data, contactModels);
        // Starts with an empty selection, replaced below when setAddAttendeeModels ran earlier.
        mLookingAdapter.setAddAttendeeModels(new ArrayList<>());
        mLookingList.setAdapter(mLookingAdapter);
        mLookingAdapter.setAddContact(isAddAttendee);
        mLookingAdapter.setScheduleAndSmsEnable(isScheduleAndSmsEnable);
        mLookingAdapter.setSchedule(isSchedule);
        // Runs after view setup and overrides the site check, hiding the phone entry when
        // scheduling/SMS and PSTN are both off.
        if (removePhoneContact) {
            mPhoneView.setVisibility(View.GONE);
        }
        if (mAddAttendeeModels != null) {
            mLookingAdapter.setAddAttendeeModels(mAddAttendeeModels);
        }
    }

    public final void queryUserDetailsMyDept() {
        // Queries the department from offset 0 on the sub-thread scheduler and delivers results on
        // the main thread, because the adapter and layout are touched in the callback. Errors are
        // only logged and the list keeps its old contents.
        CorporateContactInfoImpl.getInstance(Utils.getApp())
            .queryUserDetailsMyDept(OFFSET, 200)
            .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(model -> {
                if (model != null) {
                    // Replacing rather than appending keeps a repeated query from duplicating
                    // rows.
                    contactModels.clear();
                    contactModels.addAll(ContactUtil.transCorpContactToContactModel(false,
                        model.getCorporateContactInfoModelList(), false));
                    boolean isAdmin;
                    CorpConfigParam param = NativeSDK.getLoginApi().getCorpConfigInfo();
                    if (param != null && (param.getAdminType() == AdminType.ADMIN_DEFAULT
                        || param.getAdminType() == AdminType.ADMIN_NORMAL)) {
                        isAdmin = true;
                    } else {
                        isAdmin = false;
                    }
                    HCLog.i(TAG, "isAdmin: " + isAdmin + " isAddAttendee: " + isAddAttendee);

                    // For admins outside add-attendee mode, a synthetic approval entry goes in at
                    // index 0 so it sits above the colleagues.
                    if (isAdmin && !isAddAttendee) {
                        ContactModel contactModel = new ContactModel();
                        contactModel.setName(Utils.getResContext().getString(R.string.hwmconf_approve_title));
                        contactModel.setType(ContactSearchResultItemType.ITEM_TYPE_NEW_INVITEE_JOIN);
                        contactModel.setDeptName(Utils.getResContext().getString(R.string.hwmconf_approve_newapply));
                        contactModels.add(0, contactModel);
                    }
                    mLookingAdapter.notifyDataSetChanged();
                    setTopLayoutScrollFlags();
                }
            }, e -> HCLog.e(TAG, e.toString()));
    }

    public final void setTopLayoutScrollFlags() {
        // 设置顶部布局是否随列表滚动
        if (mTopLayout != null && mLookingList != null) {
            // The top layout sits inside an AppBarLayout, so its params can take scroll flags.
            // Flags of 0 pin it; SCROLL lets it scroll away with the list.
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mTopLayout.getLayoutParams();
            boolean isAllItemVisible = isAllItemVisible(mLookingList);
            params.setScrollFlags(isAllItemVisible ? 0 : AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
            mTopLayout.setLayoutParams(params);
        }
    }

    /**
     * 是否所有条目都可见或者没有数据
     *
     * @param recyclerView recyclerView
     * @return boolean
     */
    public final boolean isAllItemVisible(RecyclerView recyclerView) {
        // Assumes a LinearLayoutManager, which initData installs. Example: 5 items with first
        // visible 0, last visible 4, 5 children and an idle list gives true, so the header is
        // pinned. 20 items with last visible 9 gives false, so the header scrolls.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int state = recyclerView.getScrollState();
        boolean allVisible = visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1
            && firstVisibleItemPosition == 0;
        // An empty adapter or no laid-out child (last position -1) also counts as all visible.
        // While the list is scrolling, a fully visible list reports false.
        return (allVisible && state == RecyclerView.SCROLL_STATE_IDLE) || totalItemCount == 0 || lastVisibleItemPosition
            == -1;
    }

    @Override
    public void onClick(View v) {
        // Repeated taps inside the fast-click window are dropped before any navigation.
        if (FastClickJudge.isFastClick()) {
            return;
        }
        Context context = getContext();
        // The soft keyboard is hidden before leaving, whichever view was tapped.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).hideSoftInput();
        }
        int viewId = v.getId();
        if (viewId == R.id.hwmconf_contact_main_title_back) {
            // The response event is posted before the back action runs.
            EventBus.getDefault().post(new SnoResponseEvent(0, ""));
            onBackClick();
        } else if (viewId == R.id.hwmconf_contact_main_share) {
            doShareConf();
        } else if (viewId == R.id.hwmconf_contact_main_search_edit) {
            onClickSearch();
        } else if (viewId == R.id.hwmconf_contact_main_my_favourite) {
            onClickMyFavourite();
        } else if (viewId == R.id.hwmconf_contact_main_enterprise) {
            onClickEnterprise();
        } else if (viewId == R.id.hwmconf_contact_main_phone_contact) {
            onClickPhoneContact();
        } else if (viewId == R.id.hwmconf_contact_main_hard_terminal) {
            onClickHardTerminal();
        }
    }

    public final void onClickSearch() {
        // In add-attendee mode the host listener handles search with the all-contacts page type
        // and an empty query; otherwise the search page opens by route.
        if (isAddAttendee) {
            mListener.onClickSearch(ContactPageType.CONTACT_PAGE_TYPE_ALL, "");
        } else {
            Router.openUrl("cloudlink://hwmeeting/ContactSearchActivity");
        }
    }

    public final void onClickMyFavourite() {
        // Same split as search: the host listener in add-attendee mode, otherwise the contact page
        // opened with the favourites type description in its query string.
        if (isAddAttendee) {
            mListener.onClickMyFavourite();
        } else {
            String url = "cloudlink://hwmeeting/ContactPageActivity?contactType="
                + ContactPageType.CONTACT_PAGE_TYPE_MY_FAVOURITE.getTypeDesc();
            Router.openUrl(url);
        }
    }

    public final void onClickPhoneContact() {
        // Same split, with the phone-contact page type.
        if (isAddAttendee) {
            mListener.onClickPhoneContact();
        } else {
            String url = "cloudlink://hwmeeting/ContactPageActivity?contactType="
                + ContactPageType.CONTACT_PAGE_TYPE_PHONE_CONTACT.getTypeDesc();
            Router.openUrl(url);
        }
    }

    public final void onClickEnterprise() {
        // Same split, with the enterprise page type.
        if (isAddAttendee) {
            mListener.onClickEnterprise();
        } else {
            String url = "cloudlink://hwmeeting/ContactPageActivity?contactType="
                + ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE.getTypeDesc();
            Router.openUrl(url);
        }
    }

    public final void onClickHardTerminal() {
        // Same split, with the hard-terminal page type.
        if (isAddAttendee) {
            mListener.onClickHardTerminal();
        } else {
            String url = "cloudlink://hwmeeting/ContactPageActivity?contactType="
                + ContactPageType.CONTACT_PAGE_TYPE_HARD_TERMINAL.getTypeDesc();
            Router.openUrl(url);
        }
    }

    public final void doOpenContactDetail(ContactModel contactModel) {
        if (contactModel == null) {
            HCLog.e(TAG, "doOpenContactDetail error empty ContactModel");
            return;
        }

        try {
            // The detail model is built from the contact's JSON form; a parse failure is logged
            // and no detail opens.
            ContactDetailModel contactDetailModel = new ContactDetailModel(contactModel.getJSON());
            ContactUtil.doOpenContactDetail(getActivity(), contactDetailModel);
        } catch (JSONException e) {
            HCLog.e(TAG, "openContactDetail failed : " + e);
        }
    }

    public final void doShareConf() {
        // Without current meeting info nothing is shared.
        MeetingInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo == null) {
            return;
        }
        ConfInfo confInfo = ConfInfo.newInstance(meetingInfo);
        ShareTypeEnum shareType = ShareTypeEnum.SHARE_IN_CONF;
        // Webinar shares drop the guest URI and password and use the audience share type.
        if (ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR) {
            confInfo.setConfGuestUri("");
            confInfo.setConfPwd("");
            shareType = ShareTypeEnum.SHARE_IN_WEBINAR_AUDIENCE;
        }
        // A configured link handler replaces the guest URI, including the one cleared for
        // webinars.
        if (HWMBizSdk.getBizSdkConfig() != null && HWMBizSdk.getBizSdkConfig().getConfLinkHandle() != null) {
            String joinLink = HWMBizSdk.getBizSdkConfig().getConfLinkHandle().buildConfLink(confInfo);
            confInfo.setConfGuestUri(joinLink);
        }

        List<IShareModel> shareItemModels = ConfUI.getShareHandle()
            .buildShareItems(getActivity(), confInfo, shareType);
        // With no share items no popup appears, and any earlier popup stays as it was.
        if (shareItemModels != null && !shareItemModels.isEmpty()) {
            // Dismissing the previous popup first keeps only one share popup open.
            if (mSharePopupBuilder != null) {
                mSharePopupBuilder.dismiss();
                mSharePopupBuilder = null;
            }
            mSharePopupBuilder = new SharePopupBuilder(getActivity());
            mSharePopupBuilder.addShareItems(shareItemModels);
            mSharePopupBuilder.setSharePopupItemClickHook(new SharePopupDialog.SharePopupItemClickHook() {
                @Override
                public void beforeItemClick(IShareModel iShareModels) {
                    // Each chosen share item is tracked with the conference info and the user's
                    // current role before the item's own action runs.
                    ConfShareUtils.confShareTrack(iShareModels, confInfo, TAG,
                        NativeSDK.getConfStateApi().getSelfRole());
                }
            });
            mSharePopupBuilder.show();
        }
    }

    public final void queryPendingReviewData() {
        HCLog.i(TAG, "start queryPendingReviewData");
        QueryCorpApplicantListParam params = new QueryCorpApplicantListParam();
        params.setOffset(ContactMainFragment.OFFSET);
        params.setLimit(ContactMainFragment.QUERY_DATA_NUMBER);
        // Asks only for applicants still in the apply state, starting at OFFSET with limit
        // QUERY_DATA_NUMBER.
        params.setStatus(CorpApplicantStatus.APPLY_APPLICANT);
        QueryCorpApplicantQueue.getInstance().queryCorpApplicantList(params, new SdkCallback<CorpApplicantList>() {
            @Override
            public void onSuccess(CorpApplicantList result) {
                // A result arriving before initData is ignored; a reported count above zero turns
                // on the adapter's new-invitee mark.
                if (result != null && mLookingAdapter != null) {
                    HCLog.i(TAG, "queryPendingReviewList success, count: " + result.getCount() + "");
                    mLookingAdapter.setHasNewInvitee(result.getCount() > 0);
                    mLookingAdapter.notifyDataSetChanged();
                    setTopLayoutScrollFlags();
                }
            }

            @Override
            public void onFailed(SDKERR sdkerr) {
                HCLog.i(TAG, "queryPendingReviewList failed: " + sdkerr);
            }
        });
    }

    public void resetState() {
    }

    @Override
    public void onDestroy() {
        HCLog.i(TAG, " start onDestroy clearCache " + !isAddAttendee);
        // The department code cache is cleared only in the standalone contacts mode, before the
        // base class tears down.
        if (!isAddAttendee) {
            ContactUtil.clearDeptCodeCache();
        }
        super.onDestroy();
    }

    /**
     * Sticky delivery means the latest posted flag also arrives on registration; MAIN mode keeps
     * the adapter update on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void subscriberHasNewInvitee(HasNewInvitee hasNewInvitee) {
        if (hasNewInvitee == null) {
            HCLog.e(TAG, "hasNewInvitee is null");
            return;
        }
        HCLog.i(TAG, "hasNewInvitee " + hasNewInvitee.isHasNewInvitee());
        // With no adapter yet the event is only logged; the next successful pending-review query
        // sets the mark instead.
        if (mLookingAdapter != null) {
            // The mark follows the event's own flag.
            mLookingAdapter.setHasNewInvitee(hasNewInvitee.isHasNewInvitee());
            mLookingAdapter.notifyDataSetChanged();
            setTopLayoutScrollFlags();
        }
    }
}
