/*
 * Adapts a ViewPager that shows a short list of fixed main pages (data share, large video,
 * audience speaker or a waiting screen) followed by one gallery page per GalleryVideoPagerEntity.
 * getValidPageSize sets the page count, and ignoreGalleryPage hides the gallery pages entirely.
 * Gallery fragments are built lazily by getItem or preloadNext, cached in galleryFragmentsMap
 * under their adapter position, and dropped in destroyItem. The init, refresh and switch methods
 * rebuild mainFragments and then call notifyDataSetChanged. getItemPosition then returns each
 * fragment's own position flag, so fragments marked POSITION_NONE are removed and rebuilt.
 */
package com.huawei.hwmconf.presentation.adapter;

import android.os.Parcelable;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.presentation.model.ConfAttendeeEntity;
import com.huawei.hwmconf.presentation.model.GalleryVideoMode;
import com.huawei.hwmconf.presentation.model.GalleryVideoPagerEntity;
import com.huawei.hwmconf.presentation.view.component.SwitchPager;
import com.huawei.hwmconf.presentation.view.fragment.AttendeeWaitingBeforeConfFragment;
import com.huawei.hwmconf.presentation.view.fragment.AttendeeWaitingRoomFragment;
import com.huawei.hwmconf.presentation.view.fragment.AudienceSpeakerFragment;
import com.huawei.hwmconf.presentation.view.fragment.BaseFragment;
import com.huawei.hwmconf.presentation.view.fragment.DataFragment;
import com.huawei.hwmconf.presentation.view.fragment.GalleryVideoFragment;
import com.huawei.hwmconf.presentation.view.fragment.LargeVideoFragment;
import com.huawei.hwmconf.presentation.view.fragment.WaitingRoomFragment;
import com.huawei.hwmconf.sdk.util.ConfShareUtil;
import com.huawei.hwmfoundation.hook.annotation.TimeConsume;
import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoPageAdapter extends FragmentStatePagerAdapter implements ZoomAdapter, ViewPagerStrategy {

    public static final String TAG = "VideoPageAdapter";

    /**
     * Case values accepted by switchViews; SWITCH_BFCP and SWITCH_BFCP_SEND reach its default
     * branch and change nothing.
     */
    public static final int SWITCH_VIDEO = 0;
    public static final int SWITCH_BFCP = 1;
    public static final int SWITCH_DATACONF = 2;
    public static final int SWITCH_BFCP_SEND = 3;
    public static final int SWITCH_ONLY_DATACONF = 4;
    public static final int SWITCH_WAITING_ROOM = 5;

    /**
     * Must be set through setViewPager before any method that reads the current item, such as
     * getCurrentGalleryVideoPagerNo, refreshViewPager or getCurrFragment.
     */
    public ViewPager viewPager;

    /**
     * Created only in the constructor, so once clearData nulls it, nothing in this adapter
     * recreates it.
     */
    public LargeVideoFragment mLargeVideoFragment;
    public DataFragment mDataFragment;
    public AudienceSpeakerFragment mAudienceSpeakerFragment;

    /**
     * Fixed pages that occupy adapter positions 0 to size-1; gallery pages start right after them.
     */
    public List<Fragment> mainFragments = new ArrayList<>();
    /**
     * Keyed by adapter position, not by gallery pager number, so a page at position p has its
     * entity at galleryPageList index p minus mainFragments.size().
     */
    public Map<Integer, BaseFragment> galleryFragmentsMap = new HashMap<>();

    public List<GalleryVideoPagerEntity> galleryPageList = new ArrayList<>();

    /**
     * Last selected position, used by onPageSelected to tell the direction of travel for
     * preloading.
     */
    public int currentPosition;

    /**
     * When true, the page count is just mainFragments.size() and gallery positions are treated as
     * absent, even though galleryPageList may still hold entries.
     */
    public boolean ignoreGalleryPage = false;

    public GalleryVideoMode galleryVideoMode;

    /**
     * Only the large video fragment is eager; the data and audience speaker fragments are made on
     * first use by their getters.
     */
    public VideoPageAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);

        mLargeVideoFragment = LargeVideoFragment.newInstance();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Returning null means the base adapter keeps no fragment state to restore, so every page is
     * rebuilt from the current lists.
     */
    @Override
    public Parcelable saveState() {
        HCLog.w(TAG, "VideoPageAdapter saveState return null");
        return null;
    }

    public ViewPagerStrategy getViewPagerStrategy() {
        return this;
    }

    /**
     * Audience members see the speaker fragment instead of the large video; either way that single
     * fragment is the only page.
     */
    public void switchOnlyLargeVideo() {
        HCLog.i(TAG, " switchOnlyLargeVideo isAudience: " + ConfUIConfig.getInstance().isAudience());
        clearList();
        if (ConfUIConfig.getInstance().isAudience()) {
            mainFragments.add(getAudienceSpeakerFragment());
        } else {
            mainFragments.add(mLargeVideoFragment);
        }
        ignoreGalleryPage = true;
        notifyDataSetChanged();
    }



    /**
     * Resets the lists but neither notifies the pager nor touches ignoreGalleryPage, so callers
     * must call notifyDataSetChanged themselves.
     */
    public final void clearList() {
        mainFragments.clear();
        galleryPageList.clear();
        galleryFragmentsMap.clear();
        currentPosition = 0;
    }

    /**
     * Notifies with empty lists first so the pager lets go of its pages, then releases the cached
     * fragments; the data and speaker getters recreate theirs later on demand.
     */
    public void clearData() {
        clearList();
        notifyDataSetChanged();

        if (mLargeVideoFragment != null) {
            mLargeVideoFragment.clearData();
            mLargeVideoFragment = null;
        }
        if (mDataFragment != null) {
            mDataFragment.clearData();
            mDataFragment = null;
        }
        if (mAudienceSpeakerFragment != null) {
            mAudienceSpeakerFragment.clearData();
            mAudienceSpeakerFragment = null;
        }
    }

    public final DataFragment getDataFragment() {
        if (mDataFragment == null) {
            mDataFragment = DataFragment.newInstance();
        }
        return mDataFragment;
    }

    public final AudienceSpeakerFragment getAudienceSpeakerFragment() {
        if (mAudienceSpeakerFragment == null) {
            mAudienceSpeakerFragment = AudienceSpeakerFragment.newInstance();
        }
        return mAudienceSpeakerFragment;
    }

    /**
     * Main positions always resolve; gallery positions resolve only while the gallery is shown and
     * in range. A gallery page not yet cached gives null and fails the instanceof check, so no
     * request is sent.
     */
    public void startMultiStreamScanRequest(int position) {
        Fragment fragment;
        if (position < mainFragments.size()) {
            fragment = mainFragments.get(position);
        } else if (!ignoreGalleryPage && position < getValidPageSize()) {
            fragment = galleryFragmentsMap.get(position);
        } else {
            HCLog.i(TAG, "ignoreGalleryPage : " + ignoreGalleryPage + " position : " + position + " size : " + getValidPageSize());
            return;
        }
        if (fragment instanceof BaseFragment) {
            BaseFragment baseFragment = (BaseFragment) fragment;
            baseFragment.startMultiStreamScanRequest();
        }
    }

    /**
     * Unlike startMultiStreamScanRequest, this reads the map without checking ignoreGalleryPage;
     * an uncached position yields null and is skipped.
     */
    public void onPageSelected(int position) {
        Fragment fragment;
        if (mainFragments.size() > position) {
            fragment = mainFragments.get(position);
        } else {
            fragment = galleryFragmentsMap.get(position);
        }
        if (fragment != null && fragment instanceof BaseFragment) {
            BaseFragment baseFragment = (BaseFragment) fragment;
            baseFragment.onPageSelected();

            if (position != currentPosition) {
                // Preloads one page beyond the new one in the direction of the swipe, e.g. moving
                // from 2 to 3 preloads 4, and moving from 3 to 2 preloads 1.
                int nextIndex = position > currentPosition ? position + 1 : position - 1;
                preloadNext(nextIndex);

                currentPosition = position;
            }
        }
    }

    public final void preloadNext(int nextIndex) {
        // Main pages always exist and hidden gallery pages need no fragment, so only visible
        // gallery positions are built.
        if (nextIndex < mainFragments.size() || ignoreGalleryPage) {
            HCLog.i(TAG, "no need to preload " + nextIndex);
            return;
        }
        if (nextIndex >= getValidPageSize()) {
            HCLog.i(TAG, "no need to preload out of size ");
            return;
        }

        if (!galleryFragmentsMap.containsKey(nextIndex)) {
            // 预创建下一页
            GalleryVideoPagerEntity pagerEntity = galleryPageList.get(nextIndex - mainFragments.size());
            GalleryVideoFragment fragment = GalleryVideoFragment.newInstance(pagerEntity.getAttendeeList(),
                    pagerEntity.getPagerNo(), galleryVideoMode);

            galleryFragmentsMap.put(nextIndex, fragment);
        }
    }

    /**
     * 获取当前的宫格页码数
     */
    public int getCurrentGalleryVideoPagerNo() {
        // Audience layouts are counted from the first item, so item 0 maps to pager 1.
        if (ConfUIConfig.getInstance().isAudience()) {
            return getAudienceCurrentGalleryVideoPagerNo();
        }
        int currentItem = viewPager.getCurrentItem();

        // With a data page first, gallery pager numbers lag the item by one, e.g. item 3 gives
        // pager 2; otherwise the item is the pager number. Items on the main pages give 0. When
        // mainFragments is empty, getItem(0) may create and cache the first gallery fragment.
        if (getItem(0) instanceof DataFragment) {
            if (currentItem > 1) {
                return currentItem - 1;
            }
        } else {
            if (currentItem > 0) {
                return currentItem;
            }
        }

        return 0;
    }

    /**
     * Adds one to the current item, so item 0 reports pager 1.
     */
    public final int getAudienceCurrentGalleryVideoPagerNo() {
        return viewPager.getCurrentItem() + 1;
    }

    /**
     * 根据会议状态刷新画面
     *
     * @param galleryVideoPagerList 视频人员集合
     * @param galleryVideoMode 宫格状态
     */
    @Override
    public void refreshViewPager(List<GalleryVideoPagerEntity> galleryVideoPagerList, GalleryVideoMode galleryVideoMode) {
        HCLog.i(TAG, " start refreshViewPager galleryVideoMode: " + galleryVideoMode);
        this.galleryVideoMode = galleryVideoMode;
        galleryPageList.clear();
        currentPosition = 0;
        // An empty or null list leaves ignoreGalleryPage as it was, so a hidden gallery stays
        // hidden.
        if (galleryVideoPagerList != null && galleryVideoPagerList.size() > 0) {
            galleryPageList.addAll(galleryVideoPagerList);
            ignoreGalleryPage = false;
        }

        // Read before mainFragments is rebuilt, because getCurrentGalleryVideoPagerNo inspects
        // getItem(0) and must see the old layout; this local shadows the field that was reset
        // above.
        int currentPosition = viewPager.getCurrentItem();
        int currentPagerNo = getCurrentGalleryVideoPagerNo();
        GalleryVideoFragment currentPageFragment =  null;
        // Keeps the fragment the user is looking at so it can be reused at its new position
        // instead of being recreated.
        if (currentPagerNo > 0 && galleryFragmentsMap.containsKey(currentPosition)) {
            currentPageFragment = (GalleryVideoFragment) galleryFragmentsMap.get(currentPosition);
        }

        // Whether a data page stays at the front is decided by the old first item, not by the
        // current sharing state.
        if (getItem(0) instanceof DataFragment) {
            mainFragments.clear();
            mainFragments.add(getDataFragment());
        } else {
            mainFragments.clear();
        }
        // Every other gallery fragment leaves the map, so getItemPosition returns POSITION_NONE
        // for it and getItem rebuilds it from the new entity.
        galleryFragmentsMap.clear();
        if (!ConfUIConfig.getInstance().isAudience()) {
            mainFragments.add(mLargeVideoFragment);
        }

        for (int i = 0; i < galleryPageList.size(); i++) {
            GalleryVideoPagerEntity pagerEntity = galleryPageList.get(i);
            if (pagerEntity.getPagerNo() == currentPagerNo) {
                // The new position is the entity index plus the new main page count, e.g. entity 1
                // with main pages [Data, Large] goes to position 3.
                processCurrentPage(currentPageFragment, pagerEntity,
                        currentPagerNo, i + mainFragments.size(), galleryVideoMode);
                break;
            }
        }
        HCLog.i(TAG, " refreshViewPager end and mainFragments size =" + mainFragments.size());
        notifyDataSetChanged();
    }

    /**
     * If no fragment was cached for the current pager, nothing is stored and getItem builds a
     * fresh one later.
     */
    public final void processCurrentPage(GalleryVideoFragment galleryFragment, GalleryVideoPagerEntity pagerEntity, int currentPagerNo,
                                    int position, GalleryVideoMode galleryVideoMode) {
        if (galleryFragment != null) {
            List<ConfAttendeeEntity> unselectedAttendeeList = pagerEntity.getAttendeeList();
            HCLog.i(TAG, " refreshViewPager  pagerNo: " + currentPagerNo);

            // Marking it unchanged makes getItemPosition keep this instance in place, so only its
            // attendee list and mode are updated.
            galleryFragment.setIsPositionChanged(POSITION_UNCHANGED);
            galleryFragment.updatePagerInfo(unselectedAttendeeList, galleryVideoMode);

            galleryFragmentsMap.put(position, galleryFragment);
        }
    }


    /**
     * 初始化画面
     *
     * @param galleryVideoPagerList 视频人员集合
     */
    @Override
    public void initViewPager(List<GalleryVideoPagerEntity> galleryVideoPagerList, GalleryVideoMode galleryVideoMode) {
        HCLog.i(TAG, " initViewPager galleryVideoMode: " +galleryVideoMode);
        this.galleryVideoMode = galleryVideoMode;
        // Also resets ignoreGalleryPage, unlike clearList alone, so gallery pages come back after
        // any switchOnly call.
        clearList();
        ignoreGalleryPage = false;
        if (!ConfUIConfig.getInstance().isAudience()) {
            // 是否加入数据共享
            if (ConfShareUtil.isOtherSharing()) {
                mainFragments.add(getDataFragment());
            }
            // 发言画面
            mainFragments.add(mLargeVideoFragment);
        }
        // 第一页宫格画面
        if (galleryVideoPagerList != null && galleryVideoPagerList.size() > 0) {
            galleryPageList.addAll(galleryVideoPagerList);
        }

        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so callers clear or prefill mainFragments first;
     * switchDataConfFragment relies on this to end up with [Data, Large].
     */
    public final void setVideoData(GalleryVideoMode galleryVideoMode) {
        this.galleryVideoMode = galleryVideoMode;
        mainFragments.add(mLargeVideoFragment);
        ignoreGalleryPage = false;
        HCLog.i(TAG, " setVideoData end and mainFragments size = " + mainFragments.size());
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        HCLog.i(TAG, " notifyDataSetChanged ");
        super.notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        HCLog.i(TAG, " instantiateItem " + " pos: " + position);
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        HCLog.i(TAG, "  destroyItem " + " pos: " + position + " object: " + object);
        super.destroyItem(container, position, object);
        // Evicting destroyed gallery fragments keeps the map to live pages; a later getItem for
        // the position creates a new fragment.
        if (!ignoreGalleryPage && position >= mainFragments.size()) {
            galleryFragmentsMap.remove(position);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // A fragment absent from both lists, or one kept only in the map while the gallery is
        // hidden, is removed by the pager. A fragment still present reports its own flag, which
        // setFragmentPositionNone or processCurrentPage set.
        if (object instanceof BaseFragment) {
            if (!mainFragments.contains(object) &&
                    (ignoreGalleryPage || !galleryFragmentsMap.containsValue(object))) {
                HCLog.i(TAG, " Fragments not contains object: " + object);
                return POSITION_NONE;
            } else {
                BaseFragment fragment = (BaseFragment) object;
                HCLog.i(TAG, " getItemPosition: " + fragment.getIsPositionChanged() + " object: " + object);
                return fragment.getIsPositionChanged();
            }
        } else {
            return POSITION_NONE;
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        if (getValidPageSize() == 0 || position >= getValidPageSize() || position < 0) {
            return null;
        }

        if (position < mainFragments.size()) {
            return mainFragments.get(position);
        }

        if (galleryFragmentsMap.containsKey(position)) {
            return galleryFragmentsMap.get(position);
        } else {
            // Builds and caches the page from its entity so later lookups by the same position
            // return the same fragment.
            int index = position - mainFragments.size();
            GalleryVideoPagerEntity pagerEntity = galleryPageList.get(index);
            GalleryVideoFragment fragment = GalleryVideoFragment.newInstance(pagerEntity.getAttendeeList(),
                    pagerEntity.getPagerNo(), galleryVideoMode);

            galleryFragmentsMap.put(position, fragment);
            return fragment;
        }
    }

    @Override
    public int getCount() {
        return getValidPageSize();
    }

    /**
     * 切换画面
     *
     * @param switchCaseInt 切第几个画面
     */
    @TimeConsume(limit = 500)
    public void switchViews(int switchCaseInt) {
        switch (switchCaseInt) {
            case SWITCH_VIDEO:
                switchVideoFragment();
                break;
            case SWITCH_ONLY_DATACONF:
                switchOnlyDataConf();
                break;
            case SWITCH_DATACONF:
                switchDataConfFragment();
                break;
            case SWITCH_WAITING_ROOM:
                switchOnlyWebinarAudienceWaitingRoom();
                break;
            default:
                break;
        }
    }

    /**
     * 切换为个人视频画面
     */
    public void switchVideoFragment() {
        HCLog.i(TAG, " switchVideoFragment ");
        // Flags all current fragments first so the following notifyDataSetChanged drops and
        // rebuilds them rather than keeping stale instances at shifted positions.
        setFragmentPositionNone();
        mainFragments.clear();
        setVideoData(GalleryVideoMode.FOUR_VIDEO_CONTAINS_SELF);
    }

    /**
     * 切换数据共享画面
     */
    public final void switchDataConfFragment() {
        HCLog.i(TAG, " switchDataConfFragment");
        // Same as switchVideoFragment, except the data page is put ahead of the large video.
        setFragmentPositionNone();
        mainFragments.clear();
        mainFragments.add(getDataFragment());
        setVideoData(GalleryVideoMode.FOUR_VIDEO_CONTAINS_SELF);
    }

    /**
     * 切换数据共享画面
     */
    public final void switchOnlyDataConf() {
        HCLog.i(TAG, " switchOnlyDataConf ");
        // Unlike the two switches above, existing position flags are left alone; displaced main
        // fragments are still dropped because getItemPosition no longer finds them.
        mainFragments.clear();
        mainFragments.add(getDataFragment());
        ignoreGalleryPage = true;
        notifyDataSetChanged();
    }

    /**
     * 切换研讨会观众等待画面
     */
    public void switchOnlyWebinarAudienceWaitingRoom() {
        HCLog.i(TAG, " switchOnlyWebinarAudienceWaitingRoom ");
        mainFragments.clear();
        mainFragments.add(WaitingRoomFragment.newInstance());
        ignoreGalleryPage = true;
        notifyDataSetChanged();
    }

    /**
     * 切换等候室画面
     */
    public void switchOnlyAttendeeWaitingRoom() {
        HCLog.i(TAG, " switchOnlyAttendeeWaitingRoom ");
        mainFragments.clear();
        mainFragments.add(AttendeeWaitingRoomFragment.newInstance());
        ignoreGalleryPage = true;
        notifyDataSetChanged();
    }

    /**
     * 切换会议前等候室画面
     */
    public void switchOnlyAttendeeWaitingBeforeConf() {
        HCLog.i(TAG, " switchOnlyAttendeeWaitingBeforeConf ");
        mainFragments.clear();
        mainFragments.add(AttendeeWaitingBeforeConfFragment.newInstance());
        ignoreGalleryPage = true;
        notifyDataSetChanged();
    }
    public void setFragmentPositionNone() {
            // 允许视图复用 参考ViewPager适配器，manager.beginTransaction().remove(fragment)来remove该fragment
        mLargeVideoFragment.setIsPositionChanged(POSITION_NONE);
            // Calling the getter creates a data fragment if none exists yet.
            getDataFragment().setIsPositionChanged(POSITION_NONE);

            // Only positions below the page count are visited, and positions with no cached
            // fragment are skipped.
            if (!ignoreGalleryPage) {
                for (int i=0; i < getValidPageSize(); i++) {
                    BaseFragment fragment = galleryFragmentsMap.get(i);
                    if (fragment != null) {
                        fragment.setIsPositionChanged(POSITION_NONE);
                    }
                }
            }
    }

    public void clear() {
        HCLog.i(TAG, "[SvcConf_Key_Log] SvcPagerAdapter clear");
        clearList();
        notifyDataSetChanged();
    }

    /**
     * Returns null when there are no pages, or when the current gallery position has not been
     * cached yet; the second case also logs a stack trace.
     */
    public Fragment getCurrFragment() {
        if (getValidPageSize() == 0) {
            return null;
        }
        int position = viewPager.getCurrentItem();
        if (position < mainFragments.size()) {
            return mainFragments.get(position);
        } else if (galleryFragmentsMap.containsKey(position)) {
            return galleryFragmentsMap.get(position);
        }
        HCLog.e(TAG,"failed get current GalleryFragment from map " + Log.getStackTraceString(new Throwable()));
        return null;
    }

    @Override
    public SwitchPager currentPager(int currentItem) {
        // A current item equal to the page count is clamped to the last page, e.g. with five pages
        // item 5 resolves to page 4. Anything above that, or having no main pages at all, gives
        // null.
        if (mainFragments == null || mainFragments.size() == 0 || currentItem > getValidPageSize()) {
            return null;
        }
        if(currentItem == getValidPageSize()) {
            --currentItem;
        }
        if (currentItem < mainFragments.size()) {
            Fragment fragment = mainFragments.get(currentItem);
            if (fragment instanceof BaseFragment) {
                return (BaseFragment) fragment;
            }
        }
        // Gallery positions, and main fragments that are not a BaseFragment, are looked up in the
        // map and give null when nothing is cached there.
        return galleryFragmentsMap.get(currentItem);
    }

    /**
     * Single source of the page count used by getCount, getItem and the range checks, e.g. two
     * main pages and three gallery entries give 5, or 2 while the gallery is ignored.
     */
    public final int getValidPageSize() {
        if (ignoreGalleryPage) {
            return mainFragments.size();
        } else {
            return mainFragments.size() + galleryPageList.size();
        }
    }
}
