/*
 * Adds a BigDollsFragment into fl_content of the activity_article layout when the view is set up;
 * it has no data or events of its own.
 */
package com.welbedor.xbwawa.ui.mydoll;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseActivity;

/**
 * Hosts the big-doll exchange list (BigDollsFragment), opened from the "my" tab.
 */
public class BigDollsActivity extends BaseActivity {

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_article;
    }

    @Override
    protected void initView() {
        // commit() is asynchronous, so the fragment appears after initView returns.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, BigDollsFragment.newInstance()).commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }
}
