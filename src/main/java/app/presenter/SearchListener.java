/*
 * Search clear and submit callbacks; onEditorAction matches the signature of
 * TextView.OnEditorActionListener and returns whether the action was handled.
 */
package app.presenter;

import android.view.KeyEvent;
import android.widget.TextView;

public interface SearchListener {
    void onSearchCleared();
    void onSearchSubmitted();

    boolean onEditorAction(TextView v, int actionId, KeyEvent event);
}
