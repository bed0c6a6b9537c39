/*
 * Share, call and map click callbacks, each receiving the clicked View.
 */
package app.presenter;

import android.view.View;

public interface ContactActionListener {
    void onShareClicked(View v);

    void onCallClicked(View v);

    void onMapClicked(View v);
}
