/*
 * Shows a reward dialog with an image and a coin count, and both of its buttons close it. The
 * four-argument constructor supplies the coin text and image, and initView binds them during
 * onCreate so they appear on the first show. show(String) can later replace the count line.
 */
package com.welbedor.xbwawa.games.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;

public class ActivityWinnerDialog extends Dialog implements View.OnClickListener {
    private String Coins;
    private String image;
    private ImageView mIvImage;
    private TextView tv_share;
    private TextView tv_nolove;
    private TextView tv_goldnum;
    private Context context;

    /**
     * The theme goes to Dialog. Coins is shown as given after a plus sign, so "5" becomes
     * "+5个娃娃币".
     */
    public ActivityWinnerDialog(Context context, int theme, String Coins, String image) {
        super(context, theme);
        this.Coins = Coins;
        this.context = context;
        this.image = image;
    }

    public ActivityWinnerDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitywinner_dialog);
        initView();
    }

    public void initView() {
        mIvImage = findViewById(R.id.lose_icon);
        tv_nolove = findViewById(R.id.tv_nolove);
        tv_share = findViewById(R.id.tv_share);
        tv_goldnum = findViewById(R.id.tv_goldnum);
        tv_share.setOnClickListener(this);
        tv_nolove.setOnClickListener(this);
        Common.glide(mIvImage,image);
        tv_goldnum.setText("+" + Coins + "个娃娃币");
    }

    /**
     * Overwrites the count line with content, then shows the dialog. It relies on tv_goldnum
     * having been found by initView, which runs from onCreate.
     */
    public void show(String content) {
        tv_goldnum.setText(content);
        show();
    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss the dialog; the share button calls share_wx first.
        switch (v.getId()) {
            case R.id.tv_nolove:
                dismiss();
                break;
            case R.id.tv_share:
                share_wx();
                dismiss();
                break;
        }
    }

    public void share_wx() {
    }


}
