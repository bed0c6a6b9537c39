/*
 * Open and close link click callbacks, each receiving the clicked View.
 */
package app.presenter;

import android.view.View;

public interface LinkListener {
    void onOpenLinkClicked(View v);
    void onCloseLinkClicked(View v);
}
