/*
 * Binds each GameRecordBean into a game_record_item row, showing its name, a caught or not-caught
 * label, a formatted time and an image loaded through Common.glide.
 */
package com.welbedor.xbwawa.games.record;

import android.widget.ImageView;

import appUtil.DateUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.games.net_result.GameRecordBean;

import java.util.Date;
import java.util.List;

public class GameRecordAdapter extends BaseQuickAdapter<GameRecordBean, BaseViewHolder> {

    public GameRecordAdapter(List<GameRecordBean> data) {
        super(R.layout.game_record_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameRecordBean item) {
        // A null name or null time is shown as fixed placeholder text. A state of 0 selects the
        // "not caught" string, and any other value selects the "caught" one. A non-null time is
        // parsed with Long.parseLong as milliseconds since the epoch, so text that is not a number
        // throws NumberFormatException.
        helper.setText(R.id.name,item.getName()==null?"不知名娃娃":item.getName())
                .setText(R.id.status,item.getState()==0?mContext.getResources().getString(R.string.meizhuadao):mContext.getResources().getString(R.string.zhuadaowawa))
                .setText(R.id.time,item.getTime()==null?"某时某刻":DateUtil.getDateFormat(new Date(Long.parseLong(item.getTime())),0));
        ImageView icon = helper.getView(R.id.icon);
        Common.glide(icon,item.getImg());
    }
}
