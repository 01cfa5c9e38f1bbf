/*
 * A full-screen dialog that shows a remaining-coins value, a four-column grid of twelve
 * placeholder cells and a share button. The adapter reports taps through CallBack. CallBack then
 * builds an AnimatorPath of a line and two Bezier curves, and a decelerating 2000 ms
 * ObjectAnimator runs over its points with PathEvaluator. Share opens an OpenShareDialog for the
 * share URL given to the constructor and then dismisses this dialog.
 */
package com.welbedor.xbwawa.ui.main.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ui.AnimatorPath.AnimatorPath;
import com.welbedor.xbwawa.ui.AnimatorPath.PathEvaluator;
import com.welbedor.xbwawa.ui.main.adapter.SendRedPackageAdapter;

import java.util.ArrayList;
import java.util.List;

public class SendRedPackageDialog extends Dialog implements SendRedPackageAdapter.SendRedpackageCallbackListener, View.OnClickListener {

    private Context mContext;
    private TextView mTvCoins;
    private RecyclerView mRecyclerview;
    private SendRedPackageAdapter mAdapter;
    private String mShareUrl = "";
    private String mResidueCoins = "";
    public SendRedPackageDialog(@NonNull Context context, int themeResId, String share_url, String risedue_coins) {
        super(context, themeResId);
        mContext = context;
        mShareUrl = share_url;
        mResidueCoins = risedue_coins;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sendredpackage);
        Display d = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        p.height = d.getHeight();
        getWindow().setAttributes(p);

        mTvCoins = findViewById(R.id.dialog_tv_allcoins);

        mRecyclerview = findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new GridLayoutManager(mContext, 4));
        // The cell size is computed from the screen width with integer division. For example, a
        // width of 1080 gives (1080 - 20 - 5) / 4 = 263.
        mAdapter = new SendRedPackageAdapter(null, (Common.getScreenWidth(mContext) - 4 * 5 -5) / 4);
        mRecyclerview.setAdapter(mAdapter);

        mTvCoins.setText(mResidueCoins);
        // Twelve empty strings give the grid three full rows of four cells.
        List list = new ArrayList();
        for (int i = 0; i < 12; i++) {
            list.add("");
        }
        mAdapter.setNewData(list);
        mAdapter.setSendRedpackageCallbackListener(this);

        findViewById(R.id.dialog_tv_share).setOnClickListener(this);
        findViewById(R.id.dialog_iv_close).setOnClickListener(this);
    }

    private AnimatorPath path;
    public void setPath(int x,int y){
        // Each call builds a new path from fixed coordinates, so every tap starts the animation
        // again from (0, 0).
        path = new AnimatorPath();
        // 直线
        path.moveTo(0, 0);
        path.lineTo(300, 300);
        // 二阶贝塞尔曲线
        path.secondBesselCurveTo(600, 200, 800, 400);
        // 三阶贝塞尔曲线
        path.thirdBesselCurveTo(100, 600, 900, 1000, 200, 1200);
        startAnimatorPath(mTvCoins,"dialog_tv_allcoins",path);
    }
    // ObjectAnimator方式
    private void startAnimatorPath(View view, String prop, AnimatorPath path) {
        // The animator targets the named property on this dialog. PathEvaluator supplies the
        // values between the path's points, and the decelerate interpolator slows the motion
        // toward the end.
        ObjectAnimator anim = ObjectAnimator.ofObject(this, prop, new PathEvaluator(),path.getPoints().toArray());
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(2000).start();
    }

    @Override
    public void CallBack(int x, int y) {
        setPath(x, y);
    }

    OpenShareDialog openShareDialog;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_iv_close:
                dismiss();
                break;
            case R.id.dialog_tv_share:
                // The share dialog is created on the first tap and reused on later taps. It always
                // uses the share URL given to this dialog's constructor.
                if(openShareDialog == null){
                    openShareDialog = new OpenShareDialog(mContext, R.style.dialog_bottom_to_center, mShareUrl);
                }
                openShareDialog.show();
                dismiss();
                break;
            default:
                break;
        }
    }
}
