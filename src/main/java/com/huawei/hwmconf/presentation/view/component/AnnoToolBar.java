/*
 * A draggable floating annotation toolbar that turns button taps into AnnotTypeModel events for a
 * single OnAnnotSwitchListener. init inflates six buttons and builds a color-pick popup. onClick
 * and updateSelectColor keep one selectedButton between pen and eraser and send type codes 0 to 4.
 * The color, settings and clear popups are placed relative to the bar and closed together by
 * hidePopups when the bar goes GONE or is detached. A GestureDetector wrapping GuestureListener
 * moves the bar inside its parent, and onTouchEvent clears the drag anchor on ACTION_UP.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.huawei.hwmbiz.CustomizationUTHandler;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.presentation.adapter.ColorPickAdapter;
import com.huawei.hwmconf.presentation.model.AnnotTypeModel;
import com.huawei.hwmconf.presentation.model.AnnotationHelper;
import com.huawei.hwmconf.presentation.view.AnnotationSettingMenus;
import com.huawei.hwmconf.presentation.view.floatwindow.ClearAnnoView;
import com.huawei.hwmconf.sdk.model.dataconf.entity.ClearAnnoType;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

public class AnnoToolBar extends LinearLayout implements View.OnClickListener {
    public static final String TAG = AnnoToolBar.class.getSimpleName();

    public ToolbarButton mColor;

    public ToolbarButton mEmpty;

    public ToolbarButton mErase;

    public ToolbarButton mExit;

    public ToolbarButton mPen;

    public ToolbarButton mSetting;

    /**
     * Null until the first settings tap; showAnnotationSettingMenus replaces it with a new window
     * on every show.
     */
    public PopupWindow mAnnotationSettingPopupWindow;

    /**
     * Built once in init with a fixed 144dp by 36dp size and reused for every color pick.
     */
    public PopupWindow mColorPopupWin;

    /**
     * Created lazily on the first showClearAnnoMenus call and reused afterwards, so it stays null
     * if the clear menu is never opened.
     */
    public PopupWindow mClearAnnoPopupWindow;

    public ListView mColorList;

    public ColorPickAdapter colorListAdapter;

    public AnnotationHelper annotationHelper;

    public Context mContext;

    public OnAnnotSwitchListener mAnnotSwitchListener;

    // Touch Detectable
    public GestureDetector mGD;

    /**
     * Read once in init and used as the smallest y a drag may reach, so the bar cannot be dragged
     * under the status bar.
     */
    public int mStatusBarHeight;

    /**
     * The same object is wrapped by mGD, and it also gets onTouchEventUp calls from onTouchEvent.
     */
    public ToolbarScrollListener mListener;

    /**
     * 当前选中按钮
     */
    public ToolbarButton selectedButton;

    /**
     * Only one listener is held; setting another replaces it, and null makes every event below be
     * dropped.
     */
    public void setAnnotSwitchListener(OnAnnotSwitchListener annotSwitchListener) {
        this.mAnnotSwitchListener = annotSwitchListener;
    }

    public AnnoToolBar(Context context) {
        this(context, null);
    }

    public AnnoToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AnnoToolBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The layout must be inflated before the findViewById calls, and the pen starts as the
     * selected tool with red pen and color icons.
     */
    public final void init(Context context) {
        mContext = context;
        annotationHelper = new AnnotationHelper();
        inflate(getContext(), R.layout.hwmconf_anno_toolbar, this);
        mColor = findViewById(R.id.hwmconf_inmeeting_data_anno_color);
        mEmpty = findViewById(R.id.hwmconf_inmeeting_data_anno_cleanall);
        mErase = findViewById(R.id.hwmconf_inmeeting_data_anno_clean);
        mPen = findViewById(R.id.hwmconf_inmeeting_data_anno_pen);
        mExit = findViewById(R.id.hwmconf_inmeeting_data_anno_close);
        mSetting = findViewById(R.id.hwmconf_inmeeting_data_anno_setting);

        // The color list must be filled before the adapter and the item-click handler read it
        // through getColorList.
        annotationHelper.initColorList();
        View colorView = LayoutInflater.from(context).inflate(R.layout.hwmconf_float_color_pick_layout, null);
        mColorList = colorView.findViewById(R.id.float_color_pick_list);
        colorListAdapter = new ColorPickAdapter(annotationHelper.getColorList(), mContext);
        mColorList.setAdapter(colorListAdapter);
        // position indexes the same list the adapter shows, so the tapped swatch's color value
        // goes to updateSelectColor before the popup closes.
        mColorList.setOnItemClickListener((adapterView, view, position, id) -> {
            updateSelectColor(annotationHelper.getColorList().get(position));
            mColorPopupWin.dismiss();
        });
        mColorPopupWin = new PopupWindow(this);
        int colorViewHeight = mContext.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_144);
        int colorViewWidth = mContext.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_36);
        mColorPopupWin.setHeight(colorViewHeight);
        mColorPopupWin.setWidth(colorViewWidth);
        mColorPopupWin.setContentView(colorView);
        // A background drawable plus focusable lets the popup take focus and close on an outside
        // touch instead of staying open.
        mColorPopupWin.setBackgroundDrawable(new ColorDrawable());
        mColorPopupWin.setFocusable(true);
        mColor.setText(R.string.hwmconf_anno_color);
        mPen.setText(R.string.hwmconf_anno_pen);
        mErase.setText(R.string.hwmconf_anno_erase);
        mEmpty.setText(R.string.hwmconf_anno_empty);
        mSetting.setText(R.string.hwmconf_app_set);
        mExit.setText(R.string.hwmconf_board_back);

        mEmpty.setIconBackgroundResource(R.drawable.hwmconf_float_anno_empty);
        mErase.setIconBackgroundResource(R.drawable.hwmconf_float_anno_erase);
        mPen.setIconBackgroundResource(R.drawable.hwmconf_float_anno_pen_red);
        mColor.setIconBackgroundResource(R.drawable.hwmconf_float_color_red);
        mSetting.setIconBackgroundResource(R.drawable.hwmconf_float_anno_setting);
        mExit.setIconBackgroundResource(R.drawable.hwmconf_float_anno_exit);

        mEmpty.setOnClickListener(this);
        mErase.setOnClickListener(this);
        mPen.setOnClickListener(this);
        mColor.setOnClickListener(this);
        mSetting.setOnClickListener(this);
        mExit.setOnClickListener(this);

        // Installs dragging from construction onward, so mGD stays non-null unless
        // setGestureDetectorListener(null) is called later.
        setGestureDetectorListener(new GuestureListener());

        mEmpty.setSelected(false);
        mErase.setSelected(false);
        mPen.setSelected(true);
        mColor.setSelected(false);
        mSetting.setSelected(false);
        mExit.setSelected(false);
        // onClick compares against this to tell a real tool switch from a repeat tap on the active
        // tool.
        selectedButton = mPen;

        mStatusBarHeight = LayoutUtil.getStatusBarHeight(Utils.getApp());
        // GONE, not INVISIBLE, so the hidden settings button takes no room in the bar.
        mSetting.setVisibility(annotationHelper.isShowAnnoSettingBtn() ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        // -1 marks "no event". Color, clear-all and settings leave it unchanged because they open
        // popups or send their own events. Pen or eraser taps on the already active tool also
        // leave it at -1, so nothing is sent.
        AnnotTypeModel annotTypeModel = new AnnotTypeModel();
        annotTypeModel.setType(-1);
        int viewId = v.getId();
        if (viewId == R.id.hwmconf_inmeeting_data_anno_color) {
            HCLog.i(TAG, "userClick annotoobar color ");
            showColorPickWin();

        } else if (viewId == R.id.hwmconf_inmeeting_data_anno_cleanall) {
            HCLog.i(TAG, "userClick annotoobar empty ");
            handleClearAnnoBtnClick();

        } else if (viewId == R.id.hwmconf_inmeeting_data_anno_clean) {
            HCLog.i(TAG, "userClick annotoobar erase ");
            // Switching to the eraser sends type 3. A second eraser tap keeps -1 and sends
            // nothing.
            if (selectedButton != mErase) {
                mErase.setSelected(true);
                mPen.setSelected(false);
                selectedButton = mErase;
                annotTypeModel.setType(3);
            }

        } else if (viewId == R.id.hwmconf_inmeeting_data_anno_close) {
            HCLog.i(TAG, "userClick annotoobar exit ");
            // Exit sends type 0 whatever tool is selected and changes no button state.
            annotTypeModel.setType(0);

        } else if (viewId == R.id.hwmconf_inmeeting_data_anno_pen) {
            HCLog.i(TAG, "userClick annotoobar pen ");
            if (selectedButton != mPen) {
                mErase.setSelected(false);
                mPen.setSelected(true);
                selectedButton = mPen;
                annotTypeModel.setType(1);
            }

        } else if (viewId == R.id.hwmconf_inmeeting_data_anno_setting) {
            handleAnnotationSettingBtnClick();
        }
        if (annotTypeModel.getType() != -1 && mAnnotSwitchListener != null) {
            mAnnotSwitchListener.onAnnotSwitch(annotTypeModel);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Must run before super.setVisibility, because checkUTHandle compares the new value with
        // the visibility the bar still has.
        checkUTHandle(visibility);

        super.setVisibility(visibility);
        // Only GONE closes the popups; INVISIBLE leaves any open popup on screen.
        if (visibility == View.GONE) {
            hidePopups();
        }
    }

    public final void showColorPickWin() {
        if (mColorPopupWin == null || mColor == null) {
            HCLog.w(TAG, "showColorPickWin mColorPopupWin is null ");
            return;
        }

        // positionArray gets the color button's screen position; tmpArray gets the computed popup
        // x and y.
        int[] tmpArray = new int[2];
        int[] positionArray = new int[2];
        mColor.getLocationOnScreen(positionArray);
        int btnHeight = mColor.getHeight();
        int btnWidth = mColor.getWidth();

        int popupHeight = mColorPopupWin.getHeight();
        int popupWidth = mColorPopupWin.getWidth();

        // The popup goes above the button only if there is room below the status bar. With status
        // bar 60 and popup height 432, a button top of 600 beats 492, so y = 600 - 432 - the
        // dp2px(10) gap.
        boolean isAbove = positionArray[1] > (LayoutUtil.getStatusBarHeight(Utils.getApp()) + popupHeight);
        // Shifts x by half the width difference. For example, a 150 px button and a 108 px popup
        // give an offset of 21, centering the popup on the button.
        tmpArray[0] = positionArray[0] + Math.abs((popupWidth - btnWidth)) / 2;
        tmpArray[1] = isAbove ? positionArray[1] - popupHeight - DensityUtil.dp2px(10) : positionArray[1] + btnHeight + DensityUtil
            .dp2px(10);

        mColorPopupWin.showAtLocation(mColor, Gravity.TOP | Gravity.START, tmpArray[0], tmpArray[1]);
    }

    /**
     * colorValue is an entry from the helper's color list. Picking a color also makes the pen the
     * active tool and deselects the eraser, so a following pen tap sends nothing.
     */
    public final void updateSelectColor(int colorValue) {
        HCLog.i(TAG, "userClick select color: " + colorValue);
        if (mColor != null) {
            mColor.setIconBackgroundResource(annotationHelper.getAnnoColorImg(colorValue));
        }
        AnnotTypeModel annotTypeModel = new AnnotTypeModel();

        annotTypeModel.setType(2);
        SparseIntArray colorMap = annotationHelper.getColorMap();
        if (colorMap != null) {
            // colorMap turns the list color into the value sent with type 2; SparseIntArray.get
            // yields 0 for a color missing from the map.
            annotTypeModel.setValue(colorMap.get(colorValue));
        }

        if (mPen != null) {
            mPen.setIconBackgroundResource(annotationHelper.getAnnoPenImg(colorValue));
            mPen.setSelected(true);
            selectedButton = mPen;
        }
        if (mErase != null) {
            mErase.setSelected(false);
        }
        if (mAnnotSwitchListener != null) {
            mAnnotSwitchListener.onAnnotSwitch(annotTypeModel);
        }
    }

    /**
     * Icons go back to red only when isFirstAddAnnotation is true; otherwise the chosen color
     * icons stay and only the pen is reselected. The listener is not notified.
     */
    public void reset(boolean isFirstAddAnnotation) {
        if (mPen != null) {
            if (isFirstAddAnnotation) {
                mPen.setIconBackgroundResource(R.drawable.hwmconf_anno_pen_red_selector);
            }
            mPen.setSelected(true);
        }
        if (mColor != null && isFirstAddAnnotation) {
            mColor.setIconBackgroundResource(R.drawable.hwmconf_anno_color_red_selector);
        }
        if (mErase != null) {
            mErase.setSelected(false);
        }
        selectedButton = mPen;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mGD != null) {
            return mGD.onTouchEvent(event);
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mGD != null) {
            // Clears the drag anchor when the finger lifts, before the detector sees the UP event.
            if (mListener != null && event.getAction() == MotionEvent.ACTION_UP) {
                mListener.onTouchEventUp();
            }
            return mGD.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Popups are anchored to this view, so they are closed when it leaves the window and none
        // stays on screen.
        hidePopups();
    }

    /**
     * null turns dragging off, and both touch methods then fall back to plain LinearLayout
     * handling.
     */
    public void setGestureDetectorListener(ToolbarScrollListener listener) {
        mListener = listener;
        if (mListener == null) {
            mGD = null;
        } else {
            mGD = new GestureDetector(getContext(), mListener);
            // With long press off, a finger held still and then moved still produces onScroll
            // calls, so the drag is not cut short.
            mGD.setIsLongpressEnabled(false);
        }
    }

    /**
     * 通知监听者退出批注
     */
    public void exit() {
        if (mAnnotSwitchListener != null) {
            AnnotTypeModel annotTypeModel = new AnnotTypeModel();
            annotTypeModel.setType(0);
            mAnnotSwitchListener.onAnnotSwitch(annotTypeModel);
        }
    }

    /**
     * Closes the color picker and the annotation-setting and clear menus.
     */
    public final void hidePopups() {
        if (mColorPopupWin != null && mColorPopupWin.isShowing()) {
            mColorPopupWin.dismiss();
        }
        hideAnnotationSettingMenus();
        hideClearAnnoMenus();
    }

    public void resetToolbarPosition() {
        // Popups are closed first because they were placed for the old bar position.
        hidePopups();
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        int parentHeight = parent.getHeight();
        int parentWidth = parent.getWidth();
        int meWidth = getWidth();
        int meHeight = getHeight();

        // Before the first layout the size is 0, so fixed 340dp by 48dp values stand in for the
        // bar size.
        if (meWidth == 0 || meHeight == 0) {
            meWidth = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_340);
            meHeight = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_48);
        }

        // Centers horizontally. In portrait, with parent 1080x2340, bar 1020x144, padding 486 and
        // status bar 90, x = 30 and y = 2340 - 144 - (486 + 90 + 144) = 1476.
        float x = (parentWidth - meWidth) / 2f;
        final int toolbarPadding = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_162);
        float y;
        if (parentHeight > parentWidth) {
            int statusBarHeight = LayoutUtil.getStatusBarHeight(Utils.getApp());
            y = parentHeight - meHeight - (toolbarPadding + (statusBarHeight + meHeight));
        } else {
            // In landscape the bar sits a fixed 74dp above its own height from the parent bottom.
            y = parentHeight - meHeight - mContext.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_74);
        }
        move(x, y);
    }

    public final void move(float x, float y) {
        // A zero-duration animation sets the position at once through translation; bringToFront
        // keeps the bar drawn above its siblings.
        animate().x(x).y(y).setDuration(0).start();
        bringToFront();
    }

    public final void checkUTHandle(int visibility) {
        // The STOP event goes out only on a VISIBLE to GONE change, so repeated GONE calls or
        // INVISIBLE to GONE report nothing.
        if (visibility == View.GONE && getVisibility() == View.VISIBLE) {
            CustomizationUTHandler.onAnnotateUTEvent(CustomizationUTHandler.Status.STOP.value());
        }
    }

    public final void handleAnnotationSettingBtnClick() {
        if (isAnnotationSettingMenusShow()) {
            hideAnnotationSettingMenus();
        } else {
            showAnnotationSettingMenus();
        }
    }

    public final boolean isAnnotationSettingMenusShow() {
        return mAnnotationSettingPopupWindow != null && mAnnotationSettingPopupWindow.isShowing();
    }

    public final void showAnnotationSettingMenus() {
        // A new window and AnnotationSettingMenus are built on every show, and the earlier window
        // object is dropped.
        mAnnotationSettingPopupWindow = new PopupWindow(this);
        AnnotationSettingMenus annotationSettingMenus = new AnnotationSettingMenus(getContext());
        mAnnotationSettingPopupWindow.setContentView(annotationSettingMenus);
        mAnnotationSettingPopupWindow.setWidth(getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_210));
        mAnnotationSettingPopupWindow.setFocusable(true);
        int annotationSettingMenusHeight;
        // The menu height is 96dp when isSupportAnnotationPermissionOnAnnoBar is true and 48dp
        // otherwise.
        if (AnnotationHelper.isSupportAnnotationPermissionOnAnnoBar()) {
            annotationSettingMenusHeight = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_96);
        } else {
            annotationSettingMenusHeight = getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_48);
        }
        mAnnotationSettingPopupWindow.setHeight(annotationSettingMenusHeight);
        updateAnnotationSettingView(mAnnotationSettingPopupWindow);
    }

    public final void hideAnnotationSettingMenus() {
        if (mAnnotationSettingPopupWindow != null) {
            mAnnotationSettingPopupWindow.dismiss();
        }
    }

    public final void updateAnnotationSettingView(PopupWindow annotationSettingPopupWindow) {
        // With Gravity.END the x offset counts from the right edge, so the popup's right edge
        // lines up with the bar's. For window 1080, bar x 30 and width 1020, the offset is 30. The
        // popup goes above the bar when getY exceeds its height, otherwise below, with a dp2px(10)
        // gap.
        annotationSettingPopupWindow.showAtLocation(this, Gravity.TOP | Gravity.END,
            (int) (LayoutUtil.getRealWindowWidth(Utils.getApp()) - getX() - getWidth()),
            (int) (getY() > annotationSettingPopupWindow.getHeight() ? (getY() - annotationSettingPopupWindow.getHeight() - DensityUtil.dp2px(
                10)) : (getY() + getHeight() + DensityUtil.dp2px(10))));
    }

    public final void handleClearAnnoBtnClick() {
        // With the clear menu disabled, tapping clear sends type 4 with CLEAR_MYSELF at once and
        // opens no menu.
        if (!AnnotationHelper.isShowClearAnnoView()) {
            AnnotTypeModel annotTypeModel = new AnnotTypeModel();
            annotTypeModel.setType(4);
            annotTypeModel.setValue(ClearAnnoType.CLEAR_MYSELF.getType());
            if (mAnnotSwitchListener != null) {
                mAnnotSwitchListener.onAnnotSwitch(annotTypeModel);
            }
            return;
        }
        if (isClearAnnoMenusShow()) {
            hideClearAnnoMenus();
        } else {
            showClearAnnoMenus();
        }
    }

    public final boolean isClearAnnoMenusShow() {
        return mClearAnnoPopupWindow != null && mClearAnnoPopupWindow.isShowing();
    }

    public final void showClearAnnoMenus() {
        if (mClearAnnoPopupWindow == null) {
            ClearAnnoView clearAnnoView = new ClearAnnoView(getContext());
            // The view's listener closes the popup, so a choice made inside ClearAnnoView
            // dismisses it.
            clearAnnoView.setListener(this::hideClearAnnoMenus);

            mClearAnnoPopupWindow = new PopupWindow(this);
            mClearAnnoPopupWindow.setContentView(clearAnnoView);
            mClearAnnoPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            mClearAnnoPopupWindow.setFocusable(true);
            mClearAnnoPopupWindow.setHeight(
                Utils.getResContext().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_144));
        }

        // The window is placed again on every show, then refreshLanguage updates the reused
        // content view's text.
        updateClearAnnoView(mClearAnnoPopupWindow);
        ClearAnnoView contentView = (ClearAnnoView) mClearAnnoPopupWindow.getContentView();
        contentView.refreshLanguage();
    }

    public void hideClearAnnoMenus() {
        if (mClearAnnoPopupWindow != null) {
            mClearAnnoPopupWindow.dismiss();
        }
    }

    public final void updateClearAnnoView(PopupWindow clearAnnoPopupWindow) {
        // x is the bar's translation plus a fixed 168dp; y follows the same above-or-below rule as
        // the settings popup.
        clearAnnoPopupWindow.showAtLocation(this, Gravity.TOP | Gravity.START,
            (int) (getTranslationX() + Utils.getResContext().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_168)),
            (int) (getY() > clearAnnoPopupWindow.getHeight() ? (getY() - clearAnnoPopupWindow.getHeight() - DensityUtil.dp2px(
                10)) : (getY() + getHeight() + DensityUtil.dp2px(10))));
    }

    public class GuestureListener extends ToolbarScrollListener {

        /**
         * -1 in both fields means no drag is in progress; onTouchEventUp puts them back to -1.
         */
        public float mLastRawX = -1;

        public float mLastRawY = -1;

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            final int meWidth = getWidth();
            final int meHeight = getHeight();

            final View parent = (View) getParent();
            int parentWidth = parent.getWidth();
            int parentHeight = parent.getHeight();

            final float firstTouchPosX;
            final float firstTouchPosY;

            // Floats are compared to -1 with a tolerance. On the first scroll of a gesture the
            // anchor is seeded from the down event e1.
            if (Math.abs(mLastRawX + 1) < 1e-7 || Math.abs(mLastRawY + 1) < 1e-7) {
                mLastRawX = e1.getRawX();
                mLastRawY = e1.getRawY();
            }

            // The offset from the finger to the bar is kept, so the bar follows the finger's
            // motion. For example, bar x 100 and last raw x 300 give -200, and a finger at 340
            // gives destX 140.
            firstTouchPosX = getX() - mLastRawX;
            firstTouchPosY = getY() - mLastRawY;

            float lastRawX = e2.getRawX();
            float lastRawY = e2.getRawY();

            // to make sure the toolbar in the bound of father container
            float destX = Math.min(parentWidth - meWidth, Math.max(0, e2.getRawX() + firstTouchPosX));
            // Clamps x to [0, parentWidth - meWidth] and y to [mStatusBarHeight, parentHeight -
            // meHeight].
            float destY = Math.min(parentHeight - meHeight,
                Math.max(mStatusBarHeight, e2.getRawY() + firstTouchPosY));
            move(destX, destY);
            // Storing e2's position makes the next onScroll measure from this event rather than
            // from the down event.
            mLastRawX = lastRawX;
            mLastRawY = lastRawY;
            return true;
        }

        @Override
        public void onTouchEventUp() {
            // Resetting makes the next drag seed from its own down event, so the bar does not jump
            // to an old anchor.
            mLastRawX = -1;
            mLastRawY = -1;
        }
    }

    /**
     * Gives every drag listener a do-nothing onTouchEventUp hook, so onTouchEvent can call it on
     * any listener.
     */
    public static class ToolbarScrollListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * 触摸屏幕抬起事件
         */
        public void onTouchEventUp() {}
    }

    public interface OnAnnotSwitchListener {
        /**
         * 批注操作回调，类型：
         *  0:退出批注
         *  1:画笔
         *  2:颜色，改变批注线条的颜色
         *  3:橡皮擦
         *  4:清空批注
         */
        void onAnnotSwitch(AnnotTypeModel annotType);
    }
}
