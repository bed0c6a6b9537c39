package app.charging.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Shows the Play services error dialog for the error code passed in the arguments.
 */
public class PlayServicesErrorDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Needs arguments to be set; if dialog_error is absent, getInt yields 0.
        int error = getArguments().getInt("dialog_error");
        return GoogleApiAvailability.getInstance().getErrorDialog(getActivity(), error, 1001);
    }
}
