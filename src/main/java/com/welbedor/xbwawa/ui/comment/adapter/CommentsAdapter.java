/*
 * Binds a mixed list in which each CommentArticleModel is shown either as the article header (view
 * type 0) or as a comment row (view type 1), using the layouts registered in the constructor. The
 * header hides its like area and builds a three-column thumbnail grid that opens
 * JBrowseImgActivity. Comment rows show avatar, publisher id, time and text. One selectedIndex is
 * shared by all rows: touching a row toggles it and forces a full rebind, and a comment row shades
 * itself gray when it matches. setContext must be called before binding, since Glide, colors and
 * dimensions read that field.
 */
package com.welbedor.xbwawa.ui.comment.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ui.comment.mvp.model.ArticleModel;
import com.welbedor.xbwawa.ui.comment.mvp.model.CommentArticleModel;
import com.welbedor.xbwawa.ui.comment.mvp.model.CommentModel;
import com.welbedor.xbwawa.util.gallery.JBrowseImgActivity;
import com.welbedor.xbwawa.util.gallery.util.JMatrixUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CommentsAdapter extends BaseMultiItemQuickAdapter<CommentArticleModel, BaseViewHolder> {

    /**
     * Adapter position of the highlighted row, or -1 when none is.
     */
    private int selectedIndex = -1;

    /**
     * The raw list goes to the base class; types 0 and 1 map to the header and comment layouts,
     * and each item's own type decides which one it gets.
     */
    public CommentsAdapter(List data) {
        super(data);
        addItemType(0, R.layout.fragment_comment_item);
        addItemType(1, R.layout.comment_leaving_a_message_item);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    private Context context;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, CommentArticleModel item) {
        // The type is read from the adapter at the holder's position; any other value binds
        // nothing but still gets the touch listener below.
        switch (getItemViewType(helper.getLayoutPosition())) {
            case 0:// 头部
                setViewType0By(item.getArticleModel(), helper);
                break;
            case 1:// 底部
                setViewType1By(item.getCommentModel(), helper);
                break;
            default:
                break;
        }
        // Replaced on every bind and reads the holder's position at touch time, not at bind time.
        helper.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each touch event delivered to the row flips the selection between this position
                // and -1; notifyDataSetChanged then rebinds every row so the shading follows.
                if (selectedIndex == helper.getLayoutPosition()) {
                    selectedIndex = -1;
                } else {
                    selectedIndex = helper.getLayoutPosition();
                }
                notifyDataSetChanged();
                // Returning false leaves the event unconsumed, so clicks and scrolling still reach
                // the views underneath.
                return false;
            }
        });

    }

    private void setViewType1By(CommentModel commentModel, BaseViewHolder helper) {
        // Because of selectedIndex > 0, position 0 is never shaded; both branches set a color, so
        // a recycled row does not keep gray from an earlier selection.
        if (selectedIndex > 0 && selectedIndex == helper.getLayoutPosition()) {
            helper.itemView.setBackgroundColor(getContext().getColor(R.color.colorGray1));
        } else {
            helper.itemView.setBackgroundColor(getContext().getColor(R.color.colorWhite));
        }
        // Shading is applied before this check, so a row without a comment still reflects the
        // selection.
        if (commentModel == null) return;
        ImageView avatartIV = helper.getView(R.id.avatartIV);
        Glide.with(context)
                .load(commentModel.getPub_avatar())
                .placeholder(R.mipmap.loding_img)
                .into(avatartIV);
        //用户昵称
        TextView nameTV = helper.getView(R.id.nameTV);
        // Concatenating with an empty string turns the id into text whatever its type.
        nameTV.setText(commentModel.getPub_userid() + "");

        // 发布时间
        if (commentModel.getPub_time() != null && commentModel.getPub_time() > 0) {
            // Same format as the article header; a null or non-positive time leaves the time view
            // unwritten.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String timeStr = TimeUtils.date2String(TimeUtils.millis2Date(commentModel.getPub_time()), sdf);
            TextView timeTV = helper.getView(R.id.pubTimeTV);
            timeTV.setText(timeStr);
        }

        // 回复的内容
        if (commentModel.getComments() != null) {
            TextView contentTV = helper.getView(R.id.contentTV);
            contentTV.setText(commentModel.getComments());
        }

    }

    private void setViewType0By(ArticleModel item, BaseViewHolder helper) {
        if (item == null) return;
        // Hides the like_CL container on the header row.
        helper.itemView.findViewById(R.id.like_CL).setVisibility(View.GONE);
        ImageView avatartIV = helper.getView(R.id.avatartIV);
        Glide.with(context)
                .load(item.getPubisher_avatar())
                .placeholder(R.mipmap.loding_img)
                .into(avatartIV);
        //用户昵称
        TextView nameTV = helper.getView(R.id.nameTV);
        if (item.getPubisher_name() != null
                && item.getPubisher_name().trim().length() > 0) {
            nameTV.setText(item.getPubisher_name());
        }
        // Reads the view's text after the first step, so the user id fills in whenever the name
        // left it blank.
        if (nameTV.getText().toString().trim().length() == 0) {
            nameTV.setText(item.getUserId());
        }

        // 发布时间
        if (item.getPubTime() != null && item.getPubTime() > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String timeStr = TimeUtils.date2String(TimeUtils.millis2Date(item.getPubTime()), sdf);
            TextView timeTV = helper.getView(R.id.timeTV);
            timeTV.setText(timeStr);
        }

        // 帖子内容
        if (item.getContent() != null) {
            TextView contentTV = helper.getView(R.id.contentTV);
            contentTV.setText(item.getContent());
        }
        //赞的个数
        if (item.getNumOfLike() > 0) {
            TextView numOfLikeTV = helper.getView(R.id.numOfLikeTV);
            numOfLikeTV.setText(item.getNumOfLike() + "");
        }
        // 评论的数量
        if (item.getNumOfcomment() > 0) {
            TextView numOfCommentTV = helper.getView(R.id.numOfCommentTV);
            numOfCommentTV.setText(item.getNumOfcomment() + "");
        }


        //图片的展示
        RecyclerView imgsRV = helper.getView(R.id.imgsRV);
        // Cell size follows the same rule as ArticleAdapter: 1080px wide with 120px for 40dp gives
        // 320px cells, and no spacing decoration is added here.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        imgsRV.setLayoutManager(gridLayoutManager);

        int screenWidth = ScreenUtils.getScreenWidth();
        //这里是计算左右内间距的宽度
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics());
        int itemSize = (screenWidth - px) / 3;

        //计算行数
        ViewGroup.LayoutParams rvLayoutParams = imgsRV.getLayoutParams();
        int rows = 0;
        if (item.getImgs() != null && item.getImgs().size() > 0) {
            // Rows are images / 3 rounded up: 5 images give 1 + 5 / 3 = 2 rows, so a 640px grid at
            // 320px cells.
            rows = item.getImgs().size() % 3 > 0 ? 1 : 0;
            rows += item.getImgs().size() / 3;
        }
        rvLayoutParams.height = rows * itemSize;

        imgsRV.setLayoutParams(rvLayoutParams);

        ImgAdapter imgAdapter = new ImgAdapter(R.layout.img_item, item.getImgs());
        imgAdapter.setContext(context);
        imgAdapter.setOpenImgGallery(new ImgAdapter.OpenImgGallery() {
            @Override
            public void openActivity(int clickPosition, ArrayList<String> list) {
                //记录每个缩略图的位置，用于打开时的动画
                List<Rect> list1 = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    // Maps grid position i to path i through the layout manager captured at bind;
                    // unlike ArticleAdapter, no EventBus event is posted after opening the viewer.
                    View view = gridLayoutManager.findViewByPosition(i);
                    list1.add(JMatrixUtil.getDrawableBoundsInView((ImageView) view.findViewById(R.id.icon)));
                }
                JBrowseImgActivity.start(context, list, clickPosition, list1);
            }
        });
        imgAdapter.setItemWidth(itemSize);
        imgsRV.setAdapter(imgAdapter);
        ImageView hotIV = helper.getView(R.id.hotIV);
        // Only an is_hot of exactly 1 shows the badge.
        if (item.getIs_hot() == 1) {
            hotIV.setVisibility(View.VISIBLE);
        } else {
            hotIV.setVisibility(View.GONE);
        }
    }

}
