/*
 * Prize dialog: an animated GIF background, two lines of text, and the prize image loaded through
 * Common.glide. The confirm button only dismisses. The score button opens ScoreShopActivity and
 * then dismisses. The summary text and both buttons pulse with the looping lottery animation once
 * the dialog is created.
 */
package com.welbedor.xbwawa.games;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ui.mydoll.ScoreShopActivity;

public class GainWawaDialog extends Dialog {

    private ImageView mIvBg, mIvGainWawa, mIvSure, mIvScore;
    private String content, content2,image;
    /**
     * Context used for Glide, animation loading and starting the score shop.
     */
    private Context mcontent;

    public GainWawaDialog(Context context, int themeResId, String content, String content2, String image) {
	super(context, themeResId);
	this.content = content;
	this.content2 = content2;
	this.mcontent = context;
	this.image = image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gainwawa);
	mIvBg = findViewById(R.id.dialog_iv_bg);
        // The GIF comes from a bundled mipmap resource rather than a URL, so it does not depend on
        // the image argument.
        Glide.with(mcontent).asGif().load(R.mipmap.hdk).into(mIvBg);
	TextView tvContent = findViewById(R.id.dialog_tv_content);
	TextView tvAllContent = findViewById(R.id.dialog_tv_allcontent);
	tvContent.setText(content);
	tvAllContent.setText(content2);
	mIvGainWawa = findViewById(R.id.dialog_iv_image);
	mIvSure = findViewById(R.id.dialog_iv_confirm);
	mIvSure.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {

		GainWawaDialog.this.dismiss();

	    }
	});
	mIvScore = findViewById(R.id.dialog_iv_score);
	mIvScore.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		// The shop is started with the dialog's context before the dialog dismisses itself.
		mcontent.startActivity(new Intent(mcontent, ScoreShopActivity.class));
		dismiss();
	    }
	});
	Common.glide(mIvGainWawa, image);
	anim(tvAllContent);
	anim(mIvScore);
	anim(mIvSure);
    }
    /**
     * Each call loads its own Animation instance, so the three views animate independently. -1
     * repeats forever, and the end listener restarts it.
     */
    private void anim(View view){
	Animation animation = AnimationUtils.loadAnimation(mcontent, R.anim.anim_game_lottery);
	animation.setRepeatCount(-1);
	view.startAnimation(animation);
	animation.setAnimationListener(new Animation.AnimationListener() {
	    @Override
	    public void onAnimationStart(Animation animation) {

	    }

	    @Override
	    public void onAnimationEnd(Animation animation) {
		view.startAnimation(animation);

	    }

	    @Override
	    public void onAnimationRepeat(Animation animation) {

	    }
	});
    }
}
