/*
 * Lets the user type an invite code and binds it to their account on the server. onCreate sets up
 * the toolbar, whose back action closes the screen, and finds the input field. onClick checks and
 * parses the code, then sends it with the stored account and jwt through the invite API. The
 * shared siResultCallback shows the outcome in a toast and closes the activity in every branch. On
 * success it also marks the user as invited and posts an UpdateUser event.
 */
package com.welbedor.xbwawa.invite.scanneiInviter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import appUtil.BaseBarLayoutUtil;
import appUtil.BaseBarNavigation;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.net.NetClient;
import com.welbedor.xbwawa.user.UpdateUser;
import com.welbedor.xbwawa.user.UserSaveDate;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScannerInviterActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText editText;
    private Call<SIResult> call;
    private Callback<SIResult> siResultCallback = new Callback<SIResult>() {
        @Override
        public void onResponse(Call<SIResult> call, Response<SIResult> response) {
            // Success needs all three checks; an HTTP 200 reply with a nonzero errcode, or with a
            // null body, falls through to the failure toast.
            if (response.isSuccessful() && response.body()!=null && response.body().geterrcode()==0){
                Toast.makeText(ScannerInviterActivity.this,"绑定成功",Toast.LENGTH_SHORT).show();
                // The local "invitor" flag is written before UpdateUser is posted, so it is
                // already stored when subscribers react to the event.
                UserSaveDate.getSaveDate().setDate("invitor","1");
                EventBus.getDefault().post(new UpdateUser());
                finish();
            }else {
                Toast.makeText(ScannerInviterActivity.this,"绑定失败",Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        @Override
        public void onFailure(Call<SIResult> call, Throwable t) {
            Toast.makeText(ScannerInviterActivity.this,"网络不好请稍候在请求一次",Toast.LENGTH_SHORT).show();
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner_inviter);
        BaseBarLayoutUtil barLayoutUtil = new BaseBarLayoutUtil();
        barLayoutUtil.initBar(ScannerInviterActivity.this,R.id.toolbar,R.id.title,
                getResources().getString(R.string.bound_friend_hint),getResources().getDrawable(R.drawable.icon_white_back_h),
                new BaseBarNavigation() {
                    @Override
                    public void navigationToDo() {
                        finish();
                    }
                });

        editText = findViewById(R.id.et);
    }


    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(editText.getText())){
            Toast.makeText(this,"请输入邀请码",Toast.LENGTH_SHORT).show();
        }else {
            try {
                // parseInt accepts only an optional sign and decimal digits: "0042" gives 42 and
                // "-7" gives -7, while " 42", "4.2" or "3000000000" (beyond int range) throw and
                // show the digits-only toast.
                int inviteNumber = Integer.parseInt(editText.getText().toString());
                call = NetClient.getNetClient().inviteApi()
                        .siResultCall(UserSaveDate.getSaveDate().getDate("account"),inviteNumber,UserSaveDate.getSaveDate().getDate("jwt"));
                // enqueue sends the request asynchronously, so this method returns at once and
                // siResultCallback handles the reply later.
                call.enqueue(siResultCallback);
                // Logs only the request path, so the account and jwt arguments in the query
                // are not written.
                Log.i("ypz",call.request().url().encodedPath());
            }catch (NumberFormatException e) {
                Toast.makeText(this,"请输入数字",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
