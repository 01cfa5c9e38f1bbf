/*
 * Shows the user's invite code as a row of digit images and lets the user share a link built from
 * the saved account through a share panel. onCreate reads the saved "userid", builds one ImageView
 * per character in invite_LL and maps each digit to its image. It then sets the message text and,
 * when launched with the "everyday" extra, opens the share panel automatically after a delay. The
 * data field and mHandler carry a value from ShareOkGetCoins, whose network callback runs off the
 * main thread, to a toast shown on the main thread. The screenshot methods write the ly_invite
 * view to a PNG on external storage.
 */
package com.welbedor.xbwawa.invite;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import appUtil.BaseBarLayoutUtil;
import appUtil.BaseBarNavigation;

import com.jaeger.library.StatusBarUtil;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.network.MyApi;
import com.welbedor.xbwawa.ui.main.dialog.OpenShareDialog;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.util.HttpUtils;
import com.welbedor.xbwawa.util.MyConstants;
import com.welbedor.xbwawa.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteActivity extends AppCompatActivity {

    private LinearLayout invite_LL;
    private Button btn_share;
    private TextView tv_msg;
    private OpenShareDialog openShareDialog;
    /**
     * Written by the HTTP callback in ShareOkGetCoins and read by mHandler on the main thread; it
     * carries the "data" string of the server reply into the toast.
     */
    String data = "";
    /**
     * Built with the no-argument constructor, so it delivers on the looper of the thread that
     * creates the activity, the main thread. Message 0 shows data as a toast; other codes are
     * ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.show(InviteActivity.this, data);
                    break;

            }
        }
    };

    /**
     * Holds the digit ImageViews in the same order as the characters of the invite code, so list
     * index i shows character i.
     */
    private List<ImageView> viewList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        invite_LL = findViewById(R.id.invite_LL);
        btn_share = findViewById(R.id.btn_share);
        btn_share.setVisibility(View.VISIBLE);
        tv_msg = findViewById(R.id.tv_msg);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorStatusMain), 0);
        BaseBarLayoutUtil baseBarLayoutUtil = new BaseBarLayoutUtil();
        baseBarLayoutUtil.initBar(this, R.id.toolbar, getResources().getDrawable(R.drawable.icon_white_back_h), new BaseBarNavigation() {
            @Override
            public void navigationToDo() {
                InviteActivity.this.finish();
            }
        });

        viewList = new ArrayList<>();
        String myInvite = UserSaveDate.getSaveDate().getDate("userid");
        // isNumeric also accepts the empty string, so an empty code passes and yields no digit
        // views. A code with any non-digit takes the else branch, which shows an error toast and
        // returns before the message text and auto-share are set up.
        if (isNumeric(myInvite)) {
            invite_LL.removeAllViews();
            // Every digit view shares this one params object with weight 1, so the digits split
            // the row's spare width equally.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            // one image per digit of the invite code
            for (int i = 0; i < myInvite.length(); i++) {

                ImageView iView = new ImageView(getApplicationContext());
                iView.setLayoutParams(params);
                invite_LL.addView(iView);
                viewList.add(iView);
            }
            invite_LL.setBackgroundColor(getColor(R.color.colorGreen));


            // The digit images are set and the share button's click listener is attached only
            // inside this non-empty branch.
            if (!"".equals(myInvite)) {
                for (int i = 0; i < myInvite.length(); i++) {
                    // Each character is compared with the ten digits and picks its matching
                    // mipmap. For example, code "907" sets nine_sz_g, zero_sz_g and seven_sz_g on
                    // views 0, 1 and 2. Because isNumeric passed, every character matches exactly
                    // one case.
                    if (myInvite.substring(i, i + 1).equals("0")) {
                        viewList.get(i).setImageResource(R.mipmap.zero_sz_g);
                    }
                    if (myInvite.substring(i, i + 1).equals("1")) {
                        viewList.get(i).setImageResource(R.mipmap.one_sz_g);
                    }
                    if (myInvite.substring(i, i + 1).equals("2")) {
                        viewList.get(i).setImageResource(R.mipmap.two_sz_g);
                    }
                    if (myInvite.substring(i, i + 1).equals("3")) {
                        viewList.get(i).setImageResource(R.mipmap.three_sz_g);
                    }
                    if (myInvite.substring(i, i + 1).equals("4")) {
                        viewList.get(i).setImageResource(R.mipmap.four_sz_g);
                    }
                    if (myInvite.substring(i, i + 1).equals("5")) {
                        viewList.get(i).setImageResource(R.mipmap.five_sz_g);
                    }
                    if (myInvite.substring(i, i + 1).equals("6")) {
                        viewList.get(i).setImageResource(R.mipmap.six_sz_g);
                    }
                    if (myInvite.substring(i, i + 1).equals("7")) {
                        viewList.get(i).setImageResource(R.mipmap.seven_sz_g);
                    }
                    if (myInvite.substring(i, i + 1).equals("8")) {
                        viewList.get(i).setImageResource(R.mipmap.eight_sz_g);
                    }
                    if (myInvite.substring(i, i + 1).equals("9")) {
                        viewList.get(i).setImageResource(R.mipmap.nine_sz_g);
                    }
                }


                btn_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        openShare();
                    }
                });
            }
        } else {
            ToastUtil.show(getApplicationContext(), getString(R.string.invite_code_error_hint));
            return;
        }

        tv_msg.setText(UserSaveDate.getSaveDate().getDate("invi_msg"));
        String everyDaystr = getIntent().getStringExtra("everyday");
        // With the "everyday" extra, the share panel opens 500 ms after creation through
        // postDelayed on tv_msg, so it appears after the screen itself.
        if ("everyday".equals(everyDaystr)) {
            tv_msg.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openShare();
                }
            }, 500);
        }
    }

    /**
     * The pattern [0-9]* checked with matches() requires the whole string to be digits and also
     * accepts an empty string. For example, "123" gives true, "12a" gives false and "" gives true.
     */
    private boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * Builds a page URL from the H5BasePath string plus the saved account encoded as Base64 with
     * NO_WRAP (no line breaks); account "42", for example, becomes data=NDI=. It then opens the
     * share panel limited to the two listed SHARE_MEDIA targets. The description joins the saved
     * "invi_msg", a fixed label and the saved "userid".
     */
    private void openShare() {
        UMImage image = new UMImage(this, R.mipmap.app_icon);
        String account = UserSaveDate.getSaveDate().getDate(MyConstants.userid);
        String base64EncodedStr = Base64.encodeToString(account.getBytes(), Base64.NO_WRAP);
        Log.e("wcm", "base64EncodedStr:" + base64EncodedStr);

        String url = getString(R.string.H5BasePath) + "/inviteCodePage.html?data=" + base64EncodedStr;
        UMWeb web = new UMWeb(url);
        web.setTitle(getString(R.string.app_name));//标题
        web.setThumb(image);  //缩略图
        web.setDescription(UserSaveDate.getSaveDate().getDate("invi_msg") + "我的邀请码：" + UserSaveDate.getSaveDate().getDate("userid"));//描述
        new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .open();
    }


    /**
     * Renders ly_invite through its drawing cache and writes it as a full-quality PNG named
     * aoqu_share.png in the external storage root, replacing any earlier file of that name. Any
     * exception is caught and ignored, so a failed write leaves no sign.
     */
    private void screenshot() {
        // 获取屏幕
        View dView = findViewById(R.id.ly_invite);
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        Bitmap bmp = dView.getDrawingCache();
        if (bmp != null) {
            try {
                // 获取内置SD卡路径
                String sdCardPath = Environment.getExternalStorageDirectory().getPath();
                // 图片文件路径
                String filePath = sdCardPath + File.separator + "aoqu_share.png";
                File file = new File(filePath);
                FileOutputStream os = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
                os.flush();
                os.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Does the same work as screenshot and writes to the same file, so whichever of the two runs
     * last decides the saved image.
     */
    private void everyDayscreenshot() {
        // 获取屏幕
        View dView = findViewById(R.id.ly_invite);
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        Bitmap bmp = dView.getDrawingCache();
        if (bmp != null) {
            try {
                // 获取内置SD卡路径
                String sdCardPath = Environment.getExternalStorageDirectory().getPath();
                // 图片文件路径
                String filePath = sdCardPath + File.separator + "aoqu_share.png";
                File file = new File(filePath);
                FileOutputStream os = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
                os.flush();
                os.close();
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends a GET to share_callback with the saved "account" and type=2. The reply arrives on a
     * background thread, so the "data" value is stored in the field and handed to mHandler to show
     * as a toast on the main thread. A failed request or a reply that is not JSON shows nothing.
     */
    private void ShareOkGetCoins() {
        HttpUtils.doGet(MyApi.PREFIX + "share_callback?account=" + UserSaveDate.getSaveDate().getDate("account") + "&type=2", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                JSONObject jsonObject = null;

                try {
                    jsonObject = new JSONObject(result);
                    // The field is written before the message is sent, so the handler reads the
                    // new value when it runs.
                    data = jsonObject.optString("data");
                    mHandler.sendEmptyMessage(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
