/*
 * Full-screen dialog that lists notices for the saved account and a type chosen by the caller.
 * onCreate builds the views and starts the download. The response is parsed with Gson on the
 * OkHttp callback thread, stored in the shared bean field, and then pushed to the adapter through
 * the handler. Tapping a notice opens its target URL either through ACTION_VIEW or in
 * InnerBrowserActivity. Every dismiss also fires an optional callback.
 */
package com.welbedor.xbwawa.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.inner_browser.InnerBrowserActivity;
import com.welbedor.xbwawa.network.MyApi;
import com.welbedor.xbwawa.ui.main.adapter.NotsAdapter;
import com.welbedor.xbwawa.ui.main.bean.NotsBean;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.HttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class NotsDialog extends Dialog {
    private RecyclerView mRecyclerView;
    private NotsAdapter mAdapter;
    private Context mContext;
    private int type;
    private Activity mActivity;
    private ImageView mIvtitle;

    /**
     * Written by the network callback and read by the handler; the handler only acts after a
     * successful parse.
     */
    NotsBean bean;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Null or empty notice data leaves the list as it is, which is empty on the first
            // load.
            if (bean == null || bean.getData() == null || bean.getData().size() == 0) {
                return;
            }
            mAdapter.setNewData(bean.getData());
        }
    };

    /**
     * The context must be an Activity, because the cast throws a ClassCastException for any other
     * context.
     */
    public NotsDialog(Context context, int theme, int type) {
        super(context, theme);
        mContext = context;
        this.type = type;
        mActivity = (Activity) mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_nots);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The window is given the display's full width and height so the dialog covers the screen.
        p.width = d.getWidth();
        p.height = d.getHeight();
        getWindow().setAttributes(p);
        mRecyclerView = findViewById(R.id.recyclerview);
        mIvtitle = findViewById(R.id.iv_title);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new NotsAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Type 2 replaces the title image; the type value is also sent as the "type" query
        // parameter in getdata.
        if (2 == type) {
            mIvtitle.setBackgroundResource(R.mipmap.jifenguize);
        }
        getdata();
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Because the non-short-circuit | evaluates both checks, a null URL is caught by
                // the second check after "".equals(null) returns false. Null or empty URLs make
                // the tap do nothing.
                if ("".equals(mAdapter.getData().get(position).getTargetUrl()) | mAdapter.getData().get(position).getTargetUrl() == null) {
                    return;
                }
                Log.e("caonimaya", mAdapter.getData().get(position).getTargetUrl() + "--");
                // targetState 1 hands the URL to any app that handles ACTION_VIEW. Any other value
                // opens InnerBrowserActivity with an empty title and the state passed as a string.
                if (1 == mAdapter.getData().get(position).getTargetState()) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(mAdapter.getData().get(position).getTargetUrl()));
                    mActivity.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, InnerBrowserActivity.class);
                    intent.putExtra("url", mAdapter.getData().get(position).getTargetUrl());
                    intent.putExtra("title", "");
                    intent.putExtra("state", String.valueOf(mAdapter.getData().get(position).getTargetState()));
                    mActivity.startActivity(intent);
                }
            }
        });
    }

    private void getdata() {
        HttpUtils.doGet(MyApi.PREFIX + "get_show_notice?account=" + UserSaveDate.getSaveDate().getDate("account") + "&type=" + type, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                Gson gson = new Gson();
                try {
                    bean = gson.fromJson(res, NotsBean.class);
                } catch (JsonParseException e) {
                    return;
                }
                // The message code is not checked by the handler; any message triggers the update.
                handler.sendEmptyMessage(0);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // MyIntegralActivity shows this dialog without a listener.
        if (mOnDismissCallbackClickListener != null) mOnDismissCallbackClickListener.onDismissCall();
    }

    /**
     * Optional listener; it may stay null, and dismiss checks for that before calling it.
     */
    private onDismissCallbackClickListener mOnDismissCallbackClickListener;

    public void setOnDismissCallbackClickListener(onDismissCallbackClickListener onDismissCallbackClickListener) {
        mOnDismissCallbackClickListener = onDismissCallbackClickListener;
    }

    /**
     * Called after the dialog has been dismissed, whether through the close button, the finish
     * button or a direct dismiss call.
     */
    public interface onDismissCallbackClickListener {
        void onDismissCall();
    }


}
