/*
 * Cancel and delete button callbacks, each receiving the clicked View.
 */
package app.presenter;

import android.view.View;

public interface DeleteDialogListener {
    void cancelClicked(View view);
    void deleteClicked(View view);
}
