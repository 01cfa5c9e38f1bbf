/*
 * Displays live game events as text: an app-wide barrage, a room barrage, the room's user count, a
 * player's name and the grab result, plus a toast when another user logs in. onCreate reads the
 * macId extra and binds the text views, and each event callback then copies one field of its event
 * object into a view. Callbacks that touch a view post the update through runOnUiThread, so the
 * change runs on the main thread whatever thread delivers the event, but they rely on onCreate
 * having bound the views first.
 */
package com.welbedor.xbwawa.test;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import appUtil.AppCompleteListener;
import appUtil.GameListener;

import com.welbedor.xbwawa.R;

import quasalio.AppBarrage;
import quasalio.GetPlayerInfo;
import quasalio.OtherSuccess;
import quasalio.RoomBarrage;
import quasalio.UpdateRoomInfo;
import quasalio.UserOtherLogin;

public class GameActivity extends AppCompatActivity  implements GameListener, AppCompleteListener, View.OnClickListener {
    private Button finishButton;
    private TextView appB,roomBarrageText,player;
    private Runnable runnable;
    private String macId;//设备id

    private TextView room,res;
    private Button leftButton,rightButton,shootButton,barrageButton,dollButton;
    private Button send;

    private Button sendB;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        // Device id passed in by the starting Intent; it stays null when the extra is absent.
        macId = getIntent().getStringExtra("macId");

        room = (TextView)findViewById(R.id.room);
        //全屏直播的弹幕
        appB = (TextView)findViewById(R.id.app);

        roomBarrageText = (TextView)findViewById(R.id.bar);

        res = (TextView)findViewById(R.id.res);
        player = (TextView)findViewById(R.id.player);

    }

    @Override
    public void start() {

    }

    /**
     * 显示应用弹幕
     */
    @Override
    public void barrage(final AppBarrage appBarrage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                appB.setText("appBarrage"+appBarrage.getBarrage());
            }
        });
    }

    /**
     * 其他用户登陆
     */
    @Override
    public void userOtherLogin(final UserOtherLogin userOtherLogin) {
        GameActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The toast text is the other user's id followed by 登陆了 (logged in).
                Toast.makeText(GameActivity.this,userOtherLogin.getUserid()+"登陆了",Toast.LENGTH_SHORT).show();
            }
        });


    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public void getOtherSuccess(OtherSuccess otherSuccess) {

    }


    /**
     * 抓娃娃结果
     */
    @Override
    public void result(final int result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a result of exactly 1 shows 捉到了 (caught); 0, a negative value or any other
                // code shows 没捉到 (not caught).
                res.setText(result == 1 ? "捉到了" : "没捉到");
            }
        });
    }

    @Override
    public void updateRoo(final UpdateRoomInfo updateRoomInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Writes the user count into the same view as the app barrage, so whichever of the
                // two events arrives last is what stays on screen.
                appB.setText("appBarrage"+updateRoomInfo.getUsersCount());
            }
        });
    }

    /**
     * 房间弹幕
     */
    @Override
    public void barrage(final RoomBarrage roomBarrage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                roomBarrageText.setText("房间弹幕"+roomBarrage.getBarrage());
            }
        });

    }

    @Override
    public void getPlayerInfo(final GetPlayerInfo getPlayerInfo) {
        // Logs a marker on the calling thread before posting, then shows the player's name with a
        // 玩家信息 prefix.
        Log.i("ypz","............");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                player.setText("玩家信息"+getPlayerInfo.getname());

            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }
}
