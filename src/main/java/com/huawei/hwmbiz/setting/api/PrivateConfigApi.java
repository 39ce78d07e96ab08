/*
 * Declares getters and setters for the user's private settings, usually one pair per setting, each
 * through an RxJava Observable; every setter emits a Boolean, and getters emit a Boolean, Integer,
 * String or list of Strings. Unlike the other setting and login APIs here it extends ClearableApi
 * rather than UnClearableApi.
 */
package com.huawei.hwmbiz.setting.api;

import com.huawei.hwmfoundation.hook.api.ClearableApi;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.json.JSONArray;

public interface PrivateConfigApi extends ClearableApi {
    /**
     * Sets many settings at once from a JSONArray instead of one setter per item.
     */
    Observable<Boolean> setConfigArray(JSONArray configArray);

    Observable<Boolean> canAutoCollectLog();

    Observable<Boolean> isAutoCollectLog();

    Observable<Boolean> hasServerCollectedLog();

    Observable<Boolean> setHasServerCollectedLog(boolean hasServerCollectedLog);

    Observable<Boolean> isOpenShock();

    Observable<Boolean> isEnablePush();

    Observable<Boolean> setEnablePush(boolean isEnablePush);

    Observable<Boolean> setOpenShock(boolean isOpenShock);

    Observable<Boolean> isCallCommingRing();

    Observable<Boolean> setCallCommingRing(boolean isCallCommingRing);

    /**
     * Sets vibration and ring together in one call instead of two separate setters.
     */
    Observable<Boolean> setCallComingVibrateAndRing(boolean isOpenShock, boolean isCallTipsRing);

    Observable<Boolean> setAutoStartSkipTimes(int newTimes);

    Observable<Integer> getAutoStartSkipTimes();

    Observable<Boolean> setAutoStart(boolean isSet);

    Observable<Boolean> ifHasSetAutoStart();

    Observable<Boolean> isReceiveNewMessageRemind();

    Observable<Boolean> setReceiveNewMessageRemind(boolean isReceiveMessage);

    Observable<Boolean> ifShowAutoStartTip();

    Observable<Boolean> isAutoAccept();

    Observable<Boolean> setAutoAccept(boolean isOpen);

    Observable<Boolean> isHowlAutoMute();

    Observable<Boolean> setHowlAutoMute(boolean isOpen);

    Observable<Boolean> isAutoConnectAudio();

    Observable<Boolean> setAutoConnectAudio(boolean isOpen);

    /**
     * Reads as Integer though the setter takes a boolean, so a subscriber gets a number, not true
     * or false.
     */
    Observable<Integer> isHighResolution();

    Observable<Boolean> setHighResolution(boolean isValue);

    Observable<Boolean> isEnableBrighten();

    Observable<Boolean> setEnableBrighten(boolean isOpen);

    Observable<List<String>> getCallbackNumberList();

    Observable<Boolean> setCallbackNumberList(List<String> callbackNumberList);

    Observable<Boolean> hasRecordPermission();

    /**
     * Takes a boxed Boolean, unlike most setters here, so callers may pass null.
     */
    Observable<Boolean> setRecordPermission(Boolean hasRecordPermission);

    /**
     * Takes and returns an int, not a boolean, matching the -1 default of
     * DBConfigItem.IS_TURN_ON_CAMERA.
     */
    Observable<Boolean> setIsTurnOnCamera(int result);

    Observable<Integer> getIsTurnOnCamera();

    Observable<Boolean> setIsTurnOnMic(int result);

    Observable<Integer> getIsTurnOnMic();

    Observable<Boolean> isOpenBeauty();

    Observable<Boolean> setOpenBeauty(boolean isOpen);

    Observable<Boolean> isMailNotify();

    Observable<Boolean> setMailNotify(boolean isMailNotify);

    Observable<Boolean> isEmailCalendar();

    Observable<Boolean> setEmailCalendar(boolean isEmailCalendar);

    Observable<Boolean> isSMSNotify();

    Observable<Boolean> setSMSNotify(boolean isSMSNotify);

    Observable<Boolean> hasSmsPermission();

    /**
     * Synchronous twin of hasSmsPermission: returns a boxed Boolean directly instead of an
     * Observable.
     */
    Boolean hasSmsPermissionSync();

    Observable<Boolean> setSmsPermission(Boolean isSmsPermission);

    Observable<Boolean> isUsePersonalIdCreateConfPreVersion();

    Observable<Boolean> isUseVmrFixedIdCreateConfPreVersion();

    Observable<Boolean> isUseVmrResourceCreateConfPreVersion();

    Observable<Boolean> isUsePersonalIdBookConfPreVersion();

    Observable<Boolean> isUseVmrFixedIdBookConfPreVersion();

    Observable<Boolean> isUseVmrResourceBookConfPreVersion();

    /**
     * Create and book settings come in parallel sets: resource type as int, fixed ID as boolean,
     * selected VMR ID as String.
     */
    Observable<Integer> getConfResourceTypeCreateConf();

    Observable<Boolean> setConfResourceTypeCreateConf(int value);

    Observable<Boolean> isUseFixedIdCreateConf();

    Observable<Boolean> setUseFixedIdCreateConf(boolean value);

    Observable<Integer> getConfResourceTypeBookConf();

    Observable<Boolean> setConfResourceTypeBookConf(int value);

    Observable<Boolean> isUseFixedIdBookConf();

    Observable<Boolean> setUseFixedIdBookConf(boolean value);

    Observable<String> getSelectedVmrIdCreateConf();

    Observable<Boolean> setSelectedVmrIdCreateConf(String value);

    Observable<String> getSelectedVmrIdBookConf();

    Observable<Boolean> setSelectedVmrIdBookConf(String value);

    Observable<Boolean> isShowShareAlarmDialog();

    Observable<Boolean> setShowShareAlarmDialog(boolean showShareAlarmDialog);

    Observable<Boolean> deletePrivateConfig();

    /**
     * The close time goes in and comes out as a String, not a number.
     */
    Observable<Boolean> setVmrConfigBarCloseTime(String localCloseTime);

    Observable<String> getVmrConfigBarCloseTime();

    /**
     * Together with hasSmsPermissionSync, the only member here that does not return an Observable.
     */
    void onClear();

    Observable<Boolean> setPictureRatio(Integer pictureRadio);

    Observable<Integer> getPictureRatio();

    /**
     * Reads as Integer while its setter takes a boolean, as with isHighResolution.
     */
    Observable<Integer> isOpenNoiseReduction();

    Observable<Boolean> setOpenNoiseReduction(boolean isOpen);

    Observable<Boolean> isEnableConfNSS();

    Observable<Boolean> setEnableConfNSS(boolean isOpen);

    Observable<String> getLastTimeShowDeprecatedHint();

    /**
     * Takes no argument, so the time it stores is chosen by the implementation, not the caller.
     */
    Observable<Boolean> setLastTimeShowDeprecatedHint();
}
