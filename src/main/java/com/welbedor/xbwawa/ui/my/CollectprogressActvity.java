/*
 * Shows a user's collection progress toward one gift. The gift's image, name, claim status and id
 * arrive as intent extras. A header view shows the gift and a claim button above a list filled by
 * CollectprgressPresenter. Pull-to-refresh repeats the same request with the stored account and
 * gift id. Tapping the claim icon calls changeGift. On success a dialog with a gif appears, and
 * its button closes the activity.
 */
package com.welbedor.xbwawa.ui.my;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseActivity;
import com.welbedor.xbwawa.ui.my.adapter.CollectproessAdapter;
import com.welbedor.xbwawa.ui.my.bean.CollectprogressBean;
import com.welbedor.xbwawa.ui.my.mvp.contract.CollectprgressContract;
import com.welbedor.xbwawa.ui.my.mvp.presenter.CollectprgressPresenter;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.CustomLoadMoreView;

import java.util.List;

public class CollectprogressActvity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, CollectprgressContract.View, View.OnClickListener {

	private SwipeRefreshLayout mSrFresh;
	private RecyclerView mRecyclerview;
	private CollectproessAdapter mAdapter;
	private CollectprgressPresenter mPresent;
	/**
	 * Kept as a field because it holds the gift image loaded from the "img" extra.
	 */
	ImageView headviewAvtor;

	@Override
	protected int setActivityLayoutID() {
		return R.layout.activity_exchangeshop;
	}

	@Override
	protected void initView() {
		setTitle(getString(R.string.collection_schedule_hint));
		// Created in initView because initData, which runs after it, already uses it to load the
		// list.
		mPresent = new CollectprgressPresenter(this);
		mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
		mSrFresh = (SwipeRefreshLayout) findViewById(R.id.sr_fresh);
		mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
	}

	@Override
	protected void initData() {
		// Starts with no data; the first list arrives in onGetCollectProgressSuccess.
		mAdapter = new CollectproessAdapter(null);
		View headview = getLayoutInflater().inflate(R.layout.headview_collectprogress, null);
		TextView headview_tv_name = (TextView) headview.findViewById(R.id.headview_tv_name);
		headviewAvtor = (ImageView) headview.findViewById(R.id.headview_iv_image);
		Common.glide(headviewAvtor, getIntent().getStringExtra("img"));
		headview_tv_name.setText(getIntent().getStringExtra("name"));
		ImageView headview_iv_get = (ImageView) headview.findViewById(R.id.headview_iv_get);
		// Only the exact string "true" selects the claimed icon; any other value shows the
		// unclaimed one.
		headview_iv_get.setImageResource(getIntent().getStringExtra("status").equals("true") ? R.mipmap.ghj_gift_s : R.mipmap.ghj_gift_n);
		headview_iv_get.setOnClickListener(this);
		// The header is added before the adapter is attached, so it is in place on the first draw.
		mAdapter.addHeaderView(headview);
		mAdapter.setLoadMoreView(new CustomLoadMoreView());
		mRecyclerview.setAdapter(mAdapter);
		mSrFresh.setOnRefreshListener(this);
		// Initial load, keyed by the saved "account" value and the "gift_id" extra.
		mPresent.getCollectProgress(UserSaveDate.getSaveDate().getDate("account"), getIntent().getStringExtra("gift_id"));
	}

	@Override
	protected void initEvent() {
		//第一次加载数据的时候播放动画
		mAdapter.openLoadAnimation(4);
	}

	@Override
	public void onRefresh() {
		// Waits 1000 ms, then sends the request and stops the spinner right away, not when the
		// data returns.
		mSrFresh.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPresent.getCollectProgress(UserSaveDate.getSaveDate().getDate("account"), getIntent().getStringExtra("gift_id"));
				mSrFresh.setRefreshing(false);
			}
		}, 1000);
	}

	@Override
	public void onGetCollectProgressSuccess(List<CollectprogressBean> cpbean) {
		// Replaces the whole list rather than appending, so each refresh shows only the latest
		// result.
		mAdapter.setNewData(cpbean);
	}

	@Override
	public void onFail(String obj) {
		// On failure the list keeps its current items and load-more is marked as ended.
		mAdapter.loadMoreEnd();
	}

	@Override
	public void onChangeGiftSuccess(String obj) {
		showSucessGif();
	}

	@Override
	public void onChangeGiftFail(String message) {
		showToast("兑换失败");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.headview_iv_get) {
			// The claim goes through the presenter; the reply lands in onChangeGiftSuccess or
			// onChangeGiftFail.
			mPresent.changeGift(UserSaveDate.getSaveDate().getDate("account"), getIntent().getStringExtra("gift_id"));
		}
	}


	private void showSucessGif() {
		AlertDialog dialog = new AlertDialog.Builder(this)
			.setView(R.layout.dialog_collectprogress)
			.create();
		// Swaps the dialog window's default background for an empty drawable, so only the layout's
		// own content is drawn.
		dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
		// The dialog is shown before its views are looked up, because an AlertDialog built with
		// setView inflates its content only when first shown.
		dialog.show();
		ImageView imageview = (ImageView) dialog.findViewById(R.id.dialog_iv_image);
		ImageView sochua = (ImageView) dialog.findViewById(R.id.dialog_iv_sahua);
		Button kown = (Button) dialog.findViewById(R.id.dialog_bt_know);
		Common.glide(imageview, getIntent().getStringExtra("img"));
		// The gift image comes from the same "img" extra as the header; the second view plays a
		// bundled gif.
		Glide.with(this).asGif().load(R.mipmap.sahua).into(sochua);
		kown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing the dialog also ends the activity.
				finish();
			}
		});
	}
}
