/*
 * Shows the outcome of a payment. The API object routes the launching intent, and any later one
 * from onNewIntent, to onResp. onResp logs the error code, passes it to a main-thread Handler that
 * sets the result text, and posts a WXPayResultEventMsg on the EventBus. onReq ignores requests,
 * and both buttons simply finish the activity.
 */
package com.welbedor.xbwawa.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbedor.xbwawa.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welbedor.xbwawa.wxapi.eventmsg.WXPayResultEventMsg;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	private TextView mTvTitle, mTvContent;
	private ImageView mIvBack;
	private IWXAPI api;

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_wxpay);
    	
    	api = WXAPIFactory.createWXAPI(this, getString(R.string.wchatid));
        // mTvContent is looked up after this call. This works because the handler's message is
        // queued and only handled after onCreate returns on the main thread.
        api.handleIntent(getIntent(), this);
        
        mTvContent = (TextView) findViewById(R.id.tv_content);

        mTvTitle = (TextView) findViewById(R.id.tv_Toolbar);

        mTvTitle.setText("支付结果");

        findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent() returning the newest intent rather than the one that first started the
		// activity.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {

		Log.e("wxpay", "onPayFinish, errCode = " + resp.errCode);

		// Forwards the result code to the handler, which updates the text view on the main thread;
		// the recharge tab refetches the balance on the event.
		handler.sendEmptyMessage(resp.errCode);
		EventBus.getDefault().post(new WXPayResultEventMsg());
		
	}

    /**
     * The no-argument Handler binds to the looper of the constructing thread, the main thread
     * here, so handleMessage can update views.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes other than 0, -1 and -2 leave the text unchanged.
            switch(msg.what){
                case -2:{
                    mTvContent.setText("支付失败");
                    break;
                }
                case 0:{
                    mTvContent.setText("支付成功");
                    break;
                }
                case -1:{
                    mTvContent.setText("签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常");
                    break;
                }
            }
        }
    };
}
