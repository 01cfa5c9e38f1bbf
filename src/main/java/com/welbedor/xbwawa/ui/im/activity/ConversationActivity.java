/*
 * Screen that loads the conversation layout and sets its title; initData and initEvent do nothing.
 */
package com.welbedor.xbwawa.ui.im.activity;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseActivity;

public class ConversationActivity extends BaseActivity {

    @Override
    protected int setActivityLayoutID() {
        return R.layout.conversation;
    }

    @Override
    protected void initView() {
        // The activity must be started with a data URI, because getData() is dereferenced
        // directly; the title is that URI's "title" query parameter.
        setTitle(getIntent().getData().getQueryParameter("title"));

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }
}
