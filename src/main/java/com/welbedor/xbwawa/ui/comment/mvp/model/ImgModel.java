/*
 * Describes one image entry for a multi-type list adapter. It holds a path, an optional in-memory
 * Bitmap, a hide flag, an add time and a server id. imgStatus also serves as the adapter's item
 * type.
 */
package com.welbedor.xbwawa.ui.comment.mvp.model;

import android.graphics.Bitmap;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ImgModel implements MultiItemEntity {
    private int is_hide = 0;
    private String imgPath;
    /**
     * Starts at 0 and doubles as the value getItemType returns, so setting it also changes which
     * layout the adapter picks for this item.
     */
    private int imgStatus = 0;
    private Bitmap bitmap;
    private long add_time;
    private Long img_id;

    public Long getImg_id() {
        return img_id;
    }

    public void setImg_id(Long img_id) {
        this.img_id = img_id;
    }

    public int getIs_hide() {
        return is_hide;
    }

    public void setIs_hide(int is_hide) {
        this.is_hide = is_hide;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getImgStatus() {
        return imgStatus;
    }

    public void setImgStatus(int imgStatus) {
        this.imgStatus = imgStatus;
    }


    /**
     * BaseQuickAdapter's multi-type support calls this to choose a layout, so imgStatus values
     * need a layout registered for them.
     */
    @Override
    public int getItemType() {
        return imgStatus;
    }
}
