/*
 * Shows one message from the launching Intent's title, content and time extras, under a greeting
 * built from the saved user name. All views are filled in initView, and initData and initEvent do
 * nothing.
 */
package com.welbedor.xbwawa.ui.my;

import android.widget.TextView;

import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseActivity;
import com.welbedor.xbwawa.user.UserSaveDate;

public class MsgContentActivity extends BaseActivity {


    private TextView mTvName,mTvContent,mTvTime;
    @Override
    protected void initView() {
        setTitle(getIntent().getStringExtra("title"));
        mTvName = (TextView) findViewById(R.id.tv_name1);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvName.setText(String.format("ที่รัก %s", UserSaveDate.getSaveDate().getDate("name")));
        mTvContent.setText(getIntent().getStringExtra("content"));
        // The time extra goes through Common.dateFormat and is shown on the line under a fixed
        // sender name.
        mTvTime.setText(String.format("%s\n%s","New World Catcher",Common.dateFormat(getIntent().getStringExtra("time"))));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_msg_content;
    }
}
