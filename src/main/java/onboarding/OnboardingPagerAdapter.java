/*
 * ViewPager2 adapter for the six-page new-user onboarding. It creates one
 * NewUserOnboardingFragment per position and supplies a screen name and a button label for each
 * position. It keeps the activity passed to the constructor for string lookups. Subclasses such as
 * FunctionOnboardingPagerAdapter override the count, pages and labels, and reach the activity
 * through getFragmentActivity.
 */
package onboarding;

import se.obtelix.pbolaget.android.R;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.internal.Intrinsics;

public class OnboardingPagerAdapter extends FragmentStateAdapter {
    private FragmentActivity fragmentActivity;

    public OnboardingPagerAdapter(FragmentActivity fa) {
        super(fa);
        Intrinsics.checkNotNullParameter(fa, "fa");
        this.fragmentActivity = fa;
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public int getItemCount() {
        return 6;
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public Fragment createFragment(int position) {
        // Positions 0 to 5 pass straight through as the section number, matching the pages that
        // updateStep handles.
        return NewUserOnboardingFragment.companion.newInstance(position);
    }

    public String getScreenName() {
        return "open_login_or_create";
    }

    public String getPageButtonText(int position) {
        String text;
        String message;
        // Only the last position gets the end label, which is 5 when the count is 6; positions 0
        // to 4 get the next label. getItemCount is a virtual call, so a subclass that changes the
        // count also moves the end label.
        if (position + 1 == getItemCount()) {
            text = this.fragmentActivity.getString(R.string.onboardingNewuserEnd);
            message = "mFragmentActivity.getStr…g.onboarding_newuser_end)";
        } else {
            text = this.fragmentActivity.getString(R.string.onboardingFunctionNext);
            message = "mFragmentActivity.getStr…onboarding_function_next)";
        }
        Intrinsics.checkNotNullExpressionValue(text, message);
        return text;
    }

    protected final FragmentActivity getFragmentActivity() {
        return this.fragmentActivity;
    }
}
