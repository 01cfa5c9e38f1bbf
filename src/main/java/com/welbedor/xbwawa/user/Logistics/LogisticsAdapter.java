/*
 * Supplies a list view with one row per tracking entry, building rows from the logistics_item
 * layout and reusing recycled rows through a holder kept in the view's tag. Each row shows the
 * entry's text. The first row is coloured orange and has its top connector line hidden, while
 * later rows are gray with the line shown. The entry's time is split at a space into a day part
 * and a detail part.
 */
package com.welbedor.xbwawa.user.Logistics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.user.Logistics.net_result.LogisticsData;

import java.util.List;

public class LogisticsAdapter extends BaseAdapter {
    private Context context;
    private List<LogisticsData> list;

    public LogisticsAdapter(Context context, List<LogisticsData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public LogisticsData getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a freshly inflated row looks up its child views; a recycled row reuses the holder
        // stored in its tag, so setTag must run before the row is returned.
        if(convertView==null){
            viewHolder=new ViewHolder();
            convertView=View.inflate(context, R.layout.logistics_item,null);
            viewHolder.day=(TextView)convertView.findViewById(R.id.time_day);
            viewHolder.detail=(TextView)convertView.findViewById(R.id.time_detail);
            viewHolder.state=(FrameLayout)convertView.findViewById(R.id.state);
            viewHolder.content=(TextView)convertView.findViewById(R.id.content);
            viewHolder.lineTop=convertView.findViewById(R.id.line_top);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder) convertView.getTag();
        }
        LogisticsData logisticsData=getItem(position);
        // Both branches set visibility and colour, because a recycled row may still carry the
        // other row's state.
        if(position==0){
            viewHolder.lineTop.setVisibility(View.INVISIBLE);
            viewHolder.content.setTextColor(context.getResources().getColor(R.color.colorOrange));
        }else{
            viewHolder.lineTop.setVisibility(View.VISIBLE);
            viewHolder.content.setTextColor(context.getResources().getColor(R.color.colorGray));
        }
        viewHolder.content.setText(logisticsData.getContext());
        String time=logisticsData.getTime();
        // The time must contain a space, since date[1] is read: a value "d t" gives day "d" and
        // detail "t", and any text after a second space is dropped.
        String[] date=time.split(" ");
        viewHolder.day.setText(date[0]);
        viewHolder.detail.setText(date[1]);
        return convertView;
    }

    private class ViewHolder{
        TextView day;
        TextView detail;
        TextView content;
        FrameLayout state;
        View lineTop;
    }
}
