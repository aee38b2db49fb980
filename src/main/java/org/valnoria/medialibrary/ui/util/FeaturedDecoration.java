/*
 * Sets item spacing in a RecyclerView. Every side gets space, except that the first item's leading
 * edge and the last item's trailing edge get inset; in right-to-left layouts, leading and trailing
 * swap sides.
 */
package org.valnoria.medialibrary.ui.util;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class FeaturedDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int inset;

    public FeaturedDecoration(int space, int inset) {
        this.space = space;
        this.inset = inset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final boolean rtl = (ViewCompat.getLayoutDirection(parent) == View.LAYOUT_DIRECTION_RTL);
        int position = parent.getChildAdapterPosition(view);
        // Views being removed or not yet bound have no adapter position, so outRect is left as it
        // was passed in.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        int count = state.getItemCount();

        // Example, left-to-right with space 8 and inset 16: item 0 gets left 16 and 8 on the other
        // sides, and the last item gets right 16. A single item only takes this branch, so only
        // its leading edge is inset.
        if (position == 0) {
            if (rtl) {
                outRect.set(space, space, inset, space);
            }
            else {
                outRect.set(inset, space, space, space);
            }
        }
        else if (count > 0 && position == count - 1) {
            if (rtl) {
                outRect.set(inset, space, space, space);
            }
            else {
                outRect.set(space, space, inset, space);
            }
        }
        else {
            outRect.set(space, space, space, space);
        }
    }
}
