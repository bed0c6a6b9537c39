/*
 * Full-width dialog that asks for permission to post notifications. Factory.create stores the
 * given launcher statically before the fragment is made, and the fab click launches the request
 * with it and closes the dialog. Inflating the view marks the question as shown in app settings,
 * and scrolling closes the dialog without asking.
 */
package se.obtelix.pbolaget.android;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;

import app.charging.dialog.FullWidthDialogFragment;
import app.databinding.MenuButtonBinding;
import app.prefs.AppSettings;
import app.presenter.ScrollListener;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationPermissionFragment extends FullWidthDialogFragment implements ScrollListener {
    private static ActivityResultLauncher<String[]> pendingLauncher;
    public static final NotificationPermissionFragment.Factory factory = new NotificationPermissionFragment.Factory((DefaultConstructorMarker)null);

    /**
     * Replaces the launcher for all instances, so a later call overwrites the one an open dialog
     * would use.
     */
    public static final void setPermissionLauncher(ActivityResultLauncher<String[]> launcher) {
        pendingLauncher = launcher;
    }

    @Override
    public void onFabClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        ActivityResultLauncher<String[]> launcher = pendingLauncher;
        Intrinsics.checkNotNull(launcher);
        launcher.launch(new String[]{"android.permission.POST_NOTIFICATIONS"});
        Dialog dialog = this.getDialog();
        // getDialog is null when the fragment is not showing as a dialog, and this check then
        // throws instead of skipping the dismiss.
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
        MenuButtonBinding binding = MenuButtonBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        binding.setHandler(this);
        AppSettings.setNotificationPermissionQuestionShown(this.getContext(), true);
        return binding.getRoot();
    }

    public static final class Factory {
        public final NotificationPermissionFragment create(ActivityResultLauncher<String[]> pendingLauncher) {
            // The launcher has to be stored before the fragment exists, because onFabClicked reads
            // the static field rather than an instance value.
            NotificationPermissionFragment.setPermissionLauncher(pendingLauncher);
            return new NotificationPermissionFragment();
        }

        private Factory() {
        }

        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
