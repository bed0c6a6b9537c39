/*
 * Renders one guest info card whose texts and badge come from resource ids stored in its
 * arguments, and turns its two ScanListener callbacks into analytics events followed by Navigator
 * calls. The factory writes the ids into a Bundle; onCreateView reads them back and resolves each
 * text id with getString, so every id except the optional button id must name a string resource.
 * onAttach hands the fragment to an inject call; presenter has no other assignment here. Start
 * clears guest settings and opens account creation; stop saves the tab id and opens login.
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

import app.databinding.account.ServiceCardBinding;
import app.navigation.Navigator;
import app.presenter.ScanListener;
import app.ui.util.StatusBarFragment;
import app.util2.GuestSettings;
import app.network.ApiClients;

public final class GuestStandardFragment extends StatusBarFragment implements ScanListener {
    public static final GuestStandardFragmentFactory factory = new GuestStandardFragmentFactory(null);
    /**
     * These keys tie the factory's puts to the reads in onCreateView and the callbacks; changing
     * one side alone leaves the other reading 0.
     */
    private static final String ARG_TITLE_TEXT = "se.obtelix.pbolaget.android.ui.GuestStandardFragment.ARG_TITLE_TEXT";
    private static final String ARG_INFO_TEXT = "se.obtelix.pbolaget.android.ui.GuestStandardFragment.ARG_INFO_TEXT";
    private static final String ARG_SUBTITLE_TEXT = "se.obtelix.pbolaget.android.ui.GuestStandardFragment.ARG_SUBTITLE_TEXT";
    private static final String ARG_BUTTON_TEXT = "se.obtelix.pbolaget.android.ui.GuestStandardFragment.ARG_BUTTON_TEXT";
    private static final String ARG_INFO_DRAWABLE = "se.obtelix.pbolaget.android.ui.GuestStandardFragment.ARG_INFO_DRAWABLE";
    private static final String ARG_HOME_TAB_INDEX = "se.obtelix.pbolaget.android.ui.GuestStandardFragment.ARG_HOME_TAB_INDEX";
    /**
     * Nothing here assigns it; the callbacks throw NullPointerException if the inject call in
     * onAttach has not set it.
     */
    public Navigator presenter;

    public GuestStandardFragment() {
        // Required empty public constructor
    }


    @Override
    public void onStartScan() {
        Bundle args = getArguments();
        Intrinsics.checkNotNull(args);
        // A missing key reads as 0, so the analytics item id would then be "0".
        int homeTabIndex = args.getInt(ARG_HOME_TAB_INDEX);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(homeTabIndex));
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.logEvent("create_account_selected", bundle);
        // Settings are cleared before navigating, so account creation starts without saved guest
        // choices.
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
        // Unlike the start path, this keeps settings and only records the tab id.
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
        ApiClients.getAuthApi(app).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ServiceCardBinding binding = ServiceCardBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        binding.setViewModel(this);
        // Arguments map to binding fields as: info text to subtitle, title text to button label,
        // drawable id to badge count, subtitle text to description, button text to title. For the
        // tickets card built in MainTabNavigator this puts the button text into the title and the
        // title text into the button label.
        Bundle args2 = getArguments();
        Intrinsics.checkNotNull(args2);
        binding.setSubtitle(getString(args2.getInt(ARG_INFO_TEXT)));
        Bundle args3 = getArguments();
        Intrinsics.checkNotNull(args3);
        binding.setButtonLabel(getString(args3.getInt(ARG_TITLE_TEXT)));
        Bundle args7 = getArguments();
        Intrinsics.checkNotNull(args7);
        // The drawable id is handed over as a plain number; it is not resolved through resources
        // here.
        binding.setBadgeCount(args7.getInt(ARG_INFO_DRAWABLE));
        Bundle args = getArguments();
        Intrinsics.checkNotNull(args);
        binding.setDescription(getString(args.getInt(ARG_SUBTITLE_TEXT)));
        Bundle args8 = getArguments();
        Intrinsics.checkNotNull(args8);
        int buttonTxt = args8.getInt(ARG_BUTTON_TEXT);
        // Zero means no button text: newInstance stores 0, so the title is left unset instead of
        // calling getString(0), which would throw Resources.NotFoundException.
        if (buttonTxt != 0) {
            binding.setTitle(getString(buttonTxt));
        }
        return binding.getRoot();
    }

    /**
     * Creates instances of this fragment from string, drawable and tab ids.
     */
    public static final class GuestStandardFragmentFactory {
        public GuestStandardFragmentFactory(DefaultConstructorMarker marker) {
            this();
        }

        private GuestStandardFragmentFactory() {
        }

        /**
         * Form without button text; the parameter order differs from newInstanceDetailed, which
         * takes the button text third. Example: newInstance(a, b, tab, d, s) becomes
         * newInstanceDetailed(a, b, 0, tab, d, s).
         */
        public final Fragment newInstance(int infoText, int titleText, int homeTabIndex,
                                          int infoDrawable, int subtitleText) {
            return newInstanceDetailed(infoText, titleText, 0,
                    homeTabIndex, infoDrawable, subtitleText);
        }

        /**
         * Each value is stored as an int under its key; the tab id is read only by the callbacks,
         * the others by onCreateView.
         */
        public final Fragment newInstanceDetailed(int infoText, int titleText, int buttonText,
                                                  int homeTabIndex, int infoDrawable, int subtitleText) {
            GuestStandardFragment fragment = new GuestStandardFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_INFO_TEXT, infoText);
            args.putInt(ARG_TITLE_TEXT, titleText);
            args.putInt(ARG_SUBTITLE_TEXT, subtitleText);
            args.putInt(ARG_BUTTON_TEXT, buttonText);
            args.putInt(ARG_TITLE_TEXT, titleText);
            args.putInt(ARG_HOME_TAB_INDEX, homeTabIndex);
            args.putInt(ARG_INFO_DRAWABLE, infoDrawable);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
