/*
 * Drives the in-meeting language channel screen: it shows the interpretation channels, sends the
 * user's listen-channel choice to the SDK, and lets the user pick how original voice is mixed in.
 * The constructor registers mConfStateNotifyCallback with the conference state API, and that
 * callback keeps the list, the selected row and the listen-mode label in step as SDK state
 * changes. onDestroy unregisters the callback and clears the view. Listen-mode changes go through
 * a bottom sheet whose callback maps the chosen label to SDK enum values. The last language picked
 * is kept in finalLanguage and reported as a usage event on destroy.
 */
package com.huawei.hwmconf.presentation.presenter;

import static com.huawei.hwmsdk.enums.ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_INVALID;
import static com.huawei.hwmsdk.enums.ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ORIGIN;

import android.text.TextUtils;
import android.view.View;

import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.adapter.SelectableItemAdapter;
import com.huawei.hwmconf.presentation.constant.LanguageManager;
import com.huawei.hwmconf.presentation.view.LanguageChannelView;
import com.huawei.hwmconf.sdk.util.ConfTypeUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.ConfSupportLanguageType;
import com.huawei.hwmsdk.enums.ExcludeOriginalVoiceSubType;
import com.huawei.hwmsdk.enums.IncludeOriginalVoiceType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.SetLanguageChannelType;
import com.huawei.hwmsdk.model.param.LanguageChannelParam;
import com.huawei.hwmsdk.model.result.ConfLanguageChannelInfo;
import com.huawei.hwmsdk.model.result.InterpreterInfo;
import com.huawei.hwmsdk.model.result.SimuInterpretInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LanguageChannelPresenter extends InMeetingBasePresenter implements
    SelectableItemAdapter.OnItemSelectedListener {
    public static final String TAG = LanguageChannelPresenter.class.getSimpleName();

    public LanguageChannelView languageChannelView;
    /**
     * Listen-mode row; when it is absent the constructor stops early.
     */
    public final View simultOriginContainer;
    /**
     * Rows shown in the view; the same list object is refilled in place, and onItemSelected and
     * getPositionByCode work with positions in it.
     */
    public List<LanguageAdapterModel> languageList = new ArrayList<>();

    /**
     * Numeric value of the last listen channel that LanguageManager recognized; it stays 0 until
     * onItemSelected sets it, and is reported in onDestroy.
     */
    public int finalLanguage;

    public LanguageChannelPresenter(LanguageChannelView languageChannelView) {
        super(languageChannelView);
        HCLog.i(TAG, "LanguageChannelPresenter init");
        this.languageChannelView = languageChannelView;
        simultOriginContainer = languageChannelView.getActivity().findViewById(R.id.portrait_simul_origin_switch_layout);
        // Returning here skips the callback registration and list setup, so languageList stays
        // empty.
        if (simultOriginContainer == null) {
            HCLog.e(TAG, "simultOriginContainer is null");
            return;
        }
        // mConfStateNotifyCallback is a field initializer, so it is already set when the
        // constructor body runs.
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(mConfStateNotifyCallback);
        languageList.addAll(getLanguageModelList(true));
        if (NativeSDK.getConfStateApi().getEnableOriginVoice()) {
            simultOriginContainer.setVisibility(View.VISIBLE);
            InterpreterInfo interpreterInfo = NativeSDK.getConfStateApi().getSelfInterpreter();
            languageChannelView.setListenModeText(getListenTipText(interpreterInfo));
            simultOriginContainer.setOnClickListener(view -> {
                // Clickability also serves as the enabled flag: it is cleared while the listen
                // channel is ORIGIN.
                if (simultOriginContainer.isClickable()) {
                    showSelectListenModeDialog();
                }
            });
            // Same rule as onSelfInterpreterChanged: listening on the ORIGIN channel disables both
            // the row and the listen-mode area.
            if (interpreterInfo != null && interpreterInfo.getListenChannel() == SUPPORT_LANGUAGE_TYPE_ORIGIN) {
                simultOriginContainer.setClickable(false);
                languageChannelView.enableListenModelArea(false);
            }
        }
    }

    public final void showSelectListenModeDialog() {
        List<PopWindowItem> popWindowItems = new ArrayList<>();
        // MCU conferences get no do-not-listen option, so the sheet has two items instead of three
        // and positions shift. For that reason the click handler matches on the label text.
        if (!ConfTypeUtil.isMCU()) {
            popWindowItems.add(new PopWindowItem(languageChannelView.getActivity(), Utils.getResContext().getString(R.string.hwmconf_do_not_listen)));
        }
        popWindowItems.add(new PopWindowItem(languageChannelView.getActivity(), Utils.getResContext().getString(R.string.hwmconf_listen_same_time)));
        popWindowItems.add(new PopWindowItem(languageChannelView.getActivity(), Utils.getResContext().getString(R.string.hwmconf_interpreter_not_work)));
        languageChannelView.showBottomSheet( popWindowItems, Utils.getResContext().getString(R.string.hwmconf_origin_audio_listen), new LanguageChannelPresenter$2(this));
    }

    public final void setLanguageChannel(PopWindowItem clickedItem, boolean isInterpreter) {
        LanguageChannelParam setLanguageChannelParam = new LanguageChannelParam();
        // Both channels are sent as INVALID, and only the original-voice fields come from the
        // label; for example, the listen-same-time label gives INCLUDE_ORIGINAL_VOICE_YES.
        setLanguageChannelParam.setIsInterpreter(isInterpreter).setListenChannel(SUPPORT_LANGUAGE_TYPE_INVALID)
            .setSpeakChannel(SUPPORT_LANGUAGE_TYPE_INVALID)
            .setIncludeOriginalVoice(text2IncludeOriginalVoiceType(clickedItem.getItemName()));
        // The exclude subtype is sent only outside MCU conferences, matching the sheet, which
        // leaves out do-not-listen on MCU.
        if (!ConfTypeUtil.isMCU()) {
            setLanguageChannelParam.setExcludeOriginalVoiceSubType(text2ExcludeOriginalVoiceSubType(clickedItem.getItemName()));
        }
        NativeSDK.getConfCtrlApi().setLanguageChannel(setLanguageChannelParam, new SdkCallback<SetLanguageChannelType>() {
            @Override
            public void onSuccess(SetLanguageChannelType result) {
                HCLog.i(TAG, "change IncludeOriginalVoice switch status onSuccess");
                // The view may have been cleared by onDestroy before the SDK answers.
                if (languageChannelView != null) {
                    languageChannelView.setListenModeText(clickedItem.getItemName());
                }
            }

            @Override
            public void onFailed(SDKERR reason) {
                // On failure the label keeps showing the previous mode.
                HCLog.e(TAG, "setLanguageChannel onFailed");
            }
        });
    }

    public static void addUTListenMode(PopWindowItem clickedItem) {
        try {
            Foundation.getUTHandle().addUTUiUserClick("LanguageChannel", "switch_original_voice",
                new JSONObject().put("status", clickedItem.getItemName()));
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTUi] json exception ");
        }
    }

    //不监听 : INCLUDE_ORIGINAL_VOICE_NO ，同声监听:INCLUDE_ORIGINAL_VOICE_YES,翻译不工作: INCLUDE_ORIGINAL_VOICE_NO
    public static IncludeOriginalVoiceType text2IncludeOriginalVoiceType(String name) {
        // Matching is against the localized strings, so an empty or unknown label yields null.
        if (TextUtils.isEmpty(name)) {
            return null;
        } else if (name.equals(Utils.getResContext().getString(R.string.hwmconf_do_not_listen)) ||
            name.equals(Utils.getResContext().getString(R.string.hwmconf_interpreter_not_work))) {
            return IncludeOriginalVoiceType.INCLUDE_ORIGINAL_VOICE_NO;
        } else if (name.equals(Utils.getResContext().getString(R.string.hwmconf_listen_same_time))) {
            return IncludeOriginalVoiceType.INCLUDE_ORIGINAL_VOICE_YES;
        }
        return null;
    }

    //不监听 : EXCLUDE_ORIGINAL_ALWAYS_LAN_CHANNEL ，同声监听:null,翻译不工作: EXCLUDE_ORIGINAL_BY_WORKING_STATE
    public static ExcludeOriginalVoiceSubType text2ExcludeOriginalVoiceSubType(String name) {
        // Listen-same-time maps to null here, as does an empty or unknown label.
        if (TextUtils.isEmpty(name)) {
            return null;
        } else if (name.equals(Utils.getResContext().getString(R.string.hwmconf_do_not_listen))) {
            return ExcludeOriginalVoiceSubType.EXCLUDE_ORIGINAL_ALWAYS_LAN_CHANNEL;
        } else if (name.equals(Utils.getResContext().getString(R.string.hwmconf_interpreter_not_work))) {
            return ExcludeOriginalVoiceSubType.EXCLUDE_ORIGINAL_BY_WORKING_STATE;
        }
        return null;
    }

    public static String getListenTipText(InterpreterInfo interpreterInfo) {
        // Checks run in order: null info gives an empty label, and listening to original voice
        // wins over everything else. Otherwise MCU conferences always show
        // interpreter-not-working, and elsewhere the exclude subtype decides; for example,
        // EXCLUDE_ORIGINAL_ALWAYS_LAN_CHANNEL gives do-not-listen.
        if (interpreterInfo == null) {
            HCLog.i(TAG, "getListenTipText interpreterInfo is null");
            return "";
        } else if (interpreterInfo.getIsListenOriginalVoice()) {
            HCLog.i(TAG, "getListenTipText listen original voice");
            return Utils.getResContext().getString(R.string.hwmconf_listen_same_time);
        } else {
            if (ConfTypeUtil.isMCU()) {
                HCLog.i(TAG, "getListenTipText listen original voice when interpret not working");
                return Utils.getResContext().getString(R.string.hwmconf_interpreter_not_work);
            } else {
                HCLog.i(TAG, "getListenTipText listen subtype is " + interpreterInfo.getExcludeOriginalVoiceSubType());
                return interpreterInfo.getExcludeOriginalVoiceSubType() == ExcludeOriginalVoiceSubType.EXCLUDE_ORIGINAL_BY_WORKING_STATE?
                    Utils.getResContext().getString(R.string.hwmconf_interpreter_not_work) :
                    Utils.getResContext().getString(R.string.hwmconf_do_not_listen);
            }
        }
    }

    public final void updateLanguageList() {
        List<ConfLanguageChannelInfo> languageChannelInfoList = NativeSDK.getConfStateApi().getConfSimuInterpret();
        // A null list from the SDK leaves the current rows unchanged.
        if (languageChannelInfoList == null) {
            return;
        }
        // Refilled in place, so the list object handed to the view and used for position lookups
        // stays the same.
        languageList.clear();
        languageList.addAll(transformToLanguageModel(languageChannelInfoList, true));
        sortLanguageList(languageList);
        // 更新选择语言列表
        languageChannelView.updateLanguageList(languageList);
    }

    /**
     * Its handlers run on SDK notifications and keep the list, the selected row and the
     * listen-mode label in step with conference state.
     */
    public ConfStateNotifyCallback mConfStateNotifyCallback = new ConfStateNotifyCallback() {
        @Override
        public void onConfSimuInterpretChanged(SimuInterpretInfo simuInterpretInfo) {
            // The list is rebuilt before the selection is computed, so the position refers to the
            // new rows.
            updateLanguageList();
            // Without self interpreter info, the ORIGIN channel is treated as selected.
            ConfSupportLanguageType currentSelfListenChannel = SUPPORT_LANGUAGE_TYPE_ORIGIN;
            InterpreterInfo interpreterInfo = NativeSDK.getConfStateApi().getSelfInterpreter();
            if (interpreterInfo != null) {
                currentSelfListenChannel = interpreterInfo.getListenChannel();
            }
            languageChannelView.setSelectedLanguage(getPositionByCode(currentSelfListenChannel, languageList));
        }

        @Override
        public void onConfIsSimuInterpretOpenedChanged(boolean isSimuInterpretOpened) {
            if (languageChannelView != null) {
                // Closing simultaneous interpretation closes this screen; opening it does nothing
                // here.
                if (!isSimuInterpretOpened) {
                    languageChannelView.finishUi();
                }
            }
        }

        @Override
        public void onSelfInterpreterChanged(InterpreterInfo interpreterInfo) {
            HCLog.i(TAG, "onSelfInterpreterChanged");
            // Updates are ignored while simultaneous interpretation is off or when the info is
            // null.
            if (!NativeSDK.getConfStateApi().getConfIsSimuInterpretOpened()) {
                return;
            } else if (interpreterInfo != null) {
                if (languageChannelView == null) {
                    HCLog.e(TAG, "languageChannelView is null");
                    return;
                }
                languageChannelView.setSelectedLanguage(getPositionByCode(interpreterInfo.getListenChannel(),
                    languageList));
                languageChannelView.setListenModeText(getListenTipText(interpreterInfo));
                // The constructor registers this callback only after checking
                // simultOriginContainer for null.
                if (interpreterInfo.getListenChannel() == SUPPORT_LANGUAGE_TYPE_ORIGIN) {
                    simultOriginContainer.setClickable(false);
                    languageChannelView.enableListenModelArea(false);
                } else {
                    simultOriginContainer.setClickable(true);
                    languageChannelView.enableListenModelArea(true);
                }
            }
        }
    };

    @Override
    public void onResume() {
        // Repaints from the cached list without asking the SDK for it again, and the selection
        // falls back to ORIGIN just as in onConfSimuInterpretChanged.
        languageChannelView.updateLanguageList(languageList);
        // 设置默认选中
        ConfSupportLanguageType currentSelfListenChannel = SUPPORT_LANGUAGE_TYPE_ORIGIN;
        InterpreterInfo interpreterInfo = NativeSDK.getConfStateApi().getSelfInterpreter();
        if (interpreterInfo != null) {
            currentSelfListenChannel = interpreterInfo.getListenChannel();
        }
        languageChannelView.setSelectedLanguage(getPositionByCode(currentSelfListenChannel, languageList));
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters before the view is nulled, so later state notifications no longer reach it;
        // pending SDK results check the view for null.
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(mConfStateNotifyCallback);
        languageChannelView = null;
        try {
            // finalLanguage is 0 here if no recognized channel was picked.
            Foundation.getUTHandle().addUTUiUserClick("LanguageChannel",
                    "LanguageChannel", new JSONObject()
                            .put("language", finalLanguage));
        } catch (JSONException e) {
            HCLog.e(TAG, "[addUTUi] json exception ");
        }
    }

    @Override
    public void onItemSelected(int position) {
        try {
            // 设置选择的语言
            final LanguageAdapterModel languageAdapterModel = languageList.get(position);
            HCLog.i(TAG, "user change listen language: " + languageAdapterModel.text + " code: "
                + languageAdapterModel.code);
            InterpreterInfo interpreterInfo = NativeSDK.getConfStateApi().getSelfInterpreter();
            final boolean isInterpreter = interpreterInfo != null && interpreterInfo.getIsInterpreter()
                && interpreterInfo.getHasConfirm();
            HCLog.i(TAG, "is interpreter set language ? " + isInterpreter);
            // Listen and speak channel both take the chosen code, and the original-voice setting
            // is sent as INVALID.
            LanguageChannelParam param = new LanguageChannelParam();
            // 仅已确认的同传以同传身份设置语言通道
            param.setIsInterpreter(isInterpreter)
                .setListenChannel(languageAdapterModel.code)
                .setSpeakChannel(languageAdapterModel.code)
                .setListenChannel(languageAdapterModel.code)
                .setIncludeOriginalVoice(IncludeOriginalVoiceType.INCLUDE_ORIGINAL_VOICE_INVALID);
            // Success and failure are only logged; anything the user sees comes from onRemind.
            NativeSDK.getConfCtrlApi().setLanguageChannel(param, new SdkCallbackWrapper<>(
                new RemindableSdkCallback<SetLanguageChannelType>() {
                    @Override
                    public void onSuccess(SetLanguageChannelType result) {
                        HCLog.i(TAG, "setLanguageChannel onSuccess");
                    }

                    @Override
                    public void onFailed(SDKERR reason) {
                        HCLog.i(TAG, "setLanguageChannel onFailed");
                    }

                    @Override
                    public void onRemind(SDKERR reason) {
                        // Only three reasons raise a toast: a timeout, an HTTP 429 error, and a
                        // language-channel change already in progress. Any other reason shows
                        // nothing.
                        if (reason == SDKERR.SDK_CONFCTRL_TIMEOUT) {
                            String msg = Utils.getResContext().getString(R.string.hwmconf_select_listen_channel_time_out);
                            ToastBuilder.getInstance().setContextReference(Utils.getApp()).setText(msg).setDuration(2000).showToast();
                        } else if (ServerException.isHttpError429(reason)) {
                            ToastBuilder.getInstance().toast429();
                        } else if (reason == SDKERR.SDK_CONF_IN_SETTING_LANGUAGE_CHANNEL){
                            String msg = Utils.getResContext().getString(R.string.hwmconf_conf_in_setting_language_channel);
                            ToastBuilder.getInstance().setContextReference(Utils.getApp()).setText(msg).setDuration(2000).showToast();
                        }
                    }
                }));
            // finalLanguage is updated as soon as the request is sent, not on success, and only
            // when LanguageManager knows the code.
            if (LanguageManager.findLanguageByCode(param.getListenChannel()) != null) {
                finalLanguage = param.getListenChannel().getValue();
            }
        } catch (IndexOutOfBoundsException e) {
            HCLog.e(TAG, e.toString());
        }

    }

    public final int getPositionByCode(ConfSupportLanguageType confSupportLanguageType, List<LanguageAdapterModel> languageList) {
        // Compares enum constants by identity and returns the first match, or -1 when the channel
        // is not in the list, for example when the list is empty.
        for (int i=0; i<languageList.size(); i++) {
            if (languageList.get(i).code == confSupportLanguageType) {
                return i;
            }
        }
        return -1;
    }
}
