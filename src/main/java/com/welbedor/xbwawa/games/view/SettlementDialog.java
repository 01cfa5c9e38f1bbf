/*
 * Shows a loading dialog whose image spins with the rotate_anim animation. The spin starts in
 * onCreate and restarts in onStart on every show. startAnim lets callers restart it while the
 * dialog is open, reusing the Animation loaded in onCreate.
 */
package com.welbedor.xbwawa.games.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.welbedor.xbwawa.R;

public class SettlementDialog extends Dialog{

    private ImageView mIvJiazai;
    private Animation animation;
    private Context mContext;
    /**
     * The int is passed to Dialog as its theme resource.
     */
    public SettlementDialog(Context context,int layoutId) {
        super(context,layoutId);
        this.mContext = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_settlement);
        mIvJiazai = findViewById(R.id.iv_jiazai);
        animation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_anim);
        // A linear interpolator keeps the rotation at a constant speed instead of easing at the
        // ends.
        LinearInterpolator interpolator = new LinearInterpolator();
        animation.setInterpolator(interpolator);
        mIvJiazai.startAnimation(animation);
    }

    public void startAnim(){
        if(animation == null){
            animation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_anim);
        }
        mIvJiazai.startAnimation(animation);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(animation == null){
            animation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_anim);
        }
        mIvJiazai.startAnimation(animation);
    }
}
