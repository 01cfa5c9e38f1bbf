/*
 * Binds a list of Address items to rows inflated from adress_item, and passes each holder the
 * CheckAddressView so that row clicks go straight to the screen. The list is kept by reference, so
 * edits made to it elsewhere appear once the adapter is notified. A null list shows zero rows.
 */
package com.welbedor.xbwawa.delivery_address.checkadress.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.delivery_address.checkadress.CheckAddressView;
import com.welbedor.xbwawa.delivery_address.net_result.Address;

import java.util.List;

public class AdressAdapter extends RecyclerView.Adapter<AdressHolder> implements View.OnClickListener {
    private List<Address> addresses;
    private Context context;
    private CheckAddressView checkAddressView;
    public AdressAdapter(List<Address> addresses,Context context,CheckAddressView checkAddressView){
        this.addresses = addresses;
        this.context = context;
        this.checkAddressView = checkAddressView;
    }
    @Override
    public AdressHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with attachToRoot false leaves attaching the row to RecyclerView itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adress_item,viewGroup,false);
        AdressHolder adressHolder = new AdressHolder(view,checkAddressView);
        return adressHolder;
    }

    @Override
    public void onBindViewHolder(AdressHolder adressHolder, int i) {
        // getItemCount already returns 0 for a null list, so this guard only matters if the list
        // is cleared to null between count and bind.
        if (addresses!=null){
            adressHolder.init(addresses.get(i),i);
        }
    }

    @Override
    public int getItemCount() {
        if (addresses!=null){
            return addresses.size();
        }
        return 0;
    }

    @Override
    public void onClick(View view) {

    }
}
