/*
 * Screen that shows the courier company and tracking number for one order. The order id comes from
 * the launching intent, or from saved state after the activity is recreated. It is displayed and
 * handed to the presenter through getOrderId. Each resume asks the presenter for data. show fills
 * the fields and reveals the content block, while cancel or a null result hides it behind a
 * no-data message.
 */
package com.welbedor.xbwawa.user.Logistics;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import appUtil.BaseBarLayoutUtil;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.user.Logistics.net_result.BaseResult;

public class MyLogisticActivity extends MvpActivity<LogisticsView, LogisticsPresenter> implements LogisticsView {

    LogisticsPresenter logisticsPresenter;
    private View content_LL;
    private TextView Courier_number_TV;
    private TextView Courier_Services_Company_TV;
    private TextView orderNum_TV;
    private TextView noData_TV;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_logistic);



        // Saved state is checked first, so the id survives recreation; onSaveInstanceState writes
        // it back under the same "orderId" key.
        if(savedInstanceState != null){
            orderId = savedInstanceState.getString("orderId");
        }else {
            orderId = getIntent().getStringExtra("orderId");
        }
        Log.e("wcm","current orderId:" + orderId);
        initViews();

    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("orderId",orderId);
    }

    private void initViews() {
        BaseBarLayoutUtil layoutUtil = new BaseBarLayoutUtil();
        layoutUtil.initBar(this, R.id.toolbar, R.id.title, getString(R.string.Logistics_information),
                getResources().getDrawable(R.drawable.icon_white_back_h));
        layoutUtil.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("ypz","finsh");
                MyLogisticActivity.this.finish();
            }
        });

        content_LL = findViewById(R.id.content_LL);
        orderNum_TV = findViewById(R.id.orderNum_TV);
        Courier_Services_Company_TV = findViewById(R.id.Courier_Services_Company_TV);
        Courier_number_TV = findViewById(R.id.Courier_number_TV);
        noData_TV = findViewById(R.id.noData_TV);
        // A missing extra leaves orderId null; the field then keeps its layout text, and the
        // request is still sent with that id.
        if(orderId != null){
            orderNum_TV.setText(orderId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The field is filled only by createPresenter, so that call must have run before resume.
        logisticsPresenter.getData();

    }


    @Override
    public LogisticsPresenter createPresenter() {
        if (logisticsPresenter == null) {
            logisticsPresenter = new LogisticsPresenter();
        }
        return logisticsPresenter;
    }

    @Override
    public void show(BaseResult baseResult) {
        // Only the post number and post type are shown here.
        if (baseResult != null ){
            Courier_number_TV.setText(baseResult.getPost_no());
            Courier_Services_Company_TV.setText(baseResult.getPost_type());
            noData_TV.setVisibility(View.GONE);
            content_LL.setVisibility(View.VISIBLE);
        }else {
            noData_TV.setVisibility(View.VISIBLE);
            content_LL.setVisibility(View.GONE);
        }
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public void cancel() {
        // Gives the same no-data state as a null result passed to show.
        noData_TV.setVisibility(View.VISIBLE);
        content_LL.setVisibility(View.GONE);
    }
}
