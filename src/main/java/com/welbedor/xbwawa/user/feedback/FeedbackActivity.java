/*
 * Screen where the user types feedback and sends it with the toolbar's text button. A send posts
 * the account, the text, the mac_no from the intent, the app version from MyStatusUtil, op and the
 * stored jwt. The shared callback shows a toast and closes the screen on errcode 0. Otherwise it
 * shows one toast for an error response and another for a failed request. haha sends the same
 * request for a given string.
 */
package com.welbedor.xbwawa.user.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import appUtil.BaseBarLayoutUtil;
import appUtil.BaseBarNavigation;
import appUtil.MyStatusUtil;

import com.jaeger.library.StatusBarUtil;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.net.NetClient;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.user.myorder.net_result.FeebackResult;
import com.welbedor.xbwawa.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends AppCompatActivity {

    private EditText editText;

    private Call<FeebackResult> feebackResultCall;
    /**
     * Never reassigned, so every request sends "0".
     */
    private String op="0";
    private String mac_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initView();
    }

    private void initView(){
        // Null when the intent lacks the extra; it is sent as given.
        mac_no=getIntent().getStringExtra("mac_no");
        StatusBarUtil.setColor(this,getResources().getColor(R.color.colorStatusMain),0);
        BaseBarLayoutUtil barLayoutUtil=new BaseBarLayoutUtil();

        barLayoutUtil.initBar(this, R.id.toolbar, R.id.title, R.id.subhead, getResources().getString(R.string.feedback),getResources().getString(R.string.send), getResources().getDrawable(R.drawable.icon_white_back_h), new BaseBarNavigation() {
            @Override
            public void navigationToDo() {
                FeedbackActivity.this.finish();
            }
        });

        // The listener reads editText, which is assigned further down this method; this works
        // because clicks arrive only after initView returns.
        barLayoutUtil.getSubheadView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty is true for null or zero-length text, so text of only spaces is still
                // sent.
                if(TextUtils.isEmpty(editText.getText())){
                    Toast.makeText(FeedbackActivity.this, getResources().getString(R.string.tianxiefankui), Toast.LENGTH_SHORT).show();
                }else{
                    feebackResultCall =NetClient.getNetClient().getUserApi().feebackResultCall(UserSaveDate.getSaveDate().getDate("account"),editText.getText().toString(),
                            mac_no,
                             MyStatusUtil.getVersion(FeedbackActivity.this),
                            op,
                            UserSaveDate.getSaveDate().getDate("jwt")
                    );
                    // request() builds the request without sending it; enqueue then sends it
                    // asynchronously with the shared callback.
                    Log.i("ypz",feebackResultCall.request().url().toString());
                    feebackResultCall.enqueue(feebackResultCallback);
                }
            }
        });
        editText=(EditText)findViewById(R.id.feedback);

    }

    /**
     * Rejects only the exact empty string; a null str fails the equals check and is sent.
     */
    public void haha(String str){
        if("".equals(str)){
            ToastUtil.show(this,"请输入建议");
        }else{
            feebackResultCall =NetClient.getNetClient().getUserApi().feebackResultCall(UserSaveDate.getSaveDate().getDate("account"),str,
            mac_no,
            MyStatusUtil.getVersion(this),
            op,
            UserSaveDate.getSaveDate().getDate("jwt")
    );
    Log.i("ypz",feebackResultCall.request().url().toString());
    feebackResultCall.enqueue(feebackResultCallback);
        }
    }




    /**
     * Both the button and haha use this callback. Only errcode 0 with a body finishes the
     * activity, so after an error the typed text stays in place for another send.
     */
    private Callback<FeebackResult> feebackResultCallback = new Callback<FeebackResult>() {
        @Override
        public void onResponse(Call<FeebackResult> call, Response<FeebackResult> response) {
            if(response.isSuccessful()&&response.body()!=null&&response.body().geterrcode()==0){

                Toast.makeText(FeedbackActivity.this, getResources().getString(R.string.fanxiefankui), Toast.LENGTH_SHORT).show();
                FeedbackActivity.this.finish();
            }else{
                Toast.makeText(FeedbackActivity.this, getResources().getString(R.string.fuwuqifanmang), Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onFailure(Call<FeebackResult> call, Throwable t) {
            // A network failure uses a different message resource from the error-response branch
            // above.
            Toast.makeText(FeedbackActivity.this, getResources().getString(R.string.fuwuqifanmang2), Toast.LENGTH_SHORT).show();
        }
    };
}
