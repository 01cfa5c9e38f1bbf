/*
 * Item detail and redeem screen driven by intent extras: goodid, name, type, price, ball and
 * isSwiperBack. BabyDetailsPresenter loads the item, and onGetBabyDetailsSuccess fills a header
 * view and the adapter's list of detail images. Each onResume reloads the default address and the
 * user's score. The exchange button validates input, opens a confirm dialog, and its confirm runs
 * Exchange, which sends a GET request. OkHttp callbacks write the fields name, tel, addr, addrid,
 * errmsg and myScore, then post a message to mHandler, which updates the views. addrid works as a
 * gate: "" blocks a redeem, and any other value allows it.
 */
package com.welbedor.xbwawa.ui.main;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseActivity;
import com.welbedor.xbwawa.delivery_address.checkadress.CheckAddressActivity;
import com.welbedor.xbwawa.network.MyApi;
import com.welbedor.xbwawa.ui.main.adapter.BabyDetailsAdapter;
import com.welbedor.xbwawa.ui.main.bean.BabyDetailsBean;
import com.welbedor.xbwawa.ui.main.bean.UserInfoBean;
import com.welbedor.xbwawa.ui.main.mvp.contract.BabyDetailsContract;
import com.welbedor.xbwawa.ui.main.mvp.presenter.BabyDetailsPresenter;
import com.welbedor.xbwawa.ui.my.mvp.contract.MyFragmentContract;
import com.welbedor.xbwawa.ui.my.mvp.presenter.MyFragmentPresenter;
import com.welbedor.xbwawa.ui.webView.WebViewActivity;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.CustomLoadMoreView;
import com.welbedor.xbwawa.util.HttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BabyDetailsActivity extends BaseActivity implements BabyDetailsContract.View, MyFragmentContract.View {

    private RecyclerView mRecyclerView;
    private List<BabyDetailsBean.DetailBean> beans = new ArrayList<>();
    BabyDetailsAdapter mAdapter;
    View headview;
    private BabyDetailsPresenter mPresenter;
    private TextView mTvName, tv_price, tv_content;
    private EditText mEtRemark;
    private TextView mTvMyScore, tv_exchange;

    private TextView addressName, addressTel, addressAddress;
    private LinearLayout headview_ll_address;

    /**
     * 话费充值
     */
    private View headview_ll_huafeichongzhi;
    /**
     * Phone number entry for top-up items; Exchange accepts only exactly 10 characters, so a 9- or
     * 11-character entry is refused.
     */
    private EditText huafeichongzhi_EditText;

    /**
     * Both strings are written in the HTTP callback before the handler message is sent, then read
     * in handleMessage.
     */
    private String myScore = "";
    private String errmsg = "";
    /**
     * Handler created on the main thread; callbacks from HttpUtils post here so UI work runs on
     * that thread. 0 = redeem failed (toast errmsg), 1 = default address loaded, 2
     * = redeem succeeded (store the score left).
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    Log.e("wcm", "errmsg:" + errmsg);
                    showToast(errmsg);
                    break;
                case 2:
                    // The score left after the redeem, as the server sent it.
                    UserSaveDate.getSaveDate().setDate("score", myScore);
                    // fictitious comes from the item details; it stays 0 if the details have not
                    // loaded.
                    new ExchangeSuccessDialog(BabyDetailsActivity.this, R.style.dialog, fictitious).show();
                    break;
                case 1:
                    // optString gives "" for a missing name, so an account with no default address
                    // shows the add-address prompt instead of a blank.
                    addressName.setText("".equals(name) ? getResources().getString(R.string.add_place_of_receipt) : name);
                    addressTel.setText(tel);
                    addressAddress.setText(addr);
                    break;
            }


        }
    };


    /**
     * Used only for getUserinfo in onResume, which leads to getUserInfoSuccess setting the score
     * label.
     */
    private MyFragmentPresenter myFragmentPresenter;

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_babydetails;
    }

    /**
     * Only addrid starts as "": name, tel and addr are null until the first address response, so
     * the dialog can show empty fields before then.
     */
    String name, tel, addr, addrid = "";

    @Override
    protected void initView() {
        myFragmentPresenter = new MyFragmentPresenter(this);
        setTitle(getIntent().getStringExtra("name"));
        mRecyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mPresenter = new BabyDetailsPresenter(this);
        // The details arrive later in onGetBabyDetailsSuccess, which needs mAdapter and the header
        // views set up below.
        mPresenter.getBabyDetails(UserSaveDate.getSaveDate().getDate("account"), getIntent().getStringExtra("goodid"));
        // Starts with no data; the rows are supplied by setNewData once the details arrive.
        mAdapter = new BabyDetailsAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        headview = getLayoutInflater().inflate(R.layout.headview_babydetails, null);
        mTvName = headview.findViewById(R.id.tv_name);
        tv_price = headview.findViewById(R.id.tv_price);
        tv_content = headview.findViewById(R.id.tv_content);

        /*收货地址*/
        addressName = headview.findViewById(R.id.headview_tv_name);
        addressTel = headview.findViewById(R.id.headview_tv_tel);
        addressAddress = headview.findViewById(R.id.headview_tv_address);
        headview_ll_address = headview.findViewById(R.id.headview_ll_address);

        /*话费充值*/
        headview_ll_huafeichongzhi = headview.findViewById(R.id.headview_ll_huafeichongzhi);
        huafeichongzhi_EditText = headview.findViewById(R.id.huafeichongzhi_EditText);

        /*headview*/
        mAdapter.addHeaderView(headview);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mTvMyScore = findViewById(R.id.tv_myscore);
        tv_exchange = findViewById(R.id.tv_exchange);
        // type "1" means a score-priced item: white background and a visible address row; the same
        // extra also picks the score price and the delayed slide-in below.
        if ("1".equals(getIntent().getStringExtra("type"))) {
            mRecyclerView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            headview_ll_address.setVisibility(View.VISIBLE);
        }
        tv_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checked here so the dialog does not open with a bad number; Exchange checks
                // again before sending.
                if (headview_ll_huafeichongzhi.getVisibility() == View.VISIBLE) {
                    if (huafeichongzhi_EditText.getText().toString().length() != 10) {
                        showToast("请输入正确的手机号码");
                        return;
                    }
                }

                newDialog();
            }
        });
        headview_ll_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the address and resetting addrid to "" blocks Exchange until onResume
                // reloads the default address after CheckAddressActivity returns.
                Intent intent = new Intent(BabyDetailsActivity.this, CheckAddressActivity.class);
                addressAddress.setText(getResources().getString(R.string.add_place_of_receipt));
                addressName.setText("");
                addressTel.setText("");
                addrid = "";
                startActivity(intent);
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
    public boolean isSupportSwipeBack() {
        // Swipe-back is off only when isSwiperBack equals "gamewawa"; a missing extra leaves it
        // on.
        return !"gamewawa".equals(getIntent().getStringExtra("isSwiperBack"));
    }

    @Override
    public void onFail() {

    }

    String pricescore;
    /**
     * Passed to ExchangeSuccessDialog after a successful redeem.
     */
    private int fictitious = 0;

    @Override
    public void onGetBabyDetailsSuccess(BabyDetailsBean babyDetailsBean) {

        mTvName.setText(getResources().getString(R.string.mingcheng) + babyDetailsBean.getName());

        // A phone top-up item is detected by its name containing either the literal text or the
        // localized string. It hides the address row, shows the phone field, and sets addrid to
        // "-1" so Exchange's empty check passes without an address.
        if (babyDetailsBean.getName().contains("话费直充") || babyDetailsBean.getName().contains(getResources().getString(R.string.pay_telephone_charge))) {
            headview_ll_address.setVisibility(View.GONE);
            headview_ll_huafeichongzhi.setVisibility(View.VISIBLE);

            addrid = "-1";
        }

        tv_content.setText(getResources().getString(R.string.details) + ": " + babyDetailsBean.getMsg());
        // Any msg containing "http" makes the text tappable, and the whole msg, prefix included,
        // is sent to WebViewActivity as "path".
        if (babyDetailsBean.getMsg().contains("http")) {
            tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(BabyDetailsActivity.this, WebViewActivity.class);
                    intent.putExtra("path", babyDetailsBean.getMsg());
                    startActivity(intent);
                }
            });
        }
        fictitious = babyDetailsBean.getFictitious();

        // A sale state of 0 disables the button, so neither the dialog nor Exchange can be reached
        // from it.
        if (babyDetailsBean.getSaleState() == 0) {
            tv_exchange.setText(getString(R.string.Temporarily_unable_to_exchange));
            tv_exchange.setEnabled(false);
        }

        // pricescore is set only in this branch, so for other types the dialog's score text is
        // built from a null value.
        if ("1".equals(getIntent().getStringExtra("type"))) {
            tv_price.setText(getResources().getString(R.string.jiage) + babyDetailsBean.getScore() + getString(R.string.Source));
            pricescore = String.valueOf(babyDetailsBean.getScore());
        } else {
            // Any ball value other than "0", including a missing extra, shows price per ball
            // count; "0" shows price per try.
            if (!"0".equals(getIntent().getStringExtra("ball"))) {
                tv_price.setText(getResources().getString(R.string.jifei) + getIntent().getStringExtra("price") + getResources().getString(R.string.bi) + "/" + getIntent().getStringExtra("ball") + getResources().getString(R.string.ball));
            } else {
                tv_price.setText(getResources().getString(R.string.jifei) + getIntent().getStringExtra("price") + getResources().getString(R.string.bi) + getResources().getString(R.string.ci));
            }
        }
        // With no detail images, the main image is shown alone as a 400 by 400 row, and it is
        // added to beans, which persists across calls.
        if (babyDetailsBean.getDetail().size() == 0) {
            BabyDetailsBean.DetailBean detailBean = new BabyDetailsBean.DetailBean();
            detailBean.setUrl(babyDetailsBean.getImg());
            detailBean.setHeight(400);
            detailBean.setWidth(400);
            beans.add(detailBean);
            mAdapter.setNewData(beans);
        } else {
            mAdapter.setNewData(babyDetailsBean.getDetail());
        }
        if ("1".equals(getIntent().getStringExtra("type"))) {
            LinearLayout baby_ll = findViewById(R.id.baby_ll);
            // After 2000 ms the bottom bar is made visible and slides in with the
            // set_right_to_left animator.
            baby_ll.postDelayed(new Runnable() {
                @Override
                public void run() {
                    baby_ll.setVisibility(View.VISIBLE);
                    Animator animator = AnimatorInflater.loadAnimator(BabyDetailsActivity.this, R.animator.set_right_to_left);
                    animator.setTarget(baby_ll);
                    animator.start();
                }
            }, 2000);
        }
    }

    /**
     * Opens the confirm dialog with the address and price currently held in fields. mEtRemark is
     * replaced with this dialog's field each time, and Exchange reads it.
     */
    private void newDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.dialog_exchange_baby);
        dialog.show();
        TextView dialog_tv_name, dialog_tv_tel, dialog_tv_address, dialog_tv_score;
        dialog_tv_name = dialog.findViewById(R.id.dialog_tv_name);
        dialog_tv_tel = dialog.findViewById(R.id.dialog_tv_tel);
        dialog_tv_address = dialog.findViewById(R.id.dialog_tv_address);
        dialog_tv_score = dialog.findViewById(R.id.dialog_tv_score);
        mEtRemark = dialog.findViewById(R.id.et_remark);

        // For top-ups the remark is fixed text and locked, so the user cannot edit it.
        if (headview_ll_huafeichongzhi.getVisibility() == View.VISIBLE) {
            mEtRemark.setText("话费充值");
            mEtRemark.setEnabled(false);
        }

        dialog_tv_name.setText(name);
        dialog_tv_tel.setText(tel);
        dialog_tv_address.setText(addr);
        dialog_tv_score.setText(pricescore + getResources().getString(R.string.Source));

        dialog.findViewById(R.id.dialog_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.dialog_tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exchange reads the remark synchronously, before dismiss, and only its network
                // reply is asynchronous.
                Exchange();
                dialog.dismiss();
            }
        });

    }

    @Override
    public void getUserInfoSuccess(UserInfoBean userInfoBean) {
        mTvMyScore.setText(getResources().getString(R.string.MyScoure) + ":" + userInfoBean.getScore());
    }

    /**
     * Sends the redeem request in one of two shapes: phone top-up with a fixed address id of -1
     * and the number, or normal with the selected addrid and the remark. Both shapes handle the
     * reply the same way.
     */
    private void Exchange() {
        if ("".equals(addrid)) {

            showToast(getResources().getString(R.string.pls_set_default_address));
            return;
        }
        if (headview_ll_huafeichongzhi.getVisibility() == View.VISIBLE) {
            if (huafeichongzhi_EditText.getText().toString().length() != 10) {
                showToast("请输入正确的手机号码");
                return;
            }

            // The mark joins the displayed name text, which includes its label prefix, with the
            // number the user entered.
            String mark = mTvName.getText() + "--要充值的电话号码--" + huafeichongzhi_EditText.getText().toString();

            // Only mark and tel are Uri.encode'd; account, gift_id and jwt are appended as stored,
            // and name and addr are fixed literals.
            String path = MyApi.PREFIX + "score_to_gift?account=" + UserSaveDate.getSaveDate().getDate("account")
                    + "&gift_id=" + getIntent().getStringExtra("goodid")
                    + "&addrid=" + "-1"
                    + "&mark=" + Uri.encode(mark)
                    + "&tel=" + Uri.encode(huafeichongzhi_EditText.getText().toString())
                    + "&name=" + "话费直充"
                    + "&addr=" + "话费直充"
                    + "&jwt=" + UserSaveDate.getSaveDate().getDate("jwt");
            HttpUtils.doGet(path, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("wcm", " HttpUtils.doGet onFailure " + e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Nothing here touches views: results go into fields, and the handler message
                    // does the UI work.
                    String str = response.body().string();
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(str);
                        // errmsg is read before errcode, so the failure toast has it. A missing
                        // key throws JSONException, which is only printed, so no message is sent
                        // and the user sees nothing.
                        errmsg = jsonObject.getString("errmsg");
                        // errcode 0 means success, and "data" holds the score left, which message
                        // 2 saves.
                        if (jsonObject.getInt("errcode") == 0) {
                            myScore = jsonObject.getString("data");
                            mHandler.sendEmptyMessage(2);
                        } else {
                            mHandler.sendEmptyMessage(0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        } else {
            Log.e("wcm", "account:" + UserSaveDate.getSaveDate().getDate("account")
                    + "&gift_id=" + getIntent().getStringExtra("goodid")
                    + "&addrid=" + addrid
                    + "&mark=" + (mEtRemark.getText().toString() != null ? mEtRemark.getText().toString() : ""));
            // Normal items send addrid from the default-address response, which getDefaultAddr
            // sets and the address row's click clears.
            String path = MyApi.PREFIX + "score_to_gift?account=" + UserSaveDate.getSaveDate().getDate("account")
                    + "&gift_id=" + getIntent().getStringExtra("goodid")
                    + "&addrid=" + addrid
                    + "&mark=" + Uri.encode(mEtRemark.getText().toString())
                    + "&jwt=" + UserSaveDate.getSaveDate().getDate("jwt");
            HttpUtils.doGet(path, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("wcm", " HttpUtils.doGet onFailure " + e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String str = response.body().string();
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(str);
                        errmsg = jsonObject.getString("errmsg");
                        if (jsonObject.getInt("errcode") == 0) {
                            myScore = jsonObject.getString("data");
                            mHandler.sendEmptyMessage(2);
                        } else {
                            mHandler.sendEmptyMessage(0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and again after returning from CheckAddressActivity, so both the
        // address and the score are reloaded.
        getDefaultAddr();
        myFragmentPresenter.getUserinfo();
    }

    private void getDefaultAddr() {
        String path = MyApi.PREFIX + "get_default_addr?account=" + UserSaveDate.getSaveDate().getDate("account");
        HttpUtils.doGet(path, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                Log.e("默认地址", str + "--------");
                try {
                    // A missing "data" object throws and is caught, leaving the previous address
                    // fields unchanged.
                    JSONObject data = new JSONObject(str).getJSONObject("data");

                    name = data.optString("name");
                    tel = data.optString("tel");
                    addr = data.optString("addr");
                    // addr_id is read as an int and turned into a string, so 12 becomes "12"; a
                    // missing key gives "0", which is not "" and so passes Exchange's check.
                    addrid = data.optInt("addr_id") + "";
                    mHandler.sendEmptyMessage(1);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
