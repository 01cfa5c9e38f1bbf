/*
 * Plays a top-prize celebration: a spinning background, the prize number, a looping sound and five
 * particle emitters drawn over the host activity. The context must be an Activity, because the
 * constructor casts it and hands it to every ParticleSystem. onStop tears the effects down and
 * marks the dialog stopped. onStart rebuilds them through Start only when that flag is set,
 * because onCreate has already started them on the first show. Stop halts the effects without
 * setting the flag and keeps the player prepared for reuse.
 */
package com.welbedor.xbwawa.games.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.plattysoft.leonids.ParticleSystem;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;

import java.io.IOException;

public class TopPrizeDialog extends Dialog {

    private int score;
    Animation animation;
    MediaPlayer mediaPlayer;
    ImageView imageView;
    TextView textView;
    private Context mContext;
    private ParticleSystem particleSystem;
    private ParticleSystem particleSystem1;
    private ParticleSystem particleSystem2;
    private ParticleSystem particleSystem3;
    private ParticleSystem particleSystem4;
    private int counter = 0;
    private int flag = 0;
    private int classify;
    private Button mButton1;
    private int time;
    private Activity activity;
    private boolean stopped;

    public TopPrizeDialog(Context context, int theme, int score, int classify) {
        super(context, theme);
        this.score = score;
        this.mContext = context;
        this.classify = classify;
        activity = (Activity) mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_topprize);
        textView = findViewById(R.id.dialog_tv_score);
        imageView = findViewById(R.id.dialog_iv_bg);
        animation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_anim);
        LinearInterpolator interpolator = new LinearInterpolator();
        animation.setInterpolator(interpolator);
        imageView.startAnimation(animation);
        textView.setText(score + "");
        playMusic(R.raw.topprize);
        startParticles(classify);
    }

    /**
     * Builds fresh emitters on each call, replacing the previous ones, and zero acceleration keeps
     * every particle at constant velocity. The main emitter sits at the top centre and emits 50
     * particles a second, each living 2500 ms, at 88 to 92 degrees, which is nearly straight down.
     * It uses the coin image only for classify 13. The four ball emitters each emit 5 particles a
     * second with 5000 ms lifetimes. On a 1080-pixel-wide screen they sit at x 1060, 270, 810 and
     * 20, with the two edge emitters aimed inward.
     */
    private void startParticles(int classify) {
        particleSystem = new ParticleSystem(activity, 1000, 13 == classify ? R.mipmap.top_prize_jinbi : R.mipmap.top_prize_score, 2500);
        particleSystem.setSpeedModuleAndAngleRange(0.05f, 0.2f, 88, 92)
                .setRotationSpeed(30)
                .setAcceleration(0.00000f, 90)
                .emit(Common.getScreenWidth(mContext) / 2, 0, 50);

        particleSystem1 = new ParticleSystem(activity, 1000, R.mipmap.lotty_ball_4, 5000);
        particleSystem1.setSpeedModuleAndAngleRange(0.05f, 0.2f, 90, 180)
                .setRotationSpeed(30)
                .setAcceleration(0.00000f, 90)
                .emit(Common.getScreenWidth(mContext) - 20, 0, 5);

        particleSystem2 = new ParticleSystem(activity, 100, R.mipmap.lotty_ball_2, 5000);
        particleSystem2.setSpeedModuleAndAngleRange(0.05f, 0.2f, 0, 180)
                .setRotationSpeed(30)
                .setAcceleration(0.00000f, 90)
                .emit((int) (Common.getScreenWidth(mContext) * 0.25), 0, 5);

        particleSystem3 = new ParticleSystem(activity, 100, R.mipmap.lotty_ball_6, 5000);
        particleSystem3.setSpeedModuleAndAngleRange(0.05f, 0.2f, 0, 180)
                .setRotationSpeed(30)
                .setAcceleration(0.00000f, 90)
                .emit((int) (Common.getScreenWidth(mContext) * 0.75), 0, 5);

        particleSystem4 = new ParticleSystem(activity, 100, R.mipmap.lotty_ball_9, 5000);
        particleSystem4.setSpeedModuleAndAngleRange(0.05f, 0.2f, 0, 90)
                .setRotationSpeed(30)
                .setAcceleration(0.00000f, 90)
                .emit(20, 0, 5);

    }

    /**
     * Replaces the shown number with score; it does not add to the current value.
     */
    public void addScore(int score) {
        textView.setText(score + "");
    }

    /**
     * Creates the player only when none exists, so number is ignored while one is held. After the
     * first playthrough completes, the player is restarted and set to loop, so the sound repeats
     * until onStop releases it.
     */
    public void playMusic(int number) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(mContext, number);
        }
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The emitters run on the host activity, so they are cancelled here and the player is
        // released. onStart rebuilds both if the dialog is shown again.
        cleanParticleSystem();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        stopped = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (stopped) {
            Start(classify);
        }
    }

    /**
     * A stopped MediaPlayer must be prepared again before it can start, which is why prepare
     * follows stop. Any IOException from prepare is only printed.
     */
    public void Stop() {
        try {
            cleanParticleSystem();
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.prepare();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires startParticles to have run, because all five fields are used without null checks.
     */
    public void cleanParticleSystem() {
        particleSystem.stopEmitting();
        particleSystem.cancel();
        particleSystem1.stopEmitting();
        particleSystem1.cancel();
        particleSystem2.stopEmitting();
        particleSystem2.cancel();
        particleSystem3.stopEmitting();
        particleSystem3.cancel();
        particleSystem4.stopEmitting();
        particleSystem4.cancel();
    }

    /**
     * Clearing stopped first lets a later onStop set it again. After onStop the player is null, so
     * playMusic creates a new one; after Stop, the prepared player is restarted instead.
     */
    public void Start(int classify) {
        stopped = false;
        if (animation == null) {
            animation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_anim);
            LinearInterpolator interpolator = new LinearInterpolator();
            animation.setInterpolator(interpolator);
        }
        startParticles(classify);
        imageView.startAnimation(animation);
        playMusic(R.raw.topprize);
    }
}
