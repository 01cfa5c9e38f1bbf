/*
 * Shows one RecyclerView row per image URL string. It inflates icon_game_item for each holder and
 * passes the URL at each position to IconViewHolder.init.
 */
package com.welbedor.xbwawa.games.net_result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.R;

import java.util.List;

//头像适配器
public class IconAdapter extends RecyclerView.Adapter<IconViewHolder> {

    /**
     * Kept by reference, not copied, so changes to the caller's list show only after the adapter
     * is notified.
     */
    private List<String> headImgs;
    private Context context;

    public IconAdapter(List<String> headImg,Context context) {
        headImgs=headImg;
        this.context=context;
    }

    @NonNull
    @Override
    public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself, while passing
        // parent still applies its layout params.
        View  view=LayoutInflater.from(context).inflate(R.layout.icon_game_item,parent,false);
        IconViewHolder iconViewHolder=new IconViewHolder(view);
        return iconViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final IconViewHolder holder, int position) {
        // Only reached for positions below getItemCount, which is 0 for a null list, so get is
        // never called on a null list.
        String url=headImgs.get(position);
        holder.init(url);
    }

    @Override
    public int getItemCount() {
        // When the list is null, there is nothing to show.
        return headImgs!=null?headImgs.size():0;
    }
}
