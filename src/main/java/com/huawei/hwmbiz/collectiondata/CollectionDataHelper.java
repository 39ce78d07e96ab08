/*
 * Supplies a web page with the data-collection items this app reports and answers its follow-up
 * calls. The list methods build javascript: strings from the CollectionData enum, filtered by
 * platform. The detail methods parse a JSON request, look up the item's last recorded time in the
 * CollectionDataCache map and return JSON, and the click handler routes to the item's page. The
 * update methods stamp the current time onto one or more items once the cache load emits, then
 * save the map back.
 */
package com.huawei.hwmbiz.collectiondata;

import android.text.TextUtils;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.GsonUtil;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CollectionDataHelper {
    public static final String TAG = "CollectionDataHelper";
    /**
     * Static flag read by getInfoIdListForSmartRooms; while false, which is its default, the
     * CONTACTS entry is left out of the smart-rooms list. It is set through
     * setIsSupportContactsForSmartRooms.
     */
    public static boolean isSupportContactsForSmartRooms;

    /**
     * 返回被收集信息的类型和次数的列表
     * @return infoId列表
     */
    public static String getCollectDataList() {
        // Starts an asynchronous cache load on a sub thread and returns without waiting for it.
        // The string below is built from the enum alone, so the load only warms the map that later
        // getInfoDetail calls read.
        CollectionDataCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock()
            .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
            .subscribe(map -> HCLog.i(TAG, "preLoad CollectionDataMap"));
        return "javascript:onReceiveCollectData({type: 'collectionData', "
            + "platform: 'Android', infoIdList: [" + getInfoIdList() + "]})";
    }

    /**
     * 返回被收集信息的类型和次数的列表 -- for smart rooms
     * @return infoId列表
     */
    public static String getCollectDataListForSmartRooms() {
        // Same non-blocking cache preload as getCollectDataList; only the platform tag and the id
        // filter differ.
        CollectionDataCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock()
            .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
            .subscribe(map -> HCLog.i(TAG, "preLoad CollectionDataMap"));
        return "javascript:onReceiveCollectData({type: 'collectionData', "
            + "platform: 'AndroidSmartRooms', infoIdList: [" + getInfoIdListForSmartRooms() + "]})";
    }

    /**
     * 返回被收集信息的类型及收集次数
     * @param info 消息内容
     * @return 信息类型及收集次数
     */
    public static String getInfoDetail(String info) {
        InfoDetailParam infoDetailParam = GsonUtil.fromJson(info, InfoDetailParam.class);
        // A request that Gson cannot turn into a parameter object yields an empty string instead
        // of JSON.
        if (infoDetailParam == null) {
            HCLog.e(TAG, "getInfoDetail empty, param is null");
            return "";
        }

        Map<String, String> cacheMap = CollectionDataCache.getInstance(Utils.getApp()).getCollectionDataMap();
        String infoId = infoDetailParam.getArgs().getId();
        long timestamp = infoDetailParam.getArgs().getTimestamps();
        InfoDetailResult infoDetailResult = new InfoDetailResult();

        // Scans the enum for the requested id; an id with no match leaves both result fields
        // unset.
        for (CollectionData collectionData : CollectionData.values()) {
            String id = collectionData.getId();
            if (!TextUtils.equals(infoId, id)) {
                continue;
            }

            // The conference-info entry is treated as a link rather than a counted item, so it
            // reports type "jump" and count "0", in line with onInfoDetailClicked sending it to
            // the conference history page.
            if (TextUtils.equals(id, CollectionData.CONF_INFO.getId())) {
                infoDetailResult.setCollectionInfoType("jump");
                infoDetailResult.setCollectionCount("0");
            } else {
                infoDetailResult.setCollectionInfoType(collectionData.getType());
                infoDetailResult.setCollectionCount(getCollectionCount(cacheMap, infoId, timestamp));
            }
            break;
        }
        return GsonUtil.toJson(infoDetailResult);
    }

    /**
     * 返回被收集信息的类型及收集次数 -- For SmartRooms
     * @param info 消息内容
     * @return 信息类型及收集次数
     */
    public static String getInfoDetailForSmartRooms(String info) {
        InfoDetailParam infoDetailParam = GsonUtil.fromJson(info, InfoDetailParam.class);
        if (infoDetailParam == null) {
            HCLog.e(TAG, "getInfoDetailForSmartRooms empty, param is null");
            return "";
        }

        Map<String, String> cacheMap = CollectionDataCache.getInstance(Utils.getApp()).getCollectionDataMap();
        String infoId = infoDetailParam.getArgs().getId();
        long timestamp = infoDetailParam.getArgs().getTimestamps();
        InfoDetailResult infoDetailResult = new InfoDetailResult();

        // Unlike getInfoDetail, no entry is special-cased here, so the conference-info item gets
        // its enum type and a computed count.
        for (CollectionData collectionData : CollectionData.values()) {
            String id = collectionData.getId();
            if (TextUtils.equals(infoId, id)) {
                infoDetailResult.setCollectionInfoType(collectionData.getType());
                infoDetailResult.setCollectionCount(getCollectionCount(cacheMap, infoId, timestamp));
                break;
            }
        }
        return GsonUtil.toJson(infoDetailResult);
    }

    public static void setIsSupportContactsForSmartRooms(boolean isSupportContacts) {
        isSupportContactsForSmartRooms = isSupportContacts;
    }

    /**
     * Returns "1" when the stored time for the id is at or after the caller's timestamp, otherwise
     * "0". For example, stored "5000" with timestamp 4000 gives "1", and with timestamp 6000 gives
     * "0". A null map, a missing entry or a value that is not a whole number all give "0".
     */
    public static String getCollectionCount(Map<String, String> cacheMap, String infoId, long timestamp) {
        String collectionCount = "0";
        if (cacheMap != null) {
            String time = cacheMap.get(infoId);
            if (time != null) {
                try {
                    collectionCount = Long.parseLong(time) >= timestamp ? "1" : "0";
                } catch (NumberFormatException e) {
                    HCLog.e(TAG, "getInfoDetail failed of numberFormatException, infoId is " + infoId);
                }
            }
        }
        return collectionCount;
    }

    /**
     * 跳转收集的信息
     * @param info 消息内容
     */
    public static void onInfoDetailClicked(String info) {
        OnInfoClickedParam onInfoClickedParam = GsonUtil.fromJson(info, OnInfoClickedParam.class);
        if (onInfoClickedParam == null) {
            HCLog.e(TAG, "onInfoDetailClicked failed, param is null");
            return;
        }
        String infoId = onInfoClickedParam.getArgs().getId();

        for (CollectionData collectionData : CollectionData.values()) {
            String id = collectionData.getId();
            if (!TextUtils.equals(infoId, id)) {
                continue;
            }
            // Conference info has a fixed history route, and every other item uses its own enum
            // router URL. An unknown id opens nothing.
            if (TextUtils.equals(id, CollectionData.CONF_INFO.getId())) {
                Router.openUrl("cloudlink://hwmeeting/historyconf");
            } else {
                Router.openUrl(collectionData.getRouterUrl());
            }
            break;
        }
    }

    public static void updateCollectionDataOnMac() {
        updateCollectionData(CollectionData.MAC);
    }

    public static void updateCollectionDataOnSensor() {
        updateCollectionData(CollectionData.SENSOR);
    }

    public static void updateCollectionDataOnReport() {
        updateCollectionData(CollectionData.REPORT_COMPLAINTS);
    }

    public static void updateCollectionDataOnSatisfaction() {
        updateCollectionData(CollectionData.SATISFACTION_SURVEY);
    }

    public static void updateCollectionDataOnConfInfo() {
        updateCollectionData(CollectionData.CONF_INFO);
    }

    /**
     * Stamps the device and network base items in one call, so they all share one timestamp.
     */
    public static void updateCollectionDataOnBase() {
        List<CollectionData> list = new ArrayList<>();
        list.add(CollectionData.MODEL);
        list.add(CollectionData.OS);
        list.add(CollectionData.DEVICE_NAME);
        list.add(CollectionData.IP);
        list.add(CollectionData.ANDROID_ID);
        list.add(CollectionData.UDID);
        list.add(CollectionData.WIFI_INFO);
        list.add(CollectionData.CARRIER);
        list.add(CollectionData.LANGUAGE);
        list.add(CollectionData.SN);
        updateCollectionData(list);
    }

    public static void updateCollectionData(CollectionData collectionData) {
        List<CollectionData> list = new ArrayList<>();
        list.add(collectionData);
        updateCollectionData(list);
    }

    /**
     * The map is fetched only after the load observable emits, so writes go into the loaded cache.
     * Every item in the list receives the same millisecond value, and the whole map is then saved.
     */
    public static void updateCollectionData(List<CollectionData> list) {
        CollectionDataCache.getInstance(Utils.getApp()).getCacheDataAsyncBlock()
            .subscribeOn(Foundation.getThreadHandle().getSubThreadSchedule())
            .subscribe(map -> {
                HCLog.i(TAG, "updateCollectionData");
                Map<String, String> collectionDataMap =
                    CollectionDataCache.getInstance(Utils.getApp()).getCollectionDataMap();
                long currentTime = new Date().getTime();
                for (CollectionData collectionData : list) {
                    if (collectionDataMap != null) {
                        collectionDataMap.put(collectionData.getId(), String.valueOf(currentTime));
                    }
                }
                CollectionDataCache.getInstance(Utils.getApp()).saveCollectionDataMap(collectionDataMap);
            });
    }

    public static String getInfoIdList() {
        StringBuilder infoIdList = new StringBuilder();
        for (CollectionData collectionData : CollectionData.values()) {
            String id = collectionData.getId();
            // Only entries whose platform is "all" or "mobile" are listed, in enum order.
            if ("all".equals(collectionData.getPlatform()) || "mobile".equals(collectionData.getPlatform())) {
                infoIdList.append(getInfoId(id));
            }
        }
        // Each entry starts with ", ", so removing the first comma drops the leading separator:
        // ids a and b give " {id: 'a'}, {id: 'b'}". When no entry matches, the result is empty.
        return infoIdList.toString().replaceFirst(",", "");
    }

    public static String getInfoIdListForSmartRooms() {
        StringBuilder infoIdList = new StringBuilder();
        for (CollectionData collectionData : CollectionData.values()) {
            String id = collectionData.getId();
            // When the flag is off, contacts is dropped before the platform check, regardless of
            // its platform.
            if (!isSupportContactsForSmartRooms && CollectionData.CONTACTS.getId().equals(id)) {
                continue;
            }
            if ("all".equals(collectionData.getPlatform()) || "smartRooms".equals(collectionData.getPlatform())) {
                infoIdList.append(getInfoId(id));
            }
        }
        return infoIdList.toString().replaceFirst(",", "");
    }

    /**
     * Produces one array element with its leading separator; the id is inserted unescaped between
     * single quotes.
     */
    public static String getInfoId(String infoId) {
        return ", {id: '" + infoId + "'}";
    }
}
