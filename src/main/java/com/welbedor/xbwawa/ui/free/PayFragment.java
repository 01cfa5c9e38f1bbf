/*
 * Shows a recharge screen with two lists: a two-column grid of coin items from the shop endpoint
 * and a horizontal row of package items from the extra endpoint. Both are fetched on OkHttp
 * threads and handed to the UI through mHandler. Tapping an item in either list stores its price,
 * item_id and in_app_product_id and clears the check marks in the other list, so the pay buttons
 * act on the latest tap. The pay buttons start an Alipay, WeChat app, WeChat QR code or Google
 * Play purchase through PayPresenter or BillingClient. Results come back through contract
 * callbacks, an EventBus message or the billing listener, and these paths call
 * MyFragmentPresenter.getUserinfo, whose success saves the balance and posts SetCoinsTXT to redraw
 * the currency label.
 */
package com.welbedor.xbwawa.ui.free;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseFragmnet;
import com.welbedor.xbwawa.bill.recharge.RechargeActivity;
import com.welbedor.xbwawa.network.MyApi;
import com.welbedor.xbwawa.pay.net_result.Item;
import com.welbedor.xbwawa.ui.free.adapter.PayAdapter;
import com.welbedor.xbwawa.ui.free.mvp.AfterGooglePayIF;
import com.welbedor.xbwawa.ui.free.mvp.contract.PayContract;
import com.welbedor.xbwawa.ui.free.mvp.presenter.PayPresenter;
import com.welbedor.xbwawa.ui.main.adapter.RechargeAdapter;
import com.welbedor.xbwawa.ui.main.bean.RechargeBean;
import com.welbedor.xbwawa.ui.main.bean.UserInfoBean;
import com.welbedor.xbwawa.ui.main.dialog.GetPayCodeDialog;
import com.welbedor.xbwawa.ui.my.alipay.PayResult;
import com.welbedor.xbwawa.ui.my.bean.WxPayDataBean;
import com.welbedor.xbwawa.ui.my.mvp.contract.MyFragmentContract;
import com.welbedor.xbwawa.ui.my.mvp.presenter.MyFragmentPresenter;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.HttpUtils;
import com.welbedor.xbwawa.util.MyConstants;
import com.welbedor.xbwawa.wxapi.eventmsg.WXPayResultEventMsg;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as view for both presenters and as the Play billing listener; the same instance is also
 * passed to getGooglePay1 as the AfterGooglePayIF callback that receives the server's verdict.
 */
public class PayFragment extends BaseFragmnet implements View.OnClickListener, PayContract.View, MyFragmentContract.View,
        PurchasesUpdatedListener, AfterGooglePayIF {

    /**
     * Message code for the Alipay result; handleMessage reads msg.obj as the Map returned by
     * payV2.
     */
    private static final int SDK_PAY_FLAG = 1;
    private RecyclerView recyclerView;
    PayAdapter mAdapter;
    private PayPresenter payPresent;
    private ImageView zfb;//支付宝支付
    private ImageView weixin;//微信支付
    private ImageView wchatcode;
    private TextView currency;//币种
    private IWXAPI api;
    private MyFragmentPresenter myFragmentPresenter;//用于获取用户信息
    private static final int SetCoinsTXT = 217;//设置币种代码
    private TextView mTvClick;
    /**
     * Coin items behind the grid; getRechargeData replaces the whole list with the reversed server
     * data plus appended stamp entries.
     */
    private List<RechargeBean.DataBean> mList = new ArrayList<>();
    /**
     * Package items behind the horizontal row; the handler replaces it on each taocan_Flag
     * message.
     */
    private List<RechargeBean.DataBean> taocanList = new ArrayList<>();
    private RecyclerView taocanRecyclerView;
    private RechargeAdapter taocanAdapter;
    /**
     * True when the current selection came from the package row, false after a grid tap.
     */
    private boolean isSelectTaocanItem = false;

    @Override
    protected void initView() {
        setTitle(getResources().getString(R.string.Recharge));

        myFragmentPresenter = new MyFragmentPresenter(this);
        payPresent = new PayPresenter(this);


        // Packages scroll in one horizontal row; the adapter starts empty and is filled only when
        // getAllRechargeData posts taocan_Flag.
        taocanRecyclerView = view.findViewById(R.id.taocanRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        taocanRecyclerView.setLayoutManager(linearLayoutManager);

        taocanAdapter = new RechargeAdapter(new ArrayList<>());
        taocanRecyclerView.setAdapter(taocanAdapter);

        view.findViewById(R.id.google_pay_btn).setOnClickListener(this);
        google_pay_btn = view.findViewById(R.id.google_pay_btn);

        // The WeChat API object is registered with the app id from resources; getwchatPaydata
        // later sends PayReq through it, so it must be set up before any in-app WeChat payment.
        api = WXAPIFactory.createWXAPI(getActivity(), getString(R.string.wchatid));
        api.registerApp(getString(R.string.wchatid));

        mTvClick = view.findViewById(R.id.tv_click);
        mTvClick.setText(getResources().getString(R.string.rechangeList));
        mTvClick.setVisibility(View.VISIBLE);

        currency = view.findViewById(R.id.currency);


        zfb = view.findViewById(R.id.dialog_iv_alipay);
        weixin = view.findViewById(R.id.dialog_iv_wchatpay);
        wchatcode = view.findViewById(R.id.dialog_iv_wchatcodepay);
        zfb.setOnClickListener(this);
        weixin.setOnClickListener(this);
        wchatcode.setOnClickListener(this);

        zfb.setOnClickListener(this);
        weixin.setOnClickListener(this);

        recyclerView = view.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The grid starts with no data; mList reaches it only through the handler's case 0.
        mAdapter = new PayAdapter(null);
        recyclerView.setAdapter(mAdapter);


        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the tapped grid item's fields; onClick checks item_id before the Alipay
                // and WeChat buttons and in_app_product_id before the Google Play button.
                price = mAdapter.getData().get(position).getPrice();

                item_id = null;
                item_id = mAdapter.getData().get(position).getItem_id() + "";

                in_app_product_id = null;
                in_app_product_id = mAdapter.getData().get(position).getIn_app_product_id();

                // Check flags live in the bean objects, so clearing mList and setting the tapped
                // item leaves one checked grid entry until the list is replaced.
                for (RechargeBean.DataBean item : mList) {
                    item.setCheck(0);
                }
                mAdapter.getData().get(position).setCheck(1);
                mAdapter.notifyDataSetChanged();


                // Unchecks every package so the package row shows no selection after a grid tap.
                for (RechargeBean.DataBean taocanBean : taocanList) {
                    taocanBean.setCheck(0);
                }
                taocanAdapter.notifyDataSetChanged();

                isSelectTaocanItem = false;
            }
        });

        // The header text opens RechargeActivity.
        mTvClick.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), RechargeActivity.class));
        });
        // getType turns a missing argument into the string "null", so the back button appears only
        // when the fragment was created with type "1".
        if ("1".equals(getType())) {
            view.findViewById(R.id.title_back).setVisibility(View.VISIBLE);
        }

        taocanRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Clears the grid's check marks; the fields set below overwrite any earlier grid
                // choice, so the next pay tap uses this package.
                for (RechargeBean.DataBean item : mList) {
                    item.setCheck(0);
                }
                mAdapter.notifyDataSetChanged();

                isSelectTaocanItem = true;
                price = taocanAdapter.getData().get(position).getPrice();

                item_id = null;
                item_id = taocanAdapter.getData().get(position).getItem_id() + "";

                in_app_product_id = null;
                in_app_product_id = taocanAdapter.getData().get(position).getIn_app_product_id();

                for (RechargeBean.DataBean taocanBean : taocanList) {
                    taocanBean.setCheck(0);
                }
                taocanAdapter.getData().get(position).setCheck(1);
                taocanAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initEvent() {
        // Pairs with unregister in onDestroy; both subscriber methods are declared for background
        // delivery.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The billing client exists only after a Google Play tap, hence the null check before
        // ending its connection.
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    /**
     * getRechargeData only starts an HTTP call, and its result reaches the grid through mHandler,
     * so this subscriber touches no view.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void eventBusHandler(String msg) {
        // Only the exact string "RefreshPayFragment" triggers a reload; other String events are
        // ignored.
        if (msg != null) {
            if (msg.equals("RefreshPayFragment")) {
                getRechargeData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both lists and the balance reload on every resume, so returning from a payment app shows
        // fresh data; the cached balance is drawn first and replaced when getUserInfoSuccess posts
        // SetCoinsTXT.
        getAllRechargeData();

        getRechargeData();
        try {
            String date = UserSaveDate.getSaveDate().getDate(MyConstants.true_coins);
            // A missing or blank stored balance shows as "0"; any exception leaves the label as it
            // was.
            if (date == null || date.trim().length() == 0) {
                date = "0";
            }
            currency.setText(date);
        } catch (Exception e) {
        }
        myFragmentPresenter.getUserinfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Redraws the cached balance whenever visibility changes, without a network request.
        super.onHiddenChanged(hidden);
        try {
            String date = UserSaveDate.getSaveDate().getDate(MyConstants.true_coins);
            if (date == null || date.trim().length() == 0) {
                date = "0";
            }
            currency.setText(date);
        } catch (Exception e) {
        }
    }

    /**
     * item_id starts empty so a pay tap before any selection shows the hint toast;
     * in_app_product_id starts null and the Google Play check treats null and blank alike.
     */
    private String item_id = "";
    private String in_app_product_id;

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.activity_pay;
    }

    /**
     * Price of the selected item, set by both item listeners; none of the payment requests in this
     * class send it.
     */
    private String price = "";

    @Override
    public void onClick(View v) {
        // Each branch requires a selection first: Alipay and both WeChat modes send the account
        // and item_id, while Google Play uses the store product id instead.
        switch (v.getId()) {
            case R.id.dialog_iv_alipay:
                if (TextUtils.isEmpty(item_id)) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.rechageTishi), Toast.LENGTH_SHORT).show();
                    return;
                }
                payPresent.getAlipay1(UserSaveDate.getSaveDate().getDate("account"), item_id);
                break;
            case R.id.dialog_iv_wchatcodepay:
                if (TextUtils.isEmpty(item_id)) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.rechageTishi), Toast.LENGTH_SHORT).show();
                    return;
                }
                // getwchatPaydata treats flag 1 as the QR code path and any other flag as the
                // in-app WeChat path; this button uses 1, the WeChat button uses 0.
                payPresent.getWxPayData1(UserSaveDate.getSaveDate().getDate("account"), item_id, 1);

                break;
            case R.id.dialog_iv_wchatpay:
                if (TextUtils.isEmpty(item_id)) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.rechageTishi), Toast.LENGTH_SHORT).show();
                    return;
                }
                payPresent.getWxPayData1(UserSaveDate.getSaveDate().getDate("account"), item_id, 0);
                break;
            case R.id.google_pay_btn:
                if (in_app_product_id == null || in_app_product_id.trim().length() == 0) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.rechageTishi), Toast.LENGTH_SHORT).show();
                    return;
                }
                initGooglePay(in_app_product_id);
                break;
        }
    }

    @Override
    public void showData(List<Item> list) {

    }

    @Override
    public void change(Item item) {

    }

    @Override
    public void showErrorMessage() {
        Toast.makeText(getContext(), getString(R.string.server_busy_hint), Toast.LENGTH_LONG).show();

    }

    @Override
    public void showGooglePayDataError() {
        Toast.makeText(getContext(), getString(R.string.payerror), Toast.LENGTH_SHORT).show();
    }

    /**
     * msg is ignored; any result just triggers a fresh balance request.
     */
    @Override
    public void showPayResult(String msg) {
        myFragmentPresenter.getUserinfo();
    }

    @Override
    public void showWeb(String Url, String title) {

    }

    @Override
    public void getaliPaydata(final String alipaydata) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and its result Map
        // goes back through mHandler as SDK_PAY_FLAG for the toast.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(alipaydata, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @Override
    public void getwchatPaydata(WxPayDataBean info, int flag) {
        // Flag 1 shows a dialog built from code_url and reloads packages and balance when it
        // closes. Any other flag copies the server's signed fields into a PayReq and hands it to
        // the WeChat app, whose outcome arrives later as a WXPayResultEventMsg.
        if (1 == flag) {
            GetPayCodeDialog dialog = new GetPayCodeDialog(getActivity(), R.style.dialog_bottom_to_center, info.getCode_url(), "微信支付");
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    getAllRechargeData();
                    myFragmentPresenter.getUserinfo();
                }
            });
            dialog.show();
        } else {
            PayReq request = new PayReq();
            request.appId = info.getAppid();//应用APPID
            request.partnerId = info.getPartnerid();//商户号
            request.prepayId = info.getPrepayid();//预支付订单号
            request.nonceStr = info.getNoncestr();//随机字符串
            request.timeStamp = info.getTimestamp();//时间戳
            request.packageValue = info.getPackageX();
            request.sign = info.getSign();//签名
            Toast.makeText(getActivity(), getResources().getString(R.string.payokTishi), Toast.LENGTH_SHORT).show();
            api.sendReq(request);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void initData() {

    }

    /**
     * Message code for package results posted by getAllRechargeData.
     */
    private static final int taocan_Flag = 33;
    /**
     * Built without a Looper argument, so it binds to the thread that constructs the fragment;
     * list, label and toast updates from network and payment threads all go through it.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                case 0:
                    // Sent by getRechargeData once mList holds the reversed items plus stamp
                    // entries.
                    mAdapter.setNewData(mList);
                    break;
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.payok), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.payerror), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case taocan_Flag:
                    // getAllRechargeData always sends a list, possibly empty; an empty list clears
                    // the adapter and sets the row to GONE, for example after a negative errcode.
                    taocanList = (List<RechargeBean.DataBean>) msg.obj;
                    if ((taocanList != null && taocanList.size() > 0)) {//判断是否显示套餐
                        Log.e("wcm", "taocanList.size() > 0 ");
                        taocanAdapter.setNewData(taocanList);
                        taocanAdapter.notifyDataSetChanged();
                        taocanRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        Log.e("wcm", "taocanList.size() ==0 || null");
                        taocanAdapter.setNewData(new ArrayList<RechargeBean.DataBean>());
                        taocanAdapter.notifyDataSetChanged();
                        taocanRecyclerView.setVisibility(View.GONE);
                    }

                    break;
                case SetCoinsTXT:
                    // Posted by getUserInfoSuccess after it saves the balance; reading it back
                    // from UserSaveDate keeps the label and the cache in step.
                    String currencyStr = UserSaveDate.getSaveDate().getDate(MyConstants.true_coins);
                    if (currencyStr == null || currencyStr.trim().length() == 0) {
                        currencyStr = "0";
                    }
                    currency.setText(currencyStr);
                    break;
            }

        }
    };

    private String getType() {
        // Concatenation turns a missing "type" into the string "null" rather than null;
        // getArguments must not be null, which newInstance provides.
        return "" + getArguments().getString("type");
    }

    /**
     * Keeps type in the arguments Bundle so it survives fragment recreation; "1" makes the back
     * button visible.
     */
    public static PayFragment newInstance(String type) {

        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        PayFragment fragment = new PayFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    /**
     * Loads coin items: the data list is reversed, then each extra_stamp entry is copied into a
     * DataBean with isStamp 1 and appended after it. Example: data [A, B, C] and one stamp S give
     * [C, B, A, S].
     */
    private void getRechargeData() {
        String url = MyApi.PREFIX + "get_shop_data?account=" + UserSaveDate.getSaveDate().getDate("account") + "&shopid=2&jwt=" + UserSaveDate.getSaveDate().getDate("jwt");

        HttpUtils.doGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once as a string; a blank body or missing data returns early,
                // leaving mList and the grid as they were, and request failures are ignored.
                String responseBody = response.body().string();
                Log.e("wcm", responseBody + "-------------------");
                if (responseBody == null || responseBody.trim().length() == 0) {
                    return;
                }
                RechargeBean rechargeBean = new Gson().fromJson(responseBody, RechargeBean.class);
                if (rechargeBean == null || rechargeBean.getData() == null) {
                    return;
                }
                // mList is replaced on this OkHttp thread; the grid only sees it when case 0 runs
                // on the handler.
                mList = rechargeBean.getData();
                Collections.reverse(mList);
                if (rechargeBean.getExtra_stamp() != null) {
                    for (int i = 0; i < rechargeBean.getExtra_stamp().size(); i++) {
                        RechargeBean.DataBean dataBean = new RechargeBean.DataBean();
                        dataBean.setCheck(0);
                        dataBean.setItem_id(rechargeBean.getExtra_stamp().get(i).getItem_id() + "");
                        dataBean.setShop_id(rechargeBean.getExtra_stamp().get(i).getShop_id());
                        dataBean.setIcon(rechargeBean.getExtra_stamp().get(i).getIcon());
                        dataBean.setName(rechargeBean.getExtra_stamp().get(i).getName());
                        dataBean.setPrice_type(rechargeBean.getExtra_stamp().get(i).getPrice_type());
                        dataBean.setPrice(rechargeBean.getExtra_stamp().get(i).getPrice());
                        dataBean.setGain_type(rechargeBean.getExtra_stamp().get(i).getGain_type());
                        dataBean.setGain(rechargeBean.getExtra_stamp().get(i).getGain());
                        dataBean.setCnt(rechargeBean.getExtra_stamp().get(i).getCnt());
                        dataBean.setDesc(rechargeBean.getExtra_stamp().get(i).getDesc());
                        dataBean.setIn_app_product_id(rechargeBean.getExtra_stamp().get(i).getIn_app_product_id());
                        // isStamp 1 marks entries that came from extra_stamp rather than from
                        // data; they start unchecked.
                        dataBean.setIsStamp(1);
                        mList.add(dataBean);
                    }
                }
                mHandler.sendEmptyMessage(0);
            }
        });
    }

    // 请求套餐数据
    private void getAllRechargeData() {
        String url = MyApi.PREFIX + "get_shop_data_extra?account=" +
                UserSaveDate.getSaveDate().getDate("account") + "&clientType=android&jwt=" + UserSaveDate.getSaveDate().getDate("jwt");

        // Failures only log, so the package row keeps whatever it last showed.
        HttpUtils.doGet(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("wcm", "getAllRechargeData onFailure");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseBody = response.body().string();
                Log.e("wcm", responseBody + "-------------------");
                RechargeBean rechargeBean = new Gson().fromJson(responseBody, RechargeBean.class);
                List<RechargeBean.DataBean> newList = new ArrayList<>();
                // A null bean, a negative errcode or empty data all leave the new list empty. The
                // handler then hides the row instead of showing stale packages.
                if (rechargeBean == null || rechargeBean.getErrcode() < 0 || rechargeBean.getData() == null || rechargeBean.getData().size() <= 0) {
                } else {
                    // Null entries are skipped so the adapter never receives a null bean.
                    for (int i = 0; i < rechargeBean.getData().size(); i++) {
                        if (rechargeBean.getData().get(i) == null) {
                            continue;
                        }
                        Log.e("wcm", responseBody + "----------------rechargeBean.getData().get(i)---" + rechargeBean.getData().get(i).toString());
                        newList.add(rechargeBean.getData().get(i));
                    }
                }
                // Sent even when newList is empty, so the handler can hide the row instead of
                // keeping old packages.
                mHandler.obtainMessage(taocan_Flag, newList).sendToTarget();

            }
        });
    }

    //获取用户信息之后调用
    @Override
    public void getUserInfoSuccess(UserInfoBean userInfoBean) {
        // A null bean or negative balance is ignored and the cached value stays; otherwise the
        // balance is saved as text, for example 120 becomes "120", and the label is redrawn
        // through mHandler.
        if (userInfoBean == null || userInfoBean.getTrue_coins() < 0) {
            return;
        }
        UserSaveDate.getSaveDate().setDate(MyConstants.true_coins, userInfoBean.getTrue_coins() + "");
        mHandler.sendEmptyMessage(SetCoinsTXT);
    }


    //微信支付结果消息回调
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void getWxPayResultMsg(WXPayResultEventMsg data) {
        // Any WeChat result, success or not, just triggers a balance refresh; the event's contents
        // are not read.
        myFragmentPresenter.getUserinfo();
    }


    private View google_pay_btn;

    private BillingClient billingClient;
    /**
     * Token of the last purchase handled in onPurchasesUpdated; afterGooglePaydosomethingOnSuccess
     * consumes this token.
     */
    private String googlePurchaseToken;

    /**
     * Connects to Google Play billing, then looks the product up. Without a Play Store the
     * connection answers BILLING_UNAVAILABLE and the user is told that the payment failed.
     */
    private void initGooglePay(String sku) {
        // The client is built once with this fragment as the purchase listener and reused on later
        // taps, each of which calls startConnection again.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(mContext).setListener(this).enablePendingPurchases().build();
        }
        // Setup finishes asynchronously; only an OK code moves on to the product query, any other
        // code shows the pay error toast.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryGoogleGoods(sku);
                } else {
                    showGooglePayDataError();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void queryGoogleGoods(String skuID) {
        // Asks for one product as a one-time in-app item; an error code, null or empty answer
        // shows the pay error, otherwise the first SkuDetails opens the Play purchase sheet and
        // the outcome arrives in onPurchasesUpdated.
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(Collections.singletonList(skuID))
                .setType(BillingClient.SkuType.INAPP).build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || list == null || list.isEmpty()) {
                    showGooglePayDataError();
                    return;
                }
                billingClient.launchBillingFlow(getActivity(), BillingFlowParams.newBuilder().setSkuDetails(list.get(0)).build());
            }
        });
    }

    /**
     * A bought product goes to the server with its signature; the server verifies it and credits
     * the coins.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Each purchase goes out with its original JSON and this fragment as callback, so the
        // server's answer lands in the AfterGooglePayIF methods below; a user cancel is silent and
        // any other failure shows the error toast.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                googlePurchaseToken = purchase.getPurchaseToken();
                payPresent.getGooglePay1(UserSaveDate.getSaveDate().getDate("account"), purchase.getOriginalJson(), purchase.getSignature(), this);
            }
        } else if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.USER_CANCELED) {
            showGooglePayDataError();
        }
    }

    /**
     * errcode 0 means the coins were credited: the product is consumed so it can be bought again,
     * and the balance is fetched anew.
     */
    @Override
    public void afterGooglePaydosomethingOnSuccess(ResponseBody back) {
        try {
            // The body is read once and a missing errcode defaults to -1, so only an explicit 0
            // consumes and refreshes; the consume result is not checked, and an unreadable or
            // non-JSON body falls through to the error toast.
            if (new JSONObject(back.string()).optInt("errcode", -1) == 0) {
                billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(googlePurchaseToken).build(), (result, token) -> {
                });
                Toast.makeText(getActivity(), getResources().getString(R.string.payok), Toast.LENGTH_SHORT).show();
                myFragmentPresenter.getUserinfo();
                return;
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        showGooglePayDataError();
    }

    @Override
    public void afterGooglePaydosomethingOnFailed(String purchaseToken) {
        // The purchase is not consumed here; the user only sees the pay error toast.
        showGooglePayDataError();
    }

}
