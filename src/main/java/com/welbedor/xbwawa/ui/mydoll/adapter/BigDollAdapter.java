/*
 * Binds each BigdollsBean to an item_bigdolls row. It sizes the image to a square about half the
 * screen wide, loads the image through Common.glide, and shows the name and the coin price. A
 * Context given through setContext supplies the count suffix string, and without one a built-in
 * literal is used.
 */
package com.welbedor.xbwawa.ui.mydoll.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ui.mydoll.bean.BigdollsBean;

import java.util.List;

public class BigDollAdapter extends BaseQuickAdapter<BigdollsBean, BaseViewHolder> {
    /**
     * Optional, set by the caller after construction, and may stay null for the adapter's whole
     * life.
     */
    private Context context;

    public BigDollAdapter(List<BigdollsBean> models) {
        super(R.layout.item_bigdolls, models);
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BigdollsBean item) {
        ImageView imageView = helper.getView(R.id.item_iv_image);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // The square side is half the screen width minus 20, so two cells fit across with a
        // margin; for example a width of 1080 gives 540 - 20 = 520.
        linearParams.width = (Common.getScreenWidth(mContext)) / 2 - 20;
        linearParams.height = (Common.getScreenWidth(mContext)) / 2 - 20;
        imageView.setLayoutParams(linearParams);

        Common.glide(imageView, item.getImg());
        String piece="个";
        if(context!=null)
            piece=getContext().getResources().getString(R.string.piece_hint);

        helper.setText(R.id.item_tv_name, item.getName())
                .setText(R.id.item_tv_num, item.getChange_coins()+piece);


    }
}
