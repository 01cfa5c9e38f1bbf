/*
 * Gives every item the same offsets on all four sides, looked up by key in the caller's map each
 * time RecyclerView asks. First and last items are not treated apart. Example: a map holding only
 * top_decoration 10 gives each item 10px above and nothing elsewhere.
 */
package com.welbedor.xbwawa.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/**
 * Item spacing in px from the keys top_decoration, bottom_decoration, left_decoration and
 * right_decoration; a missing key is no spacing on that side.
 */
public class MyRecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final HashMap<String, Integer> spaces;

    public MyRecyclerViewSpacesItemDecoration(HashMap<String, Integer> spaces) {
        // The map reference is kept as given, so later changes to it apply at the next layout.
        this.spaces = spaces;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = space("top_decoration");
        outRect.bottom = space("bottom_decoration");
        outRect.left = space("left_decoration");
        outRect.right = space("right_decoration");
    }

    private int space(String key) {
        Integer value = spaces.get(key);
        return value == null ? 0 : value;
    }
}
