/*
 * Refreshes the stored jwt and refresh token through an asynchronous network call, then reports
 * the outcome through an AfterRefreshTokenDo callback. When a stored token is missing, or the
 * server says to log in again, saved user data is cleared and NeedLoginMsg is posted on the
 * EventBus, and the callback is not called. On success, each new token the reply carries is saved
 * before doSomething runs, so the callback can use the fresh jwt. Network, empty-body and parsing
 * failures go to refreshFail with the server-busy text, and any other nonzero errcode passes the
 * server's errmsg.
 */
package com.welbedor.xbwawa.util;

import android.util.Log;

import com.welbedor.xbwawa.MyApplication;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.eventmsg.NeedLoginMsg;
import com.welbedor.xbwawa.net.NetClient;
import com.welbedor.xbwawa.user.UserSaveDate;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TokenUtils {
    /**
     * Result callback for a refresh; callers may pass null, since every call on it is guarded by a
     * null check.
     */
    public interface    AfterRefreshTokenDo {
        void doSomething();

        void refreshFail(String msg);
    }

    public static void refreshTokenAndDoSomething(final AfterRefreshTokenDo afer) {
        String token;
        String refresh_token;
        refresh_token = UserSaveDate.getSaveDate().getDate(MyConstants.Refresh_token);
        token = UserSaveDate.getSaveDate().getDate("jwt");
        // An empty stored value counts as missing, so no request is sent, the user is asked to log
        // in again and the callback is skipped.
        if ("".equals(refresh_token) || "".equals(token)) {
            Log.e("wcm","refreshTokenAndDoSomething refresh token fail,refreshToken or jwt missing");
            com.blankj.utilcode.util.ToastUtils.showLong(MyApplication.getContext().getString(R.string.Certificate_invalid_please_login_again));
            UserSaveDate.clear(MyApplication.getContext());
            EventBus.getDefault().post(new NeedLoginMsg(""));
            return;
        }

        // Sends the refresh token together with the current jwt; one of the two callback methods
        // below runs when the call completes.
        Call<ResponseBody> ResponseBodyCall = NetClient.getNetClient().getMainNet().refreshToken(refresh_token, token);
        ResponseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null) {
                    ResponseBody responseBody = response.body();
                    if (responseBody == null) {
                        if(afer!=null)
                        afer.refreshFail(MyApplication.getContext().getString(R.string.server_busy_hint));
                        return;
                    }
                    String jsonString = null;
                    try {
                        // The body can be read only once; a read failure lands in the IOException
                        // branch and reports refreshFail.
                        jsonString = responseBody.string();
                        JSONObject jsonObject = new JSONObject(jsonString);
                        int code = jsonObject.getInt("errcode");
                        if (code == 0) {
                            if(jsonObject.getString("jwt")!=null){
                                UserSaveDate.getSaveDate().setDate("jwt", jsonObject.getString("jwt"));
                            }
                            if(jsonObject.getString("refreshToken")!=null){
                                UserSaveDate.getSaveDate().setDate(MyConstants.Refresh_token, jsonObject.getString("refreshToken"));
                            }
                            if(afer!=null)
                            afer.doSomething();
                        } else if(jsonObject.getString("errmsg").equals("refresh token fail,please login again")) {
                            com.blankj.utilcode.util.ToastUtils.showLong(MyApplication.getContext().getString(R.string.Certificate_invalid_please_login_again));
                            UserSaveDate.clear(MyApplication.getContext());
                            EventBus.getDefault().post(new NeedLoginMsg(""));
                            Log.e("wcm","refreshTokenAndDoSomething refresh token fail,please login again");
                        }else{
                            if(afer!=null)
                            afer.refreshFail(jsonObject.getString("errmsg"));
                        }
                        // the response carries the tokens, so only the code is logged
                        Log.e("wcm", "jsonObject errcode:" + code);

                    } catch (IOException e) {
                        e.printStackTrace();
                        if(afer!=null)
                        afer.refreshFail(MyApplication.getContext().getString(R.string.server_busy_hint));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if(afer!=null)
                        afer.refreshFail(MyApplication.getContext().getString(R.string.server_busy_hint));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(afer!=null)
                afer.refreshFail(MyApplication.getContext().getString(R.string.server_busy_hint));
            }
        });


    }

}
