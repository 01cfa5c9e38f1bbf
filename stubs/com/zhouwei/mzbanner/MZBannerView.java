// Stand-in for MZBannerView: a ViewPager showing one page per data item (built by MZViewHolders), moving
// to the next page every few seconds between start() and pause(), and reporting page taps.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

public class MZBannerView extends FrameLayout {
    private static final long DELAY = 3000;
    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BannerPageClickListener mBannerPageClickListener;
    private final Runnable mLoop = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // From the last page this scrolls back to page 0 through every page, while the
                // library keeps looping forward without end.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % adapter.getCount());
            }
            mHandler.postDelayed(this, DELAY);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public <T> void setPages(final List<T> datas, final MZHolderCreator<? extends MZViewHolder<T>> creator) {
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return datas == null ? 0 : datas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                MZViewHolder<T> holder = creator.createViewHolder();
                View view = holder.createView(container.getContext());
                holder.onBind(container.getContext(), position, datas.get(position));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBannerPageClickListener != null) mBannerPageClickListener.onPageClick(v, position);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void start() {
        mHandler.removeCallbacks(mLoop);
        mHandler.postDelayed(mLoop, DELAY);
    }

    public void pause() {
        mHandler.removeCallbacks(mLoop);
    }

    public void setBannerPageClickListener(BannerPageClickListener bannerPageClickListener) {
        mBannerPageClickListener = bannerPageClickListener;
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }
}
