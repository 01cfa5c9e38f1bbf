/*
 * Hosts the ranking tabs. Four RankingChildFragment pages, for status values 1 through 4, go into
 * a ViewPager, and the TabLayout is tied to that pager.
 */
package com.welbedor.xbwawa.ui.ranking;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseFragmnet;
import com.welbedor.xbwawa.ui.ranking.adapter.RankingViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class RankingFragment extends BaseFragmnet {

    /**
     * View
     */
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * 子页面列表
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    public RankingFragment() {
    }

    public static RankingFragment newInstance() {
        return new RankingFragment();
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_rank;
    }

    @Override
    protected void initView() {
        setTitle(getResources().getString(R.string.ranking));
        mTabLayout = view.findViewById(R.id.tabs);
        mViewPager = view.findViewById(R.id.vp_pager);
        // With a limit of 4 and only four pages, every page stays alive once built, so each keeps
        // its loaded list across tab switches.
        mViewPager.setOffscreenPageLimit(4);

        //添加fragment
        for (int i = 1; i < 5; i++) {
            //status 为接口需要用到的数据，type 传给列表Adapter
            fragmentList.add(RankingChildFragment.newInstance(String.valueOf(i), String.valueOf(i)));
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        RankingViewPagerAdapter adapter = new RankingViewPagerAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }
}
