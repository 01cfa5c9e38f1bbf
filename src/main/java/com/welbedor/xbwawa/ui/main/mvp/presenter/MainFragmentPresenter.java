/*
 * Drives the main fragment's network requests and turns each response into view callbacks or
 * values stored through UserSaveDate. Index, index list, score/coin flag, configs, contact info
 * and virtual machines go through MainFragmentModel. User creation, login data and user info call
 * NetClient or ApiUtils directly. createUser chains into getUserDate with the account it receives,
 * and that login callback saves the profile, posts a UserScokeLogin event and may open the startup
 * dialogs once. Responses arrive asynchronously, so most view calls first check that getView() is
 * non-null.
 */
package com.welbedor.xbwawa.ui.main.mvp.presenter;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.MyApplication;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BasePresenter;
import com.welbedor.xbwawa.eventmsg.NeedLoginMsg;
import com.welbedor.xbwawa.main.UserScokeLogin;
import com.welbedor.xbwawa.main.net_result.Create;
import com.welbedor.xbwawa.main.net_result.UserResult;
import com.welbedor.xbwawa.net.NetClient;
import com.welbedor.xbwawa.network.ApiCallBack;
import com.welbedor.xbwawa.network.ApiUtils;
import com.welbedor.xbwawa.network.CustomApiCallBack;
import com.welbedor.xbwawa.network.ResponseBean;
import com.welbedor.xbwawa.ui.free.bean.FreeBean;
import com.welbedor.xbwawa.ui.main.bean.MainFragmentBean;
import com.welbedor.xbwawa.ui.main.bean.UserInfoBean;
import com.welbedor.xbwawa.ui.main.mvp.contract.MainFragmentContract;
import com.welbedor.xbwawa.ui.main.mvp.model.MainFragmentModel;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.MyConstants;
import com.welbedor.xbwawa.util.SPUtils;
import com.welbedor.xbwawa.util.TokenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainFragmentPresenter extends BasePresenter<MainFragmentContract.View> implements MainFragmentContract.Presenter {

    /**
     * Assigned once in the constructor and used by every model-backed request; createUser,
     * getUserDate and getUserinfo bypass it.
     */
    private MainFragmentModel model;


    public MainFragmentPresenter(MainFragmentContract.View view) {
        super(view);
        model = new MainFragmentModel();

    }

    @Override
    public void getInDex(String account) {
        model.getInDex(account, new ApiCallBack<MainFragmentBean>() {
            @Override
            protected void onSuccess(MainFragmentBean bean, String msg) {
                if (getView() != null) {
                    // Splits the index bean into its notice, mac_list and navArr parts for the
                    // view.
                    getView().getInDexSuccess(bean.getNotice(), bean.getMac_list(), bean.getNavArr());
                }

            }

            @Override
            protected void onFailure(String msg) {
                if (getView() != null) {
                    getView().onFail(msg);
                }
            }
        });
    }

    @Override
    public void getInDexList(String account, String type, String classId) {
        model.getInDexList(account, type, classId, new ApiCallBack<List<FreeBean>>() {
            @Override
            protected void onSuccess(List<FreeBean> beans, String msg) {
                if (getView() != null) {
                    getView().getInDexListSuccess(beans);
                }
            }

            @Override
            protected void onFailure(String msg) {
                Log.e("wcm", "error:" + msg);
                // An expired-JWT message triggers a token refresh and then repeats the same
                // request with the same account, type and classId. If the refresh fails, nothing
                // further happens and the view is not told.
                if (msg.equals(MyConstants.Invalid_jwt)) {
                    TokenUtils.refreshTokenAndDoSomething(new TokenUtils.AfterRefreshTokenDo() {
                        @Override
                        public void doSomething() {
                            // The retry calls this method again, so another Invalid_jwt failure
                            // starts another refresh.
                            getInDexList(account, type, classId);
                        }

                        @Override
                        public void refreshFail(String exceptionMsg) {

                        }
                    });
                } else if (msg.equals(MyConstants.Not_exit_jwt)) {
                    // A missing JWT ends the session: a toast is shown, the saved user data is
                    // cleared, and a NeedLoginMsg carrying the failure text is posted on the
                    // default EventBus.
                    ToastUtils.showLong(MyApplication.getContext().getString(R.string.Certificate_invalid_please_login_again));
                    UserSaveDate.clear(MyApplication.getContext());
                    EventBus.getDefault().post(new NeedLoginMsg(msg));
                } else {
                    // Only failures other than the two JWT cases reach the view's
                    // onGetInDexListFail.
                    if (getView() != null) {
                        getView().onGetInDexListFail();
                    }
                }

            }
        });

    }

    @Override
    public void score_or_coin() {
        // Reads the raw body instead of a typed bean and only stores a value. The view is never
        // notified, and request failures are ignored.
        model.score_or_coin(new CustomApiCallBack() {


            @Override
            protected void onSuccess(Response<ResponseBody> response) {
                try {
                    if (response != null && response.body() != null) {

                        String json;
                        // ResponseBody.string() consumes the body, so it can be read only once.
                        json = response.body().string();
                        JsonObject jsonObject;
                        jsonObject = new Gson().fromJson(json, JsonObject.class);
                        if (jsonObject != null) {
                            String errmsg = jsonObject.get("errmsg").getAsString();
                            // For {"errmsg":"ok","data":{"score_or_coin":"1"}}, the value "1" is
                            // saved under MyConstants.score_or_coin; any other errmsg stores
                            // nothing.
                            if (errmsg.equals("ok")) {
                                String datas = jsonObject.get("data").getAsJsonObject().get("score_or_coin").getAsString();
                                UserSaveDate.getSaveDate().setDate(MyConstants.score_or_coin, datas);
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String msg) {
            }
        });
    }

    @Override
    public void get_configs(String ckey) {
        // Only keys containing "version" send a request, and only the exact key "version" forwards
        // the body. For example, "app_version" sends the request but drops the success result,
        // while "theme" sends nothing.
        if (ckey.contains("version")) {
            model.get_configs_version(ckey, new CustomApiCallBack() {


                @Override
                protected void onSuccess(Response<ResponseBody> response) {
                    if (getView() != null) {
                        if (ckey.equals("version")) {
                            // The ResponseBody is passed unread, so parsing is left to the view.
                            getView().get_configs_version_Success(response.body());
                        }
                    }
                }

                @Override
                protected void onFailure(String msg) {
                    if (getView() != null) {
                        getView().onFail(msg);
                    }
                }
            });
        }

    }

    @Override
    public void get_phoneAndEmail() {
        // Expects a top-level JSON object with errmsg and six contact strings. A non-ok errmsg, an
        // empty response, an unparsable body or a read error all report the generic
        // server_busy_hint text.
        model.get_phoneAndEmail(new CustomApiCallBack() {


            @Override
            protected void onSuccess(Response<ResponseBody> response) {
                try {
                    if (response != null && response.body() != null) {
                        String json;
                        json = response.body().string();
                        if (json == null) {
                            getView().onFail(MyApplication.getContext().getString(R.string.server_busy_hint));
                            return;
                        }

                        JsonObject jsonObject;
                        jsonObject = new Gson().fromJson(json, JsonObject.class);
                        if (jsonObject != null) {
                            String errmsg = jsonObject.get("errmsg").getAsString();
                            if (errmsg.equals("ok")) {
                                if (getView() != null) {
                                    // The six fields are read from the top level, not from a data
                                    // object as in score_or_coin. Each one must be present,
                                    // because JsonObject.get returns null for a missing key.
                                    getView().get_phoneAndEmail_Success(jsonObject.get("phone").getAsString(), jsonObject.get("email").getAsString(),
                                            jsonObject.get("line").getAsString(), jsonObject.get("facebook").getAsString(),
                                            jsonObject.get("qq").getAsString(), jsonObject.get("weixin").getAsString());
                                }
                            } else if (getView() != null) {
                                getView().onFail(MyApplication.getContext().getString(R.string.server_busy_hint));
                            }
                        } else if (getView() != null) {
                            getView().onFail(MyApplication.getContext().getString(R.string.server_busy_hint));
                        }
                    } else {
                        getView().onFail(MyApplication.getContext().getString(R.string.server_busy_hint));
                    }
                } catch (IOException e) {
                    // A failed body read is reported to the view the same way as a server-side
                    // error.
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().onFail(MyApplication.getContext().getString(R.string.server_busy_hint));
                    }
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (getView() != null) {
                    getView().onFail(msg);
                }
            }
        });

    }


    @Override
    public void getAllVirtualMachines(String account, String catid) {
        model.getAllVirtualMachines(account, catid, new CustomApiCallBack() {
            @Override
            protected void onSuccess(Response<ResponseBody> response) {
                if (getView() != null) {
                    // The whole Response goes to the view for parsing. On failure, the model's
                    // message is replaced by a fixed English text.
                    getView().getAllVirtualMachines(response);
                }
            }

            @Override
            protected void onFailure(String msg) {
                if (getView() != null) {
                    getView().onFail("Failed to get room information");
                }
            }
        });
    }

    /**
     * Holds the most recent create-user call and is replaced on each createUser run.
     */
    private Call<Create> createCall;
    /**
     * On an HTTP success with errcode 0, takes the account from the response and goes straight to
     * getUserDate to load that user. Other errcodes and transport failures end the flow with at
     * most a log line.
     */
    private Callback<Create> createCallback = new Callback<Create>() {
        @Override
        public void onResponse(Call<Create> call, Response<Create> response) {
            if (response.isSuccessful() && response.body() != null) {
                if (response.body().getErrcode() == 0) {
                    String account = response.body().getAccount();
                    getUserDate(account);
                } else {
                    response.body().getErrcode();
                }
            }
        }

        @Override
        public void onFailure(Call<Create> call, Throwable t) {
            Log.i("ypz", "createUserOnFailureReson:" + t.getMessage());
        }
    };
    /**
     * Builds the create request from the saved weixin_uid, openid, accessToken and loginType
     * values. loginType must parse as an int; otherwise NumberFormatException is caught and the
     * request is never queued.
     */
    public void createUser(){
        Log.i("ypz", "................");
        try {
            createCall = NetClient.getNetClient().getMainNet().call2(UserSaveDate.getSaveDate().getDate("weixin_uid"),UserSaveDate.getSaveDate().getDate("openid"),
                    UserSaveDate.getSaveDate().getDate("accessToken"),Integer.parseInt(UserSaveDate.getSaveDate().getDate("loginType")));
            Log.i("ypz", createCall.request().url().toString());
            // The request runs asynchronously, and createCallback handles its result later.
            createCall.enqueue(createCallback);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private Call<UserResult> userCall;
    /**
     * On errcode 0, copies the profile into UserSaveDate and announces the login. It then
     * optionally opens the startup dialogs, updates the red-bag, sign-in, share and music
     * settings, and stores the score-notice flag.
     */
    private Callback<UserResult> userCallback = new Callback<UserResult>() {
        @Override
        public void onResponse(Call<UserResult> call, Response<UserResult> response) {
            if (response.isSuccessful() && response.body() != null) {
                if (response.body().getErrcode() == 0) {
                    UserResult user = response.body();
                    //保存用户信息
                    UserSaveDate.getSaveDate().setDate("account", user.getData().getAccount());
                    UserSaveDate.getSaveDate().setDate("weixin_icon",  user.getData().getHeadimg());
                    String userid = user.getData().getUserid();
                    Log.e("wcm", "userCallback onResponse userId:" + userid);
                    UserSaveDate.getSaveDate().setDate(MyConstants.userid, userid);
                    UserSaveDate.getSaveDate().setDate("name", user.getData().getName());
                    UserSaveDate.getSaveDate().setDate("lv", user.getData().getLv());
                    UserSaveDate.getSaveDate().setDate("first_login", user.getData().getFirst_login());
                    UserSaveDate.getSaveDate().setDate("score", user.getData().getScore());
                    UserSaveDate.getSaveDate().setDate("coins", user.getData().getCoins());
                    UserSaveDate.getSaveDate().setDate("sex", user.getData().getSex());
                    UserSaveDate.getSaveDate().setDate("invi_msg", user.getData().getInvitor_msg());
                    UserSaveDate.getSaveDate().setDate("invitor", user.getData().getInvitor());
                    UserSaveDate.getSaveDate().setDate("mask_url", user.getData().getMask_url());
                    UserSaveDate.getSaveDate().setDate("version_time", user.getData().getVersion_time());
                    UserSaveDate.getSaveDate().setDate("stamp", user.getData().getStamp() + "");

                    // The event carries the userid read back from storage under the key "userid",
                    // not the value taken from the response.
                    EventBus.getDefault().post(new UserScokeLogin(UserSaveDate.getSaveDate().getDate("userid")));

                    // The startup dialogs appear only while the stored AllDialogShowFlag is 0 or
                    // below and a view exists. Setting the flag to 1 afterwards stops a later
                    // login response from showing them again.
                    if (getView() != null && UserSaveDate.getSaveDate().getGameInt(MyConstants.AllDialogShowFlag) <= 0) {
                        getView().addAllDialog(user.getData().getFirst_pay(), user.getData().getFirst_login(),
                                user.getData().getFirst_login_msg(), user.getData().getQd_state(),
                                user.getData().getQd_word(), user.getData().getQd_day(),
                                user.getData().getShow_notice(), user.getData().getHas_shared(),
                                user.getData().getShare_word(), user.getData().getHas_invitor(), user.getData().getInvitor_state(),
                                user.getData().getShare_coins(),
                                user.getData().getInvitor_cnt(), user.getData().getInvitor_all_cnt(),
                                user.getData().getAd_times(), user.getData().getAd_all_times(),
                                user.getData().getFirst_time_login(), user.getData().getFirst_time_login_word(),
                                user.getData().getNew_gift_wawa(), user.getData());
                        UserSaveDate.getSaveDate().setGameInt(MyConstants.AllDialogShowFlag, 1);
                    }


                    // Counters are stored as strings by appending an empty string; for example, an
                    // invitor count of 3 is saved as "3".
                    UserSaveDate.getSaveDate().setDate("invitorcnt", user.getData().getInvitor_cnt() + "");
                    UserSaveDate.getSaveDate().setDate("incitorallcnt", user.getData().getInvitor_all_cnt() + "");
                    UserSaveDate.getSaveDate().setDate("adtime", user.getData().getAd_times() + "");
                    UserSaveDate.getSaveDate().setDate("adalltime", user.getData().getAd_all_times() + "");


                    if (getView() != null) {
                        // The red-packet state goes to the view whenever one exists, whatever the
                        // dialog flag says.
                        getView().showRedBag(user.getData().getPacket_display_state());
                    }


                    // HomeActivity's sign-in float button opens SignDialog with these.
                    Common.qdword = user.getData().getQd_word();
                    Common.qdday = user.getData().getQd_day();
                    UserSaveDate.getSaveDate().setDate("sharecontent", user.getData().getShare_word());
                    UserSaveDate.getSaveDate().setDate("sharecoins", user.getData().getShare_coins() + "");


                    Gson gson = new Gson();
                    // The music list is serialised back to JSON and saved only when it is not
                    // "[]", so an empty list leaves any earlier saved list in place. A null list
                    // serialises to "null" and is saved as is.
                    String music_list = gson.toJson(user.getData().getMusic_list());
                    Log.e("colinmusic3", music_list);
                    if (music_list != null && !music_list.equals("[]")) {
                        UserSaveDate.getSaveDate().setDate("musiclist", music_list);
                    }

                    // This flag is written through SPUtils rather than UserSaveDate.
                    SPUtils.put("jifenguize", "" + user.getData().getShow_score_notice());

                }
            }
        }

        @Override
        public void onFailure(Call<UserResult> call, Throwable t) {

        }
    };
    /**
     * Requests login data for the given account; userCallback stores the result. The URL is logged
     * after enqueue, which reads only the already-built request.
     */
    public void getUserDate(String account) {
        Log.i("ypz", "Login................");
        userCall = NetClient.getNetClient().getMainNet().login(account);
        userCall.enqueue(userCallback);
        Log.i("ypz", userCall.request().url().toString());
    }

    private List<String> list =new ArrayList<>();

    /**
     * Refreshes coin balances. On success it saves true_coins and coins as strings, then passes
     * the bean to the view even when it is null. Failures are only logged.
     */
    public void getUserinfo() {
            getUserinfoNet(new ApiCallBack<UserInfoBean>() {
                @Override
                protected void onSuccess(UserInfoBean data, String msg) {
                    Date date = new Date();
                    if (data != null) {
                        Log.e("wcm","getUserinfoNet 1 coins:"+data.getCoins()+
                                " true_coins:"+data.getTrue_coins()+date.getTime());
                        UserSaveDate.getSaveDate().setDate(MyConstants.true_coins, data.getTrue_coins() + "");
                        UserSaveDate.getSaveDate().setDate(MyConstants.coins, data.getCoins()+"");

                    }

                    if (getView() != null) {
                        getView().getUserInfoSuccess(data);
                    }
                }

                @Override
                protected void onFailure(String msg) {
                    Log.e("colin:", msg+"");
                }
            });
    }

    /**
     * Sends the saved account and jwt, runs the request on the io scheduler, and delivers the
     * result on the Android main thread. Each emitted response goes to callBack.onResponse and
     * each error to callBack.onFailure.
     */
    private void getUserinfoNet(ApiCallBack<UserInfoBean> callBack){
        ApiUtils.getApi().getUserInfo(UserSaveDate.getSaveDate().getDate("account"),UserSaveDate.getSaveDate().getDate("jwt"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<UserInfoBean>>() {
                    @Override
                    public void accept(ResponseBean<UserInfoBean> dataResponseBean) throws Exception {
                        callBack.onResponse(dataResponseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onFailure(throwable);
                    }
                });
    }

}
