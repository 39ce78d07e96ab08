/*
 * Provides a search layer for picking meeting attendees. Typed text goes to a
 * ContactSearchOperate, which reports keywords back through getKeyword, and that method picks one
 * search path from the page type. The all-contacts path runs favourites, enterprise users, hard
 * terminals, external contacts and, optionally, phone contacts one after another. It then merges
 * them with typed phone-number and email rows into the global list. Every result path ends in a
 * notifyGlobalListChanged overload that runs on the UI thread and drops results whose keyword no
 * longer matches mSearchKey. A second, sliding "show all" list holds one full category, pages
 * enterprise results 200 at a time as the user scrolls, and shares one attendee selection list
 * with the global adapter.
 */
package com.huawei.contact.view;

import android.content.Context;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.conflogic.HwmAttendeeType;
import com.huawei.contact.adapter.AddContactListItemAdapter;
import com.huawei.contact.model.ContactModel;
import com.huawei.contact.model.DeptItemModel;
import com.huawei.contact.presenter.ContactPageType;
import com.huawei.contact.presenter.ContactSearchResultItemType;
import com.huawei.contact.util.ContactSearchOperate;
import com.huawei.contact.util.ContactUtil;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.contact.CorporateContactSearchConstant;
import com.huawei.hwmbiz.contact.api.impl.CorporateContactInfoImpl;
import com.huawei.hwmbiz.contact.api.impl.ExternalContactInfoImpl;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.db.impl.CorporateContactInfoDBImpl;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmcommonui.ui.view.edittext.MultifunctionEditText;
import com.huawei.hwmcommonui.utils.AddressBookUtil;
import com.huawei.hwmcommonui.utils.CustomSelectionActionModeCallback;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.utils.contact.Contact;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for its own back button, root and empty views, and as the search
 * listener of its ContactSearchOperate, so keyword callbacks land in getKeyword.
 */
public class AddContactSearchView extends FrameLayout implements View.OnClickListener,
        ContactSearchOperate.ISearchListener {
    public static final String TAG = AddContactSearchView.class.getSimpleName();

    public View mContactSearchRootView;

    public View mContactSearchBack;

    public MultifunctionEditText mContactSearchEdit;

    // 搜索单位为空
    public View mAddContactSearchGlobalEmptyLayout;

    // 搜索单位全局搜索界面
    public View mAddContactSearchGlobalLayout;

    /**
     * Shows the merged or single-category results held in globalContactList.
     */
    public RecyclerView mAddContactSearchGlobalList;

    /**
     * Adapter over globalContactList; that list object is cleared and refilled in place, so the
     * adapter's reference to it stays valid across searches.
     */
    public AddContactListItemAdapter mAddContactGlobalAdapter;

    /**
     * Overlay that slides in over the global results when a show-all row is tapped; while it is
     * visible the back button closes it instead of leaving search.
     */
    public View mAddContactSearchShowAllLayout;

    /**
     * Shows showAllContactList and carries the scroll listener that loads further enterprise
     * pages.
     */
    public RecyclerView mAddContactSearchShowAllList;

    public AddContactListItemAdapter mAddContactShowAllAdapter;

    /**
     * Activity resolved from the constructor context; when none is found, init stops before any
     * view is inflated and this stays null.
     */
    public BaseActivity mContext;

    /**
     * Receiver of item, attendee and back actions; null until setListener is called, and while
     * null, clicks only hide the keyboard and item actions are ignored.
     */
    public ContactViewListener mContactView;

    /**
     * Latest keyword from getKeyword. Async results compare their own keyword against it and are
     * dropped when it has changed; an empty value makes them clear the list instead of showing
     * anything.
     */
    public String mSearchKey = "";

    /**
     * One list handed to both adapters, so a selection made in either list is seen by both;
     * setAddAttendeeModels swaps it for the caller's list.
     */
    public List<ContactModel> mAddAttendeeModels = new ArrayList<>();

    /**
     * Next page of show-all results to request; doSlideRefresh advances it after a page with
     * results, and doCloseAllView resets it to 0.
     */
    public int pageIndex = 0;

    /**
     * Receives each edited text and reports keywords back through getKeyword, because this view is
     * registered as its listener in initData.
     */
    public ContactSearchOperate mAddContactSearchOperate;

    /**
     * Backing list of the show-all adapter; final and refilled in place for the same reason as
     * globalContactList.
     */
    public final List<ContactModel> showAllContactList = new ArrayList<>();

    public final List<ContactModel> globalContactList = new ArrayList<>();

    /**
     * Chooses which search getKeyword runs; while it is null, no search runs at all.
     */
    public ContactPageType mPageType;

    /**
     * Used as the edit hint on non-all pages and as the title row of single-category results in
     * the two-argument notifyGlobalListChanged.
     */
    public String title;

    /**
     * True while a page request from doSlideRefresh is pending, so the scroll listener does not
     * fire a second request for the same page.
     */
    public boolean isInLoadingAll;

    /**
     * Passed to both adapters; it also lets doSearchContact offer a typed phone-number row when
     * PSTN itself is not enabled.
     */
    public boolean isScheduleAndSmsEnable;

    /**
     * Passed to both adapters; it switches on the typed-email section in doSearchEmail.
     */
    public boolean isSchedule;

    /**
     * All four constructors defer to init, so the view behaves the same whether it is built in
     * code or inflated from XML.
     */
    public AddContactSearchView(Context context) {
        super(context);
        init(context);
    }

    public AddContactSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddContactSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public AddContactSearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflates the layout, finds and wires the views, then builds adapters in initData. Without an
     * activity behind the context it returns at once and leaves every view field null, so the
     * other methods expect an activity-backed context.
     */
    public final void init(Context context) {
        mContext = ContactUtil.getActivity(context);
        if (mContext == null) {
            HCLog.e(TAG, "context Activity is null");
            return;
        }
        // Inflated with attachToRoot false and then added explicitly, so the child takes its
        // layout params from this FrameLayout.
        addView(LayoutInflater.from(context).inflate(R.layout.hwmconf_activity_contact_search_layout, this, false));

        mContactSearchRootView = findViewById(R.id.hwmconf_contact_search_container);
        // The root gets a listener so a tap on empty space reaches onClick, where nothing beyond
        // hiding the keyboard happens for this id.
        mContactSearchRootView.setOnClickListener(this);

        mContactSearchBack = findViewById(R.id.hwmconf_contact_search_back);
        mContactSearchBack.setOnClickListener(this);

        mContactSearchEdit = findViewById(R.id.hwmconf_contact_search_edit);
        mContactSearchEdit.setHint(R.string.hwmconf_contact_add_search_hint);
        mContactSearchEdit.setCustomSelectionActionModeCallback(new CustomSelectionActionModeCallback());
        mContactSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each edit is handed to the search operate, including the empty text set by
            // clearSearch; the operate exists because initData, which creates it, runs at the end
            // of init.
            @Override
            public void afterTextChanged(Editable s) {
                mAddContactSearchOperate.optionSearch(s.toString());
            }
        });

        mAddContactSearchGlobalLayout = findViewById(R.id.hwmconf_contact_search_mine_contact_layout);
        mAddContactSearchGlobalEmptyLayout = findViewById(R.id.hwmconf_contact_search_mine_contact_empty);
        mAddContactSearchGlobalEmptyLayout.setOnClickListener(this);
        mAddContactSearchGlobalList = findViewById(R.id.hwmconf_contact_search_mine_contact_list);
        mAddContactSearchGlobalList.setHasFixedSize(true);
        mAddContactSearchGlobalList.setLayoutManager(new LinearLayoutManager(context));
        // Returning false hides the keyboard on touch without consuming the event, so the list
        // still scrolls and its rows still receive clicks.
        mAddContactSearchGlobalList.setOnTouchListener((v, event) -> {
            hideSoftInput();
            return false;
        });

        mAddContactSearchShowAllLayout = findViewById(R.id.hwmconf_contact_search_show_all_contact_layout);
        mAddContactSearchShowAllList = findViewById(R.id.hwmconf_contact_search_show_all_contact_list);
        mAddContactSearchShowAllList.setHasFixedSize(true);
        mAddContactSearchShowAllList.setLayoutManager(new LinearLayoutManager(Utils.getApp()));
        mAddContactSearchShowAllList.setOnTouchListener((v, event) -> {
            hideSoftInput();
            return false;
        });
        initData(context);
    }

    /**
     * Builds one item listener shared by both adapters, creates the adapters over the two final
     * lists, adds the paging scroll listener and creates the search operate. It runs once from
     * init, after every view it touches has been found.
     */
    public final void initData(Context context) {
        AddContactListItemAdapter.Listener listener = new AddContactListItemAdapter.Listener() {
            @Override
            public void onClickItem(ContactModel contactItemModel) {
                if (mContactView != null) {
                    mContactView.onOpenContactDetail(contactItemModel);
                }
            }

            @Override
            public void onAddAttendee(ContactModel addAttendeeModel) {
                if (mContactView != null) {
                    mContactView.onClickAddAttendee(addAttendeeModel);
                }
            }

            @Override
            public void onDeleteAttendee(ContactModel deleteAttendeeModel) {
                if (mContactView != null) {
                    mContactView.onDeleteAddAttendee(deleteAttendeeModel);
                }
            }

            // Department rows have no handling in this search layer, so the three department
            // callbacks do nothing.
            @Override
            public void onClickDeptItem(DeptItemModel deptItemModel) {

            }

            @Override
            public void onAddDept(DeptItemModel deptItemModel, HwmCallback callback) {

            }

            @Override
            public void onDelDept(DeptItemModel deptItemModel, HwmCallback callback) {

            }

            @Override
            public void onClickShowAll(ContactSearchResultItemType type) {
                doShowAllClicked(type);
            }
        };

        mAddContactGlobalAdapter = new AddContactListItemAdapter(mContext, listener, globalContactList);
        mAddContactShowAllAdapter = new AddContactListItemAdapter(mContext, listener, showAllContactList);
        // Both adapters are put in add-contact mode and given the same attendee list object.
        mAddContactGlobalAdapter.setAddContact(true);
        mAddContactShowAllAdapter.setAddContact(true);
        mAddContactGlobalAdapter.setAddAttendeeModels(mAddAttendeeModels);
        mAddContactShowAllAdapter.setAddAttendeeModels(mAddAttendeeModels);

        mAddContactSearchGlobalList.setAdapter(mAddContactGlobalAdapter);
        mAddContactSearchShowAllList.setAdapter(mAddContactShowAllAdapter);
        mAddContactSearchShowAllList.clearOnChildAttachStateChangeListeners();
        mAddContactSearchShowAllList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Loads the next page when a downward scroll brings the last visible row within
                // three of the end. Example: with 200 rows loaded and row 197 visible, 197 + 3 =
                // 200 >= 200, so page pageIndex is requested and appended. Upward scrolls,
                // adapters without pull refresh and scrolls during a pending load are ignored.
                super.onScrolled(recyclerView, dx, dy);
                if (!mAddContactShowAllAdapter.isEnablePullRefresh()) {
                    return;
                }
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    if (dy < 0) {
                        return;
                    }
                    if (isInLoadingAll) {
                        return;
                    }
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
                    int totalItemCount = manager.getItemCount();
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    lastVisibleItem = lastVisibleItem + 3;
                    if (lastVisibleItem >= totalItemCount) {
                        // Scroll loads always use the normal-user scope; terminal lists are opened
                        // with pull refresh off, so scrolling them never reaches this call.
                        doSlideRefresh(pageIndex, true, false);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Created with the looper of the thread that runs init, then given this view as its
        // listener.
        mAddContactSearchOperate = new ContactSearchOperate(Looper.myLooper());
        mAddContactSearchOperate.setListener(this);
    }

    /**
     * Stores the receiver and lets ContactUtil attach it to both lists for scroll events; call it
     * after construction, since the lists are found in init.
     */
    public void setListener(ContactViewListener contactViewListener) {
        mContactView = contactViewListener;
        ContactUtil.addOnScrollListener(mContactView, mAddContactSearchGlobalList);
        ContactUtil.addOnScrollListener(mContactView, mAddContactSearchShowAllList);
    }

    /**
     * Replaces the shared attendee list in the field and in both adapters, so later selections use
     * the caller's list.
     */
    public void setAddAttendeeModels(List<ContactModel> addAttendeeModels) {
        mAddAttendeeModels = addAttendeeModels;
        mAddContactGlobalAdapter.setAddAttendeeModels(mAddAttendeeModels);
        mAddContactShowAllAdapter.setAddAttendeeModels(mAddAttendeeModels);
    }

    /**
     * Stored for doSearchContact and pushed to each adapter that exists; the null checks cover
     * calls made after init returned early.
     */
    public void setScheduleAndSmsEnable(boolean isScheduleAndSmsEnable) {
        this.isScheduleAndSmsEnable = isScheduleAndSmsEnable;
        if (mAddContactGlobalAdapter != null) {
            mAddContactGlobalAdapter.setScheduleAndSmsEnable(this.isScheduleAndSmsEnable);
        }

        if (mAddContactShowAllAdapter != null) {
            mAddContactShowAllAdapter.setScheduleAndSmsEnable(this.isScheduleAndSmsEnable);
        }
    }

    /**
     * Stored for doSearchEmail and pushed to both adapters the same way.
     */
    public void setSchedule(boolean isSchedule) {
        this.isSchedule = isSchedule;
        if (mAddContactGlobalAdapter != null) {
            mAddContactGlobalAdapter.setSchedule(this.isSchedule);
        }

        if (mAddContactShowAllAdapter != null) {
            mAddContactShowAllAdapter.setSchedule(this.isSchedule);
        }
    }

    /**
     * Queries the device address book for key and passes the result or the failure straight to
     * callBack. An empty key or a null callback only logs, and callBack is then never called, so
     * callers must not wait on it.
     */
    public final void queryPhoneContact(String key, boolean isFuzzy, boolean isSort,
                                   HwmCancelableCallBack<List<Contact>> callBack) {
        if (TextUtils.isEmpty(key) || callBack == null) {
            HCLog.e(TAG, "queryPhoneContact failed param is empty");
            return;
        }
        // isFuzzy and isSort are passed through unchanged to AddressBookUtil.
        new AddressBookUtil().query(mContext, key, isFuzzy, isSort, new HwmCallback<List<Contact>>() {
            @Override
            public void onSuccess(List<Contact> phoneContactList) {
                HCLog.i(TAG, "query contact result size:" + phoneContactList.size());
                callBack.onSuccess(phoneContactList);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                HCLog.i(TAG, "query contact fail");
                callBack.onFailed(errorCode, errorMessage);
            }
        });
    }

    /**
     * Builds the typed phone-number and email sections synchronously first, then starts the
     * chained global search, which merges them with the fetched categories once all stages finish.
     */
    public final void doSearchContact(String searchKey) {
        List<ContactModel> phoneNumberResult = new ArrayList<>();
        // A phone-number row is offered only on a China site when PSTN or schedule-with-SMS is
        // enabled.
        if (HWMBizSdk.getPublicConfigApi().isChinaSite() && (ContactUtil.isEnablePstn() || isScheduleAndSmsEnable)) {
            // Example: "123" and "+86" qualify as digits of length at least 3, "+8" qualifies
            // through the plus-with-length-2 rule, and "12" and "12a" do not. replace strips every
            // "+", so the digit check runs after removing all of them.
            if (TextUtils.isDigitsOnly(searchKey.startsWith("+") ? searchKey.replace("+", "") : searchKey)
                    && ((searchKey.startsWith("+") && searchKey.length() == 2) || searchKey.length() >= 3)) {
                ContactModel titleModel = new ContactModel();
                titleModel.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                titleModel.setName(Utils.getResContext().getString(R.string.hwmconf_hint_phone_number));
                // Section order is title, typed number, then a closing show-all row with a bottom
                // divider.
                phoneNumberResult.add(0, titleModel);
                ContactModel contactModel = new ContactModel();
                contactModel.setType(ContactSearchResultItemType.ITEM_TYPE_PHONE_NUMBER);
                contactModel.setName(searchKey);
                contactModel.setMobileNumber(searchKey);
                contactModel.setHwmAttendeeType(HwmAttendeeType.ATTENDEE_TYPE_TELEPHONE);
                phoneNumberResult.add(contactModel);

                ContactModel showAllModel = new ContactModel();
                showAllModel.setType(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_PHONE_NUMBER);
                showAllModel.setShowDividerBottom(true);
                phoneNumberResult.add(showAllModel);
            }
        }
        // Email rows are appended after any phone-number rows in the same list, which the merged
        // view shows first.
        doSearchEmail(phoneNumberResult, searchKey);
        doGlobalSearchContact(searchKey, phoneNumberResult);
    }

    /**
     * When isSchedule is set, appends a title, a row that uses the keyword itself as the email
     * with an outside attendee type, and a closing row. A null list or an empty key only logs.
     */
    public final void doSearchEmail(List<ContactModel> phoneNumberResult, String searchKey) {
        if (phoneNumberResult == null || TextUtils.isEmpty(searchKey)) {
            HCLog.e(TAG, "doSearchEmail return");
            return;
        }

        if (isSchedule) {
            ContactModel titleModel = new ContactModel();
            titleModel.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
            titleModel.setName(Utils.getResContext().getString(R.string.hwmconf_mine_email));
            phoneNumberResult.add(titleModel);
            ContactModel contactModel = new ContactModel();
            contactModel.setType(ContactSearchResultItemType.ITEM_TYPE_EMAIL);
            contactModel.setName(searchKey);
            contactModel.setEmail(searchKey);
            contactModel.setHwmAttendeeType(HwmAttendeeType.ATTENDEE_TYPE_OUTSIDE);
            phoneNumberResult.add(contactModel);

            ContactModel showAllModel = new ContactModel();
            showAllModel.setType(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_PHONE_NUMBER);
            showAllModel.setShowDividerBottom(true);
            phoneNumberResult.add(showAllModel);
        }
    }

    /**
     * Enterprise page search. It asks for the first 200 normal users matching the key, converts
     * them on the main thread and shows them through the two-argument notify, which adds the page
     * title and enables pull refresh for this page type. On error the empty list is shown, and
     * loading is hidden on both paths.
     */
    public final void doEnterpriseSearchContact(String searchKey) {
        List<ContactModel> contactSearchResultEnterprise = new ArrayList<>();
        CorporateContactInfoImpl.getInstance(Utils.getApp()).queryUserDetail(0,
                200, searchKey, "", true,
                CorporateContactSearchConstant.CorporateContactSearchScope.NORMAL_USER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    List<CorporateContactInfoModel> corporateContactList = value.getCorporateContactInfoModelList();
                    if (corporateContactList != null && !corporateContactList.isEmpty()) {
                        contactSearchResultEnterprise
                                .addAll(ContactUtil.transCorpContactToContactModel(false, corporateContactList, false));
                    }
                    HCLog.i(TAG, "isApEdition do not search queryPhoneContact");
                    notifyGlobalListChanged(contactSearchResultEnterprise, searchKey);
                    mContext.hideLoading();
                }, throwable -> {
                    mContext.hideLoading();
                    notifyGlobalListChanged(contactSearchResultEnterprise, searchKey);
                });
    }

    /**
     * Same flow for hard terminals: first 200 results, converted like enterprise users. When
     * reached from getKeyword the page type is not enterprise, so pull refresh stays off.
     */
    public final void doHardTerminalSearchContact(String searchKey) {
        List<ContactModel> contactSearchResultEnterprise = new ArrayList<>();
        CorporateContactInfoImpl.getInstance(Utils.getApp()).queryHardTerminal(0,
                200, searchKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    List<CorporateContactInfoModel> corporateContactList = value.getCorporateContactInfoModelList();
                    if (corporateContactList != null && !corporateContactList.isEmpty()) {
                        contactSearchResultEnterprise
                                .addAll(ContactUtil.transCorpContactToContactModel(false, corporateContactList, false));
                    }
                    notifyGlobalListChanged(contactSearchResultEnterprise, searchKey);
                    mContext.hideLoading();
                }, throwable -> {
                    mContext.hideLoading();
                    notifyGlobalListChanged(contactSearchResultEnterprise, searchKey);
                });
    }

    /**
     * Fetches external contacts for the key and shows them in the global list through the
     * two-argument notify. It serves both the external page and the external show-all row, so that
     * row refills the global list rather than opening the show-all layer.
     */
    public final void doExternalSearchContact(String searchKey) {
        List<ContactModel> contactExternal = new ArrayList<>();
        final String externalSearchKey = searchKey;
        ExternalContactInfoImpl.getInstance(Utils.getApp()).queryCorpExternalContact(externalSearchKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(externalInfos -> {
                    if (externalInfos != null && !externalInfos.isEmpty()) {
                        contactExternal.addAll(ContactUtil.transCorpExternalToContactModel(externalInfos));
                    }
                    notifyGlobalListChanged(contactExternal, searchKey);
                    mContext.hideLoading();
                }, throwable -> {
                    notifyGlobalListChanged(contactExternal, searchKey);
                    mContext.hideLoading();
                });
    }

    /**
     * Favourites page search, read from the local contact database by key; loading is hidden
     * before the list is updated, on success and on error alike.
     */
    public final void doCollectionSearchContact(String searchKey) {
        List<ContactModel> contactSearchResultCollection = new ArrayList<>();
        CorporateContactInfoDBImpl.getInstance(Utils.getApp()).queryCorporateContactInfoByKey(searchKey)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(corpContactList -> {
                    mContext.hideLoading();
                    if (!corpContactList.isEmpty()) {
                        contactSearchResultCollection
                                .addAll(ContactUtil.transCorpContactToContactModel(false, corpContactList, true));
                    }
                    notifyGlobalListChanged(contactSearchResultCollection, searchKey);
                }, throwable -> {
                    mContext.hideLoading();
                    notifyGlobalListChanged(contactSearchResultCollection, searchKey);
                });
    }

    /**
     * Phone-contact page search with fuzzy, sorted matching. Unlike the other single-category
     * paths, a cancel hides loading but leaves the list unchanged.
     */
    public final void doPhoneSearchContact(String searchKey) {
        List<ContactModel> contactSearchResultPhoneContact = new ArrayList<>();
        queryPhoneContact(searchKey, true, true, new HwmCancelableCallBack<List<Contact>>() {
            @Override
            public void onSuccess(List<Contact> result) {
                mContext.hideLoading();
                if (result != null && !result.isEmpty()) {
                    contactSearchResultPhoneContact
                            .addAll(ContactUtil.transContactToSearchResultModel(result));
                }
                notifyGlobalListChanged(contactSearchResultPhoneContact, searchKey);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                HCLog.e(TAG, "queryPhoneContact onFailed");
                mContext.hideLoading();
                notifyGlobalListChanged(contactSearchResultPhoneContact, searchKey);
            }

            @Override
            public void onCancel() {
                HCLog.e(TAG, "queryPhoneContact onCancel");
                mContext.hideLoading();
            }
        });
    }

    /**
     * All-contacts search as one sequential chain: favourites from the local database, then up to
     * 20 enterprise users, then up to 5 hard terminals, then external contacts. Each request
     * starts only after the previous one succeeded. Each stage fills its own captured list, so an
     * error at any stage reaches the error handler, which publishes whatever was gathered so far
     * together with phoneNumberResult.
     */
    public final void doGlobalSearchContact(String searchKey, List<ContactModel> phoneNumberResult) {

        List<ContactModel> contactSearchResultMine = new ArrayList<>();
        List<ContactModel> contactSearchResultEnterprise = new ArrayList<>();
        List<ContactModel> contactExternal = new ArrayList<>();
        List<ContactModel> contactSearchResultHardTerminal = new ArrayList<>();
        List<ContactModel> contactSearchResultPhoneContact = new ArrayList<>();
        final String externalSearchKey = searchKey;
        CorporateContactInfoDBImpl.getInstance(Utils.getApp())
                .queryCorporateContactInfoByKey(externalSearchKey).flatMap(corpContactList -> {
            if (!corpContactList.isEmpty()) {
                contactSearchResultMine
                        .addAll(ContactUtil.transCorpContactToContactModel(false, corpContactList, true));
            }
            // Enterprise users get 20 rows here, against 200 in the single-category and show-all
            // paths.
            return CorporateContactInfoImpl.getInstance(Utils.getApp())
                    .queryUserDetail(0, 20, externalSearchKey, "", true,
                            CorporateContactSearchConstant.CorporateContactSearchScope.NORMAL_USER);
        }).observeOn(AndroidSchedulers.mainThread()).flatMap(value -> {
            List<CorporateContactInfoModel> corporateContactList = value.getCorporateContactInfoModelList();
            if (corporateContactList != null && !corporateContactList.isEmpty()) {
                contactSearchResultEnterprise
                        .addAll(ContactUtil.transCorpContactToContactModel(false, corporateContactList, false));
            }
            // Terminal matches are capped at 5 in the merged view; the full set comes from
            // showEnterprise(true).
            return CorporateContactInfoImpl.getInstance(Utils.getApp())
                    .queryUserDetail(0, 5,
                            externalSearchKey, "", true,
                            CorporateContactSearchConstant.CorporateContactSearchScope.HARD_TERMINAL);
        }).observeOn(AndroidSchedulers.mainThread()).flatMap(value -> {
            List<CorporateContactInfoModel> corporateContactList = value.getCorporateContactInfoModelList();
            if (corporateContactList != null && !corporateContactList.isEmpty()) {
                contactSearchResultHardTerminal
                        .addAll(ContactUtil.transCorpContactToContactModel(false, corporateContactList, false));
            }
            return ExternalContactInfoImpl.getInstance(Utils.getApp()).queryCorpExternalContact(externalSearchKey);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(externalInfos -> {
            if (externalInfos != null && !externalInfos.isEmpty()) {
                contactExternal.addAll(ContactUtil.transCorpExternalToContactModel(externalInfos));
            }
            // Phone contacts are searched last, only on a China site with PSTN enabled, fuzzy and
            // unsorted. Success and failure both publish all six lists; a cancel publishes
            // nothing.
            if (HWMBizSdk.getPublicConfigApi().isChinaSite() && ContactUtil.isEnablePstn()) {
                queryPhoneContact(externalSearchKey, true, false, new HwmCancelableCallBack<List<Contact>>() {
                    @Override
                    public void onSuccess(List<Contact> value) {
                        if (value != null && !value.isEmpty()) {
                            contactSearchResultPhoneContact
                                    .addAll(ContactUtil.transContactToSearchResultModel(value));
                        }
                        notifyGlobalListChanged(phoneNumberResult, contactSearchResultMine,
                                contactSearchResultEnterprise, contactExternal,
                                contactSearchResultHardTerminal, contactSearchResultPhoneContact, searchKey);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        HCLog.e(TAG, "queryPhoneContact onFailed");
                        notifyGlobalListChanged(phoneNumberResult, contactSearchResultMine,
                                contactSearchResultEnterprise, contactExternal,
                                contactSearchResultHardTerminal, contactSearchResultPhoneContact, searchKey);
                    }

                    @Override
                    public void onCancel() {
                        HCLog.e(TAG, "queryPhoneContact onCancel");
                    }
                });
            } else {
                // Otherwise the merged list is published with the phone-contact list left empty.
                HCLog.i(TAG, "isApEdition do not search queryPhoneContact");
                notifyGlobalListChanged(phoneNumberResult, contactSearchResultMine,
                        contactSearchResultEnterprise, contactExternal,
                        contactSearchResultHardTerminal, contactSearchResultPhoneContact, searchKey);
            }
        }, throwable -> notifyGlobalListChanged(phoneNumberResult, contactSearchResultMine,
                contactSearchResultEnterprise, contactExternal,
                contactSearchResultHardTerminal, contactSearchResultPhoneContact, searchKey));

    }

    /**
     * Caps the phone-contact section of the merged view at a title plus three contacts, followed
     * by a show-all row when more exist. Example: five contacts make six rows with the title,
     * which is more than four, so rows 0 to 3 are kept and the show-all row is added, giving five
     * rows. Three contacts give four rows and are returned whole.
     */
    public final List<ContactModel> doPhoneContactLogic(List<ContactModel> searchResultPhoneContact) {
        List<ContactModel> showSearchResultPhoneContact = new ArrayList<>();
        if (searchResultPhoneContact.isEmpty()) {
            return showSearchResultPhoneContact;
        }
        showSearchResultPhoneContact.addAll(searchResultPhoneContact);

        ContactModel title = new ContactModel();
        title.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
        title.setName(Utils.getResContext().getString(R.string.hwmconf_contact_search_phone_contact));
        showSearchResultPhoneContact.add(0, title);

        if (showSearchResultPhoneContact.size() > 4) {
            // subList is a view of the new local list, so adding to it inserts the show-all row
            // into the backing list at index 4, and the returned view grows to five rows.
            List<ContactModel> shownRows = showSearchResultPhoneContact
                    .subList(0, 4);
            ContactModel showAll = new ContactModel();
            showAll.setType(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_PHONE_CONTACT);
            showAll.setName(Utils.getResContext().getString(R.string.hwmconf_contact_search_all));
            showAll.setShowDividerTop(true);
            shownRows.add(showAll);
            return shownRows;
        }
        return showSearchResultPhoneContact;
    }

    /**
     * Maps a show-all row to its full-category load. Favourites and phone contacts are re-queried
     * into the show-all layer, enterprise users and terminals load page 0 there, and external
     * contacts refill the global list. Any other type is only logged.
     */
    public final void doShowAllClicked(ContactSearchResultItemType type) {
        if (type == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MINE_CONTACT) {
            showMyFavourite();
        } else if (type == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_CONTACT) {
            showEnterprise(false);
        } else if (type == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_PHONE_CONTACT) {
            showPhoneContact();
        } else if (type == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_EXTERNAL) {
            doExternalSearchContact(mSearchKey);
        } else if (type == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MEETING_TERMINAL) {
            showEnterprise(true);
        } else {
            HCLog.e(TAG, "unknown type");
        }
    }

    /**
     * Hides all three result layers and empties the global list; used when a result arrives after
     * the keyword was cleared.
     */
    public final void showEmptySearchKeyView() {
        ContactUtil.setViewVisibility(mAddContactSearchGlobalEmptyLayout, View.GONE);
        ContactUtil.setViewVisibility(mAddContactSearchShowAllLayout, View.GONE);
        ContactUtil.setViewVisibility(mAddContactSearchGlobalLayout, View.GONE);
        globalContactList.clear();
        mAddContactGlobalAdapter.notifyDataSetChanged();
    }

    /**
     * Publishes the merged all-contacts result on the UI thread. When exactly one fetched category
     * has rows and there are no typed number or email rows, that category is shown whole under its
     * own title. Otherwise the sections are stacked in a fixed order, each with its show-all row.
     */
    public final void notifyGlobalListChanged(List<ContactModel> phoneNumberResult, List<ContactModel> contactSearchResultMine,
                                         List<ContactModel> contactSearchResultEnterprise, List<ContactModel> contactExternal,
                                         List<ContactModel> contactSearchResultHardTerminal,
                                         List<ContactModel> contactSearchResultPhoneContact,
                                         String keyWord) {
        mContext.runOnUiThread(() -> {
            // A cleared keyword wins over any late result, and a result for an older keyword is
            // dropped, so only the newest search reaches the screen.
            if (TextUtils.isEmpty(mSearchKey)) {
                showEmptySearchKeyView();
                return;
            }
            if (!mSearchKey.equals(keyWord)) {
                HCLog.i(TAG, "mSearchKey change");
                return;
            }
            List<ContactModel> resultSearchResultModel = new ArrayList<>();

            boolean phoneNumberEmpty = phoneNumberResult.isEmpty();
            boolean mineEmpty = contactSearchResultMine.isEmpty();
            boolean enterpriseEmpty = contactSearchResultEnterprise.isEmpty();
            boolean extertalEmpty = contactExternal.isEmpty();
            boolean hardTerminalEmpty = contactSearchResultHardTerminal.isEmpty();
            boolean phoneContactEmpty = contactSearchResultPhoneContact.isEmpty();
            // The empty view shows only when all six lists are empty. Example: two favourites and
            // nothing else hide it and select isOnlyMine below.
            ContactUtil.setViewVisibility(mAddContactSearchGlobalEmptyLayout,
                    (phoneNumberEmpty & enterpriseEmpty & phoneContactEmpty & mineEmpty & extertalEmpty
                            & hardTerminalEmpty)
                            ? View.VISIBLE
                            : View.GONE);
            ContactUtil.setViewVisibility(mAddContactSearchGlobalLayout, View.VISIBLE);

            // Each isOnly flag also needs phoneNumberResult empty, so typed number or email rows
            // always force the stacked layout.
            boolean isOnlyEnterprise = !enterpriseEmpty & phoneNumberEmpty & mineEmpty & phoneContactEmpty
                    & extertalEmpty & hardTerminalEmpty;
            boolean isOnlyPhoneContact = !phoneContactEmpty & phoneNumberEmpty & mineEmpty & enterpriseEmpty
                    & extertalEmpty & hardTerminalEmpty;
            boolean isOnlyExternal =
                    !extertalEmpty & phoneNumberEmpty & mineEmpty & enterpriseEmpty & phoneContactEmpty
                            & hardTerminalEmpty;

            boolean isOnlyHardTerminal = !hardTerminalEmpty & phoneNumberEmpty & mineEmpty & enterpriseEmpty
                    & phoneContactEmpty & extertalEmpty;
            boolean isOnlyMine = !mineEmpty & phoneNumberEmpty & phoneContactEmpty & enterpriseEmpty & extertalEmpty
                    & hardTerminalEmpty;
            boolean enablePullRefresh = false;
            // Only the enterprise-only case turns on the adapter's pull-refresh flag.
            if (isOnlyMine) {
                ContactModel title = new ContactModel();
                title.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                title.setName(Utils.getResContext().getString(R.string.hwmconf_contact_search_mine));
                resultSearchResultModel.add(0, title);
                resultSearchResultModel.addAll(contactSearchResultMine);
            } else if (isOnlyEnterprise) {
                ContactModel title = new ContactModel();
                title.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                title.setName(Utils.getResContext().getString(R.string.hwmconf_contact_search_enterprise));
                resultSearchResultModel.add(0, title);
                resultSearchResultModel.addAll(contactSearchResultEnterprise);
                enablePullRefresh = true;
            } else if (isOnlyPhoneContact) {
                ContactModel title = new ContactModel();
                title.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                title.setName(Utils.getResContext().getString(R.string.hwmconf_contact_search_phone_contact));
                resultSearchResultModel.add(0, title);
                resultSearchResultModel.addAll(contactSearchResultPhoneContact);
            } else if (isOnlyExternal) {
                ContactModel title = new ContactModel();
                title.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                title.setName(Utils.getResContext().getString(R.string.hwmconf_contact_detail_external));
                resultSearchResultModel.add(0, title);
                resultSearchResultModel.addAll(contactExternal);
            } else if (isOnlyHardTerminal) {
                ContactModel title = new ContactModel();
                title.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                title.setName(Utils.getResContext().getString(R.string.hwmconf_device));
                resultSearchResultModel.add(0, title);
                resultSearchResultModel.addAll(contactSearchResultHardTerminal);
            } else {
                // Stacked order is typed number and email rows, favourites, enterprise users,
                // external contacts, terminals, then the capped phone contacts.
                // ContactUtil.doAddContactLogic receives each category with the show-all type its
                // extra row should carry.
                resultSearchResultModel.addAll(phoneNumberResult);
                resultSearchResultModel.addAll(ContactUtil.doAddContactLogic(contactSearchResultMine,
                        ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MINE_CONTACT));
                List<ContactModel> enterpriseTemp = ContactUtil
                        .doAddContactLogic(contactSearchResultEnterprise,
                                ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_CONTACT);
                resultSearchResultModel.addAll(enterpriseTemp);
                List<ContactModel> enterpriseExternalTemp = ContactUtil
                        .doAddContactLogic(contactExternal,
                                ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_EXTERNAL);
                resultSearchResultModel.addAll(enterpriseExternalTemp);
                List<ContactModel> hardTerminalTemp = ContactUtil.doAddContactLogic(contactSearchResultHardTerminal,
                        ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MEETING_TERMINAL);
                resultSearchResultModel.addAll(hardTerminalTemp);
                resultSearchResultModel.addAll(doPhoneContactLogic(contactSearchResultPhoneContact));
                enablePullRefresh = false;
            }
            // The result is copied into the adapter's backing list, and the view scrolls to the
            // top so a new search starts at its first row.
            globalContactList.clear();
            globalContactList.addAll(resultSearchResultModel);
            mAddContactGlobalAdapter.setmSearchKey(keyWord);
            mAddContactGlobalAdapter.setEnablePullRefresh(enablePullRefresh);
            mAddContactGlobalAdapter.notifyDataSetChanged();
            mAddContactSearchGlobalList.scrollToPosition(0);
        });
    }

    /**
     * Publishes a single-category result for the non-all pages under this.title. The title row is
     * inserted into the passed list itself, so callers must not reuse that list. Pull refresh
     * turns on only on the enterprise page and only when results exist, and this overload keeps
     * the scroll position.
     */
    public final void notifyGlobalListChanged(List<ContactModel> contactSearchResultPhoneContact, String searchKey) {
        mContext.runOnUiThread(() -> {
            if (TextUtils.isEmpty(mSearchKey)) {
                showEmptySearchKeyView();
                return;
            }
            if (!mSearchKey.equals(searchKey)) {
                HCLog.i(TAG, "searchKey change");
                return;
            }
            boolean phoneContactEmpty = contactSearchResultPhoneContact.isEmpty();
            ContactUtil.setViewVisibility(mAddContactSearchGlobalEmptyLayout,
                    (phoneContactEmpty) ? View.VISIBLE : View.GONE);
            ContactUtil.setViewVisibility(mAddContactSearchGlobalLayout, View.VISIBLE);
            boolean enablePullRefresh = false;
            if (!phoneContactEmpty) {
                ContactModel title = new ContactModel();
                title.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                title.setName(this.title);
                contactSearchResultPhoneContact.add(0, title);
                if (mPageType == ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE) {
                    enablePullRefresh = true;
                }
            }
            globalContactList.clear();
            globalContactList.addAll(contactSearchResultPhoneContact);
            mAddContactGlobalAdapter.setmSearchKey(searchKey);
            mAddContactGlobalAdapter.setEnablePullRefresh(enablePullRefresh);
            mAddContactGlobalAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Re-reads favourites for the current mSearchKey and, if any match, fills the show-all list
     * under the favourites title and opens the layer without paging. No match leaves the layer
     * closed, and errors are only logged.
     */
    public final void showMyFavourite() {
        List<ContactModel> contactSearchResultMine = new ArrayList<>();
        CorporateContactInfoDBImpl.getInstance(Utils.getApp()).queryCorporateContactInfoByKey(mSearchKey)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(corpContactList -> {
                    if (!corpContactList.isEmpty()) {
                        contactSearchResultMine
                                .addAll(ContactUtil.transCorpContactToContactModel(false, corpContactList, true));
                    }
                    if (!contactSearchResultMine.isEmpty()) {
                        ContactModel title = new ContactModel();
                        title.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                        title.setName(Utils.getResContext().getString(R.string.hwmconf_contact_search_mine));
                        contactSearchResultMine.add(0, title);
                        showAllContactList.clear();
                        showAllContactList.addAll(contactSearchResultMine);
                        doShowAllView(false);
                    }
                }, throwable -> HCLog.e(TAG, "throwable " + throwable));
    }

    /**
     * Opens the show-all layer at page 0; isHardTerminal chooses the terminal or normal-user scope
     * and, through doSlideRefresh, whether paging is enabled.
     */
    public final void showEnterprise(boolean isHardTerminal) {
        doSlideRefresh(0, false, isHardTerminal);
    }

    /**
     * Loads all phone contacts for mSearchKey, fuzzy and sorted, and opens the show-all layer
     * without paging. The success path moves to the UI thread before touching the list, and an
     * empty result, failure or cancel leaves the layer closed.
     */
    public final void showPhoneContact() {
        queryPhoneContact(mSearchKey, true, true, new HwmCancelableCallBack<List<Contact>>() {
            @Override
            public void onSuccess(List<Contact> value) {
                mContext.runOnUiThread(() -> {
                    if (value != null && !value.isEmpty()) {
                        List<ContactModel> contactSearchResultPhoneContact = new ArrayList<>();
                        ContactModel title = new ContactModel();
                        title.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                        title.setName(Utils.getResContext().getString(R.string.hwmconf_contact_search_phone_contact));
                        contactSearchResultPhoneContact.add(0, title);
                        contactSearchResultPhoneContact.addAll(ContactUtil.transContactToSearchResultModel(value));
                        showAllContactList.clear();
                        showAllContactList.addAll(contactSearchResultPhoneContact);
                        doShowAllView(false);
                    }
                });
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                HCLog.e(TAG, "queryPhoneContact onFailed");
            }

            @Override
            public void onCancel() {
                HCLog.e(TAG, "queryPhoneContact onCancel");
            }
        });
    }

    /**
     * Requests 200 rows at offset pageIndex * 200 for the current mSearchKey; example: pageIndex 2
     * asks for rows 400 to 599. Page 0 gets a title row. isSlide appends to the open show-all
     * list; otherwise the list is replaced and the layer opened, with pull refresh only for normal
     * users. The parameter shadows the field, hence this.pageIndex below.
     */
    public final void doSlideRefresh(int pageIndex, boolean isSlide, boolean isHardTerminal) {
        isInLoadingAll = true;
        // isInLoadingAll is set first and cleared on every exit: this empty-key return, a null
        // value, a finished page and an error.
        if (TextUtils.isEmpty(mSearchKey)) {
            isInLoadingAll = false;
            return;
        }
        CorporateContactSearchConstant.CorporateContactSearchScope searchScope = isHardTerminal
                ? CorporateContactSearchConstant.CorporateContactSearchScope.HARD_TERMINAL
                : CorporateContactSearchConstant.CorporateContactSearchScope.NORMAL_USER;
        CorporateContactInfoImpl.getInstance(Utils.getApp())
                .queryUserDetail(pageIndex * 200, 200,
                        mSearchKey, "", true, searchScope)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(value -> {
                    // A null response ends the load without touching the list or the page index.
                    if (null == value) {
                        isInLoadingAll = false;
                        return;
                    }
                    List<CorporateContactInfoModel> corporateContactList = value.getCorporateContactInfoModelList();
                    if (corporateContactList != null && !corporateContactList.isEmpty()) {
                        List<ContactModel> contactSearchResultEnterprise = ContactUtil
                                .transCorpContactToContactModel(false, corporateContactList, false);
                        if (pageIndex == 0) {
                            ContactModel title = new ContactModel();
                            title.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                            int resId = (searchScope
                                    == CorporateContactSearchConstant.CorporateContactSearchScope.NORMAL_USER)
                                    ? R.string.hwmconf_contact_search_enterprise
                                    : R.string.hwmconf_device;
                            title.setName(Utils.getResContext().getString(resId));
                            contactSearchResultEnterprise.add(0, title);
                        }
                        // The field moves to the page after the one loaded, and only when a page
                        // brought results. An empty page leaves it unchanged, so the next scroll
                        // asks for the same offset again.
                        this.pageIndex = pageIndex + 1;
                        if (isSlide) {
                            showAllContactList.addAll(contactSearchResultEnterprise);
                            mAddContactShowAllAdapter.notifyDataSetChanged();
                        } else {
                            showAllContactList.clear();
                            showAllContactList.addAll(contactSearchResultEnterprise);
                            doShowAllView(!isHardTerminal);
                        }
                    }
                    isInLoadingAll = false;
                }, throwable -> {
                    // Errors show a failure toast and leave the list and page index as they were.
                    HCLog.e(TAG, "doRefresh " + throwable);
                    isInLoadingAll = false;
                    ContactUtil.showToast(Utils.getResContext()
                            .getString(R.string.hwmconf_toast_operation_fail), mContext);
                });
    }

    /**
     * Slides the show-all layer out, hides it and resets paging to page 0 with an emptied adapter,
     * so the next show-all starts fresh. The work is posted to the UI thread, so callers on any
     * thread may use it.
     */
    public void doCloseAllView() {
        mContext.runOnUiThread(() -> {
            Animation exit = AnimationUtils.loadAnimation(Utils.getApp(), R.anim.hwmconf_exit_right);
            mAddContactSearchShowAllLayout.startAnimation(exit);
            ContactUtil.setViewVisibility(mAddContactSearchShowAllLayout, View.GONE);
            pageIndex = 0;
            mAddContactShowAllAdapter.clearContactList();
            mAddContactShowAllAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Slides the show-all layer in over an already filled showAllContactList. isEnterprise sets
     * the adapter pull-refresh flag that the scroll listener checks. With an empty keyword it
     * closes the layer instead.
     */
    public final void doShowAllView(boolean isEnterprise) {
        if (TextUtils.isEmpty(mSearchKey)) {
            doCloseAllView();
            return;
        }
        mContext.runOnUiThread(() -> {
            Animation enter = AnimationUtils.loadAnimation(Utils.getApp(), R.anim.hwmconf_enter_right);
            mAddContactSearchShowAllLayout.startAnimation(enter);
            ContactUtil.setViewVisibility(mAddContactSearchShowAllLayout, View.VISIBLE);
            mAddContactShowAllAdapter.setEnablePullRefresh(isEnterprise);
            mAddContactShowAllAdapter.setmSearchKey(mSearchKey);
            mAddContactShowAllAdapter.notifyDataSetChanged();
            mAddContactSearchShowAllList.scrollToPosition(0);
        });
    }

    /**
     * Entry point of every search. It hides both result layers and the empty view, stores the
     * keyword for the stale-result checks, and clears the global list when the keyword is empty;
     * otherwise the page type picks one search.
     */
    @Override
    public void getKeyword(String keyWord) {
        ContactUtil.setViewVisibility(mAddContactSearchShowAllLayout, View.GONE);
        ContactUtil.setViewVisibility(mAddContactSearchGlobalLayout, View.GONE);
        // Set before any search starts, because results are shown only while it still equals their
        // keyword.
        mSearchKey = keyWord;
        ContactUtil.setViewVisibility(mAddContactSearchGlobalEmptyLayout, View.GONE);
        if (TextUtils.isEmpty(keyWord)) {
            globalContactList.clear();
            mAddContactGlobalAdapter.notifyDataSetChanged();
            return;
        }
        if (mPageType != null) {
            switch (mPageType) {
                case CONTACT_PAGE_TYPE_ALL:
                    doSearchContact(keyWord);
                    break;
                case CONTACT_PAGE_TYPE_MY_FAVOURITE:
                    doCollectionSearchContact(keyWord);
                    break;
                case CONTACT_PAGE_TYPE_ENTERPRISE:
                    doEnterpriseSearchContact(keyWord);
                    break;
                case CONTACT_PAGE_TYPE_PHONE_CONTACT:
                    doPhoneSearchContact(keyWord);
                    break;
                case CONTACT_PAGE_TYPE_HARD_TERMINAL:
                    doHardTerminalSearchContact(keyWord);
                    break;
                case CONTACT_PAGE_TYPE_ENTERPRISE_EXTERNAL:
                    doExternalSearchContact(keyWord);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Every click hides the keyboard first. Back closes the show-all layer if it is open and
     * otherwise leaves search through the listener; tapping the empty view clears the edit's
     * focus.
     */
    @Override
    public void onClick(View view) {
        hideSoftInput();
        if (mContactView == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.hwmconf_contact_search_back) {
            if (mAddContactSearchShowAllLayout.getVisibility() == View.VISIBLE) {
                doCloseAllView();
                return;
            }
            mContactView.onClickSearchBack();
        } else if (id == R.id.hwmconf_contact_search_mine_contact_empty) {
            mContactSearchEdit.clearFocus();
        }
    }

    /**
     * Acts only when the view's own context is a BaseActivity; a wrapped context leaves the
     * keyboard as it is.
     */
    public final void hideSoftInput() {
        Context context = getContext();
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).hideSoftInput();
        }
    }

    /**
     * notify data changed
     */
    public void notifyData() {
        // Redraws both lists without changing their contents, so changes made to the shared
        // attendee list become visible; the null checks cover an init that returned early.
        if (mAddContactGlobalAdapter != null) {
            mAddContactGlobalAdapter.notifyDataSetChanged();
        }

        if (mAddContactShowAllAdapter != null) {
            mAddContactShowAllAdapter.notifyDataSetChanged();
        }
    }

    /**
     * set bottom
     *
     * @param bottomMargin bottom margin
     */
    public void setMarginBottom(int bottomMargin) {
        // The cast requires this view to sit in a RelativeLayout, and setLayoutParams is needed
        // for the changed margin to trigger a new layout pass.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.bottomMargin = bottomMargin;
        setLayoutParams(layoutParams);
    }

    /**
     * clear search key
     */
    public void clearSearch() {
        // The key is emptied first, so late results clear the list instead of showing; setting
        // empty text then fires afterTextChanged, which passes the empty string to the search
        // operate.
        mSearchKey = "";
        mContactSearchEdit.setText("");
        notifyData();
    }

    /**
     * Call before searching, since getKeyword runs nothing without a page type. The all page keeps
     * the default hint, and other pages show the title as the hint.
     */
    public void setPageTypeAndTitle(ContactPageType pageType, String title) {
        mPageType = pageType;
        this.title = title;
        if (mPageType != null && mPageType == ContactPageType.CONTACT_PAGE_TYPE_ALL) {
            mContactSearchEdit.setHint(R.string.hwmconf_contact_add_search_hint);
        } else {
            mContactSearchEdit.setHint(title);
        }
    }

    public MultifunctionEditText getmContactSearchEdit() {
        return mContactSearchEdit;
    }
}
