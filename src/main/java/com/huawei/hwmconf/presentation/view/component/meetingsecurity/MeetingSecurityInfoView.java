/*
 * Popup content view that hosts the meeting security list. Construction inflates the layout, gives
 * the RecyclerView a vertical LinearLayoutManager and attaches a new ConfSecurityListAdapter, so
 * the rows reflect conference state at creation time. setLandscape, from IContentView, centres the
 * container vertically and hides the top handle in landscape, or top-start aligns it and shows the
 * handle otherwise. getContentHeight reports a fixed height from a dimension resource.
 */
package com.huawei.hwmconf.presentation.view.component.meetingsecurity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmcommonui.ui.popup.container.IContentView;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmsdk.R;

public class MeetingSecurityInfoView extends FrameLayout implements IContentView {
    public static final String TAG = "MeetingSecurityInfoView";

    public ViewGroup mContentView;
    public View mViewTopHandle;
    public LinearLayout mViewContainer;

    public RecyclerView mConfSecurityRecyclerView;
    public ConfSecurityListAdapter mAdapter;
    public boolean isLandscape;

    public MeetingSecurityInfoView(Context context) {
        this(context, null);
    }

    public MeetingSecurityInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeetingSecurityInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // Inflated with a null root, so the root's layout_ attributes are not applied. The view is
        // attached later by addView.
        mContentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.hwmconf_layout_popup_meeting_security, null);
        mViewContainer = mContentView.findViewById(R.id.ll_container);
        // isLandscape still holds its default false here, so portrait gravity and a visible handle
        // apply until setLandscape is called.
        mViewContainer.setGravity(isLandscape ? Gravity.CENTER_VERTICAL : (Gravity.TOP | Gravity.START));

        mViewTopHandle = mContentView.findViewById(R.id.layout_top);
        mViewTopHandle.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        mConfSecurityRecyclerView  = mContentView.findViewById(R.id.conf_security_info_list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mConfSecurityRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new ConfSecurityListAdapter(context);
        mConfSecurityRecyclerView.setAdapter(mAdapter);
        addView(mContentView);
    }

    @Override
    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
        // The null checks let setLandscape run safely even if the views have not been looked up
        // yet.
        if (mViewContainer != null) {
            mViewContainer.setGravity(isLandscape ? Gravity.CENTER_VERTICAL : (Gravity.TOP | Gravity.START));
        }
        if (mViewTopHandle != null) {
            mViewTopHandle.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getContentHeight() {
        // The height is fixed and does not change with the number of rows.
        return Utils.getResContext().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_260);
    }
}
