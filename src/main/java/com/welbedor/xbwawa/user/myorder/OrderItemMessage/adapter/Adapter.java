/*
 * Shows an order's contents in a RecyclerView as one row per WawaItem followed by a closing row
 * with the order id and send time. Both kinds of row read from the same ItemData: item rows use
 * its item list through ItemMessageViewHolder, and the closing row uses its user-info order
 * through LastViewHolder. getItemViewType marks the final position as the closing row, and
 * onCreateViewHolder inflates the item layout only for type 0.
 */
package com.welbedor.xbwawa.user.myorder.OrderItemMessage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.MyApplication;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.user.myorder.net_result.ItemData;
import com.welbedor.xbwawa.user.myorder.net_result.WawaItem;

import java.util.List;

public class Adapter extends RecyclerView.Adapter {
   private List<WawaItem> orderItemMessages;
   private Context context;
   private LayoutInflater layoutInflater;
   /**
    * View-type codes: messageType (0) selects the item layout, and lastType (1) falls to the
    * default case in onCreateViewHolder.
    */
   private int lastType = 1;
   private int messageType = 0;
   private ItemData itemData;


   public Adapter(ItemData orderItemMessages, Context context) {
       this.itemData=orderItemMessages;
       this.context = context;
       this.layoutInflater = LayoutInflater.from(context);
       // The item list may be null; getItemCount then reports only the closing row.
       this.orderItemMessages = orderItemMessages.getWawaItem();

   }

   @NonNull
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType){
            case 0:
                return new ItemMessageViewHolder(layoutInflater.inflate(R.layout.order_item_wawa,parent,false));

            default:
                return new LastViewHolder( layoutInflater.inflate(R.layout.order_item_last,parent,false));

        }

   }

   @Override
   public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
       try {
           if(holder instanceof ItemMessageViewHolder){
               ((ItemMessageViewHolder) holder).init(orderItemMessages
                       .get(position));
           }
           // A time of "0" shows the "no send time" string instead of a formatted date. Any
           // exception while binding is caught, and the row keeps its inflated content.
           if(holder instanceof LastViewHolder){
               ((LastViewHolder) holder).init(itemData.getUserInfoOrder().getord_id(),
                       "0".equals(String.valueOf(itemData.getUserInfoOrder().gettime()))?
                               MyApplication.getContext().getString(R.string.nofahuotime)
                               :
                               Common.dateFormat(String.valueOf(itemData.getUserInfoOrder().gettime())));
           }
       }catch (Exception e){

       }
   }

   @Override
   public int getItemCount() {
        // the last item shows the order info
        try {
            // Reserves one extra position for the closing row, so three items give 4 rows with the
            // closing row at position 3, and a null list gives 1 row.
            return null!=orderItemMessages?orderItemMessages.size()+1:1;
        } catch (Exception e) {
            return  0;
        }
   }

   @Override
   public int getItemViewType(int position) {
        // Relies on getItemCount, so the closing row always sits at the last position.
        if (position==getItemCount()-1){
            return lastType;
        }
       return messageType;
   }
}
