/*
 * Shows a three-column grid of redeemable gifts under a banner header, fetching pages through the
 * presenter and receiving the results through the contract's View callbacks. onResume, onRefresh
 * and onLoadMoreRequested set intPage before calling getGift, and getGiftSuccess reads that same
 * counter to decide whether to replace or append, so the page number is state shared between
 * request and response. getNoticeSuccess fills the banner with notice image URLs, each loaded by
 * Glide and drawn with rounded corners. Tapping a gift opens CollectprogressActvity with its id,
 * image, name and whether enough has been collected.
 */
package com.welbedor.xbwawa.ui.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welbedor.xbwawa.MyApplication;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseActivity;
import com.welbedor.xbwawa.ui.my.adapter.ExchangeShopAdapter;
import com.welbedor.xbwawa.ui.my.bean.ExchangeShopBean;
import com.welbedor.xbwawa.ui.my.mvp.contract.ExchangeShopContract;
import com.welbedor.xbwawa.ui.my.mvp.presenter.ExchangeShopPresenter;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 积分兑换
 */
public class ExchangeShopActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ExchangeShopContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView mRecyclerview;
    private SwipeRefreshLayout mSrFresh;
    private ExchangeShopAdapter mAdapter;
    private BGABanner mBgaBanner;
    private ExchangeShopPresenter mPresent;
    /**
     * Page number of the most recent gift request; starts at 1.
     */
    private int intPage = 1;

    @Override
    protected void initView() {
        setTitle(getString(R.string.exchangeStore_hint));
        // The presenter gets this activity as its view and reports back through getGiftSuccess,
        // getNoticeSuccess and onFail.
        mPresent = new ExchangeShopPresenter(this);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        mSrFresh = (SwipeRefreshLayout) findViewById(R.id.sr_fresh);
        mRecyclerview.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    protected void initData() {
        // The adapter starts without data; rows arrive later through getGiftSuccess.
        mAdapter = new ExchangeShopAdapter(null);
        View view = getLayoutInflater().inflate(R.layout.headview_exchangeshop, null);
        mBgaBanner = view.findViewById(R.id.banner_guide_content);
        // The banner sits in a header view, so it scrolls with the grid above the gift items.
        mAdapter.addHeaderView(view);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerview.setAdapter(mAdapter);
        mRecyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ExchangeShopActivity.this, CollectprogressActvity.class);
                // The id is concatenated with an empty string so that it is sent as a String
                // extra.
                intent.putExtra("gift_id", mAdapter.getData().get(position).getGift_id()+"");
                intent.putExtra("img", mAdapter.getData().get(position).getImg());
                intent.putExtra("name", mAdapter.getData().get(position).getName());
                // Status is passed as the text "true" or "false", not as a boolean: with hasCount
                // 3 and need 5 it is "false", and equal counts give "true".
                if(mAdapter.getData().get(position).getHasCount() < mAdapter.getData().get(position).getNeed()){
                    intent.putExtra("status", "false");
                }else{
                    intent.putExtra("status", "true");
                }
                startActivity(intent);
            }
        });
        mSrFresh.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_exchangeshop;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads from page 1, so counts changed on the detail screen show.
        intPage = 1;
        mPresent.getGift(UserSaveDate.getSaveDate().getDate("account"), intPage+"");

    }

    @Override
    public void onRefresh() {
        // The reload waits one second, and the spinner is turned off as soon as the request is
        // sent, not when the response arrives.
        mSrFresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                intPage =1;
                mPresent.getGift(UserSaveDate.getSaveDate().getDate("account"), intPage+"");
                mSrFresh.setRefreshing(false);
            }
        }, 1000);
    }

    @Override
    public void getGiftSuccess(List<ExchangeShopBean.ListBean> data) {
        // For example, after two load-more requests intPage is 3, so the results are appended; a
        // refresh or resume resets it to 1, and the list is replaced.
        if (intPage == 1) {
            mAdapter.setNewData(data);
        } else {
            mAdapter.addData(data);
        }
        // Finishing the load-more state lets the adapter fire onLoadMoreRequested again when the
        // user reaches the end.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void getNoticeSuccess(List<ExchangeShopBean.NoticeListBean> data) {
        // A new banner adapter is set on each notice result, and every image is cropped and given
        // rounded corners when it loads.
        mBgaBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, final ImageView itemView, String model, int position) {
                Glide.with(MyApplication.mContext)
                        .asBitmap()
                        .load(model)
                        .error(R.mipmap.lodingimage)
                        .placeholder(R.mipmap.lodingimage)
                        .centerCrop()
                        .into(new BitmapImageViewTarget(itemView) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(MyApplication.mContext.getResources(), resource);
                                // The corner radius is in pixels, so the rounding looks different
                                // on screens with different densities.
                                circularBitmapDrawable.setCornerRadius(15);
                                itemView.setImageDrawable(circularBitmapDrawable);
                            }
                        });
            }
        });
        // The image URLs are collected in notice order, which sets the order of the banner pages.
        List<String> list = new ArrayList<>();
        for (int x = 0; x < data.size(); x++) {
            list.add(data.get(x).getImg_url());
        }

        mBgaBanner.setData(list, Arrays.asList(""));

    }

    @Override
    public void onFail(String errText) {
        // Any failure marks loading as ended, so the footer stops requesting further pages.
        mAdapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter advances before the request, so getGiftSuccess sees a page above 1 and
        // appends.
        intPage++;
        mPresent.getGift(UserSaveDate.getSaveDate().getDate("account"), intPage+"");

    }
}
