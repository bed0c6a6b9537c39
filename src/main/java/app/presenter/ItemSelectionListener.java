/*
 * Single callback that delivers the selected PermitLocationItem.
 */
package app.presenter;

import app.parking4.PermitLocationItem;

public interface ItemSelectionListener {
    void onItemSelected(PermitLocationItem item);
}
