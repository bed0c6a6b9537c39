/*
 * Gives each RecyclerView item the same offset on all four sides. The size is in pixels, or comes
 * from a dimension resource converted to pixels.
 */
package app.ui.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PaddingItemDecoration extends RecyclerView.ItemDecoration {

    private final int padding;

    public PaddingItemDecoration(int padding) {
        this.padding = padding;
    }

    public PaddingItemDecoration(Context context, int dimenId) {
        this(context.getResources().getDimensionPixelSize(dimenId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Overwrites the superclass offsets. Neighbouring items each add their own padding, so the
        // gap between two items is twice the value.
        outRect.set(padding, padding, padding, padding);
    }
}
