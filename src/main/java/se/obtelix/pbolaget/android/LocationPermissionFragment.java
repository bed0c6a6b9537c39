/*
 * Shows a full-width dialog that asks for fine location permission. Factory.create first stores
 * the caller's launcher in a static field and then builds the fragment. A later fab click reads
 * that field to launch the request and dismisses the dialog. Creating the view records in app
 * settings that the question was shown, and a scroll also dismisses the dialog.
 */
package se.obtelix.pbolaget.android;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;

import app.charging.dialog.FullWidthDialogFragment;
import app.databinding.ActionsBinding;
import app.prefs.AppSettings;
import app.presenter.ScrollListener;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LocationPermissionFragment extends FullWidthDialogFragment implements ScrollListener {
    /**
     * The field is static, so every instance shares it, and it holds the launcher from the latest
     * setPermissionLauncher call.
     */
    private static ActivityResultLauncher<String[]> pendingLauncher;
    public static final LocationPermissionFragment.Factory factory = new LocationPermissionFragment.Factory((DefaultConstructorMarker)null);

    @Override
    public void onFabClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        ActivityResultLauncher<String[]> launcher = pendingLauncher;
        // Throws if no launcher was stored, for example when the fragment was built without the
        // Factory.
        Intrinsics.checkNotNull(launcher);
        launcher.launch(new String[]{"android.permission.ACCESS_FINE_LOCATION"});
        Dialog dialog = this.getDialog();
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
    }

    @Override
    public void onScrolled() {
        Dialog dialog = this.getDialog();
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ActionsBinding binding = ActionsBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        binding.setPresenter(this);
        // The flag is set when the view is created, before any answer, so it stays set even if the
        // dialog is scrolled away.
        AppSettings.setLocationPermissionQuestionShown(this.getContext(), true);
        return binding.getRoot();
    }

    public static final void setPermissionLauncher(ActivityResultLauncher<String[]> launcher) {
        pendingLauncher = launcher;
    }

    public static final class Factory {
        public final LocationPermissionFragment create(ActivityResultLauncher<String[]> pendingLauncher) {
            LocationPermissionFragment.setPermissionLauncher(pendingLauncher);
            return new LocationPermissionFragment();
        }

        private Factory() {
        }

        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
