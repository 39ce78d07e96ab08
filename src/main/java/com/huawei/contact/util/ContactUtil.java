/*
 * Static helpers used by the contact screens: they turn directory, external and
 * device-address-book records into ContactModel, ContactDetailModel, search rows or AttendeeModel,
 * and they start the detail, edit, dial, call, CTD and P2P flows that act on those models.
 * Converted models feed the list builders (doContactLogic, doAddContactLogic), the selection
 * checks (isAddContactList, buildAddContactModel, checkAlreadyContains, deleteContactModel) and
 * the department add/remove path (doDeptItemClickedContact, then checkSelectContact, then
 * doAddOrDeleteDept). Two static fields are shared across all callers: DEPT_DATA_CACHE holds
 * department member lists keyed by department code, and mPopupWindowBuilder holds the
 * number-action popup so the next doMobileClicked can dismiss it. Most async work arrives as
 * RxJava Observables or SDK callbacks, and UI results are moved to the main thread before views or
 * toasts are touched.
 */
package com.huawei.contact.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cloudlink.openapi.HWMSdk;
import com.huawei.cloudlink.openapi.api.param.CallParam;
import com.huawei.cloudlink.openapi.api.param.StartP2PConfParam;
import com.huawei.clpermission.CLPPermissionGrentListener;
import com.huawei.conflogic.HwmAttendeeType;
import com.huawei.contact.ContactDetailActivity;
import com.huawei.contact.EditContactActivity;
import com.huawei.contact.model.ContactDetailModel;
import com.huawei.contact.model.ContactModel;
import com.huawei.contact.model.ContactSearchItemContentModel;
import com.huawei.contact.model.ContactSearchItemRootModel;
import com.huawei.contact.model.ContactSearchItemTitleModel;
import com.huawei.contact.model.ContactSearchResultModel;
import com.huawei.contact.presenter.ContactSearchResultItemType;
import com.huawei.contact.presenter.ExternalContactType;
import com.huawei.contact.view.ContactViewListener;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmbiz.contact.CorporateContactSearchConstant;
import com.huawei.hwmbiz.contact.api.impl.DepartmentInfoImpl;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.DepartmentContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.ExternalContactInfoModel;
import com.huawei.hwmbiz.contact.db.impl.CorporateContactInfoDBImpl;
import com.huawei.hwmbiz.contact.db.impl.ExternalContactInfoDBImpl;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowBuilder;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowViewCallBack;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmcommonui.utils.AddressBookUtil;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.model.NumberHideType;
import com.huawei.hwmconf.presentation.util.DialogUtil;
import com.huawei.hwmconf.presentation.util.PermissionUtil;
import com.huawei.hwmconf.presentation.view.AddAttendeeData;
import com.huawei.hwmconf.sdk.model.conf.entity.AttendeeModel;
import com.huawei.hwmconf.sdk.model.conf.entity.CalleeInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.CalleeInfoEx;
import com.huawei.hwmconf.sdk.model.conf.entity.CallerInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.model.conf.entity.MeetingType;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.callback.HwmCancelableCallBack;
import com.huawei.hwmfoundation.utils.ActivityUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.PhoneNumUtil;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.contact.Contact;
import com.huawei.hwmfoundation.utils.contact.Email;
import com.huawei.hwmfoundation.utils.contact.PhoneNumber;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWithTwoSuccessData;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.AttendeeType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.BookConfParam;
import com.huawei.hwmsdk.model.param.ConfCommonParam;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.CreateConfResult;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;
import com.huawei.hwmsdk.model.result.VmrInfo;
import com.huawei.hwmsdk.model.result.VmrInfoList;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 通讯录工具类
 *
 */
public class ContactUtil {
    /**
     * 编辑联系人的请求码
     */
    public static final int REQUEST_CODE_EDIT_CONTACT = 10000;

    /**
     * Log tag shared by every method here; it is the simple class name "ContactUtil".
     */
    public static final String TAG = ContactUtil.class.getSimpleName();
    /**
     * Request code for starting ContactDetailActivity through doOpenContactDetail; the caller's
     * onActivityResult sees this value when the detail screen returns.
     */
    public static final int REQUEST_CODE_CONTACT_DETAIL = 10001;
    /**
     * Country code that is assumed when a number carries no leading '+', both in
     * splitCountryCodeAndNumber and when normalizing numbers in getSavedExternalContact.
     */
    public static final String CHINA_COUNTRY_CODE = "+86";

    /**
     * 用来存储部门contact信息,以部门编码为key
     */
    public static final Map<String, List<ContactModel>> DEPT_DATA_CACHE = new HashMap<>();

    /**
     * The popup most recently opened by doMobileClicked. It is static and shared, so each new call
     * dismisses the previous popup before it builds a replacement, and at most one number-action
     * popup stays open.
     */
    public static PopupWindowBuilder mPopupWindowBuilder;

    /**
     * 逻辑中转二次加工Model
     *
     * @param corpContactModels 原始数据
     * @param deptFlag 部门搜索
     * @return ContactModel
     */
    public static List<ContactModel> transCorpContactToContactModel(boolean deptFlag,
        List<CorporateContactInfoModel> corpContactModels, boolean isNeedMerge) {
        // Always returns a list and never null, so a null input gives an empty list that the
        // caller can still iterate.
        List<ContactModel> contactModels = new ArrayList<>(16);
        if (corpContactModels == null) {
            HCLog.e(TAG, "transCorpContactToContactModel corpContactModels empty");
            return contactModels;
        }
        // Each source record maps to at most one ContactModel. In merge mode some records are
        // dropped, so the output can be shorter than the input.
        for (CorporateContactInfoModel origin : corpContactModels) {
            String bindNum = origin.getBindNum();
            ContactModel contactModel = new ContactModel();
            contactModel.setId(origin.getId());
            contactModel.setHideType(origin.getHideType());
            contactModel.setType(ContactSearchResultItemType.ITEM_TYPE_CONTENT);
            contactModel.setName(origin.getName());
            // Department names are left out when listing inside a department search, because the
            // rows there already belong to the department being shown.
            if (!deptFlag) {
                contactModel.setDeptName(origin.getDeptName());
            }
            // The shown number is picked in the order mobile, office phone, short phone (see
            // getMobileNumber). The SIP number is the separate bind number.
            contactModel.setMobileNumber(getMobileNumber(origin));
            contactModel.setSipNumber(bindNum);
            contactModel.setAccount(origin.getAccount());
            contactModel.setDeptCodes(origin.getDeptCodes());
            contactModel.setEmail(origin.getEmail());
            contactModel.setHardTerminal(origin.getHardTerminal() == 1);
            contactModel.setContactId(origin.getContactId());
            contactModel.setPinYin(origin.getPinYin());
            contactModel.setShowAccount(origin.getShowAccount());
            contactModel.setExternalContact(origin.isExternalContact());
            // The int external type is stored as a string on ContactModel, so for example 0
            // becomes "0".
            contactModel.setExternalType(origin.getExternalType() + "");
            contactModel.setTitle(origin.getTitle());
            contactModel.setAddress(origin.getAddress());
            contactModel.setCompany(origin.getCorpName());
            // Maps the directory type name to an attendee type. Unknown names fall back to the
            // normal attendee type.
            HwmAttendeeType hwmAttendeeType = getHwmAttendeeType(origin.getType().getType());
            contactModel.setHwmAttendeeType(hwmAttendeeType);
            // Without merge every record is kept. With merge the rules below decide which records
            // survive.
            if (!isNeedMerge) {
                contactModels.add(contactModel);
            } else {
                // 仅保留有contactId的联系人
                if (TextUtils.isEmpty(origin.getContactId())) {
                    continue;
                }
                // The user's own info is read synchronously on each loop pass. If it is null, the
                // shortcut below is skipped and only the external rule can add the record.
                CorporateContactInfoModel myInfo = MyInfoCache.getInstance(Utils.getApp()).getMyInfoCacheSyn();
                // 不是自己的联系人直接添加
                if (myInfo != null && !TextUtils.isEmpty(origin.getAccount())
                    && !origin.getAccount().equals(myInfo.getAccount())) {
                    contactModels.add(contactModel);
                    continue;
                }
                // A record that reaches this point (own account, empty account, or unknown own
                // info) survives only when it is an external contact whose external type is 0.
                if (origin.isExternalContact() && origin.getExternalType() == 0) {
                    contactModels.add(contactModel);
                }
            }
        }
        return contactModels;
    }

    /**
     * 是否开启PSTN
     *
     * @return boolean
     */
    public static boolean isEnablePstn() {
        // False whenever the login API has no corporate config yet, so a disabled result can also
        // mean that the config has not loaded.
        CorpConfigParam corpConfigInfo = NativeSDK.getLoginApi().getCorpConfigInfo();
        return corpConfigInfo != null && corpConfigInfo.getEnablePstn();
    }

    /**
     * 是否开启呼叫
     *
     * @return boolean
     */
    public static boolean isEnableStartP2PConf() {
        // Same null rule as isEnablePstn, but reads the new-P2P flag.
        CorpConfigParam corpConfigInfo = NativeSDK.getLoginApi().getCorpConfigInfo();
        return corpConfigInfo != null && corpConfigInfo.getEnableNewP2P();
    }

    /**
     * 获取号码
     *
     * @param origin 源数据
     * @return Stirng
     */
    public static String getMobileNumber(CorporateContactInfoModel origin) {
        // First non-empty value wins: for example, an empty mobile and office "123" returns "123".
        // When all three are empty the result is "", never null.
        if (!TextUtils.isEmpty(origin.getMobile())) {
            return origin.getMobile();
        } else if (!TextUtils.isEmpty(origin.getOfficePhone())) {
            return origin.getOfficePhone();
        } else if (!TextUtils.isEmpty(origin.getShortPhone())) {
            return origin.getShortPhone();
        }
        return "";
    }

    /**
     * 处理不同类型
     *
     * @param type 类型
     * @return HwmAttendeeType
     */
    public static HwmAttendeeType getHwmAttendeeType(String type) {
        // Only the two exact strings "HARD_TERMINAL" and "HW_VISION_MEMBER" change the result. Any
        // other value, including null, gives ATTENDEE_TYPE_NORMAL.
        HwmAttendeeType hwmAttendeeType = HwmAttendeeType.ATTENDEE_TYPE_NORMAL;
        if ("HARD_TERMINAL".equals(type)) {
            hwmAttendeeType = HwmAttendeeType.ATTENDEE_TYPE_TERMINAL;
        } else if ("HW_VISION_MEMBER".equals(type)) {
            hwmAttendeeType = HwmAttendeeType.ATTENDEE_TYPE_HWVISION;
        }
        return hwmAttendeeType;
    }

    /**
     * 通讯录页面的外部 逻辑中转二次加工Model
     *
     * @param corpExternalModels 原始数据
     * @return ContactModel
     */
    public static List<ContactModel> transCorpExternalToContactModel(
        List<ExternalContactInfoModel> corpExternalModels) {
        List<ContactModel> contactModels = new ArrayList<>(16);
        // A null or empty input returns an empty list after logging, never null.
        if (corpExternalModels == null || corpExternalModels.isEmpty()) {
            HCLog.e(TAG, "transExternalToContactModel externalContactInfoModels empty");
            return contactModels;
        }
        for (ExternalContactInfoModel origin : corpExternalModels) {
            // Records whose type is the string "0" are skipped entirely and produce no row.
            if ("0".equals(origin.getType())) {
                continue;
            }
            ContactModel contactModel = new ContactModel();
            contactModel.setType(ContactSearchResultItemType.ITEM_TYPE_CONTENT);
            contactModel.setName(origin.getName());
            contactModel.setDeptName(origin.getDeptName());
            // The mobile number is only set when the phone is non-empty, so the model's own
            // default remains otherwise.
            if (!TextUtils.isEmpty(origin.getPhone())) {
                contactModel.setMobileNumber(origin.getPhone());
            }
            // Custom number and company fall back to "" whenever StringUtil.isEmptyOrNullStr
            // reports the value as empty.
            contactModel.setSipNumber(StringUtil.isEmptyOrNullStr(origin.getCustomNumber()) ? "" : origin.getCustomNumber());
            contactModel.setEmail(origin.getEmail());
            contactModel.setHardTerminal(false);
            contactModel.setContactId(origin.getId());
            // This second dept-name assignment overrides the one above and replaces an empty value
            // with "".
            contactModel.setDeptName(StringUtil.isEmptyOrNullStr(origin.getDeptName()) ? "" : origin.getDeptName());
            contactModel.setExternalContact(true);
            // Every row from this method is marked external with type "1" and the outside attendee
            // type, whatever the source record says.
            contactModel.setExternalType("1");
            contactModel.setTitle(origin.getPosition());
            contactModel.setAddress(origin.getAddress());
            contactModel.setCompany(StringUtil.isEmptyOrNullStr(origin.getCorpName()) ? "" : origin.getCorpName());
            contactModel.setHwmAttendeeType(HwmAttendeeType.ATTENDEE_TYPE_OUTSIDE);
            contactModels.add(contactModel);
        }
        return contactModels;
    }

    /**
     * 外部账号页面外部 逻辑中转二次加工Model
     *
     * @param corpExternalModels 源数据
     * @return List
     */
    public static List<ContactSearchResultModel> transCorpExternalToSearchModel(
        List<ExternalContactInfoModel> corpExternalModels) {
        List<ContactSearchResultModel> searchModels = new ArrayList<>(16);
        if (corpExternalModels == null || corpExternalModels.isEmpty()) {
            HCLog.e(TAG, "transCorpExternalToSearchModel corpContactModels empty");
            return searchModels;
        }
        // Unlike transCorpExternalToContactModel, no record is filtered by type here: each input
        // yields exactly one search row.
        for (ExternalContactInfoModel origin : corpExternalModels) {
            ContactSearchItemContentModel searchModel = new ContactSearchItemContentModel();
            searchModel.setType(ContactSearchResultItemType.ITEM_TYPE_CONTENT);
            // 部门名称为空时使用公司名称作为描述
            String description = origin.getDeptName();
            String corpName = origin.getCorpName();
            // Example: dept "" and corp "Acme" gives the description "Acme". If both are empty the
            // description is "". The same description then fills all three dept-name fields of the
            // detail.
            if (StringUtil.isEmptyOrNullStr(description)) {
                description = StringUtil.isEmptyOrNullStr(corpName) ? "" : corpName;
            }
            searchModel.setName(origin.getName());
            searchModel.setDescription(description);
            ContactDetailModel detail = new ContactDetailModel();
            detail.setBindNumber(origin.getCustomNumber());
            detail.setHardTerminal(false);
            detail.setDeptName(description);
            detail.setDeptNameEn(description);
            detail.setDeptNameCN(description);
            detail.setEmail(origin.getEmail());
            detail.setMobile(origin.getPhone());
            detail.setName(origin.getName());
            detail.setTitle(origin.getPosition());
            detail.setExternalContact(true);
            // Every detail built here is tagged with the enterprise external type, taken from the
            // enum rather than from the source record.
            String externalType = ExternalContactType.EXTERNAL_CONTACT_TYPE_ENTERPRISE.getType();
            detail.setExternalType(externalType);
            // The search row carries its detail model, so opening the row later needs no further
            // lookup.
            searchModel.setmContactDetail(detail);
            searchModels.add(searchModel);
        }
        return searchModels;
    }

    /**
     * 转换成手机通讯录联系人
     *
     * @param contacts 通讯录列表
     * @return List
     */
    public static List<ContactModel> transContactToSearchResultModel(List<Contact> contacts) {
        List<ContactModel> contactModels = new ArrayList<>(16);
        // Null or empty input gives an empty list.
        if (contacts == null || contacts.isEmpty()) {
            return contactModels;
        }
        // One ContactModel is produced per phone-number entry, not per contact. A contact with
        // three numbers yields three rows that share its name and first email, and a contact with
        // no numbers yields none.
        for (Contact contact : contacts) {
            List<PhoneNumber> phoneNumbers = contact.getPhoneNumbers();
            List<String> nums = new ArrayList<>();
            for (PhoneNumber num : phoneNumbers) {
                ContactModel contactModel = new ContactModel();
                contactModel.setName(contact.getDisplayName());
                contactModel.setType(ContactSearchResultItemType.ITEM_TYPE_PHONE_CONTACT);
                String number = num.getNumber();
                // An entry with an empty number still produces a row, but with no mobile number
                // set.
                if (!TextUtils.isEmpty(number)) {
                    // 规整电话号码格式
                    number = StringUtil.trimPhoneNumber(number);
                    if (TextUtils.isEmpty(contactModel.getMobileNumber())) {
                        contactModel.setMobileNumber(number);
                    }
                    nums.add(number);
                }
                // The email is the first non-empty address of the contact, so every row of that
                // contact gets the same one.
                for (Email email : contact.getEmails()) {
                    if (!TextUtils.isEmpty(email.getAddress())) {
                        contactModel.setEmail(email.getAddress());
                        break;
                    }
                }
                contactModel.setHwmAttendeeType(HwmAttendeeType.ATTENDEE_TYPE_MOBILE);
                contactModels.add(contactModel);
            }
        }
        return contactModels;
    }

    /**
     * 判断是否可以添加会议
     *
     * @param contact 通讯录
     * @return boolean
     */
    public static boolean isAddContactList(ContactModel contact, boolean isEmailAllowed, boolean isMobileAllowed) {
        // A null contact cannot be added.
        if (contact == null) {
            return false;
        }
        boolean hasSipNumber = !TextUtils.isEmpty(contact.getSipNumber());
        boolean hasMobileNumber = !TextUtils.isEmpty(contact.getMobileNumber());
        boolean hasEmail = !TextUtils.isEmpty(contact.getEmail());
        // 国内站点允许时可以通过手机号或邮箱添加，其他情况仅限有SIP号码
        if (HWMBizSdk.getPublicConfigApi().isChinaSite()) {
            boolean enableInvitePstn = isEmailAllowed || isMobileAllowed;
            return hasSipNumber || (enableInvitePstn && (hasMobileNumber || hasEmail));
        } else {
            // Elsewhere only a SIP number qualifies, whatever the two flags say.
            return hasSipNumber;
        }
    }

    /**
     * AttendeeMode 封装
     *
     * @param contactList 联系人列表
     * @return AttendeeModel
     */
    public static List<AttendeeModel> tranContactModelToAttendee(List<ContactModel> contactList) {
        // contactList must be non-null, since it is iterated directly.
        List<AttendeeModel> attendees = new ArrayList<>(16);
        for (ContactModel contact : contactList) {
            AttendeeModel attendee = new AttendeeModel();
            attendee.setNumber(
                TextUtils.isEmpty(contact.getSipNumber()) ? contact.getMobileNumber() : contact.getSipNumber());
            attendee.setName(contact.getName());
            attendee.setAccountId(contact.getAccount());
            attendee.setEmail(contact.getEmail());
            // 设置呼叫号码和短信号码
            if (!TextUtils.isEmpty(contact.getSipNumber())) {
                attendee.setNumber(contact.getSipNumber());
            } else if (!TextUtils.isEmpty(contact.getMobileNumber())) {
                attendee.setNumber(contact.getMobileNumber());
                attendee.setSms(contact.getMobileNumber());
            }
            // A non-empty account fills both the account id and the user UUID.
            if (!TextUtils.isEmpty(contact.getAccount())) {
                attendee.setAccountId(contact.getAccount());
                attendee.setUserUuid(contact.getAccount());
            }
            attendee.setType(contact.getHwmAttendeeType());
            // Every attendee built here is auto-invited with the ordinary attendee role.
            attendee.setIsAutoInvite(true);
            attendee.setRole(com.huawei.hwmconf.sdk.model.conf.entity.ConfRole.ATTENDEE);
            attendees.add(attendee);
        }
        return attendees;
    }

    /**
     * 逻辑中转业务需要映射更改
     *
     * @param addModel 通讯录搜索
     * @return contactModel
     */
    public static ContactDetailModel transAddModelToDetailModel(ContactModel addModel) {
        // addModel must be non-null. Its dept name fills the corp name and all three dept-name
        // fields.
        ContactDetailModel contactModel = new ContactDetailModel();
        contactModel.setHideType(addModel.getHideType());
        contactModel.setAccount(addModel.getAccount());
        contactModel.setBindNumber(addModel.getSipNumber());
        contactModel.setContactId(addModel.getContactId());
        contactModel.setCorpName(addModel.getDeptName());
        contactModel.setDeptName(addModel.getDeptName());
        contactModel.setDeptNameEn(addModel.getDeptName());
        contactModel.setDeptNameCN(addModel.getDeptName());
        contactModel.setEmail(addModel.getEmail());
        contactModel.setMobile(addModel.getMobileNumber());
        contactModel.setName(addModel.getName());
        contactModel.setPingYing(addModel.getPinYin());
        contactModel.setShowAccount(addModel.getShowAccount());
        return contactModel;
    }

    /**
     * 逻辑中转业务需要映射更改
     *
     * @param corpContact CorporateContactInfoModel
     * @return ContactDetailModel
     */
    public static ContactDetailModel transCorpContactInfoToDetailModel(CorporateContactInfoModel corpContact) {
        // A null input returns an empty detail model rather than null, so callers always get an
        // object.
        ContactDetailModel contactModel = new ContactDetailModel();
        if (corpContact != null) {
            contactModel.setAccount(corpContact.getAccount());
            contactModel.setBindNumber(corpContact.getBindNum());
            contactModel.setContactId(corpContact.getContactId());
            contactModel.setCorpName(corpContact.getDeptName());
            contactModel.setDeptName(corpContact.getDeptName());
            contactModel.setDeptNameEn(corpContact.getDeptName());
            contactModel.setDeptNameCN(corpContact.getDeptName());
            contactModel.setEmail(corpContact.getEmail());
            contactModel.setMobile(corpContact.getMobile());
            contactModel.setName(corpContact.getName());
            contactModel.setPingYing(corpContact.getPinYin());
            contactModel.setShowAccount(corpContact.getShowAccount());
            contactModel.setExternalContact(corpContact.isExternalContact());
            // The int external type is stored as its decimal string.
            contactModel.setExternalType(corpContact.getExternalType() + "");
            contactModel.setHideType(corpContact.getHideType());
        }
        return contactModel;
    }

    /**
     * 跳转到联系人详情页
     *
     * @param activity 当前activity
     * @param contact ContactModel
     */
    public static void openContactDetail(Activity activity, ContactModel contact) {
        if (contact == null) {
            HCLog.e(TAG, "openContactDetail error empty contactDetail");
            return;
        }
        // The detail model is built first, so the query below can fill in a contact id on that
        // same object.
        ContactDetailModel model = transAddModelToDetailModel(contact);
        // 查询本地数据库中该账号对应的联系人
        String account = contact.getAccount();
        // The lookup uses a one-element account list. The first matching record with a non-empty
        // contact id supplies the id.
        List<String> accounts = new ArrayList<>();
        accounts.add(account);
        CorporateContactInfoDBImpl.getInstance(activity.getApplication())
            .queryCorporateContactInfoByAccountList(accounts)
            .subscribe(models -> {
                if (models != null) {
                    for (CorporateContactInfoModel corporateContactInfoModel : models) {
                        if (!TextUtils.isEmpty(corporateContactInfoModel.getContactId())) {
                            model.setContactId(corporateContactInfoModel.getContactId());
                            break;
                        }
                    }
                }
            }, throwable -> HCLog.e(TAG,
                "queryCorporateContactInfoByAccountList failed" + throwable.toString()));
        doOpenContactDetail(activity, model);
    }

    /**
     * 跳转联系人详情
     *
     * @param activity 当前对应的activity
     * @param contact  ContactDetailModel
     */
    public static void doOpenContactDetail(Activity activity, ContactDetailModel contact) {
        // Does nothing beyond logging when either argument is null.
        if (activity == null || contact == null) {
            HCLog.e(TAG, "doOpenContactDetail failed activity or contactDetailModel empty");
            return;
        }
        Intent intent = new Intent(activity, ContactDetailActivity.class);
        // The detail travels under the extra key "contactDetail", which ContactDetailActivity
        // reads.
        intent.putExtra("contactDetail", contact);
        // Started for a result, so the caller's activity gets REQUEST_CODE_CONTACT_DETAIL back.
        SecurityUtils.safeStartActivityForResult(activity, intent, REQUEST_CODE_CONTACT_DETAIL);
    }

    /**
     * 查询手机通讯录，先申请通讯录读取权限
     *
     * @param context 当前activity
     * @param keyword 搜索关键字
     * @param hasPhoneNumber 是否只查询有号码的联系人
     * @param callBack 回调事件
     */
    public static void queryPhoneContact(Activity context, String keyword, boolean hasPhoneNumber,
        HwmCancelableCallBack<List<Contact>> callBack) {
        // With any null argument the method returns without invoking the callback, so the caller
        // gets no answer at all.
        if (keyword == null || callBack == null || context == null) {
            HCLog.e(TAG, "queryPhoneContact failed param is empty");
            return;
        }
        // READ_CONTACTS is requested first. The address-book query runs only after the permission
        // is granted.
        PermissionUtil.requestPermission("android.permission.READ_CONTACTS", 13432, true,
            new CLPPermissionGrentListener() {
                @Override
                public void onGrant() {
                    ContactUtil.queryAddressBook(context, keyword, hasPhoneNumber, callBack);
                }

                @Override
                public void onDeny() {
                    // Denial is reported as code -3 with a fixed message, so callers can tell it
                    // apart from query failures.
                    callBack.onFailed(-3, "permission denied!");
                }
            });
    }

    /**
     * 查询手机通讯录
     *
     * @param activity 当前activity
     * @param keyword 搜索关键字
     * @param hasPhoneNumber 是否只查询有号码的联系人
     * @param callBack 回调事件
     */
    public static void queryAddressBook(Activity activity, String keyword, boolean hasPhoneNumber,
        HwmCancelableCallBack<List<Contact>> callBack) {
        // Success and failure are forwarded unchanged to the caller's callback, after logging the
        // result size or the failure.
        new AddressBookUtil().query(activity, keyword, hasPhoneNumber, true, new HwmCallback<List<Contact>>() {
            @Override
            public void onSuccess(List<Contact> contacts) {
                HCLog.i(TAG, "query contact result size:" + contacts.size());
                callBack.onSuccess(contacts);
            }

            @Override
            public void onFailed(int retCode, String msg) {
                HCLog.i(TAG, "query contact fail");
                callBack.onFailed(retCode, msg);
            }
        });
    }

    /**
     * 添加成员手机按钮弹窗
     *
     * @param widget 执行view
     * @param callBack PopupWindowViewCallBack
     * @param inviteVisible 是否显示邀请按钮
     */
    public static void showAddMembersPopupWindow(View widget, boolean inviteVisible,
        PopupWindowViewCallBack callBack) {
        // Prefers the current activity as the inflation context and falls back to the application
        // when no activity is tracked.
        ContextWrapper activity = HCActivityManager.getInstance().getCurrentActivity();
        if (activity == null) {
            activity = Utils.getApp();
        }
        // Tablets use fixed pixel bounds of 450 to 714. Phones convert 150 and 238 dp to pixels.
        int maxWidth = LayoutUtil.isTablet(Utils.getApp()) ? 714 : DensityUtil.dp2px(Utils.getApp(), 238);
        int minWidth =
            LayoutUtil.isTablet(Utils.getApp()) ? 450 : DensityUtil.dp2px(Utils.getApp(), 150);
        List<ViewGroup> viewGroupList = new ArrayList<>(16);
        // The add-external-contact item is always present. The invite item is added only when
        // inviteVisible is true.
        viewGroupList.add(getViewGroupItem(activity, R.id.hwmconf_add_external_contacts,
            R.string.hwmconf_app_add_external_contact, "CONTACT_DETAIL_ADD_CONTACT"));
        if (inviteVisible) {
            viewGroupList.add(getViewGroupItem(activity, R.id.hwmconf_invite_enterprise_members,
                R.string.hwmconf_invite_member, "CONTACT_DETAIL_INVITE_ENTERPRISE_MEMBERS"));
        }
        int popWindowWidth = minWidth;
        for (ViewGroup viewItem : viewGroupList) {
            // measure(0, 0) uses an unspecified spec, so each item reports its natural width.
            // Padding is then added on both sides.
            viewItem.measure(0, 0);
            int itemWidth = viewItem.getMeasuredWidth() + viewItem.getPaddingStart() + viewItem.getPaddingEnd();
            // The popup takes the widest item but never less than minWidth. Example on a tablet:
            // items of 300 and 520 give 520; an item of 800 is then capped at 714.
            popWindowWidth = Math.max(itemWidth, popWindowWidth);
        }
        popWindowWidth = Math.min(maxWidth, popWindowWidth);

        for (ViewGroup viewItem : viewGroupList) {
            // All items get the same minimum width, so their backgrounds line up across the popup.
            viewItem.setMinimumWidth(popWindowWidth);
        }

        PopupWindowBuilder builder =
            new PopupWindowBuilder(activity).setViewList(viewGroupList).setOutsideCancel(true);
        builder.setPopupWindowViewCallBack(callBack).setmWidth(popWindowWidth).showAsDropDown(widget);
    }

    /**
     * 获取PopupWindow item
     *
     * @param context 上下文信息
     * @param tag 类型
     * @param itemId 类型
     * @param textId 推荐字符id
     * @return ViewGroup
     */
    public static ViewGroup getViewGroupItem(Context context, int itemId, int textId, String tag) {
        // Inflated with a null parent, so the layout params are set explicitly below.
        ViewGroup viewItem = (ViewGroup) LayoutInflater.from(context)
            .inflate(R.layout.hwmconf_more_popwindow_item_default, null);
        // The red dot shows only on the invite-enterprise-members item, and only until that
        // preference flag is true.
        boolean isClickInviteEnterpriseMembers = PreferenceUtils.read("mjet_preferences",
            "is_click_invite_enterprise_members", false, Utils.getApp());
        View inviteEnterpriseRedPoint = viewItem.findViewById(R.id.hwmconf_popwindow_item_red_point);
        if (isClickInviteEnterpriseMembers
            || !tag.equals("CONTACT_DETAIL_INVITE_ENTERPRISE_MEMBERS")) {
            inviteEnterpriseRedPoint.setVisibility(View.GONE);
        } else {
            inviteEnterpriseRedPoint.setVisibility(View.VISIBLE);
        }
        viewItem.setLayoutParams(
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The tag string is what click callbacks compare to tell the items apart.
        viewItem.setTag(tag);
        viewItem.setId(itemId);
        TextView nameText = viewItem.findViewById(R.id.hwmconf_text);
        // The text comes from the resource context, which may differ from the inflation context.
        nameText.setText(Utils.getResContext().getString(textId));
        return viewItem;
    }

    /**
     * 查询已保存的外部联系人
     *
     * @param contactName 联系人名称
     * @param phoneNumber 手机号码
     * @return Observable
     */
    public static Observable<ExternalContactInfoModel> getSavedExternalContact(String contactName, String phoneNumber) {
        // An empty name or number emits an empty ExternalContactInfoModel instead of an error, so
        // subscribers must check its fields.
        if (TextUtils.isEmpty(contactName) || TextUtils.isEmpty(phoneNumber)) {
            HCLog.e(TAG, "contactName or contactNumber is empty");
            return Observable.just(new ExternalContactInfoModel());
        }
        // 号码带有可识别的国家码时只保留"+"，否则补上中国国家码
        boolean hasCountryCode = phoneNumber.startsWith("+")
            && splitCountryCodeAndNumber(phoneNumber)[0].length() > 0;
        String finalName = contactName;
        String finalNumber = (hasCountryCode ? "+" : CHINA_COUNTRY_CODE) + phoneNumber.replaceAll("[^\\d]", "");
        // The Observable emits once, after all saved external contacts have been read. A match
        // needs both the name and the normalized phone to be exactly equal.
        return Observable.create(emitter -> ExternalContactInfoDBImpl.getInstance(Utils.getApp())
            .queryAllExternalContact()
            .subscribe(externalContactInfoModels -> {
                ExternalContactInfoModel externalContactInfoModel = new ExternalContactInfoModel();
                if (externalContactInfoModels != null) {
                    for (ExternalContactInfoModel model : externalContactInfoModels) {
                        if (!finalName.equals(model.getName()) || !finalNumber.equals(model.getPhone())) {
                            continue;
                        }
                        externalContactInfoModel = model;
                        break;
                    }
                }
                // When no contact matches, the empty model created above is emitted.
                emitter.onNext(externalContactInfoModel);
            }, throwable -> emitter.onError(new Throwable(" failed to getSavedExternalContact. "))));
    }

    /**
     * 跳转到编辑联系人页面
     *
     * @param activity 当前activity
     * @param contactDetailModel 联系人详情数据
     * @param isEditContact 是否为编辑联系人
     */
    public static void startEditContactActivity(Activity activity, ContactDetailModel contactDetailModel,
        boolean isEditContact) {
        // A null activity or model only logs and returns.
        if (activity == null || contactDetailModel == null) {
            HCLog.e(TAG, "activity or contactDetailModel is empty return");
            return;
        }
        Intent intent = new Intent(activity, EditContactActivity.class);
        intent.putExtra("contactDetail", contactDetailModel);
        // isEditContact tells EditContactActivity whether to edit the given contact or to create
        // one from it.
        intent.putExtra("isEditContact", isEditContact);
        SecurityUtils.safeStartActivityForResult(activity, intent, REQUEST_CODE_EDIT_CONTACT);
    }

    /**
     * 根据号码分离国家码和实际号码
     * 采用遍历的方式，若是多个国家码匹配上，取最长的一个。
     *
     * @param number 手机号码
     * @return String[]，三个字符串，分别代表国家码，实际号码，国家简写
     */
    public static String[] splitCountryCodeAndNumber(String number) {
        // An empty number gives three empty strings. A number without '+' is treated as Chinese
        // and returned whole, with the localized China name.
        if (TextUtils.isEmpty(number)) {
            return new String[]{"", "", ""};
        } else if (!number.startsWith("+")) {
            return new String[]{
                CHINA_COUNTRY_CODE, number,
                Utils.getResContext().getString(R.string.hwmconf_edit_contact_china)
            };
        }
        // Each array entry is read as name, then '*', then code; entries with fewer than two parts
        // are skipped.
        String[] countryCodeArray =
            Utils.getApp().getResources().getStringArray(R.array.hwmconf_country_code_list_js);
        String countryCode = "";
        String countryStr = "";
        int countryCodeLen = 0;
        for (String code : countryCodeArray) {
            String[] keyPair = code.split("\\*");
            if (keyPair.length < 2) {
                continue;
            }
            String entryCountryCode = keyPair[1].trim();
            String entryCountryStr = keyPair[0].trim();
            // 找到最长匹配的前缀而不是第一个匹配的前缀
            if (number.startsWith(entryCountryCode) && countryCodeLen < entryCountryCode.length()) {
                countryCodeLen = entryCountryCode.length();
                countryCode = entryCountryCode;
                countryStr = entryCountryStr;
            }
        }
        // When nothing matches, the country code is "" and replacing "" with "" leaves the number
        // unchanged, so the result is {"", number, ""}.
        return new String[]{countryCode, number.replace(countryCode, ""), countryStr};
    }

    /**
     * 根据国家码获取国家简写
     *
     * @param countryCode 国家码
     * @return String 国家简写
     */
    public static String countryCodeToCountryStr(String countryCode) {
        // An empty code, or a code with no matching entry, falls back to the fixed short name
        // "chinaPR".
        if (TextUtils.isEmpty(countryCode)) {
            return "chinaPR";
        }
        String[] countryCodeArray =
            Utils.getApp().getResources().getStringArray(R.array.hwmconf_country_code_list_js);
        for (String code : countryCodeArray) {
            String[] keyPair = code.split("\\*");
            if (keyPair.length < 2) {
                continue;
            }
            String entryCountryCode = keyPair[1].trim();
            String entryCountryStr = keyPair[0].trim();
            // Needs an exact match on the code. No prefix or longest-match search is done here,
            // unlike splitCountryCodeAndNumber.
            if (countryCode.equals(entryCountryCode)) {
                return entryCountryStr;
            }
        }
        return "chinaPR";
    }

    /**
     * 通过手机拨号盘拨打电话
     *
     * @param mobile 手机号码
     * @param context 当前activity
     */
    public static void doCallByMobileClicked(String mobile, Activity context) {
        if(TextUtils.isEmpty(mobile) || context == null){
            HCLog.e(TAG,"doCallByMobileClicked error some Params is empty");
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
        // If no app can handle the intent, a toast is shown and nothing is started.
        if (!ActivityUtil.isIntentAvailable(context, intent)) {
            showToast(Utils.getResContext().getString(R.string.hwmconf_contact_dial_not_supported), context);
            return;
        }
        // NEW_TASK is set so the dialer opens in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SecurityUtils.safeStartActivity(context, intent);
    }

    /**
     * 设置控件可见性
     *
     * @param view 控件
     * @param visibility 可见性
     */
    public static void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 检测呼叫或者会议是否连接上
     *
     * @param activity 供toast提示使用
     * @return boolean 状态
     */
    public static boolean checkCallOrConfConnected(Activity activity) {
        // Returns false for a null activity, so the caller then goes ahead as if no call or
        // meeting were active.
        if (activity == null) {
            HCLog.e(TAG, "checkCallOrConfConnected empty activity");
            return false;
        }
        boolean inCall = PrivateNativeSDK.getPrivateCallApi().isInCall();
        boolean inConf = NativeSDK.getConfMgrApi().isInConf();
        // True means the user is busy in a call or meeting. The toast is shown here, so callers
        // just stop their flow.
        if (inCall || inConf) {
            String text = Utils.getResContext().getString(R.string.hwmconf_contact_detail_in_calling);
            showToast(text, activity);
            return true;
        }
        return false;
    }

    /**
     * Toast提示
     *
     * @param text 文本
     * @param activity 供toast提示使用的activity上下文
     */
    public static void showToast(String text, Activity activity) {
        if (TextUtils.isEmpty(text) || activity == null) {
            HCLog.e(TAG,"showToast error some Params is empty");
            return;
        }
        // The toast is posted to the UI thread and uses the application context, so this method
        // can be called from any thread.
        activity.runOnUiThread(
            () -> ToastBuilder.getInstance().setContextReference(activity.getApplicationContext()).setText(text)
                .showToast());
    }

    /**
     * 点击具体某个号码弹窗事件处理
     *
     * @param anchorView view
     * @param mPopWindowItemCallBack PopupWindow点击事件回调
     * @param contact contact
     * @param context 上下文
     * @param isExternalContact 是否外部联系人
     */
    public static void doMobileClicked(boolean isExternalContact, View anchorView, Context context,
        PopupWindowItemCallBack mPopWindowItemCallBack, ContactDetailModel contact) {
        // Any null argument aborts before the popup is touched.
        if(anchorView == null || context == null || mPopWindowItemCallBack == null || contact == null){
            HCLog.e(TAG,"doMobileClicked error some Params is empty");
            return;
        }
        List<PopWindowItem> itemList = new ArrayList<>();
        // The items are added in a fixed order: add external contact, call through meeting, then
        // dial the mobile directly.
        if (!isExternalContact && (HWMBizSdk.getPublicConfigApi().isChinaSite())) {
            // 非外部联系人且为国内站点时，显示添加外部联系人按钮
            PopWindowItem addItem =
                new PopWindowItem(context, Utils.getResContext().getString(R.string.hwmconf_app_add_external_contact));
            addItem.setTag("CONTACT_DETAIL_ADD_CONTACT");
            itemList.add(addItem);
        }

        PopWindowItem dialByMeetingItem = new PopWindowItem(context,
            Utils.getResContext().getString(R.string.hwmconf_contact_detail_call_by_conf));
        dialByMeetingItem.setTag("CONTACT_DETAIL_DIAL_BY_MEETING");
        dialByMeetingItem.setStrData(contact.getMobile());
        // Calling through a meeting needs PSTN plus either basic call or new P2P to be enabled.
        if (isEnablePstn() && (isEnableBasicCall() || isEnableStartP2PConf())) {
            itemList.add(dialByMeetingItem);
        }
        String mobile = contact.getMobile();
        // The direct-dial item appears only for a non-empty mobile that is not fully hidden. With
        // HIDE_MIDDLE the shown number is masked, but the item's data still holds the full number.
        if (!TextUtils.isEmpty(mobile) && contact.getHideType() != NumberHideType.HIDE_ALL.getValue()) {
            boolean isHide = contact.getHideType() == NumberHideType.HIDE_MIDDLE.getValue();
            String number = PhoneNumUtil.formatPhoneNumber(anchorView.getContext(), mobile, isHide);
            PopWindowItem dialByMobileItem = new PopWindowItem(context,
                Utils.getResContext().getString(R.string.hwmconf_contact_detail_dial_by_mobile) + number);
            dialByMobileItem.setTag("CONTACT_DETAIL_DIAL_BY_MOBILE");
            dialByMobileItem.setStrData(mobile);
            itemList.add(dialByMobileItem);
        }
        // The earlier popup is dismissed even when the new list turns out empty, so a click with
        // no actions still closes the old popup.
        if (mPopupWindowBuilder != null) {
            mPopupWindowBuilder.dismissPop();
        }
        if (itemList.isEmpty()) {
            HCLog.e(TAG, " doMobileClicked empty items ");
            return;
        }
        // The new builder is stored in the shared static field so the next call can dismiss it.
        mPopupWindowBuilder = new PopupWindowBuilder(context);
        // A full-screen popup anchored at the bottom, headed by the contact's name and darkening
        // the rest of the screen.
        mPopupWindowBuilder.setItemList(itemList)
            .setPopupWindowItemCallBack(mPopWindowItemCallBack)
            .setmWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setmHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHasHeadLayout(true)
            .setHeadStr(contact.getName())
            .setHasRootLayout(true)
            .setOutsideDark(true)
            .showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 是否开启基础呼叫
     *
     * @return boolean
     */
    public static boolean isEnableBasicCall() {
        boolean isOpenBasicCall = false;
        // False when the private login state is not available, after logging the problem.
        LoginPrivateStateInfo loginPrivateStateInfo = PrivateNativeSDK.getPrivateLoginApi().getLoginPrivateStateInfo();
        if (loginPrivateStateInfo != null) {
            isOpenBasicCall = loginPrivateStateInfo.getBasicCallAbility();
        } else {
            HCLog.e(TAG, "loginPrivateStateInfo is null!");
        }
        return isOpenBasicCall;
    }

    /**
     * 预约CTD会议回呼联系人手机
     *
     * @param detail 联系人详情
     * @param activity 供toast提示使用的activity
     */
    public static void startCTDCall(ContactDetailModel detail, Activity activity) {
        if (detail == null || activity == null) {
            HCLog.e(TAG, " startCTDCall error some Params is empty");
            return;
        }
        String mobileNumber = detail.getMobile();
        String account = detail.getAccount();
        String name = detail.getName();
        // Without a mobile number nothing is booked, and no log entry is written.
        if (TextUtils.isEmpty(mobileNumber)) {
            return;
        }
        // zip waits for both the user's own info and the callback number, then builds a two-person
        // booking.
        Observable.zip(MyInfoCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock(),
            HWMBizSdk.getCtdConfigApi().getCallbackNumber(), (myInfoModel, callbackNumber) -> {
                ArrayList<AttendeeBaseInfo> attendees = new ArrayList<>();
                AttendeeBaseInfo attendee = new AttendeeBaseInfo();
                attendee.setIsMute(false);
                attendee.setName(name);
                attendee.setSms("");
                attendee.setNumber(mobileNumber);
                attendee.setEmail("");
                attendee.setRole(ConfRole.ROLE_ATTENDEE);
                attendee.setType(AttendeeType.ATTENDEE_TYPE_NORMAL);
                attendee.setAccountId("");
                attendee.setUserUuid(account);
                // The host is the user, reached at the callback number. The host is added first,
                // which onSuccess depends on when it reads index 0.
                AttendeeBaseInfo host = new AttendeeBaseInfo();
                host.setIsMute(false);
                host.setSms("");
                host.setNumber(callbackNumber);
                host.setEmail(myInfoModel.getEmail());
                host.setRole(ConfRole.ROLE_HOST);
                host.setType(AttendeeType.ATTENDEE_TYPE_NORMAL);
                host.setAccountId(myInfoModel.getAccount());
                host.setUserUuid("");
                attendees.add(host);
                attendees.add(attendee);
                BookConfParam bookInfo = new BookConfParam();
                ConfCommonParam commonInfo = new ConfCommonParam();
                // The attendee count is fixed at 2, matching the host and the contact.
                commonInfo.setNumOfAttendee(2);
                commonInfo.setAttendees(attendees);
                String myName = myInfoModel.getName();
                // The subject uses the user's name, or the account when the name is empty.
                if (TextUtils.isEmpty(myName)) {
                    myName = myInfoModel.getAccount();
                }
                String subject = String.format(Utils.getResContext().getString(R.string.hwmconf_default_subject),
                    myName);
                commonInfo.setSubject(subject);
                bookInfo.setConfCommonParam(commonInfo);
                return bookInfo;
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(hwmBookConfInfo -> {
                PrivateNativeSDK.getPrivateConfMgrApi()
                    .bookCtdConf(hwmBookConfInfo, new SdkCallbackWrapper<>(new RemindableSdkCallback<CreateConfResult>() {
                        @Override
                        public void onRemind(SDKERR retCode) {
                            // Remind codes are turned into a message by ErrorMessageFactory and
                            // shown as a toast.
                            String warningMsg = ErrorMessageFactory.create(retCode);
                            ContactUtil.showToast(warningMsg, activity);
                        }

                        @Override
                        public void onFailed(SDKERR retCode) {
                            HCLog.i(TAG, "bookCtdConf fail,retCode " + retCode);
                        }

                        @Override
                        public void onSuccess(CreateConfResult result) {
                            HCLog.i(TAG, "bookCtdConf success");
                            // Index 0 is the host, so the toast shows the formatted number that
                            // will be called back.
                            String hostPhone = hwmBookConfInfo.getConfCommonParam()
                                .getAttendees()
                                .get(0)
                                .getNumber();
                            String formatPhone = PhoneNumUtil.formatPhoneNumber(Utils.getApp(), hostPhone);
                            String msg = String.format(Utils.getResContext().getString(R.string.hwmconf_ctd_callbak_toast),
                                formatPhone);
                            ContactUtil.showToast(msg, activity);
                        }
                    }));
            }, throwable -> HCLog.e(TAG, " startCTDCall error: " + throwable.toString()));
    }

    /**
     * 发起呼叫
     *
     * @param isVideo 是否视频呼叫
     * @param number 呼叫号码
     * @param nickName 被叫名称
     * @param currentCallBack 回调事件
     */
    public static void startCall(boolean isVideo, String number, String nickName,
        HwmCancelableCallBack currentCallBack) {
        // Returns quietly when the number is empty or the callback is null.
        if (TextUtils.isEmpty(number) || currentCallBack == null) {
            HCLog.e(TAG,"startCall error some Params is empty");
            return;
        }
        CallParam callParam = new CallParam().setVideo(isVideo);
        callParam.setNumber(number);
        callParam.setNickName(nickName);
        HWMSdk.getOpenApi(Utils.getApp()).startCall(callParam, currentCallBack);
    }

    /**
     * 通过会议拨打联系人
     *
     * @param activity 供toast提示使用的activity
     * @param contactDetailModel 联系人详情model
     * @param currentCallBack 回调事件
     */
    public static void doCallByMeetingClicked(Activity activity, ContactDetailModel contactDetailModel,
        HwmCancelableCallBack currentCallBack) {
        // The call type from the CTD config decides the path: 1 books a CTD callback, and any
        // other value starts a regular call to the mobile number.
        HWMBizSdk.getCtdConfigApi()
            .getCallType()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callType -> {
                boolean isCtdCall = callType == 1;
                if (isCtdCall) {
                    startCTDCall(contactDetailModel, activity);
                    // Success is reported as soon as the CTD booking is started. The booking's own
                    // result only reaches the user as a toast inside startCTDCall.
                    currentCallBack.onSuccess(0);
                } else {
                    ContactUtil.startCall(false, contactDetailModel.getMobile(), contactDetailModel.getName(),
                        new HwmCancelableCallBack<Integer>() {
                        @Override
                        public void onSuccess(Integer integer) {
                            HCLog.i(TAG, "startCall onSuccess");
                            currentCallBack.onSuccess(0);
                        }

                        @Override
                        public void onFailed(int retCode, String msg) {
                            HCLog.e(TAG, "startCall onFailed retCode : " + retCode);
                            // This one error code opens a dedicated dialog. Every other failure
                            // shows a generic start-call error toast, and the failure is then
                            // passed on.
                            if (retCode == SDKERR.CMS_CONF_MANAGER_NOT_ALLOW_JOIN_EXTERNAL_CROP_CONF.getValue()) {
                                DialogUtil.showP2PNotAllowJoinExternalConfDialog();
                            } else {
                                ContactUtil.showToast(
                                    Utils.getResContext()
                                        .getString(R.string.hwmconf_sip_disconnect_start_call_error),
                                    activity);
                            }
                            currentCallBack.onFailed(retCode, msg);
                        }

                        @Override
                        public void onCancel() {
                            HCLog.w(TAG, "startCall onCancel");
                            currentCallBack.onCancel();
                        }
                        });
                    // The usage event is recorded right after the call starts, whatever the call
                    // later returns.
                    Foundation.getUTHandle()
                        .addUTCommonUIStartCall(contactDetailModel.getMobile(), false, false, false, "mobile");
                }
            }, throwable -> {
                // A failure to read the call type is only logged, and currentCallBack is not
                // invoked.
                HCLog.e(TAG, "doCallByMeetingClicked failed: " + throwable.toString());
            });
    }

    /**
     * 发起点对点会议，先查询是否有VMR资源
     *
     * @param contactDetailModel 联系人详情model
     * @param dialByVideo 是否视频
     * @param useSipNumber 是否使用SIP号码呼叫
     * @param callback 回调事件
     */
    public static void startP2PConf(ContactDetailModel contactDetailModel, boolean dialByVideo,
        boolean useSipNumber, HwmCancelableCallBack<ConfInfo> callback) {
        // The VMR query gates the call: with a VMR id the conference starts, and without one the
        // caller gets the zero-concurrent-participants error.
        NativeSDK.getConfMgrApi()
            .queryVmrInfo(new SdkCallbackWithTwoSuccessData<VmrInfo, VmrInfoList>() {
                @Override
                public void onSuccess(final VmrInfo vmrInfo, final VmrInfoList vmrInfoList) {
                    boolean hasVmrRes = hasVmrRes(vmrInfo);
                    HCLog.i(TAG, " startP2PConf onSuccess hasVmrRes : " + hasVmrRes + " , callBack : " + callback
                        + " , useSipNumber : " + useSipNumber);
                    // With a null callback the query result is ignored and no conference is
                    // started.
                    if (callback == null) {
                        return;
                    }
                    if (hasVmrRes) {
                        startP2PConfIfHasVmrRes(contactDetailModel, dialByVideo, useSipNumber, callback);
                    } else {
                        SDKERR sdkerr = SDKERR.CMS_ORG_CONCURRENT_PARTICIPANTS_NUMBER_IS_ZERO;
                        callback.onFailed(sdkerr.getValue(), sdkerr.getDescription());
                    }
                }

                @Override
                public void onFailed(final SDKERR sdkerr) {
                    HCLog.i(TAG, " startP2PConf onFailed error : " + sdkerr);
                    // A null error code is replaced by SDKERR_UNKOWN, so the callback always gets
                    // a value and description.
                    SDKERR error = sdkerr == null ? SDKERR.SDKERR_UNKOWN : sdkerr;
                    if (callback != null) {
                        callback.onFailed(error.getValue(), error.getDescription());
                    }
                }
            });
    }

    /**
     * 有VMR资源时，以自己的信息作为主叫发起点对点会议
     *
     * @param contactDetailModel 联系人详情model
     * @param dialByVideo 是否视频
     * @param useSipNumber 是否使用SIP号码呼叫
     * @param callBack 回调事件
     */
    public static void startP2PConfIfHasVmrRes(final ContactDetailModel contactDetailModel,
        final boolean dialByVideo, boolean useSipNumber, final HwmCancelableCallBack<ConfInfo> callBack) {
        HCLog.i(TAG, " startP2PConfIfHasVmrRes isVideo : " + dialByVideo);
        // Own info is loaded asynchronously and handled on the main thread. The user's name
        // becomes the caller name.
        MyInfoCache.getInstance(Utils.getApp())
            .getCacheDataAsyncBlock()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(myInfoModel -> {
                // Missing own info is reported as UISDK_COMMON_ERROR rather than starting with an
                // unnamed caller.
                if (myInfoModel == null) {
                    HCLog.e(TAG, " startP2PConfIfHasVmrRes myInfoModel is null ");
                    if (callBack != null) {
                        SDKERR error = SDKERR.UISDK_COMMON_ERROR;
                        callBack.onFailed(error.getValue(), error.getDescription());
                    }
                    return;
                }
                StartP2PConfParam startP2PConfParam = new StartP2PConfParam();
                startP2PConfParam.setCallerInfo(new CallerInfo(myInfoModel.getName()));
                startP2PConfParam.setCalleeInfo(genP2PConfCallee(contactDetailModel, useSipNumber));
                // dialByVideo chooses a video or an audio meeting type.
                startP2PConfParam.setMeetingType(dialByVideo ? MeetingType.CONF_VIDEO : MeetingType.CONF_AUDIO);
                HWMSdk.getOpenApi(Utils.getApp()).startP2PConf(startP2PConfParam, callBack);
            }, throwable -> {
                HCLog.e(TAG, " startP2PConfIfHasVmrRes error : " + throwable);
                if (callBack != null) {
                    SDKERR error = SDKERR.UISDK_COMMON_ERROR;
                    callBack.onFailed(error.getValue(), error.getDescription());
                }
            });
    }

    /**
     * True only for a non-null VmrInfo whose VMR id is non-empty.
     */
    public static boolean hasVmrRes(VmrInfo vmrInfo) {
        if (vmrInfo == null) {
            return false;
        }
        return !TextUtils.isEmpty(vmrInfo.getVmrId());
    }

    /**
     * useSipNumber picks the bind number, otherwise the mobile. The account id is always set, and
     * contactDetailModel must be non-null.
     */
    public static CalleeInfo genP2PConfCallee(final ContactDetailModel contactDetailModel,
        boolean useSipNumber) {
        CalleeInfoEx calleeInfo = new CalleeInfoEx(contactDetailModel.getName());
        calleeInfo.setAccountId(contactDetailModel.getAccount());
        calleeInfo.setNumber(useSipNumber ? contactDetailModel.getBindNumber() : contactDetailModel.getMobile());
        return calleeInfo;
    }

    /**
     * 根据上下文获取对应的BaseActivity
     */
    public static BaseActivity getActivity(Context context) {
        // Walks down the chain of wrapped base contexts until a BaseActivity is found. A plain
        // context that is not a wrapper ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof BaseActivity) {
                return (BaseActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 添加部门的点击事件
     *
     * @param deptCode 部门编码
     * @param isAdd 是否为添加部门
     * @param viewListener 事件监听器
     * @param selectList 已选中的联系人
     * @param hwmCallback 回调事件
     */
    public static void doDeptItemClickedContact(String deptCode, boolean isAdd, ContactViewListener viewListener,
        List<ContactModel> selectList, HwmCallback hwmCallback) {
        // Downloads the department's contacts across the whole search scope and handles them on
        // the main thread. Errors are only logged, so hwmCallback gets no answer then.
        DepartmentInfoImpl.getInstance(Utils.getApp())
            .downloadDepartmentContactInfo(deptCode, true, 1, CorporateContactSearchConstant.CorporateContactSearchScope.ALL)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                deptContactInfoModel -> checkSelectContact(deptContactInfoModel, isAdd, viewListener, selectList, hwmCallback),
                throwable -> HCLog.e(TAG, throwable.toString()));
    }

    /**
     * 添加部门的时候需要对信息进行二次过滤，判断是否包含 已经存在的人员
     *
     * @param deptContactInfoModel 部门通讯录model
     * @param isAdd 是否是添加
     * @param viewListener 点击事件监听器
     */
    public static void checkSelectContact(DepartmentContactInfoModel deptContactInfoModel, boolean isAdd,
        ContactViewListener viewListener, List<ContactModel> selectList, HwmCallback hwmCallback) {
        // Builds a model for each member at every level of the department. Null members are
        // skipped.
        List<CorporateContactInfoModel> origins = deptContactInfoModel.getAllLevelTotalList();
        List<ContactModel> addList = new ArrayList<>();
        for (int index = 0; index < origins.size(); index++) {
            CorporateContactInfoModel origin = origins.get(index);
            if (origin == null) {
                continue;
            }
            ContactModel contactModel = new ContactModel();
            contactModel.setHideType(origin.getHideType());
            contactModel.setName(origin.getName());
            contactModel.setAccount(origin.getAccount());
            contactModel.setDeptCodes(origin.getDeptCodes());
            // The number comes from the bind number (as SIP), else the mobile, else the short
            // phone (as SIP). A member with none of these is skipped.
            if (!StringUtil.isEmptyOrNullStr(origin.getBindNum())) {
                contactModel.setSipNumber(origin.getBindNum());
            } else if (!StringUtil.isEmptyOrNullStr(origin.getMobile())) {
                contactModel.setMobileNumber(origin.getMobile());
            } else if (!StringUtil.isEmptyOrNullStr(origin.getShortPhone())) {
                contactModel.setSipNumber(origin.getShortPhone());
            } else {
                continue;
            }
            // 添加部门时不会添加重复的人
            if (!isAdd || !selectList.contains(contactModel)) {
                if (!checkAlreadyContains(contactModel, AddAttendeeData.getAttendeeModels())) {
                    addList.add(contactModel);
                }
            }
        }
        doAddOrDeleteDept(isAdd, addList, viewListener, selectList, hwmCallback);
    }

    // 添加或删除部门成员，添加时总数不能超过500
    public static void doAddOrDeleteDept(boolean isAdd, List<ContactModel> addList, ContactViewListener viewListener,
        List<ContactModel> selectList, HwmCallback hwmCallback) {
        if (isAdd) {
            // The limit counts the existing selection plus the new members. Example: 480 selected
            // plus 30 new gives 510, which fails with code 0 and an empty message, and the
            // listener is not called.
            if (selectList.size() + addList.size() > 500) {
                hwmCallback.onFailed(0, "");
                return;
            }
            viewListener.onAddAllAttendees(addList);
        } else {
            // Removal has no size check and always reports success after notifying the listener.
            viewListener.onDeleteAllAttendees(addList);
        }
        hwmCallback.onSuccess(0);
    }

    /**
     * 添加部门的缓存
     *
     * @param deptCode 部门缓存key
     * @param list 部门集合
     */
    public static void addDeptCache(String deptCode, List<ContactModel> list) {
        // Empty codes and null or empty lists are ignored, so an existing cache entry for that
        // code stays as it is.
        if (TextUtils.isEmpty(deptCode) || list == null || list.isEmpty()) {
            return;
        }
        // The list is copied, so later changes to the caller's list do not alter the cached entry.
        // A second put for the same code replaces the earlier one.
        List<ContactModel> addAll = new ArrayList<>();
        addAll.addAll(list);
        DEPT_DATA_CACHE.put(deptCode, addAll);
    }

    /**
     * 滑动监听器
     *
     * @param contactViewListener 事件传递者
     * @param contactView rv控件
     */
    public static void addOnScrollListener(ContactViewListener contactViewListener, RecyclerView contactView) {
        if (contactViewListener == null || contactView == null) {
            HCLog.e(TAG, "addOnScrollListener failed");
            return;
        }
        contactView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // onScroll fires only when the user starts dragging, not on flings settling or
                // programmatic scrolls.
                if (contactViewListener != null && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    contactViewListener.onScroll();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only delegates to the base class. All scroll handling here happens in
                // onScrollStateChanged.
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 判断是否包含我自己
     *
     * @param deptCode deptCode
     * @return bookean 部门中是否包含自己
     */
    public static boolean isDeptContainSelf(String deptCode) {
        // False when own info or its department codes are not cached yet.
        CorporateContactInfoModel myInfo = MyInfoCache.getInstance(Utils.getApp()).getMyInfoCacheSyn();
        if (myInfo != null) {
            JSONArray deptCodes = myInfo.getDeptCodes();
            if (deptCodes != null) {
                return hasDeptCode(deptCodes, deptCode);
            }
        }
        return false;
    }

    /**
     * Whether deptCode is one of the codes in deptCodes, as a whole code.
     */
    public static boolean hasDeptCode(JSONArray deptCodes, String deptCode) {
        // optString gives each element's string form. Example: codes ["10", "101"] match "10" but
        // not "1".
        for (int i = 0; i < deptCodes.length(); i++) {
            if (deptCodes.optString(i).equals(deptCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是我自己
     *
     * @param account 账号
     * @return boolean
     */
    public static boolean isSelfContact(String account) {
        // False when own info is missing or its account is empty, so an empty account never counts
        // as self.
        CorporateContactInfoModel myInfo = MyInfoCache.getInstance(Utils.getApp()).getMyInfoCacheSyn();
        if (myInfo != null) {
            String myCurAccount = myInfo.getAccount();
            if (!TextUtils.isEmpty(myCurAccount)) {
                return myCurAccount.equals(account);
            }
        }
        return false;
    }

    /**
     * 逻辑二次加工
     *
     * @param type 类型
     * @param records 分页的列表数据
     * @return List
     */
    public static List<ContactSearchResultModel> doContactLogic(List<ContactSearchResultModel> records,
        ContactSearchResultItemType type) {
        // Empty or null input returns an empty list, with no title and no "all" row.
        List<ContactSearchResultModel> modelList = new ArrayList<>();
        if (records == null || records.isEmpty()) {
            return modelList;
        }
        // 添加标题到首位
        ContactSearchItemTitleModel titleModel = new ContactSearchItemTitleModel();
        titleModel.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
        // Types outside these four leave the title text unset.
        if (type == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_CONTACT) {
            titleModel.setTitle(Utils.getResContext().getString(R.string.hwmconf_contact_search_enterprise));
        } else if (type == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_EXTERNAL) {
            titleModel.setTitle(Utils.getResContext().getString(R.string.hwmconf_contact_detail_external));
        } else if (type == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MINE_CONTACT) {
            titleModel.setTitle(Utils.getResContext().getString(R.string.hwmconf_contact_search_mine));
        } else if (type == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MEETING_TERMINAL) {
            titleModel.setTitle(Utils.getResContext().getString(R.string.hwmconf_device));
        }
        // The caller's records list is changed in place: the title goes in at index 0.
        records.add(0, titleModel);
        // 在联系人中添加 全部联系人
        ContactSearchItemRootModel moreModel = new ContactSearchItemRootModel();
        moreModel.setType(type);
        moreModel.setShowDividerBottom(true);
        // Example: 5 records plus the title make 6 rows, so the title, the first 3 records and the
        // "all" row are returned. Adding through subList also inserts that row into records at
        // index 4. Two records give title, 2 records and a footer without the "all" text.
        if (records.size() > 4) {
            List<ContactSearchResultModel> lists = records.subList(0, 4);
            moreModel.setShowDividerTop(true);
            moreModel.setDescription(Utils.getResContext().getString(R.string.hwmconf_contact_search_all));
            lists.add(moreModel);
            modelList.addAll(lists);
        } else {
            records.add(moreModel);
            modelList.addAll(records);
        }
        return modelList;
    }

    /**
     * 逻辑二次加工, 添加会议页面的逻辑加工展示
     * 为空则不展示，超过4条时只保留前4条并追加查看全部的入口
     *
     * @param type 类型
     * @param contacts 联系人
     * @return List
     */
    public static List<ContactModel> doAddContactLogic(List<ContactModel> contacts, ContactSearchResultItemType type) {
        List<ContactModel> contactList = new ArrayList<>();
        if (contacts == null || contacts.isEmpty()) {
            return contactList;
        }
        // 添加标题
        ContactModel header = new ContactModel();
        header.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
        if (type == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_CONTACT) {
            header.setName(Utils.getResContext().getString(R.string.hwmconf_contact_search_enterprise));
        } else if (type == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_EXTERNAL) {
            header.setName(Utils.getResContext().getString(R.string.hwmconf_contact_detail_external));
        } else if (type == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MINE_CONTACT) {
            header.setName(Utils.getResContext().getString(R.string.hwmconf_contact_search_mine));
        } else if (type == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MEETING_TERMINAL) {
            header.setName(Utils.getResContext().getString(R.string.hwmconf_device));
        }
        contacts.add(0, header);
        ContactModel footer = new ContactModel();
        footer.setType(type);
        footer.setShowDividerBottom(true);
        // Same layout as doContactLogic, but with ContactModel rows that carry the text in the
        // name field. The input list is changed the same way, including the insert through
        // subList.
        if (contacts.size() > 4) {
            List<ContactModel> lists = contacts.subList(0, 4);
            footer.setShowDividerTop(true);
            footer.setName(Utils.getResContext().getString(R.string.hwmconf_contact_search_all));
            lists.add(footer);
            contactList.addAll(lists);
        } else {
            contacts.add(footer);
            contactList.addAll(contacts);
            HCLog.e(TAG, "get my contact ie empty");
        }
        return contactList;
    }

    /**
     * 清除部门缓存
     */
    public static void clearDeptCodeCache() {
        // Empties the shared department cache, so entries added by addDeptCache are gone
        // afterwards.
        if (DEPT_DATA_CACHE != null) {
            DEPT_DATA_CACHE.clear();
        }
    }

    /**
     * 判断是否已经添加号码
     *
     * @param contact 选中的参会人
     * @param records 传递的通讯录列表
     * @return boolean
     */
    public static boolean checkAlreadyContains(ContactModel contact, List<AttendeeModel> records) {
        // Null or empty attendee lists always return false.
        if (contact == null || records == null || records.isEmpty()) {
            return false;
        }
        String mobileNumber = contact.getMobileNumber();
        String bindNumber = contact.getSipNumber();
        String email = contact.getEmail();
        for (int i = 0; i < records.size(); i++) {
            AttendeeModel data = records.get(i);
            String number = data.getNumber();
            String attendeeEmail = data.getEmail();
            // An attendee matches when its non-empty number equals the contact's mobile or SIP
            // number, or when its non-empty email equals the contact's email. The first match
            // returns at once.
            if (!TextUtils.isEmpty(number)) {
                if (number.equals(mobileNumber) || number.equals(bindNumber)) {
                    return true;
                }
            }
            if (!TextUtils.isEmpty(attendeeEmail)) {
                if (attendeeEmail.equals(email)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 构造ContactModel对象
     *
     * @param contact 联系人对象
     * @param selectList 选中的联系人列表
     * @return boolean
     */
    public static boolean buildAddContactModel(ContactModel contact, List<ContactModel> selectList, boolean isEmailAllowed,
        boolean isMobileAllowed) {
        // The return value means "cannot be added": true is an error. A null contact or list
        // counts as an error.
        if (contact == null || selectList == null) {
            return true;
        }
        String bindNumber = contact.getSipNumber();
        String mobileNumber = contact.getMobileNumber();
        String email = contact.getEmail();
        boolean hasSipNumber = !TextUtils.isEmpty(bindNumber);
        boolean hasMobileNumber = !TextUtils.isEmpty(mobileNumber);
        boolean hasEmail = !TextUtils.isEmpty(email);
        // Keeps only one way of reaching the contact and clears the others. A SIP number wins and
        // clears mobile and email.
        if (hasSipNumber) {
            contact.setMobileNumber("");
            contact.setEmail("");
        } else if (hasMobileNumber) {
            // A mobile is kept when PSTN or mobile invites are enabled. Otherwise an allowed email
            // is kept instead and the mobile is cleared. Example: mobile and email, PSTN off, only
            // email allowed, leaves just the email and returns false.
            if (isEnablePstn() || isMobileAllowed) {
                contact.setEmail("");
            } else if (hasEmail && isEmailAllowed) {
                contact.setMobileNumber("");
            } else {
                return true;
            }
        } else {
            // 提示错误问题
            if (!hasEmail || !isEmailAllowed) {
                return true;
            }
        }
        return false;
    }

    /**
     * 数据删除逻辑
     *
     * @param model contactModel
     * @param records records
     */
    public static void deleteContactModel(ContactModel model, List<ContactModel> records) {
        if (model == null || records == null || records.isEmpty()) {
            return;
        }
        // Removal goes through the iterator so that entries can be dropped while the loop walks
        // the list.
        Iterator<ContactModel> iter = records.iterator();
        String mobileNumber = model.getMobileNumber();
        String bindNumber = model.getSipNumber();
        String email = model.getEmail();
        while (iter.hasNext()) {
            ContactModel contactModel = iter.next();
            // Every record that shares any non-empty identifier (SIP number, mobile or email) with
            // the model is removed, so more than one entry can go in a single call.
            boolean isSipRemove =
                !TextUtils.isEmpty(bindNumber) && bindNumber.equals(contactModel.getSipNumber());
            boolean isMobileRemove =
                !TextUtils.isEmpty(mobileNumber) && mobileNumber.equals(contactModel.getMobileNumber());
            boolean isEmailRemove = !TextUtils.isEmpty(email) && email.equals(contactModel.getEmail());
            if (isSipRemove || isMobileRemove || isEmailRemove) {
                iter.remove();
            }
        }
    }
}
