/*
 * Shows a win dialog with a prize image, a message and an optional progress bar, and offers share
 * or close. The constructor sets the layout and finds the views, so showText can be called right
 * away. showText stores the values and shows the dialog, and onStart then binds them. Share
 * forwards to the OpenShareDialogIF callback, if one is set, before closing.
 */
package com.welbedor.xbwawa.games.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ui.main.dialog.OpenShareDialog;
import com.welbedor.xbwawa.util.MySeekBar;

public class WinnerDialog extends Dialog implements View.OnClickListener {
    private Button cancle, share;
    private MySeekBar seekBar;
    private String shareUrl = "";

    public OpenShareDialogIF getOpenShareDialogIF() {
        return openShareDialogIF;
    }

    /**
     * The callback is optional; onClick checks it for null.
     */
    public void setOpenShareDialogIF(OpenShareDialogIF openShareDialogIF) {
        this.openShareDialogIF = openShareDialogIF;
    }

    public interface OpenShareDialogIF {
        void openShareDialog();
    }

    private OpenShareDialogIF openShareDialogIF;
    private OpenShareDialog openShareDialog;
    private RelativeLayout relativeLayout;
    private TextView mtvSeekbar;
    private TextView mTvContent;
    private ImageView imageView;
    private String imageurl;
    private Activity activity;

    /**
     * The context is cast to Activity, so it must be one.
     */
    public WinnerDialog(Context context, int theme, String name) {
        super(context, theme);
        setContentView(R.layout.winner_dialog);
        this.name = name;
        activity = (Activity) context;
        initView();
    }

    private int allbaojianum;
    private int baojianum;
    private String name;
    private String baojiamsg;

    private void initView() {
        cancle = (Button) findViewById(R.id.cancle);
        share = (Button) findViewById(R.id.share);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        relativeLayout = (RelativeLayout) findViewById(R.id.rl_baojizhi);
        seekBar = (MySeekBar) findViewById(R.id.sb_seekbar);
        mtvSeekbar = (TextView) findViewById(R.id.tv_baojiazhi);
        imageView = (ImageView) findViewById(R.id.iv_image);
        //初始化各个控件
        cancle.setOnClickListener(this);
        share.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A zero total hides the progress row and shows name. With a total of 5 and a count of 2,
        // the dialog shows baojiamsg, the label "2/5" and the bar at 2 of 5.
        if (allbaojianum == 0) {
            relativeLayout.setVisibility(View.INVISIBLE);
        }
        // imageurl stays null until showText sets it, since the constructor does not set it.
        Common.glideimage(imageView, imageurl);
        mTvContent.setText(allbaojianum == 0 ? name : baojiamsg);
        mtvSeekbar.setText(allbaojianum != 0 ? baojianum + "/" + allbaojianum : "");
        seekBar.setMax(allbaojianum);
        seekBar.setProgress(baojianum);
    }

    /**
     * The values must be set before show, because onStart reads them while the dialog is being
     * shown.
     */
    public void showText(String name, int allbaojianum, int baojianum, String baojiamsg, String imageurl, String shareUrl) {
        Log.e("naocan---", name + allbaojianum + baojianum + baojiamsg);
        this.baojiamsg = baojiamsg;
        this.name = name;
        this.allbaojianum = allbaojianum;
        this.baojianum = baojianum;
        this.imageurl = imageurl;
        this.shareUrl = shareUrl;
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle:
                dismiss();
                break;
            case R.id.share:
                // Without a callback, the share button just closes the dialog.
                if (openShareDialogIF != null) {
                    openShareDialogIF.openShareDialog();
                }
                dismiss();
                break;
        }
    }
    public void share_wx() {

    }
}
