/*
 * Dialog that saves a picked vehicle as the user's last selected vehicle before passing the pick
 * on to the parent dialog. A nested factory builds instances with a preselected vehicle id stored
 * through putSelectedArgs.
 */
package app.charging.dialog;

import androidx.fragment.app.FragmentActivity;

import app.parking4.TintedIcon;
import app.prefs.UserSettings;
import auth.AccountStore;

public final class ArticleDetailFragment extends SelectVehicleDialog {

    public static final Factory FACTORY = new Factory();

    @Override
    protected void selectVehicle(TintedIcon vehicleId) {
        FragmentActivity activity = ArticleDetailFragment.this.getActivity();
        AccountStore preferences = this.preferences;
        // Stored under the account's user id, keyed by the value read from the icon's timestamp
        // field.
        UserSettings.saveLastSelectedVehicle(activity, preferences.getUserId(), vehicleId.timestamp.get());

        super.selectVehicle(vehicleId);
    }

    public static final class Factory {

        private Factory() {
        }

        /**
         * Creates the dialog and hands it with the vehicle id to putSelectedArgs; the same instance is
         * returned.
         */
        public final ArticleDetailFragment newInstance(long vehicleId) {
            ArticleDetailFragment dialog = new ArticleDetailFragment();
            SelectVehicleDialog.Companion.putSelectedArgs(vehicleId, dialog, true);
            return dialog;
        }
    }
}
