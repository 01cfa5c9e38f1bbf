/*
 * Shows the trophies passed in the intent as a list where the user picks how many of each to
 * exchange, either for coins (type "2") or for points (type "1"). It also keeps a running total
 * and submits the exchange after a confirmation dialog. A row's quantity change goes to the
 * presenter, which recomputes the total and calls back chanage(int); the server's answer comes
 * back through showMessage, which closes the screen. The presenter's list and the adapter's list
 * are the same object, so the presenter's edits show up after notifyDataSetChanged.
 */
package com.welbedor.xbwawa.trophy.Exchange;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appUtil.BaseBarLayoutUtil;
import appUtil.BaseBarNavigation;
import appUtil.RecylerViewSupporInit;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.jaeger.library.StatusBarUtil;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.trophy.Exchange.adapter.ExchangeAdapter;
import com.welbedor.xbwawa.trophy.net_result.Trophy;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExchangeActivity
        extends MvpActivity<ExchanggeView,ExchangePresenter>
        implements ExchanggeView,View.OnClickListener
{
    private RecyclerView recyclerView;
    private TextView textView;
    private Button sure;
    private ExchangeAdapter exchangeAdapter;
    private List<Trophy> trophies;
    /**
     * Intent extra "type": "2" means coins and "1" means points; it picks the title, the unit
     * price that is summed and the API call.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here; views and data are set up in init from onStart.
        setContentView(R.layout.activity_exchange2);

    }

    /**
     * Called on every onStart, so the presenter's list is rebuilt from the intent and each
     * quantity goes back to 1. setExchanges must run before getExchangges, or the adapter receives
     * no list.
     */
    private void init()
    {
        int col=getResources().getColor(R.color.colorStatusMain);
        StatusBarUtil.setColor(this,col,0);
        BaseBarLayoutUtil baseBarLayoutUtil=new BaseBarLayoutUtil();
        type= getIntent().getStringExtra("type");
        String title=getString(R.string.exchangeJinBi);
        // A missing or unknown type keeps the coin title.
        if (type!=null&& type.equals("2")) title= getString(R.string.exchangeJinBi);
        if (type!=null&& type.equals("1")) title= getString(R.string.exchangeScore);
        baseBarLayoutUtil.initBar(this,R.id.toolbar,R.id.title,title,getResources().getDrawable(R.drawable.icon_white_back_h), new BaseBarNavigation() {
            @Override
            public void navigationToDo() {
                finish();
            }
        });
        sure=(Button)findViewById(R.id.sure);
        textView=(TextView)findViewById(R.id.num);
        sure.setOnClickListener(this);
        trophies=getIntent().getParcelableArrayListExtra("data_ss");
        getPresenter().setExchanges(trophies);
        recyclerView=(RecyclerView)findViewById(R.id.recycleView);
        RecylerViewSupporInit.getRecylerViewSupporInit().initLinearLayoutManager(recyclerView,this, LinearLayoutManager.VERTICAL,true);
        exchangeAdapter=new ExchangeAdapter(this,getPresenter().getExchangges(),this);
        recyclerView.setAdapter(exchangeAdapter);
        // Each item starts at quantity 1, so the first total is just the sum of unit prices. For
        // example, coin prices 30 and 50 give 80.
        int number=0;
        for (int a=0;a<trophies.size();a++)
        {
            if (type.equals("2"))
            {
                number=number+trophies.get(a).getChange_coins();
            }
            if (type.equals("1"))
            {
                number=number+trophies.get(a).getExchange_integral();
            }
        }
        textView.setText(getString(R.string.Total_hint)+number);
    }

    @Override
    public ExchangePresenter createPresenter() {
        return new ExchangePresenter();
    }

    @Override
    public void chanage(Exchangge exchangge, int num) {
        Log.i("ypz","next");
        // The type is read again from the intent so the presenter knows which price to multiply
        // by.
        getPresenter().changeExchangges(exchangge,num,getIntent().getStringExtra("type"));
    }

    @Override
    public void chanage(int num) {
        textView.setText(getString(R.string.Total_hint)+num);
        // Rebinds the rows so each holder reloads its quantity from the updated Exchangge.
        exchangeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {
        // Only the success text is posted on the EventBus. Every outcome, success or failure,
        // shows a toast and closes the screen.
        if (message.equals(getString(R.string.Exchange_success)))
            EventBus.getDefault().post(getString(R.string.Exchange_success));
        Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Any exception during setup is only logged, and the screen stays as far as it got.
            init();
        }catch (Exception e)
        {
            Log.i("ypz",e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sure)
        {
            String msg= getString(R.string.exchange_confirm_question);
            AlertDialog.Builder builder  = new AlertDialog.Builder(this);
            builder.setMessage(msg) ;
            builder.setPositiveButton(R.string.confirm_hint, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The string type is turned into the int that the presenter's save and change
                    // expect.
                    getPresenter().save(Integer.parseInt(getIntent().getStringExtra("type")));
                }
            } );
            builder.setNegativeButton(R.string.cancel,null);
            builder.show();
        }
    }
}
