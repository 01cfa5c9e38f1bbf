/*
 * Read-only gift data with one mutable int, isSelect, that a list can toggle to mark the chosen
 * gift.
 */
package com.welbedor.xbwawa.ui.main.bean;

/**
 * One gift of newUserGiftList/; isSelect is set on the client only.
 */
public class NewWelfareBean {
    private String good_id;
    private String name;
    private String img;
    private String wawa_msg;
    /**
     * Defaults to 0 until setIsSelect changes it; no other member touches it.
     */
    private int isSelect;

    public String getGood_id() {
        return good_id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getWawa_msg() {
        return wawa_msg;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }
}
