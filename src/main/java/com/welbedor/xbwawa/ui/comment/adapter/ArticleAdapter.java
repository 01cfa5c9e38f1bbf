/*
 * Fills each article row of a list from an ArticleModel: publisher avatar and name, formatted
 * publish time, text, like and comment counts, a hot badge, and a nested three-column thumbnail
 * grid whose height comes from the screen width. Like taps go to the ClickLikeIF callback. Comment
 * taps open ArticleDetailActivity. Thumbnail taps open JBrowseImgActivity with each thumbnail's
 * on-screen bounds. setContext has to be called before rows are bound, because image loading, the
 * grid's layout manager and the dp-to-pixel conversion all read that field.
 */
package com.welbedor.xbwawa.ui.comment.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ui.comment.ArticleDetailActivity;
import com.welbedor.xbwawa.ui.comment.mvp.model.ArticleModel;
import com.welbedor.xbwawa.util.MyRecyclerViewSpacesItemDecoration;
import com.welbedor.xbwawa.util.gallery.JBrowseImgActivity;
import com.welbedor.xbwawa.util.gallery.util.JMatrixUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ArticleAdapter extends BaseQuickAdapter<ArticleModel, BaseViewHolder> {
    /**
     * Holds the image grid of whichever row was bound last; each convert call overwrites it.
     */
    private RecyclerView imgsRV;

    /**
     * Supplied through setContext rather than the constructor, and null until then.
     */
    private Context context;

    /**
     * Optional listener; when it is null, tapping the like icon does nothing.
     */
    private ClickLikeIF clickLikeIF;

    public ClickLikeIF getClickLikeIF() {
        return clickLikeIF;
    }

    public void setClickLikeIF(ClickLikeIF clickLikeIF) {
        this.clickLikeIF = clickLikeIF;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public ArticleAdapter(int layoutResId, List<ArticleModel> data) {
        super(layoutResId, data);
    }


    /**
     * Receives the tapped row's ArticleModel, so the host handles the like action itself.
     */
    public interface ClickLikeIF {
        void clickLike(ArticleModel articleModel);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleModel item) {
        ImageView avatartIV = helper.getView(R.id.avatartIV);
        Glide.with(context)
                .load(item.getPubisher_avatar())
                .placeholder(R.mipmap.loding_img)
                .into(avatartIV);

        //用户昵称
        TextView nameTV = helper.getView(R.id.nameTV);
        // trim() makes a name made only of spaces count as blank as well.
        if (item.getPubisher_name() != null
                && item.getPubisher_name().trim().length() > 0) {
            nameTV.setText(item.getPubisher_name());
        } else {
            // When the name is blank, the user id is written.
            nameTV.setText(item.getUserId());
        }

        // 发布时间
        if (item.getPubTime() != null && item.getPubTime() > 0) {
            // A new formatter is built on each bind; when the time is null or not positive, the
            // time view is not written at all.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String timeStr = TimeUtils.date2String(TimeUtils.millis2Date(item.getPubTime()), sdf);
            TextView timeTV = helper.getView(R.id.timeTV);
            timeTV.setText(timeStr);
        }

        // 帖子内容
        TextView contentTV = helper.getView(R.id.contentTV);
        if (item.getContent() != null) {
            contentTV.setText(item.getContent());
        } else {
            // Cleared explicitly so a recycled row does not keep the previous article's text.
            contentTV.setText("");
        }

        //赞的个数
        TextView numOfLikeTV = helper.getView(R.id.numOfLikeTV);
        // A count of zero or below is shown as "0".
        if (item.getNumOfLike() > 0) {
            numOfLikeTV.setText(item.getNumOfLike() + "");
        } else {
            numOfLikeTV.setText("0");
        }
        // 评论的数量
        TextView numOfCommentTV = helper.getView(R.id.numOfCommentTV);
        if (item.getNumOfcomment() > 0) {
            numOfCommentTV.setText(item.getNumOfcomment() + "");
        } else {
            numOfCommentTV.setText("0");
        }
        helper.getView(R.id.likeIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every bind, so it always hands over the item this
                // row currently shows.
                if (clickLikeIF != null) clickLikeIF.clickLike(item);
            }
        });
        helper.getView(R.id.commentIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only articles with a positive id open the detail screen, and the id travels as a
                // string extra named article_id.
                if (context != null && item.getArticleID() > 0) {
                    // Posts the plain string event before starting the screen, so EventBus
                    // subscribers matching that string receive it first.
                    EventBus.getDefault().post("disableRefreshArticleList");
                    Intent intent = new Intent(context, ArticleDetailActivity.class);
                    intent.putExtra("article_id", item.getArticleID() + "");
                    context.startActivity(intent);
                }
            }
        });


        //是否为热帖图的展示
        ImageView hotIV = helper.getView(R.id.hotIV);
        // Any positive is_hot shows the badge; GONE rather than INVISIBLE also frees its space.
        if (item.getIs_hot() > 0) {
            hotIV.setVisibility(View.VISIBLE);
        } else {
            hotIV.setVisibility(View.GONE);
        }

        //图片的展示
        imgsRV = helper.getView(R.id.imgsRV);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        imgsRV.setLayoutManager(gridLayoutManager);
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        map.put("top_decoration", 10);
        map.put("bottom_decoration", 10);
        map.put("left_decoration", 10);
        map.put("right_decoration", 10);
        // Recycled holders keep their grid, so the decoration is added only once; without the
        // check, each rebind would stack another 10-unit spacing on all four sides.
        if (imgsRV.getItemDecorationCount() == 0) {
            imgsRV.addItemDecoration(new MyRecyclerViewSpacesItemDecoration(map));
        }

        //计算每个图片展示的边长
        int screenWidth = ScreenUtils.getScreenWidth();
        // 40dp of horizontal space is taken off before dividing by three; a 1080px screen at
        // density 3 gives 120px, so each cell is (1080 - 120) / 3 = 320px.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics());
        int itemSize = (screenWidth - px) / 3;
        ViewGroup.LayoutParams rvLayoutParams = imgsRV.getLayoutParams();

        // Rows are images / 3 rounded up: 7 images give 1 for the remainder plus 7 / 3 = 2, so 3
        // rows and a height of 3 * itemSize; a null or empty list gives 0 and a zero-height grid.
        int rows = 0;
        if (item.getImgs() != null && item.getImgs().size() > 0) {
            if (item.getImgs().size() % 3 > 0) {
                rows = 1;
            }
            rows += item.getImgs().size() / 3;
        }
        rvLayoutParams.height = rows * itemSize;

        imgsRV.setLayoutParams(rvLayoutParams);

        // A fresh adapter is made on each bind, and the cell width is passed on so ImgAdapter
        // sizes every thumbnail as an itemSize square.
        ImgAdapter imgAdapter = new ImgAdapter(R.layout.img_item, item.getImgs());
        imgAdapter.setContext(context);
        imgAdapter.setOpenImgGallery(new ImgAdapter.OpenImgGallery() {
            @Override
            public void openActivity(int clickPosition, ArrayList<String> list) {
                //记录每个缩略图的位置，用于打开时的动画
                List<Rect> list1 = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    // Uses this row's own layout manager, captured at bind time, so grid position
                    // i lines up with path i of the list.
                    View view = gridLayoutManager.findViewByPosition(i);
                    list1.add(JMatrixUtil.getDrawableBoundsInView((ImageView) view.findViewById(R.id.icon)));
                }
                // Opens the viewer at the tapped index with the paths and bounds, then posts the
                // same string event as the comment tap.
                JBrowseImgActivity.start(context, list, clickPosition, list1);

                EventBus.getDefault().post("disableRefreshArticleList");
            }
        });
        imgAdapter.setItemWidth(itemSize);
        imgsRV.setAdapter(imgAdapter);

    }
}
