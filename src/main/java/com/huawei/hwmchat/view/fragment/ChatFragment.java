/*
 * Runs the in-meeting chat screen: it builds the chat layout once, wires the message list, text
 * input, send button and private-chat target selector, and sends user actions to a ChatPresenter
 * and to a host-supplied ChatFragmentClickListener. The presenter is created in onCreate, before
 * onCreateView, because onCreateView calls its onCreateView once every view field is filled. The
 * presenter calls back through the ChatView methods to push message data, hints, popups and enable
 * states. Portrait and landscape differ: in landscape the input box is not focusable, taps on it
 * hand the text to the listener, and a tappable empty area acts as back. onDestroy releases the
 * presenter and the cached root view.
 */
package com.huawei.hwmchat.view.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.huawei.hwmbiz.setting.api.impl.UsgConfigImpl;
import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmchat.model.ItemType;
import com.huawei.hwmchat.model.PrivateChatTarget;
import com.huawei.hwmchat.presenter.ChatPresenter;
import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmchat.util.PrivateChatTargetTypeUtil;
import com.huawei.hwmchat.util.SoftBoardModeC;
import com.huawei.hwmchat.util.SoftBoardUtil;
import com.huawei.hwmchat.util.SoftInputUtil;
import com.huawei.hwmchat.view.ChatView;
import com.huawei.hwmchat.view.adapter.ChatAdapter;
import com.huawei.hwmchat.view.adapter.ChatAdapterListener;
import com.huawei.hwmchat.view.widget.ForbidShareActionMode;
import com.huawei.hwmchat.view.widget.PopupWindowList;
import com.huawei.hwmchat.view.widget.SpanPasteEditText;
import com.huawei.hwmchat.view.widget.pulltorefresh.SoftDownListView;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant;
import com.huawei.hwmconf.sdk.util.ConfRoleUtil;
import com.huawei.hwmconf.sdk.util.NameUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.annotation.Throttle;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfRole;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatFragment extends Fragment implements View.OnClickListener, ChatView {
    public static final String TAG = "ChatFragment";

    /**
     * Default input length limit, used until the configured IM text limit arrives; only a non-zero
     * configured limit replaces it, and the same value feeds both setMaxMessageLength and the
     * LengthFilter.
     */
    public int maxWordCount = 3000;

    public boolean isSoftBoardShow = false;

    public TextView mSendTxtBtn;

    public SoftDownListView mChatContentLv;

    public ChatAdapter mChatAdapter;

    public SpanPasteEditText mInputEt;

    public SoftBoardModeC softBoardModeC;

    public ViewGroup underArea;

    /**
     * Set by onConfigurationChanged and cleared by the next list size change, so the resize caused
     * by rotation does not scroll the list to the bottom.
     */
    public boolean isConfigureChanged;

    public View mParentView;

    public View backLayout;

    public RelativeLayout titleLayout;

    public View mChatFragmentLayout;

    public View mChatFragmentEmptyLayout;

    public TextView backText;

    public View backImage;

    public ChatFragmentClickListener chatFragmentClickListener;

    public View rightBtn;

    /**
     * Created lazily by showPopupWindow and set to null by hidePopupWindow, so every show after a
     * hide builds a fresh popup.
     */
    public PopupWindowList mPopupWindowList = null;

    public ChatPresenter mChatPresenter;

    /**
     * First visible list index from the previous scroll callback, compared with the new one to
     * detect crossing between "at top" and "scrolled down".
     */
    public int mOldFirstVisibleItem = 0;

    public TextView privateChatNameView;

    public ImageView privateChatSelectIv;

    public TextView chatPermissionView;

    public TextView privateLabelView;

    public View selectPrivateChatTargetView;

    /**
     * Read only when the layout is first built in onCreateView, so setShowEnterAnimation must be
     * called before that to take effect.
     */
    public boolean showEnterAnimation = true;

    public View mQueryRtmMessageLayout;

    public static ChatFragment newInstance() {
        ChatFragment chatFragment = new ChatFragment();
        HCLog.i(TAG, " newInstance chatFragment " + chatFragment);
        return chatFragment;
    }

    public ChatFragment() {
        HCLog.i(TAG, " new ChatFragment ");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HCLog.i(TAG, " enter onCreate " + this);
        super.onCreate(savedInstanceState);
        // The presenter must exist before onCreateView runs, because view setup calls
        // mChatPresenter.onCreateView.
        setPresenter();
        if (mChatPresenter != null) {
            mChatPresenter.onCreate(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HCLog.i(TAG, " onCreateView " + this);

        // The layout is inflated and wired only while mParentView is null, so a repeated
        // onCreateView returns the same view without re-running setup or the enter animation;
        // onDestroy clears the field.
        if (mParentView == null) {
            mParentView = inflater.inflate(R.layout.hwmconf_fragment_chat_layout, container, false);
            mQueryRtmMessageLayout = mParentView.findViewById(R.id.hwmeeting_query_rtm_message);

            titleLayout = (RelativeLayout) mParentView.findViewById(R.id.hwmeeting_chat_fragment);
            backLayout = mParentView.findViewById(R.id.conf_title_back_view);
            backLayout.setVisibility(View.VISIBLE);
            backLayout.setOnClickListener(this);
            backText = (TextView) mParentView.findViewById(R.id.conf_title_text);
            backText.setText(Utils.getResContext().getString(R.string.hwmconf_chat));
            backImage = mParentView.findViewById(R.id.conf_title_back);
            mChatFragmentEmptyLayout = mParentView.findViewById(R.id.hwmconf_chat_fragment_empty);
            mChatFragmentEmptyLayout.setOnClickListener(this);
            mChatFragmentLayout = mParentView.findViewById(R.id.hwmconf_chat_fragment_layout);
            // Initial landscape state, matching what onConfigurationChanged applies later: back
            // arrow hidden and the empty area shown as a tap-to-go-back region.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                backImage.setVisibility(View.GONE);
                mChatFragmentEmptyLayout.setVisibility(View.VISIBLE);
            }
            rightBtn = mParentView.findViewById(R.id.conf_title_right_btn);
            // The settings button starts visible only for host or co-host; setSureBgImg can change
            // this later.
            boolean showSure = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST || NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_COHOST;
            rightBtn.setVisibility(showSure ? View.VISIBLE : View.GONE);
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                @Throttle
                public void onClick(View v) {
                    if (chatFragmentClickListener != null) {
                        chatFragmentClickListener.onSettingImageClicked();
                    }
                }
            });
            // Order matters: initUnderLayout ends in showInputEt, which needs mInputEt from
            // initBottomLayout, and the presenter is told the view exists only after every init
            // step has filled its fields.
            setLayoutParams();
            initChatContentLayout();
            initBottomLayout();
            initUnderLayout();
            initPrivateChatLayout();
            if (mChatPresenter != null) {
                mChatPresenter.onCreateView();
            }
            showChatFragmentAnimation();
        }
        return mParentView;
    }

    public final void setPresenter() {
        HCLog.i(TAG, " setPresenter ");
        mChatPresenter = new ChatPresenter(this);
    }

    /**
     * Pushes the title bar below the status bar in portrait by its height; in landscape the top
     * margin is reset to 0. Runs at creation and on every configuration change.
     */
    public final void setLayoutParams() {
        if (titleLayout != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
            layoutParams.topMargin = 0;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams.topMargin = LayoutUtil.getStatusBarHeight(getContext());
            }
            titleLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onDestroy() {
        HCLog.i(TAG, " start onDestroy " + this);
        super.onDestroy();
        // After the presenter is released and nulled, every later callback here skips the
        // presenter through its null check.
        if (null != mChatPresenter) {
            mChatPresenter.onDestroy();
            mChatPresenter = null;
        }
        mParentView = null;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.et_txt_input) {
            if (mInputEt == null) {
                return;
            }
            // In landscape the field cannot take focus, so a tap passes the current text to the
            // listener's onClickEdit; in portrait the focusable field handles the tap itself and
            // nothing more happens here.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (chatFragmentClickListener != null) {
                    chatFragmentClickListener.onClickEdit(mInputEt.getText().toString());
                }
            }
        } else if (viewId == R.id.hwmconf_confmsg_message_send) {
            onSendBtnClick();
        } else if (viewId == R.id.conf_title_back_view || viewId == R.id.hwmconf_chat_fragment_empty) {
            if (chatFragmentClickListener != null) {
                chatFragmentClickListener.onBackClicked();
            }
        } else if (viewId == R.id.conf_title_right_btn) {
            if (chatFragmentClickListener != null) {
                chatFragmentClickListener.onSettingImageClicked();
            }
        } else {
            HCLog.i(TAG, "onClick run else");
        }

    }

    /**
     * Three guards run before sending, each reporting its own function-interrupt code: missing
     * input view, no chat target (also shows a toast), and a target not allowed by current
     * permissions (log only). The Enter-key path reaches here whatever the send button's state,
     * and the raw untrimmed text goes to the presenter. The listener is told of the send only
     * after the presenter has the content.
     */
    public final void onSendBtnClick() {
        if (null == mInputEt) {
            HCLog.e(TAG, " onSendBtnClick inputEt is null ");
            Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.SEND_MSG_VIEW_INVALID.getErrorCode(),
                    "onSendBtnClick inputEt is null");
            return;
        }

        PrivateChatTarget target = PrivateChatManager.INSTANCE.getPrivateChatTarget();
        if (PrivateChatTargetTypeUtil.isNone(target)) {
            this.showToast((getString(R.string.hwmconf_private_chat_fail_toast)));
            Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.SEND_MSG_SENDER_INVALID.getErrorCode(),
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.SEND_MSG_SENDER_INVALID.getErrorDesc());
            return;
        }

        if (!PrivateChatManager.INSTANCE.isValidityTargetInPermission(target)) {
            HCLog.e(TAG, "msg send failed!");
            Foundation.getUTHandle().addUTFuncInterrupt("func_interrupt_join_conf_ctrl",
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.SEND_MSG_TARGET_INVALID.getErrorCode(),
                    FunctionInterruptUTConstant.FunctionInterruptErrorCode.SEND_MSG_TARGET_INVALID.getErrorDesc());
            return;
        }
        String content = mInputEt.getText().toString();
        if (mChatPresenter != null) {
            mChatPresenter.processMessageToSend(content);
        }
        if (chatFragmentClickListener != null) {
            chatFragmentClickListener.onClickMsgSend();
        }
    }

    @Override
    public void setInputText(final String text) {
        // A null text is ignored and the current input is kept.
        if (mInputEt != null && text != null) {
            mInputEt.setText(text);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Flagged first so the list resize caused by rotation is not treated as a keyboard resize
        // in handleOnSizeChange.
        isConfigureChanged = true;
        if (null != underArea) {
            ViewGroup.LayoutParams layoutParams = underArea.getLayoutParams();
            // The under area is resized to the soft keyboard height for the new orientation.
            layoutParams.height = SoftBoardUtil.getSoftBoardHeight(getActivity());
            underArea.setLayoutParams(layoutParams);
        }
        if (backImage != null) {
            backImage.setVisibility(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
        }
        if (mChatFragmentEmptyLayout != null) {
            mChatFragmentEmptyLayout.setVisibility(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.VISIBLE : View.GONE);
        }
        if (mInputEt != null) {
            // In landscape the field loses focusability, and focus is cleared in both orientations
            // so no stale focus keeps the keyboard up.
            mInputEt.setFocusable(newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE);
            mInputEt.setFocusableInTouchMode(newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE);
            mInputEt.clearFocus();
        }
        setLayoutParams();
        // Same rule as the scroll listener: chat background when the list is at the top, input
        // background otherwise. Any open popup is then dismissed.
        setNavigationBackgroundColor(isLocatedAtTop() ? R.color.hwmconf_chat_bg : R.color.hwmconf_chat_fragment_input_bg);
        hidePopupWindow();
    }

    public final void initChatContentLayout() {
        if (mParentView != null) {
            mChatContentLv = (SoftDownListView) mParentView.findViewById(R.id.lvChatHistory);
            // Enables pull-to-load on the history list.
            mChatContentLv.savePullLoadEnable(true);
            initChatAdapter();
        }
    }

    public final void initChatAdapter() {
        mChatAdapter = new ChatAdapter(getActivity());
        mChatAdapter.setListView(mChatContentLv);
        // Adapter callbacks go to the presenter only while it exists, since onDestroy nulls it.
        mChatAdapter.setChatListener(new ChatAdapterListener() {
            @Override
            public void onLongClick(View view, ChatItemModel chatItemModel) {
                if (mChatPresenter != null) {
                    mChatPresenter.onLongClick(view, chatItemModel);
                }
            }

            @Override
            public void onFailTipClick(View failTipView, ChatItemModel chatItemModel) {
                if (mChatPresenter != null) {
                    mChatPresenter.onFailTipClick(failTipView, chatItemModel);
                }
            }

            @Override
            public void onNameClick(View nameView, ChatItemModel chatItemModel) {
                // Only names on received text messages react to clicks; any other item type
                // returns early.
                if (chatItemModel.getItemType() != ItemType.MsgRecvText) {
                    return;
                }
                if (mChatPresenter != null) {
                    mChatPresenter.onNameClick(nameView, chatItemModel);
                }
            }
        });
        mChatContentLv.setAdapter(mChatAdapter);
        // Returning false leaves scrolling and item clicks to the list; only ACTION_UP is used, to
        // hide the keyboard.
        mChatContentLv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    hideSoftBoard();
                }
                return false;
            }
        });
        mChatContentLv.setOnSizeChangeListener(new SoftDownListView.OnSizeChangeListener() {
            @Override
            public void onSizeChange() {
                handleOnSizeChange();
            }
        });
        mChatContentLv.setOnXScrollListener(new SoftDownListView.OnXScrollListener() {
            @Override
            public void onXScrollStateChanged(AbsListView view, int scrollState) {
            }

            // The bar color changes only at crossings. For example, old 0 and new 3 switch to the
            // input background, old 3 and new 0 switch back to the chat background, and 3 to 5
            // makes no call. This avoids a color update on every scroll event.
            @Override
            public void onXScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mOldFirstVisibleItem == 0 && firstVisibleItem > 0) {
                    setNavigationBackgroundColor(R.color.hwmconf_chat_fragment_input_bg);
                }
                if (mOldFirstVisibleItem > 0 && firstVisibleItem == 0) {
                    setNavigationBackgroundColor(R.color.hwmconf_chat_bg);
                }
                mOldFirstVisibleItem = firstVisibleItem;
            }
        });

        // Touches consumed by item views never reach the list's touch listener, so the adapter
        // reports them here to hide the keyboard the same way.
        mChatAdapter.setTouchListener(new ChatAdapter.TouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    hideSoftBoard();
                }
            }
        });
    }

    /**
     * The first size change after a configuration change only clears the flag. Any other size
     * change, such as the keyboard shrinking the list, selects position Integer.MAX_VALUE, beyond
     * any real index, to move to the end of the list. After 100 ms, once the move has settled, the
     * title color is recomputed from the new top state.
     */
    public final void handleOnSizeChange() {
        if (isConfigureChanged) {
            isConfigureChanged = false;
        } else {
            if (mChatContentLv != null) {
                mChatContentLv.setSelection(Integer.MAX_VALUE);
                mChatContentLv.postDelayed(
                        () -> setNavigationBackgroundColor(isLocatedAtTop() ? R.color.hwmconf_chat_bg : R.color.hwmconf_chat_fragment_input_bg),
                        100L);
            }
        }
    }

    public final void initBottomLayout() {
        if (mParentView != null) {
            mSendTxtBtn = (TextView) mParentView.findViewById(R.id.hwmconf_confmsg_message_send);
            mSendTxtBtn.setOnClickListener(this);
            mInputEt = (SpanPasteEditText) mParentView.findViewById(R.id.et_txt_input);
            // Focusable only outside landscape, matching onConfigurationChanged; in landscape,
            // taps go through onClick to the listener.
            mInputEt.setFocusable(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE);
            mInputEt.setOnClickListener(this);

            // The Enter key sends through the same checks as the send button.
            mInputEt.setOnKeyClickListener(new SpanPasteEditText.OnKeyClickListener() {
                @Override
                public void onEnterClick() {
                    onSendBtnClick();
                }
            });

            mInputEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // IME_ACTION_NEXT hides the keyboard and drops focus, and returning true
                    // consumes the action; any other action returns false for default handling.
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mInputEt.getWindowToken(), 0);
                        mInputEt.clearFocus();
                        return true;
                    }
                    return false;
                }
            });
            // The limit is delivered on the main thread because it changes views. A limit of 0
            // keeps the current value: 500 gives a 500-character cap, while 0 leaves it at 3000.
            // On error only a log line is written and the existing limit stays.
            UsgConfigImpl.getInstance(Utils.getApp()).getImTextLimit().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(textLimit -> {
                        if (mInputEt == null) {
                            return;
                        }
                        HCLog.i(TAG, " maxWordCount is " + textLimit);
                        maxWordCount = textLimit != 0 ? textLimit : maxWordCount;
                        mInputEt.setMaxMessageLength(maxWordCount);
                        // setFilters replaces any filters already on the field with this single
                        // length filter.
                        mInputEt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxWordCount) });
                    }, throwable -> {
                        HCLog.e(TAG, " ChatPresenter on error ");
                    });
            mInputEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String chatMsg = s.toString();
                    // Uses the trimmed length, so "   " gives 0 and disables send, while " a "
                    // gives 1 and enables it.
                    int emptyCount = chatMsg == null ? 0 : chatMsg.trim().length();
                    switchSendMsgBtn(emptyCount <= 0);
                }
            });
            mInputEt.setCustomSelectionActionModeCallback(new ForbidShareActionMode());
        }
    }

    public final void switchSendMsgBtn(boolean isEmpty) {
        if (isEmpty) {
            setSendBtnEnabled(false);
        } else {
            setSendBtnEnabled(true);
        }
    }

    /**
     * The area under the input is sized to the soft keyboard height and recomputed on rotation.
     * SoftBoardModeC is created with setResizeHidden, and focus then moves to the input box.
     */
    public final void initUnderLayout() {
        if (mParentView != null) {
            underArea = (ViewGroup) mParentView.findViewById(R.id.more_layout);
            ViewGroup.LayoutParams layoutParams = underArea.getLayoutParams();
            layoutParams.height = SoftBoardUtil.getSoftBoardHeight(getActivity());
            underArea.setLayoutParams(layoutParams);
            underArea.setBackgroundColor(getResources().getColor(R.color.hwmconf_w3_widget_button_text_xf04b3d));
            softBoardModeC = new SoftBoardModeC(getActivity());
            softBoardModeC.setResizeHidden();
            clearUnderFocus();
        }
    }

    public final void initPrivateChatLayout() {
        if (mParentView != null) {
            privateChatNameView = mParentView.findViewById(R.id.private_chat_name);
            privateChatSelectIv = mParentView.findViewById(R.id.iv_select);
            chatPermissionView = mParentView.findViewById(R.id.tv_chat_permission);
            privateLabelView = mParentView.findViewById(R.id.private_label);
            selectPrivateChatTargetView = mParentView.findViewById(R.id.ll_select);
            selectPrivateChatTargetView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatFragmentClickListener != null) {
                        chatFragmentClickListener.onPrivateNameClick();
                    }
                }
            });

        }
    }

    public final void showInputEt() {
        if (mInputEt != null) {
            mInputEt.setVisibility(View.VISIBLE);
            mInputEt.requestFocus();
        }
    }

    /**
     * Clearing focus from the under area means making the input box visible and focused.
     */
    public final void clearUnderFocus() {
        showInputEt();
    }

    @Override
    public void hideSoftBoard() {
        // Hides the keyboard attached to the input box; called on every ACTION_UP over the list or
        // its items.
        SoftInputUtil.hideSoftInput(getActivity(), mInputEt);
    }

    @Override
    public void setSendBtnEnabled(boolean enable) {
        if (mSendTxtBtn != null) {
            mSendTxtBtn.setEnabled(enable);
        }
    }

    @Override
    public void setSendBtnVisibility(int visibility) {
        if (mSendTxtBtn != null) {
            mSendTxtBtn.setVisibility(visibility);
        }
    }

    @Override
    public String getEditViewInput() {
        // Returns an empty string when the view is missing, so callers need no null check.
        return mInputEt != null ? mInputEt.getText().toString() : "";
    }

    @Override
    public void setEditTextSelection(int position) {
        if (mInputEt != null) {
            LayoutUtil.setEditTextSelectionSafe(mInputEt, position);
        }
    }

    @Override
    public void requestEditTextFocus() {
        if (mInputEt != null) {
            mInputEt.requestFocus();
        }
    }

    @Override
    public boolean isLocatedAtBottom() {
        // With no adapter the list counts as not at the bottom.
        return mChatAdapter != null && mChatAdapter.isLocatedAtBottom();
    }

    @Override
    public boolean isLocatedAtTop() {
        // With no adapter the list counts as at the top, which selects the chat background color.
        return mChatAdapter == null || mChatAdapter.isLocatedAtTop();
    }

    @Override
    public void showPopupWindow(View anchorView, List<String> stringList, AdapterView.OnItemClickListener onItemClickListener) {
        // Nothing is shown while the activity is missing or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            HCLog.e(TAG, " showPopupWindow activity is null or activity is finishing ");
            return;
        }

        if (mPopupWindowList == null) {
            mPopupWindowList = new PopupWindowList(getActivity());
        }
        // The height of the activity's navigation back container, when present, is passed so the
        // popup can allow for it.
        View parentView = getActivity().getWindow().getDecorView().findViewById(R.id.navigation_back_container);
        if (parentView != null) {
            mPopupWindowList.setNativeBarHeight(parentView.getHeight());
        }
        mPopupWindowList.setAnchorView(anchorView);
        // Fixed 80 dp width, converted to pixels for the current density. The popup is non-modal,
        // and the item listener is attached after show.
        mPopupWindowList.setPopupWindowWidth(LayoutUtil.dip2px(Utils.getApp(), 80));
        mPopupWindowList.setItemData(stringList);
        mPopupWindowList.setModal(false);
        mPopupWindowList.show();
        mPopupWindowList.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void hidePopupWindow() {
        if (mPopupWindowList != null) {
            // The instance is dropped after hiding, so the next showPopupWindow builds a new one.
            mPopupWindowList.hide();
            mPopupWindowList = null;
        }
    }

    @Override
    public void setNavigationBackgroundColor(int color) {
        HCLog.i(TAG, " setNavigationBackgroundColor: " + color);
        // getResources needs an attached fragment, and the 100 ms delayed update from
        // handleOnSizeChange can run after detach, so nothing happens unless the fragment is
        // added. The listener receives the color resource id, not a resolved color.
        if (this.isAdded()) {
            if (titleLayout != null) {
                titleLayout.setBackgroundColor(this.getResources().getColor(color));
            }
            if (chatFragmentClickListener != null) {
                chatFragmentClickListener.onNavigationColorChange(color);
            }
        }
    }

    @Override
    public void setQueryRtmMessageVisibility(int visibility) {
        mQueryRtmMessageLayout.setVisibility(visibility);
    }

    @Override
    public void setQueryRtmMessageText(String text) {
        TextView rtmMessageNote = mQueryRtmMessageLayout.findViewById(R.id.hwmeeting_query_rtm_message_note);
        rtmMessageNote.setText(text);
    }

    @Override
    public void setMessageData(List<ChatItemModel> chatItemModels) {
        if (mChatAdapter != null) {
            mChatAdapter.setMessageData(chatItemModels);
        }
    }

    @Override
    public void select(int groupPosition, int childPosition) {
        // Selection is applied now, then again in a posted runnable that runs after pending layout
        // passes, and a smooth scroll to the group position follows.
        setListSelection(groupPosition, childPosition);

        if (mChatContentLv != null) {
            mChatContentLv.post(() -> setListSelection(groupPosition, childPosition));
            mChatContentLv.smoothScrollToPosition(groupPosition);
        }
    }

    @Override
    public SoftDownListView getListView() {
        return mChatContentLv;
    }

    @Override
    public void updateMessageStatus(Object message) {
        if (mChatAdapter != null) {
            mChatAdapter.updateMessageStatus(message);
        }
    }

    @Override
    public void setEditTextHint(String hint) {
        if (mInputEt != null) {
            mInputEt.setHint(hint);
        }
    }

    @Override
    public void setEditTextEnabled(boolean enabled) {
        if (mInputEt != null) {
            mInputEt.setEnabled(enabled);
        }
    }

    @Override
    public void setEditTextInput(String text) {
        if (mInputEt != null) {
            mInputEt.setText(text);
        }
    }

    /**
     * A resId of 0 hides the settings button; any other value sets it as the background and shows
     * the button. Both cases override the role-based visibility from onCreateView.
     */
    public void setSureBgImg(int resId) {
        if (rightBtn != null) {
            if (resId == 0) {
                rightBtn.setVisibility(View.GONE);
            } else {
                rightBtn.setBackgroundResource(resId);
                rightBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A childPosition of 0 or less selects groupPosition after a post. A positive value is a pixel
     * offset from the top: (5, 0) puts item 5 at the top, and (5, 40) places it 40 px below the
     * top.
     */
    public final void setListSelection(int groupPosition, int childPosition) {
        if (childPosition <= 0) {
            mChatContentLv.post(() -> mChatContentLv.setSelection(groupPosition));
        } else {
            setSelectionFromTop(groupPosition, childPosition);
        }
    }

    public final void setSelectionFromTop(int position, int y) {
        if (mChatContentLv != null) {
            mChatContentLv.setSelectionFromTop(position, y);
        }
    }

    public final void showChatFragmentAnimation() {
        // The loaded duration is overridden to 250 ms, and fillAfter keeps the final frame of the
        // slide-in.
        Animation animation = AnimationUtils.loadAnimation(Utils.getResContext(), R.anim.hwmconf_enter_right);
        animation.setDuration(250);
        animation.setFillAfter(true);

        if (mChatFragmentLayout != null) {
            if (showEnterAnimation) {
                mChatFragmentLayout.startAnimation(animation);
            }
            // The layout becomes visible whether or not the animation runs.
            mChatFragmentLayout.setVisibility(View.VISIBLE);

            // A hidden or missing empty area means portrait, and the status bar is shown only
            // then.
            boolean isPortrait = mChatFragmentEmptyLayout == null || mChatFragmentEmptyLayout.getVisibility() == View.GONE;
            if (getActivity() != null) {
                LayoutUtil.setStatusBarVisibility(getActivity(), isPortrait);
            }
        }
    }

    public void hideChatFragment() {
        // Runs only when the layout is visible. It is set to GONE in onAnimationEnd, so the
        // slide-out stays visible until it finishes.
        if (mChatFragmentLayout != null && mChatFragmentLayout.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(Utils.getResContext(), R.anim.hwmconf_exit_right);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (mChatFragmentLayout != null) {
                        mChatFragmentLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mChatFragmentLayout.startAnimation(animation);
        }
    }


    /**
     * Takes the text back from a separate send view, puts it in this field and gives it focus with
     * a visible cursor.
     */
    public void onInputSendViewHide(final String inputText) {
        if (null != mInputEt) {
            mInputEt.requestFocus();
            mInputEt.setCursorVisible(true);
            mInputEt.setText(inputText);
        }
    }

    public void setChatFragmentClickListener(ChatFragmentClickListener chatFragmentClickListener) {
        this.chatFragmentClickListener = chatFragmentClickListener;
    }

    @Override
    public void showToast(String text) {
        ToastBuilder.getInstance().setContextReference(getActivity()).setText(text).showToast();
    }

    @Override
    public void setPrivateChatName(PrivateChatTarget target, int visibility) {
        if (privateChatNameView != null) {
            // Max name width is 82 dp, or 200 dp when PrivateChatManager's current target, not the
            // target argument, is the waiting-room all-staff group.
            int width = R.dimen.hwmconf_dp_82;
            if (PrivateChatTargetTypeUtil.isWaitingRoomAllStaff(PrivateChatManager.INSTANCE.getPrivateChatTarget())) {
                width = R.dimen.hwmconf_dp_200;
            }
            privateChatNameView.setMaxWidth(getResources().getDimensionPixelSize(width));
            privateChatNameView.setVisibility(visibility);
            setPrivateChatName(target);
        }
        if (privateChatSelectIv != null) {
            privateChatSelectIv.setVisibility(visibility);
        }
    }

    public final void setPrivateChatName(PrivateChatTarget privateChatTarget) {
        String chatName = NameUtil.getName(privateChatTarget);
        // A real person shows their resolved name, and null shows the "select" prompt. Any other
        // target is looked up by user id: -1 select, -2 everyone, -3 waiting room all.
        if (PrivateChatTargetTypeUtil.isRealPrivateChatTarget(privateChatTarget)) {
            privateChatNameView.setText(chatName);
        } else if (privateChatTarget == null) {
            privateChatNameView.setText(R.string.hwmconf_private_chat_select);
        } else {
            // Group targets are identified by reserved negative user ids
            Map<Integer, Integer> stringMap = new HashMap<>();
            stringMap.put(-1, R.string.hwmconf_private_chat_select);
            stringMap.put(-2, R.string.hwmconf_everyone);
            stringMap.put(-3, R.string.hwmconf_waitingroom_all);
            int resId = stringMap.get(privateChatTarget.getUserId());
            privateChatNameView.setText(resId);
        }
    }

    @Override
    public void setChatPermissionTv() {
        // The permission text always comes from PrivateChatManager; it is hidden when the current
        // target or the user is in the waiting room.
        chatPermissionView.setText(PrivateChatManager.getChatPermissionDesc());
        boolean isFreeUserInWaitingRoom = ConfRoleUtil.isTargetOrSelfInWaitingRoom(PrivateChatManager.INSTANCE.getPrivateChatTarget());
        chatPermissionView.setVisibility(isFreeUserInWaitingRoom ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setPrivateLabel(boolean shouldShow, int resId) {
        privateLabelView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        // The label text is set even when the label is hidden.
        privateLabelView.setText(resId);
    }

    public void setShowEnterAnimation(boolean showEnterAnimation) {
        this.showEnterAnimation = showEnterAnimation;
    }

    @Override
    public void closeLandscapeInput() {
        // With no listener attached, closing the landscape input does nothing.
        if (chatFragmentClickListener == null) {
            return;
        }
        chatFragmentClickListener.closeLandscapeInput();
    }

    @Override
    public void setSelectPrivateChatTargetClickable(boolean clickable) {
        // Does nothing before initPrivateChatLayout has found the selector view.
        if (selectPrivateChatTargetView == null) {
            return;
        }
        selectPrivateChatTargetView.setClickable(clickable);
    }

    /**
     * Callbacks the host supplies for navigation, settings, landscape editing, send notification
     * and target selection. onNavigationColorChange receives a color resource id, the same value
     * applied to the title bar.
     */
    public interface ChatFragmentClickListener {
        void onNavigationColorChange(int colorResId);

        void onBackClicked();

        void onSettingImageClicked();

        void onClickEdit(String editText);

        void onClickMsgSend();

        void closeLandscapeInput();

        void onPrivateNameClick();
    }
}
