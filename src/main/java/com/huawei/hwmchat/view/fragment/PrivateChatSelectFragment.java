/*
 * Hosts the private-chat recipient picker. It has a title bar with a back button and a ViewPager2
 * that holds the meeting list page, the waiting-room list page or both; the tab strip is shown
 * only when both pages are present. After updateTabLayout, the presenter picks the pages by
 * calling one of the three show methods, and each method rebuilds the pager data from the two page
 * fragments this instance owns. Back clicks, empty-area clicks and navigation colour changes go to
 * the FragmentListener set through setChatFragmentClickListener. Orientation changes switch the
 * empty area on or off and adjust the title's status-bar margin.
 */
package com.huawei.hwmchat.view.fragment;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.huawei.hwmchat.model.PrivateChatViewType;
import com.huawei.hwmchat.presenter.PrivateChatSelectPresenter;
import com.huawei.hwmchat.view.PrivateChatSelectView;
import com.huawei.hwmchat.view.adapter.ScreenSlidePagerAdapter;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrivateChatSelectFragment extends Fragment implements PrivateChatSelectView {
    public static final String TAG = "PrivateChatSelectFragment";

    public final PrivateChatSelectPresenter privateChatSelectPresenter = new PrivateChatSelectPresenter();

    public TabLayout mTabLayout;

    public ScreenSlidePagerAdapter pagerAdapter;

    public View mChatFragmentEmptyLayout;

    public RelativeLayout titleLayout;

    /**
     * Stays null until setChatFragmentClickListener is called, and every use checks it for null
     * first.
     */
    public FragmentListener fragmentListener;

    /**
     * Kept after the first inflation, so later onCreateView calls return the same view tree
     * without wiring listeners or attaching the presenter again.
     */
    public View mParentView;

    /**
     * Titles by tab position: 0 for the meeting page and 1 for the waiting-room page, the same
     * order showMeetingAndWaitingListTab adds the pages in.
     */
    public final List<String> tabTitles = new ArrayList<String>() {{
        add(Utils.getResContext().getString(R.string.hwmconf_chat_conf));
        add(Utils.getResContext().getString(R.string.hwmconf_chat_waitingroom));
    }};

    /**
     * Each page fragment is created once per instance and reused whenever the presenter switches
     * layouts, so each page keeps its own adapter and presenter.
     */
    public final Map<PrivateChatViewType, Fragment> mFragmentPages = new HashMap<PrivateChatViewType, Fragment>() {{
        put(PrivateChatViewType.MEETING_PRIVATE_CHAT, new MeetingChatSelectFragment());
        put(PrivateChatViewType.WAITING_PRIVATE_CHAT, new WaitingRoomChatSelectFragment());
    }};

    /**
     * Built in onCreateView but attached only when both pages are shown.
     */
    public TabLayoutMediator mTabLayoutMediator;

    public PrivateChatSelectFragment() {
        HCLog.i(TAG, " new PrivateChatSelectFragment ");
    }

    public static PrivateChatSelectFragment newInstance() {
        PrivateChatSelectFragment privateChatSelectFragment = new PrivateChatSelectFragment();
        HCLog.i(TAG, " newInstance privateChatSelectFragment " + privateChatSelectFragment);
        return privateChatSelectFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HCLog.i(TAG, " onCreateView " + this);
        if (mParentView == null) {
            mParentView = inflater.inflate(R.layout.hwmconf_fragment_chat_select_layout, container, false);
            titleLayout = mParentView.findViewById(R.id.hwmeeting_select_fragment);
            titleLayout.setBackgroundColor(getResources().getColor(R.color.hwmconf_white));
            mTabLayout = mParentView.findViewById(R.id.chat_select_tab);
            ViewPager2 viewPager = mParentView.findViewById(R.id.chat_select_page);
            View titleViewBack = mParentView.findViewById(R.id.conf_title_back_view);
            TextView titleViewText = mParentView.findViewById(R.id.conf_title_text);
            titleViewText.setText(Utils.getResContext().getString(R.string.hwmconf_private_chat_sent_title));
            titleViewBack.setOnClickListener(new PrivateChatSelectFragment$3(this));
            mChatFragmentEmptyLayout = mParentView.findViewById(R.id.hwmconf_chat_fragment_empty);
            mChatFragmentEmptyLayout.setOnClickListener(new PrivateChatSelectFragment$4(this));
            // The empty area starts visible only in landscape; onConfigurationChanged later
            // switches it both ways.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mChatFragmentEmptyLayout.setVisibility(View.VISIBLE);
            }

            setNavigationBackgroundColor(R.color.hwmconf_white);

            setLayoutParams();
            privateChatSelectPresenter.attachView(this);
            // The pager adapter and the mediator are both created before updateTabLayout, because
            // the show callbacks it triggers use them straight away.
            pagerAdapter = new ScreenSlidePagerAdapter(this, new ArrayList<>());
            viewPager.setAdapter(pagerAdapter);
            mTabLayoutMediator = new TabLayoutMediator(mTabLayout, viewPager, this::handleTabConfiguration);
            privateChatSelectPresenter.updateTabLayout();
        }
        return mParentView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mChatFragmentEmptyLayout != null) {
            mChatFragmentEmptyLayout.setVisibility(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.VISIBLE: View.GONE);
        }
        setLayoutParams();
        setNavigationBackgroundColor(R.color.hwmconf_white);
    }

    @Override
    public void setNavigationBackgroundColor(int color) {
        HCLog.i(TAG, " setNavigationBackgroundColor: " + color);
        // getResources needs the fragment to be attached, so colour changes are skipped until
        // then.
        if (isAdded()) {
            if (titleLayout != null) {
                titleLayout.setBackgroundColor(getResources().getColor(color));
            }
            if (fragmentListener != null) {
                fragmentListener.onNavigationColorChange(color);
            }
        }
    }

    @Override
    public void showWaitingListTab() {
        // With a single page the tab strip is hidden and the mediator detached, so no tab row is
        // built for one page.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(mFragmentPages.get(PrivateChatViewType.WAITING_PRIVATE_CHAT));
        pagerAdapter.setPagerData(fragmentList);
        pagerAdapter.notifyDataSetChanged();
        mTabLayout.setVisibility(View.GONE);
        mTabLayoutMediator.detach();
    }

    @Override
    public void showMeetingListTab() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(mFragmentPages.get(PrivateChatViewType.MEETING_PRIVATE_CHAT));
        pagerAdapter.setPagerData(fragmentList);
        pagerAdapter.notifyDataSetChanged();
        mTabLayout.setVisibility(View.GONE);
        mTabLayoutMediator.detach();
    }

    @Override
    public void showMeetingAndWaitingListTab() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(mFragmentPages.get(PrivateChatViewType.MEETING_PRIVATE_CHAT));
        fragmentList.add(mFragmentPages.get(PrivateChatViewType.WAITING_PRIVATE_CHAT));
        pagerAdapter.setPagerData(fragmentList);
        pagerAdapter.notifyDataSetChanged();
        mTabLayout.setVisibility(View.VISIBLE);
        // TabLayoutMediator.attach throws if the mediator is already attached, so it is attached
        // only when it is not.
        if (!mTabLayoutMediator.isAttached()) {
            mTabLayoutMediator.attach();
        }
        // Runs after attach, so the two tabs exist before a tab is selected.
        needScrollToWaitingRoomTab();
    }

    @Override
    public void onDestroy() {
        HCLog.i(TAG, " start onDestroy " + this);
        super.onDestroy();
        privateChatSelectPresenter.detachView();
    }

    @Override
    public void showToast(String toastStr, int toastType, int gravity) {
        // Built on the application context rather than on this fragment.
        ToastBuilder.getInstance()
                .setContextReference(Utils.getApp())
                .setText(toastStr)
                .setSingleLine(false)
                .setTruncateAt(null)
                .setMaxTextWidth(0)
                .setDuration(toastType)
                .setGravity(gravity)
                .showToast();
    }

    @Override
    public void closePage() {
        if (fragmentListener != null) {
            fragmentListener.onSelectBackClicked();
        }
    }

    public void setChatFragmentClickListener(FragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    /**
     * Called by the mediator for each page; long click and tooltip are turned off, and
     * setTooltipText exists only from Android O onwards.
     */
    public final void handleTabConfiguration(TabLayout.Tab tab, int pos) {
        if (tab != null) {
            tab.setText(getTabTitle(pos));
            tab.view.setLongClickable(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tab.view.setTooltipText(null);
            }
        }
    }

    /**
     * A position past the end gives an empty title; for example, position 2 with two titles
     * returns "".
     */
    public final String getTabTitle(int position) {
        if (tabTitles.size() <= position) {
            return "";
        }
        return tabTitles.get(position);
    }

    public final void setLayoutParams() {
        if (titleLayout != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
            // Reset to 0 first and set to the status-bar height only in portrait, so rotating to
            // landscape removes the margin.
            layoutParams.topMargin = 0;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams.topMargin = LayoutUtil.getStatusBarHeight(getContext());
            }
            titleLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * 存在多个tab且presenter判定等候室为目标tab时，自动切换到等候室tab页。
     */
    public final void needScrollToWaitingRoomTab() {
        // With one tab or none there is nothing to switch to; index 1 is the waiting-room page
        // only in the layout with both pages.
        if (mTabLayout.getTabCount() <= 1) {
            return;
        }
        if (privateChatSelectPresenter.isWaitingRoomTargetTab()) {
            mTabLayout.getTabAt(1).select();
        }
    }

    /**
     * Implemented by the host; BaseListFragment checks the activity for this interface, while this
     * fragment uses the instance passed to setChatFragmentClickListener.
     */
    public interface FragmentListener {
        void onSelectBackClicked();

        void onEmptyViewClicked();

        void onSelectItemClicked();

        void onNavigationColorChange(int color);
    }
}
