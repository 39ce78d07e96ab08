/*
 * The page shown during an audio-only conference. It inflates its layout, sizes a status bar
 * spacer, and places the info container according to orientation. It also offers setters for the
 * title, the description and the encryption hints. Touches on the top and bottom backgrounds go
 * through a gesture detector, and a confirmed single tap posts a notice through ConfMsgHandler.
 * Each setter checks its view for null because any findViewById lookup may fail; the title and
 * description setters also ignore empty text, so the previous text stays on screen.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmconf.presentation.view.AutoSizeTextView;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmsdk.R;

public class ConfAudioPage extends LinearLayout implements View.OnTouchListener, GestureDetector.OnDoubleTapListener {

    public View mContextView;

    public View mBottomBackgroundView;

    public TextView mAudioConfTitle;

    public TextView mAudioConfDesc;

    public ViewGroup mAudioConfDescArea;

    public ViewGroup mEncryptionConfArea;

    public ImageView mEncryptionConfImage;

    public TextView mEncryptionConfDesc;

    public RelativeLayout encryptCall;
    public TextView infoEcryptView;

    public GestureDetector mGestureDetector;

    public ViewGroup confInfoContainer;

    public ConfAudioPage(Context context) {
        super(context);
        init(context);
    }

    public ConfAudioPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConfAudioPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ConfAudioPage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public final void init(Context context) {
        // The layout is inflated without attaching and then added, so it becomes this view's child
        // and the lookups below search inside it.
        mContextView = LayoutInflater.from(context).inflate(R.layout.hwmconf_audio_conf_layout,
                this, false);
        addView(mContextView);
        LinearLayout mStatusBar =
                (LinearLayout) findViewById(R.id.conf_audio_conf_status_bar_layout);
        if (mStatusBar != null) {
            ViewGroup.LayoutParams param = mStatusBar.getLayoutParams();
            if (param != null) {
                // The spacer takes the status bar's height so the page content begins below the
                // bar.
                param.height = LayoutUtil.getStatusBarHeight(Utils.getApp());
                mStatusBar.setLayoutParams(param);
            }
        }

        // The listener passed here overrides nothing; the detector is used only to deliver this
        // class's tap callbacks.
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener());
        mGestureDetector.setOnDoubleTapListener(this);

        mBottomBackgroundView = findViewById(R.id.conf_bottom_background);
        if (mBottomBackgroundView != null) {
            mBottomBackgroundView.setOnTouchListener(this);
        }
        View topBackgroundView = findViewById(R.id.conf_top_background);
        if (topBackgroundView != null) {
            // Both backgrounds share one listener, so a tap on either one reaches the same
            // single-tap handler.
            topBackgroundView.setOnTouchListener(this);
        }
        mAudioConfTitle = (TextView) findViewById(R.id.conf_audio_conf_title);
        mAudioConfDesc = (TextView) findViewById(R.id.conf_audio_conf_desc);
        mAudioConfDescArea = (ViewGroup) findViewById(R.id.conf_audio_desc_area);
        mEncryptionConfArea = (ViewGroup) findViewById(R.id.conf_encryption_area);
        mEncryptionConfDesc = (TextView) findViewById(R.id.conf_encryption_desc);
        mEncryptionConfImage = (ImageView) findViewById(R.id.conf_encryption_image);
        encryptCall = (RelativeLayout) findViewById(R.id.conf_audio_conf_encryptinfo);
        infoEcryptView = (TextView) findViewById(R.id.conf_encryption_conf_desc);
        confInfoContainer = (ViewGroup) findViewById(R.id.conf_audio_info_container);
        // The layout is applied once from the current configuration; onConfigurationChanged
        // applies it again on rotation.
        setConfInfoContainerLayout(context.getResources().getConfiguration());
    }

    /**
     * In portrait the container is aligned to the parent's top with a 251 dp margin converted to
     * pixels; in any other orientation it is centred vertically with no margin. Each branch adds
     * one rule and removes the other, so switching orientation never leaves both rules in effect.
     */
    private void setConfInfoContainerLayout(Configuration newConfig) {
        boolean isPortratit = (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
        if (confInfoContainer != null) {
            RelativeLayout.LayoutParams confInfoContainerLayoutParams =
                    (RelativeLayout.LayoutParams) confInfoContainer.getLayoutParams();
            confInfoContainerLayoutParams.topMargin =
                    isPortratit ? LayoutUtil.dip2px(Utils.getResContext(), 251) : 0;
            confInfoContainerLayoutParams.addRule(isPortratit ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.CENTER_VERTICAL);
            confInfoContainerLayoutParams.removeRule(isPortratit ? RelativeLayout.CENTER_VERTICAL : RelativeLayout.ALIGN_PARENT_TOP);
            confInfoContainer.setLayoutParams(confInfoContainerLayoutParams);
        }
    }

    public void setAudioConfDesc(String text) {
        // Null or empty text is ignored and the current description is kept.
        if ((mAudioConfDesc == null) || TextUtils.isEmpty(text)) {
            return;
        }
        mAudioConfDesc.setText(text);
    }

    public void setAudioConfDescVisibility(int visibility) {
        if (mAudioConfDesc != null) {
            mAudioConfDesc.setVisibility(visibility);
        }
    }

    /**
     * true shows the encryption text and area and hides the normal description area; false does
     * the reverse.
     */
    public void showEncryptionConfDesc(boolean toShow) {
        if (mAudioConfDescArea != null) {
            mAudioConfDescArea.setVisibility(toShow ? GONE : VISIBLE);
        }
        if (mEncryptionConfDesc != null) {
            mEncryptionConfDesc.setVisibility(toShow ? VISIBLE : GONE);
        }
        if (mEncryptionConfArea != null) {
            mEncryptionConfArea.setVisibility(toShow ? VISIBLE : GONE);
        }
    }

    public void setEncryptConfDesc(String text) {
        if (mEncryptionConfDesc != null) {
            mEncryptionConfDesc.setText(text);
        }
    }

    public void setEncryptionConfImageVisibility(int visibility) {
        if (mEncryptionConfImage != null) {
            mEncryptionConfImage.setVisibility(visibility);
        }
    }

    public void setAudioConfTitle(String text) {
        // As with the description, empty text leaves the current title as it is.
        if ((mAudioConfTitle == null) || TextUtils.isEmpty(text)) {
            return;
        }
        ((AutoSizeTextView) mAudioConfTitle).setAutoText(text);
        //add ellipsize end
        TextViewUtil.ellipsizeEmoji(mAudioConfTitle, text);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (mBottomBackgroundView != null) {
            mBottomBackgroundView.requestLayout(); // bottombackground maybe NULL
        }
        // The container rules are worked out again from the new orientation.
        setConfInfoContainerLayout(newConfig);
    }

    /**
     * 音频会议显示加密提示文字
     * @param text 提示文字
     */
    public void showEncryptCallInfo(String text) {
        if (encryptCall != null) {
            // Empty text hides the block and any other text shows it; the text view is set in both
            // cases, so the hidden block is also cleared.
            if (text.equals("")) {
                encryptCall.setVisibility(GONE);
            } else {
                encryptCall.setVisibility(VISIBLE);
            }
            if (infoEcryptView != null) {
                infoEcryptView.setText(text);
            }
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Notice code 900002 is posted with no payload, and the tap is reported as handled.
        ConfMsgHandler.getInstance().noticeDataChange(900002, null);
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Double taps are not handled, so they get no extra reaction.
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The method returns true for every event, including ACTION_DOWN. Without that, the view
        // would not receive the rest of the gesture, and the detector could not recognise the tap.
        if (mGestureDetector != null) {
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }
}
