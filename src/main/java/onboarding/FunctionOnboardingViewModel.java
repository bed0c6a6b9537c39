package onboarding;

import res.DrawableIds;
import res.R_string;

import android.content.Context;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import fa.Intrinsics;

import java.util.Locale;

public final class FunctionOnboardingViewModel {
    private final Context context;
    private ObservableInt dotResources;
    private ObservableInt page;
    private ObservableField title;

    public FunctionOnboardingViewModel(Context mContext) {
        Intrinsics.f(mContext, "mContext");
        this.context = mContext;
        this.page = new ObservableInt();
        this.dotResources = new ObservableInt();
        this.title = new ObservableField();
        this.dotResources.set(DrawableIds.firstStateDrawable);
        // Locale.getDefault is read again on every check, so a language change after construction
        // affects only later updateDots calls.
        if (Locale.getDefault().getLanguage().equals("sv")) {
            this.dotResources.set(DrawableIds.firstStateDrawableSv);
        }
        this.page.set(0);
        // The <u> tags are part of the stored string, and whatever displays it must interpret
        // them.
        this.title.set("<u>" + mContext.getString(R_string.onboardingSkip) + "</u>");
    }

    public final ObservableInt getDotResources() {
        return this.dotResources;
    }

    public final ObservableInt getPage() {
        return this.page;
    }

    /**
     * Page 0 gets the first-state drawable and every other value, including negatives, gets the
     * other-state one. Each has a separate variant when the language is "sv".
     */
    public final void updateDots() {
        if (this.page.get() == 0) {
            this.dotResources.set(DrawableIds.firstStateDrawable);
            if (Locale.getDefault().getLanguage().equals("sv")) {
                this.dotResources.set(DrawableIds.firstStateDrawableSv);
                return;
            }
            return;
        }
        this.dotResources.set(DrawableIds.otherStateDrawable);
        if (Locale.getDefault().getLanguage().equals("sv")) {
            this.dotResources.set(DrawableIds.otherStateDrawableSv);
        }
    }
}
