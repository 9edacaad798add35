/*
 * Computes each cell's offsets from its adapter position alone: column = position % spanCount
 * decides the left and right split, and whether the cell is in the first row decides top and
 * bottom.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal spacing around the cells of a grid of spanCount columns. With includeEdge the outer edges
 * get the spacing too; without it only the gaps between cells do. cellWidth is the width the
 * caller computed for one cell.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public int cellWidth;
    public int spanCount;
    public int spacing;
    public boolean includeEdge;

    public GridSpacingDecoration(int cellWidth, int spanCount, int spacing, boolean includeEdge) {
        this.cellWidth = cellWidth;
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            // Each column gives up part of its left gap and takes part of the right one, so all
            // gaps, edges included, come out equal.
            outRect.left = spacing - column * spacing / spanCount;
            // Example with spanCount 3 and spacing 30: the columns get left/right 30/10, 20/20 and
            // 10/30, so every gap and both edges total 30.
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row gets top spacing; every row gets bottom spacing, which also
            // serves as the gap to the next row.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // The same example without edges gives 0/20, 10/10 and 20/0: 30 between neighbours and
            // nothing at the sides.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Rows after the first get top spacing only, so there is none above the first row or
            // below the last.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
