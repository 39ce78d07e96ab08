/*
 * A FrameLayout that browses contacts in one of two modes set by pageType. The organization mode
 * shows a department as child-department rows with member counts, followed by members loaded in
 * pages of 200 as the list is scrolled. The external mode loads every external contact at once,
 * sorts it and drives a letter side bar and section headers. The adapter is given
 * enterpriseContacttModels; loaders fill that list on the main thread and then call
 * notifyDataSetChanged. Department navigation goes out through EnterpriseContactCallback, and
 * attendee selection goes through ContactViewListener, checked against the shared
 * mAddAttendeeModels.
 */
package com.huawei.contact.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.contact.adapter.AddContactListItemAdapter;
import com.huawei.contact.model.ContactDetailModel;
import com.huawei.contact.model.ContactModel;
import com.huawei.contact.model.DeptItemModel;
import com.huawei.contact.presenter.ContactPageType;
import com.huawei.contact.presenter.ContactSearchResultItemType;
import com.huawei.contact.util.ContactUtil;
import com.huawei.hwmbiz.contact.CorporateContactSearchConstant;
import com.huawei.hwmbiz.contact.api.impl.CorporateContactInfoImpl;
import com.huawei.hwmbiz.contact.api.impl.ExternalContactInfoImpl;
import com.huawei.hwmbiz.contact.cache.DepartmentTreeInfoCache;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoSearchResultModel;
import com.huawei.hwmbiz.contact.cache.model.DepartmentInfoModel;
import com.huawei.hwmcommonui.ui.swiperefreshlayout.HWMSwipeRefreshLayout;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.view.AddAttendeeData;
import com.huawei.hwmconf.presentation.view.component.SectionDecoration;
import com.huawei.hwmconf.presentation.view.component.SideBar;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.hook.annotation.Throttle;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 通讯录-组织架构
 */
public class EnterpriseContact extends FrameLayout implements View.OnClickListener {
    public static final String TAG = EnterpriseContact.class.getSimpleName();

    public TextView contactPageEmpty;
    public HWMSwipeRefreshLayout swipeRefreshLayout;
    public View enterprisePageSearch;
    public View enterprisePageBack;
    public ImageView enterprisePageBackImageView;
    public TextView enterprisePageBackText;
    public RecyclerView contactPageList;
    public SideBar mSideBar;
    /**
     * Created in init with enterpriseContacttModels and the item listener. Code here that changes
     * that list then calls notifyDataSetChanged on this adapter.
     */
    public AddContactListItemAdapter enterpriseContactPageAdapter;
    /**
     * The hosting activity, resolved in init. When the context does not resolve to an activity,
     * init logs and returns before any child view or the adapter is created.
     */
    public BaseActivity mContext;
    public BreadCrumbsView deptCodesTabView;
    //页面类型
    public ContactPageType pageType = ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE;
    //是否是添加联系人场景，用于区分是否可以点击联系人
    public boolean isAddContact;
    /**
     * Receives attendee add and remove events, select-all results, search clicks in add-contact
     * mode, and drag-start events.
     */
    public ContactViewListener mListener;
    //是否添加联系人 true:是 false:不是
    public boolean isSchedule;
    //当前界面添加的人员模型存的数组
    public List<ContactModel> mAddAttendeeModels = new ArrayList<>();
    //搜索范围
    public CorporateContactSearchConstant.CorporateContactSearchScope searchScope =
        CorporateContactSearchConstant.CorporateContactSearchScope.NORMAL_USER;
    //当前联系人界面展示的模型存的数据，上拉加载需要，也表示设置给adapter的模型
    public List<ContactModel> enterpriseContacttModels = new ArrayList<>();
    //当前联系人界面展示的部门模型存的数据
    public List<ContactModel> enterpriseContactDeptModels = new ArrayList<>();
    //当前联系人界面展示的子人员模型存的数据
    public List<ContactModel> enterpriseContactDataModels = new ArrayList<>();
    //是否第一次设置字母表
    public boolean firstSetAlphabetArray = true;
    /**
     * Navigation hook: department rows and breadcrumb tabs report a department code through
     * onItemClicked, and the title back button reports onBackClicked.
     */
    public EnterpriseContactCallback callback;
    /**
     * Department whose members searchEnterprise pages through and under which the loaded rows are
     * cached. clearData resets it to empty.
     */
    public String currentDeptCode = "";
    /**
     * Child department code to display name; replaced with the department info's map before the
     * child rows are built.
     */
    public Map<String, String> deptNameMap = new HashMap<>();
    /**
     * Child department codes of the department being loaded, in the order their rows are reserved.
     */
    public List<String> enterpriseChinldDeptCodes = new ArrayList<>();
    public CheckBox enterpriseContactPageSelectAllCheck;
    public View enterpriseContactPageSelectAll;
    //全选状态
    public boolean selectAllChecked = false;
    /**
     * True while a member page request is in flight and while child department counts are still
     * being collected; the scroll listener starts no page load while it is set.
     */
    public boolean isInLoadingAll = false;

    //发起语音/视频通话或发送短信状态
    public boolean isScheduleAndSmsEnable;

    /**
     * Has two jobs: keep the side bar letter in step with the first visible row on the external
     * page, and request the next member page when the list nears its end.
     */
    public RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager && mSideBar != null
                && pageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE_EXTERNAL) {
                int firstVisibleItem = ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();
                // Guards against the -1 that findFirstVisibleItemPosition returns for an empty
                // list, and against a position past the model list.
                if (firstVisibleItem >= 0 && firstVisibleItem < enterpriseContacttModels.size()) {
                    mSideBar.setChooseLetter(enterpriseContacttModels.get(firstVisibleItem).getFirstLetter()
                        + "");
                }
            }
            // Paging is off on the external page and after the last member page, so only the
            // letter sync runs then.
            if (!enterpriseContactPageAdapter.isEnablePullRefresh()){
                return;
            }
            // Only downward or zero scrolls trigger paging, and the isInLoadingAll check stops a
            // second request from starting while one is pending.
            if (layoutManager instanceof LinearLayoutManager && dy >= 0 && !isInLoadingAll) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int itemCount = layoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                int itemCountLeft = 3;
                // Loads when three or fewer rows remain below the last visible one. Example: 200
                // rows and last visible position 197 gives 197 + 3 >= 200, so the page starting at
                // offset enterpriseContactDataModels.size() is requested.
                if ((lastVisibleItem + itemCountLeft) >= itemCount) {
                    searchEnterprise();
                }
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Reports only the start of a user drag, and only in add-contact mode.
            if (mListener != null && newState == RecyclerView.SCROLL_STATE_DRAGGING && isAddContact) {
                mListener.onScroll();
            }
        }
    };

    /**
     * Each of the four constructors passes its arguments to the matching FrameLayout constructor
     * and then runs init.
     */
    public EnterpriseContact(@NonNull Context context) {
        super(context);
        init(context);
    }

    public EnterpriseContact(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EnterpriseContact(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public EnterpriseContact(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every other method assumes init completed: they dereference the views and adapter created
     * here.
     */
    public final void init(Context context) {
        mContext = ContactUtil.getActivity(context);
        if (mContext == null) {
            HCLog.e(TAG, "context Activity is null");
            return;
        }
        // Inflated without attaching to the parent and then added explicitly, so the layout's root
        // parameters are applied against this FrameLayout.
        View enterpriseContactView = LayoutInflater.from(context).inflate(R.layout.hwmconf_contact_enterprise_layout,
            this, false);
        addView(enterpriseContactView);
        swipeRefreshLayout = findViewById(R.id.hwmconf_contact_enterprise_swiper);
        // Only the external page reloads on pull. The spinner is stopped at once in every case,
        // without waiting for the reload to finish.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (pageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE_EXTERNAL) {
                refreshAllCorpExternalFromUsg();
            }
            swipeRefreshLayout.setRefreshing(false);
        });
        enterprisePageBack = findViewById(R.id.hwmconf_contact_enterprise_title_back);
        enterprisePageBack.setOnClickListener(this);
        enterprisePageBackImageView = findViewById(R.id.hwmconf_contact_enterprise_title_back_view);
        enterprisePageBackText = findViewById(R.id.hwmconf_contact_enterprise_title_back_text);
        deptCodesTabView = findViewById(R.id.hwmconf_contact_enterprise_bread_crumbs);
        // A breadcrumb tab reports its code through the same callback as a department row, so the
        // host reopens that department.
        deptCodesTabView.setOnTabListener(new BreadCrumbsView.OnTabListener() {
            @Override
            public void onActivated(BreadCrumbsView.TabDept tab) {
                callback.onItemClicked(tab.getDepCode());
            }
        });
        enterpriseContactPageSelectAll = findViewById(R.id.hwmconf_contact_enterprise_select_all);
        enterpriseContactPageSelectAllCheck = findViewById(R.id.hwmconf_contact_enterprise_select_check);
        enterpriseContactPageSelectAllCheck.setChecked(false);
        enterpriseContactPageSelectAll.setOnClickListener(this);
        contactPageEmpty = findViewById(R.id.hwmconf_contact_enterprise_list_empty);
        enterprisePageSearch = findViewById(R.id.hwmconf_contact_enterprise_title_back_search);
        enterprisePageSearch.setOnClickListener(this);
        contactPageList = findViewById(R.id.hwmconf_contact_enterprise_list);
        contactPageList.setHasFixedSize(true);
        contactPageList.clearOnChildAttachStateChangeListeners();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        contactPageList.setLayoutManager(manager);
        // The adapter receives enterpriseContacttModels and mAddAttendeeModels;
        // setAddAttendeeModels later swaps the second for the caller's list.
        enterpriseContactPageAdapter = new AddContactListItemAdapter(mContext, listener, enterpriseContacttModels);
        enterpriseContactPageAdapter.setAddAttendeeModels(mAddAttendeeModels);
        contactPageList.setAdapter(enterpriseContactPageAdapter);
    }

    @Throttle
    @Override
    public void onClick(View view) {
        if (mContext != null) {
            // Hides the keyboard before any action, so a search or close does not leave it open.
            mContext.hideSoftInput();
        }
        int id = view.getId();
        if (id == R.id.hwmconf_contact_enterprise_title_back) {
            doCloseView();
            if (callback != null) {
                callback.onBackClicked();
            }
        } else if (id == R.id.hwmconf_contact_enterprise_title_back_search) {
            doSearch();
        } else if (id == R.id.hwmconf_contact_enterprise_select_all) {
            // The checkbox flips before the work is done. onSuccess re-applies the same state.
            // onFailed flips it back and shows the limit-exceeded toast.
            selectAllChecked = !selectAllChecked;
            enterpriseContactPageSelectAllCheck.setChecked(selectAllChecked);
            doSelectAllClicked(selectAllChecked, new HwmCallback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    enterpriseContactPageSelectAllCheck.setChecked(selectAllChecked);
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    selectAllChecked = !selectAllChecked;
                    enterpriseContactPageSelectAllCheck.setChecked(selectAllChecked);
                    ContactUtil.showToast(Utils.getResContext().getString(R.string.hwmconf_contact_add_exceed), mContext);
                }
            });
        }
    }

    /**
     * The external page selects from the rows already loaded. The organization page hands the
     * current department code to ContactUtil, which handles the department's attendees.
     */
    public final void doSelectAllClicked(boolean addAttendees, HwmCallback callback) {
        if (pageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE_EXTERNAL) {
            selectAllClicked(addAttendees, callback);
        } else {
            ContactUtil.doDeptItemClickedContact(currentDeptCode, addAttendees, mListener, mAddAttendeeModels,
                callback);
        }
    }

    /**
     * Clears state before hiding. The setVisibility override then also empties the displayed list
     * and hides the side bar.
     */
    public final void doCloseView() {

        clearData();
        startAnimation(AnimationUtils.loadAnimation(Utils.getApp(), R.anim.hwmconf_exit_right));
        setVisibility(GONE);
    }

    public void setSideBar(SideBar mSideBar) {
        this.mSideBar = mSideBar;
    }

    /**
     * The title defaults to the enterprise search text and switches to the external text on the
     * external page. In add-contact mode the listener opens the search. Otherwise a route carrying
     * the page type and the URI-encoded title is opened.
     */
    public final void doSearch() {
        String searchTitle = Utils.getResContext().getString(R.string.hwmconf_contact_search_enterprise);
        if (pageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE) {
            searchTitle = Utils.getResContext().getString(R.string.hwmconf_contact_search_enterprise);
        } else if (pageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE_EXTERNAL) {
            searchTitle = Utils.getResContext().getString(R.string.hwmconf_contact_detail_external);
        }
        if (isAddContact) {
            if (mListener != null) {
                mListener.onClickSearch(pageType, searchTitle);
            }
        } else {
            Router.openUrl(
                "cloudlink://hwmeeting/ContactSearchActivity" + "?type=" + pageType.getTypeDesc() + "&title="
                    + Uri.encode(searchTitle));
        }
    }

    /**
     * Resets the view for the next department or mode. It removes the scroll listener so a hidden
     * view makes no page requests, and it empties the breadcrumbs.
     */
    public final void clearData() {
        enterpriseContacttModels.clear();
        enterpriseContactDataModels.clear();
        enterpriseContactDeptModels.clear();
        selectAllChecked = false;
        enterpriseContactPageSelectAllCheck.setChecked(false);
        enterpriseContactPageAdapter.notifyDataSetChanged();
        currentDeptCode = "";
        // showEnterpriseExternal adds the section-header decoration, and only the decoration at
        // index 0 is removed here.
        if (contactPageList.getItemDecorationCount() > 0) {
            contactPageList.removeItemDecorationAt(0);
        }
        contactPageEmpty.setVisibility(GONE);
        contactPageList.removeOnScrollListener(mOnScrollListener);
        deptCodesTabView.clearTab();
    }

    /**
     * 添加人员时会传递当前已添加人员给列表用作勾选操作
     *
     * @param attendeeModels 当前已添加的人员列表
     */
    public void setAddAttendeeModels(List<ContactModel> attendeeModels) {
        // Both this field and the adapter are pointed at the caller's list, so row checkmarks and
        // the 500-attendee check in selectAllClicked read the same selection.
        this.mAddAttendeeModels = attendeeModels;
        enterpriseContactPageAdapter.setAddAttendeeModels(attendeeModels);
    }

    /**
     * 设置是否是添加联系人场景，根据场景判断是否可以点击联系人
     *
     * @param isAddContact <li>true 是添加联系人
     *                     <li>false 不是添加联系人
     */
    public void setAddContact(boolean isAddContact) {
        this.isAddContact = isAddContact;
        // The adapter is null when init returned early because no activity was found.
        if (enterpriseContactPageAdapter != null) {
            enterpriseContactPageAdapter.setAddContact(isAddContact);
        }
    }

    /**
     * 设置监听者
     *
     * @param contactViewListener 控件状态监听者
     */
    public void setListener(ContactViewListener contactViewListener) {
        mListener = contactViewListener;
    }

    /**
     * 显示外部联系人
     */
    public void showEnterpriseExternal() {
        // Pull-to-refresh is enabled except in add-contact mode, where the select-all row is shown
        // and reset to unchecked instead.
        swipeRefreshLayout.setEnabled(true);
        if (isAddContact) {
            swipeRefreshLayout.setEnabled(false);
            enterpriseContactPageSelectAll.setVisibility(View.VISIBLE);
            selectAllChecked = false;
            enterpriseContactPageSelectAllCheck.setChecked(false);
        }
        enterprisePageBackText.setText(R.string.hwmconf_contact_detail_external);
        enterprisePageBackImageView.setBackgroundResource(R.drawable.hwmconf_ic_back);
        deptCodesTabView.setVisibility(View.GONE);
        contactPageList.addItemDecoration(
            new SectionDecoration(mContext, DensityUtil.dp2px(mContext, 30), DensityUtil.sp2px(mContext, 14.0F),
                DensityUtil.dp2px(mContext, 16), position -> {
                // Each row's header label is its model's first letter; a position outside the list
                // gets an empty label.
                if (position >= 0 && position <= enterpriseContacttModels.size() - 1) {
                    return enterpriseContacttModels.get(position).getFirstLetter() + "";
                }
                return "";
            }));
        // The whole external list arrives in one query, so paging is turned off; the scroll
        // listener is added only for the side bar letter sync.
        enterpriseContactPageAdapter.setEnablePullRefresh(false);
        contactPageList.addOnScrollListener(mOnScrollListener);
        refreshAllCorpExternalFromUsg();
    }

    /**
     * Replaces the list on each successful reply. On error the rows already shown are kept, and
     * the empty view appears only if there are none.
     */
    public final void refreshAllCorpExternalFromUsg() {
        ExternalContactInfoImpl.getInstance(Utils.getApp())
            .queryAllCorpExternalContact()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(corporateContact -> {
                enterpriseContacttModels.clear();
                if (corporateContact != null && !corporateContact.isEmpty()) {
                    List<ContactModel> externalcModelList = ContactUtil.transCorpExternalToContactModel(corporateContact);
                    enterpriseContacttModels.addAll(externalcModelList);
                    // Sorted by ContactModel's own ordering. The side bar, section headers and
                    // scrollToLetter all read first letters from this sorted order.
                    Collections.sort(enterpriseContacttModels);
                }
                enterpriseContactPageAdapter.notifyDataSetChanged();
                if (enterpriseContacttModels.isEmpty()) {
                    enterpriseContactPageSelectAll.setVisibility(GONE);
                } else if (isAddContact) {
                    enterpriseContactPageSelectAll.setVisibility(View.VISIBLE);
                }
                contactPageEmpty.setVisibility(enterpriseContacttModels.size() == 0 ? View.VISIBLE : View.GONE);
                refreshSideBar();
            }, throwable -> {
                HCLog.e(TAG, throwable.toString());
                if (enterpriseContacttModels.isEmpty()) {
                    enterpriseContactPageSelectAll.setVisibility(GONE);
                    contactPageEmpty.setVisibility(View.VISIBLE);
                }
            });
    }

    /**
     * 显示组织架构
     *
     * @param deptCode 部门code
     */
    public void showEnterprise(String deptCode) {
        // Sets up organization mode and then starts two independent loads, one for the rows and
        // one for the breadcrumb trail.
        swipeRefreshLayout.setEnabled(true);
        if (isAddContact) {
            swipeRefreshLayout.setEnabled(false);
            enterpriseContactPageSelectAll.setVisibility(View.VISIBLE);
            selectAllChecked = false;
            enterpriseContactPageSelectAllCheck.setChecked(false);
        }
        // The organization page shows a close icon, while the external page uses a back arrow.
        enterprisePageBackImageView.setBackgroundResource(R.drawable.hwmconf_contact_main_close);
        currentDeptCode = deptCode;
        enterprisePageBackText.setText(R.string.hwmconf_contact_organization);
        deptCodesTabView.setVisibility(View.VISIBLE);
        // Turns paging on; refreshSearchData turns it off again when a page comes back empty or
        // all members are loaded.
        enterpriseContactPageAdapter.setEnablePullRefresh(true);
        updateDepartmentInfo(deptCode);
        updateDeptCodesTab(deptCode);
    }

    /**
     * Walks up the parent chain, inserting one tab per ancestor starting with the nearest parent.
     * It stops at the first level whose parent code or name is empty. It then reverses the tab
     * order and adds the current department last.
     */
    public final void updateDeptCodesTab(String deptCode) {
        DepartmentTreeInfoCache.getInstance(Utils.getApp())
            .getDepartmentInfo(deptCode)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(departmentInfoModel -> {
                deptCodesTabView.clearTab();
                String parentCode = departmentInfoModel.getParentCode();
                String parentName = departmentInfoModel.getParentName();
                DepartmentInfoModel tempDepartmentInfoModel = departmentInfoModel.getParentDeptInfoModel();
                while (!TextUtils.isEmpty(parentCode) && !TextUtils.isEmpty(parentName)) {
                    deptCodesTabView.insertTab(parentName, parentCode);
                    // tempDepartmentInfoModel always describes the department whose code is in
                    // parentCode, so reading its parent fields moves one level up. Example: for C
                    // under B under A, the loop inserts B and then A.
                    parentCode = tempDepartmentInfoModel.getParentCode();
                    parentName = tempDepartmentInfoModel.getParentName();
                    tempDepartmentInfoModel = tempDepartmentInfoModel.getParentDeptInfoModel();
                }
                deptCodesTabView.reverseOrder();
                deptCodesTabView.addTab(departmentInfoModel.getDeptName(), deptCode);
            }, throwable -> HCLog.e(TAG, throwable.toString()));
    }

    public final void updateDepartmentInfo(String deptCode) {
        if (ContactUtil.DEPT_DATA_CACHE.containsKey(deptCode)) {
            // The cached rows are applied through a main-thread subscription, the same as the
            // uncached path. This path adds no scroll listener, so no further pages are requested
            // from it.
            Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    List<ContactModel> contactModelList = ContactUtil.DEPT_DATA_CACHE.get(deptCode);
                    enterpriseContacttModels.clear();
                    enterpriseContactDeptModels.clear();
                    enterpriseContactDataModels.clear();
                    // Splits the cached rows so enterpriseContactDataModels again holds just the
                    // members. searchEnterprise uses that count as its next query offset. Members
                    // are collapsed.
                    for (int i = 0; i < contactModelList.size(); i++) {
                        ContactModel item = contactModelList.get(i);
                        if (item instanceof DeptItemModel) {
                            DeptItemModel deptItemModel = (DeptItemModel)item;
                            enterpriseContactDeptModels.add(deptItemModel);
                        } else if (item instanceof ContactModel) {
                            item.setExpanded(false);
                            enterpriseContactDataModels.add(item);
                        }
                    }
                    // The displayed list keeps the cached order, with department rows and members
                    // together.
                    enterpriseContacttModels.addAll(contactModelList);
                    if (enterpriseContacttModels.isEmpty()) {
                        enterpriseContactPageSelectAll.setVisibility(GONE);
                    }
                    contactPageEmpty.setVisibility(enterpriseContacttModels.size() == 0 ? View.VISIBLE : View.GONE);
                    enterpriseContactPageAdapter.notifyDataSetChanged();
                }, throwable -> HCLog.e(TAG, throwable.toString()));
        } else {
            DepartmentTreeInfoCache.getInstance(Utils.getApp())
                .getDepartmentInfo(deptCode)
                .flatMap(departmentInfoModel -> {
                    enterpriseChinldDeptCodes.clear();
                    if (departmentInfoModel.getChildDeptsCode() != null) {
                        enterpriseChinldDeptCodes.addAll(departmentInfoModel.getChildDeptsCode());
                    }
                    deptNameMap = departmentInfoModel.getChildDeptsNameMap();
                    return Observable.just(departmentInfoModel);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(departmentInfoModel -> {
                    int childDeptSize = enterpriseChinldDeptCodes.size();
                    enterpriseContacttModels.clear();
                    enterpriseContactDeptModels.clear();
                    enterpriseContactDataModels.clear();
                    // Set before counts are collected, so scrolling during that time cannot start
                    // member paging early.
                    isInLoadingAll = true;
                    enterpriseContactPageAdapter.notifyDataSetChanged();
                    // Holds the child departments still waiting for a count, each with its row
                    // index. One null placeholder per child reserves the slot, so replies arriving
                    // in any order land in place. Example: with children X, Y and Z, a reply for Y
                    // fills index 1.
                    final Map<String, Integer> deptPositionMap = new HashMap<>();
                    for (int i = 0; i < childDeptSize; i++) {
                        String childDeptCode = enterpriseChinldDeptCodes.get(i);
                        String deptName = deptNameMap.get(childDeptCode);
                        deptPositionMap.put(childDeptCode, i);
                        enterpriseContactDeptModels.add(null);
                        // Requests one record starting at offset 0; only getTotalCount of the
                        // reply is used, as the member count on the department row.
                        CorporateContactInfoImpl.getInstance(Utils.getApp())
                            .queryUserDetail(0, 1, "", childDeptCode, true,
                                CorporateContactSearchConstant.CorporateContactSearchScope.NORMAL_USER)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(corporateContactInfoSearchResultModel -> {
                                doDepartmentContact(corporateContactInfoSearchResultModel.getTotalCount(),
                                    deptPositionMap.get(childDeptCode), childDeptCode, deptName);
                                onChildDeptAnswered(deptPositionMap, childDeptCode);
                            }, throwable -> {
                                HCLog.e(TAG, throwable.toString());
                                // A department whose count cannot be loaded gets no row; the
                                // others are still shown.
                                onChildDeptAnswered(deptPositionMap, childDeptCode);
                            });
                    }
                    // With no child departments there are no counts to wait for, so member paging
                    // starts at once.
                    if (childDeptSize == 0) {
                        searchEnterprise();
                        contactPageList.addOnScrollListener(mOnScrollListener);
                    }
                }, throwable -> HCLog.e(TAG, throwable.toString()));
        }
    }

    /**
     * Called once per child reply, whether it succeeded or failed. When the last pending child
     * answers, slots still null (failed counts) are dropped, the department rows are put at the
     * top of the list, and member paging begins.
     */
    private void onChildDeptAnswered(Map<String, Integer> deptPositionMap, String childDeptCode) {
        deptPositionMap.remove(childDeptCode);
        if (deptPositionMap.size() == 0) {
            enterpriseContactDeptModels.removeAll(Collections.singleton(null));
            // Inserted at index 0 so department rows always come before any members already shown.
            enterpriseContacttModels.addAll(0, enterpriseContactDeptModels);
            enterpriseContactPageAdapter.notifyDataSetChanged();
            searchEnterprise();
            contactPageList.addOnScrollListener(mOnScrollListener);
        }
    }

    /**
     * Builds a department row and fills the slot reserved for it. The position must come from
     * deptPositionMap so it falls inside the placeholder list. setSelfDept marks whether
     * ContactUtil reports that the department contains the current user.
     */
    public final void doDepartmentContact(int contactCount, int position, String deptCode, String deptName) {
        DeptItemModel departmentModel = new DeptItemModel();
        departmentModel.setType(ContactSearchResultItemType.ITEM_TYPE_DEPARTMENT);
        departmentModel.setDeptName(deptName);
        departmentModel.setName(deptName);
        departmentModel.setDeptContactCount(contactCount);
        departmentModel.setDeptCode(deptCode);
        departmentModel.setSelfDept(ContactUtil.isDeptContainSelf(deptCode));
        enterpriseContactDeptModels.set(position, departmentModel);
    }

    public final void searchEnterprise() {
        // The offset is the count of members already loaded, and the page size is 200. Example:
        // after one full page the next request starts at 200. The query uses currentDeptCode and
        // searchScope.
        int queryStart = enterpriseContactDataModels.size();
        isInLoadingAll = true;
        CorporateContactInfoImpl.getInstance(mContext.getApplication())
            .queryUserDetail(queryStart, 200, "", currentDeptCode, false, searchScope)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                model -> refreshSearchData(model),
                throwable -> {
                    HCLog.e(TAG, "refreshEnterprise failed");
                    isInLoadingAll = false;
                });
    }

    /**
     * Applies one member page. The empty view is hidden first and shown again only when the
     * department turns out to have no rows at all.
     */
    public final void refreshSearchData(CorporateContactInfoSearchResultModel model) {
        contactPageEmpty.setVisibility(View.GONE);
        if (model != null) {
            int totalCount = model.getTotalCount();
            List<CorporateContactInfoModel> contactModels = model.getCorporateContactInfoModelList();
            // An empty page means no more members. Department rows count as content here, so the
            // empty view appears only if the whole list is empty. Paging is then stopped.
            if (contactModels == null || contactModels.isEmpty()) {
                if (enterpriseContacttModels.isEmpty()) {
                    enterpriseContactPageSelectAll.setVisibility(GONE);
                    contactPageEmpty.setVisibility(View.VISIBLE);
                }
                enterpriseContactPageAdapter.setEnablePullRefresh(false);
                contactPageList.removeOnScrollListener(mOnScrollListener);
            } else {
                // Stops paging once the loaded members reach the reported total. Example: a total
                // of 350 is reached by pages at offsets 0 and 200, and a later reply with rows
                // ends here.
                if (enterpriseContactDataModels.size() >= totalCount) {
                    enterpriseContactPageAdapter.setEnablePullRefresh(false);
                    contactPageList.removeOnScrollListener(mOnScrollListener);
                    return;
                } else {
                    // 只追加本页新查到的人员，避免重复添加之前页的数据
                    List<ContactModel> newContactModels =
                        ContactUtil.transCorpContactToContactModel(true, contactModels, false);
                    // Appended to both the member list, which sets the next offset, and the
                    // displayed list.
                    enterpriseContactDataModels.addAll(newContactModels);
                    enterpriseContacttModels.addAll(newContactModels);
                }
            }
            enterpriseContactPageAdapter.notifyDataSetChanged();
            //缓存部门数据
            ContactUtil.addDeptCache(currentDeptCode, enterpriseContacttModels);
        }
        // Clearing the flag lets the next scroll near the end request another page.
        isInLoadingAll = false;
    }

    /**
     * 设置页面类型
     *
     * @param type 页面类型
     */
    public void setPageType(ContactPageType type) {
        // The scroll listener, pull-to-refresh, search title, select-all and scrollToLetter all
        // read this field. Setting it does not reload anything.
        this.pageType = type;
    }

    /**
     * 刷新右侧字母表数据
     */
    public final void refreshSideBar() {
        // Collects distinct first letters in list order; on the sorted external list they come out
        // ordered. Example: rows starting A, A, B and D give [A, B, D]. The first letter is chosen
        // only on the first call that has rows, and later calls keep the user's current choice.
        if (mSideBar != null) {
            List<String> alphabetArray = new ArrayList<>();
            for (int i = 0; i < enterpriseContacttModels.size(); i++) {
                char firstLetter = enterpriseContacttModels.get(i).getFirstLetter();
                if (!alphabetArray.contains(firstLetter + "")) {
                    alphabetArray.add(firstLetter + "");
                }
            }
            Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    mSideBar.setAlphabetArray(alphabetArray);
                    if (enterpriseContacttModels.size() > 0 && firstSetAlphabetArray) {
                        firstSetAlphabetArray = false;
                        mSideBar.setChooseLetter(
                            enterpriseContacttModels.get(0).getFirstLetter() + "");
                    }
                }, throwable -> HCLog.e(TAG, throwable.toString()));
            // Visibility is set right away, while the alphabet itself is applied later on the main
            // thread.
            mSideBar.setVisibility(alphabetArray.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding clears only the displayed list and the side bar; the department and member lists
        // remain until clearData runs.
        if (android.view.View.GONE == visibility) {
            enterpriseContacttModels.clear();
            enterpriseContactPageAdapter.notifyDataSetChanged();
            if (mSideBar != null) {
                mSideBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 滚动到指定字母所在位置
     *
     * @param letter 字母
     */
    public void scrollToLetter(String letter) {
        // Acts only on the visible external page. The letter must be non-empty, because charAt(0)
        // throws on an empty string.
        if (getVisibility() == VISIBLE && pageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE_EXTERNAL) {
            int position = enterpriseContactPageAdapter.getPositionForSection(letter.charAt(0));
            // The adapter returns -1 when no row starts with that letter; the target row is
            // scrolled to the top.
            if (position != -1) {
                ((LinearLayoutManager)(contactPageList.getLayoutManager())).scrollToPositionWithOffset(position, 0);
            }
        }
    }

    /**
     * 选择所有
     */
    public final void selectAllClicked(boolean addAttendees, HwmCallback callback) {
        // Candidates are the displayed rows, minus those ContactUtil.buildAddContactModel reports
        // true for and those already present in AddAttendeeData. The add path fails when the total
        // would exceed 500: for example, 480 selected plus 30 candidates gives 510, so onFailed is
        // called and nothing is added. The remove path has no limit.
        List<ContactModel> selectedContactModels = new ArrayList<>();
        List<AttendeeModel> attendeeModels = AddAttendeeData.getAttendeeModels();
        for (int i = 0; i < enterpriseContacttModels.size(); i++) {
            ContactModel contactModel = enterpriseContacttModels.get(i);
            if (ContactUtil.buildAddContactModel(contactModel, selectedContactModels, isSchedule,
                isScheduleAndSmsEnable)) {
                continue;
            }
            if (ContactUtil.checkAlreadyContains(contactModel, attendeeModels)) {
                continue;
            }
            selectedContactModels.add(contactModel);
        }
        if (addAttendees) {
            if (mAddAttendeeModels.size() + selectedContactModels.size() > 500) {
                callback.onFailed(0, "");
                return;
            }
            mListener.onAddAllAttendees(selectedContactModels);
        } else {
            mListener.onDeleteAllAttendees(selectedContactModels);
        }
        // Success is reported after the listener has received the add or remove list.
        callback.onSuccess(0);
    }

    /**
     * notify dataset changed
     */
    public void notifyData() {
        if (enterpriseContactPageAdapter != null) {
            enterpriseContactPageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置发起语音/视频通话或发送短信状态
     *
     * @param isEnable <li>true 能发起语音/视频通话或发送短信
     *                 <li>false 不能发起语音/视频通话或发送短信
     */
    public void setScheduleAndSmsEnable(boolean isEnable) {
        // Also read by selectAllClicked to decide which rows can be selected.
        this.isScheduleAndSmsEnable = isEnable;
        if (enterpriseContactPageAdapter != null) {
            enterpriseContactPageAdapter.setScheduleAndSmsEnable(isEnable);
        }
    }

    /**
     * 设置发起视频或语音（是添加联系人）状态
     *
     * @param isSchedule <li>true 是添加联系人
     *                   <li>false 不是添加联系人
     */
    public void setSchedule(boolean isSchedule) {
        // Forwarded to the adapter and read by selectAllClicked when building candidates.
        this.isSchedule = isSchedule;
        if (enterpriseContactPageAdapter != null) {
            enterpriseContactPageAdapter.setSchedule(isSchedule);
        }
    }

    /**
     * 设置监听外部监听者
     *
     * @param callback 外部监听者
     */
    public void setCallback(EnterpriseContactCallback callback) {
        this.callback = callback;
    }

    /**
     * Closes and clears the view the same way the back button does, but does not call
     * onBackClicked.
     */
    public void onBackPressed() {
        doCloseView();
    }

    public interface EnterpriseContactCallback {
        /**
         * 点击的回调监听
         *
         * @param deptCode 被点击的部门code
         */
        void onItemClicked(String deptCode);

        /**
         * 点击返回按钮的回调监听
         */
        void onBackClicked();
    }

    /**
     * Receives the adapter's row events. Department clicks navigate through callback, department
     * and person add or remove requests go to ContactUtil or mListener, and person clicks open the
     * detail page.
     */
    public AddContactListItemAdapter.Listener listener = new AddContactListItemAdapter.Listener() {
        @Override
        public void onClickItem(ContactModel model) {
            if (model == null) {
                HCLog.e(TAG, "doOpenContactDetail error empty ContactModel");
                return;
            }
            try {
                // The detail model is built from the row's JSON; if parsing fails it is logged and
                // no page opens.
                ContactUtil.doOpenContactDetail(mContext, new ContactDetailModel(model.getJSON()));
            } catch (JSONException e) {
                HCLog.e(TAG, "openContactDetail failed : " + e);
            }
        }

        @Override
        public void onClickShowAll(ContactSearchResultItemType type) {
            //do nothing
        }

        @Override
        public void onClickDeptItem(DeptItemModel model) {
            // Returns quietly when there is no host callback or no row model.
            if (callback == null || model == null) {
                return;
            }
            callback.onItemClicked(model.getDeptCode());
        }

        @Override
        public void onAddDept(DeptItemModel model, HwmCallback callback) {
            if (model == null) {
                return;
            }
            // Adds the whole department through ContactUtil. The callback parameter is the
            // adapter's, not this view's callback field, so the result goes back to the row.
            ContactUtil.doDeptItemClickedContact(model.getDeptCode(), true, mListener, mAddAttendeeModels, callback);
        }

        @Override
        public void onDelDept(DeptItemModel model, HwmCallback callback) {
            if (model == null) {
                return;
            }
            ContactUtil.doDeptItemClickedContact(model.getDeptCode(), false, mListener, mAddAttendeeModels, callback);
        }

        @Override
        public void onAddAttendee(ContactModel contactModel) {
            if (mListener != null) {
                // Single-person add and remove requests go to mListener and are dropped when no
                // listener is set.
                mListener.onClickAddAttendee(contactModel);
            }
        }

        @Override
        public void onDeleteAttendee(ContactModel contactModel) {
            if (mListener != null) {
                mListener.onDeleteAddAttendee(contactModel);
            }
        }
    };
}
