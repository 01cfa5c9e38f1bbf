/*
 * Holds one game_record_item row in either of two modes. init() shows the bottom section and hides
 * the top one, for the trailing row that Adapter adds after the records. init(GameRecord) shows
 * the top section with the record's image, name, state and time. Views are looked up again with
 * findView on every bind, so a recycled holder can switch between the two modes.
 */
package com.welbedor.xbwawa.games.record;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import appUtil.BaseViewHolder;
import appUtil.DateUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.games.net_result.GameRecord;

import java.util.Date;

public class RecordViewHolder extends BaseViewHolder {

    private RelativeLayout top;
    private LinearLayout bottom;
    private SimpleDraweeView simpleDraweeView;
    private TextView name;
    private TextView time;
    private TextView status;
    private loadLisenter mLoadLisenter;

    public RecordViewHolder(View itemView) {
        super(itemView);
    }


    public void init(){
        top=(RelativeLayout)findView(R.id.top);
        bottom=(LinearLayout)findView(R.id.bottom);

        bottom.setVisibility(View.VISIBLE);
        top.setVisibility(View.GONE);
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
    public void init(final GameRecord record){
        // Any exception while binding is caught and logged, for example a null image string passed
        // to Uri.parse or a time that is not a number. Views set before the failure keep their new
        // values, and the rest keep whatever the recycled row showed before.
        try {
            bottom=(LinearLayout)findView(R.id.bottom);

            bottom.setVisibility(View.GONE);
            top=(RelativeLayout)findView(R.id.top);
            top.setVisibility(View.VISIBLE);
            simpleDraweeView=(SimpleDraweeView)findView(R.id.icon);
            simpleDraweeView.setImageURI(Uri.parse(record.getimg()));
            name=(TextView)findView(R.id.name);
            time=(TextView)findView(R.id.time);
            status=(TextView)findView(R.id.status);


            name.setText(record.getname()==null?"不知名娃娃":record.getname());
            // Only states 0 and 1 set the status text. Any other value leaves the text from the
            // holder's previous bind.
            switch (record.getstate()){
                case 0:
                    status.setText("没抓到");
                    break;
                case 1:
                    status.setText("抓到娃娃");
                    break;
            }
            // A null time shows placeholder text. Otherwise the value is read as milliseconds
            // since the epoch.
            time.setText(record.gettime()==null?"某时某刻":DateUtil.getDateFormat(new Date(Long.parseLong(record.gettime())),0));


        }catch (Exception e){
            Log.i("ypz",e.getMessage());
        }
    }
    public void setLoadLisenter(loadLisenter loadLisenter){
        this.mLoadLisenter=loadLisenter;
    }
    /**
     * Callback type that receives a row position together with an int status.
     */
    public interface loadLisenter{
        void Position(int position,int status);
    }
}
