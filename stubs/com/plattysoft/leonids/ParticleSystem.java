// Stand-in for leonids' ParticleSystem: adds ImageViews of the drawable to the activity's content view and moves them
// with the set speed, angle, acceleration and rotation, fading out, removing each after its time to live.
package com.plattysoft.leonids;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ParticleSystem {
    private final ViewGroup parent;
    private final int maxParticles;
    private final int drawableRes;
    private final long timeToLive;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private final List<ValueAnimator> active = new ArrayList<>();
    private float speedMin, speedMax;
    private int angleMin, angleMax;
    private float rotationSpeed;
    private float acceleration;
    private int accelerationAngle;
    private long fadeOut;
    private Runnable emitter;

    public ParticleSystem(Activity activity, int maxParticles, int drawableRes, long timeToLive) {
        this.parent = (ViewGroup) activity.findViewById(android.R.id.content);
        this.maxParticles = maxParticles;
        this.drawableRes = drawableRes;
        this.timeToLive = timeToLive;
    }

    /** Speed in pixels per millisecond, angles in degrees clockwise from the right (90 = down). */
    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        this.speedMin = speedMin;
        this.speedMax = speedMax;
        this.angleMin = minAngle;
        this.angleMax = maxAngle;
        return this;
    }

    /** Degrees per second. */
    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        this.rotationSpeed = rotationSpeed;
        return this;
    }

    /** Pixels per square millisecond, in the direction of angle. */
    public ParticleSystem setAcceleration(float acceleration, int angle) {
        this.acceleration = acceleration;
        this.accelerationAngle = angle;
        return this;
    }

    /** The last milliseconds of each particle's life, over which it fades out. */
    public ParticleSystem setFadeOut(long milliseconds) {
        this.fadeOut = milliseconds;
        return this;
    }

    /** Emits the particles at once from the centre of the emitter view. */
    public void oneShot(View emitter, int numParticles) {
        int[] at = new int[2];
        int[] origin = new int[2];
        emitter.getLocationInWindow(at);
        parent.getLocationInWindow(origin);
        for (int i = 0; i < numParticles; i++) {
            addParticle(at[0] - origin[0] + emitter.getWidth() / 2f, at[1] - origin[1] + emitter.getHeight() / 2f);
        }
    }

    /** Emits particlesPerSecond from (x, y) of the content view until stopEmitting(). */
    public void emit(final int x, final int y, int particlesPerSecond) {
        stopEmitting();
        final long interval = Math.max(1, 1000 / particlesPerSecond);
        emitter = new Runnable() {
            @Override
            public void run() {
                addParticle(x, y);
                handler.postDelayed(this, interval);
            }
        };
        handler.post(emitter);
    }

    public void stopEmitting() {
        if (emitter != null) {
            handler.removeCallbacks(emitter);
            emitter = null;
        }
    }

    /** Stops emitting and removes every particle on screen. */
    public void cancel() {
        stopEmitting();
        for (ValueAnimator animator : new ArrayList<>(active)) {
            animator.cancel();
        }
    }

    private void addParticle(final float x, final float y) {
        if (active.size() >= maxParticles) {
            return;
        }
        // Each particle is a separate ImageView added to the parent here, while the library draws
        // all its particles on one view it adds there.
        final ImageView view = new ImageView(parent.getContext());
        view.setImageResource(drawableRes);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final float x0 = x - view.getMeasuredWidth() / 2f;
        final float y0 = y - view.getMeasuredHeight() / 2f;
        float speed = speedMin + random.nextFloat() * (speedMax - speedMin);
        double angle = Math.toRadians(angleMin + random.nextFloat() * (angleMax - angleMin));
        final float vx = (float) (speed * Math.cos(angle));
        final float vy = (float) (speed * Math.sin(angle));
        double accAngle = Math.toRadians(accelerationAngle);
        final float ax = (float) (acceleration * Math.cos(accAngle));
        final float ay = (float) (acceleration * Math.sin(accAngle));
        view.setTranslationX(x0);
        view.setTranslationY(y0);
        parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final ValueAnimator animator = ValueAnimator.ofFloat(0, timeToLive);
        animator.setDuration(timeToLive);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                view.setTranslationX(x0 + vx * t + ax * t * t / 2);
                view.setTranslationY(y0 + vy * t + ay * t * t / 2);
                view.setRotation(rotationSpeed * t / 1000);
                if (fadeOut > 0 && t > timeToLive - fadeOut) {
                    view.setAlpha((timeToLive - t) / fadeOut);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                active.remove(animator);
                parent.removeView(view);
            }
        });
        active.add(animator);
        animator.start();
    }
}
