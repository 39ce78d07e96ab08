/*
 * Attaches a number hide type to contact details, contact lists and conference attendees, caching
 * the values in a static map keyed by account or user UUID. Each add method first gathers the keys
 * missing from the map; if none are missing it answers the callback at once, otherwise
 * refreshCacheFromUsg downloads user details through CorporateContactInfoImpl, stores their hide
 * types and then runs the same cache lookup. Keys still missing after that default to
 * NumberHideType.SHOW_ALL. The callback may therefore fire synchronously on the caller's thread or
 * later on the Android main thread.
 */
package com.huawei.contact.util;

import com.huawei.contact.model.AttendeeBaseInfoWithMobileVisibility;
import com.huawei.contact.model.ContactDetailModel;
import com.huawei.contact.model.ContactModel;
import com.huawei.hwmbiz.contact.api.impl.CorporateContactInfoImpl;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmconf.presentation.model.NumberHideType;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.callback.IHwmCallback;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfMobileVisibilityTransHelper {
    public static final String TAG = "ConfMobileVisibilityTransHelper";

    /**
     * Written only in refreshCacheFromUsg's success handler, which runs on the Android main
     * thread; nothing in this class removes entries, so a cached hide type is reused for as long
     * as the class stays loaded.
     */
    public static final Map<String, Integer> MOBILE_VISIBILITY_MAP = new HashMap<>();

    /**
     * 查询用户对应的号码可见性
     * @param contactDetailModel contactDetailModel
     * @param iHwmCallback 返回带号码可见性的ContactDetailModel
     */
    public static void addContactDetailMobileVisibility(ContactDetailModel contactDetailModel,
        IHwmCallback<ContactDetailModel> iHwmCallback) {
        // A null model still gets a callback, with a new empty ContactDetailModel rather than
        // null.
        if (contactDetailModel == null) {
            if (iHwmCallback != null) {
                iHwmCallback.onSuccess(new ContactDetailModel());
            }
            return;
        }
        if (MOBILE_VISIBILITY_MAP.containsKey(contactDetailModel.getAccount())) {
            if (iHwmCallback != null) {
                iHwmCallback.onSuccess(getContactDetailMobileVisibilityFromCacheMap(contactDetailModel));
            }
            return;
        }
        List<String> idList = Collections.singletonList(contactDetailModel.getAccount());
        // Only this one account is downloaded; the lambda keeps the original model and fills it in
        // after the map is updated.
        refreshCacheFromUsg(idList, () -> {
            if (iHwmCallback != null) {
                iHwmCallback.onSuccess(getContactDetailMobileVisibilityFromCacheMap(contactDetailModel));
            }
        });
    }

    public static void addContactMobileVisibility(List<ContactModel> modelList,
        IHwmCallback<List<ContactModel>> iHwmCallback) {
        // Null or empty input answers with a new empty list, not the input list.
        if (modelList == null || modelList.isEmpty()) {
            if (iHwmCallback != null) {
                iHwmCallback.onSuccess(new ArrayList<>());
            }
            return;
        }
        List<String> withoutCacheList = new ArrayList<>();
        // An uncached account that appears twice is added twice, so the download list can repeat
        // ids.
        for (ContactModel data : modelList) {
            if (MOBILE_VISIBILITY_MAP.containsKey(data.getAccount())) {
                continue;
            }
            withoutCacheList.add(data.getAccount());
        }
        if (withoutCacheList.isEmpty()) {
            if (iHwmCallback != null) {
                iHwmCallback.onSuccess(getContactMobileVisibilityFromCacheMap(modelList));
            }
            return;
        }
        // The lookup afterwards covers the whole list, including accounts that were already
        // cached.
        refreshCacheFromUsg(withoutCacheList, () -> {
            if (iHwmCallback != null) {
                iHwmCallback.onSuccess(getContactMobileVisibilityFromCacheMap(modelList));
            }
        });
    }

    public static void addAttendeeMobileVisibility(List<AttendeeBaseInfo> attendeeBaseInfoList,
        IHwmCallback<List<AttendeeBaseInfoWithMobileVisibility>> iHwmCallback) {
        if (attendeeBaseInfoList == null || attendeeBaseInfoList.isEmpty()) {
            if (iHwmCallback != null) {
                iHwmCallback.onSuccess(new ArrayList<>());
            }
            return;
        }
        List<String> withoutCacheList = new ArrayList<>();
        for (AttendeeBaseInfo attendeeBaseInfo : attendeeBaseInfoList) {
            // Attendees are looked up by user UUID, but refreshCacheFromUsg stores entries under
            // each downloaded model's account, so a hit needs the two to hold the same value.
            if (MOBILE_VISIBILITY_MAP.containsKey(attendeeBaseInfo.getUserUuid())) {
                continue;
            }
            withoutCacheList.add(attendeeBaseInfo.getUserUuid());
        }
        if (withoutCacheList.isEmpty()) {
            if (iHwmCallback != null) {
                iHwmCallback.onSuccess(getAttendeeMobileVisibilityFromCacheMap(attendeeBaseInfoList));
            }
            return;
        }
        refreshCacheFromUsg(withoutCacheList, () -> {
            if (iHwmCallback != null) {
                iHwmCallback.onSuccess(getAttendeeMobileVisibilityFromCacheMap(attendeeBaseInfoList));
            }
        });
    }

    public static ContactDetailModel getContactDetailMobileVisibilityFromCacheMap(ContactDetailModel contactDetailModel) {
        if (contactDetailModel == null) {
            return new ContactDetailModel();
        }
        Integer hideType = MOBILE_VISIBILITY_MAP.get(contactDetailModel.getAccount());
        // Sets the hide type on the passed model itself and returns that same instance; a cached 2
        // is copied as 2, while a missing key gives SHOW_ALL's value.
        contactDetailModel.setHideType(hideType == null ? NumberHideType.SHOW_ALL.getValue() : hideType);
        return contactDetailModel;
    }

    public static List<ContactModel> getContactMobileVisibilityFromCacheMap(List<ContactModel> modelList) {
        if (modelList == null || modelList.isEmpty()) {
            return new ArrayList<>();
        }
        for (ContactModel data : modelList) {
            Integer hideType = MOBILE_VISIBILITY_MAP.get(data.getAccount());
            // Each model is changed in place and the input list itself is returned.
            data.setHideType(hideType == null ? NumberHideType.SHOW_ALL.getValue() : hideType);
        }
        return modelList;
    }

    public static List<AttendeeBaseInfoWithMobileVisibility> getAttendeeMobileVisibilityFromCacheMap(List<AttendeeBaseInfo> attendeeBaseInfoList) {
        if (attendeeBaseInfoList == null || attendeeBaseInfoList.isEmpty()) {
            return new ArrayList<>();
        }
        List<AttendeeBaseInfoWithMobileVisibility> result = new ArrayList<>();
        for (AttendeeBaseInfo attendeeBaseInfo : attendeeBaseInfoList) {
            Integer hideType = MOBILE_VISIBILITY_MAP.get(attendeeBaseInfo.getUserUuid());
            // Wraps each attendee in a new object rather than changing it, keeping the input
            // order.
            result.add(new AttendeeBaseInfoWithMobileVisibility(attendeeBaseInfo, hideType == null ? NumberHideType.SHOW_ALL.getValue() : hideType));
        }
        return result;
    }

    /**
     * 从usg刷新号码可见性缓存
     * @param idList idList
     * @param runnable runnable
     */
    public static void refreshCacheFromUsg(List<String> idList, Runnable runnable) {
        // Exceptions thrown while building or subscribing are caught here; together with the error
        // handler this lets the caller's callback still fire when the download fails, falling back
        // to cached values or SHOW_ALL.
        try {
            CorporateContactInfoImpl.getInstance(Utils.getApp()).downloadUserDetailList(idList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(detailModelList -> {
                    // An empty result leaves the map unchanged, and every missing key then
                    // resolves to SHOW_ALL.
                    if (!detailModelList.isEmpty()) {
                        for (CorporateContactInfoModel model : detailModelList) {
                            MOBILE_VISIBILITY_MAP.put(model.getAccount(), model.getHideType());
                        }
                    }
                    // Runs after the map is filled, so the lookup inside runnable sees the new
                    // entries.
                    runnable.run();
                }, throwable -> {
                    HCLog.e(TAG, " refreshCacheFromUsg downloadUserDetailList error : " + throwable);
                    runnable.run();
                });
        } catch (Exception exception) {
            HCLog.e(TAG, " refreshCacheFromUsg error : " + exception);
            runnable.run();
        }
    }
}
