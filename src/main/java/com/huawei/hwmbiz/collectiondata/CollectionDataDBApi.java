/*
 * Declares saving collected data given as one string and reading it back as a string, both through
 * Observables.
 */
package com.huawei.hwmbiz.collectiondata;

import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

public interface CollectionDataDBApi extends UnClearableApi {
    Observable<Boolean> saveCollectionData(String collectionDataModel);

    Observable<String> getCollectionData();
}
