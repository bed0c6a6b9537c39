/*
 * Shows the services tab card for guests and turns its two ScanListener callbacks into account
 * actions. presenter is a public field with no assignment in this class; onAttach hands the
 * fragment to an inject call, and onCreateView binds the layout with the fragment as its view
 * model. Each callback sends an analytics event tagged with the tab id from the arguments, then
 * hands control to the Navigator. Start clears guest settings and opens account creation; stop
 * saves the tab id as the selected tab and opens login. The tab id reaches the fragment only
 * through the arguments the factory writes.
 */
package se.obtelix.pbolaget.android.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.databinding.account.ServicesLayoutBinding;
import se.obtelix.pbolaget.android.R;
import app.navigation.Navigator;
import app.presenter.ScanListener;
import app.ui.util.StatusBarFragment;
import app.util2.GuestSettings;
import app.network.ApiClients;

public final class GuestAccountFragment extends StatusBarFragment implements ScanListener {
    public static final GuestAccountFragmentFactory factory = new GuestAccountFragmentFactory(null);
    private static final String ARG_HOME_TAB_INDEX =
            "se.obtelix.pbolaget.android.ui.GuestStandardFragment.ARG_HOME_TAB_INDEX";

    /**
     * Creates the fragment shown on the services tab.
     */
    public static final class GuestAccountFragmentFactory {
        public GuestAccountFragmentFactory(DefaultConstructorMarker marker) {
            this();
        }

        private GuestAccountFragmentFactory() {
        }

        public final Fragment newInstance() {
            GuestAccountFragment fragment = new GuestAccountFragment();
            Bundle args = new Bundle();
            // The stored value is the services view id, later sent as the analytics item id and
            // saved as the selected tab.
            args.putInt(ARG_HOME_TAB_INDEX, R.id.services);
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Nothing here assigns it; the callbacks throw NullPointerException if the inject call in
     * onAttach has not set it.
     */
    public Navigator presenter;

    public GuestAccountFragment() {
        // Required empty public constructor
    }

    @Override
    public void onStartScan() {
        // Arguments exist only when the fragment came from the factory; otherwise checkNotNull
        // throws.
        Bundle args = getArguments();
        Intrinsics.checkNotNull(args);
        int homeTabIndex = args.getInt(ARG_HOME_TAB_INDEX);
        Bundle bundle = new Bundle();
        // The id goes out as its decimal string.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(homeTabIndex));
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.logEvent("create_account_selected", bundle);
        // Settings are cleared before navigating, so account creation starts with no saved guest
        // settings.
        GuestSettings.clearSettings(getContext());
        Intrinsics.checkNotNull(presenter);
        presenter.openCreateAccount();
    }

    @Override
    public void onStopScan() {
        Bundle args = getArguments();
        Intrinsics.checkNotNull(args);
        int homeTabIndex = args.getInt(ARG_HOME_TAB_INDEX);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(homeTabIndex));
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.logEvent("login_selected", bundle);
        // Only the login path saves the tab id; the create-account path clears settings instead.
        GuestSettings.setSelectedTabIndex(getContext(), homeTabIndex);
        Intrinsics.checkNotNull(presenter);
        presenter.openLogin();
    }


    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        Activity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        Application app = activity.getApplication();
        // Runs after super.onAttach, when getActivity() is non-null, and before either callback
        // can read presenter.
        ApiClients.getAuthApi(app).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ServicesLayoutBinding binding = ServicesLayoutBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        binding.setViewModel(this);
        return binding.getRoot();
    }


}
