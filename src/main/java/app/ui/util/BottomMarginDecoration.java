/*
 * Adds the same gap below each RecyclerView item. The size is given in pixels or as a dimension
 * resource that is converted to pixels once, at construction.
 */
package app.ui.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BottomMarginDecoration extends RecyclerView.ItemDecoration {

    private final int bottomMargin;

    public BottomMarginDecoration(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public BottomMarginDecoration(Context context, int dimenId) {
        this(context.getResources().getDimensionPixelSize(dimenId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Replaces whatever the superclass put in outRect, so items get no left, top or right
        // offset.
        outRect.set(0, 0, 0, bottomMargin);
    }
}
