/*
 * Shows a ranking dialog with four tab labels above a ViewPager of four RankingChildFragment
 * pages. onCreateView builds the pages, attaches the adapter and keeps tabs and pages in sync both
 * ways. Tapping a tab moves the pager through onClick, and the page-change listener repaints the
 * tab backgrounds. onStart then sizes the dialog window to 90% by 80% of the screen. The close
 * icon dismisses the fragment.
 */
package com.welbedor.xbwawa.ui.main.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ui.ranking.RankingChildFragment;
import com.welbedor.xbwawa.ui.ranking.adapter.RankingViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class RankDialog extends DialogFragment implements View.OnClickListener {
    private TextView mTvRank1, mTvRank2, mTvRank3, mTvRank4;
    private ViewPager mViewPager;
    /**
     * Pages in pager order. The list is filled in onCreateView and handed to the adapter.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because DialogFragment applies it when it later creates the
        // dialog.
        setStyle(STYLE_NORMAL, R.style.dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_rank, container);

        mTvRank1 = (TextView) root.findViewById(R.id.tv_rank_1);
        mTvRank2 = (TextView) root.findViewById(R.id.tv_rank_2);
        mTvRank3 = (TextView) root.findViewById(R.id.tv_rank_3);
        mTvRank4 = (TextView) root.findViewById(R.id.tv_rank_4);


        mViewPager = (ViewPager) root.findViewById(R.id.vp_pager);
        // A limit of 4 covers the other three pages, so all four child fragments stay created
        // while the dialog is open.
        mViewPager.setOffscreenPageLimit(4);

        // The loop counts down, so pages 0 to 2 get "3", "2" and "1", and page 3 gets "4". Each
        // page receives the same value for both arguments.
        for (int i = 3; i > 0; i--) {
            fragmentList.add(RankingChildFragment.newInstance(String.valueOf(i), String.valueOf(i)));
        }
        fragmentList.add(RankingChildFragment.newInstance(String.valueOf(4), String.valueOf(4)));

        RankingViewPagerAdapter rankingViewPagerAdapter = new RankingViewPagerAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(rankingViewPagerAdapter);
        // Tab 1 starts highlighted to match page 0, before any scroll callback has fired.
        mTvRank1.setBackgroundResource(R.mipmap.mn_rank_tab_focused);
        mTvRank2.setBackgroundResource(R.mipmap.mn_rank_tab_normal);
        mTvRank3.setBackgroundResource(R.mipmap.mn_rank_tab_normal);
        mTvRank4.setBackgroundResource(R.mipmap.mn_rank_tab_normal);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                Log.e("tab17", position + "---------" + positionOffset + "----------" + positionOffsetPixels);

                // position is the leftmost visible page. Dragging from page 0 toward 1 keeps tab 1
                // lit until page 1 fully settles. Dragging back from 1 to 0 lights tab 1 as soon
                // as page 0 starts to show.
                switch (position) {
                    case 0:
                        mTvRank1.setBackgroundResource(R.mipmap.mn_rank_tab_focused);
                        mTvRank2.setBackgroundResource(R.mipmap.mn_rank_tab_normal);
                        mTvRank3.setBackgroundResource(R.mipmap.mn_rank_tab_normal);
                        mTvRank4.setBackgroundResource(R.mipmap.mn_rank_tab_normal);
                        break;

                    case 1:
                        mTvRank1.setBackgroundResource(R.mipmap.mn_rank_tab_normal);
                        mTvRank2.setBackgroundResource(R.mipmap.mn_rank_tab_focused);
                        mTvRank3.setBackgroundResource(R.mipmap.mn_rank_tab_normal);
                        mTvRank4.setBackgroundResource(R.mipmap.mn_rank_tab_normal);

                        break;

                    case 2:
                        mTvRank1.setBackgroundResource(R.mipmap.mn_rank_tab_normal);
                        mTvRank2.setBackgroundResource(R.mipmap.mn_rank_tab_normal);
                        mTvRank3.setBackgroundResource(R.mipmap.mn_rank_tab_focused);
                        mTvRank4.setBackgroundResource(R.mipmap.mn_rank_tab_normal);
                        break;

                    case 3:
                        mTvRank1.setBackgroundResource(R.mipmap.mn_rank_tab_normal);
                        mTvRank2.setBackgroundResource(R.mipmap.mn_rank_tab_normal);
                        mTvRank3.setBackgroundResource(R.mipmap.mn_rank_tab_normal);
                        mTvRank4.setBackgroundResource(R.mipmap.mn_rank_tab_focused);
                        break;
                }
            }

            // The highlight is driven only by onPageScrolled, so this callback and the next one
            // just log.
            @Override
            public void onPageSelected(int position) {
                Log.e("tab17", position + "---------");

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.e("tab17", state + "*********");

        }
        });

        root.findViewById(R.id.dialog_iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Registers this fragment as click listener on the tabs, which needs the tab fields
        // assigned above.
        initView();
        return root;
    }


    private void initView() {
        mTvRank1.setOnClickListener(this);
        mTvRank2.setOnClickListener(this);
        mTvRank3.setOnClickListener(this);
        mTvRank4.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog returns null when the fragment is not shown as a dialog, hence the check.
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Sizing happens here because the dialog window exists by onStart. For example, a
            // 1080x1920 screen gives a 972x1536 window.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.9), (int) (dm.heightPixels * 0.8));
        }
    }

    @Override
    public void onClick(View v) {
        // Maps each tab id to page index 0 to 3. setCurrentItem scrolls the pager, and its
        // listener then moves the highlight.
        switch (v.getId()) {
            case R.id.tv_rank_1:
                mViewPager.setCurrentItem(0);
                break;

            case R.id.tv_rank_2:
                mViewPager.setCurrentItem(1);
                break;

            case R.id.tv_rank_3:
                mViewPager.setCurrentItem(2);
                break;

            case R.id.tv_rank_4:
                mViewPager.setCurrentItem(3);
                break;
        }
    }
}
