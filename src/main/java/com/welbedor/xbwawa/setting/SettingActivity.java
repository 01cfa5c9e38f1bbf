/*
 * Settings screen that loads stored preferences into two volume SeekBars and four Switches and
 * writes each change back as it happens. The volumes and the game video and vibration flags go
 * through UserSaveDate, and the two flag changes are also posted on EventBus as GameSetting
 * events. The screenshot and decoding flags are stored in SPUtils as the strings "true" and
 * "false". A version label and About and tutorial links complete the page, and navigationToDo
 * finishes the activity.
 */
package com.welbedor.xbwawa.setting;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import appUtil.BaseBarLayoutUtil;
import appUtil.BaseBarNavigation;
import appUtil.MyStatusUtil;

import com.jaeger.library.StatusBarUtil;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.SPUtils;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends AppCompatActivity implements BaseBarNavigation {
    
    private Switch gameBg;
    private Switch musicBg;
    private Switch decoding;
    private Switch screenshot;
    private Switch gameV;
    private Switch gameVi;
    private TextView tv_version;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorStatusMain), 0);
        initView();
    }
    
    private void initView() {
        // This activity is passed as the BaseBarNavigation callback, whose navigationToDo below
        // finishes it.
        new BaseBarLayoutUtil().initBar(this, R.id.toolbar, R.id.title, getResources().getString(R.string.Setting)
                , getResources().getDrawable(R.drawable.icon_white_back_h), this);
        Context context = getApplicationContext();
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        //获取系统最大音量
        int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        //获取当前音量
        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // musicVolume is restored into the SeekBar. setProgress clamps to the bar's range, so a
        // stored value above the layout's max shows as max.
        int progress = UserSaveDate.getSaveDate().getGameInt("musicVolume");
        SeekBar seekBar = (SeekBar) findViewById(R.id.music_volume);
        seekBar.setProgress(progress);
        // The listener is attached after setProgress, so restoring the stored value does not write
        // it back.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The value is saved on every progress change, not only when a drag ends; the two
                // tracking callbacks stay empty for that reason.
                UserSaveDate.getSaveDate().setGameInt("musicVolume", progress);
            }
            
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            
            }
            
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            
            }
        });
        // effectVolume follows the same restore-then-listen order under its own key.
        int progress1 = UserSaveDate.getSaveDate().getGameInt("effectVolume");
        SeekBar seekBar1 = (SeekBar) findViewById(R.id.effect_volume);
        seekBar1.setProgress(progress1);
        seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                UserSaveDate.getSaveDate().setGameInt("effectVolume", progress);
            }
            
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            
            }
            
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            
            }
        });
        
        //是否开启游戏视频
        gameV = (Switch) findViewById(R.id.gamevideo);
        // The stored flag is applied before the listener exists, so restoring it neither saves nor
        // posts an event.
        gameV.setChecked(UserSaveDate.getSaveDate().getGameSetting("isGameVideo"));
        gameV.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserSaveDate.getSaveDate().setGameSetting("isGameVideo", isChecked);
                // Subscribers get the new value in the event itself and don't need to read
                // storage.
                EventBus.getDefault().post(new GameSetting(2, isChecked));
            }
        });
        //是否开启游戏震动
        gameVi = (Switch) findViewById(R.id.gamevid);
        boolean gameVib = UserSaveDate.getSaveDate().getGameSetting("isGameVib");
        gameVi.setChecked(UserSaveDate.getSaveDate().getGameSetting("isGameVib"));
        gameVi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserSaveDate.getSaveDate().setGameSetting("isGameVib", isChecked);
                // Type 3 marks the vibration setting, and its value is saved before the event is
                // posted.
                EventBus.getDefault().post(new GameSetting(3, isChecked));
            }
        });
        //截图开关
        screenshot = (Switch) findViewById(R.id.calsh);
        // The flag is stored as a string, and only the exact value "true" turns the switch on; a
        // missing key reads as the "" default and shows off.
        Object screenshot1 = SPUtils.get("screenshot", "");
        if ("true".equals(screenshot1)) {
            screenshot.setChecked(true);
        } else {
            screenshot.setChecked(false);
        }
        
        screenshot.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The stored string is flipped from what was stored, not written from isChecked:
                // "true" becomes "false", and anything else, including the "" default, becomes
                // "true".
                Object screenshot1 = SPUtils.get("screenshot", "");
                if ("true".equals(screenshot1)) {
                    SPUtils.put("screenshot", "false");
                } else {
                    SPUtils.put("screenshot", "true");
                }
            }
        });
        //解码方式
        decoding = (Switch) findViewById(R.id.decoding);
        // The decoding flag uses the same string scheme under the key decoding.
        Object decoding1 = SPUtils.get("decoding", "");
        if ("true".equals(decoding1)) {
            decoding.setChecked(true);
        } else {
            decoding.setChecked(false);
        }
        
        decoding.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The same flip as for screenshot: "true" becomes "false", anything else becomes
                // "true".
                Object decoding1 = SPUtils.get("decoding", "");
                if ("true".equals(decoding1)) {
                    SPUtils.put("decoding", "false");
                } else {
                    SPUtils.put("decoding", "true");
                }
            }
        });
        
        tv_version = (TextView) findViewById(R.id.tv_version);
        // The version label is the dangqianvesion string followed directly by the version from
        // MyStatusUtil.
        tv_version.setText(getResources().getString(R.string.dangqianvesion) + MyStatusUtil.getVersion(this));
        
        findViewById(R.id.tv_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The About and tutorial rows each start their activity on top of this one without
                // finishing it, so back returns here.
                startActivity(new Intent(SettingActivity.this,AboutActivity.class));
            }
        });
        findViewById(R.id.tv_jiaocheng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, TutorialListActivity.class));
            }
        });
        
        
    }
    
    @Override
    public void navigationToDo() {
        finish();
    }
}
