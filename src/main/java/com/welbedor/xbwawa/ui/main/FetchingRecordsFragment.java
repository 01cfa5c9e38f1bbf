/*
 * Fragment that lists records in a RecyclerView. newInstance stores status, classify and lucky as
 * arguments. The records are requested only when the fragment becomes visible. The presenter then
 * returns them to ongetRecordsSuccess, which puts them into the adapter.
 */
package com.welbedor.xbwawa.ui.main;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.base.BaseFragmnet;
import com.welbedor.xbwawa.games.net_result.RoomTrophy;
import com.welbedor.xbwawa.ui.main.adapter.FetRecordsAdapter;
import com.welbedor.xbwawa.ui.main.mvp.contract.FetChingRecordsContract;
import com.welbedor.xbwawa.ui.main.mvp.presenter.FetChingRecordsPresenter;
import com.welbedor.xbwawa.user.UserSaveDate;

import java.util.List;

public class FetchingRecordsFragment extends BaseFragmnet implements FetChingRecordsContract.View
{
    private FetChingRecordsPresenter mPresent;
    private RecyclerView mRecyclerview;
    FetRecordsAdapter mAdapter;

    /**
     * Storing the values in the argument Bundle lets them survive the fragment being recreated.
     */
    public static FetchingRecordsFragment newInstance(String m, String classfy, String lucky)
    {
        Bundle args = new Bundle();
        args.putString("status", m);
        args.putString("classify", classfy);
        args.putString("lucky", lucky);
        FetchingRecordsFragment fragment = new FetchingRecordsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String getStatus()
    {
        return getArguments().getString("status");
    }

    private String getClassify()
    {
        return getArguments().getString("classify");
    }

    @Override
    protected void initView() {
        mPresent = new FetChingRecordsPresenter(this);
        mRecyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no data and is filled only by ongetRecordsSuccess.
        mAdapter = new FetRecordsAdapter(null, getClassify(), getArguments().getString("lucky"));
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_fetchingrecords;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        // This can be called before initView has run, so the presenter is created here if it is
        // still null.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser)
        {
            try
            {
                Log.e("colinghj",getArguments().getString("lucky")+"------------"+getStatus()+"----------------"+UserSaveDate.getSaveDate().getDate("account"));
                if (mPresent == null)
                {
                    mPresent = new FetChingRecordsPresenter(this);
                }
                // lucky must be an integer string. A null or non-numeric value throws, the catch
                // ignores it, and no request is sent. A null status is sent as the text "null".
                mPresent.getRecords(UserSaveDate.getSaveDate().getDate("account"), getStatus() + "", Integer.parseInt(getArguments().getString("lucky")));
            } catch (Exception e)
            {
                //Do nothings.
            }
        }
    }

    @Override
    public void ongetRecordsSuccess(List<RoomTrophy> entites)
    {
        // Replaces the whole list with the new records rather than appending them.
        mAdapter.setNewData(entites);
        mAdapter.notifyDataSetChanged();
    }
}
