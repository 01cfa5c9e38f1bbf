/*
 * Shows a doll's details: its name, a price line built from the fragment arguments, a description,
 * and a vertical list of detail images. initView binds the views and sets up an adapter whose
 * header row holds the text views. It then asks BabyDetailsPresenter for the details, passing the
 * saved account and the "goodid" argument. The presenter answers through onGetBabyDetailsSuccess,
 * which fills the header and the list. The fragment must be built through newInstance, because the
 * callbacks read "goodid", "ball" and "price" from its arguments.
 */
package com.welbedor.xbwawa.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseFragmnet;
import com.welbedor.xbwawa.ui.main.adapter.BabyDetailsAdapter;
import com.welbedor.xbwawa.ui.main.bean.BabyDetailsBean;
import com.welbedor.xbwawa.ui.main.mvp.contract.BabyDetailsContract;
import com.welbedor.xbwawa.ui.main.mvp.presenter.BabyDetailsPresenter;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * 娃娃详情
 */

public class WawaGameContentFragment extends BaseFragmnet implements BabyDetailsContract.View {
    private RecyclerView mRecyclerView;
    View headview;
    BabyDetailsAdapter mAdapter;
    private BabyDetailsPresenter mPresenter;
    private TextView mTvName, mTvPrice, mTvContent;

    /**
     * Puts the three values into the argument bundle so they survive fragment recreation; a "ball"
     * of "0" later selects the per-play price wording.
     */
    public static WawaGameContentFragment newInstance(String id, String ball, String price) {

        Bundle args = new Bundle();
        args.putString("goodid", id);
        args.putString("ball", ball);
        args.putString("price", price);
        WawaGameContentFragment fragment = new WawaGameContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        view.findViewById(R.id.baby_title).setVisibility(View.GONE);
        view.findViewById(R.id.baby_bg).setBackgroundResource(R.color.colorWhite);
        // These references are replaced further down by the header's own views, so text set on
        // success always goes to the header, not the base layout.
        mTvName = (TextView) view.findViewById(R.id.tv_name);
        mTvPrice = (TextView) view.findViewById(R.id.tv_price);
        mTvContent = (TextView) view.findViewById(R.id.tv_content);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        //请求数据
        mPresenter = new BabyDetailsPresenter(this);
        mPresenter.getBabyDetails(UserSaveDate.getSaveDate().getDate("account"), getArguments().getString("goodid"));

        //详情图片列表
        mAdapter = new BabyDetailsAdapter(null);
        mAdapter.openLoadAnimation(4);
        mRecyclerView.setAdapter(mAdapter);

        // Inflated with no parent because the adapter attaches it as a header row; its tv_name,
        // tv_price and tv_content replace the references taken from the base layout.
        headview = getLayoutInflater().inflate(R.layout.headview_babydetails, null);
        mTvName = (TextView) headview.findViewById(R.id.tv_name);
        mTvPrice = (TextView) headview.findViewById(R.id.tv_price);
        mTvContent = (TextView) headview.findViewById(R.id.tv_content);
        mAdapter.addHeaderView(headview);
        //加上默认转圈布局
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.activity_babydetails;
    }

    @Override
    public void onGetBabyDetailsSuccess(BabyDetailsBean result) {
        // The header and list are filled only while the list is still empty, so a later result
        // never overwrites what is already shown.
        if (mAdapter.getData().size() == 0) {
            mTvName.setText(getResources().getString(R.string.mingcheng) + result.getName());
            mTvContent.setText(result.getMsg());
            // With price "20" and ball "3" this builds jifei + "20" + bi + "/3" + ball; with ball
            // "0" it builds jifei + "20" + bi + ci.
            if (!"0".equals(getArguments().getString("ball"))) {
                mTvPrice.setText(getResources().getString(R.string.jifei) + getArguments().getString("price") + getResources().getString(R.string.bi) + "/" + getArguments().getString("ball") + getResources().getString(R.string.ball));
            } else {
                mTvPrice.setText(getResources().getString(R.string.jifei) + getArguments().getString("price") + getResources().getString(R.string.bi) + getResources().getString(R.string.ci));
            }

            // When there are no detail images, the main image is shown as one 400 by 400 entry,
            // which the adapter scales to a square row.
            if (result.getDetail().size() == 0) {
                BabyDetailsBean.DetailBean bean = new BabyDetailsBean.DetailBean();
                bean.setUrl(result.getImg());
                bean.setHeight(400);
                bean.setWidth(400);
                // The reused list is emptied first, so repeated fallbacks never show more than one
                // entry.
                if (beans.size() != 0) {
                    beans.removeAll(beans);
                }
                beans.add(bean);
                mAdapter.setNewData(beans);
            } else {
                mAdapter.setNewData(result.getDetail());
            }
        }
    }

    /**
     * Holds the single fallback entry and is handed to the adapter by setNewData.
     */
    private List<BabyDetailsBean.DetailBean> beans = new ArrayList<>();

    @Override
    public void onFail() {
    }

}
