/*
 * Runs the daily sign-in dialog. onCreate sizes the card, sets up a three-column grid with an
 * empty adapter and requests the reward list. Its items are added to signinBeanList and handed to
 * the adapter through handler message 0. The sign button calls Sign, which skips the request when
 * today's saved value is above 1 or a request is already pending, then asks the server for coins.
 * On errcode 0 it stores 10 under today's date key and posts a UserInfoEventMsg. Either answer
 * sends message 1, which updates every item, shows the result text and closes the dialog one
 * second later.
 */
package com.welbedor.xbwawa.ui.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.MyApplication;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.eventmsg.UserInfoEventMsg;
import com.welbedor.xbwawa.network.MyApi;
import com.welbedor.xbwawa.ui.main.adapter.SignAdapter;
import com.welbedor.xbwawa.ui.main.bean.SigninBean;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.HttpUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignDialog extends Dialog {

    private Context mContext;
    private String signTitle; //签到list文字描述
    private int signDayNum; //签到的第一天数
    private SignAdapter signAdapter;
    private List<SigninBean> signinBeanList = new ArrayList<>();
    private ImageView mBtnSign;
    private onDismissCallbackClickListener mOnDismissCallbackClickListener;
    /**
     * Set just before the coin request and cleared in both callbacks, so taps made while a request
     * is pending are ignored.
     */
    private boolean isRequesting = false;


    public SignDialog(Context context, int themeResId,String title,int day) {
        super(context, themeResId);
        mContext = context;
        signTitle = title;
        signDayNum = day;
    }

    /**
     * Holds the toast text chosen in the coin callback; handler message 1 reads it later on the
     * handler's thread.
     */
    String signCoins = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_signin);
        isRequesting=false;
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        ConstraintLayout mll= findViewById(R.id.dialog_ll);
        ViewGroup.LayoutParams layoutParams = mll.getLayoutParams();
        // Card width is four fifths of the screen, with the integer division done first: 1080
        // gives 216*4 = 864, and 1079 gives 215*4 = 860.
        layoutParams.width = Common.getScreenWidth(mContext)/5*4;
        mll.setLayoutParams(layoutParams);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The adapter starts with no data; the grid fills only when message 0 hands over
        // signinBeanList.
        signAdapter = new SignAdapter(null);
        recyclerView.setAdapter(signAdapter);
        mBtnSign = findViewById(R.id.dialog_btn_sign);

        findViewById(R.id.dialog_btn_sign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sign();
            }
        });

        findViewById(R.id.dialog_iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        showSignList();
    }



    /**
     * Each call appends to signinBeanList without clearing it, so a second call adds another copy
     * of every day. Every item gets signDayNum as its type. A failed request, or a reply that
     * isn't JSON with a data array, leaves the grid empty and sends no message.
     */
    public void showSignList(){
        String url = MyApi.PREFIX +"get_qd_list?account="+ UserSaveDate.getSaveDate().getDate("account");
        HttpUtils.doGet(url, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String htmlStr =  response.body().string();
                try {
                    JSONObject jsonObj = new JSONObject(htmlStr);
                    JSONArray jsonArray = jsonObj.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject data = jsonArray.getJSONObject(i);
                        SigninBean signinBean = new SigninBean();
                        signinBean.setQd_id(data.getInt("id"));
                        signinBean.setDay(data.getInt("day"));
                        signinBean.setGift_coins(data.getInt("gift_coins"));
                        signinBean.setType(signDayNum);
                        signinBeanList.add(signinBean);
                    }
                    // The list is built on the callback's thread and only given to the adapter on
                    // the handler's thread.
                    handler.sendEmptyMessage(0);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void Sign(){
        if (isRequesting) return;

        Date date = new Date(System.currentTimeMillis());
        // The key uses the default time zone and the pattern yyyy-MM-dd, so the guard below starts
        // fresh when the local date changes.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String time3 = sdf.format(date);
        // A sign-in stored under today's key stops sign-in here, before the request flag is set.
        int disable = UserSaveDate.getSaveDate().getGameInt(time3);
        // Only values above 1 block. The success path writes 10, which is enough to stop later
        // taps on the same date.
        if (disable>1) return;
        isRequesting=true;
        String url = MyApi.PREFIX +"get_qd_coins?"+"account="+ UserSaveDate.getSaveDate().getDate("account");
        HttpUtils.doGet(url, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                isRequesting=false;
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Cleared before parsing, so a body that fails to parse still allows another tap.
                isRequesting=false;
                String htmlStr =  response.body().string();
                try {
                    JSONObject jsonObj = new JSONObject(htmlStr);
                    int err = jsonObj.getInt("errcode");
                    if (err==0){
                        // Marks today as signed, so later calls of Sign on the same date return
                        // early.
                        UserSaveDate.getSaveDate().setGameInt(time3,10);
                        signCoins = MyApplication.getContext().getString(R.string.qiandaochenggong);
                        EventBus.getDefault().post(new UserInfoEventMsg());
                    }else {
                        signCoins = MyApplication.getContext().getString(R.string.qiandaoshibai);
                    }
                    // Sent after success and after a non-zero errcode alike, so the grid update
                    // and auto-close happen either way; only a parse error skips them.
                    handler.sendEmptyMessage(1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Like ShareDialog, the listener is called unchecked, so it must be set before the dialog
        // can close.
        mOnDismissCallbackClickListener.onDismissCall();
    }

    public void setOnDismissCallbackClickListener(onDismissCallbackClickListener onDismissCallbackClickListener) {
        mOnDismissCallbackClickListener = onDismissCallbackClickListener;
    }

    public interface onDismissCallbackClickListener {
        void onDismissCall();
    }





    /**
     * Bound to the looper of the thread that constructs the dialog. Messages 0 and 1 carry the
     * list and sign results over from the network callbacks.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what){
                case 0:
                    signAdapter.setNewData(signinBeanList);
                    break;
                case 1:
                    // Raises every item's type from signDayNum to signDayNum+1, for example from 2
                    // to 3, then redraws the grid.
                    for (int i = 0; i < signinBeanList.size(); i++) {
                        signinBeanList.get(i).setType(signDayNum+1);
                    }
                    signAdapter.notifyDataSetChanged();
                    // Closes the dialog 1000 ms later, which leaves time to see the updated grid
                    // and the toast.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    },1000);
                    Toast.makeText(mContext, signCoins, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };



}
