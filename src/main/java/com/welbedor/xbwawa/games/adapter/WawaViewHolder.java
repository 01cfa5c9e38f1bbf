/*
 * Fills one trophy row from a RoomTrophy with an avatar, a user name and a time text, and makes
 * tapping the avatar open GamePeopleInfoActivity for that user. Views are fetched through findView
 * from the appUtil BaseViewHolder on each call to init, not once in the constructor.
 */
package com.welbedor.xbwawa.games.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import appUtil.BaseViewHolder;
import appUtil.DateUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welbedor.xbwawa.MyApplication;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.games.GamePeopleInfoActivity;
import com.welbedor.xbwawa.games.net_result.RoomTrophy;

public class WawaViewHolder extends BaseViewHolder {
    private SimpleDraweeView draweeView;
    private TextView name,time;
    private ImageView imageView;

    public WawaViewHolder(View itemView) {
        super(itemView);
    }
    /**
     * Must run on every bind: it sets each shown field and both listeners, so nothing from a
     * record shown earlier in this row stays visible.
     */
    public void init(final RoomTrophy roomTrophies) {
        draweeView=(SimpleDraweeView) findView(R.id.icon);
        name=(TextView) findView(R.id.name);
        time=(TextView) findView(R.id.time);
        imageView=(ImageView) findView(R.id.pv);

        // A null name is replaced by a fixed placeholder label, so the name view still shows a
        // label when the record has none.
        if(roomTrophies.getName()!=null){
            name.setText(roomTrophies.getName());
        }else {
            name.setText("神秘王子");
        }

       // DateUtil.getMinutes turns the record's time into the text shown in the time view.
       time.setText(DateUtil.getMinutes(roomTrophies.getTime()));
        // With no head image the previous image is cleared, so a recycled row shows no other user's
        // avatar.
        if(roomTrophies.getHeadimg()!=null)
            draweeView.setImageURI(roomTrophies.getHeadimg());
        else
            draweeView.setImageURI((String) null);

        draweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("colin","走了");
                // The activity is started from MyApplication.mContext rather than from the row's
                // view, and Android requires FLAG_ACTIVITY_NEW_TASK when the starting context is
                // not an Activity.
                Intent intent=new Intent(MyApplication.mContext, GamePeopleInfoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Concatenating with "" turns each value into a String extra; a null name or image
                // therefore arrives as the text "null" rather than as a missing extra.
                intent.putExtra("userid",""+roomTrophies.getUser_id());
                intent.putExtra("name",""+roomTrophies.getName());
                intent.putExtra("image",""+roomTrophies.getHeadimg());
                MyApplication.mContext.startActivity(intent);
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
