/*
 * Shows the conference participant list with a search box, a waiting-room section and a bottom
 * toolbar, and serves as the GuestView that GuestPresenter drives. onCreate creates the presenter,
 * and onCreateView inflates the layout once and fills the toolbar. The presenter then pushes
 * attendee lists, button visibility, texts and dialog requests back through the GuestView methods,
 * most of which post their view work through ConfMsgHandler.runOnMainThread. Toolbar and list taps
 * pass through UiHook via closure objects before onClickImpl or onItemClickedImpl forward them to
 * the presenter. After onDestroy clears the presenter, those handlers do nothing.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.huawei.hwmbiz.eventbus.HeadPortraitUpdatePath;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialog;
import com.huawei.hwmcommonui.ui.popup.dialog.edit.EditDialogBuilder;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowBuilder;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemCallBack;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.adapter.ParticipantAdapter;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.toolbar.MuteAllMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.OnMenuItemClickListener;
import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiStrategyFactory;
import com.huawei.hwmconf.presentation.presenter.GuestPresenter;
import com.huawei.hwmconf.presentation.util.CheckNickNameUtil;
import com.huawei.hwmconf.presentation.view.GuestView;
import com.huawei.hwmconf.presentation.view.activity.ConfBaseActivity;
import com.huawei.hwmconf.presentation.view.activity.ParticipantActivity;
import com.huawei.hwmconf.presentation.view.activity.WebinarParticipantActivity;
import com.huawei.hwmconf.presentation.view.component.SearchLayout;
import com.huawei.hwmconf.presentation.view.component.StickyHeadersLinearLayoutManager;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfAttendeeState;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuestFragment extends ParticipantBaseFragment
        implements GuestView, View.OnClickListener, ParticipantAdapter.Listener {
    /**
     * These are the static descriptions of onClick and onItemClicked; each call uses them to
     * create a new JoinPoint.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    public static JoinPoint.StaticPart onItemClickedStaticPart;

    public static final String TAG = GuestFragment.class.getSimpleName();

    public ParticipantAdapter mParticipantAdapter;

    public View mParentView;

    public GuestPresenter mGuestPresenter;

    public SearchLayout mSearchLayout;

    public View mSearchResultEmptyLayout;

    public RecyclerView mParticipantRecyclerView;

    public View mParticipantOperArea;

    public LinearLayout mBottomArea;

    public RecyclerView.OnScrollListener onScrollListener;

    /**
     * This holds the current edit dialog builder. Each of the three edit-dialog methods calls
     * dismiss on the previous builder and replaces it before building a new dialog.
     */
    public EditDialogBuilder mEditDialogBuilder;

    /**
     * The two counts are kept apart because updateAttendee and updateAttendeeInWaitingRoom each
     * refresh only one of them. The title shows their sum, so 5 in the meeting plus 2 waiting
     * gives 7.
     */
    public int attendeesInMeetingCount;

    public int attendeesInWaitingRoomCount;

    /**
     * This is fixed at construction, and onCreateView reads it to show or hide the search layout.
     */
    public boolean isSearchShow;

    static {
        initStaticParts();
    }

    /**
     * This runs once from the static block, so both static parts exist before the first onClick or
     * onItemClicked builds a JoinPoint.
     */
    public static void initStaticParts() {
        Factory factory = new Factory("GuestFragment.java", GuestFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.fragment.GuestFragment",
                        "android.view.View", "v", "", "void"), 672);
        onItemClickedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClicked",
                        "com.huawei.hwmconf.presentation.view.fragment.GuestFragment",
                        "com.huawei.hwmsdk.model.result.AttendeeInfo:boolean", "item:isInWaitingRoom", "", "void"), 703);
    }

    /**
     * The no-argument form leaves search hidden. A fragment that the system re-creates is built
     * through this constructor, so isSearchShow is then false.
     */
    public GuestFragment() {
        isSearchShow = false;
        HCLog.i(TAG, " new GuestFragment ");
    }

    public GuestFragment(boolean isShowSearch) {
        isSearchShow = isShowSearch;
        HCLog.i(TAG, " new GuestFragment ");
    }

    public static GuestFragment newInstance(boolean isShowSearch) {
        GuestFragment guestFragment = new GuestFragment(isShowSearch);
        HCLog.i(TAG, " newInstance GuestFragment " + guestFragment);
        return guestFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HCLog.i(TAG, " enter onCreate " + this);
        super.onCreate(savedInstanceState);

        // The presenter must exist before onCreateView, which calls mGuestPresenter.onCreateView.
        setPresenter();
        if (mGuestPresenter != null) {
            mGuestPresenter.onCreate(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        HCLog.i(TAG, " onCreateView " + this);
        // Inflation and setup happen only while mParentView is null. A later call returns the same
        // view and does not call the presenter's onCreateView again.
        if(mParentView == null) {
            mParentView = inflater.inflate(R.layout.hwmconf_fragment_guest_layout, container, false);
            mParticipantRecyclerView = mParentView.findViewById(R.id.conf_participant_list);
            mSearchLayout = mParentView.findViewById(R.id.conf_participant_search_layout);
            mSearchResultEmptyLayout = mParentView.findViewById(R.id.hwmconf_search_result_empty);

            mSearchLayout.setVisibility(isSearchShow ? View.VISIBLE : View.GONE);

            if (mParticipantRecyclerView != null) {
                mParticipantRecyclerView.setOnClickListener(this);
            }

            mSearchLayout.setEmptyView(mParentView.findViewById(R.id.conf_empty_view));

            mSearchLayout.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each text change refilters the participant list through searchParticipant.
                    searchParticipant(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            if (mParticipantRecyclerView != null) {
                mParticipantRecyclerView.setLayoutManager(new StickyHeadersLinearLayoutManager<>(getActivity()));
                mParticipantRecyclerView.setHasFixedSize(true);
                // Change and move durations are set to zero and change animations are disabled, so
                // attendee updates redraw rows without animating.
                if (mParticipantRecyclerView.getItemAnimator() != null) {
                    mParticipantRecyclerView.getItemAnimator().setChangeDuration(0);
                    mParticipantRecyclerView.getItemAnimator().setMoveDuration(0);
                }
                if (mParticipantRecyclerView.getItemAnimator() != null) {
                    ((SimpleItemAnimator) mParticipantRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                }
            }


            mParticipantAdapter = new ParticipantAdapter(this);
            if (mParticipantRecyclerView != null) {
                mParticipantRecyclerView.setAdapter(mParticipantAdapter);
            }

            mParticipantOperArea = mParentView.findViewById(R.id.conf_participant_oper_area);
            mBottomArea = mParentView.findViewById(R.id.conf_participant_bottom_area);
            // Toolbar entries come from the participant menu strategy and are then filtered by the
            // current UI strategy. A null or empty result hides the bottom area.
            List<IConfMenu> buildInItems = ConfUI.getParticipantMenuStrategy().buildParticipantToolbarMenuItems();
            List<IConfMenu> result = ConfUiStrategyFactory.getConfUiStrategy().filterParticipantToolbarMenuItems(buildInItems);

            if (result == null || result.size() == 0) {
                mBottomArea.setVisibility(View.GONE);
                mBottomArea.setPadding(0, 0, 0, 0);
            } else {
                mBottomArea.setVisibility(View.VISIBLE);
                mBottomArea.removeAllViews();
                mBottomArea.setPadding(0, 0, 0, 0);

                for (IConfMenu item : result) {
                    // Each button is tagged with its IConfMenu so that onClickImpl can pass custom
                    // entries to the menu listener. Each one starts GONE and is 84 by 28 dp, and
                    // the presenter's visibility setters reveal the buttons that apply.
                    TextView itemView = (TextView) inflater.inflate(R.layout.hwmconf_participant_toolbar_menu, null);
                    itemView.setText(item.getTextRes());
                    itemView.setId(item.getId());
                    itemView.setOnClickListener(this);
                    itemView.setTag(item);
                    itemView.setVisibility(View.GONE);
                    LinearLayout.LayoutParams ipLayoutParams = new LinearLayout.LayoutParams(
                            (int) (LayoutUtil.convertDpToPixel(Utils.getApp(), 84.0f)),
                            (int) (LayoutUtil.convertDpToPixel(Utils.getApp(), 28.0f))
                    );
                    mBottomArea.addView(itemView, ipLayoutParams);
                    // The mute-all button starts activated if the conference is already fully
                    // muted, and setMuteAllButtonActivated updates it later.
                    if (item instanceof MuteAllMenu) {
                        itemView.setActivated(NativeSDK.getConfStateApi().getConfIsAllMuted());
                    }
                }
                // Every button is still GONE at this point, so this pass sets no margins; it takes
                // effect when the visibility setters call it again.
                centerBottomAreaVisibleButton();
            }

            if (mGuestPresenter != null) {
                mGuestPresenter.onCreateView();
            }
        }

        return mParentView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen clears the waiting-dialog flag in the shared ConfUIConfig.
        ConfUIConfig.getInstance().setNeedShowWaitingDialog(false);
    }

    /**
     * Spaces the visible toolbar buttons: the first visible one gets no left margin and each later
     * one 32 dp, with 11 dp above and below. For example, with A GONE and B and C visible, B gets
     * a left margin of 0 and C gets 32 dp. Nothing changes while the bottom area itself is not
     * visible.
     */
    public final void centerBottomAreaVisibleButton() {
        if (mBottomArea.getVisibility() == View.VISIBLE) {
            boolean isFirstChild = true;
            for (int i = 0; i < mBottomArea.getChildCount(); i++) {
                View itemChild = mBottomArea.getChildAt(i);
                if (itemChild instanceof TextView && itemChild.getVisibility() == View.VISIBLE) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) itemChild.getLayoutParams();
                    lp.setMargins(isFirstChild ? 0 : (int) LayoutUtil.convertDpToPixel(Utils.getApp(), 32.0f),
                            (int) LayoutUtil.convertDpToPixel(Utils.getApp(), 11.0f), 0,
                            (int) LayoutUtil.convertDpToPixel(Utils.getApp(), 11.0f));
                    isFirstChild = false;
                }
            }
        }
    }

    public void setPresenter() {
        HCLog.i(TAG, " setPresenter ");
        mGuestPresenter = new GuestPresenter(this);
    }

    @Override
    public void onDestroy() {
        HCLog.i(TAG, " start onDestroy " + this);
        super.onDestroy();
        // Clearing the presenter makes later clicks and dialog callbacks in this class return
        // early.
        if (mGuestPresenter != null) {
            mGuestPresenter.onDestroy();
            mGuestPresenter = null;
        }

        if (mParticipantRecyclerView != null) {
            mParticipantRecyclerView.removeOnScrollListener(onScrollListener);
        }
    }

    @Override
    public void updateAttendee(List<AttendeeInfo> attendeeInfoList) {
        // Counts only the attendees whose state is CONF_ATTENDEE_STATE_IN_CONF and adds the last
        // waiting-room count for the title. The title is set only when the host is a
        // ParticipantActivity, while the adapter receives the full list.
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            attendeesInMeetingCount = 0;
            for (AttendeeInfo attendeeInfo : attendeeInfoList) {
                if (attendeeInfo.getState() == ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF) {
                    attendeesInMeetingCount++;
                }
            }

            if (getActivity() instanceof ParticipantActivity) {
                ((ParticipantActivity) getActivity())
                        .setNavigationBarTitle(String.format(Utils.getResContext()
                                .getString(R.string.hwmconf_participant_num_only_online),
                                attendeesInMeetingCount + attendeesInWaitingRoomCount));
            }

            if (mParticipantAdapter != null) {
                mParticipantAdapter.updateParticipant(attendeeInfoList);
            }
        });
    }

    /**
     * Each visibility setter finds its button by id inside mBottomArea, and the id exists only if
     * a menu with that id was added in onCreateView; otherwise nothing happens. After each change
     * the margins are recomputed so that the first visible button stays flush left.
     */
    @Override
    public void setHandsUpBtnVisibility(int visibility) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (mBottomArea != null) {
                TextView handsUpButton = mBottomArea.findViewById(R.id.hwmconf_participant_bottom_hands_up);
                if (handsUpButton != null) {
                    handsUpButton.setVisibility(visibility);
                    centerBottomAreaVisibleButton();
                }
            }
        });
    }

    @Override
    public void setHandsDownBtnVisibility(int visibility) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (mBottomArea != null) {
                TextView handsDownButton = mBottomArea.findViewById(R.id.hwmconf_participant_bottom_hands_down);
                if (handsDownButton != null) {
                    handsDownButton.setVisibility(visibility);
                    centerBottomAreaVisibleButton();
                }
            }
        });
    }

    @Override
    public void setRequestChairmanBtnVisibility(int visibility) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (mBottomArea != null) {
                TextView requestChairmanButton = mBottomArea.findViewById(R.id.hwmconf_participant_apply_chair);
                if (requestChairmanButton != null) {
                    requestChairmanButton.setVisibility(visibility);
                    centerBottomAreaVisibleButton();
                }
            }
        });
    }

    @Override
    public void setAllMuteBtnVisibility(int visibility) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (mBottomArea != null) {
                TextView mMuteAllButton = mBottomArea.findViewById(R.id.hwmconf_participant_mute_all);
                if (mMuteAllButton != null) {
                    mMuteAllButton.setVisibility(visibility);
                    centerBottomAreaVisibleButton();
                }
            }
        });
    }

    /**
     * Unlike the neighbouring setters, this one is not posted and changes the view on the calling
     * thread.
     */
    @Override
    public void setParticipantOperAreaVisibility(int visibility) {
        if (mParticipantOperArea != null) {
            mParticipantOperArea.setVisibility(visibility);
        }
    }

    @Override
    public void setBottomAreaVisibility(int visibility) {
        // This shows or hides the whole toolbar without recomputing the button margins.
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (mBottomArea != null) {
                mBottomArea.setVisibility(visibility);
            }
        });
    }

    @Override
    public void setRequestChairmanBtnText(String text) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (mBottomArea != null) {
                TextView requestChairmanButton = (TextView) mBottomArea.findViewById(R.id.hwmconf_participant_apply_chair);
                if (requestChairmanButton != null) {
                    requestChairmanButton.setText(text);
                }
            }
        });
    }

    @Override
    public void setMuteAllButtonActivated(boolean isActivated) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (mBottomArea != null) {
                TextView mMuteAllButton = mBottomArea.findViewById(R.id.hwmconf_participant_mute_all);
                if (mMuteAllButton != null) {
                    mMuteAllButton.setActivated(isActivated);
                }
            }
        });
    }


    @Override
    public void setCancelMuteBtnVisibility(int visibility) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (mBottomArea != null) {
                TextView cancelMuteButton = mBottomArea.findViewById(R.id.hwmconf_participant_unmute_all);
                if (cancelMuteButton != null) {
                    cancelMuteButton.setVisibility(visibility);
                    centerBottomAreaVisibleButton();
                }
            }
        });
    }

    @Override
    public void setMoreBtnVisibility(int visibility) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (mBottomArea != null) {
                TextView moreButton = (TextView) mBottomArea.findViewById(R.id.hwmconf_participant_more_btn);
                if (moreButton != null) {
                    moreButton.setVisibility(visibility);
                    centerBottomAreaVisibleButton();
                }
            }
        });
    }

    @Override
    public void showToast(String message, int duration, int gravity) {
        // The toast is built on the context from Utils.getApp() rather than the activity, and its
        // text may wrap over several lines.
        ToastBuilder.getInstance()
                .setContextReference(Utils.getApp())
                .setText(message)
                .setSingleLine(false)
                .setTruncateAt(null)
                .setMaxTextWidth(0)
                .setDuration(duration)
                .setGravity(gravity)
                .showToast();
    }

    @Override
    public void showCheckboxDialog(String title, String desc, String checkText, boolean isChecked, ButtonParams.OnDialogButtonClick leftBtnClick) {
        // The posted task checks for an activity again when it runs and shows nothing if there is
        // none.
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if(getActivity() != null){
                ConfUI.getInstance().getiBaseDailogHandle()
                        .showCheckBoxDialog(title, desc, checkText, -1, isChecked, null, leftBtnClick,
                                getActivity());
            }
        });
    }

    @Override
    public void showMorePopupWindow(View anchorView, List<PopWindowItem> menuItemList, PopupWindowItemCallBack callBack) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (getActivity() == null) {
                HCLog.w(TAG, " showMorePopupWindow getActivity is null ");
                return;
            }
            // The offsets below are 18 dp minus a sixth of the screen width (xoff) or height
            // (yoff). With dp2px(18) = 54 and a 1080 px wide screen, xoff = 54 - 180 = -126. Only
            // xoff is passed to showAsDropDown, aligned top-end of the anchor.
            final int orientation = LayoutUtil.getCurrDispalyRotation(getActivity());

            PopupWindowBuilder popupWindowBuilder = new PopupWindowBuilder(getActivity());
            popupWindowBuilder.setItemList(menuItemList);
            popupWindowBuilder.setmWidth(getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_238));
            popupWindowBuilder.setmGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            popupWindowBuilder.setOutsideCancel(true);
            popupWindowBuilder.setPopupWindowItemCallBack(callBack);
            // Both branches compute the same offsets; they differ only in which value goes to
            // setXLandOff and which to setXPortOff for orientation values 1 and 3.
            if (orientation == 1 || orientation == 3) {
                int xoff = DensityUtil.dp2px(18) - (LayoutUtil.getScreenWidth(Utils.getApp()) / 6);
                int yoff = DensityUtil.dp2px(18) - (LayoutUtil.getScreenHeight(Utils.getApp()) / 6);
                popupWindowBuilder.setXLandOff(xoff);
                popupWindowBuilder.setXPortOff(yoff);
                popupWindowBuilder.showAsDropDown(anchorView, xoff, 0, Gravity.TOP | Gravity.END);
            } else {
                int xoff = DensityUtil.dp2px(18) - (LayoutUtil.getScreenWidth(Utils.getApp()) / 6);
                int yoff = DensityUtil.dp2px(18) - (LayoutUtil.getScreenHeight(Utils.getApp()) / 6);
                popupWindowBuilder.setXLandOff(yoff);
                popupWindowBuilder.setXPortOff(xoff);
                popupWindowBuilder.showAsDropDown(anchorView, xoff, 0, Gravity.TOP | Gravity.END);
            }
        });
    }



    @Override
    public void showPwdEditDialog(String title, String hint, ButtonParams.OnDialogButtonClick buttonClick) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            // The method returns early when there is no live activity; otherwise
            // isEditDialogBuilderInited has just made a new builder. The password dialog blocks
            // screenshots and has a show/hide toggle, cancel only dismisses, and confirm goes to
            // buttonClick.
            if(isEditDialogBuilderInited()){
                return;
            }
            this.mEditDialogBuilder.setTitle(title)
                    .setTitleColor(R.color.hwmconf_dialog_title_gray)
                    .setTitleSize(R.dimen.hwmconf_sp_20)
                    .setTitlePosition(Gravity.CENTER_HORIZONTAL)
                    .setTitleMargin(0, 0, 0, 0)
                    .setHint(hint)
                    .setInputTypePassword()
                    .setAntiScreenshot(true)
                    .addAction(Utils.getResContext().getString(R.string.hwmconf_dialog_cancle_btn_str), R.style.hwmconf_ClBtnTransBgGrayTxt,
                            R.id.hwmconf_participant_apply_chair_cancel, (dialog, button, which) ->
                                    ((EditDialog) dialog).dismiss()
                            )
                    .addAction(Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str), -1,
                            R.id.hwmconf_participant_apply_chair_confirm,
                            buttonClick)
                    .supportShowAndHideToggle(true)
                    .setAntiScreenshot(true)
                    .show();
        });
    }

    @Override
    public void showEditDialog(String title, String hint, ButtonParams.OnDialogButtonClick buttonClick) {
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            // This has the same early exit and new builder, with plain text input; cancel
            // dismisses and confirm is handed to buttonClick.
            if(isEditDialogBuilderInited()){
                return;
            }
            this.mEditDialogBuilder.setTitle(title)
                    .setHint(hint)
                    .setInputType(InputType.TYPE_CLASS_TEXT)
                    .addAction(Utils.getResContext().getString(R.string.hwmconf_dialog_cancle_btn_str), (dialog, button, which) ->
                            ((EditDialog) dialog).dismiss()
                    )
                    .addAction(Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                            buttonClick)
                    .show();
        });
    }

    /**
     * Returns true without touching the builder when the activity is missing or finishing.
     * Otherwise it dismisses any previous builder, creates a new one bound to the current activity
     * and returns false. Callers must stop when it returns true.
     */
    public final boolean isEditDialogBuilderInited(){
        if(getActivity() == null || getActivity().isFinishing()){
            HCLog.w(TAG, " isEditDialogBuilderInited getActivity is null or finishing");
            return true;
        }
        if (mEditDialogBuilder != null) {
            mEditDialogBuilder.dismiss();
            mEditDialogBuilder = null;
        }
        mEditDialogBuilder = new EditDialogBuilder(getActivity());
        return false;
    }

    @Override
    public void showBaseDialog(String message, String leftService, ButtonParams.OnDialogButtonClick leftBtnHandler,
                               String rightService, ButtonParams.OnDialogButtonClick rightBtnHandler) {
        // Both showBaseDialog forms pass the request to the host activity and do nothing unless it
        // is a ConfBaseActivity.
        if(getActivity() instanceof ConfBaseActivity){
            ((ConfBaseActivity)getActivity()).showBaseDialog(message, leftService, leftBtnHandler, rightService, rightBtnHandler);
        }
    }

    @Override
    public void showBaseDialog(String title, String message, ButtonParams.OnDialogButtonClick leftBtnHandler) {
        if(getActivity() instanceof ConfBaseActivity){
            ((ConfBaseActivity)getActivity()).showBaseDialog(title, message, leftBtnHandler);
        }
    }

    @Override
    public void promptDialog(String title, String desc, String leftText, ButtonParams.OnDialogButtonClick leftBtnClick) {
        // This also requires a ConfBaseActivity host, but it shows the dialog through ConfUI's
        // dialog handler instead.
        if(getActivity() instanceof ConfBaseActivity){
            ConfUI.getInstance().getiBaseDailogHandle()
                    .promptDialog(title, desc, leftText, leftBtnClick, getActivity());
        }
    }

    @Override
    public void leaveParticipantActivity(boolean isToFinish) {
        // Only the two participant activity types can be left this way; any other host is ignored.
        if(getActivity() instanceof ParticipantActivity){
            ((ParticipantActivity)getActivity()).leaveParticipantActivity(isToFinish);
        }else if (getActivity() instanceof WebinarParticipantActivity) {
            ((WebinarParticipantActivity) getActivity()).leaveParticipantActivity(isToFinish);
        }
    }

    @Override
    public List<Integer> getGroupOneId() {
        // Each call returns a new fixed-size list of menu ids.
        return Arrays.asList(R.id.hwmconf_participant_item_mute_unmute, R.id.hwmconf_inmeeting_video_btn,
                R.id.hwmconf_inmeeting_hands_up_toast, R.id.hwmconf_participant_item_watch,
                R.id.hwmconf_participant_item_broadcast);
    }

    @Override
    public List<Integer> getGroupTwoId() {
        return Arrays.asList(R.id.hwmconf_menu_rename, R.id.hwmconf_participant_item_local_record,
                R.id.hwmconf_menu_set_attendee, R.id.hwmconf_participant_release_host,
                R.id.hwmconf_participant_item_set_chair, R.id.hwmconf_participant_item_set_cohost,
                R.id.hwmconf_participant_item_redial, R.id.hwmconf_participant_item_call_other_numbers,
                R.id.hwmconf_menu_attendee_profile, R.id.hwmconf_participant_allow_unmute_self,
                R.id.hwmconf_participant_lock_meeting, R.id.hwmconf_participant_item_report );
    }

    @Override
    public void showChangeNickNameDialog(ButtonParams.OnDialogButtonClick okButtonParams, boolean isAnonymous,
                                         String defaultNickName, boolean showHistory) {
        // The task is posted, so it checks for an activity again and replaces any previous edit
        // dialog. Input is limited to 64 characters, and both buttons are wrapped: cancel and
        // confirm first show the status bar again, then cancel dismisses and confirm hands the
        // click to okButtonParams.
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (getActivity() == null) {
                return;
            }
            if (mEditDialogBuilder != null) {
                mEditDialogBuilder.dismiss();
                mEditDialogBuilder = null;
            }
            mEditDialogBuilder = new EditDialogBuilder(getActivity());
            mEditDialogBuilder.setMaxLength(64)
                    .setHint(Utils.getResContext().getString(R.string.hwmconf_change_nick_name_hint_new_name))
                    .addAction(Utils.getResContext().getString(R.string.hwmconf_dialog_cancle_btn_str),
                            R.style.hwmconf_ClBtnTransBgGrayTxt,
                            R.id.hwmconf_participant_item_rename_cancel,
                            new CancelNickNameListener(this))
                    .addAction(Utils.getResContext().getString(R.string.hwmconf_dialog_confirm_btn_str),
                            -1,
                            R.id.hwmconf_participant_item_rename_confirm,
                            new ConfirmNickNameListener(this, okButtonParams));

            boolean isLandscape = getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            // In landscape the status bar is hidden and the title removed, and the button
            // listeners restore the status bar. Portrait keeps a centered title.
            if (isLandscape) {
                LayoutUtil.setStatusBarVisibility(getActivity(), false);
                mEditDialogBuilder.setTitleVisibility(View.GONE);
            } else {
                mEditDialogBuilder.setTitle(Utils.getResContext().getString(R.string.hwmconf_joinconf_your_new_nickname))
                        .setTitlePosition(Gravity.CENTER)
                        .setTitleColor(R.color.hwmconf_dialog_title_gray)
                        .setTitleSize(R.dimen.hwmconf_sp_20);
            }

            HCLog.i(TAG, "isIsEnableSaveAnonymousNickName:" + ConfUI.isEnableSaveAnonymousNickName()
                    + "; showCheck:" + isAnonymous);

            // The save checkbox appears only for anonymous users when ConfUI allows saving
            // anonymous nicknames, and it starts unchecked.
            if (isAnonymous && ConfUI.isEnableSaveAnonymousNickName()) {
                mEditDialogBuilder.addCheckboxBelow(
                        Utils.getResContext().getString(R.string.hwmconf_change_nick_name_save), false);
            }
            // History is read from the anonymous or the named preference list, depending on
            // isAnonymous, and deleting an entry removes it from that same list.
            if (showHistory) {
                List<String> history = isAnonymous ? CheckNickNameUtil.getNickNameListInPreferenceAnonymous()
                        : CheckNickNameUtil.getNickNameListInPreference();
                mEditDialogBuilder.setEditHistory(history,
                        (nickName) -> CheckNickNameUtil.doDeleteNickNameRecord(nickName, isAnonymous));
            }
            // A null or empty default leaves the input field empty.
            if (!TextUtils.isEmpty(defaultNickName)) {
                mEditDialogBuilder.setDefaultValue(defaultNickName);
            }
            mEditDialogBuilder.show();
        });
    }

    @Override
    public void updateParticipantSpeaker(List<ConfSpeaker> speakerList) {
        // This is not posted, so the adapter is updated on the caller's thread.
        if (mParticipantAdapter != null) {
            mParticipantAdapter.updateSpeakerState(speakerList);
        }
    }

    @Override
    public void onClick(View view) {
        // Builds a JoinPoint for this click and gives UiHook a ClickClosure holding the fragment,
        // view and JoinPoint. The click is handled in onClickImpl when that closure runs.
        // Throwables are rethrown unwrapped.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            UiHook.aspectOf().aroundJoinClickPoint(new ClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns without action once onDestroy has cleared the presenter. The six built-in toolbar
     * ids map to presenter calls. Any other view is passed with the current meeting info to
     * ConfUI's OnMenuItemClickListener, if one is set and the view's tag is an IConfMenu. The
     * recycler view also uses this listener, but this class sets no tag on it, so its clicks end
     * here.
     */
    public static final void onClickImpl(GuestFragment guestFragment, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (guestFragment.mGuestPresenter == null) {
            return;
        }
        if (id == R.id.hwmconf_participant_mute_all) {
            // 静音所有人
            guestFragment.mGuestPresenter.onClickAllMute();
        } else if (id == R.id.hwmconf_participant_unmute_all) {
            // 解除静音所有人
            guestFragment.mGuestPresenter.onClickCancelAllMute();
        } else if (id == R.id.hwmconf_participant_bottom_hands_up) {
            // 举手
            guestFragment.mGuestPresenter.onClickHandsUp();
        } else if (id == R.id.hwmconf_participant_more_btn) {
            // 底部"更多"菜单
            guestFragment.mGuestPresenter.onClickBottomMore(view);
        } else if (id == R.id.hwmconf_participant_apply_chair) {
            // 请求主持人
            guestFragment.mGuestPresenter.onClickRequestChairman();
        } else if (id == R.id.hwmconf_participant_bottom_hands_down) {
            // 放下手
            guestFragment.mGuestPresenter.onClickHandsDown();
        } else {
            // The meeting info is built before the listener and tag checks, so it is created even
            // when nothing gets forwarded.
            ConfInfo meetingInfo = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());

            OnMenuItemClickListener onMenuItemClickListener = ConfUI.getOnMenuItemClickListener();
            if (onMenuItemClickListener != null && view.getTag() != null && view.getTag() instanceof IConfMenu) {
                IConfMenu item = (IConfMenu) view.getTag();
                onMenuItemClickListener.onCustomMenuItemClick(item, meetingInfo);
            }
        }
    }

    @Override
    public void onItemClicked(AttendeeInfo item, boolean isInWaitingRoom) {
        try {
            // This uses the same routing as onClick: the boolean is boxed for the JoinPoint and
            // the ItemClickedClosure state, and onItemClickedImpl does the work.
            JoinPoint joinPoint = Factory.makeJP(onItemClickedStaticPart, this, this, item, Conversions.booleanObject(isInWaitingRoom));
            UiHook.aspectOf().aroundJoinClickPoint(new ItemClickedClosure(new Object[]{this, item, Conversions.booleanObject(isInWaitingRoom), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onItemClickedImpl(GuestFragment guestFragment, AttendeeInfo item, boolean isInWaitingRoom, JoinPoint joinPoint) {
        if (guestFragment.mGuestPresenter != null) {
            guestFragment.mGuestPresenter.onParticipantItemClick(item, isInWaitingRoom);
        }
    }

    @Override
    public void onAdmitClicked(AttendeeInfo item) {
        // A null item or a missing presenter skips the move, but the usage event is still
        // recorded.
        if (mGuestPresenter != null && item != null) {
            mGuestPresenter.moveAttendeeFromWaitingRoomToMeeting(item.getUserId(), false);
        }

        Foundation.getUTHandle().addUTUiUserClick("Participant", "admit", null);
    }

    @Override
    public void onAdmitAllClicked() {
        // Nothing is admitted until the user confirms. The "admit_all" event is logged when the
        // dialog opens, and cancel or confirm log their own events. The confirm callback checks
        // the presenter again because onDestroy may clear it while the dialog is open.
        showBaseDialog(Utils.getResContext().getString(R.string.hwmconf_waiting_room_admit_all_guests_in_waiting_room_to_meeting),
                Utils.getResContext().getString(R.string.hwmconf_waiting_room_no),
                (ButtonParams.OnDialogButtonClick) (dialog, button, which) -> {
                    dialog.dismiss();
                    Foundation.getUTHandle().addUTUiUserClick("Participant", "admit_all_cancel", null);
                },
                Utils.getResContext().getString(R.string.hwmconf_waiting_room_admit_dialog_yes),
                (ButtonParams.OnDialogButtonClick) (dialog, button, which) -> {
                    dialog.dismiss();
                    if (mGuestPresenter != null) {
                        mGuestPresenter.moveAllAttendeeFromWaitingRoomToMeeting();
                    }
                    Foundation.getUTHandle().addUTUiUserClick("Participant", "admit_all_confirm", null);
                });

        Foundation.getUTHandle().addUTUiUserClick("Participant", "admit_all",  null);
    }

    @Override
    public void onInWaitingRoomMoreClicked() {
        // The popup has a single item, so position 0 is the only one that triggers removal. The
        // popup opens full screen with a header and a darkened outside. The usage event is logged
        // even when no activity is available.
        if (getActivity() != null && !getActivity().isFinishing()) {
            PopWindowItem removeAllItem = new PopWindowItem(getActivity(),
                    Utils.getResContext().getString(R.string.hwmconf_waiting_room_remove_all));
            removeAllItem.setTextColor(R.color.hwmconf_color_normal_seven);

            List<PopWindowItem> itemList = new ArrayList<>();
            itemList.add(removeAllItem);

            new PopupWindowBuilder(getActivity())
                    .setItemList(itemList)
                    .setPopupWindowItemCallBack((item, pos) -> {
                        if (pos == 0) {
                            handleRemoveAllFromWaitingRoom();
                        }
                    })
                    .setmWidth(WindowManager.LayoutParams.MATCH_PARENT)
                    .setmHeight(WindowManager.LayoutParams.MATCH_PARENT)
                    .setHasHeadLayout(true)
                    .setHeadStr(Utils.getResContext().getString(R.string.hwmconf_more))
                    .setHasRootLayout(true)
                    .setOutsideDark(true)
                    .showAtLocation(mParentView, Gravity.BOTTOM, 0, 0);
        }
        Foundation.getUTHandle().addUTUiUserClick("Participant", "waiting_list_more",  null);
    }

    public final void handleRemoveAllFromWaitingRoom() {
        // The confirmation dialog is shown only while a presenter exists, and the confirm callback
        // checks again because the presenter may be cleared while the dialog is open. The
        // "remove_all" event is logged in either case.
        if (mGuestPresenter != null) {
            showBaseDialog(Utils.getResContext().getString(R.string.hwmconf_waiting_room_remove_all_guests_from_waiting_room),
                    Utils.getResContext().getString(R.string.hwmconf_waiting_room_no),
                    (ButtonParams.OnDialogButtonClick) (dialog, button, which) -> {
                        dialog.dismiss();
                        Foundation.getUTHandle().addUTUiUserClick("Participant", "remove_all_cancel", null);
                    },
                    Utils.getResContext().getString(R.string.hwmconf_waiting_room_remove_all_dialog_yes),
                    (ButtonParams.OnDialogButtonClick) (dialog, button, which) -> {
                        dialog.dismiss();
                        if (mGuestPresenter != null) {
                            mGuestPresenter.removeAllAttendeeFromWaitingRoom();
                        }
                        Foundation.getUTHandle().addUTUiUserClick("Participant", "remove_all_confirm", null);
                    });
        }
        Foundation.getUTHandle().addUTUiUserClick("Participant", "remove_all", null);
    }

    @Override
    public void searchParticipant(String searchContent) {
        // Each search asks the filter to expand the waiting-room header before it filters by the
        // typed text.
        ParticipantAdapter.AttendeeFilter filter = mParticipantAdapter.getFilter();
        filter.setExpandAttendeeInWaitingHeader(true);
        filter.filter(searchContent);
    }

    @Override
    public void updateAttendeeInWaitingRoom(List<AttendeeInfo> attendeeInfoList) {
        // A null list is treated as empty, so the waiting-room count becomes 0 and the adapter
        // gets an empty list rather than null. Unlike updateAttendee, this runs on the caller's
        // thread.
        if (attendeeInfoList == null) {
            HCLog.i(TAG, "updateAttendeeInWaitingRoom attendeeInfoList == null");
            attendeeInfoList = new ArrayList<>();
        }

        attendeesInWaitingRoomCount = attendeeInfoList.size();

        if (getActivity() instanceof ParticipantActivity) {
            ((ParticipantActivity) getActivity())
                    .setNavigationBarTitle(String.format(Utils.getResContext()
                                    .getString(R.string.hwmconf_participant_num_only_online),
                            attendeesInMeetingCount + attendeesInWaitingRoomCount));
        }
        if (mParticipantAdapter != null) {
            mParticipantAdapter.updateAttendeeInWaitingRoom(attendeeInfoList);
        }
    }

    @Override
    public void onSearchResult(boolean hasResult) {
        if (mSearchResultEmptyLayout != null) {
            mSearchResultEmptyLayout.setVisibility(hasResult ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void goConfMsgActivity(AttendeeInfo attendee) {
        Router.openUrl("cloudlink://hwmeeting/conf?action=confmsg");
        if (getActivity() != null) {
            // The fade-in transition is applied only when an activity is attached.
            getActivity().overridePendingTransition(R.anim.hwmconf_enter_alpha, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        HCLog.i(TAG, "guestFragment resume, clear record");
        // Each time the fragment resumes, the adapter's record is cleared.
        if (mParticipantAdapter != null) {
            mParticipantAdapter.clearRecord();
        }
    }

    /**
     * EventBus delivers this on the main thread, and it redraws every row so that updated head
     * portraits show; the event's content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberUpdateHeadPortrait(HeadPortraitUpdatePath headPortraitUpdatePath) {
        if (mParticipantAdapter != null) {
            mParticipantAdapter.notifyDataSetChanged();
        }
    }

    // Rethrows the original throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
