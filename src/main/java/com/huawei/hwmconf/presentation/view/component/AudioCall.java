/*
 * Renders the audio-only meeting screen. It inflates a fixed layout into itself and fills the
 * bottom toolbar with buttons built from menu items supplied by the toolbar menu proxy.
 * Controlling code then calls its setters to update the title and avatar, description, signal
 * level, lock state, audio route, mic state and encryption text. Toolbar buttons, the hang-up
 * button, the signal icon and the exit area all send clicks to onClick, which maps each view id to
 * a ConfToolbarListener callback and passes unknown ids to a global custom-menu listener. Most
 * setters look up their view by id on each call and do nothing when that view is absent.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.cloudlink.tup.TupConfig;
import com.huawei.hwmbiz.util.CpuLevelUtil;
import com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.OnMenuItemClickListener;
import com.huawei.hwmconf.presentation.util.SignalImageResUtil;
import com.huawei.hwmconf.presentation.view.drawable.MicImageDrawable;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfInfo;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmpinyin.HWMPinYin;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.CpuLevel;

import java.util.List;

public class AudioCall extends LinearLayout implements View.OnClickListener {
    public static final String TAG = AudioCall.class.getSimpleName();

    public View mContextView;

    public TextView mAudioCallTitle;

    public TextView mAudioCallDesc;

    public ImageView mExitBtn;

    public ImageView mQosImg;

    public RelativeLayout encryptCall;

    public TextView infoEcryptView;

    public ImageView mLeaveBtn;

    /**
     * Starts as muted, so updateMicImage ignores level updates until updateMicBtn(false) reports
     * the mic as live.
     */
    public boolean isSelfMute = true;

    public ConfToolbarLayout mConfMenuContainer;

    public ConfToolbarListener mListener;

    public RelativeLayout mConfAudioCallToolBar;

    public LinearLayout mConfCtdHint;

    public TextView mConfCtdNumberHint;

    public TextView mIdtitle;

    public ImageView mLockImage;

    public View mBottomBackgroundView;

    public ImageView mAudioCallAvatar;

    /**
     * Built by a field initializer, which runs after the superclass constructor and before init,
     * so getContext() already returns the view's context here.
     */
    public MicImageDrawable micImageDrawable = new MicImageDrawable(getContext(), 0);

    public AudioCall(Context context) {
        super(context);
        init(context);
    }

    public AudioCall(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AudioCall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public AudioCall(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void setListener(ConfToolbarListener listener) {
        mListener = listener;
    }

    public final void init(Context context) {
        // Inflating with this view as parent but attachToRoot false applies the XML root's layout
        // params, and addView then makes the inflated tree the single child of this LinearLayout.
        mContextView = LayoutInflater.from(context).inflate(R.layout.hwmconf_audio_call_layout, this, false);
        addView(mContextView);

        // The status bar spacer is sized to the system status bar height so the header content is
        // drawn below it.
        LinearLayout statusBarLayout = findViewById(R.id.conf_audio_status_bar_layout);
        if (statusBarLayout != null) {
            ViewGroup.LayoutParams mlp = statusBarLayout.getLayoutParams();
            if (mlp != null) {
                mlp.height = LayoutUtil.getStatusBarHeight(Utils.getApp());
                statusBarLayout.setLayoutParams(mlp);
            }
        }

        View exitLayout = findViewById(R.id.btn_audio_exit_layout);
        if (exitLayout != null) {
            exitLayout.setOnClickListener(this);
        }

        mExitBtn = findViewById(R.id.btn_audio_exit);
        mBottomBackgroundView = findViewById(R.id.conf_bottom_background);

        mAudioCallAvatar = findViewById(R.id.hwmconf_audio_head_avatar);
        mAudioCallTitle = findViewById(R.id.conf_audio_title);
        mAudioCallDesc = findViewById(R.id.conf_audio_desc);

        mLeaveBtn = findViewById(R.id.conf_hang_up_btn);
        mConfMenuContainer = findViewById(R.id.bottom_tool_bar);
        // addMenu(true) builds the audio-call-specific toolbar and adds its buttons into
        // mConfMenuContainer, so it needs the container lookup just above it. Later lookups of
        // toolbar buttons by id only find what this call created.
        addMenu(true);
        mConfAudioCallToolBar = findViewById(R.id.conf_audio_call_toolbar);
        mConfCtdHint = findViewById(R.id.conf_ctd_hint);
        mConfCtdNumberHint = findViewById(R.id.conf_ctd_number_hint);
        mQosImg = findViewById(R.id.conf_audio_signal_image);
        mIdtitle = findViewById(R.id.conf_audio_title_id);
        mLockImage = findViewById(R.id.conf_audio_title_lock);
        // Applies the lock state already held in shared config. updateLockImage also swaps the
        // participant button icon, which works here only because addMenu has already created that
        // button.
        if (ConfUIConfig.getInstance().isConfLocked()) {
            updateLockImage(View.VISIBLE);
        }

        if (mQosImg != null) {
            mQosImg.setOnClickListener(this);
        }
        encryptCall = findViewById(R.id.conf_audio_call_encryptinfo);
        infoEcryptView = findViewById(R.id.conf_encryption_desc);
        if (mLeaveBtn != null) {
            mLeaveBtn.setOnClickListener(this);
        }
        // Transfer-to-video and invite start hidden, and the speaker button is shown only if the
        // device reports a speak state.
        ConfToolbarButton btn = findViewById(R.id.hwmconf_menu_trans_video);
        if (btn != null)  {
            btn.setVisibility(View.GONE);
        }
        setInviteBtnVisibility(View.GONE);
        reloadSpeakerBtn();
    }

    /**
     * The menu item's id becomes the view id. onClick dispatches on that id, and the share, mic,
     * speaker and participant setters find their buttons through it.
     */
    public final ConfToolbarButton buildToolBarBtn(int id, int drawableResId, int stringResId) {
        ConfToolbarButton button = new ConfToolbarButton(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        button.setLayoutParams(lp);
        button.setFocusable(true);
        button.setId(id);
        button.setImageResource(drawableResId);
        button.setText(stringResId);
        return button;
    }

    /**
     * Empty or null titles are ignored and leave the previous text. A non-empty title also
     * regenerates the default avatar, replacing any bitmap set by setAudioCallAvatar. Emoji-aware
     * ellipsizing runs after setText on the same string.
     */
    public void setAudioCallTitle(String callTitle) {
        if (mAudioCallTitle != null && !TextUtils.isEmpty(callTitle)) {
            mAudioCallTitle.setText(callTitle);
            initAvatar(callTitle);
            TextViewUtil.ellipsizeEmoji(mAudioCallTitle, callTitle);
        }
    }

    @SuppressWarnings("checked")
    public void setAudioCallAvatar(Bitmap bitmapAvatar) {
        if (bitmapAvatar != null && mAudioCallAvatar != null) {
            mAudioCallAvatar.setImageBitmap(bitmapAvatar);
        }
    }

    @SuppressWarnings("checked")
    public void setShareBtnVisibility(int visibility) {
        // Visibility requests are dropped when screen sharing is not needed or the CPU level is
        // not above super-low, so the button keeps its current visibility.
        if (!TupConfig.isNeedScreenShare()) {
            return;
        }
        if (!CpuLevelUtil.isHigherThan(CpuLevel.CALL_CPU_LEVEL_SUPER_LOW)) {
            return;
        }
        ConfToolbarButton btn = findViewById(R.id.hwmconf_inmeeting_share_screen);
        if (btn != null) {
            btn.setVisibility(visibility);
        }
    }

    public void setTransVideoBtnVisibility(int visibility) {
        ConfToolbarButton btn = findViewById(R.id.hwmconf_menu_trans_video);
        if (btn != null) {
            btn.setVisibility(visibility);
        }
    }

    public void setInviteBtnVisibility(int visibility) {
        ConfToolbarButton btn = findViewById(R.id.hwmconf_menu_invite);
        if (btn != null) {
            btn.setVisibility(visibility);
        }
    }

    public void setShareBtnEnable(boolean enable) {
        ConfToolbarButton btn = findViewById(R.id.hwmconf_inmeeting_share_screen);
        if (btn != null) {
            btn.setEnabled(enable);
        }
    }

    @SuppressWarnings("checked")
    public void updateShareBtn(boolean isShareing, boolean isLocked) {
        ConfToolbarButton shareButton = findViewById(R.id.hwmconf_inmeeting_share_screen);
        if (shareButton == null) {
            return;
        }

        int drawableResId;
        int stringResId;
        // While sharing, the stop-share icon and text are used whatever the lock state. When not
        // sharing, isLocked only chooses between the locked and the normal share icon, and the
        // text stays the share label.
        if (isShareing) {
            drawableResId = R.drawable.hwmconf_toolbar_btn_sharing;
            stringResId = R.string.hwmconf_toolbar_btn_stop_share_str;
        } else {
            drawableResId = isLocked ? R.drawable.hwmconf_toolbar_btn_sharing_locked
                    : R.drawable.hwmconf_toolbar_btn_share;
            stringResId = R.string.hwmconf_toolbar_btn_share_str;
        }
        shareButton.setImageResource(drawableResId);
        shareButton.setText(stringResId);
    }

    /**
     * Only View.VISIBLE marks the participant button as locked. INVISIBLE and GONE both hide the
     * lock icon and restore the normal participant icon.
     */
    public void updateLockImage(int visibility) {
        setmLockImageVisibility(visibility);
        updateParticipantBtn(visibility == View.VISIBLE);
    }

    public final void updateParticipantBtn(boolean isLocked) {
        ConfToolbarButton participantButton = findViewById(R.id.hwmconf_inmeeting_participants_btn);
        if (participantButton != null) {
            participantButton.setImageResource(isLocked ?
                    R.drawable.hwmconf_toolbar_btn_participan_lock : R.drawable.hwmconf_toolbar_btn_participant);
        }
    }


    /**
     * The description becomes the fixed in-calling string, a space, then the argument. Empty or
     * null input leaves the current text unchanged.
     */
    public void setAudioCallDesc(String audioCallDesc) {
        if (mAudioCallDesc != null && !TextUtils.isEmpty(audioCallDesc)) {
            mAudioCallDesc.setText(String.format("%s %s",
                    Utils.getResContext().getString(R.string.hwmconf_in_calling_fixed), audioCallDesc));
        }
    }

    /**
     * The resource variant adds only a leading space and no in-calling prefix, and it applies even
     * when the resource string is empty.
     */
    public void setAudioCallDesc(int resId) {
        if (mAudioCallDesc != null) {
            mAudioCallDesc.setText(" " + Utils.getResContext().getString(resId));
        }
    }

    public void setExitBtnVisibility(int visibility) {
        if (mExitBtn != null) {
            mExitBtn.setVisibility(visibility);
        }
    }

    public void setAudioCallDescVisibility(int visibility) {
        if (mAudioCallDesc != null) {
            mAudioCallDesc.setVisibility(visibility);
        }
    }

    public void setQosImgVisibility(int visibility) {
        if (mQosImg != null) {
            mQosImg.setVisibility(visibility);
        }
    }

    public void setConfAudioCallToolBarVisibility(int visibility) {
        if (mConfAudioCallToolBar != null) {
            mConfAudioCallToolBar.setVisibility(visibility);
        }
    }

    public void setLeaveBtnVisibility(int visibility) {
        if (mLeaveBtn != null) {
            mLeaveBtn.setVisibility(visibility);
        }
    }

    public void seConfCtdHintVisibility(int visibility) {
        if (mConfCtdHint != null) {
            mConfCtdHint.setVisibility(visibility);
        }
    }

    private void setmLockImageVisibility(int visibility) {
        if (mLockImage != null) {
            mLockImage.setVisibility(visibility);
        }
    }

    /**
     * The number is substituted into the localized hint format string with String.format.
     */
    public void setConfCtdNumberHint(String number) {
        if (mConfCtdNumberHint != null) {
            mConfCtdNumberHint.setText(String.format(Utils.getResContext()
                    .getString(R.string.hwmconf_ctd_number_hint), number));
        }
    }

    /**
     * On a configuration change such as rotation, only the bottom background view is asked to lay
     * out again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (mBottomBackgroundView != null) {
            mBottomBackgroundView.requestLayout();
        }
    }

    /**
     * set signal bar resource
     */
    public void updateSignalImg(int signalLevel) {
        // SignalImageResUtil maps the level to a drawable resource id. The mapping runs even when
        // the signal icon is absent, but nothing is drawn in that case.
        int imgID = SignalImageResUtil.getSignalImageRes(signalLevel);
        if (mQosImg != null) {
            mQosImg.setImageDrawable(getResources().getDrawable(imgID));
        }
    }

    public void updateMicImage(int level) {
        ConfToolbarButton btn = findViewById(R.id.hwmconf_inmeeting_mic_btn);
        // While muted, level updates are ignored, so a late volume report cannot replace the mute
        // icon set by updateMicBtn.
        if (btn != null && !isSelfMute && micImageDrawable != null) {
            btn.setImageResource(micImageDrawable.getMicImageResource(level));
        }
    }

    /**
     * reset speaker button
     */
    public void reloadSpeakerBtn() {
        ConfToolbarButton speakerButton = findViewById(R.id.hwmconf_inmeeting_speaker_btn);
        if (speakerButton != null) {
            // The speaker button is shown or hidden from the device manager's speak state, read
            // fresh on each call.
            boolean hasSpeakState = NativeSDK.getDeviceMgrApi().getSpeakState();
            speakerButton.setVisibility(hasSpeakState ? VISIBLE : GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Without a listener every click is dropped, including clicks on custom menu items.
        if (mListener == null) {
            return;
        }

        if (id == R.id.conf_hang_up_btn) {
            mListener.onClickEndCall();
        } else if (id == R.id.hwmconf_inmeeting_share_screen) {
            mListener.onClickShare();
        } else if (id == R.id.hwmconf_inmeeting_participants_btn) {
            mListener.onClickParticipant();
        } else if (id == R.id.hwmconf_menu_invite) {
            mListener.onClickInvite();
        } else if (id == R.id.hwmconf_inmeeting_mic_btn) {
            mListener.onClickMic();
        } else if (id == R.id.hwmconf_menu_trans_video) {
            mListener.onClickTransVideo();
        } else if (id == R.id.hwmconf_inmeeting_speaker_btn) {
            mListener.onClickSpeaker();
        } else if (id == R.id.conf_audio_signal_image) {
            mListener.onClickQos();
        } else if (id == R.id.btn_audio_exit_layout) {
            mListener.onClickExit();
        } else {
            // Any id not matched above is treated as a custom menu item. A meeting-info snapshot
            // is built at click time, and the click is forwarded only when a global listener
            // exists and the clicked view itself implements IConfMenu.
            ConfInfo confInfo = ConfInfo.newInstance(NativeSDK.getConfStateApi().getMeetingInfo());
            OnMenuItemClickListener onMenuItemClickListener = ConfUI.getOnMenuItemClickListener();
            if (onMenuItemClickListener != null && v instanceof IConfMenu) {
                onMenuItemClickListener.onCustomMenuItemClick((IConfMenu) v, confInfo);
            }
        }
    }

    public void updateSpeakerBtn(AudioRouteType type) {
        ConfToolbarButton btn = findViewById(R.id.hwmconf_inmeeting_speaker_btn);
        // Any route other than speaker or Bluetooth, including null, falls through to the earpiece
        // icon and text.
        boolean showImageSpeaker = type == AudioRouteType.AUDIO_ROUTE_SPEAK;
        boolean showImageBluetooth = type == AudioRouteType.AUDIO_ROUTE_BLUETOOTH;

        int drawableResId;
        int textResId;
        if (btn != null) {
            if (showImageSpeaker) {
                drawableResId = R.drawable.hwmconf_topbar_btn_speaker;
                textResId = R.string.hwmconf_speaker;
            } else {
                if (showImageBluetooth) {
                    drawableResId = R.drawable.hwmconf_topbar_btn_bluetooth;
                    textResId = R.string.hwmconf_bluetooth;
                } else {
                    drawableResId = R.drawable.hwmconf_topbar_btn_earpiece;
                    textResId = R.string.hwmconf_earpiece;
                }
            }

            btn.setImageResource(drawableResId);
            btn.setText(textResId);
            // The content description uses fixed untranslated words matching the chosen route.
            btn.setImageContentDescription(showImageSpeaker? "speaker" : (showImageBluetooth ? "bluetooth" : "earpiece"));
        }
    }

    public void showEncryptCallInfo(String info) {
        if (encryptCall == null) {
            return;
        }
        // info must be non-null. An empty string hides the encryption block, but the text view is
        // still set, so the old text is cleared.
        if (info.equals("")) {
            encryptCall.setVisibility(View.GONE);
        } else {
            encryptCall.setVisibility(View.VISIBLE);
        }
        if (infoEcryptView != null) {
            infoEcryptView.setText(info);
        }
    }

    public void updateMicBtn(boolean isSelfMute) {
        ConfToolbarButton btn = findViewById(R.id.hwmconf_inmeeting_mic_btn);
        // The flag is stored before the button lookup, so updateMicImage follows the new state
        // even when the mic button is absent.
        this.isSelfMute = isSelfMute;
        if (btn != null) {
            btn.setImageResource(isSelfMute ? R.drawable.hwmconf_toolbar_btn_mic_mute :
                R.drawable.hwmconf_toolbar_btn_mic_voice_0);
            btn.setImageContentDescription(isSelfMute ? "mute" : "unMute");
            btn.setText(R.string.hwmconf_toolbar_btn_mic_str);
            boolean hasSpeakState = NativeSDK.getDeviceMgrApi().getSpeakState();
            // Overrides are applied in order. Muted with no speak state switches to the
            // howling-mute icon and the enable-audio text. An incoming SIM call then replaces the
            // text last, so it wins over both the mic label and enable-audio.
            if (isSelfMute && !hasSpeakState) {
                btn.setImageResource(R.drawable.hwmconf_toolbar_btn_howling_mic_mute);
                btn.setText(R.string.hwmconf_enable_audio);
            }
            if (ConfUIConfig.getInstance().isSimInComing()) {
                btn.setText(R.string.hwmconf_sep_97);
            }
        }
    }

    public void setParticipantBtnVisibility(int visibility) {
        ConfToolbarButton btn = findViewById(R.id.hwmconf_inmeeting_participants_btn);
        if (btn != null) {
            btn.setVisibility(visibility);
        }
    }

    public void setParticipantBtnImg(int imgID) {
        ConfToolbarButton btn = findViewById(R.id.hwmconf_inmeeting_participants_btn);
        if (btn != null) {
            btn.setImageResource(imgID);
        }
    }

    public void setParticipantBtnText(String text) {
        ConfToolbarButton btn = findViewById(R.id.hwmconf_inmeeting_participants_btn);
        if (btn != null) {
            btn.setText(text);
        }
    }

    /**
     * Empty or null ids are ignored. Otherwise the id is formatted by StringUtil.formatConfId and
     * placed into the localized conference-id template.
     */
    public void setAudioConfId(String confId) {
        if (!TextUtils.isEmpty(confId)) {
            mIdtitle.setText(String.format(Utils.getResContext().getString(R.string.hwmconf_tool_bar_conf_id),
                    StringUtil.formatConfId(confId)));
        }
    }

    public void setMicBtnEnable(boolean isEnable) {
        ConfToolbarButton btn = findViewById(R.id.hwmconf_inmeeting_mic_btn);
        if (btn != null) {
            btn.setEnabled(isEnable);
        }
    }

    /**
     * Removes the transfer, invite and share buttons from the toolbar. The loop walks backwards
     * because removeViewAt shifts later children down one index. A button that is not present
     * gives a null lookup, which never matches a child, so it is skipped.
     */
    public void hideCTDMenu() {
        int menuCount = mConfMenuContainer.getChildCount();
        View menuTransfer = findViewById(R.id.hwmconf_menu_trans_video);
        View menuInvite = findViewById(R.id.hwmconf_menu_invite);
        View menuShare = findViewById(R.id.hwmconf_inmeeting_share_screen);
        for (int i = menuCount - 1; i >= 0; i--) {
            View menu = mConfMenuContainer.getChildAt(i);
            if (menuTransfer == menu || menuInvite == menu || menuShare == menu) {
                mConfMenuContainer.removeViewAt(i);
            }
        }
    }

    /**
     * Rebuilds the toolbar from the proxy's general menu list rather than the audio-call handle
     * used by init. The new buttons start with only their menu image and text, so the caller must
     * re-apply any mic, share, speaker or lock state.
     */
    public void reloadMenu() {
        mConfMenuContainer.removeAllViews();
        addMenu(false);
    }

    public final void addMenu(boolean mode) {
        // If there is no proxy, or it returns a null or empty list, no buttons are added and the
        // container keeps whatever it already holds.
        if (ConfUI.getToolBarMenuProxy() == null) {
            return;
        }
        List<IConfMenu> menus;
        if (mode) {
            menus = ConfUI.getToolBarMenuProxy().getCallAudioToolbarHandle().buildMenuItems();
        } else {
            menus = ConfUI.getToolBarMenuProxy().buildMenuItems();
        }
        if (menus != null && menus.size() > 0) {
            for (IConfMenu menu : menus) {
                ConfToolbarButton button = buildToolBarBtn(menu.getId(), menu.getImage(), menu.getTextRes());
                // Each button reports to this view's onClick, which is how the id-based dispatch
                // reaches the listener.
                button.setOnClickListener(this);
                button.setClickable(true);
                mConfMenuContainer.addView(button);
            }
        }
    }

    public final void initAvatar(String pinyinStr) {
        if (TextUtils.isEmpty(pinyinStr)) {
            return;
        }

        // The argument is the raw call title. Its pinyin, with an empty separator, and the
        // original text are both passed to the circular default-header drawable that replaces the
        // avatar image.
        String pinyin = HWMPinYin.toPinyin(pinyinStr, "");
        CircleHeaderDefaultDrawable drawable = new CircleHeaderDefaultDrawable(getContext(), pinyin, pinyinStr);
        mAudioCallAvatar.setImageDrawable(drawable);
    }
}
