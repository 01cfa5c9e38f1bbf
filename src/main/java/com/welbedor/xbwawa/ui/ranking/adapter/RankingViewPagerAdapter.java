/*
 * Feeds a ViewPager with a list of fragments built by the caller, and labels each tab from a
 * string array read once when the adapter is created. The page count follows the list, so the
 * array must hold at least as many titles as there are fragments, or getPageTitle goes out of
 * bounds.
 */
package com.welbedor.xbwawa.ui.ranking.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welbedor.xbwawa.MyApplication;
import com.welbedor.xbwawa.R;

import java.util.List;

/**
 * Pager over the ranking pages (status "1".."4"); the tab titles come from R.array.ranking_titles in
 * the same order.
 */
public class RankingViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;
    private String[] title = MyApplication.getContext().getResources().getStringArray(R.array.ranking_titles);

    public RankingViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }
}
