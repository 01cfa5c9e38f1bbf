/*
 * Minimal fragment that inflates the about layout and only logs a line in initView; newInstance
 * creates it without arguments, and the data and event hooks do nothing.
 */
package com.welbedor.xbwawa.ui.main;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseFragmnet;

public class TestFragment extends BaseFragmnet {

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        Log.e("tester","-----------测试viewpager");
    }

    public static Fragment newInstance() {
    return new TestFragment();
    }
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }
}
