/*
 * Binds card-bag rows with the card's name, expiry, number and purchase time, plus either its
 * password or an activate prompt.
 */
package com.welbedor.xbwawa.ui.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ui.my.bean.CardbagBean;

import java.util.List;

public class MyCardbagAdapter extends BaseQuickAdapter<CardbagBean, BaseViewHolder> {

    public MyCardbagAdapter(List<CardbagBean> data){
        super(R.layout.item_cardbag,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, CardbagBean item) {
        // The password shows only when state is 1; otherwise the prompt shows, and that field is
        // registered as a child click so MycardbagActivity can send the activation request.
        helper.setText(R.id.item_tv_name,item.getName())
              .setText(R.id.item_tv_expiretime,item.getAct_time())
              .setText(R.id.item_tv_cardnum,item.getCard_no())
              .setText(R.id.item_tv_cardpwd,1==item.getState()?item.getCard_password():mContext.getResources().getString(R.string.click_open))
              .setText(R.id.item_tv_buytime,Common.dateFormat(String.valueOf(item.getTime())))
              .addOnClickListener(R.id.item_tv_cardpwd);
    }


}
