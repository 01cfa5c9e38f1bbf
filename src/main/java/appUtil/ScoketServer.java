/*
 * Android bound service that keeps one socket.io connection to the game server and links it to the
 * rest of the app through EventBus. Server events are parsed, mostly with Gson, into bean objects
 * and posted on the bus. Outgoing requests arrive as bus events or direct binder calls and become
 * named socket emits whose JSON payload carries the saved user id. onCreate opens the socket,
 * attaches the listeners, starts a one-second heartbeat on the Handler and loads the effect
 * sounds; onDestroy unregisters from the bus, stops the heartbeat, detaches the listeners and
 * closes the socket. The heartbeat pings after about five idle seconds and, if no game_pong
 * answers, sends the login again and reconnects when needed.
 */
package appUtil;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.Log;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welbedor.xbwawa.MyApplication;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.eventmsg.VoiceEventMsg;
import com.welbedor.xbwawa.games.MusicType;
import com.welbedor.xbwawa.main.UserScokeLogin;
import com.welbedor.xbwawa.net.NetClient;
import com.welbedor.xbwawa.setting.GameSetting;
import com.welbedor.xbwawa.ui.main.bean.AppDanMaKuBean;
import com.welbedor.xbwawa.ui.main.bean.CloseScoketBean;
import com.welbedor.xbwawa.ui.main.bean.DanMaKuListBean;
import com.welbedor.xbwawa.ui.main.bean.EnterRoombean;
import com.welbedor.xbwawa.ui.main.bean.GainWawaBean;
import com.welbedor.xbwawa.ui.main.bean.GameRoomBean;
import com.welbedor.xbwawa.ui.main.bean.MonsterHunterBean;
import com.welbedor.xbwawa.ui.main.bean.MoveDownBean;
import com.welbedor.xbwawa.ui.main.bean.MyAppBean;
import com.welbedor.xbwawa.ui.main.bean.RepeatingpatternsBean;
import com.welbedor.xbwawa.ui.main.bean.ResetGameStateBean;
import com.welbedor.xbwawa.ui.main.bean.ResultCallBackExtraBean;
import com.welbedor.xbwawa.ui.main.bean.TopPrize;
import com.welbedor.xbwawa.ui.main.bean.WinPrizeBean;
import com.welbedor.xbwawa.ui.main.dialog.MyappDialog;
import com.welbedor.xbwawa.user.UpdateUser;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.user.login.LoginActivity;
import com.welbedor.xbwawa.user.myorder.net_result.Data;
import com.welbedor.xbwawa.util.LogTool;
import com.welbedor.xbwawa.util.MediaPlayerProxy;
import com.welbedor.xbwawa.util.MyConstants;
import com.welbedor.xbwawa.util.SPUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import quasalio.BuyBallBean;
import quasalio.EnterroomResult;
import quasalio.GetPlayerInfo;
import quasalio.GetPlayerMessage;
import quasalio.OtherSuccess;
import quasalio.ReturnConis;
import quasalio.RoomBarrage;
import quasalio.UpdateRoomInfo;

public class ScoketServer extends Service {
    private Socket socket;
    /**
     * Read from a string resource through the application context when the service object is
     * constructed, which is before onCreate passes it to IO.socket.
     */
    private String url = MyApplication.getContext().getResources().getString(R.string.socketUrl);
    private UserScokeLogin userScokeLogin;
    /**
     * Scratch slot overwritten by getJsonObject, startGame and resultCallBack with the latest
     * payload; each writer reads it back only right after setting it, so it carries no state from
     * one event to the next.
     */
    private JSONObject jsonObject;
    private Intent intent;
    private MyappDialog myappDialog;
    private Gson gson = new Gson();
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the service; runnable reschedules itself here every 1000 ms.
     */
    private Handler handler = new Handler();
    /**
     * liveTime counts idle seconds up to 5 before a ping, sendTime counts seconds since that ping,
     * and isSendTime marks a ping as outstanding; game_pong zeroes all three.
     */
    private int liveTime;
    private int sendTime;
    private boolean isSendTime;

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Fires only after a ping has gone unanswered. From a reset, ticks 1–5 raise liveTime
            // to 5, tick 6 sends game_ping, ticks 7–17 raise sendTime to 11, and at tick 18 the
            // check sees 11 − 5 = 6, so the re-login comes 12 seconds after the ping.
            if (sendTime - liveTime >= 6) {
                liveTime = 0;
                sendTime = 0;
                // A connected socket only needs the login sent again; otherwise the socket is
                // closed and reopened before the login is emitted.
                if (socket.connected()) {
                    sendLogin();
                }else{
                    socket.close();
                    socket.connect();
                    sendLogin();
                }
                // Clearing the flag here lets the same tick fall to the idle branch, so liveTime
                // starts again at 1.
                isSendTime = false;
            }
            if (isSendTime) {
                sendTime++;
            } else {
                if (liveTime < 5) {
                    liveTime++;
                } else {
                    // Reached only when liveTime is exactly 5; once isSendTime is set, later ticks
                    // take the counting branch, so one ping goes out per cycle.
                    if (liveTime == 5) {
                        isSendTime = true;
                        socket.emit("game_ping", "");
                    }
                }
            }
            // Rescheduling at the end keeps one tick per second until closeScoket or onDestroy
            // removes the callback; onCreate and restartCoonection remove it before posting, so
            // only one chain runs.
            handler.postDelayed(runnable, 1000);
        }
    };

    /**
     * Listens on user_state_push: any push makes the service send its login again, and errors are
     * dropped.
     */
    private Emitter.Listener satePush = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                sendLogin();
            }catch (Exception e){

            }

        }
    };

    /**
     * Listens on game_pong: the answer to a heartbeat ping zeroes the counters, so the next ping
     * is due about six ticks later and runnable never reaches its reconnect branch.
     */
    private Emitter.Listener game_pong= new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                liveTime = 0;
                sendTime = 0;
                isSendTime = false;
            }catch (Exception e){

            }
        }
    };



    /**
     * resultCallback: the raw argument array is wrapped unchanged in GamesResult and posted; the
     * cast to JSONObject runs first and rejects a payload that is not an object, in which case
     * nothing is posted.
     */
    private Emitter.Listener resultCallBack = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                jsonObject = (JSONObject) args[0];
                GamesResult gamesResult = new GamesResult(args);
                EventBus.getDefault().post(gamesResult);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * An exit_room event from the server is only logged; nothing is posted.
     */
    private Emitter.Listener exit_room = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.e("wcm","~~~exit_room args:"+args.toString());
        }
    };
    /**
     * Posts an AppExitGameUi event whatever the payload holds.
     */
    private Emitter.Listener app_exit_game_ui = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.e("wcm","~~~app_exit_game_ui args:"+args.toString());
            EventBus.getDefault().post(new AppExitGameUi());
        }
    };

    /**
     * start_game: a payload without an integer time, or with a time of 0 or less, posts nothing
     * and plays no sound.
     */
    private Emitter.Listener startGame = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            jsonObject = (JSONObject) args[0];
            try {
                int time = jsonObject.getInt("time");
                if (jsonObject.getInt("time") > 0) {
                    StartGame startGame = new StartGame(0, time);
                    EventBus.getDefault().post(startGame);
                    playVoiceBy(new PlayIF() {
                        @Override
                        public void playVoice() {
                            // The channel volume is 0 when the saved effectVolume is 0 and a fixed
                            // 0.15 otherwise; for example, effectVolume 40 plays at 0.15 and is
                            // not scaled by 40. The move and grab sounds use the same pattern with
                            // 0.1.
                            soundPool.play(startVoice, effectVolume != 0 ? 0.15f : effectVolume, effectVolume == 0 ? effectVolume : 0.15f, 1, 0, 1F);

                        }
                    });
                }
            } catch (JSONException e) {
            }


        }
    };


    /**
     * roomBarrage: the JSONObject is turned back into text so Gson can map it to RoomBarrage; any
     * cast or parse error is swallowed and nothing is posted.
     */
    private Emitter.Listener roomBarrage = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                RoomBarrage roomBarrage = gson.fromJson(getJsonObject(args[0]).toString(), RoomBarrage.class);
                Log.e("wcm","post roomBarrage step1:"+roomBarrage.getBarrage() +" time:"+new Date().getTime()+" position:"+roomBarrage.getPosition());
                EventBus.getDefault().post(roomBarrage);
            } catch (Exception e) {
            }
        }
    };


    /**
     * The put_coins reply is mapped to BuyBallBean and posted; failures are only logged.
     */
    private Emitter.Listener put_coins = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                BuyBallBean buyBallBean = gson.fromJson(getJsonObject(args[0]).toString(), BuyBallBean.class);
                Log.e("wcm","playGame getUserinfoNet buyBallBean code:"+buyBallBean.getCode()+" Msg:"+buyBallBean.getMsg()+" true coins:"+buyBallBean.getTrue_coins()+"  true_coins:"+buyBallBean.getTrue_coins());
                EventBus.getDefault().post(buyBallBean);
            } catch (Exception e) {
                Log.e("wcm","put_coins返回e:"+e.toString());
            }
        }
    };


    /**
     * Registered for mac_error. It parses args[0].toString(), so a JSON string and a JSONObject
     * payload both work; a missing errmsg becomes an empty string through optString.
     */
    private Emitter.Listener returnConis = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.e("wcm","returnConis:"+args[0].toString());
            try {
                JSONObject jsonObject = new JSONObject(args[0].toString());
                String errmsg = jsonObject.optString("errmsg");
                EventBus.getDefault().post(new ReturnConis(errmsg));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * The other_success event is mapped to OtherSuccess and posted.
     */
    private Emitter.Listener otherSuccess = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                OtherSuccess otherSuccess = gson.fromJson(getJsonObject(args[0]).toString(), OtherSuccess.class);
                EventBus.getDefault().post(otherSuccess);
            } catch (Exception e) {
            }
        }
    };

    /**
     * The enter_room_result event is mapped to EnterroomResult and posted.
     */
    private Emitter.Listener getEnterRoomResult = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                Log.e("wcm","EnterroomResult rdurl Emitter.Listener getEnterRoomResult enter_room "+args[0].toString());
                EnterroomResult result = gson.fromJson(getJsonObject(args[0]).toString(), EnterroomResult.class);

                EventBus.getDefault().post(result);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The update_room_info reply is mapped to UpdateRoomInfo and posted.
     */
    private Emitter.Listener updateRoomInfo = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                String json = getJsonObject(args[0]).toString();
                if (json != null) {
                    Log.e("wcm", "updateRoomInfo 更新房间信息");
                    UpdateRoomInfo updateRoomInfo = gson.fromJson(json, UpdateRoomInfo.class);
                    EventBus.getDefault().post(updateRoomInfo);
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * get_player_info reply. An empty object, a null Gson result and any exception each post a
     * fresh GetPlayerInfo, so a subscriber still gets a reply when the data is missing; otherwise
     * the nested info from GetPlayerMessage is posted.
     */
    private Emitter.Listener getPlayer_info = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                String json = getJsonObject(args[0]).toString();
                // Checked before Gson so that an empty object skips parsing entirely.
                if (json.equals("{}")){
                    EventBus.getDefault().post(new GetPlayerInfo());
                    return;
                }

                GetPlayerMessage getPlayerMessage = gson.fromJson(json, GetPlayerMessage.class);
                Log.e("wcm","getPlayer_info:"+json);
                if (null == getPlayerMessage) {
                    EventBus.getDefault().post(new GetPlayerInfo());
                } else {
                    EventBus.getDefault().post(getPlayerMessage.getGetPlayerInfo());
                }
            } catch (Exception e) {
                EventBus.getDefault().post(new GetPlayerInfo());
            }
        }
    };

    /**
     * appBarrage needs a barrage string and a userInfo object that holds headimg; if either is
     * missing, getString or getJSONObject throws and only the failure is logged.
     */
    private Emitter.Listener appBarrage = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                JSONObject jsonObject1 = getJsonObject(args[0]);
                AppDanMaKuBean bean = new AppDanMaKuBean();
                JSONObject jsonObject = jsonObject1.getJSONObject("userInfo");
                bean.setContent(jsonObject1.getString("barrage"));
                bean.setImage(jsonObject.getString("headimg"));
                EventBus.getDefault().post(bean);
                Log.e("app弹幕", jsonObject1.getString("barrage") + "-----" + jsonObject.getString("headimg"));
            } catch (Exception e) {
                Log.e("app弹幕", "失败");
            }
        }
    };


    /**
     * Reused for every room_chat_record event. It is cleared and refilled, and this same list
     * instance is the one posted, so a subscriber that keeps the reference sees it change on the
     * next record.
     */
    private List<DanMaKuListBean> list = new ArrayList<>();
    private Emitter.Listener room_chat_record = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                Log.e("房间弹幕记录", args[0].toString());
                if (list.size() > 0) {
                    list.clear();
                }
                JSONObject jsonObject1 = getJsonObject(args[0]);
                // records must be an array. userImg and userId fall back to empty strings, but a
                // record without userName or chat throws, and then the whole batch is not posted.
                JSONArray jsonArray = jsonObject1.getJSONArray("records");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    DanMaKuListBean bean = new DanMaKuListBean();
                    bean.setUserImg(jsonObject.optString("userImg"));
                    bean.setUserId(jsonObject.optString("userId"));
                    bean.setName(jsonObject.getString("userName"));
                    bean.setContent(jsonObject.getString("chat"));
                    list.add(bean);
                }
                EventBus.getDefault().post(list);
            } catch (Exception e) {

            }
        }
    };

    /**
     * gslr_update_room_info. This listener and those below it parse args[0].toString() directly
     * instead of going through getJsonObject, so they do not write the shared jsonObject field and
     * accept any payload whose text is JSON for the target bean.
     */
    private Emitter.Listener gslr_update_room_info = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                Log.e("怪兽猎人", args[0].toString());
                MonsterHunterBean monsterHunterBean = gson.fromJson(args[0].toString(), MonsterHunterBean.class);
                EventBus.getDefault().post(monsterHunterBean);
            } catch (Exception e) {
            }
        }
    };

    /**
     * The move_down reply is mapped to MoveDownBean and posted.
     */
    private Emitter.Listener move_down = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                MoveDownBean moveDownBean = gson.fromJson(args[0].toString(), MoveDownBean.class);
                Log.e("move_down 下抓返回", args[0].toString()+" time:"+moveDownBean.getTime());
                EventBus.getDefault().post(moveDownBean);

            } catch (Exception e) {

            }
        }
    };

    /**
     * Registered under the event name topPrizeScore.
     */
    private Emitter.Listener topPrize = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                TopPrize topPrize = gson.fromJson(args[0].toString(), TopPrize.class);
                EventBus.getDefault().post(topPrize);
            } catch (Exception e) {
            }
        }
    };

    /**
     * The auto_play reply is mapped to RepeatingpatternsBean and posted.
     */
    private Emitter.Listener auto_play = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                RepeatingpatternsBean bean = gson.fromJson(args[0].toString(), RepeatingpatternsBean.class);
                EventBus.getDefault().post(bean);
            } catch (Exception e) {
            }
        }
    };


    /**
     * resetGameState is logged before parsing and then mapped to ResetGameStateBean.
     */
    private Emitter.Listener resetGameState = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.e("ceshio-----", "playGame resetGameState"+args[0].toString());
            try {
                ResetGameStateBean resetGameStateBean = gson.fromJson(args[0].toString(), ResetGameStateBean.class);
                EventBus.getDefault().post(resetGameStateBean);

            } catch (Exception e) {
            }
        }
    };

    /**
     * The game_room event is mapped to GameRoomBean and posted.
     */
    private Emitter.Listener game_room = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                GameRoomBean beans = gson.fromJson(args[0].toString(), GameRoomBean.class);
                Log.e("wcm","game_room msg:"+beans.getTips_msg());
                EventBus.getDefault().post(beans);
            } catch (Exception e) {
            }
        }
    };

    /**
     * The gain_wawa event is mapped to GainWawaBean; parse errors are printed.
     */
    private Emitter.Listener gain_wawa = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                GainWawaBean gainWawaBean = gson.fromJson(args[0].toString(), GainWawaBean.class);
                EventBus.getDefault().post(gainWawaBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * The resultCallbackExtra event is mapped to ResultCallBackExtraBean and posted.
     */
    private Emitter.Listener resultCallbackExtra = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                Log.e("caonimaaaaaa", args[0].toString());
                ResultCallBackExtraBean resultCallBackExtraBean = gson.fromJson(args[0].toString(), ResultCallBackExtraBean.class);
                EventBus.getDefault().post(resultCallBackExtraBean);
            } catch (Exception e) {
            }
        }
    };

    /**
     * The enter_lucky_wawa event is mapped to WinPrizeBean and posted.
     */
    private Emitter.Listener enter_lucky_wawa = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                Log.e("caonimaaaaaa", args[0].toString() + "-----------");
                WinPrizeBean winPrizeBean = gson.fromJson(args[0].toString(), WinPrizeBean.class);
                EventBus.getDefault().post(winPrizeBean);
            } catch (Exception e) {
            }
        }
    };

    /**
     * The app_frame event is mapped to MyAppBean and posted.
     */
    private Emitter.Listener app_frame = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                MyAppBean myAppBean = gson.fromJson(args[0].toString(), MyAppBean.class);
                EventBus.getDefault().post(myAppBean);
            } catch (Exception e) {
            }
        }
    };


    /**
     * other_client_login ends the session on this device: the socket is closed, saved user data
     * and shared preferences are cleared, and the login screen is started.
     */
    private Emitter.Listener otherClientLogin = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                socket.close();
                UserSaveDate.clear(MyApplication.getContext());
                SPUtils.clear(MyApplication.getContext());
                Log.e("wcm","startActivity LoginActivity.class 1");
                // A Service has no task of its own, so FLAG_ACTIVITY_NEW_TASK is required to start
                // an activity from it; FLAG_ACTIVITY_CLEAR_TASK removes any activities already in
                // that task.
                startActivity(new Intent(MyApplication.getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            } catch (JsonSyntaxException e) {
            }
        }
    };
    //免费标志
    private int free_flag = 0;
    /**
     * enter_room from the server triggers two requests, get_player_info (type 8) and
     * update_room_info (type 9). Both reuse macid and free_flag from the last
     * sendGamePlayOperation call; before any such call macid is still null.
     */
    private Emitter.Listener enterRoom = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                Log.e("wcm","Emitter.Listener enter_room:"+args[0].toString());

                sendGamePlayOperation(8, macid, "", 1, free_flag);
                sendGamePlayOperation(9, macid, "", 1, free_flag);
            } catch (Exception e) {
            }
        }
    };
    /**
     * Last machine id passed to sendGamePlayOperation; enterRoom reuses it.
     */
    private String macid;
    /**
     * user_error: sends the login again, reconnecting first if needed, then posts an EnterRoombean
     * as a sticky event so a subscriber that registers later still receives it.
     */
    private Emitter.Listener userError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                if (socket.connected()) {
                    sendLogin();
                }else{
                    socket.close();
                    socket.connect();
                    sendLogin();
                }

                Log.e("ceshiaenterroom", "------------------1");
                EnterRoombean enterRoombean = new EnterRoombean();
                EventBus.getDefault().postSticky(enterRoombean);
            } catch (Exception e) {
            }
        }
    };

    /**
     * The heartbeat is removed before closing; if it kept running, its reconnect branch would
     * reopen the socket after the next unanswered ping.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeScoket(CloseScoketBean closeScoketBean) {
        handler.removeCallbacks(runnable);
        socket.close();
    }


    /**
     * 清除socket连接
     */
    @SuppressWarnings("unused")
    public void clearSocketConnection() {

        // Only two handlers are detached here. Everything else registered in onCreate stays
        // attached until the socket closes; onDestroy also calls methods on socket, so it must not
        // run after this has set socket to null.
        socket.off("start_game", startGame);
        socket.off("resultCallback", resultCallBack);
        socket.close();
        socket = null;
    }

    /**
     * 链接登录socketserver
     */
    public void sendLogin() {

        // When the saved user id is an empty string, no login is sent.
        if ("".equals(UserSaveDate.getSaveDate().getDate("userid"))) {
            return;
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("userid", UserSaveDate.getSaveDate().getDate("userid"));
                // The login payload carries only userid.
                socket.emit("login", jsonObject);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Obtained in onCreate. Move operations vibrate for 70 ms when isGameVib is set, and the stop
     * operations cancel the vibration.
     */
    private Vibrator vibrator;
    // type 0开始游戏 其余为游戏操作
    public void sendGamePlayOperation(int type, String macid, String side, int musicType, int free_flag) {

        // Every operation sends the same payload: userid, mac_addr, free_flag, and side copied
        // into side, power and mode. type selects the event name; type 10 and unlisted types emit
        // nothing.
        JSONObject jsonObject = new JSONObject();
        try {
            // Stored so the enterRoom listener can repeat its requests for the same machine and
            // free flag.
            this.macid = macid;
            this.free_flag = free_flag;
            jsonObject.put("userid", UserSaveDate.getSaveDate().getDate("userid"));
            jsonObject.put("mac_addr", macid);
            jsonObject.put("side", side);
            jsonObject.put("power", side);
            jsonObject.put("mode", side);
            jsonObject.put("free_flag", free_flag);//免费标志
            Log.e("wcm", jsonObject.toString()+ "sendGamePlayOperation side------------" + side + "---------type"+type+"----默认音乐type"+musicType);
            switch (type) {
                // Types 101–104 and 1–4 follow one pattern: an optional 70 ms vibration, the move
                // sound through playVoiceBy, then the matching move_* emit.
                case 101://双礼左上角
                    if (isGameVib) {
                        vibrator.vibrate(70);
                    }
                    playVoiceBy(new PlayIF() {
                        @Override
                        public void playVoice() {
                            soundPool.play(moveVoice, effectVolume != 0 ? 0.1f : effectVolume, effectVolume == 0 ? effectVolume : 0.1f, 1, 0, 0F);
                        }
                    });
                    socket.emit("move_lf", jsonObject);
                    break;
                case 102://双礼左下角
                    if (isGameVib) {
                        vibrator.vibrate(70);
                    }
                    playVoiceBy(new PlayIF() {
                        @Override
                        public void playVoice() {
                            soundPool.play(moveVoice, effectVolume != 0 ? 0.1f : effectVolume, effectVolume == 0 ? effectVolume : 0.1f, 1, 0, 0F);
                        }
                    });
                    socket.emit("move_lb", jsonObject);
                    break;
                case 103://双礼右上角
                    if (isGameVib) {
                        vibrator.vibrate(70);
                    }
                    playVoiceBy(new PlayIF() {
                        @Override
                        public void playVoice() {
                            soundPool.play(moveVoice, effectVolume != 0 ? 0.1f : effectVolume, effectVolume == 0 ? effectVolume : 0.1f, 1, 0, 0F);
                        }
                    });
                    socket.emit("move_rf", jsonObject);
                    break;
                case 104://双礼右下角
                    if (isGameVib) {
                        vibrator.vibrate(70);
                    }
                    playVoiceBy(new PlayIF() {
                        @Override
                        public void playVoice() {
                            soundPool.play(moveVoice, effectVolume != 0 ? 0.1f : effectVolume, effectVolume == 0 ? effectVolume : 0.1f, 1, 0, 0F);
                        }
                    });
                    socket.emit("move_rb", jsonObject);
                    break;

                // Type 0 emits start_game with no sound; the start sound plays later, when the
                // server's start_game event arrives with a positive time.
                case 0:
                    socket.emit("start_game", jsonObject);
                    Log.e("wcm","start_game type:"+type);
                    break;
                case 1://上
                    if (isGameVib) {
                        vibrator.vibrate(70);
                    }
                    playVoiceBy(new PlayIF() {
                        @Override
                        public void playVoice() {
                            soundPool.play(moveVoice, effectVolume != 0 ? 0.1f : effectVolume, effectVolume == 0 ? effectVolume : 0.1f, 1, 0, 0F);
                        }
                    });
                    socket.emit("move_front", jsonObject);
                    break;
                case 2://下
                    if (isGameVib) {
                        vibrator.vibrate(70);
                    }
                    playVoiceBy(new PlayIF() {
                        @Override
                        public void playVoice() {
                            soundPool.play(moveVoice, effectVolume != 0 ? 0.1f : effectVolume, effectVolume == 0 ? effectVolume : 0.1f, 1, 0, 0F);
                        }
                    });
                    socket.emit("move_back", jsonObject);
                    break;
                case 3://左
                    if (isGameVib) {
                        vibrator.vibrate(70);
                    }
                    playVoiceBy(new PlayIF() {
                        @Override
                        public void playVoice() {
                            soundPool.play(moveVoice, effectVolume != 0 ? 0.1f : effectVolume, effectVolume == 0 ? effectVolume : 0.1f, 1, 0, 0F);
                        }
                    });
                    socket.emit("move_left", jsonObject);
                    break;
                case 4://右
                    if (isGameVib) {
                        vibrator.vibrate(70);
                    }
                    playVoiceBy(new PlayIF() {
                        @Override
                        public void playVoice() {
                            soundPool.play(moveVoice, effectVolume != 0 ? 0.1f : effectVolume, effectVolume == 0 ? effectVolume : 0.1f, 1, 0, 0F);
                        }
                    });
                    socket.emit("move_right", jsonObject);
                    break;
                case 5://抓取
                    Log.i("gaodaye", "down");
                    // side must parse as an integer here and in type 6; a NumberFormatException is
                    // not a JSONException, so it reaches the caller. Example: side "2" plays the
                    // grab sound, while side "5" plays the short button sound unless musicType is
                    // 10, which plays none.
                    if (3 > Integer.parseInt(side)) {
                        playVoiceBy(new PlayIF() {
                            @Override
                            public void playVoice() {
                                soundPool.play(tackVoice, effectVolume != 0 ? 0.1f : effectVolume, effectVolume == 0 ? effectVolume : 0.1f, 1, 0, 0F);

                            }
                        });
                    } else {
                        if (10 != musicType) {
                            playVoiceBy(new PlayIF() {
                                @Override
                                public void playVoice() {
                                    soundPool.play(shortBtnVoice, effectVolume != 0 ? 0.1f : effectVolume, effectVolume == 0 ? effectVolume : 0.1f, 1, 0, 0F);

                                }
                            });
                        }
                    }
                    Log.i("gaodaye", "down2");
                    socket.emit("move_down", jsonObject);
                    break;
                case 6://进入房间
                    Log.i("ypzgame", "entir");
                    if (3 > Integer.parseInt(side)) {
                        // This service's own autoMusic also receives the MusicType event and
                        // re-reads the saved volumes before its switch.
                        EventBus.getDefault().post(new MusicType(0, Integer.parseInt(side)));
                    }
                    socket.emit("enter_room", jsonObject);
                    break;

                case 7://退出房间
                    socket.emit("exit_room", jsonObject);

                    // The music player may not exist, so only a non-null player is stopped.
                    if (null != mediaPlayer) {
                        mediaPlayer.stop();
                    }
                    break;

                case 8://获取玩家信息
                    Log.i("ypz", "get_player_infobyClient");
                    socket.emit("get_player_info", jsonObject);
                    break;

                case 9://获取房间其他信息
                    Log.i("ypz", "update_room_infobyClient");
                    socket.emit("update_room_info", jsonObject);
                    break;

                // A release only stops vibration; no event is sent to the server.
                case 10://手松开
                    if (null != vibrator && vibrator.hasVibrator()) {
                        vibrator.cancel();
                    }
                    break;
                // Types 11–14 cancel vibration and then send the matching *_stop event.
                case 11://前
                    if (null != vibrator && vibrator.hasVibrator()) {
                        vibrator.cancel();
                    }
                    socket.emit("front_stop", jsonObject);
                    break;
                case 12://后
                    if (null != vibrator && vibrator.hasVibrator()) {
                        vibrator.cancel();
                    }
                    socket.emit("back_stop", jsonObject);
                    break;
                case 13://左
                    if (null != vibrator && vibrator.hasVibrator()) {
                        vibrator.cancel();
                    }
                    socket.emit("left_stop", jsonObject);
                    break;
                case 14://右
                    if (null != vibrator && vibrator.hasVibrator()) {
                        vibrator.cancel();
                    }
                    socket.emit("right_stop", jsonObject);
                    break;
                case 15://投币
                    Log.e("wcm", "往socket发送:put_coins");
                    socket.emit("put_coins", jsonObject);
                    break;
                case 16://注销
                    socket.emit("logout", jsonObject);
                    break;
                case 17://自动游戏
                    socket.emit("auto_play", jsonObject);
                    break;
                case 18:
                    socket.emit("getUserPt", jsonObject);
                    break;
                case 20:
                    Log.e("wcm","停止二爪机  erzhuaji_stop");
                    socket.emit("erzhuaji_stop", jsonObject);
                    break;
                case 21:
                    Log.e("wcm","底部转盘开始旋转");
                    socket.emit("bottom_start_rotate", jsonObject);
                    break;
                case 22:
                    Log.e("wcm","底部转盘停止旋转");
                    socket.emit("bottom_stop_rotate", jsonObject);
                    break;

                // Unlisted types, such as 19, fall through without sending anything.
                default:

            }

        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * 发送弹幕
     */
    public void sendBarrage(int type, String content, String machineId) {

        // Type 0 is a room message and adds mac_addr; type 1 is app-wide and leaves it out; any
        // other type builds the payload but sends nothing.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", UserSaveDate.getSaveDate().getDate("userid"));
            jsonObject.put("barrage", content);
            switch (type) {
                case 0://房间弹幕
                    jsonObject.put("mac_addr", machineId);
                    Log.i("ypz", jsonObject.toString());
                    socket.emit("roomBarrage", jsonObject);
                    break;

                case 1://app弹幕
                    socket.emit("appBarrage", jsonObject);
                    break;
                default:
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 重新打开连接
     */
    public void restartCoonection() {
        try {

            // Reopens the existing socket and restarts the heartbeat. Removing the callback first
            // keeps a single self-posting chain, because two chains would advance the counters
            // twice per second.
            socket.open();
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        } catch (Exception e) {
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder whose scoketServer() hands the caller this service
        // instance, so the caller can call the public send methods directly.
        return new ScoketBinder();
    }

    /**
     * Casts an event argument and stores it in the shared jsonObject field; any other argument
     * type throws ClassCastException.
     */
    private JSONObject getJsonObject(Object object) {
        jsonObject = (JSONObject) object;

        return jsonObject;
    }

    /**
     * Read once when the object is built and again in onCreate; gameSetting updates both flags
     * while the service runs.
     */
    private boolean isGameVideo = UserSaveDate.getSaveDate().getGameSetting("isGameVideo");
    private boolean isGameVib = UserSaveDate.getSaveDate().getGameSetting("isGameVib");

    @Override
    public void onCreate() {
        super.onCreate();

        // All setup runs in one try block, so a throw at any step leaves the later steps undone;
        // for example, if IO.socket rejects the URL, the heartbeat never starts, the service is
        // not registered on EventBus and no sounds are loaded.
        try {
            isGameVideo = UserSaveDate.getSaveDate().getGameSetting("isGameVideo");
            isGameVib = UserSaveDate.getSaveDate().getGameSetting("isGameVib");
            vibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
            // This method detaches every listener first and then attaches it, so a second
            // registration cannot duplicate a handler.
            socket = IO.socket(url);
            socket.connect();
            socket.off("start_game", startGame);
            socket.off("resultCallback", resultCallBack);
            socket.off("roomBarrage", roomBarrage);
            socket.off("put_coins", put_coins);
            socket.off("update_room_info", updateRoomInfo);
            socket.off("get_player_info", getPlayer_info);
            socket.off("appBarrage", appBarrage);
            socket.off("room_chat_record", room_chat_record);
            socket.off("gslr_update_room_info", gslr_update_room_info);
            socket.off("move_down", move_down);
            socket.off("topPrizeScore", topPrize);
            socket.off("auto_play", auto_play);
            socket.off("resetGameState", resetGameState);
            socket.off("game_room", game_room);
            socket.off("gain_wawa", gain_wawa);
            socket.off("resultCallbackExtra", resultCallbackExtra);
            socket.off("enter_lucky_wawa", enter_lucky_wawa);
            socket.off("app_frame", app_frame);
            socket.off("other_client_login", otherClientLogin);
            socket.off("game_pong", game_pong);
            socket.off("user_state_push", satePush);
            socket.off("exit_room", exit_room);
            socket.off("enter_room", enterRoom);
            socket.off("user_error", userError);
            socket.off("other_success", otherSuccess);
            socket.off("enter_room_result", getEnterRoomResult);
            socket.off("mac_error", returnConis);
            socket.on("start_game", startGame);

            // app_exit_game_ui is attached without an off call before it; every other listener
            // attached here is first detached above.
            socket.on("app_exit_game_ui", app_exit_game_ui);
            socket.on("exit_room", exit_room);
            socket.on("resultCallback", resultCallBack);
            socket.on("roomBarrage", roomBarrage);
            socket.on("put_coins", put_coins);
            socket.on("update_room_info", updateRoomInfo);
            socket.on("get_player_info", getPlayer_info);
            socket.on("appBarrage", appBarrage);
            socket.on("room_chat_record", room_chat_record);
            socket.on("gslr_update_room_info", gslr_update_room_info);
            socket.on("move_down", move_down);
            socket.on("topPrizeScore", topPrize);
            socket.on("auto_play", auto_play);
            socket.on("resetGameState", resetGameState);
            socket.on("game_room", game_room);
            socket.on("gain_wawa", gain_wawa);
            socket.on("resultCallbackExtra", resultCallbackExtra);
            socket.on("enter_lucky_wawa", enter_lucky_wawa);
            socket.on("app_frame", app_frame);
            socket.on("other_client_login", otherClientLogin);
            socket.on("game_pong", game_pong);
            socket.on("user_state_push", satePush);
            socket.on("enter_room", enterRoom);
            socket.on("user_error", userError);
            socket.on("other_success", otherSuccess);
            socket.on("enter_room_result", getEnterRoomResult);
            socket.on("mac_error", returnConis);

            // Removing before posting keeps exactly one self-rescheduling heartbeat chain.
            handler.removeCallbacks(runnable);
            handler.post(runnable);
            // Registered only after the socket exists, because the @Subscribe methods emit on it.
            EventBus.getDefault().register(this);
            // Only one stream plays at a time, so a new play can stop a sound still playing. load
            // is asynchronous, so each returned id plays only once its sample has finished
            // loading.
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            winnerVosic = soundPool.load(getApplicationContext(), R.raw.w_music, 1);
            loseVosic = soundPool.load(getApplicationContext(), R.raw.l_music, 1);
            tackVoice = soundPool.load(getApplicationContext(), R.raw.take, 1);
            shortBtnVoice = soundPool.load(getApplicationContext(), R.raw.button_bgm1, 1);
            startVoice = soundPool.load(getApplicationContext(), R.raw.readygo, 1);
            moveVoice = soundPool.load(getApplicationContext(), R.raw.move, 1);
            // effectVolume only chooses between mute and the fixed play level; musicVoluem is
            // scaled against the stream maximum in autoMusic.
            effectVolume = UserSaveDate.getSaveDate().getGameInt("effectVolume");
            musicVoluem = UserSaveDate.getSaveDate().getGameInt("musicVolume");
        } catch (Exception e) {
            Log.e("wcm","初始化socket失败");
        }
    }

    private AssetFileDescriptor afd;

    private void mediaPlayerInit() {
        try {
            // 创建  MediaPlayer对象
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setVolume(1, 1);
            mediaPlayer.reset();

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {

                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    mediaPlayer.start();
                }
            });

        } catch (Exception e) {
        }
    }


    private boolean isFistMusic = true;

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    /**
     * ASYNC subscribers run on EventBus's thread pool and never on the posting thread, so the
     * emit, vibration and sound calls do not block the poster; concurrent posts can interleave
     * their writes to macid and free_flag.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void socketGame(PlayGameSubscribe playGameSubscribe) {
        sendGamePlayOperation(playGameSubscribe.getType(), playGameSubscribe.getMac_id(), playGameSubscribe.getSide(), playGameSubscribe.getMusicType(), playGameSubscribe.getFree_flag());
    }

    /**
     * Stores the event and sends the login with the saved user id.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void socketLogin(UserScokeLogin userScokeLogin) {
        this.userScokeLogin = userScokeLogin;
        sendLogin();
    }


    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void soketBarrage(SendBarrage sendBarrage) {
        // Forwards the event's type, text and machine id to sendBarrage.
        sendBarrage(sendBarrage.getType(), sendBarrage.getBarrage(), sendBarrage.getMac_id());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering first stops new bus events from emitting during teardown.
        EventBus.getDefault().unregister(this);
        // Removing the heartbeat keeps runnable from reconnecting the socket that is closed below.
        handler.removeCallbacks(runnable);

        // Detaches each listener attached in onCreate, app_exit_game_ui included, before the
        // socket is closed.
        socket.off("app_exit_game_ui", app_exit_game_ui);
        socket.off("exit_room", exit_room);
        socket.off("start_game", startGame);
        socket.off("resultCallback", resultCallBack);
        socket.off("roomBarrage", roomBarrage);
        socket.off("put_coins", put_coins);
        socket.off("update_room_info", updateRoomInfo);
        socket.off("get_player_info", getPlayer_info);
        socket.off("appBarrage", appBarrage);
        socket.off("room_chat_record", room_chat_record);
        socket.off("gslr_update_room_info", gslr_update_room_info);
        socket.off("move_down", move_down);
        socket.off("topPrizeScore", topPrize);
        socket.off("auto_play", auto_play);
        socket.off("resetGameState", resetGameState);
        socket.off("game_room", game_room);
        socket.off("gain_wawa", gain_wawa);
        socket.off("resultCallbackExtra", resultCallbackExtra);
        socket.off("enter_lucky_wawa", enter_lucky_wawa);
        socket.off("app_frame", app_frame);
        socket.off("other_client_login", otherClientLogin);
        socket.off("game_pong", game_pong);
        socket.off("user_state_push", satePush);
        socket.off("enter_room", enterRoom);
        socket.off("user_error", userError);
        socket.off("other_success", otherSuccess);
        socket.off("enter_room_result", getEnterRoomResult);
        socket.off("mac_error", returnConis);
        socket.close();

    }

    /**
     * Replaced by each UpdateUser event; a call that was already enqueued is not cancelled.
     */
    private Call<UpdateUser> updateUserCall;

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void UpdateUser(UpdateUser updateUser1) {
        // Asks for fresh user data for the saved account; Retrofit's enqueue runs the request off
        // the caller's thread and reports to updateUserCallback.
        updateUserCall = NetClient.getNetClient().getUserApi().updateUserCall(UserSaveDate.getSaveDate().getDate("account"));
        updateUserCall.enqueue(updateUserCallback);
    }


    /**
     * Retrofit delivers these callbacks on the Android main thread. Saved data is written, and
     * UpdateSucessful posted, only when the HTTP call succeeds, the body exists, errcode is 0 and
     * data is present; every other outcome, onFailure included, posts nothing.
     */
    private Callback<UpdateUser> updateUserCallback = new Callback<UpdateUser>() {
        @Override
        public void onResponse(Call<UpdateUser> call, Response<UpdateUser> response) {
            try {
                if (response.isSuccessful()) {
                    if (null != response.body()) {
                        if (0 == response.body().geterrcode()) {
                            if (null != response.body().getdata()) {
                                Data data = response.body().getdata();
                                UserSaveDate.getSaveDate().setDate(MyConstants.true_coins, data.getTrue_coins());
                                UserSaveDate.getSaveDate().setDate(MyConstants.coins, data.getcoins());
                                UserSaveDate.getSaveDate().setDate("account", data.getaccount());
                                String userid = data.getuserid();
                                Log.e("wcm","updateUserCallback onResponse userId:"+userid);
                                // sendLogin and every payload read this saved userid, so the
                                // refreshed value is the one used from the next emit onward.
                                UserSaveDate.getSaveDate().setDate(MyConstants.userid, userid);
                                UserSaveDate.getSaveDate().setDate("name", data.getname());
                                UserSaveDate.getSaveDate().setDate("lv", data.getlv());
                                UserSaveDate.getSaveDate().setDate("score", data.getscore());
                                EventBus.getDefault().post(new UpdateSucessful());
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onFailure(Call<UpdateUser> call, Throwable t) {

        }
    };
    private MediaPlayer mediaPlayer;
    private SoundPool soundPool;
    private int winnerVosic;
    private int loseVosic;
    private int tackVoice;
    private int shortBtnVoice;
    private int startVoice;
    private int moveVoice;
    /**
     * Saved effect volume: 0 mutes effect sounds, and any other value plays them at the fixed
     * level written in each play call.
     */
    int effectVolume;
    int musicVoluem;
    public MediaPlayerProxy mediaPlayerHttpProxy;

    /**
     * Re-reads both volume settings on each MusicType event, so values saved elsewhere take effect
     * here. Types 0 and 1 only do this refresh; type 2 plays the win sound and type 3 the lose
     * sound.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void autoMusic(MusicType musicType) {
        effectVolume = UserSaveDate.getSaveDate().getGameInt("effectVolume");
        musicVoluem = UserSaveDate.getSaveDate().getGameInt("musicVolume");

        AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Music volume as a fraction of the stream maximum: musicVoluem 5 with a maximum of 15
        // gives 0.333 on both channels. The float cast comes before the division, because integer
        // division would give 0 for any value below the maximum.
        float mediaVolume = (float) musicVoluem / am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (null != mediaPlayer) {
            mediaPlayer.setVolume(mediaVolume, mediaVolume);
        }
        switch (musicType.getType()) {
            case 0:
            case 1:
                break;
            case 2://赢家
                Log.i("ypz", "2");
                playVoiceBy(new PlayIF() {
                    @Override
                    public void playVoice() {
                        soundPool.play(winnerVosic, effectVolume != 0 ? 0.15f : effectVolume, effectVolume == 0 ? effectVolume : 0.15f, 1, 0, 0F);
                    }
                });
                break;
            case 3://输
                Log.i("ypz", "3");
                playVoiceBy(new PlayIF() {
                    @Override
                    public void playVoice() {
                        soundPool.play(loseVosic, effectVolume != 0 ? 0.15f : effectVolume, effectVolume == 0 ? effectVolume : 0.15f, 1, 0, 0F);
                    }
                });
                break;
        }
    }

    private void playMusic() {
        if (null != mediaPlayer && mediaPlayer.getCurrentPosition() > 0) {
            mediaPlayerHttpProxy = null;
            mediaPlayer.start();
        } else {
            try {
                mediaPlayerHttpProxy = new MediaPlayerProxy("yinyue", false);
                mediaPlayerHttpProxy.setOnCaChedProgressUpdateListener(new MediaPlayerProxy.OnCaChedProgressUpdateListener() {
                    @Override
                    public void updateCachedProgress(int percent) {

                    }
                });
                String url = "http://gddx.sc.chinaz.com/Files/DownLoad/sound1/201808/10527.wav";
                String proxyurl = mediaPlayerHttpProxy.getLocalURLAndSetRemotSocketAddr(url);
                mediaPlayerHttpProxy.startProxy();
                mediaPlayer.setDataSource(proxyurl);

                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                LogTool.ex(e);
            }
        }
    }

    private void stopMusic() {
        mediaPlayer.pause();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void gameSetting(GameSetting gameSetting) {
        // Type 3 sets the vibration flag and type 2 the video flag; other types are ignored.
        // Changes last only for this instance, since onCreate reloads the saved values.
        switch (gameSetting.getType()) {
            case 3:
                isGameVib = gameSetting.isOpen();
                break;
            case 2:
                isGameVideo = gameSetting.isOpen();
                break;
        }
    }

    /**
     * 监听背景音乐播放控制
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void eventVoiceHandler(VoiceEventMsg msg) {
        // In BACKGROUND mode this runs on EventBus's background thread when posted from the main
        // thread, and on the posting thread otherwise.
        Log.e("wcm", "eventVoiceHandler...socket");
        if (null != msg) {
            // A change caused by the app entering the background is not saved, so the user's
            // stored choice survives it; only direct changes write isCloseVoice, the flag
            // playVoiceBy checks.
            if (!msg.isFromEnterBackgroud()) {
                UserSaveDate.getSaveDate().setDate(MyConstants.isCloseVoice, msg.isCloseVoiceStatus() ? "1" : "0");
            }
            if (msg.isCloseVoiceStatus()) {//自动关闭
                if (null != mediaPlayer) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
                if (null != soundPool) {
                    // autoPause pauses every active stream; autoResume in the other branch resumes
                    // them.
                    soundPool.autoPause();
                }
            } else {//自动恢复
                if (null != mediaPlayer) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                if (null != soundPool) {
                    soundPool.autoResume();
                }
            }
        }
    }


    /**
     * Runs the given sound only when the saved isCloseVoice flag is not "1"; "0" or any other
     * value lets it play. Wrapping each play call this way makes one mute check cover every effect
     * sound.
     */
    public void playVoiceBy(PlayIF playIF) {
        if (!UserSaveDate.getSaveDate().getDate(MyConstants.isCloseVoice).equals("1")) {
            if (null != playIF) {
                playIF.playVoice();
            }
        }
    }

    /**
     * Deferred sound action handed to playVoiceBy, so the mute check runs before the sound is
     * played.
     */
    public interface PlayIF {
        public abstract void playVoice();
    }

    /**
     * Local binder that hands out the service object itself, so it serves only clients in the same
     * process.
     */
    public class ScoketBinder extends Binder {
        public ScoketServer scoketServer() {
            return ScoketServer.this;
        }
    }
}
