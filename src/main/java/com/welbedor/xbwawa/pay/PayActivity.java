/*
 * Lets the user buy coins: a grid lists recharge items, one item is chosen, and an Alipay, WeChat
 * app or WeChat QR-code button asks PayPresenter for payment data. Each onStart refreshes the user
 * and reloads the item list, which comes back sorted through showData; the adapter's selection
 * reaches change(), which stores item_id. Every pay click requires item_id to be set first. The
 * coin balance is read from UserSaveDate on resume and again whenever an UpdateSucessful event
 * arrives over EventBus. A payId stored by showWeb makes onActivityResult query the payment
 * status.
 */
package com.welbedor.xbwawa.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appUtil.BaseBarLayoutUtil;
import appUtil.BaseBarNavigation;
import appUtil.RecylerViewSupporInit;
import appUtil.UpdateSucessful;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.bill.recharge.RechargeActivity;
import com.welbedor.xbwawa.pay.adapter.PayAdapter;
import com.welbedor.xbwawa.pay.net_result.Item;
import com.welbedor.xbwawa.ui.main.dialog.GetPayCodeDialog;
import com.welbedor.xbwawa.ui.my.alipay.PayResult;
import com.welbedor.xbwawa.ui.my.bean.WxPayDataBean;
import com.welbedor.xbwawa.user.UpdateUser;
import com.welbedor.xbwawa.user.UserSaveDate;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends MvpActivity<PayView, PayPresenter>
        implements View.OnClickListener, BaseBarNavigation, PayView {
    /**
     * Pay buttons for Alipay, WeChat app pay and WeChat QR-code pay, matched by id in onClick.
     */
    private ImageView zfb, weixin, wchatcode;
    private PayAdapter payAdapter;
    private RecyclerView recyclerView;
    private TextView currency;
    private LinearLayout linearLayout;
    /**
     * item_id stays null until change() selects an item; payId is set only by showWeb and read in
     * onActivityResult.
     */
    private String item_id, payId;
    /**
     * The sorted list handed to the adapter; change() looks the chosen item up in it.
     */
    private List<Item> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        initView();
        // Registration lets update(UpdateSucessful) receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    /**
     * Message code that mHandler treats as an Alipay SDK result; any other code is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;


    /**
     * The no-argument Handler binds to the looper of the thread building the activity, the main
     * thread, so its toasts run on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj must be a Map<String, String> of SDK result fields; the cast is
                    // unchecked, so any other type fails at run time.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PayActivity.this,getResources().getString(R.string.payok),Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PayActivity.this,getResources().getString(R.string.payerror),Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    private void initView() {
        linearLayout = (LinearLayout) findViewById(R.id.init_layout);
        currency = (TextView) findViewById(R.id.currency);
        zfb = (ImageView) findViewById(R.id.dialog_iv_alipay);
        weixin = (ImageView) findViewById(R.id.dialog_iv_wchatpay);
        wchatcode = (ImageView) findViewById(R.id.dialog_iv_wchatcodepay);
        zfb.setOnClickListener(this);
        weixin.setOnClickListener(this);
        wchatcode.setOnClickListener(this);
        BaseBarLayoutUtil baseBarLayoutUtil = new BaseBarLayoutUtil();
        // The subhead shows the recharge-list label, and this activity is passed as the
        // BaseBarNavigation, whose navigationToDo finishes it.
        baseBarLayoutUtil.initBar(this, R.id.toolbar, R.id.title, R.id.subhead,
                getResources().getString(R.string.rechangeBi),
                getResources().getString(R.string.rechangeList),
                getResources().getDrawable(R.drawable.icon_white_back_h), this);
        // A subhead click lands in onClick under R.id.subhead and opens RechargeActivity.
        View ss =baseBarLayoutUtil.getSubheadView();
        ss.setOnClickListener(this);
        zfb.setOnClickListener(this);
        weixin.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        // Items are laid out in a two-column vertical grid, using the recyclerViewGirld_pandding
        // dimension for spacing.
        RecylerViewSupporInit.getRecylerViewSupporInit().initGridLayoutManager(recyclerView, this, 2,
                LinearLayoutManager.VERTICAL, true, getResources().getDimensionPixelSize(R.dimen.recyclerViewGirld_pandding), true);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reading the saved "coins" value on every resume shows balance changes made on other
        // screens.
        currency.setText(UserSaveDate.getSaveDate().getDate("coins"));
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_iv_alipay:
                // With no item chosen, the rechageTishi toast is shown and no request is sent; the
                // same guard is repeated for each pay button.
                if (item_id == null){
                    Toast.makeText(PayActivity.this,getResources().getString(R.string.rechageTishi),Toast.LENGTH_SHORT).show();
                    return;
                }
                getPresenter().getAlipay1(UserSaveDate.getSaveDate().getDate("account"),item_id);
                break;
            case R.id.dialog_iv_wchatcodepay:
                if (item_id == null){
                    Toast.makeText(PayActivity.this,getResources().getString(R.string.rechageTishi),Toast.LENGTH_SHORT).show();
                    return;
                }
                // The final argument is 1 for QR-code pay and 0 for app pay; it comes back as
                // whichClick in getwchatPaydata.
                getPresenter().getWxPayData1(UserSaveDate.getSaveDate().getDate("account"),item_id,1);
                break;
            case R.id.dialog_iv_wchatpay:
                if (item_id == null){
                    Toast.makeText(PayActivity.this,getResources().getString(R.string.rechageTishi),Toast.LENGTH_SHORT).show();
                    return;
                }
                getPresenter().getWxPayData1(UserSaveDate.getSaveDate().getDate("account"),item_id,0);
                break;

            case R.id.subhead:
                startActivity(new Intent(PayActivity.this, RechargeActivity.class));
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // UpdateUser is posted before the item list is requested; the list arrives asynchronously
        // through the presenter in showData.
        EventBus.getDefault().post(new UpdateUser());
        getPresenter().getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(UpdateSucessful updateSucessful) {
        // ThreadMode.MAIN delivers this on the UI thread, so the TextView can be set directly.
        currency.setText(UserSaveDate.getSaveDate().getDate("coins"));
    }

    @Override
    public PayPresenter createPresenter() {
        return new PayPresenter();
    }

    @Override
    public void navigationToDo() {
        finish();
    }

    @Override
    public void showData(List<Item> items) {
        Log.i("ypz", "...................");
        try {
            // Sorts by price, highest first: compare returns 1 when the second price is larger, so
            // prices "6", "30", "98" end up as 98, 30, 6.
            Collections.sort(items, new Comparator<Item>() {
                @Override
                public int compare(Item o1, Item o2) {
                    // A price that Double.valueOf cannot parse throws NumberFormatException; the
                    // catch below then skips setting the adapter, so no items are shown.
                    double xPrice = Double.valueOf(o1.getPrice());
                    double yPrice = Double.valueOf(o2.getPrice());
                    if (yPrice > xPrice) {
                        return 1;
                    } else if (xPrice == yPrice) {
                        return 0;
                    } else if (yPrice < xPrice) {
                        return -1;
                    }
                    // Reached only when a price is NaN, because every comparison above is false;
                    // such items compare as equal.
                    return 0;
                }
            });
            payAdapter = new PayAdapter(items, this, this);
            this.items = items;
            recyclerView.setAdapter(payAdapter);
        } catch (Exception e) {
            Log.i("ypz", e.getMessage());
        }

    }

    @Override
    public void change(Item item) {

        // All check flags are cleared first, so only the chosen item ends up checked.
        for (Item item1 : items) {
            item1.setCheck(false);
        }
        Log.i("ypz", "" + items.indexOf(item));
        // indexOf relies on Item.equals; if item is not in items it returns -1 and get throws
        // IndexOutOfBoundsException.
        items.get(items.indexOf(item)).setCheck(true);
        item_id = items.get(items.indexOf(item)).getItem_id();
        // Every row is redrawn so the old check mark disappears as well as the new one appearing.
        payAdapter.notifyDataSetChanged();
    }

    @Override
    public void showWeb(String url, String payId) {
        // A null url is reported the same way as a failed request.
        if (url != null) {
            // Stored before leaving the app so that onActivityResult can later ask for this
            // order's status.
            this.payId = payId;
            Log.i("ypz", "url:" + url);
            try {
                Intent intent = new Intent();
                // ACTION_VIEW hands the URL to whichever app handles it; if no app can, the
                // exception is only logged.
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
            } catch (Exception e) {
                Log.i("ypz", e.getMessage());
            }

        } else {
            showErrorMessage();
        }
    }

    @Override
    public void showErrorMessage() {
        Toast.makeText(PayActivity.this, getResources().getString(R.string.getRechangeError), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPayResult(String result) {
        Toast.makeText(PayActivity.this, result, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getaliPaydata(final String aliPayData) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    @Override
    public void getwchatPaydata(WxPayDataBean appDataBean, int whichClick) {

        // Only QR-code pay (whichClick 1) acts here, showing a dialog built from code_url; app pay
        // (0) does nothing in this method.
        if (1 == whichClick) {
            GetPayCodeDialog dialog = new GetPayCodeDialog(PayActivity.this, R.style.dialog_bottom_to_center, appDataBean.getCode_url(), "微信支付");
            dialog.show();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("ypz", "payId" + payId);
        // On return the list is redrawn, and the status query runs only once showWeb has stored an
        // order id.
        if (payAdapter != null) {
            payAdapter.notifyDataSetChanged();
        }
        if (payId != null) {
            getPresenter().getPayResult(UserSaveDate.getSaveDate().getDate("account"), payId);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before the base onDestroy stops events from reaching a destroyed activity
        // and keeps EventBus from holding a reference to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
