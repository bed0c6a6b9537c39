/*
 * Shows one page of the function onboarding pager. It inflates a data-bound layout, creates a
 * FunctionOnboardingViewModel and binds it to the layout. Pages are made through
 * Companion.newInstance, which stores the page index in the arguments under section_number.
 * onCreateView reads that index back, writes it into the view model's page and then calls
 * updateDots, so the indicator matches the index. A new view model is built on every view
 * creation, so the page index survives only in the arguments.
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

import app.databinding.FunctionOnboardingBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionOnboardingFragment extends Fragment {
    public static final Companion companion = new Companion(null);
    private FunctionOnboardingViewModel viewModel;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        /**
         * The index is the pager position, which starts at 0 in FunctionOnboardingPagerAdapter, so
         * page 0 shows the first indicator state and page 1 shows the other one.
         */
        public final FunctionOnboardingFragment newInstance(int sectionNumber) {
            FunctionOnboardingFragment functionOnboardingFragment = new FunctionOnboardingFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("section_number", sectionNumber);
            functionOnboardingFragment.setArguments(bundle);
            return functionOnboardingFragment;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int i;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding generated for this layout must be a FunctionOnboardingBinding, or the cast
        // below throws ClassCastException.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_details_onboarding, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, R.layo…arding, container, false)");
        FunctionOnboardingBinding functionOnboardingBinding = (FunctionOnboardingBinding) binding;
        Context context = getContext();
        // Without a context the view model stays null, and the checkNotNull calls below then
        // throw, so the fragment must be attached when its view is created.
        this.viewModel = context != null ? new FunctionOnboardingViewModel(context) : null;
        functionOnboardingBinding.setViewModel(this.viewModel);
        Bundle arguments = getArguments();
        if (arguments != null) {
            i = arguments.getInt("section_number");
        } else {
            // Fallback when no arguments were set, as with the plain constructor; 1 is not 0, so
            // updateDots picks the later-state drawable.
            i = 1;
        }
        FunctionOnboardingViewModel functionOnboardingViewModel2 = this.viewModel;
        Intrinsics.checkNotNull(functionOnboardingViewModel2);
        // The page must be set before updateDots, which reads it to choose the drawable.
        functionOnboardingViewModel2.getPage().set(i);
        FunctionOnboardingViewModel functionOnboardingViewModel3 = this.viewModel;
        Intrinsics.checkNotNull(functionOnboardingViewModel3);
        functionOnboardingViewModel3.updateDots();
        return functionOnboardingBinding.getRoot();
    }
}
