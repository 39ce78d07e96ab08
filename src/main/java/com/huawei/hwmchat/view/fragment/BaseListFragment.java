/*
 * Provides the shared screen for choosing a private-chat recipient from a searchable list. A
 * subclass supplies the list adapter and the presenter, and this base wires a search box, a
 * RecyclerView and empty-result hints around them. onCreate builds the presenter. onCreateView
 * inflates the layout, connects the search text to the adapter's filter, attaches the presenter
 * and stretches the list to the bottom of the screen, and onDestroy detaches the presenter.
 * Presenter callbacks reach the adapter on the main thread, and item clicks or closing go to the
 * hosting activity when it implements PrivateChatSelectFragment.FragmentListener.
 */
package com.huawei.hwmchat.view.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.huawei.hwmchat.presenter.BaseListPresenter;
import com.huawei.hwmchat.view.PrivateChatListView;
import com.huawei.hwmchat.view.adapter.PrivateChatSelectAdapter;
import com.huawei.hwmconf.presentation.view.component.CustomLayoutManager;
import com.huawei.hwmconf.presentation.view.component.SearchLayout;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmfoundation.utils.DeviceUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

import java.util.List;

public abstract class BaseListFragment extends Fragment implements PrivateChatListView {
    public static final String TAG = "BaseListFragment";

    /**
     * Created in onCreate before any view exists, attached in onCreateView and detached in
     * onDestroy.
     */
    public BaseListPresenter mPresenter;

    public RecyclerView mAudienceRecyclerView;

    public TextView mSearchResultEmptyLayout;

    public ImageView mSearchResultEmptyImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter has to exist before onCreateView runs, because attachView is called on it
        // there.
        mPresenter = createPresent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hwmconf_fragment_private_chat_select_list, container, false);
        mAudienceRecyclerView = view.findViewById(R.id.chat_select_list);
        mSearchResultEmptyLayout = view.findViewById(R.id.chat_select_result_empty);
        mSearchResultEmptyImage = view.findViewById(R.id.chat_select_result_empty_picture);
        SearchLayout searchLayout = view.findViewById(R.id.chat_select_search_layout);
        searchLayout.setEmptyView(view.findViewById(R.id.conf_empty_view));
        searchLayout.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Each text change re-filters the adapter; a null adapter or null text is ignored
                // instead of filtered.
                if (getAdapter() == null || charSequence == null) {
                    return;
                }

                getAdapter().getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        CustomLayoutManager layoutManager = new CustomLayoutManager(getContext());
        layoutManager.setSpeedRatio(0.5);
        mAudienceRecyclerView.setLayoutManager(layoutManager);
        mAudienceRecyclerView.setHasFixedSize(true);
        // Zero change and move durations, with change animations off, make list refreshes from
        // filtering or updateAudienceList redraw rows in place; the cast relies on the animator
        // being a SimpleItemAnimator, as RecyclerView's default animator is.
        if (mAudienceRecyclerView.getItemAnimator() != null) {
            mAudienceRecyclerView.getItemAnimator().setChangeDuration(0);
            mAudienceRecyclerView.getItemAnimator().setMoveDuration(0);
            ((SimpleItemAnimator) mAudienceRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        // getAdapter is called again by the search filter and by updateAttendeeList, so it has to
        // return this same instance every time.
        mAudienceRecyclerView.setAdapter(getAdapter());
        // The presenter is attached only after the adapter is in place, so callbacks it makes
        // straight away find the list already wired.
        mPresenter.attachView(this);

        resetRecyclerViewHeight();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void closePage() {
        if (getActivity() instanceof PrivateChatSelectFragment.FragmentListener) {
            (( PrivateChatSelectFragment.FragmentListener) getActivity()).onSelectBackClicked();
        }
    }

    @Override
    public void updateAttendeeList(List<AttendeeInfo> audienceList) {
        // Adapter updates are posted to the main thread, because views may only be changed there.
        ConfMsgHandler.getInstance().runOnMainThread(() -> {
            if (getAdapter() != null) {
                getAdapter().updateAudienceList(audienceList);
            }
        });
    }

    @Override
    public void setEmptyResultHint(String hintStr) {
        if (mSearchResultEmptyLayout != null) {
            // Shows a text-only hint: the picture is hidden and the presenter's message is shown,
            // unlike showSearchResultEmptyLayout, which switches text and picture together.
            mSearchResultEmptyImage.setVisibility(View.GONE);
            mSearchResultEmptyLayout.setVisibility(View.VISIBLE);
            mSearchResultEmptyLayout.setText(hintStr);
        }
    }

    public void showSearchResultEmptyLayout(boolean isEmptyList) {
        if (mSearchResultEmptyLayout != null) {
            mSearchResultEmptyLayout.setVisibility(isEmptyList ? View.VISIBLE : View.GONE);
            mSearchResultEmptyImage.setVisibility(isEmptyList ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The item is not passed on; the host is only told that a selection happened.
     */
    public void handleItemClick(AttendeeInfo item) {
        if (getActivity() instanceof PrivateChatSelectFragment.FragmentListener) {
            (( PrivateChatSelectFragment.FragmentListener) getActivity()).onSelectItemClicked();
        }
    }

    public abstract PrivateChatSelectAdapter getAdapter();

    /**
     * Called once, from onCreate.
     */
    public abstract BaseListPresenter createPresent();

    /**
     * Makes the list end exactly at the bottom of the screen.
     */
    public final void resetRecyclerViewHeight() {
        if (mAudienceRecyclerView != null) {
            // Posted so that it runs after layout, when getLocationOnScreen gives the list's real
            // top; for example, a screen height of 2340 with the top at y=420 gives a height of
            // 1920.
            mAudienceRecyclerView.post(() -> {
                int[] location = new int[2];
                mAudienceRecyclerView.getLocationOnScreen(location);
                int recyclerViewHeight = DeviceUtil.getScreenHeight() - location[1];
                ViewGroup.LayoutParams layoutParams = mAudienceRecyclerView.getLayoutParams();
                layoutParams.height = recyclerViewHeight;
                mAudienceRecyclerView.setLayoutParams(layoutParams);

                HCLog.i(TAG, "screenHeight:" + DeviceUtil.getScreenHeight() + " measured RecyclerView Height:" + recyclerViewHeight);
            });
        }
    }
}
