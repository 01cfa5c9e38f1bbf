/*
 * Fills one item row with the item's name, quantity and picture; a null item leaves the row as
 * inflated.
 */
package com.welbedor.xbwawa.user.myorder.OrderItemMessage.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import appUtil.BaseViewHolder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.user.UserSaveDate;
import com.welbedor.xbwawa.user.myorder.net_result.WawaItem;

public class ItemMessageViewHolder extends BaseViewHolder {
    private SimpleDraweeView simpleDraweeView;

    private TextView name,num;

    public ItemMessageViewHolder(View itemView) {
        super(itemView);
    }
    public void init(WawaItem orderItemMessage){
        if(orderItemMessage==null){
            return;
        }
        simpleDraweeView=(SimpleDraweeView)this.findView(R.id.icon);
        name=(TextView)this.findView(R.id.name);
        num=(TextView)this.findView(R.id.num);
       // When the item has no name, the "name" value saved in UserSaveDate is shown instead.
       name.setText(orderItemMessage.getname()==null?
              UserSaveDate.getSaveDate().getDate("name"):
              orderItemMessage.getname());
       // A missing quantity is shown as "1个".
       num.setText(orderItemMessage.getnum()==null?"1个":
               orderItemMessage.getnum());
       // A failed image parse or load is only printed, and the text already set stays.
       try {
           simpleDraweeView.setImageURI(Uri.parse(orderItemMessage.getimg()));
       }catch (Exception e){
           e.printStackTrace();
       }


    }
}
