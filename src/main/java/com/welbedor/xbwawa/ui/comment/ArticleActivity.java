/*
 * A container screen. Its layout supplies fl_content, and initView places a new ArticleFragment
 * there, leaving data loading and events to that fragment.
 */
package com.welbedor.xbwawa.ui.comment;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseActivity;

/**
 * Hosts the article feed (ArticleFragment), opened from the "my" tab.
 */
public class ArticleActivity extends BaseActivity {

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_article;
    }

    @Override
    protected void initView() {
        // The transaction is committed asynchronously, so the fragment attaches after initView
        // returns.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, ArticleFragment.newInstance()).commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }
}
