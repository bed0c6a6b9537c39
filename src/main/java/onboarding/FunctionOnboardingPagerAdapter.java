/*
 * Two-page variant of the onboarding pager that builds FunctionOnboardingFragment pages and uses
 * its own button labels. It looks up strings through the activity stored by the parent.
 * getScreenName returns an empty string in place of the parent's screen name.
 */
package onboarding;

import se.obtelix.pbolaget.android.R;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FunctionOnboardingPagerAdapter extends OnboardingPagerAdapter {
    public FunctionOnboardingPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(fragmentActivity, "fa");
    }

    @Override // onboarding.OnboardingPagerAdapter
    public String getScreenName() {
        return "";
    }

    @Override // onboarding.OnboardingPagerAdapter
    public String getPageButtonText(int position) {
        String text;
        String message;
        // With two items, position 0 gives the next label, and position 1 is last (1 + 1 == 2) so
        // it gets the previous label. Any other position that is not last also gets the next
        // label.
        if (position == 0 || position + 1 != getItemCount()) {
            text = getFragmentActivity().getString(R.string.onboardingFunctionNext);
            message = "mFragmentActivity.getStr…onboarding_function_next)";
        } else {
            text = getFragmentActivity().getString(R.string.onboardingFunctionPrevious);
            message = "mFragmentActivity.getStr…arding_function_previous)";
        }
        Intrinsics.checkNotNullExpressionValue(text, message);
        return text;
    }

    @Override // onboarding.OnboardingPagerAdapter, androidx.viewpager2.adapter.FragmentStateAdapter
    public int getItemCount() {
        return 2;
    }

    @Override // onboarding.OnboardingPagerAdapter, androidx.viewpager2.adapter.FragmentStateAdapter
    public Fragment createFragment(int position) {
        // The position passes straight through as the section number, so the pages are 0 and 1.
        return FunctionOnboardingFragment.companion.newInstance(position);
    }
}
