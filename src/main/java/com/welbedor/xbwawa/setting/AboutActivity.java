/*
 * About screen built on BaseActivity. initView sets the title, shows the app name followed by the
 * version from MyStatusUtil, and shows the total cache size from CacheDataManager. Tapping the
 * cache text clears all cache, shows a progress indicator, and two seconds later hides it and
 * reads the size again.
 */
package com.welbedor.xbwawa.setting;

import android.view.View;
import android.widget.TextView;

import appUtil.MyStatusUtil;

import com.welbedor.xbwawa.MyApplication;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseActivity;
import com.welbedor.xbwawa.util.CacheDataManager;

public class AboutActivity extends BaseActivity {
    private TextView mtvCache;
    private TextView mtvVersion;
    
    
    @Override
    protected void initView() {
        setTitle(getResources().getString(R.string.aboutme));
        mtvCache = (TextView) findViewById(R.id.tv_cache);
        mtvVersion = (TextView) findViewById(R.id.tv_version);
        // The app name and the version are joined with no separator added.
        mtvVersion.setText(getString(R.string.app_name)+MyStatusUtil.getVersion(this));
        // The size lookup can throw; if it does, the text keeps whatever the layout gave it.
        try {
            mtvCache.setText(CacheDataManager.getTotalCacheSize(this).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mtvCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The application context is used for clearing, so the call does not depend on
                // this activity's context.
                CacheDataManager.clearAllCache(MyApplication.getContext());
                showProgress();
                // The refresh is posted 2000 ms later on the view's message queue instead of
                // running straight after clearAllCache, and the progress indicator stays up in
                // between.
                mtvCache.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            disProgress();
                            // disProgress runs first, so the indicator is hidden even if reading
                            // the new size throws.
                            mtvCache.setText(CacheDataManager.getTotalCacheSize(MyApplication.getContext()).toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },2000);
            }
        });
        
    }
    
    @Override
    protected void initData() {
    
    }
    
    @Override
    protected void initEvent() {
    
    }
    
    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_about;
    }
}
