/*
 * Shows a dialog of invite and share progress. The constructor stores server flags and counters,
 * and onCreate inflates the layout, toggles sections from those flags and writes the counters.
 * Button clicks open the invite screen, ask the owner to open a share dialog, or bind an invite
 * code. Binding sends a GET request and, on errcode 0, posts to mHandler, so the toast and field
 * reset run on the handler's thread instead of the network callback's. Every dismissal notifies
 * the listener set through setOnDismissCallbackClickListener.
 */
package com.welbedor.xbwawa.ui.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.invite.InviteActivity;
import com.welbedor.xbwawa.network.MyApi;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.HttpUtils;
import com.welbedor.xbwawa.util.ToastUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareDialog extends Dialog {

    private Context mContext;
    private  EditText mEtCode;
    private String mContent;
    private String mHasInvitor;
    private onDismissCallbackClickListener mOnDismissCallbackClickListener;
    private String mInvitorState;
    private String mShareCoins;
    private int mInvitorAllcnt;
    private int mInvitorCnt;
    private int mAdTime;
    private int mAdAllTime;
    private TextView mTvNum;
    private TextView mTvNumQian;
    private TextView mTvShareCoins;
    private TextView mTvShareCoinsQian;
    private LinearLayout mLlShareCircle;




    /**
     * The flag strings are compared with "1" in onCreate, so any other value, including null,
     * counts as not set.
     */
    public ShareDialog(Context context, int themeResId, String content, String hasInvitor, String invitorState,
                       String shareCoins,int invitorCnt,int invitorAllcnt,int adTime,int adAllTime) {
        super(context, themeResId);
        mContext = context;
        mContent = content;
        mHasInvitor = hasInvitor;
        this.mInvitorState = invitorState;
        this.mShareCoins = shareCoins;
        this.mInvitorCnt = invitorCnt;
        this.mInvitorAllcnt = invitorAllcnt;
        this.mAdTime = adTime;
        this.mAdAllTime = adAllTime;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        mEtCode = findViewById(R.id.dialog_et_code);
        mTvNum = findViewById(R.id.dialog_tv_num);
        mTvNumQian = findViewById(R.id.dialog_tv_nun_qian);
        mTvShareCoins = findViewById(R.id.dialog_tv_sharecoins);
        mTvShareCoinsQian = findViewById(R.id.dialog_tv_sharecoins_qian);
        TextView tvContent = findViewById(R.id.dialog_tv_content);
        mLlShareCircle = findViewById(R.id.dialog_iv_sharecircle);
        tvContent.setText(mContent);
        // With hasInvitor "1" the code-entry row is hidden and the content text is shown;
        // otherwise it is the reverse, so only one of the two is visible.
        findViewById(R.id.dialog_ll_code).setVisibility("1".equals(mHasInvitor) ? View.GONE :View.VISIBLE);
        findViewById(R.id.dialog_tv_content).setVisibility("1".equals(mHasInvitor) ? View.VISIBLE : View.GONE);
        findViewById(R.id.dialog_iv_share).setVisibility("1".equals(mInvitorState) ? View.VISIBLE : View.GONE);
        // When the ad count has reached its total, for example 5 of 5, the share-circle button is
        // hidden, so openDialogShare can't be reached from it.
        if (mAdTime==mAdAllTime){
            findViewById(R.id.dialog_iv_sharecircle).setVisibility(View.GONE);
        }
        findViewById(R.id.dialog_iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.dialog_iv_sharecircle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // openDialogShare runs before dismiss, so the listener gets it before its
                // onDismissCall.
                mOnDismissCallbackClickListener.openDialogShare();
                dismiss();
            }
        });


        findViewById(R.id.dialog_iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the invite screen without dismissing, so this dialog stays open beneath
                // it.
                Intent intent = new Intent(mContext, InviteActivity.class);
                intent.putExtra("everyday","everyday");
                mContext.startActivity(intent);
            }
        });

        findViewById(R.id.dialog_iv_bd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindInvitor();
            }
        });

        // Count and total are split across two views: with 3 of 10, mTvNum shows "/10" and
        // mTvNumQian shows "3".
        mTvNum.setText("/"+mInvitorAllcnt);
        mTvNumQian.setText(""+mInvitorCnt);
        mTvShareCoins.setText("/"+mAdAllTime);
        mTvShareCoinsQian.setText(""+mAdTime);
    }

    /**
     * Calls the listener without a null check, so setOnDismissCallbackClickListener must be called
     * before the dialog is closed by any path.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        mOnDismissCallbackClickListener.onDismissCall();
    }

    public void setOnDismissCallbackClickListener(onDismissCallbackClickListener onDismissCallbackClickListener) {
        mOnDismissCallbackClickListener = onDismissCallbackClickListener;
    }

    public interface onDismissCallbackClickListener {
        void onDismissCall();
        void openDialogShare();
    }

    private void bindInvitor() {
        // The account comes from saved user data, and the invite code is read from the field as
        // typed at the moment of the tap.
        String url = MyApi.PREFIX+"bind_invitor?account="+ UserSaveDate.getSaveDate().getDate("account")+"&invitor="+mEtCode.getText().toString();
        HttpUtils.doGet(url, new okhttp3.Callback() {
            // A network failure does nothing, so the user gets no message.
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String htmlStr =  response.body().string();
                try {
                    JSONObject jsonObj =new JSONObject(htmlStr);
                    // optInt yields 0 when errcode is absent or not numeric, so such a reply also
                    // counts as success; a non-zero code or an unparseable body sends no message.
                    int err = jsonObj.optInt("errcode");
                    if (err==0)
                    mHandler.sendEmptyMessage(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Built without a Looper argument, so it delivers on the looper of the thread that constructs
     * the dialog; message 0 means the bind succeeded.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    ToastUtil.show(mContext,mContext.getResources().getString(R.string.bangdingok));
                    mEtCode.setText("");
                    break;
            }
        }
    };

}
