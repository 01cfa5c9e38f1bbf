/*
 * Binds FreeBean rows into the grid cells of meachinery_item, sizing each cell to half the screen
 * width. For every row, convert picks the label of the details button, then builds the price line,
 * the status badge, the player count, the name and the icon from the bean's fields. The view
 * fields only cache the cell being bound and are reassigned on each call. A tap on
 * item_tv_babydetails goes to the adapter's child-click listener, not the item-click listener.
 */
package com.welbedor.xbwawa.ui.main.adapter;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welbedor.xbwawa.Common;
import com.welbedor.xbwawa.MyApplication;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ui.free.bean.FreeBean;
import com.welbedor.xbwawa.user.SaveDate;
import com.welbedor.xbwawa.util.MyConstants;

import java.util.List;

public class MainFragmentAdapter extends BaseQuickAdapter<FreeBean, BaseViewHolder> {
    /**
     * Views of the cell currently in convert; each call overwrites them, so they only refer to the
     * right cell during that call.
     */
    private SimpleDraweeView icon;
    private ImageView iv_status;
    private TextView name;
    private TextView price;
    private TextView tv_peoplenum;
    private TextView item_tv_status;
    private RelativeLayout mRllayout;
    private View mianfeishiwanIV;

    public MainFragmentAdapter(List<FreeBean> data) {
        super(R.layout.meachinery_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FreeBean itme) {
        mRllayout = helper.getView(R.id.rl_layout);
        ViewGroup.LayoutParams layoutParams = mRllayout.getLayoutParams();
        // On a 1080 px wide screen the cell becomes 540 px wide and 1080 / 2 - 10 = 530 px tall.
        layoutParams.width = (Common.getScreenWidth(mContext) - 0) / 2;
        layoutParams.height = Common.getScreenWidth(mContext) / 2 - 10;
        mianfeishiwanIV = helper.getView(R.id.mianfeishiwanIV);
        mRllayout.setLayoutParams(layoutParams);
        icon = helper.getView(R.id.icon);
        iv_status = helper.getView(R.id.iv_status);
        name = helper.getView(R.id.name);
        price = helper.getView(R.id.price);
        tv_peoplenum = helper.getView(R.id.tv_peoplenum);
        item_tv_status = helper.getView(R.id.item_tv_status);
        // Registers the details text as a child-click target, so the hosting screen receives it
        // through its child-click listener with the row position.
        helper.addOnClickListener(R.id.item_tv_babydetails);
        Resources resources;
        int i;
        // The label is chosen in order: a positive class_id gives classiFication; otherwise a
        // classify below 3 with a game_type other than 1 gives babyDetails; anything else gives
        // gameShows. For example, class_id 0, classify 2, game_type 1 falls through to gameShows.
        if (itme.getClass_id() > 0) {
            resources = mContext.getResources();
            i = R.string.classiFication;
        } else if (3 > itme.getClassify() && 1 != itme.getGame_type()) {
            resources = mContext.getResources();
            i = R.string.babyDetails;
        } else {
            resources = mContext.getResources();
            i = R.string.gameShows;
        }
        // Scissors show only for classify 2. The baojiazhi count shows only when it is positive,
        // but its text is set in every case.
        helper.setText(R.id.item_tv_babydetails, resources.getString(i))
                .setVisible(R.id.item_tv_scissors, 2 == itme.getClassify())
                .setVisible(R.id.item_tv_baojianum, itme.getBaojiazhi() > 0)
                .setText(R.id.item_tv_baojianum, itme.getBaojiazhi() + mContext.getResources().getString(R.string.ciBaodi));

        // Cells are recycled, so the free-trial marker is hidden first and only turned back on by
        // the check below.
        mianfeishiwanIV.setVisibility(View.GONE);
        if (itme != null) {
            if (itme.getClassify() == 111 && itme.getMac_addr() != null) {
                String shiwan = MyConstants.getShiWanKey(itme.getMac_addr());
                // For classify 111 with a MAC address, the marker stays hidden when the value
                // stored under that machine's trial key is "1", and shows otherwise.
                if (SaveDate.getSaveDate().getDate(shiwan) != null && SaveDate.getSaveDate().getDate(shiwan).equals("1")) {
                    mianfeishiwanIV.setVisibility(View.GONE);
                } else {
                    mianfeishiwanIV.setVisibility(View.VISIBLE);
                }
            }

            itme.getClass_id();

            // A nonzero ball count gives price, coin unit, "/", ball count and ball unit: price 10
            // with ball 5 gives "10" + bi + "/5" + ball. Otherwise the per-play unit follows the
            // price.
            if (itme.getBall() != 0) {

                price.setText(itme.getPrice() + mContext.getResources().getString(R.string.bi) + "/" + itme.getBall() + mContext.getResources().getString(R.string.ball));
            } else {
                price.setText(itme.getPrice() + mContext.getResources().getString(R.string.bi) + mContext.getResources().getString(R.string.ci));
            }
            // State 1 is shown as playing (red), 0 as free (green), any negative value as
            // maintenance (yellow icon, shape_rect background) and 2 as room full (red). Any other
            // value leaves the badge as the recycled view had it.
            if (itme.getState() == 1) {
                iv_status.setImageResource(R.mipmap.status_red);
                item_tv_status.setText(mContext.getResources().getString(R.string.gaming));
                item_tv_status.setBackgroundResource(R.mipmap.status_red);
            } else if (itme.getState() == 0) {
                iv_status.setImageResource(R.mipmap.status_green);
                item_tv_status.setText(R.string.freing);
                item_tv_status.setBackgroundResource(R.mipmap.status_green);
            } else if (itme.getState() < 0) {
                item_tv_status.setText(R.string.maintenancing);
                iv_status.setImageResource(R.mipmap.status_yellow);
                item_tv_status.setBackgroundResource(R.drawable.shape_rect);//维护中
            } else if (itme.getState() == 2) {
                iv_status.setImageResource(R.mipmap.status_red);
                item_tv_status.setText(mContext.getResources().getString(R.string.fangjianmanren));
                item_tv_status.setBackgroundResource(R.mipmap.status_red);
            }

            // With a positive class_id the text shows the empty count and the playing count.
            // Otherwise it shows the user count with the people unit when that count is positive,
            // and is empty when it is not.
            tv_peoplenum.setText(itme.getClass_id() > 0 ? itme.getEmptyCnt() + mContext.getResources().getString(R.string.free) + "  " + itme.getPlaycnt() + mContext.getResources().getString(R.string.gaming) : itme.getUserCnt() > 0 ? itme.getUserCnt() + mContext.getResources().getString(R.string.people) : "");

            // A null name leaves the text view unchanged.
            if (itme.getName() != null) {
                name.setText(itme.getName());
            }


            // Classify 150 and 160 replace the name with fixed text and load their image with the
            // same rules. Other rows load an image only when classtitle is set.
            if (itme.getClassify() == 150) {
                name.setText("Virtual coin pusher");
                // An image counts as present only when it is non-null, not blank and not the
                // literal text "null". A value containing "http" is loaded as is, and any other
                // value is treated as a path and prefixed with the baseDomain string.
                if (itme.getImg() != null && itme.getImg().trim().length() > 0 && !itme.getImg().equals("null")) {
                    if (itme.getImg().contains("http")) {
                        Common.glide(icon, itme.getImg());
                    } else {
                        String url = MyApplication.getContext().getString(R.string.baseDomain) + itme.getImg();
                        Common.glide(icon, url);
                    }
                } else {
                    icon.setActualImageResource(R.mipmap.app_icon);
                }
            } else if (itme.getClassify() == 160) {
                name.setText("Virtual online games");
                if (itme.getImg() != null && itme.getImg().trim().length() > 0 && !itme.getImg().equals("null")) {
                    if (itme.getImg().contains("http")) {
                        Common.glide(icon, itme.getImg());
                    } else {
                        String url = MyApplication.getContext().getString(R.string.baseDomain) + itme.getImg();
                        Common.glide(icon, url);
                    }
                } else {
                    icon.setActualImageResource(R.mipmap.app_icon);
                }
            } else if (itme.getClasstitle() != null) {
                if (itme.getImg() != null) {
                    // Any image value containing "gif" is loaded through Glide as an animated GIF.
                    // All others go through Common.glide.
                    if (itme.getImg().contains("gif")) {
                        Glide.
                                with(mContext).
                                asGif().
                                load(itme.getImg()).
                                into(icon);
                    } else {
                        Common.glide(icon, itme.getImg());
                    }
                } else {
                    icon.setActualImageResource(R.mipmap.app_icon);
                }
            } else {
                // Rows whose classify is neither 150 nor 160 and with a null classtitle fall
                // back to the app icon.
                icon.setActualImageResource(R.mipmap.app_icon);
            }
        }
    }
}
