package callback;

import android.view.View;

/**
 * The focus-change callback the binding compiler writes for a layout's onFocusChange expressions:
 * a change is forwarded to the binding with the id the callback was made with.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    final FocusCallback mListener;
    final int mSourceId;

    public FocusChangeListener(FocusCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        mListener.onFocusChange(mSourceId, v, hasFocus);
    }

    public interface FocusCallback {
        void onFocusChange(int sourceId, View v, boolean hasFocus);
    }
}
