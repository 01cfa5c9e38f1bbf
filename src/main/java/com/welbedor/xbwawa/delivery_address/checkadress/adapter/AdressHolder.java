/*
 * Shows one address row and turns its taps into CheckAddressView calls. The delete text, edit
 * text, default checkbox and whole row each map to one view method, which receives the bound
 * Address. init must run before any tap, because it looks up the child views, fills them and
 * registers this holder as their listener. RecyclerView reuses holders, so each bind overwrites
 * the stored address and index.
 */
package com.welbedor.xbwawa.delivery_address.checkadress.adapter;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.delivery_address.checkadress.CheckAddressView;
import com.welbedor.xbwawa.delivery_address.net_result.Address;
import com.welbedor.xbwawa.user.UserSaveDate;

public class AdressHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView dele;
    private TextView changge;
    private TextView name;
    private TextView ad;
    private TextView phone;
    private CheckBox checkBox;
    private RelativeLayout addres_item;
    private Address address;
    private CheckAddressView checkAddressView;
    private int index;
    public AdressHolder(View itemView,CheckAddressView checkAddressView) {
        super(itemView);
        this.checkAddressView =checkAddressView;
    }
    public void init(Address address,int index) {
        // The index is recorded before the null check. A null address returns early, leaving the
        // views and address from the previous bind in place.
        this.index = index;
        if (address == null){
            return;
        }
        this.address = address;
        dele = itemView.findViewById(R.id.dele);
        changge = itemView.findViewById(R.id.change);
        name = itemView.findViewById(R.id.name);
        ad = itemView.findViewById(R.id.place);
        phone = itemView.findViewById(R.id.phone);
        checkBox = itemView.findViewById(R.id.ischeck);
        addres_item = itemView.findViewById(R.id.addres_item);
        //需要设置点击状态
        checkBox.setChecked(address.getState()==1?true:false);
        // The label follows the state just set: the default-address string when checked, the
        // set-as-default string otherwise.
        checkBox.setText(checkBox.isChecked()?itemView.getResources().getString(R.string.defaultAddress):itemView.getResources().getString(R.string.setDefault));
        // When the server sends no name, the locally stored "weixin_name" value is shown instead.
        name.setText(address.getName()!=null?address.getName(): UserSaveDate.getSaveDate().getDate("weixin_name"));
        ad.setText(address.getAddr());
        phone.setText(address.getTel());
        dele.setOnClickListener(this);
        changge.setOnClickListener(this);
        // Tapping toggles the checkbox locally before ischeck runs. The shown state is rebuilt
        // from the address state on the next bind.
        checkBox.setOnClickListener(this);
        addres_item.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Children with their own listener take their taps, so only taps outside them reach
        // addres_item as a row selection.
        switch (view.getId()){
            case R.id.change:
                checkAddressView.change(address);
                break;
            case R.id.ischeck:
                checkAddressView.ischeck(address);
                break;
            case R.id.dele:
                Log.i("ypz","dele");
                checkAddressView.dele(address);
                break;
            case R.id.addres_item:
                checkAddressView.seleAddress(address);
                break;
                default:
        }
    }
}
