/*
 * Pager adapter with two tabs titled by the scoreget and scoreout string resources, backed by the
 * fragment list its owner supplies. The count is fixed at two, so the list passed in must hold at
 * least two fragments, ordered to match the titles.
 */
package com.welbedor.xbwawa.myintegral;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.welbedor.xbwawa.MyApplication;
import com.welbedor.xbwawa.R;

import java.util.Arrays;
import java.util.List;

public class IntergralPageState extends FragmentStatePagerAdapter {
    private List<MvpFragment> mvpFragments;
    private List<String> titles;

    public IntergralPageState(FragmentManager fm,  List<MvpFragment>mvpFragments) {
        super(fm);
        this.mvpFragments=mvpFragments;
        // Arrays.asList gives a fixed two-entry list. Position 0 pairs with the first fragment and
        // position 1 with the second.
        titles = Arrays.asList(MyApplication.getContext().getResources().getString(R.string.scoreget), MyApplication.getContext().getResources().getString(R.string.scoreout));
    }

    @Override
    public Fragment getItem(int position) {
        return mvpFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        // Hard-coded rather than read from mvpFragments, so positions above 1 are never requested.
        return 2;
    }
}
