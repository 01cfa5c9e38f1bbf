/*
 * Shows the shipping tracking steps for the order whose id comes in the "orderId" intent extra.
 * onStart asks the presenter to load them, and the presenter calls show with the list, which fills
 * the RecyclerView through ExpressAdapter.
 */
package com.welbedor.xbwawa.user.myorder.express;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.user.myorder.express.adapter.ExpressAdapter;
import com.welbedor.xbwawa.user.myorder.net_result.ExpressData;

import java.util.List;

public class ExpressActivity extends MvpActivity<ExpressView,
        ExpressPresenter> implements ExpressView {
    private ExpressPresenter expressPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_express);
    }

    @NonNull
    @Override
    public ExpressPresenter createPresenter() {
        // Reuses the same presenter instance if createPresenter is called again.
        if (null == expressPresenter) {
            expressPresenter= new ExpressPresenter();
        }
        return expressPresenter;
    }

    @Override
    protected void onStart() {
        // Runs on every start, so returning to this screen requests the list again.
        super.onStart();
        //加载数据
        getPresenter().show(getIntent().getStringExtra("orderId"));
    }

    /**
     * Lists the tracking steps, newest first as the server sends them.
     */
    @Override
    public void show(List<ExpressData> expressDatas) {
        // Each call sets a fresh layout manager and adapter, replacing whatever the list showed
        // before.
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ExpressAdapter(expressDatas, this));
    }
}
