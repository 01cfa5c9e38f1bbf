/*
 * RecyclerView holder that looks up child views of its item by id and exposes the item's Context
 * to adapters.
 */
package appUtil;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public View findView(int id) {
        return itemView.findViewById(id);
    }

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
