/*
 * Page that lists the user's point records in a RecyclerView. getData hands the saved account to
 * GetPresenter, which fetches asynchronously and calls showData back with the records. getData
 * runs on every onStart and also whenever the hosting activity selects this page. The presenter is
 * created in the constructor and reused through createPresenter.
 */
package com.welbedor.xbwawa.myintegral.get;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import appUtil.RecylerViewSupporInit;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.myintegral.net_result.GetData;
import com.welbedor.xbwawa.user.UserSaveDate;

import java.util.List;

public class GetFragment extends MvpFragment<GetView, GetPresenter> implements GetView {
    private RecyclerView recyclerView;
    private GetRecyclerAdapter recyclerAdapter;
    private GetPresenter getPresenter;

    public GetFragment() {
       // Built here so the presenter exists before Mosby's own lifecycle asks for one.
       // createPresenter returns the same instance afterwards.
       createPresenter();
    }

    @Override
    public void onStart() {
        super.onStart();
        getData();
    }

    @Override
    public GetPresenter createPresenter() {
        if(getPresenter == null) {
            getPresenter = new GetPresenter();
        }
        return getPresenter;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.base_fragment,container,false);
        recyclerView = view.findViewById(R.id.recycleView);
        // Sets up a linear layout manager. The adapter is attached only when data arrives.
        RecylerViewSupporInit.getRecylerViewSupporInit().initLinearLayoutManager(recyclerView, getContext(),1,true);
        return view;
    }

    public void getData() {
        Log.i("ypz",String.valueOf(getPresenter() == null) +"Null");
        // The account string read from UserSaveDate is the only request parameter.
        getPresenter().showData(UserSaveDate.getSaveDate().getDate("account"));
    }
    @Override
    public void showData(List<GetData> getDataList) {
        // Each response replaces the adapter with a new one over the returned list instead of
        // updating the old one.
        recyclerAdapter = new GetRecyclerAdapter(getDataList, getContext());
        recyclerView.setAdapter(recyclerAdapter);
    }
   /**
    * Returns the same lazily created presenter as createPresenter, for callers outside the Mosby
    * API.
    */
   public GetPresenter getGetPresenter() {

        if (getPresenter == null) {
            createPresenter();
        }
       Log.i("ypz",String.valueOf(getPresenter == null));
        return getPresenter;

   }
}
