package callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The text-change callback the binding compiler writes for a layout's onTextChanged expressions:
 * a change is forwarded to the binding with the id the callback was made with.
 */
public final class TextChangeListener implements TextViewBindingAdapter.OnTextChanged {
    final TextChangeCallback mListener;
    final int mSourceId;

    public TextChangeListener(TextChangeCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mListener.onTextChanged(mSourceId, s, start, before, count);
    }

    public interface TextChangeCallback {
        void onTextChanged(int sourceId, CharSequence s, int start, int before, int count);
    }
}
