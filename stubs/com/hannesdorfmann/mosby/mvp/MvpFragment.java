// Stand-in for Mosby's MvpFragment on androidx (the served mvp build is for the support library):
// creates the presenter in onCreate, attaches this fragment as its view once the view exists and
// detaches it when the view is destroyed.
package com.hannesdorfmann.mosby.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class MvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends Fragment {
    protected P presenter;

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView((V) this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView(false);
    }
}
