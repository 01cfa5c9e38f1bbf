/*
 * Binds each MessageBean to an item_message row: an icon chosen by message type, an unread dot
 * shown or hidden by state, then the title, the formatted time and the content.
 */
package com.welbedor.xbwawa.message.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.MyApplication;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.message.bean.MessageBean;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    public MessageAdapter(List<MessageBean> data) {
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        ImageView ivColor = helper.getView(R.id.item_iv_status);
        //设置圆点的颜色
        //设置消息的分类
        //未读等于0  已读等于1
        ImageView ivImage = helper.getView(R.id.item_iv_iamge);
        int type = item.getType();
        // Types 1 to 4 each pick their own icon; type 2 matches the delivery messages that
        // MessageActivity opens as orders.
        switch (type) {
            case 1:
                ivImage.setImageResource(R.mipmap.systemmsg_ghj);
                break;
            case 2:
                ivImage.setImageResource(R.mipmap.deliverynotice_ghj);
                break;
            case 3:
                ivImage.setImageResource(R.mipmap.complaintresponse_ghj);
                break;
            case 4:
                ivImage.setImageResource(R.mipmap.feedback_ghj);
                break;
        }
        // State "0" (unread) shows the dot and "1" (read) hides it, which is the value
        // MessageActivity sets on tap.
        if ("0".equals(item.getState())) {
            ivColor.setVisibility(View.VISIBLE);
        } else if ("1".equals(item.getState())) {
            ivColor.setVisibility(View.GONE);
        }

        String title = item.getTitle();
        // A title equal to the Chinese customer-service text is replaced with the localized
        // string; the null check comes first so a missing title is not compared.
        if (title != null && title.equals("客服消息")) {
            title = MyApplication.getContext().getString(R.string.Customer_service_message);
        }

        // The numeric time is turned into a string before Common.dateFormat formats it.
        helper.setText(R.id.item_tv_name, title)
                .setText(R.id.item_tv_time, Common.dateFormat(String.valueOf(item.getTime())))
                .setText(R.id.item_tv_content, item.getContent());
    }
}
