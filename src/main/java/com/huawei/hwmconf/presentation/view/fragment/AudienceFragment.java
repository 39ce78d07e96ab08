/*
 * Shows the meeting's audience in a searchable RecyclerView, with a before-meeting placeholder and
 * a "no search result" panel, and serves as the view for an AudiencePresenter. The presenter is
 * created in onCreate and released in onDestroy. In between, it drives the screen through the
 * AudienceView callbacks, and most of those that touch views post their work to the main thread
 * through ConfMsgHandler. onCreateView inflates the layout only once and caches it, so the list,
 * adapter and listeners are wired a single time. Item clicks pass through the UiHook aspect before
 * they reach the presenter, and EventBus head-portrait events trigger a full adapter refresh.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.huawei.hwmbiz.eventbus.HeadPortraitUpdatePath;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.adapter.AudienceAdapter;
import com.huawei.hwmconf.presentation.presenter.AudiencePresenter;
import com.huawei.hwmconf.presentation.view.AudienceView;
import com.huawei.hwmconf.presentation.view.activity.ConfBaseActivity;
import com.huawei.hwmconf.presentation.view.component.BeforeMeetingView;
import com.huawei.hwmconf.presentation.view.component.CustomLayoutManager;
import com.huawei.hwmconf.presentation.view.component.SearchLayout;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;

import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudienceFragment extends ParticipantBaseFragment implements AudienceView, AudienceAdapter.Listener,
    BeforeMeetingView.BeforeMeetingClickListener {
    // join point of onItemClicked, routed through the UI click hook aspect
    public static JoinPoint.StaticPart ajc$tjp_0;

    /**
     * Assigned in the static block, after the join point has been prepared.
     */
    public static final String TAG;

    public RecyclerView mAudienceRecyclerView;

    public AudienceAdapter mAudienceAdapter;

    public LinearLayout mBottomArea;

    public BeforeMeetingView mBeforeMeetingView;

    /**
     * The rename dialog now open, if any; each new rename request dismisses it and replaces it.
     */
    public EditDialogBuilder mEditDialogBuilder;

    public RelativeLayout mAudienceListView;

    public AudiencePresenter mAudiencePresenter;

    public SearchLayout mSearchLayout;

    public View mSearchResultEmptyLayout;

    /**
     * Root of the inflated layout. Once it is non-null, onCreateView returns it and skips all view
     * setup.
     */
    public View mParentView;

    static {
        // Builds the static join point part before any instance exists, so onItemClicked never
        // sees a null ajc$tjp_0.
        ajc$preClinit();
        TAG = "AudienceFragment";
    }

    /**
     * Describes the execution of onItemClicked to AspectJ: modifier string "1" (public), declaring
     * class, one AttendeeInfo parameter named item, no exceptions, and a void return.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("AudienceFragment.java", AudienceFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onItemClicked",
                "com.huawei.hwmconf.presentation.view.fragment.AudienceFragment",
                "com.huawei.hwmsdk.model.result.AttendeeInfo", "item", "", "void"), 181);
    }

    public static AudienceFragment newInstance() {
        HCLog.i(TAG, " newInstance AudienceFragment ");
        return new AudienceFragment();
    }

    @Override
    public void onCreate(Bundle arguments) {
        HCLog.i(TAG, " enter onCreate " + this);
        super.onCreate(arguments);
        // The presenter must exist before it receives onCreate. The null check lets onCreate
        // proceed even if setPresenter leaves the field unset.
        setPresenter();
        if (mAudiencePresenter != null) {
            mAudiencePresenter.onCreate(arguments);
        }
        // greenrobot EventBus throws if a subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void setPresenter() {
        HCLog.i(TAG, " setPresenter ");
        // Binds a new presenter to this fragment through the AudienceView interface.
        mAudiencePresenter = new AudiencePresenter(this);
    }

    @Override
    public void onDestroy() {
        HCLog.i(TAG, " start onDestroy " + this);
        super.onDestroy();
        // The field is cleared after onDestroy, so later callbacks that check it for null, such as
        // item clicks and enableViewListener, do nothing.
        if (mAudiencePresenter != null) {
            mAudiencePresenter.onDestroy();
            mAudiencePresenter = null;
        }
        // Unregistering stops subscriberUpdateHeadPortrait from being called on a destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HCLog.i(TAG, " onCreateView " + this);
        // Setup runs only on the first call. If the view is requested again, the cached tree is
        // returned and presenter.onCreateView is not called a second time.
        if (mParentView == null) {
            mParentView = inflater.inflate(R.layout.hwmconf_fragment_audience_layout, container, false);
            mAudienceListView = (RelativeLayout)mParentView.findViewById(R.id.conf_attendee);
            mSearchLayout = (SearchLayout)mParentView.findViewById(R.id.conf_audience_search_layout);
            mSearchResultEmptyLayout = mParentView.findViewById(R.id.hwmconf_search_result_empty);
            mSearchLayout.setEmptyView(mParentView.findViewById(R.id.conf_empty_view));
            // Every text change re-filters the list with the whole current text. For example,
            // typing "al" filters first by "a" and then by "al".
            mSearchLayout.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // do nothing
                }

                @Override
                public void onTextChanged(CharSequence mText, int start, int before, int count) {
                    searchParticipant(mText.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // do nothing
                }
            });
            mAudienceRecyclerView = (RecyclerView)mParentView.findViewById(R.id.conf_audience_list);

            // setSpeedRatio exists only on CustomLayoutManager, hence the cast.
            RecyclerView.LayoutManager layoutManager = new CustomLayoutManager(getActivity());
            ((CustomLayoutManager)layoutManager).setSpeedRatio(0.5d);
            if (null != mAudienceRecyclerView) {
                mAudienceRecyclerView.setLayoutManager(layoutManager);
                mAudienceRecyclerView.setHasFixedSize(true);
                // Zero change and move durations, plus disabled change animations, make rows
                // updated in place redraw at once instead of cross-fading or sliding.
                if (null != mAudienceRecyclerView.getItemAnimator()) {
                    mAudienceRecyclerView.getItemAnimator().setChangeDuration(0L);
                    mAudienceRecyclerView.getItemAnimator().setMoveDuration(0L);
                    ((SimpleItemAnimator)mAudienceRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                }
            }

            // The adapter is created even when the list view is missing. The footer is attached
            // only when the list exists.
            mAudienceAdapter = new AudienceAdapter(this);
            if (null != mAudienceRecyclerView) {
                mAudienceRecyclerView.setAdapter(mAudienceAdapter);
                setFooterView(mAudienceRecyclerView);
            }

            mBottomArea = (LinearLayout)mParentView.findViewById(R.id.conf_audience_bottom_area);
            // The bottom area starts hidden; nothing in this class shows it again.
            mBottomArea.setVisibility(View.GONE);

            mBeforeMeetingView = (BeforeMeetingView)mParentView.findViewById(R.id.conf_no_audience);
            if (null != mBeforeMeetingView) {
                mBeforeMeetingView.setBeforeMeetingClickListener(this);
            }
            // The presenter is told only after every view field is bound, so its first view
            // callbacks find them set.
            if (null != mAudiencePresenter) {
                mAudiencePresenter.onCreateView();
            }
        }
        return mParentView;
    }

    /**
     * Inflates the footer with the list as parent for layout parameters but without attaching it,
     * then hands it to the adapter. Does nothing if the adapter is null.
     */
    public final void setFooterView(RecyclerView view) {
        if (null == mAudienceAdapter) {
            return;
        }

        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.hwmconf_audience_item_footer, view, false);
        mAudienceAdapter.setFooterView(footer);
    }

    /**
     * Real body of onItemClicked, reached only when UiHook proceeds with the closure. It forwards
     * the attendee to the presenter if one is still attached.
     */
    public static final void onItemClicked_aroundBody0(AudienceFragment fragment, AttendeeInfo item,
        JoinPoint point) {
        if (fragment.mAudiencePresenter != null) {
            fragment.mAudiencePresenter.onAudienceItemClick(item);
        }
    }

    /**
     * Does not handle the click directly. It builds the join point, packs this, item and the join
     * point in the closure state, and lets UiHook.aroundJoinClickPoint decide whether the body
     * runs.
     */
    @Override
    public void onItemClicked(AttendeeInfo item) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, item);
            UiHook hook = UiHook.aspectOf();
            Object[] state = {this, item, point};
            hook.aroundJoinClickPoint(new AudienceFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes any Throwable from the hook on unchanged, including checked ones that this
            // method does not declare.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onSearchResult(boolean isEmptyResult) {
        if (null != mSearchResultEmptyLayout) {
            // While the before-meeting placeholder is visible, the empty-result panel stays hidden
            // even when the search is empty. For example, isEmptyResult true with the placeholder
            // visible gives GONE.
            if (null != mBeforeMeetingView && mBeforeMeetingView.getVisibility() == View.VISIBLE) {
                mSearchResultEmptyLayout.setVisibility(View.GONE);
            } else {
                mSearchResultEmptyLayout.setVisibility(isEmptyResult ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * 显示toast消息
     *
     * @param text     需要显示的消息文字引用
     * @param duration 显示时长
     * @param gravity  显示位置
     */
    @Override
    public void showToast(String text, int duration, int gravity) {
        // Takes its context from Utils.getApp rather than the fragment's activity, so no
        // attachment check is made here.
        ToastBuilder.getInstance().setContextReference(Utils.getApp())
            .setText(text)
            .setSingleLine(false)
            .setTruncateAt(null)
            .setMaxTextWidth(0)
            .setDuration(duration)
            .setGravity(gravity).showToast();
    }

    @Override
    public void showBaseDialog(String content, ButtonParams.OnDialogButtonClick confirmClickListener,
        String cancelMsg, ButtonParams.OnDialogButtonClick cancelClickListener) {
        // Shown only when hosted by a ConfBaseActivity that is not finishing; otherwise the
        // request is dropped. An empty string fills the host's second parameter.
        if (getActivity() instanceof ConfBaseActivity && !getActivity().isFinishing()) {
            ((ConfBaseActivity)getActivity())
                .showBaseDialog(content, "", confirmClickListener, cancelMsg, cancelClickListener);
        }
    }

    @Override
    public void showBaseTitleDialog(String title, String message,
        ButtonParams.OnDialogButtonClick confirmClickListener, String cancelMsg,
        ButtonParams.OnDialogButtonClick cancelClickListener) {
        // Same guard as showBaseDialog. Null fills the host's third parameter.
        if (getActivity() instanceof ConfBaseActivity && !getActivity().isFinishing()) {
            ((ConfBaseActivity)getActivity())
                .showBaseTitleDialog(title, message, null, confirmClickListener, cancelMsg, cancelClickListener);
        }
    }

    @Override
    public void updateAudienceList(List<AttendeeInfo> dataList) {
        // Runs later on the main thread, so the adapter is checked inside the task rather than
        // before posting it.
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (mAudienceAdapter != null) {
                mAudienceAdapter.updateAudienceList(dataList);
            }
        });
    }

    @Override
    public List<Integer> getGroupOneId() {
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove ids.
        return Arrays.asList(R.id.hwmconf_participant_item_mute_unmute, R.id.hwmconf_inmeeting_hands_up_toast);
    }

    @Override
    public List<Integer> getGroupTwoId() {
        return Arrays.asList(R.id.hwmconf_menu_rename, R.id.hwmconf_menu_allow_speak_or_not,
            R.id.hwmconf_menu_set_panelist, R.id.hwmconf_menu_attendee_profile, R.id.hwmconf_participant_item_report);
    }

    /**
     * Unlike updateAudienceList, this updates the adapter on the caller's thread.
     */
    @Override
    public void updateAudienceSpeaker(List<ConfSpeaker> confSpeakerList) {
        if (mAudienceAdapter != null) {
            mAudienceAdapter.updateSpeakerState(confSpeakerList);
        }
    }

    @Override
    public void searchParticipant(String keyword) {
        // mAudienceAdapter is assigned only in onCreateView, so this must not run before the view
        // exists. Android's Filter works asynchronously, and a newer keyword replaces a pending
        // one.
        mAudienceAdapter.getFilter().filter(keyword);
    }

    @Override
    public void showChangeNickNameDialog(ButtonParams.OnDialogButtonClick listener, boolean isChecked,
        String defaultName) {
        // The dialog is built on the main thread. Cancel simply dismisses it, while confirm goes
        // to the caller's listener. Input is capped at 64 characters.
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            Activity activity = getActivity();
            // Nothing is shown when the fragment is no longer attached.
            if (activity == null) {
                return;
            }
            // Dismisses any earlier rename dialog first, so at most one is open.
            if (mEditDialogBuilder != null) {
                mEditDialogBuilder.dismiss();
                mEditDialogBuilder = null;
            }
            mEditDialogBuilder = new EditDialogBuilder(getActivity());
            mEditDialogBuilder.setTitle(Utils.getResContext().getString(R.string.hwmconf_joinconf_your_new_nickname))
                .setTitlePosition(Gravity.CENTER)
                .setTitleColor(R.color.hwmconf_dialog_title_gray)
                .setTitleSize(R.dimen.hwmconf_sp_20)
                .setMaxLength(64)
                .setHint(Utils.getResContext().getString(R.string.hwmconf_change_nick_name_hint_new_name))
                .addAction(Utils.getResContext().getString(R.string.hwmconf_dialog_cancle_btn_str),
                    R.style.hwmconf_ClBtnTransBgGrayTxt, R.id.hwmconf_participant_item_rename_cancel,
                    (dialog, button, id) -> dialog.dismiss())
                .addAction(Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str), -1,
                    R.id.hwmconf_participant_item_rename_confirm, listener);
            HCLog.i(TAG, "isIsEnableSaveAnonymousNickName:" + ConfUI.isEnableSaveAnonymousNickName()
                + "; showCheck:" + isChecked);
            // The save-nickname checkbox appears only when the caller asks for it and ConfUI
            // allows saving anonymous nicknames. It starts unchecked.
            if (isChecked && ConfUI.isEnableSaveAnonymousNickName()) {
                mEditDialogBuilder.addCheckboxBelow(
                    Utils.getResContext().getString(R.string.hwmconf_change_nick_name_save), false);
            }
            // An empty or null defaultName leaves the field blank, showing only the hint.
            if (!TextUtils.isEmpty(defaultName)) {
                mEditDialogBuilder.setDefaultValue(defaultName);
            }
            mEditDialogBuilder.show();
        });
    }

    @Override
    public void updateAudienceListVisible(boolean isShow) {
        // Visibility changes are posted to the main thread, and each is skipped if its view was
        // not found.
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (null != mAudienceListView) {
                mAudienceListView.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void updateBeforeMeetingViewVisible(boolean isShow) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (null != mBeforeMeetingView) {
                mBeforeMeetingView.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void updateWaitingAudienceSize(int size) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (null != mBeforeMeetingView) {
                mBeforeMeetingView.updateAttendeeWaitingSize(size);
            }
        });
    }

    @Override
    public void enableViewListener() {
        if (mAudiencePresenter != null) {
            mAudiencePresenter.enableViewClickListener();
        }
    }

    @Override
    public void goConfMsgActivity(AttendeeInfo sender) {
        // Opens the conference message screen through the router. When attached, it uses a fade-in
        // entry with no exit animation.
        Router.openUrl("cloudlink://hwmeeting/conf?action=confmsg");
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.hwmconf_enter_alpha, 0);
        }
    }

    /**
     * Delivered on the main thread. A full refresh redraws every row so new avatars appear.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberUpdateHeadPortrait(HeadPortraitUpdatePath accountInfoResp) {
        if (mAudienceAdapter != null) {
            mAudienceAdapter.notifyDataSetChanged();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure makes the cast unchecked, so any Throwable, checked or not, is thrown as
        // is. The RuntimeException return type only lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
