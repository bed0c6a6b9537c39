/*
 * Draws one header view over the top of a RecyclerView, rebinding it to the adapter position of
 * the topmost child on each draw pass. When a real header row meets the floating header's bottom
 * edge, the floating one is shifted up so the row appears to push it off. The adapter creates the
 * header view once and it is then reused. The currentHeader field keeps the last child found under
 * that edge between frames.
 */
package app.ui.util;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeaderAdapter adapter;

    /**
     * Created, measured and laid out only the first time, so it keeps the width it got then.
     */
    private View headerView;
    /**
     * Falls back to this view when no child sits under the header's bottom edge during a draw
     * pass.
     */
    private View currentHeader = null;

    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // getChildAt(0) is the first attached child, taken here as the topmost item.
        View topChild = parent.getChildAt(0);
        if (topChild == null) {
            return;
        }
        int topChildAdapterPos = parent.getChildAdapterPosition(topChild);
        if (topChildAdapterPos == RecyclerView.NO_POSITION) {
            return;
        }

        // This local shadows the field: the local is the floating header view, while the field is
        // the child last found in contact.
        View currentHeader = obtainHeader(topChildAdapterPos, parent);
        // The header is laid out from y 0, so its bottom is the line where an incoming row would
        // touch it.
        View childInContact = findHeaderAt(parent, currentHeader.getBottom());
        if (childInContact == null) {
            // in case header has just left the screen and still has old position
            childInContact = this.currentHeader;
            if (childInContact == null) {
                return;
            }
        }
        this.currentHeader = childInContact;

        int adapterPosition = parent.getChildAdapterPosition(childInContact);

        // Only a header row pushes. For example, with a header height of 48 and the next header
        // row's top at 30, the shift is 30 − 48 = −18. The floating header then spans −18 to 30
        // and ends at the row's top.
        if (adapter.isHeaderPosition(adapterPosition)) {
            drawPushedHeader(c, currentHeader, childInContact);
        } else {
            drawHeader(c, currentHeader);
        }
    }

    private void drawHeader(Canvas c, View header) {
        c.save();
        // Translating by zero has no effect, so the header is drawn at its layout origin, the
        // RecyclerView's top-left.
        c.translate(0, 0);

        header.draw(c);
        c.restore();
    }

    private View findHeaderAt(RecyclerView parent, int headerBottom) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View item = parent.getChildAt(i);
            if (isHeaderUnder(headerBottom, item)) {
                return item;
            }
        }
        return null;
    }

    private View obtainHeader(int position, RecyclerView rv) {
        if (headerView == null) {
            headerView = adapter.getHeaderView(rv);
            layoutHeader(rv, headerView);
        }
        adapter.bindHeader(headerView, position);
        return headerView;
    }

    private void layoutHeader(ViewGroup rv, View header) {
        // Width is the RecyclerView's width minus its padding. Height is unspecified, so the
        // header takes its own height. getHeaderView must return a view with layout params, since
        // both are read below.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.UNSPECIFIED);

        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, rv.getPaddingLeft() + rv.getPaddingRight(), header.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, rv.getPaddingTop() + rv.getPaddingBottom(), header.getLayoutParams().height);

        header.measure(childWidthSpec, childHeightSpec);

        // Laid out at the origin with its measured size, which does not offset it by the
        // RecyclerView's left padding.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }

    private void drawPushedHeader(Canvas c, View currentHeader, View nextHeader) {
        c.save();
        nextHeader.getTop();
        currentHeader.getHeight();
        c.translate(0, nextHeader.getTop() - currentHeader.getHeight());

        currentHeader.draw(c);
        c.restore();
    }

    private boolean isHeaderUnder(int y, View child) {
        // Top is inclusive and bottom exclusive. A child spanning 0 to 48 contains y 0 but not y
        // 48.
        return child.getBottom() > y && child.getTop() <= y;
    }

    /**
     * isHeaderPosition says whether an adapter position is a header row. bindHeader fills the
     * shared view for the topmost child's position. getHeaderView is called once to create that
     * view.
     */
    public interface StickyHeaderAdapter {
        boolean isHeaderPosition(int position);

        void bindHeader(View view, int headerPosition);

        View getHeaderView(RecyclerView rv);
    }
}
