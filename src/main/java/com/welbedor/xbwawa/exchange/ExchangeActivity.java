/*
 * Lists exchange items priced against the saved score and submits the chosen one through an MVP
 * presenter. Each resume reloads the list; showData installs a new adapter and preselects an item,
 * change keeps one item checked, and onClick confirms before sending the checked item's id. The
 * list is shared with the adapter, which reads check state straight from it.
 */
package com.welbedor.xbwawa.exchange;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import appUtil.BaseBarLayoutUtil;
import appUtil.BaseBarNavigation;
import appUtil.RecylerViewSupporInit;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.exchange.net_result.Item;
import com.welbedor.xbwawa.user.UserSaveDate;

import java.util.List;

public class ExchangeActivity extends MvpActivity<ExchangeView, ExchangePresenter> implements ExchangeView,View.OnClickListener {

    private RecyclerView recyclerView;
    private TextView num;
    private List<Item> datas;
    private DataAdapter dataAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list each time the screen comes back
        // to the foreground.
        getPresenter().getData();
    }

    @Override
    public ExchangePresenter createPresenter() {
        return new ExchangePresenter();
    }

    private void initView() {
        new BaseBarLayoutUtil().initBar(this, R.id.toolbar, R.id.title, "兑换娃娃币", getResources().getDrawable(R.drawable.icon_white_back_h), new BaseBarNavigation() {
            @Override
            public void navigationToDo() {
                finish();
            }
        });
        num = (TextView) findViewById(R.id.num);
        // Shows the value stored under "score"; showData compares that same stored value against
        // item prices.
        num.setText(UserSaveDate.getSaveDate().getDate("score"));
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        RecylerViewSupporInit.getRecylerViewSupporInit().initGridLayoutManager(recyclerView, this, 2, 1,
                true, getResources().getDimensionPixelSize(R.dimen.recyclerViewGirld_pandding), true);
    }

    @Override
    public void showData(List<Item> datas) {
        this.datas = datas;
        try {
            dataAdapter = new DataAdapter(this.datas, this, this);
            recyclerView.setAdapter(dataAdapter);
        }catch (Exception e){
        }
        try {
            if (datas == null || datas.isEmpty()) {
                return;
            }
            // Walks items in list order and stops at the first one whose price exceeds the saved
            // score, leaving i at the item before it; if none exceeds it, i stays at the last
            // index. For example, with score 100 and prices 50, 80, 120, i ends at 1 and the 80
            // item is preselected.
            int i = datas.size()-1;
            for (Item item : datas) {
                if (Integer.parseInt(item.getPrice())>Integer.parseInt(UserSaveDate.getSaveDate().getDate("score"))){
                   break;
                }
                i = datas.indexOf(item);
            }
            change(datas.get(i));
        } catch (NumberFormatException e) {
            // A non-numeric price or score stops preselection, but the list stays shown.
            e.printStackTrace();
        }
    }

    @Override
    public void showResult(int source, int curry) {
        Toast.makeText(this,"兑换成功稍后请刷新数据即可",Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void change(Item item) {
        // Clearing every flag first keeps at most one item checked; item must be in datas,
        // otherwise indexOf gives -1 and get throws.
        for (Item data : datas) {
            data.setCheck(false);
        }
        datas.get(datas.indexOf(item)).setCheck(true);
        dataAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        try {
            for (final Item item : datas) {
                // Only the first checked item gets a dialog; the return ends the loop once it is
                // shown.
                if(item.isCheck()){
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.app_name);
                    builder.setMessage(getString(R.string.exchange_gold_confirm));
                    builder.setPositiveButton(R.string.confirm_hint, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                           getPresenter().change(item.getItem_id(),datas.indexOf(item));
                        }
                    });
                    builder.setNegativeButton(R.string.cancel,null);
                    builder.show();
                    return;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
