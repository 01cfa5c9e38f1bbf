/*
 * Shows a message in a dialog whose confirm button asks the server for a registration coin grant
 * for the saved account, and whose close button just dismisses. The OkHttp callback runs off the
 * UI thread, so it stores the JSON "data" text in the shared field data and then posts message 0
 * to mHandler, which shows that text as a toast and dismisses on the handler's thread. A failed
 * request or an unparsable body sends nothing, leaving the dialog open. Every dismissal, by either
 * path, ends by calling the registered dismiss listener.
 */
package com.welbedor.xbwawa.ui.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.network.MyApi;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.HttpUtils;
import com.welbedor.xbwawa.util.ToastUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstLoginAppDialog extends Dialog {

    private Context mContext;
    private String mContent;
    private onDismissCallbackClickListener mOnDismissCallbackClickListener;

    /**
     * Only stores the message; the view is built later in onCreate, which puts this text into it.
     */
    public FirstLoginAppDialog(Context context, int themeResId, String message) {
        super(context, themeResId);
        mContext = context;
        mContent = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_firstlogin);
        TextView messageView = (TextView) findViewById(R.id.dialog_tv_content);
        messageView.setText(mContent);
        findViewById(R.id.dialog_iv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFistloginAppCoins();
            }
        });
        findViewById(R.id.dialog_iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Written on the network callback thread before sendEmptyMessage and read in handleMessage;
     * sending the message orders the write before the read.
     */
    String data = "";

    private void getFistloginAppCoins() {
        HttpUtils.doGet(MyApi.PREFIX + "get_regiser_coins?account=" + UserSaveDate.getSaveDate().getDate("account"), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str12 = response.body().string();
                Log.e("colin17", str12 + "----");
                try {
                    JSONObject jsonObject = new JSONObject(str12);
                    // optString gives an empty string when the key is absent, so the toast then
                    // shows no text.
                    data = jsonObject.optString("data");
                    mHandler.sendEmptyMessage(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Created with no Looper argument, so it binds to the thread that builds the dialog, normally
     * the UI thread, where the toast and dismiss must run.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                ToastUtil.show(mContext, data);
                dismiss();
            }
        }
    };

    /**
     * Calls the listener without a null check, so setOnDismissCallbackClickListener must be called
     * before the dialog can be dismissed.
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
        public void onDismissCall();

    }
}
