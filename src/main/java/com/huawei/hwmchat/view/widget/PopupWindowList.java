/*
 * Shows a list of strings in a popup tied to an anchor view, placed above the anchor when there is
 * room and dropped below it otherwise. The constructor reads the display width once. Setters then
 * store the anchor, data, size, animation, modality and a top inset, and show() builds a new
 * ListView and PopupWindow from those fields on each call. show() needs the anchor and item data
 * set first, and locateView gives it the anchor's window coordinates. hide() and isShowing() act
 * on the window from the latest show().
 */
package com.huawei.hwmchat.view.widget;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmsdk.R;

import java.util.List;

public class PopupWindowList {
    public int mPopAnimStyle;

    public PopupWindow mPopupWindow;

    public Context mContext;

    public List<String> mItemData;

    public ListView mPopView;

    public View mAnchorView;

    public int mPopupWindowHeight;

    public int mPopupWindowWidth;

    public int mDeviceWidth;

    public boolean mModal;
    /**
     * Top inset in pixels: when the popup is placed above the anchor, its top is kept at or below
     * this value, and the space it takes counts against the room above the anchor.
     */
    public int mNativeBarHeight = 0;

    public AdapterView.OnItemClickListener mItemClickListener;

    public PopupWindowList(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        this.mContext = context;
        setHeightWidth();
    }

    public void setAnchorView(View anchorView) {
        mAnchorView = anchorView;
    }

    public void setItemData(List<String> itemData) {
        this.mItemData = itemData;
    }

    public void setPopAnimStyle(int popAnimStyle) {
        this.mPopAnimStyle = popAnimStyle;
    }

    public void setPopupWindowWidth(int width) {
        this.mPopupWindowWidth = width;
    }

    public void setPopupWindowHeight(int height) {
        this.mPopupWindowHeight = height;
    }

    public void setModal(boolean modal) {
        this.mModal = modal;
    }

    public void setNativeBarHeight(int barHeight) {
        this.mNativeBarHeight = barHeight;
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void hide() {
        if (isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * The listener is also applied to the current list, so one set after show() still takes
     * effect; show() reapplies the stored listener to each new list.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.mItemClickListener = listener;
        if (mPopView != null) {
            mPopView.setOnItemClickListener(listener);
        }
    }

    public void show() {
        if (mAnchorView == null) {
            throw new IllegalArgumentException("PopupWindow show location view can  not be null");
        }
        if (mItemData == null) {
            throw new IllegalArgumentException("please fill ListView Data");
        }
        // A new list and adapter are built on every call, so changes to the item data or listener
        // are picked up on the next show().
        mPopView = new ListView(mContext);
        mPopView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.hwmconf_white));
        mPopView.setVerticalScrollBarEnabled(false);
        mPopView.setDivider(null);
        ArrayAdapter<String> adapter =
            new ArrayAdapter<>(mContext, R.layout.hwmconf_chat_popup_item, mItemData);
        mPopView.setAdapter(adapter);
        if (mItemClickListener != null) {
            mPopView.setOnItemClickListener(mItemClickListener);
        }
        mPopView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // A width of 0 means unset and falls back to a third of the display width, for example 360
        // px on a 1080 px display. The value is stored, so later calls keep it.
        if (mPopupWindowWidth == 0) {
            mPopupWindowWidth = mDeviceWidth / 3;
        }
        // This height is only used to choose and compute the position, because the window itself
        // wraps its content. For example, 3 items at density 3 give 3 * 108 + 72 = 396 px.
        int popupWindowHeight = mPopupWindowHeight;
        if (popupWindowHeight == 0) {
            popupWindowHeight =
                mItemData.size() * DensityUtil.dp2px(36.0f) + DensityUtil.dp2px(24.0f);
        }
        mPopupWindow = new PopupWindow(mPopView, mPopupWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mPopAnimStyle != 0) {
            mPopupWindow.setAnimationStyle(mPopAnimStyle);
        }
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(mModal);
        Rect rect = locateView(mAnchorView);
        if (rect != null) {
            int leftMargin = rect.left;
            // Top for placing the popup above the anchor: the anchor top minus the popup height
            // minus a 4dp gap, raised to the inset if it would go above it.
            int topMargin = rect.top - popupWindowHeight - DensityUtil.dp2px(4.0f);
            topMargin = topMargin < mNativeBarHeight ? mNativeBarHeight : topMargin;
            // If the room between the inset and the anchor's bottom cannot hold the popup, it
            // drops below the anchor, pulled up 20 px. For example, bottom 300, inset 80 and
            // height 396 give 220 < 396.
            if (rect.bottom - mNativeBarHeight < popupWindowHeight) {
                mPopupWindow.setBackgroundDrawable(Utils.getApp().getDrawable(R.drawable.hwmconf_chat_pop_up));
                mPopupWindow.showAsDropDown(mAnchorView, 0, -20);
            } else {
                mPopupWindow.setBackgroundDrawable(Utils.getApp().getDrawable(R.drawable.hwmconf_chat_pop_down));
                mPopupWindow.showAtLocation(mAnchorView, Gravity.NO_GRAVITY, leftMargin, topMargin);
            }
        }
    }

    /**
     * Builds the view's bounds from getLocationInWindow plus its width and height, so they share
     * the window coordinates used by showAtLocation. Returns null for a null view.
     */
    public final Rect locateView(View v) {
        if (v == null) {
            return null;
        }
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        Rect locView = new Rect();
        locView.left = loc[0];
        locView.top = loc[1];
        locView.right = locView.left + v.getWidth();
        locView.bottom = locView.top + v.getHeight();
        return locView;
    }

    @SuppressWarnings("deprecation")
    public final void setHeightWidth() {
        // When the display reports a width of 0, mDeviceWidth keeps its previous value, which is 0
        // on first use.
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        if (size.x != 0) {
            mDeviceWidth = size.x;
        }
    }

}
