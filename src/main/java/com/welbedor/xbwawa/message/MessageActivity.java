/*
 * Shows the saved account's messages in a paged list, with pull-to-refresh, load-more at the
 * bottom, tap to open, long-press to delete one message and a button to delete them all. Every
 * request goes through MessagePresenter with the account read from UserSaveDate, and results come
 * back through the MessageContract.View callbacks below. intPage is the state they share:
 * onLoadMoreRequested raises it and onRefresh sets it back to 1. ongetMsgListSuccess reads it to
 * choose between replacing and appending rows, and onFail reads it to choose between ending
 * load-more and showing the empty layout.
 */
package com.welbedor.xbwawa.message;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseActivity;
import com.welbedor.xbwawa.message.adapter.MessageAdapter;
import com.welbedor.xbwawa.message.bean.MessageBean;
import com.welbedor.xbwawa.message.mvp.contract.MessageContract;
import com.welbedor.xbwawa.message.mvp.presenter.MessagePresenter;
import com.welbedor.xbwawa.ui.my.MsgContentActivity;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.user.myorder.OrderItemMessage.OrderItemActivity;
import com.welbedor.xbwawa.util.CustomLoadMoreView;

import java.util.List;

public class MessageActivity extends BaseActivity implements MessageContract.View, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private MessagePresenter mPresent;
    private MessageAdapter mAdapter;
    /**
     * Sent to the presenter as a decimal string, so page 3 goes out as "3"; it is raised before
     * each load-more request, never after.
     */
    private int intPage = 1;//获取该页的消息
    private SwipeRefreshLayout mSrFresh;
    private RecyclerView mRecycler;
    private TextView mTvDelete;


    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        setTitle(getResources().getString(R.string.Message));
        // The presenter is given this activity as its View, so all results return through the
        // callbacks here.
        mPresent = new MessagePresenter(this);
        mTvDelete = findViewById(R.id.tv_click);
        mTvDelete.setText(getResources().getString(R.string.deleteAll));
        mSrFresh = findViewById(R.id.sr_fresh);
        mRecycler = findViewById(R.id.recycleView);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));

        mTvDelete.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Starts with no rows; the adapter and listeners set up here depend on mRecycler and
        // mSrFresh having been found in initView.
        mAdapter = new MessageAdapter(null);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mSrFresh.setOnRefreshListener(this);

        // First request is for page 1, so ongetMsgListSuccess replaces the empty list instead of
        // appending.
        mPresent.getMsgList(UserSaveDate.getSaveDate().getDate("account"), intPage + "");

    }


    @Override
    protected void initEvent() {
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            /**
             * adapter /  view / 点击的哪一行
             * @param adapter
             * @param view
             * @param position
             */
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is marked read locally right away, without waiting for
                // onupdateMsgStatus, so the unread dot disappears as soon as the list redraws.
                mPresent.updateMsgStatus(UserSaveDate.getSaveDate().getDate("account"),
                        mAdapter.getItem(position).getMsg_id() + "");
                //修改适配器中的数据的数据 .刷新适配器即可
                mAdapter.getItem(position).setState("1");
                mAdapter.notifyDataSetChanged();

                Intent intent;
                // Type 2 opens the order screen with only the order id; every other type opens the
                // content screen with title, content, sender and time, the time sent as a string.
                if (2 == mAdapter.getItem(position).getType()) {
                    //判断是快递的消息  就需要跳转到订单详情页
                    intent = new Intent(MessageActivity.this, OrderItemActivity.class);
                    intent.putExtra("orderId", mAdapter.getItem(position).getOrd_id());
                } else {
                    //常规消息   就去内容显示界面
                    intent = new Intent(MessageActivity.this, MsgContentActivity.class);

                    intent.putExtra("title", mAdapter.getItem(position).getTitle());
                    intent.putExtra("content", mAdapter.getItem(position).getContent());
                    intent.putExtra("team", mAdapter.getItem(position).getMsg_from());
                    intent.putExtra("time", mAdapter.getItem(position).getTime() + "");
                }
                startActivity(intent);
            }
        });

        //实现的长按监听
        mRecycler.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                //删除内容
                //需要传入的参数有消息的id(在列表位置  adapter.getItem(position).getMsg_id())
                //模态框弹窗
                showdelDialog(mAdapter.getItem(position).getMsg_id() + "", position);
            }
        });

    }


    @Override
    public void ongetMsgListSuccess(List<MessageBean> listBeans) {
        // The first page replaces the list; later pages are appended to it.
        if (intPage == 1) {
            // Page 1 replaces the rows, so a pull-to-refresh, which resets intPage to 1, shows
            // fresh data instead of adding a second copy.
            mAdapter.setNewData(listBeans);
        } else if (listBeans != null) {
            mAdapter.addData(listBeans);
        }
        //一定要结束请求
        mAdapter.loadMoreComplete();

    }

    @Override
    public void onupdateMsgStatus(String msg) {
        //更新消息状态后提示

        showToast(msg);

    }

    @Override
    public void deleteMsg(String msg) {
        //说明已经删除成功  适配器内容刷新，
        mAdapter.notifyDataSetChanged();
        showToast(msg);

    }

    @Override
    public void onFail(String msg) {
        // A failure on page 2 or later marks the end of loading; a failure on page 1 shows the
        // empty layout instead.
        if (intPage != 1) {
            mAdapter.loadMoreEnd();
        } else {
            //显示空白页面
            View inflate = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
            mAdapter.setEmptyView(inflate);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        //上拉加载
        intPage++;
        mPresent.getMsgList(UserSaveDate.getSaveDate().getDate("account"), intPage + "");
    }

    @Override
    public void onRefresh() {
        // The reset and request run after 1500 ms, and the spinner is stopped as soon as the
        // request is sent, not when its data arrives.
        mSrFresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                //下拉刷新 也是刷新，
                intPage = 1;
                mPresent.getMsgList(UserSaveDate.getSaveDate().getDate("account"), intPage + "");
                mSrFresh.setRefreshing(false);
            }
        }, 1500);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_click:
                //删除消息箱中的所有内容  传入id为0
                mPresent.deleteMsg(UserSaveDate.getSaveDate().getDate("account"), "0");
                // The list is cleared locally right after the request, without waiting for the
                // deleteMsg callback.
                mAdapter.setNewData(null);
                mAdapter.notifyDataSetChanged();
                break;
        }

    }

    /**
     * The dialog is shown first and only then searched for tv_delete, because its custom view does
     * not exist before show().
     */
    private void showdelDialog(final String msgid, final int position) {
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(R.layout.dialog_deletemsg)
                .show();
        dialog.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                mPresent.deleteMsg(UserSaveDate.getSaveDate().getDate("account"), msgid);

                // Removes the row at the position captured on long-press, independently of the
                // result that later arrives in deleteMsg.
                mAdapter.remove(position);
            }
        });


    }
}
