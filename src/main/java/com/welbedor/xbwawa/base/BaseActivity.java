/*
 * Template for the app's screens: subclasses supply a layout id and three init hooks, and inherit
 * a swipe-back gesture, a title bar, toasts, a lazily built progress dialog and an empty-list
 * view. The swipe-back helper calls back into the Delegate methods at the end of this class.
 */
package com.welbedor.xbwawa.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welbedor.xbwawa.MyApplication;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.util.ToastUtil;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

public abstract class BaseActivity extends AppCompatActivity implements BGASwipeBackHelper.Delegate {
    /**
     * Created first in onCreate, so it is ready before any subclass hook runs.
     */
    protected BGASwipeBackHelper mSwipeBackHelper;
    protected View EmptyView;
    private ProgressDialog progressDialog;

    /**
     * The swipe-back helper is built before super.onCreate; then the layout is set and initView,
     * initData and initEvent run in that order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);
        super.onCreate(savedInstanceState);
        // The hooks run after setContentView, so initView can find views by id, and initData and
        // initEvent run once the views exist.
        setContentView(setActivityLayoutID());
        initView();
        initData();
        initEvent();
    }

    protected abstract int setActivityLayoutID();
    protected abstract void initView();
    protected abstract void initData();
    protected abstract void initEvent();

    /**
     * Sets the title bar text and makes its back button finish the screen. A layout without
     * these ids leaves the title unchanged.
     */
    public void setTitle(String t) {
        // If tv_Toolbar exists but title_back does not, the text is still set before the exception
        // ends the method, and no back handler is attached.
        try {
            ((TextView) findViewById(R.id.tv_Toolbar)).setText(t);
            findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Empty or null text shows no toast. Safe from any thread: the toast is shown on the main
     * thread.
     */
    public void showToast(final String text) {
        if (!TextUtils.isEmpty(text)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showCenter(MyApplication.mContext, text);
                }
            });
        }
    }

    public void showProgress() {
        // One dialog per activity: it is made on first use and reused by every later call.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.show();
    }

    public void disProgress() {
        // Calling this before any dialog was shown, or calling it twice, does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Each call inflates a new view and replaces the stored EmptyView.
     */
    public View emptyView() {
        // Inflated with a null parent, so the root's layout params are ignored until a caller
        // attaches the view.
        EmptyView = getLayoutInflater().inflate(R.layout.empty_layout, null);
        return EmptyView;
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Every screen allows swipe-back unless a subclass overrides this.
        return true;
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {
    }

    @Override
    public void onSwipeBackLayoutCancel() {
    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        // Hands the completed swipe to the helper, which closes the screen.
        mSwipeBackHelper.swipeBackward();
    }
}
