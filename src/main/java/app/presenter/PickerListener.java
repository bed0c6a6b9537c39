/*
 * Left and right arrow click callbacks, plus a nested ValueCallback that delivers a String.
 */
package app.presenter;

import android.view.View;

public interface PickerListener {
    void onRightArrowClicked(View v);
    void onLeftArrowClicked(View v);

    interface ValueCallback {
        void onValue(String value);
    }
}
