/*
 * Shows a list of GamePeopleinfoBean entries in rows of the item_gamepeopleinfo layout, each with
 * an image loaded through Common.glide, a name and a formatted time.
 */
package com.welbedor.xbwawa.games.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.games.net_result.GamePeopleinfoBean;

import java.util.List;

public class GamePeopleInfoAdapter extends BaseQuickAdapter<GamePeopleinfoBean, BaseViewHolder> {

    public GamePeopleInfoAdapter(List<GamePeopleinfoBean> list) {
        super(R.layout.item_gamepeopleinfo, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GamePeopleinfoBean item) {
        ImageView imageView = helper.getView(R.id.item_iv_image);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Width and height both come from half the screen width minus 10 pixels, so the image is
        // square; on a 1080-pixel-wide screen each side is 1080 / 2 - 10 = 530.
        params.width = Common.getScreenWidth(mContext) / 2 - 10;
        params.height = Common.getScreenWidth(mContext) / 2 - 10;
        imageView.setLayoutParams(params);
        Common.glide(imageView, item.getImg());
        // The time is turned into a String before Common.dateFormat formats it, and both setText
        // calls chain on the same holder.
        helper.setText(R.id.item_tv_name, item.getName()).setText(R.id.item_tv_time, Common.dateFormat(String.valueOf(item.getTime())));
    }
}
