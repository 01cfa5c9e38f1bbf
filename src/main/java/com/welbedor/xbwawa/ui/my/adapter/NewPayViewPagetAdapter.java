/*
 * Serves fragments from a list given at construction; the page count and order follow that list.
 */
package com.welbedor.xbwawa.ui.my.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over the recharge fragments of NewPayActivity.
 */
public class NewPayViewPagetAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;

    public NewPayViewPagetAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        // Keeps the caller's list reference, so changes to it affect the pager;
        // notifyDataSetChanged must follow such changes.
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // position must be within 0..size-1, or List.get throws.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
