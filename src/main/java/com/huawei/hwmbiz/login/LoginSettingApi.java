/*
 * Declares storage of login settings and per-account login records, each operation returned as an
 * RxJava Observable; records can be saved, listed, looked up or deleted by account, and auto-login
 * can be cancelled for a list of them.
 */
package com.huawei.hwmbiz.login;

import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmbiz.login.model.LoginRecord;
import com.huawei.hwmbiz.login.model.LoginSetting;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public interface LoginSettingApi extends UnClearableApi {
    Observable<Boolean> saveLoginSettings(JSONArray loginSettings);

    /**
     * Two overloads save one record, one from raw JSON and one from a LoginRecord.
     */
    Observable<Boolean> saveLoginRecord(JSONObject jsonObject);

    Observable<Boolean> saveLoginRecord(LoginRecord loginRecord);

    Observable<List<LoginRecord>> queryAllLoginRecord();

    Observable<Boolean> cancelAutoLogin(List<LoginRecord> loginRecords);

    Observable<LoginRecord> queryLoginRecord(String account);

    Observable<Boolean> deleteLoginRecord(String account);

    Observable<LoginSetting> queryAllLoginSetting();

    Observable<TupResult> queryLoginSetting(String key);

    /**
     * These three return a raw Observable with no type argument, so subscribers get Object items
     * and must cast them.
     */
    Observable bulkPutLoginSetting();

    Observable queryLoginRecordList();

    Observable saveEncryptValue();
}
