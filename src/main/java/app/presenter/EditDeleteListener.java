/*
 * Edit and delete click callbacks, each receiving the clicked View.
 */
package app.presenter;

import android.view.View;

public interface EditDeleteListener {
    void onEditClicked(View v);

    void onDeleteClicked(View v);
}
