/*
 * Holds the observable state of one function onboarding page: the page index, the drawable for the
 * page indicator and an underlined skip label. updateDots picks one of two indicator drawables
 * based on page, and uses Swedish variants when the default locale's language is sv. Callers set
 * page first and then call updateDots.
 */
package onboarding;

import se.obtelix.pbolaget.android.R;

import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class FunctionOnboardingViewModel {
    private final Context context;
    private ObservableInt dotResources;
    private ObservableInt page;
    private ObservableField title;

    public FunctionOnboardingViewModel(Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
        this.page = new ObservableInt();
        this.dotResources = new ObservableInt();
        this.title = new ObservableField();
        // The default drawable is set first and then replaced for Swedish, so every other language
        // keeps the first one.
        this.dotResources.set(R.drawable.first_state_drawable);
        if (Locale.getDefault().getLanguage().equals("sv")) {
            this.dotResources.set(R.drawable.first_state_drawable_sv);
        }
        this.page.set(0);
        // The localized skip text is wrapped in u tags, so a label Skip becomes <u>Skip</u>.
        this.title.set("<u>" + mContext.getString(R.string.onboardingSkip) + "</u>");
    }

    public final ObservableInt getDotResources() {
        return this.dotResources;
    }

    public final ObservableInt getPage() {
        return this.page;
    }

    public final void updateDots() {
        // Only page 0 gets the first-state drawable; every other value, including negative or
        // out-of-range ones, gets the other-state drawable.
        if (this.page.get() == 0) {
            this.dotResources.set(R.drawable.first_state_drawable);
            if (Locale.getDefault().getLanguage().equals("sv")) {
                this.dotResources.set(R.drawable.first_state_drawable_sv);
                return;
            }
            return;
        }
        this.dotResources.set(R.drawable.other_state_drawable);
        if (Locale.getDefault().getLanguage().equals("sv")) {
            this.dotResources.set(R.drawable.other_state_drawable_sv);
        }
    }
}
