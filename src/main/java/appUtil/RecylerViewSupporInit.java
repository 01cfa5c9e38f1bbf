/*
 * One shared, stateless instance attaches a LinearLayoutManager or a GridLayoutManager to a
 * RecyclerView; neither layout is reversed. The grid method also adds a GridSpacing decoration,
 * which works out each cell's insets from its adapter position alone.
 */
package appUtil;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Sets up list and grid RecyclerViews: orientation, fixed size, and for grids even spacing
 * between cells (and around them when includeEdge).
 */
public class RecylerViewSupporInit {
    /**
     * Built eagerly; the class has no fields, so every caller can share this one object.
     */
    private static final RecylerViewSupporInit instance = new RecylerViewSupporInit();

    public static RecylerViewSupporInit getRecylerViewSupporInit() {
        return instance;
    }

    public void initLinearLayoutManager(RecyclerView recyclerView, Context context, int orientation, boolean hasFixedSize) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, orientation, false));
        recyclerView.setHasFixedSize(hasFixedSize);
    }

    public void initGridLayoutManager(RecyclerView recyclerView, Context context, int spanCount, int orientation,
                                      boolean hasFixedSize, int spacing, boolean includeEdge) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount, orientation, false));
        recyclerView.setHasFixedSize(hasFixedSize);
        // Each call adds one more decoration, so calling this twice on the same RecyclerView
        // stacks the spacing.
        recyclerView.addItemDecoration(new GridSpacing(spanCount, spacing, includeEdge));
    }

    private static class GridSpacing extends RecyclerView.ItemDecoration {
        private final int spanCount;
        private final int spacing;
        private final boolean includeEdge;

        GridSpacing(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        /**
         * Splits the spacing so every cell gets the same width: e.g. 2 columns, spacing 20 and
         * includeEdge give left/right 20/10 and 10/20.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Deriving the column from the position assumes that every item spans exactly one
            // cell.
            int column = position % spanCount;
            if (includeEdge) {
                // For 3 columns and spacing 30, column 0 gets left/right 30/10, column 1 gets
                // 20/20 and column 2 gets 10/30, so every inner gap and both outer edges come to
                // 30.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                // Only the first row gets a top inset, while every row gets a bottom one, so rows
                // end up spacing apart.
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Without edges, 3 columns and spacing 30 give left/right 0/20, 10/10 and 20/0:
                // inner gaps of 30 and no outer margin.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // Every row after the first gets a top inset and no row gets a bottom one, so no
                // space is added above the first row or below the last.
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }
}
