/*
 * Holds a title-bar style navigation view with a back area, a confirm text, a confirm icon and a
 * menu strip, and exposes setters for them. createView inflates the layout and stores the child
 * views in fields. Most setters dereference those fields, several without a null check, so
 * createView must run first. Clicks go through a NavigationCallback: the back area reports back
 * clicks and both confirm views report sure clicks. Menu icons report to each NavigationMenu's own
 * listener instead.
 */
package com.huawei.hwmcommonui.ui.popup.navigation;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.utils.OnSingleClickListener;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class NavigationBar {

    public static final String TAG = "NavigationBar";

    public View backView;

    public View backImage;

    public TextView backTextView;

    public TextView sureTxtView;

    public ImageView sureImgView;

    public LinearLayout sureImgViewContainer;

    public Context mContext;

    public View mNavigationView;

    /**
     * NavigationView 构造器
     */
    public NavigationBar() {
        HCLog.i(TAG, "NavigationBar");
    }

    /**
     * set ClickBack Listener
     *
     * @param listener navigation callback listener
     */
    public void setNavigationCallback(NavigationCallback listener) {
        // A null listener leaves any earlier click listeners in place.
        if (listener != null) {
            backView.setOnClickListener(v -> listener.onBackClick());

            // The confirm text and icon share the same callback and use OnSingleClickListener,
            // while the back view uses a plain listener.
            sureTxtView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    listener.onSureClick();
                }
            });

            sureImgView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    listener.onSureClick();
                }
            });
        }

    }

    /**
     * setBackTextView
     *
     * @param backStr back string
     */
    public void setBackTextView(String backStr) {
        // Visibility is forced to VISIBLE whenever text is set, even an empty string.
        backTextView.setText(backStr);
        backTextView.setVisibility(View.VISIBLE);
    }


    /**
     * set SureTextView
     *
     * @param sureStr sure string
     */
    public void setSureTextView(String sureStr) {
        sureTxtView.setText(sureStr);
        sureTxtView.setVisibility(View.VISIBLE);
    }

    /**
     * set SureTextView visibility
     *
     * @param visibility visibility
     */
    public void setSureTextVisibility(int visibility) {
        if (sureTxtView != null) {
            sureTxtView.setVisibility(visibility);
        }
    }


    public void setSureTextBgImg(int id) {
        // A resource id of 0 hides the icon; any other id becomes its background and shows it.
        if (id == 0) {
            sureImgView.setVisibility(View.GONE);
        } else {
            sureImgView.setBackgroundResource(id);
            sureImgView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * TextSize
     */
    public void setSureTextSize(int size) {
        if (sureTxtView != null) {
            // TextView.setTextSize with one argument reads the value in scaled pixels (sp).
            sureTxtView.setTextSize(size);
        }
    }

    /**
     * FontColor
     */
    public void setSureTextColor(int color) {
        if (sureTxtView != null) {
            sureTxtView.setTextColor(color);
        }
    }


    public void setBackViewVisibility(int visibility) {
        if (backView != null) {
            backView.setVisibility(visibility);
        }
    }

    public TextView getBackTextView() {
        return backTextView;
    }


    /**
     * 创建NavigationView
     */
    public View createView(WeakReference<Context> contextReference) {
        // Returns null when there is no reference; the referenced context itself is used without a
        // null check, so it must still be alive.
        if (contextReference == null) {
            return null;
        }
        mContext = contextReference.get();
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        ViewGroup parent = null;
        // Only an Activity yields a parent; any other context inflates with a null parent.
        if (mContext instanceof Activity) {
            parent = ((Activity) mContext).getWindow().getDecorView().findViewById(android.R.id.content);
        }

        // Passing the parent with attachToRoot false lets the root's layout attributes become
        // LayoutParams while leaving the view unattached, for the caller to add.
        view = layoutInflater.inflate(R.layout.hwmconf_navigation_view_layout, parent, false);
        backView = view.findViewById(R.id.navigation_back);
        backImage = view.findViewById(R.id.navigation_back_btn);
        backTextView = view.findViewById(R.id.navigatin_back_txt);
        sureTxtView = view.findViewById(R.id.navigation_sure_txt);
        sureImgView = view.findViewById(R.id.navigation_sure_img);
        sureImgViewContainer = view.findViewById(R.id.navigation_sure_img_layout);
        // Stored so setBackgroundColor and setMenuList can reach the inflated view; both do
        // nothing until it is set.
        mNavigationView = view;
        return view;
    }

    /**
     * 设置返回图标背景
     *
     * @param background back image background
     */
    public void setBackImageBackground(Drawable background) {
        if (backImage != null) {
            backImage.setBackground(background);
        }

    }

    public View getmNavigationView() {
        return mNavigationView;
    }

    public ImageView getSureImgView() {
        return sureImgView;
    }

    public void setBackgroundColor(int color) {
        if (mNavigationView != null) {
            // The argument is read as a color resource id and resolved through the context, not
            // used as a color value.
            mNavigationView.setBackgroundColor(mContext.getResources().getColor(color));
        }
    }

    /**
     * 有文字则在文字左边
     */
    public void alignSureImgToTextStart() {
        if (sureImgViewContainer != null) {
            // The cast assumes the container sits in a RelativeLayout; the rules move it from the
            // parent's end edge to just before the confirm text.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sureImgViewContainer.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.addRule(RelativeLayout.START_OF, sureTxtView.getId());
            // rightMargin is in pixels, so the gap of 5 does not scale with screen density.
            layoutParams.rightMargin = 5;
            sureImgViewContainer.setLayoutParams(layoutParams);

        }
    }

    /**
     * 添加菜单列表
     *
     * @param list menu list
     */
    public void setMenuList(List<NavigationMenu> list) {
        if (mNavigationView == null) {
            return;
        }
        LinearLayout menuListLayout = mNavigationView.findViewById(R.id.navigation_menu_list);
        // Existing icons are cleared first, so each call replaces the whole menu, and a null or
        // empty list simply clears it.
        menuListLayout.removeAllViews();
        if (list == null || list.isEmpty()) {
            return;
        }
        for (NavigationMenu menuItem : list) {
            ImageView imageView = new ImageView(mContext);
            // The view id equals the menu id, so duplicate menu ids give sibling views the same
            // id.
            imageView.setId(menuItem.getMenuId());
            imageView.setBackgroundResource(menuItem.getIconResId());
            // The listener is fetched at click time and called with the view and the menu id, so
            // the menu must carry a listener.
            imageView.setOnClickListener(
                v -> menuItem.getClickListener().onClick(v, menuItem.getMenuId()));
            // 表示图标缩放类型，暂时不需要改变大小，使用center
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setTag(menuItem.getTag());
            menuListLayout.addView(imageView);
            // Layout params exist only after addView, which gives the ImageView LinearLayout
            // params that can be cast to margin params; the end margin comes from a dimension
            // resource.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
            layoutParams.setMarginEnd(mContext.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_16));
            imageView.setLayoutParams(layoutParams);
        }
    }
}
