/*
 * One breadcrumb entry: it inflates a text and an arrow, shows the department name of a
 * BreadCrumbsView.TabDept, and on tap reports that TabDept through the callback unless it is the
 * current one. setTabDept styles the current entry in a darker grey and hides its arrow, while
 * other entries use a lighter grey. The TabDept must be set before the item can be tapped, since
 * the click handler reads it.
 */
package com.huawei.contact.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmsdk.R;

public class BreadCrumbsItem extends LinearLayout {
    public TextView breadCrombsText;

    public ImageView breadCrombsArrow;

    public BreadCrumbsView.TabDept tabDept;

    public HwmCallback breadCrumbsItemCallback;

    public BreadCrumbsItem(Context context) {
        super(context);
        init(context);
    }

    public BreadCrumbsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BreadCrumbsItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BreadCrumbsItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public final void init(Context context) {
        // Inflated with no parent and then added as the only child of this LinearLayout, so the
        // item root does not take its layout params from the XML.
        View contentView = View.inflate(context, R.layout.hwmconf_breadcrombs_item,null);
        breadCrombsText = contentView.findViewById(R.id.hwmconf_breadcrombs_text);
        breadCrombsArrow = contentView.findViewById(R.id.hwmconf_breadcrombs_arrow);
        setOnClickListener(view -> {
            // Taps on the current level do nothing; other levels pass the stored TabDept to the
            // callback when one is set.
            if (tabDept.isCurrent()) {
               return;
            }
            if (null != breadCrumbsItemCallback) {
                breadCrumbsItemCallback.onSuccess(tabDept);
            }

        });
        addView(contentView);
    }

    public BreadCrumbsView.TabDept getTabDept() {
        return tabDept;
    }

    public void setTabDept(BreadCrumbsView.TabDept tabDept) {

        // Null is ignored, so the previous TabDept and its display stay in place.
        if (null == tabDept) {
            return;
        }

        this.tabDept = tabDept;

        // The text view is found in init, so this is null only if the inflated layout lacks that
        // id.
        if (null != breadCrombsText) {
            breadCrombsText.setText(tabDept.getDeptName());
            if (tabDept.isCurrent()) {
                breadCrombsText.setTextColor(Color.parseColor("#333333"));
                breadCrombsArrow.setVisibility(GONE);
            } else {
                breadCrombsText.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    public void setBreadCrumbsItemCallback(HwmCallback breadCrumbsItemCallback) {
        this.breadCrumbsItemCallback = breadCrumbsItemCallback;
    }

}
