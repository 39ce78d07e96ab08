package com.huawei.cloudlink.tup;

import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Public DB operations; each result arrives through an Observable. Methods that declare
 * JSONException can throw at call time, outside the Observable, so callers need a try/catch as
 * well as an error handler on the subscription. waitInit emits whether initialisation succeeded.
 */
public interface TupPublicDBApi extends UnClearableApi {
    /**
     * 查询初始化是否成功
     */
    Observable<Boolean> waitInit();
    //=============== 初始化 ====================================================================================================================

    /**
     * 初始化DB
     *
     * @return TupResult
     * @see TupResult
     */
    Observable<TupResult> initPublicDB(String path) throws JSONException;

    /**
     * 初始化APP工作路径
     *
     * @return TupResult
     * @see TupResult
     */
    Observable<TupResult> initDBPath(String savePath, String logPath) throws JSONException;

    /**
     * 设置日志存放路径
     *
     * @param logPath 日志路径
     * @return TupResult
     */
    Observable<TupResult> setDBLogPath(String logPath);

    /**
     * 去初始化DB
     *
     * @return TupResult
     */
    Observable<TupResult> uninitSQliteDB() throws JSONException;

    //=============== 历史登录信息 ==================================================================================================================

    /**
     * 添加历史登录信息到db中
     *
     * @return TupResult
     */
    Observable<TupResult> addLoginInfo(JSONObject obj) throws JSONException;

    /**
     * 清理历史登录信息
     *
     * @param cleanType 清除条件
     * @param user      用户
     * @return TupResult
     */
    Observable<TupResult> deleteLogininfo(int cleanType, String user) throws JSONException;

    /**
     * 查询历史登录信息
     *
     * @param cleanType 查询条件
     * @param user      用户
     * @return TupResult
     */
    Observable<TupResult> querylogininfo(int cleanType, String user) throws JSONException;

    //=============== sysconfig ==================================================================================================================

    /**
     * 添加sysconfig数据
     *
     * @return TupResult
     */
    Observable<TupResult> addSysConfig(String sysconfig, String value) throws JSONException;

    /**
     * 清理历史sysconfig
     *
     * @param cleanType 清理条件
     * @param deviceId  设备号
     * @return TupResult
     */
    Observable<TupResult> deleteSysConfig(int cleanType, String deviceId) throws JSONException;

    /**
     * 查询sysconfig
     *
     * @param cleanType 查询条件
     * @param deviceId  设备号
     * @return TupResult
     */
    Observable<TupResult> querySysConfig(int cleanType, String deviceId) throws JSONException;

    // 获取DB盐值
    Observable<TupResult> getDbSaltKey();

    // 设置DB盐值
    Observable<TupResult> setDbSaltKey(String strUesrCode, String strSaltKey, String strDbKey) throws JSONException;
}
