/*
 * Renders one image cell per ImgModel, in a mode chosen by the model's type: 1 is a removable
 * picked image with a close mark, 0 is a read-only image that opens the gallery, and 2 is an "add"
 * tile that asks the host to open the album. Paths containing "http" load through Glide, other
 * paths are set as URIs, and a model's bitmap, when present, is drawn last and wins. Host actions
 * go out through two optional callbacks, OpenAlbumIF for picking and removal and OpenImgGallery
 * for viewing; when a callback is unset, the tap does nothing.
 */
package com.welbedor.xbwawa.ui.comment.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.ui.comment.mvp.model.ImgModel;

import java.util.ArrayList;
import java.util.List;

public class ImgAdapter extends BaseQuickAdapter<ImgModel, BaseViewHolder> {
    /**
     * Used by types 1 and 2 only.
     */
    private OpenAlbumIF openAlbumIF;
    /**
     * Side length in pixels for square cells; 0 or below keeps the layout's own size.
     */
    private int itemWidth;

    /**
     * Used by type 0 only.
     */
    private OpenImgGallery openImgGallery;

    public OpenImgGallery getOpenImgGallery() {
        return openImgGallery;
    }

    public void setOpenImgGallery(OpenImgGallery openImgGallery) {
        this.openImgGallery = openImgGallery;
    }

    public OpenAlbumIF getOpenAlbumIF() {
        return openAlbumIF;
    }

    public void setOpenAlbumIF(OpenAlbumIF openAlbumIF) {
        this.openAlbumIF = openAlbumIF;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    private Context context;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public ImgAdapter(int layoutResId, List<ImgModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ImgModel item) {
        // A type other than 0, 1 or 2 matches no case, so the cell is left as the recycled view
        // had it.
        int itemType = item.getItemType();
        ImageView closeIV = helper.itemView.findViewById(R.id.closeIV);
        ImageView icon = helper.itemView.findViewById(R.id.icon);
        // 设置图片的大小
        if (getItemWidth() > 0) {
            // Width and height both get itemWidth, so 320 gives a 320x320 cell.
            ViewGroup.LayoutParams lp = helper.itemView.getLayoutParams();
            lp.height = getItemWidth();
            lp.width = getItemWidth();
            helper.itemView.setLayoutParams(lp);
        }
        switch (itemType) {
            case 1:// 本地渲染
                //设置有一个“x”号
                closeIV.setVisibility(View.VISIBLE);
                icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (item.getImgPath() != null) {
                    // A path with "http" anywhere in it goes through Glide as a bitmap; every
                    // other path is set directly on the ImageView as a URI.
                    if (item.getImgPath().contains("http")) {
                        Glide.with(context).asBitmap().load(Uri.parse(item.getImgPath()))
                                .into(icon);
                    } else {
                        icon.setImageURI(Uri.parse(item.getImgPath()));
                    }
                }
                // Set after the path load, so a model with both a path and a bitmap shows the
                // bitmap.
                if (item.getBitmap() != null) {
                    icon.setImageBitmap(item.getBitmap());
                }
                // On type 1 the icon itself, not the close mark, carries the listener; the adapter
                // position is read at tap time so it stays current after earlier items are
                // removed.
                icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (openAlbumIF != null)
                            openAlbumIF.removeAlbumBy(helper.getAdapterPosition());
                    }
                });
                break;
            case 0:// 资源池
                closeIV.setVisibility(View.GONE);
                icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (item.getImgPath() != null) {
                    if (item.getImgPath().contains("http")) {
                        Glide.with(context).asBitmap().load(Uri.parse(item.getImgPath()))
                                .into(icon);
                    } else {
                        icon.setImageURI(Uri.parse(item.getImgPath()));
                    }
                }
                if (item.getBitmap() != null) {
                    icon.setImageBitmap(item.getBitmap());
                }
                // Here the whole cell is clickable, not just the icon.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (openImgGallery != null) {
                            ArrayList<String> list = new ArrayList<>();
                            // Paths are gathered from every item in adapter order, skipping null
                            // models and null paths, and the tapped cell's layout position is
                            // passed as the start index.
                            for (int i = 0; i < getData().size(); i++) {
                                ImgModel imgModel = getData().get(i);
                                if (imgModel == null || imgModel.getImgPath() == null)
                                    continue;
                                list.add(imgModel.getImgPath());
                            }
                            openImgGallery.openActivity(helper.getLayoutPosition(), list);
                        }
                    }
                });

                break;
            case 2:// 添加那个框
                closeIV.setVisibility(View.GONE);
                // Shows a fixed drawable centered without cropping and forces the icon visible.
                icon.setImageResource(R.drawable.zaza_pinlun_xuxian_jia);
                icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                icon.setVisibility(View.VISIBLE);
                icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (openAlbumIF != null) openAlbumIF.getAlbum();
                    }
                });
                break;
        }
    }

    /**
     * 点击选择图片，去加载相册
     */
    public interface OpenAlbumIF {
        // 加载相册
        void getAlbum();

        // 移除对应位置的图片
        void removeAlbumBy(int position);
    }

    /**
     * 这是打开图片查看那个集合的接口
     */
    public interface OpenImgGallery {
        /**
         * clickPosition is the tapped cell's position; list holds image paths in adapter order.
         */
        void openActivity(int clickPosition, ArrayList<String> list);
    }
}
