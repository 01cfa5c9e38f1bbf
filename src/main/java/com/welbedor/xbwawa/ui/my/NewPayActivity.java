/*
 * Hosts a ViewPager holding one PayFragment created with the argument "1", which
 * NewPayViewPagetAdapter serves from the support fragment manager; swipe-back is turned off for
 * this screen.
 */
package com.welbedor.xbwawa.ui.my;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseActivity;
import com.welbedor.xbwawa.ui.free.PayFragment;
import com.welbedor.xbwawa.ui.my.adapter.NewPayViewPagetAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewPayActivity extends BaseActivity {
    private ViewPager viewPager;
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The pager gets just one page, so there is nothing to swipe between.
        fragmentList.add(PayFragment.newInstance("1"));
        NewPayViewPagetAdapter adapter = new NewPayViewPagetAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_newpay;
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Returning false turns off the base activity's swipe-back for this screen.
        return false;
    }
}
