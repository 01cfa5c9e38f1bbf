/*
 * Shows the result of a lottery draw as either coins or points, with an animated background and
 * pulsing controls. A classify of 13 or 16 selects the coin image and wording and leaves the total
 * empty; any other value shows points plus the user's total. The score button opens
 * ScoreShopActivity and closes the dialog, while the confirm button only closes it.
 */
package com.welbedor.xbwawa.games.view;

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
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ui.mydoll.ScoreShopActivity;

public class LotteryDialog extends Dialog {
    private String score;
    private Context mcontent;
    private ImageView mIvBg, mIvScore, mIvSure;
    private String userScore;
    private int classify;

    public LotteryDialog(Context context, int theme, String score, String userScore,int classify) {
        super(context, theme);
        this.score = score;
        this.userScore = userScore;
        this.mcontent = context;
        this.classify = classify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gamescore);
        mIvBg = findViewById(R.id.dialog_iv_bg);
        // Glide plays the bundled resource as an animated GIF in the background view.
        Glide.with(mcontent).asGif().load(R.mipmap.hdk).into(mIvBg);
        TextView mTvScore = findViewById(R.id.dialog_tv_score);
        TextView mTvContent = findViewById(R.id.dialog_tv_content);
        TextView mTvAllContent = findViewById(R.id.dialog_tv_allcontent);
        ImageView iv_image = findViewById(R.id.item_iv_image);
        mTvScore.setText(score);
        iv_image.setImageResource(13 == classify || 16 == classify ? R.mipmap.lotty_jinbi : R.mipmap.lotty_jife);
        // A score of "0" gets the regret wording and any other score gets the congratulation. For
        // example, score "50" with classify 13 reads "恭喜你获得50金币".
        mTvContent.setText(("0".equals(score) ? "很遗憾" : "恭喜") + "你获得" + score + (13 == classify || 16 == classify ?"金币" : "积分"));
        // userScore is shown as given, so "120" becomes "总积分120".
        mTvAllContent.setText(13 == classify || 16 == classify ? "" : "总积分" + userScore);
        mIvSure = findViewById(R.id.dialog_iv_confirm);
        mIvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mIvScore = findViewById(R.id.dialog_iv_score);
        mIvScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mcontent.startActivity(new Intent(mcontent, ScoreShopActivity.class));
                dismiss();
            }
        });

        anim(mTvContent);
        anim(mIvScore);
        anim(mIvSure);
    }

    /**
     * Each call loads its own Animation, so the three views pulse independently. The animation
     * repeats without end and is also restarted on any end event, which keeps the loop going.
     */
    private void anim(final View view) {
        Animation animation = AnimationUtils.loadAnimation(mcontent, R.anim.anim_game_lottery);
        animation.setRepeatCount(Animation.INFINITE);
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
