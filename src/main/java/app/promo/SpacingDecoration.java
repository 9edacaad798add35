/*
 * Adds horizontal gaps between RecyclerView items: every item except the last gets spacing on its
 * right, and the last gets it on its left. With spacing 8 and three items, items 0 and 1 get right
 * 8 and item 2 gets left 8.
 */
package app.promo;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration
{
    public int spacing;

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state)
    {
        super.getItemOffsets(outRect, view, parent, state);
        // The last index is the adapter's item count minus one, taken from the current layout
        // state.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.left = spacing;
            outRect.right = 0;
        } else {
            outRect.left = 0;
            outRect.right = spacing;
        }
    }
}
