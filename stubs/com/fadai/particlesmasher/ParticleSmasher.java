// Stand-in for fadai's ParticleSmasher: starts a SmashAnimator on a view and shows a smashed view again.
package com.fadai.particlesmasher;

import android.app.Activity;
import android.view.View;

public class ParticleSmasher {
    /**
     * Ignores the activity, which the library draws its particles over.
     */
    public ParticleSmasher(Activity activity) {
    }

    public SmashAnimator with(View view) {
        return new SmashAnimator(view);
    }

    /** Undoes the smash: the view is visible again at its normal size. */
    public void reShowView(View view) {
        view.animate().cancel();
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setAlpha(1f);
        view.setVisibility(View.VISIBLE);
    }
}
