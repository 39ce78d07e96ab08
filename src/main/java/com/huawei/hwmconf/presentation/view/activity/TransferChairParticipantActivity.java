/*
 * Lets the host pick an online participant, hand them the host role and then leave the meeting.
 * The attendee list is read from the conference state, filtered, sorted and given to the adapter.
 * Typing in the search box runs the adapter's filter, and a row tap opens a confirmation dialog
 * whose confirm button calls processTransferChairman. After the grant call returns, success and
 * most failures go on to leaveConf, which closes this screen and the meeting UI. A
 * missing-participant failure instead shows a toast and reloads the list so the host can pick
 * again.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.adapter.TransferChairParticipantAdapter;
import com.huawei.hwmconf.presentation.eventbus.LeaveOrEndConfActivelyState;
import com.huawei.hwmconf.presentation.presenter.InMeetingBasePresenter;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.util.ForegroundServiceUtil;
import com.huawei.hwmconf.presentation.util.KeyboardUtil;
import com.huawei.hwmconf.presentation.util.ParticipantFilterUtil;
import com.huawei.hwmconf.presentation.view.component.SearchLayout;
import com.huawei.hwmconf.presentation.view.component.StickyHeadersLinearLayoutManager;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmconf.sdk.util.ParticipantListComparator;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Opened through the router link in the annotation; it serves as the adapter's Listener, so row
 * taps and search results come back into this activity.
 */
@CloudlinkRouter("cloudlink://hwmeeting/conf?action=transferchairparticipant")
public class TransferChairParticipantActivity extends InMeetingBaseActivity
    implements TransferChairParticipantAdapter.Listener {
    public static final String TAG = TransferChairParticipantActivity.class.getSimpleName();

    public RecyclerView mTransferChairParticipantRecyclerView;

    public TransferChairParticipantAdapter mTransferChairParticipantAdapter;

    /**
     * Holds the list last built by updateAttendeeList; the same list object is handed to the
     * adapter, and each refresh replaces it rather than merging into it.
     */
    public List<AttendeeInfo> attendeeInfoList;

    /**
     * Shown or hidden by onSearchResult; its text is set in updateAttendeeList from whether any
     * attendee is left after filtering.
     */
    public TextView mSearchResultEmptyLayout;

    public SearchLayout mSearchLayout;

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_transfer_chair_participant_layout;
    }

    @Override
    public void initView() {
        mTransferChairParticipantRecyclerView = (RecyclerView) findViewById(
            R.id.hwmconf_transfer_chair_participant_list);
        mSearchLayout = (SearchLayout) findViewById(R.id.hwmconf_transfer_chair_participant_search_layout);
        mSearchLayout.setEmptyView(findViewById(R.id.hwmconf_empty_view));
        // Each keystroke reruns the search with the whole current text, so deleting characters
        // widens the results again.
        mSearchLayout.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchParticipant(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mSearchResultEmptyLayout = findViewById(R.id.hwmconf_search_result_empty);
        if (mTransferChairParticipantRecyclerView != null) {
            mTransferChairParticipantRecyclerView.setLayoutManager(new StickyHeadersLinearLayoutManager(getApplicationContext()));
            mTransferChairParticipantRecyclerView.setHasFixedSize(true);
            // getItemAnimator can return null when animations are off, so the durations and the
            // change-animation flag are only set when an animator exists.
            if (mTransferChairParticipantRecyclerView.getItemAnimator() != null) {
                mTransferChairParticipantRecyclerView.getItemAnimator().setChangeDuration(0); // 屏蔽删除人后的闪烁
                mTransferChairParticipantRecyclerView.getItemAnimator().setMoveDuration(0); // 屏蔽删除人后的闪烁
                ((SimpleItemAnimator) mTransferChairParticipantRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            }
        }
        // The adapter gets this activity as its listener and is built even when the list view is
        // missing, so searchParticipant and updateAttendeeList still have a target.
        mTransferChairParticipantAdapter = new TransferChairParticipantAdapter(this);
        if (null != mTransferChairParticipantRecyclerView) {
            mTransferChairParticipantRecyclerView.setAdapter(mTransferChairParticipantAdapter);
        }

    }

    @Override
    public void initNavigation() {
        initNavigationBar(Utils.getResContext().getString(R.string.hwmconf_set_host_leave), "");
    }

    @Override
    public void initData() {
        // Loads the list on start; it is loaded again after a transfer fails because the chosen
        // participant can no longer be found.
        updateAttendeeList();
    }

    @Override
    public void setPresenter() {
        HCLog.i(TAG, "setPresenter");
        new InMeetingBasePresenter(this);
    }

    @Override
    public void onItemClicked(AttendeeInfo item) {
        // The name from NameUtil is put into the confirm text; cancel only dismisses, while
        // confirm starts the transfer first and dismisses after.
        String name = NameUtil.getName(item);
        showBaseDialog(
            String.format(Utils.getResContext().getString(R.string.hwmconf_set_host_leave_confirm), name),
            Utils.getResContext().getString(R.string.hwmconf_dialog_cancle_btn_str),
            (dialog, button, which) -> dialog.dismiss(),
            Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
            (dialog, button, which) -> onTransferConfirmed(item, dialog, button, which));
    }

    private void onTransferConfirmed(AttendeeInfo item, Dialog dialog, Button button, int which) {
        processTransferChairman(item);
        dialog.dismiss();
    }

    /**
     * A true isResult shows the empty-result text and false hides it.
     */
    @Override
    public void onSearchResult(boolean isResult) {
        if (null != mSearchResultEmptyLayout) {
            if (isResult) {
                mSearchResultEmptyLayout.setVisibility(View.VISIBLE);
            } else {
                mSearchResultEmptyLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null search is ignored; android.widget.Filter.filter does its work off the main thread, so
     * the list updates after this method returns.
     */
    public final void searchParticipant(String search) {
        if (null == mTransferChairParticipantAdapter || null == search) {
            return;
        }
        mTransferChairParticipantAdapter.getFilter().filter(search);
    }

    /**
     * Grants the host role by user id. Success and any error except the two participant errors
     * lead to leaveConf, so the host leaves even when the grant fails for other reasons. The two
     * participant errors mean the chosen person is gone, so the host stays, sees a 2000 ms toast
     * and gets a fresh list to choose from.
     */
    public final void processTransferChairman(AttendeeInfo item) {
        HCLog.i(TAG, "processTransferChairman");
        NativeSDK.getConfCtrlApi()
            .grantHostRole(item.getUserId(),
                new SdkCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        HCLog.i(TAG, "processTransferChairman onSuccess");
                        Foundation.getUTHandle().addUTActionCounter(
                            "ut_event_transfer_success",
                            "0",
                            "0",
                            getConfId());
                        leaveConf();
                    }

                    @Override
                    public void onFailed(SDKERR retCode) {
                        HCLog.e(TAG, "processTransferChairman onFailed" + retCode);
                        // On failure the counter carries the numeric SDK error and "1" where
                        // success reports "0" and "0".
                        Foundation.getUTHandle().addUTActionCounter(
                            "ut_event_transfer_failed",
                            String.valueOf(retCode.getValue()),
                            "1",
                            getConfId());

                        if (retCode == SDKERR.CMS_CONF_PARTICIPANT_NOT_EXIST
                            || retCode == SDKERR.SDK_CONFCTRL_GET_PARTICIPANT_ID_FAILED) {
                            showToast(Utils.getResContext().getString(R.string.hwmconf_set_host_leave_fail), 2000,
                                Gravity.CENTER);
                            updateAttendeeList();
                        } else {
                            leaveConf();
                        }
                    }
                });
    }

    /**
     * Both callback branches run the same cleanup: stop the foreground service, close the UI,
     * clear conference UI resources and tell the host app's notify handler with code 0. Failure
     * also records a leave counter with the error value. The LeaveOrEndConfActivelyState event is
     * posted as soon as the request is issued, without waiting for either callback.
     */
    public final void leaveConf() {
        HCLog.i(TAG, " leaveConf ");
        NativeSDK.getConfCtrlApi().leaveConf(new SdkCallback<Void>() {

            @Override
            public void onSuccess(Void result) {
                HCLog.i(TAG, " leaveConf onSuccess joinConfType: " + ConfRouter.getJoinConfType());
                ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
                finishUi();
                ConfUIConfig.getInstance().clearConfUIResource();
                if (HWMBizSdk.getBizSdkConfig() != null
                    && HWMBizSdk.getBizSdkConfig().getClmNotifyHandler() != null) {
                    HWMBizSdk.getBizSdkConfig().getClmNotifyHandler().onLeaveConf(0);
                }
            }

            @Override
            public void onFailed(SDKERR retCode) {
                HCLog.i(TAG, " leaveConf on failed retCode: " + retCode);
                Foundation.getUTHandle().addUTLeaveConf(retCode.getValue(), false);
                ForegroundServiceUtil.stopForegroundService(Utils.getApp(), false);
                finishUi();
                ConfUIConfig.getInstance().clearConfUIResource();
                if (HWMBizSdk.getBizSdkConfig() != null
                    && HWMBizSdk.getBizSdkConfig().getClmNotifyHandler() != null) {
                    HWMBizSdk.getBizSdkConfig().getClmNotifyHandler().onLeaveConf(0);
                }
            }
        });
        org.greenrobot.eventbus.EventBus.getDefault().post(new LeaveOrEndConfActivelyState());
    }

    public final void updateAttendeeList() {
        // A null result from the SDK becomes an empty list, so the filter, the sort and the
        // adapter always receive a list.
        List<AttendeeInfo> attendeeInfos = NativeSDK.getConfStateApi().getAttendeeList();
        if (null == attendeeInfos) {
            attendeeInfos = new ArrayList<>();
        }

        attendeeInfoList = attendeeInfos;

        // 过滤离线与会人员
        ParticipantFilterUtil.filterOnlineAttendees(attendeeInfoList, false);
        // Filtering and sorting work on the list in place before it reaches the adapter, so the
        // adapter shows the remaining attendees in ParticipantListComparator order.
        Collections.sort(attendeeInfoList, new ParticipantListComparator());

        if (null != mTransferChairParticipantAdapter) {
            mTransferChairParticipantAdapter.updateParticipant(attendeeInfoList);
        }

        if (mSearchResultEmptyLayout == null) {
            return;
        }
        // An empty list picks hwmconf_oct_11 and any other size picks hwmconf_no_search; for
        // example, three online attendees give hwmconf_no_search, which appears once
        // onSearchResult is called with true.
        mSearchResultEmptyLayout.setText(attendeeInfoList != null && attendeeInfoList.size() == 0 ? R.string.hwmconf_oct_11 : R.string.hwmconf_no_search);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger-down that KeyboardUtil judges to be outside the focused input, the keyboard
        // is hidden and the field loses focus; the event still goes to super, so the tap reaches
        // its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (KeyboardUtil.isShouldHideKeyboard(getCurrentFocus(), ev)) {
                hideSoftInput();
                clearEditTextFocus();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public static String getConfId() {
        // Returns the id from the current meeting info, or an empty string when there is none.
        ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        return confBaseInfo != null ? confBaseInfo.getConfId() : "";
    }

    public static final String UT_ARGS_CUSTOM_ARG3 = "0";  //业务保留字段
    public static final String UT_ARGS_CUSTOM_ARG1_SUCCESS = "1";
    public static final String UT_ARGS_CUSTOM_ARG1_FAILED = "0";
}
