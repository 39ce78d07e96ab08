/*
 * Shows one contact list inside a FrameLayout: saved favourites from the local corporate contact
 * database, phone contacts, hardware terminals, or the user's enterprise department. The caller
 * sets pageType and the mode flags, then calls refreshData. That call sets up the header, swipe
 * and paging behaviour and starts one asynchronous load. Results arrive on the main thread and
 * refill contactModels, the same list the adapter renders, then update the side bar, empty text
 * and loading indicator. Department drill-down and external contacts open EnterpriseContact
 * sub-pages stacked above the root view; onBackPressed and onBackClicked unwind them. In
 * add-attendee mode, selections and select-all go to the ContactViewListener, and select-all is
 * capped at 500.
 */
package com.huawei.contact.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.contact.adapter.AddContactListItemAdapter;
import com.huawei.contact.model.ContactDetailModel;
import com.huawei.contact.model.ContactModel;
import com.huawei.contact.model.DeptItemModel;
import com.huawei.contact.presenter.ContactPageType;
import com.huawei.contact.presenter.ContactSearchResultItemType;
import com.huawei.contact.util.ConfMobileVisibilityTransHelper;
import com.huawei.contact.util.ContactUtil;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.contact.CorporateContactSearchConstant;
import com.huawei.hwmbiz.contact.api.impl.CorporateContactInfoImpl;
import com.huawei.hwmbiz.contact.cache.DepartmentTreeInfoCache;
import com.huawei.hwmbiz.contact.cache.ExternalContactsCache;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoSearchResultModel;
import com.huawei.hwmbiz.contact.db.impl.CorporateContactInfoDBImpl;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmcommonui.ui.swiperefreshlayout.HWMSwipeRefreshLayout;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.view.AddAttendeeData;
import com.huawei.hwmconf.presentation.view.component.SectionDecoration;
import com.huawei.hwmconf.presentation.view.component.SideBar;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.hook.annotation.Throttle;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.contact.Contact;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.param.CorpConfigParam;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.json.JSONException;

public class ContactPageView extends FrameLayout implements View.OnClickListener, EnterpriseContact.EnterpriseContactCallback {
    public static final String TAG = ContactPageView.class.getSimpleName();
    /**
     * Page size for the single hardware-terminal query at offset 0. Paging is switched off for
     * that page type, so at most this many terminals are listed.
     */
    public static final int HARD_TERMINAL_CONTACT_PAGE_SIZE = 500;

    public HWMSwipeRefreshLayout swipeRefreshLayout;
    public View contactPageBack;
    public BaseActivity mContext;
    public View rootView;
    public TextView contactPageBackText;
    public RecyclerView contactPageList;
    public TextView contactPageEmpty;
    /**
     * The adapter is built with this exact list in init, so every loader clears and refills it in
     * place instead of assigning a new list. Replacing it would leave the adapter rendering stale
     * rows.
     */
    public List<ContactModel> contactModels = new ArrayList<>();
    public SideBar mSideBar;
    public CloseCallback mCloseCallback;
    public View contactPageSelectAll;
    public CheckBox contactPageSelectAllCheck;
    public boolean isAddAttendee = false;
    public boolean isSchedule;
    public boolean isScheduleAndSmsEnable;
    /**
     * Guards against overlapping page requests. doSlideRefresh sets it, and refreshSearchData or
     * the query error handlers clear it. The scroll listener will not ask for another page while
     * it is true.
     */
    public boolean isInLoadingAll = false;
    public AddContactListItemAdapter contactPageAdapter;
    /**
     * Attendees picked so far. It is shared by reference with the adapter and with every sub-page
     * opened later, and setAddAttendeeModels swaps it for all of them.
     */
    public List<ContactModel> mAddAttendeeModels = new ArrayList<>();
    public ContactPageType pageType = ContactPageType.CONTACT_PAGE_TYPE_MY_FAVOURITE;
    public View contactPageDeptTree;
    public View contactPageEnterpriseExternal;
    public ContactViewListener mListener;
    /**
     * Makes sure the letter-section decoration is added only once, even if refreshData runs again
     * on the same view.
     */
    public boolean addedItemDecoration = false;
    /**
     * The side bar's chosen letter is preset only the first time a non-empty list fills it, so
     * later refreshes do not move the user's position.
     */
    public boolean firstSetAlphabetArray = true;
    public CorporateContactSearchConstant.CorporateContactSearchScope searchScope =
        CorporateContactSearchConstant.CorporateContactSearchScope.NORMAL_USER;
    /**
     * myDeptCode, myDeptName, myDeptContactCount, deptNameMap and childDeptCodes are filled by
     * initEnterprise and updateMyDeptInfo, and are only used on the enterprise page.
     */
    public String myDeptCode = "";
    public String myDeptName = "";
    public int myDeptContactCount = 0;
    public Map<String, String> deptNameMap = new HashMap<>();
    public List<String> childDeptCodes = new ArrayList<>();
    public boolean selectAllChecked = false;
    public View myDeptView;
    public TextView myDeptNameText;
    public TextView myDeptCountText;
    public View contactPageSearch;

    /**
     * deptModels holds the child-department rows in childDeptCodes order. contactDataModels holds
     * only the paged member rows, and its size is the offset of the next page. On the enterprise
     * page, contactModels is the department rows followed by the member rows.
     */
    public List<ContactModel> deptModels = new ArrayList<>();
    public List<ContactModel> contactDataModels = new ArrayList<>();
    public View contactPageAddExternal;
    /**
     * EnterpriseContact sub-pages pushed by showSubPageView. The top entry is the visible one and
     * the one that notifyData refreshes.
     */
    public Stack<EnterpriseContact> subPageViewStack = new Stack<>();

    /**
     * When the user starts dragging in add-attendee mode, the scroll listener reports it. On every
     * scroll it keeps the side-bar letter in step with the first visible row, for non-enterprise
     * pages only. When the adapter allows pull refresh, it also requests the next page near the
     * end of the list.
     */
    public RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (mListener != null && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                if (isAddAttendee) {
                    mListener.onScroll();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof LinearLayoutManager && mSideBar != null &&
                pageType != ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                int index = layoutManager.findFirstVisibleItemPosition();
                // The first visible position can be -1 when nothing is laid out, or past the list
                // after a clear. The bounds check skips those cases.
                if (index >= 0 && index < contactModels.size()) {
                    mSideBar.setChooseLetter(contactModels.get(index).getFirstLetter() + "");
                }
            }
            // Only the enterprise page turns pull refresh on, and refreshSearchData turns it off
            // once paging ends, so the paging code below is enterprise-only.
            if (!contactPageAdapter.isEnablePullRefresh()) {
                return;
            }
            if (manager instanceof LinearLayoutManager) {
                if (dy >= 0 && !isInLoadingAll) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                    int count = manager.getItemCount();
                    // Loads when the last visible row is within three of the end. For example,
                    // with 200 rows and row 197 visible, 197 + 3 >= 200 starts the next page. dy
                    // of zero also passes, and isInLoadingAll prevents a second request while one
                    // is pending.
                    if (layoutManager.findLastVisibleItemPosition() + 3 >= count) {
                        doSlideRefresh();
                    }
                }
            }
        }
    };

    public ContactPageView(Context context) {
        super(context);
        init(context);
    }

    public ContactPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads the layout attribute. A true value selects the enterprise
        // page, and anything else keeps the favourites default.
        TypedArray typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.hwmconf_contact_ContactPageView);
        boolean pageType = typedArray.getBoolean(R.styleable.hwmconf_contact_ContactPageView_hwmconf_contact_page_type,
            false);
        if (pageType) {
            this.pageType = ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE;
        }
        typedArray.recycle();
        init(context);
    }

    public ContactPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ContactPageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Resolves the hosting activity from the context. If none is found, it returns before
     * inflating, so none of the view fields or the adapter are created.
     */
    public final void init(Context context) {
        mContext = ContactUtil.getActivity(context);
        if (mContext == null) {
            HCLog.e(TAG, "context Activity is null");
            return;
        }
        LayoutInflater inflate = LayoutInflater.from(context);
        rootView =
            inflate.inflate(R.layout.hwmconf_contact_my_favourite_layout, this, false);
        addView(rootView);
        swipeRefreshLayout = rootView.findViewById(R.id.hwmconf_contact_my_favourite_container);
        contactPageBack = findViewById(R.id.hwmconf_contact_my_favourite_title_back);
        contactPageBackText = (TextView) findViewById(R.id.hwmconf_contact_my_favourite_title_back_text);
        contactPageAddExternal = findViewById(R.id.hwmconf_contact_my_favourite_title_back_add_external);
        // The add-external button starts hidden off the China site. refreshData shows it again
        // only for the favourites page, outside add-attendee mode, on that site.
        if (!HWMBizSdk.getPublicConfigApi().isChinaSite()) {
            ContactUtil.setViewVisibility(contactPageAddExternal, GONE);
        }
        contactPageDeptTree = findViewById(R.id.hwmconf_contact_my_favourite_title_dept_tree);
        contactPageEnterpriseExternal = findViewById(R.id.hwmconf_contact_my_favourite_external);
        contactPageSearch = findViewById(R.id.hwmconf_contact_my_favourite_title_back_search);
        myDeptView = findViewById(R.id.hwmconf_contact_my_dept);
        myDeptNameText = (TextView) findViewById(R.id.hwmconf_contact_my_dept_name);
        myDeptCountText = (TextView) findViewById(R.id.hwmconf_contact_my_dept_count);
        initOnclickListener(contactPageBack);
        initOnclickListener(contactPageAddExternal);
        initOnclickListener(contactPageDeptTree);
        initOnclickListener(contactPageEnterpriseExternal);
        initOnclickListener(contactPageSearch);

        contactPageSelectAll = findViewById(R.id.hwmconf_contact_my_favourite_select_all);
        contactPageSelectAllCheck = findViewById(R.id.hwmconf_contact_my_favourite_select_check);
        contactPageSelectAllCheck.setChecked(false);
        initOnclickListener(contactPageSelectAll);

        contactPageList = (RecyclerView) findViewById(R.id.hwmconf_contact_my_favourite_list);
        contactPageList.setHasFixedSize(true);
        contactPageList.clearOnChildAttachStateChangeListeners();
        contactPageList.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives both contactModels and mAddAttendeeModels by reference, which is
        // why later code mutates those lists and only calls notifyDataSetChanged.
        contactPageAdapter = new AddContactListItemAdapter(mContext, listener, contactModels);
        contactPageAdapter.setAddAttendeeModels(mAddAttendeeModels);
        contactPageList.setAdapter(contactPageAdapter);
        contactPageEmpty = (TextView) findViewById(R.id.hwmconf_contact_my_favourite_list_empty);
    }

    /**
     * pageType and the mode flags must already be set. The loading indicator shown here is hidden
     * by whichever loader the branch below starts, on success or failure.
     */
    public void refreshData() {
        mContext.showLoading(true);
        if (pageType != ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE && !addedItemDecoration) {
            // Draws letter headers sized from the 30dp, 14sp and 16dp values. Each row's label is
            // its first letter, and an out-of-range position gets an empty label.
            contactPageList.addItemDecoration(new SectionDecoration(mContext, DensityUtil.dp2px(mContext, 30),
                DensityUtil.sp2px(mContext, 14), DensityUtil.dp2px(mContext, 16), position -> {
                    if (position >= 0 && position <= contactModels.size() - 1) {
                        return contactModels.get(position).getFirstLetter() + "";
                    }
                    return "";
                }));
            addedItemDecoration = true;
        }
        contactPageAdapter.setAddContact(isAddAttendee);
        if (isAddAttendee) {
            ContactUtil.setViewVisibility(contactPageSelectAll, VISIBLE);
            contactPageSelectAllCheck.setChecked(false);
        }
        // Swipe-to-refresh is off by default. Only the favourites branch turns it back on, and
        // only when not picking attendees.
        swipeRefreshLayout.setEnabled(false);
        if (pageType == ContactPageType.CONTACT_PAGE_TYPE_MY_FAVOURITE) {
            if (!isAddAttendee && HWMBizSdk.getPublicConfigApi().isChinaSite()) {
                ContactUtil.setViewVisibility(contactPageAddExternal, VISIBLE);
            }
            contactPageBackText.setText(R.string.hwmconf_contact_search_mine);
            contactPageAdapter.setEnablePullRefresh(false);
            contactPageList.addOnScrollListener(mOnScrollListener);
            swipeRefreshLayout.setEnabled(!isAddAttendee);
            // A swipe reloads external contacts in the background and stops the spinner at once
            // without waiting. The favourites list itself is not re-queried here.
            swipeRefreshLayout.setOnRefreshListener(() -> {
                refreshAllPersonalExternalFromUsg();
                swipeRefreshLayout.setRefreshing(false);
            });
            initMyFavouriteContacts();
        } else if (pageType == ContactPageType.CONTACT_PAGE_TYPE_PHONE_CONTACT) {
            contactPageBackText.setText(R.string.hwmconf_contact_search_phone_contact);
            contactPageAdapter.setEnablePullRefresh(false);
            contactPageList.addOnScrollListener(mOnScrollListener);
            // Phone contacts never offer select-all, and doSelectAllCLick has no branch for this
            // type.
            ContactUtil.setViewVisibility(contactPageSelectAll, GONE);
            initPhoneContacts();
        } else if (pageType == ContactPageType.CONTACT_PAGE_TYPE_HARD_TERMINAL) {
            contactPageBackText.setText(R.string.hwmconf_device);
            contactPageEmpty.setText(R.string.hwmconf_hard_terminal_empty);
            contactPageAdapter.setEnablePullRefresh(false);
            contactPageList.addOnScrollListener(mOnScrollListener);
            initHardTerminalContacts();
        } else if (pageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE) {
            // No scroll listener is added here. updateDepartmentInfo adds it after the department
            // rows are in place, so paging cannot start before them.
            contactPageEnterpriseExternal.setVisibility(VISIBLE);
            contactPageDeptTree.setVisibility(VISIBLE);
            contactPageBackText.setText(R.string.hwmconf_contact_search_enterprise);
            contactPageAdapter.setEnablePullRefresh(true);
            initEnterprise();
        }
    }

    /**
     * Builds a detail model from the row, then checks whether a saved external contact matches its
     * name and mobile. The popup is then shown with that result, or as non-external if the lookup
     * fails. The callback below handles the popup entries by tag.
     */
    public final void doMobileClicked(ContactModel model) {
        if (model == null) {
            HCLog.e(TAG, "doMobileClicked contactSearchResultModel is null");
            return;
        }
        ContactDetailModel detailModel = new ContactDetailModel();
        detailModel.setHideType(model.getHideType());
        detailModel.setMobile(model.getMobileNumber());
        detailModel.setName(model.getName());
        detailModel.setMobilePhones(model.getMobilePhones());
        PopupWindowItemCallBack callBack = (popWindowItem, index) -> {
            if ("CONTACT_DETAIL_ADD_CONTACT".equals(popWindowItem.getTag())) {
                ContactUtil.startEditContactActivity(mContext, detailModel, false);
            } else if ("CONTACT_DETAIL_DIAL_BY_MOBILE".equals(popWindowItem.getTag())) {
                String mobile = popWindowItem.getStrData();
                if (!TextUtils.isEmpty(mobile)) {
                    ContactUtil.doCallByMobileClicked(mobile, mContext);
                }
            } else if ("CONTACT_DETAIL_DIAL_BY_MEETING".equals(popWindowItem.getTag())) {
                // When this check returns true, nothing is dialed and no loading indicator is
                // shown.
                if (ContactUtil.checkCallOrConfConnected(mContext)) {
                    return;
                }
                // Every outcome of the meeting call (cancel, success or failure) hides the loading
                // indicator shown here.
                mContext.showLoading(true);
                ContactUtil.doCallByMeetingClicked(mContext, detailModel, new HwmCancelableCallBack() {
                    @Override
                    public void onCancel() {
                        mContext.hideLoading();
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        mContext.hideLoading();
                    }

                    @Override
                    public void onFailed(int errCode, String description) {
                        mContext.hideLoading();
                    }
                });
            } else {
                HCLog.d(TAG, "no matched item clicked");
            }
        };
        ContactUtil.getSavedExternalContact(detailModel.getName(), detailModel.getMobile())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(contactModel -> {
                boolean isExternalContact = !StringUtil.isEmptyOrNullStr(contactModel.getName());
                ContactUtil.doMobileClicked(isExternalContact, getRootView(), mContext, callBack,
                    detailModel);
            }, e -> {
                ContactUtil.doMobileClicked(false, getRootView(), mContext, callBack,
                    detailModel);
                HCLog.e(TAG, "doMobileClicked failed " + e);
            });
    }

    /**
     * The database read runs on the foundation sub-thread scheduler, and results are handled on
     * the main thread, where the shared list and the views are touched.
     */
    public final void initMyFavouriteContacts() {
        CorporateContactInfoDBImpl.getInstance(Utils.getApp()).queryAllCorporateContactInfo()
            .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(corporateContactInfoList -> {
                if (corporateContactInfoList != null) {
                    contactModels.clear();
                    contactModels.addAll(ContactUtil.transCorpContactToContactModel(false,
                        corporateContactInfoList, true));
                    // Applying mobile visibility completes through a callback. Sorting, the side
                    // bar, the adapter refresh and the empty-state update all happen inside it,
                    // and refreshSideBar reads contactModels.
                    ConfMobileVisibilityTransHelper.addContactMobileVisibility(contactModels,
                        models -> {
                            Collections.sort(models);
                            refreshSideBar();
                            contactPageAdapter.notifyDataSetChanged();
                            refreshContactPage(models);
                        });
                } else {
                    // A null result leaves contactModels as it was and only updates the empty view
                    // and the loading indicator from it.
                    refreshContactPage(contactModels);
                }
            }, throwable -> {
                HCLog.e(TAG, " initMyFavouriteContacts error : " + throwable);
                mContext.hideLoading();
                showEmptyView();
            });
    }

    /**
     * The parameter shadows the field. An empty list hides select-all and shows the empty text,
     * but a non-empty list does not bring select-all back. The loading indicator is always hidden.
     */
    public final void refreshContactPage(List<ContactModel> contactModels) {
        if (contactModels.isEmpty()) {
            contactPageSelectAll.setVisibility(GONE);
        }
        contactPageEmpty.setVisibility(contactModels.isEmpty() ? View.VISIBLE : View.GONE);
        mContext.hideLoading();
    }

    /**
     * Clears the shared list and hides the side bar letters and select-all. It does not hide the
     * loading indicator, so callers do that themselves.
     */
    public final void showEmptyView() {
        contactModels.clear();
        refreshSideBar();
        contactPageAdapter.notifyDataSetChanged();
        contactPageEmpty.setVisibility(VISIBLE);
        contactPageSelectAll.setVisibility(GONE);
    }

    /**
     * First step of the enterprise load. Once the user's department code is known,
     * updateMyDeptInfo fetches its details and then its child departments.
     */
    public final void initEnterprise() {
        DepartmentTreeInfoCache.getInstance(Utils.getApp()).getMyDepartmentCode()
            .subscribe(departmentCode -> {
                this.myDeptCode = departmentCode;
                updateMyDeptInfo();
            }, throwable -> {
                    mContext.hideLoading();
                    HCLog.e(TAG, throwable.toString());
                }
            );
    }

    public final void updateMyDeptInfo() {
        // Zips the department record with a member query of offset 0 and size 1, which is used
        // only for its total count. The combiner stores everything in fields and emits a
        // placeholder that the subscriber ignores.
        Observable.zip(DepartmentTreeInfoCache.getInstance(Utils.getApp()).getDepartmentInfo(myDeptCode),
            CorporateContactInfoImpl.getInstance(Utils.getApp()).queryUserDetail(0, 1,
                "", myDeptCode, true,
                CorporateContactSearchConstant.CorporateContactSearchScope.NORMAL_USER),
            (departmentInfoModel, corporateContactInfoSearchResultModel) -> {
                childDeptCodes.clear();
                if (departmentInfoModel.getChildDeptsCode() != null) {
                    childDeptCodes.addAll(departmentInfoModel.getChildDeptsCode());
                }
                myDeptName = departmentInfoModel.getDeptName();
                // deptNameMap is replaced by the model's own map. updateDepartmentInfo looks up
                // child names in it by code.
                deptNameMap = departmentInfoModel.getChildDeptsNameMap();
                myDeptContactCount = corporateContactInfoSearchResultModel.getTotalCount();
                return Observable.empty();
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(observable -> {
                // The header shows the corporate name when the login config has a non-empty one,
                // and otherwise keeps the enterprise title set in refreshData.
                CorpConfigParam corpConfigParam = NativeSDK.getLoginApi().getCorpConfigInfo();
                if (corpConfigParam != null && !TextUtils.isEmpty(corpConfigParam.getCorpName())) {
                    contactPageBackText.setText(corpConfigParam.getCorpName());
                }
                // The list is emptied before department rows and member pages are added, so a
                // repeat load does not stack old rows.
                contactModels.clear();
                contactPageAdapter.notifyDataSetChanged();
                myDeptNameText.setText(myDeptName);
                myDeptCountText.setText(myDeptContactCount + "");
                myDeptView.setVisibility(VISIBLE);
                // The user's own department row opens a sub-page for myDeptCode.
                myDeptView.setOnClickListener(v -> doShowEnterprise(myDeptCode));
                updateDepartmentInfo();
            }, throwable -> {
                mContext.hideLoading();
                HCLog.e(TAG, throwable.toString());
            });
    }

    /**
     * Requests one member count per child department. A null placeholder reserves each
     * department's slot, and positionMap records code to slot. Each reply fills its slot and
     * removes its code. When the map empties, the rows go in at the front of the list and member
     * paging begins. For example, with children A, B and C answering in the order B, C, A, slots
     * 1, 2 and 0 are filled, and the insert runs after A.
     */
    public final void updateDepartmentInfo() {
        int deptSize = childDeptCodes.size();
        deptModels.clear();
        contactDataModels.clear();

        // placeholders keep the department order while the counts arrive asynchronously
        Map<String, Integer> positionMap = new HashMap<>();
        for (int i = 0; i < deptSize; i++) {
            String deptCode = childDeptCodes.get(i);
            String deptName = deptNameMap.get(deptCode);
            positionMap.put(deptCode, i);
            deptModels.add(null);
            CorporateContactInfoImpl.getInstance(Utils.getApp()).queryUserDetail(0, 1,
                "", deptCode, true, CorporateContactSearchConstant.CorporateContactSearchScope.NORMAL_USER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((corporateContactInfoSearchResultModel) -> {
                    // A size-1 query is enough, because only the total count is read for the
                    // department badge.
                    int contactCount = corporateContactInfoSearchResultModel.getTotalCount();
                    DeptItemModel model = new DeptItemModel();
                    model.setType(ContactSearchResultItemType.ITEM_TYPE_DEPARTMENT);
                    model.setDeptName(deptName);
                    model.setName(deptName);
                    model.setDeptContactCount(contactCount);
                    model.setSelfDept(ContactUtil.isDeptContainSelf(deptCode));
                    model.setDeptCode(deptCode);
                    deptModels.set(positionMap.get(deptCode), model);
                    positionMap.remove(deptCode);
                    // A failed count leaves its code in positionMap, so this insertion does not
                    // run for that load. The error handler only hides the loading indicator.
                    if (positionMap.size() == 0) {
                        contactModels.addAll(0, deptModels);
                        contactPageAdapter.notifyDataSetChanged();
                        doSlideRefresh();
                        contactPageList.addOnScrollListener(mOnScrollListener);
                        mContext.hideLoading();
                    }
                }, throwable -> {
                    HCLog.e(TAG, throwable.toString());
                    mContext.hideLoading();
                });
        }
        // With no child departments, no count replies will arrive, so paging of the department's
        // own members starts right away.
        if (deptSize == 0) {
            doSlideRefresh();
            contactPageList.addOnScrollListener(mOnScrollListener);
        }
    }

    public final void initPhoneContacts() {
        ContactUtil.queryPhoneContact(mContext, "",
            true, new HwmCancelableCallBack<List<Contact>>() {
                @Override
                public void onSuccess(List<Contact> contactList) {
                    // The success callback hands its work to the UI thread with runOnUiThread
                    // before touching contactModels and the views.
                    mContext.runOnUiThread((() -> {
                        contactModels.clear();
                        if (contactList == null || contactList.isEmpty()) {
                            contactPageAdapter.notifyDataSetChanged();
                            mContext.hideLoading();
                            showEmptyView();
                        } else {
                            contactModels.addAll(ContactUtil.transContactToSearchResultModel(contactList));
                            // Sorting groups rows by first letter, which the side bar, the section
                            // headers and getPositionForSection all rely on.
                            Collections.sort(contactModels);
                            refreshSideBar();
                            contactPageEmpty.setVisibility(View.GONE);
                            contactPageAdapter.notifyDataSetChanged();
                            mContext.hideLoading();
                        }
                    }));
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    HCLog.e(TAG, "queryPhoneContact onFailed");
                    mContext.hideLoading();
                    showEmptyView();
                }

                @Override
                public void onCancel() {
                    HCLog.e(TAG, "queryPhoneContact onCancel");
                    mContext.hideLoading();
                    showEmptyView();
                }
            });
    }

    /**
     * Clears any old rows, then fetches up to HARD_TERMINAL_CONTACT_PAGE_SIZE terminals in one
     * call. The results go through refreshSearchData as non-enterprise rows, so the side bar is
     * refreshed.
     */
    public final void initHardTerminalContacts() {
        contactModels.clear();
        contactPageAdapter.notifyDataSetChanged();
        CorporateContactInfoImpl.getInstance(mContext.getApplication()).queryHardTerminal(0,
            HARD_TERMINAL_CONTACT_PAGE_SIZE, "")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(corporateContactInfoSearchResultModel -> {
                refreshSearchData(corporateContactInfoSearchResultModel, false);
            }, throwable -> {
                mContext.hideLoading();
                HCLog.e(TAG, "queryHardTerminal failed");
                isInLoadingAll = false;
            });
    }

    /**
     * Connects row events from the adapter to this view. Attendee add and delete go to mListener
     * when it is set. Row clicks open a detail page or the mobile popup. Department rows open a
     * sub-page, and department add or remove is delegated together with the shared selection list.
     */
    public AddContactListItemAdapter.Listener listener = new AddContactListItemAdapter.Listener() {
        @Override
        public void onAddAttendee(ContactModel contactModel) {
            if (mListener != null) {
                mListener.onClickAddAttendee(contactModel);
            }
        }

        @Override
        public void onDeleteAttendee(ContactModel contactModel) {
            if (mListener != null) {
                mListener.onDeleteAddAttendee(contactModel);
            }
        }

        @Override
        public void onClickItem(ContactModel contactModel) {
            // A phone contact not yet marked external is first looked up by name and mobile. If it
            // is found, the row is marked external and given the saved id, so later clicks go
            // straight to the detail page. Otherwise, or if the lookup fails, the mobile popup is
            // shown.
            if (contactModel.getType() == ContactSearchResultItemType.ITEM_TYPE_PHONE_CONTACT &&
                !contactModel.isExternalContact()) {
                ContactUtil.getSavedExternalContact(contactModel.getName(), contactModel.getMobileNumber())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(contactDetailModel -> {
                        if (!StringUtil.isEmptyOrNullStr(contactDetailModel.getName())) {
                            contactModel.setExternalContact(true);
                            contactModel.setContactId(contactDetailModel.getId());
                            doOpenContactDetail(contactModel);
                        } else {
                            doMobileClicked(contactModel);
                        }
                    }, e -> {
                        doMobileClicked(contactModel);
                        HCLog.e(TAG, e.toString());
                    });
            } else {
                doOpenContactDetail(contactModel);
            }
        }

        @Override
        public void onClickDeptItem(DeptItemModel deptItemModel) {
            doShowEnterprise(deptItemModel.getDeptCode());
        }

        @Override
        public void onAddDept(DeptItemModel deptItemModel, HwmCallback callback) {
            if (deptItemModel == null) {
                return;
            }
            ContactUtil.doDeptItemClickedContact(deptItemModel.getDeptCode(), true, mListener,
                mAddAttendeeModels, callback);
        }

        @Override
        public void onDelDept(DeptItemModel deptItemModel, HwmCallback callback) {
            if (deptItemModel == null) {
                return;
            }
            ContactUtil.doDeptItemClickedContact(deptItemModel.getDeptCode(), false, mListener,
                mAddAttendeeModels, callback);
        }

        @Override
        public void onClickShowAll(ContactSearchResultItemType contactSearchResultItemType) {
        }
    };

    /**
     * Marks a load as in progress, but only the enterprise page actually fetches here.
     */
    public final void doSlideRefresh() {
        isInLoadingAll = true;
        if (pageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE) {
            searchEnterprise();
        }
    }

    /**
     * The offset is the number of member rows loaded so far, and pages are 200 long. For example,
     * after two pages the offset is 400. Department rows are not counted, because they are kept
     * outside contactDataModels.
     */
    public final void searchEnterprise() {
        int offset = contactDataModels.size();
        CorporateContactInfoImpl.getInstance(
            mContext.getApplication()).queryUserDetail(offset, 200,
            "", myDeptCode, false, searchScope)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((resultModel) -> {
                refreshSearchData(resultModel, true);
            }, throwable -> {
                    HCLog.e(TAG, "refreshEnterprise failed");
                    mContext.hideLoading();
                    isInLoadingAll = false;
                }
            );
    }

    /**
     * An empty or missing page ends paging: pull refresh is disabled and the scroll listener
     * removed, and the empty view is shown only if no rows are listed at all. Once the loaded
     * count reaches the reported total, paging also ends, returning early. Otherwise the page is
     * appended.
     */
    public final void refreshSearchData(CorporateContactInfoSearchResultModel resultModel, boolean isEnterprise) {
        if (resultModel != null) {
            int total = resultModel.getTotalCount();
            List<CorporateContactInfoModel> contactList = resultModel.getCorporateContactInfoModelList();
            if (contactList == null || contactList.isEmpty()) {
                if (contactModels.isEmpty()) {
                    showEmptyView();
                }
                contactPageAdapter.setEnablePullRefresh(false);
                contactPageList.removeOnScrollListener(mOnScrollListener);
                mContext.hideLoading();
            } else {
                if (contactDataModels.size() >= total) {
                    contactPageAdapter.setEnablePullRefresh(false);
                    contactPageList.removeOnScrollListener(mOnScrollListener);
                    return;
                }
                // Only the newly converted tail is copied into contactModels. For example, with
                // 200 rows already loaded and a page of 200, items 200 to 399 are appended after
                // any department rows.
                int previousSize = contactDataModels.size();
                contactDataModels.addAll(ContactUtil.transCorpContactToContactModel(isEnterprise,
                    contactList, false));
                contactModels.addAll(contactDataModels.subList(previousSize, contactDataModels.size()));
                // Enterprise rows are not grouped by letter, so the side bar is rebuilt only for
                // other page types.
                if (pageType != ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE) {
                    refreshSideBar();
                }
                contactPageEmpty.setVisibility(View.GONE);
                mContext.hideLoading();
            }
            contactPageAdapter.notifyDataSetChanged();
        }
        isInLoadingAll = false;
    }

    /**
     * The detail page is built from the row's JSON. A parse failure is logged and nothing opens.
     */
    public final void doOpenContactDetail(ContactModel model) {
        if (model == null) {
            HCLog.e(TAG, "doOpenContactDetail error empty ContactModel");
            return;
        }
        try {
            ContactUtil.doOpenContactDetail(mContext, new ContactDetailModel(model.getJSON()));
        } catch (JSONException e) {
            HCLog.e(TAG, "openContactDetail failed : " + e);
        }
    }

    public final void initOnclickListener(View view) {
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    @Throttle
    @Override
    public void onClick(View v) {
        // Hides the keyboard first when the view is hosted in a BaseActivity, then handles the
        // click by view id.
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).hideSoftInput();
        }
        int id = v.getId();
        if (id == R.id.hwmconf_contact_my_favourite_title_back) {
            if (mCloseCallback != null) {
                mCloseCallback.onClickClose();
            }
            // Tells the close callback, then animates out. The GONE set inside doCloseView also
            // clears the lists through the setVisibility override.
            doCloseView();
        } else if (id == R.id.hwmconf_contact_my_favourite_title_back_search) {
            doSearch();
        } else if (id == R.id.hwmconf_contact_my_favourite_external) {
            doShowEnterpriseExternal();
        } else if (id == R.id.hwmconf_contact_my_favourite_title_back_add_external) {
            ContactUtil.startEditContactActivity(mContext, new ContactDetailModel(), false);
        } else if (id == R.id.hwmconf_contact_my_favourite_title_dept_tree) {
            doShowEnterprise("1");
        } else if (id == R.id.hwmconf_contact_my_favourite_select_all) {
            // The flag flips first, but the checkbox follows only in the callback. On failure the
            // flag is flipped back and a toast shows the exceed message, so the checkbox never
            // shows a selection that was refused.
            selectAllChecked = !selectAllChecked;
            doSelectAllCLick(selectAllChecked, new HwmCallback() {
                @Override
                public void onSuccess(Object o) {
                    contactPageSelectAllCheck.setChecked(selectAllChecked);
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    selectAllChecked = !selectAllChecked;
                    contactPageSelectAllCheck.setChecked(selectAllChecked);
                    ContactUtil.showToast(Utils.getResContext().getString(
                        R.string.hwmconf_contact_add_exceed), mContext);
                }
            });
        }
    }

    public void setListener(ContactViewListener listener) {
        mListener = listener;
    }

    /**
     * Picks the title for the current page type. Outside add-attendee mode, it opens the search
     * screen through the router with the type and the URL-encoded title. In add-attendee mode it
     * hands both to mListener, which must be set.
     */
    public final void doSearch() {
        String title = "";
        if (pageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE) {
            title = Utils.getResContext().getString(R.string.hwmconf_contact_search_enterprise);
        } else if (pageType == ContactPageType.CONTACT_PAGE_TYPE_HARD_TERMINAL) {
            title = Utils.getResContext().getString(R.string.hwmconf_device);
        } else if (pageType == ContactPageType.CONTACT_PAGE_TYPE_MY_FAVOURITE) {
            title = Utils.getResContext().getString(R.string.hwmconf_contact_search_mine);
        } else if (pageType == ContactPageType.CONTACT_PAGE_TYPE_PHONE_CONTACT) {
            title = Utils.getResContext().getString(R.string.hwmconf_contact_search_phone_contact);
        }
        if (!isAddAttendee) {
            Router.openUrl("cloudlink://hwmeeting/ContactSearchActivity?type=" +
                pageType.getTypeDesc() + "&title=" + Uri.encode(title));
        } else {
            mListener.onClickSearch(pageType, title);
        }
    }

    /**
     * Collects the distinct first letters in list order. For example, rows starting A, A, B give
     * the letters A and B. The letters are applied on the main thread, while visibility is set at
     * once from the same array.
     */
    public final void refreshSideBar() {
        if (mSideBar != null) {
            List<String> array = new ArrayList<>();
            for (int i = 0; i < contactModels.size(); i++) {
                char firstLetter = contactModels.get(i).getFirstLetter();
                if (!array.contains(firstLetter + "")) {
                    array.add(firstLetter + "");
                }
            }
            Observable.just(true).observeOn(AndroidSchedulers.mainThread())
                .subscribe(isTrue -> {
                    mSideBar.setAlphabetArray(array);
                    if (contactModels.size() > 0 && firstSetAlphabetArray) {
                        firstSetAlphabetArray = false;
                        mSideBar.setChooseLetter(contactModels.get(0).getFirstLetter() + "");
                    }
                }, e -> {
                    HCLog.e(TAG, e.toString());
                });
            mSideBar.setVisibility(array.size() > 0 ? VISIBLE : GONE);
        }
    }

    public void setmCloseCallback(CloseCallback closeCallback) {
        mCloseCallback = closeCallback;
    }

    public final void doShowEnterpriseExternal() {
        showSubPageView("", ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE_EXTERNAL);
    }

    public final void doShowEnterprise(String deptCode) {
        showSubPageView(deptCode, ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE);
    }

    public void setSideBar(SideBar sideBar) {
        mSideBar = sideBar;
    }

    /**
     * Only acts while the view is visible. The enterprise page forwards to subContactPage, which
     * is set only after the external sub-page has been opened. Other pages scroll the section for
     * the first character to the top, and -1 means no such section. letter must be non-empty.
     */
    public void scrollToLetter(String letter) {
        if (getVisibility() == View.VISIBLE) {
            if (pageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE) {
                if (subContactPage != null) {
                    subContactPage.scrollToLetter(letter);
                }
            } else {
                char c = letter.charAt(0);
                int index = contactPageAdapter.getPositionForSection(c);
                if (index != -1) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) contactPageList.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(index, 0);
                }
            }
        }
    }

    /**
     * Updates both this view and its adapter. Sub-pages created after this call get the new list.
     */
    public void setAddAttendeeModels(List<ContactModel> addAttendeeModels) {
        mAddAttendeeModels = addAttendeeModels;
        contactPageAdapter.setAddAttendeeModels(addAttendeeModels);
    }

    public void setPageType(ContactPageType pageType) {
        this.pageType = pageType;
    }

    /**
     * The adapter is null only if init returned early, so the flag is still stored for later use.
     */
    public void setScheduleAndSmsEnable(boolean scheduleAndSmsEnable) {
        isScheduleAndSmsEnable = scheduleAndSmsEnable;
        if (contactPageAdapter != null) {
            contactPageAdapter.setScheduleAndSmsEnable(scheduleAndSmsEnable);
        }
    }

    public void setSchedule(boolean schedule) {
        isSchedule = schedule;
        if (contactPageAdapter != null) {
            contactPageAdapter.setSchedule(schedule);
        }
    }

    /**
     * Plays the exit animation and then hides the view, which clears its data through the
     * setVisibility override.
     */
    public void doCloseView() {
        Animation animation = AnimationUtils.loadAnimation(Utils.getApp(), R.anim.hwmconf_exit_right);
        startAnimation(animation);
        setVisibility(GONE);
    }

    public void setAddAttendee(boolean addAttendee) {
        isAddAttendee = addAttendee;
    }

    /**
     * Refreshes this page's adapter and only the topmost sub-page, since the ones beneath it are
     * covered.
     */
    public void notifyData() {
        if (contactPageAdapter != null) {
            contactPageAdapter.notifyDataSetChanged();
        }
        if (subPageViewStack.size() > 0) {
            subPageViewStack.peek().notifyData();
        }
    }

    /**
     * Assumes the parent gives RelativeLayout parameters, because the cast fails for any other
     * parent type.
     */
    public void setMarginBottom(int marginBottom) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        params.bottomMargin = marginBottom;
        setLayoutParams(params);
    }

    /**
     * Hiding the view drops all loaded rows and resets select-all and the side bar, so showing it
     * again requires a new refreshData.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (View.GONE == visibility) {
            contactModels.clear();
            deptModels.clear();
            contactDataModels.clear();
            selectAllChecked = false;
            contactPageSelectAllCheck.setChecked(false);
            contactPageAdapter.notifyDataSetChanged();
            if (mSideBar != null) {
                mSideBar.setVisibility(GONE);
            }
        }
    }

    /**
     * Called back from a sub-page. It empties the stack and removes every child after rootView at
     * index 0, returning to the root list in one step.
     */
    @Override
    public void onBackClicked() {
        subPageViewStack.clear();
        removeViews(1, getChildCount() - 1);
    }

    /**
     * Returns false when a sub-page was popped and told to handle back, after refreshing the page
     * now on top. It returns true when no sub-page is open, so the caller handles the back press.
     */
    public boolean onBackPressed() {
        if (subPageViewStack.size() > 0) {
            subPageViewStack.pop().onBackPressed();
            if (!subPageViewStack.isEmpty()) {
                subPageViewStack.peek().notifyData();
            }
            return false;
        }
        return true;
    }

    /**
     * A department chosen inside a sub-page opens another sub-page on top of the stack.
     */
    @Override
    public void onItemClicked(String deptCode) {
        doShowEnterprise(deptCode);
    }

    /**
     * Favourites and hardware terminals select from the listed rows. The enterprise page selects
     * or clears the user's whole department. Other page types do nothing and never call the
     * callback.
     */
    public final void doSelectAllCLick(boolean selectAll, HwmCallback callback) {
        if (pageType == ContactPageType.CONTACT_PAGE_TYPE_MY_FAVOURITE ||
            pageType == ContactPageType.CONTACT_PAGE_TYPE_HARD_TERMINAL) {
            selectAllMyFavouriteOrHardTerminal(selectAll, callback);
        } else if (pageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE) {
            ContactUtil.doDeptItemClickedContact(myDeptCode, selectAll, mListener,
                mAddAttendeeModels, callback);
        }
    }

    /**
     * Gathers the rows to add or remove. A row is skipped when buildAddContactModel returns true,
     * and rows already present in AddAttendeeData are left out. Clearing reports the list as
     * deletions. Selecting fails if the total would exceed 500: for example, 480 selected plus 30
     * new gives 510, so onFailed is called and nothing is added.
     */
    public final void selectAllMyFavouriteOrHardTerminal(boolean selectAll, HwmCallback callback) {
        List<ContactModel> addContactList = new ArrayList<>();
        List<AttendeeModel> attendeeModelList = AddAttendeeData.getAttendeeModels();
        int count = contactModels.size();
        for (int j = 0; j < count; j++) {
            ContactModel contactModel = contactModels.get(j);
            if (ContactUtil.buildAddContactModel(contactModel, addContactList, isSchedule,
                isScheduleAndSmsEnable)) {
                continue;
            }
            if (!ContactUtil.checkAlreadyContains(contactModel, attendeeModelList)) {
                addContactList.add(contactModel);
            }
        }

        if (!selectAll) {
            mListener.onDeleteAllAttendees(addContactList);
        } else {
            if (mAddAttendeeModels.size() + addContactList.size() > 500) {
                callback.onFailed(0, "");
                return;
            }
            mListener.onAddAllAttendees(addContactList);
        }
        callback.onSuccess(0);
    }

    /**
     * Set only when the external-contacts sub-page is opened, and used as the target of
     * scrollToLetter on the enterprise page.
     */
    public EnterpriseContact subContactPage;

    /**
     * Creates a sub-page that shares this view's selection list, listener and mode flags, pushes
     * it on the stack and adds it above rootView. The enterprise type shows the given department.
     * The external type also takes the side bar and becomes subContactPage. The sub-page then
     * slides in from the right.
     */
    public final void showSubPageView(String deptCode, ContactPageType pageType) {
        Animation animation =
            AnimationUtils.loadAnimation(mContext, R.anim.hwmconf_enter_right);
        EnterpriseContact enterpriseContact = new EnterpriseContact(getContext());
        enterpriseContact.setAddAttendeeModels(mAddAttendeeModels);
        enterpriseContact.setListener(mListener);
        enterpriseContact.setScheduleAndSmsEnable(isScheduleAndSmsEnable);
        enterpriseContact.setSchedule(isSchedule);
        enterpriseContact.setAddContact(isAddAttendee);
        subPageViewStack.push(enterpriseContact);
        enterpriseContact.setPageType(pageType);
        enterpriseContact.setCallback(this);
        addView(enterpriseContact);
        if (pageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE) {
            enterpriseContact.showEnterprise(deptCode);
        } else if (pageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE_EXTERNAL) {
            enterpriseContact.setSideBar(mSideBar);
            subContactPage = enterpriseContact;
            enterpriseContact.showEnterpriseExternal();
        }
        enterpriseContact.startAnimation(animation);
        ContactUtil.setViewVisibility(enterpriseContact, View.VISIBLE);
    }

    public interface CloseCallback {
        void onClickClose();
    }

    /**
     * Reloads personal external contacts from USG. The result is only logged, and nothing in this
     * view is refreshed from it.
     */
    public final void refreshAllPersonalExternalFromUsg() {
        ExternalContactsCache.getInstance(Utils.getApp()).loadFromUSG()
            .subscribe(externalContactList -> {
                    HCLog.i(TAG, "refreshAllPersonalExternalFromUsg result" + externalContactList);
                },
                throwable -> {
                    HCLog.e(TAG, "refreshAllPersonalExternalFromUsg throwable" + throwable.toString());
                });
    }
}
