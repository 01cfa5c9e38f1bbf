/*
 * A bottom-anchored, full-width dialog that lists recharge packages and starts payment for the
 * chosen one. Packages come from an HTTP GET whose callback runs on an OkHttp thread; they are
 * added to mList and handed to the adapter through mHandler, which also shows the Alipay result
 * posted from a worker thread. Tapping a package records shop_id, price and item_id, and the
 * payment rows set type. The recharge button then either forwards to the payClickLiserner for shop
 * 9 or asks the RechargePresenter, which was given this dialog as its view, for WeChat or Alipay
 * order data. Cancelling or closing opens a GameShareDialog.
 */
package com.welbedor.xbwawa.ui.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welbedor.xbwawa.MyApplication;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.network.MyApi;
import com.welbedor.xbwawa.ui.main.adapter.RechargeAdapter;
import com.welbedor.xbwawa.ui.main.bean.RechargeBean;
import com.welbedor.xbwawa.ui.main.mvp.contract.RechargeContract;
import com.welbedor.xbwawa.ui.main.mvp.presenter.RechargePresenter;
import com.welbedor.xbwawa.ui.my.alipay.PayResult;
import com.welbedor.xbwawa.ui.my.bean.WxPayDataBean;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.HttpUtils;
import com.welbedor.xbwawa.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class RechargeDialog extends Dialog implements View.OnClickListener, RechargeContract.View {
    private RechargePresenter mPresent;
    private Context mContext;
    private List<RechargeBean.DataBean> mList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private RechargeAdapter mAdapter;
    private TextView mTvCoins;
    private TextView mTvFcName;
    /**
     * price, item_id and shop_id describe the last tapped package. item_id stays empty until a
     * tap, and the recharge button refuses to pay while it is empty.
     */
    private String price = "";
    private String item_id = "";
    private int shop_id = 0;
    /**
     * mShopid comes from the constructor and picks both the request and the hint text. shop_id is
     * the tapped package's own id and picks the payment path.
     */
    private int mShopid;
    GameShareDialog gameShareDialog;
    private int type = 0;// 0, 1: WeChat pay data; 2: Alipay
    /**
     * mMoney and mCoins are set only by the five-argument constructor. They fill the local package
     * that is built when mShopid is 9.
     */
    private String mMoney;
    private String mCoins;

    public RechargeDialog(@NonNull Context context, int themeResId, int shopid) {
        super(context, themeResId);
        mContext = context;
        this.mShopid = shopid;
    }

    public RechargeDialog(@NonNull Context context, int themeResId, int shopid, String money, String coins) {
        super(context, themeResId);
        mContext = context;
        this.mShopid = shopid;
        this.mMoney = money;
        this.mCoins = coins;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog sits at the bottom and its width is set to the display width. The changed
        // attributes take effect only when they are written back with setAttributes.
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_recharge);
        Display d = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);

        mPresent = new RechargePresenter(this);
        mTvCoins = findViewById(R.id.dialog_tv_yue);
        mTvFcName = findViewById(R.id.dialog_tv_fc);
        // Shop 8 shows the once-a-day first-recharge hint. Every other shop id shows the general
        // first-recharge hint.
        if (8 == mShopid) {
            mTvFcName.setText(MyApplication.getContext().getString(R.string.first_recharge_in_a_day_hint));
        } else {
            mTvFcName.setText(MyApplication.getContext().getString(R.string.first_recharge_hint));
        }
        // The balance label joins the localized prefix with the "coins" value saved for the user.
        mTvCoins.setText(mContext.getResources().getString(R.string.yue) + UserSaveDate.getSaveDate().getDate("coins"));

        findViewById(R.id.dialog_iv_close).setOnClickListener(this);
        findViewById(R.id.dialog_bt_recharge).setOnClickListener(this);
        findViewById(R.id.dialog_ll_1).setOnClickListener(this);
        findViewById(R.id.dialog_ll_2).setOnClickListener(this);
        findViewById(R.id.dialog_ll_3).setOnClickListener(this);

        mRecyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        // The adapter starts with no data. mList reaches it only when mHandler handles message 0
        // after a request returns.
        mAdapter = new RechargeAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // For shop 9, a package built from the constructor's money and coins goes into mList
        // first. The packages from get_shop_data_extra are appended after it, so the local package
        // stays at position 0.
        if (9 == mShopid) {
            RechargeBean.DataBean dataBean = new RechargeBean.DataBean();
            dataBean.setName(mCoins);
            dataBean.setPrice(mMoney);
            dataBean.setShop_id(9);
            mList.add(dataBean);
            getAllRechargeData();

        } else {
            getRechargeData();
        }

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's values are read from the adapter's data at the clicked position
                // and kept for the recharge button.
                shop_id = mAdapter.getData().get(position).getShop_id();
                price = mAdapter.getData().get(position).getPrice();
                item_id = mAdapter.getData().get(position).getItem_id() + "";
                // Every package is cleared before the tapped one is marked, so at most one stays
                // checked. The whole list is redrawn because the earlier selection could be at any
                // position.
                for (RechargeBean.DataBean dataBean : mList) {
                    dataBean.setCheck(0);
                }
                mAdapter.getData().get(position).setCheck(1);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Asks for the packages of mShopid. The callback runs off the main thread, so the result
     * reaches the adapter only through mHandler.
     */
    private void getRechargeData() {
        // The query carries the saved account and mShopid. The parsed data list is appended to
        // mList, not swapped in.
        HttpUtils.doGet(MyApi.PREFIX + "get_shop_data?account=" + UserSaveDate.getSaveDate().getDate("account") + "&shopid=" + mShopid, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Log.e("colin17", result + "-------------------");
                RechargeBean bean = new Gson().fromJson(result, RechargeBean.class);
                mList.addAll(bean.getData());
                // Message 0 moves the adapter update to mHandler's thread, because views must not
                // be changed from the OkHttp callback thread.
                mHandler.sendEmptyMessage(0);
            }
        });
    }

    private void getAllRechargeData() {
        // Used only for shop 9. It fetches the extra packages for the account, with no shop id in
        // the query, and appends them after the local package.
        HttpUtils.doGet(MyApi.PREFIX + "get_shop_data_extra?account=" + UserSaveDate.getSaveDate().getDate("account"), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Log.e("colin17", result + "-------------------");
                RechargeBean bean = new Gson().fromJson(result, RechargeBean.class);
                mList.addAll(bean.getData());
                mHandler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * The handler is bound to the looper of the thread that constructs the dialog. The network
     * callbacks and the pay thread post to it, so the adapter update and the toasts run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mAdapter.setNewData(mList);
                    break;
                case SDK_PAY_FLAG:
                    // msg.obj is the map that PayTask.payV2 returned on the pay thread. PayResult
                    // reads the status code from it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.payok), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.payerror), Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void cancel() {
        // After the normal cancel, a GameShareDialog is created on first use. Later cancels
        // refresh the existing one with setData before showing it again.
        super.cancel();
        if (gameShareDialog == null) {
            gameShareDialog = new GameShareDialog(mContext, R.style.dialog);
        } else {
            gameShareDialog.setData();
        }
        gameShareDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_iv_close:
                // The close button calls dismiss, which does not run cancel, so only this branch
                // shows the share dialog here.
                this.dismiss();
                if (gameShareDialog == null) {
                    gameShareDialog = new GameShareDialog(mContext, R.style.dialog);
                } else {
                    gameShareDialog.setData();
                }
                gameShareDialog.show();
                break;
            case R.id.dialog_ll_1:
                // The rows map to type values out of order: the first row selects 0, the second
                // row selects 2 (Alipay), and the third row selects 1.
                type = 0;
                findViewById(R.id.dialog_iv_1).setVisibility(View.VISIBLE);
                findViewById(R.id.dialog_iv_2).setVisibility(View.GONE);
                findViewById(R.id.dialog_iv_3).setVisibility(View.GONE);
                break;
            case R.id.dialog_ll_2:
                type = 2;
                findViewById(R.id.dialog_iv_1).setVisibility(View.GONE);
                findViewById(R.id.dialog_iv_2).setVisibility(View.VISIBLE);
                findViewById(R.id.dialog_iv_3).setVisibility(View.GONE);
                break;
            case R.id.dialog_ll_3:
                type = 1;
                findViewById(R.id.dialog_iv_1).setVisibility(View.GONE);
                findViewById(R.id.dialog_iv_2).setVisibility(View.GONE);
                findViewById(R.id.dialog_iv_3).setVisibility(View.VISIBLE);
                break;
            case R.id.dialog_bt_recharge:
                // No package has been tapped yet, so the user only gets a hint.
                if ("".equals(item_id)) {
                    ToastUtil.show(mContext, MyApplication.getContext().getString(R.string.select_Set_meal_hint));
                    return;
                }
                // A shop 9 package skips the presenter. The listener is called without a null
                // check, so it must be set through setOnPayClickLiserner before this point. It
                // first receives the button's view id and then the type value.
                if (9 == shop_id) {
                    mPayClickLiserner.onPayType(v.getId());
                    if (type == 0) {
                        mPayClickLiserner.onPayType(type);
                    } else if (1 == type) {
                        mPayClickLiserner.onPayType(type);
                    } else {
                        mPayClickLiserner.onPayType(type);
                    }
                } else {
                    if (type == 0) {
                        // Channel 0 and 1 requests differ only in the type value passed on.
                        mPresent.getWxPayData1(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(item_id), type);
                    } else if (1 == type) {
                        mPresent.getWxPayData1(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(item_id), type);
                    } else {
                        // Type 2 requests Alipay order data. It passes no type, because the Alipay
                        // path has only one flow.
                        mPresent.getAlipay1(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(item_id));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getaliPaydata(String data) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // mContext is cast to Activity, so the dialog must have been created with an
                // Activity context. payV2 returns the result map only when the Alipay flow has
                // finished.
                Map<String, String> result = new PayTask((Activity) mContext).payV2(data, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // The result goes back through mHandler as SDK_PAY_FLAG, so the toast is shown on the
        // handler's thread.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void getwchatPaydata(WxPayDataBean bean, int type) {
        // Type 1 shows a pay-code dialog, labelled with the selected package price prefixed by ￥;
        // type 0 hands the server's prepay data to the WeChat app.
        if (1 == type) {
            new GetPayCodeDialog(mContext, R.style.dialog_bottom_to_center, bean.getCode_url(), "￥" + price).show();
        } else {
            // The app id from resources is registered before sendReq, and the server's prepay data
            // is sent as a PayReq.
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, mContext.getString(R.string.wchatid));
            api.registerApp(mContext.getString(R.string.wchatid));
            api.sendReq(bean.toPayReq());
        }
    }

    /**
     * This value must stay different from 0, which mHandler uses for the package list.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * The listener is called only for shop 9 packages. It first receives the recharge button's
     * view id and then the type value.
     */
    public payClickLiserner mPayClickLiserner;

    public interface payClickLiserner {
        public void onPayType(int types);
    }

    public void setOnPayClickLiserner(payClickLiserner liserner) {
        mPayClickLiserner = liserner;
    }

}
