/*
 * Base fragment that fixes the setup order. onCreateView inflates the layout id the subclass
 * supplies and stores the host activity as mContext. It then calls initView, initData and
 * initEvent in that order before returning the view, so subclasses can rely on view and mContext
 * inside those hooks. It also provides helpers for a toolbar title, centred toasts and an
 * empty-state view.
 */
package com.welbedor.xbwawa.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welbedor.xbwawa.MyApplication;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.util.ToastUtil;

public abstract class BaseFragmnet extends Fragment {
    protected Context mContext;
    protected View view;
    protected View EmptyView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout params are not applied.
        view = inflater.inflate(setFragmentLayoutID(), null);
        mContext = getActivity();
        initView();
        initData();
        initEvent();
        return view;
    }

    protected abstract int setFragmentLayoutID();
    protected abstract void initView();
    protected abstract void initData();
    protected abstract void initEvent();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setTitle(String t) {
        // Exceptions are swallowed. If the layout has no tv_Toolbar, nothing changes; if only
        // title_back is missing, the text is still set.
        try {
            ((TextView) view.findViewById(R.id.tv_Toolbar)).setText(t);
            View title_back = view.findViewById(R.id.title_back);
            title_back.setVisibility(View.GONE);
            title_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        } catch (Exception e) {
            return;
        }
    }
    public void showToast(String text) {
        // Null or empty text is ignored.
        if (!TextUtils.isEmpty(text)) {
           ToastUtil.showCenter(MyApplication.mContext,text);
        }
    }
    public View emptyView(){
        // Each call inflates a fresh view and overwrites EmptyView.
        EmptyView = getLayoutInflater().inflate(R.layout.empty_layout,null);
        return EmptyView;
    }
}
