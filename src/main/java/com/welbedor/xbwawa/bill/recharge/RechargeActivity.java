/*
 * Screen listing recharge bills. onCreate inflates the layout, sets up the toolbar, status bar and
 * list, then asks the presenter to load bills for the saved account. The presenter calls back
 * showData, which hides the icon and installs an adapter over the result. Exceptions thrown during
 * setup or while starting the request are only logged.
 */
package com.welbedor.xbwawa.bill.recharge;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import appUtil.BaseBarLayoutUtil;
import appUtil.RecylerViewSupporInit;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.jaeger.library.StatusBarUtil;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.bill.recharge.adapter.RechargeAdapter;
import com.welbedor.xbwawa.bill.recharge.net_result.Result;
import com.welbedor.xbwawa.user.UserSaveDate;

public class RechargeActivity extends MvpActivity<RecharageView, RechagragePrsesenter> implements RecharageView {
    private RechargeAdapter recyclerAdapter;
    private RecyclerView recyclerView;
    private View layout;
    private Toolbar toolbar;
    private TextView title;
    private ImageView imageView;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        layout = LayoutInflater.from(this).inflate(R.layout.activity_recharge, null);
        setContentView(layout);
        // initView must run first so that recyclerView and imageView are set before showData can
        // be called.
        try {
            initView();
            getPresenter().showData(UserSaveDate.getSaveDate().getDate("account"));
        } catch (Exception e) {
            Log.i("ypz", e.getMessage());
        }
    }

    @Override
    public RechagragePrsesenter createPresenter() {
        // Mosby calls this to get the presenter bound to this activity.
        return new RechagragePrsesenter();
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.bill);
        imageView = (ImageView) findViewById(R.id.icon);
        // toolbar and title are still null when passed here; toolbar is only assigned from
        // getToolbar after initBar.
        BaseBarLayoutUtil baseBarLayoutUtil = new BaseBarLayoutUtil(toolbar,title);
        baseBarLayoutUtil.initBar(this,R.id.toolbar,R.id.title,getResources().getString(R.string.rechangeList),getResources().getDrawable(R.drawable.icon_white_back_h));
        toolbar = baseBarLayoutUtil.getToolbar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                finish();
            }
        });;
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorStatusMain), 0);
        RecylerViewSupporInit.getRecylerViewSupporInit().initLinearLayoutManager(recyclerView,this,1,true);
    }

    @Override
    public void showData( Result result ) {
        // The icon is hidden only when data arrives, so it stays visible if the request fails or
        // errcode is nonzero.
        imageView.setVisibility(View.GONE);
        recyclerAdapter = new RechargeAdapter(this, result);
        recyclerView.setAdapter(recyclerAdapter);
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        // Any key, not just back, finishes the screen before the default handling runs.
        finish();
        return super.onKeyDown(keyCode, event);
    }
}
