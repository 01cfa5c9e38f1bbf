/*
 * Binds room record rows: each row shows the player's avatar, a name with a fixed fallback, a time
 * from DateUtil.getMinutes, an optional lucky icon and a score title. Tapping the avatar opens
 * GamePeopleInfoActivity for that player. classify and lucky come from the constructor and apply
 * to every row alike.
 */
package com.welbedor.xbwawa.ui.main.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import appUtil.DateUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.MyApplication;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.games.GamePeopleInfoActivity;
import com.welbedor.xbwawa.games.net_result.RoomTrophy;

import java.util.List;

/**
 * 房间记录
 */
public class FetRecordsAdapter extends BaseQuickAdapter<RoomTrophy, BaseViewHolder> {

    /**
     * Overwritten on every convert call, so they point only at the views of the last bound row;
     * the click listeners capture item, not these fields.
     */
    private ImageView draweeView,imageView;
    private TextView name,time;
    private String classify;
    private String lucky;

    /**
     * lyckly is stored as lucky, and only the value "1" enables the lucky icon.
     */
    public FetRecordsAdapter(List<RoomTrophy> data, String classify, String lyckly) {
        super(R.layout.room_trophy_item, data);
        this.classify = classify;
        this.lucky=lyckly;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RoomTrophy item) {
        draweeView = ((ImageView) helper.getView(R.id.icon)) ;
        name=((TextView) helper.getView(R.id.name)) ;
        time=((TextView) helper.getView(R.id.time)) ;
        imageView=((ImageView) helper.getView(R.id.pv)) ;

        if (item.getName() != null) {
            name.setText(item.getName());
        } else {
            name.setText("神秘王子");
        }

        time.setText(DateUtil.getMinutes(item.getTime()));

        Common.glideimage(draweeView,item.getHeadimg());
        draweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the application context rather than an activity, which is why
                // FLAG_ACTIVITY_NEW_TASK is added.
                Intent toGamePeopleInfoIntent=new Intent(MyApplication.mContext,GamePeopleInfoActivity.class);
                toGamePeopleInfoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The "" + concatenation turns a null value into the text "null" rather than a
                // null extra.
                toGamePeopleInfoIntent.putExtra("userid",""+item.getUser_id());
                toGamePeopleInfoIntent.putExtra("name",""+item.getName());
                toGamePeopleInfoIntent.putExtra("image",""+item.getHeadimg());
                toGamePeopleInfoIntent.putExtra("isSwiperBack","gamewawa");
                MyApplication.mContext.startActivity(toGamePeopleInfoIntent);
            }
        });
        //幸运图标
        helper.setVisible(R.id.iv_lucky, "1".equals(lucky)&&"3".equals(item.getGame_type())? true : false);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // classify is parsed on every bind and must be a decimal integer, or NumberFormatException
        // is thrown. A value above 2 shows the title; otherwise the text is cleared so a recycled
        // row keeps no old score.
        helper.setText(R.id.tv_score,Integer.parseInt(classify)>2?item.getTitle():"");
    }

}
