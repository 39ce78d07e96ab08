/*
 * Shows a full-screen loading step while the meeting moves between the main room and breakout
 * rooms. transitionConfUiMode blocks overlapping transitions with a static flag, packs the from
 * and to modes into the bundle, and starts this activity from the current one. The activity picks
 * a main or sub presenter by target mode, posts an InMeetingFinishEvent, sets a loading text, and
 * asks the presenter to leave or join a room. On success or failure, transitionTask polls every
 * 100 ms until no InMeetingActivity is listed, then finishes and returns to the meeting if one is
 * active. finish clears the guard and the shared transition state.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmconf.presentation.ConfUIState;
import com.huawei.hwmconf.presentation.eventbus.InMeetingFinishEvent;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;
import com.huawei.hwmconf.presentation.presenter.transition.ConfTransitionPresenter;
import com.huawei.hwmconf.presentation.presenter.transition.IConfTransitionView;
import com.huawei.hwmconf.presentation.presenter.transition.MainConfTransitionPresenter;
import com.huawei.hwmconf.presentation.presenter.transition.SubConfTransitionPresenter;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.SecurityUtils;
import com.huawei.hwmfoundation.utils.route.HCActivityManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

public class ConfTransitionActivity extends BaseActivity implements IConfTransitionView {
    public static final String EX_FROM_CONF_UI_MODE = "ex_from_conf_ui_mode";
    public static final String EX_TO_CONF_UI_MODE = "ex_to_conf_ui_mode";
    public static final String TAG = ConfTransitionActivity.class.getSimpleName();
    /**
     * Poll interval in milliseconds for transitionTask while an InMeetingActivity is still listed.
     */
    public static final long DURATION = 100L;
    /**
     * Tip text under the spinner. initView shows it still empty; initData and onSwitchTips fill
     * it.
     */
    public String loadingTxt = "";
    public TextView loadingTipsTv;
    public ImageView loadingView;
    public Bundle intentData;
    /**
     * Chosen in setPresenter from the target mode. It stays null when "to" is neither main nor
     * breakout mode.
     */
    public ConfTransitionPresenter presenter;
    /**
     * Process-wide guard that allows one transition at a time. transitionConfUiMode sets it and
     * finish() clears it; transitionConfUiMode also clears it when no current activity exists.
     */
    public static AtomicBoolean isInConfTransition = new AtomicBoolean(false);
    /**
     * Decoded from the extras. A missing extra is read as -1 and then passed to enumOf.
     */
    public ConfUiMode from;
    public ConfUiMode to;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Re-posts itself every DURATION ms while the activity manager lists an InMeetingActivity. The
     * meeting screen is therefore reopened only after that listed one is gone.
     */
    public Runnable transitionTask = new Runnable() {
            @Override
            public void run() {
                HCLog.d(TAG, "try to transitionTask");
                if (HCActivityManager.getInstance().contain("InMeetingActivity")) {
                    handler.postDelayed(transitionTask, DURATION);
                } else {
                    finish();
                    enterInMeetingView();
                    HCLog.i(TAG, "done transitionTask");
                }
            }
        };

    /**
     * 用于界面切换的跳转入口
     * @param from  出发的界面模式
     * @param to    跳转到的界面模式
     * @param ex    bundle参数
     */
    public static void transitionConfUiMode(ConfUiMode from, ConfUiMode to, Bundle ex) {
        // compareAndSet checks and sets in one step, so of two concurrent calls only one starts
        // the activity. The other returns with a warning.
        if (!isInConfTransition.compareAndSet(false, true)) {
            HCLog.w(TAG, "do not transitionConf while doing ConfTransition");
            return;
        }
        ConfUIState.getInstance().setInTransitionConf(true);
        HCLog.i(TAG, "start ConfTransition");
        // A null bundle is replaced so the modes can still be stored. A null "from" is left out
        // and later read back as -1. "to" must not be null.
        if (ex == null) {
            ex = new Bundle();
        }
        if (from != null) {
            ex.putInt(EX_FROM_CONF_UI_MODE, from.getValue());
        }
        ex.putInt(EX_TO_CONF_UI_MODE, to.getValue());
        Activity activity = HCActivityManager.getInstance().getCurrentActivity();
        // With no activity to start from, both flags are reset here, because finish() will never
        // run to clear them.
        if (activity == null) {
            HCLog.e(TAG, "getCurrentActivity null");
            ConfUIState.getInstance().setInTransitionConf(false);
            isInConfTransition.set(false);
            return;
        }
        Intent intent = new Intent(activity, ConfTransitionActivity.class);
        intent.putExtras(ex);
        SecurityUtils.safeStartActivity(activity, intent);
    }

    @Override
    public void initParamsFromIntent(Bundle bundle) {
        // Expects a non-null bundle carrying the extras written by transitionConfUiMode.
        from = ConfUiMode.enumOf(bundle.getInt(EX_FROM_CONF_UI_MODE, -1));
        to = ConfUiMode.enumOf(bundle.getInt(EX_TO_CONF_UI_MODE, -1));
        HCLog.i(TAG, "initParamsFromIntent from " + from + " to " + to);
        this.intentData = bundle;
    }

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_conf_transition_layout;
    }

    @Override
    public void initNavigation() {
    }

    @Override
    public void initView() {
        loadingTipsTv = findViewById(R.id.hwmconf_loading_tips_tv);
        loadingTipsTv.setText(loadingTxt);
        loadingTipsTv.setGravity(Gravity.CENTER);
        loadingView = findViewById(R.id.hwmconf_loading_img);
        startLoading();
    }

    public final void startLoading() {
        // One full turn every 1000 ms at constant speed, repeated without end.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(loadingView, "rotation", 0, 360);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setDuration(1000);
        objectAnimator.start();
    }

    @Override
    public void initData() {
        // Posted before any presenter call, so the room change starts only after the event has
        // been posted.
        EventBus.getDefault().post(new InMeetingFinishEvent(true));
        String targetName = intentData.getString("ex_breakout_target_name", "");
        boolean isForce = intentData.getBoolean("ex_breakout_by_force_move", false);
        HCLog.i(TAG, "initData targetName " + SecurityUtils.maskName(targetName) + " forceMove " + isForce);
        // Breakout to main uses the returning text, or the forced-move text when isForce is set.
        // Breakout to breakout switches rooms by id, and any other source into breakout joins by
        // id. Missing ids become empty strings. Other pairs leave the text empty and call no
        // presenter method.
        if (from == ConfUiMode.MODE_BREAK_OUT_CONF && to == ConfUiMode.MODE_MAIN_CONF) {
            loadingTxt = Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_returning_to_mainroom);
            if (isForce) {
                loadingTxt = Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_move_to_mainroom);
            }
            presenter.backToMainConf();
        } else if (from == ConfUiMode.MODE_BREAK_OUT_CONF && to == ConfUiMode.MODE_BREAK_OUT_CONF) {
            prepareEnterSubConf(isForce, targetName);
            presenter.enterOtherBreakoutConf(intentData.getString("ex_breakout_id", ""));
        } else if (to == ConfUiMode.MODE_BREAK_OUT_CONF) {
            prepareEnterSubConf(isForce, targetName);
            presenter.enterBreakoutConf(intentData.getString("ex_breakout_id", ""));
        }
        // Set again after the branches, because initView showed the text while it was still empty.
        loadingTipsTv.setText(loadingTxt);
    }

    public final void prepareEnterSubConf(boolean isForce, String targetName) {
        // The target room name is formatted into the entering text, or into the host-move text
        // when the move is forced. The presenter is also given the name and the answer-help flag
        // before the room call.
        loadingTxt = String.format(Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_entering), targetName);
        if (isForce) {
            loadingTxt = String.format(Utils.getResContext().getString(R.string.hwmconf_breakoutrooms_host_move), targetName);
        }
        presenter.setUiTipName(targetName);
        presenter.setByAnswerAskHelp(intentData.getBoolean("ex_breakout_by_answer_help", false));
    }

    @Override
    public void setPresenter() {
        // Relies on initParamsFromIntent having set "to" first.
        if (to == ConfUiMode.MODE_MAIN_CONF) {
            presenter = new MainConfTransitionPresenter(this);
        } else if (to == ConfUiMode.MODE_BREAK_OUT_CONF) {
            presenter = new SubConfTransitionPresenter(this);
        }
    }

    @Override
    public void destroy() {
        HCLog.i(TAG, "on destroy");
        loadingView.clearAnimation();
        // Drops any pending transitionTask, so it cannot finish the screen or reopen the meeting
        // after destroy.
        handler.removeCallbacksAndMessages(null);
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onTransitionSuccess() {
        handler.post(transitionTask);
    }

    public final void enterInMeetingView() {
        if (NativeSDK.getConfMgrApi().isInConf()) {
            // If the conference has ended meanwhile, nothing is opened and only an error is
            // logged.
            ConfRouter.returnToConf();
        } else {
            HCLog.e(TAG, "enterInMeetingView not in conf");
        }
    }

    @Override
    public void onTransitionFail() {
        // Failure takes the same path as success: wait for the meeting screen to go, then leave.
        handler.post(transitionTask);
    }

    @Override
    public void onConfEnd() {
        HCLog.i(TAG, "onConfEnd");
        finish();
    }

    @Override
    public void onSwitchTips(String info) {
        // Switched to the UI thread before touching the view. The text is also kept in loadingTxt.
        runOnUiThread(() -> {
            loadingTxt = info;
            loadingTipsTv.setText(info);
        });
    }

    @Override
    public void finish() {
        // Clears the static guard and the shared state flag whenever the activity finishes, so the
        // next transitionConfUiMode call can proceed.
        isInConfTransition.set(false);
        ConfUIState.getInstance().setInTransitionConf(false);
        super.finish();
    }

}
