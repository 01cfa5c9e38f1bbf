package com.welbedor.xbwawa.games;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextPaint;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.eventmsg.VoiceEventMsg;
import com.welbedor.xbwawa.games.net_result.GetRoomTrophies;
import com.welbedor.xbwawa.games.net_result.GetmacBymacid;
import com.welbedor.xbwawa.screenrecorder.ScreenRecorder;
import com.welbedor.xbwawa.ui.main.adapter.DanMakuListAdapter;
import com.welbedor.xbwawa.ui.main.bean.RepeatingpatternsBean;
import com.welbedor.xbwawa.ui.main.dialog.OnePayDialog;
import com.welbedor.xbwawa.ui.main.dialog.RechargeDialog;
import com.welbedor.xbwawa.ui.my.bean.WxPayDataBean;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.LogTool;
import com.welbedor.xbwawa.util.MyConstants;
import com.welbedor.xbwawa.util.SPUtils;
import java.util.ArrayList;
import java.util.List;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Game room screen: shows the live video in a WebView, plays background music, runs the guide
 * dialogs and the bullet-comment popup, and pauses the claw when the user touches the screen in
 * repeating mode.
 */
public class WawaGameActivity extends MvpActivity<WawaGameView, WawaGamePresenter>
        implements View.OnClickListener, WawaGameView, View.OnTouchListener, BGASwipeBackHelper.Delegate, OnePayDialog.payClickLiserner, RechargeDialog.payClickLiserner {



    private boolean isFinshOrlogOut = true;

    RecyclerView mDanmakuRecycler;
    DanMakuListAdapter makuListAdapter;
    PopupWindow getmPopupWindow;


    private RepeatingpatternsBean repeatingpatternsBean = new RepeatingpatternsBean();


    private int classify;

    private Intent intent;

    private ImageView loadingvideo;

    private ImageView mIvScreeVideo;


    private RelativeLayout initLayout;
    //是否是前2秒
    private boolean isAfter2Second = false;


    TextView istextView, isTextView1;

    //娃娃机录屏
    private ScreenRecorder mRecorder;

    /**
     * 1 while the screen recorder is running, 0 otherwise; onStop reads it to decide whether a
     * recording has to be stopped and uploaded.
     */
    int screevide = 0;


    public MediaPlayer mediaPlayer;


    ExcessiveDialog excessiveDialog;

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("robin17 ", "onStop");
        // In repeating mode (mode 1) command 17 with "0" is sent so the claw does not keep running
        // while the screen is not visible.
        if (1 == repeatingpatternsBean.getMode()) {
            playGame(17, "0");
        }
        // The recorder is stopped and released before the upload, so the file at videoPath is
        // complete. The flag and icon are reset first so a later onStop does not stop it twice.
        if (1 == this.screevide) {

            this.screevide = 0;
            mIvScreeVideo.setImageResource(R.mipmap.ge_video_start);
            if (this.mRecorder != null) {
                this.mRecorder.quit();
                this.mRecorder = null;
                Log.e("robin: ", "游戏开始，视屏录制结束");
                Common.updateVideo(videoPath);
            }

        }
    }


    private ImageView lianfa_IV;
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // ACTION_DOWN is handled here, before any child view sees the touch. That way the pause
        // below fires wherever the user touches.
        int action = motionEvent.getAction();
        boolean ret = false;

        if (action == MotionEvent.ACTION_DOWN) {

            Log.e("ceshia屏幕",repeatingpatternsBean.getMode()+"----------"+repeatingpatternsBean.getNeng());
            if (1 == repeatingpatternsBean.getMode()) {
                //夹爪暂停
                playGame(17, "0");

                // The repeat button stays disabled for 1000 ms after a touch, so the same tap
                // cannot start repeating again straight after the pause.
                lianfa_IV.setEnabled(false);
                lianfa_IV.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lianfa_IV.setEnabled(true);
                    }
                },1000);

            }


            View v = getCurrentFocus();
            if (isShouldHideInput(v, motionEvent)) {
                //隐藏键盘的操作
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

            }
            //必不可少，否则所有的组件都不会有TouchEvent了
            return super.dispatchTouchEvent(motionEvent);
        }
        // Every action other than ACTION_DOWN goes to the window first and falls back to this
        // activity's onTouchEvent only when no view consumed it.
        if (getWindow().superDispatchTouchEvent(motionEvent)) {
            ret = true;
        } else {
            ret = onTouchEvent(motionEvent);
        }
        return ret;
    }

    /**
     * Compares the touch point with the bounds of the focused EditText, in window coordinates.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {

            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域
                Log.e("robin", "---输入框和jianpan点击事件----");
            }
        }
        return false;
    }


    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Keeps the last unconsumed touch position. It always returns true, so the activity takes
        // every touch that no view handled.
        x = (int) motionEvent.getX();
        y = (int) motionEvent.getY();
        Log.e("草拟吗", "-----------垃圾需求");
        return true;
    }


    /**
     * First guide step. Attributes are read after show(), so the width and offset are applied to
     * the window that is already shown.
     */
    private void showGuideDialog(int y) {
         AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(R.layout.dialog_guide_two)
                .create();
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dialog.show();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth(); //设置宽度
        // Places the dialog 180 px above the given y, counted from the top because gravity is TOP.
        // With y = 500 the dialog top lands at 320.
        lp.y = y - 180;
        dialog.getWindow().setGravity(Gravity.TOP);
        dialog.getWindow().setAttributes(lp);

        dialog.findViewById(R.id.dialog_bt_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Both skip and next store the "guide1" flag, so either button marks the first
                // step as seen.
                SPUtils.put("guide1", "true1");
            }
        });

        dialog.findViewById(R.id.dialog_bt_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RelativeLayout shipingqiehuan_RL = findViewById(R.id.shipingqiehuan_RL);
                int[] locationImage = new int[2];
                shipingqiehuan_RL.getLocationInWindow(locationImage);
                int[] location1 = new int[2];
                initLayout.getLocationOnScreen(location1);

                // The next step is aligned with the video-switch area's window position.
                showGuideDialog2(locationImage[1]);
                dialog.dismiss();
                SPUtils.put("guide1", "true1");
            }
        });
    }


    /**
     * Second guide step. Unlike the first, it stores no flag on skip.
     */
    private void showGuideDialog2(int y) {
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(R.layout.dialog_guide_three)
                .create();
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dialog.show();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth(); //设置宽度
        lp.y = y - 180;
        dialog.getWindow().setGravity(Gravity.TOP);
        dialog.getWindow().setAttributes(lp);

        dialog.findViewById(R.id.dialog_bt_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.dialog_bt_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int[] location = new int[2];
                initLayout.getLocationInWindow(location);
                int[] location1 = new int[2];
                initLayout.getLocationOnScreen(location1);

                // The third step is anchored to initLayout's window position.
                showGuideDialog3(location[1]);
                dialog.dismiss();
            }
        });
    }


    private void showGuideDialog3(int y) {
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(R.layout.dialog_guide_four)
                .create();
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dialog.show();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth(); //设置宽度
        lp.y = y - 180;
        dialog.getWindow().setGravity(Gravity.TOP);
        dialog.getWindow().setAttributes(lp);

        dialog.findViewById(R.id.dialog_bt_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.dialog_bt_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            int[] location = new int[2];
            initLayout.getLocationInWindow(location);
            int[] location1 = new int[2];
            initLayout.getLocationOnScreen(location1);

            SPUtils.get("guide1", "").equals("");
            Log.e("距离", location[0] + "*----------" + location[1]);

        }
    }

    private void initMdanmakuRecycler() {

        View view = getLayoutInflater().inflate(R.layout.dialog_danmu, null);
        getmPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getmPopupWindow.setContentView(view);

        // A transparent background lets the popup show only its content.
        getmPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        getmPopupWindow.setOutsideTouchable(false);
        getmPopupWindow.update();
        // Showing the popup is posted to the decor view because the anchor view must be attached
        // and laid out first.
        getWindow().getDecorView().post(new Runnable() {
            public void run() {
                getmPopupWindow.showAsDropDown(isTextView1);
            }
        });

        mDanmakuRecycler = view.findViewById(R.id.mdanmaku_recycler);
        mDanmakuRecycler.setLayoutManager(new LinearLayoutManager(this));
        makuListAdapter = new DanMakuListAdapter(null);
        mDanmakuRecycler.setAdapter(makuListAdapter);
        // Tapping a comment row opens that user's profile. All values are passed as strings, built
        // by concatenating with "".
        mDanmakuRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(WawaGameActivity.this, GamePeopleInfoActivity.class);
                intent.putExtra("userid", "" + makuListAdapter.getItem(position).getUserId());
                intent.putExtra("name", "" + makuListAdapter.getItem(position).getName());
                intent.putExtra("image", "" + makuListAdapter.getItem(position).getUserImg());
                intent.putExtra("isSwiperBack", "gamewawa");
                startActivity(intent);
            }
        });


        // After 500 ms the hint text is set and the popup is closed.
        istextView.postDelayed(new Runnable() {
            @Override
            public void run() {
                istextView.setText(getString(R.string.show_hint));
                getmPopupWindow.dismiss();
            }
        }, 500);
    }


    private String videoPath = "";


    /**
     * 按键点击事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, since it returns false without calling super. The screen closes
        // only after the first two seconds and only when isFinshOrlogOut is true; otherwise a hint
        // is shown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isAfter2Second) {
                if (isFinshOrlogOut) {
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.make_sure_game_done_then_exit_hint), Toast.LENGTH_LONG).show();
                }
            }

            return false;
        }
        return super.onKeyDown(keyCode, event);
    }



    int x = 0;
    int y = 0;

    public void initWebView(String url, WebView webView) {
        // The stream address is passed to the bundled page as the "videourl" query parameter. The
        // page is what plays the video.
        String myUrl="file:///android_asset/www/index.html?videourl=" + url;

        // 获取web view设置
        final WebSettings settings = webView.getSettings();
        // 设置与Js交互的权限
        settings.setJavaScriptEnabled(true);
        // 设置允许访问文件数据
        settings.setAllowFileAccess(true);

        // From Lollipop on, mixed content is blocked by default. This lets the local page load
        // http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 加载本地html文件
        webView.loadUrl(myUrl);

        // 覆盖WebView默认使用第三方或系统默认浏览器打开网页的行为
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 使用WebView加载显示url
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    view.loadUrl(url);
                    return true;
                }

                return false;
            }


            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The loading image and the transition dialog are hidden only once the page has
                // finished loading.
                loadingvideo.setVisibility(View.GONE);
                if (excessiveDialog!=null){
                    excessiveDialog.dismiss();
                }
            }

            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // 清除所有的浏览记录
                view.clearHistory();
            }
        });
    }

    private List<String> musicList = new ArrayList<>();
    /**
     * Creates the player only once. Later calls leave the existing player and its listeners as
     * they are.
     */
    private void initMediaPlayer(){
        if (mediaPlayer == null){
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setVolume(1.0f, 1.0f);
            mediaPlayer.reset();

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // When a track ends, the next random track is loaded, so music plays on in a
                    // loop.
                    playMusic();
                }
            });

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // prepareAsync in playMusic returns at once; playback starts here when
                    // preparation is done.
                    mediaPlayer.start();
                }
            });
        }

    }

    int musicPosition = 0;
    private void playMusic(){

        // If the user has turned sound off, nothing is loaded.
        if (UserSaveDate.getSaveDate().getDate(MyConstants.isCloseVoice).equals("1")){
            return;
        }
        // The saved "musiclist" value is read as a JSON array of URLs. If it is empty, three
        // built-in URLs are used instead. A parse error is only printed.
        String musicStr = UserSaveDate.getSaveDate().getDate("musiclist");
        Log.e("robinmusic",musicStr);
        if (!"".equals(musicStr)){
            try {
                JSONArray jsonArray = new JSONArray(musicStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    musicList.add(jsonArray.getString(i));
                    Log.e("robinmusic",jsonArray.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            musicList.add("http://gddx.sc.chinaz.com/Files/DownLoad/sound1/201808/10530.wav");
            musicList.add("http://gddx.sc.chinaz.com/Files/DownLoad/sound1/201808/10527.wav");
            musicList.add("http://gddx.sc.chinaz.com/Files/DownLoad/sound1/201808/10503.wav");
        }

        try {
            // reset() is needed before setDataSource, because the player may still hold the
            // previous track.
            mediaPlayer.reset();
            // Picks a uniformly random index in [0, size). With 3 tracks and Math.random() = 0.7,
            // the index is 2.
            int index = (int) (Math.random() * musicList.size());
            mediaPlayer.setDataSource(this, Uri.parse(musicList.get(index)));
            mediaPlayer.prepareAsync();
            ++musicPosition;
            if (musicPosition == musicList.size()){
                musicPosition = 0;
            }
        } catch (Exception e){
            // Any failure in setting the source or preparing is only logged; no track plays until
            // the next call.
            LogTool.ex(e);
        }
    }

    private void stopMusic(){
        if (mediaPlayer != null){
            mediaPlayer.pause();
        }
    }

    /**
     * Runs on a background thread, not the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void eventVoiceHandler(VoiceEventMsg event){
        Log.e("kql", "eventVoiceHandler...");
        if (event != null ){
            // The choice is saved only when the user changes it. Events raised by entering the
            // background leave the saved setting unchanged.
            if (!event.isFromEnterBackgroud()){
                UserSaveDate.getSaveDate().setDate(MyConstants.isCloseVoice, event.isCloseVoiceStatus() ? "1" : "0");
            }

            if (event.isCloseVoiceStatus()){
                if (mediaPlayer != null){
                    mediaPlayer.stop();
                }
            } else {
                if (mediaPlayer != null){
                    mediaPlayer.start();
                } else {
                    // A new player is created only for classify 0, 1 or 111. For other rooms,
                    // turning sound on does nothing if no player exists.
                    if (classify==0||classify==1||classify==111){
                        initMediaPlayer();
                        playMusic();
                    }
                }
            }
        }
    }

    /**
     * Bullet-comment renderer: no stroke is drawn and the background step draws nothing.
     */
    private class BackgroundCacheStuffer extends SpannedCacheStuffer {
        // 通过扩展SimpleTextCacheStuffer或SpannedCacheStuffer个性化你的弹幕样式
        final Paint paint = new Paint();

        @Override
        public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
            super.measure(danmaku, paint, fromWorkerThread);
        }

        @Override
        public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {

        }

        @Override
        public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
            paint.setAntiAlias(true);
        }


    }


    @Override
    public void onGetVideoProfError() {

    }

    private void initPlayer1(String url) {

    }

    private void login() {

    }

    private void uploadVideo(String token, String url, String path, String img, String videoProf) {

    }

    @Override
    public void showTrophies(GetRoomTrophies getRoomTrophies) {

    }

    @Override
    public void showMacBymacid(GetmacBymacid getRoomTrophies) {

    }

    @Override
    public void getwchatPaydata(WxPayDataBean bean, int type) {

    }

    @Override
    public void onPayType(int type) {

    }

    @Override
    public void onSwipeBackLayoutCancel() {

    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {

    }


    private void sendMsg(String content) {

    }

}
