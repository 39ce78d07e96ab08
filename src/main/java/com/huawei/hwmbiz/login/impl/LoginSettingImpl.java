/*
 * Stores and reads login settings and login records through PublicDB, exposing each operation as
 * an RxJava Observable. Settings are key/value pairs written with addSysConfig and read back one
 * key at a time from the list returned by getLoginSettingParam, which shrinks to four keys in
 * smart rooms mode. Login records go through addLoginInfo and querylogininfo, and each record that
 * is read is passed through KmcManager.decryptRefreshToken before it is emitted. Saving and
 * listing records are gated by Login.isSaveLoginRecord, and many of the created Observables emit
 * from an inner subscription without calling onComplete.
 */
package com.huawei.hwmbiz.login.impl;

import android.app.Application;

import com.huawei.cloudlink.db.impl.PublicDB;
import com.huawei.cloudlink.security.impl.KmcManager;
import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmbiz.Login;
import com.huawei.hwmbiz.login.LoginSettingApi;
import com.huawei.hwmbiz.login.model.LoginRecord;
import com.huawei.hwmbiz.login.model.LoginSetting;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginSettingImpl implements LoginSettingApi {
    public static final String TAG = "LoginSettingImpl";

    /**
     * Full list of setting keys that queryAllLoginSetting reads outside smart rooms mode; its
     * length of 10 decides when that query emits.
     */
    public static final String[] LOGIN_SETTING_PARAM = new String[]{"serverAddress", "serverPort",
            "isSupportCACertCheck", "isSupportProxy", "proxyAddress", "proxyPort", "proxyAccount",
            "proxyPassword", "prxoyRandom", "proxyType"
    };

    /**
     * Reduced list of 4 keys for smart rooms mode, without the proxy address, port, account,
     * password and the other proxy entries.
     */
    public static final String[] LOGIN_SETTING_PARAM_NEW = new String[]{"serverAddress", "serverPort",
            "isSupportCACertCheck", "proxyType"
    };

    public Application mApplication;

    // 获取登录设置查询参数，smart rooms 模式使用精简列表
    public static String[] getLoginSettingParam() {
        if (Login.isSmartRooms()) {
            return LOGIN_SETTING_PARAM_NEW;
        }
        return LOGIN_SETTING_PARAM;
    }

    /**
     * Returns the instance built by ApiFactory; unlike LoginInfoImpl.getInstance, it passes true
     * as the last argument.
     */
    public static synchronized LoginSettingApi getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(LoginSettingImpl.class, application, true);
    }

    public LoginSettingImpl(Application application) {
        mApplication = application;
        HCLog.i(TAG, " new LoginSettingImpl " + this);
    }

    @Override
    public Observable<Boolean> saveLoginSettings(JSONArray loginSettings) {
        HCLog.i(TAG, " saveLoginSettings start ");
        return Observable.create(emitter -> {
            if (loginSettings == null || loginSettings.length() == 0) {
                HCLog.e(TAG, " saveLoginSettings fail  loginSettings is empty ");
                emitter.onError(new IllegalArgumentException("param loginSettings is null or length is 0 "));
            } else {
                // 把参数插入到数据库
                Observable.<JSONObject>create(e -> {
                    for (int i = 0; i < loginSettings.length(); i++) {
                        JSONObject json = loginSettings.getJSONObject(i);
                        e.onNext(json);
                    }
                }).flatMap(jsonObject ->
                        PublicDB.getInstance(mApplication).addSysConfig(jsonObject.getString("key"),
                                jsonObject.getString("value"))).
                        buffer(loginSettings.length()).
                        subscribe(rets -> {
                            HCLog.i(TAG, " saveLoginSettings success ");
                            emitter.onNext(true);
                        }, error -> {
                            HCLog.e(TAG, " saveLoginSettings fail " + error.toString());
                            emitter.onError(error);
                        });
            }
        });
    }

    @Override
    public Observable<Boolean> saveLoginRecord(JSONObject jsonObject) {
        HCLog.i(TAG, " saveLoginRecord start ");
        return Observable.create(emitter -> {
            if (!Login.isSaveLoginRecord()) {
                HCLog.i(TAG, "do not save login record.");
                emitter.onNext(false);
                emitter.onComplete();
                return;
            }
            if (jsonObject == null) {
                HCLog.e(TAG, " saveLoginRecord fail loginRecord is null ");
                emitter.onError(new IllegalArgumentException("param loginRecord is null"));
                return;
            }
            // 把参数插入到数据库
            PublicDB.getInstance(mApplication).
                    addLoginInfo(jsonObject).
                    subscribe(ret -> {
                        HCLog.i(TAG, " saveLoginRecord success ");
                        emitter.onNext(ret.getResult() == 1 ? true : false);
                    }, error -> {
                        HCLog.e(TAG, " saveLoginRecord fail " + error.toString());
                        emitter.onError(error);
                    });
        });
    }

    @Override
    public Observable<Boolean> saveLoginRecord(LoginRecord loginRecord) {
        HCLog.i(TAG, " saveLoginRecord start ");
        return Observable.create(emitter -> {
            if (!Login.isSaveLoginRecord()) {
                HCLog.i(TAG, "do not save login record.");
                emitter.onNext(false);
                emitter.onComplete();
                return;
            }
            if (loginRecord == null) {
                emitter.onNext(true);
                emitter.onComplete();
                HCLog.e(TAG, " saveLoginRecord fail loginRecord is null ");
                return;
            }
            // 把参数插入到数据库
            PublicDB.getInstance(mApplication).
                    addLoginInfo(loginRecord.toJsonObject()).
                    subscribe(ret -> {
                        HCLog.i(TAG, " saveLoginRecord success ");
                        emitter.onNext(true);
                    }, error -> {
                        HCLog.e(TAG, " saveLoginRecord fail " + error.toString());
                        emitter.onError(error);
                    });
        });
    }


    @Override
    public Observable<List<LoginRecord>> queryAllLoginRecord() {
        HCLog.i(TAG, " queryAllLoginRecord start ");
        if (!Login.isSaveLoginRecord()) {
            HCLog.i(TAG, "do not save login record, return null");
            return Observable.just(new LinkedList<>());
        }
        return Observable.create(emitter -> {
            PublicDB.getInstance(mApplication).
                    querylogininfo(8, "").
                    flatMap(ret -> {
                        // LoginRecord.newArray turns the raw query result into records whose
                        // refresh tokens are still to be decrypted.
                        List<LoginRecord> loginRecords = LoginRecord.newArray(ret);
                        // With no records, the empty list is emitted at once and no decryption
                        // starts.
                        if (loginRecords.size() == 0) {
                            emitter.onNext(Collections.emptyList());
                            return Observable.just(true);
                        }
                        // Maps each account to its list index, so that a decrypted record arriving
                        // in any order is put back into its original slot.
                        Map<String, Integer> accountMap = new HashMap<>();
                        // Serializes the decryption callbacks so that the counter update, the list
                        // replacement, the map removal and the zero check happen as one step.
                        Object lock = new Object();// 提供同步锁
                        // Counts the decryptions still outstanding. For example, with 3 records it
                        // starts at 3, and the list is emitted only when the third callback brings
                        // it to 0.
                        AtomicInteger decryptRefreshTokenSize = new AtomicInteger(loginRecords.size());
                        HCLog.i(TAG, "decryptRefreshToken size " + decryptRefreshTokenSize);
                        for (int i = 0; i < loginRecords.size(); i++) {
                            accountMap.put(loginRecords.get(i).getAccount(), i);
                        }
                        // All decryptions start without waiting, and the flatMap returns true at
                        // once. The records reach callers through emitter when the counter hits
                        // zero, and a decryption error goes to emitter.onError.
                        for (int i = 0; i < loginRecords.size(); i++) {
                            KmcManager.getInstance(mApplication)
                                    .decryptRefreshToken(loginRecords.get(i))
                                    .subscribe(loginRecord -> {
                                        synchronized (lock) {
                                            HCLog.i(TAG, "decryptRefreshToken on next");
                                            decryptRefreshTokenSize.decrementAndGet();
                                            loginRecords.set(accountMap.get(loginRecord.getAccount()), loginRecord);
                                            accountMap.remove(loginRecord.getAccount());
                                            if (decryptRefreshTokenSize.get() == 0) {
                                                HCLog.i(TAG, "decryptRefreshToken success");
                                                emitter.onNext(loginRecords);
                                            }
                                        }
                                    }, emitter::onError);
                        }
                        return Observable.just(true);
                    })
                    .subscribe(ret -> {
                        HCLog.i(TAG, "queryAllLoginRecord success");
                    }, error -> {
                        HCLog.e(TAG, " queryAllLoginRecord fail " + error.toString());
                        emitter.onError(error);
                    });
        });

    }

    @Override
    public Observable<Boolean> cancelAutoLogin(List<LoginRecord> loginRecords) {
        HCLog.i(TAG, " cancelAutoLogin start ");
        if (loginRecords == null || loginRecords.size() == 0) {
            HCLog.e(TAG, " cancelAutoLogin fail ");
            return Observable.just(false);
        }

        // 修改所有设置为不自动登录
        for (LoginRecord loginRecord : loginRecords) {
            loginRecord.setIsAutoLogin(false);
        }

        // 异步执行保存
        return Observable.create(emitter -> {
            if (loginRecords.size() > 0) {
                // fromArray emits the whole list as a single item, and fromIterable then splits it
                // into records. buffer(size) gathers one Boolean per record, so 2 records give
                // [true, true] and emit true.
                Observable.fromArray(loginRecords).
                        flatMap(Observable::fromIterable).
                        flatMap(this::saveLoginRecord).
                        buffer(loginRecords.size()).
                        subscribe(rets -> {
                            HCLog.i(TAG, " cancelAutoLogin success ");
                            boolean isSuccess = true;
                            // Stops at the first false, so [true, false, true] yields false.
                            for (Boolean b : rets) {
                                isSuccess = isSuccess && b;
                                if (!isSuccess) {
                                    break;
                                }
                            }
                            emitter.onNext(isSuccess);
                        }, error -> {
                            HCLog.e(TAG, " cancelAutoLogin fail " + error.toString());
                            emitter.onError(error);
                        });
            } else {
                HCLog.i(TAG, " cancelAutoLogin loginRecords is empty ");
                emitter.onNext(true);
            }
        });

    }

    @Override
    public Observable<LoginRecord> queryLoginRecord(String account) {
        return Observable.create(emitter -> {
            PublicDB.getInstance(mApplication).querylogininfo(2, account).
                    subscribe(record -> KmcManager.getInstance(mApplication)
                                    .decryptRefreshToken(LoginRecord.newInstance(record))
                                    .subscribe(loginRecord -> {
                                        HCLog.i(TAG, "queryLoginRecord success");
                                        emitter.onNext(loginRecord);
                                    }
                                    , error -> {
                                        HCLog.e(TAG, " queryLoginRecord fail " + error.toString());
                                        emitter.onError(error);
                                    }),
                            error -> {
                                HCLog.e(TAG, error.toString());
                                emitter.onError(error);
                            });
        });
    }

    @Override
    public Observable<Boolean> deleteLoginRecord(String account) {
        return Observable.create(emitter -> {
            PublicDB.getInstance(mApplication).deleteLogininfo(1, account).
                    subscribe(ret -> {
                        emitter.onNext(true);
                    }, error -> {
                        HCLog.e(TAG, error.toString());
                        emitter.onError(error);
                    });
        });
    }

    @Override
    public Observable<LoginSetting> queryAllLoginSetting() {
        HCLog.i(TAG, " queryAllLoginSetting start ");
        return Observable.create(emitter -> {
            JSONArray array = new JSONArray();
            // A one-element array serves as a counter that the lambda can change.
            int[] index = new int[]{0};
            PublicDB.getInstance(mApplication).waitInit()
                    .flatMap(b -> {
                        HCLog.i(TAG, "public db inited " + String.valueOf(b));
                        return Observable.fromArray(getLoginSettingParam());
                    })
                    .flatMap(string -> PublicDB.getInstance(mApplication).querySysConfig(1, string))
                    .subscribe(ret -> {
                        // Counted for every reply, including empty ones, so the completion check
                        // below still fires when some keys have no stored row.
                        index[0]++;
                        if (null != ret.getParam() && !ret.getParam().isNull("_sysconfiglist")
                                && ret.getParam().getJSONArray("_sysconfiglist").length() > 0) {
                            array.put(ret.getParam().getJSONArray("_sysconfiglist").getJSONObject(0));
                        }
                        // Emits once the number of replies equals the key count: 4 in smart rooms
                        // mode and 10 otherwise.
                        if (index[0] == getLoginSettingParam().length) {
                            HCLog.i(TAG, " queryAllLoginSetting success ");
                            emitter.onNext(LoginSetting.newInstance(array, mApplication));
                        }
                    }, error -> {
                        HCLog.e(TAG, " queryAllLoginSetting fail " + error.toString());
                        emitter.onError(error);
                    });
        });
    }

    @Override
    public Observable<TupResult> queryLoginSetting(String key) {
        return Observable.create(emitter -> {
            PublicDB.getInstance(mApplication).querySysConfig(1, key).
                    subscribe(emitter::onNext, error -> {
                        HCLog.e(TAG, error.toString());
                        emitter.onError(error);
                    });
        });
    }

    @Override
    public Observable bulkPutLoginSetting() {
        return null;
    }

    @Override
    public Observable queryLoginRecordList() {
        return null;
    }

    @Override
    public Observable saveEncryptValue() {
        return null;
    }

}
