/*
 * Application entry point whose onCreate publishes a static context for helpers such as Common,
 * opens the preference stores, seeds first-launch game settings and starts the analytics,
 * social-sharing and push SDKs. Push registration saves the returned device token in user
 * preferences. It also resets resources to a default configuration, turns sound off when no sound
 * preference exists yet, and posts VoiceEventMsg events on the EventBus as the app moves between
 * foreground and background. Static helpers must not run before mContext has been assigned.
 */
package com.welbedor.xbwawa;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import appUtil.GameServer;
import appUtil.ScoketServer;
import appUtil.SystemParams;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.welbedor.xbwawa.eventmsg.VoiceEventMsg;
import com.welbedor.xbwawa.user.SaveDate;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.MyConstants;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.umeng.socialize.PlatformConfig;

import java.util.List;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.greenrobot.eventbus.EventBus;

public class MyApplication extends MultiDexApplication {

    private ScoketServer scoketServer;
    private GameServer gameServer;

    public static Context getContext() {
        return mContext;
    }

    /**
     * Null until onCreate assigns it; read by Common's sound and image helpers.
     */
    public static Context mContext;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before any store or SDK starts, so anything they trigger can already use the
        // static context.
        mContext = this;

        BGASwipeBackHelper.init(this, null);
        //初始化fresco
        Fresco.initialize(this);
        //初始化SharedPreferences
        SaveDate.init(this);
        // The stores must be initialised before any getSaveDate call below, all of which depend on
        // them.
        UserSaveDate.init(this);
        SystemParams.init(this);

        try {
            // Until "isUsed" is stored this is a first launch, which loads the default game
            // settings.
            if (!UserSaveDate.getSaveDate().getGameSetting("isUsed")) {
                UserSaveDate.getSaveDate().setGameSetting("isUsed", true);
                UserSaveDate.getSaveDate().setGameSetting("isMusicBg", true);
                UserSaveDate.getSaveDate().setGameSetting("isGameBg", true);
                UserSaveDate.getSaveDate().setGameSetting("isGameVideo", true);
                UserSaveDate.getSaveDate().setGameSetting("isGameVib", false);


                // Volumes default to 5 only when the stored account is empty.
                if ("".equals(UserSaveDate.getSaveDate().getDate("account"))) {
                    UserSaveDate.getSaveDate().setGameInt("effectVolume", 5);
                    UserSaveDate.getSaveDate().setGameInt("musicVolume", 5);
                }

            }
        } catch (Exception e) {
            // A failure here is only logged; startup continues with whatever settings were already
            // written.
            e.printStackTrace();
        }

        /**
         * 初始化common库
         * 参数1:上下文，不能为空
         * 参数2:【友盟+】 AppKey
         * 参数3:【友盟+】 Channel
         * 参数4:设备类型，UMConfigure.DEVICE_TYPE_PHONE为手机、UMConfigure.DEVICE_TYPE_BOX为盒子，默认为手机
         * 参数5:Push推送业务的secret
         */
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");


        //微信
        PlatformConfig.setWeixin(this.getResources().getString(R.string.wchatid), this.getResources().getString(R.string.wchatsecret));
        //QQ
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        // register reports asynchronously: on success the token is saved under
        // MyConstants.deviceToken, and on failure the codes are only logged.
        PushAgent mPushAgent = PushAgent.getInstance(this);
        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Log.e("wcm", "注册成功：deviceToken：-------->  ");
                if (deviceToken != null) {
                    UserSaveDate.getSaveDate().setDate(MyConstants.deviceToken, deviceToken);
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e("wcm", "注册失败：-------->  " + "s:" + s + ",s1:" + s1);
            }
        });
        // Adds the tags "all" and "android" to this device; the callback ignores the result.
        mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean b, ITagManager.Result result) {

            }

        }, "all", "android");


        // Registers the extra push channels with the credentials kept in Common.
        MiPushRegistar.register(this, Common.XaoMi_APPID, Common.XaoMi_APPKEY);
        HuaWeiRegister.register(this);
        //使用默认配置更新资源
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        // Applies a default Configuration to the app's resources, which sets font scale back to
        // 1.0 instead of the device setting.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        if (RomUtils.isXiaomi()) {
            //小米手机独立进程初始化配置
            shouldInit();
        }

        // An empty value means no choice is stored yet, so sound defaults to off ("1"), which
        // makes Common.playMusic return without playing.
        if ("".equals(UserSaveDate.getSaveDate().getDate(MyConstants.isCloseVoice))) {
            UserSaveDate.getSaveDate().setDate(MyConstants.isCloseVoice, "1");
        }
        // Moving to the foreground posts an event with the first flag false only while sound is
        // on; moving to the background always posts one with the first flag true.
        AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {
                if (!UserSaveDate.getSaveDate().getDate(MyConstants.isCloseVoice).equals("1")) {

                    EventBus.getDefault().post(new VoiceEventMsg(false, true));
                }
            }

            @Override
            public void onBackground(Activity activity) {
                EventBus.getDefault().post(new VoiceEventMsg(true, true));
            }
        });
    }

    private void voiceHandler(boolean isMuteAudio) {
        // 获得AudioManager对象
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            //判断是否需要静音
            if (isMuteAudio) {
                //将当前媒体音量保存下来
                int currentVolume = audioManager
                        .getStreamVolume(AudioManager.STREAM_MUSIC);

                if (UserSaveDate.getSaveDate() != null && MyConstants.CurrentVolume != null) {
                    UserSaveDate.getSaveDate().setDate(MyConstants.CurrentVolume, "" + currentVolume);
                }
                //原理就是直接将媒体的音量设置为0
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0,
                        0);
            } else {
                //将保存下来的音量设置回来
                Double currentVolume = Double.valueOf(UserSaveDate.getSaveDate().getDate(MyConstants.CurrentVolume));
                Log.e("wcm", "currentVolume:" + currentVolume);
                if (currentVolume == 0) {
                    currentVolume = 8.0;
                }
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        currentVolume.intValue(), 0);
            }
        }
    }

    /**
     * True only when this process's pid appears in the running list under the package name, that
     * is, when this is the main process.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTrimMemory(int level) {
        // Every trim callback also asks the VM for a garbage collection, which the runtime may
        // ignore.
        super.onTrimMemory(level);
        //清理下内存
        System.gc();
    }

    /**
     * 获取当前进程的名字
     *
     * @param context
     * @return 进程的名字
     */
    public static String getCurProcessName(Context context) {

        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {

            if (appProcess.pid == pid) {

                return appProcess.processName;
            }
        }
        return null;
    }

    private void initXG() {

    }

    public static void reInitPush(Context context) {
    }
}
