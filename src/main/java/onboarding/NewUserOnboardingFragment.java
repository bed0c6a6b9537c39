/*
 * Shows one page of the six-page new-user onboarding. It inflates a data-bound card layout,
 * creates a NewUserOnboardingViewModel and binds it to the layout. Companion.newInstance stores
 * the page index in the arguments under section_number. onCreateView reads that index, writes it
 * into the view model's page and calls updateStep, which fills in the title, text and images for
 * that page. A new view model is built on every view creation, so the page index survives only in
 * the arguments.
 */
package onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import se.obtelix.pbolaget.android.R;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.databinding.CardLayoutBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NewUserOnboardingFragment extends Fragment {
    public static final Companion companion = new Companion(null);
    private NewUserOnboardingViewModel viewModel;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        /**
         * The index is the pager position from OnboardingPagerAdapter, 0 to 5, which matches the
         * cases that updateStep handles.
         */
        public final NewUserOnboardingFragment newInstance(int sectionNumber) {
            NewUserOnboardingFragment newUserOnboardingFragment = new NewUserOnboardingFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("section_number", sectionNumber);
            newUserOnboardingFragment.setArguments(bundle);
            return newUserOnboardingFragment;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int i;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding generated for this layout must be a CardLayoutBinding, or the cast below
        // throws ClassCastException.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_newuser_onboarding, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, R.layo…arding, container, false)");
        CardLayoutBinding cardLayoutBinding = (CardLayoutBinding) binding;
        Context context = getContext();
        // Without a context the view model stays null, and the checkNotNull calls below then
        // throw, so the fragment must be attached when its view is created.
        this.viewModel = context != null ? new NewUserOnboardingViewModel(context) : null;
        cardLayoutBinding.setViewModel(this.viewModel);
        Bundle arguments = getArguments();
        if (arguments != null) {
            i = arguments.getInt("section_number");
        } else {
            // Fallback when no arguments exist, so such a fragment shows the page-1 content rather
            // than page 0.
            i = 1;
        }
        NewUserOnboardingViewModel newUserOnboardingViewModel2 = this.viewModel;
        Intrinsics.checkNotNull(newUserOnboardingViewModel2);
        // The page must be set before updateStep, which reads it to pick the content.
        newUserOnboardingViewModel2.getPage().set(i);
        NewUserOnboardingViewModel newUserOnboardingViewModel3 = this.viewModel;
        Intrinsics.checkNotNull(newUserOnboardingViewModel3);
        newUserOnboardingViewModel3.updateStep();
        return cardLayoutBinding.getRoot();
    }
}
