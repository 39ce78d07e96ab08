/*
 * Declares avatar operations for a user uuid: uploading an image from a file path, downloading or
 * reading the stored record (optionally at a given HeadPortraitSize), and resolving the avatar's
 * file path.
 */
package com.huawei.hwmbiz.contact.api;

import com.huawei.hwmbiz.contact.HeadPortraitSize;
import com.huawei.hwmbiz.contact.cache.model.HeadPortraitInfoModel;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface HeadPortraitInfoApi extends UnClearableApi {
    Observable<Integer> uploadHeadPortrait(String path);

    Observable<HeadPortraitInfoModel> downloadHeadPortrait(String uuid);

    Observable<HeadPortraitInfoModel> downloadHeadPortrait(String uuid, HeadPortraitSize size);

    Observable<HeadPortraitInfoModel> getHeadportrait(String uuid);

    Observable<List<HeadPortraitInfoModel>> getAllHeadportrait();

    Observable<String> getAvatarPath(String userUuid, boolean forceDownload);

    Observable<HeadPortraitInfoModel> getAvatarPathModel(String userUuid);

    Observable<String> getAvatarPathLocal(String userUuid);

    /**
     * The only member that returns a plain value instead of an Observable, so its result is ready
     * when the call returns.
     */
    String getAvatarPathSyn(String userUuid);
}
