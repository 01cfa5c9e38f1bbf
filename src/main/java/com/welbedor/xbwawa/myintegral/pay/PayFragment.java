/*
 * Mosby MVP fragment that lists the account's spending records. Each time it starts, it asks
 * PayPresenter to fetch records for the stored account. The presenter calls showData back with the
 * list, which the fragment binds to the RecyclerView through a new PayRecyclerAdapter.
 */
package com.welbedor.xbwawa.myintegral.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import appUtil.RecylerViewSupporInit;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.myintegral.net_result.PayData;
import com.welbedor.xbwawa.user.UserSaveDate;

import java.util.List;

public class PayFragment extends MvpFragment<PayView,PayPresenter> implements PayView{
    private RecyclerView recyclerView ;
    private PayRecyclerAdapter recyclerAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.base_fragment,container,false);
        recyclerView = (RecyclerView)view.findViewById(R.id.recycleView);
        RecylerViewSupporInit.getRecylerViewSupporInit().initLinearLayoutManager(recyclerView,getContext(), 1,true);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getData();
    }
    public PayFragment() {
    }

    @Override
    public PayPresenter createPresenter() {
        return new PayPresenter();
    }


    /**
     * The account comes from UserSaveDate under the key "account" and is passed unchanged as the
     * request's query value.
     */
    public void getData(){getPresenter().showData(UserSaveDate.getSaveDate().getDate("account"));}

    @Override
    public void showData(List<PayData> mdata) {
        recyclerAdapter = new PayRecyclerAdapter(mdata, getContext());
        recyclerView.setAdapter(recyclerAdapter);
    }
}
