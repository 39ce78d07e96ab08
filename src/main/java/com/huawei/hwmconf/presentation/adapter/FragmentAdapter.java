/*
 * Feeds a view pager from two parallel lists, fragments and their tab titles. setData replaces
 * both lists together, and setPageTitle edits a title in place by index.
 */
package com.huawei.hwmconf.presentation.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for FragmentPagerAdapter
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments = new ArrayList<>();

    public List<String> tabTitles = new ArrayList<>();

    public FragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Both lists must have the same length, since getPageTitle indexes titles by page position.
     * The pager is not notified here.
     */
    public void setData(List<Fragment> items, List<String> titles) {
        fragments.clear();
        fragments.addAll(items);
        tabTitles.clear();
        tabTitles.addAll(titles);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles.get(position);
    }

    public void setPageTitle(int position, String content) {
        // Positions outside the fragment list are ignored; a valid one renames the tab and
        // refreshes the pager.
        if (position >= 0 && position < fragments.size()) {
            tabTitles.set(position, content);
            this.notifyDataSetChanged();
        }
    }
}
