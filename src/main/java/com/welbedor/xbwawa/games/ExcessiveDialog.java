/*
 * Dialog that shows a remote image through Common.glide with a caption beneath it. The image is
 * animated in an endless loop with anim_game_excessive, starting as soon as the dialog is created.
 */
package com.welbedor.xbwawa.games;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;

public class ExcessiveDialog extends Dialog {

    private ImageView mIvBg;
    private String img, name;
    private Context mcontent;

    /**
     * The animetion argument is not an animation. It becomes the caption text shown in
     * dialog_tv_name.
     */
    public ExcessiveDialog(Context context, int themeResId, String img, String animetion) {
	super(context, themeResId);
	this.img = img;
	this.name = animetion;
	this.mcontent = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_excessive);
	mIvBg = findViewById(R.id.dialog_iv_bg);
	Common.glide(mIvBg, img);
	TextView textView = findViewById(R.id.dialog_tv_name);
	textView.setText(name);
	anim(mIvBg);
    }
    /**
     * The repeat count of -1 means infinite. The end listener restarts the same animation, so the
     * image keeps moving for as long as the view exists.
     */
    private void anim(View view){
	Animation animation = AnimationUtils.loadAnimation(mcontent, R.anim.anim_game_excessive);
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
