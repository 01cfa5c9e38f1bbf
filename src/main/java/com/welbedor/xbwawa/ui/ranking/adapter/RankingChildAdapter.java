/*
 * Binds one ranking row: avatar, name, a value column and the rank label.
 */
package com.welbedor.xbwawa.ui.ranking.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ui.ranking.bean.RankingChildBean;

import java.util.List;

public class RankingChildAdapter extends BaseQuickAdapter<RankingChildBean, BaseViewHolder> {

    /**
     * When type is "game" the value column shows the entry's title; any other type shows its
     * count.
     */
    private String type = "";

    public RankingChildAdapter(List<RankingChildBean> data, String type) {
        super(R.layout.item_rankingchild, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingChildBean item) {
        ImageView iv_iamge = (ImageView) helper.getView(R.id.item_iv_iamge);
        TextView tv_ranking = (TextView) helper.getView(R.id.item_tv_ranking);
        Common.glideimage(iv_iamge, item.getHeadimg());
        helper.setText(R.id.item_tv_name, item.getName())
                .setText(R.id.item_tv_dollnum, "game".equals(type) ? item.getTitle() : String.valueOf(item.getCnt()));
        // Background resource 0 clears any background from the rank label before its text is set.
        tv_ranking.setBackgroundResource(0);
        // Stored ranks start at 0, so this adds 1 for display.
        tv_ranking.setText(String.valueOf(item.getRanking() + 1));
    }
}
