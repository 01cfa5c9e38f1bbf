/*
 * Supplies the fragments of the doll-game detail pager, with one page per list entry, and the tab
 * titles. The titles start as details, catch records and ranking. The constructor adjusts them by
 * game type and then, for type 1, replaces them with a four-title set.
 */
package com.welbedor.xbwawa.ui.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welbedor.xbwawa.MyApplication;
import com.welbedor.xbwawa.R;

import java.util.List;

public class WawaGameViewPagetAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;
    /**
     * Default titles, built from application resources when the adapter is created.
     */
    private String[] title = new String[]{MyApplication.getContext().getResources().getString(R.string.babyDetails),
            MyApplication.getContext().getString(R.string.zhuaqujilu),
            MyApplication.getContext().getResources().getString(R.string.ranking)
    };

    public WawaGameViewPagetAdapter(FragmentManager fm, List<Fragment> fragmentList, int Game_type, int type) {
        super(fm);
        this.fragmentList = fragmentList;
        // A game type above 2 renames the first two tabs to game show and my game record.
        if (2 < Game_type) {
            title[0] = MyApplication.getContext().getResources().getString(R.string.gameShows);
            title[1] = MyApplication.getContext().getResources().getString(R.string.myGameRecord);
        }
        // Type 1 replaces the whole array, dropping the rename above: game type 3 with type 1
        // still starts with babyDetails. The fourth title is for a lucky-prize record.
        if (1 == type) {
            title = new String[]{MyApplication.getContext().getResources().getString(R.string.babyDetails),
                    MyApplication.getContext().getString(R.string.zhuaqujilu),
                    MyApplication.getContext().getResources().getString(R.string.ranking),
                    MyApplication.getContext().getResources().getString(R.string.xingyunjiangjilu)
            };
        }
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
        // The position comes from the fragment count, so the list must hold no more fragments than
        // there are titles: 3, or 4 when type is 1.
        return title[position];
    }
}
