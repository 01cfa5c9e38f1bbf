// Stand-in for bga-swipebacklayout's BGASwipeBackHelper: no edge-drag gesture; swipeBackward() closes the
// activity.
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import java.util.List;

public class BGASwipeBackHelper {
    private final Activity mActivity;

    public static void init(Application application, List<Class<? extends View>> problemViewClassList) {
    }

    /**
     * The delegate is ignored, so its callbacks never run, unlike in the library helper.
     */
    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        mActivity = activity;
    }

    public void swipeBackward() {
        mActivity.finish();
    }

    public interface Delegate {
        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }
}
