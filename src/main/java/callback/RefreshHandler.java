package callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The refresh callback the binding compiler writes for a layout's onRefresh expressions: a
 * pull-to-refresh is forwarded to the binding with the id the callback was made with.
 */
public final class RefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
    final ClickListener mListener;
    final int mSourceId;

    public RefreshHandler(ClickListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onRefresh() {
        mListener.onRefresh(mSourceId);
    }

    public interface ClickListener {
        void onRefresh(int sourceId);
    }
}
