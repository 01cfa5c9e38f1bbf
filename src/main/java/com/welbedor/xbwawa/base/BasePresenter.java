/*
 * Holds its view only weakly. getView returns null once the view has been collected, or after
 * detach clears and drops the reference, so callers must check the result for null.
 */
package com.welbedor.xbwawa.base;

import java.lang.ref.WeakReference;

public class BasePresenter<View> {
    private WeakReference<View> mViewWeakReference;

    public BasePresenter(View view) {
        mViewWeakReference = new WeakReference<View>(view);
    }

    public void detach() {
        if (mViewWeakReference != null) {
            mViewWeakReference.clear();
            mViewWeakReference = null;
        }
    }

    public View getView() {
        return mViewWeakReference == null ? null : mViewWeakReference.get();
    }
}
