/*
 * Implements a draggable overlay that holds an annotation button and an arrowhead toggle, both
 * routed through one onTouch handler. A movement under the tolerance counts as a click; a larger
 * one drags the whole layout, clamped inside the parent, below the status bar, above a
 * toolbar-height strip, and outside the conference toolbar band while that toolbar is visible. The
 * status field and needGoneWhenActionBtnToSide are shared by touch handling, visibility requests
 * and delayed runnables. Showing the annotation button schedules an auto-hide after three seconds,
 * which docks the layout at the left safe inset and later makes it invisible. Toolbar events
 * arrive over EventBus, registered on attach and unregistered on detach.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.eventbus.ToolbarState;
import com.huawei.hwmconf.presentation.util.InMeetingUtils;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 可定义点击处理的浮动按钮
 */
public class DragFloatActionButton extends RelativeLayout implements View.OnTouchListener {
    public static final String TAG = "DragFloatActionButton";
    /**
     * Delay in milliseconds used both for the auto-hide and for the invisibility that follows
     * docking.
     */
    public static final int ANNOTATION_BTN_SHOWING_PERIOD = 3000;
    /**
     * Read once from app resources when the class loads; it is the x position used on reset and on
     * showing the button.
     */
    public static final int DEFAULT_MARGIN_START = Utils.getApp().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_8);
    /**
     * Measured in raw screen pixels; on ACTION_UP, a movement below this on both axes is treated
     * as a click.
     */
    public static final float CLICK_DRAG_TOLERANCE = 10; // Often, there will be a slight, unintentional, drag when the user taps the FAB, so we need to account for this.

    /**
     * DRAG is set on touch down, ACTIVE on release, show and clear, SIDE when docked, and
     * ANNOTATIVE on clicking the action button; setVisibility ignores INVISIBLE while ACTIVE or
     * DRAG.
     */
    public enum Status {
        ACTIVE, // starting status,acturally is short status
        DRAG, // when user drag the button
        SIDE, // button move to side of the window
        ANNOTATIVE; // when button be clicked
    }

    public interface Listener {
        void onClickAnnotation();
    }

    public ImageView mAnnoImage;
    public ImageView mArrowheadImage;

    /**
     * Offset between the layout position and the finger's raw position at touch down, so the grab
     * point stays under the finger while moving.
     */
    public float dX;
    public float dY;
    public float downRawX;
    public float downRawY;
    public int mStatusBarHeight;
    public int mAnnoToolbarHeight;
    public boolean isConfToolbarVisible;
    public int screenHeight;

    public View mActionBtn;
    public LinearLayout mArrowhead;
    public Status status = Status.ACTIVE;
    /**
     * True unless the last setVisibility request was VISIBLE; the delayed runnable posted by
     * moveActionBtnToSide checks it.
     */
    public boolean needGoneWhenActionBtnToSide = true;

    public Listener mListener;
    /**
     * Carries the auto-hide runnables and is cleared on touch down and on detach; the docking
     * delay uses the view's own queue instead, so it is not cleared here.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DragFloatActionButton(Context context) {
        super(context);
        init();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context,attrs);
        init();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        init();
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Both children share this instance as touch listener, and onTouch tells them apart by view id
     * on a click.
     */
    public final void init() {
        screenHeight = LayoutUtil.getDisplayWindowHeight(Utils.getApp());
        mStatusBarHeight = LayoutUtil.getStatusBarHeight(Utils.getApp());
        mAnnoToolbarHeight = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_48);
        View view = LayoutInflater.from(Utils.getApp()).inflate(R.layout.hwmconf_drag_float_action_btn_layout, this, false);
        addView(view);
        mArrowhead = findViewById(R.id.drag_float_action_btn_hide);
        mArrowheadImage = findViewById(R.id.drag_float_action_btn_hide_img);
        mArrowhead.setOnTouchListener(this);

        mActionBtn = findViewById(R.id.drag_float_action_btn);
        mAnnoImage = findViewById(R.id.drag_float_action_btn_image);
        TextView annoText = findViewById(R.id.drag_float_action_btn_text);
        annoText.setText(Utils.getResContext().getString(R.string.hwmconf_screen_annotate));

        /// 让投屏按钮跟随手指动
        mActionBtn.setOnTouchListener(this);
        setBackgroundResource(R.drawable.hwmconf_screen_share_stroke);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent e) {
        if (v == null) {
            HCLog.e(TAG, "onTouch View is null! ");
            return false;
        }
        final int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                status = Status.DRAG;
                // Drops any pending auto-hide so the button does not hide in the middle of a drag.
                mainHandler.removeCallbacksAndMessages(null);
                ViewParent parent = getParent();
                if (parent != null) {
                    // Stops the parent from intercepting the rest of the gesture.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                downRawX = e.getRawX();
                downRawY = e.getRawY();
                // Example: layout at x=100 and finger at raw x=150 gives dX=-50, so a move to raw
                // x=250 places the layout at x=200.
                dX = getX() - downRawX;
                dY = getY() - downRawY;
                v.setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                int viewWidth = getWidth();
                int viewHeight = getHeight();
                View viewParent = (View) getParent();
                int parentWidth = viewParent.getWidth();
                int parentHeight = viewParent.getHeight();
                float newX = e.getRawX() + dX;
                newX = Math.max(0, newX); // Don't allow the FAB past the left hand side of the parent
                newX = Math.min(parentWidth - viewWidth, newX); // Don't allow the FAB past the right hand side of the parent
                float newY = e.getRawY() + dY;
                newY = Math.max(mStatusBarHeight, newY); // Don't allow the FAB past the top of parent
                // Example: parent height 2000, view height 100 and toolbar strip 48 give a maximum
                // y of 1852. The min is applied last, so it wins if the parent is too small for
                // both bounds.
                newY = Math.min(parentHeight - viewHeight - mAnnoToolbarHeight, newY); // Don't allow the FAB past the bottom of parent

                // While the conference toolbar shows, y is pushed above the bottom margin zone or
                // down to the top margin, whichever band it entered.
                if (isConfToolbarVisible) {
                    if (newY > Constants.DragRange.CONF_TOOL_BAR_SHOW_MARGIN_TOP
                            && newY > screenHeight - Constants.DragRange.CONF_TOOL_BAR_SHOW_MARGIN_BOTTOM - getHeight()) {
                        newY = screenHeight - Constants.DragRange.CONF_TOOL_BAR_SHOW_MARGIN_BOTTOM - getHeight();
                    } else if (newY <= Constants.DragRange.CONF_TOOL_BAR_SHOW_MARGIN_TOP){
                        newY = Constants.DragRange.CONF_TOOL_BAR_SHOW_MARGIN_TOP;
                    }
                }
                // The pressed look appears only once the finger has moved at least the tolerance
                // on either axis.
                if (Math.abs(downRawX - e.getRawX()) >= CLICK_DRAG_TOLERANCE
                        || Math.abs(downRawY - e.getRawY()) >= CLICK_DRAG_TOLERANCE) { // Make it look a bit like the button has been pressed
                    setPressed(true);
                }
                // A zero duration moves the layout at once, frame by frame with the finger.
                animate().x(newX).y(newY).setDuration(0).start();
                this.bringToFront();
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                status = Status.ACTIVE;
                float upRawX = e.getRawX();
                float upRawY = e.getRawY();
                float upDownX = upRawX - downRawX;
                float upDownY = upRawY - downRawY;
                v.setPressed(false);
                // A click goes to handleOnClickAction and ends by returning false; a drag ends
                // through handleDragUpAction and returns true.
                if (Math.abs(upDownX) < CLICK_DRAG_TOLERANCE && Math.abs(upDownY) < CLICK_DRAG_TOLERANCE) { // A click
                    handleOnClickAction(v);
                } else {
                    handleDragUpAction(v);
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                v.setPressed(false);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reads the current toolbar state directly; a sticky ToolbarState delivered on
        // registration can overwrite it.
        isConfToolbarVisible = InMeetingUtils.isConfToolbarVisible();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Posted so the layout has been measured and getHeight is non-zero when the position is
        // computed.
        post(this::resetAnnotBtnPosition);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Waits 200 ms before re-reading the window height and repositioning.
        postDelayed(() -> {
            screenHeight = LayoutUtil.getDisplayWindowHeight(Utils.getApp());
            HCLog.i(TAG, "onConfigurationChanged orientation:" + ((null == newConfig) ? "" : newConfig.orientation)
                    + " screenHeight:" + screenHeight);
            resetAnnotBtnPosition();
        }, 200);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void subscriberToolbarState(ToolbarState toolbarState) {
        // A null event or a destroyed activity counts as a hidden toolbar.
        isConfToolbarVisible = toolbarState != null && toolbarState.isShow() && !toolbarState.isActivityDestroyed();
        /// 当注释标注按钮处于非拖动状态时，把按钮移到toolbar的外面
        if (isConfToolbarVisible && status != Status.DRAG) {
            moveActionBtnOutsideToolbar();
            this.bringToFront();
        }
    }

    /**
     * Example: window height 2000, button height 100 and a bottom margin of 280 px give y = 1620,
     * with x at the default start margin. The status is then reset and the button is shown or
     * hidden per the one-shot config flag.
     */
    public void resetAnnotBtnPosition() {

        boolean isLandscape = InMeetingUtils.isLandscape();
        int windowHeight = LayoutUtil.getDisplayWindowHeight(Utils.getApp());
        int marginBottom = getResources().getDimensionPixelSize(
                isLandscape ? R.dimen.hwmconf_dp_114 : R.dimen.hwmconf_dp_140);
        int dragButtonHeight = getHeight();
        int x = DEFAULT_MARGIN_START;
        int y = windowHeight - dragButtonHeight - marginBottom;
        animate().x(x).y(y).setDuration(0).start();
        this.bringToFront();
        clear();
        activeOrHideAnnotationBtn();
        HCLog.i(TAG, "resetAnnotBtnPosition isLandscape:" + isLandscape + " x" +
                ":" + x + " y:" + y + ", windowHeight:" + windowHeight + " dragButtonHeight:" + dragButtonHeight
                + " marginBottom:" + marginBottom);
    }

    public void setImageResource(int srcId) {
        if (mAnnoImage != null) {
            mAnnoImage.setImageResource(srcId);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Any request other than VISIBLE arms the hide-after-docking flag. INVISIBLE is dropped
        // while ACTIVE or DRAG, so only SIDE or ANNOTATIVE can become invisible, while GONE and
        // VISIBLE always apply.
        needGoneWhenActionBtnToSide = (visibility != VISIBLE);
        if (visibility == INVISIBLE && (status == Status.ACTIVE || status == Status.DRAG)) {
            return;
        }
        super.setVisibility(visibility);
    }

    /**
     * 标记按钮，3秒后自动消失
     */
    public final void autoHideActionBtn() {
        // Each call posts another runnable without removing earlier ones; they are cleared only on
        // touch down or detach.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideAnnotationBtn();
            }
        }, ANNOTATION_BTN_SHOWING_PERIOD);
    }

    /**
     * A click on the action button enters ANNOTATIVE and notifies the listener; a click on the
     * arrowhead toggles the button.
     */
    public final void handleOnClickAction(View v) {
        if (v.getId() == R.id.drag_float_action_btn) {
            HCLog.i(TAG, "userClick start annotation ");
            status = Status.ANNOTATIVE;
            if (mListener != null) {
                mListener.onClickAnnotation();
            }
        } else if (v.getId() == R.id.drag_float_action_btn_hide) {
            hideOrShowAnnotationBtn();
        }
    }

    /**
     * After a drag with the button shown, it is kept clear of the toolbar and the auto-hide is
     * restarted; with the button hidden, the layout docks at the side again.
     */
    public final void handleDragUpAction(View v) {
        if (mActionBtn.getVisibility() == VISIBLE) {//标记按钮显示时
            if (isConfToolbarVisible) { //会控Tool显示时，标记按钮拖到toolbar外
                moveActionBtnOutsideToolbar();
            }
            autoHideActionBtn();
        } else {// 标记按钮隐藏时
            moveActionBtnToSide();
        }
    }

    /**
     * 隐藏或者显示标记按钮
     */
    public final void hideOrShowAnnotationBtn() {
        if (mActionBtn.getVisibility() == VISIBLE) {
            hideAnnotationBtn();
        } else {
            showAnnotationBtn();
            // Showing also snaps x back to the start margin, keeping the current y.
            animate().x(DEFAULT_MARGIN_START).setDuration(0).start();
            this.bringToFront();
        }
    }

    /**
     * Hiding swaps the arrowhead to its open look and docks the layout.
     */
    public void hideAnnotationBtn() {
        if (mActionBtn == null || mArrowheadImage == null) {
            return;
        }

        mActionBtn.setVisibility(GONE);//隐藏按钮
        mArrowhead.setBackground(getResources().getDrawable(R.drawable.hwmconf_screen_share_open_bg));
        mArrowheadImage.setImageResource(R.drawable.hwmconf_screen_share_tool_show);
        moveActionBtnToSide();
    }

    public final void showAnnotationBtn() {
        if (mActionBtn == null || mArrowheadImage == null) {
            return;
        }

        // ACTIVE makes any later INVISIBLE request be ignored until the layout docks again.
        status = Status.ACTIVE;
        mActionBtn.setVisibility(VISIBLE);//显示按钮
        mArrowhead.setBackground(getResources().getDrawable(R.drawable.hwmconf_screen_share_close_bg));
        mArrowheadImage.setImageResource(R.drawable.hwmconf_screen_share_tool_hide);

        autoHideActionBtn();
    }

    /**
     * 移动标记按钮至屏幕左侧
     */
    public final void moveActionBtnToSide() {
        // SIDE allows the delayed INVISIBLE request below to take effect.
        status = Status.SIDE;

        int safeLeft = 0;
        // The left safe inset is used only when the context is an Activity; otherwise the layout
        // docks at x=0.
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            safeLeft = LayoutUtil.getSafeInsetLeft(activity);
        }

        int end = safeLeft;
        animate().x(end).setDuration(0).start();
        this.bringToFront();

        //延时消失
        postDelayed(() -> {
            // Checked after three seconds, so a VISIBLE request made in the meantime cancels the
            // hide.
            if (needGoneWhenActionBtnToSide) {
                setVisibility(View.INVISIBLE);
            }
        }, ANNOTATION_BTN_SHOWING_PERIOD);
    }

    @SuppressLint("ObjectAnimatorBinding")
    public final void moveActionBtnOutsideToolbar() {    //标注按钮自动避让Toolbar
        int confToolbarHeightMargin = Constants.DragRange.CONF_TOOL_BAR_SHOW_MARGIN_TOP;
        // A button above the top margin is moved down and the method returns; only otherwise is
        // the bottom band checked, both with 300 ms animations.
        if (getY() < confToolbarHeightMargin) { //当按钮头部经过
            animate().y(confToolbarHeightMargin).setDuration(300).start();
            return;
        }
        int confToolbarHeightMarginBottom = Constants.DragRange.CONF_TOOL_BAR_SHOW_MARGIN_BOTTOM;
        int windowHeight = LayoutUtil.getDisplayWindowHeight(Utils.getApp());
        if (getY() > windowHeight - confToolbarHeightMarginBottom - getHeight()) { //当按钮尾部经过
            animate().y(windowHeight - confToolbarHeightMarginBottom - getHeight()).setDuration(300).start();
        }
    }

    /**
     * 重置标记按钮的状态
     */
    public void clear() {
        // Clearing puts the status back to ACTIVE and re-arms hiding after docking.
        status = Status.ACTIVE;
        needGoneWhenActionBtnToSide = true;
    }

    public void activeOrHideAnnotationBtn() {
        // The flag is consumed here, so only the first reset after it is set shows the button.
        if (ConfUIConfig.getInstance().isNeedActiveAnnotationBtn()) {
            ConfUIConfig.getInstance().setNeedActiveAnnotationBtn(false);
            showAnnotationBtn();
        } else {
            hideAnnotationBtn();
        }
    }
}
