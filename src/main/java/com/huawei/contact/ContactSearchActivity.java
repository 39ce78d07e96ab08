/*
 * Drives a contact search screen. Text typed into the edit box goes to ContactSearchOperate, which
 * calls back getKeyword; that method stores the keyword in mSearchKey and, by pageType, starts
 * either a combined search or a search of one source (favourites, phone contacts, enterprise
 * users, hard terminals or external contacts). Results arrive asynchronously and pass through one
 * of the two notifyGlobalListChanged overloads. Those overloads drop any result whose key no
 * longer equals mSearchKey, then rebuild globalContactList for the main list. "Show all" rows open
 * a sliding overlay list backed by showAllContactList, and doSlideRefresh fills the enterprise
 * overlay in pages of 200 as the user scrolls. The isInSearching flag keeps a new keyword from
 * starting while a search is still running, and isInLoadingAll keeps page loads from overlapping.
 */
package com.huawei.contact;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.clpermission.CLPPermissionGrentListener;
import com.huawei.contact.adapter.ContactSearchItemAdapter;
import com.huawei.contact.model.ContactDetailModel;
import com.huawei.contact.model.ContactSearchItemContentModel;
import com.huawei.contact.model.ContactSearchItemRootModel;
import com.huawei.contact.model.ContactSearchItemTitleModel;
import com.huawei.contact.model.ContactSearchResultModel;
import com.huawei.contact.presenter.ContactPageType;
import com.huawei.contact.presenter.ContactSearchResultItemType;
import com.huawei.contact.util.ContactSearchOperate;
import com.huawei.contact.util.ContactUtil;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.contact.CorporateContactSearchConstant;
import com.huawei.hwmbiz.contact.api.CorporateContactInfoApi;
import com.huawei.hwmbiz.contact.api.ExternalContactInfoApi;
import com.huawei.hwmbiz.contact.api.impl.CorporateContactInfoImpl;
import com.huawei.hwmbiz.contact.api.impl.ExternalContactInfoImpl;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.db.impl.CorporateContactInfoDBImpl;
import com.huawei.hwmbiz.eventbus.HeadPortraitUpdatePath;
import com.huawei.hwmchat.util.SoftInputUtil;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmcommonui.ui.view.edittext.MultifunctionEditText;
import com.huawei.hwmcommonui.utils.AddressBookUtil;
import com.huawei.hwmconf.presentation.util.DialogUtil;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.contact.Contact;
import com.huawei.hwmfoundation.utils.contact.PhoneNumber;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.SDKERR;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under a router path. Implementing ISearchListener is how ContactSearchOperate hands
 * the typed keyword back through getKeyword.
 */
@CloudlinkRouter("cloudlink://hwmeeting/ContactSearchActivity")
public class ContactSearchActivity extends BaseActivity implements ContactSearchOperate.ISearchListener {
    public static final String TAG = ContactSearchActivity.class.getSimpleName();

    /**
     * Root container of the screen. doMobileClicked passes it to ContactUtil as the view that
     * anchors the dial popup.
     */
    public View mContactSearchRootView;

    public View mContactSearchBack;

    /**
     * Its text watcher feeds every edit to mContactSearchOperate. initData gives it focus and
     * shows the soft keyboard.
     */
    public MultifunctionEditText mContactSearchEdit;

    /**
     * Holds the main result list. getKeyword hides it when a search starts, and the notify methods
     * show it again once results are in.
     */
    public View mContactSearchGlobalContactLayout;

    public RecyclerView mContactSearchGlobalContactList;

    /**
     * Adapter over globalContactList. It shares one click listener with the overlay adapter, so
     * rows behave the same in both lists.
     */
    public ContactSearchItemAdapter mContactGlobalContactAdapter;

    /**
     * Empty-state view. The notify methods show it only when every list they receive is empty, and
     * tapping it clears focus from the search box.
     */
    public View mContactSearchGlobalContactEmptyLayout;

    /**
     * Created in initData, not initView. The text watcher registered in initView calls it, so
     * initData has to run before any text change arrives.
     */
    public ContactSearchOperate mContactSearchOperate;

    /**
     * Most recent keyword accepted by getKeyword. Every async result carries the key it was
     * fetched for, and the notify methods discard it unless the two keys are equal. An empty value
     * means the empty view is shown instead.
     */
    public String mSearchKey = "";

    /**
     * Overlay that slides in for "show all". While it is visible, both back paths close it instead
     * of finishing the activity.
     */
    public View mContactSearchShowAllContactLayout;

    public RecyclerView mContactSearchShowAllContactList;

    public ContactSearchItemAdapter mContactShowAllContactAdapter;

    /**
     * Passed by the overlay's scroll listener as the page to request next. With a page size of
     * 200, a value of 2 asks for the rows starting at offset 400.
     */
    public int pageIndex = 0;

    /**
     * Rows of the overlay list. The code here replaces or extends it in place and then notifies
     * mContactShowAllContactAdapter, which was built over this list.
     */
    public final List<ContactSearchResultModel> showAllContactList = new ArrayList<>();

    /**
     * Rows of the main result list. Only the notify methods and the empty-key paths rewrite it,
     * always by clear followed by addAll.
     */
    public final List<ContactSearchResultModel> globalContactList = new ArrayList<>();

    /**
     * Page type taken from the intent's "type" extra. getKeyword compares it with the
     * ContactPageType descriptions to pick a search, and it defaults to the combined search.
     */
    public String pageType = ContactPageType.CONTACT_PAGE_TYPE_ALL.getTypeDesc();

    /**
     * URI-decoded "title" extra. It becomes the edit box hint and the title row in single-source
     * results.
     */
    public String searchHint = "";

    /**
     * True while doSlideRefresh waits for a page. The scroll listener checks it so it does not
     * start a second load of the same page.
     */
    public boolean isInLoadingAll;

    /**
     * Set by getKeyword and cleared when results are delivered, the key is empty or a phone query
     * is cancelled. While it is true, new keywords are ignored.
     */
    public boolean isInSearching;

    /**
     * Missing extras leave the defaults in place. The title is percent-decoded, so "My%20Team"
     * becomes "My Team".
     */
    @Override
    public void initParamsFromIntent(Bundle bundle) {
        if (bundle != null) {
            if (bundle.getString("type") != null) {
                pageType = bundle.getString("type");
            }
            if (bundle.getString("title") != null) {
                searchHint = Uri.decode(bundle.getString("title"));
            }

        }
    }

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_contact_search_layout;
    }

    @Override
    public void initView() {
        mContactSearchRootView = findViewById(R.id.hwmconf_contact_search_container);
        mContactSearchBack = findViewById(R.id.hwmconf_contact_search_back);
        // Back arrow: closes the overlay if it is visible. Otherwise it hides the keyboard first,
        // so the keyboard does not linger after the activity finishes.
        mContactSearchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContactSearchShowAllContactLayout.getVisibility() == View.VISIBLE) {
                    doCloseAllView();
                    return;
                }
                hideSoftInput();
                finish();
            }
        });

        mContactSearchEdit = findViewById(R.id.hwmconf_contact_search_edit);
        // Only afterTextChanged does any work. It passes the whole current text, not the changed
        // range, so an empty box produces an empty keyword.
        mContactSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                mContactSearchOperate.optionSearch(editable.toString());
            }
        });

        mContactSearchGlobalContactLayout = findViewById(R.id.hwmconf_contact_search_mine_contact_layout);
        mContactSearchGlobalContactEmptyLayout = findViewById(R.id.hwmconf_contact_search_mine_contact_empty);
        // Tapping the empty-state view takes focus away from the search box.
        mContactSearchGlobalContactEmptyLayout.setOnClickListener(v -> mContactSearchEdit.clearFocus());
        mContactSearchGlobalContactList = findViewById(R.id.hwmconf_contact_search_mine_contact_list);
        mContactSearchGlobalContactList.setHasFixedSize(true);
        mContactSearchGlobalContactList.setLayoutManager(new LinearLayoutManager(this));
        // Any touch on the results hides the keyboard. Returning false lets the RecyclerView still
        // handle the touch, so scrolling works.
        mContactSearchGlobalContactList.setOnTouchListener((view, event) -> {
            hideSoftInput();
            return false;
        });

        mContactSearchShowAllContactLayout = findViewById(R.id.hwmconf_contact_search_show_all_contact_layout);
        mContactSearchShowAllContactList = findViewById(R.id.hwmconf_contact_search_show_all_contact_list);
        mContactSearchShowAllContactList.setHasFixedSize(true);
        mContactSearchShowAllContactList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
    }

    @Override
    public void initNavigation() {
        addEmptyNavigationBar();
        setNavigationBackgroundColor(R.color.hwmconf_title_grey);
    }

    @Override
    public void initData() {
        // One listener serves both adapters: "show all" rows open the overlay, item rows open the
        // contact detail, and the image button opens the dial popup.
        ContactSearchItemAdapter.Listener listener = new ContactSearchItemAdapter.Listener() {
            @Override
            public void onShowAllClicked(ContactSearchResultItemType itemType) {
                doShowAllClicked(itemType);
            }

            @Override
            public void onItemClicked(ContactSearchResultModel resultModel) {
                doOpenContactDetail(resultModel);
            }

            @Override
            public void onImageBtnClicked(ContactSearchResultModel resultModel) {
                doMobileClicked(resultModel);
            }
        };

        mContactGlobalContactAdapter = new ContactSearchItemAdapter(this, listener, globalContactList);
        mContactShowAllContactAdapter = new ContactSearchItemAdapter(this, listener, showAllContactList);

        if (mContactSearchGlobalContactList != null) {
            mContactSearchGlobalContactList.setAdapter(mContactGlobalContactAdapter);
        }
        if (mContactSearchShowAllContactList != null) {
            mContactSearchShowAllContactList.setAdapter(mContactShowAllContactAdapter);
            // Clears child attach-state listeners before the scroll listener is added. The scroll
            // listener below is the only paging trigger for the overlay.
            mContactSearchShowAllContactList.clearOnChildAttachStateChangeListeners();
            mContactSearchShowAllContactList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Paging is allowed only when the overlay adapter has pull refresh enabled.
                    // doShowAllView sets that from doSlideRefresh, so in practice only the first
                    // enterprise-user page turns it on.
                    if (!mContactShowAllContactAdapter.isEnablePullRefresh()) {
                        return;
                    }
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                    if (layoutManager instanceof LinearLayoutManager) {
                        if (dy < 0 || isInLoadingAll) {
                            // 向上滑动不需要更新
                            return;
                        }
                        // Starts loading when the last visible row is within three rows of the end
                        // of the list.
                        final int visibleThreshold = 3;
                        int totalItemCount = layoutManager.getItemCount();
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                        // Worked example: after page 0 the list holds a title plus 200 rows, so
                        // totalItemCount is 201. Once row 198 is visible, 198 + 3 >= 201, and page
                        // pageIndex (now 1) is requested and appended.
                        if (lastVisibleItem + visibleThreshold >= totalItemCount) {
                            doSlideRefresh(pageIndex, true, false);
                        }
                    }
                }
            });
        }
        // The handler inside ContactSearchOperate uses the looper of the thread that calls
        // initData. The listener must be set before any text reaches the operate object.
        mContactSearchOperate = new ContactSearchOperate(Looper.myLooper());
        mContactSearchOperate.setListener(this);

        mContactSearchEdit.requestFocus();
        SoftInputUtil.showSoftBoard(getWindow(), mContactSearchEdit);

        // The hint is replaced only when the intent supplied a title. Otherwise the layout's own
        // hint stays.
        if (!TextUtils.isEmpty(searchHint)) {
            mContactSearchEdit.setHint(searchHint);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A row without a detail model cannot open a page, so it is logged and ignored. Title rows and
     * "show all" rows do not carry detail models.
     */
    public final void doOpenContactDetail(ContactSearchResultModel contactSearchResultModel) {
        if (contactSearchResultModel == null || contactSearchResultModel.getmContactDetail() == null) {
            HCLog.e(TAG, "doOpenContactDetail error empty contactDetail");
            return;
        }
        ContactDetailModel contactDetail = contactSearchResultModel.getmContactDetail();
        ContactUtil.doOpenContactDetail(this, contactDetail);
    }

    /**
     * Turns directory or database records into content rows with a ContactDetailModel attached.
     * The row description is the company name for external contacts and the department for
     * internal ones. When isMineCollection is true, the rows are also filtered as the comments
     * below describe.
     */
    public final List<ContactSearchResultModel> transToCorpContactInfoModel(List<CorporateContactInfoModel> corpContactModels, boolean isMineCollection) {
        List<ContactSearchResultModel> result = new ArrayList<>();
        if (corpContactModels == null || corpContactModels.isEmpty()) {
            HCLog.e(TAG, "transToCorpContactInfoModel corpContactModels empty");
            return result;
        }
        for (CorporateContactInfoModel model : corpContactModels) {
            ContactSearchItemContentModel contactSearchItemContentModel = new ContactSearchItemContentModel();
            contactSearchItemContentModel.setType(ContactSearchResultItemType.ITEM_TYPE_CONTENT);
            contactSearchItemContentModel.setName(model.getName());
            if (model.isExternalContact()) {
                contactSearchItemContentModel.setDescription(model.getCorpName());
            } else {
                contactSearchItemContentModel.setDescription(model.getDeptName());
            }

            ContactDetailModel contactDetail = new ContactDetailModel();
            contactDetail.setHideType(model.getHideType());
            contactDetail.setAccount(model.getAccount());
            contactDetail.setBindNumber(model.getBindNum());
            // The model stores the hard-terminal flag as an int, and only the value 1 maps to
            // true.
            contactDetail.setHardTerminal(model.getHardTerminal() == 1);
            contactDetail.setContactId(model.getContactId());
            contactDetail.setDeptName(model.getDeptName());
            // The single department name fills all three department fields, so the localized
            // variants match the plain one.
            contactDetail.setDeptNameEn(model.getDeptName());
            contactDetail.setDeptNameCN(model.getDeptName());
            contactDetail.setEmail(model.getEmail());
            contactDetail.setMobile(model.getMobile());
            contactDetail.setName(model.getName());
            contactDetail.setPingYing(model.getPinYin());
            contactDetail.setShowAccount(model.getShowAccount());
            contactDetail.setTitle(model.getTitle());
            contactDetail.setTimeStamp(model.getTimeStamp());
            contactDetail.setVmrId(model.getVmrId());
            contactDetail.setExternalContact(model.isExternalContact());
            // Converts the numeric external type to a string, so 0 becomes "0".
            contactDetail.setExternalType(model.getExternalType() + "");
            contactDetail.setCollected(model.isCollected());
            contactSearchItemContentModel.setmContactDetail(contactDetail);

            // 非我的收藏搜索直接添加
            if (!isMineCollection) {
                result.add(contactSearchItemContentModel);
            } else if (!TextUtils.isEmpty(model.getContactId())) {
                // 我的收藏：非本人账号直接添加，否则仅添加外部类型为0的外部联系人
                CorporateContactInfoModel corporateContactInfoModel = MyInfoCache.getInstance(Utils.getApp()).getMyInfoCacheSyn();
                if (corporateContactInfoModel != null && !TextUtils.isEmpty(model.getAccount()) && !model
                        .getAccount().equals(corporateContactInfoModel.getAccount())) {
                    result.add(contactSearchItemContentModel);
                } else if (model.isExternalContact() && model.getExternalType() == 0) {
                    result.add(contactSearchItemContentModel);
                }
            }
        }
        return result;
    }

    /**
     * Maps device address-book contacts to phone-contact rows. An empty or null input returns
     * Collections.emptyList(), which callers only read through addAll.
     */
    public final List<ContactSearchResultModel> transContactToSearchResultModel(List<Contact> contacts) {
        if (contacts == null || contacts.isEmpty()) {
            return Collections.emptyList();
        }
        List<ContactSearchResultModel> resultModels = new ArrayList<>();
        for (Contact contact : contacts) {
            ContactSearchItemContentModel phoneContact = new ContactSearchItemContentModel();
            phoneContact.setName(contact.getDisplayName());
            phoneContact.setType(ContactSearchResultItemType.ITEM_TYPE_PHONE_CONTACT);
            ContactDetailModel contactDetail = new ContactDetailModel();
            contactDetail.setName(contact.getDisplayName());
            List<PhoneNumber> phoneNumber = contact.getPhoneNumbers();
            List<String> mobiles = new ArrayList<>();
            // Example: numbers [empty, A, B] skip the empty one. The row description and the
            // detail's mobile become A, the first non-empty trimmed number, and mobilePhones holds
            // [A, B].
            for (PhoneNumber item : phoneNumber) {
                String number = item.getNumber();
                if (!TextUtils.isEmpty(number)) {
                    String phoneNum = StringUtil.trimPhoneNumber(number);
                    if (TextUtils.isEmpty(phoneContact.getDescription())) {
                        phoneContact.setDescription(phoneNum);
                        contactDetail.setMobile(phoneNum);
                    }
                    mobiles.add(phoneNum);
                }
            }
            contactDetail.setMobilePhones(mobiles);
            phoneContact.setmContactDetail(contactDetail);
            resultModels.add(phoneContact);
        }
        return resultModels;
    }

    /**
     * Opens the dial popup for a row. It needs a detail model with a mobile number, and rows
     * without one are logged and ignored. popBack handles the chosen popup entry by its tag
     * string.
     */
    public final void doMobileClicked(ContactSearchResultModel contactSearchResultModel) {
        if (contactSearchResultModel == null) {
            HCLog.e(TAG, "doMobileClicked contactSearchResultModel is null");
            return;
        }
        ContactDetailModel contactDetail = contactSearchResultModel.getmContactDetail();
        if (contactDetail == null || TextUtils.isEmpty(contactDetail.getMobile())) {
            HCLog.e(TAG, "doMobileClicked empty mobile");
            return;
        }
        PopupWindowItemCallBack popBack = (item, position) -> {
            if ("CONTACT_DETAIL_DIAL_BY_MEETING".equals(item.getTag())) {
                doCallByMeetingClicked(contactDetail);
            } else if ("CONTACT_DETAIL_DIAL_BY_MOBILE".equals(item.getTag())) {
                // The number comes from the popup item rather than from contactDetail.getMobile(),
                // so the number the user picked is the one that is dialled.
                String number = item.getStrData();
                if (TextUtils.isEmpty(number)) {
                    return;
                }
                ContactUtil.doCallByMobileClicked(number, this);
            } else if ("CONTACT_DETAIL_ADD_CONTACT".equals(item.getTag())) {
                ContactUtil.startEditContactActivity(this, contactDetail, false);
            } else {
                HCLog.d(TAG, "no matched item clicked");
            }
        };
        // A detail without a name takes the number as its name. popBack captures this same detail
        // object, so the meeting call and the add-contact editor that follow see it too.
        if (TextUtils.isEmpty(contactDetail.getName())) {
            contactDetail.setName(contactDetail.getMobile());
        }
        // The keyboard is hidden before the popup is shown so it does not cover the popup.
        hideSoftInput();
        ContactUtil.doMobileClicked(contactDetail.isExternalContact(), mContactSearchRootView, this, popBack, contactDetail);
    }

    /**
     * Asks the CTD config which call type to use. A value of 1 starts a CTD call with the whole
     * detail, and any other value starts a call with only its mobile and name. A failed lookup is
     * only logged, so nothing is dialled.
     */
    public final void doCallByMeetingClicked(ContactDetailModel contactDetail) {
        HWMBizSdk.getCtdConfigApi().getCallType().observeOn(AndroidSchedulers.mainThread())
                .subscribe(callType -> {
                    if (callType == 1) {
                        ContactUtil.startCTDCall(contactDetail, this);
                    } else {
                        callByMeeting(contactDetail.getMobile(), contactDetail.getName());
                    }
                }, e -> HCLog.e(TAG, "doCallByMeetingClicked failed: " + e.toString()));
    }

    /**
     * Shows loading until the call reports success, failure or cancel, and each of the three hides
     * it. The usage event is recorded right after the start request, before the outcome is known.
     */
    private void callByMeeting(String mobile, String name) {
        showLoading(true);
        ContactUtil.startCall(false, mobile, name, new HwmCancelableCallBack<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                HCLog.i(TAG, "startCall onSuccess");
                hideLoading();
            }

            @Override
            public void onFailed(int errorCode, String description) {

                HCLog.e(TAG, "startCall onFailed retCode : " + errorCode);
                hideLoading();
                // One error code gets its own dialog about external-company conferences. Every
                // other failure gets a toast, and a second specific code changes the toast text.
                if (errorCode == SDKERR.CMS_CONF_MANAGER_NOT_ALLOW_JOIN_EXTERNAL_CROP_CONF.getValue()) {
                    DialogUtil.showP2PNotAllowJoinExternalConfDialog();
                } else {
                    String errorMessage = Utils.getResContext().getString(R.string.hwmconf_sip_disconnect_start_call_error);
                    if (errorCode == SDKERR.UISDK_NOT_SUPPORT_END.getValue()) {
                        errorMessage = Utils.getResContext().getString(R.string.hwmconf_doc_crop_no_open_call_admin);
                    }
                    ContactUtil.showToast(errorMessage, ContactSearchActivity.this);
                }
            }

            @Override
            public void onCancel() {
                HCLog.w(TAG, "startCall onCancel");
                hideLoading();
            }
        });
        Foundation.getUTHandle().addUTCommonUIStartCall(mobile, false, false, false, "mobile");
    }

    /**
     * Requests READ_CONTACTS and then queries the address book only if permission is granted. A
     * denial reaches the callback as error -3. requestPermission is passed both to PermissionUtil
     * and to the query, so the combined search can pass false to avoid prompting the user.
     */
    public final void queryPhoneContact(String searchStr, boolean queryETA, boolean requestPermission, final HwmCancelableCallBack<List<Contact>> callBack) {
        if (TextUtils.isEmpty(searchStr) || callBack == null) {
            HCLog.e(TAG, "queryPhoneContact failed param is empty");
            return;
        }

        CLPPermissionGrentListener permissionGrantedListener = new CLPPermissionGrentListener() {
            @Override
            public void onGrant() {
                queryAddressBook(searchStr, queryETA, requestPermission, callBack);
            }

            @Override
            public void onDeny() {
                callBack.onFailed(-3, "permission denied!");
            }
        };
        PermissionUtil.requestPermission(Manifest.permission.READ_CONTACTS, 13432, requestPermission,
                permissionGrantedListener);
    }

    /**
     * Thin adapter from AddressBookUtil's HwmCallback to the cancelable callback the callers use.
     * Success and failure are forwarded unchanged, and only the size is logged.
     */
    public final void queryAddressBook(String searchStr, boolean queryETA, boolean requestPermission, final HwmCancelableCallBack<List<Contact>> callBack) {
        AddressBookUtil addressBookUtil = new AddressBookUtil();
        addressBookUtil.query(this, searchStr, queryETA, requestPermission, new HwmCallback<List<Contact>>() {
            @Override
            public void onSuccess(List<Contact> result) {
                int size = result.size();
                HCLog.i(TAG, "query contact result size:" + size);
                callBack.onSuccess(result);
            }

            @Override
            public void onFailed(int errorCode, String errorDes) {
                HCLog.i(TAG, "query contact fail");
                callBack.onFailed(errorCode, errorDes);
            }
        });

    }

    /**
     * On the China site, a keyword that looks like a phone number gets a "phone number" block
     * ahead of the combined results: a title, a row holding the number, and a closing row with a
     * bottom divider. Examples: "+8" qualifies (plus sign, one digit, length 2), "12" does not,
     * "123" and "+12" do, and "12a4" does not.
     */
    public final void doSearchContact(String searchStr) {
        List<ContactSearchResultModel> phoneNum = new ArrayList<>();

        if (HWMBizSdk.getPublicConfigApi().isChinaSite() && (searchStr.startsWith("+") ?
                TextUtils.isDigitsOnly(searchStr.replace("+", "")) :
                TextUtils.isDigitsOnly(searchStr)) && ((searchStr.startsWith("+") &&
                searchStr.length() == 2) || searchStr.length() >= 3)) {
            ContactSearchItemTitleModel contactSearchItemTitleModel = new ContactSearchItemTitleModel();
            contactSearchItemTitleModel.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
            contactSearchItemTitleModel.setTitle(Utils.getResContext().getString(R.string.hwmconf_hint_phone_number));
            phoneNum.add(0, contactSearchItemTitleModel);

            ContactSearchItemContentModel contactSearchItemContentModel = new ContactSearchItemContentModel();
            contactSearchItemContentModel.setType(ContactSearchResultItemType.ITEM_TYPE_PHONE_NUMBER);
            contactSearchItemContentModel.setName(searchStr);
            ContactDetailModel contactDetail = new ContactDetailModel();
            contactDetail.setMobile(searchStr);
            contactSearchItemContentModel.setmContactDetail(contactDetail);
            phoneNum.add(contactSearchItemContentModel);

            ContactSearchItemRootModel contactSearchItemRootModel = new ContactSearchItemRootModel();
            contactSearchItemRootModel.setType(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_PHONE_NUMBER);
            contactSearchItemRootModel.setShowDividerBottom(true);

            phoneNum.add(contactSearchItemRootModel);
        }
        // Always runs the combined search. phoneNum is either empty or holds the three number
        // rows, and it is shown first in the merged result.
        doGlobalSearchContact(searchStr, phoneNum);
    }

    /**
     * Enterprise page search: up to 200 normal users from offset 0. Success and error both deliver
     * through the single-source notify, so the search gate always clears; on error the list is
     * empty.
     */
    public final void doEnterpriseSearchContact(String searchKey) {
        List<ContactSearchResultModel> enterpriseList = new ArrayList<>();
        CorporateContactInfoApi corporateContactInfoImpl = CorporateContactInfoImpl.getInstance(Utils
                .getApp());
        corporateContactInfoImpl
                .queryUserDetail(0, 200, searchKey, "", true,
                        CorporateContactSearchConstant.CorporateContactSearchScope.NORMAL_USER)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(userListModel -> {

                    List<CorporateContactInfoModel> corporateContactInfoModelList = userListModel.getCorporateContactInfoModelList();
                    if (corporateContactInfoModelList != null && !corporateContactInfoModelList.isEmpty()) {
                        enterpriseList.addAll(transToCorpContactInfoModel(corporateContactInfoModelList, false));
                    }
                    HCLog.i(TAG, "isApEdition do not search queryPhoneContact");
                    notifyGlobalListChanged(enterpriseList, searchKey);
                    hideLoading();
                }, throwable -> {
                    hideLoading();
                    notifyGlobalListChanged(enterpriseList, searchKey);
                });
    }

    /**
     * Hard-terminal page search, capped at 500 results. It follows the same deliver-on-error
     * pattern as the enterprise search.
     */
    public final void doHardTerminalSearchContact(String searchKey) {
        List<ContactSearchResultModel> enterpriseList = new ArrayList<>();
        CorporateContactInfoApi corporateContactInfoImpl = CorporateContactInfoImpl.getInstance(getApplication());
        corporateContactInfoImpl.queryHardTerminal(0, 500, searchKey)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(userListModel -> {
                    List<CorporateContactInfoModel> corporateContactInfoModelList = userListModel.getCorporateContactInfoModelList();
                    if (corporateContactInfoModelList != null && !corporateContactInfoModelList.isEmpty()) {
                        enterpriseList.addAll(transToCorpContactInfoModel(corporateContactInfoModelList, false));
                    }
                    notifyGlobalListChanged(enterpriseList, searchKey);
                    hideLoading();
                }, throwable -> {
                    hideLoading();
                    notifyGlobalListChanged(enterpriseList, searchKey);
                });
    }

    /**
     * Favourites page search against the local database. It passes isMineCollection = true, so the
     * user's own record is filtered out as in transToCorpContactInfoModel.
     */
    public final void doCollectionSearchContact(String searchKey) {
        List<ContactSearchResultModel> myCollectionContacts = new ArrayList<>();
        CorporateContactInfoDBImpl corporateContactInfoDbImpl = CorporateContactInfoDBImpl.getInstance(getApplication());
        corporateContactInfoDbImpl.queryCorporateContactInfoByKey(searchKey)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(corporateContactInfoList -> {
                    hideLoading();
                    if (!corporateContactInfoList.isEmpty()) {
                        myCollectionContacts.addAll(transToCorpContactInfoModel(corporateContactInfoList, true));
                    }
                    notifyGlobalListChanged(myCollectionContacts, searchKey);
                }, err -> {
                    hideLoading();
                    notifyGlobalListChanged(myCollectionContacts, searchKey);
                });
    }

    /**
     * Phone-contact page search that may prompt for permission. On cancel it clears isInSearching
     * without delivering, so the result list stays hidden until the next keyword.
     */
    public final void doPhoneSearchContact(String searchKey) {
        List<ContactSearchResultModel> phoneContactList = new ArrayList<>();
        queryPhoneContact(searchKey, true, true, new HwmCancelableCallBack<List<Contact>>() {
            @Override
            public void onSuccess(List<Contact> contactList) {
                hideLoading();
                if (contactList != null && !contactList.isEmpty()) {
                    phoneContactList.addAll(transContactToSearchResultModel(contactList));
                }
                notifyGlobalListChanged(phoneContactList, searchKey);
            }

            @Override
            public void onFailed(int errorCode, String description) {
                HCLog.e(TAG, "queryPhoneContact onFailed");
                hideLoading();
                notifyGlobalListChanged(phoneContactList, searchKey);
            }

            @Override
            public void onCancel() {
                HCLog.e(TAG, "queryPhoneContact onCancel");
                hideLoading();
                isInSearching = false;
            }
        });
    }

    /**
     * Combined search run as one chain: favourites from the database, then up to 20 enterprise
     * users, then up to 5 hard terminals, then external contacts. Each step adds to its own list
     * captured by the lambdas. An error at any step skips the rest and goes to the error handler,
     * which still delivers whatever was filled so far.
     */
    public final void doGlobalSearchContact(String searchKey, List<ContactSearchResultModel> phoneNumList) {
        // 1. 查询我的收藏
        List<ContactSearchResultModel> myCollectionContacts = new ArrayList<>();
        List<ContactSearchResultModel> enterpriseList = new ArrayList<>();
        List<ContactSearchResultModel> enterpriseHardList = new ArrayList<>();
        ArrayList<ContactSearchResultModel> enterpriseExternalContacts = new ArrayList<>();
        List<ContactSearchResultModel> phoneContactList = new ArrayList<>();

        CorporateContactInfoDBImpl corporateContactInfoDbImpl = CorporateContactInfoDBImpl.getInstance(getApplication());
        corporateContactInfoDbImpl.queryCorporateContactInfoByKey(searchKey)
                .flatMap(corporateContactInfoList -> {
                    if (!corporateContactInfoList.isEmpty()) {
                        myCollectionContacts.addAll(transToCorpContactInfoModel(corporateContactInfoList, true));
                    }
                    // 2. 查询企业通讯录
                    CorporateContactInfoApi corporateContactInfoImpl = CorporateContactInfoImpl.getInstance(getApplication());
                    return corporateContactInfoImpl.queryUserDetail(0, 20, searchKey, "", true,
                            CorporateContactSearchConstant.CorporateContactSearchScope.NORMAL_USER);
                }).observeOn(AndroidSchedulers.mainThread()).flatMap(userListModel -> {
                    List<CorporateContactInfoModel> corporateContactInfoModelList = userListModel.getCorporateContactInfoModelList();
                    if (corporateContactInfoModelList != null && !corporateContactInfoModelList.isEmpty()) {
                        enterpriseList.addAll(transToCorpContactInfoModel(corporateContactInfoModelList, false));
                    }

                    // 3. 会议终端
                    CorporateContactInfoApi corporateContactInfoImpl = CorporateContactInfoImpl.getInstance(getApplication());
                    return corporateContactInfoImpl.queryUserDetail(0, 5, searchKey, "", true,
                            CorporateContactSearchConstant.CorporateContactSearchScope.HARD_TERMINAL);
                })
                .flatMap(userListModel -> {
                    List<CorporateContactInfoModel> corporateContactInfoModelList = userListModel.getCorporateContactInfoModelList();
                    if (corporateContactInfoModelList != null && !corporateContactInfoModelList.isEmpty()) {
                        enterpriseHardList.addAll(transToCorpContactInfoModel(corporateContactInfoModelList, false));
                    }
                    // 4. 查询企业外部联系人
                    ExternalContactInfoApi externalContactInfoImpl = ExternalContactInfoImpl.getInstance(getApplication());
                    return externalContactInfoImpl.queryCorpExternalContact(searchKey);
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(enterpriseExternal -> {
                    if (enterpriseExternal != null && !enterpriseExternal.isEmpty()) {
                        enterpriseExternalContacts.addAll(ContactUtil.transCorpExternalToSearchModel(enterpriseExternal));
                    }
                    // 海外不用查询本地电话
                    if (!HWMBizSdk.getPublicConfigApi().isChinaSite()) {
                        HCLog.i(TAG, "isApEdition do not search queryPhoneContact");
                        notifyGlobalListChanged(phoneNumList, myCollectionContacts, enterpriseList, enterpriseHardList,
                                enterpriseExternalContacts, phoneContactList, searchKey);
                        hideLoading();
                        return;
                    }
                    // 5. 查询手机本地联系人
                    queryPhoneContact(searchKey, true, false, new HwmCancelableCallBack<List<Contact>>() {
                        @Override
                        public void onSuccess(List<Contact> contactList) {
                            hideLoading();
                            if (contactList != null && !contactList.isEmpty()) {
                                phoneContactList.addAll(transContactToSearchResultModel(contactList));
                            }
                            notifyGlobalListChanged(phoneNumList, myCollectionContacts, enterpriseList, enterpriseHardList,
                                    enterpriseExternalContacts, phoneContactList, searchKey);
                        }

                        @Override
                        public void onFailed(int errorCode, String description) {
                            HCLog.e(TAG, "queryPhoneContact onFailed");
                            hideLoading();
                            notifyGlobalListChanged(phoneNumList, myCollectionContacts, enterpriseList, enterpriseHardList,
                                    enterpriseExternalContacts, phoneContactList, searchKey);
                        }

                        @Override
                        public void onCancel() {
                            HCLog.e(TAG, "queryPhoneContact onCancel");
                            hideLoading();
                            // A cancelled phone query clears isInSearching but delivers nothing,
                            // so the lists already fetched are not shown for this key.
                            isInSearching = false;
                        }
                    });
                }, throwable -> {
                    hideLoading();
                    notifyGlobalListChanged(phoneNumList, myCollectionContacts, enterpriseList, enterpriseHardList,
                            enterpriseExternalContacts, phoneContactList, searchKey);
                });
    }

    /**
     * Puts a title in front of phone-contact rows and caps the block. Example: 5 contacts make 6
     * rows, subList(0, 4) keeps the title and 3 contacts, and a "show all" row is appended, giving
     * 5 rows. With 3 contacts the 4 rows come back without "show all".
     */
    public final List<ContactSearchResultModel> doPhoneContactLogic(List<ContactSearchResultModel> resultModels) {
        List<ContactSearchResultModel> result = new ArrayList<>();
        if (resultModels == null || resultModels.isEmpty()) {
            return result;
        }
        result.addAll(resultModels);
        ContactSearchItemTitleModel contactSearchItemTitleModel = new ContactSearchItemTitleModel();
        contactSearchItemTitleModel.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
        contactSearchItemTitleModel.setTitle(Utils.getResContext().getString(R.string.hwmconf_contact_search_phone_contact));
        result.add(0, contactSearchItemTitleModel);
        if (result.size() > 4) {
            // showList is a view backed by result, so adding the "show all" row inserts it into
            // result at index 4. The returned list is that view.
            List<ContactSearchResultModel> showList = result.subList(0, 4);
            ContactSearchItemRootModel contactSearchItemRootModel = new ContactSearchItemRootModel();
            contactSearchItemRootModel.setType(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_PHONE_CONTACT);
            contactSearchItemRootModel.setDescription(Utils.getResContext().getString(R.string.hwmconf_contact_search_all));
            contactSearchItemRootModel.setShowDividerTop(true);
            showList.add(contactSearchItemRootModel);
            return showList;
        }
        return result;
    }

    /**
     * Opens the overlay that matches the tapped "show all" row. Meeting terminals reuse the paged
     * enterprise loader with the terminal scope, and any other type, such as the phone-number row,
     * is only logged.
     */
    public final void doShowAllClicked(ContactSearchResultItemType itemType) {
        // 判断是查看我的收藏，还是其他
        if (itemType == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MINE_CONTACT) {
            showMineCollection();
        } else if (itemType == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_CONTACT) {
            showEnterprise(false);
        } else if (itemType == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_PHONE_CONTACT) {
            showPhoneContact();
        } else if (itemType == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_EXTERNAL) {
            showEnterpriseExternal();
        } else if (itemType == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MEETING_TERMINAL) {
            showEnterprise(true);
        } else {
            HCLog.e(TAG, "unknown type");
        }

    }

    /**
     * Resets the screen to its blank state by hiding the overlay, the results and the empty view
     * and clearing the main list.
     */
    public final void showEmptySearchKeyView() {
        ContactUtil.setViewVisibility(mContactSearchShowAllContactLayout, View.GONE);
        ContactUtil.setViewVisibility(mContactSearchGlobalContactLayout, View.GONE);
        ContactUtil.setViewVisibility(mContactSearchGlobalContactEmptyLayout, View.GONE);
        globalContactList.clear();
        mContactGlobalContactAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the main list from the six lists of the combined search. It runs on the UI thread and
     * clears isInSearching before any check, so even a stale result reopens the search gate.
     */
    public final void notifyGlobalListChanged(List<ContactSearchResultModel> phoneList,
            List<ContactSearchResultModel> myCollectionContacts, List<ContactSearchResultModel> enterpriseList,
            List<ContactSearchResultModel> meetingList, List<ContactSearchResultModel> enterpriseExternalContacts,
            List<ContactSearchResultModel> phoneContactList, String currentSearchKey) {

        runOnUiThread(() -> {
            isInSearching = false;
            if (TextUtils.isEmpty(mSearchKey)) {
                showEmptySearchKeyView();
                return;
            }
            // Results fetched for an older keyword are dropped here. The newer keyword's own
            // search will deliver its results.
            if (!mSearchKey.equals(currentSearchKey)) {
                HCLog.i(TAG, "mSearchKey change");
                return;
            }
            List<ContactSearchResultModel> result = new ArrayList<>();

            boolean isPhoneEmpty = phoneList.isEmpty();
            boolean isCollectionEmpty = myCollectionContacts.isEmpty();
            boolean isEnterpriseEmpty = enterpriseList.isEmpty();
            boolean isEnterpriseExternalEmpty = enterpriseExternalContacts.isEmpty();
            boolean isMeetingEmpty = meetingList.isEmpty();
            boolean isPhoneContact = phoneContactList.isEmpty();
            // isEmpty is true only when all six lists, including the phone-number rows, are empty.
            // In that case the empty view is shown and the merge branch below runs on empty lists.
            boolean isEmpty = isPhoneEmpty && isEnterpriseEmpty && isPhoneContact && isCollectionEmpty &&
                    isEnterpriseExternalEmpty && isMeetingEmpty;
            ContactUtil.setViewVisibility(mContactSearchGlobalContactEmptyLayout, isEmpty ? View.VISIBLE : View.GONE);
            ContactUtil.setViewVisibility(mContactSearchGlobalContactLayout, View.VISIBLE);

            // Only the enterprise-only branch leaves this true. Every other branch turns it off
            // before it is handed to the main adapter.
            boolean enablePullRefresh = true;
            // 只有企业
            boolean isOnlyEnterprise = !isEnterpriseEmpty && isPhoneEmpty && isCollectionEmpty && isPhoneContact &&
                    isEnterpriseExternalEmpty && isMeetingEmpty;
            // 只有本地
            boolean isOnlyPhoneContact = !isPhoneContact && isPhoneEmpty && isCollectionEmpty && isEnterpriseEmpty &&
                    isEnterpriseExternalEmpty && isMeetingEmpty;
            // 只有外部联系人
            boolean isOnlyExternal = !isEnterpriseExternalEmpty && isPhoneEmpty && isCollectionEmpty && isPhoneContact &&
                    isEnterpriseEmpty && isMeetingEmpty;
            // 只有会议终端
            boolean isOnlyMeeting = !isMeetingEmpty && isPhoneEmpty && isCollectionEmpty && isPhoneContact &&
                    isEnterpriseEmpty && isEnterpriseExternalEmpty;
            // Favourites-only check, written out in full instead of as a named flag like the four
            // that follow. Like them, it shows the whole list under one title with no "show all"
            // capping.
            if (!isCollectionEmpty && isPhoneEmpty && isPhoneContact && isEnterpriseEmpty && isEnterpriseExternalEmpty &&
                    isMeetingEmpty) {
                ContactSearchItemTitleModel contactSearchItemTitleModel = new ContactSearchItemTitleModel();
                contactSearchItemTitleModel.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                contactSearchItemTitleModel.setTitle(Utils.getResContext().getString(R.string.hwmconf_contact_search_mine));
                result.add(0, contactSearchItemTitleModel);
                result.addAll(myCollectionContacts);
                enablePullRefresh = false;
            } else if (isOnlyEnterprise) {
                ContactSearchItemTitleModel contactSearchItemTitleModel = new ContactSearchItemTitleModel();
                contactSearchItemTitleModel.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                contactSearchItemTitleModel.setTitle(Utils.getResContext().getString(R.string.hwmconf_contact_search_enterprise));
                result.add(0, contactSearchItemTitleModel);
                result.addAll(enterpriseList);
            } else if (isOnlyPhoneContact) {
                ContactSearchItemTitleModel contactSearchItemTitleModel = new ContactSearchItemTitleModel();
                contactSearchItemTitleModel.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                contactSearchItemTitleModel.setTitle(Utils.getResContext().getString(R.string.hwmconf_contact_search_phone_contact));
                result.add(0, contactSearchItemTitleModel);
                result.addAll(phoneContactList);
                enablePullRefresh = false;
            } else if (isOnlyExternal) {
                ContactSearchItemTitleModel contactSearchItemTitleModel = new ContactSearchItemTitleModel();
                contactSearchItemTitleModel.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                contactSearchItemTitleModel.setTitle(Utils.getResContext().getString(R.string.hwmconf_contact_detail_external));
                result.add(0, contactSearchItemTitleModel);
                result.addAll(enterpriseExternalContacts);
                enablePullRefresh = false;
            } else if (isOnlyMeeting) {
                ContactSearchItemTitleModel contactSearchItemTitleModel = new ContactSearchItemTitleModel();
                contactSearchItemTitleModel.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                contactSearchItemTitleModel.setTitle(Utils.getResContext().getString(R.string.hwmconf_device));
                enablePullRefresh = false;
                result.add(0, contactSearchItemTitleModel);
                result.addAll(meetingList);
            } else {
                enablePullRefresh = false;
                // 合并列表生成
                List<ContactSearchResultModel> phoneNumbers = phoneList;
                List<ContactSearchResultModel> collectionList = ContactUtil.doContactLogic(myCollectionContacts,
                        ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MINE_CONTACT);
                List<ContactSearchResultModel> enterpriseModelList = ContactUtil.doContactLogic(enterpriseList,
                        ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_CONTACT);
                List<ContactSearchResultModel> enterpriseExternalList = ContactUtil.doContactLogic(enterpriseExternalContacts,
                        ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_EXTERNAL);
                List<ContactSearchResultModel> meetingTerminalList = ContactUtil.doContactLogic(meetingList,
                        ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MEETING_TERMINAL);
                List<ContactSearchResultModel> phoneContactLocalList = doPhoneContactLogic(phoneContactList);
                result.addAll(phoneNumbers);
                result.addAll(collectionList);
                result.addAll(enterpriseModelList);
                result.addAll(enterpriseExternalList);
                result.addAll(meetingTerminalList);
                result.addAll(phoneContactLocalList);
            }
            globalContactList.clear();
            globalContactList.addAll(result);
            mContactGlobalContactAdapter.setmSearchKey(currentSearchKey);
            mContactGlobalContactAdapter.setEnablePullRefresh(enablePullRefresh);
            mContactGlobalContactAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Delivery path for the single-source pages. It shares the stale-key and empty-key checks of
     * the combined overload, and when there are results it inserts the searchHint title at index 0
     * of the caller's list.
     */
    public final void notifyGlobalListChanged(List<ContactSearchResultModel> phoneContactList, String currentSearchKey) {
        runOnUiThread(() -> {
            isInSearching = false;
            if (TextUtils.isEmpty(mSearchKey)) {
                showEmptySearchKeyView();
                return;
            }
            if (!mSearchKey.equals(currentSearchKey)) {
                HCLog.i(TAG, "mSearchKey change");
                return;
            }
            boolean isPhoneContact = phoneContactList.isEmpty();
            boolean enablePullRefresh = false;
            ContactUtil.setViewVisibility(mContactSearchGlobalContactEmptyLayout, isPhoneContact ? View.VISIBLE : View.GONE);
            ContactUtil.setViewVisibility(mContactSearchGlobalContactLayout, View.VISIBLE);
            if (!isPhoneContact) {
                ContactSearchItemTitleModel contactSearchItemTitleModel = new ContactSearchItemTitleModel();
                contactSearchItemTitleModel.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                contactSearchItemTitleModel.setTitle(searchHint);
                phoneContactList.add(0, contactSearchItemTitleModel);
                // Pull refresh is turned on only for the enterprise page type, and only when there
                // is at least one result.
                if (pageType.equals(ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE.getTypeDesc())) {
                    enablePullRefresh = true;
                }
            }
            globalContactList.clear();
            globalContactList.addAll(phoneContactList);
            mContactGlobalContactAdapter.setmSearchKey(currentSearchKey);
            mContactGlobalContactAdapter.setEnablePullRefresh(enablePullRefresh);
            mContactGlobalContactAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Overlay for all favourites. The database is queried again with the current mSearchKey rather
     * than reusing the combined results. The overlay opens only when at least one row remains
     * after filtering; otherwise only loading is hidden.
     */
    public final void showMineCollection() {
        showLoading(true);
        List<ContactSearchResultModel> myCollectionContacts = new ArrayList<>();
        CorporateContactInfoDBImpl corporateContactInfoDbImpl = CorporateContactInfoDBImpl.getInstance(getApplication());
        corporateContactInfoDbImpl.queryCorporateContactInfoByKey(mSearchKey)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(corporateContactInfoList -> {
                    if (!corporateContactInfoList.isEmpty()) {
                        myCollectionContacts.addAll(transToCorpContactInfoModel(corporateContactInfoList, true));
                    }
                    if (!myCollectionContacts.isEmpty()) {
                        ContactSearchItemTitleModel contactSearchItemTitleModel = new ContactSearchItemTitleModel();
                        contactSearchItemTitleModel.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                        contactSearchItemTitleModel.setTitle(Utils.getResContext().getString(R.string.hwmconf_contact_search_mine));
                        myCollectionContacts.add(0, contactSearchItemTitleModel);
                        showAllContactList.clear();
                        showAllContactList.addAll(myCollectionContacts);
                        doShowAllView(false);
                    }
                    hideLoading();
                }, err -> {
                    HCLog.e(TAG, "throwable " + err);
                    hideLoading();
                });
    }

    /**
     * Overlay for all external contacts. The list named myCollectionContacts holds external rows
     * here. Pull refresh is off, so this overlay never pages.
     */
    public final void showEnterpriseExternal() {
        showLoading(true);
        List<ContactSearchResultModel> myCollectionContacts = new ArrayList<>();
        ExternalContactInfoApi externalContactInfoImpl = ExternalContactInfoImpl.getInstance(getApplication());
        externalContactInfoImpl.queryCorpExternalContact(mSearchKey)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(enterpriseExternal -> {
                    if (!enterpriseExternal.isEmpty()) {
                        myCollectionContacts.addAll(ContactUtil.transCorpExternalToSearchModel(enterpriseExternal));
                    }
                    if (!myCollectionContacts.isEmpty()) {
                        ContactSearchItemTitleModel contactSearchItemTitleModel = new ContactSearchItemTitleModel();
                        contactSearchItemTitleModel.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                        contactSearchItemTitleModel.setTitle(Utils.getResContext().getString(R.string.hwmconf_contact_detail_external));
                        myCollectionContacts.add(0, contactSearchItemTitleModel);
                        showAllContactList.clear();
                        showAllContactList.addAll(myCollectionContacts);
                        doShowAllView(false);
                    }
                    hideLoading();
                }, err -> {
                    HCLog.e(TAG, "throwable " + err);
                    hideLoading();
                });
    }

    /**
     * Page 0 with isAppend false replaces the overlay contents. The flag only selects the search
     * scope and the title.
     */
    public final void showEnterprise(boolean isHardTerminal) {
        showLoading(true);
        doSlideRefresh(0, false, isHardTerminal);
    }

    /**
     * Overlay for all phone contacts with no row cap. This path may prompt for permission. On
     * failure or cancel, loading is hidden and the overlay stays closed.
     */
    public final void showPhoneContact() {
        showLoading(true);
        queryPhoneContact(mSearchKey, true, true, new HwmCancelableCallBack<List<Contact>>() {
            @Override
            public void onSuccess(List<Contact> contactList) {
                hideLoading();
                if (contactList != null && !contactList.isEmpty()) {
                    List<ContactSearchResultModel> phoneContactList = new ArrayList<>();
                    ContactSearchItemTitleModel contactSearchItemTitleModel = new ContactSearchItemTitleModel();
                    contactSearchItemTitleModel.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                    contactSearchItemTitleModel.setTitle(Utils.getResContext().getString(R.string.hwmconf_contact_search_phone_contact));
                    phoneContactList.add(0, contactSearchItemTitleModel);
                    phoneContactList.addAll(transContactToSearchResultModel(contactList));
                    showAllContactList.clear();
                    showAllContactList.addAll(phoneContactList);
                    doShowAllView(false);
                }
            }

            @Override
            public void onFailed(int errorCode, String description) {
                HCLog.e(TAG, "queryPhoneContact onFailed");
                hideLoading();
            }

            @Override
            public void onCancel() {
                HCLog.e(TAG, "queryPhoneContact onCancel");
                hideLoading();
            }
        });
    }

    /**
     * Loads one page of 200 directory rows starting at page * pageSize. Example: page 2 asks for
     * rows 400 to 599. isInLoadingAll is set first so the scroll listener cannot start another
     * load, and every exit path below resets it.
     */
    public final void doSlideRefresh(int page, boolean isAppend, boolean isHardTerminal) {
        isInLoadingAll = true;
        final int pageSize = 200;
        // With no keyword there is nothing to page. The flag and the loading indicator are
        // released, and the call returns without a query.
        if (TextUtils.isEmpty(mSearchKey)) {
            isInLoadingAll = false;
            hideLoading();
            return;
        }
        CorporateContactInfoApi corporateContactInfoImpl = CorporateContactInfoImpl.getInstance(getApplication());
        CorporateContactSearchConstant.CorporateContactSearchScope scope = isHardTerminal
                ? CorporateContactSearchConstant.CorporateContactSearchScope.HARD_TERMINAL
                : CorporateContactSearchConstant.CorporateContactSearchScope.NORMAL_USER;
        corporateContactInfoImpl
                .queryUserDetail(page * pageSize, pageSize, mSearchKey, "", true,
                        scope)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(userListModel -> {
                    hideLoading();
                    if (userListModel == null) {
                        isInLoadingAll = false;
                        return;
                    }
                    List<CorporateContactInfoModel> corporateContactInfoModelList = userListModel.getCorporateContactInfoModelList();
                    // A null model or an empty page ends the load without changing pageIndex. If
                    // pull refresh is still on, a later scroll near the end requests the same page
                    // again.
                    if (corporateContactInfoModelList == null || corporateContactInfoModelList
                            .isEmpty()) {
                        isInLoadingAll = false;
                        return;
                    }
                    List<ContactSearchResultModel> enterpriseList =
                            transToCorpContactInfoModel(corporateContactInfoModelList, false);
                    // Only the first page gets a title row: the enterprise title for normal users
                    // and the device title for hard terminals.
                    if (page == 0) {
                        ContactSearchItemTitleModel contactSearchItemTitleModel = new ContactSearchItemTitleModel();
                        contactSearchItemTitleModel.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
                        String title = scope == CorporateContactSearchConstant.CorporateContactSearchScope.NORMAL_USER
                                ? Utils.getResContext().getString(R.string.hwmconf_contact_search_enterprise)
                                : Utils.getResContext().getString(R.string.hwmconf_device);
                        contactSearchItemTitleModel.setTitle(title);
                        enterpriseList.add(0, contactSearchItemTitleModel);
                    }
                    // Counts pages received since the overlay was last closed or hidden by a new
                    // search; doCloseAllView and getKeyword reset it to 0.
                    pageIndex += 1;

                    // Appended pages only notify the adapter. The overlay is already visible, so
                    // the slide-in animation and the scroll to the top are skipped.
                    if (isAppend) {
                        showAllContactList.addAll(enterpriseList);
                        mContactShowAllContactAdapter.notifyDataSetChanged();
                    } else {
                        showAllContactList.clear();
                        showAllContactList.addAll(enterpriseList);
                        // First-page replacement opens the overlay. Pull refresh is enabled only
                        // for normal users, so terminal results are never paged.
                        boolean enablePullRefresh = isHardTerminal ? false : true;
                        doShowAllView(enablePullRefresh);
                    }
                    isInLoadingAll = false;
                }, err -> {
                    HCLog.e(TAG, "doRefresh " + err);
                    hideLoading();
                    isInLoadingAll = false;
                    // A failed page shows a generic failure toast. What the overlay already shows
                    // is left as it is.
                    ContactUtil.showToast(Utils.getResContext().getString(R.string.hwmconf_toast_operation_fail),
                            ContactSearchActivity.this);
                });
    }

    @Override
    public void onBackPressed() {
        // Back closes the overlay first, and only a second press leaves the screen.
        if (mContactSearchShowAllContactLayout.getVisibility() == View.VISIBLE) {
            doCloseAllView();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Posted to the UI thread because it can be reached from doShowAllView. It plays the exit
     * animation while hiding the overlay, resets paging to page 0, and asks the overlay adapter to
     * clear its list.
     */
    public final void doCloseAllView() {
        runOnUiThread(() -> {
            Animation leftTransAnim = AnimationUtils.loadAnimation(this, R.anim.hwmconf_exit_right);
            mContactSearchShowAllContactLayout.startAnimation(leftTransAnim);
            ContactUtil.setViewVisibility(mContactSearchShowAllContactLayout, View.GONE);
            pageIndex = 0;
            mContactShowAllContactAdapter.clearContactList();
            mContactShowAllContactAdapter.notifyDataSetChanged();
        });
    }

    /**
     * If the keyword was cleared while a show-all query was running, the overlay is closed instead
     * of opened. Otherwise it slides in and starts at the top.
     */
    public final void doShowAllView(boolean enablePullRefresh) {
        if (TextUtils.isEmpty(mSearchKey)) {
            doCloseAllView();
            return;
        }
        runOnUiThread(() -> {
            Animation leftTransAnim = AnimationUtils.loadAnimation(this, R.anim.hwmconf_enter_right);
            mContactSearchShowAllContactLayout.startAnimation(leftTransAnim);
            ContactUtil.setViewVisibility(mContactSearchShowAllContactLayout, View.VISIBLE);
            mContactShowAllContactAdapter.setEnablePullRefresh(enablePullRefresh);
            mContactShowAllContactAdapter.setmSearchKey(mSearchKey);
            mContactShowAllContactAdapter.notifyDataSetChanged();
            mContactSearchShowAllContactList.scrollToPosition(0);
        });
    }

    /**
     * External-contacts page search. Success and error both deliver through the single-source
     * notify so the search gate reopens.
     */
    public final void doExternalSearchContact(String searchKey) {
        List<ContactSearchResultModel> enterpriseExternalContacts = new ArrayList<>();
        ExternalContactInfoApi externalContactInfoImpl = ExternalContactInfoImpl.getInstance(getApplication());
        externalContactInfoImpl.queryCorpExternalContact(searchKey)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(enterpriseExternal -> {
                    if (enterpriseExternal != null && !enterpriseExternal.isEmpty()) {
                        enterpriseExternalContacts.addAll(ContactUtil.transCorpExternalToSearchModel(enterpriseExternal));
                    }
                    notifyGlobalListChanged(enterpriseExternalContacts, searchKey);
                    hideLoading();
                }, throwable -> {
                    hideLoading();
                    notifyGlobalListChanged(enterpriseExternalContacts, searchKey);
                });
    }

    @Override
    public void setPresenter() {
    }

    /**
     * Entry point for every keyword from ContactSearchOperate. Keywords that arrive while
     * isInSearching is true are dropped, not queued. Before dispatching, it hides the overlay and
     * the lists, resets paging and stores the key that async results will be checked against.
     */
    @Override
    public void getKeyword(String keyWord) {
        if (isInSearching) {
            HCLog.i(TAG, "inSearch do not doSearch");
            return;
        }
        isInSearching = true;
        ContactUtil.setViewVisibility(mContactSearchShowAllContactLayout, View.GONE);
        pageIndex = 0;
        ContactUtil.setViewVisibility(mContactSearchGlobalContactLayout, View.GONE);
        mSearchKey = keyWord;
        showLoading(false);
        ContactUtil.setViewVisibility(mContactSearchGlobalContactEmptyLayout, View.GONE);
        // An empty keyword clears the main list and reopens the gate without querying anything.
        if (TextUtils.isEmpty(keyWord)) {
            globalContactList.clear();
            mContactGlobalContactAdapter.notifyDataSetChanged();
            hideLoading();
            isInSearching = false;
            return;
        }

        if (pageType.equals(ContactPageType.CONTACT_PAGE_TYPE_ALL.getTypeDesc())) {
            doSearchContact(keyWord);
        } else if (pageType.equals(ContactPageType.CONTACT_PAGE_TYPE_MY_FAVOURITE.getTypeDesc())) {
            doCollectionSearchContact(keyWord);
        } else if (pageType.equals(ContactPageType.CONTACT_PAGE_TYPE_PHONE_CONTACT.getTypeDesc())) {
            doPhoneSearchContact(keyWord);
        } else if (pageType.equals(ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE.getTypeDesc())) {
            doEnterpriseSearchContact(keyWord);
        } else if (pageType.equals(ContactPageType.CONTACT_PAGE_TYPE_HARD_TERMINAL.getTypeDesc())) {
            doHardTerminalSearchContact(keyWord);
        } else if (pageType.equals(ContactPageType.CONTACT_PAGE_TYPE_ENTERPRISE_EXTERNAL.getTypeDesc())) {
            doExternalSearchContact(keyWord);
        }
    }

    /**
     * Avatar change event from EventBus, delivered on the main thread. Both lists are re-rendered
     * so their rows can show the new picture.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberUpdateHeadPortrait(HeadPortraitUpdatePath path) {
        HCLog.i(TAG, "update avatar in contact search page");
        if (mContactGlobalContactAdapter != null) {
            mContactGlobalContactAdapter.notifyDataSetChanged();
        }
        if (mContactShowAllContactAdapter != null) {
            mContactShowAllContactAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void callOnCreate(Bundle savedInstanceState) {
        super.callOnCreate(savedInstanceState);
        // Registration here is paired with unregister in destroy, so the activity does not keep
        // receiving events after it is torn down.
        EventBus.getDefault().register(this);
    }

    @Override
    public void destroy() {
        super.destroy();
        EventBus.getDefault().unregister(this);
    }
}
