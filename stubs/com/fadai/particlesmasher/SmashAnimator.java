// Stand-in for fadai's SmashAnimator: blows the view up by the horizontal/vertical multiples while fading it out,
// then leaves it invisible; one look for every style.
package com.fadai.particlesmasher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class SmashAnimator {

    public static class OnAnimatorListener {
        public void onAnimatorStart() {
        }

        public void onAnimatorEnd() {
        }
    }

    private final View view;
    private long duration = 1000;
    private long startDelay;
    private float horizontalMultiple = 1f;
    private float verticalMultiple = 1f;
    private OnAnimatorListener listener = new OnAnimatorListener();

    SmashAnimator(View view) {
        this.view = view;
    }

    /**
     * The style is ignored here, unlike the library, where it picks the particle pattern; every
     * style gets the same scale-and-fade.
     */
    public SmashAnimator setStyle(int style) {
        return this;
    }

    public SmashAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public SmashAnimator setStartDelay(long startDelay) {
        this.startDelay = startDelay;
        return this;
    }

    public SmashAnimator setHorizontalMultiple(float multiple) {
        this.horizontalMultiple = multiple;
        return this;
    }

    public SmashAnimator setVerticalMultiple(float multiple) {
        this.verticalMultiple = multiple;
        return this;
    }

    public SmashAnimator addAnimatorListener(OnAnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        view.animate().scaleX(horizontalMultiple).scaleY(verticalMultiple).alpha(0f)
                .setDuration(duration).setStartDelay(startDelay)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        listener.onAnimatorStart();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.animate().setListener(null);
                        view.setVisibility(View.INVISIBLE);
                        listener.onAnimatorEnd();
                    }
                }).start();
    }
}
