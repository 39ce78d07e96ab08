/*
 * Collects popup settings through chaining setters, then on each show call checks that the context
 * is a live Activity, builds a new BasePopupWindow from itemList, viewList and a PopupWindowStyle,
 * and shows it. buildPopupWindow first copies the builder's layout flags into mStyle, because the
 * window receives the style at construction, and then applies background, title, touch, listener
 * and offset settings to the new window. mPopupWindow keeps only the latest window, which isShow
 * and dismissPop act on.
 */
package com.huawei.hwmcommonui.ui.popup.popupwindows;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hwmlogger.HCLog;

import java.util.List;

/**
 * 类描述：PopupWindowBuilder
 */
public class PopupWindowBuilder {
    public static final String TAG = "PopupWindowBuilder";

    public Context mContext;

    /**
     * Replaced by a new instance on every build; the earlier one is not closed here.
     */
    public BasePopupWindow mPopupWindow;

    public List<ViewGroup> viewList;

    public List<PopWindowItem> itemList;

    public String headStr;

    public boolean isOutsideCancel = true;

    /**
     * Layout fields on this style are overwritten from the builder's own fields at build time, so
     * setting them only on a style passed to setmStyle has no effect.
     */
    public PopupWindowStyle mStyle = new PopupWindowStyle(true);

    public boolean isDismissOnItemClick = true;

    public boolean isDismissOnBackgroundClick = true;

    public BasePopupWindow.OnCancelListener onCancelListener;

    public PopupWindowItemCallBack popupWindowItemCallBack;

    public PopupWindowViewCallBack popupWindowViewCallBack;

    public boolean isLargeTitle = false;

    public boolean hasTrangle = true;

    public boolean hasHeadLayout = false;

    public boolean hasRootLayout = false;

    public boolean isOutsideDark;

    public boolean isOutsideGray;

    public int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

    public int mGravity = Gravity.CENTER;

    /**
     * Defaults to 0 and is passed to the style unchanged on every build.
     */
    public int scrollItemCount;

    /**
     * Offsets of 0 are not forwarded, so 0 keeps whatever BasePopupWindow uses.
     */
    public int xLandOff = 0;

    public int xPortOff = 0;

    /**
     * Empty means the style keeps its own position value.
     */
    public String tranglePosition = "";

    public boolean isItemHasPadding = false;

    public PopupWindowBuilder(Context context) {
        this.mContext = context;
    }

    public PopupWindowBuilder setmContext(Context mContext) {
        this.mContext = mContext;
        return this;
    }

    public PopupWindowBuilder setItemList(List<PopWindowItem> itemList) {
        this.itemList = itemList;
        return this;
    }

    public PopupWindowBuilder setViewList(List<ViewGroup> viewList) {
        this.viewList = viewList;
        return this;
    }

    public PopupWindowBuilder setmStyle(PopupWindowStyle mStyle) {
        this.mStyle = mStyle;
        return this;
    }

    public PopupWindowBuilder setDismissOnItemClick(boolean dismissOnItemClick) {
        isDismissOnItemClick = dismissOnItemClick;
        return this;
    }

    public PopupWindowBuilder setDismissOnBackgroundClick(boolean dismissOnBackgroundClick) {
        isDismissOnBackgroundClick = dismissOnBackgroundClick;
        return this;
    }

    public PopupWindowBuilder setHeadStr(String headStr) {
        this.headStr = headStr;
        return this;
    }

    public PopupWindowBuilder setLargeTitle(boolean largeTitle) {
        isLargeTitle = largeTitle;
        return this;
    }

    public PopupWindowBuilder setOutsideCancel(boolean outsideCancel) {
        isOutsideCancel = outsideCancel;
        return this;
    }

    public PopupWindowBuilder setPopupWindowItemCallBack(PopupWindowItemCallBack popupWindowItemCallBack) {
        this.popupWindowItemCallBack = popupWindowItemCallBack;
        return this;
    }

    public PopupWindowBuilder setPopupWindowViewCallBack(PopupWindowViewCallBack popupWindowViewCallBack) {
        this.popupWindowViewCallBack = popupWindowViewCallBack;
        return this;
    }

    public PopupWindowBuilder setHasTrangle(boolean hasTrangle) {
        this.hasTrangle = hasTrangle;
        return this;
    }

    public PopupWindowBuilder setTranglePosition(String tranglePosition) {
        this.tranglePosition = tranglePosition;
        return this;
    }

    public PopupWindowBuilder setHasHeadLayout(boolean hasHeadLayout) {
        this.hasHeadLayout = hasHeadLayout;
        return this;
    }

    public PopupWindowBuilder setHasRootLayout(boolean hasRootLayout) {
        this.hasRootLayout = hasRootLayout;
        return this;
    }

    public PopupWindowBuilder setOutsideDark(boolean outsideDark) {
        isOutsideDark = outsideDark;
        return this;
    }

    public PopupWindowBuilder setOutsideGray(boolean isOutsideGray) {
        this.isOutsideGray = isOutsideGray;
        return this;
    }

    public PopupWindowBuilder setmHeight(int mHeight) {
        this.mHeight = mHeight;
        return this;
    }

    public PopupWindowBuilder setmWidth(int mWidth) {
        this.mWidth = mWidth;
        return this;
    }

    public PopupWindowBuilder setmGravity(int mGravity) {
        this.mGravity = mGravity;
        return this;
    }

    public PopupWindowBuilder setItemHasPadding(boolean itemHasPadding) {
        this.isItemHasPadding = itemHasPadding;
        return this;
    }

    public int getScrollItemCount() {
        return scrollItemCount;
    }

    public PopupWindowBuilder setScrollItemCount(int scrollItemCount) {
        this.scrollItemCount = scrollItemCount;
        return this;
    }

    /**
     * Builds a fresh window and hands placement to popup4JS with the given root view, coordinates
     * and gravity.
     */
    public void jsPopup(View rootView, int left, int top, int gravity) {

        if (isContextInValid()) {
            HCLog.e(TAG, "context Invalid return");
            return;
        }

        //计算位置
        buildPopupWindow();
        if (mPopupWindow != null) {
            mPopupWindow.popup4JS(rootView, left, top, gravity);
        }
    }

    public void showAsDropDown(View view) {
        if (isContextInValid()) {
            HCLog.e(TAG, "context Invalid return");
            return;
        }

        buildPopupWindow();

        if (mPopupWindow != null) {
            mPopupWindow.showAsDropDown(view);
        }
    }

    public void showAsDropDown(View view, int xOff, int yOff, int location) {
        buildPopupWindow();
        if (isContextInValid()) {
            HCLog.e(TAG, "context Invalid return");
            return;
        }

        if (mPopupWindow != null) {
            mPopupWindow.showAsDropDown(view, xOff, yOff, location);
        }
    }

    /**
     * False before any show call has built a window.
     */
    public boolean isShow() {
        return mPopupWindow != null ? mPopupWindow.isShowing() : false;
    }

    /**
     * Does nothing when no window exists, and returns this either way.
     */
    public PopupWindowBuilder dismissPop() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }

        return this;
    }

    public PopupWindowBuilder setCancelListener(BasePopupWindow.OnCancelListener cancelListener) {
        onCancelListener = cancelListener;
        return this;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (isContextInValid()) {
            HCLog.e(TAG, "context Invalid return");
            return;
        }

        buildPopupWindow();

        if (mPopupWindow != null) {
            mPopupWindow.showAtLocation(parent, gravity, x, y);
        }
    }

    /**
     * Style fields must be set before the BasePopupWindow is constructed, because the window
     * receives mStyle in its constructor.
     */
    public final void buildPopupWindow() {
        mStyle.setHasRootLayout(hasRootLayout);
        mStyle.setHasHeadLayout(hasHeadLayout);
        mStyle.setHasTrangle(hasTrangle);
        mStyle.setmHeight(mHeight);
        mStyle.setmWidth(mWidth);
        mStyle.setmGravity(mGravity);
        mStyle.setItemHasPadding(isItemHasPadding);
        if (!TextUtils.isEmpty(tranglePosition)) {
            mStyle.setTranglePosition(tranglePosition);
        }
        mStyle.setOutsideDark(isOutsideDark);
        mStyle.setScrollItemCount(getScrollItemCount());
        mPopupWindow = new BasePopupWindow(mContext, itemList, viewList, mStyle);
        // From Android 12 (API 31) with isOutsideGray, a gray background is used and clipping is
        // left unchanged. Otherwise, clipping is disabled for a dark outside so the window may
        // extend beyond the screen, and enabled in all other cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && isOutsideGray) {
            mPopupWindow.setBackGroundGray();
        } else {
            if (mStyle.isOutsideDark()) {
                mPopupWindow.setClippingEnabled(false);
            } else {
                mPopupWindow.setClippingEnabled(true);
            }
        }
        // A title is set only for non-empty text, and isLargeTitle picks the large variant.
        if (!TextUtils.isEmpty(headStr)) {
            if (isLargeTitle) {
                mPopupWindow.setLargeTitleTxt(headStr);
            } else {
                mPopupWindow.setTitleTxt(headStr);
            }
        }

        // isOutsideCancel, true by default, decides whether touches outside reach the window.
        mPopupWindow.setOutsideTouchable(isOutsideCancel);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setDismissOnBackgroundClick(isDismissOnBackgroundClick);
        mPopupWindow.setOnCancelListener(onCancelListener);
        // The fullscreen layout flag depends only on outsideDark, so it is applied even when the
        // gray branch above was taken.
        if (mStyle.isOutsideDark()) {
            mPopupWindow.getContentView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        mPopupWindow.setDismissOnItemClick(isDismissOnItemClick);
        // A null callback is skipped rather than passed, so the window keeps its own default.
        if (popupWindowItemCallBack != null) {
            mPopupWindow.setItemCallBack(popupWindowItemCallBack);
        }

        if (popupWindowViewCallBack != null) {
            mPopupWindow.setViewCallBack(popupWindowViewCallBack);
        }

        if (xLandOff != 0) {
            mPopupWindow.setXLandOff(xLandOff);
        }

        if (xPortOff != 0) {
            mPopupWindow.setXPortOff(xPortOff);
        }
    }

    /**
     * 设置右标记显示
     */
    public PopupWindowBuilder setRightMark(boolean hasRightMark) {
        // Discards any style given to setmStyle, so call this before setmStyle if both are used.
        mStyle = new PopupWindowStyle(true, hasRightMark);
        return this;
    }

    public PopupWindowBuilder setXLandOff(int xLandOff) {
        this.xLandOff = xLandOff;
        return this;
    }

    public PopupWindowBuilder setXPortOff(int xPortOff) {
        this.xPortOff = xPortOff;
        return this;
    }

    /**
     * itemList must be set first, since it is iterated directly. Each item's id is tested against
     * showGroupCond, and only if that fails against shareGroupCond, with the last match winning;
     * the item after each match starts a new group. Example: ids [1,2,3,4], showGroupCond [2],
     * shareGroupCond [3] give positions 1 and 2, so the items with ids 3 and 4 are marked. A match
     * on the last item marks nothing.
     */
    public PopupWindowBuilder setItemGroup(List<Integer> showGroupCond, List<Integer> shareGroupCond) {
        int showGroupPos = -1;
        int shareGroupPos = -1;
        for (int i = 0; i < itemList.size(); i++) {
            if (showGroupCond.contains(itemList.get(i).getId())) {
                showGroupPos = i;
            } else if (shareGroupCond.contains(itemList.get(i).getId())) {
                shareGroupPos = i;
            }
        }
        //查找显示分组第一个入口
        if (showGroupPos > -1 && showGroupPos < itemList.size() - 1) {
            itemList.get(showGroupPos + 1).setNewGroup(true);
        }
        if (shareGroupPos > -1 && shareGroupPos < itemList.size() - 1) {
            itemList.get(shareGroupPos + 1).setNewGroup(true);
        }

        return this;
    }

    /**
     * Any context that is not an Activity counts as invalid, so every show method except jsPopup's
     * siblings logs and returns without showing for application or service contexts.
     */
    public final boolean isContextInValid() {
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return true;
    }
}
