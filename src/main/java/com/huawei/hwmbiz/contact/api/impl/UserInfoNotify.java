/*
 * Handles user-info change notifications that arrive as a JSON string through TupCallback,
 * refreshing the matching cached data. onCallback reads param.msg_list, skips entries that lack
 * user_id, opr_type or info_type, and passes each remaining entry to dealUserInfo. dealUserInfo
 * compares the entry's user_id with the logged-in user's uuid from LoginInfoCache. Only on a match
 * does it reload basic info (info_type 0) or the head portrait (any other info_type). Outcomes are
 * only logged, and nothing is reported back to the caller.
 */
package com.huawei.hwmbiz.contact.api.impl;

import android.app.Application;

import com.huawei.cloudlink.tup.callback.TupCallback;
import com.huawei.hwmbiz.contact.cache.MyHeadportraitCache;
import com.huawei.hwmbiz.contact.cache.MyInfoCache;
import com.huawei.hwmbiz.contact.cache.model.HeadPortraitInfoModel;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmbiz.login.model.LoginInfoModel;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoNotify implements TupCallback {
    public static final String TAG = UserInfoNotify.class.getSimpleName();

    public Application application;

    public UserInfoNotify(Application application) {
        this.application = application;
    }

    @Override
    public void onCallback(int wParam, String lParam) {
        // Malformed JSON, such as a missing msg_list or a non-numeric info_type, throws
        // JSONException and abandons the rest of the batch; it is caught and logged below.
        try {
            JSONObject data = new JSONObject(lParam);
            // Without "param" there is nothing to process, so the notification is dropped.
            if (!data.has("param")) {
                HCLog.e(TAG, "[onCallback] invalid param");
                return;
            }
            JSONObject param = data.getJSONObject("param");
            JSONArray msgList = param.getJSONArray("msg_list");
            // An empty list is logged as invalid and ignored.
            if (msgList.length() < 1) {
                HCLog.e(TAG, "[onCallback] invalid msg_list");
                return;
            }
            // Entries are dispatched in order, but each dealUserInfo call completes
            // asynchronously, so the reloads can finish in any order.
            for (int i = 0; i < msgList.length(); ++i) {
                JSONObject user = msgList.getJSONObject(i);
                // An incomplete entry is skipped without stopping the loop, so later entries in
                // the same batch are still handled.
                if (!user.has("user_id") || !user.has("opr_type") || !user.has("info_type")) {
                    // 无效的userInfoChanged事件
                    continue;
                }
                // opr_type is only logged; handling depends solely on info_type and user_id.
                int infoType = user.getInt("info_type");
                HCLog.i(TAG, "opr_type: " + user.getInt("opr_type") + ", info_type: " + infoType);
                dealUserInfo(user, infoType);
            }
        } catch (JSONException e) {
            HCLog.i(TAG, "[onCallback] " + e.toString());
        }
    }

    // 处理个人信息修改通知
    public final void dealUserInfo(final JSONObject user, final int infoType) {
        // Waits for the login info cache and maps it to the user uuid, which is then checked
        // against the notification's user_id.
        LoginInfoCache.getInstance(application)
            .getCacheDataAsyncBlock()
            .map(new Function<LoginInfoModel, String>() {
                @Override
                public String apply(@NonNull LoginInfoModel loginInfoModel) throws Exception {
                    return loginInfoModel.getUserUuid();
                }
            })
            .subscribe(new Consumer<String>() {
                @Override
                public void accept(@NonNull String uuid) throws Exception {
                    // getString returns user_id as a string even when the JSON holds a number, so
                    // the comparison is always string to string; a notification for another user
                    // is only logged.
                    if (uuid.equals(user.getString("user_id"))) {
                        // Only 0 selects the basic-info reload; every other value, not just one
                        // specific code, selects the head-portrait reload.
                        if (infoType == 0) {
                            // 基本信息变更
                            MyInfoCache.getInstance(application)
                                .loadMyInfoFromUSG()
                                .subscribe(new Consumer<MyInfoModel>() {
                                    @Override
                                    public void accept(@NonNull MyInfoModel myInfoModel)
                                        throws Exception {
                                        HCLog.i(TAG, "loadMyInfoFromUSG");
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(@NonNull Throwable t) throws Exception {
                                        HCLog.e(TAG, t.toString());
                                    }
                                });
                        } else {
                            // 头像信息变更
                            MyHeadportraitCache.getInstance(application)
                                .loadMyHeadportraitFromUSG()
                                .subscribe(new Consumer<HeadPortraitInfoModel>() {
                                    @Override
                                    public void accept(
                                        @NonNull HeadPortraitInfoModel headPortraitInfoModel)
                                        throws Exception {
                                        HCLog.i(TAG, "loadMyHeadportraitFromUSG");
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(@NonNull Throwable t) throws Exception {
                                        HCLog.e(TAG, t.toString());
                                    }
                                });
                        }
                    } else {
                        HCLog.e(TAG, "uuid not equal user_id");
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable t) throws Exception {
                    // Errors from the login cache or from reading user_id are only logged; there
                    // is no retry.
                    HCLog.e(TAG, t.toString());
                }
            });
    }
}
