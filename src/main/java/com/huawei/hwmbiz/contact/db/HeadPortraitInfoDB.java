/*
 * Declares local storage of avatar records: saving a record, querying one by uuid or all of them,
 * and deleting one or all.
 */
package com.huawei.hwmbiz.contact.db;

import com.huawei.hwmbiz.contact.cache.model.HeadPortraitInfoModel;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface HeadPortraitInfoDB extends UnClearableApi {
    Observable<Boolean> saveHeadPortraitInfo(HeadPortraitInfoModel info);

    Observable<Integer> deleteHeadPortraitInfo(String uuid);

    Observable<Integer> deleteAllHeadPortraitInfo();

    /**
     * Returns nothing, unlike the other members, so a caller cannot observe when it finishes.
     */
    void deleteAllHeadPortraitImage();

    Observable<HeadPortraitInfoModel> queryHeadPortraitInfo(String uuid);

    Observable<List<HeadPortraitInfoModel>> queryAllHeadPortraitInfo();
}
