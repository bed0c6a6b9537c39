/*
 * Contact page fragment whose bound handlers open a forum page or a customer-service page, or
 * start an issue-report email. The locationPermissionGranted flag tells the report whether
 * location is available. On each resume, and each time the fragment is shown after its view
 * exists, it checks the fine-location permission and, if target is set, asks the settings client
 * to check that request. A successful check sets the flag, while a missing permission or a failed
 * check clears it. The settings client is created in onViewCreated and must exist before a check
 * runs.
 */
package se.obtelix.pbolaget.android;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.databinding.CoordinatorBinding;
import app.feedback.FeedbackIntents;
import app.parking4.Entry;
import app.prefs.AppSettings;
import app.presenter.ContactActionsListener;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.network.ApiClients;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;

import com.google.android.gms.tasks.Task;

import kotlin.Unit;

public final class ContactFragment extends Fragment implements ContactActionsListener {

    private CoordinatorBinding binding;

    /**
     * Nothing in this class assigns it; while it is null the settings check is skipped and the
     * flag keeps its last value.
     */
    public LocationSettingsRequest target;

    private SettingsClient settingsClient;

    /**
     * Starts false and becomes true only after a settings check succeeds.
     */
    private boolean locationPermissionGranted;

    public static final Companion companion = new Companion(null);

    /**
     * Static setter that SettingsSuccessListener uses to reach the private flag.
     */
    public static final void setLocationPermissionGranted(ContactFragment fragment, boolean granted) {
        fragment.locationPermissionGranted = granted;
    }

    private final boolean hasFineLocationPermission() {
        // 0 is PackageManager.PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == 0;
    }

    private final void startIfResolvable(Intent intent) {
        // resolveActivity returns null when no installed app can handle the intent, so in that
        // case nothing is started and no ActivityNotFoundException is thrown.
        if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    private final void checkLocationPermission() {
        if (hasFineLocationPermission()) {
            if (target != null) {
                SettingsClient settingsClient = this.settingsClient;
                // The client is assigned in onViewCreated, so this check throws if a settings
                // check runs before the view exists.
                Intrinsics.checkNotNull(settingsClient);
                LocationSettingsRequest locationSettingsRequest = this.target;
                Intrinsics.checkNotNull(locationSettingsRequest);
                Task task = settingsClient.checkLocationSettings(locationSettingsRequest);
                FragmentActivity requireActivity = requireActivity();
                Function1 locationPermission = new SettingsSuccessListener();
                ContactFragment fragment = this;
                // Listeners registered with an activity are removed when that activity stops, so a
                // result that arrives later does not change the flag.
                task.addOnSuccessListener(requireActivity, o -> forwardSettingsSuccess(locationPermission, o))
                        .addOnFailureListener(requireActivity(), e -> clearPermissionOnFailure(fragment, e));
            }
        } else {
            // Without the permission the flag is cleared at once, even if an earlier check had set
            // it.
            locationPermissionGranted = false;
        }
    }

    private static final void forwardSettingsSuccess(Function1 handler, Object value) {
        handler.invoke(value);
    }

    private static final void clearPermissionOnFailure(ContactFragment fragment, Exception e) {
        fragment.locationPermissionGranted = false;
    }

    public final class SettingsSuccessListener extends Lambda implements Function1 {

        void onSuccess(LocationSettingsResponse locationSettingsResponse) {
            ContactFragment.setLocationPermissionGranted(ContactFragment.this, true);
        }

        @Override
        public Object invoke(Object o) {
            onSuccess((LocationSettingsResponse) o);
            return Unit.INSTANCE;
        }

        SettingsSuccessListener() {
            super(1);
        }
    }

    @Override
    public void onMapClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("origin", "ContactPage");
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        // Logs the click to analytics, with the contact page as origin, before the page opens.
        FirebaseAnalytics.getInstance(context).logEvent("link_to_forum_clicked", bundle);
        startActivity(
                new Intent("android.intent.action.VIEW",
                        Uri.parse("https://forum.operator.example/org/operator/"))
        );
    }

    @Override
    public void onCallClicked(View view) {
        startActivity(
                new Intent("android.intent.action.VIEW",
                        Uri.parse("https://www.operator.example/kundservice/"))
        );
    }

    @Override
    public void onShareClicked(View view) {
        // The flag is read at click time, so the report reflects the most recent check.
        Intent createIssueReportIntent = FeedbackIntents.createIssueReportIntent(getContext(), locationPermissionGranted);
        Intrinsics.checkNotNullExpressionValue(createIssueReportIntent, "emailIntent");
        startIfResolvable(createIssueReportIntent);
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Injection happens on attach, before the view or any permission check exists.
        ApiClients.getAuthApi(requireActivity().getApplication()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        binding = (CoordinatorBinding) DataBindingUtil.inflate(
                layoutInflater, R.layout.fragment_contact, viewGroup, false
        );
        CoordinatorBinding coordinatorBinding = this.binding;
        Intrinsics.checkNotNull(coordinatorBinding);
        // Binds an Entry built from the app's version name and version code.
        coordinatorBinding.setSheet(new Entry(AppSettings.getAppVersionName(getContext()),
                AppSettings.getAppVersionCode(getContext())));
        CoordinatorBinding coordinatorBinding2 = this.binding;
        Intrinsics.checkNotNull(coordinatorBinding2);
        // Makes this fragment the layout's ContactActionsListener for the map, call and share
        // actions.
        coordinatorBinding2.setHandler(this);
        CoordinatorBinding coordinatorBinding3 = this.binding;
        Intrinsics.checkNotNull(coordinatorBinding3);
        View root = coordinatorBinding3.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "mBinding!!.root");
        return root;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A check runs only when the fragment becomes visible after onCreateView has run; hiding
        // it leaves the flag unchanged.
        if (!(hidden || binding == null)) {
            checkLocationPermission();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkLocationPermission();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Created here, once the view exists, so that checks from onResume and onHiddenChanged can
        // use it.
        settingsClient = LocationServices.getSettingsClient(requireActivity());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
