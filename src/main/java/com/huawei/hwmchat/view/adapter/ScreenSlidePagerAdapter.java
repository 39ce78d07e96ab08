/*
 * Feeds a ViewPager2 from a list of fragments hosted by a private chat select fragment; each page
 * is a list entry, and a blank Fragment is returned for a position outside the list.
 */
package com.huawei.hwmchat.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.huawei.hwmchat.view.fragment.PrivateChatSelectFragment;
import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.List;

public class ScreenSlidePagerAdapter extends FragmentStateAdapter {
    public static final String TAG = ScreenSlidePagerAdapter.class.getSimpleName();
    public final List<Fragment> fragments = new ArrayList<>();

    public ScreenSlidePagerAdapter(@NonNull PrivateChatSelectFragment fragment, List<Fragment> fragmentList) {
        super(fragment);
        this.setPagerData(fragmentList);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (fragments.size() > position) {
            return fragments.get(position);
        } else {
            HCLog.e(TAG, " ArrayIndexOutOfBounds, create default fragment. ");
        }
        return new Fragment();
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids come from each fragment's hashCode, and containsItem checks the same hash over
        // the current list, so FragmentStateAdapter can tell which pages still exist after
        // setPagerData replaces the list.
        return fragments.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the given list, treating null as empty; it does not notify the adapter.
     */
    public void setPagerData(List<Fragment> fragmentList) {
        fragments.clear();
        if (fragmentList != null) {
            fragments.addAll(fragmentList);
        }
    }
}
