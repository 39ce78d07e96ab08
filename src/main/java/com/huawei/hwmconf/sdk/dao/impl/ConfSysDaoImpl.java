/*
 * Stores small device-level settings as key/value rows through PublicDB's system-config calls and
 * exposes each read or write as an RxJava Observable. Every method wraps its PublicDB call in
 * Observable.create, so nothing touches the database until subscription, and each new subscription
 * repeats the call. Reads share one parsing shape: the response's "param" object, a positive
 * "_retlen", then "strvalue" from the first "_sysconfiglist" entry, with "" when any step finds
 * nothing. The camera and microphone reads merge a corporate key with a user key written by the
 * matching setter. Only those two zip-based reads ever call onComplete.
 */
package com.huawei.hwmconf.sdk.dao.impl;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.db.impl.PublicDB;
import com.huawei.cloudlink.security.model.ProxyPassword;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmbiz.setting.DBConfigItem;
import com.huawei.hwmconf.sdk.dao.ConfSysDaoApi;
import com.huawei.hwmconf.sdk.dao.model.ConfListDaoModel;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfSysDaoImpl implements ConfSysDaoApi {
    /**
     * Log tag used by every HCLog call in this class.
     */
    public static final String TAG = "ConfSysDaoImpl";

    /**
     * Application context handed to PublicDB.getInstance and LoginInfoCache.getInstance inside
     * each subscription, so no database handle is kept as a field.
     */
    public Application mApplication;

    public ConfSysDaoImpl(Application application) {
        mApplication = application;
    }

    /**
     * Returns the instance held by ApiFactory for this class and application rather than
     * constructing one. synchronized serialises concurrent callers on the class lock.
     */
    public static synchronized ConfSysDaoImpl getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(ConfSysDaoImpl.class, application, false);
    }

    /**
     * Serialises the model with toJSONArray and stores the text under "confInfoList". A failed
     * write is reported as the item false, not as onError. A null confList instead makes
     * toJSONArray throw inside create, which RxJava delivers as onError.
     */
    @Override
    public Observable<Boolean> saveConfList(ConfListDaoModel confList) {
        return Observable.create(emitter -> {
            PublicDB.getInstance(mApplication).addSysConfig("confInfoList",
                    confList.toJSONArray().toString())
                    .subscribe(res -> {
                        HCLog.i(TAG, "saveConfList succeed.");
                        emitter.onNext(true);
                    }, error -> {
                        HCLog.e(TAG, "saveConfList failed.");
                        emitter.onNext(false);
                    });
        });
    }

    /**
     * Stores the name under "noLoginNickName", which getNickName reads back. Like saveConfList, it
     * emits true or false and does not error on a failed write.
     */
    @Override
    public Observable<Boolean> saveNickName(String nickName) {
        return Observable.create(emitter -> PublicDB.getInstance(mApplication).addSysConfig(
                "noLoginNickName", nickName).subscribe(res -> {
            HCLog.i(TAG, "saveNickName succeed.");
            emitter.onNext(true);
        }, error -> {
            HCLog.e(TAG, "saveNickName failed.");
            emitter.onNext(false);
        }));
    }

    /**
     * Reads "noLoginNickName" and emits its value, or "" when nothing is stored. getJSONObject and
     * getJSONArray are not wrapped in a try here. A malformed response therefore throws inside the
     * PublicDB subscriber's callback, and RxJava's lambda subscriber routes that to the error
     * callback, which forwards it as onError.
     */
    @Override
    public Observable<String> getNickName() {
        return Observable.create(emitter -> PublicDB.getInstance(mApplication)
                .querySysConfig(1, "noLoginNickName").subscribe(res -> {
                    HCLog.i(TAG, " queryConfList result ");
                    JSONObject param = res.getJSONObject("param");
                    // optInt yields 0 when "_retlen" is missing, so a missing count is treated as
                    // no rows.
                    int retCount = param.optInt("_retlen");
                    String nickName = "";
                    // The count check guards getJSONArray, which throws when "_sysconfiglist" is
                    // missing. The length check guards getJSONObject(0). A response with _retlen 2
                    // but an empty list still yields "".
                    if (retCount > 0) {
                        JSONArray sysConfigList = param.getJSONArray("_sysconfiglist");
                        if (sysConfigList.length() > 0) {
                            // optString returns "" when "strvalue" is absent, so a row without a
                            // value reads the same as no row.
                            nickName = sysConfigList.getJSONObject(0).optString("strvalue");
                        }
                    }
                    emitter.onNext(nickName);
                }, error -> {
                    HCLog.e(TAG, error.toString());
                    emitter.onError(error);
                }));
    }

    /**
     * Waits on LoginInfoCache's getUserUuidBlock before deleting "confInfoList". The uuid itself
     * is unused, so this only places the delete after that call. If that call errors, the delete
     * is skipped and the error reaches onError. Through flatMap, one delete runs for each value
     * emitted upstream.
     */
    @Override
    public Observable<Boolean> deleteConfList() {
        return Observable.create(emitter -> LoginInfoCache.getInstance(mApplication).getUserUuidBlock()
                .flatMap(res -> PublicDB.getInstance(mApplication).deleteSysConfig(1,
                        "confInfoList"))
                .subscribe(res -> {
                            HCLog.i(TAG, "deleteConfList succeed.");
                            // Only a result code of exactly 1 maps to true; codes such as 0 or 2
                            // are emitted as false.
                            emitter.onNext(res.getResult() == 1);
                }, error -> {
                    HCLog.e(TAG, "deleteConfList failed: " + error.toString());
                    emitter.onError(error);
                }));
    }

    /**
     * Hands the whole query response to ConfListDaoModel.newInstance, so the row parsing lives in
     * that model. Any exception it throws reaches the subscriber as onError through the same
     * lambda-subscriber path as in getNickName.
     */
    @Override
    public Observable<ConfListDaoModel> queryConfList() {
        return Observable.create(emitter -> PublicDB.getInstance(mApplication)
                .querySysConfig(1, "confInfoList").subscribe(res -> {
                    HCLog.i(TAG, " queryConfList result ");
                    ConfListDaoModel confList = ConfListDaoModel.newInstance(res);
                    emitter.onNext(confList);
                }, error -> {
                    HCLog.e(TAG, error.toString());
                    emitter.onError(error);
                }));
    }

    /**
     * Stores the number under "phoneNumber"; write failures become the item false.
     */
    @Override
    public Observable<Boolean> savePhoneNumber(String phoneNumber) {
        return Observable.create(emitter -> PublicDB.getInstance(mApplication).addSysConfig(
                "phoneNumber", phoneNumber).subscribe(res -> {
                    HCLog.i(TAG, "savePhoneNumber succeed.");
                    emitter.onNext(true);
                }, error -> {
                    HCLog.e(TAG, "savePhoneNumber failed.");
                    emitter.onNext(false);
                }));
    }

    /**
     * Performs the same lookup as getNickName for "phoneNumber", but logs which check produced "":
     * a non-positive _retlen or an empty list.
     */
    @Override
    public Observable<String> getPhoneNumber() {
        return Observable.create(emitter -> PublicDB.getInstance(mApplication)
                .querySysConfig(1, "phoneNumber").subscribe(res -> {
                    try {
                        JSONObject param = res.getJSONObject("param");
                        String phoneNumber = "";
                        int retCount = param.optInt("_retlen");
                        if (retCount > 0) {
                            JSONArray sysConfigList = param.getJSONArray("_sysconfiglist");
                            if (sysConfigList.length() > 0) {
                                phoneNumber = sysConfigList.getJSONObject(0).optString("strvalue");
                            } else {
                                HCLog.i(TAG, " sysConfigList length less than 0");
                            }
                        } else {
                            HCLog.i(TAG, " getPhoneNumber _retlen: " + retCount);
                        }
                        emitter.onNext(phoneNumber);
                    } catch (JSONException e) {
                        HCLog.e(TAG, e.toString());
                    }
                }, error -> {
                    HCLog.e(TAG, error.toString());
                    emitter.onError(error);
                }));
    }

    /**
     * Stores the code under "countryCode"; write failures become the item false.
     */
    @Override
    public Observable<Boolean> saveCountryCode(String countryCode) {
        return Observable.create(emitter -> PublicDB.getInstance(mApplication).addSysConfig(
                "countryCode", countryCode).subscribe(res -> {
                    HCLog.i(TAG, "saveCountryCode succeed.");
                    emitter.onNext(true);
                }, error -> {
                    HCLog.e(TAG, "saveCountryCode failed.");
                    emitter.onNext(false);
                }));
    }

    /**
     * Mirrors getPhoneNumber for "countryCode". It emits "" when no row is stored and nothing at
     * all when parsing throws.
     */
    @Override
    public Observable<String> getCountryCode() {
        return Observable.create(emitter -> PublicDB.getInstance(mApplication)
                .querySysConfig(1, "countryCode").subscribe(res -> {
                    try {
                        HCLog.i(TAG, " getCountryCode result");
                        JSONObject param = res.getJSONObject("param");
                        String countryCode = "";
                        int retCount = param.optInt("_retlen");
                        if (retCount > 0) {
                            JSONArray sysConfigList = param.getJSONArray("_sysconfiglist");
                            if (sysConfigList.length() > 0) {
                                countryCode = sysConfigList.getJSONObject(0).optString("strvalue");
                            } else {
                                HCLog.i(TAG, " sysConfigList length less than 0");
                            }
                        } else {
                            HCLog.i(TAG, " getCountryCode retlen: " + retCount);
                        }
                        emitter.onNext(countryCode);
                    } catch (JSONException e) {
                        HCLog.e(TAG, e.toString());
                    }
                }, error -> {
                    HCLog.e(TAG, error.toString());
                    emitter.onError(error);
                }));
    }

    /**
     * Stores the user's camera choice under the IS_TURN_ON_CAMERA key. isTurnOnCamera treats only
     * the exact strings "1" and "0" as a choice. Any other value passed here reads back as not
     * set, which leaves the corporate value in force.
     */
    @Override
    public Observable<Boolean> setIsTurnOnCamera(String isTurnOnCamera) {
        return Observable.create(emitter -> PublicDB.getInstance(mApplication).addSysConfig(
                DBConfigItem.IS_TURN_ON_CAMERA.getKey(), isTurnOnCamera).subscribe(res -> {
                    HCLog.d(TAG, "saveTurnOnCamera succeed.");
                    emitter.onNext(true);
                }, error -> {
                    HCLog.e(TAG, "saveTurnOnCamera failed.");
                    emitter.onNext(false);
                }));
    }

    /**
     * Subscribes to the corporate "cameraState" row and the user row and zips the two responses
     * into one boolean. The user value wins when it is "1" or "0"; otherwise the corporate value
     * decides, and only "1" means on. For example, corp "1" with user "" gives true, corp "1" with
     * user "0" gives false, and corp "" with user "1" gives true. An error from either query
     * reaches onError.
     */
    @Override
    public Observable<Boolean> isTurnOnCamera() {
        return Observable.create(emitter -> {
           Observable.zip(PublicDB.getInstance(mApplication).querySysConfig(1, "cameraState"),
                   PublicDB.getInstance(mApplication).querySysConfig(1, DBConfigItem.IS_TURN_ON_CAMERA.getKey()),
                   (switchSetByCorp, switchSetByUser) -> {
                       // falls back to off when the corporate setting cannot be read
                       boolean isTurnOnCamera = false;
                       if (switchSetByCorp == null || switchSetByUser == null) {
                           HCLog.e(TAG, "switchSetByCorp or switchSetByUser is null");
                           return false;
                       }
                       // isTurnOnCamera is assigned before the user row is parsed. A JSONException
                       // while reading the user row therefore keeps the corporate result, while
                       // one in the corporate part leaves false.
                       try {
                           JSONObject paramCorp = switchSetByCorp.getJSONObject("param");
                           int retCountCorp = paramCorp.optInt("_retlen");
                           String cameraSwitchValueCorp = "";
                           if (retCountCorp > 0) {
                               JSONArray sysConfigArray = paramCorp.getJSONArray("_sysconfiglist");
                               if (sysConfigArray.length() > 0) {
                                   cameraSwitchValueCorp = sysConfigArray.getJSONObject(0).optString("strvalue");
                               }
                           }
                           // This is an exact match only, so "true", " 1" or "" fall through to
                           // the final branch.
                           if ("1".equals(cameraSwitchValueCorp)) {
                               isTurnOnCamera = true;
                           } else if ("0".equals(cameraSwitchValueCorp)) {
                               isTurnOnCamera = false;
                           } else {
                               isTurnOnCamera = false;
                               HCLog.d(TAG, "CorpSetting cameraSwitch not set");
                           }

                           JSONObject paramUser = switchSetByUser.getJSONObject("param");
                           int retCountUser = paramUser.optInt("_retlen");
                           String cameraSwitchValueUser = "";
                           if (retCountUser > 0) {
                               JSONArray sysConfigArray = paramUser.getJSONArray("_sysconfiglist");
                               if (sysConfigArray.length() > 0) {
                                   cameraSwitchValueUser = sysConfigArray.getJSONObject(0).optString("strvalue");
                               }
                           }
                           // Unlike the corporate else branch, the user else branch leaves
                           // isTurnOnCamera untouched, which is what lets the corporate result
                           // stand.
                           if ("1".equals(cameraSwitchValueUser)) {
                               isTurnOnCamera = true;
                           } else if ("0".equals(cameraSwitchValueUser)) {
                               isTurnOnCamera = false;

                           } else {
                               HCLog.d(TAG, "UserSetting cameraSwitch not set");
                           }
                       } catch (JSONException e) {
                           HCLog.e(TAG, "isTurnOnCamera : e" + e.toString());
                       }
                       return isTurnOnCamera;
                   }).subscribe(value -> {
                // Completion from zip is forwarded below, so this stream can complete, unlike the
                // single-key reads.
                emitter.onNext((boolean) value);
           }, error -> {
               emitter.onError(error);
           }, () -> {
               emitter.onComplete();
           });
        });
    }

    /**
     * Stores the user's microphone choice under IS_TURN_ON_MIC. As with the camera, only "1" or
     * "0" are read back as a choice.
     */
    @Override
    public Observable<Boolean> setIsTurnOnMic(String isTurnOnMic) {
        return Observable.create(emitter -> PublicDB.getInstance(mApplication).addSysConfig(
                DBConfigItem.IS_TURN_ON_MIC.getKey(), isTurnOnMic).subscribe(res -> {
                    HCLog.d(TAG, "saveTurnOnMic succeed.");
                    emitter.onNext(true);
                }, error -> {
                    HCLog.e(TAG, "saveTurnOnMic failed.");
                    emitter.onNext(false);
                }));
    }

    /**
     * Uses the same merge as isTurnOnCamera with "microphoneState" and the IS_TURN_ON_MIC key, but
     * the default is on. Corp "" with user "" gives true, corp "0" with user "" gives false, and
     * corp "0" with user "1" gives true.
     */
    @Override
    public Observable<Boolean> isTurnOnMic() {
        return Observable.create(emitter -> Observable.zip(PublicDB.getInstance(mApplication).querySysConfig(1, "microphoneState"),
                    PublicDB.getInstance(mApplication).querySysConfig(1, DBConfigItem.IS_TURN_ON_MIC.getKey()),
                    (switchSetByCorp, switchSetByUser) -> {
                        // falls back to on when the corporate setting cannot be read
                        boolean isTurnOnMic = true;
                        if (switchSetByCorp == null || switchSetByUser == null) {
                            HCLog.e(TAG, "switchSetByCorp or switchSetByUser is null");
                            return true;
                        }
                        // A JSONException in the corporate part leaves the default true; one in
                        // the user part keeps the corporate result.
                        try {
                            JSONObject paramCorp = switchSetByCorp.getJSONObject("param");
                            int retCountCorp = paramCorp.optInt("_retlen");
                            String microphoneSwitchValueCorp = "";
                            if (retCountCorp > 0) {
                                JSONArray sysConfigArray = paramCorp.getJSONArray("_sysconfiglist");
                                if (sysConfigArray.length() > 0) {
                                    microphoneSwitchValueCorp = sysConfigArray.getJSONObject(0).optString("strvalue");
                                }
                            }
                            if ("1".equals(microphoneSwitchValueCorp)) {
                                isTurnOnMic = true;
                            } else if ("0".equals(microphoneSwitchValueCorp)) {
                                isTurnOnMic = false;
                            } else {
                                // An unset or unrecognised corporate value means on here, the
                                // opposite of the camera's default.
                                isTurnOnMic = true;
                                HCLog.d(TAG, "CorpSetting micSwitch not set");
                            }

                            JSONObject paramUser = switchSetByUser.getJSONObject("param");
                            int retCountUser = paramUser.optInt("_retlen");
                            String microphoneSwitchValueUser = "";
                            if (retCountUser > 0) {
                                JSONArray sysConfigArray = paramUser.getJSONArray("_sysconfiglist");
                                if (sysConfigArray.length() > 0) {
                                    microphoneSwitchValueUser = sysConfigArray.getJSONObject(0).optString("strvalue");
                                }
                            }
                            // A user value of "1" or "0" overrides the corporate result; any other
                            // value keeps it.
                            if ("1".equals(microphoneSwitchValueUser)) {
                                isTurnOnMic = true;
                            } else if ("0".equals(microphoneSwitchValueUser)) {
                                isTurnOnMic = false;
                            } else {
                                HCLog.d(TAG, "UserSetting micSwitch not set");
                            }
                        } catch (JSONException e) {
                            HCLog.e(TAG, "isTurnOnMic : e" + e.toString());
                        }
                        return isTurnOnMic;
                    }).subscribe(value -> {
                emitter.onNext((boolean) value);
            }, error -> {
                emitter.onError(error);
            }, () -> {
                emitter.onComplete();
            }));
    }

    /**
     * Stores the address string under "SBCAddress" as given; write failures become false.
     */
    @Override
    public Observable<Boolean> saveSBCAddress(String sbcAddress) {
        return Observable.create(emitter -> PublicDB.getInstance(mApplication).addSysConfig(
                "SBCAddress", sbcAddress).subscribe(res -> {
            HCLog.i(TAG, "saveSBCAddress succeed.");
            emitter.onNext(true);
        }, error -> {
            HCLog.e(TAG, "saveSBCAddress failed.");
            emitter.onNext(false);
        }));
    }

    /**
     * Emits the stored address, or "" when none is stored. A JSONException is logged and nothing
     * is emitted.
     */
    @Override
    public Observable<String> getSBCAddress() {
        return Observable.create(emitter -> PublicDB.getInstance(mApplication)
                .querySysConfig(1, "SBCAddress").subscribe(res -> {
                    try {
                        JSONObject param = res.getJSONObject("param");
                        String sbcAddress = "";
                        int retCount = param.optInt("_retlen");
                        if (retCount > 0) {
                            JSONArray sysConfigList = param.getJSONArray("_sysconfiglist");
                            if (sysConfigList.length() > 0) {
                                sbcAddress = sysConfigList.getJSONObject(0).optString("strvalue");
                            }
                        }
                        HCLog.i(TAG, "getSBCAddress : " + sbcAddress);
                        emitter.onNext(sbcAddress);
                    } catch (JSONException e) {
                        HCLog.e(TAG, e.toString());
                    }
                }, error -> {
                    HCLog.e(TAG, error.toString());
                    emitter.onError(error);
                }));
    }

    /**
     * Stores the flag as the text "true" or "false" via String.valueOf, which
     * isShowTrialVersionDialog reads back with Boolean.parseBoolean.
     */
    @Override
    public Observable<Boolean> setShowTrialVersionDialog(boolean isShowTrialVersionDialog) {
        return Observable.create(emitter -> PublicDB.getInstance(mApplication).addSysConfig(
                DBConfigItem.IS_SHOW_TRIAL_VERSION_DIALOG.getKey(), String.valueOf(isShowTrialVersionDialog))
                .subscribe(res -> {
                    HCLog.i(TAG, "setShowTrialVersionDialog succeed.");
                    emitter.onNext(true);
                }, error -> {
                    HCLog.e(TAG, "setShowTrialVersionDialog failed.");
                    emitter.onNext(false);
                }));
    }

    /**
     * Reads the flag stored by setShowTrialVersionDialog. The query's error callback only logs, so
     * when the query fails the subscriber receives nothing.
     */
    @Override
    public Observable<Boolean> isShowTrialVersionDialog() {
        return Observable.create(emitter -> PublicDB.getInstance(mApplication).querySysConfig(1,
                DBConfigItem.IS_SHOW_TRIAL_VERSION_DIALOG.getKey()).subscribe(res -> {
            try {
                JSONObject param = res.getJSONObject("param");
                String isShowTrialVersionDialog = "";
                int retCount = param.optInt("_retlen");
                if (retCount > 0) {
                    JSONArray sysConfigList = param.getJSONArray("_sysconfiglist");
                    if (sysConfigList.length() > 0) {
                        isShowTrialVersionDialog = sysConfigList.getJSONObject(0).optString("strvalue");
                    }
                }
                HCLog.i(TAG, "isShowTrialVersionDialog : " + isShowTrialVersionDialog);
                // With no stored row the value is "", and the dialog is shown by default, giving
                // true.
                if (TextUtils.isEmpty(isShowTrialVersionDialog)) {
                    emitter.onNext(true);
                } else {
                    // parseBoolean ignores case and returns false for anything but "true", so
                    // "TRUE" gives true and "1" gives false.
                    emitter.onNext(Boolean.parseBoolean(isShowTrialVersionDialog));
                }
            } catch (JSONException e) {
                HCLog.e(TAG, e.toString());
            }
        }, error -> {
            HCLog.e(TAG, error.toString());
        }));
    }

    /**
     * Serialises the ProxyPassword with toJSONObject and stores the text under "proxyPassword".
     * Unlike the preference writes, a failed write is passed on as onError rather than false.
     */
    @Override
    public Observable<Boolean> saveProxyPassword(ProxyPassword pwd) {
        // This log runs when the Observable is built, before any subscription; the write itself
        // happens only on subscribe.
        HCLog.i(TAG, " enter saveProxyPassword.");
        return Observable.create(emitter -> PublicDB.getInstance(mApplication).addSysConfig(
                "proxyPassword", pwd.toJSONObject().toString()).subscribe(res -> {
            HCLog.i(TAG, "saveProxyPassword succeeded.");
            emitter.onNext(true);
        }, error -> {
            HCLog.e(TAG, "saveProxyPassword failed." + error.toString());
            emitter.onError(error);
        }));
    }

    /**
     * Deletes the "proxyPassword" row and emits true only for result code 1; query errors reach
     * onError.
     */
    @Override
    public Observable<Boolean> deleteProxyPassword() {
        HCLog.i(TAG, " enter deleteProxyPassword ");
        return Observable.create(emitter -> {
            PublicDB.getInstance(mApplication).deleteSysConfig(1, "proxyPassword").subscribe(res -> {
                HCLog.i(TAG, "deleteProxyPassword succeeded.");
                emitter.onNext(res.getResult() == 1);
            }, error -> {
                HCLog.e(TAG, "deleteProxyPassword failed: " + error.toString());
                emitter.onError(error);
            });
        });
    }

    /**
     * Rebuilds the ProxyPassword stored by saveProxyPassword by parsing the first row's text as a
     * JSON object. When no row exists, it emits ProxyPassword.emptyInstance() instead.
     */
    @Override
    public Observable<ProxyPassword> queryProxyPassword() {
        HCLog.i(TAG, " enter queryProxyPassword ");
        return Observable.create(emitter -> PublicDB.getInstance(mApplication)
                .querySysConfig(1, "proxyPassword").subscribe(res -> {
            HCLog.i(TAG, " queryProxyPassword recv result ");
            JSONObject param = res.getJSONObject("param");
            int retCount = param.optInt("_retlen");
            if (retCount > 0) {
                JSONArray sysConfigList = param.getJSONArray("_sysconfiglist");
                if (sysConfigList.length() > 0) {
                    // A row without "strvalue" yields "", and new JSONObject("") throws. That case
                    // therefore reaches the subscriber as onError rather than as an empty
                    // instance.
                    String pwdJson = sysConfigList.getJSONObject(0).optString("strvalue");
                    emitter.onNext(ProxyPassword.newInstance(new JSONObject(pwdJson)));
                } else {
                    HCLog.e(TAG, "queryProxyPassword sysConfigList length less than 0");
                    emitter.onNext(ProxyPassword.emptyInstance());
                }
            } else {
                HCLog.e(TAG, " queryProxyPassword retlen: " + retCount);
                emitter.onNext(ProxyPassword.emptyInstance());
            }
        }, error -> emitter.onError(error)));
    }

    /**
     * Stores a ProxyPassword model under the separate "refreshToken" key, with the same
     * serialisation and error handling as saveProxyPassword.
     */
    @Override
    public Observable<Boolean> saveRefreshToken(ProxyPassword pwd) {
        HCLog.i(TAG, " enter saveRefreshToken.");
        return Observable.create(emitter -> PublicDB.getInstance(mApplication).addSysConfig(
                    "refreshToken", pwd.toJSONObject().toString()).subscribe(res -> {
                    HCLog.i(TAG, "saveRefreshToken succeeded.");
                    emitter.onNext(true);
                }, error -> {
                    HCLog.e(TAG, "saveRefreshToken failed." + error.toString());
                    emitter.onError(error);
                }));
    }

    /**
     * Deletes the "refreshToken" row and emits true only for result code 1.
     */
    @Override
    public Observable<Boolean> deleteRefreshToken() {
        HCLog.i(TAG, " enter deleteRefreshToken ");
        return Observable.create(emitter -> {
            PublicDB.getInstance(mApplication).deleteSysConfig(1, "refreshToken").subscribe(res -> {
                HCLog.i(TAG, "deleteRefreshToken succeeded.");
                emitter.onNext(res.getResult() == 1);
            }, error -> {
                HCLog.e(TAG, "deleteRefreshToken failed: " + error.toString());
                emitter.onError(error);
            });
        });
    }

    /**
     * Mirrors queryProxyPassword for "refreshToken". The first row's text is parsed into a
     * ProxyPassword, emptyInstance is emitted when no row exists, and text that is not a JSON
     * object surfaces as onError.
     */
    @Override
    public Observable<ProxyPassword> queryRefreshToken() {
        HCLog.i(TAG, " enter queryRefreshToken ");
        return Observable.create(emitter -> PublicDB.getInstance(mApplication)
                .querySysConfig(1, "refreshToken").subscribe(res -> {
                    HCLog.i(TAG, " queryRefreshToken recv result ");
                    JSONObject param = res.getJSONObject("param");
                    int retCount = param.optInt("_retlen");
                    if (retCount > 0) {
                        JSONArray sysConfigList = param.getJSONArray("_sysconfiglist");
                        if (sysConfigList.length() > 0) {
                            String refreshTokenJson = sysConfigList.getJSONObject(0).optString("strvalue");
                        emitter.onNext(ProxyPassword.newInstance(new JSONObject(refreshTokenJson)));
                    } else {
                        HCLog.e(TAG, "queryRefreshToken sysConfigList length less than 0");
                        emitter.onNext(ProxyPassword.emptyInstance());
                    }
                    } else {
                        HCLog.e(TAG, " queryRefreshToken retlen: " + retCount);
                        emitter.onNext(ProxyPassword.emptyInstance());
                    }
                }, error -> emitter.onError(error)));
    }
}
