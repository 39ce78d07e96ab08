/*
 * Builds and shows a menu-style popup window: init inflates a root layout with a tappable
 * background, then adds an optional header, one row per PopWindowItem and per caller-supplied
 * ViewGroup, an optional cancel row, and four animations. When a list has more rows than the
 * style's scroll count, its rows go into a fixed-height ScrollView. showAsDropDown and
 * showAtLocation pick a background from where the anchor sits on screen, using a triangle above or
 * below when the style asks for one. showAsDropDown also starts an orientation listener that
 * repositions the window after each rotation until it is dismissed. With BOTTOM gravity, showing
 * and dismissing play slide and fade animations, and the window closes only when the hide
 * animation ends.
 */
package com.huawei.hwmcommonui.ui.popup.popupwindows;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmcommonui.utils.TextViewUtil;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import java.util.ArrayList;
import java.util.List;

public class BasePopupWindow extends PopupWindow {

    public static final String TAG = BasePopupWindow.class.getSimpleName();

    public static final int DEFAULT_SCROLL_HEIGHT = 50;

    /**
     * Read by both item and view click handlers before they call back, so a dismissing row closes
     * the window first and then reports the click.
     */
    public boolean dismissOnItemClick = true;

    /**
     * Taps on the full-size background container dismiss the window only while this is true.
     */
    public boolean dismissOnBackgroundClick = true;

    /**
     * Vertical container that holds the header, rows, any scroll views and the cancel row;
     * setShadowBackground swaps its background.
     */
    public LinearLayout popupWindowItemLayout;

    /**
     * Full-size container behind the rows; its gravity places popupWindowItemLayout and it
     * receives taps outside the rows.
     */
    public RelativeLayout popupWindowBackground;

    public PopupWindowItemCallBack popupWindowItemCallBack;

    public PopupWindowViewCallBack popupWindowViewCallBack;

    public PopupWindowStyle mStyle;

    public Animation showAnimation;

    public Animation hideAnimation;

    public Animation showBgAnimation;

    public Animation hideBgAnimation;

    /**
     * Gravity recorded by showAtLocation; Gravity.BOTTOM switches show and dismiss to the animated
     * path, and the end of the hide animation resets it to 0 so the second dismiss call really
     * closes the window.
     */
    public int mGravity = 0;

    /**
     * True when the popup does not fit below the anchor, as computed by calculatePopWindowShowTop
     * on the last setShadowBackground(View).
     */
    public boolean isTop = false;

    /**
     * Last display rotation handled by updatePopWin; it starts at 0, so callbacks while the
     * display is still at rotation 0 do nothing.
     */
    public int curRotation = 0;

    /**
     * When non-zero, replaces the x offset passed to showAsDropDown on rotation updates in
     * landscape (90 or 270); xPortOff does the same for portrait.
     */
    public int xLandOff = 0;

    public int xPortOff = 0;

    /**
     * Height limit set by calHeight and used as the height in every rotation update.
     */
    public int maxHeight;

    public View rootView;

    public TextView titleViewTxt;

    public TextView largeTitleTv;

    public View titleView;

    public View cancelView;

    /**
     * Called before dismiss when the cancel row is tapped.
     */
    public OnCancelListener onCancelListener;

    public BasePopupWindow(Context context, List<PopWindowItem> items, List<ViewGroup> viewList, PopupWindowStyle style) {
        init(context, items, viewList, style);
    }

    /**
     * init popu View
     *
     * @param ctx   content
     * @param items item list
     * @param style popu Style
     */
    public final void init(Context ctx, List<PopWindowItem> items, List<ViewGroup> viewList, PopupWindowStyle style) {
        // The style must be non-null, because width and height are read from it before anything
        // else.
        LayoutInflater inflater = LayoutInflater.from(ctx);
        this.mStyle = style;
        setWidth(this.mStyle.getmWidth());
        setHeight(this.mStyle.getmHeight());
        rootView = inflater.inflate(R.layout.hwmconf_popupwindow_view_layout, null, false);
        rootView.setFocusable(true);
        popupWindowBackground = (RelativeLayout) rootView.findViewById(R.id.popupwindow_container);
        popupWindowBackground.setOnClickListener(v -> {
            if (dismissOnBackgroundClick) {
                dismiss();
            }
        });
        popupWindowItemLayout = (LinearLayout) rootView.findViewById(R.id.popupwindow_container_layout);
        // popOutShadow reads popupWindowBackground and popupWindowItemLayout, so both must be
        // found above before it runs.
        if (mStyle.isOutsideDark()) {
            popOutShadow(this);
        }
        // The header and the cancel row use the item layout only for layout params here;
        // initChildList attaches them later, depending on the style.
        titleView = inflater.inflate(R.layout.hwmconf_popupwindow_header, popupWindowItemLayout, false);
        titleViewTxt = (TextView) titleView.findViewById(R.id.popupwindow_title);
        largeTitleTv = (TextView) titleView.findViewById(R.id.popupwindow_title_large);
        titleView.setFocusable(false);
        titleView.setClickable(true);
        titleView.setBackgroundResource(mStyle.getTitleBgRes());
        cancelView = inflater.inflate(R.layout.hwmconf_popupwindow_root, popupWindowItemLayout, false);
        cancelView.setOnClickListener(v -> {
            if (onCancelListener != null) {
                onCancelListener.onCancel();
            }
            dismiss();
        });
        // This default background can be replaced on show by setShadowBackground when the width is
        // not MATCH_PARENT.
        popupWindowItemLayout.setBackgroundResource(style.isDefaultStyle() ?
                R.color.hwmconf_white : R.color.hwmconf_color_gray_333333);
        // Must come after titleView and cancelView are inflated, because initChildList adds them
        // to the layout.
        initChildList(inflater, items, viewList, ctx);
        setContentView(rootView);
        // Loads the animations; dismiss with BOTTOM gravity and showAnimation rely on them being
        // non-null.
        initAnimation(ctx);
    }

    /**
     * Each call creates and enables a new sensor listener and sets this window's dismiss listener
     * to disable it; because PopupWindow keeps one dismiss listener, that replaces any earlier
     * one.
     */
    public final void setListener(final Context context, final View anchor, final int xoff, final int yoff) {
        final OrientationEventListener orientationEventListener =
                new OrientationEventListener(context, SensorManager.SENSOR_DELAY_UI) {
            @Override
            public void onOrientationChanged(int orientation) {
                // No orientation is reported while the device lies flat, so there is nothing to
                // act on.
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return;
                }

                // Repositioning needs an Activity for its display rotation and lifecycle checks,
                // so other contexts never update the window.
                if (!(context instanceof Activity)) {
                    return;
                }
                Activity activity = (Activity) context;
                updatePopWin(activity, anchor, xoff, yoff);
            }
        };
        orientationEventListener.enable();
        this.setOnDismissListener(() -> orientationEventListener.disable());
    }

    /**
     * Sensor callbacks arrive often, so only a change in display rotation leads to an update;
     * curRotation is stored before the lifecycle check, so a rotation seen while the activity is
     * finishing is used up.
     */
    public final void updatePopWin(final Activity activity, final View anchor, final int xoff, final int yoff) {
        int rotation = LayoutUtil.getCurrDispalyRotation(activity);
        if (curRotation == rotation) {
            return;
        }
        curRotation = rotation;

        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // Rotations 0 and 180 count as portrait. For example, a change from 0 to 90 on an API
        // level above M with xLandOff 40 calls update(anchor, 40, yoff, width, maxHeight).
        if (rotation != Surface.ROTATION_90 && rotation != Surface.ROTATION_270) {
            if (xPortOff != 0) {
                update(anchor, xPortOff, yoff, mStyle.getmWidth(), maxHeight);
            } else {
                update(anchor, xoff, yoff, mStyle.getmWidth(), maxHeight);
            }
        } else {
            // Above M, or when there is no window to post on, the landscape update runs at once;
            // otherwise it is delayed.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M || activity.getWindow() == null) {
                if (xLandOff != 0) {
                    update(anchor, xLandOff, yoff, mStyle.getmWidth(), maxHeight);
                } else {
                    update(anchor, xoff, yoff, mStyle.getmWidth(), maxHeight);
                }
            } else {
                updatePopWinLandscapeLessM(activity, anchor, xoff, yoff);
            }
        }
    }

    /**
     * Delays the landscape update on Android M and below.
     */
    public final void updatePopWinLandscapeLessM(final Activity activity, final View anchor, final int xoff,
                                            final int yoff) {
        // Posted to the decor view with a 100 ms delay; the activity is checked again because it
        // may finish during the wait.
        activity.getWindow().getDecorView().postDelayed(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            HCLog.i(TAG, " delay update popupwin ");
            if (xLandOff != 0) {
                update(anchor, xLandOff, yoff, mStyle.getmWidth(), maxHeight);
            } else {
                update(anchor, xoff, yoff, mStyle.getmWidth(), maxHeight);
            }
        }, 100);
    }

    /**
     * A height of 0 keeps each row's layout height; itemHeight ends up as the last row's height
     * and sizes the scroll area.
     */
    public final void initChildItems(LayoutInflater inflater, List<PopWindowItem> items, int height, Context ctx) {
        LinearLayout scrollLayout;
        ScrollView scrollView;
        View footLine;
        View item;
        int itemHeight = 0;
        scrollLayout = new LinearLayout(ctx);
        scrollLayout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.size(); i++) {
            // The layout from getItemRes must contain a view with id line, which the separator
            // logic below reads.
            item = inflater.inflate(mStyle.getItemRes(), popupWindowItemLayout, false);
            ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
            if (height != 0) {
                layoutParams.height = height;
            }
            itemHeight = layoutParams.height;
            setChildItemView(items, ctx, item, i);
            footLine = item.findViewById(R.id.line);
            // A row that starts a new group gets a separate separator added to
            // popupWindowItemLayout, and its own line is hidden.
            if (items.get(i).isNewGroup()) {
                footLine = inflater.inflate(R.layout.hwmconf_popupwindow_group_line, popupWindowItemLayout, false);
                footLine.setBackgroundResource(mStyle.getTitleBgRes());
                popupWindowItemLayout.addView(footLine);
                footLine = item.findViewById(R.id.line);
                footLine.setVisibility(View.GONE);
            } else {
                // The first row hides its line and every other row shows it.
                footLine.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
            }

            // If the scroll count is positive and the list is longer, every row goes into
            // scrollLayout; otherwise rows go straight into the item layout.
            if (mStyle.getScrollItemCount() > 0 && items.size() > mStyle.getScrollItemCount()) {
                scrollLayout.addView(item);
            } else {
                popupWindowItemLayout.addView(item);
            }
        }

        if (mStyle.getScrollItemCount() > 0 && items.size() > mStyle.getScrollItemCount()) {
            // A row height of 0 or less, such as wrap or match layout params, falls back to 50 dp.
            // For example, with 6 rows of 48 px and a scroll count of 4, the ScrollView is 192 px
            // tall.
            int scrollHeight = itemHeight > 0 ? itemHeight : LayoutUtil.dip2px(ctx, DEFAULT_SCROLL_HEIGHT);
            scrollHeight = scrollHeight * mStyle.getScrollItemCount();
            scrollView = new ScrollView(ctx);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    scrollHeight);
            scrollView.setLayoutParams(params);
            scrollView.addView(scrollLayout);
            popupWindowItemLayout.addView(scrollView);
        }
    }

    /**
     * Label choice: when both checked and unchecked names are non-empty, the row toggles between
     * them by isChecked (checked "On", unchecked "Off", not checked shows "Off"); otherwise
     * getItemName is used.
     */
    public final void setChildItemView(List<PopWindowItem> items, Context ctx, View item, int i) {
        item.setBackgroundResource(mStyle.getPopupWindowItemStyleTop().getItemBgRes());
        TextView text = (TextView) item.findViewById(R.id.text);
        TextView textContext = (TextView) item.findViewById(R.id.text_context);
        ImageView image = (ImageView) item.findViewById(R.id.image);
        PopWindowItem tempItem = items.get(i);
        if (!TextUtils.isEmpty(tempItem.getItemCheckedName()) && !TextUtils.isEmpty(tempItem.getItemUnCheckedName())) {
            text.setText(tempItem.isChecked() ? tempItem.getItemCheckedName() : tempItem.getItemUnCheckedName());
        } else {
            text.setText(items.get(i).getItemName());
        }
        // getTextColor must be a color state list resource id, so the text follows the row's
        // enabled and pressed states.
        text.setTextColor(ctx.getResources().getColorStateList(tempItem.getTextColor()));
        // With a right mark, the image shows the checked state and the text keeps its layout
        // gravity; without it, the style's gravity is applied to the text.
        if (mStyle.isRightMark()) {
            image.setVisibility(items.get(i).isChecked() ? View.VISIBLE : View.GONE);
        } else {
            text.setGravity(mStyle.getmGravity());
        }
        // The context text is shown only when non-empty; otherwise it keeps the visibility from
        // the layout.
        if (!TextUtils.isEmpty(items.get(i).getItemContextName())) {
            textContext.setText(items.get(i).getItemContextName());
            textContext.setVisibility(View.VISIBLE);
        }
        setChildView(items, item, i, tempItem);
    }

    /**
     * The listener keeps this window, the item and its position, so a click can dismiss the window
     * and report the item with its index.
     */
    public final void setChildView(List<PopWindowItem> items, View item, int i, PopWindowItem tempItem) {
        item.setEnabled(items.get(i).isEnable());
        item.setOnClickListener(new PopupItemClickListener(this, tempItem, i));
    }

    /**
     * Caller-supplied groups must already have layout params, because their height is read and
     * changed directly; each group's background is replaced and it is forced to be enabled.
     */
    public final void initChildViews(LayoutInflater inflater, List<ViewGroup> viewList, int height, Context ctx) {
        LinearLayout scrollLayout;
        ScrollView scrollView;
        int itemHeight = 0;
        scrollLayout = new LinearLayout(ctx);
        scrollLayout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < viewList.size(); i++) {
            ViewGroup group = viewList.get(i);
            ViewGroup.LayoutParams layoutParams = group.getLayoutParams();
            if (height != 0) {
                layoutParams.height = height;
            }
            itemHeight = layoutParams.height;
            group.setBackgroundResource(mStyle.getPopupWindowItemStyleTop().getItemBgRes());
            group.setEnabled(true);
            final View footLine = group.findViewById(R.id.line);
            //隐藏item的footline
            if (footLine != null && rootView != null) {
                final int position = i;
                rootView.post(() -> hideLineView(viewList, position, footLine));
            }
            final int position = i;
            // The window is dismissed first, if asked, and then the callback is told. A String tag
            // gives onItemClicked(tag, position), and a PopupWindowViewCallBackEx also gets the
            // view, so both can fire for one click.
            group.setOnClickListener(v -> {
                if (dismissOnItemClick) {
                    dismiss();
                }
                if (popupWindowViewCallBack != null) {
                    if (v.getTag() instanceof String) {
                        popupWindowViewCallBack.onItemClicked((String) v.getTag(), position);
                    }
                    if (popupWindowViewCallBack instanceof PopupWindowViewCallBackEx) {
                        ((PopupWindowViewCallBackEx) popupWindowViewCallBack).onItemClicked(v, position);
                    }
                }
            });
            // The same scroll rule as the item rows, counted for this list alone, so each list can
            // produce its own ScrollView.
            if (mStyle.getScrollItemCount() > 0 && viewList.size() > mStyle.getScrollItemCount()) {
                scrollLayout.addView(group);
            } else {
                popupWindowItemLayout.addView(group);
            }
        }

        if (mStyle.getScrollItemCount() > 0 && viewList.size() > mStyle.getScrollItemCount()) {
            int scrollHeight = itemHeight > 0 ? itemHeight : LayoutUtil.dip2px(ctx, DEFAULT_SCROLL_HEIGHT);
            scrollHeight = scrollHeight * mStyle.getScrollItemCount();
            scrollView = new ScrollView(ctx);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    scrollHeight);
            scrollView.setLayoutParams(params);
            scrollView.addView(scrollLayout);
            popupWindowItemLayout.addView(scrollView);
        }
    }

    /**
     * Hides a group's line after layout. For example, in a 48 px row with the line at 47 to 48, 47
     * + 48 = 95 is not below 48, so isItemAllScreen is false and only the last position hides its
     * line.
     */
    public final void hideLineView(List<ViewGroup> viewList, int position, View footLine) {
        if (viewList == null || viewList.isEmpty()) {
            return;
        }
        ViewGroup parent = (ViewGroup) footLine.getParent();
        if (parent == null) {
            return;
        }
        // When the sum of the line's top and bottom is below its parent's height, only position 0
        // hides its line.
        boolean isItemAllScreen = footLine.getTop() + footLine.getBottom() < parent.getHeight();
        //如果position是第一个，并且没有占满全屏，需要隐藏掉下边的line
        if (isItemAllScreen && position == 0) {
            footLine.setVisibility(View.GONE);
        }
        if (!isItemAllScreen && viewList.size() - 1 == position) {
            footLine.setVisibility(View.GONE);
        }
    }

    public final void initChildList(LayoutInflater inflater, List<PopWindowItem> items, List<ViewGroup> viewList,
                               Context ctx) {
        // Null lists become empty so that both row builders always run.
        if (items == null) {
            items = new ArrayList<>();
        }
        if (viewList == null) {
            viewList = new ArrayList<>();
        }

        // Item rows are added before view rows; the header is inserted at index 0 afterwards so it
        // stays first, and the cancel row is appended last.
        initChildItems(inflater, items, 0, ctx);
        initChildViews(inflater, viewList, 0, ctx);

        if (popupWindowItemLayout != null) {
            if (mStyle.isHasHeadLayout()) {
                popupWindowItemLayout.addView(titleView, 0);
            }
            if (mStyle.isHasRootLayout()) {
                popupWindowItemLayout.addView(cancelView);
            }
        }
    }

    /**
     * 设置背景
     *
     * @param id resId
     */
    public final void setShadowBackground(int id) {
        if (popupWindowItemLayout != null) {
            popupWindowItemLayout.setBackgroundResource(id);
        }
    }

    /**
     * Unlike showAtLocation, this neither records mGravity nor starts the show animation, so
     * dismiss closes the window without animation.
     */
    public void popup4JS(View parent, int gravity, int x, int y) {
        popupWindowBackground.setGravity(gravity);
        if (mStyle.getmWidth() == ViewGroup.LayoutParams.MATCH_PARENT) {
            super.showAtLocation(parent, gravity, x, y);
        } else {
            setShadowBackground4JS();
            super.showAtLocation(parent, gravity, x, y);
        }
    }

    public final void setShadowBackground4JS() {
        // "bottomRight" selects the bottom-triangle background, any other non-empty value selects
        // the top one, and an empty value leaves the background as it is.
        String position = mStyle.getTranglePosition();
        if (!TextUtils.isEmpty(position)) {
            if ("bottomRight".equals(position)) {
                setShadowBackground(mStyle.getBackgroundResWithTrangleBottom());
            } else {
                setShadowBackground(mStyle.getBackgroundResWithTrangleTop());
            }
        }
    }

    /**
     * Show popupwindow
     */
    @Override
    public void showAsDropDown(View anchor) {
        // Shows below the anchor with no offset, aligned to the start and top.
        showAsDropDown(anchor, 0, 0, Gravity.START | Gravity.TOP);
    }

    @Override
    public void showAsDropDown(View anchor, int x, int y, int gravity) {
        // With MATCH_PARENT width no triangle background is chosen; otherwise setShadowBackground
        // runs before and again after showing, each time measuring the content and choosing the
        // side again.
        boolean isMatchParent = mStyle.getmWidth() == ViewGroup.LayoutParams.MATCH_PARENT;
        if (!isMatchParent) {
            setShadowBackground(anchor);
        }
        // Measuring with 0, 0 (unspecified) gives the content's natural height, which calHeight
        // may cap.
        popupWindowItemLayout.measure(0, 0);
        this.setHeight(calHeight(anchor, popupWindowItemLayout.getMeasuredHeight()));
        super.showAsDropDown(anchor, x, y, gravity);
        // Started after showing, using the root view's context, so rotations while the window is
        // open reposition it.
        setListener(getRootView().getContext(), anchor, x, y);
        if (!isMatchParent) {
            setShadowBackground(anchor);
        }
    }

    /**
     * The cap is the shorter screen side minus the anchor height and a 50 dp top margin. For
     * example, a 1080 x 2340 screen, a 120 px anchor and a 150 px margin give 810; a measured 1200
     * becomes 810 in landscape and stays 1200 in portrait.
     */
    public final int calHeight(View anchor, int measuredHeight) {
        int orientation = getRootView().getResources().getConfiguration().orientation;
        int topMargin = DensityUtil.dp2px(50);
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        maxHeight = Math.min(dm.widthPixels, dm.heightPixels) - anchor.getHeight() - topMargin;
        // maxHeight keeps the smaller value in both orientations because rotation updates use it
        // later.
        maxHeight = measuredHeight < maxHeight ? measuredHeight : maxHeight;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return maxHeight;
        } else {
            return measuredHeight;
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // A null parent is logged and ignored, so the window is not shown.
        if (parent == null) {
            HCLog.e(TAG, "showAtLocation failed, parent view is null.");
            return;
        }
        try {
            // Gravity is stored before showing so that dismiss and showAnimation take the animated
            // path for BOTTOM.
            mGravity = gravity;
            popupWindowBackground.setGravity(gravity);
            showAnimation();
            if (mStyle.getmWidth() == ViewGroup.LayoutParams.MATCH_PARENT) {
                super.showAtLocation(parent, gravity, x, y);
            } else {
                setShadowBackground(parent);
                super.showAtLocation(parent, gravity, x, y);
            }
        } catch (WindowManager.InvalidDisplayException ex) {
            HCLog.e(TAG, "showAtLocation InvalidDisplayException");
        } catch (Exception ex) {
            HCLog.e(TAG, "showAtLocation Exception");
        }
    }

    /**
     * set window background gray out
     */
    public void setBackGroundGray() {
        popupWindowBackground.setBackgroundResource(R.drawable.hwmconf_half_translucent);
    }

    /**
     * Dismiss
     */
    @Override
    public void dismiss() {
        // With BOTTOM gravity this starts the hide animation, whose end resets mGravity and calls
        // dismiss again, which then reaches super.dismiss.
        if (mGravity == Gravity.BOTTOM) {
            dismissAnimation();
        } else {
            super.dismiss();
        }
    }

    /**
     * init anmation
     *
     * @param ctx content
     */
    public void initAnimation(Context ctx) {
        showAnimation = AnimationUtils.loadAnimation(ctx, R.anim.hwmconf_enter_bottom);
        // fillAfter keeps each animation's end state, so hidden views stay hidden until the window
        // actually closes.
        showAnimation.setFillAfter(true);
        hideAnimation = AnimationUtils.loadAnimation(ctx, R.anim.hwmconf_exit_bottom);
        hideAnimation.setFillAfter(true);
        showBgAnimation = AnimationUtils.loadAnimation(ctx, R.anim.hwmconf_enter_alpha);
        showBgAnimation.setFillAfter(true);
        hideBgAnimation = AnimationUtils.loadAnimation(ctx, R.anim.hwmconf_exit_alpha);
        hideBgAnimation.setFillAfter(true);
    }

    /**
     * show animation
     */
    public final void showAnimation() {
        // Animations play only for BOTTOM gravity: the background fades in and the rows slide in.
        if (mGravity == Gravity.BOTTOM) {
            popupWindowBackground.startAnimation(showBgAnimation);
            popupWindowItemLayout.startAnimation(showAnimation);
        }
    }

    /**
     * dismiss animation
     */
    public final void dismissAnimation() {
        // A dismiss that arrives while a hide animation is still running is ignored, so the
        // animation does not restart.
        if ((hideBgAnimation.hasStarted() && !hideBgAnimation.hasEnded())
                || (hideAnimation.hasStarted() && !hideAnimation.hasEnded())) {
            HCLog.i(TAG, " dismissAnimation animation hasStarted");
            return;
        }
        popupWindowBackground.startAnimation(hideBgAnimation);
        popupWindowItemLayout.startAnimation(hideAnimation);

        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Reset before calling dismiss so that call closes the window instead of animating
                // again.
                mGravity = 0;
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 设置背景
     *
     * @param parent view
     */
    public final void setShadowBackground(View parent) {
        // When the popup will sit above the anchor, the background named for a bottom triangle is
        // used; below it, the one named for a top triangle is used.
        isTop = calculatePopWindowShowTop(parent, getContentView());
        if (!mStyle.isHasTrangle()) {
            setShadowBackground(mStyle.getBackgroundRes());
        } else {
            if (isTop) {
                setShadowBackground(mStyle.getBackgroundResWithTrangleBottom());
            } else {
                setShadowBackground(mStyle.getBackgroundResWithTrangleTop());
            }
        }
    }

    /**
     * set item calback
     *
     * @param callback callback
     */
    public void setItemCallBack(PopupWindowItemCallBack callback) {
        this.popupWindowItemCallBack = callback;
    }

    public void setViewCallBack(PopupWindowViewCallBack callback) {
        this.popupWindowViewCallBack = callback;
    }

    public void setDismissOnItemClick(boolean dismissOnItemClick) {
        this.dismissOnItemClick = dismissOnItemClick;
    }

    public void setDismissOnBackgroundClick(boolean dismissOnBackgroundClick) {
        this.dismissOnBackgroundClick = dismissOnBackgroundClick;
    }

    /**
     * Switches the header to the small title with emoji-aware ellipsizing; the header is visible
     * only if the style added it to the layout.
     */
    public void setTitleTxt(String title) {
        if (largeTitleTv != null) {
            largeTitleTv.setVisibility(View.GONE);
        }
        if (titleViewTxt != null) {
            titleViewTxt.setVisibility(View.VISIBLE);
            titleViewTxt.setText(title);
            TextViewUtil.ellipsizeEmoji(titleViewTxt, title);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches the header to the large title and hides the small one.
     */
    public void setLargeTitleTxt(String title) {
        if (titleViewTxt != null) {
            titleViewTxt.setVisibility(View.GONE);
        }
        if (largeTitleTv != null) {
            largeTitleTv.setText(title);
            largeTitleTv.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Returns true when the space below the anchor is smaller than the popup's natural height. For
     * example, with a 2340 px screen, an anchor at y 2000 and a height of 100, 240 px is left, so
     * a 400 px popup is shown above.
     */
    public final boolean calculatePopWindowShowTop(View view, View popupview) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int anchorLocY = location[1];
        int anchorHeight = view.getHeight();
        int screenHeight = view.getContext().getResources().getDisplayMetrics().heightPixels;
        popupview.measure(0, 0);
        int popupHeight = popupview.getMeasuredHeight();
        int yDistanceFromBottom = screenHeight - anchorLocY - anchorHeight;
        return yDistanceFromBottom < popupHeight;
    }

    /**
     * Stretches the background over the whole window with a half-translucent drawable; styles with
     * item padding add 60 px on the left and right of the rows.
     */
    public final void popOutShadow(PopupWindow mPopWindow) {
        if (popupWindowBackground != null) {
            //背景设定
            popupWindowBackground.setLayoutParams(
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT));
            popupWindowBackground.setBackgroundResource(R.drawable.hwmconf_half_translucent);
        }

        if (popupWindowItemLayout != null && mStyle.isItemHasPadding()) {
            //添加item的padding
            popupWindowItemLayout.setPadding(60, 0, 60, 0);
        }
    }

    /**
     * Zero means the x offset from showAsDropDown is used on landscape rotation updates.
     */
    public void setXLandOff(int xLandOff) {
        this.xLandOff = xLandOff;
    }

    /**
     * Zero means the x offset from showAsDropDown is used on portrait rotation updates.
     */
    public void setXPortOff(int xPortOff) {
        this.xPortOff = xPortOff;
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public interface OnCancelListener {
        void onCancel();
    }

    /**
     * A click on an item of the window, with the item.
     */
    public interface OnItemClickListener {
        void onItemClicked(PopWindowItem popWindowItem);
    }
}
